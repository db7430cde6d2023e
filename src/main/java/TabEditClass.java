/*
 * Builds and lays out a small popup panel for editing the value of one criteria line, choosing its
 * controls from the edit mode and from flags held on the MainOne parent. The constructor only
 * stores geometry and settings. init must run next: it creates every control, places the chosen
 * ones through parent.addObject with a y cursor that moves down the panel, and fills the lists
 * from fixed tables, dllcall query results or the line's current comma-separated text. In the
 * ECLASS_TAB row, list 0 shows labels while list 1 keeps the matching codes at the same indexes,
 * and lists 2 and 3 hold chosen values and their codes. Some modes only write message text and
 * bounds into the parent's Tabs rectangles, and myshow and myhide toggle visibility of the whole
 * control set.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.TextField;
import java.text.DateFormat;
import java.text.ParseException;

/**
 * Controls are created here but placed by calling parent.addObject, with positions built from nRX,
 * nRY, nWidth and nHeight; this class fills and places controls only from row ECLASS_TAB of its
 * grids.
 */
class TabEditClass extends Panel {

    // tab edit class variables
    MainOne parent;
    /**
     * Popup bounds. init uses nRY as a moving layout cursor and adds to it after each row of
     * controls, so after init it no longer holds the starting y. An nRX of -1 makes init return
     * before creating anything.
     */
    int nRX, nRY, nWidth, nHeight;
    /**
     * Line being edited; lines[0].obj is read as a TextField holding the current comma-separated
     * value, and codes gives the code for each of those entries by position.
     */
    public clsCriteria clEditLine = new clsCriteria(0, "");
    /**
     * Each grid has 7 rows indexed by the tab constants below; every element stays null until init
     * creates it.
     */
    public clsString cstring[][] = new clsString[7][25];
    public Button button[][] = new Button[7][14];
    /**
     * Row ECLASS_TAB: list 0 shows choices, list 1 holds their codes at the same index, list 2
     * shows values already chosen and list 3 holds the codes of those chosen values.
     */
    public List list[][] = new List[7][5];
    public Label label[][] = new Label[7][25];
    TextField text[][] = new TextField[7][5];
    /**
     * The three boxes form one radio group, so only one can be checked at a time; "Value" starts
     * checked.
     */
    public CheckboxGroup m_checkgroup = new CheckboxGroup();
    public Checkbox m_check2 = new Checkbox("Code", m_checkgroup, false);
    public Checkbox m_check3 = new Checkbox("Value", m_checkgroup, true);
    public Checkbox m_check4 = new Checkbox("Acct", m_checkgroup, false);
    public Choice m_choice1 = new Choice();
    public Choice m_choice2 = new Choice();
    /**
     * Arrow outline rebuilt by init from xpoints and ypoints.
     */
    public Polygon pArrow = new Polygon();
    public int[] xpoints = new int[3];
    public int[] ypoints = new int[3];

    /**
     * Tab row indexes; ECLASS_TAB shares the value 1 with OPTIONS_TAB, so this popup's controls
     * sit in row 1 of each grid.
     */
    public static final int INTRO_TAB = 0;
    public static final int OPTIONS_TAB = 1;
    public static final int QUERY_TAB = 2;
    public static final int TOTALS_TAB = 3;
    public static final int CRYSTALTAB = 4;
    public static final int ECLASS_TAB = 1;
    public static final int OPTIONSOLD_TAB = 99;
    /**
     * Compared against the MainOne mode constants to pick the layout in init.
     */
    public int m_nEditMode = 0;
    /**
     * Set by init for multi-value types 7, 8, 14 and 23 and for date lists; it selects the
     * Add/Remove layout, skips the plain Ok/Cancel row and triggers loading of the current values
     * into list 2.
     */
    public boolean bEditInListOfField = false;
    /**
     * When true, the in-list display adds a "more values" line after the clause items it shows.
     */
    public boolean bMoreInList = false;
    public boolean bEditDate = false;
    public int nLineClicked = 0;

	// tab edit class constructor
	TabEditClass(MainOne _parent, int nrx, int nry, int nwidth, int nheight,
                 clsCriteria CL, int nEditMode, boolean bMoreValues,
                 int nLineOfClick)
	{
		// Only stores values; no control exists until init runs.
		parent = _parent;
        nRX = nrx;
        nRY = nry;
        nWidth = nwidth;
        nHeight = nheight;
        clEditLine = CL;
        m_nEditMode = nEditMode;
        bMoreInList = bMoreValues;
        nLineClicked = nLineOfClick;
        // Resets slot 9 of the parent's tab counters to zero each time an editor is built.
        parent.m_nTabCount[9] = 0;
	}

	/**
	 * Expects init to have created every grid element; until then the elements are null and
	 * setVisible would throw a NullPointerException.
	 */
	public void myshow()
    {
        int nLine, nPromptCount;

        for (nLine = 0; nLine < button.length; nLine++)
            for (nPromptCount = 0; nPromptCount < button[nLine].length; nPromptCount++)
                button[nLine][nPromptCount].setVisible(true);
        for (nLine = 0; nLine < list.length; nLine++)
            for (nPromptCount = 0; nPromptCount < list[nLine].length; nPromptCount++)
                list[nLine][nPromptCount].setVisible(true);
        for (nLine = 0; nLine < text.length; nLine++)
            for (nPromptCount = 0; nPromptCount < text[nLine].length; nPromptCount++)
                text[nLine][nPromptCount].setVisible(true);
        for (nLine = 0; nLine < label.length; nLine++)
            for (nPromptCount = 0; nPromptCount < label[nLine].length; nPromptCount++)
                label[nLine][nPromptCount].setVisible(true);
        // The calendar is shown only for a date field that uses the calendar.
        if (m_nEditMode == MainOne.DATEFIELD && clEditLine.bUseCalendar)
            parent.editcal.show_calendar();
        if (parent.m_bValueLookup)
        {
            // Exact, case-sensitive match on the field name; batch fields get only the Value box,
            // while any other field also gets Code.
            if (parent.m_csFieldName.compareTo("giftbatch") == 0 ||
                parent.m_csFieldName.compareTo("duesbatch") == 0)
                // only the value search on batch fields
                m_check3.setVisible(true);
            else
            {
                m_check2.setVisible(true);
                m_check3.setVisible(true);
            }
            // Adds the field-specific extra control after the radio boxes.
            ShowAdditionalFields();
        }
    }

