/*
 * Stores a labeled rectangle's bounds both as four plain ints and as an AWT Rectangle.
 */
import java.awt.Rectangle;

public class clsRectangle{
	int X, Y, W, H;
	String label;
	Rectangle r;

	clsRectangle(int X, int Y, int W, int H, String label){
		this.X= X;
		this.Y= Y;
		this.W= W;
		this.H= H;
		this.label= label;
		r = new Rectangle(X, Y, W, H);
	}
}
