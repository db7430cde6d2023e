/**
 * Holds one criterion: a line number, a type code, date and list flags, and fixed arrays of lines
 * and codes. Each constructor fills slot 0 and sets nLineCount to 1.
 */
public class clsCriteria
{
	int nLine = 0;
	int nLineCount = 0;
	int nType = 0;
	boolean bDate = false;
	boolean bYear = false;
	boolean bMonth = false;
	boolean bDay = false;
	boolean bInList = false;
	boolean bBetween = false;
	boolean bUseCalendar = false;
	/**
	 * lines and codes are parallel by index; nLineCount counts the filled slots, bounded by the
	 * fixed size of 100.
	 */
	clsString lines[] = new clsString[100];
	String codes[] = new String[100];
	clsString tablelookupname = new clsString("",0,0);
 
	clsCriteria( int _nLine, String _ls)
	{
		nLine = _nLine;
		nType = 0;
		lines[0] = new clsString( _ls, 0,0);
		codes[0] = new String("");
		nLineCount= 1;
	}

	clsCriteria( int _nLine, int _nType, String _ls)
	{
		nLine = _nLine;
		nType = _nType;
		lines[0] = new clsString( _ls, 0,0);
		codes[0] = new String("");
		nLineCount= 1;
	}
	

}
