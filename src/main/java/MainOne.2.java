import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Label;
import java.awt.List;
import java.awt.Rectangle;
import java.awt.TextField;

/**
 * Applet panel that builds the output tab (tab 4) of the report form and fills it with the
 * parameters of the chosen Crystal Report. Tab 4 controls are taken from Tabs by index, so every
 * index used here must stay within the sizes of those arrays.
 */
public class MainOne extends BackImage
{
	AddTab Tabs;
	TabEditClass eclass;

	private int m_nParamStartY = 0;

	public boolean m_bEditMode = false;
	public boolean m_bOldParams = false;
	public Color m_colorBackground = new Color(255, 255, 255);

	// How many parameters/sql query parts there are at run time.
	public int m_nCurrParamCount = 0;

	public int m_nTabHeight = 25;
	/**
	 * Initialised from fields declared outside this class; instance initialisers run in textual
	 * order, so this uses whatever m_nTabWidth and m_nMaxTabs hold at that moment.
	 */
	public int m_nControlWidth = (m_nTabWidth * m_nMaxTabs);
	public int m_nControlHeight = 340;

	/**
	 * Per-tab control counters; index 4 is the output tab and is set to 8 once the report
	 * parameters arrive, matching the fixed entries placed before them.
	 */
	public int[] m_nTabCount = new int[10];
	public boolean[] m_bMore = new boolean[6];

	// Name of the crystal format last chosen.
	public String m_csLastCrystalFormat = "";
	public String m_csJavaVendor = "";

	public ExCalendar editcal = new ExCalendar(this);

	FontMetrics m_fmDefaultFontMetric;
	{
		Font objdefaultfont = new Font("Dialog",Font.PLAIN,10);
		m_fmDefaultFontMetric = this.getFontMetrics(objdefaultfont);
	}

	// Text fields for form entry, per tab.
	public TextField m_text[][] = new TextField[7][50];
	public Choice m_choiceSort = new Choice();

	public List m_listCrystalParams = new List(10, false);
	public List m_listCrystalParamDefaults = new List(10, false);


