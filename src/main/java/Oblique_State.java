/**
 * The state of the controls and all that follows from it: the two media, the angle of incidence,
 * the frequency and the polarization, then Snell's law, the wave impedances and wavelengths, the
 * reflection and transmission coefficients, the Brewster and critical angles, and the layout
 * sizes that the canvases read on each repaint.
 */
public class Oblique_State{
	private static final double mu0 = 4.0e-7*Math.PI;
	private static final double epsilon0 = 8.854187817e-12;
	private static final double eta0 = Math.sqrt(mu0/epsilon0);
	private static final double c = 1.0/Math.sqrt(mu0*epsilon0);

	//inputs
	public double epsilon_r1 = 1.0, mu_r1 = 1.0, epsilon_r2 = 4.0, mu_r2 = 1.0;
	public double theta1_deg = 30.0; //angle of incidence in degrees
	public double frequency = 1.0e9; //Hz
	public boolean isPolarizationParallel = true; //true: parallel (TM); false: perpendicular (TE)
	public boolean IsVectorIn = true; //true: the field normal to the plane of incidence points into the page

	//results
	public double theta1, theta2; //rad
	public double wavelength1, wavelength2;
	public Complex wave_impedance1, wave_impedance2;
	public Complex Reflection_Coef, Transmission_Coef; //electric field
	public Complex Reflection_CoefH, Transmission_CoefH; //magnetic field
	public double total_angle; //Brewster angle of parallel polarization in degrees, NaN if none
	public double totalR_angle; //critical angle in degrees, 90 if none
	public double beta_ratio; //beta2/beta1, at most 1

	//layout sizes
	public double sfactor = 1.0;
	public int s1 = (int)(1*sfactor), s2 = (int)(2*sfactor), s3 = (int)(3*sfactor), s4 = (int)(4*sfactor),
		s5 = (int)(5*sfactor), s6 = (int)(6*sfactor), s7 = (int)(7*sfactor), s8 = (int)(8*sfactor),
		s10 = (int)(10*sfactor), s12 = (int)(12*sfactor), s13 = (int)(13*sfactor), s14 = (int)(14*sfactor),
		s15 = (int)(15*sfactor), s18 = (int)(18*sfactor), s20 = (int)(20*sfactor), s22 = (int)(22*sfactor),
		s25 = (int)(25*sfactor), s28 = (int)(28*sfactor), s30 = (int)(30*sfactor), s35 = (int)(35*sfactor),
		s40 = (int)(40*sfactor), s50 = (int)(50*sfactor), s55 = (int)(55*sfactor), s60 = (int)(60*sfactor),
		s65 = (int)(65*sfactor), s70 = (int)(70*sfactor), s75 = (int)(75*sfactor), s80 = (int)(80*sfactor),
		s90 = (int)(90*sfactor), s95 = (int)(95*sfactor), s100 = (int)(100*sfactor), s200 = (int)(200*sfactor),
		s300 = (int)(300*sfactor), s400 = (int)(400*sfactor), s500 = (int)(500*sfactor);
	public int font10 = (int)(10*sfactor), font11 = (int)(11*sfactor), font12 = (int)(12*sfactor),
		font13 = (int)(13*sfactor), font14 = (int)(14*sfactor), font15 = (int)(15*sfactor),
		font16 = (int)(16*sfactor), font18 = (int)(18*sfactor);

	public Oblique_State(){
		compute();
	}

	//recompute all results from the inputs
	public void compute(){
		theta1 = theta1_deg*Math.PI/180.0;
		double n1 = Math.sqrt(epsilon_r1*mu_r1);
		double n2 = Math.sqrt(epsilon_r2*mu_r2);
		wave_impedance1 = new Complex(eta0*Math.sqrt(mu_r1/epsilon_r1), 0.0);
		wave_impedance2 = new Complex(eta0*Math.sqrt(mu_r2/epsilon_r2), 0.0);
		wavelength1 = c/(frequency*n1);
		wavelength2 = c/(frequency*n2);
		beta_ratio = Math.min(1.0, n2/n1);

		//Snell's law; past the critical angle cos(theta2) is imaginary and the wave in medium 2 decays
		double s = n1*Math.sin(theta1)/n2;
		Complex cos1 = new Complex(Math.cos(theta1), 0.0);
		Complex cos2;
		if(s > 1){
			theta2 = Math.PI/2;
			cos2 = new Complex(0.0, -Math.sqrt(s*s - 1));
		}
		else{
			theta2 = Math.asin(s);
			cos2 = new Complex(Math.cos(theta2), 0.0);
		}

		//reflection = (a - b)/(a + b), transmission = 2 eta2 cos(theta1)/(a + b)
		Complex a = Complex.Multiply(wave_impedance2, isPolarizationParallel ? cos2 : cos1);
		Complex b = Complex.Multiply(wave_impedance1, isPolarizationParallel ? cos1 : cos2);
		Complex sum = Complex.Add(a, b);
		Reflection_Coef = Complex.Subtract(1.0, Complex.Divide(Complex.Multiply(2.0, b), sum));
		Transmission_Coef = Complex.Divide(Complex.Multiply(2.0, Complex.Multiply(wave_impedance2, cos1)), sum);
		Reflection_CoefH = Complex.Multiply(-1.0, Reflection_Coef);
		Transmission_CoefH = Complex.Multiply(Transmission_Coef, wave_impedance1.Real()/wave_impedance2.Real());

		double ratio = epsilon_r1/epsilon_r2;
		total_angle = 180/Math.PI*Math.asin(Math.sqrt((1 - mu_r2*epsilon_r1/(mu_r1*epsilon_r2))/(1 - ratio*ratio)));
		totalR_angle = n2 < n1 ? 180/Math.PI*Math.asin(n2/n1) : 90.0;
	}
}
