/*
 * Loads three images in init and registers each with a MediaTracker. start launches a thread whose
 * run waits until every tracked image has loaded or failed, then requests a repaint. paint draws
 * nothing, so the only drawing is paint2, which places the third image. The class also offers two
 * token-splitting helpers for strings and integers.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.util.StringTokenizer;

public class BackImage extends BApplet implements Runnable {
    private static final long serialVersionUID = -423487008127442933L;
    private MediaTracker tracker;
    public Image bg, bg1, bg2;
    private Thread animator;
  
    public void init() {
	tracker = new MediaTracker(this);

        bg = getImage(getCodeBase(), "../images/Backgrnd2.gif");
// Each image gets its own tracker ID, but run calls waitForAll, which waits on every ID at once.
tracker.addImage(bg, 0);
        bg1 = getImage(getCodeBase(), "../images/option.gif");
tracker.addImage(bg1, 1);
	bg2 = getImage(getCodeBase(), "../help/NAME_PRINTOUT.gif");
tracker.addImage(bg2, 2);
	setLayout(null);
    }

    public void start() {
	animator = new Thread(this);
	animator.start();
    }

    /**
     * Splits on any of the characters in seperator and drops empty tokens, so "a,,b" with ","
     * yields ["a","b"]. The array is sized from countTokens before any token is read.
     */
    public String[] parse(String input_line,String seperator) {
        StringTokenizer st = new StringTokenizer(input_line,seperator);
	String[] pStrings = new String[st.countTokens()];

	int nCount=0;

	while (nCount < pStrings.length) {
		pStrings[nCount] = st.nextToken();
		nCount++;
	}
	return pStrings;
}

    /**
     * Each token goes straight to Integer.parseInt, so a NumberFormatException propagates to the
     * caller on any non-numeric token. For example, "1, 2" split on "," gives " 2", which throws.
     */
    public int[] parseInt(String input_line,String seperator) {
        StringTokenizer st = new StringTokenizer(input_line,seperator);
	int[] pStrings = new int[st.countTokens()];

	int nCount=0;

	while (nCount < pStrings.length) {
		pStrings[nCount] = Integer.parseInt(st.nextToken());
		nCount++;
	}
	return pStrings;
}

	

    public void stop() {
	animator = null;
    }

    public void run() {
	try {
		// Blocks this thread, not the UI, until each image is loaded or errored; an interrupt
		// skips to the repaint.
		tracker.waitForAll();
		boolean status = !tracker.isErrorAny();



}
catch(InterruptedException e) {

}

	System.out.println("X!X!X!X! BackImage re paint");
	repaint();

    }

    /**
     * Calls paint directly instead of the default update, which would clear the background first.
     */
    public void update(Graphics g) {
	paint(g);
    }

    public void paint(Graphics g) {
    }



    public void paint2(Graphics g, int px, int py) {
	// Draws bg2 scaled to 75x96 pixels with its top-left corner at (125,150).
	g.drawImage(bg2, 125, 150, 75, 96, this);
    }
}
