/*
 * Builds a tabbed report-settings panel whose controls are placed on the parent `MainOne` and
 * saves the user's choices back to the database. After construction, `SetTabHeight` and then
 * `init` must run. `init` calls `initArrays` and `initTabObjects`, lays out the intro and options
 * tabs, and turns each prompt row of `parent.m_csReportRows` into a checkbox plus an input control
 * on the query or totals tab. `showTabObjects`, `enableTabObjects` and `MoveTabObjects` then show,
 * enable or scroll one tab's controls as the user works. `SaveFavorites` walks the `cstring` slots
 * that sit beside those controls and builds a '{'-delimited settings string. It merges in
 * unchanged entries from the previous settings and writes the result with an SQL update.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.TextField;

/**
 * Panel whose component arrays are indexed first by tab (`INTRO_TAB` to `CRYSTALTAB`, seven rows
 * reserved) and then by slot. The controls themselves are added to `parent` through `addObject`,
 * so this panel mainly holds references and layout state.
 */
class AddTab extends Panel {

    private static final long serialVersionUID = -2617720780229588744L;

    /**
     * Owning window; every control is added to it, and it also owns the text fields (`m_text`),
     * the criteria records and the saved favorites string that the methods here read and write.
     */
    MainOne parent;

    /**
     * Tab caption records with x position and baseline; `init` fills only the first five, centring
     * each caption within a tab width.
     */
    public clsString[] strTabHeading = new clsString[14];

    /**
     * Per-tab slot records: `str` is the caption or value text, `prefix` a saved-settings row
     * prefix, `obj` the bound input control and `tag` a row tag. `SaveFavorites` walks a tab's
     * slots until it meets an empty `str`, so the captions of one tab must sit in consecutive
     * slots.
     */
    public clsString[][] cstring = new clsString[7][50];
    /**
     * Created in `initArrays` as single-selection lists with ten visible rows.
     */
    List[][] lstList = new List[7][2];
    /**
     * Checkbox wrappers; for a wrapped prompt, `nL1` and `nL2` hold the indexes of the `label`
     * entries that carry the rest of the prompt text, and `s` keeps the unwrapped text.
     */
    clsCheck[][] check = new clsCheck[7][50];
    Choice[][] choice = new Choice[7][50];
    Button[][] button = new Button[7][14];
    /**
     * Up to 150 labels per tab; `init` uses them for captions, wrapped prompt lines, "And"
     * separators and totals headings, advancing a per-tab counter.
     */
    Label[][] label = new Label[7][150];
    CheckboxGroup[] cbGroup = new CheckboxGroup[5];
    /**
     * Hit-test rectangles for drawn buttons; an entry with `W` of zero ends the scan in
     * `InRectangle`.
     */
    public clsRectangle[][] rect = new clsRectangle[7][25];
    /**
     * Table of captions that get special handling when saving; entries are filled from index 0
     * with no gaps, because `GetFieldType` stops at the first entry whose `str` is empty.
     */
    public clsTabObjects[] tab_obj = new clsTabObjects[100];
    /**
     * Read-only description box on the intro tab, filled with text pre-wrapped at 350 pixels.
     */
    TextArea taDescription = new TextArea("");
    /**
     * Notes box on the intro tab; it is added only when the control area is at least 340 pixels
     * tall, and `SaveFavorites` writes its text as the `NOTE` row.
     */
    TextArea taNotes = new TextArea("", 5, 60, TextArea.SCROLLBARS_VERTICAL_ONLY);

    /**
     * Replaced in `init` by the parent's default font metrics, which then drive every width
     * measurement and text wrap.
     */
    FontMetrics fmFontMetric = getFontMetrics(new Font("Dialog", java.awt.Font.PLAIN, 10));

    /**
     * Top of the tab strip; `init` places content from 10 or 20 pixels below it, so `SetTabHeight`
     * must be called first.
     */
    int nTabHeight;
    /**
     * Index into `label[INTRO_TAB]` of the label holding the last run date; `showTabObjects`
     * appends the last run time to it.
     */
    int nLastRunDateLabel;

    public static final int INTRO_TAB = 0;
    public static final int OPTIONS_TAB = 1;
    public static final int QUERY_TAB = 2;
    public static final int TOTALS_TAB = 3;
    /**
     * Index of the tab captioned "Format"; its output, printer and export controls sit in
     * `choice[4]`, `check[4]` and `parent.m_text[4]`.
     */
    public static final int CRYSTALTAB = 4;
    public static final int OPTIONSOLD_TAB = 99;

    /**
     * Only stores the parent; no arrays are filled until `init` calls `initArrays`.
     */
    AddTab(MainOne _parent) {
        parent = _parent;
    }

    /**
     * Copies the string one character at a time, turning every character below the blank (CR, LF,
     * tab and other control codes) into a blank. The length stays the same, so "a\r\nb" becomes "a
     * b". This keeps note text on a single settings row, since rows are split on '{' and '}'
     * rather than line ends.
     */
    public String RemoveCRLF(String cs) {
        String csNew = "";

        int nLength = cs.length();

        for (int k = 0; k < nLength; k++) {
            //control characters (cr, lf) become blanks

            if (cs.charAt(k) < ' ') {
                csNew += " ";
            } else {
                csNew += cs.charAt(k);
            }

        }
        return csNew;
    }

    /**
     * Linear search for a caption that exactly equals `cs`. The scan ends at the first unused
     * entry or at the end of the array. When nothing matches, it returns a fresh empty record
     * instead of null, and callers test `str.length()` to detect that. The entries must have been
     * created by `initArrays` before this runs.
     */
    public clsTabObjects GetFieldType(String cs) {
        for (int j = 0; j < tab_obj.length && tab_obj[j].str.length() > 0; j++) {
            if (cs.compareTo(tab_obj[j].str) == 0) {
                return tab_obj[j];
            }
        }
        return new clsTabObjects("", "", 0);
    }

    /**
     * Fills the first ten `tab_obj` entries; must run after `initArrays`, which creates the
     * objects being filled. In `SaveFavorites`, captions typed "RF" are recognised but produce no
     * row. `NOTE`, `DEST`, `PATH`, `PRIN`, `PCRT` and `EXPO` each produce one fixed
     * "0000000"-prefixed row. `n` holds a `MainOne` column constant for the "RF" entries.
     */
    public void initTabObjects() {
        tab_obj[0].str = "Description:";
        tab_obj[0].type = "RF";
        tab_obj[0].n = MainOne.COL_DESCRIPTION;

        tab_obj[1].str = "Last Run Date/Time:";
        tab_obj[1].type = "RF";
        tab_obj[1].n = MainOne.COL_REPORT_RUNDATE;

        tab_obj[2].str = "Rows Selected:";
        tab_obj[2].type = "RF";
        tab_obj[2].n = MainOne.COL_RECORDS_SELECTED;

        tab_obj[3].str = "Results:";
        tab_obj[3].type = "RF";
        tab_obj[3].n = MainOne.COL_EXPORT_TABLENAME;

        tab_obj[4].str = "Notes:";
        tab_obj[4].type = "NOTE";
        tab_obj[4].n = 0;

        tab_obj[5].str = "Output:";
        tab_obj[5].type = "DEST";
        tab_obj[5].n = 0;

        tab_obj[6].str = "Output Path:";
        tab_obj[6].type = "PATH";
        tab_obj[6].n = 0;

        tab_obj[7].str = "Printer:";
        tab_obj[7].type = "PRIN";
        tab_obj[7].n = 0;

        // Matching is exact, so the caption must be exactly "Print Criteria", with no trailing
        // colon.
        tab_obj[8].str = "Print Criteria";
        tab_obj[8].type = "PCRT";
        tab_obj[8].n = 0;        
        
        tab_obj[9].str = "Export:";
        tab_obj[9].type = "EXPO";
        tab_obj[9].n = 0;
    }

