import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Event;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** Jobs 12 to 16: delete, leave, browse, the picture tip and the calls a page may make. */
class LeaveAndPageCallsTest extends AppletTest
{
	/** The one document the browser was sent to, fetched from the server stand-in. */
	String shownPage(String target) throws Exception
	{
		assertEquals(1, h.browser.shown.size(), h.browser.shown.toString());
		// Each entry is an address and a target separated by the last space, so the address is
		// everything before that space.
		String shown = h.browser.shown.get(0);
		assertTrue(shown.endsWith(" " + target), shown);
		try (InputStream in = new URL(shown.substring(0, shown.lastIndexOf(' '))).openStream())
		{
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	void deleteAsksForOkAndCancelRestoresTheButtons() throws Exception
	{
		h.click(a.m_buttonDelete);
		assertTrue(a.m_buttonOk2.isVisible() && a.m_buttonCancel.isVisible());
		// While the confirmation is up, the other actions are hidden and the notes are locked.
		assertFalse(a.m_buttonSave.isVisible() || a.m_buttonRun.isVisible());
		assertFalse(t.taNotes.isEnabled());
		h.click(a.m_buttonCancel);
		assertTrue(a.m_buttonSave.isVisible() && a.m_buttonRun.isVisible() && a.m_buttonDelete.isVisible() && a.m_buttonCancel2.isVisible());
		// Cancel only restores the buttons; nothing has been navigated to yet.
		assertTrue(h.browser.shown.isEmpty());
		h.click(a.m_buttonDelete);
		h.click(a.m_buttonOk2);
		assertEquals(Arrays.asList("0"), h.query("select count(*) from express_reports where report_name = 'Donors'"));
		assertFalse(shownPage("_self").contains("Donors"));
	}

	@Test
	void cancelLeavesForTheReportMenu() throws Exception
	{
		h.click(a.m_buttonCancel2);
		String menu = shownPage("_self");
		assertTrue(menu.contains("<li>Donors: Donors and their gifts</li>"), menu);
		assertTrue(menu.contains("<li>Gifts: Gifts by campaign</li>"), menu);
	}

	@Test
	void browseShowsTheWorkfileRows() throws Exception
	{
		h.click(t.button[0][0]);
		String page = shownPage("_self");
		assertTrue(page.contains("<tr><td>Smith, John</td><td>1200.00</td></tr>"), page);
		assertTrue(page.contains("Smithers, Paul"), page);
	}

	@Test
	void pictureTipShowsThePublishStateAndAClickOpensTheOutput() throws Exception
	{
		h.mouse(Event.MOUSE_MOVE, 390, 190);
		assertEquals("Click Here to View this Report As", t.rect[0][6].label);
		assertEquals("Published On 2024-11-02", t.rect[0][7].label);
		// Moving away from the picture must not switch the applet into edit mode.
		h.mouse(Event.MOUSE_MOVE, 20, 380);
		assertFalse(a.m_bEditMode);
		// with Export chosen, the tip says so
		h.choose(t.choice[4][0], "Export");
		h.mouse(Event.MOUSE_MOVE, 390, 190);
		assertEquals("Results were exported to output file.", t.rect[0][6].label);
		// A click on the picture opens the output file in the "blank" target instead of replacing
		// the page.
		h.mouse(Event.MOUSE_DOWN, 390, 190);
		assertTrue(shownPage("blank").contains("<h1>Donor Report</h1>"));
	}

	@Test
	void pageCallsFindTheValueLookupRowAndTheSavedReport() throws Exception
	{
		a.m_csFieldName = "solicitat";
		a.m_csLookupSearch = "Fall Appeal";
		// Each lookup reply joins text, code and account with '<'. An attribute row has no
		// account, so its reply ends in the separator.
		assertEquals("Fall Appeal<FAL24<4010", a.TestIt(""));
		a.m_csFieldName = "attrtypenm";
		a.m_csLookupSearch = "BRD";
		assertEquals("Board member<BRD<", a.TestIt(""));
		a.m_csFieldName = "corename";
		assertEquals("+", a.TestIt(""));
		int rows = a.m_nReportRowCount;
		assertTrue(a.ReadSavedReport());
		assertEquals(rows + 3, a.m_nReportRowCount);
		assertTrue(a.m_csReportRows[rows + 2][0].startsWith("Donors and their gifts"));
		assertTrue(a.getAppletInfo().startsWith("Name: MainOne"));
		assertEquals("csLogin", a.getParameterInfo()[0][0]);
	}
}
