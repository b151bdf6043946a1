/*
 * Draws, into an off-screen image, a two-media diagram of a plane wave meeting a vertical
 * interface at an oblique angle. It shows the two media, the axes, the material and frequency
 * labels, the incident, reflected and transmitted wave vectors with their angle wedges, and the E
 * and H field vectors for the chosen polarization. Angles, coefficients, material constants and
 * frequency come from the shared Oblique_State, and every paint redraws the whole scene through
 * drawCanvas in a fixed order: media, axes, labels, wave vectors and fields, then power flow.
 * drawWaves2 calls drawRefTrans2, which sets Field_Refl_Out from the sign of the reflection
 * coefficient before reading it. Both methods set radius_powernew, which drawScaleRefTrans2 reads
 * afterwards; a click toggles the power-flow overlay, and entering or leaving the canvas shows or
 * hides the hint text.
 */
import java.awt.AlphaComposite;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**********************************************************
* CLASS FOR GRAPHICS   
**********************************************************/
public class ObliqueCanvas extends Canvas implements MouseListener{   
    private static final Color bgcolor = new Color(200,200,200);
    /**
     * Fill of the left half (medium 1); medium2Color fills the right half, so the colour split at
     * width/2 is the interface, which is also where drawAxis puts its vertical axis line.
     */
    private static final Color medium1Color = new Color(250,250,250);
	private static final Color medium2Color = new Color(200,220,220);
	/**
	 * The constructor copies state.s10 into all four margins; BottomMargin and RightMargin also
	 * fix where the two axis lines stop.
	 */
	private int LeftMargin, RightMargin, TopMargin, BottomMargin;
	private static final Font labfont = new Font("SanSerif",Font.PLAIN,10);
	private static final Font axisfont = new Font("Serif",Font.ITALIC,18);
	public static final Font normalfont = new Font("Sanserif", Font.PLAIN, 12);
	public static final Font normalfontB = new Font("Sanserif", Font.BOLD, 12);
	public static final Font smallfont = new Font("Sanserif", Font.PLAIN, 10);
	public static final Font symbfont = new Font("Serif", Font.PLAIN, 12);
    private static final Font labfontbig = new Font("SanSerif",Font.PLAIN,14);
    private static final Font labfontbigI = new Font("Serif",Font.ITALIC,14);
	/**
	 * Both gaps are copied from state.s10. VGap enters the radius formula and places the bottom
	 * text rows: the media names sit 7*VGap above the bottom and the material constants 5*VGap
	 * above it.
	 */
	private int HGap, VGap;	
	/**
	 * im and buf are created together in paint and reused on every later paint until the canvas
	 * size changes.
	 */
	private Image im; 
	private Graphics buf; 
    /**
     * Added to a coefficient magnitude or component before it scales a field arrow, so a
     * coefficient of 0 still gives an arrow 0.1*beta_p long; with radius 215, beta_p is 86 and
     * that stub is 8.6 px.
     */
    private double extra=0.1;
    /**
     * Only read in this class, on every paint; nothing here writes to it.
     */
    private Oblique_State state;  //cf. state of the controls
	/**
	 * radius is recomputed from the current height by drawLabels, drawBackLabels, drawWaves2 and
	 * drawRefTrans2, so it follows resizes. radius_powernew (93/233 of radius) is set by
	 * drawWaves2 and drawRefTrans2 and then read by drawScaleRefTrans2.
	 */
	private int radius,radius_power, radius_powernew; 
	/**
	 * Fixed at 150 by the constructor; together with VGap it takes scale_radius*VGap/20 pixels off
	 * radius, e.g. 150*10/20 = 75 when VGap is 10.
	 */
	private int scale_radius;
	/**
	 * IsFocusOn is flipped by every click and turns on the power-flow bars; IsPrintOn is true only
	 * while the pointer is over the canvas and shows the click hint.
	 */
	private boolean IsFocusOn, IsPrintOn;
    /**
     * Read by drawWaves2 and drawRefTrans2 to choose the side of each field arrow and whether a
     * dot or cross symbol is drawn; it also feeds the sign rule that sets Field_Refl_Out.
     */
    public boolean Field_Out; //true = field points out of the page; false = into the page
    /**
     * Overwritten at the start of each drawRefTrans2 call from Field_Out, the polarization and the
     * sign of Reflection_Coef.Real(), so the constructor's value of true holds only until the
     * first paint.
     */
    public boolean Field_Refl_Out;
    /**
     * They gate the Re/Im legends and the separate real-part and imaginary-part arrows of the
     * transmitted (ShowTR) and reflected (ShowREF) fields; the single arrow drawn for a real
     * coefficient does not depend on them.
     */
    public boolean ShowTR, ShowREF;
    /**
     * Colour of the incident power-flow bar; drawWaves2 also passes it to drawRefTrans2, which
     * sets it on g first.
     */
    private Color incident = Color.red;

	/**
	 * Copies state.s10 into margins and gaps, starts with power flow and hint hidden and both
	 * Re/Im displays off, and registers the canvas for its own mouse events. getSize() is 0 by 0
	 * for a component that has not been laid out, so the radius set here can be negative (height 0
	 * and s10 = 10 give 0 - 10 - 75 = -85); each drawing method recomputes radius before using it.
	 */
	public ObliqueCanvas(Oblique_State state){ //Constructor
		this.state = state;
		LeftMargin = state.s10;
		RightMargin = state.s10;
		TopMargin = state.s10;
		BottomMargin = state.s10;
		HGap = state.s10;
		VGap = state.s10;
        scale_radius=150;
        IsFocusOn = false;
        IsPrintOn = false;
        Field_Out = false;  
        Field_Refl_Out = true;  
        ShowTR = false;
        ShowREF = false;
		setBackground(bgcolor);
		// With state.s10 = 10 and a height of 600 this gives 300 - 10 - 75 = 215, and radius_power
		// = 215*6/10 = 129 by integer division.
		radius = getSize().height/2 - TopMargin - scale_radius*VGap/20;
		radius_power = radius*6/10;

		// The handlers at the end react only to clicks and enter/exit; press and release do
		// nothing.
		addMouseListener(this);
	}
	
    //paint the whole image
	public void drawCanvas(Graphics g){ 
		// Each step paints over the previous one, so the order matters: the media fills would hide
		// the axes and labels if drawn later. drawScaleRefTrans2 must follow drawWaves2 because it
		// reads radius_powernew, which drawWaves2 and drawRefTrans2 assign.
		g.setColor(Color.black);
		// Width-1 and height-1 keep the right and bottom edges of the sunken frame inside the
		// component.
		g.draw3DRect(0, 0, getSize().width-1, getSize().height-1,false);
		drawMedium(g);
		drawAxis(g);
		drawLabels(g);   
		drawBackLabels(g);   
		drawWaves2(g);
		// Drawn last so the power bars lie over the field arrows; red is the colour of the scaled
		// transmitted and reflected bars.
		if(IsFocusOn) {
            drawScaleRefTrans2(g, Color.red, 6);
        }
	}	
    
    //paint the two media   
	private void drawMedium(Graphics g){
		// Each fill starts one pixel in from the frame, and the height of height-2 keeps the
		// frame's top and bottom lines visible. For a 600-pixel-wide canvas the left fill covers x
		// 1..299 and the right fill x 300..598.
		g.setColor(medium1Color);
		g.fillRect(1, 1, getSize().width/2-1, getSize().height-2);
		g.setColor(medium2Color);
		g.fillRect(getSize().width/2, 1, getSize().width/2-1, getSize().height-2);
	}
	
    //paint the axis   
	private void drawAxis(Graphics g){
		g.setColor(Color.black);
		// Horizontal axis at mid-height from the left margin to s10 short of the right margin,
		// with its arrow head at that end; the text "z" is placed near this end by drawLabels.
		g.drawLine(LeftMargin, getSize().height/2, getSize().width-RightMargin-state.s10, getSize().height/2);
		MaestroG.drawArrow(getSize().width-RightMargin-state.s10, getSize().height/2, 7, g);
		// Vertical axis along the interface at width/2, pointing up, with its head at
		// TopMargin+10; drawLabels puts "x" beside its top.
		g.drawLine(getSize().width/2, TopMargin, getSize().width/2, getSize().height-BottomMargin-state.s10);
		MaestroG.drawArrow(getSize().width/2, TopMargin+10, 5, g);
	}
    
    //paint y in xyz
    private void drawY(Graphics g){
		// Marks the origin (width/2, height/2) with three concentric filled circles passed to
		// MaestroG.fillCircleThick: a grey one of size s7, a white one s1 smaller, then a grey
		// centre of size s2, so it appears as a grey ring around a grey dot.
		double x_base = getSize().width/2;
		double y_base = getSize().height/2;
		double d_inside = state.s7;
		double d_medium = state.s2;
		
		Color myGrey = new Color(100,100,100);
		int alph_type = AlphaComposite.SRC_OVER;
		float alph_value = 1.0f;
		Graphics2D  g2d;
		g2d = (Graphics2D)g;
		// The composite is set to fully opaque SRC_OVER before the circles and again afterwards,
		// so any composite left on g by earlier drawing does not fade them.
		g2d.setComposite(AlphaComposite.getInstance(alph_type,alph_value));	
        MaestroG.fillCircleThick(g, x_base, y_base, d_inside, state.s1, myGrey);
        MaestroG.fillCircleThick(g, x_base, y_base, d_inside-state.s1, state.s1, Color.white);
        MaestroG.fillCircleThick(g, x_base, y_base, d_medium, state.s1, myGrey);
        g2d.setComposite(AlphaComposite.getInstance(alph_type,1.0f));	
    }

