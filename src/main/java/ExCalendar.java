/*
 * Builds a button-based date picker whose buttons are placed on the MainOne parent through
 * addObject, offset by m_nXCal and m_nYCal. show_calendar lays out the year and month arrows, the
 * month label, weekday headers and day buttons for CDate, or for today when CDate is null. action
 * routes button labels to change_date, which recomputes CDate and rebuilds the day grid when the
 * month or year changes. Text helpers normalise typed years, months, days and dates into
 * yyyyMMdd-style strings and format verbose dates. All date math uses java.util.Date getters,
 * where getYear counts years since 1900 and getMonth is zero-based. change_date and the getters
 * need a non-null CDate, which show_calendar or set_date supplies.
 */
import java.awt.Button;
import java.awt.Component;
import java.awt.Event;
import java.awt.Font;
import java.awt.Panel;
import java.util.Date;

class ExCalendar extends Panel {



private static final long serialVersionUID = 1426659045066950405L;
    /**
     * Offset added to every position in addPosition, so the calendar can sit anywhere on the
     * parent.
     */
    int m_nXCal;
    int m_nYCal;

    char calendar;
    /**
     * firstpos is the x of the last day button placed; num_weeks is its row; num_days is how many
     * buttons show_days placed, which remove_days relies on.
     */
    int firstpos;
    int num_weeks;
    int num_days;
    /**
     * The selected date; change_date replaces it with a new Date rather than mutating it.
     */
    Date CDate;

    Button yearback = new Button("<<");
    Button monthback = new Button("<");
    Button mth = new Button("");
    Button monthfor = new Button(">");
    Button yearfor = new Button(">>");

    Button sunday = new Button("S");
    Button monday = new Button("M");
    Button tuesday = new Button("T");
    Button wednesday = new Button("W");
    Button thursday = new Button("T");
    Button friday = new Button("F");
    Button saturday = new Button("S");

    Button day1 = new Button("1");
    Button day2 = new Button("2");
    Button day3 = new Button("3");
    Button day4 = new Button("4");
    Button day5 = new Button("5");
    Button day6 = new Button("6");
    Button day7 = new Button("7");
    Button day8 = new Button("8");
    Button day9 = new Button("9");
    Button day10 = new Button("10");
    Button day11 = new Button("11");
    Button day12 = new Button("12");
    Button day13 = new Button("13");




    Button day14 = new Button("14");
    Button day15 = new Button("15");
    Button day16 = new Button("16");
    Button day17 = new Button("17");
    Button day18 = new Button("18");
    Button day19 = new Button("19");
    Button day20 = new Button("20");

    Button day21 = new Button("21");
    Button day22 = new Button("22");
    Button day23 = new Button("23");
    Button day24 = new Button("24");
    Button day25 = new Button("25");
    Button day26 = new Button("26");
    Button day27 = new Button("27");

    Button day28 = new Button("28");


    Button day29 = new Button("29");
    Button day30 = new Button("30");
    Button day31 = new Button("31");

    /**
     * Index i holds the button for day i+1, so a day number d maps to alldays[d-1].
     */
    Button [] alldays = {day1, day2, day3, day4, day5, day6, day7, day8,day9,
    		day10, day11, day12, day13, day14, day15, day16,day17, day18, day19,
    		day20, day21, day22, day23, day24, day25, day26,day27, day28, day29, day30, day31 };


   MainOne parent;

   ExCalendar(MainOne parent)
 {
   this.parent = parent;
   setLayout(null);

  }

  /**
   * Dispatches on the button label: ">>" becomes -1 (year forward), ">" -2, "<" -3 and "<<" -4.
   * Weekday letters are ignored, and a label of one or two digits is passed on as a day number.
   * Always returns true, so every action event is consumed here.
   */
  public boolean action(Event evt, Object arg)
  {
    if (evt.target instanceof Button)
    {
      String str = (String)arg;
      if (str.equals(">>")) {change_date(-1);}
      else if (str.equals("<")) {change_date(-3);}
      else if (str.equals(">")) {change_date(-2);}
      else if (str.equals("<<")) {change_date(-4);}
      else if (str.equals("S")||str.equals("M")
          ||str.equals("T")||str.equals("W")
          ||str.equals("F")) {}
      else if (str.matches("^\\d{1,2}") ) {change_date(Integer.parseInt(str));}

    }
  return true;
      }

   public Date return_date() { return CDate; }
   public void set_date(Date input_date) { CDate = input_date; }

