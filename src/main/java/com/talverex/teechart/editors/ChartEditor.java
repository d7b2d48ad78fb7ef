package com.talverex.teechart.editors;

import com.talverex.teechart.Aspect;
import com.talverex.teechart.Chart;
import com.talverex.teechart.Title;
import com.talverex.teechart.Walls;
import com.talverex.teechart.drawing.StringAlignment;
import com.talverex.teechart.editors.export.ExportPanel;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.tools.Tool;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The chart editor: a modal dialog with a page for each part of a chart. The Chart page holds the
 * series list, axes, titles, legend, panel, paging, walls and 3D pages; the Series page edits the
 * series selected in the list (general settings, marks, data source and function, and the style's
 * own editor); then come the Tools, Export and Print pages. Every control writes straight into
 * the chart, which repaints at once; Close only closes the dialog.
 */
public class ChartEditor extends JDialog
{
  private final Chart chart;

  JTabbedPane mainTabs = new JTabbedPane();
  JTabbedPane chartTabs = new JTabbedPane();
  SeriesEditor seriesEditor;
  JPanel seriesPage = new JPanel(new BorderLayout());
  JPanel toolsPage = new JPanel(new BorderLayout());
  JPanel exportPage = new JPanel(new BorderLayout());
  JPanel printPage = new JPanel(new BorderLayout());
  JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
  JButton bClose = new JButton();

  /**
   * The series that the Series page shows, or null while it has not been built or must be built
   * again (after the series list changed).
   */
  private Series shownSeries;

  public ChartEditor(Chart chart, String title)
  {
    this.chart = chart;

    setModal(true);
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    // A null or empty title leaves the caption as the editor name alone.
    setTitle((title == null || title.length() == 0) ? Language.getString("Chart_Editor")
        : Language.getString("Chart_Editor") + " - " + title);

    initComponents();

    setSize(new Dimension(640, 500));
    // With a null parent the dialog is centred on the screen.
    setLocationRelativeTo(null);
  }

  /**
   * Opens the editor on the chart and returns when the user closes it.
   */
  public static void editChart(Chart chart)
  {
    editChart(chart, "");
  }

  /**
   * Opens the editor on the chart, with the title (for example the chart component's name) in
   * the dialog caption, and returns when the user closes it.
   */
  public static void editChart(Chart chart, String title)
  {
    ChartEditor editor = new ChartEditor(chart, title);
    // The dialog is modal, so this returns only after it is closed.
    editor.setVisible(true);
  }

  /**
   * A new editor of the class at index in editors (Utils.toolsEditorsOf or functionEditorsOf),
   * made with its no-argument constructor; null when the index has none or it cannot be made.
   */
  static Object newEditor(Class[] editors, int index)
  {
    // An index outside editors, such as -1 for an unknown type, answers null rather than throwing.
    Class editorClass = (index >= 0 && index < editors.length) ? editors[index] : null;

    if (editorClass != null)
    {
      try
      {
        // Needs an accessible no-argument constructor; the two caught failures are printed and
        // answer null.
        return editorClass.newInstance();
      }
      catch (InstantiationException ex)
      {
        ex.printStackTrace();
      }
      catch (IllegalAccessException ex)
      {
        ex.printStackTrace();
      }
    }
    return null;
  }

