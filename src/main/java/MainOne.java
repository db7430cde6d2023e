/*
 * Drives a tabbed applet panel that loads one saved express report for the logged-in user. The
 * user can change its output settings, its report-format parameters and its query and totals
 * criteria, and can then save, queue or delete it. Every server exchange goes through dllcall,
 * which builds a script URL from a call number and either reads the reply into fields and return
 * strings, posts a body, or opens the URL in the browser. init loads the report rows, servers,
 * printers and favorites in a fixed order; LoadReportParameters and CallGetCrystalData then build
 * the output tab, and LookForFavorites fills each control from the saved favorites string. Mouse,
 * key and action handlers switch tabs, scroll rows and open a TabEditClass editor through
 * InitEditClass; ResetEditFlags closes it. SendReportToQueue rewrites the stored report lines
 * through the shared m_csCurrLine, and add_to_queue then posts the queue request.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.MediaTracker;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.TextArea;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class MainOne extends BackImage {
	private static final long serialVersionUID = -7418294514955306822L;
	/**
	 * Set only by the one-argument constructor; the no-argument constructor leaves it null.
	 */
	BackImage backParent;
	/**
	 * Tracks the report thumbnail and the two sort-arrow images under ids 1, 2 and 3; run waits on
	 * all of them.
	 */
	private MediaTracker tracker;
	public Image imageReportThumb;
	public Image imageUp;

	public Image imageDown;
	/**
	 * Tab indices compared with m_nCurrTab. They also index the per-tab arrays such as
	 * m_nTabCount, m_bMore, m_nPageAdjust, m_text and Tabs.cstring.
	 */
	public static final int INTRO_TAB = 0;

	public static final int OPTIONS_TAB = 1;

	public static final int QUERY_TAB = 2;

	public static final int TOTALS_TAB = 3;

	public static final int CRYSTALTAB = 4;

	/**
	 * Shares the value 1 with OPTIONS_TAB.
	 */
	public static final int ECLASS_TAB = 1;

	public static final int OPTIONSOLD_TAB = 99;

	/**
	 * Column indices passed to GetColumn when GetReportFavoriteRow reads the express_reports row;
	 * GetColumn also trims the COL_DESCRIPTION column.
	 */
	public static final int COL_EXPORT_TABLENAME = 16;

	public static final int COL_REPORT_CREATEDATE = 5;

	public static final int COL_REPORT_RUNDATE = 8;

	public static final int COL_RECORDS_SELECTED = 13;

	public static final int COL_DESCRIPTION = 23;

	public static final int COL_FAVORITES = 25;

	/**
	 * Negative edit-mode codes held in eclass.m_nEditMode. InitEditClass sizes any area of -1 or
	 * below as one of these popups, and any other value as a full-width strip.
	 */
	public static final int EDITLOOKUPTABLEFIELD = -1;

	public static final int WORKFILELIST = -2;

	public static final int DATEFIELD = -3;

	public static final int MENUOPEN = -4;

	public static final int DISPLAYINLISTOFVALUESBOX = -5;

	public static final int MOUSEOVERIMAGE = -6;

	public static final int CONFIRMDELETEDIALOGBOX = -7;

	public static final int SENTTOQUEUE = -8;
	/**
	 * Keeps the parent and sets nothing else, so init still has to run before the panel can be
	 * used.
	 */
	MainOne(BackImage parent) {
		backParent = parent;

	}

	/**
	 * Image-wait thread created by start; stop only clears this reference.
	 */
	private Thread m_MainOne = null;
	public Frame frameParent;

	/**
	 * Built in init. It holds the per-tab labels, choices, check boxes, cstring entries, hit
	 * rectangles and headings that this class positions and reads.
	 */
	AddTab Tabs;

	/**
	 * Null until InitEditClass first runs. Each opened editor replaces it with a new TabEditClass.
	 */
	TabEditClass eclass;

	public Color m_boolColorBackground = Color.lightGray;

	public Color m_ColorShadow = Color.white;

	private int m_nTop = 2;

	/**
	 * Current tab index. Mouse moves, clicks, Ctrl- or Shift-Tab and ChangeTabs all change it, and
	 * paint reads it.
	 */
	private int m_nCurrTab = 0;

	/**
	 * Tab shown on the previous pass. Comparing it with m_nCurrTab tells the mouse handlers and
	 * paint whether the tab changed.
	 */
	private int m_nSaveClear = 0;

	private int m_nLastTab = -1;

	/**
	 * Index in Tabs.rect[0] of the button under the pointer, or -1. m_nSaveButton keeps the last
	 * value so that repeated moves over the same button don't repaint.
	 */
	private int m_nCurrButton = -1;

	/**
	 * Last menu button drawn highlighted. PaintButtonsAndInstructions redraws it white before it
	 * highlights the new one.
	 */
	private int m_nEditSaveButton = -1;

	private int m_nSaveButton = 0;

	/**
	 * y position where LoadReportParameters stopped; CallGetCrystalData lays out the parameter
	 * rows from here down.
	 */
	private int m_nParamStartY = 0;

	public int m_nLastBlank = 0;

	public int m_nLastCRLF = 0;

	/**
	 * Number of pixels InitEditClass scrolled the tab up to fit an editor; ResetEditFlags scrolls
	 * back by the same amount.
	 */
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

	/**
	 * Temporary file name returned by call 7. Call 8 sends it with every line it writes, and call
	 * 6 sends it with the queue request.
	 */
	private String m_csTempName = "";

	/**
	 * Line body that call 8 posts. It must hold the row to write before each dllcall(8).
	 */
	private String m_csCurrLine = "";

	/**
	 * Report path of the chosen queue server; call 7 sends it when it asks for a temporary name.
	 */
	private String m_sReportQueue = "";
	/**
	 * Set when LookForFavorites fills a choice under the RQUE key. init lists only the printers
	 * whose queue description matches it.
	 */
	public String m_csSelectedQueue = "";

	/**
	 * Default login, replaced by the csLogin parameter; SendReportToQueue tests for this exact
	 * value.
	 */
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

	/**
	 * True while a TabEditClass editor is open. Most handlers test it to block tab changes,
	 * scrolling and other edits.
	 */
	public boolean m_bEditMode = false;

	public boolean m_bCancelEdit = false;

	public boolean m_bOverImage = false;

	public boolean m_bValueLookup = false;

	public boolean m_bOldParams = false;

	public boolean m_bChangeSecondFieldBetween = false;

	public boolean m_bBlankWorkfile = false;

	public boolean m_bBlankUNC = false;

	public boolean m_bDeleteWorkfile = false;

	/**
	 * Set after Run or Save completes. The next Ok then leaves the page, and GetLabels shows the
	 * pending text.
	 */
	public boolean m_bQueued = false;
	/**
	 * Panel colour. addObject applies it to buttons, labels and check boxes, and paint fills the
	 * tab area with it.
	 */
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

	/**
	 * Fixed when the object is built from the defaults: 75 times 6 gives 450. init later divides
	 * it by m_nTabs to get the real tab width of 90.
	 */
	public int m_nControlWidth = m_nTabWidth * m_nMaxTabs;

	/**
	 * Bottom of the tab area. The main buttons sit 10 pixels below it, and several layouts branch
	 * on it being at least 340.
	 */
	public int m_nControlHeight = 340;

	public int m_nTabs = 5;

	/**
	 * Number of positioned rows per tab. paint draws Tabs.cstring strings only below this count,
	 * and MoveObjects shifts this many rows.
	 */
	public int[] m_nTabCount = new int[10];

	public int[] m_nLabelCount = new int[10];

	public int m_nQueryCount = 0;

	public int m_nTotalsCount = 0;

	public int m_nReportRowCount = 0;
	/**
	 * Scroll offset in rows for each tab. MoveObjects keeps it between 0 and that tab's
	 * m_nTabCount minus one.
	 */
	public int[] m_nPageAdjust = new int[6];

	public int m_nInListOfCount = 0;

	public int m_nRowCount = 0;

	public int m_nSelectedRow = 0;

	/**
	 * Result of IsEventField for the field being edited: 1, 2 or 0.
	 */
	public int m_nEventField = 0;

	/**
	 * Flag character from GetSpecialFlag; the starting value is also the one GetSpecialFlag
	 * returns when no name matches.
	 */
	public String m_SpecialFlag = "\u00b6";

	public boolean[] m_bMore = new boolean[6]; // one flag per tab

	public boolean m_bMoreQueries = false;

	public boolean m_bMoreTotals = false;

	public boolean m_bError = false;

	public boolean m_bButton = false;

	public boolean m_bTab = false;

	public boolean m_bOracle = false;

	public boolean m_bLabels = false;
	/**
	 * Ten server slots, filled in reply order by call 3. Slot 0 is the default queue server and
	 * also supplies the server fields in add_to_queue.
	 */
	clsServers[] m_clsServers = new clsServers[10];

	/**
	 * Fifty printer slots, filled in reply order by call 4. Every scan ends at the first slot with
	 * an empty description.
	 */
	clsPrinters[] m_clsPrinters = new clsPrinters[50];

	/**
	 * Query criteria lines, indexed in step with the check boxes in Tabs.check[2]; m_clsTotals
	 * below pairs with Tabs.check[3] in the same way.
	 */
	clsCriteria[] m_clsCriteria = new clsCriteria[200];

	clsCriteria[] m_clsTotals = new clsCriteria[200];

	public clsCriteria m_clsCurrentEditLine = new clsCriteria(0, "");

	/**
	 * Report lines read by calls 0 and 11. Column 0 holds the whole line and column 1 the text
	 * after its first tab; m_nReportRowCount counts the rows.
	 */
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

	/**
	 * Favorites column of the express_reports row. LookForFavorites searches it for
	 * brace-separated key and value segments.
	 */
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
	/**
	 * Scratch point arrays. init fills them twice to build the two scroll-arrow triangles.
	 */
	public int[] pxpoints = new int[4];

	public int[] pypoints = new int[4];

	public Polygon pArrowUp = new Polygon(pxpoints, pypoints, 4);

	public Polygon pArrowDown = new Polygon(pxpoints, pypoints, 4);

	/**
	 * Calendar used by the date editor. LookForFavorites also uses it to turn stored date values
	 * into display text.
	 */
	public ExCalendar editcal = new ExCalendar(this);

	/**
	 * Metrics for 10-point Dialog, used to size labels and to wrap long parameter names.
	 */
	FontMetrics m_fmDefaultFontMetric =
		getFontMetrics(new Font("Dialog", Font.PLAIN, 10));

	Font m_DefaultFont = new Font("Dialog", Font.PLAIN, 10);

	public Rectangle m_rectEdit = new Rectangle();

	public Rectangle m_rectThumb = new Rectangle();

	public Rectangle m_rectUp = new Rectangle();

	public Rectangle m_rectDown = new Rectangle();

	/**
	 * Hit rectangles for each tab. init sets them all to zero width so that InListOfRectangle
	 * stops at the first unused one.
	 */
	public Rectangle[][] m_rectInList = new Rectangle[7][50];

	/**
	 * Text fields for each tab. m_text[4][0] is the report title, m_text[4][1] the output path,
	 * and m_text[1][0] the workfile name checked before a Static run.
	 */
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

	/**
	 * Parameter lines and their default lines, kept at matching indexes. SortCrystalParams always
	 * reorders both lists together.
	 */
	public List m_listCrystalParams = new List(10, false);

	public List m_listCrystalParamDefaults = new List(10, false);

	/**
	 * Number of dates chosen for a criterion, indexed by the criterion's nLine rather than by its
	 * position in the array.
	 */
	public int[] m_inlistDateCount = new int[200];

	/**
	 * Parameter names read in init. getParameterInfo lists the same four names.
	 */
	private final String PARAM_csLogin = "csLogin";

	private final String PARAM_csExpressReportName = "csExpressReportName";

	private final String PARAM_csCategory = "csCategory";

	private final String PARAM_csGroup = "csGroup";

	/**
	 * Creates the panel without a parent; init does all of the setup.
	 */
	public MainOne() {
	}

	@Override
	public String getAppletInfo() {
		return "Name: MainOne\r\n" +
		       "Author: Pat Example\r\nCreated with Microsoft Visual J++ Version 1.1";
	}

	@Override
	public String[][] getParameterInfo() {
		// Describes only the four parameters init reads through the PARAM_ constants; the other
		// parameters init reads, such as background and csImageName, are not listed.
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

	/**
	 * Walks up the container chain from c until it finds a Frame, and returns null once it passes
	 * the top. c itself must not be null.
	 */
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
	
	/**
	 * Pauses the calling thread for 100 milliseconds.
	 */
	public void sleepThread() throws InterruptedException {
		Thread.sleep(100);
	}

	/**
	 * Converts a six-digit hexadecimal "RRGGBB" string into a color.
	 */
	@Override
	public Color stringToColor(String stringColor) {
		// Starts from white. Each pair of characters is read as base 16, so "FF8000" gives 255,
		// 128 and 0.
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

	/**
	 * Reads the page parameters and queues the images, then loads the report, servers, printers,
	 * options and favorites from the server before building the tabs and buttons. Each later
	 * server call reads fields that an earlier one filled, so the order of these steps matters.
	 */
	@Override
	public void init() {
		String strArgumentName = "" ;
		
		String strArgument = "background";
		
		// When the background parameter is present it is read as a six-digit hex colour; otherwise
		// the panel is set to white.
		String strArgVal = getParameter(strArgument);

		if (strArgVal != null) {
			m_colorBackground = stringToColor(strArgVal);
		}

		if (strArgVal != null) {
			setBackground(m_colorBackground = stringToColor(strArgVal));
		} else {
			setBackground(m_colorBackground = stringToColor("FFFFFF"));
		}

		// Lower-cased vendor name; addObject picks the control font size from it.
		m_csJavaVendor = System.getProperty("java.vendor");

		m_csJavaVendor = m_csJavaVendor.toLowerCase();

		strArgumentName = "csImageName";
		if (getParameter(strArgumentName) != null) m_csImageName = getParameter(strArgumentName);

		strArgumentName = "csReportOutput";
		if (getParameter(strArgumentName) != null) m_csReportOutput = getParameter(strArgumentName);

		strArgumentName = "csCriteriaName";
		if (getParameter(strArgumentName) != null) m_csCriteriaName = getParameter(strArgumentName);

		strArgumentName = "csPublishDate";
		// Stays null when the parameter is missing; GetLabels allows for null here.
		m_csPublishDate = getParameter(strArgumentName);

		strArgumentName = "csNewDate";
		if (getParameter(strArgumentName) != null) m_csNewPublishDate = getParameter(strArgumentName);

		// Every hit rectangle starts with zero width; InListOfRectangle treats the first
		// zero-width rectangle as the end of the list.
		for (int ii = 0; ii < m_rectInList.length; ii++)
			for (int jj = 0; jj < m_rectInList[ii].length; jj++)
				m_rectInList[ii][jj] = new Rectangle(0, 0, 0, 0);

		m_csImageName =	m_csImageName.toLowerCase();
		
		// The two known image names load from the images folder. Any other name is treated as a
		// full path, and its file is loaded from the help folder.
		if (m_csImageName.indexOf("imagena.gif") > -1)
			imageReportThumb = getImage(getCodeBase(), "../images/imagena.gif");
		else
			if (m_csImageName.indexOf("imageexp.gif") > -1)
				imageReportThumb =
				getImage(getCodeBase(), "../images/imageexp.gif");
			else {
				// m_csImageName is a full path; just read the filename
				String filename = "";
				// Only the part after the last backslash is kept. A name with no backslash leaves
				// filename empty, and the help folder itself is requested.
				int nFilename = m_csImageName.lastIndexOf("\\");
				if (nFilename > -1) {
					filename = m_csImageName.substring(nFilename + 1);
				}
				imageReportThumb = getImage(getCodeBase(), "../help/" + filename);
			}
		imageUp = getImage(getCodeBase(), "../images/sorta.gif");
		imageDown = getImage(getCodeBase(), "../images/sortd.gif");

		// run blocks on this tracker until all three images have finished loading.
		tracker = new MediaTracker(this);
		tracker.addImage(imageReportThumb, 1);
		tracker.addImage(imageUp, 2);
		tracker.addImage(imageDown, 3);

		// grab the frame and cast it
		frameParent = getParentFrame( this );

		super.init();
		
		strArgumentName = PARAM_csLogin;
		String strArgVal2 = getParameter(strArgumentName);
		if (strArgVal2 != null) {
			m_csLogin = strArgVal2;
		}
		
		strArgumentName = PARAM_csExpressReportName;
		strArgVal2 = getParameter(strArgumentName);
		if (strArgVal2 != null) {
			m_csExpressReportName = strArgVal2;
		}
		
		// The report name arrives with ~ in place of spaces, and MakeBlanks puts the spaces back:
		// "my~report" becomes "my report".
		m_csExpressReportName = MakeBlanks(m_csExpressReportName);

		strArgumentName = PARAM_csCategory;
		strArgVal2 = getParameter(strArgumentName);
		if (strArgVal2 != null) {
			m_csReportCategory = strArgVal2;
		}

		// Biographical Reports
		m_csReportCategory = "Biographical~Reports";
		
		strArgumentName = PARAM_csGroup;
		strArgVal2 = getParameter(strArgumentName);
		if (strArgVal2 != null) {
			m_csReportGroup = strArgVal2;
		} else m_csReportGroup = "      ";
		
		// Uses absolute positioning, so addObject's setBounds places every control.
		setLayout(null);

		// initialize the printer and server slots
		for (int zz = 0; zz < m_clsPrinters.length; zz++) {
			// Every slot gets empty strings so that later scans can test description lengths
			// without null checks; the first empty slot marks the end of each list.
			m_clsPrinters[zz] = new clsPrinters("", "", "", "", "");
		}

		for (int zz = 0; zz < m_clsServers.length; zz++) {
			m_clsServers[zz] = new clsServers("", "", "", "", "", "", "", "");
		}

		for (int i = 0; i < m_bMore.length; i++) {
			m_bMore[i] = false;
			m_nPageAdjust[i] = 0;
		}

		// Must run before the other server calls. Once m_bOracle is set, dllcall drops the
		// "millreports.." qualifier from the statements that follow.
		if (dllcall(22, "").compareTo("Oracle") == 0) {
			m_bOracle = true;
		} else {
			m_bOracle = false;
		}

		// Fills m_csTableName and m_csOwner from the first reply row. Call 0 builds its URL from
		// these two fields, so this call has to come first. Single quotes are doubled to keep the
		// names inside the SQL literals.
		dllcall(2,
			"select report_table, report_owner from millreports..express_reports " +
        	"where report_name = '" + m_csExpressReportName.replace("'", "''") + "' and report_run_user = '" + m_csLogin.replace("'", "''") + "'");
		
		m_bNewSavedReport = true;
		
		// Reads the stored report lines into m_csReportRows. Call 1, call 9 and GetSubDirectory
		// cut the report folder out of the first row, so all of them depend on this call.
		String strPerformed = dllcall(0, "");
		// The length test and the compare together match only the exact reply "error". On that
		// reply init stops with m_bError set and builds no tabs.
		if (strPerformed.length() > 4
			&& strPerformed.compareTo("error") == 0) {
			m_bError = true;
			return;
		}

		// Call 1 asks for the report files in the folder taken from row 0. Calls 3 and 4 then fill
		// m_clsServers and m_clsPrinters, one slot per reply line.
		dllcall(1, "");

		dllcall(3, "");
		dllcall(4, "");

		m_csTarget = "main";

		// Call 10 returns all reply rows joined with CRLF. ReplaceBlanks turns the spaces into ~
		// so that the statement can go in the URL.
		m_csReportOptions = dllcall(10,
			ReplaceBlanks(
				"select * from millreports..report_options",
				false));
		m_csExportPath = dllcall(10,
			ReplaceBlanks(
				"select default_UNC from sysinfo", 
				false));
		// Keeps only the text before the first tab of the reply. A tab at index 0 is left in
		// place, because the test needs an index above 0.
		if (m_csExportPath.indexOf("\t") > 0) {
			m_csExportPath = m_csExportPath.substring(0, m_csExportPath.indexOf("\t"));
		}

		// Loads m_csFavorites and the report fields. It must run before Tabs and
		// LoadReportParameters fill controls from the favorites.
		GetReportFavoriteRow();

		Tabs = new AddTab(this);
		Tabs.SetTabHeight(m_nTabHeight);
		Tabs.init();
		
		// Adds the printers whose trimmed queue description matches the saved queue. The scan ends
		// at the first empty slot.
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
		// Builds the output tab's fixed rows and then the report-format parameter rows.
		LoadReportParameters();

		m_nCurrTab = 0; 
		
		// With the default 450-pixel control and 5 tabs this gives 90, the width mouseDown,
		// handleEvent and paint use to split the tab strip.
		m_nTabWidth = m_nControlWidth / m_nTabs;
		addObject(lHeading, 2, 2, m_nTabWidth - 7, m_nTabHeight - 4); 
		
		Tabs.showTabObjects(m_nCurrTab);

		// The centre is 225 at the default width. Save, Run, Delete and Cancel sit at x 5, 125,
		// 245 and 365, and Ok is centred at 185. Ok2 and the first Cancel reuse the Run and Delete
		// positions for the delete prompt.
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
		
		// addObject leaves every component hidden. Only the usual four buttons are shown here; Ok,
		// Ok2 and the first Cancel wait for the flows in action.
		m_buttonSave.setVisible(true);
		m_buttonRun.setVisible(true);
		
		m_buttonDelete.setFont(new Font("Dialog", Font.PLAIN, 14));
		m_buttonCancel.setFont(new Font("Dialog", Font.PLAIN, 14));
		m_buttonCancel2.setFont(new Font("Dialog", Font.PLAIN, 14));
		m_buttonDelete.setVisible(true);
		m_buttonCancel2.setVisible(true);

		// At the default width the up triangle has points (435,142), (445,162) and (425,162), and
		// the down triangle spans y 165 to 185. handleEvent tests clicks against these two
		// polygons.
		pxpoints[0] = (20 + m_nControlWidth) - 35;
		pypoints[0] = 142;
		pxpoints[1] = (20 + m_nControlWidth) - 25;
		pypoints[1] = 162;
		pxpoints[2] = (20 + m_nControlWidth) - 45;
		pypoints[2] = 162;
		pArrowUp = new Polygon(pxpoints, pypoints, 3);
		pxpoints[0] = (20 + m_nControlWidth) - 45;
		pypoints[0] = 165;
		pxpoints[1] = (20 + m_nControlWidth) - 25;
		pypoints[1] = 165;
		pxpoints[2] = (20 + m_nControlWidth) - 35;
		pypoints[2] = 185;
		pArrowDown = new Polygon(pxpoints, pypoints, 3);

		// An empty output path on the output tab is filled with the server's default UNC path read
		// above.
		if (m_text[CRYSTALTAB][1].getText().trim().length() == 0) {
			m_text[CRYSTALTAB][1].setText(m_csExportPath.trim());
		}
		m_buttonRun.requestFocus();
		
		// Shows the intro tab's instruction line; the second intro label is shown only when a new
		// publish date was passed in.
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

		// Call 10 returns the matching rows joined by CRLF. The column reads below count tabs from
		// the start of this string, so they read the first row's columns.
		strResult = dllcall(10, ReplaceBlanks(
				"select * from millreports..express_reports" +
           		" where report_name = '" + m_csExpressReportName.replace("'", "''") + "' and report_user = '" + m_csLogin.replace("'", "''") + "'", false));
		
		if (strResult.length() > 4
			&& strResult.compareTo("error") == 0) {
			show_message("error reading" + "GetReportFavoriteRow");
			System.out.println("error reading GetReportFavoriteRow");
			return false;
		}

		// If no row exists for this name and user, the fields keep their defaults and false is
		// returned.
		if (strResult.length() == 0) {
			return false;
		}

		GetColumn(0, strResult);
		
		// The workfile name, run date, record count, category number, description and favorites
		// string all come from fixed column positions of the same row.
		m_csWorkfile = GetColumn(COL_EXPORT_TABLENAME, strResult);
		
		m_csReportRunDate = GetColumn(COL_REPORT_RUNDATE, strResult);
	
		m_csRecordsSelected = GetColumn(COL_RECORDS_SELECTED, strResult);

		m_csCategoryNumber = GetColumn(2, strResult);
		
		m_csDescription = GetColumn(COL_DESCRIPTION, strResult);

		m_csFavorites = GetColumn(COL_FAVORITES, strResult);

		// The whole reply is kept as well as the separate columns.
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

		// nTabPointer2 marks the tab that ends the wanted column; each loop pass moves the start
		// past it and finds the next tab. For "a\tbb\tc\t" and index 1, the first tab is at 1, the
		// start moves to 2 and the end to 4, and "bb" is returned.
		nTabPointer2 = strResult.indexOf("\t", nTabPointer1);

		for (int i = 0; i < iWhichPortion; i++) {
			nTabPointer1 = nTabPointer2 + 1;
			nStartPos = nTabPointer2 + 1;
			nTabPointer2 =
				strResult.indexOf("\t", nTabPointer1);
		}

		// If no tab follows the column, nTabPointer2 is -1 and the copy loop doesn't run. The last
		// column is therefore returned only when a tab follows it.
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

	/**
	 * Checks that a saved-report table named after the report exists with an rsaveline column,
	 * then reads that table's lines in rsaveline order. Call 11 appends each line to
	 * m_csReportRows, padded to 480 and 200 characters.
	 */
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
			// No matching table: nothing is read and false is returned without a message.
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

	/**
	 * Starts the image-wait thread only when no reference is held, so a second start before stop
	 * does nothing.
	 */
	@Override
	public void start() {
		if (m_MainOne == null) {
			m_MainOne = new Thread(this);
			m_MainOne.start();
		}
	}

	/**
	 * Only clears the reference, so a later start creates a fresh thread. run ends on its own once
	 * the images have loaded.
	 */
	@Override
	public void stop() {
		if (m_MainOne != null) {
			m_MainOne = null;
		}
	}

	/**
	 * Blocks until every tracked image has loaded or failed, so the thread ends once the thumbnail
	 * and the arrows are ready.
	 */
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

		// In the tab strip, x is matched to the first tab whose right edge lies past it. With a
		// width of 90, x = 200 gives tab 2; x at 450 or beyond gives -1.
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
			// Only a real change of tab repaints and shows the new tab's controls.
			if (m_nCurrTab != -1 && m_nSaveClear != m_nCurrTab) {
				repaint();
				Tabs.showTabObjects(m_nCurrTab);
			}
			// m_nSaveClear takes the new value even when it is -1.
			m_nSaveClear = m_nCurrTab;
		} else if (y > m_nControlHeight + 25) // bottom of screen
			{
			// Below the buttons only two 80-pixel slots count: x below 80 gives 0, x below 160
			// gives 1, and anything else gives -1.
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
			// A click in the centre area clears the remembered button so that the next button hit
			// repaints.
			m_nSaveButton = -1;
		}

		return true;
	}

	/**
	 * Lower-cases the text, then upper-cases the first character and every letter that follows a
	 * space. "SALES by REGION" becomes "Sales By Region", and "a 1b" becomes "A 1b". An empty
	 * string is returned unchanged.
	 */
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

	{
		// Runs while the object is built, after the field initializers written above it, and sets
		// the same 10-point Dialog metrics again.
		Font objdefaultfont = new Font("Dialog",Font.PLAIN,10);
		m_fmDefaultFontMetric = this.getFontMetrics(objdefaultfont);
	}


	/**
	 * Builds the fixed rows of the output tab: format name, report title, output choice, export
	 * format, output path, printer and print-criteria box. Each row is registered in
	 * Tabs.cstring[4] under a four-letter tag and filled from the favorites. The report-format
	 * parameters are then read below these rows unless the format is "(none)".
	 */
	public boolean LoadReportParameters()
	{

		int nPIndex = 0;

		int nXIndent = 22;

		int nCStringIndex = 0;

		// crit and cbTemp are blanks. The check box's empty label is passed as search text, and
		// because every entry here has a tag, LookForFavorites searches by the tag.
		clsCriteria crit = new clsCriteria(0, "");

		Checkbox cbTemp = new Checkbox("");
		// Rows step down 30 pixels from just below the tab strip.
		int nOButtonY = (m_nTabHeight + 15);


		/* OUTPUT TAB PARAMS */
		m_nTabCount[4]++;


		// m_nTabCount[4] counts the rows on this tab; CallGetCrystalData later sets it to 8, the
		// number of fixed entries.
		Tabs.cstring[4][nCStringIndex].str = "Crystal Format Name:";
		Tabs.cstring[4][nCStringIndex].tag = "CFMT";
		Tabs.label[4][nPIndex].setText("Crystal Format Name:");
		addObject(Tabs.label[4][nPIndex], 5 + nXIndent, nOButtonY + 3, this.m_fmDefaultFontMetric.stringWidth(Tabs.label[4][nPIndex].getText()) + 5, 20);

		nPIndex++;

		// The second label shows the format name; its text is set after the favorites lookup
		// below.
		addObject(Tabs.label[4][nPIndex], 135, nOButtonY + 3, 302, 20);

		nOButtonY += 30;

		Tabs.cstring[4][nCStringIndex].obj = Tabs.label[4][nPIndex];
		nCStringIndex++;

		// The object here is a Label, which LookForFavorites doesn't fill, so this lookup only
		// sets m_csLastCrystalFormat. The next line shows that value in title case, and it also
		// decides whether parameters are read below.
		LookForFavorites(Tabs.cstring[4][0], crit, cbTemp.getLabel());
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
		nOButtonY += 2;

		// The item order matters: add_to_queue writes the letter for the selected item, and
		// LookForFavorites selects by these names.
		addObject(Tabs.choice[4][0], 80 + nXIndent, nOButtonY - 1, 100, 12);
		Tabs.choice[4][0].add("HTML");
		Tabs.choice[4][0].add("Printer");
		Tabs.choice[4][0].add("PDF");
		Tabs.choice[4][0].add("Export");

		Tabs.cstring[4][nCStringIndex].str = "Output:";
		Tabs.cstring[4][nCStringIndex].tag = "DEST";
		Tabs.cstring[4][nCStringIndex].obj = Tabs.choice[4][0];
		LookForFavorites(Tabs.cstring[4][nCStringIndex], crit, cbTemp.getLabel());

		// The output chosen from the favorites is passed to Tabs.displayOutputFields.
		String csOutput = Tabs.choice[4][0].getSelectedItem();
		Tabs.displayOutputFields(csOutput);

		nCStringIndex++;

		// The item order matters. add_to_queue sends the selected index as the export code, with
		// indexes 3 to 7 sent as codes 6 to 10, and LookForFavorites maps saved codes back to
		// indexes.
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



		// The output-path row and the printer row share this y. The action handler shows the path
		// row only for Export and the printer row only for Printer.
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


		// The print-criteria box sits on the printer row. SendReportToQueue reads it only when the
		// output is Printer.
		Tabs.check[4][0].cb.setLabel("Print Criteria");
		addObject(Tabs.check[4][0].cb, 260 + nXIndent, nOButtonY + 1, 100, 15);


		nCStringIndex++;
		Tabs.cstring[4][nCStringIndex].str = "Print Criteria";
		Tabs.cstring[4][nCStringIndex].tag = "PCRT";
		Tabs.cstring[4][nCStringIndex].obj = Tabs.check[4][0].cb;
		LookForFavorites(Tabs.cstring[4][nCStringIndex], crit, cbTemp.getLabel());



		// PARAMETER TAB PARAMS

		nOButtonY += 30;
		// Entry index 7 is skipped here; CallGetCrystalData starts its entries at 8.
		nCStringIndex++;

		// Remembers where the parameter rows begin.
		m_nParamStartY = nOButtonY;

		show_message("Reading Crystal Report...Please Wait.");
		// Parameters are fetched only when the favorites named a format; a format of "(none)"
		// leaves the tab with its fixed rows only.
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

		String csTemp = this.m_listCrystalParamDefaults.getItem(nIndex);
		// Counts tabs, so "A\tB\tC\t" gives 3 and a default with no tab gives 0.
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

			// The sort key is the run of letters, digits and spaces after any leading symbols,
			// stopping at the first tab: "{?Region}\t..." gives "Region". A line with no tab gets
			// an empty key.
			if (nNextPos > -1)
			{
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
			// The item goes before the first entry whose key is greater, so equal keys keep their
			// reading order and an empty key sorts before every non-empty one.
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
				if (csFieldName.compareTo(csFieldName2) < 0)
				{
					bSuccess = true;
				}
				else
				{
					nIndex++;
				}
			}

			// Reaching the end of the list means the item is appended.
			if (nIndex == listTempParams.getItemCount())
			{
				bSuccess = true;
			}

			if (bSuccess == true)
			{
				// Insert it.
				listTempParams.add(csTempItem, nIndex);
				// The default at the same source index is inserted at the same place, which keeps
				// the two lists aligned.
				listTempDefs.add(this.m_listCrystalParamDefaults.getItem(a), nIndex);
			}
		}

		// Now add them back into list 1.
		this.m_listCrystalParams.removeAll();
		// Both member lists are rebuilt from the sorted copies in one pass.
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
			int nXIndent = 22;
			// Numbering continues after the fixed output rows, which already use labels 0 to 5,
			// text fields 0 and 1 and choices 0 to 2.
			int nPIndex = 6;
			int nPOne = 0; // Position in the parameter name while wrapping.
			int nColumnP = 0;

			int nTextIndx = 2; // index for text objects.
			int nChoiceIndx = 3; // index for choice objects.

			String csTagPrefix = "";

			String csNumberedKey = "";
			String csNamedKey = "";
			String csParamNumber = "";

			clsCriteria crit = new clsCriteria(0, "");

			// Called to receive the parameters for the popup form
			String strParams;

			boolean bNewParam = false;
			int nWordwrap = 0; // number of lines a word will wrap...

			// Call 9 returns one CRLF-terminated line per parameter and one per default,
			// optionally followed by a "(sort)" section.
			strParams = dllcall(9,"");

			// An error reply is shown in the status bar and no parameter rows are built.
			if ((strParams.length() >= 6) && (strParams.substring(0,6).equals("Error:")))
			{
				show_message(strParams);
				return;
			}
			else
			{
				// Entries 0 to 7 of Tabs.cstring[4] belong to the fixed rows, so the parameters
				// start at 8 and the row count is reset to match.
				int nCStringIndex = 8;
				m_nTabCount[4] = nCStringIndex;


				m_nCurrParamCount = 2;
				int nInnerY = m_nParamStartY;

				// This is where to get the sorting order for the parameters on the form.
				int nSortPos = 0;
				String csSortOrder = "";

				// Everything after "(sort)" is cut off before the parameters are parsed. The sort
				// text is scanned line by line, each line only up to its first tab.
				if ((nSortPos = strParams.indexOf("(sort)")) >-1)
				{
					// Have the sort section.
					csSortOrder = strParams.substring(nSortPos+6);
					strParams = strParams.substring(0, nSortPos);

					// Now analyse the sort order.
					int nStartPos = 0;
					int nNextPos = 0;
					String csTempWord = "";

					while ((nNextPos = csSortOrder.indexOf("\r", nStartPos)) > -1)
					{
						csTempWord = "";
						while ((nStartPos < nNextPos) && (csSortOrder.charAt(nStartPos) != '\t'))
						{
							csTempWord += csSortOrder.charAt(nStartPos);
							nStartPos++;
						}

						nStartPos = nNextPos + 2;
					}
				}
				else  // So there was no sorting order. Handle it...
				{
					// Without a sort section, the sort choice gets a single placeholder item.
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
					// Each line runs up to and including its CR; the next one starts two
					// characters later, past the LF that dllcall appends.
					csTemp = strParams.substring(nStartPos, nEndPos+1);
					int nTempS = csTemp.indexOf("\r");

					// A line containing "defxxx" is the default for the parameter read before it,
					// and the text after the marker up to the CR is stored. When the CR sits at
					// index 6 the line holds nothing but the marker, and a single space is stored,
					// which keeps both lists the same length.
					if ((nDefPos = csTemp.indexOf("defxxx")) > -1)
					{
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

						// The prefix "{?parameter" is 11 characters long, so a digit at index 11
						// marks names such as "{?parameter3".
						if ((csNewTemp.toLowerCase().indexOf("{?parameter") == 0) &&
							(csNewTemp.length() > 12) &&
							(Character.isDigit(csNewTemp.charAt(11))))
						{
							this.m_bOldParams = true;
						}
						// The parameter line is stored without its CR.
						m_listCrystalParams.add(csTemp.substring(0, nTempS));
					}
					nStartPos = nEndPos + 2;
				}
				// Now we have all the params and the defaults. If it was the old kind
				// we must now sort the values.

				if (this.m_bOldParams == true)
				{
					// Only old-style parameters are sorted, and their defaults move with them.
					SortCrystalParams();
				}

				for (int nParamCtr=0; nParamCtr < m_listCrystalParams.getItemCount(); nParamCtr++)
				{
					String strParamName  = ""; // var for name of parameter
					String strFieldName  = ""; // name of database field
					int nTempStart = nStartPos;
					int nTempEnd   = nEndPos;

					String strParam = m_listCrystalParams.getItem(nParamCtr);
					nStartPos = 0;
					nEndPos   = strParam.length();

					// Leading symbols such as "{?" are skipped before the name is read.
					while ((nStartPos < nEndPos) && !Character.isLetterOrDigit(strParam.charAt(nStartPos)))
					{
						nStartPos++;
					}

					// This name is taken whole, because its underscores would stop the
					// letter-and-digit scan below.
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


					// A second tab means the line carries display text. The scanned name becomes
					// the field name and the trimmed text after the second tab becomes the label:
					// "{?Region}\tString\tSales Region" gives field "Region" and label "Sales
					// Region".
					nStartPos = (strParam.indexOf("\t", (strParam.indexOf("\t")+1)));

					if (nStartPos > -1)
					{
						strFieldName = strParamName;
						strParamName = (strParam.substring(nStartPos + 1)).trim();
					}

					// Reserved names are tested on the field name, which stays empty when the line
					// has no second tab.
					if (!CheckReservedParams(strFieldName))
					{
						nPOne  = nTempStart;
						nEndPos   = nTempEnd;
						nStartPos = (nEndPos + 2);

						m_nTabCount[4]++;

						// Builds a seven-character prefix: "05", the entry index zero-padded to
						// three digits, then "00". Index 8 gives "0500800" and index 12 gives
						// "0501200".
						Tabs.cstring[4][nCStringIndex].prefix = "05";
						if (nCStringIndex < 100)
						{
							Tabs.cstring[4][nCStringIndex].prefix += "0";
						}
						if (nCStringIndex < 10)
						{
							Tabs.cstring[4][nCStringIndex].prefix += "0";
						}
						Tabs.cstring[4][nCStringIndex].prefix += nCStringIndex + "00";
						Tabs.cstring[4][nCStringIndex].str = strParamName;


						Tabs.label[4][nPIndex].setText(strParamName);
						addObject(Tabs.label[4][nPIndex], 5 + nXIndent, nInnerY + 3, this.m_fmDefaultFontMetric.stringWidth(Tabs.label[4][nPIndex].getText()) + 5, 17);

						nColumnP = nPIndex;

						// A default holding more than one tab-terminated value becomes a drop-down
						// of those values; one value, or none, gives a text field. Separate
						// counters pick the next free choice and the next free text field.
						if(m_listCrystalParamDefaults.getItem(nParamCtr).trim().length()>0)
						{
							int counter = CountDefaultParams(nParamCtr);

							if(counter>1)
							{
								addObject(Tabs.choice[4][nChoiceIndx], m_nControlWidth - 150 - nXIndent, nInnerY, 145, 20);
								Tabs.cstring[4][nCStringIndex].obj = Tabs.choice[4][nChoiceIndx];

								String csDefs = m_listCrystalParamDefaults.getItem(nParamCtr);
								int nTempIndex = 0;
								int nPos = 0;

								// Each value ends with a tab, so text after the last tab is not
								// added.
								while ((nTempIndex = csDefs.indexOf("\t",nPos)) > -1)
								{
									Tabs.choice[4][nChoiceIndx].add(csDefs.substring(nPos, nTempIndex));
									nPos = nTempIndex + 1;
								}
							}
							else
							{
								addObject(m_text[4][nTextIndx], m_nControlWidth - 150 - nXIndent, nInnerY, 145, 20);
								Tabs.cstring[4][nCStringIndex].obj = m_text[4][nTextIndx];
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
							Tabs.cstring[4][nCStringIndex].obj = m_text[4][nTextIndx];
							nTextIndx++;
						}

						nWordwrap = 0;

						// Wrap long parameter names over several labels.
						if (this.m_fmDefaultFontMetric.stringWidth(strParamName) > (m_nControlWidth - 185 - nXIndent))
						{
							// Long names wrap when they are wider than the control width less 207
							// pixels, which is 243 for the default 450.
							Tabs.label[4][nPIndex].setText("");
							nPOne = 0;
							nTempStart = 0;
							while (nPOne < strParamName.length())
							{
								String csTempItem = "";
								nTempEnd   = 0;
								nWordwrap++;
								nTempStart = nPOne;

								// Characters are added until the line reaches the width limit, and
								// the last space seen is remembered for the break.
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
										nPOne = nTempEnd;
									}
									else
									{
										nTempEnd = nPOne;
									}

									Tabs.label[4][nPIndex].setText(strParamName.substring(nTempStart, nTempEnd));
									// The first wrapped line reuses the label placed above and
									// only narrows it; later lines take the following labels.
									if (nPIndex != nColumnP)
									{
										addObject(Tabs.label[4][nPIndex], 5 + nXIndent, nInnerY, this.m_fmDefaultFontMetric.stringWidth(Tabs.label[4][nPIndex].getText()) + 5, 15);
									}
									else
									{
										// Special case for nColumnP & one line. Reset the width on an existing control.
										Rectangle arect = Tabs.label[4][nPIndex].getBounds();
										Tabs.label[4][nPIndex].setBounds(arect.x, arect.y, this.m_fmDefaultFontMetric.stringWidth(Tabs.label[4][nPIndex].getText()) + 5, arect.height);
									}

									// Skip the spaces before the next line.
									while ((nPOne < strParamName.length()) && (strParamName.charAt(nPOne) == ' '))
									{
										nPOne++;
									}

									nPIndex++;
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
							(strFieldName.substring(9).matches("\\d+")))
						{
							// The key becomes the tail of the prefix: with prefix "0500800" and
							// field "parameter12" the full prefix reads "0500800PA12".
							bNewParam = true;
							csNamedKey = "";
							csNumberedKey = "PA";
							// Leading zeros are removed by the integer parse, and one-digit
							// numbers are padded: "parameter007" gives "PA07".
							csParamNumber = Integer.toString(Integer.parseInt(strFieldName.substring(9)));
							if (csParamNumber.length() == 1)
							{
								csNumberedKey += "0";
							}
							csNumberedKey += csParamNumber;
							checkbox1.setLabel(csNumberedKey);

							Tabs.cstring[4][nCStringIndex].prefix += csNumberedKey;
						}
						else
						{
							bNewParam = false;
							// Other parameters are keyed by field name, so field "Region" at index
							// 8 gives the prefix "050080000PB{Region".
							csNamedKey   = "00PB{" + strFieldName;
							checkbox1.setLabel(csNamedKey);

							Tabs.cstring[4][nCStringIndex].prefix += csNamedKey;
						}

						// For a PA key, LookForFavorites also appends "{" and the stored label to
						// the prefix; the code below reads that back.
						LookForFavorites(Tabs.cstring[4][nCStringIndex], crit, checkbox1.getLabel());

						// The text field placed for this parameter; a parameter with a choice has none.
						TextField textParam = (Tabs.cstring[4][nCStringIndex].obj instanceof TextField) ? (TextField) Tabs.cstring[4][nCStringIndex].obj : new TextField();

						// Fill in the default for the parameter if no saved criteria was read.
						if (!(Tabs.cstring[4][nCStringIndex].obj instanceof Choice))
						{
							// The Crystal default is used only when LookForFavorites left the text
							// field empty.
							if (Tabs.cstring[4][nCStringIndex].obj instanceof TextField)
							{
								if (textParam.getText().length() == 0)
								{
									if (m_listCrystalParamDefaults.getItem(nParamCtr).length() > 0)
									{
										textParam.setText(m_listCrystalParamDefaults.getItem(nParamCtr).trim());
									}
								}
							}
						}



						// Only a parameterN field takes this path.
						if (bNewParam == true)
						{

							int nTempPos = 0;
							csTagPrefix  = "Parameter # : ";

							// A saved value of the form "Label{value" is split: the text before
							// the brace becomes the label and the text after it stays as the
							// value.
							if ((nTempPos = textParam.getText().indexOf("{")) > -1)
							{
								Tabs.cstring[4][nCStringIndex].tag = csTagPrefix + strFieldName.substring(9);
								Tabs.label[4][nPIndex].setText(textParam.getText().substring(0, nTempPos));
								Tabs.cstring[4][nCStringIndex].str = Tabs.label[4][nPIndex].getText();

								Rectangle arect = Tabs.label[4][nPIndex].getBounds();
								Tabs.label[4][nPIndex].setBounds(arect.x, arect.y, m_fmDefaultFontMetric.stringWidth(Tabs.label[4][nPIndex].getText()) + 5, arect.height);

								textParam.setText(textParam.getText().substring(nTempPos+1));
							}
							else
							{
								// Otherwise the label comes from the text after the brace in the
								// prefix, which LookForFavorites appended.
								if ((nTempPos = Tabs.cstring[4][nCStringIndex].prefix.indexOf("{")) > -1)
								{
									Tabs.cstring[4][nCStringIndex].tag = csTagPrefix + csParamNumber;
									Tabs.label[4][nPIndex].setText(Tabs.cstring[4][nCStringIndex].prefix.substring(nTempPos+1));
									Tabs.cstring[4][nCStringIndex].str = strFieldName;

									Rectangle arect = Tabs.label[4][nPIndex].getBounds();
									Tabs.label[4][nPIndex].setBounds(arect.x, arect.y, m_fmDefaultFontMetric.stringWidth(Tabs.label[4][nPIndex].getText()) + 5, arect.height);

								}
							}

						}

						nPIndex++;



						// Wrapped names have already moved down per line, so they add only 5
						// pixels; single-line rows take 30.
						if (nWordwrap>0)
						{
							nInnerY+=5;
						}
						else
						{
							nInnerY+=30;
						}

						// Rows that pass the bottom edge turn on the scroll arrows for this tab.
						if (nInnerY > m_nControlHeight)
						{
							m_bMore[4] = true;
						}
						nCStringIndex++;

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
			// The name is lower-cased first, so "ReportTitle" also counts as reserved.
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
		 * These mouse events are consumed without any action.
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

		/**
		 * In edit mode, focus arriving on the Run button is handed on through
		 * eclass.transferFocus. Every other focus event is consumed unchanged.
		 */
		@Override
		public boolean gotFocus(Event evt, Object obj)
		{
			if (m_bEditMode)
			{

				if ((evt.arg instanceof Button) == true)
				{
					// Move the focus off the Run button at edit time.
					if (((Button)obj).getLabel().compareTo("Run") == 0)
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
			// Removes the first num_days day buttons of the calendar from this panel.
			int i=0;
			for (i=0; i<editcal.num_days; i++)
			{
				remove(editcal.alldays[i]);
			}
		}
		/**
		 * Removes the calendar's navigation buttons, month label and weekday headings from this
		 * panel, then its day buttons.
		 */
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
		 * Adds a component to the panel at a fixed position and leaves it hidden until some later
		 * code calls setVisible on it.
		 */
		@Override
		public void addObject(Component componentName, int x, int y, int w, int h)
		{
			add(componentName);
			componentName.setBounds(x, y, w, h);

			// Buttons, labels and check boxes take the panel colour; input controls get a white
			// background.
			if ((componentName instanceof Button) || (componentName instanceof Label) || (componentName instanceof Checkbox))
			{
				componentName.setBackground(m_colorBackground);
			}
			else
			{
				componentName.setBackground(Color.white);
			}
			// The vendor name read in init decides the size: 10 points when it contains one of the
			// three names tested here, 12 points otherwise.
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

		/**
		 * Shows the text in the browser status bar through the applet context.
		 */
		public void show_message(String strMessage)
		{
			this.getAppletContext().showStatus(strMessage);
		}

	/**
	 * Finds the first parameter line that contains cs and returns its name: the letters, digits
	 * and spaces after any leading symbols, up to the first tab. An empty cs, no match, or a match
	 * without a tab all give an empty string.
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

	/**
	 * Rewrites the report's stored lines with the current settings and posts each one to the
	 * temporary file named by get_report_tempname, then queues the run through add_to_queue. Rows
	 * 0 to 7 carry the title, workfile and print flags or old-style parameters, rows 8 to 11 the
	 * format parameters, and rows from 12 on the criteria and totals. Every write is a dllcall(8)
	 * that posts m_csCurrLine, so that field is set before each call. A failed write returns false
	 * at once.
	 */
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
			// nP walks Tabs.cstring[4] from entry 2. GetCrystalParamName returns a name only when
			// some parameter line contains that entry's text.
			csBuff = GetCrystalParamName(Tabs.cstring[4][nP].str);

			// For old-style parameters, rows 3 to 7 each take four name/value pairs of 50 plus 50
			// characters. countof is 6 for row 3 and 10 for row 4, so row 3 writes entries 2 to 5
			// at offsets 0, 100, 200 and 300, and row 4 writes entries 6 to 9.
			if (m_bOldParams && nQ > 2 && csBuff.length() > 0)
			{
				countof = (nQ - 3) * 4 + 6;
				nCrystal = 0;
				m_csCurrLine = m_csReportRows[nQ][0];
				while (true)
				{
					csPaddedName = pad_string(csBuff, 50);
					// A text field gives its text. A choice gives its selected item, or its first
					// item when nothing is selected.
					if (Tabs.cstring[4][nP].obj instanceof TextField)
						csPaddedValue = ((TextField) Tabs.cstring[4][nP].obj).getText();
					else if (Tabs.cstring[4][nP].obj instanceof Choice)
					{
						if (((Choice) Tabs.cstring[4][nP].obj).getSelectedIndex() > -1)
							csPaddedValue = ((Choice) Tabs.cstring[4][nP].obj).getSelectedItem();
						else if (((Choice) Tabs.cstring[4][nP].obj).getItemCount() > 0)
							csPaddedValue = ((Choice) Tabs.cstring[4][nP].obj).getItem(0);
					}
					csPaddedValue = pad_string(csPaddedValue, 50);

					// The pair replaces the 100 characters at nCrystal, and the rest of the stored
					// line is kept.
					if (nCrystal > 0)
						m_csCurrLine = m_csCurrLine.substring(0, nCrystal) + csPaddedName + csPaddedValue +
								m_csCurrLine.substring(nCrystal + 50 * 2);
					else
						m_csCurrLine = csPaddedName + csPaddedValue + m_csCurrLine.substring(nCrystal + 50 * 2);

					nP++;
					nCrystal += 100;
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

				// The title replaces the 60 characters from offset 181 (917 - 736), and the line
				// resumes at 241 (917 - 676). Since 181 + 60 = 241, the line keeps its length.
				if (nQ == 0 && m_text[4][0].getText().length() > 0)
					m_csCurrLine = m_csCurrLine.substring(0, 917 - 736) + pad_string(m_text[4][0].getText().trim(), 60) +
							m_csCurrLine.substring(917 - 676);

				if (nQ == 1)
				{
					// At offset 121, row 1 gets the login and, for a Static run with a named
					// workfile, the workfile and "Y"; otherwise it gets a blank and "N". The
					// pieces fill 121 + 30 + 30 + 1 = 182, which is where the old line resumes.
					if (m_csWorkfile.length() > 0 && m_csWorkfile.compareTo("<dynamic>") != 0)
					{
						if (Tabs.choice[1][1].getSelectedItem().compareTo("Static") == 0)
						{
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

					// With Printer output and the Print Criteria box ticked, the character at 205
					// becomes "Y".
					if (Tabs.choice[4][0].getSelectedItem().compareTo("Printer") == 0)
						if (Tabs.check[4][0].cb.getState())
							m_csCurrLine = m_csCurrLine.substring(0, 205) + "Y" +
									m_csCurrLine.substring(206);
				}
				m_csCurrLine = ReplaceBlanks(m_csCurrLine, false);
				ReplaceBlanks(m_csReportRows[nQ][1], false);
			}
			// Posts m_csCurrLine; an "error" reply stops the run.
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
			// Each entry whose text appears in a parameter line adds "{name}{value}", where name
			// is the text between "{?" and the first "}", for example "{Region}{East}".
			for (nP = 2; nP < m_nTabCount[4]; nP++)
			{
				csBuff = Tabs.cstring[4][nP].str;
				bqq = false;
				for (nT = 0; !bqq && nT < m_listCrystalParams.getItemCount(); nT++)
				{
					if (m_listCrystalParams.getItem(nT).indexOf(csBuff) > -1)
					{
						csBuff = m_listCrystalParams.getItem(nT);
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
						bqq = true;
					}
				}
			}
			if (csParms.length() > 0)
			{
				// Rows 8 to 11 each begin with "{crystal}" and take whole pairs until adding the
				// next pair would reach 1250 characters. The full row is then padded to 1250 and
				// the next row starts. Pairs that don't fit by row 11 are not written.
				nQ = 8;
				nCrystal = 0;
				nPos = csParms.indexOf("}{", nCrystal); // look for opening bracket
				nPos2 = csParms.indexOf("}", nPos + 2); // look for closing bracket on that pair
				m_csReportRows[nQ][0] = "{crystal}"; // insert a token for crystal

				// parition paramaters when greater than max line size
				while (nPos > -1 && nPos2 > -1 && nQ < 12)
				{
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

		// Rows 8 to 11 are always written, padded to 1250 characters, whether or not they hold
		// parameters.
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

		// From row 12 on, the lines hold criteria and totals. nQline and nTabGrp move to the next
		// criterion or total each time nQ reaches its nLine, so both arrays have to be in nLine
		// order.
		for (nQ = 12; nQ < m_nReportRowCount; nQ++)
		{
			m_csCurrLine = m_csReportRows[nQ][0];
			bwrite = true;
			bHelp = false;
			if (nQline < m_nQueryCount)
			{
				// A line with '*' at index 357 is skipped when the current criterion's box is
				// unticked, or when it is a date list with no dates chosen.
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
						// A choice criterion writes a two-character code at offsets 213 and 214
						// (919 - 706): one code for "Checked", one for "Not checked" and a third
						// for anything else.
						if (m_clsCriteria[nQline].lines[0].obj instanceof Choice)
						{
							csBuff = ((Choice) m_clsCriteria[nQline].lines[0].obj).getSelectedItem();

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
							// Writes one row per chosen date: the first 245 characters of the
							// line, the date code padded to 50, then the line from 295 on. bHelp
							// keeps the row from being written again at the end.
							csBuff = m_csCurrLine;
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
							bHelp = true;
						}
						else if ((m_clsCriteria[nQline].nType == 7) || (m_clsCriteria[nQline].nType == 8) || (m_clsCriteria[nQline].nType == 14))
						{
							// Types 7, 8 and 14 without dates write one row per comma-separated
							// item: "A,B" writes a row for "A" with codes[0] and a row for "B"
							// with codes[1]. Empty text writes no row.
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
								blookups = false;
								// For lookup tables with a longer code, the value field shrinks by
								// the extra width so that value and code still fill 56 characters:
								// a code length of 8 gives 48 plus 8.
								if (m_clsCriteria[nQline].tablelookupname.str.length() > 0 &&
										BaseFunction.NonStandardLUCodeLength(m_clsCriteria[nQline].tablelookupname.str.trim()))
								{
									blookups = true;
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

									// The line resumes at 301, after the 50-character value and
									// the 6-character code that start at 245.
									csLine += csBuff2 + m_csCurrLine.substring(903 - 602);
								}
								else
									csLine += m_csCurrLine.substring(897 - 602);

								// write out one line per item in the multiselect list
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
								// The loop ends once the position passes the end of the text;
								// otherwise the next comma-bounded item is located.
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
							// A date criterion writes its stored code rather than the displayed
							// text.
							nIdx2 = 0;

							if (m_clsCriteria[nQline].bDate)
								csBuff = m_clsCriteria[nQline].codes[0];
							else
								csBuff = ((TextField) m_clsCriteria[nQline].lines[0].obj).getText().trim();

							// Setup for non standard lookupcode
							blookups = false;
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

							m_csCurrLine = csBuff2;

							// Range types 9, 10 and 23 also write the second value, padded to 50,
							// at offsets 301 to 350; for a date range, codes[1] is used when it is
							// set.
							if (m_clsCriteria[nQline].nType == 9 || m_clsCriteria[nQline].nType == 10 || (m_clsCriteria[nQline].nType == 23))
							{
								csBuff = ((TextField) m_clsCriteria[nQline].lines[1].obj).getText().trim();

								if (m_clsCriteria[nQline].bDate && m_clsCriteria[nQline].codes[1] != null)
									csBuff = m_clsCriteria[nQline].codes[1];

								for (nIdx3 = csBuff.length(); nIdx3 < 50; nIdx3++)
									csBuff += " "; // pad string: 50 length

								csBuff2 = m_csCurrLine.substring(0, 903 - 602);
								csBuff2 += csBuff;
								csBuff2 += m_csCurrLine.substring(953 - 602);
							}
						}
						m_csCurrLine = csBuff2;
					}
					// Advances to the next criterion once its line has been handled.
					nQline++;
				}
			}
			// Totals lines use the same layout as criteria, except that their lookup code is
			// always 6 characters.
			if (nTabGrp < m_nTotalsCount)
			{
				if (m_csCurrLine.length() > 357 && m_csCurrLine.charAt(357) == '*')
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
							if (csBuff.compareTo("Checked") == 0)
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

							m_csCurrLine = csBuff2;

							if (m_clsTotals[nTabGrp].nType == 9 || m_clsTotals[nTabGrp].nType == 10 || (m_clsTotals[nTabGrp].nType == 23))
							{
								csBuff = ((TextField) m_clsTotals[nTabGrp].lines[1].obj).getText().trim();
								if (m_clsTotals[nTabGrp].bDate && m_clsTotals[nTabGrp].codes[1] != null)
									csBuff = m_clsTotals[nTabGrp].codes[1];

								for (nIdx3 = csBuff.length(); nIdx3 < 50; nIdx3++)
									csBuff += " "; // pad string: 50 length

								csBuff2 = m_csCurrLine.substring(0, 903 - 602);
								csBuff2 += csBuff;
								csBuff2 += m_csCurrLine.substring(953 - 602);

							}
						}
						m_csCurrLine = csBuff2;
					}
					// Advances to the next total once its line has been handled.
					nTabGrp++;
				}
			}

			// Write out the row unless it was skipped or already written.
			if (bwrite && !bHelp)
			{
				// Rows not skipped and not already written inside the branches above are posted
				// here.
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

	private boolean get_report_tempname()
	{
		int i = 0;
		String cstemp = "",
					cstemp2 = "";
		// Builds a name from m_csCriteriaName, takes the queue's report path from the RQUE
		// favorite, and asks the server for a temporary file name in that path.
		show_message("Getting the temporary report file name.");
			
		// Spaces become underscores and every c or C becomes z. After that only ASCII letters,
		// digits and non-leading underscores are kept, so "My calc 1" gives "My_zalz_1".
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

		// A throwaway text field lets LookForFavorites hand back the saved queue name.
		clsstring.str = "RQUE";
		clsstring.tag = "RQUE";
		clsstring.obj = text;
		LookForFavorites(clsstring,clscriteria,""); // RQUE
		// With no saved queue the first server's path is used; otherwise the path of the server
		// whose trimmed description matches. The loop exits by pushing i past the end.
		if (text.getText().length() == 0)
			m_sReportQueue = m_clsServers[0].report_path;
		else
			for (i=0; i<(m_clsServers.length); i++)
				if (text.getText().compareTo(m_clsServers[i].server_desc.trim()) == 0)
				{
					m_sReportQueue = m_clsServers[i].report_path;
					i = m_clsServers.length;
				}

		// Call 7 sends m_sReportQueue, so the queue path has to be chosen first.
		m_csTempName = dllcall(7,cstemp);
		if (m_csTempName == "error")
		{
			show_message("The unique report file could not be generated."+m_csTempName);
			return false;
		}
		show_message("The unique report file name has been generated."+m_csTempName);

		return true;
	}

	/**
	 * Sends one numbered request to the server scripts and returns its reply. The call number
	 * picks the URL, built from the code base and fields such as m_csLogin. Calls 6, 8 and 15 post
	 * a body and return only "" or "error"; calls 13, 16 and 20 open the URL in the browser; the
	 * rest read the reply line by line into fields or into the returned string. Any failure
	 * returns "error", which the callers test for.
	 */
	public String dllcall(int nWhichCall, String csStatement)
	{
		String csCodeBase = getCodeBase().toString(),
				csURL = "",
				csReturn = "", 
				cstemp3 = "",
				cstemp4 = "";
		
		int i=0,n=0,z=0;
		URL url;
		URLConnection con = null;

		if (m_bOracle == true)		// strip off the 'millreports..'
		{
			// Only the first "millreports.." is removed, and only when it doesn't start the
			// statement.
			i = csStatement.indexOf("millreports..");
			if (i > 0)
				csStatement = csStatement.substring(0,i) + csStatement.substring(i+13);
		}

		n = 0;
		// Counts the reply lines for this call; TestIt reads it afterwards.
		m_nRowCount = 0;
		switch (nWhichCall)
		{
			case 0:
				csURL = csCodeBase + "../../scripts/mill/vrisapi.dll?ReadRpt?User="+m_csLogin+"&Rpt_Table="+m_csTableName+"&Owner="+m_csOwner+"&Prompt=Y";
				break;

			case 1:
				// Cuts the report folder from characters 34 to 107 of the first report row, so
				// call 0 must already have filled that row.
				csURL = csCodeBase + "../../scripts/mill/vrisapi.dll?GetReportFiles?Path=" + m_csReportRows[0][0].substring(34,108).trim() + "\\*.RPT";
				break;

			case 2:				// get the table name and owner
				// Spaces become ~ before the statement goes into the URL.
				csStatement = ReplaceBlanks(csStatement, false);
				csURL = csCodeBase + "../../scripts/mill/millsys.dll?CallExecuteStatementTab?User="+m_csLogin+"&Mode=0&ParamString="+ csStatement;
				break;

			case 3:
				csURL = csCodeBase + "../../scripts/mill/vrisapi.dll?GetServers";
				break;

			case 4:
				csURL = csCodeBase + "../../scripts/mill/vrisapi.dll?GetPrinters";
				break;

			case 5:
				csURL = csCodeBase + "../../scripts/mill/vrisapi.dll?GetReportOptions?Username=" + m_csLogin;
				break;

			case 6:
				csURL = csCodeBase + "../../scripts/mill/vrisapi.dll?AddToQueue";
				break;

			case 7:
				csURL = csCodeBase + "../../scripts/mill/vrisapi.dll?GetTempName?ReportName="+csStatement+"&Pathname="+m_sReportQueue;
				break;

			case 8:
				csURL = csCodeBase + "../../scripts/mill/vrisapi.dll?WriteTempFile";
				break;

			case 9:
				z=0;
				// Takes the folder from the first report row, with spaces as ~; the category
				// number comes from GetSubDirectory.
				cstemp4 = m_csReportRows[0][0].substring(34,109).trim().replace(' ','~');
				csURL = csCodeBase + "../../scripts/mill/millsys.dll?GetCrystalData?Login="+m_csLogin+"&Report="+ReplaceBlanks(m_csLastCrystalFormat,true)+"&Category="+GetSubDirectory()+"&Type=2&Path="+cstemp4;
				break;

			case 10:
				csURL = csCodeBase + "../../scripts/mill/millsys.dll?CallExecuteStatementTab?User="+m_csLogin+"&Mode=0&ParamString="+ csStatement;
				break;

			case 11:
				csURL = csCodeBase + "../../scripts/mill/millsys.dll?CallExecuteStatementTab?User="+m_csLogin+"&Mode=0&ParamString="+ csStatement;
				break;

			case 12:
				csURL = csCodeBase + "../../scripts/mill/vrisapi.dll?AddNewReport?UserName="+m_csLogin+"&Table="+m_csTableName+"&Category="+m_csReportCategory+"&ReportName="+m_csSavedReportName+"&Group="+m_csReportGroup+"&Desc="+m_csReportRows[2][0].trim();
				csURL = ReplaceBlanks(csURL, true);
				break;

			case 13:
				csURL = csCodeBase + "../../scripts/mill/windata.dll?ReadGenericHtml?UserID=" + m_csLogin + "&Tablename=" + m_csWorkfile;
				break;

			case 14:
				csURL = csCodeBase + "../../scripts/mill/vrisapi.dll?GetTable?User="+m_csLogin+"&Lookup="+m_csLookupTable.trim()+"&CodeSort=N";
				break;

			case 15:
				csURL = csCodeBase + "../../scripts/mill/millsys.dll?CallExecuteStatementTab";
				break;

			case 16:
				csURL = csCodeBase + "../../scripts/mill/millmoon.dll?Moon?User="+m_csLogin+"&World=BIOXRUN&Group=ALL";
				break;

			case 17:
				csURL = csCodeBase + "../../scripts/mill/millevt.dll?GetLookupNumber?Login="+m_csLogin+"&FieldName="+m_csFieldName;
				break;

			case 18:
				csURL = csCodeBase + "../../scripts/mill/windata.dll?WinLookup?User="+m_csLogin+"&TableNum="+m_csTableNumber+"&Access=&Mode=57&TableValue=";
				break;

			case 19:		// get an expanded list for a popup box
				// Percent signs in the search text are sent as "}".
				m_csLookupSearch = m_csLookupSearch.replace('%','}');
				cstemp3 = csCodeBase + "../../scripts/mill/millsys.dll?";
				cstemp4 = cstemp3 + "GetTLookup?gtlLogin="+m_csLogin;
				cstemp4 = cstemp4 + "&gtlTable="+m_csValueLookupTable+"&gtlSearch="+URLEncoder.encode( m_csLookupSearch.trim());
				cstemp4 = cstemp4 + "&gtlArg="+m_csLookupArg;

				// Add the choices 1 & 2; a page's TestIt comes with no editor open
				i = eclass == null ? -1 : eclass.m_choice1.getSelectedIndex();
				if (i > 0)
					cstemp4 = cstemp4 + "&gtlArg2="+URLEncoder.encode(eclass.m_choice2.getItem(i));
				else
					cstemp4 = cstemp4 + "&gtlArg2=";

				if (m_csLookupTable.compareTo("97") == 0)								// Attributes?
				{
					i=0;
					cstemp4 = cstemp4 + "&gtlArg3=";
					// Table 97 sends category 3 when the link file is empty, equals "attribute",
					// or starts with a space; otherwise it sends the link file itself.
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
				// Keeps the last two parts of the output path: "a\b\c.htm" gives
				// "../reports/b\c.htm". With fewer than two backslashes the URL stays empty, and
				// the URL parse below fails and returns "error".
				z = m_csReportOutput.lastIndexOf("\\");
				if (z > -1)
					z = m_csReportOutput.lastIndexOf("\\",z-1);
				if (z > -1)
					csURL = csCodeBase + "../reports/" + m_csReportOutput.substring(z+1);
				break;

			case 21:					// populate the lists for choices 1 and 2
				cstemp3 = csCodeBase + "../../scripts/mill/millsys.dll?";
				csURL = cstemp3 + "GenFun?" + "gfLogin=" +m_csLogin + "&gfArg1=" + "&gfArg2=" + "&gfMode=10";
				break;

			case 22:			// look up the server DB type; oracle or sql
				csURL = csCodeBase + "../../scripts/mill/millsys.dll?GetServerDBType";
				break;

			case 23:		// delete a report from the DB
				csURL = csCodeBase + "../../scripts/mill/millmoon.dll?DelReport?User="+m_csLogin+"&Owner="+m_csLogin+"&Report="+ReplaceBlanks(m_csExpressReportName,false)+"&World="+Convert_Category(m_csCategoryNumber)+"VIEW&DispCat=ALL&Group="+m_csReportGroup+"&Win=J";
				break;
		}

		// Try to connect and return the values from procedure call
		// these functions use csURL so set it to the URL call information
		m_stringURL = csURL;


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
		// Call 6 posts the first 424 characters of m_csArgString as Options and the rest as
		// Driver; call 8 posts the temp name and m_csCurrLine; call 15 posts the statement.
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

				// Only a line longer than six characters that starts with "Error:" fails the call;
				// the rest of the reply is read and dropped.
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
			// These calls return no data. Call 20 opens in a window target named "blank"; the
			// others replace the current page.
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
					// A reply line is an error when it starts with '*' (except for calls 17, 19
					// and 23) or begins with "Error". A call-10 statement containing "drop table"
					// ignores both checks.
					if ((s.length() > 0 && s.charAt(0) == '*' &&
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
						// Each line is stored whole, and the text after its first tab is stored
						// beside it. Call 11 pads both parts to fixed widths.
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
							// Only the first reply row sets the table name and owner. n is
							// incremented twice per line here, once in this test and once below.
							if (n++ == 0)
							{
								m_csTableName = GetColumn(0,s);
								m_csOwner = GetColumn(1,s);
							}
							break;

						case 3:
							// Server lines are fixed-width: 30 for the description, 30 for the
							// server, 128 for the path, three 30-character names and a
							// one-character preview flag, 279 characters in all. A shorter line
							// throws, and the outer catch returns "error".
							m_clsServers[n].server_desc = s.substring(0,30);
							m_clsServers[n].report_server = s.substring(30,60);
							m_clsServers[n].report_path = s.substring(60,188);
							m_clsServers[n].report_workdb = s.substring(188,218);
							m_clsServers[n].report_database = s.substring(218,248);
							m_clsServers[n].report_millreports = s.substring(248,278);
							m_clsServers[n].report_preview = s.substring(278,279);
							break;
							
						case 4:
							// Printer lines are fixed-width: 30 queue, 30 description, 90 name,
							// 256 driver and 256 path, 662 characters in all.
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
							// The decrement cancels the increment below, so m_nRowCount counts
							// only the non-empty lines that don't start with '*'.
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
							// The six characters after the option value marker go to choice 2. The
							// text after the first '>' goes to choice 1, but the first such line
							// adds "(All Attribute Groups)" in its place.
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
								cstemp3 = cstemp3.trim();
								if (eclass.m_choice1.getItemCount() == 0)
									eclass.m_choice1.add("(All Attribute Groups)");
								else
									eclass.m_choice1.add(cstemp3);
							}
							break;
					}				// end switch
					csReturn.trim();

					// These calls join their lines with CRLF; LoadValueBasedList and
					// CallGetCrystalData split on that.
					if (nWhichCall == 1 || nWhichCall == 9 || nWhichCall == 10 || nWhichCall == 14 ||
						nWhichCall == 18 || (nWhichCall == 19 && csStatement.compareTo("loadlist") == 0))
						csReturn = csReturn + "\r\n";
					n = n + 1;
					m_nRowCount++;
				}
			} while (s != null);
		}catch(Exception ex)
		{
			// Any other exception while parsing, such as a fixed-width line that is too short,
			// returns "error".
			System.out.println("dllcall do while exception get: "+ nWhichCall +" error: "+ex);
			return "error";
		}
		return csReturn;
	}

	/**
	 * Scrolls the current tab by nMove rows of 30 pixels. bLevel 1 jumps the offset to the last
	 * row and bLevel 0 to the first without moving anything; the callers in this class pass -1.
	 */
	public void MoveObjects(int nMove, int bLevel)
	{
		int k = 0;

		// top & bottom are not allowed
		m_nPageAdjust[m_nCurrTab] = m_nPageAdjust[m_nCurrTab] + nMove;

		// Stepping past the last row clamps to count minus one and returns without moving. With 10
		// rows and an offset of 9, another step down leaves the offset at 9.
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

		// Shifts the stored string positions and the hit rectangles, then asks Tabs to move the
		// controls the same distance.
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

		// Returns the index of the first rectangle on the current tab that contains the point,
		// scanning only up to the first zero-width rectangle; otherwise returns -1.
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
					x2 = "";

		// get the value to search for
		m_csLookupSearch = "";
		i = 0;
		// Fetches the value lookup list for the search text and fills eclass.list[1][0] with
		// display text and eclass.list[1][1] with the matching codes, item for item.
		s = eclass.text[1][0].getText();		// get the name to search for
		// The text before the first '-' is the search when the dash is past index 0: "AF01-Annual
		// Fund" searches "AF01".
		i = s.indexOf('-');
		if (i > 0)
			m_csLookupSearch = s.substring(0,i);
		else
			m_csLookupSearch  = s;

		m_csLookupSearch.trim();
		m_nSelectedRow = -1;					// none selected
		// The "loadlist" statement makes dllcall end each line with CRLF, and the loop below
		// splits on that.
		s = dllcall(19,"loadlist");				// load list with parameters

		n=s.length();
		eclass.list[1][0].removeAll();
		eclass.list[1][1].removeAll();
		j=0;
		while ((n = s.indexOf("\r",j)) > -1)
		{
			// Each line is split at '<': the part before the first one is the description, and the
			// part up to the next one is the code.
			tstr = s.substring(j,n);
			i = tstr.indexOf("<");
			if (i > -1)
			{
				xstr = tstr.substring(i+1);
				z = xstr.indexOf("<");
				if (z > -1)
					xstr = xstr.substring(0,z);
				eclass.list[1][1].add(xstr);
				// For these lookup args the display reads "code--description", so "Annual
				// Fund<AF01" shows as "AF01--Annual Fund". AddToList removes the "code--" part
				// again.
				if (m_csLookupArg.compareTo("sol_code") == 0 || m_csLookupArg.compareTo("sol_accnt") == 0 || 
					m_csLookupArg.compareTo("chart_code") == 0 || (m_csLookupArg.compareTo("table_code") == 0 && m_csFieldName.compareTo("giftbatch") != 0 && m_csFieldName.compareTo("duesbatch") != 0) ||
					m_csLookupArg.compareTo("chart_acct") == 0 || m_csLookupArg.compareTo("cir_code") == 0)				// chart account back wards code--sol_accnt
				{
					// For chart_acct and sol_accnt the third part comes first: "Annual
					// Fund<AF01<X" shows as "X--Annual Fund".
					if (m_csLookupArg.compareTo("chart_acct") == 0 || m_csLookupArg.compareTo("sol_accnt") == 0)
					{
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
			// Skips the CR and the LF that follows it.
			j = n + 2;

		}
	}

    
    

    public void ResetEditFlags()
    {
		int nEditMode;

		// Closes the open editor and returns the panel to normal: it clears the edit flags,
		// re-enables Run and Delete, undoes any scroll InitEditClass made and shows the tab's
		// controls again. The mode is read before it is cleared so that a closed delete
		// confirmation can give focus back to Run.
		nEditMode = eclass.m_nEditMode;

		Tabs.label[0][0].setText("Use the mouse or tab to navigate express report settings");

		eclass.setVisible(false);
		
		eclass.myhide();
		
		eclass.m_nEditMode=0;
		eclass.bEditInListOfField=false;

		m_bValueLookup=false;
		
		m_bEditMode = false;
		// Tells the next paint to skip the outer border once.
		m_bCancelEdit = true;
		m_nEventField = 0;
        
		m_buttonRun.setEnabled(true);
		m_buttonDelete.setEnabled(true);

		this.repaint();
		
		// Undoes the upward scroll InitEditClass applied to fit the editor.
		if(m_nMove > 0)
			{
			Tabs.showTabObjects(8);
			Tabs.MoveTabObjects(m_nCurrTab, -1 * m_nMove);
			Tabs.showTabObjects(m_nCurrTab);
			}
		
		

		Tabs.showTabObjects(m_nCurrTab);

		Tabs.enableTabObjects(m_nCurrTab, true);

		if(nEditMode == CONFIRMDELETEDIALOGBOX)
			m_buttonRun.requestFocus();

    }
    
    
	public void ToggleStatementState(Event evt)
	{
		boolean flag=true;

		clsCriteria crit = new clsCriteria(0,"");

		// Handles a criteria or totals check box. Unticking saves the field's text in lines[2]
		// (and in lines[3] for the second field of a between line) and shows a placeholder;
		// ticking puts the saved text back.
		Checkbox cb = (java.awt.Checkbox) evt.target;

		String s = "";
		
		int i =0;

		s = cb.getLabel();
		s = s.trim();
		
		// The search stops at the first check box with an empty label, which is taken as the end
		// of the tab's boxes.
		while ((flag) && (i<Tabs.check[m_nCurrTab].length) && (Tabs.check[m_nCurrTab][i].cb.getLabel().length()>0))
		{
			if (cb == Tabs.check[m_nCurrTab][i].cb)
			{
				flag = false;
			}
			else
				i++;
		}

		if (!flag)
		{
			if (m_nCurrTab == QUERY_TAB)
				crit = m_clsCriteria[i];
			else
				crit = m_clsTotals[i];

			boolean flag2 = crit.bBetween;
			
		    // Only text-field lines are toggled; choice lines are left as they are.
		    if (crit.lines[0].obj instanceof TextField)
		    {
				if (cb.getState())
				{
					((java.awt.TextField) crit.lines[0].obj).setText( crit.lines[2].str);  //put back value

					if (flag2)
				    {
						((java.awt.TextField) crit.lines[1].obj).setText( crit.lines[3].str);  //put back value
				    }
				}
				else
				{
					crit.lines[2].str = ((java.awt.TextField) crit.lines[0].obj).getText();  //store new value
					((java.awt.TextField) crit.lines[0].obj).setText( "not applicable to this report");  //delete visable value

					if (flag2)
				    {
					    crit.lines[3].str = ((java.awt.TextField) crit.lines[1].obj).getText();  //store new value
					    ((java.awt.TextField) crit.lines[1].obj).setText( "not applicable to this report");  //delete visable value
				    }
				}
	    	}
	    }
	}


	//**************************************************************
	//*****************   ACTION TAKEN ON CHANGE OF TAB   ***************
	public void ChangeTabs(int nMode)
	{
		
		// Switches to tab nMode and repaints only when the tab actually changes. m_bTab makes that
		// paint skip the buttons-and-instructions pass.
		if (m_nCurrTab != nMode)
		{
			m_nCurrTab = nMode;
		
			Tabs.showTabObjects(m_nCurrTab);
			m_bTab = true;

			repaint();
		}
		
	}

	// button methods
	public boolean action(Event evt, Object arg)
		{	  
		// Dispatches AWT action events. Outside edit mode it handles the criteria check boxes,
		// Cancel, Delete, Save, Run, the Ok that follows them, and the result-type and output
		// choices. In edit mode it serves the open editor's lists, buttons and calendar.
		if (evt.target instanceof Checkbox)
		{
			// Boxes clicked in edit mode, or on the options and output tabs, fall through to the
			// checks below.
			if (m_bEditMode) {}
			else if (m_nCurrTab == OPTIONS_TAB || m_nCurrTab == CRYSTALTAB);
			else  // not edit mode and not checkboxes in lists
			{
				ToggleStatementState(evt);
				return true;
			}
		}
		if (evt.target instanceof Button)
			if (((Button) evt.target).getLabel().compareTo("Cancel") == 0 && m_bEditMode == false)
			{
				// Without a pending delete, Cancel leaves the page through call 16. During the
				// delete prompt it restores the normal button row instead.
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

		if (m_bEditMode == true)		// in editmode
		{
			if (evt.target == eclass.list[1][0] || evt.target == eclass.list[1][2])
			{
				// A click in either list of an in-list editor moves the item: from list[1][0] into
				// the chosen list, or from list[1][2] back.
				if (eclass.bEditInListOfField == true)
				{
					if (evt.target == eclass.list[1][0])
						AddToList(eclass.list[1][0].getSelectedIndex(), 1);
					else
						AddToList(eclass.list[1][2].getSelectedIndex(), -1);
				}
				else if (m_bValueLookup == true)
				{
					// The picked item fills the search text; the part before its first '-' goes
					// into the criterion field, and its code is cut at the first '<'.
					int i = eclass.list[1][0].getSelectedIndex();
					String str = "";

					eclass.text[1][0].setText(eclass.list[1][0].getSelectedItem());
					str = eclass.text[1][0].getText();
					int index = str.indexOf("-");
					if (index == -1)
						index = str.length();
					((TextField)m_clsCurrentEditLine.lines[0].obj).setText(str.substring(0,index));
					m_clsCurrentEditLine.codes[0] = eclass.list[1][1].getItem(i);
					int nstring = 0;
					if ((nstring = m_clsCurrentEditLine.codes[0].indexOf("<")) > -1) // cut the code off at the first '<'
						m_clsCurrentEditLine.codes[0] = m_clsCurrentEditLine.codes[0].substring(0,nstring);
					Tabs.label[0][0].setText("Choose a new value and click Ok, or click Cancel to Exit");
				}
			}
			else if (evt.target instanceof Checkbox &&  m_bValueLookup == true)	// find new one
			{
				// The editor's check boxes choose what the next search matches: m_check4 an
				// account, m_check3 a value, anything else a code. The field's type picks which
				// argument family is used.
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
						if (eclass.m_nEditMode == DATEFIELD)
						{

							// Date lists copy every chosen date into the field, joined by commas,
							// and take the codes from list[1][1]. The count is recorded by nLine
							// for SendReportToQueue.
							if ((m_clsCurrentEditLine.nType == 7) || (m_clsCurrentEditLine.nType == 8) || (m_clsCurrentEditLine.nType == 14)) //in lists
							{

								String strdate = "";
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

								// A single date takes the year, the month number, the day, or the
								// full date from the calendar, depending on the criterion's flags.
								// m_bChangeSecondFieldBetween decides whether codes[0] or codes[1]
								// receives the value.
								Calendar cal = Calendar.getInstance();
								cal.setTime(editcal.return_date());
								String strdate = "";
								String strvalue = "";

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
								if (m_bChangeSecondFieldBetween == false)
									m_clsCurrentEditLine.codes[0] = strvalue;
								else m_clsCurrentEditLine.codes[1] = strvalue;

							}
						}

						else if (eclass.m_nEditMode == WORKFILELIST)
						{
							// The workfile editor stores the name and rewrites the options-tab
							// line that shows it.
							m_csSavedReportName = eclass.text[1][0].getText();
							Tabs.cstring[1][2].str = "";
							if (m_csSavedReportName.length() > 0) Tabs.cstring[1][2].str = "Name: " + m_csSavedReportName;
							else Tabs.cstring[1][2].str = "Report Name required for Static Runs";
						}
						else if (eclass.bEditInListOfField == true) SaveListValues();
						else if (eclass.m_nEditMode == EDITLOOKUPTABLEFIELD) SaveSelectedItem();
					}
					// Ok and Cancel both close the editor; only Ok saves first.
					if (m_bEditMode) ResetEditFlags();
					return true;
				}
				else if (((Button) evt.target).getLabel().compareTo("Add >>") == 0 || ((Button) evt.target).getLabel().indexOf("<< Remove") > -1)
				{
					int safecount = 0;
					String strdate = "", strvalue="";
					if (((Button) evt.target).getLabel().compareTo("Add >>") == 0)
					{
						if (eclass.m_nEditMode == DATEFIELD)		// dates
						{
							// get value from calendar
							if (m_clsCurrentEditLine.bUseCalendar == true)
							{
								// Dates come from the calendar or from typed text, according to
								// the criterion's bUseCalendar flag.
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

							// A date already present in the list is not added a second time.
							if (strdate.compareTo("") != 0)		// if the date is not empty
							{
							 safecount = 0;
							 for (int i =0; i < eclass.list[1][0].getItemCount(); i ++)
								if (strdate.equals(eclass.list[1][0].getItem(i))) {safecount = 1; break;}	// check for duplicates

							 if (safecount == 0)		// not a duplicate, enter date
								{
									eclass.list[1][0].add(strdate);
									eclass.list[1][1].add(strvalue);
									if (m_clsCurrentEditLine.bUseCalendar == false) eclass.text[1][0].setText("");
								}
							}
						}
						else					// add item to the chosen values list
						{
							// Without a lookup table, the typed text goes straight into the chosen
							// list.
							if (m_csLookupTable.length() == 0)
								eclass.list[1][2].add(eclass.text[1][0].getText());
							else			// values from db
							{
								if (eclass.list[1][0].isMultipleMode() == true)
								{
									// Each move removes the item from list[1][0], so the selection
									// is read again until none remains.
									int selected[] = eclass.list[1][0].getSelectedIndexes();
									while (selected.length > 0)
									{
										AddToList(selected[0],1);
										selected = eclass.list[1][0].getSelectedIndexes();
									}

								}
								else
								{
									int i=0;
									i = eclass.list[1][0].getSelectedIndex();
									// When nothing is selected, the first item is taken.
									if (i == -1 && eclass.list[1][0].getItemCount() > 0) i = 0;
									AddToList(i,1);
								}
							}
						}
					}
					else if (((Button) evt.target).getLabel().indexOf("<< Remove") > -1)
					{
						if (eclass.m_nEditMode == DATEFIELD)
						{
							int index = eclass.list[1][0].getSelectedIndex();
							if (index > -1)
							{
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
									int selected[] = eclass.list[1][2].getSelectedIndexes();

									while (selected.length > 0)
									{
										AddToList(selected[0],-1);
										selected = eclass.list[1][2].getSelectedIndexes();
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
					// The "<< Remove all" label also contains "<< Remove", so the selected items
					// are handled above first and then every remaining chosen item goes back.
					if (((Button) evt.target).getLabel().indexOf("<< Remove all") > -1)
					{
						while (eclass.list[1][2].getItemCount() > 0)
							AddToList(0,-1);
					}
					return true;
				}
				else if (eclass.m_nEditMode == DATEFIELD)
				{
					// The calendar's own buttons. The four arrows map to change_date codes -1 to
					// -4, the weekday headings S, M, T, W and F do nothing, and a one- or
					// two-digit label picks that day.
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
	    	// Buttons are matched through the component's toString text, which includes its
	    	// default AWT name. The first button on the intro tab browses the workfile through
	    	// call 13.
	    	if (evt.target == this.Tabs.button[0][0])
	   		{
				dllcall(13,"");
			}
			else if (((Button) evt.target).getLabel().compareTo("Delete") == 0)
			{
				// Delete shows the Ok/Cancel pair, disables the tab and sets m_bDeleteWorkfile;
				// the actual delete runs on the following Ok.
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
				// Run needs a workfile name for Static results and a path with a double backslash
				// for Export. Otherwise the handler switches to the tab to fix, shows only Ok, and
				// sets a flag so that the next Ok returns focus to that field.
				if (((Button) evt.target).getLabel().compareTo("Run") == 0 && Tabs.choice[1][1].getSelectedItem().compareTo("Static") == 0 && m_text[1][0].getText().trim().length() == 0)
				{
					ChangeTabs(OPTIONS_TAB);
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
					ChangeTabs(CRYSTALTAB);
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

				// A Static run with a typed workfile name uses that name for the queued rows.
				if (Tabs.choice[1][1].getSelectedItem().compareTo("Static") == 0 && m_text[1][0].getText().length() > 0)
	                m_csWorkfile = m_text[1][0].getText();

				this.m_buttonSave.setEnabled(false);
	       		this.m_buttonRun.setEnabled(false);
				this.m_buttonDelete.setEnabled(false);
				this.m_buttonCancel2.setEnabled(false);
				// The favorites are saved before any run, so a Run also stores the current
				// settings.
				Tabs.SaveFavorites();

				if (((Button) evt.target).getLabel().compareTo("Run") == 0)
				{
					// Run first sends call 23, the report delete request, then rewrites and queues
					// the report.
					dllcall(23,"");
					Tabs.label[0][1].setVisible(false);
					Tabs.label[0][0].setText("The Report is being sent to the Queue. Please Wait.");
					Tabs.label[0][0].setVisible(true);
					SendReportToQueue();
					// get the time
					Date rundate = new Date();
					// Builds " Queued(h:mm:ss)", zero-padding only the minutes and seconds: 9
					// hours, 5 minutes and 7 seconds give " Queued(9:05:07)".
					int min = rundate.getMinutes(), sec= rundate.getSeconds();
					m_csLastRunTime = " Queued(" + rundate.getHours() + ":" ;
					if (min < 10) m_csLastRunTime = m_csLastRunTime + "0";
					m_csLastRunTime = m_csLastRunTime + min + ":";
					if (sec < 10) m_csLastRunTime = m_csLastRunTime + "0";
					m_csLastRunTime = m_csLastRunTime + sec + ")";

				}

				// After Save or Run only Ok is shown; the following Ok is handled in the branch
				// below.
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
				m_bQueued = true;
				return true;
			}

			// Ok button after Run, Save or Delete
			else
			{
				if (m_bDeleteWorkfile)
				{
					// The pending delete removes this user's express_reports row and then leaves
					// the page through call 16.
					m_bDeleteWorkfile = false;
					// quotes are doubled so the names stay inside the SQL literals
					String query = "delete from millreports..express_reports where report_name = '" + m_csExpressReportName.replace("'", "''") + "' and report_user = '" + m_csLogin.replace("'", "''") + "'";
					query = ReplaceBlanks(query,false);
					String rtnstr = dllcall(11,query);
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

					// After a completed Run or Save, Ok leaves the page.
					dllcall(16,"");
					return true;
				}
				// Otherwise Ok closes a validation prompt and restores the normal buttons.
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
				// Focus returns to the field the validation prompt asked for.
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

				// Static shows the workfile name field only for a new saved report; Dynamic always
				// hides it.
				if (Tabs.choice[1][1].getSelectedItem().compareTo("Static") == 0)
				{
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

				// Export shows the export format, its label and the output path; Printer shows the
				// print-criteria box, the printer choice and its label.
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
			// The file extension is updated on every destination or export format change.
			if (evt.target == Tabs.choice[4][0] || evt.target == Tabs.choice[4][1]) ChangeExtension();
		}


	return true;
	}

	String Convert_Category(String input)
	{

		// Turns a one- or two-digit category number into the three-letter code used by call 23.
		// "3" and "3x" both give "FIN"; "12", or a string that doesn't start with a digit, gives
		// "".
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
	 * True when the name contains two backslashes in a row anywhere in it.
	 */
	public boolean ValidUNCName(String filename)
	{
		if (filename.indexOf("\\\\") == -1)
			return false;
		return true;
	}

    public void ChangeExtension()
    {
        // Replaces everything from the first dot of the output path with the extension for the
        // selected export format; a path with no dot is left alone. With Excel selected,
        // "out.v2.csv" becomes "out.xls".
        int i = Tabs.choice[4][1].getSelectedIndex();
        String value = m_text[4][1].getText();
        String prefix = "";
        int j = value.indexOf(".");
        
        if (j > -1)
        {
            // The cases follow the order of the export choice items: 0 is Word, 1 and 2 are Excel,
            // 3 CSV, 4 tab-separated, 5 text, 6 PDF and 7 editable Word.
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
        // Low-level hook for key, focus and mouse-move events. Anything not consumed here falls
        // through to super.handleEvent.
        int x = 0;
        int k = 0;
        int nTabIdx = 0;
        int n = 0;
        int l1;

        // =======================================================
        // Processes the Return Key. For the value lookup grid,
        // when Return is pushed the current value is saved to a
        // variable and the edit is displayed back on the main screen.
        // =======================================================  
        
        if (m_bEditMode && m_bValueLookup && m_nCurrTab == QUERY_TAB && event.id == Event.KEY_PRESS)
        {
            switch (event.key)
            {
                // Key 10 is Enter and 27 is Escape. Enter in the search box loads the list and
                // focuses its first item; Enter in the list saves the choice and closes the
                // editor.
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
                case 27:
                    if (event.target == eclass.text[1][0] || event.target == eclass.list[1][0])
                    {
                        ResetEditFlags();
                    }
                    break;                           
            }           
            if (event.target == eclass.list[1][0] && event.key >= 33 && event.key <= 126)
            {
                l1 = eclass.list[1][0].getItemCount();
                if (l1 > 0)
                {
                    // getSelectedIndex returns -1 when nothing is selected; the search then
                    // starts at the first item.
                    int j1 = eclass.list[1][0].getSelectedIndex();
                    String csSelected = j1 < 0 ? "" : eclass.list[1][0].getItem(j1).toLowerCase();
                    char cKey = (char)event.key;
                
                    // Selects the first item that starts with the letter
                    // pressed, searching past the current item if it
                    // already starts with that letter.
                
                    int k3 = 0;
                    // With "apple", "avocado" and "banana" listed and "apple" selected, pressing a
                    // starts at index 1 and selects "avocado"; pressing b selects "banana".
                    if (csSelected.length() > 0)
                    {
                        if (csSelected.charAt(0) == cKey || csSelected.toUpperCase().charAt(0) == cKey)
                            k3 = j1 + 1;
                    }
                        
                    for (int k2 = k3; k2 < l1; k2++)
                    {
                        String csItem = eclass.list[1][0].getItem(k2).toLowerCase();
                        if (csItem.length() > 0 && (csItem.charAt(0) == cKey || csItem.toUpperCase().charAt(0) == cKey))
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
            // Returning false leaves the key to default handling after focus moves inside the
            // editor.
            eclass.nextFocus();
            return false;
        }
        
        if (event.id == Event.KEY_ACTION)
        {
            switch (event.key)
            {
                // Home and End set values above 1000, so they skip MoveObjects and only repaint.
                // Up or PgUp scroll one row back, and Down or PgDn one row forward.
                case Event.HOME: x = 1001; break;
                case Event.END: x = 2001; break;
                case Event.PGUP: case Event.UP: x = -1; break;
                case Event.PGDN: case Event.DOWN: x = 1; break;
            }

            // Scrolling is blocked during any editor or prompt, and inside controls that use the
            // arrow keys themselves.
            if (x != 0 &&
                !m_bEditMode && !m_bDeleteWorkfile && !m_bBlankWorkfile && !m_bBlankUNC &&
                !(event.target instanceof Choice) && !(event.target instanceof List) && !(event.target instanceof TextArea))
                    {
                Tabs.showTabObjects(8);
                if (x <= 1000) MoveObjects(x, -1);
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
            // With 5 tabs, Ctrl- or Shift-Tab from tab 4 wraps round to tab 0.
            if (event.key == Event.TAB)
            {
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
        else if (event.id == Event.GOT_FOCUS && (m_nCurrTab == QUERY_TAB || m_nCurrTab == TOTALS_TAB) &&
            (event.target instanceof TextField) && !m_bEditMode && !m_bDeleteWorkfile && !m_bBlankWorkfile && !m_bBlankUNC)
        {
            // The criteria line is found by matching the focused field's bounds to the event's x
            // and y. m_comSaveComponent and m_clsCurrentEditLine are set for every line visited,
            // so after the loop they hold the last line examined.
            boolean bCrit = false;          
            boolean bDate = false;
            Rectangle rect = new Rectangle();
            clsCriteria clCrit = new clsCriteria(0, "");
            int nIndex = -1;

            //Handle criteria table field focus
            if (m_nCurrTab == QUERY_TAB)
            {
                // The loop ends at the first line whose check box is ticked and whose field, or
                // whose second "between" field, is at the event position.
                for (int f = 0; f < m_nQueryCount && bCrit == false; f++)
                {
                    k = 0;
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
                    if (bCrit == true) bCrit = Tabs.check[2][f].cb.getState();
                }
            }
            //Handle totals table field focus
            else if (m_nCurrTab == TOTALS_TAB)
            {
                for (int f = 0; f < m_nTotalsCount && bCrit == false; f++)
                {
                    k = 0;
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

                // The characters from index 7 of the line's prefix are taken as the field name.
                if (clCrit.lines[0].prefix.length() > 6)
                    m_csFieldName = clCrit.lines[0].prefix.substring(7);
                // m_csFieldName has to be set first, because IsEventField, GetSpecialFlag and
                // IsFieldValueLookup all read it; IsFieldValueLookup also sets the lookup table
                // and argument.
                m_nEventField = IsEventField("");
                m_SpecialFlag = GetSpecialFlag(m_csFieldName);
                m_bValueLookup = IsFieldValueLookup();

                // Date-like lines open the date editor. Lookup, list, range-23 and event fields
                // open the lookup editor. Any other line opens nothing and edit mode is cleared
                // again.
                if (bDate) x = DATEFIELD;
                else if (m_csLookupTable.length() > 0 || m_bValueLookup

                    || clCrit.nType == 7 || clCrit.nType == 8 || clCrit.nType == 14
                    || clCrit.nType == 23 || m_nEventField > 0
                    ) x = EDITLOOKUPTABLEFIELD;
                else
                {
                    m_bEditMode = false;
                    return true;
                }
                InitEditClass(clCrit, x, nIndex);
                // InitEditClass hides controls under the editor, so the line's own check box is
                // shown again.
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
            // x = 160 falls in tab 2. Past the last tab, n stays -1 and the current tab stays as it is.
            if (event.y < m_nTabHeight && !m_bEditMode && !m_bDeleteWorkfile && !m_bBlankWorkfile && !m_bBlankUNC)
            {
                // Moving over the tab strip outside any editor or prompt switches tabs by
                // position.
                nTabIdx = 0;
                n = -1;
                for (int i = 1; i < m_nTabs + 1 && n == -1; i++)
                {
                    if ((event.x) < (i * m_nTabWidth)) n = nTabIdx;
                    nTabIdx++;
                }

                if (n != -1) m_nCurrTab = n;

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
                // A button hit counts while the menu is open, in the row below the tab area, or in
                // the strip under the tabs on the options tab.
                if (
                    ((m_bEditMode == true && eclass.m_nEditMode == MENUOPEN)
                    ||
                    (!m_bEditMode && !m_bDeleteWorkfile &&
                    !m_bBlankWorkfile && !m_bBlankUNC &&
                    (event.y > (m_nControlHeight + 25)) && (event.y < (m_nControlHeight + 50)))

                    || ((event.y > m_nTabHeight) && (event.y < (m_nTabHeight + 15)) && m_nCurrTab == OPTIONS_TAB)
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
                    // the button under the mouse stays current for a click on it
                    return true;
                }
                else
                    if (m_nCurrTab == INTRO_TAB && !m_bOverImage && !m_bEditMode && !m_bDeleteWorkfile &&
                    !m_bBlankWorkfile && !m_bBlankUNC &&
                    event.x >= 366 && event.x <= 424 && event.y >= 160 && event.y <= 226)
            {
                // The pointer over the report thumbnail, at x 366 to 424 and y 160 to 226 on the
                // intro tab, opens the image popup.
                m_nXClicked = event.x;
                m_nYClicked = event.y;
                m_bOverImage = true;
                m_bEditMode = true;
                clsCriteria testcrit = new clsCriteria(0, "");
                InitEditClass(testcrit, MOUSEOVERIMAGE, 0);
                repaint();
                return true;
            }
            }
            m_bLabels = false;
            // Leaving a button clears the highlight with a button-only repaint.
            if (m_nCurrButton != -1)
            {
                m_nCurrButton = -1;
                m_nSaveButton = m_nCurrButton;
                m_bButton = true;
                repaint();
            }
            // Moving outside the editor box closes the menu, the in-list box and the image popup.
            if (m_bEditMode && (eclass.m_nEditMode == MENUOPEN || eclass.m_nEditMode == DISPLAYINLISTOFVALUESBOX || eclass.m_nEditMode == MOUSEOVERIMAGE)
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
            // While an editor is open, clicks on the tab strip are ignored.
            if (m_bEditMode && event.y < m_nTabHeight)
                return true;

            else if (m_bEditMode && eclass.m_nEditMode == MOUSEOVERIMAGE && !m_bQueued)
            {
                    eclass.setVisible(false);
                m_bOverImage = false;
                m_bEditMode = false;
                repaint();
                // A click while the image popup is open opens the published output through call
                // 20, unless a run is queued.
                if (m_csReportOutput.length() > 0) dllcall(20, "");
                return true;
            }
            else if (m_bEditMode && eclass.m_nEditMode == DISPLAYINLISTOFVALUESBOX)
            {
                // A click in the in-list box reopens the same line in the lookup editor,
                // positioned at the line's field.
                clsCriteria clEditLine = eclass.clEditLine;
                int nLineClicked = eclass.nLineClicked;
                m_clsCurrentEditLine = eclass.clEditLine;
                eclass.setVisible(false);
                Tabs.showTabObjects(m_nCurrTab);
                Rectangle rect = ((Component) clEditLine.lines[0].obj).getBounds();
                m_nXClicked = rect.x;
                m_nYClicked = rect.y;
                m_bEditMode = true;
                x = EDITLOOKUPTABLEFIELD;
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
                (pArrowDown.inside(event.x, event.y) || m_rectDown.inside(event.x, event.y)))
            {
                // The down arrow scrolls one row forward; the up arrow below scrolls one row back.
                Tabs.showTabObjects(8);
                MoveObjects(1, -1);
                repaint();
                Tabs.showTabObjects(m_nCurrTab);
                return true;
            }
            else if (!m_bEditMode && !m_bDeleteWorkfile && !m_bBlankWorkfile && !m_bBlankUNC &&
	               (pArrowUp.inside(event.x, event.y) || m_rectUp.inside(event.x, event.y)))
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
                // The Menu button opens the menu popup at the position of rect 5; Browse opens the
                // workfile through call 13.
                if (Tabs.rect[0][m_nCurrButton].label.compareTo("Menu") == 0)
                {
                    m_nXClicked = Tabs.rect[0][5].X;
                    m_nYClicked = Tabs.rect[0][5].Y + 2;
                    m_bEditMode = true;
                    clsCriteria testcrit = new clsCriteria(0, "");
                    InitEditClass(testcrit, MENUOPEN, -1);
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
            // A list selection copies the item into the search text, except for date lines.
            if (m_clsCurrentEditLine.bDate == false)
                eclass.text[1][0].setText(eclass.list[1][0].getSelectedItem());
        }
        /*                                                                              */
        /*              This code repaints when a new format is chosen                  */
        /*              in the pull down list                                           */
        /*                                                                              */
        else if (event.target == Tabs.choice[4][0])
        {
            // A changed selection in the output choice is stored in m_csLastCrystalFormat and the
            // tab is repainted.
            String c = Tabs.choice[4][0].getSelectedItem();
            if (c.compareTo(m_csLastCrystalFormat) != 0)
            {
                m_csLastCrystalFormat = c;
                repaint();
                Tabs.showTabObjects(m_nCurrTab);
            }
        }
        return super.handleEvent(event);

    }
    
    public void SaveSelectedItem()
    {   
        // Copies the chosen display text into the field being edited and keeps its code up to the
        // first space, control character or '<': "AF01 <x" gives "AF01". With nothing selected,
        // the code becomes empty.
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
        // Joins the chosen items with commas into the criterion's field. For lookup tables it
        // copies the matching codes from list[1][3]. It then stores the edited line back into the
        // query or totals array at the clicked index.
        for (int i = 0; i < eclass.list[1][2].getItemCount(); i++)
        {
            if (cs.length() > 0) cs += ",";
            cs += eclass.list[1][2].getItem(i).trim();
            if(m_csLookupTable.length()>0)
            {
                m_clsCurrentEditLine.codes[i]="";
                m_clsCurrentEditLine.codes[i]=eclass.list[1][3].getItem(i).trim();
            }
        }
        ((TextField)eclass.clEditLine.lines[0].obj).setText(cs);
        if (m_nCurrTab==QUERY_TAB) m_clsCriteria[eclass.nLineClicked]=m_clsCurrentEditLine;
        else m_clsTotals[eclass.nLineClicked]=m_clsCurrentEditLine;
    }

    public void AddToList(int index, int direction)
    {
        List add = new List();
        List addcode = new List();
        List remove = new List();
        List removecode = new List();
        String s = "";
        String scode = "";
        int match = 0;
        int k = 0;
        
        // Moves one item and its code between the available lists, list[1][0] and list[1][1], and
        // the chosen lists, list[1][2] and list[1][3]; a direction above zero moves into the
        // chosen list. The item is inserted in sorted order, and each display list stays
        // index-aligned with its code list. An index of -1 does nothing.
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
        // Event fields drop everything from the first '('.
        if (m_nEventField > 0)
        {
            if((k = s.indexOf("("))>-1) s = s.substring(0, k);
        }
        // Moving into the chosen list, a "code--description" item keeps only the description.
        if (direction > 0 && (k = s.indexOf("--")) > -1)
            s = s.substring(k + 2);
        scode = removecode.getItem(index);

        if (s.length() > 0)
        {
            // The item goes before the first larger entry, or after an entry whose successor is
            // larger or missing, so "c" into ["b","d"] lands at 1. An equal entry ends the scan
            // without inserting only for the two batch fields.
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

            // No place found in the scan means the item is appended.
            if (match == 0)
            {
                add.add(s);
                addcode.add(scode);
                add.makeVisible(add.getItemCount() - 1);
            }
        }

        // The source item is removed even when it was skipped as a duplicate or was empty.
        remove.remove(index);
        removecode.remove(index);
    }
    
    /**
     * True for every field except giftbatch and duesbatch.
     */
    private boolean isLetDuplicateValues()
    {
        if (m_csFieldName.compareTo("giftbatch") != 0 && m_csFieldName.compareTo("duesbatch") != 0)
            return true;
        else
            return false;
    }

    public String pad_string(String cs, int x)
    {
        // Pads to x characters with spaces and then cuts to exactly x. The padding counts the
        // trimmed length, so pad_string("ab ", 4) is "ab  " and pad_string("abcdef", 4) is "abcd".
        int i = cs.trim().length();
        while (i++ < x) cs += " ";
        return cs.substring(0, x);
    }

    /**
     * Encodes text for the script URLs: space to ~, & to |, # to ^, and with bSingleQuote each '
     * doubled. "a b&c#'" becomes "a~b|c^''".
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
     * Reverses only the ~ step of ReplaceBlanks.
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

	/*************************************************************************************************************************
	 *	Procedure: add_to_queue()
	 *
	 *	Purpose:  Reformats the report fields into the fixed-layout argument and option strings
	 *				and requests the temporary report file name.
	 *
	 *************************************************************************************************************************/
	private boolean add_to_queue()
	{
		int				nPrinterUsing = -1;
		int				y;

		// Both strings are rebuilt from scratch on each call.
		m_csArgString = "";
		m_csArgOptions = "";

		// The order of the fields in the argument string is fixed.

		m_csArgString = pad_string(m_csCriteriaName, 60);						//  0
		m_csArgString += pad_string(m_csLogin, 30);								//  1
		m_csArgString += "0";													//  2
		m_csArgString += pad_string(m_csStartDate, 8);							//	3
		m_csArgString += pad_string(m_csStartTime, 5);							//	4
		m_csArgString += pad_string(m_csAMPM, 2);								//	5
		m_csArgString += "O";													//  6
		// The destination letter is E for Export, F for PDF, P for Printer and S otherwise.
		if ( Tabs.choice[4][0].getSelectedItem().compareTo("Export") == 0 )
		{
			m_csArgString += "E";
		}
		else if ( Tabs.choice[4][0].getSelectedItem().compareTo("PDF") == 0 )
		{
			m_csArgString += "F";
		}
		else
		{
			if ( Tabs.choice[4][0].getSelectedItem().compareTo("Printer") == 0 )
			{
				m_csArgString += "P";
			}
			else
			{
				m_csArgString += "S";
			}
		}
		m_csArgString +=  pad_string(m_csOwner, 30);							// 8
		m_csArgString += pad_string(m_clsServers[0].report_workdb, 30);			// 9
		m_csArgString += pad_string(m_clsServers[0].report_database, 30);		// 10
		m_csArgString += pad_string(m_clsServers[0].report_server, 30);		// 11
		m_csArgString += m_csCategoryNumber;								// 12

		//  Position 13 is the print data.

		for (int x = 0; (nPrinterUsing == -1) && (x < m_clsPrinters.length) && m_clsPrinters[x].printer_desc.length() > 0; x++)
		{
			// The printer choice is matched against the printer descriptions in slot order; with
			// no match, slot 0 is used.
			if ( Tabs.choice[4][2].getSelectedItem().compareTo(m_clsPrinters[x].printer_desc) == 0 )
			{
				nPrinterUsing = x;
			}
		}

		// Default to the first printer when none matches.

		if ( nPrinterUsing == -1 )
		{
			nPrinterUsing = 0;
		}

		// Printer fields are written only for Printer output; other outputs get the same widths
		// filled with blanks.
		if ( Tabs.choice[4][0].getSelectedItem().compareTo("Printer") == 0 )
		{
			m_csArgString += pad_string(" ", 75);
			m_csArgString += pad_string(m_clsPrinters[nPrinterUsing].printer_name, 90);
			m_csArgString += pad_string(" ", 30);
			m_csArgString += pad_string(m_clsPrinters[nPrinterUsing].printer_driver, 256);
			m_csArgString += pad_string(m_clsPrinters[nPrinterUsing].printer_path, 256);
		}
		else
		{
			m_csArgString += pad_string(" ", 75);
			m_csArgString += pad_string(" ", 90);
			m_csArgString += pad_string(" ", 30);
			m_csArgString += pad_string(" ", 256);
			m_csArgString += pad_string(" ", 256);
		}

		//  For options, first the export format code.

		if ( Tabs.choice[4][0].getSelectedItem().compareTo("Export") == 0 )
		{
			// Choice indexes 0 to 2 are sent as they are and 3 to 7 as 6 to 10. Codes below 10 get
			// a trailing space, so the field is always two characters wide.
			y = Tabs.choice[4][1].getSelectedIndex();

			switch(y)
			{
				case 3:
					y = 6;
					break;
				case 4:
					y = 7;
					break;
				case 5:
					y = 8;
					break;
				case 6:
					y = 9;
					break;
				case 7:
					y = 10;
					break;
			}

			m_csArgOptions += y;
			if ( y < 10 )
			{
				m_csArgOptions += " ";
			}
		}
		else
		{
			m_csArgOptions = "  ";					// 0
		}

		//  The file_id value.

			m_csArgOptions += "0";

		// Export takes the typed output path; other outputs take the export path from the report
		// options.
		if ( Tabs.choice[4][0].getSelectedItem().compareTo("Export") == 0 )
		{
			m_csArgOptions += pad_string(m_text[4][1].getText(), 128);
		}
		else
		{
			m_csArgOptions += pad_string(m_csExport_Path, 128);			//  2
		}

		m_csArgOptions += pad_string(m_clsServers[0].report_server, 30);		//  3

		// The workfile goes in only for a named, non-dynamic workfile.
		if ( m_csWorkfile.length() > 0 && m_csWorkfile.compareTo("<dynamic>") != 0 )
		{
			m_csArgOptions += pad_string(m_csWorkfile, 30);		// 4
		}
		else
		{
			m_csArgOptions += pad_string(" ", 30);
		}

		m_csArgOptions += pad_string(" ", 529);		// 5
		m_csArgOptions += pad_string(" ", 30);		// 6
		m_csArgOptions += pad_string(" ", 30);		// 7
		m_csArgOptions += pad_string(" ", 1);		// 8
		m_csArgOptions += pad_string(" ", 115);		// 9

		// Add the report group identifier.

		m_csArgOptions += pad_string(m_csReportGroup, 6);

		//  Add the express report name and login id.

		String report_database = "";
		// The report name and the login are joined with '|' and padded to 115.
		report_database = m_csExpressReportName + "|" + m_csLogin;

		m_csArgOptions += pad_string(report_database, 115);

		// Both strings are encoded with quotes doubled before call 6 posts them.
		m_csArgString = ReplaceBlanks(m_csArgString, true);

		m_csArgOptions = ReplaceBlanks(m_csArgOptions, true);

		String message = "";

		// The call's result is only checked against "error"; the method then returns false after
		// showing the message.
		message = dllcall(6, "");
		if ( message.compareTo("error") == 0 )
		{
			show_message("error Getting the temporary report file name.");
			return false;
		}

		return true;
	}
	/**
	 * Thin wrappers over the Graphics calls that paint and the menu drawing use.
	 */
	public void myDrawLine( Graphics g, int x1, int y1, int x2, int y2, boolean display )
	{
		g.drawLine( x1, y1, x2, y2 );
	}
	public void MyFillRect( Graphics g, int x, int y, int w, int h, String message )
	{
		g.fillRect( x, y, w, h );
	}

	public void myClearRect( Graphics g, int x, int y, int w, int h )
	{
		g.clearRect( x, y, w, h );
	}

	public void MyFill3DRect( Graphics g, int x, int y, int w, int h, String message )
	{
                g.fill3DRect( x, y, w, h, true);
	}
	@Override
	public void paint( Graphics g )
	{
		// Redraws the tab frame, the headings, the visible field strings of the current tab, the
		// scroll arrows and any open editor box. When m_bButton is set, only the buttons and
		// instructions are repainted and the method returns.
		Color oldColor = g.getColor();

		Color m_colorBackground;
		int nTabIndex = 0;

		super.paint(g);

		lPaintCount++;

		// A hover change only needs the buttons and instruction line, so the full redraw is
		// skipped and the flag is cleared.
		if ( m_bButton )
		{
			PaintButtonsAndInstructions(g);
			m_bButton = false;
			return;
		}

		//  Clear the background for the tab fields.

		m_colorBackground = this.m_colorBackground;
		g.setColor( m_colorBackground );
		setBackground( m_colorBackground );
		String csdebug = "--1--";
		// Clears the tab body to the panel colour before anything is drawn on it.
		MyFillRect( g, 2, m_nTabHeight + 2, m_nControlWidth - 4, m_nControlHeight - m_nTabHeight - 3, csdebug );

		g.setColor(Color.black);

		//  Draw the outer border unless the tab changed or an edit was cancelled.

		if ( (m_nSaveClear == m_nCurrTab) && m_bCancelEdit == false  )
		{
			// The outer border is drawn only when the tab is unchanged and no edit was just
			// cancelled; both conditions are then reset for the next pass.
			myDrawLine( g, 0, 2, m_nControlWidth, 2, false );
			myDrawLine( g, 0, 2, 0, m_nControlHeight, false);
			myDrawLine( g, m_nTabWidth * m_nTabs, 2, m_nTabWidth * m_nTabs, m_nControlHeight, false );
			myDrawLine( g, 0, m_nControlHeight, m_nTabWidth * m_nTabs, m_nControlHeight, false );
		}
		m_nSaveClear = m_nCurrTab;
		m_bCancelEdit = false;

		//  The tab in front should not have a bottom border.

		myClearRect( g, (m_nCurrTab * m_nTabWidth) + 1, m_nTabHeight, m_nTabWidth - 1, 2);

		//  Draw the lines in the tabs.

		if ( m_nCurrTab == INTRO_TAB )
		{
			// The strip line under the tabs has a gap beneath the current tab: on tab 0 the line
			// starts after it, on the last tab it stops before it, and otherwise it is drawn on
			// both sides.
			myDrawLine( g, m_nTabWidth, m_nTabHeight + 1, m_nTabWidth * m_nTabs, m_nTabHeight + 1, false );
		}
		else if ( m_nCurrTab == (m_nTabs -1) )
		{
			myDrawLine( g, 0, m_nTabHeight + 1, m_nTabWidth * (m_nTabs - 1), m_nTabHeight + 1, false );
		}
		else
		{
			myDrawLine( g, 0, m_nTabHeight + 1, m_nTabWidth * m_nCurrTab, m_nTabHeight + 1, false );
			myDrawLine( g, m_nTabWidth * (m_nCurrTab + 1), m_nTabHeight + 1, m_nTabWidth * m_nTabs, m_nTabHeight + 1, false );
		}

		for ( int x = 0; x < m_nTabs; x++ )
		{
			myDrawLine( g, m_nTabWidth * x, m_nTop, m_nTabWidth * x, m_nTabHeight, false );
		}

		g.setColor(oldColor);

		//  Tabs 2 and 3 do not display their field strings.

		if ( (m_nCurrTab != QUERY_TAB) && (m_nCurrTab != TOTALS_TAB) )
		{
			nTabIndex = 0;

			if ( m_nCurrTab == INTRO_TAB )
			{
				nTabIndex = 7;
			}

			// Only rows inside the visible band, below the row count and at or past the scroll
			// offset are drawn; the intro tab starts at entry 7.
			for ( int x = nTabIndex; x < 25; x++ )
			{
				if ( (Tabs.cstring[m_nCurrTab][x].ypos < m_nControlHeight ) &&
					 (Tabs.cstring[m_nCurrTab][x].ypos > (m_nTabHeight + 5)) &&
					 (x < (m_nTabCount[m_nCurrTab])) && (x >= m_nPageAdjust[m_nCurrTab]) )

				{
					g.setFont( new Font("Dialog", Font.PLAIN, 10) );
					g.drawString(Tabs.cstring[m_nCurrTab][x].str, Tabs.cstring[m_nCurrTab][x].xpos, Tabs.cstring[m_nCurrTab][x].ypos);
				}
			}

		}
		//  The headings for the tabs have to be done last so they show up over the top of
		//  the above stuff.

		Font oldFont = g.getFont();
		g.setColor(this.m_colorBackground);
		g.setFont(new Font("Dialog", Font.PLAIN, 12));

		FontMetrics f = getFontMetrics(new Font("Dialog", Font.PLAIN, 12));

		for ( int x = 0; x < m_nTabs; x++ )
		{

			if ( (m_bEditMode == true) && (x != m_nCurrTab) )
			{
				g.setColor(Color.gray);
			}
			else
			{
				g.setColor(Color.black);
			}

			// Headings are centred in their tab: with a width of 90 and a 40-pixel heading, tab
			// 1's text starts at 90 + 25 = 115.
			Tabs.strTabHeading[x].xpos = (x * m_nTabWidth) + ((m_nTabWidth - f.stringWidth(Tabs.strTabHeading[x].str) )/2) ;

			g.drawString(Tabs.strTabHeading[x].str, Tabs.strTabHeading[x].xpos, Tabs.strTabHeading[x].ypos);
		}

		m_nLastTab = m_nCurrTab;
		g.setFont(oldFont);


		//  Make sure a scroll arrow is displayed for tabs that have
		//  more information to be displayed.

		if ( m_nCurrTab == INTRO_TAB )					// Scroll thumb dimensions for the first tab.
		{
			// On the intro tab the thumbnail rectangle is fixed, matching the area handleEvent
			// uses to open the image popup.
			m_rectThumb.x = 368;
			m_rectThumb.y = 161;
			m_rectThumb.width = 56;
			m_rectThumb.height = 65;
		}
		else										// Scroll arrows on the right side.
		if ( m_bMore[m_nCurrTab ] )
		{
			// m_rectUp and m_rectDown are set only here, so the arrow-click tests in handleEvent
			// use the positions from the last paint.
			m_rectUp.x = m_nControlWidth - 24;
			if ( m_nControlWidth >= 340 )
			{
				m_rectUp.y = 142;
			}
			else
			{
				m_rectUp.y = 92;
			}
			m_rectUp.width = 20;
			m_rectUp.height = 20;

			g.drawImage(imageUp, m_rectUp.x, m_rectUp.y, m_rectUp.width, m_rectUp.height, this);

			m_rectDown.x = m_nControlWidth - 24;
			if ( m_nControlWidth >= 340 )
			{
				m_rectDown.y = 165;
			}
			else
			{
				m_rectDown.y = 115;
			}
			m_rectDown.width = 20;
			m_rectDown.height = 20;

			g.drawImage(imageDown, m_rectDown.x, m_rectDown.y, m_rectDown.width, m_rectDown.height, this);
		}
		if ( m_bEditMode == true )
		{
			// The editor box is filled, and the popup modes get a border that is grey for all but
			// the image popup.
			g.setColor(this.m_colorBackground);
			csdebug = "--2--";
			MyFillRect( g, m_nRectX, m_nRectY, m_nRectWidth, m_nRectHeight, csdebug );
			if ( (eclass.m_nEditMode == WORKFILELIST) || (eclass.m_nEditMode == MENUOPEN) ||
				 (eclass.m_nEditMode == DISPLAYINLISTOFVALUESBOX) || (eclass.m_nEditMode == MOUSEOVERIMAGE) ||
				 (eclass.m_nEditMode == CONFIRMDELETEDIALOGBOX) || (eclass.m_nEditMode == SENTTOQUEUE) )
			{
				if (  (eclass.m_nEditMode != MOUSEOVERIMAGE) )
				{
					g.setColor(Color.gray);
				}
				else
				{
					g.setColor(Color.black);
				}

				myDrawLine( g, m_nRectX, m_nRectY, m_nRectWidth + m_nRectX, m_nRectY, false);
				myDrawLine( g, m_nRectX, m_nRectY, m_nRectX , m_nRectY + m_nRectHeight, false);

				if (  (eclass.m_nEditMode != MOUSEOVERIMAGE) )
				{
					g.setColor(Color.gray);
					myDrawLine( g, m_nRectX, m_nRectY + m_nRectHeight - 1, m_nRectWidth + m_nRectX, m_nRectY + m_nRectHeight - 1, false);
					myDrawLine( g, m_nRectX + m_nRectWidth - 1, m_nRectY, m_nRectX + m_nRectWidth - 1, m_nRectY + m_nRectHeight, false);
				}
				g.setColor(Color.black);
				myDrawLine( g, m_nRectX, m_nRectY + m_nRectHeight, m_nRectWidth + m_nRectX, m_nRectY + m_nRectHeight, false );
				myDrawLine( g, m_nRectX + + m_nRectWidth, m_nRectY, m_nRectX + m_nRectWidth, m_nRectY + m_nRectHeight, false );

				if ( (eclass.m_nEditMode == MENUOPEN) || (eclass.m_nEditMode == DISPLAYINLISTOFVALUESBOX) || (eclass.m_nEditMode == MOUSEOVERIMAGE)
						|| (eclass.m_nEditMode == CONFIRMDELETEDIALOGBOX) || (eclass.m_nEditMode == SENTTOQUEUE) )
				{
					PaintMenuItems(g);
				}

			}

			//  On the popup list the buttons are painted with the menu items above
			//  and not by the logic below.

			if ( eclass.m_nEditMode == MENUOPEN )
			{
				// The menu popup paints its own buttons with its items, so the general button pass
				// is skipped.
				return;
			}
		}


		// Right after a tab change the button and instruction pass is skipped once.
		if (  m_bTab == false )
		{
			PaintButtonsAndInstructions(g);
		}

		m_bTab = false;
	}

	public void PaintMenuItems(Graphics g)
	{
		// Paints the popup items from Tabs.rect[0] starting at index 6: two items by default, or
		// m_nInListOfCount items for the in-list box. A count of 4 paints rects 6 to 9.
		int x = 8;

		if ( eclass.m_nEditMode == DISPLAYINLISTOFVALUESBOX )
		{
			x = m_nInListOfCount + 6;
		}

		for( int y = 6; y < x; y++ )
		{
			g.setColor(Color.white);
			MyFillRect( g, Tabs.rect[0][y].X, Tabs.rect[0][y].Y, Tabs.rect[0][y].W, Tabs.rect[0][y].H, "" );
			g.setColor(Color.black);
			g.setFont(m_DefaultFont);

			// Confirmation popups centre their labels; the image popup writes at the left edge,
			// and the others indent by 2 pixels.
			if ( (m_bEditMode == true) && ((eclass.m_nEditMode == CONFIRMDELETEDIALOGBOX) || (eclass.m_nEditMode == SENTTOQUEUE)) )
			{
				FontMetrics f = getFontMetrics( new Font("Dialog", Font.PLAIN, 10) );
				g.drawString( Tabs.rect[0][y].label, (Tabs.rect[0][y].X + (Tabs.rect[0][y].W / 2 ) - f.stringWidth(Tabs.rect[0][y].label)/2), Tabs.rect[0][y].Y + 13);
			}
			else if ( eclass.m_nEditMode == MOUSEOVERIMAGE  )
			{

				g.drawString( Tabs.rect[0][y].label, Tabs.rect[0][y].X, Tabs.rect[0][y].Y + 13);
			}
			else
			{
				g.drawString( Tabs.rect[0][y].label, Tabs.rect[0][y].X + 2, Tabs.rect[0][y].Y + 13);
			}
		}
	}

	/**
	 * Shows the current tab's heading in a bold blue label placed over that tab.
	 */
	public void HighlightTab()
	{

		lHeading.setVisible(false);
		lHeading.setBackground(Color.white);
		lHeading.setForeground(Color.blue);
		lHeading.setText(Tabs.strTabHeading[m_nCurrTab].str);

		lHeading.setLocation((m_nCurrTab * m_nTabWidth) + 4, 3);

		lHeading.setFont(new Font("Dialog", Font.BOLD, 14));

		lHeading.setAlignment(Label.CENTER);

		lHeading.setVisible(true);
	}

	public void PaintButtonsAndInstructions(Graphics g)
	{
		g.setColor(Color.lightGray);

		// Highlights the hovered menu button when the menu is open, and sets the instruction line
		// in Tabs.label[0][0] from the hovered button or the editor's mode.
		if ( (m_bEditMode == true) && (eclass.m_nEditMode == MENUOPEN) )
		{
			if ( m_nEditSaveButton > -1 )
			{
				g.setColor(Color.white);
				MyFillRect( g, Tabs.rect[0][m_nEditSaveButton].X, Tabs.rect[0][m_nEditSaveButton].Y, Tabs.rect[0][m_nEditSaveButton].W,
							Tabs.rect[0][m_nEditSaveButton].H, "" );
				g.setColor(Color.black);
				g.drawString( Tabs.rect[0][m_nEditSaveButton].label, Tabs.rect[0][m_nEditSaveButton].X + 2, Tabs.rect[0][m_nEditSaveButton].Y + 13);
			}

			if( m_nCurrButton > -1 )
			{

				// Button 5 is drawn white rather than blue.
				if ( m_nCurrButton == 5 )
				{
					g.setColor(Color.white);
				}
				else
				{
					g.setColor(Color.blue);
				}

				MyFillRect( g, Tabs.rect[0][m_nCurrButton].X, Tabs.rect[0][m_nCurrButton].Y, Tabs.rect[0][m_nCurrButton].W,
							Tabs.rect[0][m_nCurrButton].H, "" );

				g.setColor(Color.white);
				g.drawString( Tabs.rect[0][m_nCurrButton].label, Tabs.rect[0][m_nCurrButton].X + 2,  Tabs.rect[0][m_nCurrButton].Y + 13);

				m_nEditSaveButton = m_nCurrButton;
			}
		}

		// eclass is null until the first editor opens, so the mode tests can throw; the catch
		// keeps painting going but then skips setVisible.
		try
		{
			if ( m_bLabels == true )
			{
				Tabs.label[0][0].setText(m_csLabel1 + " " + m_csLabel2);
			}
			else if( m_nCurrButton == 0 )
			{
				Tabs.label[0][0].setText("Click Run to Send this Report to the Queue");
			}
			else if( m_nCurrButton == 1 )
			{
				Tabs.label[0][0].setText("For Reports with saved workfiles, Browse will display the workfile contents.");
			}
			else if( m_nCurrButton == 2 )
			{
				Tabs.label[0][0].setText("Click Print to Print the Report from the Static Workfile.");
			}
			else if ( (m_nCurrButton == 3) || (m_nCurrButton == 6) )
			{
				Tabs.label[0][0].setText("Click Delete to Delete this Favorite.");
			}
			else if ( (m_nCurrButton == 4) || (m_nCurrButton == 7) )
			{
				Tabs.label[0][0].setText("Click Copy to save this Favorite under a new Name/User.");
			}
			else if ( m_nCurrButton == 5 )
			{
				Tabs.label[0][0].setText("Click Menu to choose Other Options.");
			}
			else if ( eclass.m_nEditMode == DATEFIELD )
			{
				Tabs.label[0][0].setText("Use the controls to adjust the date and click Ok, or Cancel to exit");
			}
			else if ( eclass.bEditInListOfField == true )
			{
				Tabs.label[0][0].setText("Use the Add and Remove Buttons to adjust the list and Click Ok, or Cancel to exit");
			}
			else if ( m_bValueLookup == true )
			{
				Tabs.label[0][0].setText("Enter new search text and click Search or Cancel to exit");
			}

			Tabs.label[0][0].setVisible(true);

		}
		catch (Exception E){}

		g.setColor(Color.blue);
	}
	
	public int GetSubDirectory()
	{
		String				temp = "";

		// Maps the report folder in characters 35 to 109 of the first report row to a category
		// number for call 9. The first folder name found, in the order listed, wins; none of them
		// gives 8.
		temp = m_csReportRows[0][0].substring(35, 110).toLowerCase();

		if ( temp.indexOf("\\bio") > -1 )
			return 0;
		else
		if ( temp.indexOf("\\compare") > -1 )
			return 1;
		else
		if ( temp.indexOf("\\daily") > -1 )
			return 2;
		else
		if ( temp.indexOf("\\financial") > -1 )
			return 3;
		else
		if ( temp.indexOf("\\mailing") > -1 )
			return 4;
		else
		if ( temp.indexOf("\\membership") > -1 )
			return 5;
		else
		if ( temp.indexOf("\\pledge") > -1 )
			return 6;
		else
		if ( temp.indexOf("\\prospect") > -1 )
			return 7;
		else
			return 8;
	}

	/**
	 * This method finds a favorite from the list of favorites and sets its value
	 * to the object passed in. Returns the type digit stored with the favorite,
	 * or 0 if no favorite is found.
	 * 
	 */
	public int LookForFavorites(clsString csString, clsCriteria clsCr, String sText)
	{
		int    i    			= 0;
		int    nPos 			= 0;
		String sTmp 			= "";
		String s    			= "";
		char   cType = '\0';
		boolean bCrystalFormat 	= false;
		boolean bLookForParam 	= false;
		int nOff 				= 0;
		int debug           	= 0;
		
		// The search key is "0000000" plus the tag plus "{" for tagged entries; "00PB{" or "PA"
		// plus a digit keys as given; otherwise "{" plus the text. The final "{" is added below,
		// so "DEST" searches "0000000DEST{".
		if( csString.tag.length() > 0 )  // look for favorites by tag
		{
			if(csString.tag.compareTo("CFMT") == 0)
			{
			 	bCrystalFormat = true;
			}
			s   = s + "0000000" + csString.tag;
		}
		else
		{
			if( sText.length() > 0 )
			{
				if( sText.length() > 2 && (  sText.length() > 4 &&
						                     sText.substring( 0, 5).compareTo("00PB{") == 0 || (sText.substring( 0, 2).compareTo("PA")==0 && sText.length() > 2 && Character.isDigit(sText.charAt( 2))) )
				  )
				{
					bLookForParam = true;
				}
				
				if( !bLookForParam )
					s   = s + "{";
				
				s   = s + sText;
			}
			else
			{
				s   = s + "{" + csString.str;
				
			}
		}
		
		s = s + "{";
		
		if( debug != 0)
		{
			System.out.println("look for: " + s + " csString: " + csString.toString() + " sText: " + sText + " bLookForParam: " + bLookForParam);
		}

		if( (  i = m_csFavorites.indexOf(s)) > -1 )
		{
			if( debug != 0)
			{
				System.out.println("found s: " + s + " csString.prefix: " + csString.prefix);
			}
			nPos = i;
			// The type digit is the eighth character after the '}' that ends the previous entry.
			while( nPos > 0 && m_csFavorites.charAt( nPos) != '}' )
			{
		      		nPos--;
			}
			if( nPos > 0 )
				cType = m_csFavorites.charAt( nPos + 7);
			nPos = i;
			// A tagged entry's prefix is the text from the match up to its '{', such as
			// "0000000DEST". An untagged entry with no prefix yet takes the text between the
			// previous '}' and the match.
			if( csString.tag.length() > 0 )
			{
				csString.prefix = "";
				while( m_csFavorites.charAt( nPos) != '{' )
					csString.prefix = csString.prefix + m_csFavorites.charAt( nPos++);
			}
			else
			{
				if( csString.prefix.length() == 0 )
				{
					while( nPos > 0 && m_csFavorites.charAt( nPos) != '}' )
						nPos--;
					if( nPos > 0 )
						nPos++;
					csString.prefix = m_csFavorites.substring( nPos, i);
					clsCr.lines[0].prefix = csString.prefix;
				}
			}
			
			String tmpStr = "";
			// The value is the segment after the next '{': for "0000000DEST{P{" it is "P".
			nPos = m_csFavorites.indexOf( "{", i + 1);
			i = nPos + 1;
			while( i < m_csFavorites.length() && m_csFavorites.charAt( i) != '{' )
			{
				sTmp = sTmp + m_csFavorites.charAt( i);
				i++;
			}
		
			// Parameter keys carry one extra segment before the value, so for "00PB{Region{East{"
			// the value is "East". A PA key also appends "{" and that middle segment to the
			// prefix.
			if( bLookForParam )
			{
				// append the following value to the prefix for a parameter lookup
				if( sText.substring( 0, 2).compareTo("PA") == 0 && sText.length() > 2 && Character.isDigit( sText.charAt( 2)) )
				{
					tmpStr = "{";
					int nParam = nPos + 1;
					while( nParam < m_csFavorites.length() && m_csFavorites.charAt( nParam) != '{' )
					{
						tmpStr = tmpStr + m_csFavorites.charAt( nParam);
						nParam++;
					}
		
					csString.prefix = csString.prefix + tmpStr;
					if( debug != 0)
					{
						System.out.println("look for param prefix: " + csString.prefix);
					}
		
				}
				
				// lookup param - get next level
				sTmp = "";
				i = m_csFavorites.indexOf("{", nPos + 1);
				i++;
				while( i < m_csFavorites.length() && m_csFavorites.charAt( i) != '{' )
				{
					sTmp = sTmp + m_csFavorites.charAt( i);
					i++;
				}
			}
			
			if( debug != 0)
			{
				System.out.println("look forfavs look for: " + s + " val: " + sTmp + " csString.prefix: " + csString.prefix);
			}
			
			// get second argument if it exists
			if( clsCr.tablelookupname.str.length() > 0 && i < m_csFavorites.length() )
			{
				i++;
				while( i < m_csFavorites.length() && m_csFavorites.charAt( i) != '{' )
				{
					clsCr.codes[0] = clsCr.codes[0] + m_csFavorites.charAt( i);
					i++;
				}
			}
			
			// A '1' at index 5 of the prefix marks an in-list entry. Every later entry with the
			// same prefix adds its value after a comma and its code in the next slot.
			if( csString.prefix.length() > 0 && csString.prefix.charAt( 5) == '1' )
			{
				clsCr.bInList   = true;
				int nFav = 1;
				
				// reset all codes
			   	for( int nCode = 1; nCode < clsCr.codes.length; nCode++ )
			   	{	
			   		clsCr.codes[nCode] = new String("");
			   	}
		
			    while( ( nPos = m_csFavorites.indexOf( csString.prefix, nPos + 1)) > -1 )
			   	{
			      		if( debug != 0)
				   		{
			      			System.out.println( "lookfor fav csString.prefix: " + csString.prefix);
				   		}
			     		nPos = m_csFavorites.indexOf( "{", nPos + 1);
				        nPos = m_csFavorites.indexOf( "{", nPos + 1);
				        sTmp = sTmp + ",";
				        i = nPos + 1;
				        while( i < m_csFavorites.length() && m_csFavorites.charAt( i) != '{' )
				        {
				        	sTmp = sTmp + m_csFavorites.charAt( i);
				        	i++;
				        }
				        
				        if( clsCr.tablelookupname.str.length() > 0 && i < m_csFavorites.length() )
						{
							i++;
							while( i < m_csFavorites.length() && m_csFavorites.charAt( i) != '{' )
							{
								clsCr.codes[nFav] = clsCr.codes[nFav] + m_csFavorites.charAt( i);
								i++;
							}
							
							nFav++;
						}
			     }
		    
			     
			     // Year and day lists keep their values as the codes, and the count is stored by
			     // nLine.
			     if( clsCr.bYear || clsCr.bDay )
			     {
					 String[] parts = sTmp.split(",");
					 
					for(int q = 0; q < parts.length; q++)
						clsCr.codes[q] = parts[q];
					
					m_inlistDateCount[ clsCr.nLine] = parts.length;
			     }
			     else if( clsCr.bMonth )
			     {
			    	// Each comma-separated month number is shown through editcal.mill_month.
			    	int nStart = 0;
			    	int nEnd = 0;
			    	// month is stored as a number, not as a date
					String sTmpDisplay = "";
					boolean bGotAnother = true;
					String smon = "";
					sTmpDisplay = "";
					while( bGotAnother )
					{
						nEnd = sTmp.indexOf(",", nStart);
						if( nEnd == -1 )
						{
							nEnd = sTmp.length();
							bGotAnother = false;
						}
						// Each comma-separated month number is turned into its display form.
						smon = sTmp.substring(nStart, nEnd);
						if( nStart > 0 )
							sTmpDisplay = sTmpDisplay + ",";
						sTmpDisplay = sTmpDisplay + editcal.mill_month( smon);
						nStart = nEnd + 1;
					}
					sTmp = sTmpDisplay;
			     }
			     else if( clsCr.bDate )
			     {		
					// Each value is read as four year digits, two month digits and the remaining
					// digits as the day. The raw value is kept in codes and the calendar's long
					// form is shown; the count is stored by nLine.
					int nStart = 0;
					int nEnd = 0;
					int nSep = 0;
					String sTmpDisplay = "";
					boolean bGotAnother = true;
					String sDate = "";
					sTmpDisplay = "";
					while( bGotAnother )
					{
						nEnd = sTmp.indexOf(",", nStart);
						if( nEnd == -1 )
						{
							nEnd = sTmp.length();
							bGotAnother = false;
						}
						
						sDate = sTmp.substring(nStart, nEnd);
						if( nStart > 0 )
							sTmpDisplay = sTmpDisplay + ",";
						
						Date date = new java.util.Date();
						if( sDate.length() > 4 )
						{
							String theYear = sDate.substring(0, 4);
							
							date.setYear(Integer.parseInt(theYear) - 1900);
						}
						 
						if( sDate.length() > 6 )
						{
							String theMonth = sDate.substring(4, 6);
						
							// the day goes to 1 first, so a shorter month does not roll over into the next
							date.setDate(1);
							date.setMonth(Integer.parseInt(theMonth) - 1);
					
						}
						if( sDate.length() > 6 )
						{
							String theDay = sDate.substring(6);
							
							date.setDate(Integer.parseInt(theDay));
						}
						
						clsCr.codes[nSep] = sDate;
						
						editcal.set_date( date);
						sTmpDisplay = sTmpDisplay + editcal.return_verbose_date();
						nStart = nEnd + 1;
						nSep++;
					}
					sTmp = sTmpDisplay;
					m_inlistDateCount[ clsCr.nLine] = nSep;
					
			     }
			     ( (TextField) csString.obj).setText( sTmp);
			     if( debug != 0)
			     {
			    	 System.out.println( "lookfor fav in list s2: " + sTmp + " nP: " + nPos);
			     }
			}
			else if( csString.obj instanceof TextField && sTmp.length() > 0 )
			{
				// for textbox is the correct format of the date 
				if( clsCr.bDate && sTmp.indexOf(",") == -1 && sTmp.charAt(0) != '<' )
				{
					
					// A single date value is read the same way and shown according to the year,
					// month or day flag; codes[0] keeps the digits.
					Date date = new java.util.Date();
					if( sTmp.length() > 3 )
					{
						String theYear = sTmp.substring(0, 4);
						
						clsCr.codes[0] = theYear;
						date.setYear(Integer.parseInt(theYear) - 1900);
					}
					 
					if( sTmp.length() >= 6 )
					{
						String theMonth = sTmp.substring(4, 6);
						clsCr.codes[0] = clsCr.codes[0] + theMonth;
						
						// the day goes to 1 first, so a shorter month does not roll over into the next
						date.setDate(1);
						date.setMonth(Integer.parseInt(theMonth) - 1);
					}
					
					if( sTmp.length() > 6 )
					{
						String theDay = sTmp.substring(6);
						clsCr.codes[0] = clsCr.codes[0] + theDay ;
						date.setDate(Integer.parseInt(theDay));
					}
					
					// A two-character value sets only the day of the month.
					if( sTmp.length() == 2 )
					{
						
						int tmpY = Integer.parseInt( sTmp);
						
						date.setDate(tmpY);
					}
					Calendar cal = Calendar.getInstance();
					cal.setTime( date);
					
					editcal.set_date( date);
					
					if( clsCr.bYear )
						sTmp = String.valueOf( cal.get(Calendar.YEAR));
					else if( clsCr.bMonth )
						sTmp = editcal.get_verbose_month( String.valueOf( cal.get( Calendar.MONTH)+1));
					else if( clsCr.bDay )
						sTmp = String.valueOf( cal.get( Calendar.DAY_OF_MONTH));
					else
						sTmp = editcal.return_verbose_date();
				}
				
				((TextField) csString.obj).setText( sTmp);
				if( debug != 0)
				{
					System.out.println("found textfield value: " + ((TextField) csString.obj).getText());
				}
			}
			else if(s.compareTo("0000000DEST{") == 0)
		    {
				// The stored letter picks the output: P gives Printer, F PDF, D Preview, E Export,
				// and anything else, or nothing, gives HTML.
				if(sTmp.length() >0)
		        {
		          if(sTmp.charAt(0) == 'P')
		              ((Choice)csString.obj).select("Printer");
		          else if(sTmp.charAt(0) == 'F')
		              ((Choice)csString.obj).select("PDF");
		          else if(sTmp.charAt(0) == 'D')
		              ((Choice)csString.obj).select("Preview");
		          else if(sTmp.charAt(0) == 'E')
		              ((Choice)csString.obj).select("Export");
		          else
		              ((Choice)csString.obj).select("HTML");
		        }
				else
		             ((Choice)csString.obj).select("HTML");
		    }	
			else if(s.compareTo("0000000EXPO{") == 0)
			{
				// A numeric code is mapped back to the choice index, 6 to 10 becoming 3 to 7; this
				// reverses add_to_queue.
				if(sTmp.length() > 0 && Character.isDigit(sTmp.charAt(0)))
		        {
					int nF = (Integer.parseInt(sTmp));
					
					switch(nF)
					{
			         case 6:
			           	nF = 3;
			         	break;
			         case 7:
				       	nF = 4;
				        break;
			         case 8:
				       	nF = 5;
				        break;
			         case 9:
				       	nF = 6;
				        break;
			         case 10:
				       	nF = 7;
				        break;
					}
					
					((Choice)csString.obj).select( nF);
		        }
				else
				{
					// drop a trailing parenthesised note from the format name
					if( sTmp.indexOf("(") > 0 )
						sTmp = sTmp.substring(0, sTmp.indexOf("(")).trim();
					
					((Choice)csString.obj).select( sTmp);
			   }
			}
			else if(csString.obj instanceof Choice)
			{
				((Choice)csString.obj).select( sTmp);
				
				// The saved queue name is also kept in m_csSelectedQueue.
				if(s.compareTo("0000000RQUE{") == 0)
			      m_csSelectedQueue = sTmp;
			}
			else if(csString.obj instanceof TextArea)
				((TextArea) csString.obj).setText( sTmp);
			else if(csString.obj instanceof Checkbox && sTmp.length() > 0 && sTmp.charAt(0) == '1')
			{
	    		// Only a value starting with '1' ticks the box; nothing here clears it.
	    		if( debug != 0)
	    		{
	    			System.out.println( " Checkbox: " + sTmp.charAt(0));
	    		}
				((Checkbox) csString.obj).setState(true);	
			}
				
			// The format entry also sets the format name that LoadReportParameters shows and
			// tests.
			if( bCrystalFormat )
			{
				m_csLastCrystalFormat = sTmp;
			}
			// For range types 9, 10 and 23 the upper value sits two braces further on and goes
			// into m_csTopLimit; it is converted like the first value when the criterion is a
			// date.
			if( clsCr.nType == 9 || clsCr.nType == 10 || clsCr.nType == 23 )
			{
				// look for second value
				m_csTopLimit = "";
				nOff = 0;
				while( nOff < 2 && i < m_csFavorites.length() )
				{
					if( m_csFavorites.charAt( i) == '{' )
						nOff++;
					i++;
				}
		
				while( i < m_csFavorites.length() && m_csFavorites.charAt( i) != '{' )
				{
					m_csTopLimit = m_csTopLimit + m_csFavorites.charAt( i);
					i++;
				}
				
				// make sure the date is correct format
				if( clsCr.bDate && m_csTopLimit.length() > 0 && m_csTopLimit.indexOf(",") == -1 && m_csTopLimit.charAt(0) != '<' )
				{
					
					Date date = new java.util.Date();
					if( m_csTopLimit.length() > 3 )
					{
						String theYear = m_csTopLimit.substring(0, 4);
						
						clsCr.codes[1] = theYear;
						date.setYear(Integer.parseInt(theYear) - 1900);
					}
					 
					if( m_csTopLimit.length() >= 6 )
					{
						String theMonth = m_csTopLimit.substring(4, 6);
						clsCr.codes[1] = clsCr.codes[1] + theMonth;
						
						// the day goes to 1 first, so a shorter month does not roll over into the next
						date.setDate(1);
						date.setMonth(Integer.parseInt(theMonth) - 1);
					}
					
					if( m_csTopLimit.length() > 6 )
					{
						String theDay = m_csTopLimit.substring(6);
						clsCr.codes[1] = clsCr.codes[1] + theDay ;
						date.setDate(Integer.parseInt(theDay));
					}
					
					if( m_csTopLimit.length() == 2 )
					{
						
						int tmpY = Integer.parseInt( m_csTopLimit);
						
						date.setDate(tmpY);
					}
					Calendar cal = Calendar.getInstance();
					cal.setTime( date);
					
					editcal.set_date( date);
					
					if( clsCr.bYear )
						m_csTopLimit = String.valueOf( cal.get(Calendar.YEAR));
					else if( clsCr.bMonth )
						m_csTopLimit = editcal.get_verbose_month( String.valueOf( cal.get( Calendar.MONTH)+1));
					else if( clsCr.bDay )
						m_csTopLimit = String.valueOf( cal.get( Calendar.DAY_OF_MONTH));
					else
						m_csTopLimit = editcal.return_verbose_date();
				}
			}

			// Character.digit gives -1 when the type character isn't a digit, including when no
			// earlier '}' was found.
			return(Character.digit(cType, 10));
		}
		return(0);
	}
	/**
	 * This method determines if the field uses a value lookup table
	 * 
	 */
	public boolean IsFieldValueLookup()
	{
		boolean bReturn = false;
		
		if(IsSolicitationField(m_csFieldName.trim()) == true)
    	{
    		bReturn = true;
    	}
        else if(IsRestrictionField(m_csFieldName.trim()) == true ||
        	  m_csFieldName.compareTo("giftacctnm") == 0 || m_csFieldName.compareTo("duesacctnm") == 0)
        {    
        	bReturn = true;
    	}
        else if(m_csFieldName.compareTo("attrtype") == 0)
    	{
        	bReturn = true;
    	}
        else if(m_csFieldName.compareTo("schlinstit") == 0)
        {			
        	bReturn = true;
    	}
		else if(m_csFieldName.compareTo("giftbatch") == 0 ||
		   m_csFieldName.compareTo("duesbatch") == 0)
 		{			
			bReturn = true;
		}
		else if(m_csFieldName.compareTo("circircle") == 0)
 		{			
			bReturn = true;
		}
		else if(m_csFieldName.compareTo("coredefdiv") == 0 || 
			    m_csFieldName.compareTo("ratecmpdiv") == 0)
 		{			
			bReturn = true;
		}

		// GetLookupTableNumber also sets m_csValueLookupTable and m_csLookupArg, so the caller
		// gets both from this one call.
		if(bReturn == true)
		{	
	     	GetLookupTableNumber();
		}
		return bReturn;
		
	}
	/**
	 * This method indicates if the field is a restriction field and is used in
	 * the IsFieldValueLookup method.
	 * 
	 */
	public boolean IsRestrictionField(String csField)
	{
		boolean bReturn = false;
		
		String [] TmpRestrict = {"corerest","duesrest",
        		"giftrest", "planrest","proprest"};
	
		ArrayList restrict = new ArrayList(Arrays.asList(TmpRestrict));
		// Exact, case-sensitive match; the callers trim the name first.
		if (restrict.contains(csField) == true)
			bReturn = true;
				
		return bReturn;
	}
	/**
	 * This method indicates if the field is a solicitation field and is used in
	 * the IsFieldValueLookup method.
	 * 
	 */
	public boolean IsSolicitationField(String csField)
	{
		boolean bReturn = false;
		
		// Exact, case-sensitive match against six solicitation names; the callers trim the name
		// first.
		String [] TmpSolic = {"corrsolic","duessolic",
        		"giftsolic", "membsol","plansol","propsol"};
	
		ArrayList solic = new ArrayList(Arrays.asList(TmpSolic));
		if (solic.contains(csField) == true)
			bReturn = true;
				
		return bReturn;
	}
	/**
	 * This method determines the lookup table number depending on the field
	 * 
	 */	
	public void GetLookupTableNumber()
	{
		// Sets the lookup table number and the starting argument for the same field names
		// IsFieldValueLookup accepts: a solicitation field gives "99" with "sol_val". Any other
		// field leaves the table empty and the argument unchanged.
		m_csValueLookupTable = "";
		if(IsSolicitationField(m_csFieldName.trim()) == true)
    	{
    		m_csValueLookupTable = "99"; 
    		m_csLookupArg = "sol_val";
    	}
        else if(IsRestrictionField(m_csFieldName.trim()) == true ||
      	   m_csFieldName.compareTo("giftacctnm") == 0 ||
      	   m_csFieldName.compareTo("duesacctnm") == 0 )
        {    
      	   m_csValueLookupTable = "98";
      	   m_csLookupArg = "chart_val";
      	}
        else if(m_csFieldName.compareTo("attrtype") == 0)
    	{
  		   m_csValueLookupTable = "97";
           m_csLookupArg = "table_val";
    	}
        else if(m_csFieldName.compareTo("schlinstit") == 0)
        {
  		   m_csValueLookupTable ="96";
           m_csLookupArg = "table_val";
    	}
	    else if(m_csFieldName.compareTo("giftbatch") == 0)
	 	{
   		   m_csLookupArg = "table_val";
		   m_csValueLookupTable = "95";
	 	}
	    else if(m_csFieldName.compareTo("duesbatch") == 0)
 		{
 		   m_csLookupArg = "table_val";
 		   m_csValueLookupTable = "94";
 		}
	    else if(m_csFieldName.compareTo("circircle") == 0)
 		{
 		   m_csLookupArg = "cir_val";
 		   m_csValueLookupTable = "93";
 		}
	    else if(m_csFieldName.compareTo("coredefdiv") == 0 || 
	    	    m_csFieldName.compareTo("ratecmpdiv") == 0)
 		{
 		   m_csLookupArg = "table_val";
 		   m_csValueLookupTable = "92";
 		}
		
	}
	
	/**
	 * This method determines the special Flag depending on the field
	 * 
	 */	
	public String GetSpecialFlag(String sTmp)
	{
		// Matches by substring, so any name containing "coresex" gives "S". No match returns the
		// same pilcrow m_SpecialFlag starts with.
		if( sTmp.indexOf("corechflag") > -1 )
		{
			return("F");
		}
		else if( sTmp.indexOf("coresex") > -1 ||
			sTmp.indexOf("relsex") > -1 )
		{
			return("S");
		}
		else if( sTmp.indexOf("coreisrcpt") > -1 )
		{
			return("R");
		}
		else if( sTmp.indexOf("giftisrcpt") > -1 ||
				 sTmp.indexOf("duesisrcpt") > -1 )
		{
			return("I");
		}
		return("\u00B6");
	}
	/**
	 * This method indicates if the field is an event field (1), an activity
	 * field (2) or neither (0)
	 * 
	 */
	public int IsEventField(String sFieldName)
	{
		int nRet = 0;
		String csFieldName = "";
		// Matches by substring against fixed name fragments; an empty argument tests m_csFieldName
		// instead.
		if( sFieldName.length() > 0 )
			csFieldName  = sFieldName;
		else
			csFieldName  = m_csFieldName;
		
		if( csFieldName.indexOf("actvevcode" ) > -1 || csFieldName.indexOf("actvevent" ) > -1 ||
			csFieldName.indexOf("attevcode"  ) > -1 || csFieldName.indexOf("attevent"  ) > -1 ||
			csFieldName.indexOf("eincevncod" ) > -1 || csFieldName.indexOf("eincevent" ) > -1 ||
			csFieldName.indexOf("esolevcode" ) > -1 || csFieldName.indexOf("esolevent" ) > -1 ||
			csFieldName.indexOf("expevncode" ) > -1 || csFieldName.indexOf("expevent"  ) > -1 ||
			csFieldName.indexOf("evntcode"   ) > -1 || csFieldName.indexOf("evntname"  ) > -1 ||
			csFieldName.indexOf("gitemevncd" ) > -1 || csFieldName.indexOf("gitemevent" ) > -1 ||
			csFieldName.indexOf("guestevncd" ) > -1 || csFieldName.indexOf("guestevent" ) > -1 ||
			csFieldName.indexOf("itemevncd"  ) > -1 || csFieldName.indexOf("itemevent"  ) > -1 ||
			csFieldName.indexOf("oinfoevncd" ) > -1 || csFieldName.indexOf("oinfoevent" ) > -1 ||
			csFieldName.indexOf("orgevncode" ) > -1 || csFieldName.indexOf("orgevent"  ) > -1 ||
			csFieldName.indexOf("regevncode" ) > -1 || csFieldName.indexOf("regevent"  ) > -1 ||
			csFieldName.indexOf("spkrevncd"  ) > -1 || csFieldName.indexOf("spkrevent" ) > -1   )
		{
			nRet = 1;
		}
		else if( csFieldName.indexOf("attactvity") > -1 || csFieldName.indexOf("attvname"  ) > -1 ||
				 csFieldName.indexOf("expactvty" ) > -1 || csFieldName.indexOf("itemactvty") > -1 ||
				 csFieldName.indexOf("oinfoactvt") > -1 || csFieldName.indexOf("orgactvty" ) > -1 ||
				 csFieldName.indexOf("spkractvty") > -1  )
		{
			nRet = 2;
		}
		
		return(nRet);
	}

    /**
     *  Picks the lookup table from the field name and tries its lookup arguments
     *  in turn until one returns a single row.
     *
     *@param  csField  Not read; reused to hold the lookup result
     *@return          Result of the first lookup with one row, else of the last lookup,
     *                 or "+" when the field has no lookup table
     */
    public String TestIt(String csField)
    {
        // Each field-name branch returns on its own, so "+" is reached only when no name matches.
	        if (this.m_csFieldName.compareTo("solicitat") == 0)
            	{
	            this.m_csValueLookupTable = "99";      //lookup number
	            this.m_csLookupArg = "sol_code=";
	            // Each attempt reads m_nRowCount, which for call 19 counts the non-empty reply
	            // lines not starting with '*'. Arguments are tried in the order written, and the
	            // last reply is returned if none gives exactly one row.
	            csField = this.dllcall(19, "");

                    if (this.m_nRowCount == 1) 		return csField;
                    else
                    {
		 		this.m_csLookupArg = "sol_accnt=";
	            		 csField = this.dllcall(19, "");

                    		if (this.m_nRowCount == 1) 		return csField;
		    	    	else
                    		{
		 			this.m_csLookupArg = "sol_code}";
	            		 	csField = this.dllcall(19, "");

                    			if (this.m_nRowCount == 1) 		return csField;
                    			else
                    			{
		 				this.m_csLookupArg = "sol_accnt}";
	            			 	csField = this.dllcall(19, "");

                    				if (this.m_nRowCount == 1) 		return csField;
                    				else
                    				{
		 					this.m_csLookupArg = "sol_val}";
	            				 	csField = this.dllcall(19, "");

                    					if (this.m_nRowCount == 1) 		return csField;
                    					else
                    					{
		 						this.m_csLookupArg = "sol_val=";
		 						csField = this.dllcall(19, "");
                    					}
                    				}
                    			}
                    		}
                    	}
                    	return csField;
                }

	        if (this.m_csFieldName.compareTo("accounts") == 0)
            	{
	            this.m_csValueLookupTable = "98";      //lookup number
	            this.m_csLookupArg = "chart_code=";
	            csField = this.dllcall(19, "");

                    if (this.m_nRowCount == 1) 		return csField;
                    else
                    {
		 		this.m_csLookupArg = "chart_acct=";
	            		 csField = this.dllcall(19, "");

                    		if (this.m_nRowCount == 1) 		return csField;
		    	    	else
                    		{
		 			this.m_csLookupArg = "chart_code}";
	            		 	csField = this.dllcall(19, "");

                    			if (this.m_nRowCount == 1) 		return csField;
                    			else
                    			{
		 				this.m_csLookupArg = "chart_acct}";
	            			 	csField = this.dllcall(19, "");

                    				if (this.m_nRowCount == 1) 		return csField;
                    				else
                    				{
		 					this.m_csLookupArg = "chart_val}";
	            				 	csField = this.dllcall(19, "");

                    					if (this.m_nRowCount == 1) 		return csField;
                    					else
                    					{
		 						this.m_csLookupArg = "chart_val=";
		 						csField = this.dllcall(19, "");
                    					}
                    				}
                    			}
                    		}
                    	}
                    	return csField;
                }

	        if (this.m_csFieldName.compareTo("attrtypenm") == 0)
            	{
	            this.m_csValueLookupTable = "97";      //lookup number
	            this.m_csLookupArg = "table_code=";
	            csField = this.dllcall(19, "");

                    if (this.m_nRowCount == 1) 		return csField;
                    else
                    {
		 		this.m_csLookupArg = "table_code}";
	            		 csField = this.dllcall(19, "");

                    		if (this.m_nRowCount == 1) 		return csField;
		    	    	else
                    		{
		 			this.m_csLookupArg = "table_val}";
	            		 	csField = this.dllcall(19, "");

                    			if (this.m_nRowCount == 1) 		return csField;
                    			else
                    			{
							this.m_csLookupArg = "table_val=";
							csField = this.dllcall(19, "");
                    			}
                    		}
                    	}
                    	return csField;
                }

	        if (this.m_csFieldName.compareTo("schlinstnm") == 0)
            	{
	            this.m_csValueLookupTable = "96";      //lookup number
	            this.m_csLookupArg = "table_code=";
	            csField = this.dllcall(19, "");

                    if (this.m_nRowCount == 1) 		return csField;
                    else
                    {
		 		this.m_csLookupArg = "table_code}";
	            		 csField = this.dllcall(19, "");

                    		if (this.m_nRowCount == 1) 		return csField;
		    	    	else
                    		{
		 			this.m_csLookupArg = "table_val}";
	            		 	csField = this.dllcall(19, "");

                    			if (this.m_nRowCount == 1) 		return csField;
                    			else
                    			{
							this.m_csLookupArg = "table_val=";
							csField = this.dllcall(19, "");
                    			}
                    		}
                    	}
                    	return csField;
                }

	        if (this.m_csFieldName.compareTo("giftbatch") == 0)
            	{
	            this.m_csValueLookupTable = "95";      //lookup number
	            this.m_csLookupArg = "table_val=";
	            csField = this.dllcall(19, "");
                    return csField;
                }

	        if (this.m_csFieldName.compareTo("duesbatch") == 0)
            	{
	            this.m_csValueLookupTable = "94";      //lookup number
	            this.m_csLookupArg = "table_val=";
	            csField = this.dllcall(19, "");
                    return csField;
                }

	        if (this.m_csFieldName.compareTo("circircle") == 0)
            	{
	            this.m_csValueLookupTable = "93";      //lookup number
	            this.m_csLookupArg = "cir_code=";
	            csField = this.dllcall(19, "");

                    if (this.m_nRowCount == 1) 		return csField;
                    else
                    {
		 		this.m_csLookupArg = "cir_code}";
	            		 csField = this.dllcall(19, "");

                    		if (this.m_nRowCount == 1) 		return csField;
		    	    	else
                    		{
		 			this.m_csLookupArg = "cir_val}";
	            		 	csField = this.dllcall(19, "");

                    			if (this.m_nRowCount == 1) 		return csField;
                    			else
                    			{
							this.m_csLookupArg = "cir_val=";
							csField = this.dllcall(19, "");
                    			}
                    		}
                    	}
                    	return csField;
                }

	        if (this.m_csFieldName.compareTo("coreddivnm") == 0 || this.m_csFieldName.compareTo("ratecmpdnm") == 0)
            	{
	            this.m_csValueLookupTable = "92";      //lookup number
	            this.m_csLookupArg = "table_code=";
	            csField = this.dllcall(19, "");

                    if (this.m_nRowCount == 1) 		return csField;
                    else
                    {
		 		this.m_csLookupArg = "table_code}";
	            		 csField = this.dllcall(19, "");

                    		if (this.m_nRowCount == 1) 		return csField;
		    	    	else
                    		{
		 			this.m_csLookupArg = "table_val}";
	            		 	csField = this.dllcall(19, "");

                    			if (this.m_nRowCount == 1) 		return csField;
                    			else
                    			{
							this.m_csLookupArg = "table_val=";
							csField = this.dllcall(19, "");
                    			}
                    		}
                    	}
                    	return csField;
                }
            return("+");
    }	//end TestIt function


	/**
	* Sets the two status label texts from the queue, publish and export state.
	*/
	public void GetLabels()
	{
	// A queued run takes precedence over a new publish date, which takes precedence over Export,
	// which takes precedence over an old publish date.
	if( this.m_bQueued )		this.m_csLabel1 = "New Results are pending.  Check";
	else if( this.m_csNewPublishDate.length() > 0 )
        		this.m_csLabel1 = "Click Here to View this NEW Report As";
	else if( this.Tabs.choice[4][0].getSelectedItem().compareTo("Export") == 0 )
        		this.m_csLabel1 = "Results were exported to output file.";
	else if( this.m_csPublishDate != null && this.m_csPublishDate.length() > 0 )
        		this.m_csLabel1 = "Click Here to View this Report As";
        
	if( this.m_bQueued )		this.m_csLabel2 = "the Report Queue or try again later.";
	else if( this.m_csNewPublishDate.length() > 0 )
        		this.m_csLabel2 = "Published On " + this.m_csNewPublishDate + " by " + this.m_csOwner;
	else if( this.Tabs.choice[4][0].getSelectedItem().compareTo("Export") == 0 )
        		this.m_csLabel2 = "See Options for more information.";
	else if( this.m_csPublishDate != null && this.m_csPublishDate.length() > 0 )
        		this.m_csLabel2 = "Published On " + this.m_csPublishDate;
        
	// With no publish date and an output other than Export, both texts are replaced here, even
	// when a run is queued.
	if( (this.m_csPublishDate == null || this.m_csPublishDate.length() == 0) && this.Tabs.choice[4][0].getSelectedItem().compareTo("Export") != 0 )
	{
		this.m_csLabel1 = "No results have been published yet.";
        		this.m_csLabel2 = "Click Run to Queue this report.";
	}

	}
	
	
	
	/**
	* Sizes and places the edit area for the given criteria and area code,
	* hides the components beneath it and opens the editor.
	*/
	public void InitEditClass( clsCriteria Crt, int nArea, int iStart )
	{
		boolean bTruncated = false;
		// Every editor except the image popup disables Run and Delete; ResetEditFlags turns them
		// back on.
		if( nArea != MOUSEOVERIMAGE )
		{
			 this.m_buttonRun.setEnabled(false);
			 this.m_buttonDelete.setEnabled(false);
		}

		this.m_nRectX = this.m_nXClicked;
		this.m_nRectY = this.m_nYClicked;

		// All the named popup modes are negative and sized individually; any other area value gets
		// a full-width strip 50 pixels high.
		if( nArea <= -1 )
		{
				this.m_nRectWidth = 180;
			this.m_nRectHeight = 180;

			// The && binds only to the type-7 test, so types 8, 14 and 23 take this wide layout
			// even for the in-list box.
			if( ( nArea != DISPLAYINLISTOFVALUESBOX && Crt.nType == 7) || Crt.nType == 8 || Crt.nType == 14 || Crt.nType == 23)		//has true lookups
			{
				// Only this line depends on the test: the box moves down 30 pixels when the field
				// is not a value lookup.
				if( !this.m_bValueLookup )

				this.m_nRectY += 30;

				this.m_nRectX = 40;
				this.m_nRectWidth = 385;
				this.m_nRectHeight = 180;
			}
			else if( nArea == DISPLAYINLISTOFVALUESBOX )
			{
				this.m_nRectWidth = 155;
				int nNextPointer = -1;
				TextField tf = (TextField)Crt.lines[0].obj;
				String temp = tf.getText();
				// Rows are the comma count plus two, at 16 pixels each: "a,b,c" gives 4 rows and
				// 64 pixels.
				this.m_nInListOfCount = 2;
				nNextPointer = temp.indexOf(",");
				while(nNextPointer > -1)
				{
					nNextPointer = temp.indexOf(",",nNextPointer+1);
					this.m_nInListOfCount++;
				}
				this.m_nRectHeight = this.m_nInListOfCount * 16;

				// Large lists shrink one row at a time until height plus 45 fits. With a height of
				// 340, a count of 20 (320 pixels) shrinks to 18 (288), while a count of 19 is left
				// at 304 pixels.
				if( this.m_nRectHeight + 33 > this.m_nControlHeight )
				{
					// shrink the list one row at a time until it fits
					while( this.m_nRectHeight + 45 > this.m_nControlHeight )
					{
						bTruncated = true;
						this.m_nRectHeight -= 16;
						this.m_nInListOfCount--;
					}
				}
			}
			else if( nArea == EDITLOOKUPTABLEFIELD || nArea == DATEFIELD || nArea == MENUOPEN )
			{
				this.m_nRectWidth = 155;
				this.m_nRectHeight = 180;
				// The value lookup editor sits 15 pixels higher and is 25 pixels wider; the date
				// editor moves 22 pixels down.
				if( this.m_bValueLookup )
				{
					this.m_nRectY -= 15;
					this.m_nRectWidth = 180;
				}
				if( nArea == DATEFIELD )
					this.m_nRectY += 22;
			}
			else if( nArea == MOUSEOVERIMAGE )
			{
					if( this.m_csNewPublishDate.length() > 0 )
					this.m_nRectWidth = 220;
					else
					this.m_nRectWidth = 180;

				this.m_nRectHeight = 35;

				// The -6 area moves 30 pixels up when its top would come within 30 pixels of the notes'
				// top edge.
				Rectangle rect = this.Tabs.taNotes.getBounds();
				if( this.m_nRectY + 30 >= rect.y )
					this.m_nRectY -= 30;
			}
			else if( nArea == CONFIRMDELETEDIALOGBOX || nArea == SENTTOQUEUE )
			{
				this.m_nRectWidth = 180;
				this.m_nRectHeight = 75;
			}

			// A box that would pass the right edge is pulled back: x 350 with width 155 on a
			// 450-wide control moves to 280.
			if( this.m_nRectX + this.m_nRectWidth > this.m_nControlWidth )
				this.m_nRectX = this.m_nControlWidth - this.m_nRectWidth - 15;

			this.m_nMove = 0;
			// A box that would pass the bottom is lifted, and on tall panels the tab's controls
			// scroll up by m_nMove, the distance that puts the edited field 25 pixels below the
			// box top. ResetEditFlags moves them back.
			if( this.m_nRectY + this.m_nRectHeight > this.m_nControlHeight )
			{
				this.m_nRectY = this.m_nControlHeight - this.m_nRectHeight - 15;
				Rectangle rect = this.m_comSaveComponent.getBounds();
	   			if( this.m_nControlHeight >= 340 )
	   			{
					this.m_nMove = rect.y - this.m_nRectY + 25;
	    				this.Tabs.showTabObjects(8);
	    				this.Tabs.MoveTabObjects(this.m_nCurrTab,1*this.m_nMove);
		  			this.Tabs.showTabObjects(this.m_nCurrTab);
		  	  	}
			}
		}
		else
		{
			this.m_nRectWidth = this.m_nControlWidth - 5;
			this.m_nRectHeight = 50;
		}

		Component kComponent;
		int i, n = getComponentCount();
		Rectangle rectButton;
		this.m_rectEdit = new Rectangle(this.m_nRectX,this.m_nRectY,this.m_nRectWidth,this.m_nRectHeight);
		// r is the same object as m_rectEdit, so enlarging it for the confirmation dialogs also
		// enlarges the area handleEvent treats as inside the editor.
		Rectangle r = this.m_rectEdit;
		if( this.m_nCurrTab != INTRO_TAB &&(nArea == CONFIRMDELETEDIALOGBOX || nArea == SENTTOQUEUE) )
		{
			r.x -= 10;    //give space for titlebar & border
			r.y -= 10;
			r.width += 20;
			r.height += 20;
		}
		if( this.m_nRectY + this.m_nRectHeight > this.m_nControlHeight )
		{
			this.m_nRectY = this.m_nControlHeight - this.m_nRectHeight - 15;
		}
		// Hides every showing component whose top-left corner, or a point 15 pixels in from its
		// bottom-right corner, lies inside the box, or that has a point 15 pixels past its
		// bottom-right corner inside it.
		for( i = 0; i < n ; i++ )                   //hide underlying drops
		{
			kComponent = getComponent( i );
			if(kComponent.isShowing())
			{
			rectButton = kComponent.getBounds();

			if( r.contains(rectButton.x, rectButton.y)
				|| r.contains(rectButton.x + rectButton.width - 15, rectButton.y + rectButton.height - 15)
				|| r.contains(rectButton.x + rectButton.width + 15, rectButton.y + rectButton.height + 15) )
			{
				kComponent.setVisible( false );
			}
			}
		}
	
	
	// The in-list box and the image popup leave the tab's controls enabled; every other editor
	// disables them.
	if( nArea != DISPLAYINLISTOFVALUESBOX && nArea != MOUSEOVERIMAGE)
		this.Tabs.enableTabObjects(this.m_nCurrTab,false);    //disable the tab's controls behind the editor
			
		
		// A fresh editor is built for every opening with the final box geometry, then initialised
		// and shown.
		this.eclass = new TabEditClass(this, this.m_nRectX, this.m_nRectY,this.m_nRectWidth,this.m_nRectHeight,Crt, nArea, bTruncated, iStart );

		this.eclass.init();
		this.eclass.myshow();
        		this.eclass.setVisible( true );
	
	}
}
