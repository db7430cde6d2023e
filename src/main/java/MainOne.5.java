import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Event;
import java.awt.TextField;

public class MainOne extends BackImage
{
	AddTab 	Tabs;
	TabEditClass  eclass;
    
    private int m_nCurrTab=0;
    
    public  int m_nMove=0;
    
    public  boolean m_bEditMode=false;
    public  boolean m_bCancelEdit=false;
    public  boolean m_bValueLookup=false;
	
    public int m_nEventField = 0;

    public boolean m_bTab = false;
    
    clsCriteria      m_clsCriteria  [] = new clsCriteria[200];
    clsCriteria      m_clsTotals    [] = new clsCriteria[200];

 
    public Button    m_buttonRun    = new Button("Run");
    public Button    m_buttonDelete = new Button("Delete");
    
    

    public void ResetEditFlags()
    {
		int size;

		size = eclass.m_nEditMode;

		Tabs.label[0][0].setText("Use the mouse or tab to navigate express report settings");

		eclass.setVisible(false);
		
		eclass.myhide();
		
		eclass.m_nEditMode=0;
		eclass.bEditInListOfField=false;

		m_bValueLookup=false;
		
		m_bEditMode = false;
		m_bCancelEdit = true;
		m_nEventField = 0;
        
		m_buttonRun.setEnabled(true);
		m_buttonDelete.setEnabled(true);

		this.repaint();
		
		// A positive m_nMove means the current tab's objects were shifted, so they are moved back
		// by the same amount before being shown.
		if(m_nMove > 0)
			{
			Tabs.showTabObjects(8);
			Tabs.MoveTabObjects(m_nCurrTab, -1 * m_nMove);
			Tabs.showTabObjects(m_nCurrTab);
			}
		
		

		Tabs.showTabObjects(m_nCurrTab);

		Tabs.enableTabObjects(m_nCurrTab, true);

		// An edit mode of -7, read before it was reset to 0, returns focus to the Run button.
		if(size == -7)
			m_buttonRun.requestFocus();

    }
    
    
	public void ToggleStatementState(Event evt)
	{
		boolean flag=true;

		clsCriteria crit = new clsCriteria(0,"");

		// The cast assumes the event came from a Checkbox; any other source throws
		// ClassCastException.
		Checkbox cb = (java.awt.Checkbox) evt.target;

		String s = "";
		
		int i =0;
		int tab = 0;

		s = cb.getLabel();
		s = s.trim();
		
		// Scans the current tab's checkboxes, stopping at the first blank label, so boxes after a
		// blank label are never matched.
		while ((flag) && (i<Tabs.check[m_nCurrTab].length) && (Tabs.check[m_nCurrTab][i].cb.getLabel().length()>0))
		{
			if (cb == Tabs.check[m_nCurrTab][i].cb)
			{
				flag = false;
			}
			else
				i++;
		}

		// When no box matched, i is past the list and nothing changes.
		if (!flag)
		{
			// Tab 2 reads its entries from m_clsCriteria and every other tab from m_clsTotals,
			// both indexed by the checkbox position i.
			if (m_nCurrTab == 2)
				crit = m_clsCriteria[i];
			else
				crit = m_clsTotals[i];

			boolean flag2 = crit.bBetween;
			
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
					// lines[2] (and lines[3] for a between range) keep the typed text while the
					// field shows the placeholder, so re-checking restores it.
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
		
		// Selecting the tab already showing does nothing, so no repaint happens.
		if (m_nCurrTab != nMode)
		{
			m_nCurrTab = nMode;
		
			Tabs.showTabObjects(m_nCurrTab);
			m_bTab = true;

			repaint();
		}
		
	}
	
	
	
	
}
