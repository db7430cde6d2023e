import java.awt.Event;
import java.awt.TextField;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** A test of the applet opened on the sample report, with the server stand-in behind it. */
abstract class AppletTest
{
	AppletHarness h;
	MainOne a;
	AddTab t;

	@BeforeEach
	void open() throws Exception
	{
		h = new AppletHarness();
		a = h.applet;
		t = a.Tabs;
	}

	@AfterEach
	void close() throws Exception
	{
		h.close();
	}

	/** A click on tab n of the tab strip (tabs are 90 pixels wide). */
	void tab(int n) throws Exception
	{
		// Tab n spans x from 90n to 90n+89, so +10 lands inside it; tab(2) presses at x=190.
		h.mouse(Event.MOUSE_DOWN, 90 * n + 10, 10);
	}

	/** Text field line of a Query prompt. */
	TextField field(int prompt, int line)
	{
		// A prompt whose line holds a Choice throws ClassCastException here.
		return (TextField) a.m_clsCriteria[prompt].lines[line].obj;
	}

	void type(TextField field, String text) throws Exception
	{
		// Sets the text only; no action or key event is posted.
		AppletHarness.onEventThread(() -> field.setText(text));
	}
}
