import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Choice;
import java.awt.Event;
import java.awt.TextField;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** Jobs 1 and 2: opening the sample report, and moving around its tabs. */
class OpenAndMoveTest extends AppletTest
{
	static String text(clsCriteria c, int line)
	{
		// Throws ClassCastException for a prompt whose line holds a Choice.
		return ((TextField) c.lines[line].obj).getText();
	}

	@Test
	void openBuildsTheTabsAndPutsTheSavedSettingsBack() throws Exception
	{
		// intro: description, last run, rows selected, workfile with Browse, notes
		assertEquals("Donors and their gifts", t.taDescription.getText());
		assertEquals("2024-11-02 09:15", t.label[0][4].getText());
		assertEquals("1250", t.label[0][6].getText());
		assertEquals("Browse", t.button[0][0].getLabel());
		assertEquals("donor_work", t.label[0][8].getText());
		assertEquals("Call the development office before running", t.taNotes.getText());
		// options: servers in the queue choice, the saved queue, static results
		assertEquals(Arrays.asList("Main Queue", "Night Queue"), Arrays.asList(items(t.choice[1][0])));
		assertEquals("Main Queue", t.choice[1][0].getSelectedItem());
		assertEquals("Static", t.choice[1][1].getSelectedItem());
		assertEquals("donor_work", a.m_text[1][0].getText());
		// query prompts with their check boxes, values and codes
		assertEquals(12, a.m_nQueryCount);
		assertEquals(2, a.m_nTotalsCount);
		assertTrue(t.check[2][0].cb.getState());
		assertEquals("Smith", text(a.m_clsCriteria[0], 0));
		assertEquals("Massachusetts", text(a.m_clsCriteria[1], 0));
		assertEquals("MA", a.m_clsCriteria[1].codes[0]);
		assertEquals("Spring Appeal", text(a.m_clsCriteria[2], 0));
		assertEquals("SPR24", a.m_clsCriteria[2].codes[0]);
		assertFalse(t.check[2][3].cb.getState());
		// An unticked prompt shows this text in place of its saved value.
		assertEquals("not applicable to this report", text(a.m_clsCriteria[3], 0));
		assertEquals("Annual Fund,Capital Campaign", text(a.m_clsCriteria[4], 0));
		// The codes array is longer than the number of chosen values, so only the first two are
		// compared.
		assertEquals(Arrays.asList("ANNUAL", "CAPITL"), Arrays.asList(a.m_clsCriteria[4].codes).subList(0, 2));
		assertEquals("January 15, 2024", text(a.m_clsCriteria[5], 0));
		// Date codes are yyyyMMdd.
		assertEquals("20240115", a.m_clsCriteria[5].codes[0]);
		assertEquals("January 01, 2024", text(a.m_clsCriteria[7], 0));
		assertEquals("December 31, 2024", text(a.m_clsCriteria[7], 1));
		assertEquals("20241231", a.m_clsCriteria[7].codes[1]);
		assertTrue(Arrays.stream(t.label[2]).anyMatch(l -> l.getText().equals("And")));
		assertEquals("Not checked", ((Choice) a.m_clsCriteria[10].lines[0].obj).getSelectedItem());
		// totals
		assertEquals("100", text(a.m_clsTotals[0], 0));
		assertEquals("Checked", ((Choice) a.m_clsTotals[1].lines[0].obj).getSelectedItem());
		// format: Crystal format, title, destination, export format, path, printers of the saved queue
		assertEquals("Donors", t.label[4][1].getText());
		assertEquals("Donor Report", a.m_text[4][0].getText());
		assertEquals("Printer", t.choice[4][0].getSelectedItem());
		assertEquals("Comma Separated Values", t.choice[4][1].getSelectedItem());
		// After Java unescaping this is the UNC path \\fileserver\exports\donors.csv.
		assertEquals("\\\\fileserver\\exports\\donors.csv", a.m_text[4][1].getText());
		assertEquals(Arrays.asList("Front Office Laser", "Accounting Color"),
			Arrays.stream(items(t.choice[4][2])).map(String::trim).collect(java.util.stream.Collectors.toList()));
		assertEquals("Accounting Color", t.choice[4][2].getSelectedItem().trim());
		assertTrue(t.check[4][0].cb.getState());
		// Crystal parameters: several defaults a choice, one default a text field, reserved left out
		assertEquals("Region", t.cstring[4][8].str);
		assertEquals("West", ((Choice) t.cstring[4][8].obj).getSelectedItem());
		assertEquals("Minimum gift", t.cstring[4][9].str);
		assertEquals("25", ((TextField) t.cstring[4][9].obj).getText());
		assertEquals("Comment", t.cstring[4][10].str);
		// a description with a blank line: the rest of the row, the saved settings, is still read
		h.query("update express_reports set report_description = ? where report_name = 'Donors'", "Donors\n\nand gifts");
		// Reopened so the changed row is read again.
		a = h.open();
		assertEquals("Smith", text(a.m_clsCriteria[0], 0));
		// a page without the optional picture and new-date parameters
		h.page.remove("csImageName");
		h.page.remove("csNewDate");
		assertEquals("Smith", text(h.open().m_clsCriteria[0], 0));
	}