   public void show_calendar()
    {

	    Date initial_date;
	    String month_names[]={"Jan","Feb","Mar","Apr",
			    "May","Jun","Jul","Aug",
			    "Sep","Oct","Nov","Dec"};

     // Falls back to the current date when nothing has been set.
     if (CDate != null) initial_date = CDate;
     else initial_date = new Date();


     setFont(new Font("TimesRoman", Font.PLAIN, 12));

  //show year back arrow
     addPosition(yearback, 0, 0, 25, 20);

  //show month back arrow
     addPosition(monthback, 25, 0, 25, 20);

  //show the first month on calendar

     int real_month = initial_date.getMonth()+1;
     // getYear is years since 1900, so 2024 is 124 and the label becomes "Mar 2024" for a March
     // date.
     int real_year = initial_date.getYear();
     String st_month = month_names[real_month-1]+" "+String.valueOf(real_year+1900);
     mth.setLabel(st_month);
     addPosition(mth, 50, 0, 75, 20);

  //show the month forward arrow
     addPosition(monthfor, 125, 0, 25, 20);

  //show the year forward arrow
     addPosition(yearfor, 150, 0, 25, 20);

  //show the header weeks
     addPosition(sunday, 0, 20, 25,20);
     addPosition(monday, 25, 20, 25,20);
     addPosition(tuesday, 50, 20, 25,20);
     addPosition(wednesday, 75, 20, 25,20);
     addPosition(thursday, 100, 20, 25,20);
     addPosition(friday, 125, 20, 25,20);
     addPosition(saturday, 150, 20, 25,20);

     // show_days places and bolds the current day first; CDate is assigned afterwards so a
     // defaulted date is remembered.
     show_days(initial_date);
     CDate = initial_date;
    }


    /**
     * Negative codes navigate and positive codes are day numbers. The day is clamped to the target
     * month's length, so Jan 31 2023 moved forward a month becomes Feb 28. Here real_year is years
     * since 1900 (123), but month_days only tests divisibility by 4, and 1900 is a multiple of 4,
     * so 123%4=3 gives the same answer as 2023.
     */
    public void change_date(int option_number)
    {

	String month_names[]={"Jan","Feb","Mar","Apr",
				       		   "May","Jun","Jul","Aug",
						   "Sep","Oct","Nov","Dec"};
	 int real_month = CDate.getMonth() + 1;
	 int real_year = CDate.getYear();
	 int real_day = CDate.getDate();

           switch (option_number)
	   {
		case -1: //forward one year
		    real_year++;
		    int month_days = month_days(real_month,real_year);
		    if (real_day > month_days) real_day = month_days;
		break;
		case -2: //forward one month
		    real_month++;
		    if (real_month == 13) { real_month =1; real_year++; }
		    month_days = month_days(real_month,real_year);
		    if (real_day > month_days) real_day = month_days;
		break;
		case -3: //backward one month
		    real_month--;
		    if (real_month == 0) { real_month = 12; real_year--;}
		    month_days = month_days(real_month,real_year);
		    if (real_day > month_days) real_day = month_days;
		break;
		case -4: //backward one year
		    real_year--;
		    month_days = month_days(real_month,real_year);
		    if (real_day > month_days) real_day = month_days;
		break;
		default:
		    // A day click swaps the bold from the old day button to the new one. option_number
		    // must be 1 to 31 to index alldays.
		    alldays[real_day-1].setFont(new Font("TimesRoman", Font.PLAIN, 12));
		    alldays[option_number-1].setFont(new Font("TimesRoman", Font.BOLD, 12));
		    real_day = option_number;
	   }
	  // The Date constructor takes years since 1900 and a zero-based month, hence real_month-1.
	  CDate =  new Date(real_year, real_month-1, real_day);
          String st_month_name =
		       month_names[real_month-1]+" "+String.valueOf(real_year+1900);
          setFont(new Font("TimesRoman", Font.PLAIN, 12));
          mth.setLabel(st_month_name);
	// Only navigation rebuilds the grid: the parent's remove_days runs before the new month's
	// buttons are laid out. A day click keeps the existing buttons and only changes fonts.
	if ( option_number < 0 ) {
		parent.remove_days();
		show_days(CDate);
	}

     }




/**
 * Returns "" unless the trimmed input is exactly 2 or 4 digits. Two-digit years pivot at 30, so
 * "29" becomes "2029" and "30" becomes "1930"; four digits are returned as typed.
 */
public String check_year(String input_date)
{
   input_date = input_date.trim().toUpperCase();
   if (input_date.equals("")) return "";
   if (! (input_date.length() == 2 || input_date.length() == 4)) return "";

   for (int nloop = 0; nloop < input_date.length (); nloop++) {
          if (!IsNumeric(input_date.charAt(nloop))) return "";
   }

   if (input_date.length() == 2) {
       if (Integer.parseInt(input_date) < 30) input_date = "20"+input_date;
       else input_date = "19"+input_date;
   }
   return input_date;
}

