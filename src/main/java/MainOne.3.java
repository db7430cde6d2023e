import java.awt.Choice;
import java.awt.List;
import java.awt.TextField;

public class MainOne extends BackImage
{
	AddTab							Tabs;

	private String 					m_csCurrLine = "";
	public String 					m_csLogin = "sa";
	public String 					m_csWorkfile = "";
	public boolean					m_bOldParams = false;

	public int						m_nTabCount[] = new int[10];
	public int						m_nQueryCount = 0;
	public int						m_nTotalsCount = 0;
	public int						m_nReportRowCount = 0;
	clsCriteria 					m_clsCriteria[] = new clsCriteria[200];
	clsCriteria 					m_clsTotals[] = new clsCriteria[200];
	public String					m_csReportRows[][] = new String[1300][2];
	public TextField				m_text[][] = new TextField[7][50];
	public List						m_listCrystalParams = new List(10, false);
	public int						m_inlistDateCount[] = new int[200];

	/**
	 * Returns the name from the first list item that contains cs. The name is taken from the text
	 * before the first tab: leading non-alphanumerics are skipped, then letters, digits and spaces
	 * are kept. For example "{?Start Date}\tString" gives "Start Date". Items without a tab are
	 * skipped. Empty cs, or no match, gives "".
	 */
	public String GetCrystalParamName(String cs)
	{
		boolean boFound = false;
		int i = 0;
		int i2 = 0;
		int i3 = 0;

		String ListItem = "";
		String ParamName = "";

		if (cs.length() == 0)
			return "";

		for (i = 0; i < m_listCrystalParams.getItemCount() && !boFound; i++)
		{
			ListItem = m_listCrystalParams.getItem(i);
			i2 = ListItem.indexOf(cs);

			if (i2 > -1)
			{
				i3 = ListItem.indexOf("\t");

				if (i3 > -1)
				{
					for (i2 = 0; i2 < i3 && !Character.isLetterOrDigit(ListItem.charAt(i2)); i2++);

					for (; i2 < i3 && (Character.isLetterOrDigit(ListItem.charAt(i2)) || ListItem.charAt(i2) == ' '); i2++)
						ParamName += ListItem.charAt(i2);

					boFound = true;
				}
			}
		}

		return ParamName;
	}