  private void initComponents()
  {
    seriesEditor = new SeriesEditor(chart);
    seriesEditor.addSeriesListener(new SeriesEditor.SeriesListener()
    {
      public void seriesAdded(Series series)
      {
        // The series list changed, so the Series page must be built again on its next showing,
        // even for the same selected series.
        shownSeries = null;
      }

      public void seriesRemoved(Series series)
      {
        shownSeries = null;
      }
    });

    chartTabs.add(seriesEditor, Language.getString("Series"));
    chartTabs.add(new AxesEditor(chart), Language.getString("Axes"));
    chartTabs.add(new TitlesPage(chart), Language.getString("Titles"));
    chartTabs.add(new LegendEditor(chart), Language.getString("Legend"));
    chartTabs.add(new PanelEditor(chart), Language.getString("Panel"));
    chartTabs.add(new PagingEditor(chart), Language.getString("Paging"));
    chartTabs.add(new WallsPage(chart.getWalls()), Language.getString("Walls"));
    chartTabs.add(new AspectPage(chart.getAspect()), Language.getString("3D"));

    mainTabs.add(chartTabs, Language.getString("Chart"));
    mainTabs.add(seriesPage, Language.getString("Series"));
    mainTabs.add(toolsPage, Language.getString("Tools"));
    mainTabs.add(exportPage, Language.getString("Export"));
    mainTabs.add(printPage, Language.getString("Print"));
    // Added after the pages so that adding them fires nothing here; the Chart page is shown first
    // and needs no building.
    mainTabs.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        mainTabs_stateChanged(e);
      }
    });

    bClose.setText(Language.getString("Close"));
    bClose.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        dispose();
      }
    });
    buttonPanel.add(bClose);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(mainTabs, BorderLayout.CENTER);
    getContentPane().add(buttonPanel, BorderLayout.SOUTH);

    // Escape closes the dialog like Close, wherever the focus is inside it.
    getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "close");
    getRootPane().getActionMap().put("close", new AbstractAction()
    {
      public void actionPerformed(ActionEvent e)
      {
        dispose();
      }
    });
  }

  /**
   * Builds the Series, Tools, Export and Print pages when they are shown. The Series page is
   * rebuilt whenever the series selected in the list is not the one it shows.
   */
  void mainTabs_stateChanged(ChangeEvent e)
  {
    Object page = mainTabs.getSelectedComponent();

    // Tools, Export and Print are built once, when first shown while still empty; later showings
    // keep the same page.
    if (page == seriesPage)
      showSeriesPage();
    else if (page == toolsPage && toolsPage.getComponentCount() == 0)
      toolsPage.add(new ToolsPage(chart), BorderLayout.CENTER);
    else if (page == exportPage && exportPage.getComponentCount() == 0)
      exportPage.add(new ExportPanel(chart), BorderLayout.CENTER);
    else if (page == printPage && printPage.getComponentCount() == 0)
      printPage.add(new PreviewFrame(chart, chart.getPrinter()), BorderLayout.CENTER);

    ((JComponent) page).revalidate();
    ((JComponent) page).repaint();
  }

  private void showSeriesPage()
  {
    Series series = seriesEditor.lbSeries.getSeries();
    // With nothing selected in the list the first series is shown.
    if (series == null && chart.getSeriesCount() > 0)
      series = chart.getSeries(0);

    // A series no longer in this chart is treated as changed and the page is built again.
    if (series != null && series == shownSeries && series.getChart() == chart)
      return;

    seriesPage.removeAll();
    // Set even to null, so a chart without series gets its label page again on every visit.
    shownSeries = series;

    if (series == null)
      seriesPage.add(new JLabel(Language.getString("No_Series"), SwingConstants.CENTER),
          BorderLayout.CENTER);
    else
      seriesPage.add(new SeriesGeneral(series, seriesEditor.lbSeries), BorderLayout.CENTER);
  }

  /**
   * Page for the header, sub-header, footer and sub-footer: which one, its text lines and
   * alignment, and its shape (format, font, gradient, shadow, bevels) through a ShapeEditor.
   */
  static class TitlesPage extends JPanel
  {
    /**
     * Same order as the cbAlign items Left, Center, Right.
     */
    private static final StringAlignment[] ALIGNMENTS = { StringAlignment.NEAR,
        StringAlignment.CENTER, StringAlignment.FAR };

    private final Title[] titles;
    private Title title;
    private boolean setting;

    JPanel top = new JPanel();
    JComboBox cbTitle = new JComboBox();
    JLabel lAlign = new JLabel();
    JComboBox cbAlign = new JComboBox();
    JTextArea text = new JTextArea();
    JScrollPane scrollText = new JScrollPane();
    ShapeEditor shapeEditor = new ShapeEditor();

    TitlesPage(Chart chart)
    {
      // Same order as the cbTitle items, whose selected index picks the title.
      titles = new Title[] { chart.getHeader(), chart.getSubHeader(), chart.getFooter(),
          chart.getSubFooter() };

      setLayout(new BorderLayout());
      top.setLayout(null);
      top.setPreferredSize(new Dimension(400, 96));

      cbTitle.addItem(Language.getString("Header"));
      cbTitle.addItem(Language.getString("SubHeader"));
      cbTitle.addItem(Language.getString("Footer"));
      cbTitle.addItem(Language.getString("SubFooter"));
      cbTitle.setBounds(new Rectangle(8, 8, 120, 22));

      lAlign.setText(Language.getString("Alignment"));
      lAlign.setLabelFor(cbAlign);
      lAlign.setBounds(new Rectangle(8, 38, 120, 18));
      cbAlign.addItem(Language.getString("Left"));
      cbAlign.addItem(Language.getString("Center"));
      cbAlign.addItem(Language.getString("Right"));
      cbAlign.setBounds(new Rectangle(8, 58, 120, 22));

      scrollText.setBounds(new Rectangle(140, 8, 300, 80));
      scrollText.getViewport().add(text);

      cbTitle.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          showTitle(titles[cbTitle.getSelectedIndex()]);
        }
      });
      cbAlign.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          if (!setting && cbAlign.getSelectedIndex() != -1)
            title.setAlignment(ALIGNMENTS[cbAlign.getSelectedIndex()]);
        }
      });
      text.getDocument().addDocumentListener(new DocumentListener()
      {
        public void insertUpdate(DocumentEvent e)
        {
          textChanged();
        }

        public void removeUpdate(DocumentEvent e)
        {
          textChanged();
        }

        public void changedUpdate(DocumentEvent e)
        {
          textChanged();
        }
      });

      top.add(cbTitle);
      top.add(lAlign);
      top.add(cbAlign);
      top.add(scrollText);
      add(top, BorderLayout.NORTH);
      add(shapeEditor, BorderLayout.CENTER);

      // Selecting runs showTitle for the header, filling every control; title stays null until
      // then.
      cbTitle.setSelectedIndex(0);
    }

    private void showTitle(Title value)
    {
      title = value;
      // Raised before text.setText, which fires the document listener, and setSelectedIndex, which
      // fires the align listener.
      setting = true;
      try
      {
        String[] lines = title.getLines();
        // setText fires a remove and then an insert; unguarded, the title would first be written
        // with an empty text.
        text.setText(lines == null ? "" : com.talverex.teechart.misc.Utils.arrayToString(lines));

        for (int t = 0; t < ALIGNMENTS.length; t++)
          if (ALIGNMENTS[t] == title.getAlignment())
            cbAlign.setSelectedIndex(t);

        shapeEditor.refreshControls(title);
      }
      finally
      {
        setting = false;
      }
    }

    /**
     * Each line of the text area becomes a line of the title; an empty text leaves no line.
     */
    private void textChanged()
    {
      if (!setting && title != null)
      {
        String s = text.getText();
        // The -1 limit keeps trailing empty lines: "a\n" gives the lines "a" and "".
        title.setLines(s.length() == 0 ? new String[0] : s.split("\n", -1));
      }
    }
  }

  /**
   * Page for the walls: whether they show, and a WallEditor for each of the left, bottom, back
   * and right walls.
   */
  static class WallsPage extends JPanel
  {
    JCheckBox cbVisible = new JCheckBox();
    JTabbedPane tabs = new JTabbedPane();

    WallsPage(final Walls walls)
    {
      setLayout(new BorderLayout());

      cbVisible.setText(Language.getString("Visible"));
      // Read once when the page is built; a later change to the walls elsewhere is not shown.
      cbVisible.setSelected(walls.getVisible());
      cbVisible.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          walls.setVisible(cbVisible.isSelected());
        }
      });

      tabs.add(new WallEditor(walls.getLeft()), Language.getString("Left"));
      tabs.add(new WallEditor(walls.getBottom()), Language.getString("Bottom"));
      tabs.add(new WallEditor(walls.getBack()), Language.getString("Back"));
      tabs.add(new WallEditor(walls.getRight()), Language.getString("Right"));

      JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
      top.add(cbVisible);
      add(top, BorderLayout.NORTH);
      add(tabs, BorderLayout.CENTER);
    }
  }

  /**
   * Page for the 3D view: 3D on or off, orthogonal or in perspective, the amount of 3D, and the
   * rotation, elevation, perspective, zoom and offsets of the view.
   */
  static class AspectPage extends JPanel
  {
    private final Aspect aspect;

    JCheckBox cb3D = new JCheckBox();
    JCheckBox cbOrthogonal = new JCheckBox();
    JSpinner sp3DPercent;
    JSpinner spOrthoAngle;
    JSpinner spRotation;
    JSpinner spElevation;
    JSpinner spPerspective;
    JSpinner spZoom;
    JSpinner spHorizOffset;
    JSpinner spVertOffset;

    AspectPage(Aspect value)
    {
      aspect = value;
      setLayout(null);

      cb3D.setText(Language.getString("3Dimensions"));
      cb3D.setSelected(aspect.getView3D());
      cb3D.setBounds(new Rectangle(8, 8, 150, 23));
      cb3D.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          aspect.setView3D(cb3D.isSelected());
          // Orthogonal and the spinners depend on the 3D box, so their enabled state is redone.
          enableControls();
        }
      });
      add(cb3D);

      cbOrthogonal.setText(Language.getString("Orthogonal"));
      cbOrthogonal.setSelected(aspect.getOrthogonal());
      cbOrthogonal.setBounds(new Rectangle(8, 36, 150, 23));
      cbOrthogonal.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          aspect.setOrthogonal(cbOrthogonal.isSelected());
          // The orthogonal angle and the rotation, elevation and perspective spinners swap enabled
          // state with this box.
          enableControls();
        }
      });
      add(cbOrthogonal);

      // Each spinner writes its own aspect setting.
      ChangeListener change = new ChangeListener()
      {
        public void stateChanged(ChangeEvent e)
        {
          int value = intOf((JSpinner) e.getSource());
          // One listener for all spinners, so the event source picks the setting to write.
          if (e.getSource() == sp3DPercent)
            aspect.setChart3DPercent(value);
          else if (e.getSource() == spOrthoAngle)
            aspect.setOrthoAngle(value);
          else if (e.getSource() == spRotation)
            aspect.setRotation(value);
          else if (e.getSource() == spElevation)
            aspect.setElevation(value);
          else if (e.getSource() == spPerspective)
            aspect.setPerspective(value);
          else if (e.getSource() == spZoom)
            aspect.setZoom(value);
          else if (e.getSource() == spHorizOffset)
            aspect.setHorizOffset(value);
          else if (e.getSource() == spVertOffset)
            aspect.setVertOffset(value);
        }
      };
      // Zoom and 3D percent start at 1, not 0; the last argument is the row, 28 pixels apart.
      sp3DPercent = addSpinner("3D_Percent", aspect.getChart3DPercent(), 1, 100, 0, change);
      spOrthoAngle = addSpinner("Ortho_Angle", aspect.getOrthoAngle(), 0, 180, 1, change);
      spRotation = addSpinner("Rotation", aspect.getRotation(), 0, 360, 2, change);
      spElevation = addSpinner("Elevation", aspect.getElevation(), 0, 360, 3, change);
      spPerspective = addSpinner("Perspective", aspect.getPerspective(), 0, 100, 4, change);
      spZoom = addSpinner("Zoom", aspect.getZoom(), 1, 1000, 5, change);
      spHorizOffset = addSpinner("Horiz_Offset", aspect.getHorizOffset(), -1000, 1000, 6, change);
      spVertOffset = addSpinner("Vert_Offset", aspect.getVertOffset(), -1000, 1000, 7, change);

      // The initial enabled state follows the aspect as it stands.
      enableControls();
    }

    /**
     * Adds a labelled spinner in row row (top to bottom), listened to by change, and answers it;
     * the value is clamped to the range so that a value outside it is still shown.
     */
    private JSpinner addSpinner(String key, int value, int min, int max, int row, ChangeListener change)
    {
      // Row 0 sits at y = 70, row 7 at y = 266.
      int y = 70 + row * 28;
      JLabel label = new JLabel(Language.getString(key));
      label.setHorizontalAlignment(SwingConstants.TRAILING);
      label.setBounds(new Rectangle(8, y + 2, 110, 18));
      // A rotation of 400 shows as 360; the clamped value reaches the aspect only when the user
      // changes the spinner.
      JSpinner spinner = new JSpinner(new SpinnerNumberModel(Math.max(min, Math.min(max, value)),
          min, max, 1));
      spinner.setBounds(new Rectangle(124, y, 70, 22));
      label.setLabelFor(spinner);
      // Added after the model holds its first value, so building the page writes nothing into the
      // aspect.
      spinner.addChangeListener(change);
      add(label);
      add(spinner);
      return spinner;
    }

    private static int intOf(JSpinner spinner)
    {
      return ((Integer) spinner.getValue()).intValue();
    }

    /**
     * Everything but the 3D box applies to 3D views only; the orthogonal angle to orthogonal
     * views and rotation, elevation and perspective to the others.
     */
    private void enableControls()
    {
      boolean is3D = aspect.getView3D();
      boolean ortho = aspect.getOrthogonal();
      cbOrthogonal.setEnabled(is3D);
      sp3DPercent.setEnabled(is3D);
      spOrthoAngle.setEnabled(is3D && ortho);
      spRotation.setEnabled(is3D && !ortho);
      spElevation.setEnabled(is3D && !ortho);
      spPerspective.setEnabled(is3D && !ortho);
      spZoom.setEnabled(is3D);
      spHorizOffset.setEnabled(is3D);
      spVertOffset.setEnabled(is3D);
    }
  }

  /**
   * Page for the chart's tools: their list with Add (through the tools gallery), Delete and an
   * Active box for the selected tool, and beside it the selected tool's editor from
   * Utils.toolsEditorsOf.
   */
  static class ToolsPage extends JPanel
  {
    private final Chart chart;

    JPanel left = new JPanel(new BorderLayout());
    JList lbTools = new JList(new DefaultListModel());
    JScrollPane scrollTools = new JScrollPane();
    JPanel south = new JPanel(new BorderLayout());
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JButton bAdd = new JButton();
    JButton bDelete = new JButton();
    JCheckBox cbActive = new JCheckBox();
    JPanel editorPanel = new JPanel(new BorderLayout());

    ToolsPage(Chart value)
    {
      chart = value;
      setLayout(new BorderLayout());

      lbTools.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      lbTools.setCellRenderer(new Renderer());
      scrollTools.getViewport().add(lbTools);

      bAdd.setText(Language.getString("Add"));
      bDelete.setText(Language.getString("Delete"));
      cbActive.setText(Language.getString("Active"));
      buttons.add(bAdd);
      buttons.add(bDelete);
      south.add(cbActive, BorderLayout.NORTH);
      south.add(buttons, BorderLayout.CENTER);

      left.setPreferredSize(new Dimension(200, 10));
      left.add(scrollTools, BorderLayout.CENTER);
      left.add(south, BorderLayout.SOUTH);
      editorPanel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
      add(left, BorderLayout.WEST);
      add(editorPanel, BorderLayout.CENTER);

      bAdd.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          bAdd_actionPerformed(e);
        }
      });
      bDelete.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          bDelete_actionPerformed(e);
        }
      });
      cbActive.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          Tool tool = selectedTool();
          if (tool != null)
            tool.setActive(cbActive.isSelected());
          // The list is redrawn so that its row shows the new active state.
          lbTools.repaint();
        }
      });
      lbTools.addListSelectionListener(new ListSelectionListener()
      {
        public void valueChanged(ListSelectionEvent e)
        {
          // Only the settled selection rebuilds the editor.
          if (!e.getValueIsAdjusting())
            showTool();
        }
      });

      fillTools();
      // Selecting fires the listener, which calls showTool; an empty list fires nothing, so
      // showTool is called directly to disable Delete and Active.
      if (lbTools.getModel().getSize() > 0)
        lbTools.setSelectedIndex(0);
      else
        showTool();
    }

    private Tool selectedTool()
    {
      return (Tool) lbTools.getSelectedValue();
    }

    private void fillTools()
    {
      DefaultListModel model = (DefaultListModel) lbTools.getModel();
      model.clear();
      for (int t = 0; t < chart.getTools().size(); t++)
        model.addElement(chart.getTools().get(t));
    }

    /**
     * The gallery answers a new tool already bound to the chart, and so in its tools; it is
     * selected.
     */
    void bAdd_actionPerformed(ActionEvent e)
    {
      Tool tool = ToolsGallery.showGallery(this, chart);
      if (tool != null)
      {
        fillTools();
        // fillTools rebuilds the model, so the new tool is selected again by value and scrolled
        // into view.
        lbTools.setSelectedValue(tool, true);
      }
    }

    void bDelete_actionPerformed(ActionEvent e)
    {
      Tool tool = selectedTool();
      if (tool != null && Utils.yesNoDelete(tool.toString()))
      {
        // Read before the removal: the same position is selected afterwards, or the last one;
        // deleting index 2 of 3 selects index 1.
        int index = lbTools.getSelectedIndex();
        chart.getTools().remove(tool);
        fillTools();
        int count = lbTools.getModel().getSize();
        if (count > 0)
          lbTools.setSelectedIndex(Math.min(index, count - 1));
        else
          showTool();
      }
    }

    /**
     * Shows the editor of the selected tool, made with its no-argument constructor and given the
     * tool with setTool; tools without an editor show none.
     */
    private void showTool()
    {
      // The old editor is removed first, so the panel never holds two editors.
      editorPanel.removeAll();

      Tool tool = selectedTool();
      bDelete.setEnabled(tool != null);
      cbActive.setEnabled(tool != null);

      if (tool != null)
      {
        cbActive.setSelected(tool.getActive());

        // A type without an editor answers null here, and the panel stays empty.
        BaseToolsEditor editor = (BaseToolsEditor) newEditor(Utils.toolsEditorsOf,
            com.talverex.teechart.misc.Utils.toolTypeIndex(tool));

        if (editor != null)
        {
          editor.setTool(tool);
          editorPanel.add(editor, BorderLayout.CENTER);
        }
      }
      editorPanel.revalidate();
      editorPanel.repaint();
    }
  }
}