	/**
	 * Lays out the fixed output fields (format, title, output, export, path, printer, print
	 * criteria) in cstring slots 0 to 6, then reads the report's own parameters. Always returns
	 * true, even when reading fails.
	 */
	public boolean LoadReportParameters()
	{

		int nPIndex = 0;
		int nCIndex = 0;

		int nXIndent = 22;

		int nCStringIndex = 0;

		clsCriteria crit = new clsCriteria(0, "");

		Checkbox cbTemp = new Checkbox("");
		int nOButtonY = (m_nTabHeight + 15);


		/* OUTPUT TAB PARAMS */
		m_nTabCount[4]++;


		Tabs.cstring[4][nCStringIndex].str = "Crystal Format Name:";
		Tabs.cstring[4][nCStringIndex].tag = "CFMT";
		Tabs.label[4][nPIndex].setText("Crystal Format Name:");
		// Label width follows the text width plus 5 pixels; the paired value label at x 135 stays
		// fixed, so a very long caption can run under it.
		addObject(Tabs.label[4][nPIndex], 5 + nXIndent, nOButtonY + 3, this.m_fmDefaultFontMetric.stringWidth(Tabs.label[4][nPIndex].getText()) + 5, 20);

		nPIndex++;

		addObject(Tabs.label[4][nPIndex], 135, nOButtonY + 3, 302, 20);

		nOButtonY += 30;

		// Slot 0 points at the value label, not at a text field, so the saved favourite for CFMT
		// is written into that label.
		Tabs.cstring[4][nCStringIndex].obj = Tabs.label[4][nPIndex];
		nCStringIndex++;

		LookForFavorites(Tabs.cstring[4][0], crit, cbTemp.getLabel());
		// Overwrites whatever LookForFavorites put in the label with the format name last chosen.
		Tabs.label[4][nPIndex].setText(CaseIt(m_csLastCrystalFormat));
		nPIndex++;

		m_nTabCount[4]++;

		Tabs.label[4][nPIndex].setText("Report Title:");
		addObject(Tabs.label[4][nPIndex], 5 + nXIndent, nOButtonY + 3, this.m_fmDefaultFontMetric.stringWidth(Tabs.label[4][nPIndex].getText()) + 5, 20);

		Tabs.cstring[4][nCStringIndex].str = "Report Title:";
		Tabs.cstring[4][nCStringIndex].tag = "RTIT";
		addObject(m_text[4][0], 137, nOButtonY, 280, 20);
		Tabs.cstring[4][nCStringIndex].obj = m_text[4][0];
		LookForFavorites(Tabs.cstring[4][nCStringIndex], crit, cbTemp.getLabel());

		m_nTabCount[4]++;


		nOButtonY += 30;
		nCStringIndex++;
		nPIndex++;

		Tabs.label[4][nPIndex].setText("Output:");
		addObject(Tabs.label[4][nPIndex], 5 + nXIndent, nOButtonY + 1, 60, 20);
		// Moves the row down by 2 so that the choices, placed at nOButtonY - 1, sit one pixel
		// lower than the label.
		nOButtonY += 2;

		addObject(Tabs.choice[4][0], 80 + nXIndent, nOButtonY - 1, 100, 12);
		Tabs.choice[4][0].add("HTML");
		Tabs.choice[4][0].add("Printer");
		Tabs.choice[4][0].add("PDF");
		Tabs.choice[4][0].add("Export");

		Tabs.cstring[4][nCStringIndex].str = "Output:";
		Tabs.cstring[4][nCStringIndex].tag = "DEST";
		Tabs.cstring[4][nCStringIndex].obj = Tabs.choice[4][0];
		LookForFavorites(Tabs.cstring[4][nCStringIndex], crit, cbTemp.getLabel());

		// Reads the selection only after favourites are loaded, so the visible output fields
		// follow the saved destination rather than the first entry.
		String csOutput = Tabs.choice[4][0].getSelectedItem();
		Tabs.displayOutputFields(csOutput);

		nCStringIndex++;

		addObject(Tabs.choice[4][1], 190 + nXIndent, nOButtonY - 1, 200, 12);
		Tabs.choice[4][1].add("Word (RTF)");
		Tabs.choice[4][1].add("Excel");
		Tabs.choice[4][1].add("Excel Record Format");
		Tabs.choice[4][1].add("Comma Separated Values");
		Tabs.choice[4][1].add("Tab Separated Values");
		Tabs.choice[4][1].add("Text");
		Tabs.choice[4][1].add("PDF Output");
		Tabs.choice[4][1].add("Word - Editable (RTF)");

		Tabs.cstring[4][nCStringIndex].str = "Export:";
		Tabs.cstring[4][nCStringIndex].tag = "EXPO";
		Tabs.cstring[4][nCStringIndex].obj = Tabs.choice[4][1];
		LookForFavorites(Tabs.cstring[4][nCStringIndex], crit, cbTemp.getLabel());

		m_nTabCount[4]++;
		nPIndex++;
		nOButtonY += 30;
		nCStringIndex++;



		Tabs.label[4][nPIndex].setText("Output Path:");
		addObject(Tabs.label[4][nPIndex], 5 + nXIndent, nOButtonY + 1, 65, 20);

		addObject(m_text[4][1], 80 + nXIndent, nOButtonY + 1, 200, 20);
		Tabs.cstring[4][nCStringIndex].str = "Output Path:";
		Tabs.cstring[4][nCStringIndex].tag = "PATH";
		Tabs.cstring[4][nCStringIndex].obj = m_text[4][1];
		LookForFavorites(Tabs.cstring[4][nCStringIndex], crit, cbTemp.getLabel());

		nPIndex++;

		Tabs.label[4][nPIndex].setText("Printer:");
		addObject(Tabs.label[4][nPIndex], 5 + nXIndent, nOButtonY + 1, 65, 20);


		addObject(Tabs.choice[4][2], 80 + nXIndent, nOButtonY + 1, 170, 12);
		nCStringIndex++;
		Tabs.cstring[4][nCStringIndex].str = "Printer:";
		Tabs.cstring[4][nCStringIndex].tag = "PRIN";
		Tabs.cstring[4][nCStringIndex].obj = Tabs.choice[4][2];
		LookForFavorites(Tabs.cstring[4][nCStringIndex], crit, cbTemp.getLabel());


		Tabs.check[4][0].cb.setLabel("Print Criteria");
		addObject(Tabs.check[4][0].cb, 260 + nXIndent, nOButtonY + 1, 100, 15);


		nCStringIndex++;
		Tabs.cstring[4][nCStringIndex].str = "Print Criteria";
		Tabs.cstring[4][nCStringIndex].tag = "PCRT";
		Tabs.cstring[4][nCStringIndex].obj = Tabs.check[4][0].cb;
		LookForFavorites(Tabs.cstring[4][nCStringIndex], crit, cbTemp.getLabel());



		// PARAMETER TAB PARAMS

		nOButtonY += 30;
		nCStringIndex++;

		// Parameter rows start here; CallGetCrystalData reads this value, so it must be set before
		// that call.
		m_nParamStartY = nOButtonY;

		show_message("Reading Crystal Report...Please Wait.");
		// The literal "(none)" means no format was chosen, so no report is read.
		if (this.m_csLastCrystalFormat.compareTo("(none)") != 0)
		{
			//*** Get crystal report params here
			CallGetCrystalData();
		}
		return true;
	}