    /**
     * Builds `csOut` as a sequence of rows, each made of fields separated by '{' and ended by '}'.
     * Special captions give "0000000TAG{value{{{{{}" rows. Other slots that carry a prefix give a
     * row made from that prefix, a flag for the checkbox state, the caption, the value and any
     * lookup code. Old entries are then merged in and the whole string is written to the database.
     */
    public void SaveFavorites() {
        String str, csFieldName = "", csOut = "", csRow = "", csData = "";
        clsCriteria lClsCriteria = new clsCriteria(0, "");
        int lLine = -1, k = 0, nLength = 0, nPos = 0, nF = 0, nC = 0, nSelectedIndex = 0;
        boolean bAdd = false, bInList = false;
        // Setting this to a non-zero value prints a trace of every slot and row built.
        int debug = 0;

        // Intro slots 0 to 6 hold button captions and positions rather than settings, so its walk
        // starts at the "Description:" slot 7.
        for (int i = 0; i < parent.m_nTabs; i++) {
        	int j = 0;
        	if (i==INTRO_TAB) {
        		j = 7; 
        	} else {
        		j = 0;
        	}
        	
            // A tab whose first slot has an empty caption contributes no rows.
            nLength = cstring[i][j].str.length();

            while (nLength > 0) {
                lLine = -1;
                if (debug != 0) {
                	System.out.println("i: " + i + " " + cstring[i][j].str + " nTestLength: " + nLength);
                	System.out.println("==pre:  " + cstring[i][j].prefix + " i: " + i + " j: " + j);
                }
                // Only slots with a saved prefix produce a generic row; an empty prefix still lets
                // the data be read but nothing is appended.
                if (cstring[i][j].prefix.length() > 0) {
                    bAdd = true;
                } else {
                    bAdd = false;
                }

                clsTabObjects tobj = GetFieldType(cstring[i][j].str);
                if (debug != 0) 
                	System.out.println("GetFieldType look: " + cstring[i][j].str + " returns: " + tobj.str + "type: " + tobj.type);

                if (tobj.str.length() > 0) {
                    if (tobj.type.compareTo("NOTE") == 0) {
                        // Six delimiters follow the value so this row has the same field count as
                        // the other fixed rows.
                        csRow = "0000000NOTE{" + RemoveCRLF(taNotes.getText()) + "{{{{{}";
                        csOut += csRow;
                    } else if (tobj.type.compareTo("DEST") == 0) {
                        // Maps the destination choice to one code letter; for example "PDF" gives
                        // "0000000DEST{F{{{{{}". An unlisted item leaves the code field empty.
                        csRow = "0000000DEST{";
                        if (choice[4][0].getSelectedItem().compareTo("HTML") == 0) {
                            csRow += "S";
                        } else if (choice[4][0].getSelectedItem().compareTo("Preview") == 0) {
                            csRow += "D";
                        } else if (choice[4][0].getSelectedItem().compareTo("Printer") == 0) {
                            csRow += "P";
                        } else if (choice[4][0].getSelectedItem().compareTo("PDF") == 0) {
                            csRow += "F";
                        } else if (choice[4][0].getSelectedItem().compareTo("Export") == 0) {
                            csRow += "E";
                        }
                        csRow += "{{{{{}";
                        csOut += csRow;
                    } else if (tobj.type.compareTo("PATH") == 0) {
                        csRow = "0000000PATH{"
                                + parent.m_text[4][1].getText()
                                + "{{{{{}";
                        csOut += csRow;
                    } else if (tobj.type.compareTo("PRIN") == 0) {
                        // With no selection, the first printer is used; when the list is empty,
                        // the bounds test fails and no `PRIN` row is written.
                        nSelectedIndex = choice[4][2].getSelectedIndex();

                        if (nSelectedIndex == -1) {
                            nSelectedIndex = 0;
                        }

                        if (nSelectedIndex < choice[4][2].getItemCount()) {
                            csRow = "0000000PRIN{"
                                    + choice[4][2].getItem(nSelectedIndex)
                                    + "{{{{{}";
                        } else {
                            csRow = "";
                        }
                        csOut += csRow;
                    } else if (tobj.type.compareTo("PCRT") == 0) {
                        int p_state = 0;
                        if (check[4][0].cb.getState()) {
                            p_state = 1;
                        } else {
                            p_state = 0;
                        }
                        csRow = "0000000PCRT{"
                                + p_state + "{{{{{}";
                        csOut += csRow;
                    } else if (tobj.type.compareTo("EXPO") == 0) {
                        // Selection indexes 0 to 2 are saved unchanged, 3 to 7 are saved as 6 to
                        // 10, and higher indexes pass through. For example, the fifth item (index
                        // 4) gives "0000000EXPO{7{{{{{}".
                        nSelectedIndex = choice[4][1].getSelectedIndex();

                        if (nSelectedIndex == -1) {
                            nSelectedIndex = 0;
                        }
                        switch (nSelectedIndex) {
                            case 3:
                                nSelectedIndex = 6;
                                break;
                            case 4:
                                nSelectedIndex = 7;
                                break;
                            case 5:
                                nSelectedIndex = 8;
                                break;
                            case 6:
                                nSelectedIndex = 9;
                                break;
                            case 7:
                                nSelectedIndex = 10;
                                break;
                        }
                        csRow = "0000000EXPO{"
                                + nSelectedIndex
                                + "{{{{{}";
                        csOut += csRow;
                    }
                } else {
                    // Generic slot: the row starts from the saved prefix, then the value read from
                    // the bound control is added.
                    csRow = "";
                    if (bAdd) {

                        // Character 6 of a long prefix becomes the checkbox state. For example,
                        // "0000000RQUE" with its box checked becomes "0000001RQUE{". A prefix of
                        // seven characters or fewer is copied as is, with no flag and no
                        // delimiter.
                        if (cstring[i][j].prefix.length() > 7) {
                            if (!check[i][j].cb.getState()) {
                                csRow = cstring[i][j].prefix.substring(0, 6) + "0" + cstring[i][j].prefix.substring(7) + "{";
                            } else {
                                csRow = cstring[i][j].prefix.substring(0, 6) + "1" + cstring[i][j].prefix.substring(7) + "{";
                            }
                        } else {
                            csRow = cstring[i][j].prefix;
                        }
                    }
                    if (debug != 0) {
                    	System.out.println("cs Row: " + csRow + " check[i][j].cb.getState(): "
                            + check[i][j].cb.getState() + " bAdd: " + bAdd + " cstring[i][j].prefix.length(): " + cstring[i][j].prefix.length());
                    }
                    // The value is read according to the bound control's runtime type: the
                    // selected item of a `Choice`, the trimmed text of a `TextField` or `Label`,
                    // or "1"/"0" for a `Checkbox`.
                    if (cstring[i][j].obj instanceof Choice) {
                        if (((Choice) cstring[i][j].obj).getSelectedIndex() > -1) {
                            csData = ((Choice) cstring[i][j].obj).getSelectedItem().trim();
                        }
                        if (debug != 0) System.out.println("==data: " + ((Choice) cstring[i][j].obj).getSelectedItem());
                    } else if (cstring[i][j].obj instanceof TextField) {
                        csData = ((TextField) cstring[i][j].obj).getText().trim();
                        if (debug != 0) System.out.println("==data: " + ((TextField) cstring[i][j].obj).getText());
                    } else if (cstring[i][j].obj instanceof Label) {
                        csData = ((Label) cstring[i][j].obj).getText().trim();
                        if (debug != 0) System.out.println("==data: " + ((Label) cstring[i][j].obj).getText());
                    } else if (cstring[i][j].obj instanceof Checkbox) {
                        if (debug != 0) System.out.println("==checkbox getState()");
                    	if (((Checkbox) cstring[i][j].obj).getState()) {
                            csData = "1";
                        } else {
                            csData = "0";
                        }
                    }
                    // Reset so that slots with no matching criterion are treated as a plain type-0
                    // entry with no lookup table.
                    lClsCriteria = new clsCriteria(0, "");

                    // On the query tab, the slot caption is matched against the first-line text of
                    // each query criterion; the loop stops at the first match, and `lLine` keeps
                    // its index.
                    if (i == QUERY_TAB) {
                        if (debug !=0) {
                            if(check[i][j].cb.getState()){
                        	System.out.println("Prompt Checked");
                        	}else{
                        	System.out.println("Prompt Not Checked");
                        	}
                    }
                    

                        if (debug != 0) System.out.println("compare this: " + cstring[i][j].str);

                        for (k = 0; k < parent.m_nQueryCount && lLine == -1; k++) {
                            if (debug != 0) System.out.println("compare tO: " + parent.m_clsCriteria[k].lines[0].str);

                            if (cstring[i][j].str.compareTo(parent.m_clsCriteria[k].lines[0].str) == 0) {

                                lLine = k;

                                lClsCriteria = parent.m_clsCriteria[k];
                            }
                        }
                    } else if (i == TOTALS_TAB) {
                        
                        if (debug != 0) {
                            if(check[i][j].cb.getState()){
                        	System.out.println("Prompt Checked");
                        	}else{
                        	System.out.println("Prompt Not Checked");
                            }
                        }
                    	
                    	
                        // Same first-match search over the totals criteria.
                        for (k = 0; k < parent.m_nTotalsCount && lLine == -1; k++) {
                            if (cstring[i][j].str.compareTo(parent.m_clsTotals[k].lines[0].str) == 0) {

                                lLine = k;

                                lClsCriteria = parent.m_clsTotals[k];
                            }
                        }

                    } else if (bAdd)
                    {
                        // Other tabs: slots 0 and 1 write only the value and two delimiters. Later
                        // slots write the caption and value, except on `CRYSTALTAB`, where only
                        // the value is written, and only when the caption occurs inside some entry
                        // of `m_listCrystalParams`. For example, options slot 0 with "Server A"
                        // ends as "0000001RQUE{Server A{{{{{}" once the closing fields are added
                        // below.
                        if (j > 1) {
                            if (i!= CRYSTALTAB)
                            {
                                csRow += "{";
                            }

                            boolean bParam = false;
                            if (i == CRYSTALTAB) {
                                //check list of crystal control parameters
                                for (k = 0; k < parent.m_listCrystalParams.getItemCount() && !bParam; k++) {
                                    str = cstring[i][j].str;
                                    if (parent.m_listCrystalParams.getItem(k).indexOf(str) > -1) {
                                        bParam = true;
                                        csRow += csData + "{";
                                    }
                                }
                            } else {
                                csRow += cstring[i][j].str + "{";
                                csRow += csData + "{";
                            }
                        } else {

                            csRow += csData + "{{";
                        }
                    }
                    if (debug != 0) System.out.println("csData: " + csData + " lFoundline: " + lLine + " bAdd: " + bAdd);
                    if (lLine > -1) {
                        // Types 7, 8 and 14 are the list forms ("in the list of", "not in the list
                        // of", "never in the list of" in `setUpPrompt`).
                        if (lClsCriteria.nType == 7 || lClsCriteria.nType == 8 || lClsCriteria.nType == 14) {
                            bInList = true;
                        } else {
                            bInList = false;
                        }
                        // Date criteria take their value from `codes` rather than the control. A
                        // list joins the first `m_inlistDateCount[nLine]` codes with commas; for
                        // example, three codes A, B and C give "A,B,C".
                        if (lClsCriteria.bDate) {
                            if (bInList) {
                                csData = "";
                                for (k = 0; k < parent.m_inlistDateCount[lClsCriteria.nLine]; k++) {
                                    csData += lClsCriteria.codes[k];
                                    if (k < (parent.m_inlistDateCount[lClsCriteria.nLine] - 1)) {
                                        csData += ",";
                                    }
                                }
                            } else {
                                csData = lClsCriteria.codes[0];
                            }
                        }
                        // Only the first list item goes into this row; each further item gets its
                        // own row in the loop below.
                        if (bAdd) {
                            str = cstring[i][j].str;
                            csRow += str + "{";
                            if (bInList) {
                                nPos = csData.indexOf(",");
                                if (nPos > -1) {
                                    csRow += csData.substring(0, nPos) + "{";
                                } else {
                                    csRow += csData + "{";
                                }
                            } else {
                                csRow += csData + "{";
                            }
                        }
                        // When the criterion has a lookup table, its first code follows the value.
                        if (lClsCriteria.tablelookupname.str.length() > 0) {
                            if (debug != 0) System.out.println("==code: " + lClsCriteria.codes[0]);
                            if (bAdd) {
                                csRow += lClsCriteria.codes[0].trim();
                            }
                        }

                    }

                    if (bAdd) {
                        csRow += "{";
                        // Range types 9, 10 and 23 add the upper bound, taken from the second code
                        // for dates and otherwise from the second text field that `init` binds to
                        // `lines[1]`.
                        if (lClsCriteria.nType == 9 || lClsCriteria.nType == 10 || lClsCriteria.nType == 23) {
                            if (lClsCriteria.bDate) {
                                csRow += lClsCriteria.codes[1] == null ? "" : lClsCriteria.codes[1];
                            } else {
                                csRow += ((TextField) lClsCriteria.lines[1].obj).getText();
                            }
                        }
                        csRow += "{{}";
                        csOut += csRow;
                        // Kept as the template whose leading prefix and caption fields are
                        // repeated for each further list item.
                        String csFirstRow = csRow;

                        // Index just after the first comma, or 0 when there is no comma, which
                        // skips the extra rows.
                        nPos = csData.indexOf(",") + 1;
                        if (bInList && nPos > 0) {
                            nC = 1;

                            while (nPos > 0) {
                            	// get the prompt line text up to the second field
                                csRow = "";
                                nF = 0;
                                // Copies the first row up to and including its second '{'. For
                                // example, "0000001AB{Region{East{..." gives "0000001AB{Region{",
                                // and the next item, such as "West", is appended to that.
                                for (k = 0; nF < 2 && k < csFirstRow.length(); k++) {
                                    csRow += csFirstRow.charAt(k);

                                    if (csFirstRow.charAt(k) == '{') {
                                        nF++;
                                    }
                                }
                            	// get the items selected in the list box of choices
                                for (; nPos < csData.length() && csData.charAt(nPos) != ','; nPos++) {
                                    csRow += csData.charAt(nPos);
                                }
                                // append the fields in curly bracket format
                                csRow += "{";
                                // Each further item takes the next code, starting at index 1, so
                                // `codes` must hold one code per list item in the same order.
                                if (lClsCriteria.tablelookupname.str.length() > 0) 
                                {
                                  	if (debug != 0) System.out.println("savefavorites code: nC: " + nC + "==" + lClsCriteria.codes[nC].trim());
                                  	csRow += lClsCriteria.codes[nC].trim();
                                  	nC++;
                                }
                                csRow += "{{}";
                                csOut += csRow;
                                if (debug != 0) System.out.println("savefavorites inlistof: " + csRow);                                  
                                // is there more to process?
                                if (nPos + 1 < csData.length()) {
                                    // move to next item in list box
                                	nPos++;
                                    if (debug != 0) System.out.println("savefavorites inlist next piece:" + csData.substring(nPos));
                                } else {
                                    nPos = 0;
                                }
                            }
                        }
                    }

                }
                // The walk over a tab stops at the first slot with empty text. The intro tab may
                // skip one empty slot, because slot 14 (Notes) is filled only on tall controls and
                // a gap can come before it; the format tab skips slot 7, before the Crystal
                // parameters.
                if ((j + 1) < cstring[i].length) {
                    // Only a single empty slot can be skipped: if both following slots are empty,
                    // the walk of that tab ends.
                    nLength = cstring[i][j + 1].str.length();
                    if (nLength == 0 && (i == INTRO_TAB || i == CRYSTALTAB)) {
                        if ((j + 2) < cstring[i].length) {
                            nLength = cstring[i][j + 2].str.length();
                        }
                    }
                } else {
                    nLength = 0; 
                }
                // When a gap was skipped, the next pass visits the empty slot itself; with no
                // caption match and no prefix, it adds nothing.
                j++;
            }
        }
        if (debug != 0) {
            System.out.println("==========favorites now: ");
        	System.out.println(parent.m_csFavorites);
            System.out.println("==========csOut before append: ");
            System.out.println(csOut);
        }
        int k1, nPos1;
        nPos1 = 0;
        k1 = 0;
        // Finds each "0000000" marker in the previous favorites string, continuing the search just
        // past it. Rows whose seventh marker character is '1' do not match this search.
        while ((nPos1 = parent.m_csFavorites.indexOf("0000000", k1)) > -1) {
            if (nPos1 > -1) {
                k1 = nPos1 + 7;
                // Only entries with an uppercase tag after the marker are carried over
                str = "";
                bAdd = true;
                // The four characters after the marker must all be uppercase letters, as in "DEST"
                // or "NOTE"; otherwise the entry is skipped.
                for (int t = nPos1 + 7; t < parent.m_csFavorites.length() && t < nPos1 + 11; t++) {
                    if (!Character.isUpperCase(parent.m_csFavorites.charAt(t))) {
                        bAdd = false;
                    }
                }
                if (bAdd) {
                    str = "";
                    csFieldName = "";
                    bAdd = true;
                    // Copies the entry up to its closing '}' into `str`. The key in `csFieldName`
                    // is the text through the first '{', for example "0000000DEST{".
                    for (int t = nPos1; t < parent.m_csFavorites.length(); t++) {
                        if (parent.m_csFavorites.charAt(t) == '}') {
                            break;
                        }
                        if (bAdd) {
                            csFieldName += parent.m_csFavorites.charAt(t);
                        }
                        if (parent.m_csFavorites.charAt(t) == '{') {
                            bAdd = false;
                        }
                        str += parent.m_csFavorites.charAt(t);
                    }
                    str += "}";

                    // An old entry is appended only when a row with the same key was not built
                    // above, so current values replace saved ones.
                    if (csOut.indexOf(csFieldName) == -1) {
                        csOut += str;

                    }
                }
            }
        }
        if (debug != 0) {
            System.out.println("==========csOut after append: ");
        	System.out.println(csOut);
        }
        str = "";
        csFieldName = "";
        // Blanks are replaced here; quoteLiteral below doubles the quotes.
        csOut = parent.ReplaceBlanks(csOut, false);
        // Stores the work file name and the settings string in the row for this report name and
        // login; every value passes through `quoteLiteral` first.
        String cmd = "update millreports..express_reports set report_export_table = '" + quoteLiteral(parent.m_csWorkfile.trim()) + "', report_settings = '" + quoteLiteral(csOut) + "' where report_name = '" + quoteLiteral(parent.m_csExpressReportName) + "' and report_run_user = '" + quoteLiteral(parent.m_csLogin) + "'";
        if (debug != 0)
        System.out.println(">>>>>><<<<<<<< " + cmd);
        cmd = parent.ReplaceBlanks(cmd, false);
        String s = "";
        // The failure message appears only when the call returns exactly "error".
        s = parent.dllcall(15, cmd);
        if (s.length() > 4 && (s.compareTo("error") == 0)) {
            parent.show_message("error update express_reports");
            System.out.println("error updating express_reports" + s);
        }
        if (debug != 0) {
            System.out.println("csOut: " + csOut);
            System.out.println("Save Favorites End ");
        }
    }

