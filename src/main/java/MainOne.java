import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.MediaTracker;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.TextField;

public class MainOne extends BackImage {
	private static final long serialVersionUID = -7418294514955306822L;
	BackImage backParent;
	private MediaTracker tracker;
	public Image imageReportThumb;
	public Image imageUp;

	public Image imageDown;
	public static final int INTRO_TAB = 0;

	public static final int OPTIONS_TAB = 1;

	public static final int QUERY_TAB = 2;

	public static final int TOTALS_TAB = 3;

	public static final int CRYSTALTAB = 4;

	public static final int ECLASS_TAB = 1;

	public static final int OPTIONSOLD_TAB = 99;

	public static final int COL_EXPORT_TABLENAME = 16;

	public static final int COL_REPORT_CREATEDATE = 5;

	public static final int COL_REPORT_RUNDATE = 8;

	public static final int COL_RECORDS_SELECTED = 13;

	public static final int COL_DESCRIPTION = 23;

	public static final int COL_FAVORITES = 25;

	public static final int EDITLOOKUPTABLEFIELD = -1;

	public static final int WORKFILELIST = -2;

	public static final int DATEFIELD = -3;

	public static final int MENUOPEN = -4;

	public static final int DISPLAYINLISTOFVALUESBOX = -5;

	public static final int MOUSEOVERIMAGE = -6;

	public static final int CONFIRMDELETEDIALOGBOX = -7;

	public static final int SENTTOQUEUE = -8;
	MainOne(BackImage parent) {
		backParent = parent;

	}

	private Thread m_MainOne = null;
	public Frame frameParent;

	AddTab Tabs;

	TabEditClass eclass;

	public Color m_boolColorBackground = Color.lightGray;

	public Color m_ColorShadow = Color.white;

	private int m_nTop = 2;

	private int m_nCurrTab = 0;

	private int m_nSaveClear = 0;

	private int m_nLastTab = -1;

	private int m_nCurrButton = -1;

	private int m_nEditSaveButton = -1;

	private int m_nSaveButton = 0;

	private int m_nParamStartY = 0;

	public int m_nLastBlank = 0;

	public int m_nLastCRLF = 0;

	public int m_nMove = 0;

	private String m_stringURL = "";

	private String m_csLookupArg = "";

	private String m_csArgString = "";

	private String m_csArgOptions = "";

	private String m_csPrint_Criteria = "";

	private String m_csFormat_Names = "";

	private String m_csSave_Export = "";

	private String m_csDestination = "";

	private String m_csExport_Path = "";

	private String m_csTempName = "";

	private String m_csCurrLine = "";

	private String m_sReportQueue = "";
	public String m_csSelectedQueue = "";

	public String m_csLogin = "sa";

	public String m_csSavedReportName = "";

	public String m_csWorkfile = "";

	public String m_csReportRunDate = "";

	public String m_csReportCreateDate = "";

	public String m_csRecordsSelected = "";

	public String m_csDescription = "";

	public String m_csLastRunTime = "";

	public String m_csTopLimit = "";

	public String m_csTableNumber = "";

	public String m_csFieldName = "";

	public String m_csLabel1 = "";

	public String m_csLabel2 = "";

	public String m_csTarget = "";

	public boolean m_bNewSavedReport = false;

	public boolean m_bEditMode = false;

	public boolean m_bCancelEdit = false;

	public boolean m_bOverImage = false;

	public boolean m_bValueLookup = false;

	public boolean m_bOldParams = false;

	public boolean m_bChangeSecondFieldBetween = false;

	public boolean m_bBlankWorkfile = false;

	public boolean m_bBlankUNC = false;

	public boolean m_bDeleteWorkfile = false;

	public boolean m_bQueued = false;
	public Color m_colorBackground = new Color(255, 255, 255);

	public int m_nCurrParamCount = 0;

	public int m_nMaxParamCount = 0;

	public int m_nTabWidth = 75;

	public int m_nTabHeight = 25;

	public int m_nMaxTabs = 6;

	public int m_nXClicked = 0;

	public int m_nYClicked = 0;

	public int m_n2InList = 0;

	public int m_n3InList = 0;

