import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;

/**
 * Base applet of BackImage and MainOne: reads a colour from a page parameter and places
 * components at fixed bounds.
 */
public class BApplet extends Applet
{
	/**
	 * Converts a six-digit hexadecimal "RRGGBB" string into a colour.
	 */
	public Color stringToColor(String stringColor)
	{
		// Color(int) ignores the top byte, so the colour is always opaque; text that is not
		// hexadecimal throws NumberFormatException.
		return new Color(Integer.parseInt(stringColor, 16));
	}

	public void addObject(Component componentName, int x, int y, int w, int h)
	{
		add(componentName);
		componentName.setBounds(x, y, w, h);
	}
}
