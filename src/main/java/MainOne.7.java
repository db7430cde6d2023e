import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Event;
import java.awt.List;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.TextField;

public class MainOne extends BackImage
{
    AddTab Tabs;
    TabEditClass eclass;

    private int m_nCurrTab = 0;
    private int m_nSaveClear = 0;
    private int m_nCurrButton = -1;
    private int m_nSaveButton = 0;
    public String m_csFieldName = "";
    public boolean m_bEditMode = false;
    public boolean m_bCancelEdit = false;
    public boolean m_bOverImage = false;
    public boolean m_bValueLookup = false;
    public boolean m_bChangeSecondFieldBetween = false;
    public boolean m_bBlankWorkfile = false;
    public boolean m_bBlankUNC = false;
    public boolean m_bDeleteWorkfile = false;
    public boolean m_bQueued = false;
    public int m_nTabWidth = 75;
    public int m_nTabHeight = 25;
    public int m_nXClicked = 0;
    public int m_nYClicked = 0;
    public int m_nControlHeight = 340;
    public int m_nTabs = 5;
    public int m_nQueryCount = 0;
    public int m_nTotalsCount = 0;
    public int m_nEventField = 0;
    public String m_SpecialFlag = "¶";
    public boolean m_bButton = false;
    public boolean m_bTab = false;
    public boolean m_bLabels = false;
    clsCriteria[] m_clsCriteria = new clsCriteria[200];
    clsCriteria[] m_clsTotals = new clsCriteria[200];
    public clsCriteria m_clsCurrentEditLine = new clsCriteria(0, "");
    public String m_csReportOutput = "";
    public String m_csLastCrystalFormat = "";
    public String m_csLookupTable = "";
    public String m_csLookupValue = "";
    public Component m_comSaveComponent;
    public Polygon p1 = new Polygon(pxpoints, pypoints, 4);
    public Polygon p2 = new Polygon(pxpoints, pypoints, 4);
    public Rectangle m_rectEdit = new Rectangle();
    public Rectangle m_rectUp = new Rectangle();
    public Rectangle m_rectDown = new Rectangle();
    public TextField[][] m_text = new TextField[7][50];
    public Button m_buttonRun = new Button("Run");
    public Button m_buttonDelete = new Button("Delete");

    /**
     * Replaces the file name's extension with the one matching the chosen output format. Indexes 1
     * and 2 both use .xls, and any unknown index uses .txt. The name is cut at its first dot, so
     * "a.b.doc" becomes "a.pdf" for index 6, and a name without a dot is left as it is.
     */
    public void ChangeExtension()
    {
        int i = Tabs.choice[4][1].getSelectedIndex();
        String value = m_text[4][1].getText();
        String prefix = "";
        int j = value.indexOf(".");
        
        if (j > -1)
        {
            switch(i)
            {
                case 0:
                    prefix = ".doc";
                    break;
                case 1: case 2:
                    prefix = ".xls";
                    break;
                case 3:
                    prefix = ".csv";
                    break;
                case 4:
                    prefix = ".tab";
                    break;
                case 5:
                    prefix = ".txt";
                    break;
                case 6:
                    prefix = ".pdf";
                    break;
                case 7:
                    prefix = ".rtf";
                    break;
                default:
                    prefix = ".txt";
                    break;
            }
            m_text[4][1].setText(value.substring(0, j) + prefix);
        }
    }

