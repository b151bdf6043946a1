import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;

/**
 * Drawing helpers of the canvases: thick and dashed lines, circles, arcs, arrowheads, and text with
 * subscripts, superscripts and hats. Each draws on the Graphics it is given and leaves that
 * Graphics in the colour and font it drew with.
 */
public class MaestroG{

	//draw a shape with a stroke, then put the previous stroke back
	private static void stroke(Graphics g, Shape shape, BasicStroke stroke, Color color){
		Graphics2D g2d = (Graphics2D)g;
		Stroke old = g2d.getStroke();
		g2d.setColor(color);
		g2d.setStroke(stroke);
		g2d.draw(shape);
		g2d.setStroke(old);
	}

	public static void drawLineThick(Graphics g, double x1, double y1, double x2, double y2, int width, Color color){
		stroke(g, new Line2D.Double(x1, y1, x2, y2), new BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND), color);
	}

	//the same line dashed: dash and gap are the lengths of the strokes and of the spaces
	public static void drawLineThickB(Graphics g, double x1, double y1, double x2, double y2, int width, int dash, int gap, Color color){
		stroke(g, new Line2D.Double(x1, y1, x2, y2), new BasicStroke(width, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, new float[]{dash, gap}, 0.0f), color);
	}

	//a filled disc of that diameter centred on (x, y)
	public static void fillCircleThick(Graphics g, double x, double y, double diameter, int width, Color color){
		g.setColor(color);
		((Graphics2D)g).fill(new Ellipse2D.Double(x - diameter/2, y - diameter/2, diameter, diameter));
	}

	//the outline of that disc, of the given line width
	public static void drawCircleThick(Graphics g, double x, double y, double diameter, int width, Color color){
		stroke(g, new Ellipse2D.Double(x - diameter/2, y - diameter/2, diameter, diameter), new BasicStroke(width), color);
	}

	//arc of the circle whose bounding square starts at (x, y); angles in degrees, counterclockwise
	public static void drawArcThick(Graphics g, double x, double y, double diameter, double start, double extent, int width, Color color){
		stroke(g, new Arc2D.Double(x, y, diameter, diameter, start, extent, Arc2D.OPEN), new BasicStroke(width), color);
	}

	//the same sector filled at opacity alpha
	public static void FillArcTransp(Graphics g, double x, double y, double diameter, double start, double extent, Color color, double alpha){
		Graphics2D g2d = (Graphics2D)g;
		Composite old = g2d.getComposite();
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)alpha));
		g2d.setColor(color);
		g2d.fill(new Arc2D.Double(x, y, diameter, diameter, start, extent, Arc2D.PIE));
		g2d.setComposite(old);
	}

	//filled arrowhead in the current colour, base at (x, y): type 5 points up, 7 right, 8 left
	public static void drawArrow(int x, int y, int type, Graphics g){
		int dx = type == 7 ? 1 : type == 8 ? -1 : 0;
		int dy = type == 5 ? -1 : 0;
		Polygon head = new Polygon();
		head.addPoint(x + 4*dy, y + 4*dx);
		head.addPoint(x - 4*dy, y - 4*dx);
		head.addPoint(x + 8*dx, y + 8*dy);
		g.fillPolygon(head);
	}

	//writes the parts from (x, y) on: even-numbered ones on the baseline, odd-numbered ones as
	//subscripts; returns the x where the text ends
	private static int write(Graphics g, int style, int size, int x, int y, String... parts){
		Font font = new Font("SansSerif", style, size);
		Font small = font.deriveFont(size*0.75f);
		for(int i = 0; i < parts.length; i++){
			g.setFont(i%2 == 0 ? font : small);
			g.drawString(parts[i], x, i%2 == 0 ? y : y + size/3);
			x += g.getFontMetrics().stringWidth(parts[i]);
		}
		g.setFont(font);
		return x;
	}

	public static void subscripter(String base, String sub, String rest, Graphics g, int size, int x, int y){
		write(g, Font.PLAIN, size, x, y, base, sub, rest);
	}

	public static void subscripterB(String base, String sub, String rest, Graphics g, int size, int x, int y){
		write(g, Font.BOLD, size, x, y, base, sub, rest);
	}

	//bold base with sub below and sup above it on its right, then rest
	public static void subscripterBsubsup(String base, String sub, String sup, String rest, Graphics g, int size, int x, int y){
		x = write(g, Font.BOLD, size, x, y, base);
		g.setFont(g.getFont().deriveFont(size*0.75f));
		g.drawString(sup, x, y - size/2);
		g.drawString(sub, x, y + size/3);
		x += Math.max(g.getFontMetrics().stringWidth(sup), g.getFontMetrics().stringWidth(sub));
		write(g, Font.BOLD, size, x, y, rest);
	}

	//the same for the parallel sign "//"
	public static void subscripterBsubsup2(String base, String sub, String sup, String rest, Graphics g, int size, int x, int y){
		subscripterBsubsup(base, sub, sup, rest, g, size, x, y);
	}

	//s0, then s1 with s2 as subscript, s3 with s4, s5 with s6, then s7
	public static void subsubsubUn(String s0, String s1, String s2, String s3, String s4, String s5, String s6, String s7, Graphics g, int size, int x, int y){
		write(g, Font.PLAIN, size, x, y, s0 + s1, s2, s3, s4, s5, s6, s7);
	}

	//the same with five pairs
	public static void subsubsubsubsub(String s0, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, Graphics g, int size, int x, int y){
		write(g, Font.PLAIN, size, x, y, s0 + s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11);
	}

	//the same as subsubsubUn, but s6 is a hat drawn over the last letter of s5
	public static void subsubsubUn3(String s0, String s1, String s2, String s3, String s4, String s5, String s6, String s7, Graphics g, int size, int x, int y){
		x = write(g, Font.PLAIN, size, x, y, s0 + s1, s2, s3, s4, s5);
		int letter = g.getFontMetrics().stringWidth(s5.substring(s5.length() - 1));
		int hat = g.getFontMetrics().stringWidth(s6);
		g.drawString(s6, x - (letter + hat)/2, y - size/3);
		write(g, Font.PLAIN, size, x, y, s7);
	}

	//s0, then s1 with s2 as subscript, s3 with s4, s5 with s6, all in bold
	public static void subsubsubBOLD(String s0, String s1, String s2, String s3, String s4, String s5, String s6, Graphics g, int size, int x, int y){
		write(g, Font.BOLD, size, x, y, s0 + s1, s2, s3, s4, s5, s6);
	}
}
