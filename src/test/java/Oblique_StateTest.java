/*
 * A helper sets the media, angle and polarization and calls compute, and the results are checked
 * against closed-form values: normal incidence, Snell's law and field continuity below the
 * critical angle, the Brewster angle, and total reflection.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Oblique_StateTest{
	private static final double tolerance = 1e-12;

	private static Oblique_State state(double epsilon_r1, double epsilon_r2, double theta1_deg, boolean parallel){
		Oblique_State state = new Oblique_State();
		state.epsilon_r1 = epsilon_r1;
		state.epsilon_r2 = epsilon_r2;
		state.theta1_deg = theta1_deg;
		state.isPolarizationParallel = parallel;
		state.compute();
		return state;
	}

	private static void assertComplex(Complex expected, Complex actual){
		assertEquals(expected.Real(), actual.Real(), tolerance);
		assertEquals(expected.Imaginary(), actual.Imaginary(), tolerance);
	}

	@Test
	public void normalIncidenceOnAMediumOfFourTimesThePermittivity(){
		for(boolean parallel : new boolean[]{true, false}){
			Oblique_State state = state(1, 4, 0, parallel);
			assertEquals(0.0, state.theta2, tolerance);
			// eta0 = sqrt(mu0/epsilon0) is about 376.73 ohm; with mu_r 1 and epsilon_r 4, the
			// impedance and the wavelength c/(1 GHz) = 0.2998 m both halve.
			assertEquals(376.73, state.wave_impedance1.Real(), 0.01);
			assertEquals(state.wave_impedance1.Real()/2, state.wave_impedance2.Real(), tolerance);
			assertEquals(0.2998, state.wavelength1, 1e-4);
			assertEquals(state.wavelength1/2, state.wavelength2, tolerance);
			// With eta1 = 2 eta2 at theta 0: R = 1 - 2*2/3 = -1/3, T = 2/3, RH = -R = 1/3 and TH =
			// T*eta1/eta2 = 4/3.
			assertComplex(new Complex(-1.0/3, 0), state.Reflection_Coef);
			assertComplex(new Complex(2.0/3, 0), state.Transmission_Coef);
			assertComplex(new Complex(1.0/3, 0), state.Reflection_CoefH);
			assertComplex(new Complex(4.0/3, 0), state.Transmission_CoefH);
		}
	}

	@Test
	public void snellsLawAndContinuousTangentialFieldsBelowTheCriticalAngle(){
		for(double[] media : new double[][]{{1, 4}, {4, 1}}){
			for(double theta1_deg : new double[]{10, 25, 45, 60}){
				for(boolean parallel : new boolean[]{true, false}){
					Oblique_State state = state(media[0], media[1], theta1_deg, parallel);
					// For media 4 and 1 the critical angle is 30 degrees, so 45 and 60 are skipped
					// there.
					if(theta1_deg >= state.totalR_angle) continue;
					assertEquals(Math.sqrt(media[0])*Math.sin(state.theta1), Math.sqrt(media[1])*Math.sin(state.theta2), tolerance);
					assertEquals(0.0, state.Reflection_Coef.Imaginary(), 0.0);
					assertEquals(0.0, state.Reflection_CoefH.Imaginary(), 0.0);
					double cos1 = Math.cos(state.theta1), cos2 = Math.cos(state.theta2);
					double r = state.Reflection_Coef.Real(), t = state.Transmission_Coef.Real();
					double rH = state.Reflection_CoefH.Real(), tH = state.Transmission_CoefH.Real();
					//parallel: E lies in the plane of incidence; perpendicular: H does
					assertEquals(parallel ? cos1*(1 + r) : 1 + r, parallel ? cos2*t : t, tolerance);
					assertEquals(parallel ? 1 + rH : cos1*(1 + rH), parallel ? tH : cos2*tH, tolerance);
				}
			}
		}
	}

	@Test
	public void brewsterAngleTransmitsAllOfTheParallelWave(){
		Oblique_State state = state(1, 4, 0, true);
		// With equal mu, tan(theta_B) = sqrt(4/1) = 2; the formula gives sin^2 = (3/4)/(15/16) =
		// 0.8, the same angle.
		assertEquals(Math.toDegrees(Math.atan(2)), state.total_angle, 1e-9);
		state.theta1_deg = state.total_angle;
		state.compute();
		assertEquals(0.0, state.Reflection_Coef.Magnitude(), tolerance);
		state.isPolarizationParallel = false;
		state.compute();
		assertTrue(state.Reflection_Coef.Magnitude() > 0.5);

		// The ratio epsilon_r1/epsilon_r2 = 1 makes the denominator 0 and the numerator 1 - 4 =
		// -3, and sqrt(-Infinity) is NaN.
		state.epsilon_r2 = 1;
		state.mu_r2 = 4;
		state.compute();
		assertTrue(Double.isNaN(state.total_angle));
	}

	@Test
	public void totalReflectionPastTheCriticalAngle(){
		for(boolean parallel : new boolean[]{true, false}){
			Oblique_State state = state(4, 1, 70, parallel);
			// n1 = 2 and n2 = 1 give asin(0.5) = 30 degrees and beta_ratio 0.5; s = 2 sin 70 ≈
			// 1.88 > 1 sets theta2 to pi/2.
			assertEquals(30.0, state.totalR_angle, 1e-9);
			assertEquals(0.5, state.beta_ratio, tolerance);
			assertEquals(Math.PI/2, state.theta2, tolerance);
			assertEquals(1.0, state.Reflection_Coef.Magnitude(), tolerance);
			//the phase that goes with a wave decaying into medium 2
			assertTrue(parallel ? state.Reflection_Coef.Imaginary() < -0.1 : state.Reflection_Coef.Imaginary() > 0.1);
			//the continuity conditions that do not hold cos(theta2)
			if(parallel) assertComplex(state.Transmission_CoefH, Complex.Add(1.0, state.Reflection_CoefH));
			else assertComplex(state.Transmission_Coef, Complex.Add(1.0, state.Reflection_Coef));
		}
		// With n2 > n1 there is no critical angle, so totalR_angle is 90 and n2/n1 = 2 is capped
		// at 1.
		assertEquals(90.0, state(1, 4, 70, true).totalR_angle, 0.0);
		assertEquals(1.0, state(1, 4, 70, true).beta_ratio, 0.0);
	}
}
