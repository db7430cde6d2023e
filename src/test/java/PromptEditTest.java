/*
 * Edits the Query tab prompts the way a user would: ticking boxes, focusing a field to open the
 * editor, picking from its lists, clicking buttons by label and typing text. Each test then checks
 * the prompt's visible text and its stored codes. A prompt must be ticked before a focus opens its
 * editor, so tests on unticked prompts tick them first. The static helpers turn AWT lists and
 * choices into Java lists for comparison.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Event;
import java.awt.List;
import java.util.Arrays;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 3 to 8: editing the prompts of the Query and Totals tabs. */
class PromptEditTest extends AppletTest
{
	@BeforeEach
	void queryTab() throws Exception
	{
		// Tab 2 is hit at x = 90 * 2 + 10 = 190, inside the third 90-pixel tab.
		tab(2);
	}

	static java.util.List<String> items(List list)
	{
		return Arrays.asList(list.getItems());
	}

	void select(List list, String item) throws Exception
	{
		// Selects by position, so the item must already be in the list.
		AppletHarness.onEventThread(() -> list.select(items(list).indexOf(item)));
	}

	@Test
	void untickingShowsNotApplicableAndTickingBringsTheValueBack() throws Exception
	{
		h.tick(t.check[2][0].cb, false);
		assertEquals("not applicable to this report", field(0, 0).getText());
		h.tick(t.check[2][0].cb, true);
		// The saved value is kept while the prompt is unticked and comes back unchanged.
		assertEquals("Smith", field(0, 0).getText());
		// a range: both fields
		h.tick(t.check[2][7].cb, false);
		assertEquals("not applicable to this report", field(7, 1).getText());
		h.tick(t.check[2][7].cb, true);
		assertEquals("January 01, 2024", field(7, 0).getText());
		assertEquals("December 31, 2024", field(7, 1).getText());
	}

	@Test
	void lookupTableFillsTheListAndOkStoresTextAndCode() throws Exception
	{
		h.focus(field(1, 0));
		List list = a.eclass.list[1][0];
		assertEquals(Arrays.asList("Connecticut", "Massachusetts", "New York"), items(list));
		assertEquals("Massachusetts", list.getSelectedItem());
		select(list, "New York");
		h.click("Ok");
		// Ok closes the editor and writes both the shown text and the matching code back to the
		// prompt.
		assertFalse(a.m_bEditMode);
		assertEquals("New York", field(1, 0).getText());
		assertEquals("NY", a.m_clsCriteria[1].codes[0]);
	}

	@Test
	void focusOnAnUntickedPromptOpensNoEditorAndChangesNoOtherPrompt() throws Exception
	{
		// the attribute prompt (3) is unticked; the in-list prompt after it is ticked
		h.focus(field(3, 0));
		assertFalse(a.m_bEditMode);
		assertEquals("Annual Fund,Capital Campaign", field(4, 0).getText());
	}

	@Test
	void valueLookupSearchesByCodeValueOrAccount() throws Exception
	{
		h.focus(field(2, 0));
		assertEquals("Spring Appeal", a.eclass.text[1][0].getText());
		assertTrue(a.eclass.m_check4.isVisible());
		// a letter typed in the list with nothing selected picks the first value with it
		AppletHarness.onEventThread(() -> a.eclass.text[1][0].setText(""));
		h.click("Search");
		h.key(a.eclass.list[1][0], Event.KEY_PRESS, 'S', 0);
		assertEquals("Spring Appeal", a.eclass.list[1][0].getSelectedItem());
		h.tick(a.eclass.m_check2, true);
		AppletHarness.onEventThread(() -> a.eclass.text[1][0].setText("FAL"));
		// Key 10 is Enter; typed in the search box, it runs the search just as the Search button
		// does.
		h.key(a.eclass.text[1][0], Event.KEY_PRESS, 10, 0);
		assertEquals(1, a.eclass.list[1][0].getItemCount());
		h.tick(a.eclass.m_check4, true);
		AppletHarness.onEventThread(() -> a.eclass.text[1][0].setText("4000"));
		h.click("Search");
		assertEquals(1, a.eclass.list[1][0].getItemCount());
		assertEquals("4000--Spring Appeal", a.eclass.list[1][0].getItem(0));
		select(a.eclass.list[1][0], "4000--Spring Appeal");
		h.click("Ok");
		// The field keeps the account-prefixed text shown in the list, while the stored code is
		// still the value's own.
		assertEquals("4000--Spring Appeal", field(2, 0).getText());
		assertEquals("SPR24", a.m_clsCriteria[2].codes[0]);
	}

	@Test
	void attributeGroupLimitsTheSearch() throws Exception
	{
		// The attribute prompt starts unticked, and an unticked prompt opens no editor.
		h.tick(t.check[2][3].cb, true);
		h.focus(field(3, 0));
		assertTrue(items(a.eclass.m_choice1).contains("Roles"));
		h.choose(a.eclass.m_choice1, "Roles");
		AppletHarness.onEventThread(() -> a.eclass.text[1][0].setText(""));
		h.click("Search");
		assertEquals(1, a.eclass.list[1][0].getItemCount());
		select(a.eclass.list[1][0], a.eclass.list[1][0].getItem(0));
		h.click("Ok");
		assertEquals("Board member", field(3, 0).getText());
		assertEquals("BRD", a.m_clsCriteria[3].codes[0]);
	}

