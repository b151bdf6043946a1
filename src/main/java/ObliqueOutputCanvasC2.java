/*
 * Draws the field expressions for the incident, reflected and transmitted waves at an oblique
 * interface as text on an AWT canvas, using values read from a shared Oblique_State. paint renders
 * the whole picture into an offscreen image and then copies it to the screen, and update calls
 * paint directly. drawGraph picks one of four layouts from two state flags, isPolarizationParallel
 * and IsVectorIn. Each layout writes three groups of lines, one per wave. Their numbers switch
 * between rounded reals and complex expressions depending on whether theta1 lies below
 * totalR_angle converted from degrees to radians. Font sizes, positions and all physical values
 * come from the state, so it must be filled before the first paint.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

/**
 * Keeps a reference to the state it draws from, plus an offscreen image and its Graphics that are
 * reused from one paint to the next; drawGraph only reads the state and never writes to it.
 */
class ObliqueOutputCanvasC2 extends Canvas {

    /**
     * drawGraph draws with none of these fixed fonts: its own normalfont1 and normalfont2 take
     * their sizes from the state.
     */
    private static final Font normalfont  = new Font("Sanserif", Font.PLAIN, 11);
    private static final Font normalfont2 = new Font("Sanserif", Font.PLAIN, 12);
    private static final Font subfont  = new Font("Sanserif", Font.PLAIN, 10);
    private static final Font titlefont = new Font("Sanserif", Font.BOLD, 16);
    private static final Font symbfont  = new Font("Serif", Font.PLAIN, 13);

    /**
     * Read on every drawGraph call, so a change made to this object elsewhere shows up on the next
     * repaint; it is package-visible, so code in the same package can replace it.
     */
    Oblique_State state;

    /**
     * Offscreen image matching the canvas size; paint replaces it whenever the canvas width or
     * height changes.
     */
    private Image im;
    /**
     * Graphics of im; it is created together with im, so it always targets the current buffer.
     */
    private Graphics buf;

    public static int prec1 = 6;
    /**
     * Number of decimals passed to MaestroA.rounder for the flux-density lines and the complex a/b
     * strings; it is static and public, so changing it affects every instance.
     */
    public static int prec2 = 4;

    /**
     * Only stores the state; nothing is drawn until the first paint, and no buffer exists before
     * then.
     */
    public ObliqueOutputCanvasC2(Oblique_State state) {
      this.state = state;
    } // Constructor ObliqueOutputCanvasC2

  public void paint(Graphics g) {

	// The buffer is created on the first paint at the size the canvas has then. Every later paint
	// redraws into that same buffer, which is made again when the canvas size has changed.
	if (im == null || im.getWidth(null) != getSize().width || im.getHeight(null) != getSize().height) {
	   // The buffer takes the canvas size at this moment, so a 400 by 300 canvas gets a 400 by 300
	   // image; the Graphics is taken from the new image so that later draws land in it.
	   im = createImage(getSize().width, getSize().height);
	   buf = im.getGraphics();
	   // drawGraph clears the full canvas area before drawing, so text from the previous state
	   // does not remain in the reused buffer.
	   drawGraph(buf);
       }
	else {
	   // Same size as before, so the existing buffer is redrawn in place rather than reallocated.
	   drawGraph(buf);
	}

  	// The finished frame is copied in one call, so the screen never shows a half-drawn picture.
  	g.drawImage(im, 0,0, null);

  } // paint

  /**
   * Overridden because Canvas.update clears the background before calling paint, which would
   * flash; clearing happens in the offscreen buffer instead.
   */
  public void update(Graphics g) {
      // Delegating keeps a single drawing path, whether the repaint comes from the system or from
      // repaint().
      paint(g);
  } // update

/**
 * Clears the area, writes a title for the chosen polarization, draws the vector symbol, then
 * advances a baseline ya downward one row at a time through the incident, reflected and
 * transmitted groups; the output depends only on the state and the canvas size.
 */
public void drawGraph(Graphics g) {

   // Font initializations
   Font normalfont1  = (new Font("Sanserif", Font.PLAIN, state.font11 ));
   Font normalfont2  = (new Font("Sanserif", Font.PLAIN, state.font12 ));

   // Position calculations
   int xpos_subsubsubBOLD = state.s5;
   int xpos2_subsubsubBOLD = state.s10;
   int xpos7_subsubsubBOLD = state.s35;
   int yposball1_subsubsubBOLD = state.s25;

    // The canvas size is used only to clear the area, not to scale or position anything.
    int iymax = getSize().height;
    int ixmax = getSize().width;

    g.clearRect(0, 0, ixmax, iymax);

    // Passed as the size argument to every MaestroG text helper; the values match the two font
    // sizes, so text spacing follows the fonts.
    int linespaceSuptop = state.font11;
    int linelargeurSuptop = state.font12;

    g.setFont(normalfont2);
    g.getFontMetrics();

    int textheight = state.s14;
    // Row step; for example, s14 = 14 and s4 = 4 give 18 pixels between baselines, and group
    // breaks add 5 more.
    int yad = textheight+state.s4;

    // Width of the vector symbol; it is used as the diameter of the outer circle and as the span
    // of the cross.
    double LargeurVec = state.s6;
    // xo and xt are equal, as are yo and yt; with s5 = 5, s10 = 10, s25 = 25 and s14 = 14 the
    // symbol is centred at (15, 39).
    double xo = xpos_subsubsubBOLD+state.s10;
    double yo = yposball1_subsubsubBOLD+textheight;
    double xt = xpos_subsubsubBOLD+state.s10;
    double yt = yposball1_subsubsubBOLD+textheight;

    // First text baseline; with the same numbers it is 25 + 19 = 44, and each drawn line moves it
    // down by yad.
    int ya = yposball1_subsubsubBOLD+(textheight+5);

    ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
             RenderingHints.VALUE_ANTIALIAS_ON);