	// Returns how many possible defaults there are.
	private int CountDefaultParams(int nIndex)
	{
		int nCount = 0;
		int nPos = 0;

		// nIndex must lie within the defaults list, which is kept in step with
		// m_listCrystalParams.
		String csTemp = this.m_listCrystalParamDefaults.getItem(nIndex);
		while ((nPos = csTemp.indexOf("\t", nPos)) > -1)
		{
			nCount++;
			nPos++;
		}

		return nCount;
	}

	// Sorts the parameters into alphabetical order of their field names,
	// keeping the defaults in step with them.
	public void SortCrystalParams()
	{
		int x = 0;
		int y = 0;
		int nTIndex = 0;
		int nIndex = 0;
		int nNextPos = 0;
		String csFieldName = "";
		String csNWord = "";

		List listTempParams = new List(10, false);
		List listTempDefs = new List(10, false);

		String csTempItem = "";

		for (int a=0; a<this.m_listCrystalParams.getItemCount(); a++)
		{
			csTempItem = this.m_listCrystalParams.getItem(a);
			nNextPos = csTempItem.indexOf("\t");
			csFieldName = "";

			if (nNextPos > -1)
			{
				// Skips leading non-alphanumeric characters such as "{?", then takes letters,
				// digits and spaces up to the first tab as the key. An item without a tab gets an
				// empty key and so sorts first.
				for (nTIndex=0; ((nTIndex<nNextPos) && !Character.isLetterOrDigit(csTempItem.charAt(nTIndex))); nTIndex++);

				for (;((nTIndex<nNextPos) && (Character.isLetterOrDigit(csTempItem.charAt(nTIndex)) || (csTempItem.charAt(nTIndex) == 32)));nTIndex++)
				{
					csFieldName += csTempItem.charAt(nTIndex);
				}
			}

			boolean bSuccess = false;

			if (listTempParams.getItemCount() == 0)
			{
				bSuccess = true;
			}
			// Find where to put the item.
			nIndex = 0;
			while ((bSuccess == false) && (nIndex < listTempParams.getItemCount()))
			{
				csNWord = listTempParams.getItem(nIndex);
				nNextPos = csNWord.indexOf("\t");
				nTIndex  = 0;
				String csFieldName2 = "";

				if (nNextPos > -1)
				{
					for (; ((nTIndex<nNextPos) && !Character.isLetterOrDigit(csNWord.charAt(nTIndex))); nTIndex++);

					while ((nTIndex<nNextPos) && (Character.isLetterOrDigit(csNWord.charAt(nTIndex)) || csNWord.charAt(nTIndex)==32))
					{
						csFieldName2 += csNWord.charAt(nTIndex);
						nTIndex++;
					}
				}
				// Strict less-than keeps equal keys in their arrival order, which makes the sort
				// stable.
				if (csFieldName.compareTo(csFieldName2) < 0)
				{
					bSuccess = true;
				}
				else
				{
					nIndex++;
				}
			}

			// Nothing greater was found, so the item goes at the end; together with the empty-list
			// case every item is inserted.
			if (nIndex == listTempParams.getItemCount())
			{
				bSuccess = true;
			}

			if (bSuccess == true)
			{
				// Insert it.
				listTempParams.add(csTempItem, nIndex);
				listTempDefs.add(this.m_listCrystalParamDefaults.getItem(a), nIndex);
			}
		}

		// Now add them back into list 1.
		this.m_listCrystalParams.removeAll();
		this.m_listCrystalParamDefaults.removeAll();

		for (x = 0; x < listTempParams.getItemCount(); x++)
		{
			this.m_listCrystalParams.add(listTempParams.getItem(x));
			this.m_listCrystalParamDefaults.add(listTempDefs.getItem(x));
		}
	}