	static java.util.List<String> items(java.awt.Choice c)
	{
		return Arrays.asList(OpenAndMoveTest.items(c));
	}

	@Test
	void inListMovesValuesWithTheirCodes() throws Exception
	{
		h.focus(field(4, 0));
		// The left list offers only values not yet chosen; the right list holds the chosen ones.
		assertEquals(Arrays.asList("Endowment"), items(a.eclass.list[1][0]));
		assertEquals(Arrays.asList("Annual Fund", "Capital Campaign"), items(a.eclass.list[1][2]));
		select(a.eclass.list[1][0], "Endowment");
		h.click("Add >>");
		select(a.eclass.list[1][2], "Annual Fund");
		h.click("<< Remove");
		h.click("Ok");
		// Chosen values are joined with commas in list order, and the codes follow the same order.
		assertEquals("Capital Campaign,Endowment", field(4, 0).getText());
		assertEquals(Arrays.asList("CAPITL", "ENDOW"), Arrays.asList(a.m_clsCriteria[4].codes).subList(0, 2));
		// editing again shows them; Remove all empties the chosen list
		h.focus(field(4, 0));
		assertEquals(Arrays.asList("Capital Campaign", "Endowment"), items(a.eclass.list[1][2]));
		h.click("<< Remove all");
		assertEquals(3, a.eclass.list[1][0].getItemCount());
		h.click("Ok");
		assertEquals("", field(4, 0).getText());
	}

	@Test
	void calendarGivesVerboseDateAndCode() throws Exception
	{
		// the calendar opens on the last date it was given: December 31, 2024, the range's upper date
		h.focus(field(5, 0));
		// Together the two buttons move the calendar thirteen months, from December 2024 to
		// January 2026, before day 20 is picked.
		h.click(">");
		h.click(">>");
		h.click("20");
		h.click("Ok");
		assertEquals("January 20, 2026", field(5, 0).getText());
		assertEquals("20260120", a.m_clsCriteria[5].codes[0]);
	}

	@Test
	void typedDatesAreCheckedAndABadEntryIsRefused() throws Exception
	{
		h.tick(t.check[2][6].cb, true);
		h.focus(field(6, 0));
		AppletHarness.onEventThread(() -> a.eclass.text[1][0].setText("3/5/2024"));
		// 3/5/2024 is read month first, giving March 05 and code 20240305.
		h.click("Add >>");
		AppletHarness.onEventThread(() -> a.eclass.text[1][0].setText("13x"));
		// The bad entry is refused: it stays in the search box and nothing is added.
		h.click("Add >>");
		assertEquals("13x", a.eclass.text[1][0].getText());
		h.click("Ok");
		assertEquals("March 05, 2024", field(6, 0).getText());
		assertEquals("20240305", a.m_clsCriteria[6].codes[0]);
		// a list of months (no 'D', flag 359 '1'): editing it again shows the months already chosen
		h.query("update dbo.rpt_donors set rcontent = substring(rcontent, 1, 212) || ' ' || substring(rcontent, 214, 146) || '1'"
			+ " || substring(rcontent, 361) where rsaveline = 18");
		// The reopened applet reads the prompt row as changed by the update. Counting from one,
		// the update blanks character 213 and sets character 360 to '1'.
		a = h.open();
		tab(2);
		// a.Tabs is used because t still points at the tabs of the closed applet; the fresh applet
		// also starts on the intro tab, hence the tab(2) above.
		h.tick(a.Tabs.check[2][6].cb, true);
		h.focus(field(6, 0));
		AppletHarness.onEventThread(() -> a.eclass.text[1][0].setText("June"));
		h.click("Add >>");
		h.click("Ok");
		assertEquals("June", field(6, 0).getText());
		h.focus(field(6, 0));
		assertEquals(Arrays.asList("June"), items(a.eclass.list[1][0]));
	}

	@Test
	void eventsAndActivitiesComeFromTheirTables() throws Exception
	{
		h.tick(t.check[2][8].cb, true);
		h.focus(field(8, 0));
		assertEquals(Arrays.asList("Golf Outing", "Spring Gala"), items(a.eclass.list[1][0]));
		// The events come in this order, and Ok stores the chosen event's code.
		select(a.eclass.list[1][0], "Spring Gala");
		h.click("Ok");
		assertEquals("Spring Gala", field(8, 0).getText());
		assertEquals("GALA24", a.m_clsCriteria[8].codes[0]);
		h.tick(t.check[2][9].cb, true);
		h.focus(field(9, 0));
		// Activities show their name with the code of their event in brackets.
		assertEquals(Arrays.asList("Auction(GALA24)", "Dinner(GALA24)", "Tee time(GOLF24)"), items(a.eclass.list[1][0]));
	}
}
