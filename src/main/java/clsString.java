/*
 * Pairs a copied text string with an x/y position, starting with an empty tag, prefix and AWT
 * Label.
 */
import java.awt.Label;

public class clsString{
	String str;
	String tag;
	String prefix;
	Label label;
	int xpos, ypos;
	Object obj = new Object();

	clsString(String str, int xpos, int ypos){
		// Copying with new String throws NullPointerException when str is null.
		this.str= new String(str);
		this.tag= new String("");
		this.prefix= new String("");
		this.label = new Label("");
		this.xpos= xpos;
		this.ypos= ypos;
	}
}
