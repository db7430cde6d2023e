import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Choice;
import java.awt.TextField;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Jobs 9 to 11: output settings, Save and Run, checked on what the server stand-in stored. */
class SaveAndRunTest extends AppletTest
{
	@Test
	void destinationFormatAndResultsShowTheirFields() throws Exception
	{
		tab(4);
		h.choose(t.choice[4][0], "Export");
		// Export shows the format, the path label and the path field, and hides the printer choice
		// and its check box.
		assertTrue(t.choice[4][1].isVisible() && t.label[4][4].isVisible() && a.m_text[4][1].isVisible());
		assertFalse(t.choice[4][2].isVisible() || t.check[4][0].cb.isVisible());
		h.choose(t.choice[4][1], "PDF Output");
		// A new format swaps only the path's extension, here from .csv to .pdf.
		assertEquals("\\\\fileserver\\exports\\donors.pdf", a.m_text[4][1].getText());
		h.choose(t.choice[4][0], "Printer");
		assertTrue(t.choice[4][2].isVisible() && t.check[4][0].cb.isVisible() && t.label[4][5].isVisible());
		assertFalse(t.choice[4][1].isVisible() || a.m_text[4][1].isVisible());
		h.choose(t.choice[4][0], "HTML");
		assertFalse(t.choice[4][1].isVisible() || t.choice[4][2].isVisible());
		tab(1);
		h.choose(t.choice[1][1], "Dynamic");
		assertFalse(a.m_text[1][0].isVisible());
		h.choose(t.choice[1][1], "Static");
		assertTrue(a.m_text[1][0].isVisible());
	}

	@Test
	void aNumberedCrystalParameterTakesItsCaptionFromItsValueAndTheNextKeepsItsOwn() throws Exception
	{
		// sorted: Comment, ReportTitle (reserved), parameter1 (prompt Region), region (prompt Minimum gift)
		h.query("update crystal_params set name = 'parameter1', defaults = concat('Area{North', char(9)) where seq = 1");
		h.query("update crystal_params set name = 'region' where seq = 2");
		a = h.open();
		t = a.Tabs;
		assertEquals("Area", t.cstring[4][9].str);
		assertEquals("North", ((TextField) t.cstring[4][9].obj).getText());
		assertEquals("Minimum gift", t.cstring[4][10].str);
		assertEquals("25", ((TextField) t.cstring[4][10].obj).getText());
	}

	@Test
	void saveStoresTheSettingsAndOpeningAgainRestoresThem() throws Exception
	{
		type(field(0, 0), "Jones");
		AppletHarness.onEventThread(() -> t.taNotes.setText("Donor's list"));
		tab(4);
		h.choose((Choice) t.cstring[4][8].obj, "North");
		type((TextField) t.cstring[4][9].obj, "50");
		type((TextField) t.cstring[4][10].obj, "Year end");
		h.choose(t.choice[4][0], "Export");
		h.choose(t.choice[4][1], "Text");
		type(a.m_text[1][0], "gift_work");
		// Save writes both the workfile name and the settings string to the report's row.
		h.click(a.m_buttonSave);
		assertEquals(Arrays.asList("gift_work"),
			h.query("select report_export_table from express_reports where report_name = 'Donors'"));
		// the quote is doubled once, for the SQL literal, and stored as typed
		assertTrue(h.settings().startsWith("0000000NOTE{Donor's list{"), h.settings());
		// Ok after saving leaves for a page whose address carries the login user sa.
		h.click(a.m_buttonOk);
		assertTrue(h.browser.shown.get(0).contains("millmoon.dll?Moon?User=sa"));

		// A fresh applet reads everything back from the server, including prompts not touched
		// here.
		a = h.open();
		t = a.Tabs;
		assertEquals("Donor's list", t.taNotes.getText());
		assertEquals("gift_work", a.m_text[1][0].getText());
		assertEquals("Jones", field(0, 0).getText());
		assertEquals("MA", a.m_clsCriteria[1].codes[0]);
		assertEquals("SPR24", a.m_clsCriteria[2].codes[0]);
		assertEquals("Annual Fund,Capital Campaign", field(4, 0).getText());
		assertEquals(Arrays.asList("ANNUAL", "CAPITL"), Arrays.asList(a.m_clsCriteria[4].codes).subList(0, 2));
		assertEquals("January 15, 2024", field(5, 0).getText());
		assertEquals("December 31, 2024", field(7, 1).getText());
		assertEquals("Checked", ((Choice) a.m_clsTotals[1].lines[0].obj).getSelectedItem());
		assertEquals("Export", t.choice[4][0].getSelectedItem());
		assertEquals("Text", t.choice[4][1].getSelectedItem());
		assertEquals("\\\\fileserver\\exports\\donors.txt", a.m_text[4][1].getText());
		assertEquals("North", ((Choice) t.cstring[4][8].obj).getSelectedItem());
		assertEquals("50", ((TextField) t.cstring[4][9].obj).getText());
		assertEquals("Year end", ((TextField) t.cstring[4][10].obj).getText());
	}