	public int m_nRectX = 0;

	public int m_nRectY = 0;

	public int m_nRectWidth = 200;

	public int m_nRectHeight = 200;

	public int m_nControlWidth = m_nTabWidth * m_nMaxTabs;

	public int m_nControlHeight = 340;

	public int m_nTabs = 5;

	public int[] m_nTabCount = new int[10];

	public int[] m_nLabelCount = new int[10];

	public int m_nQueryCount = 0;

	public int m_nTotalsCount = 0;

	public int m_nReportRowCount = 0;
	public int[] m_nPageAdjust = new int[6];

	public int m_nInListOfCount = 0;

	public int m_nRowCount = 0;

	public int m_nSelectedRow = 0;

	public int m_nEventField = 0;

	public String m_SpecialFlag = "\u00b6";

	public boolean[] m_bMore = new boolean[6]; // one flag per tab

	public boolean m_bMoreQueries = false;

	public boolean m_bMoreTotals = false;

	public boolean m_bError = false;

	public boolean m_bButton = false;

	public boolean m_bTab = false;

	public boolean m_bOracle = false;

	public boolean m_bLabels = false;
	clsServers[] m_clsServers = new clsServers[10];

	clsPrinters[] m_clsPrinters = new clsPrinters[50];

	clsCriteria[] m_clsCriteria = new clsCriteria[200];

	clsCriteria[] m_clsTotals = new clsCriteria[200];

	public clsCriteria m_clsCurrentEditLine = new clsCriteria(0, "");

	public String[][] m_csReportRows = new String[1300][2];

	public String m_csExpressReportName = "satest";

	public String m_csReportCategory =
		"Biographical Reports";

	public String m_csCategoryNumber = "0";

	public String m_csReportGroup = "";

	public String m_csImageName = "";

	public String m_csReportOutput = "";

	public String m_csCriteriaName = "";

	public String m_csPublishDate = "";
	public String m_csNewPublishDate = "";

	public String m_csStartDate = "";

	public String m_csStartTime = "";

	public String m_csAMPM = "";

	public String m_csTableName = "";

	public String m_csOwner = "";

	public String m_csLastCrystalFormat = "";

	public String m_csFavorites = "";

	public String m_csEntireFavoritesRow = "";

	public String m_csLookupTable = "";

	public String m_csLookupValue = "";

	public String m_csValueLookupTable = "";

	public String m_csLookupSearch = "";

	public String m_csLinkFile = "";

	public String m_csJavaVendor = "";

	public String m_csReportOptions = "";

	public String m_csExportPath = "";
	public Component m_comSaveComponent;
	Label lHeading = new Label("");
	public int[] pxpoints = new int[4];

	public int[] pypoints = new int[4];

	public Polygon p1 = new Polygon(pxpoints, pypoints, 4);

	public Polygon p2 = new Polygon(pxpoints, pypoints, 4);

	public ExCalendar editcal = new ExCalendar(this);

	FontMetrics m_fmDefaultFontMetric =
		getFontMetrics(new Font("Dialog", Font.PLAIN, 10));

	Font m_DefaultFont = new Font("Dialog", Font.PLAIN, 10);

	public Rectangle m_rectEdit = new Rectangle();

	public Rectangle m_rectThumb = new Rectangle();

	public Rectangle m_rectUp = new Rectangle();

	public Rectangle m_rectDown = new Rectangle();

	public Rectangle[][] m_rectInList = new Rectangle[7][50];

	public TextField[][] m_text = new TextField[7][50];

	public Button m_buttonSave = new Button("Save");

	public Button m_buttonRun = new Button("Run");

	public Button m_buttonDelete = new Button("Delete");

	public Button m_buttonOk = new Button("Ok");

	public Button m_buttonOk2 = new Button("Ok");

	public Button m_buttonCancel = new Button("Cancel");

	public Button m_buttonCancel2 = new Button("Cancel");

	public long lPaintCount = 0;

	public Choice m_choiceSort = new Choice();

	public List m_listCrystalParams = new List(10, false);

	public List m_listCrystalParamDefaults = new List(10, false);

