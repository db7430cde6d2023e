import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Event;
import java.awt.TextField;
import java.util.Calendar;
import java.util.Date;

/**
 * Applet panel for editing an express report across tabs; all AWT events arrive through action(),
 * which branches first on edit mode, then on buttons, then on choices.
 */
public class MainOne extends BackImage  {

	// gloabal variables

	// general
	private int m_nCurrTab=0;
	private String m_csLookupArg = "";
	public String m_csLogin="sa";

	// workflow
	public String m_csSavedReportName = "";
	public String m_csWorkfile = "";
	public String m_csLastRunTime="";

	public String m_csFieldName = "";

	AddTab Tabs;

	public boolean m_bNewSavedReport = false, m_bEditMode = false, m_bValueLookup = false,
				   m_bChangeSecondFieldBetween=false, m_bBlankWorkfile=false, m_bBlankUNC=false,
				   m_bDeleteWorkfile = false;

	public  boolean m_bQueued=false;
	public clsCriteria m_clsCurrentEditLine = new clsCriteria(0,"");

	TabEditClass eclass;
	public String m_csExpressReportName="satest", m_csLookupTable="";
	public Component  m_comSaveComponent;
	public ExCalendar editcal = new ExCalendar(this);

	// button variables used throughout the methods

	public TextField[][] m_text = new TextField[7][50];

	public Button m_buttonSave = new Button("Save"), m_buttonRun = new Button("Run"),
			   m_buttonDelete = new Button("Delete"), m_buttonOk = new Button("Ok"),
			   m_buttonOk2=new Button("Ok"), m_buttonCancel = new Button("Cancel"),
			   m_buttonCancel2 = new Button("Cancel");

	public int m_inlistDateCount[] = new int[200];