    /**
     * Makes the same field-name tests init uses when it adds m_choice1 and m_check4, so the two
     * places must change together; "attrtype" is matched untrimmed, while the solicitation and
     * restriction tests use the trimmed name.
     */
    public void ShowAdditionalFields()
    {
        if (parent.m_csFieldName.compareTo("attrtype") == 0)
            m_choice1.setVisible(true);
        else // account search for solicitation and restriction fields
           if (parent.IsSolicitationField(parent.m_csFieldName.trim()) ||
               parent.IsRestrictionField(parent.m_csFieldName.trim()))
               m_check4.setVisible(true);
        return;
    }

    /**
     * Hides every grid control plus the choices and radio boxes that myshow shows only
     * conditionally, and always asks the parent to remove the calendar, whatever the mode.
     */
    public void myhide()
    {
        int nLine, nPromptCount;

        for (nLine = 0; nLine < button.length; nLine++)
            for (nPromptCount = 0; nPromptCount < button[nLine].length; nPromptCount++)
                button[nLine][nPromptCount].setVisible(false);
        for (nLine = 0; nLine < list.length; nLine++)
            for (nPromptCount = 0; nPromptCount < list[nLine].length; nPromptCount++)
                list[nLine][nPromptCount].setVisible(false);
        for (nLine = 0; nLine < text.length; nLine++)
            for (nPromptCount = 0; nPromptCount < text[nLine].length; nPromptCount++)
                text[nLine][nPromptCount].setVisible(false);
        for (nLine = 0; nLine < label.length; nLine++)
            for (nPromptCount = 0; nPromptCount < label[nLine].length; nPromptCount++)
                label[nLine][nPromptCount].setVisible(false);
        m_choice1.setVisible(false);
        m_choice2.setVisible(false);
        m_check2.setVisible(false);
        m_check3.setVisible(false);
        m_check4.setVisible(false);
        parent.remove_calendar();
    } // myhide