   /**
    * A leading digit gives a two-digit string: "3" becomes "03", "12x" becomes "12" and "3a"
    * becomes "03". There is no range check, so "45" stays "45". Input that starts with a non-digit
    * goes to mill_month, which maps names such as "MAR" to "03" and returns "" for unknown words.
    */
   public String check_month(String input_month)
   {
       input_month = input_month.trim().toUpperCase();
       if (input_month.equals("")) return "";

       if (IsNumeric(input_month.charAt(0)) == true) {
            if (input_month.length() == 1) return "0"+input_month;
            else if (IsNumeric(input_month.charAt(1))) return input_month.substring(0, 2);
            else return "0"+input_month.substring(0,1);

       } else {
            return mill_month( input_month);
       }
   }

   /**
    * Same two-digit normalisation as check_month but with no name form: "7th" becomes "07", "15"
    * stays "15", and a leading non-digit gives "". The range is not checked.
    */
   public String check_day(String input_day)
   {
        input_day = input_day.trim().toUpperCase();
        if (input_day.equals("")) return "";
        if (IsNumeric(input_day.charAt(0)) == false) return "";
        String checked = input_day.substring(0, 1);
        if (input_day.length() > 1) {
            if (IsNumeric(input_day.charAt(1))) checked += input_day.charAt(1);
            else checked = "0"+checked;
        } else {
            checked = "0"+checked;
        }

        return checked;
   }


   private void show_days(Date input_date)
   {
	 // The weekday of the 1st (0 for Sunday) sets the starting column. firstpos starts one column
	 // (25) to its left because addday adds 25 before placing, so a Wednesday 1st gives 25*3-25=50
	 // and the first button lands at x=75.
	 Date first_date = new Date(input_date.getYear() , input_date.getMonth(), 1);
	 // Here the full year is passed, unlike change_date, which gives the same result because of
	 // the divisibility-by-4 test.
	 num_days = month_days(input_date.getMonth()+1,input_date.getYear()+1900);
	 firstpos = 25*first_date.getDay() - 25;
	 num_weeks = 0;
	 for (int i = 0; i <num_days; i++) addday(alldays[i]);
	 set_day(input_date);

   }

    /**
     * Only divisibility by 4 decides February's length (29 or 28). April, June, September and
     * November get 30 days, and every other month 31.
     */
    private int month_days(int month_number, int year_number)
    {
	int num_days=31;
	if (month_number == 2 && year_number%4==0) num_days=29;
	else if (month_number ==2 ) num_days=28;
	else if (month_number == 4||month_number == 6||month_number == 9||month_number == 11) num_days-=1;

	return num_days;
     }

   /**
    * Advances one column. A column past 170 (the next after Saturday at x=150 would be 175) wraps
    * to x=0 on the next row, and rows start at y=40 below the header. Resetting the font to plain
    * clears any bold left from an earlier month.
    */
   private void addday( Button newday)
   {
	newday.setVisible(false);
	firstpos+=25;
	if (firstpos > 170) {
	   firstpos =0;
	   num_weeks++;
	}
	addPosition(newday, firstpos, 40 + (num_weeks*20), 25, 20);
	newday.setVisible(true);
	newday.setFont(new Font("TimesRoman", Font.PLAIN, 12));
   }

   /**
    * Bolds the button for the date's day of month, at index day-1.
    */
   private void set_day (Date insert_date)
   {
	int temp = insert_date.getDate() - 1;
	alldays[temp].setFont(new Font("TimesRoman", Font.BOLD, 12));

   }




   /**
    * Removes the navigation and header buttons from the parent, then the day buttons through
    * remove_days, which uses num_days from the last show_days.
    */
   public void remove_calendar()
   {
      parent.remove(yearback);
      parent.remove(monthback);
      parent.remove(mth);
      parent.remove(yearfor);
      parent.remove(monthfor);

      parent.remove(sunday);
      parent.remove(monday);
      parent.remove(tuesday);
      parent.remove(wednesday);
      parent.remove(thursday);
      parent.remove(friday);
      parent.remove(saturday);

      remove_days();

   }

