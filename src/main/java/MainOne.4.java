import java.awt.Rectangle;
import java.awt.TextField;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class MainOne extends BackImage
{
	private int					m_nCurrTab = 0;

	private String				m_stringURL = "",
								m_csLookupArg = "",
								m_csArgString = "",
								m_csArgOptions = "",
								m_csPrint_Criteria = "",
								m_csFormat_Names = "",
								m_csSave_Export = "",
								m_csDestination = "",
								m_csExport_Path = "",
								m_csTempName = "",
								m_csCurrLine = "",
								m_sReportQueue = "";

	public String				m_csLogin = "sa",
								m_csSavedReportName = "",
								m_csWorkfile = "",
								m_csTableNumber = "",
								m_csFieldName = "";

	public int					m_nTabCount[] = new int[10],
								m_nReportRowCount = 0,
								m_nPageAdjust[] = new int[6],
								m_nRowCount = 0,				// number of rows in Select result set
								m_nSelectedRow = 0;				// initially nothing selected


	public boolean				m_bOracle = false;

	clsServers					m_clsServers[] = new clsServers[10];
	clsPrinters					m_clsPrinters[] = new clsPrinters[50];

	public String				m_csReportRows[][] = new String[1300][2],
								m_csExpressReportName = "satest",
								m_csReportCategory = "Biographical Reports",
								m_csCategoryNumber = "0",
								m_csReportGroup = "",
								m_csReportOutput = "",
								m_csCriteriaName = "",
								m_csTableName = "",
								m_csOwner = "",
								m_csLastCrystalFormat = "",
								m_csLookupTable = "",
								m_csValueLookupTable = "",
								m_csLookupSearch = "",
								m_csLinkFile = "";
							

	public Rectangle			m_rectInList[][] = new Rectangle[7][50];

	AddTab						Tabs;
	TabEditClass 				eclass;

	private boolean get_report_tempname()
	{
		int i = 0;
		String cstemp = "",
					cstemp2 = "";
		show_message("Getting the temporary report file name.");
			
		cstemp2=m_csCriteriaName.replace(' ','_').replace('c','z').replace('C','z');

		for (i = 0; i < cstemp2.length(); i++)
			if ((cstemp2.charAt(i) >= '0' && cstemp2.charAt(i) <= '9') ||
				(cstemp2.charAt(i) >= 'a' && cstemp2.charAt(i) <= 'z') ||
				(cstemp2.charAt(i) >= 'A' && cstemp2.charAt(i) <= 'Z'))
			{
				cstemp = cstemp + cstemp2.substring(i,i+1);
			}
			else if (cstemp2.charAt(i) == '_')
				if (!cstemp.equals(""))
					cstemp = cstemp + cstemp2.substring(i,i+1);

		clsString clsstring = new clsString("", 0, 0);
		clsCriteria clscriteria = new clsCriteria(0,"");
		TextField text = new TextField();

		clsstring.str = "RQUE";
		clsstring.tag = "RQUE";
		clsstring.obj = text;
		LookForFavorites(clsstring,clscriteria,""); // RQUE
		if (text.getText().length() == 0)
			m_sReportQueue = m_clsServers[0].report_path;
		else
			for (i=0; i<(m_clsServers.length); i++)
				if (text.getText().compareTo(m_clsServers[i].server_desc.trim()) == 0)
				{
					m_sReportQueue = m_clsServers[i].report_path;
					i = m_clsServers.length;
				}

		m_csTempName = dllcall(7,cstemp);
		if (m_csTempName == "error")
		{
			show_message("The unique report file could not be generated."+m_csTempName);
			return false;
		}
		show_message("The unique report file name has been generated."+m_csTempName);

		return true;
	}

	public String dllcall(int nWhichCall, String csStatement)
	{
		String cs1 = new String(getCodeBase().toString()),
				csURL = "",
				cs = "",
				csTemp = "",
				csReturn = "", 
				cstlevents = "",
				cstemp3 = "",
				cstemp4 = "";
		
		int i=0,n=0,z=0;
		URL url;
		URLConnection con = null;

		if (m_bOracle == true)		// strip off the 'millreports..'
		{
			i = csStatement.indexOf("millreports..");
			if (i > 0)
				csStatement = csStatement.substring(0,i) + csStatement.substring(i+13);
		}

		n = 0;
		m_nRowCount = 0;
		switch (nWhichCall)
		{
			case 0:
				csURL = cs1 + "../../scripts/mill/vrisapi.dll?ReadRpt?User="+m_csLogin+"&Rpt_Table="+m_csTableName+"&Owner="+m_csOwner+"&Prompt=Y";
				break;

			case 1:
				csURL = cs1 + "../../scripts/mill/vrisapi.dll?GetReportFiles?Path=" + m_csReportRows[0][0].substring(34,108).trim() + "\\*.RPT";
				break;

			case 2:				// get the table name and owner
				csStatement = ReplaceBlanks(csStatement, false);
				csURL = cs1 + "../../scripts/mill/millsys.dll?CallExecuteStatementTab?User="+m_csLogin+"&Mode=0&ParamString="+ csStatement;
				break;

			case 3:
				csURL = cs1 + "../../scripts/mill/vrisapi.dll?GetServers";
				break;

			case 4:
				csURL = cs1 + "../../scripts/mill/vrisapi.dll?GetPrinters";
				break;

			case 5:
				csURL = cs1 + "../../scripts/mill/vrisapi.dll?GetReportOptions?Username=" + m_csLogin;
				break;

			case 6:
				csURL = cs1 + "../../scripts/mill/vrisapi.dll?AddToQueue";
				break;

			case 7:
				csURL = cs1 + "../../scripts/mill/vrisapi.dll?GetTempName?ReportName="+csStatement+"&Pathname="+m_sReportQueue;
				break;

			case 8:
				csURL = cs1 + "../../scripts/mill/vrisapi.dll?WriteTempFile";
				break;

			case 9:
				z=0;
				cstemp4 = m_csReportRows[0][0].substring(34,109).trim().replace(' ','~');
				csURL = cs1 + "../../scripts/mill/millsys.dll?GetCrystalData?Login="+m_csLogin+"&Report="+ReplaceBlanks(m_csLastCrystalFormat,true)+"&Category="+GetSubDirectory()+"&Type=2&Path="+cstemp4;
				break;

			case 10:
				csURL = cs1 + "../../scripts/mill/millsys.dll?CallExecuteStatementTab?User="+m_csLogin+"&Mode=0&ParamString="+ csStatement;
				break;

			case 11:
				csURL = cs1 + "../../scripts/mill/millsys.dll?CallExecuteStatementTab?User="+m_csLogin+"&Mode=0&ParamString="+ csStatement;
				break;

			case 12:
				csURL = cs1 + "../../scripts/mill/vrisapi.dll?AddNewReport?UserName="+m_csLogin+"&Table="+m_csTableName+"&Category="+m_csReportCategory+"&ReportName="+m_csSavedReportName+"&Group="+m_csReportGroup+"&Desc="+m_csReportRows[2][0].trim();
				csURL = ReplaceBlanks(csURL, true);
				break;

			case 13:
				csURL = cs1 + "../../scripts/mill/windata.dll?ReadGenericHtml?UserID=" + m_csLogin + "&Tablename=" + m_csWorkfile;
				break;

			case 14:
				csURL = cs1 + "../../scripts/mill/vrisapi.dll?GetTable?User="+m_csLogin+"&Lookup="+m_csLookupTable.trim()+"&CodeSort=N";
				break;

			case 15:
				csURL = cs1 + "../../scripts/mill/millsys.dll?CallExecuteStatementTab";
				break;

			case 16:
				csURL = cs1 + "../../scripts/mill/millmoon.dll?Moon?User="+m_csLogin+"&World=BIOXRUN&Group=ALL";
				break;

			case 17:
				csURL = cs1 + "../../scripts/mill/millevt.dll?GetLookupNumber?Login="+m_csLogin+"&FieldName="+m_csFieldName;
				break;

			case 18:
				csURL = cs1 + "../../scripts/mill/windata.dll?WinLookup?User="+m_csLogin+"&TableNum="+m_csTableNumber+"&Access=&Mode=57&TableValue=";
				break;

			case 19:		// get an expanded list for a popup box
				m_csLookupSearch = m_csLookupSearch.replace('%','}');
				cstemp3 = cs1 + "../../scripts/mill/millsys.dll?";
				cstemp4 = cstemp3 + "GetTLookup?gtlLogin="+m_csLogin;
				cstemp4 = cstemp4 + "&gtlTable="+m_csValueLookupTable+"&gtlSearch="+URLEncoder.encode( m_csLookupSearch.trim());
				cstemp4 = cstemp4 + "&gtlArg="+m_csLookupArg;

				// Add the choices 1 & 2
				i = eclass.m_choice1.getSelectedIndex();
				if (i > 0)
					cstemp4 = cstemp4 + "&gtlArg2="+URLEncoder.encode(eclass.m_choice2.getItem(i));
				else
					cstemp4 = cstemp4 + "&gtlArg2=";

				if (m_csLookupTable.compareTo("97") == 0)								// Attributes?
				{
					i=0;
					cstemp4 = cstemp4 + "&gtlArg3=";
					if ( (m_csLinkFile.length() == 0) || (m_csLinkFile.compareTo("attribute") == 0) || 
						 ((m_csLinkFile.length() > 1) && (m_csLinkFile.charAt(0) == ' ')) )
						cstemp4 = cstemp4 + "3";
					else
						cstemp4 = cstemp4 + m_csLinkFile;	// specific attribute category
				}
				else
					cstemp4 = cstemp4 + "&gtlArg3=";

				cstemp4 = cstemp4 + "&gtlArg4=Y";
				csURL = cstemp4;
				break;

			case 20:
				z = m_csReportOutput.lastIndexOf("\\");
				if (z > -1)
					z = m_csReportOutput.lastIndexOf("\\",z-1);
				if (z > -1)
					csURL = cs1 + "../reports/" + m_csReportOutput.substring(z+1);
				break;

			case 21:					// populate the lists for choices 1 and 2
				cstemp3 = cs1 + "../../scripts/mill/millsys.dll?";
				csURL = cstemp3 + "GenFun?" + "gfLogin=" +m_csLogin + "&gfArg1=" + "&gfArg2=" + "&gfMode=10";
				break;

			case 22:			// look up the server DB type; oracle or sql
				csURL = cs1 + "../../scripts/mill/millsys.dll?GetServerDBType";
				break;

			case 23:		// delete a report from the DB
				csURL = cs1 + "../../scripts/mill/millmoon.dll?DelReport?User="+m_csLogin+"&Owner="+m_csLogin+"&Report="+ReplaceBlanks(m_csExpressReportName,false)+"&World="+Convert_Category(m_csCategoryNumber)+"VIEW&DispCat=ALL&Group="+m_csReportGroup+"&Win=J";
				break;
		}

		// Try to connect and return the values from procedure call
		// these functions use csURL so set it to the URL call information
		m_stringURL = "";
		m_stringURL = csURL;
		m_stringURL.trim();


		// Open the connection to the website.
		String csDLLCall = csURL;
		try{
			url = new URL(csURL);
		}
		catch (MalformedURLException e){ 
			show_message("URL Error: " + csDLLCall + e);
			System.out.println("Error -- URL: " +  csDLLCall + e);
			return "error";
		}
        try {
			con = url.openConnection();
		}
		catch(IOException a){
			show_message("Connection Error: "+ csDLLCall +a);
			System.out.println("Error -- openconnection: " +  csDLLCall + a);
			return "error";
		}

		con.setUseCaches(false);
		if (nWhichCall == 6 || nWhichCall == 8 || nWhichCall == 15)
		{
			con.setDoOutput(true);
			PrintStream ps;

			try{
				ps = new PrintStream(con.getOutputStream());
			}
			catch(IOException IOE){
				System.out.println("Output Error: "+IOE);
				show_message("Output Error: "+IOE);
				return "error";
			}
			
			cstemp3 = "";
			if (nWhichCall == 6)
				cstemp3 = "Tempname="+m_csTempName+"&Options="+m_csArgString.substring(0,424)+"&User="+m_csLogin+"&RunFor="+m_csLogin+"&Password="+""+"&Export="+m_csArgOptions+"&Driver="+m_csArgString.substring(424);
			else if (nWhichCall == 8)
				cstemp3 = "Fname="+m_csTempName+"&Line="+m_csCurrLine;
			else
				cstemp3 = "User=" + m_csLogin + "&Mode=0&ParamString=" + csStatement;

			ps.println(cstemp3);					// Send parms to dll
			ps.close();

			DataInputStream dis;		// read return values
			try {
				dis = new DataInputStream(new BufferedInputStream(con.getInputStream()));
			}catch(IOException IOE){
				show_message("Open Error: "+IOE);
				return "error";
			}

			do									// read through the return values
			{
				try			{					// read the reply
					cstemp3 = dis.readLine();
				} catch(IOException IOE) {
					show_message("Read Error: "+IOE);
					return "error";
				}

				if (cstemp3 != null && cstemp3.length() > 6)
					if (cstemp3.substring(0,6).equals("Error:"))  
					{
						show_message(cstemp3);
						return "error";
					}

			} while (cstemp3 != null);

			return "";
		}
		else if (nWhichCall == 13 || nWhichCall == 16 || nWhichCall == 20)
		{
			if (nWhichCall == 20)
				cstemp3 = "blank";
			else
				cstemp3 = "_self";
			getAppletContext().showDocument(url,cstemp3);
			return "";
		}


		BufferedReader dis;

		// Open the input stream and plug into Stream reader to BufferedReader
		try{
			dis = new BufferedReader(new InputStreamReader(url.openStream()));
		} catch(IOException IOE) {
			show_message("Stream Error: "+ csDLLCall + IOE);
			System.out.println("Error -- datainputstream: "+ nWhichCall +"==" + csDLLCall + IOE);
			return "error";
		}

		// read out result from the Select
		String s;
		try {
			do
			{
				try {							// read the reply
					s = dis.readLine();		   
				} catch(IOException IOE) {
					show_message("readline Error: "+csDLLCall + IOE);
					System.out.println("Error -- readline: " + csDLLCall + IOE);
					return "error";
				}
	
				if (s != null)
				{
					cstemp3 = "";
					if (s.length() > 4)
						cstemp3 = s.substring(0,5);
					if ((s.charAt(0) == '*' &&
						 nWhichCall != 19 && nWhichCall != 17 && nWhichCall != 23) || 

						 (cstemp3.length() > 4 && cstemp3.compareTo("Error") == 0)
					   ) 
					    if (nWhichCall != 10 || csStatement.indexOf("drop table") == -1)
						{
							show_message(s);
							System.out.println("Error running: " + nWhichCall +"=="+ csURL);
							System.out.println("Error -- ODBC error: " + csDLLCall + s);
							return "error";
						}
					
					switch (nWhichCall)
					{
						case 0: case 11:
							m_csReportRows[m_nReportRowCount][0] = s;
							m_csReportRows[m_nReportRowCount][1] = "";
							i = s.indexOf((char)9);
							if (i > -1)
								m_csReportRows[m_nReportRowCount][1] = s.substring(i+1);
							if (nWhichCall == 11)
							{
								m_csReportRows[m_nReportRowCount][0] = pad_string(m_csReportRows[m_nReportRowCount][0],480);
								m_csReportRows[m_nReportRowCount][1] = pad_string(m_csReportRows[m_nReportRowCount][1],200);
							}
							m_nReportRowCount++;
							break;

						case 1:
							csReturn = csReturn + s;
							break;

						case 2:								// Express Simple get Table name & Owner
							if (n++ == 0)
							{
								m_csTableName = GetColumn(0,s);
								m_csOwner = GetColumn(1,s);
							}
							break;

						case 3:
							m_clsServers[n].server_desc = s.substring(0,30);
							m_clsServers[n].report_server = s.substring(30,60);
							m_clsServers[n].report_path = s.substring(60,188);
							m_clsServers[n].report_workdb = s.substring(188,218);
							m_clsServers[n].report_database = s.substring(218,248);
							m_clsServers[n].report_millreports = s.substring(248,278);
							m_clsServers[n].report_preview = s.substring(278,279);
							break;
							
						case 4:
							m_clsPrinters[n].queue_desc = s.substring(0,30);
							m_clsPrinters[n].printer_desc = s.substring(30,60);
							m_clsPrinters[n].printer_name = s.substring(60,150);
							m_clsPrinters[n].printer_driver = s.substring(150,406);
							m_clsPrinters[n].printer_path = s.substring(406,662);
							break;

						case 5:
							m_csPrint_Criteria = s.substring(32,33);
							m_csFormat_Names = s.substring(36,37);
							m_csSave_Export = s.substring(33,34);
							m_csDestination = s.substring(31,32);
							m_csExport_Path = s.substring(199);
							break;

						case 7:
							csReturn = s.substring(0);
							break;

						case 9: case 10: 	  case 14:
						case 17: case 18: case 22: case 23:
							csReturn = csReturn + s;
							break;

						case 19:						// lines starting with '*' are not counted
							if (s.length() > 0 && s.charAt(0) != '*')
							{
								csReturn = csReturn + s;
								break;
							}
							m_nRowCount--;
							break;

						case 21:
							// option value goes to choice 2, the text after '>' to choice 1
							i = s.indexOf("<OPTION VALUE=\"");
							if (i > -1)
								if (i + 21 < s.length())
								{
									cstemp3 = s.substring(i+15,i+21);
									eclass.m_choice2.add(cstemp3);
							}
							i = s.indexOf(">");
							if (i > 0)
							{
								cstemp3 = s.substring(i + 1);
								cstemp3.trim();
								if (eclass.m_choice1.getItemCount() == 0)
									eclass.m_choice1.add("(All Attribute Groups)");
								else
									eclass.m_choice1.add(cstemp3);
							}
							break;
					}				// end switch
					csReturn.trim();

					if (nWhichCall == 1 || nWhichCall == 9 || nWhichCall == 10 || nWhichCall == 14 ||
						nWhichCall == 18 || (nWhichCall == 19 && csStatement.compareTo("loadlist") == 0))
						csReturn = csReturn + "\r\n";
					n = n + 1;
					m_nRowCount++;
				}
			} while (s != null);
		}catch(Exception ex)
		{
			System.out.println("dllcall do while exception get: "+ nWhichCall +" error: "+ex);
		}
		return csReturn;
	}

	public void MoveObjects(int nMove, int bLevel)
	{
		int j = 0,
					k = 0;

		// top & bottom are not allowed
		j = m_nPageAdjust[m_nCurrTab];
		m_nPageAdjust[m_nCurrTab] = m_nPageAdjust[m_nCurrTab] + nMove;

		if ((m_nPageAdjust[m_nCurrTab] >= m_nTabCount[m_nCurrTab] && nMove > 0) || bLevel == 1)	// must always keep at least last one
		{
			m_nPageAdjust[m_nCurrTab] = m_nTabCount[m_nCurrTab] - 1;
			return;
		}
		else if ((m_nPageAdjust[m_nCurrTab] < 0 && nMove < 0) || bLevel == 0)
		{
			m_nPageAdjust[m_nCurrTab] = 0;
			return;
		}

		for (k=0;k<m_nTabCount[m_nCurrTab];k++)
		{
			Tabs.cstring[m_nCurrTab][k].ypos = Tabs.cstring[m_nCurrTab][k].ypos - nMove*30;
			m_rectInList[m_nCurrTab][k].y = m_rectInList[m_nCurrTab][k].y - nMove*30;

		}
		Tabs.MoveTabObjects(m_nCurrTab,nMove*30);
	}

	public int InListOfRectangle(int x,int y)
	{
		int j = 0;
		Rectangle r = new Rectangle();

		for (;m_rectInList[m_nCurrTab][j].width > 0;j++)
			if (m_rectInList[m_nCurrTab][j].contains(x,y))
				return j;
		return -1;
	}

	public void LoadValueBasedList()
	{
		int i = 0,j = 0, n=0, z=0;
		String s = "",
					tstr = "",
					xstr = "",
					x1 = "",
					x2 = "";

		// get the value to search for
		m_csLookupSearch = "";
		i = 0;
		s = eclass.text[1][0].getText();		// get the name to search for
		i = s.indexOf('-');
		if (i > 0)
			m_csLookupSearch = s.substring(0,i);
		else
			m_csLookupSearch  = s;

		m_csLookupSearch.trim();
		m_nSelectedRow = -1;					// none selected
		s = dllcall(19,"loadlist");				// load list with parameters

		n=s.length();
		eclass.list[1][0].removeAll();
		eclass.list[1][1].removeAll();
		j=0;
		while ((n = s.indexOf("\r",j)) > -1)
		{
			tstr = s.substring(j,n);
			i = tstr.indexOf("<");
			if (i > -1)
			{
				xstr = tstr.substring(i+1);
				z = xstr.indexOf("<");
				if (z > -1)
					xstr = xstr.substring(0,z);
				eclass.list[1][1].add(xstr);
				if (m_csLookupArg.compareTo("sol_code") == 0 || m_csLookupArg.compareTo("sol_accnt") == 0 || 
					m_csLookupArg.compareTo("chart_code") == 0 || (m_csLookupArg.compareTo("table_code") == 0 && m_csFieldName.compareTo("giftbatch") != 0 && m_csFieldName.compareTo("duesbatch") != 0) ||
					m_csLookupArg.compareTo("chart_acct") == 0 || m_csLookupArg.compareTo("cir_code") == 0)				// chart account back wards code--sol_accnt
				{
					if (m_csLookupArg.compareTo("chart_acct") == 0 || m_csLookupArg.compareTo("sol_accnt") == 0)
					{
						x1 = tstr.substring(0,i);
						z = tstr.indexOf('<',i+1);
						int q = tstr.indexOf('<',z+1);
						if ( q==-1 )
							q = tstr.length();
						x2 = tstr.substring(z+1,q) + "--" + tstr.substring(0,z);	
						if ( (i=x2.indexOf('<')) > -1 )
							x2 = x2.substring(0,i);
					}
					else
					{
						z = tstr.indexOf('<',i+1);
						if ( z==-1 )
							z = tstr.length();
						x2 = tstr.substring(i+1,z) + "--" + tstr.substring(0,i);	// description string
					}
				}
				else
					x2 = tstr.substring(0,i);			// return description

				eclass.list[1][0].add(x2);
			}
			j = n + 2;

		}
	}
}