    @Override
    public boolean handleEvent(Event event)
    {
        int x = 0;
        int y = -1;
        int k = 0;
        int nTabIdx = 0;
        int n = 0;
        int nOnLeftButton = 0;
        int nFoundIt = 0;
        String csPasteValue = "";
        String csFirstField = "";
        String csSecondField = "";
        String csFieldLabel = "";
        int l1;
        int i1 = 0;
        int _index = 0;

        // =======================================================
        // Processes the Return Key. For the value lookup grid,
        // when Return is pushed the current value is saved to a
        // variable and the edit is displayed back on the main screen.
        // =======================================================  
        
        if (m_bEditMode && m_bValueLookup && m_nCurrTab == 2 && event.id == Event.KEY_PRESS)
        {
            switch (event.key)
            {
                // Return (key code 10) in the lookup text field loads the value list and moves
                // focus to its first item; Return in the list saves the selection and leaves edit
                // mode.
                case 10:
                    if (event.target == eclass.text[1][0])
                    {
                        LoadValueBasedList();
                        Tabs.label[0][0].setText("Choose a new value and click Ok, or click Cancel to Exit");
                        if (eclass.list[1][0].getItemCount() > 0)
                        {
                            eclass.list[1][0].select(0);
                            eclass.list[1][0].requestFocus();
                        }
                    }
                    if (event.target == eclass.list[1][0])
                    {
                        SaveSelectedItem();
                        ResetEditFlags();
                    }
                    break;                            
                // Escape (key code 27) leaves edit mode without saving, from either the lookup
                // text field or its list.
                case 27:
                    if (event.target == eclass.text[1][0] || event.target == eclass.list[1][0])
                    {
                        ResetEditFlags();
                    }
                    break;                           
            }           
            // Only printable ASCII keys (33 to 126) drive the first-letter search, so space and
            // control keys are ignored.
            if (event.target == eclass.list[1][0] && event.key >= 33 && event.key <= 126)
            {
                l1 = eclass.list[1][0].getItemCount();
                if (l1 > 0)
                {
                    // getSelectedIndex returns -1 when nothing is selected, and getItem(-1) then
                    // throws, so this path expects a selection to exist.
                    int j1 = eclass.list[1][0].getSelectedIndex();
                    String Ital = eclass.list[1][0].getItem(j1).toLowerCase();
                    char Key = (char)event.key;
                
                    // Selects the first item that starts with the letter
                    // pressed, searching past the current item if it
                    // already starts with that letter.
                
                    int k3 = 0;
                    // If the selected item already starts with the typed letter, the search begins
                    // at the next item, so pressing the same letter again steps through the
                    // matches. The search never wraps: past the last match, nothing changes.
                    if (Ital.length() > 0)
                    {
                        if (Ital.charAt(0) == Key || Ital.toUpperCase().charAt(0) == Key)
                            k3 = j1 + 1;
                    }
                        
                    for (int k2 = k3; k2 < l1; k2++)
                    {
                        String Ital2 = eclass.list[1][0].getItem(k2).toLowerCase();
                        if (Ital2.length() > 0 && (Ital2.charAt(0) == Key || Ital2.toUpperCase().charAt(0) == Key))
                        {
                            eclass.list[1][0].select(k2);
                            eclass.text[1][0].setText( eclass.list[1][0].getSelectedItem() );
                            break;
                        }
                    }
                }
            }
        }

        // =======================================================
        // Processes next field if tab is pushed, and the default
        // Tab processing is disabled.
        // =======================================================  
        
        if (m_bEditMode && event.key == Event.TAB)
        {
            // While editing, Tab moves the focus inside the edit popup; returning false passes the
            // event on to default handling.
            eclass.nextFocus();
            return false;
        }
        
        if (event.id == Event.KEY_ACTION)
        {
            switch (event.key)
            {
                // HOME and END get sentinel values above 1000 so that the move below is skipped
                // for them; only the up and down keys, with steps of -1 and +1, reach MoveObjects.
                case Event.HOME: x = 1001; break;
                case Event.END: x = 2001; break;
                case Event.PGUP: case Event.UP: x = -1; break;
                case Event.PGDN: case Event.DOWN: x = 1; break;
            }

            // Arrow keys scroll the controls only outside edit mode and the workfile/UNC dialogs,
            // and never when the focus is in a Choice, List or TextArea, which use those keys
            // themselves.
            if (x != 0 &&
                !m_bEditMode && !m_bDeleteWorkfile && !m_bBlankWorkfile && !m_bBlankUNC &&
                !(event.target instanceof Choice) && !(event.target instanceof List) && !(event.target instanceof TextArea))
                    {
                // Tab index 8 is passed before moving and the current tab is shown again after it,
                // so the controls are hidden while they move.
                Tabs.showTabObjects(8);
                if (x <= 2000 && x <= 1000) MoveObjects(x, -1);
                repaint();
                Tabs.showTabObjects(m_nCurrTab);
                return true;
                    }
                }
        /*                                                                              */
        /*              This code moves to the next tab.                                */
        /*                                                                              */
        if ((event.key == Event.TAB) && ((event.modifiers == Event.CTRL_MASK) || (event.modifiers == Event.SHIFT_MASK)) && (event.id == Event.KEY_PRESS))
        {
            if (event.key == Event.TAB)
            {
                // m_nSaveClear keeps the tab shown before the change, and the mouse-move handler
                // compares against it.
                m_nSaveClear = m_nCurrTab;
                if (m_nCurrTab == (m_nTabs - 1)) m_nCurrTab = 0;
                else m_nCurrTab += 1;
                Tabs.showTabObjects(m_nCurrTab);
                m_bTab = true;
                repaint();
            }
        }
        /*                                                                              */
        /*              This code opens the edit popup for a grid field                 */
        /*              that gains focus                                                */
        /*                                                                              */
        else if (event.id == Event.GOT_FOCUS && (m_nCurrTab == 2 || m_nCurrTab == 3) &&
            (event.target instanceof TextField) &&
            event.target instanceof TextField && !m_bEditMode && !m_bDeleteWorkfile && !m_bBlankWorkfile && !m_bBlankUNC)
        {
            boolean bCrit = false;          
            boolean bDate = false;
            Rectangle rect = new Rectangle();
            clsCriteria clCrit = new clsCriteria(0, "");
            int nIndex = -1;

            //Handle criteria table field focus
            if (m_nCurrTab == 2)
            {
                // The loop ends at the first line whose check box is ticked and whose field, or
                // whose second "between" field, is at the event position. k is never reset inside
                // the loop, so once a position matches with the box unticked, every later line
                // also counts as a match and its check box decides.
                for (int f = 0; f < m_nQueryCount && bCrit == false; f++)
                {
                    // m_comSaveComponent and m_clsCurrentEditLine are overwritten on every pass,
                    // so after the loop they hold the line where the search stopped, or the last
                    // line scanned.
                    m_comSaveComponent = (Component) m_clsCriteria[f].lines[0].obj;
                    m_clsCurrentEditLine = m_clsCriteria[f];
                    rect = ((Component) m_clsCriteria[f].lines[0].obj).getBounds();
                    if (rect.x == event.x && rect.y == event.y) k = 1;
                    if (k == 0 && m_clsCriteria[f].bBetween)
                    {
                        rect = ((Component) m_clsCriteria[f].lines[1].obj).getBounds();
                        m_bChangeSecondFieldBetween = false;
                        if (rect.x == event.x && rect.y == event.y)
                        {
                            m_bChangeSecondFieldBetween = true;
                            k = 1;
                            m_comSaveComponent = (Component) m_clsCriteria[f].lines[1].obj;
                        }
                    }
                    if (k != 0)
                    {
                        bCrit = true;
                        bDate = (m_clsCriteria[f].bDate || m_clsCriteria[f].bDay ||
        m_clsCriteria[f].bMonth || m_clsCriteria[f].bYear);
                        clCrit = m_clsCriteria[f];
                        nIndex = f;
                        m_csLookupTable = m_clsCriteria[f].tablelookupname.str;
                    }
                    if (m_clsCriteria[f].lines[0].obj instanceof TextField)
                        m_csLookupValue = ((TextField) m_clsCriteria[f].lines[0].obj).getText();
                    // An unticked line's check box turns the match back off, and the search goes
                    // on.
                    if (bCrit == true) bCrit = Tabs.check[2][f].cb.getState();
                }
            }
            //Handle totals table field focus
            else if (m_nCurrTab == 3)
            {
                for (int f = 0; f < m_nTotalsCount && bCrit == false; f++)
                {
                    m_comSaveComponent = (Component) m_clsTotals[f].lines[0].obj;
                    m_clsCurrentEditLine = m_clsTotals[f];
                    rect = ((Component) m_clsTotals[f].lines[0].obj).getBounds();
                    if (rect.x == event.x && rect.y == event.y)
                    {
                        k = 1;
                    }
                    if (k == 0 && m_clsTotals[f].bBetween)
                    {
                        rect = ((Component) m_clsTotals[f].lines[1].obj).getBounds();
                        if (rect.x == event.x && rect.y == event.y)
                        {
                            m_bChangeSecondFieldBetween = true;
                            k = 1;
                            m_comSaveComponent = (Component) m_clsTotals[f].lines[1].obj;
                        }
                    }
                    if (k != 0) 
                    {
                        bCrit = true;
                        bDate = (m_clsTotals[f].bDate || m_clsTotals[f].bDay ||
        m_clsTotals[f].bMonth || m_clsTotals[f].bYear);
                        clCrit = m_clsTotals[f];
                        nIndex = f;
                        m_csLookupTable = m_clsTotals[f].tablelookupname.str;
                    }
                    m_csLookupValue = ((TextField) m_clsTotals[f].lines[0].obj).getText();
                    if (bCrit == true) bCrit = Tabs.check[3][f].cb.getState();
                }
            }
            //Open the editor if the line's check box is selected
            if (bCrit == true)
            {
                m_nXClicked = event.x;
                m_nYClicked = event.y;
                m_bEditMode = true;

                // Field names come after a 7-character prefix. A prefix of 6 characters or fewer
                // leaves m_csFieldName as it was.
                if (clCrit.lines[0].prefix.length() > 6)
                    m_csFieldName = clCrit.lines[0].prefix.substring(7);
                m_nEventField = IsEventField("");
                m_SpecialFlag = GetSpecialFlag(m_csFieldName);
                m_bValueLookup = IsFieldValueLookup();

                // Date-type lines open the editor in mode -3. Lookup tables, value lookups, types
                // 7, 8, 14 and 23, and event fields use mode -1. Any other line leaves edit mode
                // again without opening an editor.
                if (bDate) x = -3;
                else if (m_csLookupTable.length() > 0 || m_bValueLookup

                    || clCrit.nType == 7 || clCrit.nType == 8 || clCrit.nType == 14
                    || clCrit.nType == 23 || m_nEventField > 0
                    ) x = -1;
                else
                {
                    m_bEditMode = false;
                    return true;
                }
                InitEditClass(clCrit, x, nIndex);
                // A control height below the 340 default leaves the line's check box hidden while
                // editing.
                if (m_nControlHeight >= 340)
                    Tabs.check[m_nCurrTab][nIndex].cb.setVisible(true);
                repaint();
                return true;
            }
        }
        /*                                                                              */
        /*              This code determines which tab or button the mouse is over      */
        /*                                                                              */
        if (event.id == Event.MOUSE_MOVE)
        {
            // Moving over the tab strip selects a tab by x position: with the default width of 75,
            // x = 160 falls in tab 2. Past the last tab, n stays -1 and m_nCurrTab becomes -1.
            if (event.y < m_nTabHeight && !m_bEditMode && !m_bDeleteWorkfile && !m_bBlankWorkfile && !m_bBlankUNC)
            {
                nTabIdx = 0;
                n = -1;
                for (int i = 1; i < m_nTabs + 1 && n == -1; i++)
                {
                    if ((event.x) < (i * m_nTabWidth)) n = nTabIdx;
                    nTabIdx++;
                }

                m_nCurrTab = n;

                // Hovering onto a different tab cancels any open edit and shows that tab's
                // controls. The change is detected against m_nSaveClear, so hovering over the same
                // tab does nothing.
                if (m_nCurrTab != -1 && m_nSaveClear != m_nCurrTab)
                {
                    if (m_bEditMode)
                    {
                        eclass.setVisible(false);
                        m_bEditMode = false;
                        m_bCancelEdit = true;
                        m_buttonRun.setEnabled(true);
                        m_buttonDelete.setEnabled(true);
                        Tabs.showTabObjects(m_nCurrTab);
                    }
                    else Tabs.showTabObjects(m_nCurrTab);
                    Tabs.enableTabObjects(m_nCurrTab, true);                    
                    m_bTab = true;
                    repaint();
                }
                m_nSaveClear = m_nCurrTab;
                m_nCurrButton = -1;
            }
            /*                                                                              */
            /*        This Code handles the buttons under the tabs                          */
            /*                                                                              */
            else
            {
                int j;
                // Button hover counts in menu mode (-4), in the strip 25 to 50 pixels below the
                // controls when no edit or dialog is open, or just under the tabs on tab 1. A
                // repaint happens only when the button under the mouse changes.
                if (
                    ((m_bEditMode == true && eclass.m_nEditMode == -4)
                    ||
                    (!m_bEditMode && !m_bDeleteWorkfile &&
                    !m_bBlankWorkfile && !m_bBlankUNC &&
                    (event.y > (m_nControlHeight + 25)) && (event.y < (m_nControlHeight + 50)))

                    || ((event.y > m_nTabHeight) && (event.y < (m_nTabHeight + 15)) && m_nCurrTab == 1)
                    )
                    && (j = Tabs.InRectangle(event.x, event.y, 0)) > -1)
                {
                    if (j != m_nSaveButton)
                    {
                        m_nCurrButton = j;
                        m_bButton = true;
                        repaint();
                        m_nSaveButton = m_nCurrButton;
                    }
                }
                else
                    if (m_nCurrTab == 0 && !m_bOverImage && !m_bEditMode && !m_bDeleteWorkfile &&
                    !m_bBlankWorkfile && !m_bBlankUNC &&
                    event.x >= 366 && event.x <= 424 && event.y >= 160 && event.y <= 226)
            {
                m_nXClicked = event.x;
                m_nYClicked = event.y;
                m_bOverImage = true;
                m_bEditMode = true;
                clsCriteria testcrit = new clsCriteria(0, "");
                InitEditClass(testcrit, -6, 0);
                repaint();
                return true;
            }
            }
            m_bLabels = false;
            if (m_nCurrButton != -1)
            {
                m_nCurrButton = -1;
                m_nSaveButton = m_nCurrButton;
                m_bButton = true;
                repaint();
            }
            // Popups in modes -4, -5 and -6 close as soon as the mouse leaves m_rectEdit, and the
            // Run and Delete buttons are enabled again.
            if (m_bEditMode && (eclass.m_nEditMode == -4 || eclass.m_nEditMode == -5 || eclass.m_nEditMode == -6)
                && !m_rectEdit.inside(event.x, event.y))
            {
                eclass.setVisible(false);
                m_bEditMode = false;
                m_bOverImage = false;
                m_bCancelEdit = true;
                m_buttonRun.setEnabled(true);
                m_buttonDelete.setEnabled(true);
                Tabs.showTabObjects(m_nCurrTab);
                Tabs.enableTabObjects(m_nCurrTab, true);
                repaint();
            }
        }
        /*                                      */
        /*      Handle mouse down               */
        /*                                      */

        else if (event.id == Event.MOUSE_DOWN)
        {   
            // While editing, clicks on the tab strip are swallowed, so the tab cannot change
            // mid-edit.
            if (m_bEditMode && event.y < m_nTabHeight)
                return true;

            else if (m_bEditMode && eclass.m_nEditMode == -6 && !m_bQueued)
            {
                    eclass.setVisible(false);
                m_bOverImage = false;
                m_bEditMode = false;
                repaint();
                if (m_csReportOutput.length() > 0) dllcall(20, "");
                return true;
            }
            else if (m_bEditMode && eclass.m_nEditMode == -5)
            {
                clsCriteria clEditLine = eclass.clEditLine;
                int nLineClicked = eclass.nLineClicked;
                m_clsCurrentEditLine = eclass.clEditLine;
                eclass.setVisible(false);
                Tabs.showTabObjects(m_nCurrTab);
                Rectangle rect = ((Component) clEditLine.lines[0].obj).getBounds();
                m_nXClicked = rect.x;
                m_nYClicked = rect.y;
                m_bEditMode = true;
                x = -1;
                m_csLookupTable = clEditLine.tablelookupname.str;
                m_csLookupValue = ((TextField) clEditLine.lines[0].obj).getText();
                if(eclass.clEditLine.lines[0].prefix.length() > 6)
                    m_csFieldName = eclass.clEditLine.lines[0].prefix.substring(7);
                m_bValueLookup = IsFieldValueLookup();
                m_nEventField = IsEventField("");
                m_SpecialFlag = GetSpecialFlag(m_csFieldName);
                InitEditClass(clEditLine, x, nLineClicked);
                repaint();
                if (m_nControlHeight >= 340)
                    Tabs.check[m_nCurrTab][nLineClicked].cb.setVisible(true);
                return true;
            }
            //Activates the code to move all of the controls up or down
            else if (!m_bEditMode && !m_bDeleteWorkfile && !m_bBlankWorkfile && !m_bBlankUNC &&
                (p2.inside(event.x, event.y) || m_rectDown.inside(event.x, event.y)))
            {
                Tabs.showTabObjects(8);
                MoveObjects(1, -1);
                repaint();
                Tabs.showTabObjects(m_nCurrTab);
                return true;
            }
            else if (!m_bEditMode && !m_bDeleteWorkfile && !m_bBlankWorkfile && !m_bBlankUNC &&
	               (p1.inside(event.x, event.y) || m_rectUp.inside(event.x, event.y)))
            {
                Tabs.showTabObjects(8);
                MoveObjects(-1, -1);
                repaint();
                Tabs.showTabObjects(m_nCurrTab);
                return true;
            }
            //activates the code depending on which button was pushed
            if (m_nCurrButton != -1)
            {
                if (Tabs.rect[0][m_nCurrButton].label.compareTo("Menu") == 0)
                {
                    // The menu popup is anchored just below button 5 of row 0.
                    m_nXClicked = Tabs.rect[0][5].X;
                    m_nYClicked = Tabs.rect[0][5].Y + 2;
                    m_bEditMode = true;
                    clsCriteria testcrit = new clsCriteria(0, "");
                    InitEditClass(testcrit, -4, -1);
                    repaint();
                    return true;
                }
                else
                    if (Tabs.rect[0][m_nCurrButton].label.compareTo("Browse") == 0)
                    dllcall(13, "");
            }
        }
        /*                                                                              */
        /*              This code fills text value with selected label value            */
        /*                                                                              */
        else if (event.id == Event.LIST_SELECT && event.target == eclass.list[1][0])
        {
            // Date lines keep the text box as typed; other lines copy the list selection into it.
            if (m_clsCurrentEditLine.bDate == false)
                eclass.text[1][0].setText(eclass.list[1][0].getSelectedItem());
        }
        /*                                                                              */
        /*              This code repaints when a new format is chosen                  */
        /*              in the pull down list                                           */
        /*                                                                              */
        else if (event.target == Tabs.choice[4][0])
        {
            String c = Tabs.choice[4][0].getSelectedItem();
            // The repaint happens only when the chosen format really changes.
            if (c.compareTo(m_csLastCrystalFormat) != 0)
            {
                m_csLastCrystalFormat = c;
                repaint();
                Tabs.showTabObjects(m_nCurrTab);
            }
        }
        return super.handleEvent(event);

    }
    
