/*
 * Draws ObliqueCanvas straight into a 640 by 560 offscreen image and judges it by its pixels. A
 * click must add many red pixels, and a second click must restore the exact red count. Past the
 * critical angle, each detail flag must change a few hundred pixels.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ObliqueCanvasTest{

	private static BufferedImage draw(ObliqueCanvas canvas){
		BufferedImage image = new BufferedImage(640, 560, BufferedImage.TYPE_INT_RGB);
		// drawCanvas is called on the image's own Graphics, so no window or screen is needed.
		canvas.drawCanvas(image.createGraphics());
		return image;
	}

	private static int count(BufferedImage image, Color color){
		int n = 0;
		for(int x = 0; x < image.getWidth(); x++)
			for(int y = 0; y < image.getHeight(); y++)
				if(image.getRGB(x, y) == color.getRGB()) n++;
		return n;
	}

	private static int differences(BufferedImage a, BufferedImage b){
		int n = 0;
		for(int x = 0; x < a.getWidth(); x++)
			for(int y = 0; y < a.getHeight(); y++)
				if(a.getRGB(x, y) != b.getRGB(x, y)) n++;
		return n;
	}

	@Test
	public void aClickShowsThePowerFlowAndASecondOneHidesIt(){
		ObliqueCanvas canvas = new ObliqueCanvas(new Oblique_State());
		canvas.setSize(640, 560);
		int before = count(draw(canvas), Color.red);
		MouseEvent click = new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, 0, 0, 200, 150, 1, false);
		canvas.mouseClicked(click);
		assertTrue(count(draw(canvas), Color.red) > before + 500);
		canvas.mouseClicked(click);
		assertEquals(before, count(draw(canvas), Color.red));
	}

	@Test
	public void fieldDetailsAddThePhasorsInTotalReflection(){
		for(boolean parallel : new boolean[]{true, false}){
			for(boolean out : new boolean[]{true, false}){
				Oblique_State state = new Oblique_State();
				state.epsilon_r1 = 4;
				state.epsilon_r2 = 1;
				// Permittivities 4 and 1 give a critical angle of asin(1/2) = 30 degrees, so 70 is
				// past it.
				state.theta1_deg = 70;
				state.isPolarizationParallel = parallel;
				state.IsVectorIn = !out;
				state.compute();
				ObliqueCanvas canvas = new ObliqueCanvas(state);
				canvas.setSize(640, 560);
				canvas.Field_Out = out;
				BufferedImage plain = draw(canvas);
				canvas.ShowTR = true;
				BufferedImage transmitted = draw(canvas);
				assertTrue(differences(plain, transmitted) > 200);
				canvas.ShowREF = true;
				assertTrue(differences(transmitted, draw(canvas)) > 200);
			}
		}
	}
}