	public int[] m_inlistDateCount = new int[200];

	private final String PARAM_csLogin = "csLogin";

	private final String PARAM_csMode = "csExpressReportName";

	private final String PARAM_csArg = "csCategory";

	private final String PARAM_csParam = "csGroup";

	public MainOne() {
	}

	@Override
	public String getAppletInfo() {
		return "Name: MainOne\r\n" +
		       "Author: Pat Example\r\nCreated with Microsoft Visual J++ Version 1.1";
	}

	@Override
	public String[][] getParameterInfo() {
		String pinfo[][] =
			{
				{
					"csLogin",
					"String",
					"Parameter description" },
				{
					"csExpressReportName",
					"String",
					"Parameter description" },
				{
					"csCategory",
					"String",
					"Parameter description" },
				{
					"csGroup",
					"String",
					"Parameter description" }};
		return pinfo;
	}

	public Frame getParentFrame(Component c) {
	    for (;;) {
	        if (c instanceof Frame) {
	            return (Frame) c;
	        }
	        c = c.getParent();
	        if (c == null) {
	            return null;
	        }
	    }
	}
	
	public void sleepThread() throws InterruptedException {
		Thread.sleep(100);
	}

	/**
	 * Converts a six-digit hexadecimal "RRGGBB" string into a color.
	 */
	@Override
	public Color stringToColor(String stringColor) {
		int red = 255;
		int green = 255;
		int blue = 255;

		try {
			red = Integer.parseInt(stringColor.substring(0, 2), 16);
			green = Integer.parseInt(stringColor.substring(2, 4), 16);
			blue = Integer.parseInt(stringColor.substring(4, 6), 16);
		} catch (NumberFormatException e) {
			return new Color(255, 255, 255);
		}

		Color color = new Color(red, green, blue);

		return color;
	}