    /**
     * Doubles each single quote so the value stays inside one SQL string literal; for example,
     * "it's" becomes "it''s". Null becomes an empty string.
     */
    private static String quoteLiteral(String value) {
        // single quotes inside an SQL string literal are written twice
        return value == null ? "" : value.replace("'", "''");
    }

    /**
     * Must be called before `init`, which positions all content relative to this height.
     */
    public void SetTabHeight(int tabHeight) {
        this.nTabHeight = tabHeight;
    }

    /**
     * Returns the index of the first button rectangle on tab `t` that contains the point, with
     * edges inclusive, or -1 if none does. Normal mode checks slots 3 to 5 and edit mode checks
     * slots 6 and 7. The scan also stops at the first rectangle with zero width. With a control
     * width of 600, rectangle 3 spans x from 200 to 280, so a click at x 250 inside its vertical
     * band returns 3.
     */
    public int InRectangle(int x, int y, int t) {
        int nField = -1, l;
        int nStart = 0;
        int nMax;
        if (!parent.m_bEditMode) {
            nStart = 3;
            nMax = 6;
        } else {
            nStart = 6;
            nMax = 8;
        }
        for (l = nStart; nField == -1 && rect[t][l].W > 0 && l < nMax; l++) {
            if (x >= rect[t][l].X && x <= (rect[t][l].X + rect[t][l].W) && y >= rect[t][l].Y && y <= (rect[t][l].Y + rect[t][l].H)) {
                nField = l;
            }
        }
        return nField;
    }
    /**
     * Shifts every checkbox, text field, label and choice on tab `nt` up by `nDiff` pixels; a
     * negative value moves them down, and buttons are not moved. On `CRYSTALTAB`, only the first
     * `m_nCurrParamCount` text fields move. Its choices move by `nDiff` made 15 pixels smaller and
     * applied twice: `nDiff` 40 gives 25, twice, which is 50 up in all.
     */
    void MoveTabObjects(int nt, int nDiff) {
        Rectangle rect;
        int j = 0;
        int nChoiceDiff = nDiff;
        if (nt == CRYSTALTAB) {
            if (nDiff > 0) {
                nChoiceDiff -= 15;
            } else {
                nChoiceDiff += 15;
            }
        }
        for (j = 0; j < check[nt].length; j++) {
            rect = check[nt][j].cb.getBounds();
            check[nt][j].cb.setLocation(rect.x, rect.y - nDiff);
        }
        for (j = 0; j < parent.m_text[nt].length; j++) {
            if (nt != CRYSTALTAB || j< parent.m_nCurrParamCount) {
                rect = parent.m_text[nt][j].getBounds();
                parent.m_text[nt][j].setLocation(rect.x, rect.y - nDiff);
            }
        }
        for (j = 0; j < label[nt].length; j++) {
            rect = label[nt][j].getBounds();
            label[nt][j].setLocation(rect.x, rect.y - nDiff);
        }
        for (j = 0; j < choice[nt].length; j++) {
            rect = choice[nt][j].getBounds();
            choice[nt][j].setLocation(rect.x, rect.y - nChoiceDiff);
        }
        //Choices on the crystal print options tab are shifted a second time
        if (nt == CRYSTALTAB) {
            for (j = 0; j < choice[nt].length; j++) {
                rect = choice[nt][j].getBounds();
                choice[nt][j].setLocation(rect.x, rect.y - nChoiceDiff);
            }
        }
    }