    // Focusing on polarization
    if (state.isPolarizationParallel) {//***PAR BEGIN GRAPH***
        // Parallel (TM) layout: H has only a y component, while E is split into z and x parts; the
        // x part is shown multiplied by the permittivity.
        g.setColor(Color.blue);
        String text = "Parallel Polarization ( TM )";
        g.drawString( text, xpos7_subsubsubBOLD, ya);
        ya = ya + yad;

        g.setFont(normalfont1);
        g.getFontMetrics();

        // Coefficients rounded to 6 decimals
        double ReflRH = MaestroA.rounder(Complex.Real(state.Reflection_CoefH),6);
        double ReflIH = MaestroA.rounder(Complex.Imaginary(state.Reflection_CoefH),6);
        Complex ReflCoefH = new Complex(ReflRH,ReflIH);

        double TransRH = MaestroA.rounder(Complex.Real(state.Transmission_CoefH),6);
        double TransIH = MaestroA.rounder(Complex.Imaginary(state.Transmission_CoefH),6);
        Complex TransCoefH = new Complex(TransRH,TransIH);

        double ReflR = MaestroA.rounder(Complex.Real(state.Reflection_Coef),6);
        double ReflI = MaestroA.rounder(Complex.Imaginary(state.Reflection_Coef),6);
        Complex ReflCoef = new Complex(ReflR,ReflI);

        double TransR = MaestroA.rounder(Complex.Real(state.Transmission_Coef),6);
        double TransI = MaestroA.rounder(Complex.Imaginary(state.Transmission_Coef),6);
        Complex TransCoef = new Complex(TransR,TransI);

        // True draws a cross inside the circle and false draws a dot; the two halves differ only
        // in that symbol and in the sign of every coefficient.
        if (state.IsVectorIn) { //***PAR BEGIN VEC***
            // White fill comes first so the symbol covers whatever lies beneath it; the lines and
            // outline are then drawn on top.
            MaestroG.fillCircleThick(g, xt, yo, LargeurVec, 2, Color.white);
            // The two diagonals span a square of side LargeurVec centred on (xt, yo); with
            // LargeurVec = 6 and the centre at (15, 39), the first runs from (12, 36) to (18, 42).
            MaestroG.drawLineThick(g, (xt-LargeurVec/2), (yo-LargeurVec/2), (xt+LargeurVec/2), (yo+LargeurVec/2), 2, Color.blue);
            MaestroG.drawLineThick(g, (xt+LargeurVec/2), (yo-LargeurVec/2), (xt-LargeurVec/2), (yo+LargeurVec/2), 2, Color.blue);
            MaestroG.drawCircleThick(g, xt, yo, LargeurVec, 2, Color.blue);

            g.setColor(Color.red.darker());
            MaestroG.subsubsubBOLD("Incident Wave","", "", "", "", "", "", g,linelargeurSuptop, xpos2_subsubsubBOLD, ya);
            // Each MaestroG call writes one line at the current ya, and ya is advanced after it,
            // so the order of these calls fixes the vertical order on screen.
            ya = ya + yad;
            g.setColor(Color.blue);
            MaestroG.subsubsubUn("","H","y"," = H","0"," â","y","  [ A /m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

            ya = ya + yad;
            g.setColor(Color.magenta.darker());
            // Only the real part of wave_impedance1 is used here; for example, a real part of 377
            // with theta1 = 0 prints -377.0.
            MaestroG.subsubsubUn("","E","z"," = " +
                    MaestroA.rounder(-1.0*Complex.Real(state.wave_impedance1)*Math.cos(state.theta1),6)
                    + " H","0"," â","z","  [ V/m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            ya = ya + yad;

            // The coefficient is epsilon_r1 times the real part of the impedance times sin theta1,
            // rounded to prec2 digits; 1 times 377 times sin(pi/6) gives 188.5.
            MaestroG.subsubsubsubsub("","ε","1","E","x"," = " +
                    MaestroA.rounder(state.epsilon_r1
                    *Complex.Real(state.wave_impedance1)*Math.sin(state.theta1),prec2)
                    + " ε","0","H","0"," â","x"," [ C/m² ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

            // The extra 5 pixels separate the incident group from the reflected heading.
            ya = ya + yad + 5;

            // Reflection
            g.setColor(Color.red.darker());
            MaestroG.subsubsubBOLD("Reflected Wave","", "", "", "", "", "", g,linelargeurSuptop, xpos2_subsubsubBOLD, ya);
            ya = ya + yad;
            g.setColor(Color.blue);

            //MagneticField
            if (state.theta1<(state.totalR_angle)*Math.PI/180) {  //***PAR BEGIN REAL***
                // Real case: theta1 is in radians and totalR_angle in degrees, so 41.8 degrees
                // becomes 0.7296 rad and theta1 = 0.5 takes this branch; at or above that angle
                // the else branch shows complex values.
                MaestroG.subsubsubUn("","H","y"," = " + MaestroA.rounder(ReflRH,6)
                        + " H","0"," â","y","  [ A /m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            } else {      // Imaginary stuff
                // The whole complex coefficient is concatenated, so its text comes from Complex's
                // string form rather than from the a/b formatting used below.
                MaestroG.subsubsubUn("","H","y"," = " + " ( " + ReflCoefH + " )"
                        + " H","0"," â","y","  [ A /m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            } //***PAR END REAL***

            ya = ya + yad;
            g.setColor(Color.magenta.darker());

            if (state.theta1<(state.totalR_angle)*Math.PI/180) {  //***PAR BEGIN REAL***
                // The real part of the impedance times cos theta1 times the rounded ReflRH, with
                // the opposite sign to the incident line; 377 times 1 times 0.2 gives 75.4.
                MaestroG.subsubsubUn("","E","z"," = " + MaestroA.rounder(Complex.Real(state.wave_impedance1)*Math.cos(state.theta1)
                        *MaestroA.rounder(ReflRH,6),6)
                        + " H","0"," â","z","  [ V/m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
                ya = ya + yad;
                // C
                MaestroG.subsubsubsubsub("","ε","1","E","x"," = " +
                        MaestroA.rounder(Complex.Real(state.wave_impedance1)*Math.sin(state.theta1)
                        *state.epsilon_r1*MaestroA.rounder(ReflRH,6),prec2)
                        + " ε","0","H","0"," â","x"," [ C/m² ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            } else {      // Imaginary stuff

                // a and b are both assigned on every path below before they are read.
                String a, b = null;
                // The product uses the full complex impedance, so an imaginary part in
                // wave_impedance1 changes the phase shown; temPE is the same product with sin
                // theta1.
                Complex temPH=
                        Complex.Multiply(Complex.Multiply(Math.cos(state.theta1),ReflCoef),state.wave_impedance1);
                Complex temPE=
                        Complex.Multiply(Complex.Multiply(Math.sin(state.theta1),ReflCoef),state.wave_impedance1);

                // Writes the negated product as "re sign j magnitude", with abs keeping the sign
                // in the operator only; temPH = 3 + 4j gives "-3.0 - j 4.0" and 3 - 4j gives "-3.0
                // + j 4.0".
                if (temPH.Imaginary() >= 0.0) {
                    a = String.valueOf(MaestroA.rounder((-1.0*temPH.Real()),prec2)) + " - j " + String.valueOf(MaestroA.rounder(Math.abs(temPH.Imaginary()),prec2));
                } else {
                    a = String.valueOf(MaestroA.rounder((-1.0*temPH.Real()),prec2)) + " + j " + String.valueOf(MaestroA.rounder(Math.abs(temPH.Imaginary()),prec2));
                }

                MaestroG.subsubsubUn("","E","z"," = " + " ( " + a + " ) H","0"," â","z","  [ V/m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

                ya = ya + yad;

                // Same negated format after scaling both parts by epsilon_r1; with epsilon_r1 = 2
                // and temPE = 1 + 1j the result is "-2.0 - j 2.0".
                if (temPE.Imaginary() >= 0.0) {
                    b = String.valueOf(MaestroA.rounder((-1.0*state.epsilon_r1*temPE.Real()),prec2)) + " - j " + String.valueOf(MaestroA.rounder(Math.abs(state.epsilon_r1*temPE.Imaginary()),prec2));
                } else {
                    b = String.valueOf(MaestroA.rounder((-1.0*state.epsilon_r1*temPE.Real()),prec2)) + " + j " + String.valueOf(MaestroA.rounder(Math.abs(state.epsilon_r1*temPE.Imaginary()),prec2));
                }
                MaestroG.subsubsubsubsub("","ε","1","E","x"," = " + " ( " + b + " ) ε","0","H","0"," â","x"," [ C/m² ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            } //***PAR END REAL***

            // The 5-pixel gap again marks the start of the next group.
            ya = ya + yad+5;

            // Transmission
            g.setColor(Color.red.darker());
            MaestroG.subsubsubBOLD("Transmitted Wave","", "", "", "", "", "", g,linelargeurSuptop, xpos2_subsubsubBOLD, ya);

            ya = ya + yad;
            g.setColor(Color.blue);

            //MagneticField
            if (state.theta1<(state.totalR_angle)*Math.PI/180) {  //***PAR BEGIN REAL***
                // The transmitted lines use medium 2 values, wave_impedance2 and theta2, in the
                // real branch.
                MaestroG.subsubsubUn("","H","y"," = " + MaestroA.rounder(TransRH,6)
                        + " H","0"," â","y","  [ A /m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            } else {      // Imaginary stuff
                MaestroG.subsubsubUn("","H","y"," = " + " ( " + TransCoefH + " )"
                        + " H","0"," â","y","  [ A /m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            } //***PAR END REAL***

            ya = ya + yad;
            g.setColor(Color.magenta.darker());

            if (state.theta1<(state.totalR_angle)*Math.PI/180) {  //***PAR BEGIN REAL***
                // The flux line that follows is drawn at ya + yad without advancing ya, because it
                // is the last line of the layout.
                MaestroG.subsubsubUn("","E","z"," = " + MaestroA.rounder(-1.0*Complex.Real(state.wave_impedance2)*Math.cos(state.theta2)
                        *MaestroA.rounder(TransRH,6),6)
                        + " H","0"," â","z","  [ V/m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
                // C
                MaestroG.subsubsubsubsub("","ε","2","E","x"," = " +
                        MaestroA.rounder(state.epsilon_r2*Complex.Real(state.wave_impedance2)*Math.sin(state.theta2)
                        *MaestroA.rounder(TransRH,6),prec2)
                        + " ε","0","H","0"," â","x"," [ C/m² ]",g,linespaceSuptop,xpos2_subsubsubBOLD,(ya+yad));

            } else {      // Imaginary stuff

                String a, b = null;

                // T1 is minus the sum of the rounded real term and the complex reflected term; 300
                // plus (100 + 50j), negated, gives -400 - 50j.
                Complex T1 = Complex.Multiply(-1.0,Complex.Add((MaestroA.rounder(Complex.Real(state.wave_impedance1)*Math.cos(state.theta1),6)),(Complex.Multiply(Complex.Multiply(Math.cos(state.theta1),ReflCoef),state.wave_impedance1))));

                // T2 is the difference scaled by epsilon_r1 / epsilon_r2; (200 - (80 + 40j)) times
                // 0.25 gives 30 - 10j, and epsilon_r2 = 0 would make the ratio infinite.
                Complex T2 = Complex.Multiply(Complex.Subtract((MaestroA.rounder(Complex.Real(state.wave_impedance1)*Math.sin(state.theta1),6)),(Complex.Multiply(Complex.Multiply(Math.sin(state.theta1),ReflCoef),state.wave_impedance1))),(state.epsilon_r1/state.epsilon_r2));

                Complex.Add(T2,T1);

                if (T2.Imaginary() >= 0.0) {
                    // Real part, then " + j " or " - j ", then the magnitude of the imaginary
                    // part, each rounded to prec2 digits.
                    a = String.valueOf(MaestroA.rounder(T1.Real(),prec2)) + " + j " + String.valueOf(MaestroA.rounder(Math.abs(T1.Imaginary()),prec2));
                } else {
                    a = String.valueOf(MaestroA.rounder(T1.Real(),prec2)) + " - j " + String.valueOf(MaestroA.rounder(Math.abs(T1.Imaginary()),prec2));
                }

                MaestroG.subsubsubUn("","E","z"," = " + " ( " + a + " ) H","0"," â","z","  [ V/m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

                ya = ya + yad;

                // epsilon_r2 multiplies both parts before rounding; T2 = 10 - 2j with epsilon_r2 =
                // 4 prints "40.0 - j 8.0".
                if (T2.Imaginary() >= 0.0) {
                    b = String.valueOf(MaestroA.rounder((state.epsilon_r2*T2.Real()),prec2)) + " + j " + String.valueOf(MaestroA.rounder(Math.abs((state.epsilon_r2*T2.Imaginary())),prec2));
                } else {
                    b = String.valueOf(MaestroA.rounder((state.epsilon_r2*T2.Real()),prec2)) + " - j " + String.valueOf(MaestroA.rounder(Math.abs((state.epsilon_r2*T2.Imaginary())),prec2));
                }

                MaestroG.subsubsubsubsub("","ε","2","E","x"," = " + " ( " + b + " ) ε","0","H","0"," â","x"," [ C/m² ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            } //***PAR END REAL***

        } else {//***PAR VEC ELSE***
            // Dot variant: a radius-1 circle at the centre serves as the dot inside the outer
            // circle; every coefficient in this half carries the opposite sign to the cross half.
            MaestroG.fillCircleThick(g, xo, yt, LargeurVec, 2, Color.white);
            MaestroG.drawCircleThick(g, xo, yt, 1.0, 2, Color.blue);
            MaestroG.drawCircleThick(g, xo, yt, LargeurVec, 2, Color.blue);

            g.setColor(Color.red.darker());
            MaestroG.subsubsubBOLD("Incident Wave","", "", "", "", "", "", g,linelargeurSuptop, xpos2_subsubsubBOLD, ya);
            ya = ya + yad;
            g.setColor(Color.blue);
            // The incident H is written as minus H0, matching the sign flip of this half.
            MaestroG.subsubsubUn("","H","y"," = - H","0"," â","y","  [ A /m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

            ya = ya + yad;
            g.setColor(Color.magenta.darker());
            // Same magnitude as the cross half, but positive: 377 with theta1 = 0 prints 377.0.
            MaestroG.subsubsubUn("","E","z"," = " +
                    MaestroA.rounder(Complex.Real(state.wave_impedance1)*Math.cos(state.theta1),6)
                    + " H","0"," â","z","  [ V/m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            ya = ya + yad;

            // The flux coefficient is negated here; 1 times 377 times sin(pi/6) prints -188.5.
            MaestroG.subsubsubsubsub("","ε","1","E","x"," = " +
                    MaestroA.rounder(-1.0*state.epsilon_r1
                    *Complex.Real(state.wave_impedance1)*Math.sin(state.theta1),prec2)
                    + " ε","0","H","0"," â","x"," [ C/m² ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

            ya = ya + yad + 5;

            // Reflection
            g.setColor(Color.red.darker());
            MaestroG.subsubsubBOLD("Reflected Wave","", "", "", "", "", "", g,linelargeurSuptop, xpos2_subsubsubBOLD, ya);
            ya = ya + yad;
            g.setColor(Color.blue);

            //MagneticField
            if (state.theta1<(state.totalR_angle)*Math.PI/180) {  //***PAR BEGIN REAL***
                // The rounded double is negated before concatenation, so ReflRH = 0.2 prints
                // "-0.2".
                MaestroG.subsubsubUn("","H","y"," = " + -1.0*MaestroA.rounder(ReflRH,6)
                        + " H","0"," â","y","  [ A /m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            } else {      // Imaginary stuff
                // Multiplying by -1 + 0j negates both parts of the coefficient before its string
                // form is taken.
                MaestroG.subsubsubUn("","H","y"," = " + " ( " + Complex.Multiply(ReflCoefH,new Complex(-1.0,0.0)) + " )"
                        + " H","0"," â","y","  [ A /m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            } //***PAR END REAL***

            ya = ya + yad;
            g.setColor(Color.magenta.darker());

            if (state.theta1<(state.totalR_angle)*Math.PI/180) {  //***PAR BEGIN REAL***
                // The real part of the impedance times cos theta1 times ReflRH, negated; 377 times
                // 1 times 0.2 gives -75.4.
                MaestroG.subsubsubUn("","E","z"," = " + MaestroA.rounder(-1.0*Complex.Real(state.wave_impedance1)*Math.cos(state.theta1)
                        *MaestroA.rounder(ReflRH,6),6)
                        + " H","0"," â","z","  [ V/m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
                ya = ya + yad;
                // C
                MaestroG.subsubsubsubsub("","ε","1","E","x"," = " +
                        MaestroA.rounder(-1.0*Complex.Real(state.wave_impedance1)*Math.sin(state.theta1)
                        *state.epsilon_r1*MaestroA.rounder(ReflRH,6),prec2)
                        + " ε","0","H","0"," â","x"," [ C/m² ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            } else {      // Imaginary stuff

                String a, b = null;
                // Products are the same as in the cross half; only the signs written into a and b
                // differ.
                Complex temPH=
                        Complex.Multiply(Complex.Multiply(Math.cos(state.theta1),ReflCoef),state.wave_impedance1);
                Complex temPE=
                        Complex.Multiply(Complex.Multiply(Math.sin(state.theta1),ReflCoef),state.wave_impedance1);

                if (temPH.Imaginary() >= 0.0) {
                    // No negation here: temPH = 3 + 4j prints "3.0 + j 4.0" and 3 - 4j prints "3.0
                    // - j 4.0".
                    a = String.valueOf(MaestroA.rounder(temPH.Real(),prec2)) + " + j " + String.valueOf(MaestroA.rounder(Math.abs(temPH.Imaginary()),prec2));
                } else {
                    a = String.valueOf(MaestroA.rounder(temPH.Real(),prec2)) + " - j " + String.valueOf(MaestroA.rounder(Math.abs(temPH.Imaginary()),prec2));
                }

                MaestroG.subsubsubUn("","E","z"," = " + " ( " + a + " ) H","0"," â","z","  [ V/m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

                ya = ya + yad;

                if (temPE.Imaginary() >= 0.0) {
                    // epsilon_r1 scales both parts, and abs keeps the sign in the operator; temPE
                    // = 1 - 1j with epsilon_r1 = 2 prints "2.0 - j 2.0".
                    b = String.valueOf(MaestroA.rounder((state.epsilon_r1*temPE.Real()),prec2)) + " + j " + String.valueOf(MaestroA.rounder(Math.abs(state.epsilon_r1*temPE.Imaginary()),prec2));
                } else {
                    b = String.valueOf(MaestroA.rounder((state.epsilon_r1*temPE.Real()),prec2)) + " - j " + String.valueOf(MaestroA.rounder(Math.abs(state.epsilon_r1*temPE.Imaginary()),prec2));
                }
                MaestroG.subsubsubsubsub("","ε","1","E","x"," = " + " ( " + b + " ) ε","0","H","0"," â","x"," [ C/m² ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            } //***PAR END REAL***

            ya = ya + yad+5;

            // Transmission
            g.setColor(Color.red.darker());
            MaestroG.subsubsubBOLD("Transmitted Wave","", "", "", "", "", "", g,linelargeurSuptop, xpos2_subsubsubBOLD, ya);

            ya = ya + yad;
            g.setColor(Color.blue);

            //MagneticField
            if (state.theta1<(state.totalR_angle)*Math.PI/180) {  //***PAR BEGIN REAL***
                // The rounded transmission value is negated, so TransRH = 0.8 prints "-0.8".
                MaestroG.subsubsubUn("","H","y"," = " + -1.0*MaestroA.rounder(TransRH,6)
                        + " H","0"," â","y","  [ A /m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            } else {      // Imaginary stuff
                // The complex transmission coefficient is negated as a whole before printing.
                MaestroG.subsubsubUn("","H","y"," = " + " ( " + Complex.Multiply(TransCoefH,new Complex(-1.0,0.0)) + " )"
                        + " H","0"," â","y","  [ A /m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            } //***PAR END REAL***

            ya = ya + yad;
            g.setColor(Color.magenta.darker());

            if (state.theta1<(state.totalR_angle)*Math.PI/180) {  //***PAR BEGIN REAL***
                // Positive sign with medium 2 values; the flux line below is negative and again
                // sits at ya + yad as the final row.
                MaestroG.subsubsubUn("","E","z"," = " + MaestroA.rounder(Complex.Real(state.wave_impedance2)*Math.cos(state.theta2)
                        *MaestroA.rounder(TransRH,6),6)
                        + " H","0"," â","z","  [ V/m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
                // C
                MaestroG.subsubsubsubsub("","ε","2","E","x"," = " +
                        MaestroA.rounder(-1.0*state.epsilon_r2*Complex.Real(state.wave_impedance2)*Math.sin(state.theta2)
                        *MaestroA.rounder(TransRH,6),prec2)
                        + " ε","0","H","0"," â","x"," [ C/m² ]",g,linespaceSuptop,xpos2_subsubsubBOLD,(ya+yad));

            } else {      // Imaginary stuff

                String a, b = null;

                // Same terms as the cross half, but here the sum is left positive while T2 is
                // negated, reversing both printed signs.
                Complex T1 = Complex.Add((MaestroA.rounder(Complex.Real(state.wave_impedance1)*Math.cos(state.theta1),6)),(Complex.Multiply(Complex.Multiply(Math.cos(state.theta1),ReflCoef),state.wave_impedance1)));

                // The sign flip is applied after scaling by epsilon_r1 / epsilon_r2, so 30 - 10j
                // becomes -30 + 10j.
                Complex T2 = Complex.Multiply(-1.0,Complex.Multiply(Complex.Subtract((MaestroA.rounder(Complex.Real(state.wave_impedance1)*Math.sin(state.theta1),6)),(Complex.Multiply(Complex.Multiply(Math.sin(state.theta1),ReflCoef),state.wave_impedance1))),(state.epsilon_r1/state.epsilon_r2)));

                Complex.Add(T2,T1);

                if (T2.Imaginary() >= 0.0) {
                    a = String.valueOf(MaestroA.rounder(T1.Real(),prec2)) + " + j " + String.valueOf(MaestroA.rounder(Math.abs(T1.Imaginary()),prec2));
                } else {
                    a = String.valueOf(MaestroA.rounder(T1.Real(),prec2)) + " - j " + String.valueOf(MaestroA.rounder(Math.abs(T1.Imaginary()),prec2));
                }

                MaestroG.subsubsubUn("","E","z"," = " + " ( " + a + " ) H","0"," â","z","  [ V/m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

                ya = ya + yad;

                if (T2.Imaginary() >= 0.0) {
                    // The same formatting as the cross half, applied to the negated T2.
                    b = String.valueOf(MaestroA.rounder((state.epsilon_r2*T2.Real()),prec2)) + " + j " + String.valueOf(MaestroA.rounder(Math.abs((state.epsilon_r2*T2.Imaginary())),prec2));
                } else {
                    b = String.valueOf(MaestroA.rounder((state.epsilon_r2*T2.Real()),prec2)) + " - j " + String.valueOf(MaestroA.rounder(Math.abs((state.epsilon_r2*T2.Imaginary())),prec2));
                }

                MaestroG.subsubsubsubsub("","ε","2","E","x"," = " + " ( " + b + " ) ε","0","H","0"," â","x"," [ C/m² ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            } //***PAR END REAL***
        } //***PAR END VEC***

    } //***PAR END GRAPH***
    else { //***PERP BEGIN GRAPH***
        // Perpendicular (TE) layout: E has only a y component and H is split into z and x parts;
        // the x part is shown times the permeability, and the coefficients divide by the real part
        // of the impedance instead of multiplying.
        g.setColor(Color.magenta.darker());
        String text = "Perpendicular Polarization ( TE )";
        g.drawString( text, xpos7_subsubsubBOLD, ya);
        ya = ya + yad;

        g.setFont(normalfont1);
        g.getFontMetrics();

        // Coefficients rounded to 6 decimals
        double ReflR = MaestroA.rounder(Complex.Real(state.Reflection_Coef),6);
        double ReflI = MaestroA.rounder(Complex.Imaginary(state.Reflection_Coef),6);
        Complex ReflCoef = new Complex(ReflR,ReflI);

        double TransR = MaestroA.rounder(Complex.Real(state.Transmission_Coef),6);
        double TransI = MaestroA.rounder(Complex.Imaginary(state.Transmission_Coef),6);
        Complex TransCoef = new Complex(TransR,TransI);

        double ReflRH = MaestroA.rounder(Complex.Real(state.Reflection_CoefH),6);
        double ReflIH = MaestroA.rounder(Complex.Imaginary(state.Reflection_CoefH),6);
        Complex ReflCoefH = new Complex(ReflRH,ReflIH);

        double TransRH = MaestroA.rounder(Complex.Real(state.Transmission_CoefH),6);
        double TransIH = MaestroA.rounder(Complex.Imaginary(state.Transmission_CoefH),6);
        Complex TransCoefH = new Complex(TransRH,TransIH);

        if (state.IsVectorIn) { //*** PERP BEGIN VEC***
            // Cross symbol drawn in the E colour, using the same geometry as the parallel cross.
            MaestroG.fillCircleThick(g, xt, yo, LargeurVec, 2, Color.white);
            MaestroG.drawLineThick(g, (xt-LargeurVec/2), (yo-LargeurVec/2), (xt+LargeurVec/2), (yo+LargeurVec/2), 2, Color.magenta.darker());
            MaestroG.drawLineThick(g, (xt+LargeurVec/2), (yo-LargeurVec/2), (xt-LargeurVec/2), (yo+LargeurVec/2), 2, Color.magenta.darker());
            MaestroG.drawCircleThick(g, xt, yo, LargeurVec, 2, Color.magenta.darker());

            g.setColor(Color.black);

            g.setColor(Color.red.darker());
            MaestroG.subsubsubBOLD("Incident Wave","", "", "", "", "", "", g,linelargeurSuptop, xpos2_subsubsubBOLD, ya);
            ya = ya + yad;
            g.setColor(Color.magenta.darker());
            // The incident E is the reference amplitude E0; the other incident lines are scaled
            // relative to it.
            MaestroG.subsubsubUn("","E","y"," = E","0"," â","y","  [ V/m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

            ya = ya + yad;
            g.setColor(Color.blue);
            // Parsed as (1 / real part of the impedance) times cos theta1; 377 with theta1 = 0
            // gives 0.002653.
            MaestroG.subsubsubUn("","H","z"," = " +
                    MaestroA.rounder(1.0/Complex.Real(state.wave_impedance1)*Math.cos(state.theta1),6)
                    + " E","0"," â","z","  [ A /m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

            // The next line writes the flux coefficient, -mu_r1 sin theta1 / real part of
            // wave_impedance1, rounded to prec2; with 1, pi/6 and 377 it gives about -0.0013.
            ya = ya + yad;

            // mu
            MaestroG.subsubsubsubsub("","μ","1","H","x"," = " +
                    MaestroA.rounder((-1.0*state.mu_r1/Complex.Real(state.wave_impedance1)*Math.sin(state.theta1)),prec2)
                    + " μ","0","E","0"," â","x","  [ T ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

            // 5-pixel gap before the reflected group.
            ya = ya + yad + 5;

            g.setColor(Color.red.darker());
            MaestroG.subsubsubBOLD("Reflected Wave","", "", "", "", "", "", g,linelargeurSuptop, xpos2_subsubsubBOLD, ya);
            ya = ya + yad;

            //ElectricField
            g.setColor(Color.magenta.darker());

            if (state.theta1<(state.totalR_angle)*Math.PI/180) { //***PERP BEGIN REAL***
                // Same degree-to-radian threshold as the parallel branch; the real case prints the
                // rounded ReflR alone.
                MaestroG.subsubsubUn("","E","y"," = " + MaestroA.rounder(ReflR,6)
                        + " E","0"," â","y","  [ V/m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            } else {      // Imaginary stuff
                // Complex case: the whole reflection coefficient is printed in Complex's string
                // form.
                MaestroG.subsubsubUn("","E","y"," = " + " ( " + ReflCoef + " ) E","0"," â","y","  [ V/m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            } //***PERP END REAL***

            ya = ya + yad;
            g.setColor(Color.blue);

            if (state.theta1<(state.totalR_angle)*Math.PI/180) {  //***PERP BEGIN REAL***
                // -cos theta1 / real part of the impedance times ReflR; 377, theta1 = 0 and ReflR
                // = 0.5 give -0.001326.
                MaestroG.subsubsubUn("","H","z"," = " +
                        MaestroA.rounder(-1.0/Complex.Real(state.wave_impedance1)*Math.cos(state.theta1)
                        * MaestroA.rounder(ReflR,6),6)
                        + " E","0"," â","z","  [ A /m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

                ya = ya + yad;
                // The flux line uses the same reflection factor with sin theta1 and mu_r1, rounded
                // to prec2 digits.
                MaestroG.subsubsubsubsub("","μ","1","H","x"," = " +
                        MaestroA.rounder((-1.0*state.mu_r1/Complex.Real(state.wave_impedance1)*Math.sin(state.theta1)
                        *MaestroA.rounder(ReflR,6)),prec2)
                        + " μ","0","E","0"," â","x","  [ T ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

            } else {      // Imaginary stuff

                String a, b = null;
                // Complex division by the full impedance, so its imaginary part shifts the phase;
                // T2 is the same with sin theta1.
                Complex T1 = Complex.Multiply(Math.cos(state.theta1),ReflCoefH);

                T1 = Complex.Divide(T1,state.wave_impedance1);
                Complex T2 = Complex.Multiply(Math.sin(state.theta1),ReflCoefH);
                T2 = Complex.Divide(T2,state.wave_impedance1);

                if (T1.Imaginary() >= 0.0) {
                    // With prec2 = 4, T1 = 0.001 - 0.002j prints "0.001 - j 0.002".
                    a = String.valueOf(MaestroA.rounder(T1.Real(),prec2)) + " + j " + String.valueOf(MaestroA.rounder(Math.abs(T1.Imaginary()),prec2));
                } else {
                    a = String.valueOf(MaestroA.rounder(T1.Real(),prec2)) + " - j " + String.valueOf(MaestroA.rounder(Math.abs(T1.Imaginary()),prec2));
                }

                MaestroG.subsubsubUn("","H","z"," = " + " ( " + a + " ) E","0"," â","z","  [ A /m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
                ya = ya + yad;

                if (T2.Imaginary() >= 0.0) {
                    // mu_r1 multiplies the real part and the imaginary magnitude separately, after
                    // abs has been applied.
                    b = String.valueOf(MaestroA.rounder((state.mu_r1*T2.Real()),prec2)) + " + j " + String.valueOf(MaestroA.rounder((state.mu_r1*Math.abs(T2.Imaginary())),prec2));
                } else {
                    b = String.valueOf(MaestroA.rounder((state.mu_r1*T2.Real()),prec2)) + " - j " + String.valueOf(MaestroA.rounder((state.mu_r1*Math.abs(T2.Imaginary())),prec2));
                }

                // mu1
                MaestroG.subsubsubsubsub("","μ","1","H","x"," = " + " ( " + b + " ) μ","0","E","0"," â","x","  [ T ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            } //***PERP END REAL***

            // 5-pixel gap before the transmitted group.
            ya = ya + yad+5;

            // Transmission
            g.setColor(Color.red.darker());
            MaestroG.subsubsubBOLD("Transmitted Wave","", "", "", "", "", "", g,linelargeurSuptop, xpos2_subsubsubBOLD, ya);
            ya = ya + yad;

            //ElectricField
            g.setColor(Color.magenta.darker());

            if (state.theta1<(state.totalR_angle)*Math.PI/180) { //***PERP BEGIN REAL***
                // The real case prints the rounded TransR; the complex case prints TransCoef in
                // its string form.
                MaestroG.subsubsubUn("","E","y"," = " + MaestroA.rounder(TransR,6)
                        + " E","0"," â","y","  [ V/m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            } else {      // Imaginary stuff
                MaestroG.subsubsubUn("","E","y"," = " + " ( " + TransCoef + " ) E","0"," â","y","  [ V/m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            }

            ya = ya + yad;
            g.setColor(Color.blue);

            // Real case: H_z is cos theta2 / real part of wave_impedance2 times TransR, and the
            // flux line uses -mu_r2 sin theta2; the flux line is drawn at ya + yad as the final
            // row, without advancing ya.
            if (state.theta1<(state.totalR_angle)*Math.PI/180) {  //***PERP BEGIN REAL***

                // H2z*
                MaestroG.subsubsubUn("","H","z"," = " +
                        MaestroA.rounder(1.0/Complex.Real(state.wave_impedance2)*Math.cos(state.theta2)
                        *MaestroA.rounder(TransR,6),6)
                        + " E","0"," â","z","  [ A /m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

                // mu2
                MaestroG.subsubsubsubsub("","μ","2","H","x"," = " +
                        MaestroA.rounder(-1.0*state.mu_r2/Complex.Real(state.wave_impedance2)*Math.sin(state.theta2)
                        *MaestroA.rounder(TransR,6),prec2)
                        + " μ","0","E","0"," â","x","  [ T ]",g,linespaceSuptop,(xpos2_subsubsubBOLD),(ya+yad));

            }
            else
            {      // Imaginary stuff

                String a, b = null;

                // temPH is the rounded cos theta1 / real part of wave_impedance1 plus the complex
                // reflected term divided by the full impedance.
                Complex temPH= Complex.Add((MaestroA.rounder(Math.cos(state.theta1)/Complex.Real(state.wave_impedance1),6)),(Complex.Divide(Complex.Multiply(Math.cos(state.theta1),ReflCoefH),state.wave_impedance1)));
                // temPE is minus the difference of the sin terms, scaled by mu_r1 / mu_r2; a ratio
                // of 0.5 halves both parts before the sign flip.
                Complex temPE=
                        Complex.Multiply(-1.0,Complex.Multiply(Complex.Subtract((MaestroA.rounder(Math.sin(state.theta1)/Complex.Real(state.wave_impedance1),6)),(Complex.Divide(Complex.Multiply(Math.sin(state.theta1),ReflCoefH),state.wave_impedance1))),state.mu_r1/state.mu_r2));

                Complex.Add(temPE,temPH);

                if (temPE.Imaginary() >= 0.0) {
                    a = String.valueOf(MaestroA.rounder(temPH.Real(),prec2)) + " + j " + String.valueOf(MaestroA.rounder(Math.abs(temPH.Imaginary()),prec2));
                } else {
                    a = String.valueOf(MaestroA.rounder(temPH.Real(),prec2)) + " - j " + String.valueOf(MaestroA.rounder(Math.abs(temPH.Imaginary()),prec2));
                }

                MaestroG.subsubsubUn("","H","z"," = " + " ( " + a + " ) E","0"," â","z","  [ A /m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

                ya = ya + yad;

                if (temPE.Imaginary() >= 0.0) {
                    // mu_r2 scales both parts; temPE = 0.002 + 0.001j with mu_r2 = 2 prints "0.004
                    // + j 0.002".
                    b = String.valueOf(MaestroA.rounder((state.mu_r2*temPE.Real()),prec2)) + " + j " + String.valueOf(MaestroA.rounder(state.mu_r2*Math.abs(temPE.Imaginary()),prec2));
                } else {
                    b = String.valueOf(MaestroA.rounder((state.mu_r2*temPE.Real()),prec2)) + " - j " + String.valueOf(MaestroA.rounder(state.mu_r2*Math.abs(temPE.Imaginary()),prec2));
                }

                // Drawn at ya itself, since ya was already advanced after the H_z line.
                MaestroG.subsubsubsubsub("","μ","2","H","x"," = " + " ( " + b + " ) μ","0","E","0"," â","x","  [ T ]",g,linespaceSuptop,(xpos2_subsubsubBOLD),(ya));
            } //***PERP END REAL***

        } else {
            // Dot variant of the TE layout; every coefficient below has the opposite sign to the
            // cross half.
            MaestroG.fillCircleThick(g, xo, yt, LargeurVec, 2, Color.white);
            MaestroG.drawCircleThick(g, xo, yt, 1.0, 2, Color.magenta.darker());
            MaestroG.drawCircleThick(g, xo, yt, LargeurVec, 2, Color.magenta.darker());

            g.setColor(Color.magenta.darker());

            g.setColor(Color.red.darker());
            MaestroG.subsubsubBOLD("Incident Wave","", "", "", "", "", "", g,linelargeurSuptop, xpos2_subsubsubBOLD, ya);
            ya = ya + yad;
            g.setColor(Color.magenta.darker());
            // The incident E is written as minus E0.
            MaestroG.subsubsubUn("","E","y"," = - E","0"," â","y","  [ V/m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

            ya = ya + yad;
            g.setColor(Color.blue);
            // Negated: 377 with theta1 = 0 prints -0.002653.
            MaestroG.subsubsubUn("","H","z"," = " +
                    MaestroA.rounder(-1.0/Complex.Real(state.wave_impedance1)*Math.cos(state.theta1),6)
                    + " E","0"," â","z","  [ A /m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

            // The next flux line is positive, mu_r1 sin theta1 / real part of wave_impedance1,
            // rounded to prec2.
            ya = ya + yad;

            // mu
            MaestroG.subsubsubsubsub("","μ","1","H","x"," = " +
                    MaestroA.rounder((1.0*state.mu_r1/Complex.Real(state.wave_impedance1)*Math.sin(state.theta1)),prec2)
                    + " μ","0","E","0"," â","x","  [ T ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

            ya = ya + yad + 5;

            g.setColor(Color.red.darker());
            MaestroG.subsubsubBOLD("Reflected Wave","", "", "", "", "", "", g,linelargeurSuptop, xpos2_subsubsubBOLD, ya);
            ya = ya + yad;

            //ElectricField
            g.setColor(Color.magenta.darker());

            if (state.theta1<(state.totalR_angle)*Math.PI/180) { //***PERP BEGIN REAL***
                // The rounded double is negated before concatenation, so 0.5 prints "-0.5".
                MaestroG.subsubsubUn("","E","y"," = " + -1.0*MaestroA.rounder(ReflR,6)
                        + " E","0"," â","y","  [ V/m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            } else {      // Imaginary stuff

                // TP is the reflection coefficient times -1 + 0j, which flips both parts.
                Complex TP = Complex.Multiply(ReflCoef,new Complex(-1.0,0.0));
                MaestroG.subsubsubUn("","E","y"," = " + " ( " + TP + " ) E","0"," â","y","  [ V/m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

            } //***PERP END REAL***

            ya = ya + yad;
            g.setColor(Color.blue);

            if (state.theta1<(state.totalR_angle)*Math.PI/180) {  //***PERP BEGIN REAL***
                // Positive here: 377, theta1 = 0 and ReflR = 0.5 give 0.001326.
                MaestroG.subsubsubUn("","H","z"," = " +
                        MaestroA.rounder(1.0/Complex.Real(state.wave_impedance1)*Math.cos(state.theta1)
                        * MaestroA.rounder(ReflR,6),6)
                        + " E","0"," â","z","  [ A /m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

                ya = ya + yad;
                MaestroG.subsubsubsubsub("","μ","1","H","x"," = " +
                        MaestroA.rounder((1.0*state.mu_r1/Complex.Real(state.wave_impedance1)*Math.sin(state.theta1)
                        *MaestroA.rounder(ReflR,6)),prec2)
                        + " μ","0","E","0"," â","x","  [ T ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

            } else {      // Imaginary stuff

                String a, b = null;
                // Same complex quotients as the cross half; only the printed signs differ.
                Complex T1 = Complex.Multiply(Math.cos(state.theta1),ReflCoefH);

                T1 = Complex.Divide(T1,state.wave_impedance1);
                Complex T2 = Complex.Multiply(Math.sin(state.theta1),ReflCoefH);
                T2 = Complex.Divide(T2,state.wave_impedance1);

                if (T1.Imaginary() >= 0.0) {
                    // Negated format: T1 = 0.001 + 0.002j prints "-0.001 - j 0.002".
                    a = String.valueOf(MaestroA.rounder((-1.0*T1.Real()),prec2)) + " - j " + String.valueOf(MaestroA.rounder(Math.abs(T1.Imaginary()),prec2));
                } else {
                    a = String.valueOf(MaestroA.rounder((-1.0*T1.Real()),prec2)) + " + j " + String.valueOf(MaestroA.rounder(Math.abs(T1.Imaginary()),prec2));
                }

                MaestroG.subsubsubUn("","H","z"," = " + " ( " + a + " ) E","0"," â","z","  [ A /m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
                ya = ya + yad;

                if (T2.Imaginary() >= 0.0) {
                    // Same negation applied after scaling by mu_r1.
                    b = String.valueOf(MaestroA.rounder((-1.0*state.mu_r1*T2.Real()),prec2)) + " - j " + String.valueOf(MaestroA.rounder(Math.abs(state.mu_r1*T2.Imaginary()),prec2));
                } else {
                    b = String.valueOf(MaestroA.rounder((-1.0*state.mu_r1*T2.Real()),prec2)) + " + j " + String.valueOf(MaestroA.rounder(Math.abs(state.mu_r1*T2.Imaginary()),prec2));
                }

                // mu1
                MaestroG.subsubsubsubsub("","μ","1","H","x"," = " + " ( " + b + " ) μ","0","E","0"," â","x","  [ T ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            } //***PERP END REAL***

            ya = ya + yad+5;

            // Transmission
            g.setColor(Color.red.darker());
            MaestroG.subsubsubBOLD("Transmitted Wave","", "", "", "", "", "", g,linelargeurSuptop, xpos2_subsubsubBOLD, ya);
            ya = ya + yad;

            //ElectricField
            g.setColor(Color.magenta.darker());

            if (state.theta1<(state.totalR_angle)*Math.PI/180) { //***PERP BEGIN REAL***
                // The rounded transmission value is negated, so 0.6 prints "-0.6".
                MaestroG.subsubsubUn("","E","y"," = " + -1.0*MaestroA.rounder(TransR,6)
                        + " E","0"," â","y","  [ V/m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            } else {      // Imaginary stuff
                // The complex transmission coefficient is negated as a whole.
                MaestroG.subsubsubUn("","E","y"," = " + " ( " + Complex.Multiply(TransCoef,new Complex(-1.0,0.0)) + " ) E","0"," â","y","  [ V/m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);
            }

            ya = ya + yad;
            g.setColor(Color.blue);

            // Real case: H_z is negative and the flux line positive, each scaled by TransR; the
            // flux line again sits at ya + yad.
            if (state.theta1<(state.totalR_angle)*Math.PI/180) {  //***PERP BEGIN REAL***

                // H2z*
                MaestroG.subsubsubUn("","H","z"," = " +
                        MaestroA.rounder(-1.0/Complex.Real(state.wave_impedance2)*Math.cos(state.theta2)
                        *MaestroA.rounder(TransR,6),6)
                        + " E","0"," â","z","  [ A /m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

                // mu2
                MaestroG.subsubsubsubsub("","μ","2","H","x"," = " +
                        MaestroA.rounder(1.0*state.mu_r2/Complex.Real(state.wave_impedance2)*Math.sin(state.theta2)
                        *MaestroA.rounder(TransR,6),prec2)
                        + " μ","0","E","0"," â","x","  [ T ]",g,linespaceSuptop,(xpos2_subsubsubBOLD),(ya+yad));

            }
            else
            {      // Imaginary stuff

                String a, b = null;

                // T1 is the negated sum of the cos terms, while T2 keeps its sign, which is the
                // reverse of the cross half.
                Complex T1 = Complex.Multiply(-1.0,Complex.Add((MaestroA.rounder(Math.cos(state.theta1)/Complex.Real(state.wave_impedance1),6)),(Complex.Divide(Complex.Multiply(Math.cos(state.theta1),ReflCoefH),state.wave_impedance1))));
                // T2 is the difference of the sin terms scaled by mu_r1 / mu_r2; mu_r2 = 0 would
                // make the ratio infinite.
                Complex T2 = Complex.Multiply(Complex.Subtract((MaestroA.rounder(Math.sin(state.theta1)/Complex.Real(state.wave_impedance1),6)),(Complex.Divide(Complex.Multiply(Math.sin(state.theta1),ReflCoefH),state.wave_impedance1))),state.mu_r1/state.mu_r2);

                Complex.Add(T2,T1);

                if (T2.Imaginary() >= 0.0) {
                    a = String.valueOf(MaestroA.rounder(T1.Real(),prec2)) + " + j " + String.valueOf(MaestroA.rounder(Math.abs(T1.Imaginary()),prec2));
                } else {
                    a = String.valueOf(MaestroA.rounder(T1.Real(),prec2)) + " - j " + String.valueOf(MaestroA.rounder(Math.abs(T1.Imaginary()),prec2));
                }

                MaestroG.subsubsubUn("","H","z"," = " + " ( " + a + " ) E","0"," â","z","  [ A /m ]",g,linespaceSuptop,xpos2_subsubsubBOLD,ya);

                ya = ya + yad;

                if (T2.Imaginary() >= 0.0) {
                    // mu_r2 multiplies both parts before rounding; T2 = 0.001 - 0.003j with mu_r2
                    // = 2 prints "0.002 - j 0.006".
                    b = String.valueOf(MaestroA.rounder((state.mu_r2*T2.Real()),prec2)) + " + j " + String.valueOf(MaestroA.rounder(Math.abs(state.mu_r2*T2.Imaginary()),prec2));
                } else {
                    b = String.valueOf(MaestroA.rounder((state.mu_r2*T2.Real()),prec2)) + " - j " + String.valueOf(MaestroA.rounder(Math.abs(state.mu_r2*T2.Imaginary()),prec2));
                }

                // The last row of the TE layout is drawn at the current ya, which was already
                // advanced after the H_z line.
                MaestroG.subsubsubsubsub("","μ","2","H","x"," = " + " ( " + b + " ) μ","0","E","0"," â","x","  [ T ]",g,linespaceSuptop,(xpos2_subsubsubBOLD),(ya));
            } //***PERP END REAL***
        } //*** PERP END VEC***
    } //***PERP END GRAPH***

} // drawGraph

}// class ObliqueOutputCanvasC2
