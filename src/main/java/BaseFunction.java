/**
 * All global and static functions
 */
public class BaseFunction {

	//replaces curly single and double quotes with straight ones
      static final String clean_quotes(String theVal) {
                      String drepval = "";
                      char theChar;
                      if (theVal.length() > 0) {
                              for (int nloop = 0; nloop < theVal.length(); nloop++) {
                                      theChar = theVal.charAt(nloop);
                                      if ( (theChar == '\u2018') || (theChar == '\u2019')) {
                                              drepval += "'";
                                      } else if ( (theChar == '\u201c') || (theChar == '\u201d')) {
                                              drepval += "\"";
                                      } else {
                                             drepval += theVal.charAt(nloop);
                                      }
                              }
                      }
                      return drepval;
      }

      /**
       * The comparison is exact and case-sensitive after trimming, and only "campaign_division"
       * returns true. This matches LookupCodeLength, which gives that name 12 instead of 6.
       */
      public static boolean NonStandardLUCodeLength(String codefldname)
      {
    	  /*
    	   * Fields whose lookup code length is different from 6.
    	   */
          if (codefldname.trim().equals("campaign_division")) {
              return true;
            }
          
          return false;
      }
      
      /**
       * " campaign_division " trims to a match and returns 12; any other name returns 6.
       */
      public static int LookupCodeLength(String codefldname)
      {
    	  if (codefldname.trim().equals("campaign_division")) {
    		  return 12;
    	  }
    	  
    	  return 6;

      }

}