    /**
     * Shows the export choice, its label and the path field only for "Export". It shows the
     * printer choice, the print-criteria checkbox and their label only for "Printer". Any other
     * destination hides both groups.
     */
    public void displayOutputFields(String criteria) {
        if(criteria.compareTo("Export")==0){
           choice[4][1].setVisible(true);
           label[4][4].setVisible(true);
           parent.m_text[4][1].setVisible(true);
        }
        else {
          choice[4][1].setVisible(false);  
          label[4][4].setVisible(false);
          parent.m_text[4][1].setVisible(false);      
        }
        if(criteria.compareTo("Printer")==0){
           choice[4][2].setVisible(true);
           check[4][0].cb.setVisible(true);
           label[4][5].setVisible(true);     
        }
        else {
          choice[4][2].setVisible(false); 
          check[4][0].cb.setVisible(false);
          label[4][5].setVisible(false);      
        }        
    }
    /**
     * On the selected tab, buttons are always shown. Other controls are shown only when their
     * bounds lie strictly between `m_nTabHeight` and `m_nControlHeight`, and out-of-window
     * controls keep their current visibility. Every control of the other tabs is hidden, except
     * intro label 0, the status line.
     */
    public void showTabObjects(int nt) {
        int j;
        Rectangle rect;

        for (int i = 0; i < 7; i++) {
            if (i == nt) {
                for (j = 0; j < button[i].length; j++) {
                    rect = button[i][j].getBounds();
                    button[i][j].setVisible(true);
                }
                for (j = 0; j < check[i].length; j++) {
                    rect = check[i][j].cb.getBounds();
                    // For example, with the window ending at 400, a checkbox at y 385 and 20
                    // pixels high reaches 405 and is not made visible.
                    if (rect.y > parent.m_nTabHeight && (rect.y + rect.height) < parent.m_nControlHeight) {
                        check[i][j].cb.setVisible(true);
                    }
                }

                for (j = 0; j < parent.m_text[i].length; j++) {
                    if (i != CRYSTALTAB || j< parent.m_nCurrParamCount) {
                        rect = parent.m_text[i][j].getBounds();
                        if (rect.y > parent.m_nTabHeight && (rect.y + rect.height) < parent.m_nControlHeight) {
                            parent.m_text[i][j].setVisible(true);
                        }
                    }
                }

                for (j = 0; j < label[i].length; j++) {
                    rect = label[i][j].getBounds();
                    if (rect.y > parent.m_nTabHeight && (rect.y + rect.height) < parent.m_nControlHeight) {
                        label[i][j].setVisible(true);
                    }
                }

                for (j = 0; j < choice[i].length; j++) {
                    rect = choice[i][j].getBounds();
                    if (rect.y > parent.m_nTabHeight && (rect.y + rect.height) < parent.m_nControlHeight) {
                        // Options choices 4 and 5 are never shown by this method.
                        if (i != OPTIONS_TAB || (j < 4 || j > 5)) {
                            choice[i][j].setVisible(true);
                        }
                    }
                }
                
                if (i == INTRO_TAB) {
                    taDescription.setVisible(true);
                    taNotes.setVisible(true);
                }
                // The last run time is appended to the run-date label unless the text says
                // "Queued". The label is then widened to the text width plus 5 pixels so it is not
                // clipped.
                if (i == INTRO_TAB && parent.m_csLastRunTime.length() > 0 && label[INTRO_TAB][nLastRunDateLabel].getText().indexOf("Queued")==-1) {

                    String s = label[0][nLastRunDateLabel].getText();
                    s = s + parent.m_csLastRunTime;
                    label[INTRO_TAB][nLastRunDateLabel].setText(s);
                    rect = label[INTRO_TAB][nLastRunDateLabel].getBounds();
                    label[INTRO_TAB][nLastRunDateLabel].setBounds(rect.x, rect.y, fmFontMetric.stringWidth(s) + 5, rect.height);
                }
                // handle the output fields on the crystal print tab
                if(i== CRYSTALTAB){
                    // Applies the show and hide rules for the output destination currently
                    // selected on this tab.
                    displayOutputFields(choice[i][0].getSelectedItem());
                }
                if (i == OPTIONS_TAB) {
                    //dynamic results have no results name
                    if (choice[OPTIONS_TAB][1].getSelectedItem().compareTo("Dynamic") == 0) {
                        label[i][2].setVisible(false);
                        parent.m_text[i][0].setVisible(false);
                    }
                }
            } else {
                for (j = 0; j < button[i].length; j++) {
                    button[i][j].setVisible(false);
                }
                for (j = 0; j < check[i].length; j++) {
                    check[i][j].cb.setVisible(false);
                }
                for (j = 0; j < parent.m_text[i].length; j++) {
                    parent.m_text[i][j].setVisible(false);
                }
                for (j = 0; j < choice[i].length; j++) {
                    choice[i][j].setVisible(false);
                }
                j = 0;
                if (i == INTRO_TAB) {
                    j = 1;
                }
                for (; j < label[i].length; j++) {
                    label[i][j].setVisible(false);
                }
                if (i == INTRO_TAB) {
                    taDescription.setVisible(false);
                    taNotes.setVisible(false);
                }
                if (i == CRYSTALTAB) {
                    parent.m_choiceSort.setVisible(false);

                }
            }
        }
        
        // The publish notice is shown whatever tab is selected, provided a new publish date exists
        // and none of the work-file flags is set.
        if (parent.m_csNewPublishDate.length() > 0 && !parent.m_bBlankWorkfile && !parent.m_bBlankUNC && !parent.m_bDeleteWorkfile) {
            label[INTRO_TAB][1].setVisible(true);
        }
        choice[OPTIONS_TAB][0].setVisible(false);
        // Matches `init`, which adds the notes box only when the control area is at least 340
        // pixels tall.
        if(parent.m_nControlHeight <340){
            taNotes.setVisible(false);
    }
        
    }

    /**
     * Disabling covers every control of tab `nt` except intro label 0, and also the description
     * and notes boxes on the intro tab and the sort choice on `CRYSTALTAB`. Enabling restores all
     * of them, then moves focus to the component after `m_comSaveComponent` in the parent's order,
     * wrapping round. For example, with components A, B and C and C saved, A gets the focus.
     */
    public void enableTabObjects(int nt, boolean bEnable) {
        int j, k, l;
        Component com;

        if (!bEnable) {
            for (j = 0; j < button[nt].length; j++) {
                button[nt][j].setEnabled(false);
            }
            for (j = 0; j < check[nt].length; j++) {
                check[nt][j].cb.setEnabled(false);
            }
            for (j = 0; j < parent.m_text[nt].length; j++) {
                parent.m_text[nt][j].setEnabled(false);
            }
            for (j = 0; j < choice[nt].length; j++) {
                choice[nt][j].setEnabled(false);
            }
            j = 0;
            if (nt == INTRO_TAB) {
                j = 1;
            }
            for (; j < label[nt].length; j++) {
                label[nt][j].setEnabled(false);
            }
            if (nt == INTRO_TAB) {
                taDescription.setEnabled(false);
                taNotes.setEnabled(false);
            }
            if (nt == CRYSTALTAB) {
                parent.m_choiceSort.setEnabled(false);

            }
        } else {
            for (j = 0; j < button[nt].length; j++) {
                button[nt][j].setEnabled(true);
            }
            for (j = 0; j < check[nt].length; j++) {
                check[nt][j].cb.setEnabled(true);
            }
            for (j = 0; j < parent.m_text[nt].length; j++) {
                parent.m_text[nt][j].setEnabled(true);
            }
            for (j = 0; j < choice[nt].length; j++) {
                choice[nt][j].setEnabled(true);
            }
            for (j = 0; j < label[nt].length; j++) {
                label[nt][j].setEnabled(true);
            }

            // move the focus to the component after the saved one
            k = parent.getComponentCount();
            l = 0;
            com = parent.m_comSaveComponent;
            // The saved component is matched only if it is showing; when no match is found, focus
            // is left where it is.
            for (int i = 0; i < k && l == 0; i++) {
                com = parent.getComponent(i);
                if (com.isShowing()) {
                    if (parent.m_comSaveComponent == com) {
                        if (i == k - 1) {
                            com = parent.getComponent(0);
                        } else {
                            com = parent.getComponent(i + 1);
                        }
                        l = 1;
                    }
                }

            }
            if (l != 0) {
                com.requestFocus();
            }
            if (nt == INTRO_TAB) {
                taDescription.setEnabled(true);
                taNotes.setEnabled(true);
            }

        }
    }

    /**
     * Creates an object in every slot of every array, so later loops can run over full array
     * lengths without null checks. It also fills `parent.m_text`, which must already be allocated.
     */
    void initArrays() {
        int i, j;
        for (i = 0; i < check.length; i++) {
            for (j = 0; j < check[i].length; j++) {
                check[i][j] = new clsCheck("");
            }
        }
        for (i = 0; i < lstList.length; i++) {
            for (j = 0; j < lstList[i].length; j++) {
                lstList[i][j] = new List(10, false);
            }
        }
        for (i = 0; i < cstring.length; i++) {
            for (j = 0; j < cstring[i].length; j++) {
                cstring[i][j] = new clsString("", 0, 0);
            }
        }
        for (i = 0; i < parent.m_text.length; i++) {
            for (j = 0; j < parent.m_text[i].length; j++) {
                parent.m_text[i][j] = new TextField();
            }
        }
        for (i = 0; i < choice.length; i++) {
            for (j = 0; j < choice[i].length; j++) {
                choice[i][j] = new Choice();
            }
        }
        for (i = 0; i < button.length; i++) {
            for (j = 0; j < button[i].length; j++) {
                button[i][j] = new Button();
            }
        }
        for (i = 0; i < cbGroup.length; i++) {
            cbGroup[i] = new CheckboxGroup();
        }
        for (i = 0; i < rect.length; i++) {
            for (j = 0; j < rect[i].length; j++) {
                rect[i][j] = new clsRectangle(0, 0, 0, 0, "");
            }
        }
        for (i = 0; i < tab_obj.length; i++) {
            tab_obj[i] = new clsTabObjects("", "", 0);
        }
        for (i = 0; i < label.length; i++) {
            for (j = 0; j < label[i].length; j++) {
                label[i][j] = new Label("");
            }
        }



    }

