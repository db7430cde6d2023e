import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;

public class MainOne extends BackImage
{
	AddTab Tabs;
	TabEditClass eclass;

	private int m_nTop = 2;
	private int m_nCurrTab = 0;
	private int m_nSaveClear = 0;
	private int m_nLastTab = -1;
	private int m_nCurrButton = -1;
	private int m_nEditSaveButton = -1;
	private String m_csArgString = "";
	private String m_csArgOptions = "";

	private String m_csExport_Path = "";

	public String m_csLogin = "sa";
	public String m_csWorkfile = "";
	public String m_csLabel1 = "";
	public String m_csLabel2 = "";

	public boolean m_bEditMode = false;
	public boolean m_bCancelEdit = false;
	public boolean m_bValueLookup = false;

	// Background Color.

	public Color m_colorBackground = new Color(255, 255, 255);

	public int m_nTabWidth = 75;
	public int m_nTabHeight = 25;
	public int m_nRectX = 0;		// Where to display the edit box.
	public int m_nRectY = 0;
	public int m_nRectWidth = 200;
	public int m_nRectHeight = 200;
	public int m_nControlWidth = m_nTabWidth * m_nMaxTabs;
	public int m_nControlHeight = 340;

	public int m_nTabs = 5;
	public int m_nTabCount[] = new int[10];
	public int m_nPageAdjust[] = new int[6];
	public int m_nInListOfCount = 0;

	public boolean m_bMore[] = new boolean[6];

	public boolean m_bButton = false;
	public boolean m_bTab = false;
	public boolean m_bLabels = false;

	clsServers m_clsServers[] = new clsServers[10];
	clsPrinters m_clsPrinters[] = new clsPrinters[50];

	//	Express Report information.

	public String m_csReportRows[][] = new String[1300][2];
	public String m_csExpressReportName = "satest";
	public String m_csCategoryNumber = "0";
	public String m_csReportGroup = "";
	public String m_csCriteriaName = "";
	public String m_csStartDate = "";
	public String m_csStartTime = "";
	public String m_csAMPM = "";
	public String m_csOwner = "";

	Label lHeading = new Label("");
	Font m_DefaultFont = new Font("Dialog", Font.PLAIN, 10);

	public Rectangle m_rectThumb = new Rectangle();
	public Rectangle m_rectUp = new Rectangle();
	public Rectangle m_rectDown = new Rectangle();

	public TextField m_text[][] = new TextField[7][50];

	public Image imageUp;
	public Image imageDown;
	public long lPaintCount = 0;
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
		if ( Tabs.choice[4][0].getSelectedItem().compareTo("Export") == 0 )
		{
			m_csArgString += "E";
		}
		else if ( Tabs.choice[4][0].getSelectedItem().compareTo("PDF") == 0 )
		{
			// The mode letter written after "O" is E for Export, F for PDF, P for Printer and S
			// for anything else, so any other destination name falls through to S.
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
			if ( Tabs.choice[4][2].getSelectedItem() == (String)m_clsPrinters[x].printer_desc )
			{
				nPrinterUsing = x;
			}
		}

		// Default to the first printer when none matches.

		if ( nPrinterUsing == -1 )
		{
			nPrinterUsing = 0;
		}

		// Both branches append 75 + 90 + 30 + 256 + 256 characters, so every field after the print
		// data stays at the same offset whether or not a printer is used.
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
			// Export indexes 0 through 2 are sent as they are, while indexes 3 through 7 map to
			// codes 6 through 10. For example, index 4 becomes 7.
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
			// The format code always takes two characters, since a one-digit code gets a trailing
			// blank. Code 10 fills both, and "  " is used when the destination is not Export.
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

		// An export uses the path typed in m_text[4][1]; other destinations take m_csExport_Path.
		if ( Tabs.choice[4][0].getSelectedItem().compareTo("Export") == 0 )
		{
			m_csArgOptions += pad_string(m_text[4][1].getText(), 128);
		}
		else
		{
			m_csArgOptions += pad_string(m_csExport_Path, 128);			//  2
		}

		m_csArgOptions += pad_string(m_clsServers[0].report_server, 30);		//  3

		// The placeholder "<dynamic>" counts as no workfile, so an empty or dynamic workfile gives
		// 30 blanks.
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

		String report_database = (String)"";
		// The report name and login are joined with "|" into one 115-character field at the end of
		// the options string.
		report_database = m_csExpressReportName + "|" + m_csLogin;

