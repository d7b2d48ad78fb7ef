package com.talverex.teechart.editors;

import com.talverex.teechart.editors.functions.BaseFunctionEditor;
import com.talverex.teechart.functions.Function;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The Function page of a series' data source: the function that computes the series (or none),
 * its source series, its period, and below them the function's own editor from
 * Utils.functionEditorsOf. Every change is applied to the series at once, which recalculates and
 * repaints.
 */
public class FuncEdit extends JPanel
{
  /**
   * The series this page edits; every handler writes to it and refreshControls reads everything
   * back from it.
   */
  private final Series series;
  /**
   * True while the controls are filled from the series, so their listeners do not write back.
   */
  private boolean setting;

  JPanel top = new JPanel();
  JLabel lFunction = new JLabel();
  JComboBox cbFunction = new JComboBox();
  JLabel lSources = new JLabel();
  JList lbSources = new JList();
  JScrollPane scrollSources = new JScrollPane();
  JLabel lPeriod = new JLabel();
  /**
   * Period runs from 0 to 100000 in steps of 1. The SpinnerNumberModel holds Integer values, which
   * spPeriod_stateChanged casts.
   */
  JSpinner spPeriod = new JSpinner(new SpinnerNumberModel(0, 0, 100000, 1));
  JPanel editorPanel = new JPanel();