	 public String return_verbose_date()
	 {
		String sTemp;
		// getYear is years since 1900, so 2024 gives 124 and takes the +1900 branch; only values 0
		// to 29 map to 2000 to 2029.
		if ( CDate.getYear() < 30)
			sTemp= String.valueOf(CDate.getYear()+2000);
		else
			sTemp= String.valueOf(CDate.getYear()+1900);
		String mTemp= String.valueOf( CDate.getMonth()+1);
		if ( mTemp.length() == 1)
			mTemp= "0"+ mTemp;
		String dTemp= String.valueOf( CDate.getDate());
		if ( dTemp.length() == 1)
			dTemp= "0"+ dTemp;

		String rawDate= sTemp+ mTemp+ dTemp;
		// Builds yyyyMMdd first and then formats it, so "20240305" becomes "March 05, 2024"; the
		// day keeps its leading zero.
		return get_verbose_month( rawDate.substring(4, 6))+ " "+ rawDate.substring(6)+ ", "+ rawDate.substring(0, 4);
	 }

	 public String get_verbose_date( String rawDate)
	 {
		boolean isNumber= true;
		for (int nloop = 0; nloop < rawDate.trim().length(); nloop++) {
			if ( rawDate.charAt(nloop) < '0' || rawDate.charAt(nloop) > '9')
				isNumber= false;
		}
		// Anything that is not exactly eight digits after trimming is returned unchanged;
		// "20241231" becomes "December 31, 2024".
		if ( !isNumber || rawDate.trim().length() != 8)
			return rawDate;
	
		rawDate= get_verbose_month( rawDate.substring(4, 6))+ " "+ rawDate.substring(6)+ ", "+ rawDate.substring(0, 4);
		return rawDate;
	 }