		m_csArgOptions += pad_string(report_database, 115);

		// Blanks are replaced only after both strings are fully built, so the padding goes through
		// the same conversion as the field text.
		m_csArgString = ReplaceBlanks(m_csArgString, true);

		m_csArgOptions = ReplaceBlanks(m_csArgOptions, true);

		String message = (String)"";

		// The call's result is only checked against "error". The method still returns true after
		// showing the message.
		message = dllcall(6, "");
		if ( message == "error" )
		{
			show_message("error Getting the temporary report file name.");
		}

		return true;
	}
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
		Color oldColor = g.getColor();

		Color m_colorBackground;
		int nTabIndex = 0;

		super.paint(g);

		lPaintCount++;

		// A request to repaint buttons only draws the buttons and instructions and then returns.
		// The flag is cleared so the next paint draws the whole control.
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
		String csdebug = (String)"--1--";
		MyFillRect( g, 2, m_nTabHeight + 2, m_nControlWidth - 4, m_nControlHeight - m_nTabHeight - 3, csdebug );

		g.setColor(Color.black);

		//  Draw the outer border unless the tab changed or an edit was cancelled.

		if ( (m_nSaveClear == m_nCurrTab) && m_bCancelEdit == false  )
		{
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

		if ( m_nCurrTab == 0 )
		{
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

		if ( (m_nCurrTab != 2) && (m_nCurrTab != 3) )
		{
			nTabIndex = 0;

			if ( m_nCurrTab == 0 )
			{
				nTabIndex = 7;
			}

			// On tab 0 the first seven strings are skipped. A string is drawn only if its y
			// position lies between the tab row and the control bottom and its index is inside the
			// page window [m_nPageAdjust, m_nTabCount).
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

			// While editing, every tab but the current one is greyed out.
			if ( (m_bEditMode == true) && (x != m_nCurrTab) )
			{
				g.setColor(Color.gray);
			}
			else
			{
				g.setColor(Color.black);
			}

			// Headings are centred in their tab each paint. For example, a 45-pixel string in tab
			// 1 lands at 75 + (75 - 45) / 2 = 90.
			Tabs.strTabHeading[x].xpos = (x * m_nTabWidth) + ((m_nTabWidth - f.stringWidth(Tabs.strTabHeading[x].str) )/2) ;

			g.drawString(Tabs.strTabHeading[x].str, Tabs.strTabHeading[x].xpos, Tabs.strTabHeading[x].ypos);
		}

		m_nLastTab = m_nCurrTab;
		g.setFont(oldFont);


		//  Make sure a scroll arrow is displayed for tabs that have
		//  more information to be displayed.

		if ( m_nCurrTab == 0 )					// Scroll thumb dimensions for the first tab.
		{
			m_rectThumb.x = 368;
			m_rectThumb.y = 161;
			m_rectThumb.width = 56;
			m_rectThumb.height = 65;
		}
		else										// Scroll arrows on the right side.
		if ( m_bMore[m_nCurrTab ] )
		{
			m_rectUp.x = m_nControlWidth - 24;
			// Wide controls (340 pixels or more) place the up and down arrows 50 pixels lower than
			// narrow ones.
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
			g.setColor(this.m_colorBackground);
			csdebug = "--2--";
			MyFillRect( g, m_nRectX, m_nRectY, m_nRectWidth, m_nRectHeight, csdebug );
			// Modes -2 and -4 through -8 get a framed edit box, and -3 does not. Only mode -6 gets
			// black top and left edges and no grey inner edge.
			if ( (eclass.m_nEditMode == -2) || (eclass.m_nEditMode == -4) ||
				 (eclass.m_nEditMode == -5) || (eclass.m_nEditMode == -6) ||
				 (eclass.m_nEditMode == -7) || (eclass.m_nEditMode == -8) )
			{
				if (  (eclass.m_nEditMode != -6) )
				{
					g.setColor(Color.gray);
				}
				else
				{
					g.setColor(Color.black);
				}

				myDrawLine( g, m_nRectX, m_nRectY, m_nRectWidth + m_nRectX, m_nRectY, false);
				myDrawLine( g, m_nRectX, m_nRectY, m_nRectX , m_nRectY + m_nRectHeight, false);

				if (  (eclass.m_nEditMode != -6) )
				{
					g.setColor(Color.gray);
					myDrawLine( g, m_nRectX, m_nRectY + m_nRectHeight - 1, m_nRectWidth + m_nRectX, m_nRectY + m_nRectHeight - 1, false);
					myDrawLine( g, m_nRectX + m_nRectWidth - 1, m_nRectY, m_nRectX + m_nRectWidth - 1, m_nRectY + m_nRectHeight, false);
				}
				g.setColor(Color.black);
				myDrawLine( g, m_nRectX, m_nRectY + m_nRectHeight, m_nRectWidth + m_nRectX, m_nRectY + m_nRectHeight, false );
				myDrawLine( g, m_nRectX + + m_nRectWidth, m_nRectY, m_nRectX + m_nRectWidth, m_nRectY + m_nRectHeight, false );

				if ( (eclass.m_nEditMode == -4) || (eclass.m_nEditMode == -5) || (eclass.m_nEditMode == -6)
						|| (eclass.m_nEditMode == -7) || (eclass.m_nEditMode == -8) )
				{
					PaintMenuItems(g);
				}

			}

			//  On the popup list the buttons are painted with the menu items above
			//  and not by the logic below.

			if ( eclass.m_nEditMode == -4 )
			{
				return;
			}
		}


		// m_bTab suppresses the button repaint for one paint only, since it is cleared afterwards.
		if (  m_bTab == false )
		{
			PaintButtonsAndInstructions(g);
		}

		m_bTab = false;
	}

	public void PaintMenuItems(Graphics g)
	{
		// Menu rectangles 6 and 7 are drawn by default. In mode -5 the slots 6 through 5 +
		// m_nInListOfCount are drawn, and none are drawn when the count is zero.
		int x = 8;

		if ( eclass.m_nEditMode == -5 )
		{
			x = m_nInListOfCount + 6;
		}

		for( int y = 6; y < x; y++ )
		{
			g.setColor(Color.white);
			MyFillRect( g, Tabs.rect[0][y].X, Tabs.rect[0][y].Y, Tabs.rect[0][y].W, Tabs.rect[0][y].H, "" );
			g.setColor(Color.black);
			g.setFont(m_DefaultFont);

			if ( (m_bEditMode == true) && ((eclass.m_nEditMode == -7) || (eclass.m_nEditMode == -8)) )
			{
				FontMetrics f = getFontMetrics( new Font("Dialog", Font.PLAIN, 10) );
				g.drawString( Tabs.rect[0][y].label, (Tabs.rect[0][y].X + (Tabs.rect[0][y].W / 2 ) - f.stringWidth(Tabs.rect[0][y].label)/2), Tabs.rect[0][y].Y + 13);
			}
			else if ( eclass.m_nEditMode == -6  )
			{

				g.drawString( Tabs.rect[0][y].label, Tabs.rect[0][y].X, Tabs.rect[0][y].Y + 13);
			}
			else
			{
				g.drawString( Tabs.rect[0][y].label, Tabs.rect[0][y].X + 2, Tabs.rect[0][y].Y + 13);
			}
		}
	}

	public void HighlightTab()
	{

		lHeading.setVisible(false);
		lHeading.setBackground(Color.white);
		lHeading.setForeground(Color.blue);
		lHeading.setText(Tabs.strTabHeading[m_nCurrTab].str);

		lHeading.setLocation((m_nCurrTab * m_nTabWidth) + (m_nCurrTab == 5 ? 4 : 4), 3);

		lHeading.setFont(new Font("Dialog", Font.BOLD, 14));

		lHeading.setAlignment(Label.CENTER);

		lHeading.setVisible(true);
	}

	public void PaintButtonsAndInstructions(Graphics g)
	{
		g.setColor(Color.lightGray);

		if ( (m_bEditMode == true) && (eclass.m_nEditMode == -4) )
		{
			// The previously highlighted button is first redrawn white so only one button appears
			// selected. The current one then becomes the saved button.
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

				// Button 5 is filled white rather than blue, so its white label does not show
				// against the fill.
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

		try
		{
			// Only the first matching condition sets the instruction text. Custom labels take
			// precedence over every button and edit-mode message.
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
			else if ( eclass.m_nEditMode == -3 )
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
		String				temp = (String)"";

		// Only characters 35 to 109 of the first report row are searched, so that row must be at
		// least 110 characters long. The earliest match in this order wins, and any other path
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

	
}
