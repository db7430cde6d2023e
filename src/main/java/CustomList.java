/*
 * Extends an AWT List with an in-place sort and first-character keyboard navigation. When a
 * letter, digit or '<' key is pressed, keyDown searches forward from the current selection to the
 * end, then wraps to the items before it. It selects the first non-blank item whose first
 * character matches the key in either case. The event is then passed on to the superclass.
 */
import java.awt.Event;
import java.awt.List;
import java.util.Arrays;

/**
 * <p>Description: List that supports sorting and jumping to an item
 * by its first character, skipping blank items</p>
 *
 */
public class CustomList extends List {
  private static final long serialVersionUID = 5489193429476208938L;

  public CustomList(int row, boolean multi) {
    super(row, multi);
  }

  /**
   * Uses String natural order, which is case-sensitive (uppercase before lowercase), and keeps
   * duplicates. removeAll discards the current selection.
   */
  public void sort() {
    String [] items = getItems();
    java.util.Arrays.sort(items);
    removeAll();
    for(int i=0;i<items.length;i++)
    	this.add(items[i]);
  }

  /**
   * default function for key search event
   */
  public boolean keyDown(java.awt.Event parm1, int parm2) {
    // getSelectedIndex is -1 when nothing is selected, so the forward loop starts at item 0 and
    // the wrap-around loop is skipped.
    int nId = this.getSelectedIndex();
    int nCount = this.getItemCount();
    String sTemp = this.getSelectedItem();
    String sRet;

    // Accepts 'A'-'Z' (65-90), 'a'-'z' (97-122), '0'-'9' (48-57) and '<' (60); other keys go
    // straight to the superclass.
    if ( (parm2 >= 65 && parm2 <= 90) || (parm2 >= 97 && parm2 <= 122) ||
         (parm2 >= 48 && parm2 <= 57) || (parm2 ==60)) {
      if (nId < nCount - 1) {
        for (int i = nId + 1; i < nCount; i++) {
          // Blank items are skipped, because an empty string has no first character to compare.
          if (this.getItem(i).trim().equals("")) {
            continue;
          }
          sTemp = this.getItem(i).toLowerCase();
          sRet = this.getItem(i).toUpperCase();
          // The key code is compared with the first character of both the lowercased and
          // uppercased item, so 'b' and 'B' both match "Bob". With item 3 of 5 selected, items 4,
          // then 0 to 2, are checked.
          if (parm2 == sTemp.charAt(0) || parm2 == sRet.charAt(0)) {
            nId = i;
            this.select(nId);
            return super.keyDown(parm1, parm2);
          }
        }
      }
      // Wraps to the items before the selection; the selected item itself is never matched again.
      if (nId > 0) {
        for (int i = 0; i < nId; i++) {
          if (this.getItem(i).trim().equals("")) {
            continue;
          }
          sTemp = this.getItem(i).toLowerCase();
          sRet = this.getItem(i).toUpperCase();
          if (parm2 == sTemp.charAt(0) || parm2 == sRet.charAt(0)) {

            nId = i;
            this.select(nId);
            return super.keyDown(parm1, parm2);
          }
        }
      }
      // When no item matches, the selection stays unchanged.
      return super.keyDown(parm1, parm2);
    } else {
      return super.keyDown(parm1, parm2);
    }
  }
}
