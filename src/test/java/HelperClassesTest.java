import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Event;
import org.junit.jupiter.api.Test;

/** Job 17: the helper classes CustomList, BackImage.parse/parseInt and BaseFunction. */
class HelperClassesTest
{
	@Test
	void customListSortsAndJumpsByFirstLetterSkippingBlanksAndWrapping()
	{
		CustomList list = new CustomList(5, false);
		for (String s : new String[] {"cherry", "banana", " ", "apple", "blueberry"})
			list.add(s);
		// A blank sorts ahead of every letter, so it lands first.
		list.sort();
		assertArrayEquals(new String[] {" ", "apple", "banana", "blueberry", "cherry"}, list.getItems());
		list.select(0);
		Event key = new Event(list, Event.KEY_PRESS, null);
		// From the blank, 'b' goes to the first b item, and upper-case 'B' matches the same letter
		// and moves on. A third press then wraps back.
		list.keyDown(key, 'b');
		assertEquals("banana", list.getSelectedItem());
		list.keyDown(key, 'B');
		assertEquals("blueberry", list.getSelectedItem());
		list.keyDown(key, 'b');
		assertEquals("banana", list.getSelectedItem(), "wraps to the first match");
		list.keyDown(key, 'z');
		assertEquals("banana", list.getSelectedItem(), "no match leaves the selection");
	}

	@Test
	void parseGivesNoEmptyTokensAndParseIntRejectsText()
	{
		BackImage image = new BackImage();
		// Each character of the second argument is a separator, and the empty token between two
		// commas is dropped.
		assertArrayEquals(new String[] {"a", "b", "c"}, image.parse("a,,b;c", ",;"));
		assertEquals(0, image.parse("", ",").length);
		assertArrayEquals(new int[] {1, 22, 3}, image.parseInt("1;;22;3", ";"));
		assertThrows(NumberFormatException.class, () -> image.parseInt("1;x", ";"));
	}

	@Test
	void lookupCodeLengthsAndQuoteCleaning()
	{
		assertEquals(12, BaseFunction.LookupCodeLength("campaign_division"));
		// Surrounding spaces are ignored, and any other name gets the 6-character width.
		assertEquals(12, BaseFunction.LookupCodeLength(" campaign_division "));
		assertEquals(6, BaseFunction.LookupCodeLength("giftcamp"));
		assertTrue(BaseFunction.NonStandardLUCodeLength(" campaign_division"));
		assertFalse(BaseFunction.NonStandardLUCodeLength("giftcamp"));
		assertEquals("'a' \"b\"", BaseFunction.clean_quotes("\u2018a\u2019 \u201cb\u201d"));
		assertEquals("", BaseFunction.clean_quotes(""));
	}
}
