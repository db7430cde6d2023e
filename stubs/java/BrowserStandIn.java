/*
 * Stand-in for the browser's Java plug-in: loads the applet class by name into a Frame, hands it the
 * page's parameters and code base, calls init() and start(), and prints what the applet asks the
 * browser to show. Closing the window stops and destroys the applet.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BrowserStandIn extends Frame implements AppletStub, AppletContext
{
	public final Applet applet;
	/** Every document the applet asked the browser to show, as "url target". */
	public final List<String> shown = new ArrayList<String>();
	private final URL codeBase;
	private final Map<String, String> parameters;
	private final Map<String, InputStream> streams = new HashMap<String, InputStream>();

	public BrowserStandIn(URL codeBase, String code, int width, int height, Map<String, String> parameters) throws Exception
	{
		super(code);
		this.codeBase = codeBase;
		this.parameters = parameters;
		applet = (Applet) Class.forName(code.replaceAll("\\.class$", "")).getDeclaredConstructor().newInstance();
		applet.setStub(this);
		applet.setPreferredSize(new Dimension(width, height));
		add(applet);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				applet.stop();
				applet.destroy();
				dispose();
			}
		});
		// as the plug-in does: the applet stays hidden until init() is done
		applet.setVisible(false);
		setVisible(true);
		applet.init();
		applet.setVisible(true);
		pack();
		applet.start();
	}

	public boolean isActive()
	{
		return true;
	}

	public URL getDocumentBase()
	{
		// Gives the code base, not the address of the page as a browser would.
		return codeBase;
	}

	public URL getCodeBase()
	{
		return codeBase;
	}

	public String getParameter(String name)
	{
		return parameters.get(name);
	}

	public AppletContext getAppletContext()
	{
		return this;
	}

	public void appletResize(int width, int height)
	{
		applet.setSize(width, height);
	}

	public AudioClip getAudioClip(URL url)
	{
		return null;
	}

	public Image getImage(URL url)
	{
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name)
	{
		return null;
	}

	public Enumeration<Applet> getApplets()
	{
		return Collections.enumeration(Collections.singletonList(applet));
	}

	public void showDocument(URL url)
	{
		showDocument(url, "_self");
	}

	public void showDocument(URL url, String target)
	{
		System.out.println("BrowserStandIn: showDocument " + url + " " + target);
		shown.add(url + " " + target);
	}

	public void showStatus(String status)
	{
		System.out.println("BrowserStandIn: status " + status);
	}

	public void setStream(String key, InputStream stream)
	{
		streams.put(key, stream);
	}

	public InputStream getStream(String key)
	{
		return streams.get(key);
	}

	public Iterator<String> getStreamKeys()
	{
		return streams.keySet().iterator();
	}

	/** Arguments: code base, applet class (as the page's code=), width, height, then the page's name=value parameters. */
	public static void main(String[] args) throws Exception
	{
		Map<String, String> parameters = new HashMap<String, String>();
		for (int i = 4; i < args.length; i++)
			parameters.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
		new BrowserStandIn(new URL(args[0]), args[1], Integer.parseInt(args[2]), Integer.parseInt(args[3]), parameters);
	}
}