	@Override
	public void init() {
		String strArgumentName = "" ;
		
		String strArgument = "background";
		
		String strArgVal = getParameter(strArgument);

		if (strArgVal != null) {
			m_colorBackground = stringToColor(strArgVal);
		}

		if (strArgVal != null) {
			setBackground(m_colorBackground = stringToColor(strArgVal));
		} else {
			setBackground(m_colorBackground = stringToColor("FFFFFF"));
		}

		m_csJavaVendor = System.getProperty("java.vendor");

		m_csJavaVendor = m_csJavaVendor.toLowerCase();

		strArgumentName = "csImageName";
		m_csImageName = getParameter(strArgumentName);

		strArgumentName = "csReportOutput";
		m_csReportOutput = getParameter(strArgumentName);

		strArgumentName = "csCriteriaName";
		m_csCriteriaName = getParameter(strArgumentName);

		strArgumentName = "csPublishDate";
		m_csPublishDate = getParameter(strArgumentName);

		strArgumentName = "csNewDate";
		m_csNewPublishDate = getParameter(strArgumentName);

		for (int ii = 0; ii < m_rectInList.length; ii++)
			for (int jj = 0; jj < m_rectInList[ii].length; jj++)
				m_rectInList[ii][jj] = new Rectangle(0, 0, 0, 0);

		m_csImageName =	m_csImageName.toLowerCase();
		
		if (m_csImageName.indexOf("imagena.gif") > -1)
			imageReportThumb = getImage(getCodeBase(), "../images/imagena.gif");
		else
			if (m_csImageName.indexOf("imageexp.gif") > -1)
				imageReportThumb =
				getImage(getCodeBase(), "../images/imageexp.gif");
			else {
				// m_csImageName is a full path; just read the filename
				String filename = "";
				int nFilename = m_csImageName.lastIndexOf("\\");
				if (nFilename > -1) {
					filename = m_csImageName.substring(nFilename + 1);
				}
				imageReportThumb = getImage(getCodeBase(), "../help/" + filename);
			}
		imageUp = getImage(getCodeBase(), "../images/sorta.gif");
		imageDown = getImage(getCodeBase(), "../images/sortd.gif");

		tracker = new MediaTracker(this);
		tracker.addImage(imageReportThumb, 1);
		tracker.addImage(imageUp, 2);
		tracker.addImage(imageDown, 3);

		// grab the frame and cast it
		frameParent = getParentFrame( this );

		super.init();
		
		strArgumentName = "csLogin";
		String strArgVal2 = getParameter(strArgumentName);
		if (strArgVal2 != null) {
			m_csLogin = strArgVal2;
		}
		
		strArgumentName = "csExpressReportName";
		strArgVal2 = getParameter(strArgumentName);
		if (strArgVal2 != null) {
			m_csExpressReportName = strArgVal2;
		}
		
		m_csExpressReportName = MakeBlanks(m_csExpressReportName);

		strArgumentName = "csCategory";
		strArgVal2 = getParameter(strArgumentName);
		if (strArgVal2 != null) {
			m_csReportCategory = strArgVal2;
		}

		// Biographical Reports
		m_csReportCategory = "Biographical~Reports";
		
		strArgumentName = "csGroup";
		strArgVal2 = getParameter(strArgumentName);
		if (strArgVal2 != null) {
			m_csReportGroup = strArgVal2;
		} else m_csReportGroup = "      ";
		
		setLayout(null);

		// initialize the printer and server slots
		for (int zz = 0; zz < m_clsPrinters.length; zz++) {
			m_clsPrinters[zz] = new clsPrinters("", "", "", "", "");
		}

		for (int zz = 0; zz < m_clsServers.length; zz++) {
			m_clsServers[zz] = new clsServers("", "", "", "", "", "", "", "");
		}

		for (int i = 0; i < m_bMore.length; i++) {
			m_bMore[i] = false;
			m_nPageAdjust[i] = 0;
		}

		if (dllcall(22, "").compareTo("Oracle") == 0) {
			m_bOracle = true;
		} else {
			m_bOracle = false;
		}

		dllcall(2,
			"select report_table, report_owner from millreports..express_reports " +
        	"where report_name = '" + m_csExpressReportName.replace("'", "''") + "' and report_run_user = '" + m_csLogin.replace("'", "''") + "'");
		
		m_bNewSavedReport = true;
		
		String strPerformed = dllcall(0, "");
		if (strPerformed.length() > 4
			&& strPerformed.compareTo("error") == 0) {
			m_bError = true;
			return;
		}

		dllcall(1, "");

		dllcall(3, "");
		dllcall(4, "");

		m_csTarget = "main";

		m_csReportOptions = dllcall(10,
			ReplaceBlanks(
				"select * from millreports..report_options",
				false));
		m_csExportPath = dllcall(10,
			ReplaceBlanks(
				"select default_UNC from sysinfo", 
				false));
		if (m_csExportPath.indexOf("\t") > 0) {
			m_csExportPath = m_csExportPath.substring(0, m_csExportPath.indexOf("\t"));
		}

		GetReportFavoriteRow();

		Tabs = new AddTab(this);
		Tabs.SetTabHeight(m_nTabHeight);
		Tabs.init();
		LoadReportParameters();
		
		for (int ilp = 0;
			ilp < m_clsPrinters.length
				&& m_clsPrinters[ilp].queue_desc.length() > 0;
			ilp++) {
			if (m_clsPrinters[ilp].queue_desc.trim().compareTo(
				m_csSelectedQueue)
				== 0) {
				Tabs.choice[CRYSTALTAB][2].add(m_clsPrinters[ilp].printer_desc);
			}
		}

		m_nCurrTab = 0; 
		
		m_nTabWidth = m_nControlWidth / m_nTabs;
		addObject(lHeading, 2, 2, m_nTabWidth - 7, m_nTabHeight - 4); 
		
		Tabs.showTabObjects(m_nCurrTab);

		addObject(m_buttonSave, m_nControlWidth / 2 - 220, m_nControlHeight + 10, 80, 30);
		addObject(m_buttonRun, m_nControlWidth / 2 - 100, m_nControlHeight + 10, 80, 30);
		addObject(m_buttonDelete, m_nControlWidth / 2 + 20, m_nControlHeight + 10, 80, 30);
		addObject(m_buttonCancel2, m_nControlWidth / 2 + 140, m_nControlHeight + 10, 80, 30);
		addObject(m_buttonOk, m_nControlWidth / 2 - 40, m_nControlHeight + 10, 80, 30);
		addObject(m_buttonOk2, m_nControlWidth / 2 - 100, m_nControlHeight + 10, 80, 30);
		addObject(m_buttonCancel, m_nControlWidth / 2 + 20, m_nControlHeight + 10, 80, 30);
		
		m_buttonSave.setFont(new Font("Dialog", Font.PLAIN, 14));
		m_buttonRun.setFont(new Font("Dialog", Font.PLAIN, 14));
		m_buttonOk.setFont(new Font("Dialog", Font.PLAIN, 14));
		m_buttonOk2.setFont(new Font("Dialog", Font.PLAIN, 14));
		
		m_buttonSave.setVisible(true);
		m_buttonRun.setVisible(true);
		
		m_buttonDelete.setFont(new Font("Dialog", Font.PLAIN, 14));
		m_buttonCancel.setFont(new Font("Dialog", Font.PLAIN, 14));
		m_buttonCancel2.setFont(new Font("Dialog", Font.PLAIN, 14));
		m_buttonDelete.setVisible(true);
		m_buttonCancel2.setVisible(true);

		pxpoints[0] = (20 + m_nControlWidth) - 35;
		pypoints[0] = 142;
		pxpoints[1] = (20 + m_nControlWidth) - 25;
		pypoints[1] = 162;
		pxpoints[2] = (20 + m_nControlWidth) - 45;
		pypoints[2] = 162;
		pxpoints[0] = (20 + m_nControlWidth) - 45;
		pypoints[0] = 165;
		pxpoints[1] = (20 + m_nControlWidth) - 25;
		pypoints[1] = 165;
		pxpoints[2] = (20 + m_nControlWidth) - 35;
		pypoints[2] = 185;

		if (m_text[CRYSTALTAB][1].getText().trim().length() == 0) {
			m_text[CRYSTALTAB][1].setText(m_csExportPath.trim());
		}
		m_buttonRun.requestFocus();
		
		Tabs.label[0][0].setVisible(true); 
		// show the second intro label when a new publish date is given
		if (m_csNewPublishDate.length() > 0) {
			Tabs.label[0][1].setVisible(true);
		}
	}