    /**
     * The copied code stops at the first character at or below space, or at '<'. For "AB12 <x>",
     * codes[0] becomes "AB12".
     */
    public void SaveSelectedItem()
    {   
        int i = eclass.list[1][0].getSelectedIndex();
        String codevalue = "";
        if (i > -1)
        {
            ((TextField)m_comSaveComponent).setText(eclass.list[1][0].getItem(i));
            codevalue=eclass.list[1][1].getItem(i);
        }
        m_clsCurrentEditLine.codes[0]="";
        for(int k=0; k<codevalue.length(); k++)
        {
            if(codevalue.charAt(k)>' '&&codevalue.charAt(k)!='<') m_clsCurrentEditLine.codes[0]=m_clsCurrentEditLine.codes[0]+codevalue.charAt(k);
            else {k=codevalue.length();}
        }
    }
    
    public void SaveListValues()
    {
        String cs = "";
        for (int i = 0; i < eclass.list[1][2].getItemCount(); i++)
        {
            if (cs.length() > 0) cs += ",";
            cs += eclass.list[1][2].getItem(i).trim();
            // Codes are kept only for table lookups; they fill codes[0..n-1] in list order, so
            // codes needs room for every listed value.
            if(m_csLookupTable.length()>0)
            {
                m_clsCurrentEditLine.codes[i]="";
                m_clsCurrentEditLine.codes[i]=eclass.list[1][3].getItem(i).trim();
            }
        }
        ((TextField)eclass.clEditLine.lines[0].obj).setText(cs);
        // The edited line is written back to the criteria array on tab 2 and to the totals array
        // otherwise.
        if (m_nCurrTab==2) m_clsCriteria[eclass.nLineClicked]=m_clsCurrentEditLine;
        else m_clsTotals[eclass.nLineClicked]=m_clsCurrentEditLine;
    }