    //print the labels   
	private void drawLabels(Graphics g){
		// The axis names use a Serif italic at state.font18. radius and radius_power are
		// recomputed from the current height here, e.g. 215 and 129 for a height of 600 with
		// TopMargin and VGap at 10.
		g.setFont(new Font("Serif",Font.ITALIC,state.font18));
		FontMetrics fmrbase = g.getFontMetrics();
		radius = getSize().height/2 - TopMargin - scale_radius*VGap/20;
		radius_power = radius*6/10;
        Graphics2D  g2d;
        g2d = (Graphics2D)g;		
		g.setColor(Color.blue.darker());
		String axis_label = "x";
		// "x" goes just left of the vertical axis, one text height from the top; "z" goes near the
		// right end of the horizontal axis, one text height below it; "y" goes just right of the
		// origin, below the axis.
		g.drawString(axis_label, getSize().width/2 - 2*fmrbase.stringWidth(axis_label) - state.s5, fmrbase.getHeight());
		axis_label = "z";
		g.drawString(axis_label, getSize().width - RightMargin  - fmrbase.stringWidth(axis_label)-state.s5, getSize().height/2 + fmrbase.getHeight());
		axis_label = "y";
		g.drawString(axis_label, getSize().width/2 + fmrbase.stringWidth(axis_label), getSize().height/2 + fmrbase.getHeight());

		//print the media names
		g.setFont(new Font("Sanserif", Font.BOLD, state.font12));
		g.setColor(Color.red.darker());
		// Both media names share a baseline 7*VGap above the bottom; "medium 2" starts s95 in from
		// the right edge.
		g.drawString("medium 1", LeftMargin+state.s10, getSize().height-7*VGap);
		g.setColor(Color.blue.darker());
		g.drawString("medium 2", getSize().width - state.s95, getSize().height-7*VGap);	
		
		// Anchors for the bottom text: the frequency line at a quarter of the width and s20 above
		// the bottom, the power-flow legend s70 right of centre and s5 above the bottom.
		int freq_x= getSize().width/4; 
		int legend_x= getSize().width/2 + state.s70;
		int freq_y = getSize().height - state.s20;
		int legend_y= getSize().height - state.s5;
		
		//power flow hint and legend
		g.setFont(new Font("Sanserif", Font.PLAIN, state.s10));
		g.setColor(Color.red.darker());
		// The hint is drawn only while IsPrintOn is set by mouseEntered, and its wording follows
		// IsFocusOn, the state that the next click will flip.
		if(IsPrintOn){
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			if(IsFocusOn) {g.drawString("Click to Hide", legend_x - state.s50, legend_y);}
	        else {g.drawString("Click to Visualize Power Flow", legend_x-state.s50, legend_y);}
		}
		// With power flow on, a short thick red sample bar from legend_x+s15 to legend_x+s35 sits
		// next to the "Power Flow" text, matching the bars drawn by drawScaleRefTrans2.
		if(IsFocusOn){
			g.setFont(new Font("Sanserif", Font.BOLD, state.font12));
			g.setColor(Color.red);
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g.drawString("Power Flow", legend_x+state.s40, legend_y);
			MaestroG.drawLineThick(g, legend_x+state.s15, legend_y - state.s5, legend_x+state.s35, legend_y-state.s5, 3, Color.red);
		}
			//draw frequency and frequency band
			g.setColor(Color.black);
			g.setFont(new Font("SanSerif",Font.PLAIN,state.font14));
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// The unit is chosen by range: below 1e3 Hz, [1e3, 1e6) kHz, [1e6, 1e9) MHz, [1e9,
			// 1e12) GHz, [1e12, 1e15) THz. For 2.4e9 the GHz branch divides by 1e9 and prints 2.4
			// as returned by MaestroA.rounder with 6; any value below 1000, zero or negative
			// included, stays in Hz.
			double freq_function = state.frequency;
			if(freq_function < 1000){
				// The leading spaces leave room for the italic f, which is drawn afterwards at
				// freq_x - s2.
				g.drawString("    =  "+MaestroA.rounder(freq_function,6)+"  Hz",freq_x, freq_y);
			}
			else if(freq_function < 1000000 && freq_function >= 1000){
				freq_function = freq_function/1000;
				g.drawString("    =  "+MaestroA.rounder(freq_function,6)+"  kHz",freq_x, freq_y);
			}
			else if(freq_function < 1000000000 && freq_function >= 1000000){
				freq_function = freq_function/1000000;
				g.drawString("    =  "+MaestroA.rounder(freq_function,6)+"  MHz",freq_x, freq_y);
			}
		    else if(freq_function < 1000000000000.0 && freq_function >= 1000000000){
				freq_function = freq_function/1000000000;
				g.drawString("    =  "+MaestroA.rounder(freq_function,6)+"  GHz",freq_x, freq_y);
			}
			else if(freq_function < 1000000000000000.0 && freq_function >= 1000000000000.0){
				freq_function = freq_function/1000000000000.0;
				g.drawString("   =  "+MaestroA.rounder(freq_function,6)+"  THz",freq_x, freq_y);
			}
			else {
				// Values of 1e15 and above also use THz, so 3e15 prints as 3000 THz.
				freq_function = freq_function/1000000000000.0;
				g.drawString("    =  "+MaestroA.rounder(freq_function,6)+"  THz",freq_x, freq_y);
			}
			g.setFont(new Font("Serif",Font.ITALIC,state.font14));
			g.drawString("f", freq_x - state.s2,freq_y);
		
	// Antialiasing is switched off on exit; drawBackLabels switches it back on before drawing
	// anything.
	g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);			    	
	}   //end of drawLabels  
	
	//paint epsilon, mu and the polarization label
	private void drawBackLabels(Graphics g){
        Graphics2D  g2d;
        g2d = (Graphics2D)g;		
		// Antialiasing is turned on here and left on when the method returns.
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);    
		radius = getSize().height/2 - TopMargin - scale_radius*VGap/20;
		// Medium 1 constants start s5 right of the left margin; base_linesect1 lies 5*VGap above
		// the bottom, that is 2*VGap below the medium names that drawLabels places at 7*VGap.
		int baseline = LeftMargin+state.s5;
		int base_linesect1 = getSize().height - 5*VGap;

		// region 1
		g.setColor(Color.red.darker());	
		// Greek epsilon with subscript "r 1" and the value appended through Java's string
		// conversion of state.epsilon_r1.
		MaestroG.subscripter("\u03b5","r 1"," = "+state.epsilon_r1,g,state.font13,baseline+state.s7,base_linesect1);	
		g.setFont(new Font("Sanserif", Font.PLAIN, state.font12));
		// The mu line sits 4/3 of a line height lower, using the height of the Sanserif font set
		// just before; a 15-pixel line height gives 4*15/3 = 20 pixels.
		int base_linesect2 = base_linesect1 + 4*g.getFontMetrics().getHeight()/3;
		MaestroG.subscripter("\u03bc","r 1"," = "+state.mu_r1,g,state.font13,baseline+state.s5,base_linesect2);	
		g.setFont(new Font("Sanserif", Font.PLAIN, state.font12));
		
		g.setFont(new Font("Sanserif", Font.BOLD, state.font12));
		FontMetrics fmr1 = g.getFontMetrics();
		// Three-line title block at x = s100+s50, starting one text height from the top; iX
		// advances one line height for the second line and the third adds one more.
		int iX = fmr1.getHeight();
		int iXX = state.s100 + state.s50;
		
		// Parallel is drawn in blue with "(TM)", perpendicular in darker magenta with "(TE)"; the
		// leading spaces shift the shorter words to the right within the block.
		if(state.isPolarizationParallel){
			g.setColor(Color.blue);
			g.drawString("     Parallel", iXX, iX);
			iX = iX + fmr1.getHeight();
			g.drawString("  Polarization", iXX, iX);
			g.drawString("       (TM)", iXX, iX+fmr1.getHeight());
		}
		else {
			g.setColor(Color.magenta.darker());
			g.drawString("Perpendicular", iXX, iX);
			iX = iX + fmr1.getHeight();
			g.drawString("  Polarization", iXX, iX);
			g.drawString("       (TE)", iXX, iX+fmr1.getHeight());
		}		
		
		//region 2
		g.setColor(Color.blue.darker());
	    // Medium 2 constants use the same layout, anchored s100 in from the right edge.
	    baseline = getSize().width - state.s100;
		base_linesect1 = getSize().height - 5*VGap;
		MaestroG.subscripter("\u03b5","r 2"," = "+state.epsilon_r2,g,state.font13,baseline+state.s7,base_linesect1);	
		g.setFont(new Font("Sanserif", Font.PLAIN, state.font12));
		base_linesect2 = base_linesect1 + 4*g.getFontMetrics().getHeight()/3;
		MaestroG.subscripter("\u03bc","r 2"," = "+state.mu_r2,g,state.font13,baseline+state.s5,base_linesect2);	
		g.setFont(new Font("Sanserif", Font.PLAIN, state.font12));
        g.setFont(normalfont);
	}     

	//paint arcs, incident wave vector, angles, incident polarization 
	private void drawWaves2(Graphics g){    
		// s (state.s5) offsets the theta_r label and is passed on to drawRefTrans2; sign_off
		// (state.s28) is the distance between a field symbol or arrow tip and its label.
		int s=state.s5;
		int sign_off = state.s28;
        Graphics2D  g2d;
        g2d = (Graphics2D)g;		
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);    
		// radius and radius_powernew are recomputed; with radius 215, radius_powernew = 93*215/233
		// = 85 by integer division, the same value drawRefTrans2 and drawScaleRefTrans2 use for
		// their inner points.
		radius = getSize().height/2 - TopMargin - scale_radius*VGap/20;
		radius_powernew = 93*radius/233;
		g.setColor(incident);
				
		// p is the length of each arrow-head stroke.
		double p=state.s15;
		Color colore=Color.black;
		Color colore1 = Color.magenta.darker();
		Color coloreE=Color.BLUE;
		double deltaTheta=23*Math.PI/180;	// 23 degrees, half opening of the arrow heads
		// On screen the incident ray leaves the origin at angle π - θ1, so each head stroke at the
		// tip goes in direction π - θ1 ± deltaTheta, back toward the tail and opening by 23
		// degrees on each side.
		double angleinf1i = Math.PI - state.theta1 + deltaTheta;
		double anglesup1i = Math.PI - state.theta1- deltaTheta;
		double angleinf2i = Math.PI - state.theta2 + deltaTheta;
		double anglesup2i = Math.PI - state.theta2 - deltaTheta;		
		// Reflected-direction pair θ1 + π ± deltaTheta; below, an extra π/2 or 3π/2 turns it into
		// the heads of the incident field arrow, which lies at right angles to the ray.
		double angleinf1r = state.theta1 + Math.PI + deltaTheta;
		double	anglesup1r = state.theta1 + Math.PI - deltaTheta;
		// beta (0.4*radius) is how far the incident k tip lies from the origin, and beta_s
		// (0.44*radius) is the length of the incident field arrow; with radius 215 these are 86
		// and 94.6 px.
		double	beta=(radius)*0.4;
		double	beta_s=1.1*(radius*0.4);
		// zeta is the stroke width of vectors, ray_stroke the ring stroke of the symbols, and
		// diam_circle the size of the dot and cross symbols.
		int zeta = state.s3;
		int ray_stroke = state.s2;
		int diam_circle = state.s8;	// diameter of white circle
		
		// Origin of the drawing, where the interface meets the horizontal axis; every wedge and
		// bar below starts here.
		double x_fix = getSize().width/2;
		double y_fix = getSize().height/2;

		// x3,y3 is the tail of the incident k vector, radius pixels out along screen angle π - θ1,
		// left of the interface and below the axis. For θ1 = 30° and radius 215: x = w/2 +
		// (int)(-186.2) = w/2 - 186, y = h/2 + (int)107.5 = h/2 + 107.
		double x3 = getSize().width/2 + (int)(radius * Math.cos(Math.PI - state.theta1));
		double y3 = getSize().height/2 + (int)(radius * Math.sin(Math.PI - state.theta1));
		// End of the incident power bar: radius_powernew along the same direction as x3,y3,
		// written here as w/2 - rp*cosθ1 and h/2 + rp*sinθ1.
		double x_powsup = getSize().width/2 - (int)(radius_powernew * Math.cos(state.theta1));
		double y_powsup = getSize().height/2 + (int)(radius_powernew * Math.sin(state.theta1));

		// Distance of the θ labels from the origin, scaled by state.sfactor.
		double val_theta_sup = state.sfactor*(Math.sqrt(2725)+5);

		double ane = Math.PI + state.theta1*0.5;  //position angle for theta1
		double anr = Math.PI - state.theta1*0.5;  //position angle for theta_r
		double ant = state.theta2*0.5;	//position angle for theta2

		//angle theta1
		MaestroG.FillArcTransp(g, x_fix-state.s40, y_fix-state.s40, state.s80, 180.0, 180/Math.PI*state.theta1,Color.orange,0.2);
		//draw the angle theta1
		if ( 180/Math.PI*state.theta1 < 0.99 || 180/Math.PI*state.theta1 > 1.01)
			MaestroG.drawArcThick(g, x_fix-state.s40, y_fix-state.s40, state.s80, 180.0, 180/Math.PI*state.theta1, zeta, Color.orange.darker());

		// The filled wedge above spans 180° to 180° + θ1 (180/π converts radians to degrees), and
		// its outline is skipped only while θ1 lies between 0.99° and 1.01°. From 20° up the label
		// sits on the bisector ane at distance val_theta_sup; below 20° it goes 50 px out along θ1
		// + π/7 instead, so θ1 = 10° (about 0.623 rad in total) gives x_fix - 40 and y_fix + 29.
		if(180/Math.PI*state.theta1 >= 20){
			//theta_i
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);    			
			MaestroG.subscripter("\u03b8","i","",g,state.font15,(int)(x_fix+val_theta_sup*Math.cos(ane))-state.s5 , (int)(y_fix+state.s2-val_theta_sup*Math.sin(ane)));
		}
		else {
			//theta_i
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);    			
			MaestroG.subscripter("\u03b8","i","",g,state.font15,(int)(x_fix)-(int)(50*Math.cos(state.theta1+Math.PI/7)) , (int)(y_fix)+(int)(50*Math.sin(state.theta1+Math.PI/7)));	
		}

		//angle theta_r
		if( state.theta1_deg < state.total_angle+0.00005 && state.theta1_deg > state.total_angle-0.00005 && state.isPolarizationParallel == true){
			// Reached when θ1 matches state.total_angle within ±0.00005 degrees under parallel
			// polarization: no reflected wedge is drawn, and if the two wavelengths differ the
			// Brewster text goes at (s300+s30, s20). With equal wavelengths neither the text nor
			// the reflected wedge appears.
			g.setColor(Color.red.darker());
			if(state.wavelength1 != state.wavelength2){
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);    							
				MaestroG.subscripter("\u03b8","i"," = Brewster Angle",g,state.font15,state.s300+state.s30,state.s20);
				MaestroG.subscripter("(Total Transmission)","","",g,state.font14,state.s300+state.s30,state.s40);
			}
		}
		else if(state.wavelength1 != state.wavelength2){
			// Reflected wedge: a negative extent of θ1 degrees from 180° opens it upward,
			// mirroring the incident wedge. The label uses anr, or the same small-angle offset as
			// theta_i moved down by s.
			MaestroG.FillArcTransp(g, x_fix-state.s40, y_fix-state.s40, state.s80, 180.0, -180/Math.PI*state.theta1,Color.cyan,0.1);
	        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);    			
			if(180/Math.PI*state.theta1 >= 20){
				MaestroG.drawArcThick(g, x_fix-state.s40, y_fix-state.s40, state.s80, 180.0, -180/Math.PI*state.theta1,zeta,Color.cyan.darker());
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);    			
				MaestroG.subscripter("\u03b8","r","",g,state.font15,
				    (int)(x_fix+val_theta_sup*Math.cos(anr))-s , (int)(y_fix+state.s6-val_theta_sup*Math.sin(anr)));
			    }
			else {
				MaestroG.drawArcThick(g, x_fix-state.s40, y_fix-state.s40, state.s80, 180.0, -180/Math.PI*state.theta1,zeta,Color.cyan.darker());
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);    			
				MaestroG.subscripter("\u03b8","r","",g,state.font15,
					(int)(x_fix)-(int)(50*Math.cos(state.theta1+Math.PI/7)) , 
				    (int)(y_fix)+s-(int)(50*Math.sin(state.theta1+Math.PI/7)));
				}
		}

		//angle theta_t
		if (state.theta1_deg < 90.00){
			// Transmitted wedge and label appear only for θ1 below 90°. A zero imaginary part of
			// Reflection_Coef gives the wedge from 0 to θ2 degrees; any non-zero imaginary part is
			// shown as total reflection, with a fixed 90° wedge and explanatory notes.
			if(state.Reflection_Coef.Imaginary()==0){
				MaestroG.FillArcTransp(g, x_fix-state.s40, y_fix-state.s40, state.s80, 0.0, 180/Math.PI*state.theta2,Color.YELLOW, 0.5);
		        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);    			
				if ((180/Math.PI*state.theta2) >= 20){
					MaestroG.drawArcThick(g, x_fix-state.s40, y_fix-state.s40, state.s80, 0.0, 180/Math.PI*state.theta2,zeta,Color.YELLOW);
					g.setColor(Color.black);
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);    			
					MaestroG.subscripter("\u03b8","t","",g,state.font15,(int)(x_fix+val_theta_sup*Math.cos(ant))-state.s10 , (int)(y_fix+state.s5-val_theta_sup*Math.sin(ant)));
				}
				else if((180/Math.PI*state.theta2) < 20 && state.Reflection_Coef.Imaginary() == 0){
					MaestroG.drawArcThick(g, x_fix-state.s40, y_fix-state.s40, state.s80, 0.0, 180/Math.PI*state.theta2, zeta,Color.YELLOW);
					g.setColor(Color.black);
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);    			
					MaestroG.subscripter("\u03b8","t","",g,state.font15,(int)(x_fix)-state.s10+(int)(50*Math.cos(state.theta2+Math.PI/7)) , (int)(y_fix)+state.s5 -(int)(50*Math.sin(state.theta2+Math.PI/7)));
					}
				}//end if imaginary=0
			else{  //if imaginary(of coeffref) != 0;
	        	g.setColor(Color.red.darker());
	        	g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);    			
		    	MaestroG.subscripter("\u03b8","i"," > Critical Angle",g,state.font14,state.s300+state.s30,state.s20);
	        	MaestroG.subscripter("(Total Reflection)","","",g,state.font14,state.s300+state.s30,state.s40);
				//write theta_t = 90;
				double angulo = Math.PI/4;
				// The quarter wedge from 0° to 90° stands in for θ_t in the total-reflection case.
				MaestroG.FillArcTransp(g, x_fix-state.s40, y_fix-state.s40, state.s80, 0.0, 90.0, Color.YELLOW,0.5);
				MaestroG.drawArcThick(g, x_fix-state.s40, y_fix-state.s40, state.s80, 0.0, 90.0, zeta,Color.YELLOW);
				g.setColor(Color.black);
		        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);    			
				// The "90º" label sits on the 45° diagonal of that wedge, up and right of the
				// origin at distance val_theta_sup.
				MaestroG.subscripter("90","","\u00ba",g,state.font14, (int)(x_fix+val_theta_sup*Math.sin(angulo))-state.s5, (int)(y_fix-val_theta_sup*Math.cos(angulo)));

				//write the field details labels
				if(state.isPolarizationParallel)g.setColor(Color.magenta.darker());
				else g.setColor(Color.blue.darker());
				// Captions above the corner legends that drawRefTrans2 draws when ShowTR or
				// ShowREF is set: transmitted at x = s400+s90 and reflected at x = s20.
				MaestroG.subscripter("Transmitted","","",g,state.font11,state.s400+state.s90,state.s40);			
				MaestroG.subscripter("field details","","",g,state.font11,state.s400+state.s90,state.s55);			
				MaestroG.subscripter("Reflected","","",g,state.font11,state.s20,state.s40);			
				MaestroG.subscripter("field details","","",g,state.font11,state.s20,state.s55);			

                g.setColor(Color.black);
        		// Three-line note at the lower right pointing to the field-phasor output, since
        		// the complex fields are drawn here only as separate real and imaginary arrows.
        		MaestroG.subscripter("Reflection  and  transmission coefficients","","",g,state.font12, state.s300+state.s30, state.s400+state.s10);
        		MaestroG.subscripter("are complex.   To review the fields, select:","","",g,state.font12, state.s300+state.s30, state.s400+state.s30);
                g.setColor(Color.blue.darker());
                MaestroG.subscripter("     Output \u21AA Field Phasors at (0,0,0)","","",g,state.font12, state.s300+state.s30, state.s400+state.s50);
			}
		}

		//tip of the incident wave vector
		double xn = getSize().width/2 + (int)(beta * Math.cos(Math.PI - state.theta1));
		// xn,yn is the head of the incident k vector, only beta = 0.4*radius from the origin, so
		// the vector runs from x3,y3 toward the interface and stops short of it.
		double yn = getSize().height/2 + (int)(beta * Math.sin(Math.PI - state.theta1));
		/*************************************************************************************/
		drawAxis(g); //redraw the axis so that also red & blue vectors are ON
		/*************************************************************************************/
		//incident beam
		MaestroG.drawLineThick(g, xn, yn, xn+p*Math.cos(anglesup1i), yn+p*Math.sin(anglesup1i), zeta, colore);
		MaestroG.drawLineThick(g, xn, yn, xn+p*Math.cos(angleinf1i), yn+p*Math.sin(angleinf1i), zeta, colore);
		//normal to the interface
		MaestroG.drawLineThick(g, x_fix, y_fix, x3, y3, state.s1, Color.gray);		
		//wave vector
		MaestroG.drawLineThick(g, x3, y3, xn, yn, zeta, colore);
        // k_i label at the midpoint of the shaft, moved s20 left and s15 up.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);    
		MaestroG.subscripterB("k","i","",g,state.font18,(int)(x3+xn)/2-state.s20,(int)(y3+yn)/2-state.s15);	
        // Component arrows: a thin horizontal line at the tail's height from x3 to xn with an
        // arrow at xn-8 (the z part), and a thin vertical line s1 left of the tail from y3 to yn
        // with an arrow at yn+8 (the x part).
        MaestroG.drawLineThick(g, x3,y3,xn,y3,1,colore);
		MaestroG.drawArrow((int)xn-8,(int)y3,7,g);			
        MaestroG.drawLineThick(g, x3-state.s1,y3,x3-state.s1,yn,1,colore);
		MaestroG.drawArrow((int)(x3-state.s1),(int)yn+8, 5, g);			

		//incident power flow
		if(IsFocusOn){      //go in full focus
			// Incident power bar, s6 wide, from the origin to x_powsup. For θ1 of 3° or less both
			// ends drop s2 pixels, while drawScaleRefTrans2 raises the reflected bars by s2 under
			// the same test, so the nearly horizontal bars lie side by side.
			if (state.theta1 > 3*Math.PI/180) {	// 3 degrees
				MaestroG.drawLineThick(g, x_fix, y_fix, x_powsup, y_powsup, state.s6, incident);
            }
			else {
				MaestroG.drawLineThick(g, x_fix, y_fix+state.s2, x_powsup, y_powsup+state.s2, state.s6, incident);	
            }
		}//end if IsFocusON
		
		// Called before the incident field is drawn, so the incident field arrow and symbol below
		// paint over anything drawRefTrans2 puts near x3,y3.
		drawRefTrans2(g, incident, s);

		//incident polarization parallel
		if(state.isPolarizationParallel) {
            // xm,ym is the same point as x3,y3, the tail of the incident ray; the H symbol and the
            // start of the E arrow go there.
            double xm = getSize().width/2 + (int)(radius * Math.cos(Math.PI - state.theta1));
            double ym = getSize().height/2 + (int)(radius * Math.sin(Math.PI - state.theta1));
            double x4,	y4;
           // With Field_Out the E arrow runs along (-sinθ1, -cosθ1), and otherwise along the
           // opposite direction; both are at right angles to the ray direction (-cosθ1, sinθ1),
           // since the dot product is zero. Its length is beta_s.
           if(Field_Out) {	x4 = getSize().width/2 + (radius * Math.cos(Math.PI - state.theta1) - beta_s * Math.sin(state.theta1));
			y4 = getSize().height/2 + (radius * Math.sin(Math.PI - state.theta1) - beta_s * Math.cos(state.theta1));
            // incident E field	
			MaestroG.drawLineThick(g, xm, ym, x4, y4, zeta, colore1);
			// anglesup1r + π/2 equals θ1 + 3π/2 - deltaTheta, whose screen direction is
			// (sin(θ1-δ), cos(θ1-δ)), leaning back toward xm,ym, so the two strokes form the head
			// at x4,y4.
			MaestroG.drawLineThick(g, x4, y4, x4+p*Math.cos(anglesup1r+Math.PI/2), y4-p*Math.sin(anglesup1r+Math.PI/2), zeta, colore1);
			MaestroG.drawLineThick(g, x4, y4, x4+p*Math.cos(angleinf1r+Math.PI/2), y4-p*Math.sin(angleinf1r+Math.PI/2), zeta, colore1);
			}
			else {	x4 = getSize().width/2 + (radius * Math.cos(Math.PI - state.theta1) + beta_s * Math.sin(state.theta1));
				y4 = getSize().height/2 + (radius * Math.sin(Math.PI - state.theta1) + beta_s * Math.cos(state.theta1));
				// incident E field	
				MaestroG.drawLineThick(g, xm, ym, x4, y4, zeta, colore1);
				// Adding 3π/2 instead of π/2 turns the strokes half a turn, matching the reversed
				// arrow.
				MaestroG.drawLineThick(g, x4, y4, x4+p*Math.cos(anglesup1r+Math.PI*3/2), y4-p*Math.sin(anglesup1r+Math.PI*3/2), zeta, colore1);
				MaestroG.drawLineThick(g, x4, y4, x4+p*Math.cos(angleinf1r+Math.PI*3/2), y4-p*Math.sin(angleinf1r+Math.PI*3/2), zeta, colore1);
			}
			//draw H
			if(Field_Out) {
				// H out of the page is a coloured disc, a white disc s1 smaller and a small centre
				// dot (the usual dot symbol); its label goes sign_off left of and below the point.
				MaestroG.fillCircleThick(g, x_fix + radius * Math.cos(Math.PI - state.theta1), y_fix + radius * Math.sin(Math.PI - state.theta1), diam_circle + state.s1, ray_stroke, coloreE);
				MaestroG.fillCircleThick(g, x_fix + radius * Math.cos(Math.PI - state.theta1), y_fix + radius * Math.sin(Math.PI - state.theta1), diam_circle - state.s1, ray_stroke, Color.white);
				MaestroG.fillCircleThick(g, x_fix + radius * Math.cos(Math.PI - state.theta1), y_fix + radius * Math.sin(Math.PI - state.theta1),  state.s3, state.s4, coloreE);
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);    							
				g.setColor(coloreE);	
				MaestroG.subscripterBsubsup2("H","//","i","",g,state.font16,
	             (int)( x_fix + radius * Math.cos(Math.PI - state.theta1) - sign_off ), (int)( y_fix + radius * Math.sin(Math.PI - state.theta1) ) + sign_off);
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);    							
				g.setColor(colore1);
				// The E label lies sign_off from the arrow tip along (-cosθ1, sinθ1), since
				// sin(π/2-θ1) = cosθ1 and cos(π/2-θ1) = sinθ1.
				MaestroG.subscripterBsubsup2("E","//","i","",g,state.font16,
				 (int)(x4 - Math.sin((Math.PI/2) - state.theta1)*sign_off), (int)(y4 + Math.cos((Math.PI/2) - state.theta1)*sign_off));
			} //end if Field_Out			
			else{
				// H into the page is a white disc, two diagonal strokes of length diam_circle
				// through the point and an outline circle: the usual cross symbol.
				MaestroG.fillCircleThick(g, x_fix + radius * Math.cos(Math.PI - state.theta1), y_fix + radius * Math.sin(Math.PI - state.theta1), diam_circle, state.s2, Color.white);
	    		MaestroG.drawLineThick(g, (x_fix + radius * Math.cos(Math.PI - state.theta1))-diam_circle/2, (y_fix + radius * Math.sin(Math.PI - state.theta1))-diam_circle/2,
	    		                     (x_fix + radius * Math.cos(Math.PI - state.theta1))+diam_circle/2, (y_fix + radius * Math.sin(Math.PI - state.theta1))+diam_circle/2, state.s2, coloreE);
	    		MaestroG.drawLineThick(g,(x_fix + radius * Math.cos(Math.PI - state.theta1))+diam_circle/2, (y_fix + radius * Math.sin(Math.PI - state.theta1))-diam_circle/2,
				(x_fix + radius * Math.cos(Math.PI - state.theta1))-diam_circle/2, (y_fix + radius * Math.sin(Math.PI - state.theta1))+diam_circle/2, 	state.s2, coloreE	);
				MaestroG.drawCircleThick(g, x_fix + radius * Math.cos(Math.PI - state.theta1),  y_fix + radius * Math.sin(Math.PI - state.theta1),diam_circle, state.s2, coloreE);
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);    							
				g.setColor(coloreE);	
				MaestroG.subscripterBsubsup2("H","//","i","",g,state.font16,
	             ( int)(x_fix + radius * Math.cos(Math.PI - state.theta1) - sign_off ), ( int)( y_fix + radius * Math.sin(Math.PI - state.theta1) ) + sign_off);
				g.setColor(colore1);
				MaestroG.subscripterBsubsup2("E","//","i","",g,state.font16,
				 (int)(x4 - Math.sin((Math.PI/2) - state.theta1)*sign_off), (int)(y4 + Math.cos((Math.PI/2) - state.theta1)*sign_off));
				} 
		}//end parallel
		//incident polarization perpendicular
		else {
            double xm, ym;
            // Same geometry as the parallel case, but here H is the arrow in the plane and E the
            // dot or cross at the tail.
            xm = getSize().width/2 + (int)(radius * Math.cos(Math.PI - state.theta1));
            ym = getSize().height/2 + (int)(radius * Math.sin(Math.PI - state.theta1));

            // incident H field
            double x4, y4;

            // For the same Field_Out value, the H arrow takes the side opposite to the parallel E
            // arrow: (+sinθ1, +cosθ1) when Field_Out is set.
            if (Field_Out) {
                g.setColor(coloreE);	 
                x4 = getSize().width/2 + (radius * Math.cos(Math.PI - state.theta1) + beta_s * Math.sin(state.theta1));
                y4 = getSize().height/2 + (radius * Math.sin(Math.PI - state.theta1) + beta_s * Math.cos(state.theta1));
                /* from the interface to the field arrow section */

                MaestroG.drawLineThick(g, xm, ym, x4, y4, zeta, coloreE);

                MaestroG.drawLineThick(g, x4, y4, x4+p*Math.cos(anglesup1r+Math.PI*3/2), y4-p*Math.sin(anglesup1r+Math.PI*3/2), zeta, coloreE);
                MaestroG.drawLineThick(g, x4, y4, x4+p*Math.cos(angleinf1r+Math.PI*3/2), y4-p*Math.sin(angleinf1r+Math.PI*3/2), zeta, coloreE);

            } else {
                // Without Field_Out the H arrow goes along (-sinθ1, -cosθ1), with π/2-turned head
                // strokes as in the parallel Field_Out case.
                x4 = getSize().width/2 + (radius * Math.cos(Math.PI - state.theta1) - beta_s * Math.sin(state.theta1));
                y4 = getSize().height/2 + (radius * Math.sin(Math.PI - state.theta1) - beta_s * Math.cos(state.theta1));
                /* from the interface to the field arrow section */

                MaestroG.drawLineThick(g, xm, ym, x4, y4, zeta, coloreE);
                MaestroG.drawLineThick(g, x4, y4, x4+p*Math.cos(anglesup1r+Math.PI/2), y4-p*Math.sin(anglesup1r+Math.PI/2), zeta, coloreE);
                MaestroG.drawLineThick(g, x4, y4, x4+p*Math.cos(angleinf1r+Math.PI/2), y4-p*Math.sin(angleinf1r+Math.PI/2), zeta, coloreE);

            }           
            //draw E
			if(Field_Out) {
                // E out of the page: dot symbol in darker magenta at the tail of the incident ray.
                MaestroG.fillCircleThick(g,xm, ym , diam_circle + state.s1, ray_stroke, colore1 );
                MaestroG.fillCircleThick(g,xm, ym , diam_circle - state.s1, ray_stroke, Color.white );
                MaestroG.fillCircleThick(g,xm, ym , state.s3, state.s4, colore1 );

                g.setColor(colore1);
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);    							
                MaestroG.subscripterBsubsup("E", "\u22a5","i","",g,state.font16,
				 ( int)(x_fix + radius * Math.cos(Math.PI - state.theta1)) - sign_off, ( int)(y_fix + radius * Math.sin(Math.PI - state.theta1)) + sign_off);
				g.setColor(coloreE);
				MaestroG.subscripterBsubsup("H","\u22a5","i","",g,state.font16,
				 (int)(x4 - Math.sin((Math.PI/2) - state.theta1)*sign_off), (int)(y4 + Math.cos((Math.PI/2) - state.theta1)*sign_off));
			} //end if Field_Out			
			else{
				// E into the page: cross symbol in darker magenta at the tail of the incident ray.
				MaestroG.fillCircleThick(g,xm , ym , diam_circle, state.s2, Color.white);
				MaestroG.drawLineThick(g,xm - diam_circle/2, ym - diam_circle/2, xm + diam_circle/2, ym + diam_circle/2, state.s2, colore1 );
				MaestroG.drawLineThick(g,xm + diam_circle/2, ym - diam_circle/2,xm - diam_circle/2, ym + diam_circle/2, state.s2, colore1 );
                MaestroG.drawCircleThick(g, xm, ym, diam_circle, state.s2, colore1);
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);    							
				g.setColor(colore1);
				MaestroG.subscripterBsubsup("E", "\u22a5","i","",g,state.font16,
				 ( int)(x_fix + radius * Math.cos(Math.PI - state.theta1) - sign_off), ( int)(y_fix + radius * Math.sin(Math.PI - state.theta1)) + sign_off);
				g.setColor(coloreE);
				MaestroG.subscripterBsubsup("H","\u22a5","i","",g,state.font16,
				 (int)(x4 - Math.sin((Math.PI/2) - state.theta1)*sign_off), (int)(y4 + Math.cos((Math.PI/2) - state.theta1)*sign_off));
			}   //end else			
		}  //end else perpendicular
	}//end drawWaves2
	
	/**
	 * Called by the AWT and by update; the whole scene is drawn into buf and then copied onto the
	 * screen with a single drawImage.
	 */
	public void paint(Graphics g){		
		// The off-screen image is created at the canvas size of the first paint, and again when
		// that size changes; other paints redraw into the same image and Graphics. Hints and
		// composite settings left on buf therefore carry over into the next pass.
		if(im==null || im.getWidth(null)!=getSize().width || im.getHeight(null)!=getSize().height){
			// A resize gives a new image and a new Graphics, so buf then starts without the hints
			// and composite left over from earlier paints.
			im = createImage(getSize().width, getSize().height);
			buf = im.getGraphics();	
			drawCanvas(buf);
		} 
		else{
			drawCanvas(buf);
		}
		// im has the canvas size and is drawn at 0,0, so it covers the whole component.
		g.drawImage(im,0,0,null);
	}
	
	//draw the reflected and transmitted wave vectors and fields
	private void drawRefTrans2(Graphics g, Color colore, int s){
		// Draws the reflected and transmitted k vectors, the origin marker, then the reflected and
		// transmitted fields. Each field is shown as one arrow for a real coefficient, or as
		// separate real and imaginary arrows for a complex one, in the parallel or perpendicular
		// layout. radius, radius_powernew and Field_Refl_Out are updated first because every
		// branch below reads them.
		Graphics2D  g2d;
        g2d = (Graphics2D)g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);    							
        
        // Distance from a field symbol or arrow tip to its label.
        int sign_off = state.s28;
		double deltaTheta = 23*Math.PI/180;	// 23 degrees, half opening of the arrow heads
		// Heads of the transmitted k vector: π - θ2 ± deltaTheta.
		double angleinf2i = Math.PI - state.theta2 + deltaTheta;
		double anglesup2i = Math.PI - state.theta2 - deltaTheta;
		radius = getSize().height/2 - TopMargin - scale_radius*VGap/20;
		// radius_powernew is the inner end of the reflected and transmitted k vectors and the base
		// of their field arrows; dist_po_ray adds s13, e.g. 85 + 13 = 98 when s13 is 13.
		radius_powernew = 93*radius/233;
		double dist_po_ray = radius_powernew + state.s13;
		
		g.setColor(incident);	
		double p = state.s15;
		//arrow head sizes follow the magnitude of the coefficients
		double q2 = p * Math.pow(Math.sin(state.Reflection_Coef.Magnitude() * Math.PI / 2), 0.5);
		double q0;
		// Magnitudes above 1 are clamped to s15, the same value as p, since past 1 the sine term
		// falls again; a magnitude of 1.5 would give sin(0.75π), about 0.707.
		if(state.Transmission_Coef.Magnitude() > 1)
			q0 = state.s15;
		else
			q0 = p * Math.pow(Math.sin(state.Transmission_Coef.Magnitude() * Math.PI / 2), 0.5);
		double q1;
		// Same rule for Transmission_CoefH, which sizes the heads of the perpendicular transmitted
		// H arrow.
		if(state.Transmission_CoefH.Magnitude() > 1)
			q1 = state.s15;
		else
			q1 = p * Math.pow(Math.sin(state.Transmission_CoefH.Magnitude() * Math.PI / 2), 0.5);

		//colors and stroke widths definitions
		Color coloreK = Color.black;
		// E in darker magenta, H in blue and k in black, as for the incident wave in drawWaves2.
		Color coloreE = Color.magenta.darker();
		Color coloreH = Color.BLUE;

		// Incident-direction head angles, used below with an extra π/2 or 3π/2 to head the
		// reflected field arrows, which lie at right angles to the reflected ray.
		double angleinf1i = Math.PI - state.theta1 + deltaTheta;
		double anglesup1i = Math.PI - state.theta1 - deltaTheta;
		// Heads of the transmitted field arrows: θ2 + π/2 ± deltaTheta, at right angles to the
		// transmitted ray.
		double angleinf2t = state.theta2 + Math.PI/2 + deltaTheta;
		double anglesup2t = state.theta2 + Math.PI/2 - deltaTheta;
	    // beta_p (0.4*radius) is the length unit of every reflected and transmitted field arrow: a
	    // coefficient c gives an arrow beta_p*(c + extra) long, so radius 215 and c = 0.8 give
	    // 86*0.9 = 77.4 px.
	    double	beta=(radius)*0.6;
	    double	beta_p=(radius)*0.4;
		int zeta = state.s3;
		int ray_stroke = state.s2;
		int diam_circle = state.s8;

		//the orientation of the reflected field follows the sign of the reflection coefficient
		if(state.isPolarizationParallel){
			// Parallel: with Field_Out the reflected field is out exactly when
			// Reflection_Coef.Real() < 0, and without Field_Out exactly when it is 0 or more.
			// Perpendicular: with Field_Out it is out when the real part is above 0, and without
			// it when the real part is below 0, so a real part of exactly 0 gives false either
			// way.
			if(Field_Out){
				if(state.Reflection_Coef.Real() < 0) Field_Refl_Out = true;
				else Field_Refl_Out = false;
			}
			else if(state.Reflection_Coef.Real() < 0) Field_Refl_Out = false;
			else Field_Refl_Out = true;
		}
		else if(Field_Out){
			if(state.Reflection_Coef.Real() > 0) Field_Refl_Out = true;
			else Field_Refl_Out = false;
		}
		else if(state.Reflection_Coef.Real() < 0) Field_Refl_Out = true;
		else Field_Refl_Out = false;

		//x_fix, y_fix correspond always to the coordinate origin of the system
		double x_fix = getSize().width/2;		
		double y_fix = getSize().height/2;

		// The reflected k runs from x_r1,y_r1 (radius_powernew out) to x_r2,y_r2 (radius out)
		// along screen direction (-cosθ1, -sinθ1), the mirror of the incident tail across the
		// horizontal axis: the y offsets are subtracted here where drawWaves2 adds them.
		double x_r1 = getSize().width/2 + (int)(radius_powernew * Math.cos(Math.PI - state.theta1));
		double y_r1 = getSize().height/2 - (int)(radius_powernew * Math.sin(Math.PI - state.theta1));
		double x_r2 = getSize().width/2 + (int)(radius * Math.cos(Math.PI - state.theta1));
		double y_r2 = getSize().height/2 - (int)(radius * Math.sin(Math.PI - state.theta1));
		// Pushes the transmitted k tip past dist_po_ray by state.beta_ratio times the space left
		// up to radius + 10; radius 215, dist_po_ray 98 and beta_ratio 0.5 give 0.5*127 = 63.5, so
		// the tip lands 161.5 px out.
		double beta_shift = state.beta_ratio * (radius + 10.0 - dist_po_ray);

		//reflected wave vector
		if(!(state.theta1_deg < state.total_angle+0.00005 && state.theta1_deg > state.total_angle-0.00005 && state.isPolarizationParallel)
				&& state.wavelength1 != state.wavelength2){
			// Skipped in the same Brewster case as the reflected wedge in drawWaves2, and when the
			// wavelengths are equal. The heads sit at x_r2 and, using -cos and +sin of π - θ1 ±
			// deltaTheta, lean right and down toward the origin, so this arrow points away from
			// it.
			MaestroG.drawLineThick(g, x_r2, y_r2, x_r2 - p*Math.cos(anglesup1i), y_r2 + p*Math.sin(anglesup1i), zeta, coloreK);
			MaestroG.drawLineThick(g, x_r2, y_r2, x_r2 - p*Math.cos(angleinf1i), y_r2 + p*Math.sin(angleinf1i), zeta, coloreK);
			// Thin grey guide from the origin to x_r2, under the black shaft from x_r1.
			MaestroG.drawLineThick(g, x_fix, y_fix, x_r2, y_r2, state.s1, Color.gray);
			MaestroG.drawLineThick(g, x_r1, y_r1, x_r2, y_r2, zeta, coloreK);
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			MaestroG.subscripterB("k","r","",g,state.font18,(int)(x_r1+x_r2)/2+state.s15,(int)(y_r1+y_r2)/2-state.s15);
			// Components: horizontal from x_r1 to x_r2 at height y_r1 with an arrow at x_r2+8, and
			// vertical from y_r1 to y_r2 at x_r1 with an arrow at y_r2+8.
			MaestroG.drawLineThick(g, x_r1, y_r1, x_r2, y_r1, 1, coloreK);
			MaestroG.drawArrow((int)x_r2+8, (int)y_r1, 8, g);
			MaestroG.drawLineThick(g, x_r1, y_r1, x_r1, y_r2, 1, coloreK);
			MaestroG.drawArrow((int)x_r1, (int)y_r2+8, 5, g);
		}

		//transmitted wave vector
		if(state.theta1_deg < 90.00){
			// With a real Reflection_Coef the transmitted k runs from radius_powernew out (x_t1)
			// to dist_po_ray + beta_shift out (x_t2), at angle θ2 above the axis on the right.
			if(state.Reflection_Coef.Imaginary() == 0){
				x_fix = getSize().width/2;
				y_fix = getSize().height/2;
				double x_t1 = getSize().width/2 + (int)(radius_powernew * Math.cos(state.theta2));
				double y_t1 = getSize().height/2 - (int)(radius_powernew * Math.sin(state.theta2));
				double x_t2 = x_fix + (dist_po_ray + beta_shift) * Math.cos(state.theta2);
				double y_t2 = y_fix - (dist_po_ray + beta_shift) * Math.sin(state.theta2);
				// The head strokes use +cos and +sin of π - θ2 ± deltaTheta, which go left and
				// down, back toward the origin.
				MaestroG.drawLineThick(g, x_t2, y_t2, x_t2 + p*Math.cos(anglesup2i), y_t2 + p*Math.sin(anglesup2i), zeta, coloreK);
				MaestroG.drawLineThick(g, x_t2, y_t2, x_t2 + p*Math.cos(angleinf2i), y_t2 + p*Math.sin(angleinf2i), zeta, coloreK);
				MaestroG.drawLineThick(g, x_fix, y_fix, x_t1, y_t1, state.s1, Color.gray);
				MaestroG.drawLineThick(g, x_t1, y_t1, x_t2, y_t2, zeta, coloreK);
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				MaestroG.subscripterB("k","t","",g,state.font18,(int)(x_t1+x_t2)/2-state.s25,(int)(y_t1+y_t2)/2-state.s15);
				MaestroG.drawLineThick(g, x_t1, y_t1, x_t2, y_t1, 1, coloreK);
				MaestroG.drawArrow((int)x_t2-9, (int)y_t1, 7, g);
				MaestroG.drawLineThick(g, x_t1, y_t1, x_t1, y_t2, 1, coloreK);
				MaestroG.drawArrow((int)x_t1, (int)y_t2+10, 5, g);
			}
			else if(state.theta1_deg < 90.00){
				//total reflection: the transmitted wave travels along the interface
				angleinf2t = deltaTheta;
				// From here on in this call the transmitted head angles are ±deltaTheta; the
				// complex-coefficient field branches further down run under the same condition
				// (non-zero imaginary part and θ1 < 90°), so they use these values.
				anglesup2t = -deltaTheta;
				x_fix = getSize().width/2;
				y_fix = getSize().height/2;
				// x_t1,y_t1 lies radius_powernew straight up from the origin; cos(π/2) is about
				// 6e-17 and truncates to 0.
				double x_t1 = getSize().width/2 + (int)(radius_powernew * Math.cos(Math.PI/2));
				double y_t1 = getSize().height/2 - (int)(radius_powernew * Math.sin(Math.PI/2));
				double x_t2 = getSize().width/2 + (int)(radius * Math.cos(Math.PI/2));
				double y_t2 = getSize().height/2 - (int)(radius * Math.sin(Math.PI/2));
				// The surface-wave arrow runs up the interface from y_t1 to y_i2 - shift, where
				// y_i2 is the reflected tail's height and shift = radius_powernew*(1 - sinθ1).
				// With radius 215, radius_powernew 85 and θ1 = 60°: y_i2 = h/2 - 186, shift is
				// about 11.4, so the head sits near h/2 - 197.
				double y_i2 = getSize().height/2 - (int)(radius * Math.sin(Math.PI - state.theta1));
				double shift = radius_powernew - radius_powernew * Math.sin(Math.PI - state.theta1);
				// With anglesup2t = -deltaTheta the strokes end at x_fix ± p*sinδ, p*cosδ lower,
				// so the head points up along the interface.
				MaestroG.drawLineThick(g, x_fix, y_i2 - shift, x_fix - p*Math.sin(anglesup2t), y_i2 - shift + p*Math.cos(anglesup2t), zeta, coloreK);
				MaestroG.drawLineThick(g, x_fix, y_i2 - shift, x_fix - p*Math.sin(angleinf2t), y_i2 - shift + p*Math.cos(angleinf2t), zeta, coloreK);
				MaestroG.drawLineThick(g, x_fix, y_t1, x_fix, y_i2 - shift, zeta, coloreK);
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				MaestroG.subscripterB("k","t","",g,state.font18,(int)(x_t1+x_t2)/2-state.s22,(int)(y_t1+y_t2)/2+state.s18);
				g.setColor(Color.red.darker());
				// Caption s30 right of the interface at height s80.
				MaestroG.subscripterB("surface wave","","",g,state.s12,(int)x_t1+state.s30,state.s80);
			}
		}

		// The origin marker is drawn only while power flow is hidden; it comes after the k vectors
		// and before the field symbols, which paint over it.
		if(!IsFocusOn){
			drawY(g);
		}

		// Parallel polarization: E is the arrow in the plane and H the dot or cross, for both the
		// transmitted and the reflected wave.
		if(state.isPolarizationParallel){
			/*****************************           TRANSMITTED           **********************************/
			if(state.Reflection_Coef.Imaginary() == 0){
				if(state.theta1_deg < 90.00){
					if(Field_Out){
						// The transmitted H symbol sits at x3_t, radius_powernew out along θ2.
						// With Field_Out the E arrow leaves along (-sinθ2, -cosθ2), at right
						// angles to the transmitted ray direction (cosθ2, -sinθ2).
						double x3_t = getSize().width/2 + (int)(radius_powernew * Math.cos(state.theta2));
						double y3_t = getSize().height/2 - (int)(radius_powernew * Math.sin(state.theta2));
						double x5_t = getSize().width/2 + (int)((radius+state.s10) * Math.cos(state.theta2));
						double y5_t = getSize().height/2 - (int)((radius+state.s10) * Math.sin(state.theta2)) - state.s1;
						double x4_t = x3_t - beta_p * (state.Transmission_Coef.Magnitude() + extra) * Math.sin(state.theta2);
						double y4_t = y3_t - beta_p * (state.Transmission_Coef.Magnitude() + extra) * Math.cos(state.theta2);
						MaestroG.drawLineThick(g, x3_t, y3_t, x4_t, y4_t, zeta, coloreE);
						// Expanded, the stroke ends are x4_t + q0*sin(θ2-δ) and y4_t +
						// q0*cos(θ2-δ): they lean back toward x3_t, so the head points away from
						// it.
						MaestroG.drawLineThick(g, x4_t, y4_t, x4_t - q0*Math.cos(anglesup2t), y4_t + q0*Math.sin(anglesup2t), zeta, coloreE);
						MaestroG.drawLineThick(g, x4_t, y4_t, x4_t - q0*Math.cos(angleinf2t), y4_t + q0*Math.sin(angleinf2t), zeta, coloreE);
						MaestroG.fillCircleThick(g, x3_t, y3_t, diam_circle + state.s1, state.s2, coloreH);
						MaestroG.fillCircleThick(g, x3_t, y3_t, diam_circle - state.s1, state.s2, Color.white);
						MaestroG.fillCircleThick(g, x3_t, y3_t, state.s3, state.s4, coloreH);
						g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
						g.setColor(Color.blue);
						// H label half a sign_off right and a full sign_off below the symbol.
						MaestroG.subscripterBsubsup2("H","//","t","",g,state.font16,(int)x3_t + sign_off/2, (int)y3_t + sign_off);
						g.setColor(coloreE);
						MaestroG.subscripterBsubsup2("E","//","t","",g,state.font16,
						 (int)(x4_t - Math.sin(Math.PI/2 - state.theta2)*sign_off), (int)(y4_t + Math.cos(Math.PI/2 - state.theta2)*sign_off));
					}
					else{
						// Into the page: the E arrow goes the other way, along (sinθ2, cosθ2),
						// with the head signs flipped, and H becomes the cross.
						double x3_t = getSize().width/2 + (int)(radius_powernew * Math.cos(state.theta2));
						double y3_t = getSize().height/2 - (int)(radius_powernew * Math.sin(state.theta2));
						double x5_t = getSize().width/2 + (int)((radius+state.s10) * Math.cos(state.theta2));
						double y5_t = getSize().height/2 - (int)((radius+state.s10) * Math.sin(state.theta2)) - state.s1;
						// The tip is beta_p*(|Transmission_Coef| + extra) from x3_t; |T| = 0.8
						// with beta_p 86 puts it 77.4 px away.
						double x4_t = x3_t + beta_p * (state.Transmission_Coef.Magnitude() + extra) * Math.sin(state.theta2);
						double y4_t = y3_t + beta_p * (state.Transmission_Coef.Magnitude() + extra) * Math.cos(state.theta2);
						MaestroG.drawLineThick(g, x3_t, y3_t, x4_t, y4_t, zeta, coloreE);
						MaestroG.drawLineThick(g, x4_t, y4_t, x4_t + q0*Math.cos(anglesup2t), y4_t - q0*Math.sin(anglesup2t), zeta, coloreE);
						MaestroG.drawLineThick(g, x4_t, y4_t, x4_t + q0*Math.cos(angleinf2t), y4_t - q0*Math.sin(angleinf2t), zeta, coloreE);
						MaestroG.fillCircleThick(g, x3_t, y3_t, diam_circle, state.s2, Color.white);
						MaestroG.drawLineThick(g, x3_t - diam_circle/2, y3_t - diam_circle/2, x3_t + diam_circle/2, y3_t + diam_circle/2, state.s2, coloreH);
						MaestroG.drawLineThick(g, x3_t + diam_circle/2, y3_t - diam_circle/2, x3_t - diam_circle/2, y3_t + diam_circle/2, state.s2, coloreH);
						MaestroG.drawCircleThick(g, x3_t, y3_t, diam_circle, state.s2, coloreH);
						g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
						g.setColor(Color.blue);
						MaestroG.subscripterBsubsup2("H","//","t","",g,state.font16,(int)x3_t - sign_off, (int)y3_t - sign_off/2);
						g.setColor(coloreE);
						MaestroG.subscripterBsubsup2("E","//","t","",g,state.font16,
						 (int)(x4_t + Math.sin(Math.PI/2 - state.theta2)*sign_off/2.0), (int)(y4_t + Math.cos(Math.PI/2 - state.theta2)*sign_off));
					}
				}
			}
			else if(state.theta1_deg < 90.00){
				// Complex coefficients with θ1 < 90°: the transmitted E is shown at (x_fix, yy),
				// radius_powernew above the origin on the interface. It is drawn as two arrows,
				// one from the real parts and one from the imaginary parts; their horizontal
				// offset comes from Transmission_Coef and their vertical offset from cosθ1*(1 +
				// Reflection_Coef). The legend and both arrows need ShowTR; the H symbol is always
				// drawn.
				if(ShowTR){
					MaestroG.drawLineThickB(g, state.s400+state.s90, state.s70, state.s500+state.s30, state.s70, ray_stroke, state.s3, state.s3, Color.magenta.darker());
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					MaestroG.subscripterBsubsup2("Re(E","//","t",")",g,state.font14,state.s500+state.s35,state.s75);
					MaestroG.drawLineThickB(g, state.s400+state.s90, state.s95, state.s500+state.s30, state.s95, ray_stroke, state.s3, state.s3, Color.red);
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					MaestroG.subscripterBsubsup2("Im(E","//","t",")",g,state.font14,state.s500+state.s35,state.s100);
				}
				if(Field_Out){
					double xx = getSize().width/2;
					double yy = getSize().height/2 - radius_powernew;
					double xscale_off = getSize().width/2 + (int)(radius * Math.cos(Math.PI/2));
					double yscale_off = getSize().height/2 - (int)(radius * Math.sin(Math.PI/2));
					// Both offsets are scaled by beta_p; with Field_Out they are subtracted (left
					// and up for positive parts), and without it they are added.
					Complex Cref1 = Complex.Multiply(Math.cos(state.theta1), Complex.Add(1.0, state.Reflection_Coef));
					Complex Ctra1 = Complex.Multiply(1.0, state.Transmission_Coef);
					double y_real = yy - beta_p * Cref1.Real();
					double x_real = x_fix - beta_p * Ctra1.Real();
					// beta_p cancels, so the head rotation is π + atan(-Re T / Re Cref1); a zero
					// Re Cref1 over a non-zero numerator makes the ratio infinite, which Math.atan
					// maps to ±π/2.
					double angleref = Math.PI + Math.atan(beta_p * -Ctra1.Real()/(beta_p * Cref1.Real()));
					//real components
					if(ShowTR){
						MaestroG.drawLineThickB(g, x_fix, yy, x_real, y_real, ray_stroke, state.s3, state.s3, coloreE);
						MaestroG.drawLineThick(g, x_real, y_real, x_real + q0*Math.sin(anglesup2t+angleref), y_real - q0*Math.cos(anglesup2t+angleref), ray_stroke, coloreE);
						MaestroG.drawLineThick(g, x_real, y_real, x_real + q0*Math.sin(angleinf2t+angleref), y_real - q0*Math.cos(angleinf2t+angleref), ray_stroke, coloreE);
					}
					//imaginary components
					double y_imag = yy - beta_p * Cref1.Imaginary();
					double x_imag = x_fix - beta_p * Ctra1.Imaginary();
					double factor1;
					// Imaginary-arrow head size follows |Im T| with the same square-root-of-sine
					// rule and s15 clamp as q0; |Im T| = 0.2 gives s15*sqrt(sin(0.1π)), about
					// 0.56*s15.
					if(Math.abs(state.Transmission_Coef.Imaginary()) > 1)
						factor1 = state.s15;
					else
						factor1 = state.s15 * Math.pow(Math.sin(Math.abs(state.Transmission_Coef.Imaginary()) * Math.PI / 2), 0.5);
					// The imaginary arrow's head rotation is the plain atan of the imaginary
					// ratio, without the π added for the real arrow.
					double anglea = Math.atan(beta_p * -Ctra1.Imaginary()/(beta_p * Cref1.Imaginary()));
					if(ShowTR){
						MaestroG.drawLineThickB(g, x_fix, yy, x_imag, y_imag, ray_stroke, state.s3, state.s3, Color.red);
						MaestroG.drawLineThick(g, x_imag, y_imag, x_imag + factor1*Math.sin(anglesup2t+anglea), y_imag - factor1*Math.cos(anglesup2t+anglea), ray_stroke, Color.red);
						MaestroG.drawLineThick(g, x_imag, y_imag, x_imag + factor1*Math.sin(angleinf2t+anglea), y_imag - factor1*Math.cos(angleinf2t+anglea), ray_stroke, Color.red);
					}
					//draw H out
					MaestroG.fillCircleThick(g, x_fix, yy, diam_circle + state.s1, 2, coloreH);
					// The H symbol at (x_fix, yy) is painted after the component arrows, so it
					// covers their shared start point.
					MaestroG.fillCircleThick(g, x_fix, yy, diam_circle - state.s1, state.s2, Color.white);
					MaestroG.fillCircleThick(g, x_fix, yy, state.s2, state.s4, coloreH);
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					g.setColor(Color.blue);
					MaestroG.subscripterBsubsup2("H","//","t","",g,state.font16,(int)x_fix + state.s5, (int)yy + state.s25);
				}
				else{
					// Into-the-page layout: same points and coefficients, with both offsets added
					// and the head signs flipped.
					double xx = getSize().width/2;
					double yy = getSize().height/2 - radius_powernew;
					double xscale_off = getSize().width/2 + (int)(radius * Math.cos(Math.PI/2));
					double yscale_off = getSize().height/2 - (int)(radius * Math.sin(Math.PI/2));
					Complex Cref1 = Complex.Multiply(Math.cos(state.theta1), Complex.Add(1.0, state.Reflection_Coef));
					Complex Ctra1 = Complex.Multiply(1.0, state.Transmission_Coef);
					// A positive real part of cosθ1*(1 + Reflection_Coef) moves this tip down and
					// a positive Re T moves it right.
					double y_real = yy + beta_p * Cref1.Real();
					double x_real = x_fix + beta_p * Ctra1.Real();
					double angleref = Math.PI + Math.atan(beta_p * -Ctra1.Real()/(beta_p * Cref1.Real()));
					//real components
					if(ShowTR){
						MaestroG.drawLineThickB(g, xx, yy, x_real, y_real, ray_stroke, state.s3, state.s3, coloreE);
						MaestroG.drawLineThick(g, x_real, y_real, x_real - q0*Math.sin(anglesup2t+angleref), y_real + q0*Math.cos(anglesup2t+angleref), ray_stroke, coloreE);
						MaestroG.drawLineThick(g, x_real, y_real, x_real - q0*Math.sin(angleinf2t+angleref), y_real + q0*Math.cos(angleinf2t+angleref), ray_stroke, coloreE);
					}
					//imaginary components
					double y_imag = yy + beta_p * Cref1.Imaginary();
					double x_imag = x_fix + beta_p * Ctra1.Imaginary();
					double anglea = Math.atan(beta_p * -Ctra1.Imaginary()/(beta_p * Cref1.Imaginary()));
					double factor1;
					if(Math.abs(state.Transmission_Coef.Imaginary()) > 1)
						factor1 = state.s15;
					else
						factor1 = state.s15 * Math.pow(Math.sin(Math.abs(state.Transmission_Coef.Imaginary()) * Math.PI / 2), 0.5);
					if(ShowTR){
						MaestroG.drawLineThickB(g, xx, yy, x_imag, y_imag, ray_stroke, state.s3, state.s3, Color.red);
						MaestroG.drawLineThick(g, x_imag, y_imag, x_imag - factor1*Math.sin(anglesup2t+anglea), y_imag + factor1*Math.cos(anglesup2t+anglea), ray_stroke, Color.red);
						MaestroG.drawLineThick(g, x_imag, y_imag, x_imag - factor1*Math.sin(angleinf2t+anglea), y_imag + factor1*Math.cos(angleinf2t+anglea), ray_stroke, Color.red);
					}
					//draw H in
					MaestroG.fillCircleThick(g, xx, yy, diam_circle, state.s2, Color.white);
					MaestroG.drawLineThick(g, xx - diam_circle/2, yy - diam_circle/2, xx + diam_circle/2, yy + diam_circle/2, state.s2, coloreH);
					MaestroG.drawLineThick(g, xx + diam_circle/2, yy - diam_circle/2, xx - diam_circle/2, yy + diam_circle/2, state.s2, coloreH);
					MaestroG.drawCircleThick(g, xx, yy, diam_circle, state.s2, coloreH);
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					g.setColor(coloreH);
					MaestroG.subscripterBsubsup2("H","//","t","",g,state.font16,(int)x_fix + state.s5, (int)yy + state.s25);
				}
			}

			/*****************************           REFLECTED           **********************************/
			if((!(state.theta1_deg < state.total_angle+0.00005) || !(state.theta1_deg > state.total_angle-0.00005))
					&& state.wavelength1 != state.wavelength2){
				// Reflected fields are drawn unless θ1 is within ±0.00005 degrees of total_angle,
				// and only when the two wavelengths differ; inside, Field_Refl_Out picks the side
				// of the arrow and the H symbol.
				if(Field_Refl_Out){
					if(state.Reflection_Coef.Imaginary() == 0){
						// x3_r,y3_r lies radius_powernew out along the reflected direction (upper
						// left). The E arrow leaves along (-sinθ1, cosθ1), at right angles to the
						// reflected ray (-cosθ1, -sinθ1).
						double x3_r = getSize().width/2 + (int)(radius_powernew * Math.cos(Math.PI - state.theta1));
						double y3_r = getSize().height/2 - (int)(radius_powernew * Math.sin(Math.PI - state.theta1));
						double x4_r = x3_r - beta_p * (state.Reflection_Coef.Magnitude() + extra) * Math.sin(state.theta1);
						double y4_r = y3_r + beta_p * (state.Reflection_Coef.Magnitude() + extra) * Math.cos(state.theta1);
						MaestroG.drawLineThick(g, x3_r, y3_r, x4_r, y4_r, zeta, coloreE);
						// anglesup1i + 3π/2 reduces to π/2 - θ1 - deltaTheta, so the strokes run
						// along (sin(θ1+δ), -cos(θ1+δ)), back toward x3_r.
						MaestroG.drawLineThick(g, x4_r, y4_r, x4_r + q2*Math.cos(anglesup1i+Math.PI*3/2), y4_r - q2*Math.sin(anglesup1i+Math.PI*3/2), zeta, coloreE);
						MaestroG.drawLineThick(g, x4_r, y4_r, x4_r + q2*Math.cos(angleinf1i+Math.PI*3/2), y4_r - q2*Math.sin(angleinf1i+Math.PI*3/2), zeta, coloreE);
						MaestroG.fillCircleThick(g, x3_r, y3_r, diam_circle + state.s1, state.s2, coloreH);
						MaestroG.fillCircleThick(g, x3_r, y3_r, diam_circle - state.s1, state.s2, Color.white);
						MaestroG.fillCircleThick(g, x3_r, y3_r, state.s3, state.s4, coloreH);
						g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
						g.setColor(Color.blue);
						MaestroG.subscripterBsubsup2("H","//","r","",g,state.font16,(int)x3_r + sign_off/2, (int)y3_r - sign_off/2);
						g.setColor(coloreE);
						MaestroG.subscripterBsubsup2("E","//","r","",g,state.font16,
						 (int)(x4_r - Math.sin(state.theta1)*sign_off), (int)(y4_r + Math.cos(state.theta1)*sign_off));
					}
					else{
						// Complex reflection coefficient: legend at the upper left, then separate
						// real and imaginary E arrows from x3_r, all gated by ShowREF.
						if(ShowREF && state.theta1_deg < 90){
							MaestroG.drawLineThickB(g, state.s20, state.s70, state.s60, state.s70, ray_stroke, state.s3, state.s3, Color.magenta.darker());
							g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
							MaestroG.subscripterBsubsup2("Re(E","//","r",")",g,state.font14,state.s65,state.s75);
							MaestroG.drawLineThickB(g, state.s20, state.s95, state.s60, state.s95, ray_stroke, state.s3, state.s3, Color.red);
							g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
							MaestroG.subscripterBsubsup2("Im(E","//","r",")",g,state.font14,state.s65,state.s100);
						}
						double x3_r = getSize().width/2 + (int)(radius_powernew * Math.cos(Math.PI - state.theta1));
						double y3_r = getSize().height/2 - (int)(radius_powernew * Math.sin(Math.PI - state.theta1));
						// Real-part head size from |Re Reflection_Coef| with the
						// square-root-of-sine rule, clamped at s15 above 1.
						double factor;
						if(Math.abs(state.Reflection_Coef.Real()) > 1)
							factor = state.s15;
						else
							factor = state.s15 * Math.pow(Math.sin(Math.abs(state.Reflection_Coef.Real()) * Math.PI / 2), 0.5);
						// The sign of the real part picks between two endpoint formulas; extra is
						// added to the signed real part before scaling by beta_p.
						if(state.Reflection_Coef.Real() >= 0){
							double x4_rA = x3_r - beta_p * (state.Reflection_Coef.Real() + extra) * Math.sin(state.theta1);
							double y4_rA = y3_r + beta_p * (state.Reflection_Coef.Real() + extra) * Math.cos(state.theta1);
							if(ShowREF){
								MaestroG.drawLineThickB(g, x3_r, y3_r, x4_rA, y4_rA, ray_stroke, state.s3, state.s3, coloreE);
								MaestroG.drawLineThick(g, x4_rA, y4_rA, x4_rA + factor*Math.cos(anglesup1i+Math.PI*3/2), y4_rA - factor*Math.sin(anglesup1i+Math.PI*3/2), ray_stroke, coloreE);
								MaestroG.drawLineThick(g, x4_rA, y4_rA, x4_rA + factor*Math.cos(angleinf1i+Math.PI*3/2), y4_rA - factor*Math.sin(angleinf1i+Math.PI*3/2), ray_stroke, coloreE);
							}
						}
						else{
							double x4_rA = x3_r + beta_p * (state.Reflection_Coef.Real() + extra) * Math.sin(state.theta1);
							double y4_rA = y3_r - beta_p * (state.Reflection_Coef.Real() + extra) * Math.cos(state.theta1);
							if(ShowREF){
								MaestroG.drawLineThickB(g, x3_r, y3_r, x4_rA, y4_rA, ray_stroke, state.s3, state.s3, coloreE);
								MaestroG.drawLineThick(g, x4_rA, y4_rA, x4_rA + factor*Math.cos(anglesup1i+Math.PI*3/2), y4_rA - factor*Math.sin(anglesup1i+Math.PI*3/2), ray_stroke, coloreE);
								MaestroG.drawLineThick(g, x4_rA, y4_rA, x4_rA + factor*Math.cos(angleinf1i+Math.PI*3/2), y4_rA - factor*Math.sin(angleinf1i+Math.PI*3/2), ray_stroke, coloreE);
							}
						}
						// Imaginary-part head size, from |Im Reflection_Coef| by the same rule.
						double factor1;
						if(Math.abs(state.Reflection_Coef.Imaginary()) > 1)
							factor1 = state.s15;
						else
							factor1 = state.s15 * Math.pow(Math.sin(Math.abs(state.Reflection_Coef.Imaginary()) * Math.PI / 2), 0.5);
						// The side of the imaginary arrow follows Field_Out, the incident field's
						// orientation, not Field_Refl_Out.
						if(Field_Out){
							double x4_iA = x3_r + beta_p * (state.Reflection_Coef.Imaginary() + extra) * Math.sin(state.theta1);
							double y4_iA = y3_r - beta_p * (state.Reflection_Coef.Imaginary() + extra) * Math.cos(state.theta1);
							if(ShowREF){
								MaestroG.drawLineThickB(g, x3_r, y3_r, x4_iA, y4_iA, ray_stroke, state.s3, state.s3, Color.red);
								MaestroG.drawLineThick(g, x4_iA, y4_iA, x4_iA - factor1*Math.cos(anglesup1i+Math.PI/2), y4_iA + factor1*Math.sin(anglesup1i+Math.PI/2), ray_stroke, Color.red);
								MaestroG.drawLineThick(g, x4_iA, y4_iA, x4_iA - factor1*Math.cos(angleinf1i+Math.PI/2), y4_iA + factor1*Math.sin(angleinf1i+Math.PI/2), ray_stroke, Color.red);
							}
						}
						else{
							double x4_iA = x3_r - beta_p * (state.Reflection_Coef.Imaginary() + extra) * Math.sin(state.theta1);
							double y4_iA = y3_r + beta_p * (state.Reflection_Coef.Imaginary() + extra) * Math.cos(state.theta1);
							if(ShowREF){
								MaestroG.drawLineThickB(g, x3_r, y3_r, x4_iA, y4_iA, ray_stroke, state.s3, state.s3, Color.red);
								MaestroG.drawLineThick(g, x4_iA, y4_iA, x4_iA - factor1*Math.cos(anglesup1i+Math.PI*3/2), y4_iA + factor1*Math.sin(anglesup1i+Math.PI*3/2), ray_stroke, Color.red);
								MaestroG.drawLineThick(g, x4_iA, y4_iA, x4_iA - factor1*Math.cos(angleinf1i+Math.PI*3/2), y4_iA + factor1*Math.sin(angleinf1i+Math.PI*3/2), ray_stroke, Color.red);
							}
						}
						// The H dot symbol is painted last, over the start of both component
						// arrows.
						MaestroG.fillCircleThick(g, x3_r, y3_r, diam_circle + state.s1, state.s2, coloreH);
						MaestroG.fillCircleThick(g, x3_r, y3_r, diam_circle - state.s1, state.s2, Color.white);
						MaestroG.fillCircleThick(g, x3_r, y3_r, state.s3, state.s4, coloreH);
						g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
						g.setColor(Color.blue);
						MaestroG.subscripterBsubsup2("H","//","r","",g,state.font16,(int)x3_r + sign_off/2, (int)y3_r - sign_off/2);
					}
				}
				else if(state.Reflection_Coef.Imaginary() == 0){
					// Field_Refl_Out false with a real coefficient: H is the cross and the E arrow
					// leaves x3_r along (sinθ1, -cosθ1), the side opposite to the out case.
					double x3_r = getSize().width/2 + (int)(radius_powernew * Math.cos(Math.PI - state.theta1));
					double y3_r = getSize().height/2 - (int)(radius_powernew * Math.sin(Math.PI - state.theta1));
					double x4_r = x3_r + beta_p * (state.Reflection_Coef.Magnitude() + extra) * Math.sin(state.theta1);
					double y4_r = y3_r - beta_p * (state.Reflection_Coef.Magnitude() + extra) * Math.cos(state.theta1);
					MaestroG.drawLineThick(g, x3_r, y3_r, x4_r, y4_r, zeta, coloreE);
					MaestroG.drawLineThick(g, x4_r, y4_r, x4_r - q2*Math.cos(anglesup1i+Math.PI*3/2), y4_r + q2*Math.sin(anglesup1i+Math.PI*3/2), zeta, coloreE);
					MaestroG.drawLineThick(g, x4_r, y4_r, x4_r - q2*Math.cos(angleinf1i+Math.PI*3/2), y4_r + q2*Math.sin(angleinf1i+Math.PI*3/2), zeta, coloreE);
					// The cross symbol is drawn after the arrow, so it covers the arrow's start.
					MaestroG.fillCircleThick(g, x3_r, y3_r, diam_circle, state.s2, Color.white);
					MaestroG.drawLineThick(g, x3_r - diam_circle/2, y3_r - diam_circle/2, x3_r + diam_circle/2, y3_r + diam_circle/2, state.s2, coloreH);
					MaestroG.drawLineThick(g, x3_r + diam_circle/2, y3_r - diam_circle/2, x3_r - diam_circle/2, y3_r + diam_circle/2, state.s2, coloreH);
					MaestroG.drawCircleThick(g, x3_r, y3_r, diam_circle, state.s2, coloreH);
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					g.setColor(coloreH);
					MaestroG.subscripterBsubsup2("H","//","r","",g,state.font16,(int)x3_r - sign_off, (int)y3_r + sign_off);
					g.setColor(coloreE);
					MaestroG.subscripterBsubsup2("E","//","r","",g,state.font16,
					 (int)(x4_r + Math.sin(state.theta1)*sign_off/2.0), (int)(y4_r - Math.cos(state.theta1)*sign_off/2.0));
				}
				else{
					// Complex coefficient with H into the page: the same legend and component
					// arrows as the out case, with the endpoint signs swapped.
					if(ShowREF && state.theta1_deg < 90){
						MaestroG.drawLineThickB(g, state.s20, state.s70, state.s60, state.s70, ray_stroke, state.s3, state.s3, Color.magenta.darker());
						g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
						MaestroG.subscripterBsubsup2("Re(E","//","r",")",g,state.font14,state.s65,state.s75);
						MaestroG.drawLineThickB(g, state.s20, state.s95, state.s60, state.s95, ray_stroke, state.s3, state.s3, Color.red);
						g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
						MaestroG.subscripterBsubsup2("Im(E","//","r",")",g,state.font14,state.s65,state.s100);
					}
					double x3_r = getSize().width/2 + (int)(radius_powernew * Math.cos(Math.PI - state.theta1));
					double y3_r = getSize().height/2 - (int)(radius_powernew * Math.sin(Math.PI - state.theta1));
					double factor;
					if(Math.abs(state.Reflection_Coef.Real()) > 1)
						factor = state.s15;
					else
						factor = state.s15 * Math.pow(Math.sin(Math.abs(state.Reflection_Coef.Real()) * Math.PI / 2), 0.5);
					// Here the negative real part takes the subtracting formula and 0 or above
					// takes the adding one, the reverse of the out case.
					if(state.Reflection_Coef.Real() < 0){
						double x4_rA = x3_r - beta_p * (state.Reflection_Coef.Real() + extra) * Math.sin(state.theta1);
						double y4_rA = y3_r + beta_p * (state.Reflection_Coef.Real() + extra) * Math.cos(state.theta1);
						if(ShowREF){
							MaestroG.drawLineThickB(g, x3_r, y3_r, x4_rA, y4_rA, ray_stroke, state.s3, state.s3, coloreE);
							MaestroG.drawLineThick(g, x4_rA, y4_rA, x4_rA - factor*Math.cos(anglesup1i+Math.PI*3/2), y4_rA + factor*Math.sin(anglesup1i+Math.PI*3/2), ray_stroke, coloreE);
							MaestroG.drawLineThick(g, x4_rA, y4_rA, x4_rA - factor*Math.cos(angleinf1i+Math.PI*3/2), y4_rA + factor*Math.sin(angleinf1i+Math.PI*3/2), ray_stroke, coloreE);
						}
					}
					else{
						double x4_rA = x3_r + beta_p * (state.Reflection_Coef.Real() + extra) * Math.sin(state.theta1);
						double y4_rA = y3_r - beta_p * (state.Reflection_Coef.Real() + extra) * Math.cos(state.theta1);
						if(ShowREF){
							MaestroG.drawLineThickB(g, x3_r, y3_r, x4_rA, y4_rA, ray_stroke, state.s3, state.s3, coloreE);
							MaestroG.drawLineThick(g, x4_rA, y4_rA, x4_rA - factor*Math.cos(anglesup1i+Math.PI*3/2), y4_rA + factor*Math.sin(anglesup1i+Math.PI*3/2), ray_stroke, coloreE);
							MaestroG.drawLineThick(g, x4_rA, y4_rA, x4_rA - factor*Math.cos(angleinf1i+Math.PI*3/2), y4_rA + factor*Math.sin(angleinf1i+Math.PI*3/2), ray_stroke, coloreE);
						}
					}
					double factor1;
					if(Math.abs(state.Reflection_Coef.Imaginary()) > 1)
						factor1 = state.s15;
					else
						factor1 = state.s15 * Math.pow(Math.sin(Math.abs(state.Reflection_Coef.Imaginary()) * Math.PI / 2), 0.5);
					// As in the out case, Field_Out chooses the side of the imaginary arrow.
					if(Field_Out){
						double x4_iA = x3_r + beta_p * (state.Reflection_Coef.Imaginary() + extra) * Math.sin(state.theta1);
						double y4_iA = y3_r - beta_p * (state.Reflection_Coef.Imaginary() + extra) * Math.cos(state.theta1);
						if(ShowREF){
							MaestroG.drawLineThickB(g, x3_r, y3_r, x4_iA, y4_iA, ray_stroke, state.s3, state.s3, Color.red);
							MaestroG.drawLineThick(g, x4_iA, y4_iA, x4_iA - factor1*Math.cos(anglesup1i+Math.PI/2), y4_iA + factor1*Math.sin(anglesup1i+Math.PI/2), ray_stroke, Color.red);
							MaestroG.drawLineThick(g, x4_iA, y4_iA, x4_iA - factor1*Math.cos(angleinf1i+Math.PI/2), y4_iA + factor1*Math.sin(angleinf1i+Math.PI/2), ray_stroke, Color.red);
						}
					}
					else{
						double x4_iA = x3_r - beta_p * (state.Reflection_Coef.Imaginary() + extra) * Math.sin(state.theta1);
						double y4_iA = y3_r + beta_p * (state.Reflection_Coef.Imaginary() + extra) * Math.cos(state.theta1);
						if(ShowREF){
							MaestroG.drawLineThickB(g, x3_r, y3_r, x4_iA, y4_iA, ray_stroke, state.s3, state.s3, Color.red);
							MaestroG.drawLineThick(g, x4_iA, y4_iA, x4_iA - factor1*Math.cos(anglesup1i+Math.PI*3/2), y4_iA + factor1*Math.sin(anglesup1i+Math.PI*3/2), ray_stroke, Color.red);
							MaestroG.drawLineThick(g, x4_iA, y4_iA, x4_iA - factor1*Math.cos(angleinf1i+Math.PI*3/2), y4_iA + factor1*Math.sin(angleinf1i+Math.PI*3/2), ray_stroke, Color.red);
						}
					}
					// The H cross is painted last, over the start of the component arrows.
					MaestroG.fillCircleThick(g, x3_r, y3_r, diam_circle, state.s2, Color.white);
					MaestroG.drawLineThick(g, x3_r - diam_circle/2, y3_r - diam_circle/2, x3_r + diam_circle/2, y3_r + diam_circle/2, state.s2, coloreH);
					MaestroG.drawLineThick(g, x3_r + diam_circle/2, y3_r - diam_circle/2, x3_r - diam_circle/2, y3_r + diam_circle/2, state.s2, coloreH);
					MaestroG.drawCircleThick(g, x3_r, y3_r, diam_circle, state.s2, coloreH);
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					g.setColor(coloreH);
					MaestroG.subscripterBsubsup2("H","//","r","",g,state.font16,(int)x3_r - sign_off, (int)y3_r + sign_off);
				}
			}
		}//end parallel
		else{	//polarization perpendicular
			/*****************************           TRANSMITTED           **********************************/
			if(state.Reflection_Coef.Imaginary() == 0){
				// Perpendicular polarization: H is the arrow in the plane, sized by
				// Transmission_CoefH and Reflection_CoefH, and E is the dot or cross.
				if(state.theta1_deg < 90.00){
					if(Field_Out){
						double x3_t = getSize().width/2 + (int)(radius_powernew * Math.cos(state.theta2));
						double y3_t = getSize().height/2 - (int)(radius_powernew * Math.sin(state.theta2));
						double x5_t = getSize().width/2 + (int)((radius+state.s10) * Math.cos(state.theta2));
						double y5_t = getSize().height/2 - (int)((radius+state.s10) * Math.sin(state.theta2)) - state.s1;
						// With Field_Out the transmitted H arrow leaves x3_t along (sinθ2, cosθ2),
						// at right angles to the transmitted ray; the E dot marks x3_t.
						double x4_t = x3_t + beta_p * (state.Transmission_CoefH.Magnitude() + extra) * Math.sin(state.theta2);
						double y4_t = y3_t + beta_p * (state.Transmission_CoefH.Magnitude() + extra) * Math.cos(state.theta2);
						MaestroG.drawLineThick(g, x3_t, y3_t, x4_t, y4_t, zeta, coloreH);
						MaestroG.drawLineThick(g, x4_t, y4_t, x4_t + q1*Math.cos(anglesup2t), y4_t - q1*Math.sin(anglesup2t), zeta, coloreH);
						MaestroG.drawLineThick(g, x4_t, y4_t, x4_t + q1*Math.cos(angleinf2t), y4_t - q1*Math.sin(angleinf2t), zeta, coloreH);
						MaestroG.fillCircleThick(g, x3_t, y3_t, diam_circle + state.s1, state.s2, coloreE);
						MaestroG.fillCircleThick(g, x3_t, y3_t, diam_circle - state.s1, state.s2, Color.white);
						MaestroG.fillCircleThick(g, x3_t, y3_t, state.s3, state.s4, coloreE);
						g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
						g.setColor(coloreE);
						// E label sign_off left of and half a sign_off above the symbol.
						MaestroG.subscripterBsubsup("E","\u22a5","t","",g,state.font16,(int)x3_t - sign_off, (int)y3_t - sign_off/2);
						g.setColor(Color.blue);
						MaestroG.subscripterBsubsup("H","\u22a5","t","",g,state.font16,
						 (int)(x4_t + Math.sin(Math.PI/2 - state.theta2)*sign_off/2.0), (int)(y4_t + Math.cos(Math.PI/2 - state.theta2)*sign_off));
					}
					else{
						// Without Field_Out the H arrow runs along (-sinθ2, -cosθ2) and E becomes
						// the cross.
						double x3_t = getSize().width/2 + (int)(radius_powernew * Math.cos(state.theta2));
						double y3_t = getSize().height/2 - (int)(radius_powernew * Math.sin(state.theta2));
						double x5_t = getSize().width/2 + (int)((radius+state.s10) * Math.cos(state.theta2));
						double y5_t = getSize().height/2 - (int)((radius+state.s10) * Math.sin(state.theta2)) - state.s1;
						// Tip at beta_p*(|Transmission_CoefH| + extra) from x3_t, with heads of
						// size q1.
						double x4_t = x3_t - beta_p * (state.Transmission_CoefH.Magnitude() + extra) * Math.sin(state.theta2);
						double y4_t = y3_t - beta_p * (state.Transmission_CoefH.Magnitude() + extra) * Math.cos(state.theta2);
						MaestroG.drawLineThick(g, x3_t, y3_t, x4_t, y4_t, zeta, coloreH);
						MaestroG.drawLineThick(g, x4_t, y4_t, x4_t - q1*Math.cos(anglesup2t), y4_t + q1*Math.sin(anglesup2t), zeta, coloreH);
						MaestroG.drawLineThick(g, x4_t, y4_t, x4_t - q1*Math.cos(angleinf2t), y4_t + q1*Math.sin(angleinf2t), zeta, coloreH);
						MaestroG.fillCircleThick(g, x3_t, y3_t, diam_circle, state.s2, Color.white);
						MaestroG.drawLineThick(g, x3_t - diam_circle/2, y3_t - diam_circle/2, x3_t + diam_circle/2, y3_t + diam_circle/2, state.s2, coloreE);
						MaestroG.drawLineThick(g, x3_t + diam_circle/2, y3_t - diam_circle/2, x3_t - diam_circle/2, y3_t + diam_circle/2, state.s2, coloreE);
						MaestroG.drawCircleThick(g, x3_t, y3_t, diam_circle, state.s2, coloreE);
						g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
						g.setColor(coloreE);
						MaestroG.subscripterBsubsup("E","\u22a5","t","",g,state.font16,(int)x3_t + sign_off/2, (int)y3_t + sign_off);
						g.setColor(coloreH);
						MaestroG.subscripterBsubsup("H","\u22a5","t","",g,state.font16,
						 (int)(x4_t - Math.sin(Math.PI/2 - state.theta2)*sign_off), (int)(y4_t + Math.cos(Math.PI/2 - state.theta2)*sign_off));
					}
				}
			}
			else if(state.theta1_deg < 90.00){
				// Legend for the complex transmitted H: blue for the real part and dark green for
				// the imaginary part, at the upper right.
				if(ShowTR && state.theta1_deg < 90){
					MaestroG.drawLineThickB(g, state.s400+state.s90, state.s70, state.s500+state.s30, state.s70, ray_stroke, state.s3, state.s3, Color.blue);
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					MaestroG.subscripterBsubsup("Re(H","\u22a5","t",")",g,state.font14,state.s500+state.s35,state.s75);
					MaestroG.drawLineThickB(g, state.s400+state.s90, state.s95, state.s500+state.s30, state.s95, ray_stroke, state.s3, state.s3, Color.green.darker());
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					MaestroG.subscripterBsubsup("Im(H","\u22a5","t",")",g,state.font14,state.s500+state.s35,state.s100);
				}
				// The complex transmitted H is shown at (x_fix, yy) on the interface, with its
				// horizontal offset from Transmission_CoefH and its vertical offset from cosθ1*(1
				// + Reflection_CoefH).
				if(Field_Out){
					double xx = getSize().width/2;
					double yy = getSize().height/2 - radius_powernew;
					double xscale_off = getSize().width/2 + (int)(radius * Math.cos(Math.PI/2));
					double yscale_off = getSize().height/2 - (int)(radius * Math.sin(Math.PI/2));
					// Here Field_Out adds the offsets, the reverse of the parallel complex case.
					Complex Cref1 = Complex.Multiply(Math.cos(state.theta1), Complex.Add(1.0, state.Reflection_CoefH));
					Complex Ctra1 = state.Transmission_CoefH;
					double y_real = yy + beta_p * Cref1.Real();
					double x_real = x_fix + beta_p * Ctra1.Real();
					//real components
					double factor;
					if(Math.abs(state.Transmission_CoefH.Real()) > 1)
						factor = state.s15;
					else
						factor = state.s15 * Math.pow(Math.sin(Math.abs(state.Transmission_CoefH.Real()) * Math.PI / 2), 0.5);
					if(ShowTR){
						// The real-arrow rotation is computed only when ShowTR will draw it: π +
						// atan(-Re T / Re Cref1).
						double angleref = Math.PI + Math.atan(beta_p * -Ctra1.Real()/(beta_p * Cref1.Real()));
						MaestroG.drawLineThickB(g, xx, yy, x_real, y_real, ray_stroke, state.s3, state.s3, coloreH);
						MaestroG.drawLineThick(g, x_real, y_real, x_real - factor*Math.sin(anglesup2t+angleref), y_real + factor*Math.cos(anglesup2t+angleref), ray_stroke, coloreH);
						MaestroG.drawLineThick(g, x_real, y_real, x_real - factor*Math.sin(angleinf2t+angleref), y_real + factor*Math.cos(angleinf2t+angleref), ray_stroke, coloreH);
					}
					//imaginary components
					double y_imag = yy + beta_p * Cref1.Imaginary();
					// The imaginary tip uses the same scaling, with the imaginary parts.
					double x_imag = x_fix + beta_p * Ctra1.Imaginary();
					double factor1;
					if(Math.abs(state.Transmission_CoefH.Imaginary()) > 1)
						factor1 = state.s15;
					else
						factor1 = state.s15 * Math.pow(Math.sin(Math.abs(state.Transmission_CoefH.Imaginary()) * Math.PI / 2), 0.5);
					double anglea = Math.atan(beta_p * -Ctra1.Imaginary()/(beta_p * Cref1.Imaginary()));
					if(ShowTR){
						MaestroG.drawLineThickB(g, xx, yy, x_imag, y_imag, ray_stroke, state.s3, state.s3, Color.GREEN.darker());
						MaestroG.drawLineThick(g, x_imag, y_imag, x_imag - factor1*Math.sin(anglesup2t+anglea), y_imag + factor1*Math.cos(anglesup2t+anglea), ray_stroke, Color.green.darker());
						MaestroG.drawLineThick(g, x_imag, y_imag, x_imag - factor1*Math.sin(angleinf2t+anglea), y_imag + factor1*Math.cos(angleinf2t+anglea), ray_stroke, Color.green.darker());
					}
					//draw E out
					MaestroG.fillCircleThick(g, xx, yy, diam_circle + state.s1, state.s2, coloreE);
					MaestroG.fillCircleThick(g, xx, yy, diam_circle - state.s1, state.s2, Color.white);
					MaestroG.fillCircleThick(g, xx, yy, state.s3, state.s4, coloreE);
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					g.setColor(coloreE);
					MaestroG.subscripterBsubsup("E","\u22a5","t","",g,state.font16,(int)xx + state.s5, (int)yy + state.s25);
				}
				else{
					// Into the page: the offsets are subtracted and the head signs flipped.
					double xx = getSize().width/2;
					double yy = getSize().height/2 - radius_powernew;
					double xscale_off = getSize().width/2 + (int)(radius * Math.cos(Math.PI/2));
					double yscale_off = getSize().height/2 - (int)(radius * Math.sin(Math.PI/2));
					Complex Cref1 = Complex.Multiply(Math.cos(state.theta1), Complex.Add(1.0, state.Reflection_CoefH));
					Complex Ctra1 = state.Transmission_CoefH;
					// A positive real part of cosθ1*(1 + Reflection_CoefH) moves this tip up and a
					// positive Re Transmission_CoefH moves it left.
					double y_real = yy - beta_p * Cref1.Real();
					double x_real = x_fix - beta_p * Ctra1.Real();
					double angleref = Math.PI + Math.atan(beta_p * -Ctra1.Real()/(beta_p * Cref1.Real()));
					//real components
					double factor;
					if(Math.abs(state.Transmission_CoefH.Real()) > 1)
						factor = state.s15;
					else
						factor = state.s15 * Math.pow(Math.sin(Math.abs(state.Transmission_CoefH.Real()) * Math.PI / 2), 0.5);
					if(ShowTR){
						MaestroG.drawLineThickB(g, xx, yy, x_real, y_real, ray_stroke, state.s3, state.s3, coloreH);
						MaestroG.drawLineThick(g, x_real, y_real, x_real + factor*Math.sin(anglesup2t+angleref), y_real - factor*Math.cos(anglesup2t+angleref), ray_stroke, coloreH);
						MaestroG.drawLineThick(g, x_real, y_real, x_real + factor*Math.sin(angleinf2t+angleref), y_real - factor*Math.cos(angleinf2t+angleref), ray_stroke, coloreH);
					}
					//imaginary components
					Complex Cref2 = Complex.Multiply(Math.cos(state.theta1), Complex.Add(1.0, state.Reflection_CoefH));
					Complex Ctra2 = state.Transmission_CoefH;
					double y_imag = yy - beta_p * Cref2.Imaginary();
					double x_imag = x_fix - beta_p * Ctra2.Imaginary();
					double anglea = Math.atan(beta_p * -Ctra2.Imaginary()/(beta_p * Cref2.Imaginary()));
					double factor1;
					if(Math.abs(state.Transmission_CoefH.Imaginary()) > 1)
						factor1 = state.s15;
					else
						factor1 = state.s15 * Math.pow(Math.sin(Math.abs(state.Transmission_CoefH.Imaginary()) * Math.PI / 2), 0.5);
					if(ShowTR){
						MaestroG.drawLineThickB(g, xx, yy, x_imag, y_imag, ray_stroke, state.s3, state.s3, Color.GREEN.darker());
						MaestroG.drawLineThick(g, x_imag, y_imag, x_imag + factor1*Math.sin(anglesup2t+anglea), y_imag - factor1*Math.cos(anglesup2t+anglea), ray_stroke, Color.green.darker());
						MaestroG.drawLineThick(g, x_imag, y_imag, x_imag + factor1*Math.sin(angleinf2t+anglea), y_imag - factor1*Math.cos(angleinf2t+anglea), ray_stroke, Color.green.darker());
					}
					//draw E in
					MaestroG.fillCircleThick(g, xx, yy, diam_circle, state.s2, Color.white);
					MaestroG.drawLineThick(g, xx - diam_circle/2, yy - diam_circle/2, xx + diam_circle/2, yy + diam_circle/2, state.s2, coloreE);
					MaestroG.drawLineThick(g, xx + diam_circle/2, yy - diam_circle/2, xx - diam_circle/2, yy + diam_circle/2, state.s2, coloreE);
					MaestroG.drawCircleThick(g, xx, yy, diam_circle, state.s2, coloreE);
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					g.setColor(coloreE);
					MaestroG.subscripterBsubsup("E","\u22a5","t","",g,state.font16,(int)xx + state.s5, (int)yy + state.s25);
				}
			}

			/*****************************           REFLECTED           **********************************/
			if(Field_Refl_Out){
				// Unlike the parallel branch, the perpendicular reflected fields have no Brewster
				// or wavelength test, and the Re/Im legend is drawn whenever ShowREF is set and θ1
				// < 90°, even when Reflection_CoefH is real.
				if(ShowREF && state.theta1_deg < 90){
					MaestroG.drawLineThickB(g, state.s20, state.s70, state.s60, state.s70, ray_stroke, state.s3, state.s3, Color.blue);
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					MaestroG.subscripterBsubsup("Re(H","\u22a5","r",")",g,state.font14,state.s65,state.s75);
					MaestroG.drawLineThickB(g, state.s20, state.s95, state.s60, state.s95, ray_stroke, state.s3, state.s3, Color.green.darker());
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					MaestroG.subscripterBsubsup("Im(H","\u22a5","r",")",g,state.font14,state.s65,state.s100);
				}
				// Base point of the reflected fields, radius_powernew out along the reflected
				// direction; the E symbol is drawn here last.
				double xcale_off = getSize().width/2 + (int)(radius_powernew * Math.cos(Math.PI - state.theta1));
				double yscale_off = getSize().height/2 - (int)(radius_powernew * Math.sin(Math.PI - state.theta1));
				// Real coefficient: sin(π-θ1) = sinθ1 and cos(π-θ1) = -cosθ1, so the H arrow goes
				// along (sinθ1, -cosθ1), at right angles to the reflected ray, with length
				// beta_p*(|Reflection_CoefH| + extra).
				if(state.Reflection_CoefH.Imaginary() == 0){
					double x4_r = xcale_off + beta_p * (state.Reflection_CoefH.Magnitude() + extra) * Math.sin(Math.PI - state.theta1);
					double y4_r = yscale_off + beta_p * (state.Reflection_CoefH.Magnitude() + extra) * Math.cos(Math.PI - state.theta1);
					MaestroG.drawLineThick(g, xcale_off, yscale_off, x4_r, y4_r, zeta, coloreH);
					MaestroG.drawLineThick(g, x4_r, y4_r, x4_r - q2*Math.cos(anglesup1i+Math.PI*3/2), y4_r + q2*Math.sin(anglesup1i+Math.PI*3/2), zeta, coloreH);
					MaestroG.drawLineThick(g, x4_r, y4_r, x4_r - q2*Math.cos(angleinf1i+Math.PI*3/2), y4_r + q2*Math.sin(angleinf1i+Math.PI*3/2), zeta, coloreH);
					g.setColor(coloreH);
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					MaestroG.subscripterBsubsup("H","\u22a5","r","",g,state.font16,
					 (int)(x4_r - Math.cos(state.theta1)*sign_off), (int)(y4_r - Math.sin(state.theta1)*sign_off/2.0));
				}
				else{
					// Complex coefficient: head sizes from |Re| and |Im| of Reflection_CoefH, each
					// clamped at s15 above 1.
					double factor;
					if(Math.abs(state.Reflection_CoefH.Real()) > 1)
						factor = state.s15;
					else
						factor = state.s15 * Math.pow(Math.sin(Math.abs(state.Reflection_CoefH.Real()) * Math.PI / 2), 0.5);
					// The sign of the real part picks the endpoint formula; the arrow is drawn
					// only with ShowREF.
					if(state.Reflection_CoefH.Real() >= 0){
						double x4_rA = xcale_off + beta_p * (state.Reflection_CoefH.Real() + extra) * Math.sin(state.theta1);
						double y4_rA = yscale_off - beta_p * (state.Reflection_CoefH.Real() + extra) * Math.cos(state.theta1);
						if(ShowREF){
							MaestroG.drawLineThickB(g, xcale_off, yscale_off, x4_rA, y4_rA, ray_stroke, state.s3, state.s3, coloreH);
							MaestroG.drawLineThick(g, x4_rA, y4_rA, x4_rA - factor*Math.cos(anglesup1i+Math.PI*3/2), y4_rA + factor*Math.sin(anglesup1i+Math.PI*3/2), ray_stroke, coloreH);
							MaestroG.drawLineThick(g, x4_rA, y4_rA, x4_rA - factor*Math.cos(angleinf1i+Math.PI*3/2), y4_rA + factor*Math.sin(angleinf1i+Math.PI*3/2), ray_stroke, coloreH);
						}
					}
					else{
						double x4_rA = xcale_off - beta_p * (state.Reflection_CoefH.Real() + extra) * Math.sin(state.theta1);
						double y4_rA = yscale_off + beta_p * (state.Reflection_CoefH.Real() + extra) * Math.cos(state.theta1);
						if(ShowREF){
							MaestroG.drawLineThickB(g, xcale_off, yscale_off, x4_rA, y4_rA, ray_stroke, state.s3, state.s3, coloreH);
							MaestroG.drawLineThick(g, x4_rA, y4_rA, x4_rA - factor*Math.cos(anglesup1i+Math.PI*3/2), y4_rA + factor*Math.sin(anglesup1i+Math.PI*3/2), ray_stroke, coloreH);
							MaestroG.drawLineThick(g, x4_rA, y4_rA, x4_rA - factor*Math.cos(angleinf1i+Math.PI*3/2), y4_rA + factor*Math.sin(angleinf1i+Math.PI*3/2), ray_stroke, coloreH);
						}
					}
					double factor1;
					if(Math.abs(state.Reflection_CoefH.Imaginary()) > 1)
						factor1 = state.s15;
					else
						factor1 = state.s15 * Math.pow(Math.sin(Math.abs(state.Reflection_CoefH.Imaginary()) * Math.PI / 2), 0.5);
					// Field_Out picks the side of the imaginary H arrow.
					if(Field_Out){
						double x4_iA = xcale_off - beta_p * (state.Reflection_CoefH.Imaginary() + extra) * Math.sin(state.theta1);
						double y4_iA = yscale_off + beta_p * (state.Reflection_CoefH.Imaginary() + extra) * Math.cos(state.theta1);
						if(ShowREF){
							MaestroG.drawLineThickB(g, xcale_off, yscale_off, x4_iA, y4_iA, ray_stroke, state.s3, state.s3, Color.GREEN.darker());
							MaestroG.drawLineThick(g, x4_iA, y4_iA, x4_iA - factor1*Math.cos(anglesup1i+Math.PI*3/2), y4_iA + factor1*Math.sin(anglesup1i+Math.PI*3/2), ray_stroke, Color.green.darker());
							MaestroG.drawLineThick(g, x4_iA, y4_iA, x4_iA - factor1*Math.cos(angleinf1i+Math.PI*3/2), y4_iA + factor1*Math.sin(angleinf1i+Math.PI*3/2), ray_stroke, Color.green.darker());
						}
					}
					else{
						double x4_iA = xcale_off + beta_p * (state.Reflection_CoefH.Imaginary() + extra) * Math.sin(state.theta1);
						double y4_iA = yscale_off - beta_p * (state.Reflection_CoefH.Imaginary() + extra) * Math.cos(state.theta1);
						if(ShowREF){
							MaestroG.drawLineThickB(g, xcale_off, yscale_off, x4_iA, y4_iA, ray_stroke, state.s3, state.s3, Color.green.darker());
							MaestroG.drawLineThick(g, x4_iA, y4_iA, x4_iA + factor1*Math.cos(anglesup1i+Math.PI*3/2), y4_iA - factor1*Math.sin(anglesup1i+Math.PI*3/2), ray_stroke, Color.green.darker());
							MaestroG.drawLineThick(g, x4_iA, y4_iA, x4_iA + factor1*Math.cos(angleinf1i+Math.PI*3/2), y4_iA - factor1*Math.sin(angleinf1i+Math.PI*3/2), ray_stroke, Color.green.darker());
						}
					}
				}
				//draw E out
				MaestroG.fillCircleThick(g, xcale_off, yscale_off, diam_circle + state.s1, state.s2, coloreE);
				// E out symbol at the reflected base point, drawn after any H arrows so it covers
				// their start.
				MaestroG.fillCircleThick(g, xcale_off, yscale_off, diam_circle - state.s1, state.s2, Color.white);
				MaestroG.fillCircleThick(g, xcale_off, yscale_off, state.s3, state.s4, coloreE);
				g.setColor(coloreE);
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				MaestroG.subscripterBsubsup("E","\u22a5","r","",g,state.font16,(int)xcale_off - sign_off, (int)yscale_off + sign_off);
			}
			else{
				// Reflected E into the page: the legend rule is the same, and the real-coefficient
				// H arrow flips to (-sinθ1, cosθ1).
				if(ShowREF && state.theta1_deg < 90){
					MaestroG.drawLineThickB(g, state.s20, state.s70, state.s60, state.s70, ray_stroke, state.s3, state.s3, Color.blue);
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					MaestroG.subscripterBsubsup("Re(H","\u22a5","r",")",g,state.font14,state.s65,state.s75);
					MaestroG.drawLineThickB(g, state.s20, state.s95, state.s60, state.s95, ray_stroke, state.s3, state.s3, Color.green.darker());
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					MaestroG.subscripterBsubsup("Im(H","\u22a5","r",")",g,state.font14,state.s65,state.s100);
				}
				// Same base point as in the out case.
				double xcale_off = getSize().width/2 + (int)(radius_powernew * Math.cos(Math.PI - state.theta1));
				double yscale_off = getSize().height/2 - (int)(radius_powernew * Math.sin(Math.PI - state.theta1));
				if(state.Reflection_CoefH.Imaginary() == 0){
					// Tip at beta_p*(|Reflection_CoefH| + extra) along (-sinθ1, cosθ1).
					double x4_r = xcale_off - beta_p * (state.Reflection_CoefH.Magnitude() + extra) * Math.sin(Math.PI - state.theta1);
					double y4_r = yscale_off - beta_p * (state.Reflection_CoefH.Magnitude() + extra) * Math.cos(Math.PI - state.theta1);
					MaestroG.drawLineThick(g, xcale_off, yscale_off, x4_r, y4_r, zeta, coloreH);
					MaestroG.drawLineThick(g, x4_r, y4_r, x4_r + q2*Math.cos(anglesup1i+Math.PI*3/2), y4_r - q2*Math.sin(anglesup1i+Math.PI*3/2), zeta, coloreH);
					MaestroG.drawLineThick(g, x4_r, y4_r, x4_r + q2*Math.cos(angleinf1i+Math.PI*3/2), y4_r - q2*Math.sin(angleinf1i+Math.PI*3/2), zeta, coloreH);
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					g.setColor(coloreH);
					MaestroG.subscripterBsubsup("H","\u22a5","r","",g,state.font16,
					 (int)(x4_r - Math.sin(state.theta1)*sign_off), (int)(y4_r + Math.cos(state.theta1)*sign_off));
				}
				else{
					double factor;
					if(Math.abs(state.Reflection_CoefH.Real()) > 1)
						factor = state.s15;
					else
						factor = state.s15 * Math.pow(Math.sin(Math.abs(state.Reflection_CoefH.Real()) * Math.PI / 2), 0.5);
					// Here a negative real part takes the adding formula, the reverse of the out
					// case.
					if(state.Reflection_CoefH.Real() < 0){
						double x4_rA = xcale_off + beta_p * (state.Reflection_CoefH.Real() + extra) * Math.sin(state.theta1);
						double y4_rA = yscale_off - beta_p * (state.Reflection_CoefH.Real() + extra) * Math.cos(state.theta1);
						if(ShowREF){
							MaestroG.drawLineThickB(g, xcale_off, yscale_off, x4_rA, y4_rA, ray_stroke, state.s3, state.s3, coloreH);
							MaestroG.drawLineThick(g, x4_rA, y4_rA, x4_rA + factor*Math.cos(anglesup1i+Math.PI*3/2), y4_rA - factor*Math.sin(anglesup1i+Math.PI*3/2), ray_stroke, coloreH);
							MaestroG.drawLineThick(g, x4_rA, y4_rA, x4_rA + factor*Math.cos(angleinf1i+Math.PI*3/2), y4_rA - factor*Math.sin(angleinf1i+Math.PI*3/2), ray_stroke, coloreH);
						}
					}
					else{
						double x4_rA = xcale_off - beta_p * (state.Reflection_CoefH.Real() + extra) * Math.sin(state.theta1);
						double y4_rA = yscale_off + beta_p * (state.Reflection_CoefH.Real() + extra) * Math.cos(state.theta1);
						if(ShowREF){
							MaestroG.drawLineThickB(g, xcale_off, yscale_off, x4_rA, y4_rA, ray_stroke, state.s3, state.s3, coloreH);
							MaestroG.drawLineThick(g, x4_rA, y4_rA, x4_rA + factor*Math.cos(anglesup1i+Math.PI*3/2), y4_rA - factor*Math.sin(anglesup1i+Math.PI*3/2), ray_stroke, coloreH);
							MaestroG.drawLineThick(g, x4_rA, y4_rA, x4_rA + factor*Math.cos(angleinf1i+Math.PI*3/2), y4_rA - factor*Math.sin(angleinf1i+Math.PI*3/2), ray_stroke, coloreH);
						}
					}
					double factor1;
					if(Math.abs(state.Reflection_CoefH.Imaginary()) > 1)
						factor1 = state.s15;
					else
						factor1 = state.s15 * Math.pow(Math.sin(Math.abs(state.Reflection_CoefH.Imaginary()) * Math.PI / 2), 0.5);
					// Field_Out again picks the side of the imaginary arrow, with the formulas
					// swapped relative to the out case.
					if(Field_Out){
						double x4_iA = xcale_off - beta_p * (state.Reflection_CoefH.Imaginary() + extra) * Math.sin(state.theta1);
						double y4_iA = yscale_off + beta_p * (state.Reflection_CoefH.Imaginary() + extra) * Math.cos(state.theta1);
						if(ShowREF){
							MaestroG.drawLineThickB(g, xcale_off, yscale_off, x4_iA, y4_iA, ray_stroke, state.s3, state.s3, Color.green.darker());
							MaestroG.drawLineThick(g, x4_iA, y4_iA, x4_iA - factor1*Math.cos(anglesup1i+Math.PI*3/2), y4_iA + factor1*Math.sin(anglesup1i+Math.PI*3/2), ray_stroke, Color.green.darker());
							MaestroG.drawLineThick(g, x4_iA, y4_iA, x4_iA - factor1*Math.cos(angleinf1i+Math.PI*3/2), y4_iA + factor1*Math.sin(angleinf1i+Math.PI*3/2), ray_stroke, Color.green.darker());
						}
					}
					else{
						double x4_iA = xcale_off + beta_p * (state.Reflection_CoefH.Imaginary() + extra) * Math.sin(state.theta1);
						double y4_iA = yscale_off - beta_p * (state.Reflection_CoefH.Imaginary() + extra) * Math.cos(state.theta1);
						if(ShowREF){
							MaestroG.drawLineThickB(g, xcale_off, yscale_off, x4_iA, y4_iA, ray_stroke, state.s3, state.s3, Color.green.darker());
							MaestroG.drawLineThick(g, x4_iA, y4_iA, x4_iA + factor1*Math.cos(anglesup1i+Math.PI*3/2), y4_iA - factor1*Math.sin(anglesup1i+Math.PI*3/2), ray_stroke, Color.green.darker());
							MaestroG.drawLineThick(g, x4_iA, y4_iA, x4_iA + factor1*Math.cos(angleinf1i+Math.PI*3/2), y4_iA - factor1*Math.sin(angleinf1i+Math.PI*3/2), ray_stroke, Color.green.darker());
						}
					}
				}
				//draw E in
				MaestroG.fillCircleThick(g, xcale_off, yscale_off, diam_circle, state.s2, Color.white);
				// E cross at the reflected base point, drawn over the start of the H arrows.
				MaestroG.drawLineThick(g, xcale_off - diam_circle/2, yscale_off - diam_circle/2, xcale_off + diam_circle/2, yscale_off + diam_circle/2, state.s2, coloreE);
				MaestroG.drawLineThick(g, xcale_off + diam_circle/2, yscale_off - diam_circle/2, xcale_off - diam_circle/2, yscale_off + diam_circle/2, state.s2, coloreE);
				MaestroG.drawCircleThick(g, xcale_off, yscale_off, diam_circle, state.s2, coloreE);
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g.setColor(coloreE);
				MaestroG.subscripterBsubsup("E","\u22a5","r","",g,state.font16,(int)xcale_off + sign_off/2, (int)yscale_off - sign_off/2);
			}
		}//end perpendicular
	}//end drawRefTrans2

	//draw the transmitted and reflected power flow
	private void drawScaleRefTrans2(Graphics g, Color colore, int s){
		// power_stroke (s6) matches the incident bar in drawWaves2. radius_powernew is the value
		// that drawWaves2 and drawRefTrans2 left earlier in the same drawCanvas pass.
		int power_stroke = state.s6;
		((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		//x_fix, y_fix correspond always to the coordinate origin of the system
		double x_fix = getSize().width/2;		
		double y_fix = getSize().height/2;

		//power transmitted
		double x_powsup = getSize().width/2 + (int)(radius_powernew * Math.cos(state.theta2)*(1-state.Reflection_Coef.Magnitude() * state.Reflection_Coef.Magnitude()));
		// Transmitted bar length is radius_powernew*(1 - |Reflection_Coef|²): a magnitude of 0.5
		// gives 0.75, about 63 of 85 px, and a magnitude of 1 shrinks it to the origin.
		double y_powsup = getSize().height/2 - (int)(radius_powernew * Math.sin(state.theta2)*(1-state.Reflection_Coef.Magnitude() * state.Reflection_Coef.Magnitude()));
		double x_powinf = getSize().width/2 + (int)(radius_powernew * Math.cos(state.theta2));
		double y_powinf = getSize().height/2 - (int)(radius_powernew * Math.sin(state.theta2));

		// The full-length green bar is drawn first, and only for θ1 below 90°; the scaled bar in
		// colore goes over it, so green shows only beyond the scaled bar's end.
		if (state.theta1_deg <90.00)
			MaestroG.drawLineThick(g, x_fix, y_fix, x_powinf, y_powinf, power_stroke, Color.green);
		MaestroG.drawLineThick(g, x_fix, y_fix, x_powsup, y_powsup, power_stroke, colore);

		//power reflected
		double x_fix_r = getSize().width/2;
		double y_fix_r = getSize().height/2;
		// Reflected bar scaled by |Reflection_Coef|²: a magnitude of 0.5 gives a quarter, about 21
		// of 85 px, over a green bar of full length.
		double x_powsup_r = getSize().width/2 + (int)(radius_powernew * Math.cos(Math.PI-state.theta1)*state.Reflection_Coef.Magnitude() * state.Reflection_Coef.Magnitude());
		double y_powsup_r = getSize().height/2 - (int)(radius_powernew * Math.sin(Math.PI-state.theta1)*state.Reflection_Coef.Magnitude() * state.Reflection_Coef.Magnitude());
		double x_powinf_r = getSize().width/2 + (int)(radius_powernew * Math.cos(Math.PI-state.theta1));
		double y_powinf_r = getSize().height/2 - (int)(radius_powernew * Math.sin(Math.PI-state.theta1));
		
		// For θ1 up to 3° both reflected bars move up s2 pixels, mirroring the s2 downward shift
		// of the incident bar in drawWaves2.
		if (state.theta1 > 3*Math.PI/180) {	// 3 degrees
			MaestroG.drawLineThick(g, x_fix_r, y_fix_r, x_powinf_r, y_powinf_r, power_stroke, Color.green);
			MaestroG.drawLineThick(g, x_fix_r, y_fix_r, x_powsup_r, y_powsup_r, power_stroke, colore);
		}	
		else{	//keep the arrows apart from the incident one
			MaestroG.drawLineThick(g, x_fix_r, y_fix_r-state.s2, x_powinf_r, y_powinf_r-state.s2, power_stroke, Color.green);
			MaestroG.drawLineThick(g, x_fix_r, y_fix_r-state.s2, x_powsup_r, y_powsup_r-state.s2, power_stroke, colore);
		}
	}//end drawScaleRefTrans2
    
    /**
     * Forwards straight to paint, so a repaint request goes through the off-screen image like any
     * other paint.
     */
    public void update(Graphics g){
	    paint(g);
    }
	
    //handlers for mouse events: Hide/Show Power Flow
    public void mouseClicked(MouseEvent evt){
        // Any click flips the power-flow overlay; drawCanvas, drawLabels, drawWaves2 and
        // drawRefTrans2 read the new IsFocusOn during the repaint.
        if(IsFocusOn){
                IsFocusOn = false;
                repaint();
        } else {
                IsFocusOn = true;
                repaint();
        }
    }
    
    public void mouseEntered(MouseEvent evt){
        // Shows the click hint from drawLabels while the pointer is over the canvas.
        IsPrintOn = true;
        repaint();
    }
    
    public void mouseExited(MouseEvent evt){
        // Hides the hint again when the pointer leaves.
        IsPrintOn = false;
        repaint();
    }

    /**
     * Press and release need no handling; the toggle happens in mouseClicked.
     */
    public void mousePressed(MouseEvent evt){
    }
    
    public void mouseReleased(MouseEvent evt){
    }
	
}  //end class ObliqueCanvas