	 public String get_verbose_month( String tempMonth)
	 {
		String verMonth[]= { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
		int nMonth= Integer.parseInt( tempMonth);
		// Numeric input from 1 to 12 maps straight to the full name, so "03" gives "March".
		if ( nMonth >= 1 && nMonth <= 12)
			return verMonth[nMonth- 1];
		else {
			if ( tempMonth.length() > 2) {
				String sTemp= tempMonth.toLowerCase().substring(0, 3);
				if ( sTemp.equals("jan"))
					return verMonth[0];
				if ( sTemp.equals("feb"))
					return verMonth[1];
				if ( sTemp.equals("mar"))
					return verMonth[2];
				if ( sTemp.equals("apr"))
					return verMonth[3];
				if ( sTemp.equals("may"))
					return verMonth[4];
				if ( sTemp.equals("jun"))
					return verMonth[5];
				if ( sTemp.equals("jul"))
					return verMonth[6];
				if ( sTemp.equals("aug"))
					return verMonth[7];
				if ( sTemp.equals("sep"))
					return verMonth[8];
				if ( sTemp.equals("oct"))
					return verMonth[9];
				if ( sTemp.equals("nov"))
					return verMonth[10];
				if ( sTemp.equals("dec"))
					return verMonth[11];
			}
		}
		// Unmatched input, such as "13" or "100", yields "".
		return "";
     }

   private void remove_days() {



      // Removes only the first num_days buttons, the count placed by the last show_days.
      for (int i = 0; i <num_days; i++) parent.remove(alldays[i]);

   }

   private void addPosition(Component ob, int x, int y ,int dx, int dy)
   {


       // Positions are relative to the calendar origin (m_nXCal, m_nYCal) on the parent, not on
       // this panel.
       parent.addObject( ob, m_nXCal+ x, m_nYCal+ y, dx, dy);
       ob.setVisible(true);
   }


     /**
      * Accepts two forms and returns "" for anything else. The verbose form is at least three
      * letters, then 1 or 2 digits, a comma, and 2 or 4 digits, such as "MARCH 5, 2024", and is
      * handed to mill_verbose_date. The numeric form is month, separator, day, separator, year.
      * Uppercasing first lets the letter test use only 'A' to 'Z'.
      */
     public String check_date( String sTime1)
     {
       int nPos = 0;
       int nCount = 0;
       sTime1 = sTime1.trim().toUpperCase();
       String sTime2 = "";
       if ( sTime1.equals(""))
         return "";
       // verbose form: month name, day, comma, year
       if ( sTime1.length() > 7) {
       	 for (nPos= 0; nPos < sTime1.length() && sTime1.charAt(nPos) != ' ';nPos++) {
     		if ( sTime1.charAt(nPos) < 'A' || sTime1.charAt(nPos) > 'Z')
             	break;
     		nCount++;
     	 }
       	 if ( nCount >= 3 && nPos < sTime1.length()) {
           sTime2 = sTime1.substring( nPos).trim();
     	   nCount = 0;
     	   for (nPos= 0; nPos < sTime2.length() && sTime2.charAt(nPos) != ',';nPos++) {
      		if ( sTime2.charAt(nPos) < '0' || sTime2.charAt(nPos) > '9')
             	break;
     		nCount++;
     	   }
      	   // Requires one or two day digits, a comma at nPos, and at least one character after the
      	   // comma.
      	   if ( (nCount == 1 || nCount == 2) && nPos+ 1 < sTime2.length() && sTime2.charAt(nPos) == ',') {
     	     nPos++;
     	     String sYear = sTime2.substring( nPos).trim();
     	     nCount = 0;
     	     for (nPos= 0; nPos < sYear.length();nPos++) {
     	 	if ( sYear.charAt(nPos) < '0' || sYear.charAt(nPos) > '9')
     	 		break;
     	 	nCount++;
     	     }
	     // The whole remainder must be digits, and there must be exactly 2 or 4 of them.
	     if ( nPos == sYear.length() && (nCount == 2 || nCount == 4))
     	       return mill_verbose_date( sTime1);
           }
         }
       }
       // numeric form: month/day/year or month-day-year
       sTime2 = "";
       sTime1 = sTime1.trim().toUpperCase();
       // The numeric form needs at least six characters, the length of "3/5/24".
       if ( sTime1.length() < 6){
         return "";
       }
       if ( IsNumeric(sTime1.charAt(0)) == false)
         return "";
       sTime2 = sTime1.substring(0, 1);
       if ( IsNumeric(sTime1.charAt(1)))
         sTime2 += sTime1.charAt(1);
       if ( sTime2.length() < 2) {
         sTime1 = sTime1.substring(1).trim();
         sTime2 = "0"+ sTime2;
       }
       else
         sTime1 = sTime1.substring(2).trim();
       if ( sTime1.length() < 5)
         return "";
       // '/' and '-' are accepted interchangeably as separators, and spaces around them are
       // trimmed away.
       if ( sTime1.charAt(0) != '/' && sTime1.charAt(0) != '-')
         return "";
       sTime1 = sTime1.substring(1).trim();
       if ( sTime1.length() < 4)
         return "";
       if ( IsNumeric(sTime1.charAt(0)) == false)
         return "";
       String sTime3 = sTime1.substring(0, 1);
       if ( IsNumeric(sTime1.charAt(1)) )
         sTime3 += sTime1.charAt(1);
       if ( sTime3.length() < 2){
         sTime1 = sTime1.substring(1).trim();
         sTime3 = "0"+ sTime3;
       }else
         sTime1 = sTime1.substring(2).trim();
       if ( sTime1.length() < 3)
         return "";
       if ( sTime1.charAt(0) != '/' && sTime1.charAt(0) != '-')
         return "";
       sTime1 = sTime1.substring(1).trim();
       if ( sTime1.length() < 2)
         return "";
       if ( IsNumeric(sTime1.charAt(0)) == false)
         return "";
       if ( IsNumeric(sTime1.charAt(1)) == false)
         return "";
       String sYear = sTime1.substring(0, 2);
       if ( sTime1.length() > 2){
         String sRest = sTime1.substring(2).trim();
         if ( sRest.length() >= 2 && IsNumeric(sRest.charAt(0)) && IsNumeric(sRest.charAt(1)))
           sYear += sRest.substring(0, 2);
       }
       else if ( Integer.parseInt(sYear) < 30)
         sYear = "20"+ sYear;
       else
         sYear = "19"+ sYear;
       // Tracing "3/5/24": the month is "03", the day "05", and year "24" is below 30 so it
       // becomes "2024", giving "20240305". The result is ordered year, month, day, and the month
       // and day are not range-checked.
       return sYear+ sTime2+ sTime3;
     }
     /**
      * Takes the word before the first space through mill_month, so "MARCH" gives "03" and an
      * unknown word returns "". The text up to the comma becomes the day, padded to two digits,
      * and the text after the comma is the year. For example, "MARCH 5, 2024" gives "20240305",
      * and a two-digit year pivots at 30.
      */
     public String mill_verbose_date( String sTime)
     {
       String sTime1="";
       int nPos = 0;
       for (nPos= 0; nPos < sTime.trim().length() && sTime.trim().charAt(nPos) != ' ';nPos++) {
         sTime1 += sTime.trim().charAt(nPos);
       }
       String sMonth = mill_month( sTime1);
       if ( sMonth.equals(""))
         return "";
       String sDay = "";
       for (;nPos < sTime.trim().length() && sTime.trim().charAt(nPos) != ',';nPos++)
         sDay+= sTime.trim().charAt(nPos);
       sDay= sDay.trim();
       if ( sDay.length() < 2)
         sDay= "0"+ sDay;
       nPos++;
       String sYear= sTime.trim().substring(nPos).trim();
       if ( sYear.length() == 2){ 
         if ( Integer.parseInt(sYear) < 30)
           sYear= "20"+ sYear;
         else
           sYear= "19"+ sYear;
       }
     return sYear+ sMonth+ sDay;
     }

 public boolean IsNumeric( char char1)
 {
   // Only ASCII digits count; other Unicode digits return false.
   if ( char1 >= '0' && char1 <= '9' )
     return true;
   return false;
 }

 /**
  * Works in two directions. An integer string maps to a full name, and any value outside 1 to 11
  * falls through to "December", so "0" also gives "December". Anything parseInt rejects is
  * trimmed, uppercased and matched against full or three-letter names, returning "01" to "12", or
  * "" if none match. parseInt does not trim, so " 3" takes the name path and returns "".
  */
 public String mill_month( String sTemp)
 {
   try {
   	switch ( Integer.parseInt( sTemp, 10 ) ) {
	case 1:
          return "January";
	case 2:
          return "February";
	case 3:
          return "March";
	case 4:
          return "April";
	case 5:
          return "May";
	case 6:
          return "June"; 
	case 7:
          return "July";  
	case 8:
          return "August"; 
	case 9:
          return "September"; 
	case 10:
	  return "October"; 
	case 11:
          return "November"; 
	case 12:
	default:
          return "December"; 
	}
   } catch (Exception e) {
     sTemp= sTemp.trim().toUpperCase();
     if ( sTemp.equals( "JANUARY") || sTemp.equals( "JAN"))
       return "01";
     else if ( sTemp.equals( "FEBRUARY") || sTemp.equals( "FEB"))
       return "02";
     else if ( sTemp.equals( "MARCH") || sTemp.equals( "MAR"))
       return "03";
     else if ( sTemp.equals( "APRIL") || sTemp.equals( "APR"))
       return "04";
     else if ( sTemp.equals( "MAY"))
       return "05"; 
     else if ( sTemp.equals( "JUNE") || sTemp.equals( "JUN"))
       return "06"; 
     else if ( sTemp.equals( "JULY") || sTemp.equals( "JUL"))
       return "07"; 
     else if ( sTemp.equals( "AUGUST") || sTemp.equals( "AUG"))
       return "08"; 
     else if ( sTemp.equals( "SEPTEMBER") || sTemp.equals( "SEP"))
       return "09"; 
     else if ( sTemp.equals( "OCTOBER") || sTemp.equals( "OCT"))
       return "10"; 
     else if ( sTemp.equals( "NOVEMBER") || sTemp.equals( "NOV"))
       return "11"; 
     else if ( sTemp.equals( "DECEMBER") || sTemp.equals( "DEC"))
       return "12"; 
   } return "";
 }


	 public String getDateValue()
	 {
		// Zero-pads month and day to build yyyyMMdd, so 5 March 2024 gives "20240305".
		int temp_year=CDate.getYear()+1900;
		int temp_month=CDate.getMonth()+1;
		int temp_date=CDate.getDate();
		String valid_date = Integer.toString(temp_year);
		if (temp_month < 10) valid_date+="0";
		valid_date+=String.valueOf(temp_month);
		if (temp_date < 10) valid_date+="0";
		valid_date+=String.valueOf(temp_date);
		return valid_date;
	 } 

	public String getYear() {
		// Four-digit year from the years-since-1900 value.
		return String.valueOf(CDate.getYear()+1900);
	}
	
	public String getMonth() {
		int temp_month=CDate.getMonth()+1;
		// Zero-based month plus one, padded to two digits, so March gives "03".
		return (temp_month< 10?"0":"")+String.valueOf(temp_month);
	}
	
	public String getDate() {
		int temp_date=CDate.getDate();
		// Day of month padded to two digits, so the 5th gives "05".
		return (temp_date< 10?"0":"")+String.valueOf(temp_date);
	}

  }