	@Test
	void aDateRangeWithOnlyItsLowerDateSavesOpensAndRuns() throws Exception
	{
		// Dropping the upper date leaves two adjacent separators, an empty field, in the saved
		// settings.
		h.query("update express_reports set report_settings = replace(report_settings, '{20241231{', '{{') where report_name = 'Donors'");
		a = h.open();
		assertEquals("January 01, 2024", field(7, 0).getText());
		assertEquals("", field(7, 1).getText());
		h.click(a.m_buttonSave);
		assertTrue(h.settings().contains("0001901giftdate{Gift date between{20240101{{{{}"), h.settings());
		a = h.open();
		assertEquals("20240101", a.m_clsCriteria[7].codes[0]);
		h.click(a.m_buttonRun);
		// The date columns are 56 and 50 wide, so with no upper date, the 106 characters from
		// index 245 hold just the lower date, padded.
		assertTrue(lines().stream().anyMatch(l -> l.startsWith("where the gift date is between")
			&& l.substring(245, 351).equals(String.format("%-106s", "20240101"))));
	}

	@Test
	void aWiderLookupCodeWidensOnlyItsOwnRow() throws Exception
	{
		// a table with 12-character codes for the state prompt, then also for the solicitation
		// prompt: the single and the in-list prompt after it keep 6
		String wider = "update dbo.rpt_donors set rcontent = substring(rcontent, 1, 215) || rpad('campaign_division', 30)"
			+ " || substring(rcontent, 246) where rsaveline = ?";
		// Counting from one, replaces characters 216 to 245 with the table name padded to 30; that
		// name has 12-character codes.
		h.query(wider, 13);
		h.click(h.open().m_buttonRun);
		String all = String.join("\n", lines());
		// Text and code still fill 56 columns: 44 + 12 for the widened row, and 50 + 6 for the
		// rest.
		assertTrue(all.contains(String.format("%-44s%-12s", "Massachusetts", "MA")));
		assertTrue(all.contains(String.format("%-50s%-6s", "Spring Appeal", "SPR24")));
		h.query(wider, 14);
		// Clears the first run's rows; otherwise they would still satisfy the Annual Fund check
		// below.
		h.query("delete from temp_lines");
		h.click(h.open().m_buttonRun);
		all = String.join("\n", lines());
		assertTrue(all.contains(String.format("%-44s%-12s", "Spring Appeal", "SPR24")));
		assertTrue(all.contains(String.format("%-50s%-6s", "Annual Fund", "ANNUAL")));
	}

	List<String> lines() throws Exception
	{
		return h.query("select line from temp_lines order by seq");
	}

	@Test
	void runRefusesStaticWithoutWorkfileAndExportWithoutUncPath() throws Exception
	{
		type(a.m_text[1][0], "");
		// With Static results and no workfile, Run stops and names the missing field on the intro
		// label; Ok returns to the buttons.
		h.click(a.m_buttonRun);
		assertTrue(a.m_text[1][0].isVisible());
		assertTrue(t.label[0][0].getText().startsWith("Enter a Workfile Name"));
		h.click(a.m_buttonOk);
		assertTrue(a.m_buttonRun.isVisible());
		h.choose(t.choice[1][1], "Dynamic");
		tab(4);
		h.choose(t.choice[4][0], "Export");
		type(a.m_text[4][1], "C:\\out\\donors.txt");
		h.click(a.m_buttonRun);
		assertTrue(t.label[0][0].getText().startsWith("Enter a UNC File Name"));
		h.click(a.m_buttonOk);
		assertTrue(a.m_buttonRun.isVisible());
		// Neither refused run wrote a report line or a queue entry.
		assertEquals(Arrays.asList(), lines());
		assertEquals(Arrays.asList("0"), h.query("select count(*) from report_queue"));
	}

	@Test
	void runWritesTheReportRowsAndTheQueueEntry() throws Exception
	{
		tab(4);
		h.click(a.m_buttonRun);
		List<String> lines = lines();
		String all = String.join("\n", lines);
		assertTrue(lines.get(0).contains("Donor Report"));
		// The user is padded to 30 columns, 2 + 28, before the workfile name.
		assertTrue(lines.get(1).contains("sa" + " ".repeat(28) + "donor_work"));
		// The run line carries the parameter names, not their prompts, with the chosen values.
		assertTrue(lines.get(8).startsWith("{crystal}{Region}{West}{MinGift}{25}"), lines.get(8));
		assertTrue(all.contains("Smith"));
		assertTrue(all.contains(String.format("%-50s%-6s", "Massachusetts", "MA")));
		assertTrue(all.contains(String.format("%-50s%-6s", "Annual Fund", "ANNUAL")));
		assertTrue(all.contains(String.format("%-50s%-6s", "Capital Campaign", "CAPITL")));
		assertTrue(all.contains(String.format("%-50s", "20240115")));
		assertTrue(all.contains(String.format("%-56s%-50s", "20240101", "20241231")));
		// The attribute prompt is unticked, so it writes no line.
		assertFalse(all.contains("where the attribute type is"));
		// tri-state prompts: Not checked 18, Checked 17
		assertTrue(lines.stream().anyMatch(l -> l.startsWith("where the donor is deceased") && l.substring(213, 215).equals("18")));
		assertTrue(lines.stream().anyMatch(l -> l.startsWith("where the gift is anonymous") && l.substring(213, 215).equals("17")));
		// Columns are joined with '|', so '|sa|' pins the user to the middle column.
		String queue = h.query("select options || '|' || report_user || '|' || tempname from report_queue").get(0);
		assertTrue(queue.contains("OP"), queue);
		assertTrue(queue.contains("\\\\PRINTSRV\\ACCT"), queue);
		assertTrue(queue.contains("|sa|"), queue);
		tab(0);
		// After a run, the intro tab's last-run label shows the queued state.
		assertTrue(t.label[0][4].getText().contains("Queued("), t.label[0][4].getText());
		h.click(a.m_buttonOk);
		assertTrue(h.browser.shown.get(0).contains("Moon"));
	}
}