	// This particular methods purpose in life is to call the DLL which gets
	// the popup elements for the Crystal Reports.
		public void CallGetCrystalData()
		{
			int nXIndex = 0;
			// Parameter controls use cstring slots from 8, label slots from 6, text fields from 2
			// and choices from 3, which is past the fixed output tab entries.
			int nCIndex = 2;
			int nXIndent = 22;
			int nPIndex = 6;
			int nPOne = 0; // Position in the parameter name while wrapping.
			int nColumnP = 0;

			int nTextIndx = 2; // index for text objects.
			int nChoiceIndx = 3; // index for choice objects.

			String csP1TempTag = "";

			String csP2Tag = "";
			String csP3Tag = "";
			String csP4Tag = "";

			clsCriteria crit = new clsCriteria(0, "");

			// Called to receive the parameters for the popup form
			String strParams;

			boolean bNewParam = false;
			int nWordwrap = 0; // number of lines a word will wrap...

			strParams = dllcall(9,"");

			// A reply beginning with "Error:" is shown on the status line and nothing is laid out.
			if ((strParams.length() >= 6) && (strParams.substring(0,6).equals("Error:")))
			{
				show_message(strParams);
				return;
			}
			else
			{
				int nButState = 8;
				m_nTabCount[4] = nButState;


				m_nCurrParamCount = 2;
				int nInnerY = m_nParamStartY;

				// This is where to get the sorting order for the parameters on the form.
				int nSortPos = 0;
				String csSortOrder = "";

				if ((nSortPos = strParams.indexOf("(sort)")) >-1)
				{
					// Have the sort section.
					csSortOrder = strParams.substring(nSortPos+6);
					strParams = strParams.substring(0, nSortPos);

					// Now analyse the sort order.
					int nStartPos = 0;
					int nNextPos = 0;
					String csTempWord = "";

					// Each word is collected and then dropped, so the sort section only affects
					// the output through its removal from strParams.
					while ((nNextPos = csSortOrder.indexOf("\r", nStartPos)) > -1)
					{
						csTempWord = "";
						while ((nStartPos < nNextPos) && (csSortOrder.charAt(nStartPos) != '\t'))
						{
							csTempWord += csSortOrder.charAt(nStartPos);
							nStartPos++;
						}

						// Skips the "\r" and the character after it; a sort line ending in a lone
						// "\r" would leave nStartPos past the end and stop the loop.
						nStartPos = nNextPos + 2;
					}
				}
				else  // So there was no sorting order. Handle it...
				{
					m_choiceSort.add("None specified in format");
				}

				m_listCrystalParams.removeAll();
				m_listCrystalParamDefaults.removeAll();

				int nStartPos = 0;
				int nEndPos   = 0;
				String csTemp = "";
				int nDefPos   = 0;

				// Parse the parameters for popup elements.
				while ((nEndPos=strParams.indexOf("\r", nStartPos)) > -1)
				{
					// The piece includes the "\r", so nTempS is always its last index.
					csTemp = strParams.substring(nStartPos, nEndPos+1);
					int nTempS = csTemp.indexOf("\r");

					if ((nDefPos = csTemp.indexOf("defxxx")) > -1)
					{
						// nTempS == 6 means "defxxx" with nothing after it; a single space is
						// stored so that the defaults list stays aligned with the parameters.
						if (nTempS == 6)
						{
							m_listCrystalParamDefaults.add(" ");
						}
						else
						{
							m_listCrystalParamDefaults.add(csTemp.substring((nDefPos+6), nTempS));
						}
					}
					else
					{
						// Old style crystal reports name their parameters {?parameterN.
						String csNewTemp = csTemp;

						// Needs at least 13 characters with a digit at index 11, as in
						// "{?parameter1" plus its terminator.
						if ((csNewTemp.toLowerCase().indexOf("{?parameter") == 0) &&
							(csNewTemp.length() > 12) &&
							(Character.isDigit(csNewTemp.charAt(11))))
						{
							this.m_bOldParams = true;
						}
						m_listCrystalParams.add(csTemp.substring(0, nTempS));
					}
					nStartPos = nEndPos + 2;
				}
				// Now we have all the params and the defaults. If it was the old kind
				// we must now sort the values.

				if (this.m_bOldParams == true)
				{
					SortCrystalParams();
				}

				for (int nParamCtr=0; nParamCtr < m_listCrystalParams.getItemCount(); nParamCtr++)
				{
					String strParamName  = ""; // var for name of parameter
					String strFieldName  = ""; // name of database field
					// Saves the parse position; the reserved-parameter branch restores it later.
					int nTempStart = nStartPos;
					int nTempEnd   = nEndPos;

					String strParam = m_listCrystalParams.getItem(nParamCtr);
					nStartPos = 0;
					nEndPos   = strParam.length();

					while ((nStartPos < nEndPos) && !Character.isLetterOrDigit(strParam.charAt(nStartPos)))
					{
						nStartPos++;
					}

					if (strParam.contains("mill_internet_path"))
					{
						strParamName = "mill_internet_path";
					}
					else
					{
						while ((nStartPos < nEndPos) &&
								(Character.isLetterOrDigit(strParam.charAt(nStartPos)) ||
								(strParam.charAt(nStartPos) == ' ')))
						{

							strParamName += strParam.charAt(nStartPos);
							nStartPos++;
						}
					}


					// Text after the second tab becomes the displayed name and the first word
					// becomes the field name. With fewer than two tabs the field name stays empty,
					// which is never reserved.
					nStartPos = (strParam.indexOf("\t", (strParam.indexOf("\t")+1)));

					if (nStartPos > -1)
					{
						strFieldName = strParamName;
						String strTemp = "";
						strParamName = (strParam.substring(nStartPos + 1)).trim();
					}

					if (!CheckReservedParams(strFieldName))
					{
						nPOne  = nTempStart;
						nEndPos   = nTempEnd;
						nStartPos = (nEndPos + 2);

						m_nTabCount[4]++;

						// Prefix is "05", then the slot number padded to three digits, then "00":
						// slot 8 gives "0500800".
						Tabs.cstring[4][nButState].prefix = "05";
						if (nButState < 100)
						{
							Tabs.cstring[4][nButState].prefix += "0";
						}
						if (nButState < 10)
						{
							Tabs.cstring[4][nButState].prefix += "0";
						}
						Tabs.cstring[4][nButState].prefix += nButState + "00";
						Tabs.cstring[4][nButState].str = strParamName;


						Tabs.label[4][nPIndex].setText(strParamName);
						addObject(Tabs.label[4][nPIndex], 5 + nXIndent, nInnerY + 3, this.m_fmDefaultFontMetric.stringWidth(Tabs.label[4][nPIndex].getText()) + 5, 17);

						nColumnP = nPIndex;

						if(m_listCrystalParamDefaults.getItem(nParamCtr).trim().length()>0)
						{
							int counter = CountDefaultParams(nParamCtr);

							// Two or more tab-ended defaults give a drop-down of them; one or none
							// gives a text field.
							if(counter>1)
							{
								addObject(Tabs.choice[4][nChoiceIndx], m_nControlWidth - 150 - nXIndent, nInnerY, 145, 20);
								Tabs.cstring[4][nButState].obj = Tabs.choice[4][nChoiceIndx];

								String csDefs = m_listCrystalParamDefaults.getItem(nParamCtr);
								int nTempIndex = 0;
								int nPos = 0;

								while ((nTempIndex = csDefs.indexOf("\t",nPos)) > -1)
								{
									Tabs.choice[4][nChoiceIndx].add(csDefs.substring(nPos, nTempIndex));
									nPos = nTempIndex + 1;
								}
							}
							else
							{
								addObject(m_text[4][nTextIndx], m_nControlWidth - 150 - nXIndent, nInnerY, 145, 20);
								Tabs.cstring[4][nButState].obj = m_text[4][nTextIndx];
							}

							if(counter>1)
							{
								nChoiceIndx++;
							}
							else
							{
								nTextIndx++;
							}


						}
						else
						{
							addObject(m_text[4][nTextIndx], m_nControlWidth - 150 - nXIndent, nInnerY, 145, 17);
							Tabs.cstring[4][nButState].obj = m_text[4][nTextIndx];
							nTextIndx++;
						}

						nWordwrap = 0;

						// Wrap long parameter names over several labels.
						if (this.m_fmDefaultFontMetric.stringWidth(strParamName) > (m_nControlWidth - 185 - nXIndent))
						{
							Tabs.label[4][nPIndex].setText("");
							nPOne = 0;
							nTempStart = 0;
							while (nPOne < strParamName.length())
							{
								String csTempItem = "";
								nTempEnd   = 0;
								nWordwrap++;
								nTempStart = nPOne;

								while ((nPOne < strParamName.length()) &&
									   (this.m_fmDefaultFontMetric.stringWidth(csTempItem) < (m_nControlWidth - 185 - nXIndent)))
								{
									csTempItem += strParamName.charAt(nPOne);
									if (strParamName.charAt(nPOne) == ' ')
									{
										nTempEnd = nPOne;
									}
									nPOne++;
								}

								// If they entered a blank string, just ignore.
								if (csTempItem.length() > 0)
								{
									// Break at the last space if the name goes on past this line.
									if ((nTempEnd > 0) && (nPOne < strParamName.length()))
									{
										// Breaking at a space only when the text goes on keeps the
										// last line whole; a name with no space is cut at the
										// width.
										nPOne = nTempEnd;
									}
									else
									{
										nTempEnd = nPOne;
									}

									Tabs.label[4][nPIndex].setText(strParamName.substring(nTempStart, nTempEnd));
									// The first line reuses the label already added above and only
									// narrows it; each later line adds a fresh label.
									if (nPIndex != nColumnP)
									{
										addObject(Tabs.label[4][nPIndex], 5 + nXIndent, nInnerY, this.m_fmDefaultFontMetric.stringWidth(Tabs.label[4][nPIndex].getText()) + 5, 15);
									}
									else
									{
										// Special case for nColumnP & one line. Reset the width on an existing control.
										Rectangle arect = new Rectangle();
										arect = Tabs.label[4][nPIndex].getBounds();
										Tabs.label[4][nPIndex].setBounds(arect.x, arect.y, this.m_fmDefaultFontMetric.stringWidth(Tabs.label[4][nPIndex].getText()) + 5, arect.height);
									}

									// Skip the spaces before the next line.
									while ((nPOne < strParamName.length()) && (strParamName.charAt(nPOne) == ' '))
									{
										nPOne++;
									}

									nPIndex++;
									// The first wrapped line moves the layout down 17 pixels and
									// each later line 13.
									if (nWordwrap == 1)
									{
										nInnerY+= 17;
									}
									else
									{
										nInnerY+=13;
									}
								}

							}

						} // end if stringwidth of paramname

						// See if the tag needs changing.
						Checkbox checkbox1 = new Checkbox("");
						// Old Crystal Reports event interface style: parameterN.
						if ((strFieldName.toLowerCase().indexOf("parameter") == 0) &&
							(strFieldName.length() > 9) &&
							(Character.isDigit(strFieldName.charAt(9))))
						{
							bNewParam = true;
							csP3Tag = "";
							csP2Tag = "PA";
							// Leading zeros are removed by the integer parse, and one-digit
							// numbers are padded: "parameter007" gives "PA07". Throws if the text
							// after "parameter" is not all digits.
							csP4Tag = Integer.toString(Integer.parseInt(strFieldName.substring(9)));
							if (csP4Tag.length() == 1)
							{
								csP2Tag += "0";
							}
							csP2Tag += csP4Tag;
							checkbox1.setLabel(csP2Tag);

							Tabs.cstring[4][nButState].prefix += csP2Tag;
						}
						else
						{
							csP3Tag   = "00PB{" + strFieldName;
							checkbox1.setLabel(csP3Tag);

							Tabs.cstring[4][nButState].prefix += csP3Tag;
						}

						LookForFavorites(Tabs.cstring[4][nButState], crit, checkbox1.getLabel());

						// Fill in the default for the parameter if no saved criteria was read.
						if (!(Tabs.cstring[4][nButState].obj instanceof Choice))
						{
							if (Tabs.cstring[4][nButState].obj instanceof TextField)
							{
								// The text field is looked up by cstring slot, not by nTextIndx,
								// so it only matches the field placed for this parameter when
								// those indexes coincide.
								if (m_text[4][nButState].getText().length() == 0)
								{
									if (m_listCrystalParamDefaults.getItem(nParamCtr).length() > 0)
									{
										m_text[4][nButState].setText(m_listCrystalParamDefaults.getItem(nParamCtr));
									}
								}
							}
						}



						// bNewParam is never reset, so once one parameterN field is seen, every
						// later parameter also takes this path.
						if (bNewParam == true)
						{

							int nTempPos = 0;
							csP1TempTag  = "Parameter # : ";

							if ((nTempPos = m_text[4][nButState].getText().indexOf("{")) > -1)
							{
								// Text before "{" in the saved value becomes the caption and the
								// rest stays in the field.
								Tabs.cstring[4][nButState].tag = csP1TempTag + strParamName.substring(9);
								Tabs.label[4][nPIndex].setText(m_text[4][nButState].getText().substring(0, nTempPos));
								Tabs.cstring[4][nButState].str = Tabs.label[4][nPIndex].getText();

								Rectangle arect = new Rectangle();
								arect = Tabs.label[4][nPIndex].getBounds();
								Tabs.label[4][nPIndex].setBounds(arect.x, arect.y, m_fmDefaultFontMetric.stringWidth(Tabs.label[4][nPIndex].getText()) + 5, arect.height);

								m_text[4][nButState].setText(m_text[4][nButState].getText().substring(nTempPos+1));
							}
							else
							{
								if ((nTempPos = Tabs.cstring[4][nButState].prefix.indexOf("{")) > -1)
								{
									Tabs.cstring[4][nButState].tag = csP1TempTag + csP4Tag;
									Tabs.label[4][nPIndex].setText(Tabs.cstring[4][nButState].prefix.substring(nTempPos+1));
									Tabs.cstring[4][nButState].str = strFieldName;

									Rectangle arect = new Rectangle();
									arect = Tabs.label[4][nPIndex].getBounds();
									Tabs.label[4][nPIndex].setBounds(arect.x, arect.y, m_fmDefaultFontMetric.stringWidth(Tabs.label[4][nPIndex].getText()) + 5, arect.height);

								}
							}

						}

						// Advances past the parameter's label, or past the last wrapped line.
						nPIndex++;



						if (nWordwrap>0)
						{
							nInnerY+=5;
						}
						else
						{
							nInnerY+=30;
						}

						// Flags that the rows run below the visible height.
						if (nInnerY > m_nControlHeight)
						{
							m_bMore[4] = true;
						}
						nButState++;

						m_nCurrParamCount++;
						} // end if not a reserved parameter
				}
			}

			show_message("Done.");

		}

