/*
 * Shows, as text rows over a small circle symbol, the field expressions for a plane wave meeting
 * an interface at an oblique angle. It covers the incident, reflected and transmitted waves, for
 * parallel (TM) or perpendicular (TE) polarization. paint keeps an offscreen image the size of the
 * canvas, and drawGraph redraws the whole panel into it on every paint before the image is copied
 * to the screen. Every value is read from the shared Oblique_State, rounded to six decimals
 * through MaestroA.rounder, and laid out by the MaestroG text and shape helpers. Below the
 * total-reflection angle the coefficients are printed as real numbers; at or above it they are
 * printed as complex values.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

class ObliqueOutputCanvasC extends Canvas{

	/**
	 * Shared model for the panel: angles, impedances, permittivities, permeabilities, reflection
	 * and transmission coefficients and layout sizes. drawGraph only reads it, so fresh values
	 * show up at the next repaint.
	 */
	Oblique_State state;

	/**
	 * Fixed fonts held by the class; drawGraph builds its own fonts from the sizes in state
	 * instead.
	 */
	private static final Font normalfont =  new Font("Sanserif",Font.PLAIN,11);
	private static final Font normalfont2 = new Font("Sanserif",Font.PLAIN,12);
	private static final Font subfont = new Font("Sanserif",Font.PLAIN,10);
	private static final Font titlefont= new Font("Sanserif",Font.BOLD,16);
	private static final Font symbfont = new Font("Serif",Font.PLAIN,13);
	
	/**
	 * Offscreen image the panel is drawn into; replaced whenever the canvas size no longer matches
	 * it.
	 */
	private Image im;
	/**
	 * Graphics of im, kept across paints so later redraws reuse the same buffer; it is reassigned
	 * together with im.
	 */
	private Graphics buf;

	
    public ObliqueOutputCanvasC(Oblique_State inState){
	state = inState;
    }
    
    public void paint(Graphics g){
	// The buffer is created at the first paint with the canvas size at that moment, and made again
	// at the new size when the canvas has been resized.
	if (im == null || im.getWidth(null) != getSize().width || im.getHeight(null) != getSize().height) {
	    // if we don't have an image of this size, we need to make one
	    im = createImage(getSize().width, getSize().height);
	    // The new Graphics is tied to the new image, so buf must be reassigned here or drawGraph
	    // would keep drawing into the old, wrongly sized buffer.
	    buf = im.getGraphics();
		// draw into the image when we make it
	    drawGraph(buf);
	} else {
	    // after that we can just draw into the existing image
	    drawGraph(buf);
	}
	// The finished buffer is copied in one call at the origin, which avoids the flicker of drawing
	// the rows straight onto the screen.
	g.drawImage(im, 0,0,null);
    }
    /**
     * AWT's default update clears the canvas before calling paint; going straight to paint skips
     * that clear, because the buffer already covers the whole canvas.
     */
    public void update(Graphics g){
	paint(g);
    }

    /**
     * Draws the whole panel into g, which paint passes as the offscreen buffer's Graphics. The
     * cast to Graphics2D below throws ClassCastException for a Graphics that is not a Graphics2D.
     * index is the running baseline y: it starts at state.s20 and moves down by fontHeight4 after
     * each row, plus 5 extra pixels between sections.
     */
    public void drawGraph(Graphics g){
    	// Fonts are rebuilt on each call from state.font11 and state.font12, so a size change in
    	// state takes effect at the next repaint.
    	Font currentFont = new Font("Sanserif",Font.PLAIN,state.font11);
    	Font currentFont2 = new Font("Sanserif",Font.PLAIN,state.font12);
    	// Number of decimals passed to every MaestroA.rounder call in the text rows.
    	int precision = 6;
    	// Layout values from state: dispsize is a gap, fourth is the left x of the text rows, and
    	// firstmatrixoff is the x of the polarization heading.
    	int dispsize = state.s5;
    	int fourth = state.s10;
    	int firstmatrixoff = state.s35;

       int index = state.s20;
       
       // The buffer is reused between paints, so the old contents must be wiped before the rows
       // are drawn again.
       g.clearRect(0, 0, getSize().width, getSize().height);
	
	// symbolHeight sizes the field rows and fontHeight sizes the bold section titles, both passed
	// on to the MaestroG helpers.
	int symbolHeight = state.font11;
    int fontHeight = state.font12;
    // get a Graphics2d
	Graphics2D g2 = (Graphics2D) g;

	// turn on anti-aliasing
	g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
	                    RenderingHints.VALUE_ANTIALIAS_ON);
	
	// The polarization heading is drawn in the larger font; the field rows use currentFont, which
	// is set after the heading.
	g.setFont(currentFont2);
	g.getFontMetrics();
	// Row pitch is s14 + s4; for instance, with s14 = 14 and s4 = 4 each row would sit 18 pixels
	// below the previous one.
	int fontHeight3 = state.s14;
	int fontHeight4 = fontHeight3 + state.s4;
	
	// circX is the size handed to the circle helpers, and each cross arm reaches circX/2 from the
	// centre. Both centres work out to s5 + s10 in x, so the cross and dot symbols sit in the same
	// place.
	double circX = state.s6;
	double firstincircle = fourth + state.s5;
	double incircleY = index + fontHeight3;
	double incircleX = dispsize + fourth;
	double firstincircleY = index + fontHeight3;
	
	// Skips past the circle symbol so the heading baseline sits below it.
	index = index + fontHeight3 + dispsize;
	
    // TM case: the rows are written in terms of H0 along y, with E components in x and z.
    if (state.isPolarizationParallel){
       g.setColor(Color.blue);
       g.drawString("Parallel Polarization ( TM )", firstmatrixoff, index);
       index = index + fontHeight4;
       g.setFont(currentFont);
       g.getFontMetrics();

      // Each coefficient is rounded to `precision` decimals, and the H coefficients are also kept
      // as negated copies. The negated copies serve the cross case, where the incident field is
      // printed as "- H0" along y, so the reflected and transmitted terms flip sign with it.
      double Reflection1P = MaestroA.rounder(Complex.Real(state.Reflection_CoefH),precision);
	  double Reflection2P =MaestroA.rounder(Complex.Imaginary(state.Reflection_CoefH),precision);
	  // The rounded real and imaginary parts are put back into a Complex so the total-reflection
	  // branch can print them by string concatenation.
	  Complex Reflection = new Complex(Reflection1P, Reflection2P);
			
	  double Reflection1NP = MaestroA.rounder(( -1.0)*Complex.Real(state.Reflection_CoefH),precision);
	  double Reflection2NP =MaestroA.rounder(( -1.0)*Complex.Imaginary(state.Reflection_CoefH),precision);
	  Complex NReflection = new Complex(Reflection1NP, Reflection2NP);

	  double Transmission1P = MaestroA.rounder(Complex.Real(state.Transmission_CoefH),precision);
	  double Transmission2P =MaestroA.rounder(Complex.Imaginary(state.Transmission_CoefH),precision);
	  Complex Transmission = new Complex(Transmission1P, Transmission2P);
			
	  double Transmission1NP = MaestroA.rounder(( -1.0)*Complex.Real(state.Transmission_CoefH),precision);
	  double Transmission2NP =MaestroA.rounder(( -1.0)*Complex.Imaginary(state.Transmission_CoefH),precision);
	  Complex TransmissionN = new Complex(Transmission1NP, Transmission2NP);
	
	  // The E reflection coefficient, used only in the total-reflection branch to build the
	  // reflected E components as complex values.
	  double Reflection_E1 = MaestroA.rounder(Complex.Real(state.Reflection_Coef),precision);
	  double Reflection_E2 =MaestroA.rounder(Complex.Imaginary(state.Reflection_Coef),precision);
	  Complex Reflection_E = new Complex(Reflection_E1, Reflection_E2);
			
       // IsVectorIn: circle with a cross, otherwise circle with a dot
       if (state.IsVectorIn){
       	
       	// circle background, drawn as a thick line
       	MaestroG.fillCircleThick(g, incircleX, (incircleY ), circX, 2, Color.white);
                  
       	// the cross, drawn as thick lines
       	MaestroG.drawLineThick(g, (incircleX-circX/2), (incircleY - circX/2), (incircleX+circX/2), (incircleY + circX/2), 2, Color.blue);
       	// Second diagonal of the cross, from the upper right to the lower left.
       	MaestroG.drawLineThick(g, (incircleX+circX/2), (incircleY - circX/2), (incircleX-circX/2), (incircleY + circX/2), 2, Color.blue);
       
       	// circle outline, drawn as a thick line
       	MaestroG.drawCircleThick(g, incircleX, (incircleY ), circX, 2, Color.blue);
       	
       	// turn on anti-aliasing
       	g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
       			RenderingHints.VALUE_ANTIALIAS_ON);

        	// Section titles are drawn through subsubsubBOLD with only the first text argument
        	// filled in.
        	g.setColor(Color.red.darker());
        	MaestroG.subsubsubBOLD("Incident Wave","", "", "", "", "", "", g, fontHeight, fourth, index);
        	index = index + fontHeight4;
        	g.setColor(Color.blue);
        
        	// Cross case: the incident H is printed as -H0 along y, so the incident E components
        	// below carry the opposite signs of the dot case.
        	MaestroG.subsubsubUn3("", "H", "y", " = - H","0", " y", "^", "  [ A /m ]",g, symbolHeight, fourth, index);
        	index = index + fontHeight4;
        	g.setColor(Color.magenta.darker());
        
        	// E_x = -Re(η1)·cos θ1 times H0, using only the real part of the impedance. For
        	// example, Re(η1) = 377 and θ1 = 0.5 rad gives cos θ1 = 0.877583 and prints
        	// -330.848626.
        	MaestroG.subsubsubUn3("", "E", "x", " = " 
          				+ MaestroA.rounder((-1.0)*Complex.Real(state.wave_impedance1)*Math.cos(state.theta1),
          				precision) 
			  			+ " H", "0", " x", "^", "  [ V/m ]",g, symbolHeight, fourth, index);
        	index = index + fontHeight4;  
        	MaestroG.subsubsubUn3("", "E", "z", " = " + MaestroA.rounder(Complex.Real(state.wave_impedance1)*Math.sin(state.theta1),precision) + " H", "0", " z", "^", "  [ V/m ]",g, symbolHeight, fourth, index);
				      
        	// The extra 5 pixels separate the incident section from the reflected section.
        	index = index + fontHeight4 + 5;
        	g.setColor(Color.red.darker());
        	MaestroG.subsubsubBOLD("Reflected Wave","", "", "", "", "", "", g, fontHeight, fourth, index);
        	index = index + fontHeight4;
        	g.setColor(Color.blue);
		
		// totalR_angle is in degrees and theta1 in radians; for example, 41.8 degrees becomes
		// 0.72955 rad. The test is strict, so an angle exactly at the limit takes the complex
		// branch.
		if (state.theta1<(state.totalR_angle*Math.PI)/180){
			// Below the limit only the real part of the negated H coefficient is shown.
			MaestroG.subsubsubUn3("", "H", "y", " = " + MaestroA.rounder(Reflection1NP,precision) + " H","0", " y", "^", "  [ A /m ]",g, symbolHeight, fourth, index);
		} else {
			MaestroG.subsubsubUn3("", "H", "y", " = ( " + NReflection + " ) H","0", " y", "^", "  [ A /m ]",g, symbolHeight, fourth, index);
		}
		index = index + fontHeight4;
		g.setColor(Color.magenta.darker());
		if (state.theta1<(state.totalR_angle*Math.PI)/180){
			// Reflected E_x = Re(η1)·cos θ1·Re(Γ_H); the z row that follows uses sin θ1 in place
			// of cos θ1.
			MaestroG.subsubsubUn3("", "E", "x", " = " 
						+ MaestroA.rounder(Complex.Real(state.wave_impedance1)*Math.cos(state.theta1)*MaestroA.rounder(Reflection1P,
					   6),
					   precision) 
					   + " H", "0", " x", "^", "  [ V/m ]",g, symbolHeight, fourth, index);
			index = index + fontHeight4;  
			MaestroG.subsubsubUn3("", "E", "z", " = " 
						+ MaestroA.rounder(Complex.Real(state.wave_impedance1)*Math.sin(state.theta1)*MaestroA.rounder(Reflection1P,
					   6),
					   precision) 
					   + " H", "0", " z", "^", "  [ V/m ]",g, symbolHeight, fourth, index);
		} else {
			// At or above the limit the reflected E parts are complex: cos θ1 (or sin θ1) times
			// the E reflection coefficient times the full complex η1.
			Complex NZpx = Complex.Multiply(Complex.Multiply(Math.cos(state.theta1),Reflection_E),state.wave_impedance1);
			Complex NZpz = Complex.Multiply(Complex.Multiply(Math.sin(state.theta1),Reflection_E),state.wave_impedance1);
			
			// display x component
					String pxstring;
					// The printed value is the negation of NZpx, so the j sign is flipped from the
					// sign of the imaginary part. For example, NZpx = 0.3 + j0.4 prints "-0.3 - j
					// 0.4".
					if (NZpx.Imaginary() >= 0){
						pxstring = (String.valueOf(MaestroA.rounder((-1.0)*NZpx.Real(),precision)) + " - j " + String.valueOf(MaestroA.rounder(Math.abs(NZpx.Imaginary()),precision)));
					} else {
						pxstring = (String.valueOf(MaestroA.rounder((-1.0)*NZpx.Real(),precision)) + " + j " + String.valueOf(MaestroA.rounder(Math.abs(NZpx.Imaginary()),precision)));
					}
					MaestroG.subsubsubUn3("", "E", "x", " = ( " + pxstring + " ) H", "0", " x", "^", "  [ V/m ]",g, symbolHeight, fourth, index);
					index = index + fontHeight4;  
					// display z component
					String pzstring;
					// Same negation and sign flip as the x row, applied to the z product.
					if (NZpz.Imaginary() >= 0){
						pzstring = (String.valueOf(MaestroA.rounder((-1.0)*NZpz.Real(),precision)) + " - j " + String.valueOf(MaestroA.rounder(Math.abs(NZpz.Imaginary()),precision)));
					} else {
						pzstring = (String.valueOf(MaestroA.rounder((-1.0)*NZpz.Real(),precision)) + " + j " + String.valueOf(MaestroA.rounder(Math.abs(NZpz.Imaginary()),precision)));
					}
					MaestroG.subsubsubUn3("", "E", "z", " = ( " + pzstring + " ) H", "0", " z", "^", "  [ V/m ]",g, symbolHeight, fourth, index);
		}
	    		
        	// Only a normal row gap comes before the transmitted section in this branch, unlike
        	// the 5 extra pixels after the incident section.
        	index = index + fontHeight4;
        	g.setColor(Color.red.darker());
        	MaestroG.subsubsubBOLD("Transmitted Wave","", "", "", "", "", "", g, fontHeight, fourth, index);
		index = index + fontHeight4;
        	g.setColor(Color.blue);
			   	
	   if (state.theta1<(state.totalR_angle*Math.PI)/180){
			// Transmission1NP is already rounded, so it is concatenated directly.
			MaestroG.subsubsubUn3("", "H", "y", " = " + Transmission1NP + " H","0", " y", "^", "  [ A /m ]",g, symbolHeight, fourth, index);
		} else {
			MaestroG.subsubsubUn3("", "H", "y", " = ( " + TransmissionN + " ) H","0", " y", "^", "  [ A /m ]",g, symbolHeight, fourth, index);
		}
	  	index = index + fontHeight4;
		g.setColor(Color.magenta.darker());
		if (state.theta1<(state.totalR_angle*Math.PI)/180){
			// Transmitted E_x = -Re(η2)·cos θ2·Re(T_H), using medium 2's impedance and angle.
			MaestroG.subsubsubUn3("", "E", "x", " = " 
					+ MaestroA.rounder((-1.0)*Complex.Real(state.wave_impedance2)*Math.cos(state.theta2)*MaestroA.rounder(Transmission1P,
					6),
					precision)
					+ " H", "0", " x", "^",
					"  [ V/m ]",g, symbolHeight, fourth, index);
			// The z row is drawn one row lower by passing index+fontHeight4 rather than advancing
			// index, since no row follows it.
			MaestroG.subsubsubUn3("", "E", "z", " = " 
					+ MaestroA.rounder(Complex.Real(state.wave_impedance2)*Math.sin(state.theta2)*MaestroA.rounder(Transmission1P,
					6),
					precision)
					+ " H", "0", " z", "^",
					"  [ V/m ]",g, symbolHeight, fourth, (index+fontHeight4));
		} else {		
			// NReal is the x sum of incident and reflected E, Re(η1)·cos θ1 plus cos θ1·Γ_E·η1,
			// negated to match the -H0 incident of the cross case.
			Complex NReal = Complex.Multiply((-1.0),Complex.Add(MaestroA.rounder((Complex.Real(state.wave_impedance1)*Math.cos(state.theta1)),precision),Complex.Multiply(Complex.Multiply(Math.cos(state.theta1),Reflection_E),state.wave_impedance1)));
			// NImag is the z difference Re(η1)·sin θ1 minus sin θ1·Γ_E·η1, scaled by
			// epsilon_r1/epsilon_r2 so the z part carried into medium 2 follows the permittivity
			// ratio.
			Complex NImag = Complex.Multiply(Complex.Subtract(MaestroA.rounder((Complex.Real(state.wave_impedance1)*Math.sin(state.theta1)),precision),Complex.Multiply(Complex.Multiply(Math.sin(state.theta1),Reflection_E),state.wave_impedance1)),state.epsilon_r1/state.epsilon_r2);
			Complex NTotalReal = Complex.Add(NImag,NReal);
				
			// imag_real_T holds the printed form of NReal for the transmitted E_x row.
			String imag_real_T;
				
			if (NImag.Imaginary() >= 0){
				imag_real_T =(String.valueOf(MaestroA.rounder(NReal.Real(),precision)) +" + j " + String.valueOf(MaestroA.rounder(Math.abs(NReal.Imaginary()), precision)));
			} else {
				imag_real_T =( String.valueOf(MaestroA.rounder(NReal.Real(),precision)) +" - j " + String.valueOf(MaestroA.rounder(Math.abs(NReal.Imaginary()), precision)));		
			}	
				
			MaestroG.subsubsubUn3("", "E", "x", " = ( " + imag_real_T + " ) H", "0", " x", "^", 
				"  [ V/m ]",g, symbolHeight, fourth, index);
			
			index = index + fontHeight4;
						
			// Z2realstring holds the printed form of NImag for the transmitted E_z row.
			String Z2realstring;
			if (NImag.Imaginary() >= 0){
				// At θ1 of exactly 90 degrees a fixed zero string is shown instead of the computed
				// value.
				if (state.theta1_deg==90){
					Z2realstring = "0.0 + j 0.0";
				} else {
					Z2realstring =( String.valueOf(MaestroA.rounder(NImag.Real(),precision)) +" + j " + String.valueOf(MaestroA.rounder(Math.abs(NImag.Imaginary()), precision)));
				}
			} else {
				if (state.theta1_deg==90){
					Z2realstring = "0.0 + j 0.0";
				} else {
					Z2realstring =( String.valueOf(MaestroA.rounder(NImag.Real(),precision)) +" - j " + String.valueOf(MaestroA.rounder(Math.abs(NImag.Imaginary()), precision)));		
				}
			}	
			
			// This is the last row of the TM cross layout, so index is not advanced after it.
			MaestroG.subsubsubUn3("", "E", "z", " = ( " + Z2realstring + " ) H", "0", " z", "^", 
				"  [ V/m ]",g, symbolHeight, fourth, index); 	
		}
       	     			      	
      }
      else {
       	// circle background, drawn as a thick line
       	MaestroG.fillCircleThick(g, firstincircle, firstincircleY, circX, 2, Color.white);
       	// dot and circle outline, drawn as thick lines
       	MaestroG.drawCircleThick(g, firstincircle, firstincircleY, 1.0, 2, Color.blue);
       	// The first circle in this group has size 1.0 and forms the centre dot; this one is the
       	// full outline of size circX.
       	MaestroG.drawCircleThick(g, firstincircle, firstincircleY, circX, 2, Color.blue);
       	
       	// turn on anti-aliasing
       	g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
       			RenderingHints.VALUE_ANTIALIAS_ON);

        	// Dot case: the incident H is +H0 along y, so the signs are mirrored against the cross
        	// case above.
        	g.setColor(Color.red.darker());
        	MaestroG.subsubsubBOLD("Incident Wave","", "", "", "", "", "", g, fontHeight, fourth, index);
        	index = index + fontHeight4;
        	g.setColor(Color.blue);
        
        	MaestroG.subsubsubUn3("", "H", "y", " = H","0", " y", "^", "  [ A /m ]",g, symbolHeight, fourth, index);
        	index = index + fontHeight4;
        	g.setColor(Color.magenta.darker());
        
        	// Incident E_x = +Re(η1)·cos θ1 and E_z = -Re(η1)·sin θ1, the reverse of the cross
        	// case.
        	MaestroG.subsubsubUn3("", "E", "x", " = " 
          				+ MaestroA.rounder(Complex.Real(state.wave_impedance1)*Math.cos(state.theta1),
          				precision) 
			  			+ " H", "0", " x", "^", "  [ V/m ]",g, symbolHeight, fourth, index);
        	index = index + fontHeight4;  
        	MaestroG.subsubsubUn3("", "E", "z", " = " + MaestroA.rounder((-1.0)*Complex.Real(state.wave_impedance1)*Math.sin(state.theta1),precision) + " H", "0", " z", "^", "  [ V/m ]",g, symbolHeight, fourth, index);
				      
        	index = index + fontHeight4 + 5;
        	g.setColor(Color.red.darker());
        	MaestroG.subsubsubBOLD("Reflected Wave","", "", "", "", "", "", g, fontHeight, fourth, index);
        	index = index + fontHeight4;
        	g.setColor(Color.blue);
		
		if (state.theta1<(state.totalR_angle*Math.PI)/180){
			// Below the limit, the real part of the un-negated H coefficient is printed.
			MaestroG.subsubsubUn3("", "H", "y", " = " + MaestroA.rounder(Reflection1P,precision) + " H","0", " y", "^", "  [ A /m ]",g, symbolHeight, fourth, index);
		} else {
			MaestroG.subsubsubUn3("", "H", "y", " = ( " + Reflection + " ) H","0", " y", "^", "  [ A /m ]",g, symbolHeight, fourth, index);
		}
		index = index + fontHeight4;
		g.setColor(Color.magenta.darker());
		if (state.theta1<(state.totalR_angle*Math.PI)/180){
			// Reflected E_x and E_z both use -Re(η1) times the trig factor times Re(Γ_H).
			MaestroG.subsubsubUn3("", "E", "x", " = " 
						+ MaestroA.rounder((-1.0)*Complex.Real(state.wave_impedance1)*Math.cos(state.theta1)*MaestroA.rounder(Reflection1P,
					   6),
					   precision) 
					   + " H", "0", " x", "^", "  [ V/m ]",g, symbolHeight, fourth, index);
			index = index + fontHeight4;  
			MaestroG.subsubsubUn3("", "E", "z", " = " 
						+ MaestroA.rounder((-1.0)*Complex.Real(state.wave_impedance1)*Math.sin(state.theta1)*MaestroA.rounder(Reflection1P,
					   6),
					   precision) 
					   + " H", "0", " z", "^", "  [ V/m ]",g, symbolHeight, fourth, index);
		} else {
			// The same complex products as in the cross case, but printed without negation.
			Complex NZpx = Complex.Multiply(Complex.Multiply(Math.cos(state.theta1),Reflection_E),state.wave_impedance1);
			Complex NZpz = Complex.Multiply(Complex.Multiply(Math.sin(state.theta1),Reflection_E),state.wave_impedance1);
			
			// display x component
					String pxstring;
					// The j sign follows the imaginary part directly. For example, NZpx = 0.3 -
					// j0.4 prints "0.3 - j 0.4".
					if (NZpx.Imaginary() >= 0){
						pxstring = (String.valueOf(MaestroA.rounder(NZpx.Real(),precision)) + " + j " + String.valueOf(MaestroA.rounder(Math.abs(NZpx.Imaginary()),precision)));
					} else {
						pxstring = (String.valueOf(MaestroA.rounder(NZpx.Real(),precision)) + " - j " + String.valueOf(MaestroA.rounder(Math.abs(NZpx.Imaginary()),precision)));
					}
					MaestroG.subsubsubUn3("", "E", "x", " = ( " + pxstring + " ) H", "0", " x", "^", "  [ V/m ]",g, symbolHeight, fourth, index);
					index = index + fontHeight4;  
					// display z component
					String pzstring;
					if (NZpz.Imaginary() >= 0){
						pzstring = (String.valueOf(MaestroA.rounder(NZpz.Real(),precision)) + " + j " + String.valueOf(MaestroA.rounder(Math.abs(NZpz.Imaginary()),precision)));
					} else {
						pzstring = (String.valueOf(MaestroA.rounder(NZpz.Real(),precision)) + " - j " + String.valueOf(MaestroA.rounder(Math.abs(NZpz.Imaginary()),precision)));
					}
					MaestroG.subsubsubUn3("", "E", "z", " = ( " + pzstring + " ) H", "0", " z", "^", "  [ V/m ]",g, symbolHeight, fourth, index);
		}
	    		
        	index = index + fontHeight4;
        	g.setColor(Color.red.darker());
        	MaestroG.subsubsubBOLD("Transmitted Wave","", "", "", "", "", "", g, fontHeight, fourth, index);
		index = index + fontHeight4;
        	g.setColor(Color.blue);
			   	
	   if (state.theta1<(state.totalR_angle*Math.PI)/180){
			// Real part of the un-negated transmission coefficient for the dot case.
			MaestroG.subsubsubUn3("", "H", "y", " = " + MaestroA.rounder(Transmission1P,precision) + " H","0", " y", "^", "  [ A /m ]",g, symbolHeight, fourth, index);
		} else {
			MaestroG.subsubsubUn3("", "H", "y", " = ( " + Transmission + " ) H","0", " y", "^", "  [ A /m ]",g, symbolHeight, fourth, index);
		}
	  	index = index + fontHeight4;
		g.setColor(Color.magenta.darker());
		if (state.theta1<(state.totalR_angle*Math.PI)/180){
			// Transmitted E_x = +Re(η2)·cos θ2·Re(T_H), and the E_z row uses -Re(η2)·sin θ2,
			// mirroring the cross case.
			MaestroG.subsubsubUn3("", "E", "x", " = " 
					+ MaestroA.rounder(Complex.Real(state.wave_impedance2)*Math.cos(state.theta2)*MaestroA.rounder(Transmission1P,
					6),
					precision)
					+ " H", "0", " x", "^",
					"  [ V/m ]",g, symbolHeight, fourth, index);
			// Drawn one row lower without moving index, because it is the final row.
			MaestroG.subsubsubUn3("", "E", "z", " = " 
					+ MaestroA.rounder((-1.0)*Complex.Real(state.wave_impedance2)*Math.sin(state.theta2)*MaestroA.rounder(Transmission1P,
					6),
					precision)
					+ " H", "0", " z", "^",
					"  [ V/m ]",g, symbolHeight, fourth, (index+fontHeight4));
		} else {		
			// Dot-case transmitted x sum: incident plus reflected E, not negated.
			Complex NReal = Complex.Add(MaestroA.rounder((Complex.Real(state.wave_impedance1)*Math.cos(state.theta1)),6),Complex.Multiply(Complex.Multiply(Math.cos(state.theta1),Reflection_E),state.wave_impedance1));
			// Dot-case transmitted z part: the negated difference, scaled by the permittivity
			// ratio.
			Complex NImag = Complex.Multiply((-1.0),Complex.Multiply(Complex.Subtract(MaestroA.rounder((Complex.Real(state.wave_impedance1)*Math.sin(state.theta1)),6),Complex.Multiply(Complex.Multiply(Math.sin(state.theta1),Reflection_E),state.wave_impedance1)),state.epsilon_r1/state.epsilon_r2));
			Complex NTotalReal = Complex.Add(NImag,NReal);
				
			String imag_real_T;
				
			if (NImag.Imaginary() >= 0){
				imag_real_T =(String.valueOf(MaestroA.rounder(NReal.Real(),precision)) +" + j " + String.valueOf(MaestroA.rounder(Math.abs(NReal.Imaginary()), precision)));
			} else {
				imag_real_T =( String.valueOf(MaestroA.rounder(NReal.Real(),precision)) +" - j " + String.valueOf(MaestroA.rounder(Math.abs(NReal.Imaginary()), precision)));		
			}	
				
			MaestroG.subsubsubUn3("", "E", "x", " = ( " + imag_real_T + " ) H", "0", " x", "^", 
				"  [ V/m ]",g, symbolHeight, fourth, index);
			
			index = index + fontHeight4;
						
			String Z2realstring;
			if (NImag.Imaginary() >= 0){
				if (state.theta1_deg==90){
					Z2realstring = "0.0 + j 0.0";
				} else {
					Z2realstring =( String.valueOf(MaestroA.rounder(NImag.Real(),precision)) +" + j " + String.valueOf(MaestroA.rounder(Math.abs(NImag.Imaginary()), precision)));
				}
			} else {
				if (state.theta1_deg==90){
					Z2realstring = "0.0 + j 0.0";
				} else {
					Z2realstring =( String.valueOf(MaestroA.rounder(NImag.Real(),precision)) +" - j " + String.valueOf(MaestroA.rounder(Math.abs(NImag.Imaginary()), precision)));		
				}
			}	
			
			MaestroG.subsubsubUn3("", "E", "z", " = ( " + Z2realstring + " ) H", "0", " z", "^", 
				"  [ V/m ]",g, symbolHeight, fourth, index); 	
		}
      }
    } else { 	    	

       // TE case: the rows are written in terms of E0 along y, with H components in x and z.
       g.setColor(Color.magenta.darker());

       g.drawString("Perpendicular Polarization ( TE )", firstmatrixoff, index);
       index = index + fontHeight4;
       g.setFont(currentFont);
       g.getFontMetrics();

      
		// TE coefficients rounded to six places. The negated copies serve the cross case, where
		// the incident E is -E0.
		double Reflectionnum1 = MaestroA.rounder(Complex.Real(state.Reflection_Coef), precision);
		double Reflectionnum2 = MaestroA.rounder(Complex.Imaginary(state.Reflection_Coef), precision);
	
		Complex Reflectioncoeff = new Complex(Reflectionnum1, Reflectionnum2);
		
		// Negated reflection coefficient, shown in the cross-case reflected E_y row.
		double RefNum1 = MaestroA.rounder((-1)*Complex.Real(state.Reflection_Coef), precision);
		double RefNum2 = MaestroA.rounder((-1)*Complex.Imaginary(state.Reflection_Coef), precision);
		
		Complex ReflectcoeffN = new Complex(RefNum1, RefNum2);
		
		double TranNum1 = MaestroA.rounder(Complex.Real(state.Transmission_Coef), precision);
		double TranNum2 = MaestroA.rounder(Complex.Imaginary(state.Transmission_Coef), precision);
	
		Complex Transmissioncoeff = new Complex(TranNum1, TranNum2);
		
		// Negated transmission coefficient, shown in the cross-case transmitted E_y row.
		double TranNum1N = MaestroA.rounder((-1)*Complex.Real(state.Transmission_Coef), precision);
		double TranNum2N = MaestroA.rounder((-1)*Complex.Imaginary(state.Transmission_Coef), precision);
				
		Complex TransmissioncoeffN = new Complex(TranNum1N, TranNum2N);

		// The H reflection coefficient, used in the total-reflection branches to build the complex
		// H components.
		double Reflectnum1 = MaestroA.rounder(Complex.Real(state.Reflection_CoefH),precision);
	    double Reflectnum2 =MaestroA.rounder(Complex.Imaginary(state.Reflection_CoefH),precision);
	   	Complex reflectcoeff = new Complex(Reflectnum1, Reflectnum2);
				
	// IsVectorIn: circle with a cross, otherwise circle with a dot
      if (state.IsVectorIn){
      	
      		// circle background, drawn as a thick line
       		MaestroG.fillCircleThick(g,incircleX,(incircleY),circX,2,Color.white);
                  
       		// the cross, drawn as thick lines
       		MaestroG.drawLineThick(g,(incircleX-circX/2), (incircleY - circX/2),(incircleX+circX/2), (incircleY + circX/2), 2, Color.magenta.darker());
       		// Second diagonal of the TE cross, drawn in the TE colour.
       		MaestroG.drawLineThick(g,(incircleX+circX/2), (incircleY - circX/2),(incircleX-circX/2), (incircleY + circX/2), 2, Color.magenta.darker());
       
       		// circle outline, drawn as a thick line
       		MaestroG.drawCircleThick(g,incircleX,(incircleY),circX, 2, Color.magenta.darker());
       	   	
    	  	// turn on anti-aliasing
	    	g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
			    	RenderingHints.VALUE_ANTIALIAS_ON); 		
	       
        	g.setColor(Color.black);
        	
   		// This colour replaces the black set just before it, so only red is used for the title.
   		g.setColor(Color.red.darker());
        	MaestroG.subsubsubBOLD("Incident Wave","", "", "", "", "", "", g, fontHeight, fourth, index);
        	index = index + fontHeight4;
        	g.setColor(Color.magenta.darker());
        	// Cross case: the incident E is -E0 along y.
        	MaestroG.subsubsubUn3("", "E", "y", " = - E","0", " y", "^", "  [ V/m ]",g, symbolHeight, fourth, index);
        	index = index + fontHeight4;  
        	g.setColor(Color.blue);
		
			// Incident H_x = cos θ1/Re(η1) times E0. For example, Re(η1) = 377 and θ1 = 0 gives
			// 0.002653.
			MaestroG.subsubsubUn3("", "H", "x", " = " + MaestroA.rounder(((1.0)/Complex.Real(state.wave_impedance1))*Math.cos(state.theta1),precision) + " E", "0", " x", "^", "  [ A /m ]",g, symbolHeight, fourth, index);
			index = index + fontHeight4;  
			MaestroG.subsubsubUn3("", "H", "z", " = " + MaestroA.rounder(((-1.0)/Complex.Real(state.wave_impedance1))*Math.sin(state.theta1),precision) + " E", "0", " z", "^", "  [ A /m ]",g, symbolHeight, fourth, index);
		      
        	index = index + fontHeight4 + 5;
        	g.setColor(Color.red.darker());
        	MaestroG.subsubsubBOLD("Reflected Wave","", "", "", "", "", "", g, fontHeight, fourth, index);
        	index = index + fontHeight4;
        	g.setColor(Color.magenta.darker());
		// Same degree-to-radian threshold as in the TM case.
		if (state.theta1<(state.totalR_angle*Math.PI)/180){
			MaestroG.subsubsubUn3("", "E", "y", " = " + RefNum1 + " E", "0", " y", "^", "  [ V/m ]",g, symbolHeight, fourth, index);
		} else {
			MaestroG.subsubsubUn3("", "E", "y", " = ( " + ReflectcoeffN + " ) E", "0", " y", "^", "  [ V/m ]",g, symbolHeight, fourth, index);
		}
		index = index + fontHeight4;
		g.setColor(Color.blue);   		
		if (state.theta1<(state.totalR_angle*Math.PI)/180){
			// Reflected H_x = -cos θ1/Re(η1)·Re(Γ); the z row uses sin θ1 with the same sign.
			MaestroG.subsubsubUn3("", "H", "x", " = " 
					+ MaestroA.rounder((-1.0)/Complex.Real(state.wave_impedance1)*Math.cos(state.theta1)*MaestroA.rounder(Reflectionnum1,
					6),					precision)
					+ " E", "0", " x", "^",
					"  [ A /m ]",g, symbolHeight, fourth, index);
					// index advances only between the x and z rows here; the next section adds its
					// own gap.
					index = index + fontHeight4;  
			MaestroG.subsubsubUn3("", "H", "z", " = "
					+ MaestroA.rounder((-1.0)/Complex.Real(state.wave_impedance1)*Math.sin(state.theta1)*MaestroA.rounder(Reflectionnum1,
					6),
					precision)
					+ " E", "0", " z", "^",
					"  [ A /m ]",g, symbolHeight, fourth, index);
		} else {
			// Complex H parts: the trig factor times the H reflection coefficient, divided by the
			// full complex η1.
			Complex NZpx = Complex.Divide(Complex.Multiply(Math.cos(state.theta1),reflectcoeff),state.wave_impedance1);
			Complex NZpz = Complex.Divide(Complex.Multiply(Math.sin(state.theta1),reflectcoeff),state.wave_impedance1);
			
			// display x component
				String Zpxstring;
				if (NZpx.Imaginary() >= 0){
					Zpxstring = (String.valueOf(MaestroA.rounder(NZpx.Real(),precision)) + " + j " + String.valueOf(MaestroA.rounder(Math.abs(NZpx.Imaginary()),precision)));
				} else {
					Zpxstring = (String.valueOf(MaestroA.rounder(NZpx.Real(),precision)) + " - j " + String.valueOf(MaestroA.rounder(Math.abs(NZpx.Imaginary()),precision)));
				}
				MaestroG.subsubsubUn3("", "H", "x", " = ( " + Zpxstring + " ) E", "0", " x", "^", "  [ A /m ]",g, symbolHeight, fourth, index);
				index = index + fontHeight4;  
				// display z component
				String Zpzstring;
				if (NZpz.Imaginary() >= 0){
					Zpzstring = (String.valueOf(MaestroA.rounder(NZpz.Real(),precision)) + " + j " + String.valueOf(MaestroA.rounder(Math.abs(NZpz.Imaginary()),precision)));
				} else {
					Zpzstring = (String.valueOf(MaestroA.rounder(NZpz.Real(),precision)) + " - j " + String.valueOf(MaestroA.rounder(Math.abs(NZpz.Imaginary()),precision)));
				}
				MaestroG.subsubsubUn3("", "H", "z", " = ( " + Zpzstring + " ) E", "0", " z", "^", "  [ A /m ]",g, symbolHeight, fourth, index);

		}
	
        // A normal row plus 5 extra pixels moves past the reflected H_z row.
        index = index + fontHeight4 + 5;
      	g.setColor(Color.red.darker());
      	MaestroG.subsubsubBOLD("Transmitted Wave","", "", "", "", "", "", g, fontHeight, fourth, index);
		index = index + fontHeight4;
      	g.setColor(Color.magenta.darker());						
		// Below the limit only the real part of the negated transmission coefficient is shown.
		if (state.theta1<(state.totalR_angle*Math.PI)/180){
			MaestroG.subsubsubUn3("", "E", "y", " = " + TranNum1N + " E", "0", " y", "^", "  [ V/m ]",g, symbolHeight, fourth, index);
		} else {
			MaestroG.subsubsubUn3("", "E", "y", " = ( " + TransmissioncoeffN + " ) E",
			  "0", " y", "^", "  [ V/m ]",g, symbolHeight, fourth, index);		
		}
		
	  	index = index + fontHeight4;
		g.setColor(Color.blue);
		if (state.theta1<(state.totalR_angle*Math.PI)/180){
			// Transmitted H_x = cos θ2/Re(η2)·Re(T) and H_z = -sin θ2/Re(η2)·Re(T), using medium
			// 2's impedance and angle.
			MaestroG.subsubsubUn3("", "H", "x", " = " 
					+ MaestroA.rounder(((1.0)/Complex.Real(state.wave_impedance2))*Math.cos(state.theta2)*MaestroA.rounder(TranNum1,
					6),
					precision)
					+ " E", "0", " x", "^",
					"  [ A /m ]",g, symbolHeight, fourth, index);
			// Drawn one row lower without advancing index, since it closes the layout.
			MaestroG.subsubsubUn3("", "H", "z", " = " 
					+ MaestroA.rounder(((-1.0)/Complex.Real(state.wave_impedance2))*Math.sin(state.theta2)*MaestroA.rounder(TranNum1,
					6),
					precision)
					+ " E", "0", " z", "^",
					"  [ A /m ]",g, symbolHeight, fourth, (index+fontHeight4));
		} else {
			// xportion is the x sum of the incident cos θ1/Re(η1), rounded to six places, and the
			// complex reflected term.
			Complex xportion = Complex.Add(MaestroA.rounder((Math.cos(state.theta1)/Complex.Real(state.wave_impedance1)),6),
			Complex.Divide(Complex.Multiply(Math.cos(state.theta1),reflectcoeff),state.wave_impedance1));
			
			// zportion is the matching z difference: incident sin θ1/Re(η1) minus the reflected
			// term.
			Complex zportion = Complex.Subtract(MaestroA.rounder((Math.sin(state.theta1)/Complex.Real(state.wave_impedance1)),6),
			Complex.Divide(Complex.Multiply(Math.sin(state.theta1),reflectcoeff),state.wave_impedance1));
			
			// The z part is scaled by mu_r1/mu_r2 and negated for the cross case.
			Complex Relativeaccount = Complex.Multiply((-1.0),Complex.Multiply(zportion,(state.mu_r1/state.mu_r2)));
			
			String X_real_string;
			if (Relativeaccount.Imaginary() >= 0){
				X_real_string = (String.valueOf(MaestroA.rounder(xportion.Real(), precision)) + 
					  		  " + j " + String.valueOf(MaestroA.rounder(Math.abs(xportion.Imaginary()), precision)));		
			} else {
				X_real_string = (String.valueOf(MaestroA.rounder(xportion.Real(), precision)) +
					  		  " - j " + String.valueOf(MaestroA.rounder(Math.abs(xportion.Imaginary()), precision)));
			}
			   	
			// The x row prints xportion as it is.
			MaestroG.subsubsubUn3("", "H", "x", " = ( " + X_real_string + " ) E", "0", " x", "^", 
			    				  "  [ A /m ]",g, symbolHeight, fourth, index);
	
			index = index + fontHeight4;
			
			String Z_imag_string;
			if (Relativeaccount.Imaginary() >= 0){
				Z_imag_string = (String.valueOf(MaestroA.rounder(Relativeaccount.Real(), precision)) + 
					  		  " + j " + String.valueOf(MaestroA.rounder(Math.abs(Relativeaccount.Imaginary()), precision)));
			} else {
				Z_imag_string = (String.valueOf(MaestroA.rounder(Relativeaccount.Real(), precision)) + 
					  		  " - j " + String.valueOf(MaestroA.rounder(Math.abs(Relativeaccount.Imaginary()), precision)));		
			}
				    			
			// The last TE cross-case row, so index is not advanced afterward.
			MaestroG.subsubsubUn3("", "H", "z", " = ( " + Z_imag_string + " ) E", "0", " z", "^", 
			    				  "  [ A /m ]",g, symbolHeight, fourth, index);
		}
      	}
     //INPUT wave is not vector
      
      else {
	  		// circle background, drawn as a thick line
		   	MaestroG.fillCircleThick(g,firstincircle,firstincircleY,circX,2,Color.white);
          
   			// dot and circle outline, drawn as thick lines
		   	MaestroG.drawCircleThick(g,firstincircle,firstincircleY,1.0,2, Color.magenta.darker());
		   	// The first circle in this group has size 1.0 and forms the centre dot; this one is
		   	// the full outline.
		   	MaestroG.drawCircleThick(g,firstincircle,firstincircleY,circX, 2, Color.magenta.darker());
          
		   	g.setColor(Color.magenta.darker());
			
		   	// turn on anti-aliasing
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					    		RenderingHints.VALUE_ANTIALIAS_ON);
			
			
			g.setColor(Color.red.darker());
        	MaestroG.subsubsubBOLD("Incident Wave","", "", "", "", "", "", g, fontHeight, fourth, index);
        	index = index + fontHeight4;
        	g.setColor(Color.magenta.darker());
        	// Dot case: the incident E is +E0 along y.
        	MaestroG.subsubsubUn3("", "E", "y", " = E","0", " y", "^", "  [ V/m ]",g, symbolHeight, fourth, index);
        	index = index + fontHeight4;  
        	g.setColor(Color.blue);
						
			// Incident H_x = -cos θ1/Re(η1) and H_z = +sin θ1/Re(η1), the reverse of the cross
			// case.
			MaestroG.subsubsubUn3("", "H", "x", " = " + MaestroA.rounder((-1.0/Complex.Real(state.wave_impedance1))*Math.cos(state.theta1),precision) + " E", "0", " x", "^", "  [ A /m ]",g, symbolHeight, fourth, index);
			index = index + fontHeight4;  
			MaestroG.subsubsubUn3("", "H", "z", " = " + MaestroA.rounder((1.0/Complex.Real(state.wave_impedance1))*Math.sin(state.theta1),precision) + " E", "0", " z", "^", "  [ A /m ]",g, symbolHeight, fourth, index);

        	index = index + fontHeight4 + 5;
        	g.setColor(Color.red.darker());
        	MaestroG.subsubsubBOLD("Reflected Wave","", "", "", "", "", "", g, fontHeight, fourth, index);
        	index = index + fontHeight4;
        	g.setColor(Color.magenta.darker());	
			if (state.theta1<(state.totalR_angle*Math.PI)/180){
				// Below the limit, the real part of the un-negated reflection coefficient is
				// printed.
				MaestroG.subsubsubUn3("", "E", "y", " = " + MaestroA.rounder(Reflectionnum1,precision) + " E", "0", " y", "^", "  [ V/m ]",g, symbolHeight, fourth, index);
			} else {
				MaestroG.subsubsubUn3("", "E", "y", " = ( " + Reflectioncoeff+ " ) E", "0", " y", "^", "  [ V/m ]",g, symbolHeight, fourth, index);
				
		}
		index = index + fontHeight4;
						
       	g.setColor(Color.blue);
		if (state.theta1<(state.totalR_angle*Math.PI)/180){
			// Reflected H_x and H_z both use +1/Re(η1) times the trig factor times Re(Γ).
			MaestroG.subsubsubUn3("", "H", "x", " = " 
					+ MaestroA.rounder(((1.0)/Complex.Real(state.wave_impedance1))*Math.cos(state.theta1)*MaestroA.rounder(Reflectionnum1,
					6),
					precision)
					+ " E", "0", " x", "^",
					"  [ A /m ]",g, symbolHeight, fourth, index);
					// Moves down one row between the reflected x and z rows.
					index = index + fontHeight4;  
			MaestroG.subsubsubUn3("", "H", "z", " = " 
					+ MaestroA.rounder(((1.0)/Complex.Real(state.wave_impedance1))*Math.sin(state.theta1)*MaestroA.rounder(Reflectionnum1,
					6),
					precision)
					+ " E", "0", " z", "^",
					"  [ A /m ]",g, symbolHeight, fourth, index);
		} else {
			// Complex H parts computed as in the cross case.
			Complex NZpx = Complex.Divide(Complex.Multiply(Math.cos(state.theta1),reflectcoeff),state.wave_impedance1);

			Complex NZpz = Complex.Divide(Complex.Multiply(Math.sin(state.theta1),reflectcoeff),state.wave_impedance1);
			
				// display x component
				String Zpxstring;
				if (NZpx.Imaginary() >= 0){
					// Printed negated, so the j sign is flipped: an imaginary part of 0.2 prints
					// as "- j 0.2".
					Zpxstring = (String.valueOf(MaestroA.rounder((-1.0)*NZpx.Real(),precision)) + " - j " + String.valueOf(MaestroA.rounder(Math.abs(NZpx.Imaginary()),precision)));
				} else {
					Zpxstring = (String.valueOf(MaestroA.rounder((-1.0)*NZpx.Real(),precision)) + " + j " + String.valueOf(MaestroA.rounder(Math.abs(NZpx.Imaginary()),precision)));
				}
				MaestroG.subsubsubUn3("", "H", "x", " = ( " + Zpxstring + " ) E", "0", " x", "^", "  [ A /m ]",g, symbolHeight, fourth, index);
				index = index + fontHeight4;  
				// display z component
				String Zpzstring;
				if (NZpz.Imaginary() >= 0){
					Zpzstring = (String.valueOf(MaestroA.rounder((-1.0)*NZpz.Real(),precision)) + " - j " + String.valueOf(MaestroA.rounder(Math.abs(NZpz.Imaginary()),precision)));
				} else {
					Zpzstring = (String.valueOf(MaestroA.rounder((-1.0)*NZpz.Real(),precision)) + " + j " + String.valueOf(MaestroA.rounder(Math.abs(NZpz.Imaginary()),precision)));
				}
				MaestroG.subsubsubUn3("", "H", "z", " = ( " + Zpzstring + " ) E", "0", " z", "^", "  [ A /m ]",g, symbolHeight, fourth, index);

		}
	      	
	         // Row gap plus 5 pixels before the transmitted section.
	         index = index + fontHeight4 +5;
	      	g.setColor(Color.red.darker());
	      	MaestroG.subsubsubBOLD("Transmitted Wave","", "", "", "", "", "", g, fontHeight, fourth, index);
		index = index + fontHeight4;
	      	g.setColor(Color.magenta.darker());						
      		if (state.theta1<(state.totalR_angle*Math.PI)/180){
			// Real part of the un-negated transmission coefficient for the dot case.
			MaestroG.subsubsubUn3("", "E", "y", " = " + MaestroA.rounder(TranNum1,precision) + " E", "0", " y", "^", "  [ V/m ]",g, symbolHeight, fourth, index);
		} else {
			MaestroG.subsubsubUn3("", "E", "y", " = ( " + Transmissioncoeff + " ) E", "0", " y", "^", "  [ V/m ]",g, symbolHeight, fourth, index);		
		}
						 
	  	index = index + fontHeight4;
		g.setColor(Color.blue);
		if (state.theta1<(state.totalR_angle*Math.PI)/180){
			// Transmitted H_x = -cos θ2/Re(η2)·Re(T) and H_z = +sin θ2/Re(η2)·Re(T), mirroring the
			// cross case.
			MaestroG.subsubsubUn3("", "H", "x", " = " 
					+ MaestroA.rounder(((-1.0)/Complex.Real(state.wave_impedance2))*Math.cos(state.theta2)*MaestroA.rounder(TranNum1,
					6),
					precision)
					+ " E", "0", " x", "^",
					"  [ A /m ]",g, symbolHeight, fourth, index);
			// Placed one row below without advancing index, because it is the final row.
			MaestroG.subsubsubUn3("", "H", "z", " = " 
					+ MaestroA.rounder(((1.0)/Complex.Real(state.wave_impedance2))*Math.sin(state.theta2)*MaestroA.rounder(TranNum1,
					6),
					precision)
					+ " E", "0", " z", "^",
					"  [ A /m ]",g, symbolHeight, fourth, (index+fontHeight4));
		} else {
			// Same x sum as the cross case, built from the incident and reflected terms.
			Complex xportion = Complex.Add(MaestroA.rounder(Math.cos(state.theta1)/Complex.Real(state.wave_impedance1),6),
			Complex.Divide(Complex.Multiply(Math.cos(state.theta1),reflectcoeff),state.wave_impedance1));
			
			// The x part is negated for the dot case.
			Complex T_real = Complex.Multiply(-1.0,xportion);
			
			Complex zportion = Complex.Subtract(MaestroA.rounder(Math.sin(state.theta1)/Complex.Real(state.wave_impedance1),6),
			Complex.Divide(Complex.Multiply(Math.sin(state.theta1),reflectcoeff),state.wave_impedance1));
			
			// The z part is scaled by mu_r1/mu_r2 without negation, the opposite of the cross
			// case.
			Complex T_imag = Complex.Multiply(zportion,(state.mu_r1/state.mu_r2));
			
			String TResult1;
			if (T_imag.Imaginary() >= 0){
				TResult1 = (String.valueOf(MaestroA.rounder(T_real.Real(), precision)) + 
					  		" + j " + String.valueOf(MaestroA.rounder(Math.abs(T_real.Imaginary()), precision)));
			} else {
				TResult1 = (String.valueOf(MaestroA.rounder(T_real.Real(), precision)) + 
					  		" - j " + String.valueOf(MaestroA.rounder(Math.abs(T_real.Imaginary()), precision)));		
			}
			   	
			// Prints T_real, the negated x sum, for the transmitted H_x row.
			MaestroG.subsubsubUn3("", "H", "x", " = ( " + TResult1 + " ) E", "0", " x", "^", 
			    				  "  [ A /m ]",g, symbolHeight, fourth, index);
		
			index = index + fontHeight4;
			String Z_imag_string;
			if (T_imag.Imaginary() >= 0){
				Z_imag_string = (String.valueOf(MaestroA.rounder(T_imag.Real(), precision)) + 
					  		 	 " + j " + String.valueOf(MaestroA.rounder(Math.abs(T_imag.Imaginary()), precision)));		
			} else {
				Z_imag_string = (String.valueOf(MaestroA.rounder(T_imag.Real(), precision)) + 
					  		 	 " - j " + String.valueOf(MaestroA.rounder(Math.abs(T_imag.Imaginary()), precision)));		
			}

			// Final row of the TE dot layout; nothing is drawn below it.
			MaestroG.subsubsubUn3("", "H", "z", " = ( " + Z_imag_string + " ) E", "0", " z", "^", 
						"  [ A /m ]",g, symbolHeight, fourth, index);
		}
      	}     			    	

    }
    }
}