	// button methods
	public boolean action(Event evt, Object arg)
		{	  
		// Checkboxes outside edit mode toggle a criteria statement, except on tabs 1 and 4 where
		// they belong to lists and fall through.
		if (evt.target instanceof Checkbox)
		{
			if (m_bEditMode) {}
			else if (m_nCurrTab == 1 || m_nCurrTab == 4);
			else  // not edit mode and not checkboxes in lists
			{
				ToggleStatementState(evt);
				return true;
			}
		}
		// Cancel outside edit mode either leaves the page (no delete pending) or backs out of the
		// delete confirmation and restores the four main buttons.
		if (evt.target instanceof Button)
			if (((Button) evt.target).getLabel().compareTo("Cancel") == 0 && m_bEditMode == false)
			{
				if (m_bDeleteWorkfile == false) {
					dllcall(16,"");
					return true;
				}
				m_buttonSave.setVisible(true);
				m_buttonRun.setVisible(true);
				m_buttonDelete.setVisible(true);
				m_buttonCancel2.setVisible(true);
				m_buttonSave.setEnabled(true);
				m_buttonRun.setEnabled(true);
				m_buttonDelete.setEnabled(true);
				m_buttonCancel2.setEnabled(true);
				m_buttonOk2.setVisible(false);
				m_buttonCancel.setVisible(false);
				m_bDeleteWorkfile = false;
				Tabs.label[0][0].setText("Use the mouse or tab to navigate express report settings");
				this.Tabs.enableTabObjects(m_nCurrTab,true);
				return true;
			}

		// Edit mode handles the editor's lists, lookup checkboxes and dialog buttons; the plain
		// button branch below is reached only when not editing.
		if (m_bEditMode == true)		// in editmode
		{
			// A selection in the source list or the chosen list either moves an item between them
			// or, in value lookup, fills the current criteria line.
			if (evt.target == eclass.list[1][0] || evt.target == eclass.list[1][2])
			{
				if (eclass.bEditInListOfField == true)
				{
					if (evt.target == eclass.list[1][0])
						AddToList(eclass.list[1][0].getSelectedIndex(), 1);
					else
						AddToList(eclass.list[1][2].getSelectedIndex(), -1);
				}
				else if (m_bValueLookup == true)
				{
					int i = eclass.list[1][0].getSelectedIndex();
					String str = "";

					eclass.text[1][0].setText(eclass.list[1][0].getSelectedItem());
					str = eclass.text[1][0].getText();
					// The shown text is cut at the first '-', so "AB - Text" writes "AB " into the
					// field; with no '-' the whole text is kept.
					int index = str.indexOf("-");
					if (index == -1)
						index = str.length();
					((TextField)m_clsCurrentEditLine.lines[0].obj).setText(str.substring(0,index));
					// The code comes from the hidden list at the same index as the visible choice,
					// so both lists must stay in step.
					m_clsCurrentEditLine.codes[0] = eclass.list[1][1].getItem(i);
					int nstring = 0;
					if ((nstring = m_clsCurrentEditLine.codes[0].indexOf("<")) > -1) // cut the code off at the first '<'
						m_clsCurrentEditLine.codes[0] = m_clsCurrentEditLine.codes[0].substring(0,nstring);
					Tabs.label[0][0].setText("Choose a new value and click Ok, or click Cancel to Exit");
				}
			}
			else if (evt.target instanceof Checkbox &&  m_bValueLookup == true)	// find new one
			{
				// The checkbox clicked picks which lookup kind is used; restriction and
				// solicitation field tests take priority over the "circircle" name match.
				if (evt.target == eclass.m_check4)
					if (IsSolicitationField(m_csFieldName.trim()) == true)
						m_csLookupArg = "sol_accnt";
					else
						m_csLookupArg = "chart_acct";
				else if (evt.target == eclass.m_check3)
					if (IsRestrictionField(m_csFieldName.trim()) == true)
						m_csLookupArg = "chart_val";
					else if (IsSolicitationField(m_csFieldName.trim()) == true)
						m_csLookupArg = "sol_val";
					else if (m_csFieldName.indexOf("circircle") > -1)
						m_csLookupArg = "cir_val";
					else
						m_csLookupArg = "table_val";
				else
					if (IsRestrictionField(m_csFieldName.trim()) == true)
						m_csLookupArg = "chart_code";
					else if (IsSolicitationField(m_csFieldName.trim()) == true)
						m_csLookupArg = "sol_code";
					else if (m_csFieldName.indexOf("circircle") > -1)
						m_csLookupArg = "cir_code";
					else
						m_csLookupArg = "table_code";

				// Clearing both lists keeps visible text and hidden codes aligned before the next
				// Search fills them again.
				eclass.list[1][0].removeAll();
				eclass.list[1][1].removeAll();
				eclass.text[1][0].requestFocus();
				eclass.text[1][0].selectAll();
				Tabs.label[0][0].setText("Enter new search text and click Search or Cancel to exit");
				return true;
			}
			else if (evt.target instanceof Button)
			{
				 if (((Button) evt.target).getLabel().compareTo("Search") == 0)
				 {
					LoadValueBasedList();
					Tabs.label[0][0].setText("Choose a new value and click Ok, or click Cancel to Exit");
					return true;
				 }
				 else if (((Button) evt.target).getLabel().compareTo("Ok") == 0 || ((Button) evt.target).getLabel().compareTo("Cancel") == 0)
					{
					if (((Button) evt.target).getLabel().compareTo("Ok") == 0)
					{
						// Mode -3 is the date editor; -2 edits the saved report name; -1 saves a
						// single selected item.
						if (eclass.m_nEditMode == -3)
						{

							// Types 7, 8 and 14 hold lists of dates, so every entry is joined with
							// commas and each code is copied into codes[i] by index.
							if ((m_clsCurrentEditLine.nType == 7) || (m_clsCurrentEditLine.nType == 8) || (m_clsCurrentEditLine.nType == 14)) //in lists
							{

								String strdate = "";
								String strcdate = "";
								// The count is kept per criteria line; nLine must be below 200,
								// and codes must have room for every list entry.
								m_inlistDateCount[m_clsCurrentEditLine.nLine] = eclass.list[1][0].getItemCount();
								if (m_inlistDateCount[m_clsCurrentEditLine.nLine]> 0)
								{
									for (int i = 0; i < m_inlistDateCount[m_clsCurrentEditLine.nLine]; i ++)
									{
										strdate = strdate + eclass.list[1][0].getItem(i);
										m_clsCurrentEditLine.codes[i] = eclass.list[1][1].getItem(i);
										if (i < m_inlistDateCount[m_clsCurrentEditLine.nLine]-1)
											strdate = strdate +  ",";
									}
									((TextField) m_comSaveComponent).setText(strdate);
								}
								else ((TextField) m_comSaveComponent).setText("");
							}
							else				// get date from calendar
							{

								Calendar cal = Calendar.getInstance();
								cal.setTime(editcal.return_date());
								String strdate = "";
								String strvalue = "";

								// Only one part is used, tested in the order year, month, day;
								// month is stored as 1 to 12 because Calendar.MONTH counts from 0
								// (March gives 2, stored as "3").
								if (m_clsCurrentEditLine.bYear == true)
								{
									strdate = String.valueOf(cal.get(Calendar.YEAR));
									strvalue = strdate;
								}
								else if (m_clsCurrentEditLine.bMonth == true)
								{
									strvalue = String.valueOf((cal.get(Calendar.MONTH))+1);
									strdate = editcal.get_verbose_month(strvalue);
								}
								else if (m_clsCurrentEditLine.bDay == true)
								{
									strdate = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
									strvalue = strdate;
								}
								else
								{
									strdate = editcal.return_verbose_date();
									strvalue = editcal.getDateValue();
								}

								((TextField) m_comSaveComponent).setText(strdate);
								// For a "between" line the second bound goes in codes[1];
								// otherwise codes[0].
								if (m_bChangeSecondFieldBetween == false)
									m_clsCurrentEditLine.codes[0] = strvalue;
								else m_clsCurrentEditLine.codes[1] = strvalue;

							}
						}

						else if (eclass.m_nEditMode == -2)
						{
							m_csSavedReportName = eclass.text[1][0].getText();
							Tabs.cstring[1][2].str = "";
							if (m_csSavedReportName.length() > 0) Tabs.cstring[1][2].str = "Name: " + m_csSavedReportName;
							else Tabs.cstring[1][2].str = "Report Name required for Static Runs";
						}
						else if (eclass.bEditInListOfField == true) SaveListValues();
						else if (eclass.m_nEditMode == -1) SaveSelectedItem();
					}
					// Both Ok and Cancel leave edit mode here.
					if (m_bEditMode) ResetEditFlags();
					return true;
				}
				else if (((Button) evt.target).getLabel().compareTo("Add >>") == 0 || ((Button) evt.target).getLabel().indexOf("<< Remove") > -1)
				{
					int test = -1, safecount = 0;
					String strdate = "", strvalue="";
					if (((Button) evt.target).getLabel().compareTo("Add >>") == 0)
					{
						// Dates come from the calendar or from typed text, checked by the editcal
						// helpers; an empty result means the input was rejected and nothing is
						// added.
						if (eclass.m_nEditMode == -3)		// dates
						{
							// get value from calendar
							if (m_clsCurrentEditLine.bUseCalendar == true)
							{
								if (m_clsCurrentEditLine.bYear == true)
								{
									strvalue = editcal.getYear();
									strdate = strvalue;
								}
								else if (m_clsCurrentEditLine.bMonth == true)
								{
									strvalue = editcal.getMonth();
									strdate = editcal.get_verbose_month(strvalue);
								}
								else if (m_clsCurrentEditLine.bDay == true)
								{	strvalue = editcal.getDate();
									strdate = strvalue;
								}
								else if (m_clsCurrentEditLine.bDate == true)
								{
									editcal.return_date();
									strdate = editcal.return_verbose_date();
									strvalue = editcal.getDateValue();
								}
							}
							else
							{
								String strtext = eclass.text[1][0].getText();
								if (m_clsCurrentEditLine.bYear == true)
								{
									strvalue = editcal.check_year(strtext);
									strdate = strvalue;
								}
								else if (m_clsCurrentEditLine.bMonth == true)
								{
									strvalue = editcal.check_month(strtext);
									strdate = editcal.get_verbose_month(strvalue);
								}
								else if (m_clsCurrentEditLine.bDay == true)
								{
									strvalue = editcal.check_day(strtext);
									strdate = strvalue;
								}
								else if (m_clsCurrentEditLine.bDate == true)
								{
									strvalue = editcal.check_date(strtext);
									if (strvalue.equals(""))
									{
										strdate = strvalue;
									}
									else strdate = editcal.get_verbose_date(strvalue);

								}
							}

							if (strdate.compareTo("") != 0)		// if the date is not empty
							{
							 safecount = 0;
							 // Duplicates are found by comparing display text, not stored values.
							 for (int i =0; i < eclass.list[1][0].getItemCount(); i ++)
								if (strdate.equals(eclass.list[1][0].getItem(i))) {safecount = 1; break;}	// check for duplicates

							 if (safecount == 0)		// not a duplicate, enter date
								{
									eclass.list[1][0].add(strdate);
									eclass.list[1][1].add(strvalue);
									// Typed text is cleared only after a successful add so the
									// user can enter the next date.
									if (m_clsCurrentEditLine.bUseCalendar == false) eclass.text[1][0].setText("");
								}
							}
						}
						else					// add item to the chosen values list
						{
							// With no lookup table the typed text goes straight into the chosen
							// list.
							if (m_csLookupTable.length() == 0)
								eclass.list[1][2].add(eclass.text[1][0].getText());
							else			// values from db
							{
								if (eclass.list[1][0].isMultipleMode() == true)
								{
									int clear[] = new int [200];
									int clear2[];
									clear = eclass.list[1][0].getSelectedIndexes();
									// Selected indexes are reread after each move, because
									// AddToList changes the list and shifts the remaining indexes.
									while (clear.length > 0)
									{
										AddToList(clear[0],1);
										clear2 = eclass.list[1][0].getSelectedIndexes();
										clear = new int[clear2.length];
										clear = clear2;
									}

								}
								else
								{
									int i=0;
									i = eclass.list[1][0].getSelectedIndex();
									// With nothing selected the first item is used; an empty list
									// still passes -1 to AddToList.
									if (i == -1 && eclass.list[1][0].getItemCount() > 0) i = 0;
									AddToList(i,1);
								}
							}
						}
					}
					else if (((Button) evt.target).getLabel().indexOf("<< Remove") > -1)
					{
						if (eclass.m_nEditMode == -3)
						{
							int index = eclass.list[1][0].getSelectedIndex();
							if (index > -1)
							{
								// Both lists lose the same index so display and value rows stay
								// paired.
								eclass.list[1][0].remove(index);
								eclass.list[1][1].remove(index);
							}
						}
						else
						{
							if (m_csLookupTable.length() == 0)
							{
								int index = eclass.list[1][2].getSelectedIndex();
								if (index > -1)
									eclass.list[1][2].remove(index);
							}
							else		// table values from db
							{
								if (eclass.list[1][2].isMultipleMode() == true)
								{
									int clear[] = new int [200];
									int clear2[];
									clear = eclass.list[1][2].getSelectedIndexes();

									while (clear.length > 0)
									{
										AddToList(clear[0],-1);
										clear2 = eclass.list[1][2].getSelectedIndexes();
										clear = new int[clear2.length];
										clear = clear2;
									}

								}
								else		// single list mode
								{
									int i;
									i = eclass.list[1][2].getSelectedIndex();
									if (i == -1 && eclass.list[1][2].getItemCount() > 0) i = 0;
									AddToList(i,-1);
								}
							}
						}
					}
					// Remove all moves the head item until the chosen list is empty.
					if (((Button) evt.target).getLabel().indexOf("<< Remove all") > -1)
					{
						while (eclass.list[1][2].getItemCount() > 0)
							AddToList(0,-1);
					}
					return true;
				}
				else if (eclass.m_nEditMode == -3)
				{
					// In the date editor other buttons are calendar controls: arrows step the
					// date, weekday initials are ignored, and a one or two digit label picks that
					// day.
					String strtmp = (String) arg;
					if (strtmp.equals(">>")) editcal.change_date(-1);
					else if (strtmp.equals("<")) editcal.change_date(-3);
					else if (strtmp.equals(">")) editcal.change_date(-2);
					else if (strtmp.equals("<<")) editcal.change_date(-4);
					else if (strtmp.equals("S")||strtmp.equals("M")||strtmp.equals("T")||strtmp.equals("W")||strtmp.equals("F"));
					else if (strtmp.matches("^\\d{1,2}")) editcal.change_date(Integer.parseInt(strtmp));

					return true;
				}
			}
		}
  	 	// Buttons
	    else if (evt.target.toString().indexOf("button")>-1)
	    {
	    	// The first tab button is handled by the host call alone.
	    	if (evt.target == this.Tabs.button[0][0])
	   		{
				dllcall(13,"");
			}
			else if (((Button) evt.target).getLabel().compareTo("Delete") == 0)
			{
				m_buttonSave.setVisible(false);
				m_buttonRun.setVisible(false);
				m_buttonDelete.setVisible(false);
				m_buttonCancel2.setVisible(false);
				m_buttonOk2.setVisible(true);
				m_buttonCancel.setVisible(true);
				Tabs.label[0][0].setText("Click Ok to Delete this Express Report or click Cancel.");
				Tabs.label[0][0].setVisible(true);
				Tabs.enableTabObjects(m_nCurrTab,false);
				m_bDeleteWorkfile = true;
				return true;
			}
			else if (((Button) evt.target).getLabel().compareTo("Ok") != 0)
			{
				// A Static run needs a workfile name; the user is sent to tab 1 and the flag sets
				// focus there after Ok.
				if (((Button) evt.target).getLabel().compareTo("Run") == 0 && Tabs.choice[1][1].getSelectedItem().compareTo("Static") == 0 && m_text[1][0].getText().trim().length() == 0)
				{
					ChangeTabs(1);
					m_bBlankWorkfile = true;
					m_buttonSave.setVisible(false);
					m_buttonRun.setVisible(false);
					m_buttonDelete.setVisible(false);
					m_buttonCancel2.setVisible(false);
					m_buttonOk.setVisible(true);
					m_buttonOk.requestFocus();
					Tabs.label[0][0].setText("Enter a Workfile Name, or change the Results type to Dynamic.  Click Ok to Continue.");
					Tabs.label[0][0].setVisible(true);
					Tabs.enableTabObjects(m_nCurrTab,false);
					return true;
				}
				else if (((Button) evt.target).getLabel().compareTo("Run") == 0 && Tabs.choice[4][0].getSelectedItem().compareTo("Export") == 0 && ValidUNCName(m_text[4][1].getText()) != true)
				{
					ChangeTabs(4);
					m_bBlankUNC= true;
					m_buttonSave.setVisible(false);
					m_buttonRun.setVisible(false);
					m_buttonDelete.setVisible(false);
					m_buttonCancel2.setVisible(false);
					m_buttonOk.setVisible(true);
					m_buttonOk.requestFocus();
					Tabs.label[0][0].setText("Enter a UNC File Name in Output Path, or change the Destination type.  Click Ok to Continue.");
					Tabs.label[0][0].setVisible(true);
					Tabs.enableTabObjects(m_nCurrTab,false);
					return true;
				}

				if (Tabs.choice[1][1].getSelectedItem().compareTo("Static") == 0 && m_text[1][0].getText().length() > 0)
	                m_csWorkfile = m_text[1][0].getText();

				// Buttons are disabled before saving so a second click cannot start another save
				// or run.
				this.m_buttonSave.setEnabled(false);
	       		this.m_buttonRun.setEnabled(false);
				this.m_buttonDelete.setEnabled(false);
				this.m_buttonCancel2.setEnabled(false);
				Tabs.SaveFavorites();

				if (((Button) evt.target).getLabel().compareTo("Run") == 0)
				{
					dllcall(23,"");
					Tabs.label[0][1].setVisible(false);
					Tabs.label[0][0].setText("The Report is being sent to the Queue. Please Wait.");
					Tabs.label[0][0].setVisible(true);
					SendReportToQueue();
					// get the time
					Date rundate = new Date();
					// Minutes and seconds are zero-padded, so 9:05:07 becomes " Queued(9:05:07)";
					// the hour is not padded.
					int min = rundate.getMinutes(), sec= rundate.getSeconds();
					m_csLastRunTime = " Queued(" + rundate.getHours() + ":" ;
					if (min < 10) m_csLastRunTime = m_csLastRunTime + "0";
					m_csLastRunTime = m_csLastRunTime + min + ":";
					if (sec < 10) m_csLastRunTime = m_csLastRunTime + "0";
					m_csLastRunTime = m_csLastRunTime + sec + ")";

				}

				m_buttonSave.setVisible(false);
				m_buttonRun.setVisible(false);
				m_buttonDelete.setVisible(false);
				m_buttonCancel2.setVisible(false);
				m_buttonOk.setVisible(true);
				m_buttonOk.requestFocus();

				show_message("Done.");
				if (((Button) evt.target).getLabel().compareTo("Run") == 0) Tabs.label[0][0].setText("The report has successfully been added to the queue.  Click Ok to Continue.");
				else Tabs.label[0][0].setText("The Expess Report has been successfully saved.  Click Ok to Continue.");
				Tabs.label[0][0].setVisible(true);
				// After this, Ok leaves the page instead of returning to the form.
				m_bQueued = true;
				return true;
			}

			// Ok button after Run, Save or Delete
			else
			{
				// Ok ends a pending delete, a finished save or run, or a validation message,
				// checked in that order.
				if (m_bDeleteWorkfile)
				{
					m_bDeleteWorkfile = false;
					// quotes are doubled so the names stay inside the SQL literals
					String query = "delete from millreports..express_reports where report_name = '" + String.valueOf(m_csExpressReportName).replace("'", "''") + "' and report_user = '" + String.valueOf(m_csLogin).replace("'", "''") + "'";
					query = ReplaceBlanks(query,false);
					String rtnstr = dllcall(11,query);
					// This test needs a return longer than four characters that also equals
					// "error".
					if (rtnstr.length() > 4 && rtnstr.compareTo("error") == 0)
					{
						this.show_message("error deleting.." + m_csExpressReportName + " " + rtnstr);
						System.out.println("error deleting.." + m_csExpressReportName + " " + rtnstr);
						return false;
					}
					dllcall(16,"");
					return true;
				}
				else if (m_bQueued)
				{

					dllcall(16,"");
					return true;
				}
				// Reaching here means Ok closed a validation message; the form is restored and
				// focus goes back to the missing field.
				m_buttonSave.setVisible(true);
				m_buttonSave.setEnabled(true);

			   	m_buttonRun.setVisible(true);
			   	m_buttonRun.setEnabled(true);

				m_buttonDelete.setVisible(true);
				m_buttonDelete.setEnabled(true);

				m_buttonCancel2.setVisible(true);
				m_buttonCancel2.setEnabled(true);

				m_buttonOk.setVisible(false);
				Tabs.label[0][0].setText("Use the mouse or tab to navigate express report settings");
				if (m_bBlankWorkfile)
					m_text[1][0].requestFocus();
				else if (m_bBlankUNC)
					m_text[4][1].requestFocus();
				m_bBlankWorkfile = false; m_bBlankUNC = false;
				Tabs.enableTabObjects(m_nCurrTab,true);
			}
	   	}	// else if buttons
		else if (evt.target.toString().indexOf("choice")>-1)
		{
			if (evt.target == Tabs.choice[1][1])		// result type
			{

				if (Tabs.choice[1][1].getSelectedItem().compareTo("Static") == 0)
				{
					// The workfile name field is shown only for a new saved report with Static
					// results.
					if (m_bNewSavedReport)
					{
						this.m_text[1][0].setVisible(true);
						Tabs.label[1][2].setVisible(true);
					}
					else
					{
						this.m_text[1][0].setVisible(false);
						Tabs.label[1][2].setVisible(false);
					}
				}
				else
				{
					this.m_text[1][0].setVisible(false);
					Tabs.label[1][2].setVisible(false);
				}
			}
			if (evt.target == Tabs.choice[4][0])		// destination
			{

				if (Tabs.choice[4][0].getSelectedItem().compareTo("Export") == 0)
				{
					Tabs.choice[4][1].setVisible(true);
					Tabs.label[4][4].setVisible(true);
					this.m_text[4][1].setVisible(true);
				}
				else
				{
					Tabs.choice[4][1].setVisible(false);
					Tabs.label[4][4].setVisible(false);
					this.m_text[4][1].setVisible(false);
				}
				if (Tabs.choice[4][0].getSelectedItem().compareTo("Printer") == 0)
				{
					Tabs.check[4][0].cb.setVisible(true);
					Tabs.choice[4][2].setVisible(true);
					Tabs.label[4][5].setVisible(true);
				}
				else
				{
					Tabs.check[4][0].cb.setVisible(false);
					Tabs.choice[4][2].setVisible(false);
					Tabs.label[4][5].setVisible(false);
				}
			}
			// The file extension is updated on every destination change.
			if (evt.target == Tabs.choice[4][0]) ChangeExtension();
		}


	return true;
	}

	/**
	 * Only one or two leading digits are read; 0 to 8 give a category code, anything else or a
	 * non-digit start gives "". "3x" gives "FIN"; "12" gives "".
	 */
	String Convert_Category(String input)
	{

		if (input.length() == 0)
			return "";
		if (! Character.isDigit(input.charAt(0)))
			return "";

		int i = Character.digit(input.charAt(0), 10);

		if (input.length() > 1 && Character.isDigit(input.charAt(1)))
			i = (i * 10) + Character.digit(input.charAt(1), 10);
		switch (i)
		{
			case 0:
				return "BIO";
			case 1:
				return "COM";
			case 2:
				return "DAI";
			case 3:
				return "FIN";
			case 4:
				return "MAI";
			case 5:
				return "MEM";
			case 6:
				return "PLE";
			case 7:
				return "TRA";
			case 8:
				return "EVE";
			default:
				return "";
		}

	}

	/**
	 * Only checks that the name contains a "\\" pair anywhere; "C:\\a\\\\b" passes and an empty
	 * name fails.
	 */
	public boolean ValidUNCName(String filename)
	{
		if (filename.indexOf("\\\\") == -1)
			return false;
		return true;
	}
}
