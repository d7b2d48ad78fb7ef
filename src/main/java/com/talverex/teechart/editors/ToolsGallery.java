/*
 * Shows a dialog that lists one template instance of each tool type, split across Series, Axis and
 * Other tabs, and returns a fresh instance of the chosen type. showGallery builds the dialog,
 * shows it modally and, once it is disposed, reads the accepted flag. OK and a double-click on any
 * list set that flag, while Cancel and Escape only dispose. Every list selection and every tab
 * switch runs one shared handler that enables OK and fills the summary area from the current tab's
 * selection.
 */
package com.talverex.teechart.editors;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.tools.Tool;
import com.talverex.teechart.tools.ToolAxis;
import com.talverex.teechart.tools.ToolSeries;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;

public class ToolsGallery extends JDialog
  {
    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JButton bOk = new JButton();
    JButton jButton2 = new JButton();
    TitledBorder titledBorder1 = new TitledBorder("");
    JTabbedPane jTabbedPane1 = new JTabbedPane();
    JList lSeries = new JList();
    JList lAxis = new JList();
    JList lOther = new JList();
    JScrollPane paneSeries = new JScrollPane();
    JScrollPane paneAxis = new JScrollPane();
    JScrollPane paneOther = new JScrollPane();
    /**
     * Stays false unless OK or a double-click accepts. showGallery reads it after the modal dialog
     * returns, so Cancel, Escape or a window close give a null tool.
     */
    private boolean accepted;
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea summary = new JTextArea();

    /**
     * Builds the layout and packs it. An exception during setup is only printed, which leaves a
     * partly built dialog.
     */
    public ToolsGallery(Frame frame, String title, boolean modal)
    {
      super(frame, title, modal);
      try
      {
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        initComponents();
        pack();
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }

    public ToolsGallery()
    {
      // Chains with a new owner Frame, a localized title and modal off. showGallery later replaces
      // the title and turns modality on.
      this(new Frame(), Language.getString("ToolsGallery"), false);
      lSeries.setModel(new DefaultListModel());
      lAxis.setModel(new DefaultListModel());
      lOther.setModel(new DefaultListModel());
      // The models must be set just above, because populateTools casts each list's model to
      // DefaultListModel.
      populateTools();
      lSeries.setCellRenderer(new Renderer());
      lAxis.setCellRenderer(new Renderer());
      lOther.setCellRenderer(new Renderer());
      MouseAdapter listener = new MouseAdapter()
      {
        // Walks up the parent chain from the clicked list to the enclosing gallery. Returns null
        // if it reaches the top first.
        private ToolsGallery findGallery(Container container)
        {
          while(true)
          {
            if (container instanceof ToolsGallery)
              return (ToolsGallery)container;
            container = container.getParent();
            if(container==null)
              return null;
          }
        }
        public void mouseClicked(MouseEvent event)
        {
          // Only a double-click accepts. A single click just changes the selection, which the
          // selection listeners handle.
          if(event.getClickCount()==2)
          {
            ToolsGallery gallery= findGallery((JList)event.getSource());
            // same as bOk_actionPerformed: accept the selection and close
            gallery.accepted = true;
            gallery.dispose();
          };
        }
      };
      lSeries.addMouseListener(listener);
      lAxis.addMouseListener(listener);
      lOther.addMouseListener(listener);
      // Escape is bound at the root pane for any focused descendant and runs the Cancel handler,
      // so it closes without setting accepted.
      getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), Language.getString("escape"));
      getRootPane().getActionMap().put(Language.getString("escape"),new AbstractAction() {
        public void actionPerformed(ActionEvent e) {
          jButton2_actionPerformed(null);
        }
      });
      // This fixed size replaces the packed size from the other constructor.
      setSize(250,400);
    }
    
    /**
     * setVisible blocks until the modal dialog is disposed. Then the selected tool's class is
     * instantiated through its no-argument constructor and attached to the chart, so the listed
     * instance itself is never returned. Returns null when the dialog was not accepted or when one
     * of the two caught exceptions is thrown.
     */
    public static Tool showGallery(Container owner, IBaseChart chart)
    {
      ToolsGallery gallery = new ToolsGallery();
      gallery.setTitle(Language.getString("Chart_Tools_Gallery"));
      gallery.setModal(true); 		
      gallery.setLocationRelativeTo( owner );
      gallery.setVisible(true);
      Tool result = null;
      if (gallery.accepted)
      {
      	Class toolClass = gallery.selectedTool().getClass();
	    try
		{
			result=(Tool)toolClass.newInstance();
			result.setChart(chart);
		}
		catch(IllegalAccessException exception) {}
		catch(InstantiationException e2) {}
      }
      return result;
    }

    private Tool selectedTool()
    {
      return (Tool)(selectedList().getSelectedValue());
    }

    private JList selectedList()
    {
      // Relies on the layout built in initComponents: each tab is a JScrollPane whose viewport
      // holds its list as component 0.
      return (JList)(((JScrollPane)jTabbedPane1.getSelectedComponent()).getViewport().getComponent(0));
    }

    private void populateTools()
    {
      // Creates one instance of each of the first 19 tool classes and files it under Series, Axis
      // or Other by type. A class that fails to instantiate is skipped.
      for(int t=0; t<19; t++)
      {
      	Tool t1=null;
		try {
			t1 = (Tool)com.talverex.teechart.misc.Utils.toolTypesOf[t].newInstance();
		}
		catch(IllegalAccessException exception) {}
		catch(InstantiationException e2) {}
		if (t1!=null)
        {
          JList list;
          if(t1 instanceof ToolSeries)
            list = lSeries;
          else
            if(t1 instanceof ToolAxis)
              list = lAxis;
            else
              list = lOther;
          ((DefaultListModel)list.getModel()).addElement(t1);
        }
      }
      // OK starts disabled until the current tab has a selection.
      bOk.setEnabled(false);
    }

    /**
     * Puts the tabs in the centre. Below them sits a panel with a preferred height of 84 that
     * holds the wrapped summary above the OK and Cancel buttons.
     */
    private void initComponents() throws Exception
    {
      panel1.setLayout(borderLayout1);
      jPanel1.setPreferredSize(new Dimension(10, 84));
      jPanel1.setLayout(borderLayout2);
      bOk.setMnemonic(Language.getString("A15").charAt(0));
      bOk.setSelected(true);
      bOk.setText(Language.getString("Add"));
      bOk.addActionListener(new ToolsGallery_bOk_actionAdapter(this));
      jButton2.setText(Language.getString("Cancel"));
      jButton2.addActionListener(new ToolsGallery_jButton2_actionAdapter(this));
      jTabbedPane1.addChangeListener(new ToolsGallery_jTabbedPane1_changeAdapter(this));
      lSeries.addListSelectionListener(new ToolsGallery_lSeries_listSelectionAdapter(this));
      lAxis.addListSelectionListener(new ToolsGallery_lAxis_listSelectionAdapter(this));
      lOther.addListSelectionListener(new ToolsGallery_lOther_listSelectionAdapter(this));
      jPanel2.setMinimumSize(new Dimension(135, 38));
      jPanel2.setPreferredSize(new Dimension(135, 38));
      summary.setFont(new java.awt.Font(Language.getString("Tahoma"), 0, 11));
      summary.setToolTipText("");
      summary.setLineWrap(true);
      summary.setWrapStyleWord(true);
      jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      getContentPane().add(panel1);
      panel1.add(jPanel1, BorderLayout.SOUTH);
      jPanel2.add(bOk);
      jPanel2.add(jButton2);
      panel1.add(jTabbedPane1, BorderLayout.CENTER);
      paneSeries.getViewport().add(lSeries, BorderLayout.CENTER);
      paneAxis.getViewport().add(lAxis, BorderLayout.CENTER);
      paneOther.getViewport().add(lOther, BorderLayout.CENTER);
      jTabbedPane1.add(paneSeries, Language.getString("Series"));
      jTabbedPane1.add(paneAxis, Language.getString("Axis"));
      jTabbedPane1.add(paneOther, Language.getString("Other"));
      jPanel1.add(jPanel2, BorderLayout.SOUTH);
      jPanel1.add(jScrollPane1, BorderLayout.CENTER);
      jScrollPane1.getViewport().add(summary);
    }

    /**
     * Shared by tab changes and all three list selections. OK is enabled only when the current
     * tab's list has a selected index. The summary shows that tool's text, or is cleared when
     * nothing is selected.
     */
    public void jTabbedPane1_stateChanged(ChangeEvent e)
    {
      bOk.setEnabled(selectedList().getSelectedIndex()!=-1);
      Tool tool = selectedTool();
      summary.setText(tool==null ? "" : tool.getSummary());
    }

    public void bOk_actionPerformed(ActionEvent e)
    {
      accepted = true;
      dispose();
    }

    public void jButton2_actionPerformed(ActionEvent e)
    {
      dispose();
    }

    public void lSeries_valueChanged(ListSelectionEvent e)
    {
      jTabbedPane1_stateChanged(null);
    }

    public void lAxis_valueChanged(ListSelectionEvent e)
    {
      jTabbedPane1_stateChanged(null);
    }

    public void lOther_valueChanged(ListSelectionEvent e)
    {
      jTabbedPane1_stateChanged(null);
    }
  }