    /**
     * Builds all tab content in a fixed order: headings, intro tab, options tab, query and totals
     * prompts from the report rows, and finally the button rectangles. `k`, `nQY` and `nTotalY`
     * are the running y positions, and the `nQ*` and `nT*` counters give the next free slot in
     * each array of the query and totals tabs.
     */
    public void init() {
        int i = 0, k = 0, l = 0, leftmargin = 0, q1 = 0, i1, nPos, nPL;
        String cs = "", cs1 = "", cs2 = "";
        int nQText = 0, nQPrompt = 0, nQChoice = 0, nQChecks = 0, nQLabel = 0;
        int nTText = 0, nQY = 0, l1 = 0, nTPrompt = 0, nTChecks = 0, nTLabel = 0, nStartY = 0, nTotalPrompts = 0;
        int nTotalY = 0, nTChoice = 0;
        boolean bWrapped = false, bTotal = false, bKeptPrompt =false, bPendingTotal = false;
        clsCriteria lClsCriteria = new clsCriteria(0, "");
        clsString lclsString = new clsString("", 0, 0);
        Checkbox cb = new Checkbox("");

        setLayout(null);
        initArrays();
        initTabObjects();
        // Each heading is centred in its tab: `xpos` is the tab offset plus half of the spare
        // width. With a tab width of 100 and a text width of 30, "Query" gets 100 + 35 = 135;
        // "Intro" and "Options" both use offset 0.
        i = parent.m_nTabWidth;
        k = nTabHeight;
        fmFontMetric = parent.m_fmDefaultFontMetric;
        strTabHeading[0] = new clsString("Intro", i * 0 + 5, k - 5);
        strTabHeading[0].xpos = (i - fmFontMetric.stringWidth(strTabHeading[0].str)) / 2;
        strTabHeading[1] = new clsString("Options", i * 0 + 5, k - 5);
        strTabHeading[1].xpos = (i - fmFontMetric.stringWidth(strTabHeading[1].str)) / 2;
        strTabHeading[2] = new clsString("Query", i * 1 + 5, k - 5);
        strTabHeading[2].xpos = (i * 1) + (i - fmFontMetric.stringWidth(strTabHeading[2].str)) / 2;
        strTabHeading[3] = new clsString("Totals", i * 2 + 5, k - 5);
        strTabHeading[3].xpos = (i * 2) + (i - fmFontMetric.stringWidth(strTabHeading[3].str)) / 2;
        strTabHeading[4] = new clsString("Format", i * 3 + 5, k - 5);
        strTabHeading[4].xpos = (i * 3) + (i - fmFontMetric.stringWidth(strTabHeading[4].str)) / 2;

        k = nTabHeight + 10;
        
        leftmargin = 22;

        //--- INTRO_TAB --------------------------------------------------------------------------------------------------
        parent.m_nTabCount[0] += 7;

        cs = "";

        // These intro slots hold button captions; `SaveFavorites` starts the intro walk at slot 7,
        // so they are never saved.
        cstring[0][3].str = "Delete";
        cstring[0][4].str = "Copy";
        cstring[0][6].str = "Copy";

        cstring[0][5].xpos = 5;
        cstring[0][5].ypos = parent.m_nControlHeight + 67;

        label[0][0].setText("");
        label[0][0].setAlignment(Label.CENTER);
        // Status line below the control area, spanning the full width; `m_nLabelCount[0]` counts
        // the intro labels used, so each later label takes it as its index.
        parent.addObject(label[0][0], 5, parent.m_nControlHeight + 40, parent.m_nControlWidth, 20);
        parent.m_nLabelCount[0]++;

        

        cstring[0][6].xpos = 5;
        cstring[0][6].ypos = parent.m_nControlHeight - 12;

        if (parent.m_csNewPublishDate.length() > 0) {
            label[0][1].setText("New Report Results have been published by " + parent.m_csOwner + " on " + parent.m_csNewPublishDate);
        } else {
            label[0][1].setText("");
        }
        label[0][1].setAlignment(Label.CENTER);
        parent.addObject(label[0][1], 5, parent.m_nControlHeight + 60, parent.m_nControlWidth, 20);
        parent.m_nLabelCount[0]++;

        // The captions in intro slots 7 to 14 match `tab_obj` entries, so `SaveFavorites` treats
        // them as special rows rather than generic ones.
        cstring[0][7].str = "Description:";
        label[0][parent.m_nLabelCount[0]].setText("Description:");
        parent.addObject(label[0][parent.m_nLabelCount[0]], 5 + leftmargin, k, fmFontMetric.stringWidth(label[0][parent.m_nLabelCount[0]].getText() + 5), 15);
        parent.m_nLabelCount[0]++;

        parent.addObject(taDescription, 5 + leftmargin, k + 17, 400, fmFontMetric.getHeight() * 6 + 6);
        taDescription.setEditable(false);

        parent.m_csDescription = parent.m_csDescription.trim();

        // wrap the description at the last blank before 350 pixels
        nPos = 0;
        String csLine = "";
        while (nPos < parent.m_csDescription.length()) {
            // Before each character is added, a line wider than 350 pixels is cut at its last
            // blank. The part before the blank goes out followed by CRLF, and the rest starts the
            // next line. With no blank after the first character, the whole line is emitted.
            if ((fmFontMetric.stringWidth(csLine) > 0)
                    && (fmFontMetric.stringWidth(csLine) > 350))
            {
                nPL = csLine.length() - 1;
                while (nPL > 0 && csLine.charAt(nPL) != ' ') {
                    nPL--;
                }
                if (nPL == 0) {
                    cs += csLine;
                    csLine = "";
                } else {
                    cs += csLine.substring(0, nPL);
                    if ((nPL + 1) < csLine.length()) {
                        csLine = csLine.substring(nPL + 1);
                    } else {
                        csLine = "";
                    }
                }

                cs += "\r\n";
            }
            csLine += parent.m_csDescription.charAt(nPos++);
        }
        cs += csLine;
        taDescription.setText(cs);

        // Moves `k` 105 pixels down in total, past the six-line description box.
        k += 70;

        k += 35;

        cstring[0][8].str = "Last Run Date/Time:";
        label[0][parent.m_nLabelCount[0]].setText("Last Run Date/Time:");
        parent.addObject(label[0][parent.m_nLabelCount[0]], 5 + leftmargin, k, fmFontMetric.stringWidth(label[0][parent.m_nLabelCount[0]].getText() + 5), 15);
        parent.m_nLabelCount[0]++;

        if (parent.m_csReportRunDate.length() > 0) {
            cstring[0][9].str = parent.m_csReportRunDate;
        } else {
            cstring[0][9].str = "Not yet run.";
        }

        if (parent.m_csReportRunDate.length() > 0) {
            label[0][parent.m_nLabelCount[0]].setText(parent.m_csReportRunDate);
        } else {
            label[0][parent.m_nLabelCount[0]].setText("Not yet run.");
        }
        // Remembered for `showTabObjects`, which appends the last run time to this label.
        nLastRunDateLabel = parent.m_nLabelCount[0];
        parent.addObject(label[0][parent.m_nLabelCount[0]], 150 + leftmargin, k, fmFontMetric.stringWidth(label[0][parent.m_nLabelCount[0]].getText() + 5), 15);
        parent.m_nLabelCount[0]++;

        k += 25;

        cstring[0][10].str = "Rows Selected:";
        label[0][parent.m_nLabelCount[0]].setText("Rows Selected:");
        parent.addObject(label[0][parent.m_nLabelCount[0]], 5 + leftmargin, k, fmFontMetric.stringWidth(label[0][parent.m_nLabelCount[0]].getText() + 5), 15);
        parent.m_nLabelCount[0]++;

        if (parent.m_csRecordsSelected.length() > 0) {
            cstring[0][11].str = parent.m_csRecordsSelected;
        } else {
            cstring[0][11].str = "--";
        }

        if (parent.m_csRecordsSelected.length() > 0) {
            label[0][parent.m_nLabelCount[0]].setText(parent.m_csRecordsSelected);
        } else {
            label[0][parent.m_nLabelCount[0]].setText("--");
        }
        parent.addObject(label[0][parent.m_nLabelCount[0]], 150 + leftmargin, k, fmFontMetric.stringWidth(label[0][parent.m_nLabelCount[0]].getText() + 5), 15);
        parent.m_nLabelCount[0]++;

        k += 25;

        // A named work file, other than "<dynamic>", shows "Results:" and a Browse button;
        // otherwise the caption is "Dynamic". `SaveFavorites` finds no `tab_obj` match for
        // "Dynamic", so that caption is treated as a generic slot.
        if (parent.m_csWorkfile.length() > 0 && parent.m_csWorkfile.compareTo("<dynamic>") != 0) {
            cstring[0][12].str = "Results:";
        } else {
            cstring[0][12].str = "Dynamic";
        }

        if (parent.m_csWorkfile.length() > 0 && parent.m_csWorkfile.compareTo("<dynamic>") != 0) {
            label[0][parent.m_nLabelCount[0]].setText("Results:");
            button[0][0].setLabel("Browse");
            parent.addObject(button[0][0], 80, k - 2, 50, 20);
        } else {
            label[0][parent.m_nLabelCount[0]].setText("Dynamic");
        }
        parent.addObject(label[0][parent.m_nLabelCount[0]], 5 + leftmargin, k, fmFontMetric.stringWidth(label[0][parent.m_nLabelCount[0]].getText() + 5), 15);
        parent.m_nLabelCount[0]++;

        cstring[0][13].str = parent.m_csWorkfile;
        label[0][parent.m_nLabelCount[0]].setText(parent.m_csWorkfile);
        parent.addObject(label[0][parent.m_nLabelCount[0]], 150 + leftmargin, k, fmFontMetric.stringWidth(label[0][parent.m_nLabelCount[0]].getText() + 5), 15);
        parent.m_nLabelCount[0]++;

        k += 25;

        // The notes slot exists only on tall layouts; the gap skip in `SaveFavorites` lets the
        // intro walk go on past an empty slot before it.
        if (parent.m_nControlHeight >= 340) {
            cstring[0][14].str = "Notes:";
            cstring[0][14].tag = "NOTE";

            parent.addObject(taNotes, 5 + leftmargin, k + 17, 400, fmFontMetric.getHeight() * 6 + 6);
            cstring[0][14].obj = taNotes;

                // Passes the notes slot, with the text area bound as its control, to
                // `parent.LookForFavorites` before the notes text is read and wrapped below.
                parent.LookForFavorites(cstring[0][14], lClsCriteria, cb.getLabel());

                label[0][parent.m_nLabelCount[0]].setText("Notes:");
            parent.addObject(label[0][parent.m_nLabelCount[0]], 5 + leftmargin, k, fmFontMetric.stringWidth(label[0][parent.m_nLabelCount[0]].getText() + 5), 15);
            parent.m_nLabelCount[0]++;

            csLine = "";
            cs = "";
            String csNotes = taNotes.getText().trim();
            int nNotesLength = csNotes.length();
            // Rewraps the notes with the same 350-pixel rule as the description. It records in the
            // parent the character index of the last break and of the last blank.
            for (i1 = 0; i1 < nNotesLength; i1++) {
                if (fmFontMetric.stringWidth(csLine) > 0 && (fmFontMetric.stringWidth(csLine) > 350))
                {
                    // back up to the last space and add a carriage return there
                    nPL = csLine.length() - 1;
                    while (nPL > 0 && csLine.charAt(nPL) != ' ') {
                        nPL--;
                    }
                    if (nPL == 0) {
                        cs += csLine;
                        csLine = "";
                    } else {
                        cs += csLine.substring(0, nPL);
                        if ((nPL + 1) < csLine.length()) {
                            csLine = csLine.substring(nPL + 1);
                        } else {
                            csLine = "";
                        }
                    }
                    cs += "\r\n";
                    parent.m_nLastCRLF = i1;
                }
                csLine += csNotes.charAt(i1);
                if (csNotes.charAt(i1) == ' ') {
                    parent.m_nLastBlank = i1;
                }
            }
            cs += csLine;

            taNotes.setText(cs);

        }

        //--- OPTIONS_TAB ------------------------------------------------------------------------------------------------
        parent.m_nTabCount[1]++;

        k = nTabHeight + 20;

        leftmargin = 22;

        cstring[1][0].str = "Queue:";
        cstring[1][0].tag = "RQUE";
        parent.addObject(choice[1][0], 80 + leftmargin, k + 1, 250, 20);
        cstring[1][0].obj = choice[1][0];

        // Only servers with a non-empty description appear in the queue choice, trimmed.
        for (i = 0; i < parent.m_clsServers.length; i++) {
            if (parent.m_clsServers[i].server_desc.length() > 0) {
                choice[1][0].add(parent.m_clsServers[i].server_desc.trim());
            }
        }

            parent.LookForFavorites(cstring[1][0], lClsCriteria, cb.getLabel());

        parent.m_nTabCount[1]++;

        cstring[1][1].str = "Results:";
        label[1][1].setText("Results:");
        parent.addObject(label[1][1], 5 + leftmargin, k + 1, 50, 20);
        parent.m_nTabCount[1]++;

        // Placeholder captions keep options slots 2 and 3 non-empty, so the `SaveFavorites` walk
        // reaches slot 3 and stops at the empty slot 4.
        cstring[1][2].str = "2";
        label[1][2].setText("Name:");
        parent.addObject(label[1][2], 190 + leftmargin, k + 1, 40, 20);
        parent.m_nTabCount[1]++;

        parent.addObject(parent.m_text[1][0], 235 + leftmargin, k + 1, 100, 20);
        parent.m_nTabCount[1]++;

        if (parent.m_csWorkfile.length() > 0) {
            parent.m_text[1][0].setText(parent.m_csWorkfile);
        }
        parent.addObject(choice[1][1], 80 + leftmargin, k + 1, 100, 20);
        cstring[1][1].obj = choice[1][1];
        choice[1][1].add("Static");
        choice[1][1].add("Dynamic");
        // Without a work file, the result type starts as "Dynamic", which `showTabObjects` uses to
        // hide the name field.
        if (parent.m_csWorkfile.length() == 0) {
            choice[1][1].select("Dynamic");
        }

        k += 5;

        cstring[1][3].str = "3";

        //--- QUERY_TAB and TOTALS_TAB ------------------------------------------------------------------------------------
        k = nTabHeight + 20;

        leftmargin = 22;

        nQY = k;

        nTotalY = k;

        bTotal = false;

        bPendingTotal = false;

        String csKeptPrompt = "";


        // Each report row from index 12 on is a fixed-width string read at set character
        // positions. The first 149 characters, trimmed, are the row text. A '*' at position 358
        // keeps that text as the wording for a later prompt that has no custom text.
        for (i = 12; i < parent.m_nReportRowCount; i++) 
        {
            cs = parent.m_csReportRows[i][0].substring(0, 149).trim();
            if(parent.m_csReportRows[i][0].charAt(358) =='*')
            {
                csKeptPrompt = cs;
                bKeptPrompt = true;
            }
            cs1 = parent.m_csReportRows[i][0].substring(0, 50);

            // A row starting with "TOTAL" opens a new totals heading when no totals exist yet or
            // its first 50 characters differ from the previous heading. The heading is drawn
            // before the next totals prompt.
            if (cs1.substring(0, 5).compareTo("TOTAL") == 0 && (parent.m_nTabCount[3] == 0 || !cs1.equals(cs2))) {
                cs2 = cs1;
                bPendingTotal = true;
                nTotalPrompts++;
            }

            // Once a 'T' is seen at position 358, `bTotal` stays set, so every later prompt row
            // goes to the totals tab.
            if (parent.m_csReportRows[i][0].charAt(358) == 'T') {
                bTotal = true;
            }
            // Only rows containing "<a prompted reply>" become prompts; its index `l` cuts the
            // default wording, which ends one character before the marker.
            l = cs.indexOf("<a prompted reply>");
            if (l > -1) 
            {
                if (bTotal == false) // if before TOTALS section
                {
                    cs1 = "";
                    // Custom wording comes from two fixed ranges. The tail is cut after its last
                    // printable character, while the head keeps its padding when a tail exists and
                    // is trimmed when the tail is blank.
                    String tempcs1 = parent.m_csReportRows[i][0].substring(425, 470);
                    
                    if ((parent.m_csReportRows[i][0].substring(476, 576)).trim().length() > 0) 
                    {
                        l1 = 0;

                        String csTail = parent.m_csReportRows[i][0].substring(476, 576);
                        l1 = csTail.length();
                        while ((l1 - 1) > 0 && csTail.charAt(l1 - 1) <= ' ') {
                            l1--;
                        }
                        csTail = csTail.substring(0, l1);

                        cs1 = tempcs1 + csTail;
                    } else {
                        cs1 = tempcs1.trim();
                    }
                   
                    q1 = 0;

                    if (cs1.length() > 0) 
                    {
                        parent.m_nTabCount[2]++;

                        if (parent.m_bMoreQueries == false) 
                        {
                            cstring[2][nQPrompt].str = cs1;
                            cstring[2][nQPrompt].xpos = 25 + leftmargin;
                            cstring[2][nQPrompt].ypos = nQY + 15;
                        }
                        // A query criterion is created for this row index and text at position
                        // `m_nQueryCount`, which advances only after the prompt is fully built.
                        parent.m_clsCriteria[parent.m_nQueryCount] = new clsCriteria(i, cs1);                
                       
                        q1 = 1;
                    }
                    // With no custom text, the kept '*' wording is used once and then cleared;
                    // otherwise the row's own text before the marker is used.
                    if (q1 == 0) 
                    {
                        parent.m_nTabCount[2]++;

                        if (bKeptPrompt) 
                        {
                            if(parent.m_bMoreQueries == false)
                            {
                                cstring[2][nQPrompt].str = csKeptPrompt.substring(0, l - 1);
                                cstring[2][nQPrompt].xpos = 25 + leftmargin;
                                cstring[2][nQPrompt].ypos = nQY + 15;
                            }
                            parent.m_clsCriteria[parent.m_nQueryCount] = new clsCriteria(i, csKeptPrompt.substring(0, l - 1));
                            bKeptPrompt = false;
                        }
                        else
                        {
                            cstring[2][nQPrompt].str = (cs.substring(0, l - 1));
                            parent.m_clsCriteria[parent.m_nQueryCount] = new clsCriteria(i, cs.substring(0, l - 1));
                        }
                        cstring[2][nQPrompt].xpos = 25 + leftmargin;
                        cstring[2][nQPrompt].ypos = nQY + 15;
                        
                    }

                    cs1 = cstring[2][nQPrompt].str;

                    // `cs1` keeps the text as it was before `setUpPrompt`, which replaces an empty
                    // caption with generated wording.
                    cstring[2][nQPrompt].str = setUpPrompt(cstring[2][nQPrompt].str, i);

                    //*************************QUERY PROMPT WRAP ****************************************************** 
                    // Start by setting checkbox label to " " space then assigning the revised cstring[][].str
                    int lq1 = 0;
                    int lq2 = 0;
                    int nSpace = 0;
                    int wrappedcount = 0;
                    boolean bWrapcheckQuery = true;
                    bWrapped = false;
                   
                    check[2][nQChecks].cb.setLabel(" ");
                    check[2][nQChecks].cb.setLabel(cstring[2][nQPrompt].str);
                    lq1 = (cstring[2][nQPrompt].str.length());    
                    // Wraps prompts that do not fit: a piece fits while its width plus 60 is less
                    // than the control width minus 160 minus the margin. With a width of 600, that
                    // is under 358 pixels. The checkbox gets the text up to the last blank, the
                    // rest goes to a label, and a second pass splits an overlong rest into two
                    // labels, so a prompt takes at most three lines.
                    if (fmFontMetric.stringWidth(check[2][nQChecks].cb.getLabel()) + 60 > parent.m_nControlWidth - 160 - leftmargin) {
                        bWrapped = true;
                        check[2][nQChecks].s = check[2][nQChecks].cb.getLabel();
                        while (bWrapcheckQuery) 
                        {
                            boolean lbreak = false;
                            String cs4 = "";
                            while (lq2 < lq1 && lbreak == false) 
                            {
                                if (fmFontMetric.stringWidth(cs4) + 60 < parent.m_nControlWidth - 160 - leftmargin) {
                                    if (wrappedcount == 0) {
                                        if (cstring[2][nQPrompt].str.charAt(lq2) == ' ') {
                                            nSpace = lq2;
                                        }
                                        cs4 = cs4 + cstring[2][nQPrompt].str.charAt(lq2);
                                    } else {
                                        if (label[2][nQLabel].getText().charAt(lq2) == ' ') {
                                            nSpace = lq2;
                                        }
       
                                        cs4 = cs4 + label[2][nQLabel].getText().charAt(lq2);
                                    }
                                    lq2++;
                                } else {
                                    lbreak = true;
                                }
                            }

                            // With no blank inside the fitted piece, the text is cut at the piece
                            // length.
                            if (nSpace == 0) {
                                nSpace = cs4.length();
                            }
                            if (wrappedcount == 0) {
                                check[2][nQChecks].cb.setLabel(cs4.substring(0, nSpace));
                                label[2][nQLabel].setText(cstring[2][nQPrompt].str.substring((nSpace < cs4.length() ? nSpace + 1 : nSpace)));
                                check[2][nQChecks].nL1 = nQLabel;
                                if (fmFontMetric.stringWidth(label[2][nQLabel].getText()) + 60 < parent.m_nControlWidth - 160 - leftmargin) {
                                    bWrapcheckQuery = false;
                                } else {
                                    lq2 = 0;
                                    lq1 = (label[2][nQLabel].getText().length());
                                    while (lq2 < lq1 && label[2][nQLabel].getText().charAt(lq2) == ' ') {
                                        lq2++;
                                    }
                                    wrappedcount++;
                                    nSpace = 0;
                                }
                            } else {
                                String cs7 = label[2][nQLabel].getText().substring((nSpace == 0 ? lq2 : nSpace + 1));
                               
                                label[2][nQLabel].setText(cs4.substring(0, nSpace));
                                check[2][nQChecks].nL1 = nQLabel;
                                nQLabel++;
                                label[2][nQLabel].setText(cs7);
                                check[2][nQChecks].nL2 = nQLabel;
                                bWrapcheckQuery = false;
                            }
                         }
                             
                    } //end if
                    //******************* END QUERY PROMPT ******************************************************************

                    parent.addObject(check[2][nQChecks].cb, 5 + leftmargin, (nQY + 3), fmFontMetric.stringWidth(check[2][nQChecks].cb.getLabel()) + 20, 15); 

                    // Type code "20" gets a three-way choice; every other type gets a text field
                    // at the right edge of the tab.
                    if (parent.m_csReportRows[i][0].substring(213, 215).compareTo("20") != 0) {
                        parent.addObject(parent.m_text[2][nQText], parent.m_nControlWidth - 160 - leftmargin, (nQY + 3), 155, 20);
                        cstring[2][nQPrompt].obj = parent.m_text[2][nQText];
                    } else {
                        parent.addObject(choice[2][nQChoice], parent.m_nControlWidth - 160 - leftmargin, (nQY + 3), 155, 20);
                        choice[2][nQChoice].add("Checked");
                        choice[2][nQChoice].add("Not checked");
                        choice[2][nQChoice].add("Never checked");
                        cstring[2][nQPrompt].obj = choice[2][nQChoice];
                    }

                    nStartY = nQY;

                    if (bWrapped) {

                        // A second wrap pass leaves two labels, the first 15 and the second 27
                        // pixels below the checkbox; a single pass leaves one label 15 pixels
                        // below.
                        if (wrappedcount == 1) {
                            nQY += 15;
                            parent.addObject(label[2][nQLabel - 1], 20 + leftmargin, nQY, fmFontMetric.stringWidth(label[2][nQLabel - 1].getText()) + 15, 15);
                            nQY += 12;
                        } else {
                            nQY += 15;
                        }

                        parent.addObject(label[2][nQLabel], 20 + leftmargin, nQY, fmFontMetric.stringWidth(label[2][nQLabel].getText()) + 15, 15);

                        nQLabel++;

                    }

                    parent.m_clsCriteria[parent.m_nQueryCount].lines[0].obj = cstring[2][nQPrompt].obj;

                    
                    if (parent.m_csReportRows[i][0].charAt(212) == 'D') {
                        parent.m_clsCriteria[parent.m_nQueryCount].bDate = true;
                    }
                    
                    //m_csReportRows[i][0] 359 holds the Month, Day or Year flag
                    if (parent.m_csReportRows[i][0].charAt(359) == '1') {
                        parent.m_clsCriteria[parent.m_nQueryCount].bMonth = true;
                    }
                    
                    if (parent.m_csReportRows[i][0].charAt(359) == '2') {
                        parent.m_clsCriteria[parent.m_nQueryCount].bDay = true;
                    }

                    if (parent.m_csReportRows[i][0].charAt(359) == '3') {
                        parent.m_clsCriteria[parent.m_nQueryCount].bYear = true;
                    }

                    //m_csReportRows[i][0] position 576 is Calendar Flag a 1 or 0
                    if (parent.m_csReportRows[i][0].charAt(576) == '1') {
                        parent.m_clsCriteria[parent.m_nQueryCount].bUseCalendar = true;
                    }

                    // The type is the two digits at positions 213 and 214, so "09" gives 9; this
                    // is the same code that `setUpPrompt` turns into wording.
                    parent.m_clsCriteria[parent.m_nQueryCount].nType = (Character.digit(parent.m_csReportRows[i][0].charAt(213), 10) * 10) + Character.digit(parent.m_csReportRows[i][0].charAt(214), 10);

                    parent.m_csFieldName = parent.m_csReportRows[i][0].substring(179, 209).trim();

                    parent.m_SpecialFlag = parent.GetSpecialFlag(parent.m_csFieldName);
                   
                    // Unless the special flag is the '¶' marker, the field name is used as the
                    // lookup table name; a name starting with a blank or control character means
                    // no lookup table, and `SaveFavorites` then adds no codes.
                    if (parent.m_SpecialFlag != "¶") {
                        parent.m_clsCriteria[parent.m_nQueryCount].tablelookupname.str = parent.m_csFieldName;
                    } else {
                        parent.m_clsCriteria[parent.m_nQueryCount].tablelookupname.str = parent.m_csReportRows[i][0].substring(215, 245);
                    }
                    if (parent.m_clsCriteria[parent.m_nQueryCount].tablelookupname.str.charAt(0) <= ' ') {
                        parent.m_clsCriteria[parent.m_nQueryCount].tablelookupname.str = "";
                    }

                    // `lclsString` is the same object as the slot, so this restores the caption to
                    // the pre-`setUpPrompt` text, while the checkbox keeps the generated wording.
                    lclsString = cstring[2][nQPrompt];

                    lclsString.str = cs1;

                    // A positive result from `LookForFavorites` checks the prompt's box; otherwise
                    // a text field shows "not applicable to this report".
                    if (parent.LookForFavorites(lclsString, parent.m_clsCriteria[parent.m_nQueryCount], cstring[2][nQPrompt].str) > 0) {
                        check[2][nQChecks].cb.setState(true);
                    } else {
                        if (parent.m_clsCriteria[parent.m_nQueryCount].lines[0].obj instanceof TextField) {
                            ((TextField) parent.m_clsCriteria[parent.m_nQueryCount].lines[0].obj).setText("not applicable to this report");
                        }
                    }

                    // Stores a list prompt's control bounds, grown 5 pixels left and right, 5
                    // above and 10 below, while slots remain. For example, (400, 50, 155, 20)
                    // becomes (395, 45, 165, 35).
                    if (parent.m_clsCriteria[parent.m_nQueryCount].bInList && parent.m_n2InList < parent.m_rectInList[2].length) {
                        parent.m_rectInList[2][parent.m_n2InList] = ((Component) parent.m_clsCriteria[parent.m_nQueryCount].lines[0].obj).getBounds();

                        parent.m_rectInList[2][parent.m_n2InList].x -= 5;
                        parent.m_rectInList[2][parent.m_n2InList].y -= 5;
                        parent.m_rectInList[2][parent.m_n2InList].width += 10;
                        parent.m_rectInList[2][parent.m_n2InList].height += 15;
                        parent.m_n2InList++;
                    }

                    parent.m_clsCriteria[parent.m_nQueryCount].lines[1] = new clsString("", 0, 0);
                    parent.m_clsCriteria[parent.m_nQueryCount].lines[2] = new clsString("", 0, 0);
                    parent.m_clsCriteria[parent.m_nQueryCount].lines[3] = new clsString("", 0, 0);
                    // range prompts get a second text field
                    if(parent.m_clsCriteria[parent.m_nQueryCount].nType == 9 || parent.m_clsCriteria[parent.m_nQueryCount].nType == 10 || parent.m_clsCriteria[parent.m_nQueryCount].nType == 23){
                        parent.m_clsCriteria[parent.m_nQueryCount].bBetween = true;

                        parent.m_nTabCount[2]++;

                        nQText++;

                        nQY += 30;

                        nStartY += 30;

                        parent.addObject(parent.m_text[2][nQText], parent.m_nControlWidth - 160 - leftmargin, nStartY + 3, 155, 20);

                        parent.m_nTabCount[2]++;

                        label[2][nQLabel].setText("And");

                        parent.addObject(label[2][nQLabel], (parent.m_nControlWidth - 160 - leftmargin) - 25, nStartY + 3, fmFontMetric.stringWidth(label[2][nQLabel].getText()) + 5, 20);

                        nQLabel++;

                        parent.m_clsCriteria[parent.m_nQueryCount].lines[1].obj = parent.m_text[2][nQText];
                        parent.m_text[2][nQText].setText(parent.m_csTopLimit);
                        if (check[2][nQChecks].cb.getState() == false && parent.m_clsCriteria[parent.m_nQueryCount].lines[1].obj instanceof TextField) {
                            ((TextField) parent.m_clsCriteria[parent.m_nQueryCount].lines[1].obj).setText("not applicable to this report");
                        }
                    }

                    nQChecks++;

                    if (parent.m_csReportRows[i][0].substring(213, 215).compareTo("20") != 0) {
                        nQText++;
                    } else {
                        nQChoice++;
                    }

                    nQPrompt++;

                    // Flags the query tab as needing scrolling once a prompt extends past the
                    // control height.
                    if ((nQY + 15) > parent.m_nControlHeight) {
                        parent.m_bMore[2] = true;
                    }

                    nQY += 30;

                    parent.m_nQueryCount++;
                } else {
                    // Totals prompts follow the query steps with their own counters, y position
                    // and `m_clsTotals`. The kept '*' wording is not used here, and date totals
                    // always use the calendar.
                    bTotal = true;
                    cs1 = "";
                    String tempcs1 = parent.m_csReportRows[i][0].substring(425, 470);
                    if ((parent.m_csReportRows[i][0].substring(476, 576)).trim().length() > 0) {
                        l1 = 0;
                        String csTail = parent.m_csReportRows[i][0].substring(476, 576);
                        l1 = csTail.length();
                        while ((l1 - 1) > 0 && csTail.charAt(l1 - 1) <= ' ') {
                            l1--;
                        }
                        csTail = csTail.substring(0, l1);

                        cs1 = tempcs1 + csTail;
                    } else {
                        cs1 = tempcs1.trim();
                    }

                    q1 = 0;

                    if (cs1.length() > 0) 
                    {
                        parent.m_nTabCount[3]++;

                        if (parent.m_bMoreTotals == false) {
                            cstring[3][nTPrompt].str = cs1;
                            cstring[3][nTPrompt].xpos = 25 + leftmargin;
                            cstring[3][nTPrompt].ypos = nTotalY + 15;
                        }
                        parent.m_clsTotals[parent.m_nTotalsCount] = new clsCriteria(i, cs1);
                        q1 = 1;
                    }
                    if (q1 == 0) {
                        parent.m_nTabCount[3]++;

                        if (parent.m_bMoreTotals == false) {
                            cstring[3][nTPrompt].str = cs.substring(0, l - 1);
                            cstring[3][nTPrompt].xpos = 25 + leftmargin;
                            cstring[3][nTPrompt].ypos = nTotalY + 15;
                        }
                        parent.m_clsTotals[parent.m_nTotalsCount] = new clsCriteria(i, cs.substring(0, l - 1));
                    }

                    // heading for a new TOTAL section
                    if (bPendingTotal) {
                        // Every heading after the first gets 10 extra pixels above it; headings
                        // start 10 pixels left of the prompts.
                        if (nTotalPrompts > 1) {
                            nTotalY += 10;
                        }
                        label[3][nTLabel].setText(cs2);
                        parent.addObject(label[3][nTLabel], leftmargin - 10, nTotalY, fmFontMetric.stringWidth(label[3][nTLabel].getText()), 15);
                        nTotalY += 12;
                        nTLabel++;

                        bPendingTotal = false;
                    }
                    int lq3 = 0;
                    int lq4 = 0;
                    int nTSpace = 0;
                    int wrappedcheckCount = 0;
                    boolean bwrappedTotalcheck = true;
                    bWrapped = false;

                    check[3][nTChecks].cb.setLabel(" ");
                    check[3][nTChecks].cb.setLabel(cstring[3][nTPrompt].str);

                    lq3 = (cstring[3][nTPrompt].str.length());

                    if (fmFontMetric.stringWidth(check[3][nTChecks].cb.getLabel()) + 60 > parent.m_nControlWidth - 160 - leftmargin) 
                    {
                        bWrapped = true;
                        check[3][nTChecks].s = check[3][nTChecks].cb.getLabel();

                        while (bwrappedTotalcheck) 
                        {
                            boolean lbreak = false;
                            String cs4 = "";
                            while (lq4 < lq3 && lbreak == false) 
                            {
                                if (fmFontMetric.stringWidth(cs4) + 60 < parent.m_nControlWidth - 160 - leftmargin) 
                                {
                                    if (wrappedcheckCount == 0) 
                                    {
                                        if (cstring[3][nTPrompt].str.charAt(lq4) == ' ') 
                                        {
                                            nTSpace = lq4;
                                        }
                                        cs4 = cs4 + cstring[3][nTPrompt].str.charAt(lq4);
                                    } 
                                    else 
                                    {
                                        if (label[3][nTLabel].getText().charAt(lq4) == ' ') 
                                        {
                                            nTSpace = lq4;
                                        }
                                        
                                        cs4 = cs4 + label[3][nTLabel].getText().charAt(lq4);
                                    }
                                    lq4++;
                                } 
                                else 
                                {
                                    lbreak = true;
                                }
                            }

                            if (nTSpace == 0) 
                            {
                                nTSpace = cs4.length();
                            }

                            if (wrappedcheckCount == 0) 
                            {
                                check[3][nTChecks].cb.setLabel(cs4.substring(0, nTSpace));
                                label[3][nTLabel].setText(cstring[3][nTPrompt].str.substring((nTSpace < cs4.length() ? nTSpace + 1 : nTSpace)));
                                check[3][nTChecks].nL1 = nTLabel;

                                if (fmFontMetric.stringWidth(label[3][nTLabel].getText()) + 60 < parent.m_nControlWidth - 160 - leftmargin) 
                                {
                                    bwrappedTotalcheck = false;
                                } 
                                else 
                                {
                                    lq4 = 0;
                                    lq3 = (label[3][nTLabel].getText().length());
                                    
                                    while (lq4 < lq3 && label[3][nTLabel].getText().charAt(lq4) == ' ') 
                                    {
                                        lq4++;
                                    }
                                    wrappedcheckCount++;
                                    nTSpace = 0;
                                }
                            } 
                            else 
                            {
                                String cs7 = label[3][nTLabel].getText().substring((nTSpace == 0 ? lq4 : nTSpace + 1));
                                
                                label[3][nTLabel].setText(cs4.substring(0, nTSpace));
                                check[3][nTChecks].nL1 = nTLabel;
                                nTLabel++;
                                label[3][nTLabel].setText(cs7);
                                check[3][nTChecks].nL2 = nTLabel;
                                
                                bwrappedTotalcheck = false;
                            }
                        }
                    }

                    parent.addObject(check[3][nTChecks].cb, 5 + leftmargin, nTotalY + 3, fmFontMetric.stringWidth(check[3][nTChecks].cb.getLabel()) + 20, 15);

                    if (parent.m_csReportRows[i][0].substring(213, 215).compareTo("20") != 0) {
                        parent.addObject(parent.m_text[3][nTText], parent.m_nControlWidth - 160 - leftmargin, (nTotalY + 3), 155, 20);
                        cstring[3][nTPrompt].obj = parent.m_text[3][nTText];
                    } else {
                        parent.addObject(choice[3][nTChoice], parent.m_nControlWidth - 160 - leftmargin, (nTotalY + 3), 155, 20);
                        choice[3][nTChoice].add("Checked");
                        choice[3][nTChoice].add("Not checked");
                        choice[3][nTChoice].add("Never checked");
                        cstring[3][nTPrompt].obj = choice[3][nTChoice];
                    }

                    nStartY = nTotalY;

                    if (bWrapped) {

                        if (wrappedcheckCount == 1) {
                            nTotalY += 15;
                            parent.addObject(label[3][nTLabel - 1], 20 + leftmargin, nTotalY, fmFontMetric.stringWidth(label[3][nTLabel - 1].getText()) + 15, 15);
                            nTotalY += 12;
                        } else {
                            nTotalY += 15;
                        }

                        parent.addObject(label[3][nTLabel], 20 + leftmargin, nTotalY, fmFontMetric.stringWidth(label[3][nTLabel].getText()) + 15, 15);

                        nTLabel++;

                    }

                    parent.m_clsTotals[parent.m_nTotalsCount].lines[0].obj = cstring[3][nTPrompt].obj;

                    parent.m_csFieldName = parent.m_csReportRows[i][0].substring(179, 209).trim();

                    parent.m_SpecialFlag = parent.GetSpecialFlag(parent.m_csFieldName);

                    if (parent.m_SpecialFlag != "¶") {
                        parent.m_clsTotals[parent.m_nTotalsCount].tablelookupname.str = parent.m_csFieldName;
                    } else {
                        parent.m_clsTotals[parent.m_nTotalsCount].tablelookupname.str = parent.m_csReportRows[i][0].substring(215, 245);
                    }
                    if (parent.m_clsTotals[parent.m_nTotalsCount].tablelookupname.str.charAt(0) <= ' ') {
                        parent.m_clsTotals[parent.m_nTotalsCount].tablelookupname.str = "";
                    }
           
                    if (parent.m_csReportRows[i][0].charAt(212) == 'D') {
                        parent.m_clsTotals[parent.m_nTotalsCount].bDate = true;
                        parent.m_clsTotals[parent.m_nTotalsCount].bUseCalendar = true;
                    }
                      
                    //m_csReportRows[i][0] 359 holds the Month, Day or Year flag
                    if (parent.m_csReportRows[i][0].charAt(359) == '1') {
                        parent.m_clsTotals[parent.m_nTotalsCount].bMonth = true;
                    }
                    
                    if (parent.m_csReportRows[i][0].charAt(359) == '3') {
                        parent.m_clsTotals[parent.m_nTotalsCount].bYear = true;
                    }
                    if (parent.m_csReportRows[i][0].charAt(359) == '2') {
                        parent.m_clsTotals[parent.m_nTotalsCount].bDay = true;
                    }
                    
                    parent.m_clsTotals[parent.m_nTotalsCount].nType = (Character.digit(parent.m_csReportRows[i][0].charAt(213), 10) * 10) + Character.digit(parent.m_csReportRows[i][0].charAt(214), 10);

                    if (parent.LookForFavorites(cstring[3][nTPrompt], parent.m_clsTotals[parent.m_nTotalsCount], cstring[3][nTPrompt].str) > 0) {
                        check[3][nTChecks].cb.setState(true);
                    } else {
                        if (parent.m_clsTotals[parent.m_nTotalsCount].lines[0].obj instanceof TextField) {
                            ((TextField) parent.m_clsTotals[parent.m_nTotalsCount].lines[0].obj).setText("not applicable to this report");
                        }
                    }

                    if (parent.m_clsTotals[parent.m_nTotalsCount].bInList && parent.m_n3InList < parent.m_rectInList[3].length) {
                        parent.m_rectInList[3][parent.m_n3InList] = ((Component) parent.m_clsTotals[parent.m_nTotalsCount].lines[0].obj).getBounds();

                        parent.m_rectInList[3][parent.m_n3InList].x -= 5;
                        parent.m_rectInList[3][parent.m_n3InList].y -= 5;
                        parent.m_rectInList[3][parent.m_n3InList].width += 10;
                        parent.m_rectInList[3][parent.m_n3InList].height += 15;
                        parent.m_n3InList++;
                    }

                    parent.m_clsTotals[parent.m_nTotalsCount].lines[1] = new clsString("", 0, 0);
                    parent.m_clsTotals[parent.m_nTotalsCount].lines[2] = new clsString("", 0, 0);
                    parent.m_clsTotals[parent.m_nTotalsCount].lines[3] = new clsString("", 0, 0);

                    // range prompts get a second text field
                    if(parent.m_clsTotals[parent.m_nTotalsCount].nType == 9 || parent.m_clsTotals[parent.m_nTotalsCount].nType == 10 || parent.m_clsTotals[parent.m_nTotalsCount].nType == 23){
                        parent.m_clsTotals[parent.m_nTotalsCount].bBetween = true;

                        parent.m_nTabCount[3]++;

                        nTText++;

                        nTotalY += 30;

                        nStartY += 30;

                        parent.addObject(parent.m_text[3][nTText], parent.m_nControlWidth - 160 - leftmargin, nStartY + 3, 155, 20);

                        parent.m_nTabCount[3]++;

                        label[3][nTLabel].setText("And");

                        parent.addObject(label[3][nTLabel], (parent.m_nControlWidth - 160 - leftmargin) - 25, nStartY + 3, fmFontMetric.stringWidth(label[3][nTLabel].getText()) + 5, 20);

                        nTLabel++;

                        parent.m_clsTotals[parent.m_nTotalsCount].lines[1].obj = parent.m_text[3][nTText];

                        parent.m_text[3][nTText].setText(parent.m_csTopLimit);

                        if (check[3][nTChecks].cb.getState() == false && parent.m_clsTotals[parent.m_nTotalsCount].lines[1].obj instanceof TextField) {
                            ((TextField) parent.m_clsTotals[parent.m_nTotalsCount].lines[1].obj).setText("not applicable to this report");
                        }
                    }

                    nTChecks++;

                    if (parent.m_csReportRows[i][0].substring(213, 215).compareTo("20") != 0) {
                        nTText++;
                    } else {
                        nTChoice++;
                    }

                    nTPrompt++;

                    parent.m_nTotalsCount++;

                    if ((nTotalY + 15) > parent.m_nControlHeight) {
                        parent.m_bMore[3] = true;
                    }

                    nTotalY += 30;

                }
            }
           
        }

        // A tab with no prompts shows a single explanatory label instead.
        if (parent.m_nQueryCount == 0) {
            parent.m_nTabCount[2]++;
            
            label[2][nQLabel].setText("There are no Query Prompts in this Report.");
            parent.addObject(label[2][nQLabel], 27, (nQY + 3), fmFontMetric.stringWidth(label[2][nQLabel].getText()) + 5, 20);
            nQLabel++;
        }

        if (parent.m_nTotalsCount == 0) {
            parent.m_nTabCount[3]++;
            
            label[3][nTLabel].setText("There are no Total Prompts in this Report.");
            parent.addObject(label[3][nTLabel], 27, nTotalY + 3, fmFontMetric.stringWidth(label[3][nTLabel].getText()) + 5, 20);
            nTLabel++;
        }

        //--- button rectangles ------------------------------------------------------------------------------------------
        rect[0][0].X = (parent.m_nControlWidth / 2) - 100;
        rect[0][0].Y = parent.m_nControlHeight + 20;
        rect[0][0].W = 80;
        rect[0][0].H = 25;

        rect[0][1].X = (parent.m_nControlWidth / 2) + 20;
        rect[0][1].Y = parent.m_nControlHeight + 20;
        rect[0][1].W = 80;
        rect[0][1].H = 25;

        rect[0][2].X = (parent.m_nControlWidth / 2) + 20;
        rect[0][2].Y = parent.m_nControlHeight + 20;
        rect[0][2].W = 80;
        rect[0][2].H = 25;

        rect[0][3].X = (parent.m_nControlWidth / 2) - 100;
        rect[0][3].Y = parent.m_nControlHeight - 57;
        rect[0][3].W = 80;
        rect[0][3].H = 25;
        rect[0][3].label = "Delete";

        rect[0][4].X = (parent.m_nControlWidth / 2) + 20;
        rect[0][4].Y = parent.m_nControlHeight - 57;
        rect[0][4].W = 80;
        rect[0][4].H = 25;
        rect[0][4].label = "Copy";
    }
  