		// This checks to see if the one of the reserved parameters is being used. If so then
		// return true..
		public boolean CheckReservedParams(String strParamName)
		{
			String strFieldName = "";
			strParamName = strParamName.toLowerCase();
			if (strParamName.compareTo("institutionname") == 0)
			{
				return true;
			}
			if (strParamName.compareTo("mill_internet_path") == 0)
			{
				return true;
			}

			if (strParamName.compareTo("landscape") == 0)
			{
				return true;
			}
			if (strParamName.compareTo("reporttitle") == 0)
			{
				return true;
			}
			if (strParamName.compareTo("accountmethod") == 0)
			{
				return true;
			}
			if (strParamName.compareTo("total_title") == 0)
			{
				return true;
			}
			return false;
		}


		/**
		 * These mouse handlers consume the event and do nothing else.
		 */
		@Override
		public boolean mouseUp(Event evt, int x, int y)
		{
			return true;
		}

		@Override
		public boolean mouseEnter(Event evt, int x, int y)
		{
			return true;
		}
		@Override
		public boolean mouseExit(Event evt, int x, int y)
		{
			return true;
		}

		@Override
		public boolean gotFocus(Event evt, Object obj)
		{
			// Only in edit mode is focus moved off a Run button; otherwise focus events are just
			// consumed.
			if (m_bEditMode)
			{

				if ((evt.arg instanceof Button) == true)
				{
					// Move the focus off the Run button at edit time.
					if (((Button)obj).getLabel() == "Run")
					{
						eclass.transferFocus();
						return true;
					}
				}
			}
			return true;
		}