	/**
	 * Reads the report's row from express_reports for the current user
	 * and loads the workfile, dates, counts and favorites from it.
	 */
	public boolean GetReportFavoriteRow() {
		String strResult = "";

		strResult = dllcall(10, ReplaceBlanks(
				"select * from millreports..express_reports" +
           		" where report_name = '" + m_csExpressReportName.replace("'", "''") + "' and report_user = '" + m_csLogin.replace("'", "''") + "'", false));
		
		if (strResult.length() > 4
			&& strResult.compareTo("error") == 0) {
			show_message("error reading" + "GetReportFavoriteRow");
			System.out.println("error reading GetReportFavoriteRow");
			return false;
		}

		if (strResult.length() == 0) {
			return false;
		}

		GetColumn(0, strResult);
		
		m_csWorkfile = GetColumn(COL_EXPORT_TABLENAME, strResult);
		
		m_csReportRunDate = GetColumn(COL_REPORT_RUNDATE, strResult);
	
		m_csRecordsSelected = GetColumn(COL_RECORDS_SELECTED, strResult);

		m_csCategoryNumber = GetColumn(2, strResult);
		
		m_csDescription = m_csReportRows[2][0];

		m_csFavorites = GetColumn(COL_FAVORITES, strResult);

		m_csEntireFavoritesRow = strResult;
		return true;
	}

	/**
	 * Returns the tab-separated column at the given index.
	 * @param iWhichPortion int
	 * @param strResult java.lang.String
	 */
	public String GetColumn(int iWhichPortion, String strResult) {
		int nTabPointer1 = 0;
		int nTabPointer2 = 0;
		int nStartPos = 0;
		String strReturned = "";

		nTabPointer2 = strResult.indexOf("\t", nTabPointer1);

		for (int i = 0; i < iWhichPortion; i++) {
			nTabPointer1 = nTabPointer2 + 1;
			nStartPos = nTabPointer2 + 1;
			nTabPointer2 =
				strResult.indexOf("\t", nTabPointer1);
		}

		for (int j = nStartPos; j < nTabPointer2; j++) {
			strReturned =
				strReturned + strResult.charAt(j);
		}
		// trailing blanks removed from the description
		if (iWhichPortion == COL_DESCRIPTION) {
			strReturned = strReturned.trim();
		}
		return strReturned;
	}

