/*
 * Wraps an AWT Checkbox made from the label, plus three extra fields.
 */
import java.awt.Checkbox;

public class clsCheck
{

// items
  Checkbox cb;
  String s;
  int nL1, nL2;

  clsCheck(String _s)
  {
    cb= new Checkbox(_s);
  }


}