		// Removes the day buttons of the edit calendar.
		public void remove_days()
		{
			int i=0;
			// Only the first num_days buttons of alldays are removed.
			for (i=0; i<editcal.num_days; i++)
			{
				remove(editcal.alldays[i]);
			}
		}
		public void remove_calendar()
		{
			remove(this.editcal.yearback);
			remove(this.editcal.monthback);
			remove(this.editcal.mth);
			remove(this.editcal.yearfor);
			remove(this.editcal.monthfor);
			remove(this.editcal.sunday);
			remove(this.editcal.monday);
			remove(this.editcal.tuesday);
			remove(this.editcal.wednesday);
			remove(this.editcal.thursday);
			remove(this.editcal.friday);
			remove(this.editcal.saturday);
			remove_days();
		}


		/**
		 * Every component is added hidden; whatever shows the tab must make it visible.
		 */
		@Override
		public void addObject(Component componentName, int x, int y, int w, int h)
		{
			add(componentName);
			componentName.setBounds(x, y, w, h);

			if ((componentName instanceof Button) || (componentName instanceof Label) || (componentName instanceof Checkbox))
			{
				componentName.setBackground(m_colorBackground);
			}
			else
			{
				componentName.setBackground(Color.white);
			}
			// Matches only lower-case vendor text, so the string must be lower-cased before it is
			// stored in m_csJavaVendor.
			if ((m_csJavaVendor.indexOf("sun") > -1) || (m_csJavaVendor.indexOf("netscape") > -1) || (m_csJavaVendor.indexOf("apple") > -1))
			{
				componentName.setFont(new Font("Dialog",Font.PLAIN,10)); // for sun / netscape / apple
			}
			else
			{
				componentName.setFont(new Font("Dialog",Font.PLAIN,12)); // any other vendor
			}
			componentName.setVisible(false);
		}

		public void show_message(String strMessage)
		{
			// Needs a running applet context; calling it before the applet starts fails.
			this.getAppletContext().showStatus(strMessage);
		}

}
