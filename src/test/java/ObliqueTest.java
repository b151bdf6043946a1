/*
 * Checks how Oblique.setInputs parses the field texts into the state and recomputes it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ObliqueTest{

	@Test
	public void theTextFieldsSetTheInputsAndTextThatIsNoNumberChangesNothing(){
		Oblique_State state = new Oblique_State();
		Oblique.setInputs(state, "4", "1", " 1 ", "1", "70", "2e9");
		assertEquals(70.0, state.theta1_deg, 0.0);
		assertEquals(2e9, state.frequency, 0.0);
		assertNotEquals(0.0, state.Reflection_Coef.Imaginary(), 1e-3);

		// The empty text, "abc" and "x" fail to parse and keep 4, 1 and 70; 9 over 1 has no
		// critical angle, so R is real.
		Oblique.setInputs(state, "", "abc", "9", "1", "x", "1e9");
		assertEquals(4.0, state.epsilon_r1, 0.0);
		assertEquals(1.0, state.mu_r1, 0.0);
		assertEquals(70.0, state.theta1_deg, 0.0);
		assertEquals(0.0, state.Reflection_Coef.Imaginary(), 0.0);
	}
}
