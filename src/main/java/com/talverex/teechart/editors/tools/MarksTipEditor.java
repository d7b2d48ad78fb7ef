/*
 * Swing panel for editing a MarksTip tool. setTool copies the tool's series, mark style, mouse
 * delay and mouse action into two combos, a spinner and the inherited series combo. Each handler
 * writes the user's change back to the tool. Small adapter classes forward the widget events to
 * the public handlers. The setting flag holds them off while setTool fills the widgets.
 */
package com.talverex.teechart.editors.tools;

import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.MarksStyle;
import com.talverex.teechart.tools.MarksTip;
import com.talverex.teechart.tools.MarksTipMouseAction;
import com.talverex.teechart.tools.Tool;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

public class MarksTipEditor extends ToolSeriesEditor 
{
    MarksTip marksTip;
    JComboBox cbStyle = new JComboBox();
    JLabel jLabel1 = new JLabel();
    JComboBox cbAction = new JComboBox();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JSpinner spDelay = new JSpinner();
    /**
     * True only while setTool is loading tool values into the widgets; every handler returns
     * without touching the tool while it is set.
     */
    boolean setting;

    public MarksTipEditor() 
    {
	super();

	try
	{
	   initializeComponents();
	}
	catch(Exception ex)
	{
          	ex.printStackTrace();
	}
    }
    
    public void setTool(Tool tool)
    {
      setting=true;
      
      marksTip=(MarksTip)tool;
      super.setTool(marksTip);
      
      // Index 0 comes to mean no single series: inserting All pushes the former first entry to
      // index 1, which is then removed.
      cbSeries.insertItemAt(Language.getString("All"),0);
      cbSeries.removeItemAt(1);
      
      // A null series selects All; otherwise the combo index is the chart's series index plus one,
      // e.g. chart series 2 selects entry 3.
      if (marksTip.getSeries()==null)
	  cbSeries.setSelectedIndex(0);
      else
        cbSeries.setSelectedIndex(1+marksTip.getChart().getSeriesIndexOf(marksTip.getSeries()));
        
      // The combo index is the style's integer value, so the ten entries added in
      // initializeComponents must stay in MarksStyle order; the handler maps back with
      // MarksStyle.fromInt.
      cbStyle.setSelectedIndex(marksTip.getStyle().getValue());
      
      spDelay.setValue(new Integer(marksTip.getMouseDelay()));

      // Entry 0 is Move and entry 1 Click; any action other than MOVE shows as Click.
      if (marksTip.getMouseAction()==MarksTipMouseAction.MOVE)
        cbAction.setSelectedIndex(0);
      else
         cbAction.setSelectedIndex(1);
      
      setting=false;
    }
    
    private void initializeComponents() throws Exception 
    {
    	// Null layout, so every widget is placed by the setBounds calls below.
    	this.setLayout(null);
	
	// cbStyle
        cbStyle.addItem(Language.getString("Value"));
	cbStyle.addItem(Language.getString("Percent"));
	cbStyle.addItem(Language.getString("Label"));
	cbStyle.addItem(Language.getString("Label_and_Percent"));
	cbStyle.addItem(Language.getString("Label_and_Value"));
	cbStyle.addItem(Language.getString("Legend"));
	cbStyle.addItem(Language.getString("Percent_and_Total"));
	cbStyle.addItem(Language.getString("Label_Percent_and"));
	cbStyle.addItem(Language.getString("XValue"));
	cbStyle.addItem(Language.getString("Xand_Y"));
	
	// cbAction
        cbAction.addItem(Language.getString("Move"));
	cbAction.addItem(Language.getString("Click"));
	
    	cbStyle.setBounds(new Rectangle(65, 51, 131, 23));
        // Items were added before this listener, so the automatic selection of the first added
        // item reached no handler.
        cbStyle.addActionListener(new MarksTipEditor_cbStyle_actionAdapter(this));

    	jLabel1.setDisplayedMnemonic(Language.getString("A1").charAt(0));
    	jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
    	jLabel1.setLabelFor(cbAction);
    	jLabel1.setText(Language.getString("Action"));
    	jLabel1.setBounds(new Rectangle(1, 84, 57, 22));
    	
    	cbAction.setBounds(new Rectangle(65, 84, 131, 23));
        cbAction.addActionListener(new MarksTipEditor_cbAction_actionAdapter(this));
    	
    	jLabel2.setDisplayedMnemonic(Language.getString("D2").charAt(0));
    	jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
    	jLabel2.setLabelFor(spDelay);
    	jLabel2.setText(Language.getString("Delay"));
    	jLabel2.setBounds(new Rectangle(1, 117, 57, 22));
    	
    	jLabel3.setDisplayedMnemonic(Language.getString("S4").charAt(0));
    	jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
    	jLabel3.setLabelFor(cbStyle);
    	jLabel3.setText(Language.getString("Style"));
    	jLabel3.setBounds(new Rectangle(1, 51, 57, 22));
    	
    	spDelay.setBounds(new Rectangle(65, 117, 64, 23));
    	spDelay.addChangeListener(new MarksTipEditor_spDelay_changeAdapter(this));

    	add(jLabel3, null);
    	add(cbAction, null);
    	add(cbStyle, null);
    	add(jLabel1, null);
    	add(jLabel2, null);
    	add(spDelay, null);
    }

    public void spDelay_stateChanged(ChangeEvent e) 
    {
	 // The cast relies on the spinner holding Integer values, as setTool stores.
	 if (!setting) marksTip.setMouseDelay(((Integer)spDelay.getValue()).intValue());
    }

    public void cbStyle_actionPerformed(ActionEvent e) 
    {
	 if (!setting) marksTip.setStyle(MarksStyle.fromInt(cbStyle.getSelectedIndex()));
    }

    public void cbAction_actionPerformed(ActionEvent e) 
    {
      if (!setting)
      if (cbAction.getSelectedIndex()==0)
          marksTip.setMouseAction(MarksTipMouseAction.MOVE);
      else
         marksTip.setMouseAction(MarksTipMouseAction.CLICK);
    }
}
