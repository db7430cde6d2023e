import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Event;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the server stand-in with its sample data and opens the applet in the browser stand-in, as
 * stubs/start does; then hands AWT events to the applet's components on the event thread, as a user's
 * clicks and keys arrive, and reads what the server stand-in stored.
 */
class AppletHarness implements AutoCloseable
{
	/**
	 * Exceptions thrown on the AWT event thread never reach the test thread, so the default
	 * handler collects them here for close() to report; the list is static and shared by every
	 * harness.
	 */
	static final List<Throwable> failures = new ArrayList<Throwable>();

	static
	{
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> failures.add(e));
	}

	final ServerStandIn server;
	final Map<String, String> page = new HashMap<String, String>();
	BrowserStandIn browser;
	MainOne applet;

	AppletHarness() throws Exception
	{
		// Cleared so a failure left by an earlier test does not fail this one.
		failures.clear();
		// The code base URL below reads the port back from getPort rather than using the 0 passed
		// here.
		server = new ServerStandIn(0, new InputStreamReader(AppletHarness.class.getResourceAsStream("/millreports.sql"), StandardCharsets.UTF_8));
		page.put("background", "FFFFFF");
		page.put("csLogin", "sa");
		page.put("csExpressReportName", "Donors");
		page.put("csCategory", "Biographical~Reports");
		page.put("csGroup", "ALL");
		page.put("csImageName", "C:\\MILL\\HELP\\NAME_PRINTOUT.gif");
		page.put("csReportOutput", "C:\\MILL\\REPORTS\\BIO\\Donors.html");
		page.put("csCriteriaName", "Donor Criteria");
		page.put("csPublishDate", "2024-11-02");
		page.put("csNewDate", "");
		open();
	}

	/** Opens the report in a fresh applet, as a new page with these parameters would. */
	MainOne open() throws Exception
	{
		// Disposes the earlier browser first, so only one applet is ever running against the
		// server.
		if (browser != null)
			onEventThread(() -> browser.dispose());
		URL codeBase = new URL("http://127.0.0.1:" + server.getPort() + "/mill/java/");
		// The browser and its applet are AWT components, so they are built on the event thread;
		// the lambda sets the field before invokeAndWait returns.
		onEventThread(() -> browser = new BrowserStandIn(codeBase, "MainOne.class", 460, 440, page));
		applet = (MainOne) browser.applet;
		return applet;
	}

	interface Action
	{
		void run() throws Exception;
	}

	static void onEventThread(Action action) throws Exception
	{
		// A lambda cannot assign a local variable, so this one-slot array carries the exception
		// back to the calling thread.
		Exception[] thrown = new Exception[1];
		// invokeAndWait blocks until the action has run, so its effects are visible to the next
		// assertion; it throws an Error if called from the event thread itself.
		EventQueue.invokeAndWait(() -> {
			try
			{
				action.run();
			}
			catch (Exception e)
			{
				// Checked and runtime exceptions are rethrown on the test thread; an Error such as
				// AssertionError reaches invokeAndWait instead, wrapped in
				// InvocationTargetException.
				thrown[0] = e;
			}
		});
		if (thrown[0] != null)
			throw thrown[0];
	}

	/** Posts an old-style event to a component; it travels up to the applet as AWT delivers it. */
	void post(Component target, int id, Object arg) throws Exception
	{
		onEventThread(() -> target.postEvent(new Event(target, id, arg)));
	}

	void key(Component target, int id, int key, int modifiers) throws Exception
	{
		// The second argument is the event time, left 0; x and y are 0 because only the key and
		// modifiers matter.
		onEventThread(() -> target.postEvent(new Event(target, 0, id, 0, 0, key, modifiers)));
	}

	void click(Button button) throws Exception
	{
		// Passes the label as arg, as AWT does for a button's action event.
		post(button, Event.ACTION_EVENT, button.getLabel());
	}

	/** The button of the open editor (or the applet) with this label. */
	void click(String label) throws Exception
	{
		// Only direct children of the applet are searched, and the first visible match wins.
		for (Component c : applet.getComponents())
			if (c instanceof Button && ((Button) c).getLabel().equals(label) && c.isVisible())
			{
				click((Button) c);
				return;
			}
		throw new AssertionError("no visible button " + label);
	}

	void focus(Component target) throws Exception
	{
		post(target, Event.GOT_FOCUS, null);
	}

	void choose(Choice choice, String item) throws Exception
	{
		// The item is selected before the event is posted, so the handler reads the same state a
		// user's pick would leave.
		onEventThread(() -> choice.select(item));
		post(choice, Event.ACTION_EVENT, item);
	}

	void tick(Checkbox box, boolean state) throws Exception
	{
		onEventThread(() -> box.setState(state));
		post(box, Event.ACTION_EVENT, Boolean.valueOf(state));
	}

	void mouse(int id, int x, int y) throws Exception
	{
		// x and y are relative to the applet.
		onEventThread(() -> applet.postEvent(new Event(applet, 0, id, x, y, 0, 0)));
	}

	/** Rows of what the server stand-in holds, each row's columns joined with '|'; or changes them. */
	List<String> query(String sql, Object... values) throws Exception
	{
		List<String> rows = new ArrayList<String>();
		try (Connection db = DriverManager.getConnection(ServerStandIn.DATABASE, "sa", "");
			PreparedStatement ps = db.prepareStatement(sql))
		{
			// JDBC parameters are numbered from 1.
			for (int i = 0; i < values.length; i++)
				ps.setObject(i + 1, values[i]);
			// execute() returns false for an update or delete, so rs stays null and the list comes
			// back empty.
			ResultSet rs = ps.execute() ? ps.getResultSet() : null;
			while (rs != null && rs.next())
			{
				List<String> row = new ArrayList<String>();
				// A SQL NULL column is joined as the text "null".
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
					row.add(rs.getString(i));
				rows.add(String.join("|", row));
			}
		}
		return rows;
	}

	String settings() throws Exception
	{
		// get(0) throws IndexOutOfBoundsException once the Donors row has been deleted.
		return query("select report_settings from express_reports where report_name = 'Donors'").get(0);
	}

	public void close() throws Exception
	{
		// The browser is disposed before the server stops, so the applet is gone before its
		// server.
		onEventThread(() -> browser.dispose());
		server.stop();
		// Only the first collected exception is reported, as the cause.
		if (!failures.isEmpty())
			throw new AssertionError("the applet threw " + failures.get(0), failures.get(0));
	}
}
