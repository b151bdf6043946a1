import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class ObliqueOutputCanvasTest{

	//right and lower ends of what the canvas printed
	private static int[] extent(Canvas canvas){
		BufferedImage image = new BufferedImage(640, 560, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setBackground(Color.white);
		if(canvas instanceof ObliqueOutputCanvasC) ((ObliqueOutputCanvasC)canvas).drawGraph(g);
		else ((ObliqueOutputCanvasC2)canvas).drawGraph(g);
		int[] end = {0, 0};
		for(int x = 0; x < 640; x++)
			for(int y = 0; y < 560; y++)
				if(image.getRGB(x, y) != Color.white.getRGB()){
					end[0] = Math.max(end[0], x);
					end[1] = Math.max(end[1], y);
				}
		return end;
	}

	//every row down to the transmitted wave is printed, and in total reflection as complex numbers
	private static void assertPrintsAllRows(boolean boundaryConditions){
		for(boolean parallel : new boolean[]{true, false}){
			for(boolean in : new boolean[]{true, false}){
				Oblique_State state = new Oblique_State();
				state.epsilon_r1 = 4;
				state.epsilon_r2 = 1;
				state.isPolarizationParallel = parallel;
				state.IsVectorIn = in;
				state.compute();
				Canvas canvas = boundaryConditions ? new ObliqueOutputCanvasC2(state) : new ObliqueOutputCanvasC(state);
				canvas.setSize(640, 560);
				int[] real = extent(canvas);
				state.theta1_deg = 70;
				state.compute();
				int[] complex = extent(canvas);
				assertTrue(real[1] > 255 && complex[1] > 255);
				assertTrue(complex[0] > real[0] + 15);
			}
		}
	}

	@Test
	public void fieldPhasorsAtTheOrigin(){
		assertPrintsAllRows(false);
	}

	@Test
	public void boundaryConditionsAtTheOrigin(){
		assertPrintsAllRows(true);
	}

	//offscreen image as the screen gives it, which a headless run has not
	private static Image offscreen(int width, int height){
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	}

	//a repaint after a canvas has grown draws over the new area too, in the diagram as well
	@Test
	public void aRepaintCoversAGrownCanvas(){
		Oblique_State state = new Oblique_State();
		Canvas[] canvases = {
			new ObliqueCanvas(state){public Image createImage(int width, int height){return offscreen(width, height);}},
			new ObliqueOutputCanvasC(state){public Image createImage(int width, int height){return offscreen(width, height);}},
			new ObliqueOutputCanvasC2(state){public Image createImage(int width, int height){return offscreen(width, height);}}};
		for(Canvas canvas : canvases){
			BufferedImage screen = new BufferedImage(640, 560, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = screen.createGraphics();
			g.setColor(Color.white);
			g.fillRect(0, 0, 640, 560);
			canvas.setSize(200, 200);
			canvas.paint(g);
			canvas.setSize(640, 560);
			canvas.paint(g);
			assertTrue(screen.getRGB(400, 400) != Color.white.getRGB());
		}
	}
}