	private boolean SendReportToQueue()
	{
		String csBuff = "";
		String csBuff2 = "";
		String csParms = "";
		String csPaddedName = "";
		String csPaddedValue = "";
		String csTable = "";
		String csL = "";
		String csLine = "";
		String csResult = "";
		int nIdx1 = 0, nIdx2, nIdx3, nPos, nCrystal, nL;
		int nQ = 0;
		int nT = 0;
		int nP = 2;
		int nTabGrp = 0;
		int nQline = 0;
		int nLF = 0;
		int nLDI = 0;
		int nPos2 = 0;
		boolean blookups = false;
		boolean bwrite, bHelp;
		boolean bqq = false;
		int countof = 0;
		int inonstlookupsize = 6;
		int inonstlookupdiff = 0;

		// Get the report temp name.
		if (!get_report_tempname())
			return false;
		csTable = "";

		// If logged in as sa, table name begins with 'dbo'.
		if (m_csLogin.compareTo("sa") == 0)
			csTable = "dbo";
		else
			csTable = m_csLogin;

		// Write the first eight report rows.
		for (nQ = 0; nQ < 8; nQ++)
		{
			m_csCurrLine = "";
			csBuff = "";
			// Row 0..7 are written in order; nP starts at 2 and is shared across rows, so each
			// old-style Crystal row picks up where the previous row's parameters stopped.
			csBuff = GetCrystalParamName(Tabs.cstring[4][nP].str);

			if (m_bOldParams && nQ > 2 && csBuff.length() > 0)
			{
				// Caps the parameter index per row: row 3 stops before index 6, row 4 before 10,
				// row 5 before 14, so each later row takes up to four more name/value pairs.
				countof = (nQ - 3) * 4 + 6;
				nCrystal = 0;
				// Each pair overwrites a 100-char slot of the template row: a 50-char name then a
				// 50-char value, at offsets 0, 100, 200 and so on.
				m_csCurrLine = m_csReportRows[nQ][0];
				while (true)
				{
					csPaddedName = pad_string(csBuff, 50);
					if (Tabs.cstring[4][nP].obj instanceof TextField)
						csPaddedValue = ((TextField) Tabs.cstring[4][nP].obj).getText();
					else if (Tabs.cstring[4][nP].obj instanceof Choice)
					{
						if (((Choice) Tabs.cstring[4][nP].obj).getSelectedIndex() > -1)
							csPaddedValue = ((Choice) Tabs.cstring[4][nP].obj).getSelectedItem();
						else if (((Choice) Tabs.cstring[4][nP].obj).getItemCount() > 0)
							csPaddedValue = ((Choice) Tabs.cstring[4][nP].obj).getItem(0);
					}
					// A Choice with nothing selected falls back to its first item. A Choice with
					// no items keeps the previous parameter's value.
					csPaddedValue = pad_string(csPaddedValue, 50);

					if (nCrystal > 0)
						m_csCurrLine = m_csCurrLine.substring(0, nCrystal) + csPaddedName + csPaddedValue +
								m_csCurrLine.substring(nCrystal + 50 * 2);
					else
						m_csCurrLine = csPaddedName + csPaddedValue + m_csCurrLine.substring(nCrystal + 50 * 2);

					nP++;
					nCrystal += 100;
					// The next name is looked up before the loop test, so a blank name ends this
					// row even when the cap has not been reached.
					csBuff = GetCrystalParamName(Tabs.cstring[4][nP].str);

					if (nP < countof && csBuff.length() > 0)
					{
						continue;
					}
					else
					{
						m_csCurrLine = ReplaceBlanks(m_csCurrLine, false);
						break;
					}
				}
			}
			else
			{
				m_csCurrLine = m_csReportRows[nQ][0];

				if (nQ == 0 && m_text[4][0].getText().length() > 0)
					m_csCurrLine = m_csCurrLine.substring(0, 917 - 736) + pad_string(m_text[4][0].getText().trim(), 60) +
							m_csCurrLine.substring(917 - 676);

				if (nQ == 1)
				{
					if (m_csWorkfile.length() > 0 && m_csWorkfile.compareTo("<dynamic>") != 0)
					{
						if (Tabs.choice[1][1].getSelectedItem().compareTo("Static") == 0)
						{
							// Columns 121..181 (920-799 = 121, 920-738 = 182) hold the login (30),
							// the workfile (30) and a Y/N flag. The workfile and Y are sent only
							// for a named, non-dynamic workfile when Static is selected.
							m_csCurrLine = m_csCurrLine.substring(0, 920 - 799) + pad_string(m_csLogin, 30) +
									pad_string(m_csWorkfile, 30) + "Y" + m_csCurrLine.substring(920 - 738);
						}
						else
						{
							m_csCurrLine = m_csCurrLine.substring(0, 920 - 799) + pad_string(m_csLogin, 30) +
									pad_string(" ", 30) + "N" + m_csCurrLine.substring(920 - 738);
						}
					}
					else
					{
						m_csCurrLine = m_csCurrLine.substring(0, 920 - 799) + pad_string(m_csLogin, 30) +
								pad_string(" ", 30) + "N" + m_csCurrLine.substring(920 - 738);
					}

					if (Tabs.choice[4][0].getSelectedItem().compareTo("Printer") == 0)
						if (Tabs.check[4][0].cb.getState())
							m_csCurrLine = m_csCurrLine.substring(0, 205) + "Y" +
									m_csCurrLine.substring(206);
				}
				m_csCurrLine = ReplaceBlanks(m_csCurrLine, false);
				ReplaceBlanks(m_csReportRows[nQ][1], false);
			}
			csBuff = dllcall(8, ""); // write row
			if (csBuff.length() > 4 && csBuff.compareTo("error") == 0)
			{
				show_message("error writing line: " + nQ);
				System.out.println("error writing line: " + nQ);
				return false;
			}
		}
		// build the crystal parameters
		if (!m_bOldParams)
		{
			for (nP = 2; nP < m_nTabCount[4]; nP++)
			{
				csBuff = Tabs.cstring[4][nP].str;
				bqq = false;
				for (nT = 0; !bqq && nT < m_listCrystalParams.getItemCount(); nT++)
				{
					if (m_listCrystalParams.getItem(nT).indexOf(csBuff) > -1)
					{
						csBuff = m_listCrystalParams.getItem(nT);
						// The text between "{?" and the first "}" becomes the parameter name. The
						// result is "{name}{value}".
						nIdx1 = csBuff.indexOf("{?");
						nIdx2 = csBuff.indexOf("}");
						if (nIdx1 > -1 && nIdx2 > -1)
						{
							if (Tabs.cstring[4][nP].obj instanceof Choice)
								csParms += "{" + csBuff.substring(nIdx1 + 2, nIdx2) + "}"
										+ "{" + ((Choice) Tabs.cstring[4][nP].obj).getSelectedItem() + "}";
							else if (Tabs.cstring[4][nP].obj instanceof TextField)
							{
								csParms += "{" + csBuff.substring(nIdx1 + 2, nIdx2) + "}"
										+ "{" + ((TextField) Tabs.cstring[4][nP].obj).getText() + "}";
							}
						}
						// Only the first list item that matches is used for each tab entry,
						// whether or not it had the braces.
						bqq = true;
					}
				}
			}
			if (csParms.length() > 0)
			{
				nQ = 8;
				nCrystal = 0;
				// Scans one "{name}{value}" pair at a time, so a pair is never split across rows.
				nPos = csParms.indexOf("}{", nCrystal); // look for opening bracket
				nPos2 = csParms.indexOf("}", nPos + 2); // look for closing bracket on that pair
				m_csReportRows[nQ][0] = "{crystal}"; // insert a token for crystal

				// parition paramaters when greater than max line size
				while (nPos > -1 && nPos2 > -1 && nQ < 12)
				{
					// A pair that would reach 1250 chars starts a new row. Each row is "{crystal}"
					// plus whole pairs, and only rows 8..11 are available. Pairs that do not fit
					// by row 11 are not written.
					if (m_csReportRows[nQ][0].length() + (nPos2 + 1 - nCrystal) >= 1250)
					{
						nQ++;
						if (nQ < 12)
						{
							// pad the previous row.. goes to 1250 cols
							m_csReportRows[nQ - 1][0] = pad_string(m_csReportRows[nQ - 1][0], 1250);
							m_csReportRows[nQ][0] = "{crystal}";

						}
					}
					if (nQ < 12)
						m_csReportRows[nQ][0] += csParms.substring(nCrystal, nPos2 + 1);
					nCrystal = nPos2 + 1;
					nPos = csParms.indexOf("}{", nCrystal); // look for opening bracket
					nPos2 = csParms.indexOf("}", nPos + 2); // look for closing bracket on that pair
				}
				m_csReportRows[nQ][0] = pad_string(m_csReportRows[nQ][0], 1250);
			}
		}

		// Rows 8..11 are always written, padded to 1250, even when they hold no parameters.
		for (nQ = 8; nQ < 12; nQ++)
		{
			m_csCurrLine = m_csReportRows[nQ][0];
			m_csCurrLine = pad_string(m_csCurrLine, 1250);
			m_csCurrLine = ReplaceBlanks(m_csCurrLine, false);
			csBuff = dllcall(8, ""); // write row
			if (csBuff.length() > 4 && csBuff.compareTo("error") == 0)
			{
				show_message("error writing line: " + nQ);
				System.out.println("error writing line: " + nQ);
				return false;
			}
		}

		// nQline and nTabGrp advance only when nQ reaches that entry's nLine. The criteria and
		// totals must therefore be ordered by nLine ascending, or the later entries are never
		// reached.
		for (nQ = 12; nQ < m_nReportRowCount; nQ++)
		{
			m_csCurrLine = m_csReportRows[nQ][0];
			bwrite = true;
			bHelp = false;
			if (nQline < m_nQueryCount)
			{
				// A '*' at column 357 marks an optional row. It is dropped when its box is
				// unchecked, or when it is a date list (types 7, 8, 14) with no dates picked.
				if (m_csCurrLine.length() > 357 && m_csCurrLine.charAt(357) == '*')
					if (!Tabs.check[2][nQline].cb.getState() ||
							((m_clsCriteria[nQline].nType == 7 || m_clsCriteria[nQline].nType == 8 || m_clsCriteria[nQline].nType == 14)
									&& m_clsCriteria[nQline].bDate
									&& m_inlistDateCount[m_clsCriteria[nQline].nLine] == 0))
						bwrite = false;
				if (nQ == m_clsCriteria[nQline].nLine)
				{
					if (!Tabs.check[2][nQline].cb.getState())
						bwrite = false;
					if (bwrite)
					{
						csBuff = "";
						csBuff2 = "";
						if (m_clsCriteria[nQline].lines[0].obj instanceof Choice)
						{
							csBuff = ((Choice) m_clsCriteria[nQline].lines[0].obj).getSelectedItem();

							// Replaces the 2-char code at columns 213..214 (919-706 = 213, 921-706
							// = 215) with 17, 18 or 22, based on the selected text.
							csBuff2 = m_csCurrLine.substring(0, 919 - 706);
							if (csBuff.compareTo("Checked") == 0)
								csBuff2 += "17";
							else if (csBuff.compareTo("Not checked") == 0)
								csBuff2 += "18";
							else
								csBuff2 += "22";
							csBuff2 += m_csCurrLine.substring(921 - 706);
						}
						else if (((m_clsCriteria[nQline].nType == 7) || (m_clsCriteria[nQline].nType == 8) || (m_clsCriteria[nQline].nType == 14))
								&& m_clsCriteria[nQline].bDate)
						{
							csBuff = m_csCurrLine;
							// Writes one row per picked date, placing each code in the 50-char
							// field at columns 245..294 (787-542 = 245, 897-602 = 295). bHelp then
							// stops the template row from being written again.
							for (nLDI = 0; nLDI < m_inlistDateCount[m_clsCriteria[nQline].nLine]; nLDI++)
							{
								// come up with the starting string
								m_csCurrLine = csBuff.substring(0, 787 - 542);
								m_csCurrLine += pad_string(m_clsCriteria[nQline].codes[nLDI], 50);
								m_csCurrLine += csBuff.substring(897 - 602);
								m_csCurrLine = ReplaceBlanks(m_csCurrLine, false);
								dllcall(8, ""); // write row
								m_csCurrLine = csBuff;
							}
							// Set even when no dates were written, so the template row itself is
							// never written here.
							bHelp = true;
						}
						else if ((m_clsCriteria[nQline].nType == 7) || (m_clsCriteria[nQline].nType == 8) || (m_clsCriteria[nQline].nType == 14))
						{
							// Each comma-separated item is written as its own row. An empty field
							// or a leading comma writes nothing, and bHelp still suppresses the
							// template row.
							bHelp = true;
							// Iterate through the comma separated values
							nLF = 0;
							csBuff = ((TextField) m_clsCriteria[nQline].lines[0].obj).getText().trim();
							nPos = 0;
							nIdx1 = csBuff.indexOf(",", nPos);
							if (nIdx1 == -1)
								nIdx1 = csBuff.length();
							if (nIdx1 == 0)
								bqq = false;
							else
								bqq = true;
							while (bqq)
							{
								// Setup for non standard lookupcode
								if (m_clsCriteria[nQline].tablelookupname.str.length() > 0 &&
										BaseFunction.NonStandardLUCodeLength(m_clsCriteria[nQline].tablelookupname.str.trim()))
								{
									blookups = true;
									// With a non-standard lookup code the value field shrinks by
									// the extra width, so the row layout is kept. For example,
									// size 8 gives diff 2: a 48-char value plus an 8-char code is
									// 56, the same as 50 + 6, and both end at column 301.
									inonstlookupsize = BaseFunction.LookupCodeLength(m_clsCriteria[nQline].tablelookupname.str.trim());
									inonstlookupdiff = inonstlookupsize - 6;
								}
								csL = "";

								for (nIdx2 = nPos; nIdx2 < nIdx1; nIdx2++)
								{
									if (csBuff.charAt(nIdx2) == ',')
										break;

									csL += csBuff.charAt(nIdx2);
								}
								if (blookups)
									csBuff2 = pad_string(csL, 50 - inonstlookupdiff);
								else
									csBuff2 = pad_string(csL, 50);
								csLine = m_csCurrLine.substring(0, 787 - 542) + csBuff2;

								if (m_clsCriteria[nQline].tablelookupname.str.length() > 0)
								{
									String tempstr = "";
									// nLF steps with the item count, so codes[] must hold one code
									// per comma item, in the same order.
									for (nL = 0; nL < m_clsCriteria[nQline].codes[nLF].length(); nL++)
									{
										// write code
										tempstr += m_clsCriteria[nQline].codes[nLF].charAt(nL);
									}
									// here is where we add the non standard lookup code size
									if (blookups)
										csBuff2 = pad_string(tempstr, inonstlookupsize);
									else
										csBuff2 = pad_string(tempstr, 6);

									// The code sits at columns 295..300 (6 wide by default). The
									// row resumes at 301 (903-602).
									csLine += csBuff2 + m_csCurrLine.substring(903 - 602);
								}
								else
									csLine += m_csCurrLine.substring(897 - 602);

								// write out one line per item in the multiselect list
								m_csCurrLine = "";
								m_csCurrLine = csLine;
								m_csCurrLine = ReplaceBlanks(m_csCurrLine, false);
								ReplaceBlanks(m_csReportRows[nQ][1], false);
								csResult = dllcall(8, ""); // write row
								if (csResult.length() > 4 && csResult.compareTo("error") == 0)
								{
									show_message("error writing line: " + nQ);
									System.out.println("error writing line: " + nQ);
									return false;
								}

								// nPos past the end means the last item was consumed. A trailing
								// comma leaves nPos equal to the length, so one more, empty item
								// row is written.
								nPos = nIdx1 + 1;
								if (nPos > csBuff.length())
								{
									bqq = false;
									continue;
								}
								else
								{
									nIdx1 = csBuff.indexOf(",", nPos);
									if (nIdx1 == -1)
										nIdx1 = csBuff.length();
									nLF++; // this is where nlf is used for only lookups using the multi select
								}
							}
						}
						else
						{
							nIdx2 = 0;

							// For dates the stored code is written instead of the typed text.
							if (m_clsCriteria[nQline].bDate)
								csBuff = m_clsCriteria[nQline].codes[0];
							else
								csBuff = ((TextField) m_clsCriteria[nQline].lines[0].obj).getText().trim();

							// Setup for non standard lookupcode
							if (m_clsCriteria[nQline].tablelookupname.str.length() > 0 &&
									BaseFunction.NonStandardLUCodeLength(m_clsCriteria[nQline].tablelookupname.str.trim()))
							{
								blookups = true;
								inonstlookupsize = BaseFunction.LookupCodeLength(m_clsCriteria[nQline].tablelookupname.str.trim());
								inonstlookupdiff = inonstlookupsize - 6;
							}

							csBuff2 = m_csCurrLine.substring(0, 787 - 542);
							if (blookups)
								csBuff2 += pad_string(csBuff, 50 - inonstlookupdiff);
							else
							{
								csBuff2 += pad_string(csBuff, 50);
							}

							if (m_clsCriteria[nQline].tablelookupname.str.length() > 0)
							{
								String tempstr = "";
								for (nL = 0; nL < m_clsCriteria[nQline].codes[0].length(); nL++)
								{
									// write code
									tempstr += m_clsCriteria[nQline].codes[0].charAt(nL);
								}
								csBuff2 += tempstr;
								// pad the code to the lookup code width
								for (; nL < (blookups ? inonstlookupsize : 6); nL++)
									csBuff2 += " ";
								csBuff2 += m_csCurrLine.substring(903 - 602);
							}
							else
								csBuff2 += m_csCurrLine.substring(897 - 602);

							m_csCurrLine = "";
							m_csCurrLine = csBuff2;

							// Range types 9, 10 and 23 put the second value in the 50-char field
							// at columns 301..350 (953-602 = 351).
							if (m_clsCriteria[nQline].nType == 9 || m_clsCriteria[nQline].nType == 10 || (m_clsCriteria[nQline].nType == 23))
							{
								csBuff = ((TextField) m_clsCriteria[nQline].lines[1].obj).getText().trim();

								if (m_clsCriteria[nQline].bDate)
									csBuff = m_clsCriteria[nQline].codes[1];

								for (nIdx3 = csBuff.length(); nIdx3 < 50; nIdx3++)
									csBuff += " "; // pad string: 50 length

								csBuff2 = "";
								csBuff2 = m_csCurrLine.substring(0, 903 - 602);
								csBuff2 += csBuff;
								csBuff2 += m_csCurrLine.substring(953 - 602);
							}
						}
						m_csCurrLine = "";
						m_csCurrLine = csBuff2;
					}
					// Advances even when the row was skipped, keeping criteria aligned with their
					// lines.
					nQline++;
				}
			}
			// Totals use the same column layout as the criteria above, with fixed 6-char lookup
			// codes.
			if (nTabGrp < m_nTotalsCount)
			{
				if (m_csCurrLine.length() > 357 && m_csCurrLine.charAt(357) == '*' && !Tabs.check[3][nTabGrp].cb.getState())
					if (!Tabs.check[3][nTabGrp].cb.getState())
						bwrite = false;
				if (nQ == m_clsTotals[nTabGrp].nLine)
				{
					if (!Tabs.check[3][nTabGrp].cb.getState())
						bwrite = false;

					if (bwrite)
					{
						csBuff = "";
						csBuff2 = "";
						if (m_clsTotals[nTabGrp].lines[0].obj instanceof Choice)
						{
							csBuff = ((Choice) m_clsTotals[nTabGrp].lines[0].obj).getSelectedItem();

							csBuff2 = m_csCurrLine.substring(0, 919 - 706);
							// The match is case-sensitive: "checked" here, "Checked" in the
							// criteria branch.
							if (csBuff.compareTo("checked") == 0)
								csBuff2 += "17";
							else if (csBuff.compareTo("Not checked") == 0)
								csBuff2 += "18";
							else
								csBuff2 += "22";
							csBuff2 += m_csCurrLine.substring(921 - 706);

						}
						else if (((m_clsTotals[nTabGrp].nType == 7) || (m_clsTotals[nTabGrp].nType == 8) || (m_clsTotals[nTabGrp].nType == 14))
								&& m_clsTotals[nTabGrp].bDate)
						{
							csBuff = m_csCurrLine;
							for (nLDI = 0; nLDI < m_inlistDateCount[m_clsTotals[nTabGrp].nLine]; nLDI++)
							{
								// come up with the starting string
								m_csCurrLine = csBuff.substring(0, 787 - 542);
								m_csCurrLine += pad_string(m_clsTotals[nTabGrp].codes[nLDI], 50);
								m_csCurrLine += csBuff.substring(897 - 602);
								m_csCurrLine = ReplaceBlanks(m_csCurrLine, false);
								dllcall(8, ""); // write row
								m_csCurrLine = csBuff;
							}
							bHelp = true;
						}
						else if ((m_clsTotals[nTabGrp].nType == 7) || (m_clsTotals[nTabGrp].nType == 8) || (m_clsTotals[nTabGrp].nType == 14))
						{
							bHelp = true;
							nLF = 0;
							csBuff = ((TextField) m_clsTotals[nTabGrp].lines[0].obj).getText().trim();
							nPos = 0;
							nIdx1 = csBuff.indexOf(",", nPos);
							if (nIdx1 == -1)
								nIdx1 = csBuff.length();
							if (nIdx1 == 0)
								bqq = false;
							else
								bqq = true;
							while (bqq)
							{
								csL = "";
								for (nIdx2 = nPos; nIdx2 < nIdx1; nIdx2++)
								{
									if (csBuff.charAt(nIdx2) == ',')
										break;
									csL += csBuff.charAt(nIdx2);
								}
								csBuff2 = pad_string(csL, 50);
								csLine = m_csCurrLine.substring(0, 787 - 542) + csBuff2;

								if (m_clsTotals[nTabGrp].tablelookupname.str.length() > 0)
								{
									String tempstr = "";
									for (nL = 0; nL < m_clsTotals[nTabGrp].codes[nLF].length(); nL++)
									{
										// write code
										tempstr += m_clsTotals[nTabGrp].codes[nLF].charAt(nL);
									}
									csBuff2 = pad_string(tempstr, 6);
									csLine += csBuff2 + m_csCurrLine.substring(903 - 602);
								}
								else
									csLine += m_csCurrLine.substring(897 - 602);

								// write out one line per item in the
								// multiselect list
								m_csCurrLine = "";
								// copy the modified line back to scratch here
								m_csCurrLine = csLine;
								m_csCurrLine = ReplaceBlanks(m_csCurrLine, false);
								ReplaceBlanks(m_csReportRows[nQ][1], false);
								csResult = dllcall(8, ""); // write row
								if (csResult.length() > 4 && csResult.compareTo("error") == 0)
								{
									show_message("error writing line: " + nQ);
									System.out.println("error writing line: " + nQ);
									return false;
								}
								nPos = nIdx1 + 1;
								// Unlike the criteria loop, nLF advances before the end check. The
								// count is the same because the loop ends right after.
								nLF++; // this is where nlf is used for only totals lookups using the multi select
								if (nPos > csBuff.length())
								{
									bqq = false;
									continue; // back to while(bqq)
								}
								else
								{
									nIdx1 = csBuff.indexOf(",", nPos);
									if (nIdx1 == -1)
										nIdx1 = csBuff.length();
								}
							}
						}
						else
						{
							csBuff = ((TextField) m_clsTotals[nTabGrp].lines[0].obj).getText().trim();
							if (m_clsTotals[nTabGrp].bDate)
								csBuff = m_clsTotals[nTabGrp].codes[0];
							nIdx3 = csBuff.length();
							csBuff2 = m_csCurrLine.substring(0, 787 - 542);
							csBuff2 += csBuff;

							for (; nIdx3 < 50; nIdx3++)
								csBuff2 += " "; // pad string: 50 length

							if (m_clsTotals[nTabGrp].tablelookupname.str.length() > 0)
							{
								String tempstr = "";

								for (nL = 0; nL < m_clsTotals[nTabGrp].codes[0].length(); nL++)
								{
									// write code
									tempstr += m_clsTotals[nTabGrp].codes[0].charAt(nL);
								}
								csBuff2 += tempstr;
								for (; nL < 6; nL++)
									csBuff2 += " ";

								csBuff2 += m_csCurrLine.substring(903 - 602);
							}
							else
								csBuff2 += m_csCurrLine.substring(897 - 602);

							m_csCurrLine = "";
							m_csCurrLine = csBuff2;

							if (m_clsTotals[nTabGrp].nType == 9 || m_clsTotals[nTabGrp].nType == 10 || (m_clsTotals[nTabGrp].nType == 23))
							{
								csBuff = ((TextField) m_clsTotals[nTabGrp].lines[1].obj).getText().trim();
								if (m_clsTotals[nTabGrp].bDate)
									csBuff = m_clsTotals[nTabGrp].codes[1];

								for (nIdx3 = csBuff.length(); nIdx3 < 50; nIdx3++)
									csBuff += " "; // pad string: 50 length

								csBuff2 = "";
								csBuff2 = m_csCurrLine.substring(0, 903 - 602);
								csBuff2 += csBuff;
								csBuff2 += m_csCurrLine.substring(953 - 602);

							}
						}
						m_csCurrLine = "";
						m_csCurrLine = csBuff2;
					}
					nTabGrp++;
				}
			}

			// Write out the row unless it was skipped or already written.
			if (bwrite && !bHelp)
			{
				m_csCurrLine = ReplaceBlanks(m_csCurrLine, false);
				ReplaceBlanks(m_csReportRows[nQ][1], false);
				csBuff = dllcall(8, ""); // write row
				if (csBuff.length() > 4 && csBuff.compareTo("error") == 0)
				{
					show_message("error writing line: " + nQ);
					System.out.println("error writing line: " + nQ);
					return false;
				}
			}
		}
		// Add the entry to the queue table.
		add_to_queue();
		return true;
	}
}