	static String[] items(Choice c)
	{
		String[] s = new String[c.getItemCount()];
		for (int i = 0; i < s.length; i++)
			s[i] = c.getItem(i);
		return s;
	}

	@Test
	void tabStripKeysAndArrowsShowOneTabAtATime() throws Exception
	{
		assertTrue(t.taDescription.isVisible());
		// tab(2) presses at x=190.
		tab(2);
		assertTrue(t.check[2][0].cb.isVisible());
		assertFalse(t.taDescription.isVisible());
		// Hovering also switches tabs: x=280 is in tab 3.
		h.mouse(Event.MOUSE_MOVE, 90 * 3 + 10, 10);
		assertTrue(t.check[3][0].cb.isVisible());
		assertFalse(t.check[2][0].cb.isVisible());
		h.key(a, Event.KEY_PRESS, Event.TAB, Event.CTRL_MASK);
		assertTrue(a.m_text[4][0].isVisible());
		assertFalse(t.check[3][0].cb.isVisible());
		// Shift+Tab from the last tab shows tab 0.
		h.key(a, Event.KEY_PRESS, Event.TAB, Event.SHIFT_MASK);
		assertTrue(t.taDescription.isVisible());
		// the query tab holds more prompts than fit: down arrow and PgUp move them
		tab(2);
		// m_bMore[2] is set when the Query tab's prompts overflow it.
		assertTrue(a.m_bMore[2]);
		// hovering past the last tab (450 to 459) keeps the query tab and its arrows
		h.mouse(Event.MOUSE_MOVE, 455, 10);
		assertTrue(t.check[2][0].cb.isVisible());
		int y = t.check[2][0].cb.getY();
		// Painting places m_rectDown; the image matches the applet's 460 by 440 size, and type 1
		// is TYPE_INT_RGB.
		AppletHarness.onEventThread(() -> a.paint(new java.awt.image.BufferedImage(460, 440, 1).getGraphics()));
		h.mouse(Event.MOUSE_DOWN, a.m_rectDown.x + 5, a.m_rectDown.y + 5);
		// One press moves the prompts up 30 pixels, and the first one, now above the area, is
		// hidden.
		assertEquals(y - 30, t.check[2][0].cb.getY());
		assertFalse(t.check[2][0].cb.isVisible());
		// PgUp returns the prompts to their first position.
		h.key(a, Event.KEY_ACTION, Event.PGUP, 0);
		assertEquals(y, t.check[2][0].cb.getY());
		assertTrue(t.check[2][0].cb.isVisible());
	}
}