    /**
     * Moves the item at index between the available lists (1/0 and 1/1) and the chosen lists (1/2
     * and 1/3), keeping each value paired with its code. A positive direction moves it into the
     * chosen list.
     */
    public void AddToList(int index, int direction)
    {
        List add = new List();
        List addcode = new List();
        List remove = new List();
        List removecode = new List();
        String s = "";
        String scode = "";
        int match = 0;
        int val = 0, k = 0;
        
        // An index of -1 means no selection, and nothing is moved.
        if (index == -1) return;
        if (direction > 0)
        {
            add = eclass.list[1][2];
            addcode = eclass.list[1][3];
            remove = eclass.list[1][0];
            removecode = eclass.list[1][1];
        }
        else
        {
            remove = eclass.list[1][2];
            removecode = eclass.list[1][3];
            add = eclass.list[1][0];
            addcode = eclass.list[1][1];
        }

        s = remove.getItem( index );
        if (m_nEventField > 0)
        {
            // For event fields, the text from "(" onward is dropped. When adding, the text before
            // "--" is dropped too: "12--Name" becomes "Name".
            if((k = s.indexOf("("))>-1) s = s.substring(0, k);
        }
        if (direction > 0 && (k = s.indexOf("--")) > -1)
            s = s.substring(k + 2);
        scode = removecode.getItem(index);

        if (s.length() > 0)
        {
            // Inserts in sorted order, assuming the target list is already sorted. A duplicate is
            // dropped only when duplicates are not allowed, but the source item is removed either
            // way. An empty value is never added.
            for (int i = 0; match == 0 && i < add.getItemCount(); i++)
            {
                if (s.compareTo(add.getItem(i)) == 0 && !isLetDuplicateValues())
                    match = 1;
                else if (s.compareTo(add.getItem(i)) < 0)
                {
                    add.add(s, i);
                    addcode.add(scode, i);
                    add.makeVisible(i);
                    match = 1;
                }
                else if (s.compareTo(add.getItem(i)) > 0)
                {
                    if ((i + 1) >= add.getItemCount() || s.compareTo(add.getItem(i + 1)) < 0)
                    {
                        add.add(s, i + 1);
                        addcode.add(scode, i + 1);
                        add.makeVisible(i + 1);
                        match = 1;
                    }

                }
            }

            if (match == 0)
            {
                add.add(s);
                addcode.add(scode);
                add.makeVisible(add.getItemCount() - 1);
            }
        }

        remove.remove(index);
        removecode.remove(index);
    }
    