  public FuncEdit(Series series)
  {
    this.series = series;

    try
    {
      initComponents();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    // Filling the controls has to follow initComponents, because refreshControls needs the combo
    // items and the list model installed there.
    refreshControls();
  }

  private void initComponents() throws Exception
  {
    setLayout(new BorderLayout());
    top.setLayout(null);
    top.setPreferredSize(new Dimension(330, 110));

    lFunction.setText(Language.getString("Function"));
    lFunction.setBounds(new Rectangle(6, 6, 150, 18));
    cbFunction.setBounds(new Rectangle(6, 26, 150, 22));
    // Item 0 is None, so combo index i stands for Utils.functionTypesOf[i - 1]. refreshControls
    // and cbFunction_actionPerformed both rely on that offset of one.
    cbFunction.addItem(Language.getString("None"));
    for (int t = 0; t < com.talverex.teechart.misc.Utils.functionTypesOf.length; t++)
      cbFunction.addItem(functionName(com.talverex.teechart.misc.Utils.functionTypesOf[t]));
    cbFunction.setMaximumRowCount(16);

    lPeriod.setText(Language.getString("Period"));
    lPeriod.setHorizontalAlignment(SwingConstants.LEADING);
    lPeriod.setLabelFor(spPeriod);
    lPeriod.setBounds(new Rectangle(6, 54, 150, 18));
    spPeriod.setBounds(new Rectangle(6, 74, 70, 22));

    lSources.setText(Language.getString("Source_Series"));
    lSources.setBounds(new Rectangle(166, 6, 160, 18));
    scrollSources.setBounds(new Rectangle(166, 26, 160, 78));
    scrollSources.getViewport().add(lbSources);
    // refreshControls casts this model to DefaultListModel, so it must stay one.
    lbSources.setModel(new DefaultListModel());

    editorPanel.setLayout(new BorderLayout());

    cbFunction.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        cbFunction_actionPerformed(e);
      }
    });
    lbSources.addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        lbSources_valueChanged(e);
      }
    });
    spPeriod.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        spPeriod_stateChanged(e);
      }
    });

    top.add(lFunction);
    top.add(cbFunction);
    top.add(lPeriod);
    top.add(spPeriod);
    top.add(lSources);
    top.add(scrollSources);
    add(top, BorderLayout.NORTH);
    add(editorPanel, BorderLayout.CENTER);
  }

  /**
   * The function's text: the language key "Function" followed by its class name, as the gallery
   * shows it.
   */
  private static String functionName(Class type)
  {
    // Takes the simple name after the last dot. For example, a class named CrossPoints becomes
    // Cross, and the key looked up is FunctionCross.
    String name = type.getName().substring(type.getName().lastIndexOf('.') + 1);
    if (name.equals("CrossPoints"))
      name = "Cross";
    else if (name.equals("HistogramFunction"))
      name = "Histogram";
    return Language.getString("Function" + name);
  }

  private static int functionIndex(Function function)
  {
    Class[] types = com.talverex.teechart.misc.Utils.functionTypesOf;
    for (int t = 0; t < types.length; t++)
      if (types[t] == function.getClass())
        return t;
    // A type missing from Utils.functionTypesOf gives -1, which refreshControls turns into combo
    // index 0, None.
    return -1;
  }

  /**
   * Copies the series' function, sources and period into the controls.
   */
  private void refreshControls()
  {
    // The flag is cleared in finally, so an exception from a setter cannot leave every listener
    // muted.
    setting = true;
    try
    {
      Function function = series.getFunction();
      cbFunction.setSelectedIndex(function == null ? 0 : functionIndex(function) + 1);

      DefaultListModel model = (DefaultListModel) lbSources.getModel();
      // The list is rebuilt from the chart's current series each time, so series added or removed
      // since the last refresh are shown.
      model.clear();
      lbSources.clearSelection();
      if (series.getChart() != null)
        for (int t = 0; t < series.getChart().getSeriesCount(); t++)
        {
          Series s = series.getChart().getSeries(t);
          // A series is never offered as its own source.
          if (s != series && s.isValidSourceOf(series))
            model.addElement(s);
        }

      for (int t = 0; t < model.getSize(); t++)
        if (series.hasDataSource(model.getElementAt(t)))
          lbSources.addSelectionInterval(t, t);

      // Single-source functions allow one pick. With no function the list allows several, but the
      // next statement disables it.
      lbSources.setSelectionMode((function != null && function.SingleSource)
          ? ListSelectionModel.SINGLE_SELECTION
          : ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      // The list is usable only with a function that needs sources and does not hide the list.
      lbSources.setEnabled(function != null && !function.noSourceRequired
          && !function.HideSourceList);

      spPeriod.setEnabled(function != null && function.canUsePeriod);
      // The cast drops any fraction of the period; with no function the spinner shows 0.
      spPeriod.setValue(new Integer(function == null ? 0 : (int) function.getPeriod()));
    }
    finally
    {
      setting = false;
    }
    // The function editor is rebuilt outside the setting block, once the controls already match
    // the series.
    showFunctionEditor();
  }

  /**
   * Replaces the series' function by a new one of the chosen type, keeping the selected sources;
   * None removes the function and the sources.
   */
  void cbFunction_actionPerformed(ActionEvent e)
  {
    // Skips the events fired by setSelectedIndex inside refreshControls.
    if (setting)
      return;

    int index = cbFunction.getSelectedIndex() - 1;
    if (index < 0)
    {
      series.setFunction(null);
      series.setDataSource(null);
    }
    else
    {
      Class type = com.talverex.teechart.misc.Utils.functionTypesOf[index];
      Function old = series.getFunction();
      // Choosing the current type again keeps the existing function and its settings. A new type
      // inherits only the period.
      if (old == null || old.getClass() != type)
      {
        try
        {
          // If the type cannot be created, the exception is printed and the series keeps its old
          // function.
          Function function = Function.newInstance(type);
          if (old != null)
            function.setPeriod(old.getPeriod());
          series.setFunction(function);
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
      // A disabled list may not show the sources: a function that hides it has them picked in
      // its own panel.
      if (lbSources.isEnabled())
        applySources();
    }
    // Reloads every control from the series, so the list mode, spinner and function editor match
    // what the series now holds.
    refreshControls();
  }

  void lbSources_valueChanged(ListSelectionEvent e)
  {
    // A selection is applied once a drag ends, and only while a function exists; without one the
    // list changes nothing.
    if (!setting && !e.getValueIsAdjusting() && series.getFunction() != null)
    {
      applySources();
      refreshControls();
    }
  }

  /**
   * The selected series become the data source: one series alone, several as a list. With none
   * selected the series has no data source, which also removes its function.
   */
  private void applySources()
  {
    Object[] selected = lbSources.getSelectedValues();
    if (selected.length == 0)
      series.setDataSource(null);
    else if (selected.length == 1)
      series.setDataSource(selected[0]);
    else
    {
      ArrayList list = new ArrayList();
      for (int t = 0; t < selected.length; t++)
        list.add(selected[t]);
      series.setDataSource(list);
    }
    // recalculate runs after setDataSource, so it sees the new sources.
    if (series.getFunction() != null)
      series.getFunction().recalculate();
  }

  void spPeriod_stateChanged(ChangeEvent e)
  {
    // With no function, the spinner value is not written anywhere.
    if (!setting && series.getFunction() != null)
      series.getFunction().setPeriod(((Integer) spPeriod.getValue()).intValue());
  }

  /**
   * Shows below the common controls the editor that Utils.functionEditorsOf gives for the
   * function's type, if any, made with its no-argument constructor and given the function with
   * setFunction.
   */
  private void showFunctionEditor()
  {
    // The old editor is removed first, so switching functions never leaves two editors in the
    // panel.
    editorPanel.removeAll();

    Function function = series.getFunction();
    if (function != null)
    {
      // functionIndex also indexes Utils.functionEditorsOf, so that array has to keep the same
      // order as Utils.functionTypesOf.
      BaseFunctionEditor editor = (BaseFunctionEditor) ChartEditor.newEditor(
          Utils.functionEditorsOf, functionIndex(function));

      if (editor != null)
      {
        editor.setFunction(function);
        editorPanel.add(editor, BorderLayout.CENTER);
      }
    }
    // Swing neither lays out nor repaints after removeAll and add on a shown panel, so both calls
    // are needed.
    editorPanel.revalidate();
    editorPanel.repaint();
  }
}