	// tab edit class init
	public void init()
	{
        // Lays out the popup for the current mode in three stages: creating all controls and
        // choosing their positions, filling the choice lists from events, query results or fixed
        // flag tables, and then moving the line's existing values into the selected list. Modes
        // that only post messages return early, before list loading.
        int nline, npromptcount, n1, n2, nindex;
        int ncodex, nlen, nCount;
        int ncaret, nOldCaret, nIndexOfEnd;
        boolean bFirst;
        String cs = "", csOld = "";
        String csCode = "", csValue = "";
        String csLabel = "", csTemp = "", csLookup = "";
        FontMetrics fm;

        // With nRX of -1 nothing is created, so myshow and myhide must not be called afterwards.
        if (nRX == -1)
          return;

        setLayout(null);

        // Every cell of every grid is created, so later code can index any of them without a null
        // check; lists start single-select with 10 visible rows.
        for (nline = 0; nline < cstring.length; nline++)
          for (npromptcount = 0; npromptcount < cstring[nline].length; npromptcount++)
             cstring[nline][npromptcount] = new clsString("", 0, 0);
        for (nline = 0; nline < button.length; nline++)
          for (npromptcount = 0; npromptcount < button[nline].length; npromptcount++)
             button[nline][npromptcount] = new Button();
        for (nline = 0; nline < list.length; nline++)
          for (npromptcount = 0; npromptcount < list[nline].length; npromptcount++)
             list[nline][npromptcount] = new List(10, false);
        for (nline = 0; nline < text.length; nline++)
          for (npromptcount = 0; npromptcount < text[nline].length; npromptcount++)
             text[nline][npromptcount] = new TextField(20);
        for (nline = 0; nline < label.length; nline++)
          for (npromptcount = 0; npromptcount < label[nline].length; npromptcount++)
             label[nline][npromptcount] = new Label();

        // set up default values for line pointer
        xpoints[2] = nRX + 1;
        // Left-pointing triangle 20 pixels wide and 20 tall: the tip is at (nRX+1, nRY+10) and the
        // base runs from (nRX+21, nRY) to (nRX+21, nRY+20). For nRX 100 and nRY 50 that gives tip
        // (101, 60) and base from (121, 50) to (121, 70).
        ypoints[2] = nRY + 10;
        xpoints[1] = nRX + 21;
        ypoints[1] = nRY;
        xpoints[0] = nRX + 21;
        ypoints[0] = nRY + 20;
        pArrow = new Polygon(xpoints, ypoints, 3);

        // Lookup-table edits and event fields take this branch; all other modes go through the
        // switch below.
        if (m_nEditMode == MainOne.EDITLOOKUPTABLEFIELD || parent.m_nEventField > 0)
        {
           // put list box in box for chosing a value
           if (clEditLine.nType == 7 || clEditLine.nType == 8 ||
               clEditLine.nType == 14 || clEditLine.nType == 23)
               bEditInListOfField = true;
           // Value lookup and multi-value fields get the search and list layout; single-value
           // lookups get only a list.
           if (parent.m_bValueLookup || bEditInListOfField)
           {
               // Search text is seeded from the parent's current edit line, and nRY moves down
               // past the label (15) and the text box (22).
               if (parent.m_bValueLookup)
               {
                  // add description at top
                  parent.addObject(label[ECLASS_TAB][0], nRX, nRY, 70, 13);
                  label[ECLASS_TAB][0].setText("Search Text:");
                  nRY += 15;
                  // add text that allows text to be tested
                  parent.addObject(text[ECLASS_TAB][0], nRX, nRY, 147, 20);
                  text[ECLASS_TAB][0].setText(((TextField)parent.m_clsCurrentEditLine.lines[0].obj).getText());
                  nRY += 22;
               }
               // True when the line edits a full date or any part of one.
               bEditDate = clEditLine.bDate || clEditLine.bDay ||
                           clEditLine.bMonth || clEditLine.bYear;
               // Without a lookup table or event field there is nothing to list, so a text box is
               // offered instead.
               if (parent.m_csLookupTable.length() != 0 ||
                   parent.m_nEventField != 0)
               {
                   // list of values to choose from
                   parent.addObject(list[ECLASS_TAB][0], nRX, nRY, 147, nHeight-85);
               }
               else
               {
                   // no lookup table, so let the user type a value
                   parent.addObject(text[ECLASS_TAB][0], nRX, nRY, 155, 20);
               }
               // Buttons are stacked 20 pixels apart to the right of list 0. Search sits one row
               // above them and exists only in value lookup mode, and list 2 of chosen values is
               // placed 236 pixels to the right.
               if (bEditInListOfField)
               {
                  if (parent.m_bValueLookup)
                    parent.addObject(button[ECLASS_TAB][0], nRX + 150, nRY - 22, 80, 20);
                  parent.addObject(button[ECLASS_TAB][1], nRX + 150, nRY, 80, 20);
                  parent.addObject(button[ECLASS_TAB][2], nRX + 150, nRY + 20, 80, 20);
                  parent.addObject(button[ECLASS_TAB][3], nRX + 150, nRY + 40, 80, 20);
                  parent.addObject(button[ECLASS_TAB][4], nRX + 150, nRY + 60, 80, 20);
                  parent.addObject(button[ECLASS_TAB][5], nRX + 150, nRY + 80, 80, 20);
                  button[ECLASS_TAB][0].setLabel("Search");
                  button[ECLASS_TAB][1].setLabel("Add >>");
                  button[ECLASS_TAB][2].setLabel("<< Remove");
                  button[ECLASS_TAB][3].setLabel("<< Remove all");
                  button[ECLASS_TAB][4].setLabel("Ok");
                  button[ECLASS_TAB][5].setLabel("Cancel");
           
                  // display selected values
                  parent.addObject(list[ECLASS_TAB][2], nRX + 236, nRY, 147, nHeight-85);
                  // Both lists allow multi-select so several items can be added or removed at
                  // once.
                  list[ECLASS_TAB][0].setMultipleMode(true);
                  list[ECLASS_TAB][2].setMultipleMode(true);
                  nRY += 95; // normal y value for other fields
               }
               else
               {
                  // Single-value layout: three 40-pixel buttons 105 pixels below the list, at
                  // offsets -77, -30 and +17 from the centre, leaving 7-pixel gaps.
                  parent.addObject(button[ECLASS_TAB][0], nRX + nWidth/2 - 77, nRY + 105, 40, 20);
                  parent.addObject(button[ECLASS_TAB][1], nRX + nWidth/2 - 30, nRY + 105, 40, 20);
                  parent.addObject(button[ECLASS_TAB][2], nRX + nWidth/2 + 17, nRY + 105, 40, 20);
                  button[ECLASS_TAB][0].setLabel("Ok");
                  button[ECLASS_TAB][1].setLabel("Search");
                  button[ECLASS_TAB][2].setLabel("Cancel");
                  nRY += 132; // normal y value for other fields
               }
               if (parent.m_bValueLookup)
               {
                   // Pulls the radio row up one pixel, to sit flush under the controls above.
                   nRY--;
                   // add check boxes to select path 
                   parent.addObject(m_check2, nRX, nRY, 50, 15);
                   parent.addObject(m_check3, nRX + 50, nRY, 50, 15);
                   // Same test as ShowAdditionalFields, so that the Acct box added here is the one
                   // myshow later reveals.
                   if (parent.IsSolicitationField(parent.m_csFieldName.trim()) ||
                       parent.IsRestrictionField(parent.m_csFieldName.trim()))
                       parent.addObject(m_check4, nRX + 100, nRY, 50, 15);
                   // Only "attrtype" gets the attribute group label and choice, placed 17 and 32
                   // pixels under the radio row.
                   if (parent.m_csFieldName.compareTo("attrtype") == 0)
                   {
                       parent.addObject(label[ECLASS_TAB][1], nRX, nRY + 17, nWidth, 15);
                       label[ECLASS_TAB][1].setText("Attribute Group:(to limit search)");
                       parent.addObject(m_choice1, nRX, nRY + 32, 155, 20); 
                       parent.dllcall(21, "");
                   }
                   // Selecting the seeded text means typing replaces it outright.
                   text[ECLASS_TAB][0].selectAll();
                   text[ECLASS_TAB][0].requestFocus();
               }
               else
                 list[ECLASS_TAB][0].requestFocus();
          }
          else
          { // put list in box for chosing a value
            // Plain single-choice list, so focus goes to it for keyboard selection.
            parent.addObject(list[ECLASS_TAB][0], nRX, nRY, 155, nHeight-75);
            list[ECLASS_TAB][0].requestFocus();
            nRY += 110; // normal y value for other fields
          }
        } // if value lookup
        else
        switch (m_nEditMode)
        {
         // Text box on top for a name, prefilled with the saved report name when there is one, and
         // the list of work files below it.
         case MainOne.WORKFILELIST:
             parent.addObject(text[ECLASS_TAB][0], nRX + 5, nRY + 5, nWidth-10, 20);
             if (parent.m_csSavedReportName.length() > 0)
                 text[ECLASS_TAB][0].setText(parent.m_csSavedReportName);
             parent.addObject(list[ECLASS_TAB][0], nRX + 5, nRY + 32, nWidth-10, nHeight-65);
             list[ECLASS_TAB][0].requestFocus();
             nRY += 150;
             break;
         case MainOne.DATEFIELD: // tab for editing value of date field
             // Types 7, 8 and 14 are date lists, edited with Add/Remove; any other type is a
             // single date edited only with the calendar.
             if (clEditLine.nType != 7 && clEditLine.nType != 8 &&
                 clEditLine.nType != 14)
             {
                // single date, edit with the calendar
                parent.addObject(parent.editcal, nRX, nRY, nWidth, nHeight);
                parent.editcal.m_nXCal = nRX;
                parent.editcal.m_nYCal = nRY;
                nRY += 160;
             }
             else
             {
                // Marks this as a multi-value edit so that the generic Ok/Cancel row is skipped;
                // the list loading later is guarded on DATEFIELD, so it does not reload these
                // lists.
                bEditInListOfField = true;
                if (clEditLine.bUseCalendar)
                {
                   // correct to make line up with calendar for dates
                   parent.addObject(parent.editcal, nRX - 30, nRY, nWidth, nHeight);
                   parent.editcal.m_nXCal = nRX - 30;
                   parent.editcal.m_nYCal = nRY;
                }
                else
                {
                    // add text box to type a value
                    parent.addObject(text[ECLASS_TAB][0], 22, nRY, 155, 20);
                    // add text box to display format of value
                    parent.addObject(label[ECLASS_TAB][0], 22, nRY + 25, 155, 20);
                    // set text based on what fields we are editing
                    if (clEditLine.bYear)
                    label[ECLASS_TAB][0].setText("e.g. 99, 2010");
                    else if (clEditLine.bMonth)
                    label[ECLASS_TAB][0].setText("e.g. June, JUN, 6, 06");
                    else if (clEditLine.bDay)
                    label[ECLASS_TAB][0].setText("e.g. 1-31, 01-09");
                    else if (clEditLine.bDate)
                    label[ECLASS_TAB][0].setText("e.g. mm/dd/yy, mm/dd/yyyy");
                }
                // set up buttons for moving values between lists
                parent.addObject(button[ECLASS_TAB][0], nRX + 155, nRY, 60, 20);
                parent.addObject(button[ECLASS_TAB][1], nRX + 155, nRY + 25, 60, 20);
                button[ECLASS_TAB][0].setLabel("Add >>");
                button[ECLASS_TAB][1].setLabel("<< Remove");
                // set up buttons for for ok and cancel
                parent.addObject(button[ECLASS_TAB][2], nRX + 155, nRY + 50, 60, 20);
                parent.addObject(button[ECLASS_TAB][3], nRX + 155, nRY + 75, 60, 20);
                button[ECLASS_TAB][2].setLabel("Ok");
                button[ECLASS_TAB][3].setLabel("Cancel");
                // set up list to hold the dates as each value is added
                parent.addObject(list[ECLASS_TAB][0], nRX + 228, nRY, 155, 140);
                parent.addObject(list[ECLASS_TAB][1], nRX + 228, nRY, 155, 140);
                list[ECLASS_TAB][1].setVisible(false);
                 // Initialize the date list with values in clEditLine
                csValue = ((TextField)clEditLine.lines[0].obj).getText();
                String csItem = "";
                if (clEditLine.bYear || clEditLine.bMonth || clEditLine.bDay)
                {
                    // Year, month and day values are stored comma separated, and an empty field
                    // holds none. Months are stored in the form mill_month returns, and the others
                    // are stored as typed.
                    String[] csItems = csValue.length() > 0 ? csValue.split(",") : new String[0];
                    // Each month entry is shown as typed in list 0, and its mill_month form goes
                    // into list 1.
                    for (nCount = 0; nCount < csItems.length; nCount++)
                    {
                        csItem = csItems[nCount];
                        list[ECLASS_TAB][0].add(csItem);
                        if (clEditLine.bMonth)
                            list[ECLASS_TAB][1].add(parent.editcal.mill_month(csItem));
                        else
                            list[ECLASS_TAB][1].add(csItem);
                    }
                } 
                 else
                 if (clEditLine.bDate)
                 { 
                     // LONG style parsing follows the default locale, so dates in the "month dd,
                     // yyyy" shape parse only where that locale uses this pattern.
                     DateFormat dFormat = DateFormat.getDateInstance(DateFormat.LONG);
                     while (csValue.length() > 0)
                     {
                        // format is month dd, yyyy
                        nIndexOfEnd = csValue.indexOf(",", csValue.indexOf(",") + 1);
                        // Each date holds its own comma, so an entry ends at the second comma. For
                        // "June 01, 2010,July 02, 2011" the first comma is at 7 and the second at
                        // 13, giving the item "June 01, 2010" and the remainder "July 02, 2011".
                        if (nIndexOfEnd > -1)
                        {
                            // display date in box and remove it from csValue
                            csItem = csValue.substring(0, nIndexOfEnd).trim();
                            csValue = csValue.substring(nIndexOfEnd + 1);
                        }
                        else
                        { // last on in csValue
                            csItem = csValue.substring(0).trim();
                            csValue = "";
                        }
                        // The pattern needs word characters, one whitespace, two digits, a comma,
                        // one whitespace and four digits, so "June 1, 2010" with a one-digit day
                        // is skipped.
                        if (!csItem.matches("^\\w*\\s\\d{2},\\s\\d{4}$"))
                        {
                            // skip values that are not in date format
                           continue;
                        }
                        // An item reaches either list only after it parses, which keeps lists 0
                        // and 1 aligned; list 1 receives the calendar's value for the parsed date.
                        try
                        {
                            parent.editcal.set_date(dFormat.parse(csItem));
                            list[ECLASS_TAB][0].add(csItem);
                            list[ECLASS_TAB][1].add(parent.editcal.getDateValue());
                        }
                        catch (ParseException e){
                            // invalid dates are ignored
                            }
                    }
                } 
                else
                {
                    // Reached when the line has none of the date-part flags; a message is printed
                    // and no values are loaded.
                    System.out.println("Invalid date found in list: " + csItem + ", expected format is month dd, yyyy (e.g., November 09, 2009)");
                    csItem = "";
                }
              } // else list of dates
              break;
         // Returns at once: no buttons are added and no list loading runs, so the two message
         // lines in rects 6 and 7 are the whole popup.
         case MainOne.MENUOPEN: // delete old favorite, so put up message in popup
             parent.Tabs.rect[INTRO_TAB][6].X = nRX + 1;
             parent.Tabs.rect[INTRO_TAB][6].Y = nRY + 1;
             parent.Tabs.rect[INTRO_TAB][6].W = nWidth - 2;
             parent.Tabs.rect[INTRO_TAB][6].H = 15;
             parent.Tabs.rect[INTRO_TAB][6].label = "Delete This Favorite";
             parent.Tabs.rect[INTRO_TAB][7].X = nRX + 1;
             parent.Tabs.rect[INTRO_TAB][7].Y = nRY + 16;
             parent.Tabs.rect[INTRO_TAB][7].W = nWidth - 2;
             parent.Tabs.rect[INTRO_TAB][7].H = 15;
             parent.Tabs.rect[INTRO_TAB][7].label = "Copy Favorite";
             return;
         // Writes two message lines into rects 6 and 7, then moves nRY down 50 so that the
         // Ok/Cancel row added after the switch sits below them.
         case MainOne.CONFIRMDELETEDIALOGBOX: // delete express report, so put up message in popup
             parent.Tabs.rect[INTRO_TAB][6].X = nRX + 1;
             parent.Tabs.rect[INTRO_TAB][6].Y = nRY + 1;
             parent.Tabs.rect[INTRO_TAB][6].W = nWidth - 2;
             parent.Tabs.rect[INTRO_TAB][6].H = 15;
             parent.Tabs.rect[INTRO_TAB][6].label = "Click Ok to Delete this Express";
             parent.Tabs.rect[INTRO_TAB][7].X = nRX + 1;
             parent.Tabs.rect[INTRO_TAB][7].Y = nRY + 16;
             parent.Tabs.rect[INTRO_TAB][7].W = nWidth - 2;
             parent.Tabs.rect[INTRO_TAB][7].H = 15;
             parent.Tabs.rect[INTRO_TAB][7].label = "Report, or click Cancel.";
             nRY += 50;
             break;
         // Same layout as the delete prompt, but the row added after the switch holds only an Ok
         // button.
         case MainOne.SENTTOQUEUE: // report queued, so put up message in popup
             parent.Tabs.rect[INTRO_TAB][6].X = nRX + 1;
             parent.Tabs.rect[INTRO_TAB][6].Y = nRY + 1;
             parent.Tabs.rect[INTRO_TAB][6].W = nWidth - 2;
             parent.Tabs.rect[INTRO_TAB][6].H = 15;
             parent.Tabs.rect[INTRO_TAB][6].label = "The report has been successfully";
             parent.Tabs.rect[INTRO_TAB][7].X = nRX + 1;
             parent.Tabs.rect[INTRO_TAB][7].Y = nRY + 16;
             parent.Tabs.rect[INTRO_TAB][7].W = nWidth - 2;
             parent.Tabs.rect[INTRO_TAB][7].H = 15;
             parent.Tabs.rect[INTRO_TAB][7].label = "added to the queue.";
             nRY += 50;
             break;
         // Help tip: the label texts come from parent.GetLabels, and the box is then sized to the
         // text and right-aligned before the method returns without adding controls.
         case MainOne.MOUSEOVERIMAGE: // express help or message
             // put up popup for express help tool tip based on field location
             parent.Tabs.rect[INTRO_TAB][6].X = nRX + 1;
             parent.Tabs.rect[INTRO_TAB][6].Y = nRY + 1;
             parent.Tabs.rect[INTRO_TAB][6].W = nWidth - 2;
             parent.Tabs.rect[INTRO_TAB][6].H = 15;
             parent.GetLabels();
             parent.Tabs.rect[INTRO_TAB][6].label = parent.m_csLabel1;
             parent.Tabs.rect[INTRO_TAB][7].label = parent.m_csLabel2;
             parent.Tabs.rect[INTRO_TAB][7].X = nRX + 1;
             parent.Tabs.rect[INTRO_TAB][7].Y = nRY + 16;
             parent.Tabs.rect[INTRO_TAB][7].W = nWidth - 2;
             parent.Tabs.rect[INTRO_TAB][7].H = 15;
             // determine the location of the tip. we want this just above the box for editing the
             // express clause if there is room
             fm = getFontMetrics(new Font("Dialog", Font.PLAIN, 10));
             // Both rows take the width of the wider label, measured in 10-point plain Dialog.
             parent.Tabs.rect[INTRO_TAB][6].W = fm.stringWidth(parent.Tabs.rect[INTRO_TAB][7].label); 
             if (fm.stringWidth(parent.Tabs.rect[INTRO_TAB][6].label) > fm.stringWidth(parent.Tabs.rect[INTRO_TAB][7].label))
                 parent.Tabs.rect[INTRO_TAB][6].W = fm.stringWidth(parent.Tabs.rect[INTRO_TAB][6].label);
             parent.Tabs.rect[INTRO_TAB][7].W = parent.Tabs.rect[INTRO_TAB][6].W;
             // Right-aligns the tip 15 pixels inside the parent's control width.
             parent.Tabs.rect[INTRO_TAB][6].X = parent.m_nControlWidth - parent.Tabs.rect[INTRO_TAB][6].W - 15;
             parent.Tabs.rect[INTRO_TAB][7].X = parent.Tabs.rect[INTRO_TAB][6].X;
             // get the location of the express edit area
             Rectangle r = parent.Tabs.taNotes.getBounds();
             // If either line would reach the notes area, the tip is moved above it. With the
             // notes area at y 200, rect 6 goes to 200 - 15 - 15 - 4 = 166 and rect 7 to 182,
             // ending 3 pixels above the area.
             if (parent.Tabs.rect[INTRO_TAB][6].Y + 15 >= r.y || parent.Tabs.rect[INTRO_TAB][7].Y + 15 >= r.y)
             {
                 // have the tip show up just above the express area
                 // first get the location of the express area
                 Point p = parent.Tabs.taNotes.getLocation();
                 parent.Tabs.rect[INTRO_TAB][6].Y = p.y - parent.Tabs.rect[INTRO_TAB][6].H - parent.Tabs.rect[INTRO_TAB][7].H - 4;
                 parent.Tabs.rect[INTRO_TAB][7].Y = parent.Tabs.rect[INTRO_TAB][6].Y + parent.Tabs.rect[INTRO_TAB][6].H + 1;
             }
             return;
         // Draws the clause values as stacked 15-pixel rows in rects from 6 up. With "A,B,C" and
         // m_nInListOfCount 2, rect 6 gets "A" and rect 7 gets "B", and the loop stops at 8; that
         // slot then gets the "more values" line if bMoreInList is set, and the click hint goes in
         // the slot after that.
         case MainOne.DISPLAYINLISTOFVALUESBOX:
             // add labels with box around them filled with clause items for edit of express clause
             n2 = 0; // beginning of comma delimited entry in express clause
             nCount = 6; // first rect used for clause items
             nOldCaret = 0; // last rect filled
             // One-pixel inset so the rows sit inside the border.
             nRX++; // offset for border appearance
             nRY++;
             String csTempValue = "";
             // get the value only
             csTempValue = ((TextField)clEditLine.lines[0].obj).getText();
             if (csTempValue.length() > 0)
            	 { // add them to the box
            	 // Stops at the end of the text, after m_nInListOfCount items, or when only three
            	 // rectangle slots are left, keeping room for the trailing lines.
            	 while (n2 > -1 && nCount < parent.m_nInListOfCount + 6 && nCount < parent.Tabs.rect[0].length - 3)
            	 {
            		 csValue = "";
            		 nOldCaret = nCount;
            		 ncaret = csTempValue.indexOf(",", n2);
            		 if (ncaret == -1)
            		 {
            			 csValue = csTempValue.substring(n2, csTempValue.length());
            			 n2 = -1;
            		 }
            		 else
            		 {
            			 csValue = csTempValue.substring(n2, ncaret);
            			 n2 = ncaret + 1;
            		 }
            		 parent.Tabs.rect[INTRO_TAB][nOldCaret].X = nRX;
            		 parent.Tabs.rect[INTRO_TAB][nOldCaret].Y = nRY;
            		 parent.Tabs.rect[INTRO_TAB][nOldCaret].W = nWidth - 2;
            		 parent.Tabs.rect[INTRO_TAB][nOldCaret].H = 15;
            		 parent.Tabs.rect[INTRO_TAB][nOldCaret].label = csValue;
            		 // check value length against box size
            		 fm = getFontMetrics(new Font("Dialog", Font.PLAIN, 10));
            		 // Values wider than the box lose their tail: characters are appended from the
            		 // start until the measured width reaches nWidth - 4 or the whole value is
            		 // used.
            		 if (fm.stringWidth(csValue) > nWidth - 4)
            		 { // truncate this value based on point size
            			 csTemp = "";
            			 for (nlen = 0; fm.stringWidth(csTemp) < nWidth - 4 && csTemp.length() < csValue.length(); nlen++)
            				 csTemp += csValue.charAt(nlen);
            			 parent.Tabs.rect[INTRO_TAB][nOldCaret].label = csTemp;
            		 }
            		 nRY += 15;
            		 nCount++;
            	 } // while
            	 // nOldCaret was the last slot filled, so this moves it to the next free slot.
            	 nOldCaret++;
            	 // check to see if we have more values than can fit in the box
            	 if (nOldCaret < parent.Tabs.rect[0].length - 2)
            		 if (bMoreInList)
            		 {
            			 // insert additional item in box to inform user of more values
            			 csValue = "...more values than can fit...";
            			 // The "more values" line takes one slot and pushes the click hint down
            			 // one more row.
            			 parent.Tabs.rect[INTRO_TAB][nOldCaret].X = nRX;
            			 parent.Tabs.rect[INTRO_TAB][nOldCaret].Y = nRY;
            			 parent.Tabs.rect[INTRO_TAB][nOldCaret].W = nWidth - 2;
            			 parent.Tabs.rect[INTRO_TAB][nOldCaret].H = 15;
            			 parent.Tabs.rect[INTRO_TAB][nOldCaret].label = csValue;
            			 nRY += 15;
            			 nOldCaret++;
            		 }
            	 // add last item to edit box
            	 if (nOldCaret < parent.Tabs.rect[0].length-1)
            	 { // add on item suggesting user click in box to use edit controls
            		 // Final row telling the user to click the box; it is skipped if no slot is
            		 // left.
            		 csValue = "<Click anywhere in box to Edit>";
            		 parent.Tabs.rect[INTRO_TAB][nOldCaret].X = nRX;
            		 parent.Tabs.rect[INTRO_TAB][nOldCaret].Y = nRY;
            		 parent.Tabs.rect[INTRO_TAB][nOldCaret].W = nWidth - 2;
            		 parent.Tabs.rect[INTRO_TAB][nOldCaret].H = 15;
            		 parent.Tabs.rect[INTRO_TAB][nOldCaret].label = csValue;
            	 }
             } // if length > 0
             // Returns so that no buttons are added and the lists are not loaded for this
             // display-only box.
             return;
         // Any mode not listed gets a single small list.
         default:
             // add list for choosing a value
             parent.addObject(list[ECLASS_TAB][0], nRX+15, nRY+15, 100, 15);
        }

        // Only single-value, non-lookup popups get the generic Ok/Cancel row at the current nRY.
        if (!bEditInListOfField && m_nEditMode != MainOne.MOUSEOVERIMAGE && !parent.m_bValueLookup)
        {
           // The queue notice is informational, so a single centred 40-pixel button is enough.
           if (m_nEditMode == MainOne.SENTTOQUEUE)
               // add an ok button 
               parent.addObject(button[ECLASS_TAB][0], nRX + nWidth/2 - 20, nRY, 40, 20);
           else
           {
               // add an ok and cancel button 
               parent.addObject(button[ECLASS_TAB][0], nRX + nWidth/2 - 42, nRY, 40, 20);
               parent.addObject(button[ECLASS_TAB][1], nRX + nWidth/2 + 4, nRY, 40, 20);
           }
           button[ECLASS_TAB][0].requestFocus();
        }

        // Labels are set even when only one button was placed; button 1 then stays unplaced.
        if (m_nEditMode != MainOne.MOUSEOVERIMAGE && !parent.m_bValueLookup && !bEditInListOfField)
        {
            button[ECLASS_TAB][0].setLabel("Ok");
            button[ECLASS_TAB][1].setLabel("Cancel");
            button[ECLASS_TAB][0].requestFocus();
        }

        // Event fields load from queries: value 1 loads events, and any other positive value loads
        // activities.
        if (parent.m_nEventField > 0)
        {
           if (parent.m_nEventField == 1)
            { // add events to list
            // The query text goes through ReplaceBlanks and is run by dllcall mode 10, which
            // returns rows ended by a carriage return with tab-separated columns.
            cs = parent.ReplaceBlanks("select evntname, evntcode from event order by evntname", false);
            cs = parent.dllcall(10, cs);
           
            nindex = 0;
            //  separate values and keys
            while ((n2 = cs.indexOf("\r", nindex)) > -1)
            {
                // The character just before each carriage return is dropped and the scan resumes
                // two characters after it.
                csValue = cs.substring(nindex, n2-1);
                csLabel = "";
                // The first column (event name) is shown in list 0 and the second (event code) is
                // stored in list 1 at the same index; a row with no tab gets an empty code.
                if ((nIndexOfEnd = csValue.indexOf((char)9)) > -1)
                  csLabel = csValue.substring(nIndexOfEnd + 1);
                else
                  nIndexOfEnd = csValue.length();
                list[ECLASS_TAB][0].add(csValue.substring(0, nIndexOfEnd));
                list[ECLASS_TAB][1].add(csLabel);
                nindex = n2 + 2;
            }
            } // load event names
            else
            { // load activities for the event
            	// Activity rows have three tab-separated columns: name, event and key.
            	cs = parent.ReplaceBlanks("select actvname, actvevent, actvkey from activity order by actvevent, actvname", false);
                cs = parent.dllcall(10, cs);
            	nindex = 0;
                //  separate values and keys 
                while ((n2 = cs.indexOf("\r", nindex)) > -1)
                {
                    csValue = cs.substring(nindex, n2-1);
                    csLabel = "";
                    csCode = "";
                    // Splits off the event and key. For "Gala\tE1\tK9", list 0 gets "Gala(E1)" and
                    // list 1 gets "K9".
                    if ((nlen = csValue.indexOf((char)9)) > -1)
                    {
                       csLabel = csValue.substring(nlen + 1);
                    }
                    if ((nIndexOfEnd = csLabel.indexOf((char)9)) > -1)
                    {
                       csCode = csLabel.substring(nIndexOfEnd + 1);
          	           csLabel = csLabel.substring(0, nIndexOfEnd);
                    }
                    // Without an event column the row text is shown unchanged.
                    if (csLabel.length() > 0)
                    	csValue = csValue.substring(0, nlen) + "(" + csLabel + ")";
                    list[ECLASS_TAB][0].add(csValue);
                    list[ECLASS_TAB][1].add(csCode);
                    nindex = n2 + 2;
                }
            } // load activities
        }
        else
        {
        // This flag marks values that come from a table query; the other flags below load fixed
        // lists.
        if (parent.m_SpecialFlag == "\u00b6")
        { // table based values
          // These modes need no table rows, so nothing is loaded for them.
          if (m_nEditMode == MainOne.DATEFIELD || m_nEditMode == MainOne.MENUOPEN || m_nEditMode == MainOne.MOUSEOVERIMAGE ||
              m_nEditMode == MainOne.CONFIRMDELETEDIALOGBOX || m_nEditMode == MainOne.SENTTOQUEUE ||
              (parent.m_bValueLookup))
           ;
          else
          {
            if (m_nEditMode == MainOne.WORKFILELIST) 
            {
              // Single quotes in the login are doubled, so the login stays inside one SQL string
              // literal.
              cs = "select name from sysobjects where uid = user_id('" + String.valueOf(parent.m_csLogin).replace("'", "''") + "') order by name";
              cs = parent.ReplaceBlanks(cs, false);
              cs = parent.dllcall(10, cs);
            }
            else
            if (m_nEditMode == MainOne.EDITLOOKUPTABLEFIELD)
            {
                // A prefix longer than 6 carries the field name from character 7 on, and the
                // special flag is then refreshed for that name.
                if (clEditLine.lines[0].prefix.length() > 6)
                {
                    parent.m_csFieldName = clEditLine.lines[0].prefix.substring(7);
                    parent.m_SpecialFlag = parent.GetSpecialFlag(parent.m_csFieldName);
                }
               // Rows are fetched only when a table number is returned that does not start with
               // '*'; otherwise cs stays empty and no rows are added.
               parent.m_csTableNumber = parent.dllcall(17, "");
               if (parent.m_csTableNumber.length() > 0 && parent.m_csTableNumber.charAt(0) != '*')
                 cs = parent.dllcall(18, "");
            }
            // make sure value is good
            if (cs.length() > 4 && cs.compareTo("error") == 0)
            {
              parent.show_message("error loading edit class");
              System.out.println("error loading edit class");
              return;
            }
            // n1 counts rows, giving the list index of each one so that the current value can be
            // selected.
            nindex = 0;
            n1 = 0;
            //  separate values and keys
            while ((n2 = cs.indexOf("\r", nindex)) > -1)
            {
                // Unlike the event parsing, the character before the carriage return is kept here.
                csValue = cs.substring(nindex, n2);
                if (m_nEditMode == MainOne.EDITLOOKUPTABLEFIELD)
                {
                   csLabel = "";
                   // Rows longer than 30 characters are split: the first 6 characters are the code
                   // and the next 30 are the value shown, so such rows must be at least 36
                   // characters long.
                   if (csValue.length() > 30)
                   {
                     csLabel = csValue.substring(0, 6);
                     csValue = csValue.substring(6, 36);
                   }
                    // check for spaces to remove
                    nlen = csValue.length() - 1;
                    // Trailing-blank trim: the scan stops on the last character above a space. For
                    // "ABC  " (nlen 4) it stops at 2, and the substring keeps 5 - (4 - 2) = 3
                    // characters, "ABC"; when the scan reaches 0 the value is left as it is.
                    for (nindex = nlen; nindex > 0; nindex--)
                        if (csValue.charAt(nindex) > ' ')
                            break;
                    if (nindex > 0)
                    {
                        csTemp = csValue.substring(0, csValue.length()-(nlen-nindex)); 
                        csValue = csTemp;
                    }
                    nlen = csLabel.length() - 1;
                    for (nindex = csLabel.length() - 1; nindex > 0; nindex--)
                        if (csLabel.charAt(nindex) > ' ')
                            break;
                    if (nindex > 0)
                    {
                         csTemp = csLabel.substring(0, csLabel.length()-(nlen-nindex));
                         csLabel = csTemp;
                    }
                    // Value and code are added at the same index, so later removals must drop both
                    // together.
                    list[ECLASS_TAB][0].add(csValue);
                    list[ECLASS_TAB][1].add(csLabel);
                    csTemp = "";
                    nlen = csLabel.length() - 1;
                    for (nindex = csLabel.length() - 1; nindex > 0; nindex--)
                        if (csLabel.charAt(nindex) > ' ')
                            break;
                    if (nindex > 0)
                         csTemp = csLabel.substring(0, csLabel.length()-(nlen-nindex));
                    // compare with current value and select field if found
                    csLookup = "";
                    // The parent's lookup value is trimmed the same way; when the scan ends at 0,
                    // csLookup stays empty.
                    nlen = parent.m_csLookupValue.length() - 1;
                    for (nindex = parent.m_csLookupValue.length() - 1; nindex > 0; nindex--)
                        if (parent.m_csLookupValue.charAt(nindex) > ' ')
                            break;
                    if (nindex > 0)
                         csLookup = parent.m_csLookupValue.substring(0, parent.m_csLookupValue.length()-(nlen-nindex));
                    
                    // Selects the row whose trimmed value equals the current lookup value, using
                    // the row count n1 as the index.
                    if (csLookup.compareTo(csValue) == 0)
                       list[ECLASS_TAB][0].select(n1);
                }
                else
                if (m_nEditMode == MainOne.WORKFILELIST)
                {
                    list[ECLASS_TAB][0].add(csValue);
                }
                n1++;
                // nindex was reused by the trim loops, so it has to be reset here from n2 before
                // the next search.
                nindex = n2 + 2;
            }
          }
        } // special flag marks table based values
        else
        if (parent.m_SpecialFlag == "S")
        {
            // Solicited flag: the labels and codes are the same, a blank and three letters.
            list[ECLASS_TAB][0].add(" ");
            list[ECLASS_TAB][0].add("C");
            list[ECLASS_TAB][0].add("F");
            list[ECLASS_TAB][0].add("M");
            list[ECLASS_TAB][1].add(" ");
            list[ECLASS_TAB][1].add("C");
            list[ECLASS_TAB][1].add("F");
            list[ECLASS_TAB][1].add("M");
         } // special flag is solicited
        else
        if (parent.m_SpecialFlag == "F")
        { // fixed values "=" and ">=" or blank
            // Operators shown to the user are stored as the codes E and G, with a blank for
            // neither.
            list[ECLASS_TAB][0].add(" ");
            list[ECLASS_TAB][0].add("=");
            list[ECLASS_TAB][0].add(">=");
            list[ECLASS_TAB][1].add(" ");
            list[ECLASS_TAB][1].add("E");
            list[ECLASS_TAB][1].add("G");
        } // special flag is fixed
        else
        if (parent.m_SpecialFlag == "R")
        { // fixed values hold, no or yes
            // Each label is stored as its first letter.
            list[ECLASS_TAB][0].add("Hold");
            list[ECLASS_TAB][0].add("No");
            list[ECLASS_TAB][0].add("Yes");
            list[ECLASS_TAB][1].add("H");
            list[ECLASS_TAB][1].add("N");
            list[ECLASS_TAB][1].add("Y");
        } // special flag is reconciled
        else
        if (parent.m_SpecialFlag == "I")
        { // fixed import status values
            // Import status labels are stored as their first letters, in the same order.
            list[ECLASS_TAB][0].add("Done");
            list[ECLASS_TAB][0].add("External");
            list[ECLASS_TAB][0].add("Hold");
            list[ECLASS_TAB][0].add("No");
            list[ECLASS_TAB][0].add("Processing");
            list[ECLASS_TAB][0].add("Yes");
            list[ECLASS_TAB][1].add("D");
            list[ECLASS_TAB][1].add("E");
            list[ECLASS_TAB][1].add("H");
            list[ECLASS_TAB][1].add("N");
            list[ECLASS_TAB][1].add("P");
            list[ECLASS_TAB][1].add("Y");
        } // special flag is import status
        } // selection of flag
 
        // The current text of a multi-value line is what gets split into the selected list below.
        if (bEditInListOfField)
            csOld = ((TextField)clEditLine.lines[0].obj).getText();

        // a date list (mode -3) has loaded its own lists above
        if (bEditInListOfField && m_nEditMode != MainOne.DATEFIELD && csOld.length() > 0)
        { // enter values for this field
          // Splits csOld on commas into list 2, with the code at the same position going into list
          // 3. For "A,B" the first item is "A" (end at 1), then start moves to 2, the end becomes
          // the length 3, and "B" follows; "A,,B" would give an empty middle item. codes needs at
          // least one entry per item.
          npromptcount = 0;
          ncodex = 0;
          nindex = csOld.indexOf(",");
          if (nindex == -1)
            nindex = csOld.length();
          csValue = "";         
          while (npromptcount < csOld.length())
          {
            csValue = csOld.substring(npromptcount, nindex);
            list[ECLASS_TAB][2].add(csValue);
            list[ECLASS_TAB][3].add(clEditLine.codes[ncodex]);
            npromptcount = nindex + 1;
            if (npromptcount < csOld.length())
            { // look for next entry in field
             if ((nindex = csOld.indexOf(",", npromptcount)) == -1)
               nindex = csOld.length();
            }
            ncodex++;
          } // while one is found
          // remove items already selected
          if (!clEditLine.bDate)
           for (npromptcount = 0; npromptcount < list[ECLASS_TAB][2].getItemCount(); npromptcount++)
           {
            // For non-date lines, each chosen value is removed from the choices, at its first
            // exact match only, so it is not offered twice.
            csValue = list[ECLASS_TAB][2].getItem(npromptcount);
            bFirst = false;
            for (ncodex = 0; !bFirst && ncodex < list[ECLASS_TAB][0].getItemCount(); ncodex++)
            {
             // check to see if we find this label
             bFirst = (csValue.compareTo(list[ECLASS_TAB][0].getItem(ncodex)) == 0);
             if (bFirst)
             {
               // The code in list 1 is removed at the same index, keeping both lists aligned.
               list[ECLASS_TAB][0].remove(ncodex);
               list[ECLASS_TAB][1].remove(ncodex);
             }
            } // for
           }
        }
	}

}