    /**
     * Only the giftbatch and duesbatch fields reject duplicate values.
     */
    private boolean isLetDuplicateValues()
    {
        if (m_csFieldName.compareTo("giftbatch") != 0 && m_csFieldName.compareTo("duesbatch") != 0)
            return true;
        else
            return false;
    }

    /**
     * The result is always exactly x characters long. The trimmed length only sets how many spaces
     * are appended, so leading spaces can push text past x, where it is cut off.
     */
    public String pad_string(String cs, int x)
    {
        int i = cs.trim().length();
        while (i++ < x) cs += " ";
        return cs.substring(0, x);
    }

    /**
     * Encodes spaces as '~', '&' as '|' and '#' as '^', and optionally doubles single quotes. "a
     * b&c" becomes "a~b|c".
     */
    public String ReplaceBlanks(String csCode, boolean bSingleQuote)
    {
        int i = csCode.length();
        String cs = "";

        for (int j = 0; j < i; j++)
            if (csCode.charAt(j) == ' ')
                cs += "~";
            else 
            if (csCode.charAt(j) == '&')
                cs += "|";
            else 
            if (csCode.charAt(j) == '#')
                cs += "^";
            else 
            if (bSingleQuote && csCode.charAt(j) == '\'')
                cs += "''";
            else
                cs += csCode.charAt(j);

        return cs;
    }

    /**
     * Undoes only the '~' step of ReplaceBlanks; '|' and '^' stay as they are.
     */
    public String MakeBlanks(String csCode)
    {
        int i = csCode.length();
        String cs = "";

        for (int j = 0; j < i; j++)
            if (csCode.charAt(j) == '~')
                cs += " ";
            else
                cs += csCode.charAt(j);

        return cs;
    }

    
}
