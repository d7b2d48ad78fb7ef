/*
 * Swing panel for editing a PieTool. setTool fills a combo with the chart's pie series, restores
 * the tool's earlier series, gives its pen to a border button and selects Focus or Explode from
 * its style. There is no guard flag, so the series handler runs while setTool fills the combo and
 * sets the tool's series each time. The radio handlers do not run then, because setSelected fires
 * no action events. Adapter classes forward widget events to the public handlers.
 */
package com.talverex.teechart.editors.tools;

import com.talverex.teechart.editors.BaseToolsEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Pie;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.tools.PieTool;
import com.talverex.teechart.tools.PieToolStyle;
import com.talverex.teechart.tools.Tool;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class PieToolEditor extends BaseToolsEditor 
{
    PieTool pieTool;
    JLabel jLabel1 = new JLabel();
    JComboBox cbSeries = new JComboBox();
    JPanel jPanel1 = new JPanel();
    /**
     * Bevel type 1 is BevelBorder.LOWERED; type 0 in the raised borders below is
     * BevelBorder.RAISED.
     */
    Border loweredBevel = BorderFactory.createBevelBorder(1,Color.white, Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
    Border loweredBevelTitled = new TitledBorder(loweredBevel,Language.getString("Style"));
    JRadioButton radioButton1 = new JRadioButton();
    JRadioButton radioButton2 = new JRadioButton();
    Border raisedBevel = BorderFactory.createBevelBorder(0,Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));

    Border raisedBevelTitled = new TitledBorder(raisedBevel,Language.getString("Style"));
    Border loweredBevel2 = BorderFactory.createBevelBorder(1,Color.white, Color.white,new Color(115, 114, 105),new Color(165, 163, 151));

    Border loweredBevel2Titled = new TitledBorder(loweredBevel2,Language.getString("Style"));
    ButtonPen bBorder = new ButtonPen();
    Border loweredBevel3 = BorderFactory.createBevelBorder(1,Color.white, Color.white,new Color(115, 114, 105),new Color(165, 163, 151));

    Border loweredBevel3Titled = new TitledBorder(loweredBevel3,Language.getString("Style"));
    Border raisedBevel2 = BorderFactory.createBevelBorder(0,Color.white, Color.white, new Color(115, 114, 105),new Color(165, 163, 151));

    Border raisedBevel2Titled = new TitledBorder(raisedBevel2,Language.getString("Style"));
    Border raisedBevel3 = BorderFactory.createBevelBorder(0,Color.white, Color.white, new Color(115, 114, 105),new Color(165, 163, 151));

    Border raisedBevel3Titled = new TitledBorder(raisedBevel3,Language.getString("Style"));
    Border lineBorder = BorderFactory.createLineBorder(Color.white,2);

    Border lineBorderTitled = new TitledBorder(lineBorder,"Style");
    Border etchedBorder = BorderFactory.createEtchedBorder(0, Color.white,new Color(165, 163, 151));

    Border etchedBorderTitled = new TitledBorder(etchedBorder,"Style");
    /**
     * Used in initComponents as the titled frame of the Focus/Explode radio panel.
     */
    Border etchedBorder2 = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));

    Border etchedBorder2Titled = new TitledBorder(etchedBorder2,"Style");
    

    public PieToolEditor() 
    {
	super();

	try
	{
	    initComponents();
	    // Runs only if initComponents completes; an exception there skips grouping and is only
	    // printed.
	    groupRadioButtons();
	}
	catch (Exception ex) 
	{
	    ex.printStackTrace();
	}
    }
    
    public void setTool(Tool tool)
    {
	pieTool=(PieTool)tool;
	
	// A null tool leaves every widget unchanged.
	if (pieTool!=null)
	{
	   // Read before the combo is filled, because filling it makes the handler overwrite the
	   // tool's series.
	   Series oldSeries=pieTool.getSeries();
	   // Only series whose class is exactly Pie are listed, so subclasses are left out; e.g. with
	   // series Line, Pie A and Pie B the combo holds A and B, and adding A sets A on the tool.
	   for (int t=0;t<pieTool.getChart().getSeriesCount();t++)
    	      if (pieTool.getChart().getSeries(t).getClass()==Pie.class)
	         cbSeries.addItem(pieTool.getChart().getSeries(t));

	   // Enabled whenever the chart holds at least one series of any class.
	   cbSeries.setEnabled(pieTool.getChart().getSeriesCount()>0);

	   // Adding the first item to an empty combo selects it and fires cbSeries_actionPerformed,
	   // which sets that series on the tool; a tool that already had one gets it back.
	   if (oldSeries!=null)
	   {
	      // Selecting B fires the handler and sets B; the explicit setSeries restores the old
	      // series even if it is not in the combo, where setSelectedItem changes nothing.
	      cbSeries.setSelectedItem(oldSeries);
	      pieTool.setSeries(oldSeries);
	   }

	   bBorder.setPen(pieTool.getPen());
	    
	   // Any style other than FOCUS shows as Explode.
	   if (pieTool.getStyle()==PieToolStyle.FOCUS)
	      radioButton1.setSelected(true);
	   else
	      radioButton2.setSelected(true);
	}   
    }
    
    private void groupRadioButtons()
    {
        // Makes Focus and Explode mutually exclusive.
        ButtonGroup group=new ButtonGroup();
        group.add(radioButton1);
        group.add(radioButton2);
    }
    
    private void initComponents() throws Exception 
    {
    	// Absolute positions; jPanel1 also uses a null layout, so the radio bounds are relative to
    	// that panel.
    	this.setLayout(null);
    	
    	jLabel1.setDisplayedMnemonic(Language.getString("P4").charAt(0));
    	jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
    	jLabel1.setText(Language.getString("Pie_Series"));
    	jLabel1.setBounds(new Rectangle(19, 15, 61, 15));

    	cbSeries.setBounds(new Rectangle(93, 11, 124, 22));
    	cbSeries.addActionListener(new PieToolEditor_cbSeries_actionAdapter(this));

	jPanel1.setBorder(etchedBorder2Titled);
    	jPanel1.setBounds(new Rectangle(20, 38, 197, 57));
    	jPanel1.setLayout(null);
    	
    	radioButton1.setMnemonic(Language.getString("F4").charAt(0));
    	radioButton1.setText(Language.getString("Focus"));
    	radioButton1.setBounds(new Rectangle(13, 21, 81, 23));
    	radioButton1.addActionListener(new PieToolEditor_radioButton1_actionAdapter(this));

    	radioButton2.setMnemonic(Language.getString("E5").charAt(0));
    	radioButton2.setText(Language.getString("Explode"));
    	radioButton2.setBounds(new Rectangle(94, 21, 91, 23));
    	radioButton2.addActionListener(new PieToolEditor_radioButton2_actionAdapter(this));

    	bBorder.setBounds(new Rectangle(20, 100, 78, 23));
    	bBorder.setMnemonic(Language.getString("B7").charAt(0));
    	bBorder.setText(Language.getString("Border"));
	    	
    	add(cbSeries, null);
    	jPanel1.add(radioButton2, null);
    	jPanel1.add(radioButton1, null);
    	add(jLabel1, null);
    	add(bBorder, null);
    	add(jPanel1, null);
    }

    public void cbSeries_actionPerformed(ActionEvent e) 
    {
        // Runs for the selections setTool causes as well as user picks; the cast holds because
        // only Pie series are added.
        pieTool.setSeries((Series)cbSeries.getSelectedItem());
    }

    public void radioButton1_actionPerformed(ActionEvent e) 
    {
        // Reached by a user click, not from setTool, since setSelected fires no action event.
        pieTool.setStyle(PieToolStyle.FOCUS);
    }

    public void radioButton2_actionPerformed(ActionEvent e) 
    {
        // Reached by a user click only; the group then deselects Focus.
        pieTool.setStyle(PieToolStyle.EXPLODE);
    }
}
