import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.TextArea;
import java.awt.TextField;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Form state for criteria editing; LookForFavorites reads the encoded favorites string and writes
 * values back into AWT controls and criteria objects.
 */
public class MainOne extends BackImage
{
	private String  m_csLookupArg          		= "";
	public  String  m_csSelectedQueue       	= "";
	public  String  m_csTopLimit            	= "";
	public  String  m_csFieldName           	= "";
	public  String  m_csLastCrystalFormat		= "";
	public  String  m_csFavorites				= "";
	public  String  m_csValueLookupTable        = "";
	public  ExCalendar editcal = new ExCalendar(this);
	public  int  			   m_inlistDateCount[]		= new int[200];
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
		
		if( csString.tag.length() > 0 )  // look for favorites by tag
		{
			if(csString.tag.compareTo("CFMT") == 0)
			{
			 	bCrystalFormat = true;
			}
			// Tag keys are padded with seven zeros, e.g. tag "DEST" becomes "0000000DEST{", the
			// form the DEST, EXPO and RQUE branches below compare against.
			s   = s + "0000000" + csString.tag;
		}
		else
		{
			if( sText.length() > 0 )
			{
				// Parameter keys ("00PB{..." or "PA" followed by a digit) are searched without a
				// leading '{', because they are matched from the start of an entry, not after a
				// prefix.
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

		// The key always ends in '{', so a match stops at the key boundary and does not also hit a
		// longer key that shares the prefix.
		if( (  i = m_csFavorites.indexOf(s)) > -1 )
		{
			if( debug != 0)
			{
				System.out.println("found s: " + s + " csString.prefix: " + csString.prefix);
			}
			nPos = i;
			// Walks back from the match to the '}' that closes the previous entry; the type digit
			// sits 7 characters after it. A match with no '}' before it leaves cType as '\0', and
			// the method then returns -1 from Character.digit.
			while( nPos > 0 && m_csFavorites.charAt( nPos) != '}' )
			{
		      		nPos--;
			}
			if( nPos > 0 )
				cType = m_csFavorites.charAt( nPos + 7);
			nPos = i;
			if( csString.tag.length() > 0 )
			{
				csString.prefix = "";
				// With a tag, the prefix is copied from the match up to the next '{'. This needs a
				// '{' after the match, which the key itself always supplies; otherwise the loop
				// would run off the end.
				while( m_csFavorites.charAt( nPos) != '{' )
					csString.prefix = csString.prefix + m_csFavorites.charAt( nPos++);
			}
			else
			{
				if( csString.prefix.length() == 0 )
				{
					// When no prefix is known, it is the text between the previous '}' (exclusive)
					// and the match. It is also copied to line 0 of the criteria so later lookups
					// reuse it.
					while( nPos > 0 && m_csFavorites.charAt( nPos) != '}' )
						nPos--;
					if( nPos > 0 )
						nPos++;
					csString.prefix = m_csFavorites.substring( nPos, i);
					clsCr.lines[0].prefix = csString.prefix;
				}
			}
			
			String tmpStr = "";
			// The value is the field between the first two '{' after the match. sTmp stays empty
			// when the value field is empty.
			nPos = m_csFavorites.indexOf( "{", i + 1);
			i = nPos + 1;
			while( i < m_csFavorites.length() && m_csFavorites.charAt( i) != '{' )
			{
				sTmp = sTmp + m_csFavorites.charAt( i);
				i++;
			}
		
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
				// A parameter entry holds one more level, so the value is read from the next
				// field. This overwrites the value read above.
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
			
			// Character 5 of the prefix marks an in-list entry. The prefix must then be at least 6
			// characters long, or charAt throws.
			if( csString.prefix.length() > 0 && csString.prefix.charAt( 5) == '1' )
			{
				clsCr.bInList   = true;
				int nFav = 1;
				
				// reset all codes
			   	for( int nCode = 1; nCode < clsCr.codes.length; nCode++ )
			   	{	
			   		clsCr.codes[nCode] = new String("");
			   	}
		
			    // Every later entry with the same prefix adds one list value. Values are joined
			    // with commas, e.g. "A" and "B" give "A,B". Codes fill codes[1], codes[2] and so
			    // on, and nFav grows only when a code is read.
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
		    
			     
			     if( clsCr.bYear || clsCr.bDay )
			     {
					 // Year and day lists replace codes with the comma-split values.
					 // m_inlistDateCount records how many values this criteria line has; nLine
					 // must be below 200.
					 String[] parts = sTmp.split(",");
					 
					for(int q = 0; q < parts.length; q++)
						clsCr.codes[q] = parts[q];
					
					m_inlistDateCount[ clsCr.nLine] = parts.length;
			     }
			     else if( clsCr.bMonth )
			     {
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
						// This equals substring(nStart, nEnd); each comma-separated month number
						// is turned into its display form.
						smon = sTmp.substring(nStart, nStart + nEnd - nStart);
						if( nStart > 0 )
							sTmpDisplay = sTmpDisplay + ",";
						sTmpDisplay = sTmpDisplay + editcal.mill_month( smon);
						nStart = nEnd + 1;
					}
					sTmp = sTmpDisplay;
			     }
			     else if( clsCr.bDate )
			     {		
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
						
						// Dates are stored as yyyymmdd, e.g. "20240315": year 2024, month 03
						// (setMonth takes 2), day 15. Each raw date is kept in codes[nSep] while
						// the display string is built.
						sDate = sTmp.substring(nStart, nStart + nEnd - nStart);
						if( nStart > 0 )
							sTmpDisplay = sTmpDisplay + ",";
						
						// Unset parts keep today's values, because the Date starts at the current
						// time.
						Date date = new java.util.Date();
						if( sDate.length() > 4 )
						{
							String theYear = sDate.substring(0, 4);
							
							date.setYear(new Integer(theYear).intValue() - 1900);
						}
						 
						if( sDate.length() > 6 )
						{
							String theMonth = sDate.substring(4, 6);
						
							date.setMonth(new Integer(theMonth).intValue() - 1);
					
						}
						if( sDate.length() > 6 )
						{
							String theDay = sDate.substring(6);
							
							date.setDate(new Integer(theDay));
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
					
					Date date = new java.util.Date();
					if( sTmp.length() > 3 )
					{
						String theYear = sTmp.substring(0, 4);
						
						clsCr.codes[0] = theYear;
						date.setYear(new Integer(theYear).intValue() - 1900);
					}
					 
					if( sTmp.length() >= 6 )
					{
						String theMonth = sTmp.substring(4, 6);
						clsCr.codes[0] = clsCr.codes[0] + theMonth;
						
						date.setMonth(new Integer(theMonth).intValue() - 1);
					}
					
					if( sTmp.length() > 6 )
					{
						String theDay = sTmp.substring(6);
						clsCr.codes[0] = clsCr.codes[0] + theDay ;
						date.setDate(new Integer(theDay));
					}
					
					// A two-character value is taken as a day of the month only.
					if( sTmp.length() == 2 )
					{
						
						int tmpY = Integer.parseInt( sTmp);
						
						date.setDate(tmpY);
					}
					Calendar cal = Calendar.getInstance();
					cal.setTime( date);
					
					editcal.set_date( date);
					
					// The year, month or day flags pick which part of the parsed date is shown
					// instead of the full verbose date.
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
				if(sTmp.length() >0)
		        {
		          // Only the first character picks the destination; anything unknown or empty
		          // selects HTML.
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
				if(sTmp.length() > 0 && Character.isDigit(sTmp.charAt(0)))
		        {
					int nF = (Integer.parseInt(sTmp));
					
					// Stored export codes 6 to 10 map to Choice indexes 3 to 7. Other numbers are
					// used as the index unchanged, so an index with no item makes select throw.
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
					
					((Choice)(Choice)csString.obj).select( nF);
		        }
				else
				{
					// drop a trailing parenthesised note from the format name
					if( sTmp.indexOf("(") > 0 )
						sTmp = sTmp.substring(0, sTmp.indexOf("(")).trim();
					
					((Choice)(Choice)csString.obj).select( sTmp);
			   }
			}
			else if(csString.obj instanceof Choice)
			{
				((Choice)(Choice)csString.obj).select( sTmp);
				
				// The selected report queue is kept for later use.
				if(s.compareTo("0000000RQUE{") == 0)
			      m_csSelectedQueue = sTmp;
			}
			else if(csString.obj instanceof TextArea)
				((TextArea) csString.obj).setText( sTmp);
			else if(csString.obj instanceof Checkbox && sTmp.length() > 0 && sTmp.charAt(0) == '1')
			{
	    		if( debug != 0)
	    		{
	    			System.out.println( " Checkbox: " + sTmp.charAt(0));
	    		}
				((Checkbox) csString.obj).setState(true);	
			}
				
			if( bCrystalFormat )
			{
				m_csLastCrystalFormat = sTmp;
			}
			// Types 9, 10 and 23 carry a second value, the upper limit, two fields further on. It
			// is read into m_csTopLimit and goes to codes[1].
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
				if( clsCr.bDate && m_csTopLimit.indexOf(",") == -1 && m_csTopLimit.charAt(0) != '<' )
				{
					
					Date date = new java.util.Date();
					if( m_csTopLimit.length() > 3 )
					{
						String theYear = m_csTopLimit.substring(0, 4);
						
						clsCr.codes[1] = theYear;
						date.setYear(new Integer(theYear).intValue() - 1900);
					}
					 
					if( m_csTopLimit.length() >= 6 )
					{
						String theMonth = m_csTopLimit.substring(4, 6);
						clsCr.codes[1] = clsCr.codes[1] + theMonth;
						
						date.setMonth(new Integer(theMonth).intValue() - 1);
					}
					
					if( m_csTopLimit.length() > 6 )
					{
						String theDay = m_csTopLimit.substring(6);
						clsCr.codes[1] = clsCr.codes[1] + theDay ;
						date.setDate(new Integer(theDay));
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

			// This returns the type digit found before the entry, or -1 when none was found. It
			// returns 0 only when the key is missing.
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

		// For a lookup field, this also sets m_csValueLookupTable and m_csLookupArg.
		if(bReturn == true)
		{	
	     	// The field checks here must stay in step with GetLookupTableNumber, or a lookup field
	     	// would get no table number.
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
		
		// The match is exact and case-sensitive; callers pass the trimmed field name.
		String [] TmpSolic = {"corerest","duesrest",
        		"giftrest", "planrest","proprest"};
	
		ArrayList solic = new ArrayList();
		solic = new ArrayList(Arrays.asList(TmpSolic));
		if (solic.contains(csField) == true)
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
		
		String [] TmpSolic = {"corrsolic","duessolic",
        		"giftsolic", "membsol","plansol","propsol"};
	
		ArrayList solic = new ArrayList();
		solic = new ArrayList(Arrays.asList(TmpSolic));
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
		// This is cleared first, so a field that is not a lookup field gets an empty table number.
		// m_csLookupArg keeps its earlier value in that case.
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
		String sTmp2 = sTmp;
		if( sTmp2.indexOf("corechflag") > -1 )
		{
			return("F");
		}
		else if( sTmp2.indexOf("coresex") > -1 ||
			sTmp2.indexOf("relsex") > -1 )
		{
			return("S");
		}
		else if( sTmp2.indexOf("coreisrcpt") > -1 )
		{
			return("R");
		}
		else if( sTmp2.indexOf("giftisrcpt") > -1 ||
				 sTmp2.indexOf("duesisrcpt") > -1 )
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
		// An empty argument means the current m_csFieldName is checked.
		if( sFieldName.length() > 0 )
			csFieldName  = sFieldName;
		else
			csFieldName  = m_csFieldName;
		
		// Event names are tested before activity names, so a name that contains both kinds of key
		// counts as an event (1).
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
		
}
