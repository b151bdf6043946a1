/**
 * Number helpers for the printed values.
 */
public class MaestroA{

	//value rounded to the given number of decimal places; NaN and Infinity pass through
	public static double rounder(double value, int places){
		double scale = Math.pow(10.0, places);
		return Math.rint(value*scale)/scale;
	}
}
