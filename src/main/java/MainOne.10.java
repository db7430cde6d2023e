import java.awt.Button;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.TextField;

public class MainOne extends BackImage
{
    AddTab Tabs;
    TabEditClass eclass;

    private int 		m_nCurrTab 	= 0;

    public String m_csFieldName = "";
    public int m_nMove = 0;
    private String 	m_csLookupArg	= "";
    public String 		m_csLabel1 = "";
    public String 		m_csLabel2 = "";

    public boolean m_bValueLookup = false;
    public boolean m_bQueued = false;

    public int m_nXClicked = 0, m_nYClicked = 0;
    public int m_nRectX = 0, m_nRectY = 0, m_nRectWidth = 200, m_nRectHeight = 200;
    /**
     * The width is taken from the inherited tab width and tab count when the object is created, so
     * later changes to those fields do not resize it.
     */
    public int m_nControlWidth = m_nTabWidth * m_nMaxTabs;
    public int m_nControlHeight = 340;
    public int m_nInListOfCount = 0;
    public int m_nRowCount = 0;
    public String m_csPublishDate = "";
    public String m_csNewPublishDate = "";
    public String m_csOwner = "";
    public String m_csValueLookupTable = "";
    public Component m_comSaveComponent;
    public Rectangle 	m_rectEdit = new Rectangle();
    public Button 		m_buttonRun = new Button("Run");
    public Button 		m_buttonDelete = new Button("Delete");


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
        // The switch always enters case 1. Each field-name branch returns on its own, so "+" is
        // reached only when no name matches.
        switch (1)
        {
            case 1:
	        if (this.m_csFieldName.compareTo("solicitat") == 0)
            	{
	            this.m_csValueLookupTable = "99";      //lookup number
	            // Lookup arguments are tried in a fixed order, and the first call that leaves
	            // m_nRowCount at exactly 1 wins. When none does, the last call's result is
	            // returned whatever its row count.
	            this.m_csLookupArg = "sol_code=";
	            csField = this.dllcall(19, "");

                    // m_nRowCount is read straight after each dllcall, so no other lookup may run
                    // between the call and this check.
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

	        // The giftbatch and duesbatch fields make a single lookup and return its result
	        // whatever the row count.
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
							this.m_csLookupArg = "circle_val=";
							csField = this.dllcall(19, "");
                    			}
                    		}
                    	}
                    	return csField;
                }

	        // Both field names share lookup table "92" and the same argument order.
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
            default:
                break;
        }	//end switch
            return("+");
    }	//end TestIt function


	/**
	* Sets the two status label texts from the queue, publish and export state.
	*/
	public void GetLabels()
	{
	// The first two blocks each take the first matching state: queued, then a new publish date,
	// then Export, then an earlier publish date. When none matches, both labels keep their
	// previous text.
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
        
	// This runs last and overrides the texts above whenever nothing is published and Export is not
	// selected. Even a queued report then shows the "not published" labels.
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
		// Only the -6 area leaves Run and Delete enabled.
		if( nArea != -6 )
		{
			 this.m_buttonRun.setEnabled(false);
			 this.m_buttonDelete.setEnabled(false);
		}

		this.m_nRectX = this.m_nXClicked;
		this.m_nRectY = this.m_nYClicked;

		if( nArea <= -1 )
		{
				this.m_nRectWidth = 180;
			this.m_nRectHeight = 180;

			if( ( nArea != -5 && Crt.nType == 7) || Crt.nType == 8 || Crt.nType == 14 || Crt.nType == 23)		//has true lookups
			{
				// With no braces, this test governs only the next statement, so the 30-pixel drop
				// applies only when m_bValueLookup is false; X, width and height are set either
				// way.
				if( !this.m_bValueLookup )

				this.m_nRectY += 30;

				this.m_nRectX = 40;
				this.m_nRectWidth = 385;
				this.m_nRectHeight = 180;
			}
			else if( nArea == -5 )
			{
				this.m_nRectWidth = 155;
				int nNextPointer = -1;
				TextField tf = (TextField)Crt.lines[0].obj;
				String temp = tf.getText();
				this.m_nInListOfCount = 2;
				nNextPointer = temp.indexOf(",");
				// The count starts at 2 and grows by one per comma, so "a,b,c" (two commas) gives
				// 4 rows and a height of 4 * 16 = 64.
				while(nNextPointer > -1)
				{
					nNextPointer = temp.indexOf(",",nNextPointer+1);
					this.m_nInListOfCount++;
				}
				this.m_nRectHeight = this.m_nInListOfCount * 16;

				// Shrinking starts when height + 33 exceeds the control height, but each pass
				// keeps going until height + 45 fits. With a control height of 340 and 22 rows
				// (352), it stops at 18 rows (288), and bTruncated tells the editor the list was
				// cut.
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
			else if( nArea == -1 || nArea == -3 || nArea == -4 )
			{
				this.m_nRectWidth = 155;
				this.m_nRectHeight = 180;
				if( this.m_bValueLookup )
				{
					this.m_nRectY -= 15;
					this.m_nRectWidth = 180;
				}
				if( nArea == -3 )
					this.m_nRectY += 22;
			}
			else if( nArea == -6 )
			{
					if( this.m_csNewPublishDate.length() > 0 )
					this.m_nRectWidth = 220;
					else
					this.m_nRectWidth = 180;

				this.m_nRectHeight = 35;

				// The -6 area moves 30 pixels up when its top would come within 30 pixels of ta2's
				// top edge.
				Rectangle rect = this.Tabs.ta2.getBounds();
				if( this.m_nRectY + 30 >= rect.y )
					this.m_nRectY -= 30;
			}
			else if( nArea == -7 || nArea == -8 )
			{
				this.m_nRectWidth = 180;
				this.m_nRectHeight = 75;
			}

			// The area is kept inside the control's width, with a 15-pixel margin on the right.
			if( this.m_nRectX + this.m_nRectWidth > this.m_nControlWidth )
				this.m_nRectX = this.m_nControlWidth - this.m_nRectWidth - 15;

			this.m_nMove = 0;
			// When the edit area would run past the bottom, it is pulled up to sit 15 pixels above
			// the bottom. With a control height of at least 340, the current tab's objects are
			// also shifted by m_nMove, worked out from the saved component's top edge.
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
		Rectangle r = this.m_rectEdit;
		// r is the same object as m_rectEdit, so this widening also changes m_rectEdit. The editor
		// below still gets the unwidened m_nRect values.
		if( this.m_nCurrTab != 0 &&(nArea == -7 || nArea == -8) )
		{
			r.x -= 10;    //give space for titlebar & border
			r.y -= 10;
			r.width += 20;
			r.height += 20;
		}
		// This second clamp runs after r was built, so it moves only the editor's Y. The rectangle
		// used to hide components keeps the earlier Y.
		if( this.m_nRectY + this.m_nRectHeight > this.m_nControlHeight )
		{
			this.m_nRectY = this.m_nControlHeight - this.m_nRectHeight - 15;
		}
		for( i = 0; i < n ; i++ )                   //hide underlying drops
		{
			kComponent = getComponent( i );
			if(kComponent.isShowing())
			{
			rectButton = kComponent.getBounds();

			// A visible component is hidden when r holds its top-left corner, a point 15 pixels
			// inside its bottom-right corner, or a point 15 pixels beyond it.
			if( r.contains(rectButton.x, rectButton.y)
				|| r.contains(rectButton.x + rectButton.width - 15, rectButton.y + rectButton.height - 15)
				|| r.contains(rectButton.x + rectButton.width + 15, rectButton.y + rectButton.height + 15) )
			{
				kComponent.setVisible( false );
			}
			}
		}
	
	
	// For -5 and -6 the tab's controls stay enabled behind the editor.
	if( nArea != -5 && nArea != -6)
		this.Tabs.enableTabObjects(this.m_nCurrTab,false);    //disable the tab's controls behind the editor
			
		
		// The editor is built before init, myshow and setVisible are called on it, in that order.
		this.eclass = new TabEditClass(this, this.m_nRectX, this.m_nRectY,this.m_nRectWidth,this.m_nRectHeight,Crt, nArea, bTruncated, iStart );

		this.eclass.init();
		this.eclass.myshow();
        		this.eclass.setVisible( true );
	
	}	//InitEditClass
	
}	//end of class
