/**
 * A complex number re + j im, with the arithmetic that the canvases use on the reflection and
 * transmission coefficients and the wave impedances.
 */
public class Complex{
	private final double re, im;

	public Complex(double re, double im){
		this.re = re;
		this.im = im;
	}

	public double Real(){
		return re;
	}

	public double Imaginary(){
		return im;
	}

	public double Magnitude(){
		return Math.hypot(re, im);
	}

	public static double Real(Complex a){
		return a.re;
	}

	public static double Imaginary(Complex a){
		return a.im;
	}

	public static Complex Add(Complex a, Complex b){
		return new Complex(a.re + b.re, a.im + b.im);
	}

	public static Complex Add(double a, Complex b){
		return new Complex(a + b.re, b.im);
	}

	public static Complex Subtract(double a, Complex b){
		return new Complex(a - b.re, -b.im);
	}

	public static Complex Multiply(Complex a, Complex b){
		return new Complex(a.re*b.re - a.im*b.im, a.re*b.im + a.im*b.re);
	}

	public static Complex Multiply(double a, Complex b){
		return new Complex(a*b.re, a*b.im);
	}

	public static Complex Multiply(Complex a, double b){
		return Multiply(b, a);
	}

	public static Complex Divide(Complex a, Complex b){
		double d = b.re*b.re + b.im*b.im;
		return new Complex((a.re*b.re + a.im*b.im)/d, (a.im*b.re - a.re*b.im)/d);
	}

	//written as the canvases write their complex rows: 0.6 + j 0.8 or 0.6 - j 0.8
	public String toString(){
		return re + (im < 0 ? " - j " : " + j ") + Math.abs(im);
	}
}