	public boolean ReadSavedReport() {
		String strResult = "";
		String strSql = "";

		strSql =
			"select o.name " +
			"from millreports..syscolumns c, millreports..sysobjects o " +
			"where c.name = 'rsaveline' and c.id = o.id " +
			"and o.name = '" + m_csExpressReportName.replace("'", "''") + "'";
		
		strResult =
			dllcall(
				10,
				ReplaceBlanks(strSql, false));
				
		if (strResult.length() > 4
			&& strResult.compareTo("error") == 0) {
			show_message("error reading " + "millreports..syscolumns");
			System.out.println("error reading millreports..syscolumns");
			return false;
		}

		// no saved-report table for this report
		if (strResult.length() == 0) {
			return false;
		}

		strSql =
			"select rcontent, rextra " +
			"from millreports.millennium_admin." + m_csExpressReportName + " " +
			"order by rsaveline ";
		
		strResult =
			dllcall(
				11,
				strSql);
				
		if (strResult.length() > 4
			&& strResult.compareTo("error") == 0) {
			show_message("error reading " + "millreports.." + m_csExpressReportName);
			System.out.println("error reading millreports.." + m_csExpressReportName);
			return false;
		}
		return true;
	}

	@Override
	public void destroy() {
	}

	@Override
	public void start() {
		if (m_MainOne == null) {
			m_MainOne = new Thread(this);
			m_MainOne.start();
		}
	}

	@Override
	public void stop() {
		if (m_MainOne != null) {
			m_MainOne = null;
		}
	}

	@Override
	public void run() {
		try {
			tracker.waitForAll();
			tracker.isErrorAny();
		} catch (InterruptedException e) {
		} //end try
	}

	/**
	 * Selects the tab or bottom button under the mouse.
	 * @param event java.awt.Event
	 * @param x int
	 * @param y int
	 */
	@Override
	public boolean mouseDown(Event event, int x, int y) {

		int nTab = -1;
		int nButton = -1;
		int i;

		if (y < m_nTabHeight) // top of screen
			{
			i = 1;
			while (i < m_nTabs + 1 && nTab == -1) {
				if (x < i * m_nTabWidth) {
					nTab = i - 1;
				}
				i++;
			}

			m_nCurrTab = nTab;
			if (m_nCurrTab != -1 && m_nSaveClear != m_nCurrTab) {
				repaint();
				Tabs.showTabObjects(m_nCurrTab);
			}
			m_nSaveClear = m_nCurrTab;
		} else if (y > m_nControlHeight + 25) // bottom of screen
			{
			i = 1;
			while (i < 3 && nButton == -1) {
				if (x < i * 80) {
					nButton = i - 1;
				}
				i++;
			}

			m_nCurrButton = nButton;
			if (m_nCurrButton != -1 && m_nSaveButton != m_nCurrButton) {
				m_bButton = true; // flag screen as dirty
				repaint();
			}
			m_nSaveButton = m_nCurrButton;
		} else // center of screen, where labels, edit fields, etc. would be
			{
			m_nSaveButton = -1;
		}

		return true;
	}

	public String CaseIt (String strArgument) {
		String strOutput = strArgument.toLowerCase();
        for (int nx = 0; nx < strOutput.length(); nx++) {
            if (nx == 0) {
                strOutput = strOutput.substring(0, 1).toUpperCase() + strOutput.substring(1);
            } else {
                if (strOutput.charAt(nx - 1) == ' ' && Character.isLetter(strOutput.charAt(nx))) {
                    strOutput = strOutput.substring(0, nx) + strOutput.substring(nx, nx + 1).toUpperCase() + strOutput.substring(nx + 1);
                }
            }
        }
        return strOutput;
	}
}
