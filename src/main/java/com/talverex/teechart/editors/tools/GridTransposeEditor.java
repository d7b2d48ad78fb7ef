/*
 * Swing panel that edits a GridTranspose tool. setTool stores the tool and fills a combo with each
 * chart series that is a Custom3DGrid, then selects the tool's current series or else the first
 * entry. Choosing an entry hands it to the tool and enables the button, and pressing the button
 * asks the tool to transpose. Both events reach this class through separate adapter listeners.
 * initComponents places the three controls at fixed pixel positions with no layout manager.
 */
package com.talverex.teechart.editors.tools;

import com.talverex.teechart.editors.BaseToolsEditor;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Custom3DGrid;
import com.talverex.teechart.tools.GridTranspose;
import com.talverex.teechart.tools.Tool;

import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class GridTransposeEditor extends BaseToolsEditor
{
    /**
     * Assigned only by setTool; both action handlers dereference it without a check, so they
     * assume setTool has already run.
     */
    GridTranspose gridTranspose;
    JComboBox cbSeries = new JComboBox();
    JLabel jLabel1 = new JLabel();
    JButton bTranspose = new JButton();

    public GridTransposeEditor()
    {
        try
        {
            initComponents();
        }
        catch(Exception exception)
        {
          exception.printStackTrace();
        }
    }

    @Override
    public void setTool(Tool tool)
    {
      // The cast throws ClassCastException if any other Tool subtype is passed.
      this.gridTranspose = (GridTranspose)tool;
      updateSeriesList();
    }

    private void updateSeriesList()
    {
      if((gridTranspose != null) && (gridTranspose.getChart() != null))
      {
        // Read before the combo is cleared, because removeAllItems and the first addItem change
        // the selection and can fire cbSeries_actionPerformed, which would overwrite the tool's
        // series.
        Object current = gridTranspose.getSeries();
        cbSeries.removeAllItems();
        int i;
        // Only Custom3DGrid instances are listed, which is what lets cbSeries_actionPerformed cast
        // any selected item.
        for (i = 0; i < gridTranspose.getChart().getSeriesCount(); i++)
          if (gridTranspose.getChart().getSeries(i) instanceof Custom3DGrid)
            cbSeries.addItem(gridTranspose.getChart().getSeries(i));

        // Example: a chart with one line series and two grids, and a tool with no series yet,
        // lists two items and selects index 0, the first grid; a chart with no grids leaves
        // nothing selected.
        if (current != null)
          cbSeries.setSelectedItem(current);
        else
        if (cbSeries.getItemCount() > 0)
          cbSeries.setSelectedIndex(0);
        // Disabled when nothing is selected, for example in a chart with no grid series.
        bTranspose.setEnabled(cbSeries.getSelectedItem() != null);
      }
    }

    private void initComponents() throws Exception
    {
        // With a null layout, every control depends on the explicit bounds set below.
        this.setLayout((LayoutManager) null);
        cbSeries.setBounds(new Rectangle(21, 33, 124, 23));
        cbSeries.addActionListener(new com.talverex.teechart.editors.tools.GridTransposeEditor_cbSeries_actionAdapter( this));
        jLabel1.setDisplayedMnemonic(Language.getString("S7").charAt(0));
        jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel1.setText(Language.getString("Grid_3D_Series_"));
        jLabel1.setBounds(new Rectangle(22, 13, 100, 15));
        bTranspose.setBounds(new Rectangle(21, 63, 127, 25));
        bTranspose.setMnemonic(Language.getString("T6").charAt(0));
        bTranspose.setText(Language.getString("Transpose_now"));
        bTranspose.addActionListener(new com.talverex.teechart.editors.tools.GridTransposeEditor_bTranspose_actionAdapter( this));
        this.add(jLabel1);
        this.add(cbSeries);
        this.add(bTranspose);
    }

    public void bTranspose_actionPerformed(ActionEvent e)
    {
      gridTranspose.transpose();
    }

    public void cbSeries_actionPerformed(ActionEvent e)
    {
        // Also runs when the selection changes programmatically; a null selection casts fine and
        // passes null to setSeries.
        gridTranspose.setSeries((Custom3DGrid)cbSeries.getSelectedItem());
        bTranspose.setEnabled(true);
    }
}