  /**
   * A non-empty prompt text is returned unchanged. Otherwise the two-digit type code picks a
   * phrase such as " must be between". The subject comes from the text after "where the " up to "
   * is ", " contains " or " does not contain ", or from the field name when position 357 holds
   * 'T'. For example, "...where the Region is..." with type "07" gives "The Region must be in the
   * list of". An unknown code adds no phrase.
   */
  private String setUpPrompt(String str,int row){
 // builds prompt text from the report row when no prompt text is given
	
 if (str.length()>0) return str;
 
 String r = parent.m_csReportRows[row][0].substring(213, 215);
 
 // list and range prompts take their wording from the preceding row
 if(r.equals("07") || r.equals("08") ||r.equals("14") || r.equals("23") ){
 // The type code is read from the original row before this step back, so the phrase still follows
 // the prompt's own type.
 row--;
 }
 
 
 
 String s ="";
 if (parent.m_csReportRows[row][0].charAt(357)!='T')
  {
 String t = parent.m_csReportRows[row][0].substring(parent.m_csReportRows[row][0].indexOf("where the ")+10);
 String q;
 if (r.equals("11")) q = t.substring(0,  t.indexOf(" contains "));
 else if (r.equals("12")) q = t.substring(0,  t.indexOf(" does not contain "));
 else q = t.substring(0,  t.indexOf(" is "));
  s ="The " + q;
 }
 else
 {
 s = parent.m_csReportRows[row][0].substring(179, 209).trim();  
 } 

  if (r.equals("01") ) s+=" must be equal to";
  else if (r.equals("02") ) s+=" must be greater than";
  else if (r.equals("03")) s+=" must be less than";
  else if	(r.equals("04")) s+=" must be greater than or equal to";
  else if (r.equals("05") ) s+=" must be less than or equal to";
  else if (r.equals("06") ) s+=" must not be equal to";
  else if (r.equals("07") ) s+=" must be in the list of";
  else if (r.equals("08") ) s+=" must not be in the list of";
  else if (r.equals("09") ) s+= " must be between";
  else if (r.equals("10") ) s+=" must not be between";
  else if (r.equals("11") ) s+=" must contain";
  else if (r.equals("12") ) s+=" must not contain";
  else if (r.equals("13") ) s+=" must never be equal to";
  else if (r.equals("14") ) s+=" must never be in the list of";
  else if (r.equals("20") ) s+=" must be";
  else if (r.equals("23") ) s+=" must be in the ranges of";
 return s;
 
      
  }
    /**
     * Returning true marks the event as handled in the AWT 1.0 event model, so it is not passed on
     * to the container.
     */
    @Override
    public boolean mouseEnter(Event e, int x, int y) {
        return true;
    }

    @Override
    public boolean mouseExit(Event e, int x, int y) {
        return true;
    }
}
