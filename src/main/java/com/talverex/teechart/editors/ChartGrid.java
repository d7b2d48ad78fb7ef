/*
 * Shows the values of a chart's series in a JTable and optionally lets numeric cells be edited.
 * The inner table model derives its row and column counts from the series and from display flags
 * held on the outer table, maps each grid column to a series and value list through findSeries,
 * and formats or stores cell values through that mapping. Each flag setter calls
 * invalidateColumns, which recomputes the model's dimensions and rebuilds every column with a
 * header from getHeader. Automatic column creation is switched off after the first build, so
 * columns change only there, and changing a flag field directly leaves the old layout in place.
 */
package com.talverex.teechart.editors;

import com.talverex.teechart.Chart;
import com.talverex.teechart.DateTime;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.ValueList;

import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ChartGrid extends JTable
{
  private Chart chart;
  private boolean singleSeries;
  private ChartTableModel tableModel;
  /**
   * Chooses whether each series gets an X-value column: AUTO asks the series, YES forces one, and
   * any other value omits it.
   */
  protected ChartGridXValues xValues;

  protected boolean isEditable=false,
                    showColors=false,
                    showFields=false,
                    showLabels=false;

  private final class SeriesAndList
  {
    Series series = null;
    ValueList list= null;
  }

  private final class ChartTableModel extends AbstractTableModel
  {
    private int rowCount;
    private int columnCount;
    private Series dataSeries;
    private Chart chart;
    private int dataColumns;
    private int firstDataColumn;

    /**
     * One flag per series position, set by initSeriesColumns: true when that series gets an extra
     * X-value column; findSeries reads it to count that series' columns. Sized for series
     * positions 0 to 99.
     */
    public boolean[] iHasNo=new boolean[100];

    public ChartTableModel(Chart achart, Series aseries)
    {
      super();
      chart=achart;
      dataSeries=aseries;

      isEditable=false;
      initDimensions();
    }

    @Override
		public String getColumnName(int column)
    {
      return getHeader(column);
    }

    @Override
		public boolean isCellEditable(int rowIndex, int columnIndex)
    {
      // Column 0 holds row numbers and is never editable; other columns follow the isEditable flag
      // read at each call, which is why setEditable needs no column rebuild.
      return isEditable && (columnIndex>0);
    }

    /**
     * Stores a number typed into a value cell in its series' value list. Text typed into the
     * labels or colors column is not stored.
     */
    @Override
		public void setValueAt(Object value, int row, int column)
    {
      SeriesAndList found=findSeries(column);
      // Converts from grid row to data index by dropping the fields row; for example with
      // showFields, grid row 3 is point 2.
      row-=fieldsOffset();

      if ((found.list!=null) && (row>=0) && (found.series.getCount()>row)
          && !(showLabels && (column==labelsIndex())) && !(showColors && (column==colorsIndex())))
      {
        // Double.parseDouble throws NumberFormatException for non-numeric text, and that exception
        // propagates out of this method.
        found.list.setValue(row, Double.parseDouble(value.toString()));
        // Reported in grid coordinates, so the fields row offset is added back.
        fireTableCellUpdated(row+fieldsOffset(), column);
      }
    }

    /**
     * Uses the single series' point count when one is set; otherwise the largest point count over
     * all chart series, with the first series seeding the maximum, and 0 when the chart has no
     * series.
     */
    private int countRows()
    {
      int t,result, tmp;

      if (dataSeries!=null) return dataSeries.getCount();
      else
      {
        result=0;
        for (t=0; t<chart.getSeriesCount(); t++)
        {
          tmp=chart.getSeries(t).getCount();
          if ((t==0) || (tmp>result)) result=tmp;
        }
      }
      return result;
    }

    private boolean contains(double value, double[] arr)
    {
      for (int x=0; x<arr.length; x++)
          if (arr[x]==value) return true;

      return false;
    }

    private void initSingleSeries()
    {
      double[] values=null;
      int t;

      Series series=getSeries();

      if (series!=null)
      {
        for (t=0; t<series.getCount(); t++)
        {
          double z=series.getValueList(2).getValue(t);
          if (!contains(z, values))
          {
            values=new double[values.length+1];
            values[values.length-1]=z;
          }
        }

        if (values!=null)
        {
          columnCount=1+values.length;
          values=null;
        }

        for (t=0; t<series.getCount(); t++)
        {
          double value=series.getNotMandatory().getValue(t);
          if (!contains(value, values))
          {
            values=new double[values.length+1];
            values[values.length-1]=value;
          }
        }

        rowCount=2+values.length;
      }

      showLabels=false;
      showColors=false;

      firstDataColumn=2;
    }

    public boolean getShowLabels()
    {
      return showLabels;
    }

    public boolean getShowColors()
    {
      return showColors;
    }

    public boolean getShowFields()
    {
      return showFields;
    }

    private void initSeriesColumns(Series series, int t)
    {
      if (xValues == ChartGridXValues.AUTO)
      {
        iHasNo[t]=series.hasNoMandatoryValues();
      }
      else
      {
        iHasNo[t]=(xValues == ChartGridXValues.YES);
      }

      // Counts this series' columns: one for X if shown, one for the mandatory list, and one for
      // each list beyond the first two; for example three lists with X shown gives 1+1+1=3,
      // matching the size findSeries uses.
      if (iHasNo[t]) dataColumns++;
      dataColumns++;
      dataColumns+=series.getValuesLists().size()-2;
    }

    private void initDimensions()
    {
      int t;

      if (singleSeries) initSingleSeries();
      else
      {
        dataColumns=1;

        if ((chart==null) && (dataSeries==null))
             rowCount=1+fieldsOffset();
        else
        {
          if (dataSeries!=null) initSeriesColumns(dataSeries,0);
          else
          for (t=0; t<chart.getSeriesCount(); t++)
              initSeriesColumns(chart.getSeries(t), t);

          if (showLabels) dataColumns++;
          if (showColors) dataColumns++;

          // At least one data row is always kept, even when no series has points: with showFields
          // and a longest series of 5 points this gives 6 rows, and with empty series 2.
          rowCount=Math.max(1+fieldsOffset(), countRows() + fieldsOffset());
        }

        columnCount=dataColumns;

        if (showFields) firstDataColumn=2;
                   else firstDataColumn=1;
      }
    }

    public int getRowCount()
    {
      return rowCount;
    }

    public int getColumnCount()
    {
      return columnCount;
    }

    private String getLabel(int index)
    {
      int t;

      // Without a single series, the label comes from the first chart series that has more labels
      // than index; if none does, an empty string is returned.
      if (dataSeries!=null)
         return dataSeries.getLabels().getString(index);
      else
          for (t=0; t<chart.getSeriesCount(); t++)
              if (chart.getSeries(t).getLabels().getCount()>index)
                  return chart.getSeries(t).getLabels().getString(index);

      return "";
    }

    private String getHeader(int column)
    {
       String result="";
       if (column==0) result="#";
       else
       if (showLabels && (column==labelsIndex())) result=Language.getString("Text");
       else
       if (showColors && (column==colorsIndex())) result=Language.getString("Colors");
       else
       if (column>labelsIndex())
       {
          SeriesAndList found=findSeries(column);

          if (found!=null)
          {
            // With showFields the header names the value list; otherwise it is the series title or
            // name.
            if (showFields)
            {
              if (singleSeries)
                  result=Integer.toString((int)found.series.getMinXValue()+column-1);
              else
              {
                ValueList aList=found.list;
                if (aList!=null) result=aList.getName();
              }
            }
            else result=found.series.titleOrName();
          }
       }

       return result;
    }

    // Maps a grid column to its series and value list, skipping the labels and colors columns.
    private SeriesAndList findSeries(int column)
    {
      int c;
      SeriesAndList result=new SeriesAndList();

      if (singleSeries) result.series=getSeries();
      else
      {
        // Removes the labels and colors columns from the count so column 1 becomes the first data
        // column; for example with both shown, grid column 3 becomes data column 1.
        if (showLabels) column--;
        if (showColors) column--;

        if (column>=0)
        {
          if (dataSeries!=null)
          {
            c=dataSeries.getValuesLists().size();

            // Without an X column, one list is not given its own column, so the series spans one
            // column fewer.
            if (!iHasNo[0]) c--;

            if (c>=column)
            {
              result.series=dataSeries;

              // With X shown, data column 1 maps to list 0; without it, data column 1 maps to list
              // 1 when Y is mandatory and to list 0 otherwise.
              if (iHasNo[0]) result.list=result.series.getValueList(column-1);
                        else
                        if (result.series.getYMandatory())
                            result.list=result.series.getValueList(column);
                        else result.list=result.series.getValueList(column-1);
            }
          }
          else
          if (chart!=null)
            for (int t=0; t<chart.getSeriesCount(); t++)
            {
              c=chart.getSeries(t).getValuesLists().size();

              if (!iHasNo[t]) c--;

              // Each series consumes c columns; if the column lies past them it is reduced by c
              // and the next series is tried, so two series of two columns each put data column 3
              // in the second series as its column 1.
              if (c>=column)
              {
                result.series=chart.getSeries(t);

                if (iHasNo[t]) result.list=result.series.getValueList(column-1);
                          else
                          if (result.series.getYMandatory())
                              result.list=result.series.getValueList(column);
                          else result.list=result.series.getValueList(column-1);
                break;
              }
              else column-=c;
            }
        }
      }
      return result;
    }

    private String formatValue(int row, int column)
    {
      String result="";

      SeriesAndList  found;

      found=findSeries(column);

      // Rows past this series' point count give an empty cell, since series may differ in length.
      if ((found.series!=null) && (found.series.getCount()>row))
          if (found.list.getDateTime())
          {
           DateTime dt=found.list.asDateTime(row);
           // Values below one day are shown as a time of day only.
           if (dt.toDouble() < 1)
               result=com.talverex.teechart.misc.Utils.timeToStr(dt);
           else
               result=com.talverex.teechart.misc.Utils.dateTimeToDateTimeStr(dt);
          }
          else
              result=new DecimalFormat(found.series.getValueFormat()).format(
                     found.list.getValue(row));

      return result;
    }

    private boolean isHeaderRow(int row)
    {
        if (singleSeries) return false;
        else return false;

    }

    /**
     * With showFields, grid row 0 is reserved and all data rows shift down by one.
     */
    private int fieldsOffset()
    {
      if (showFields) return 1;
      else return 0;
    }

    /**
     * -1 marks a hidden column; no grid column is negative, so comparisons against it never match.
     */
    private int colorsIndex()
    {
      if (showColors) return 1;
      else return -1;
    }

    private int labelsIndex()
    {
      if (showLabels)
         if (showColors) return 2;
                    else return 1;
      else return -1;
    }

    /**
     * Linear scan for the first point whose Z value equals row+1 and whose non-mandatory value
     * equals column; -1 when none matches.
     */
    private int findRow(Series series, int row, int column)
    {
       ValueList v=series.getYValueList("Z");

       for (int t=0; t<series.getCount(); t++)
           if ((v.getValue(t)==row+1)
              && (series.getNotMandatory().getValue(t)==column))
                return t;

       return -1;
    }

    public Object getValueAt(int row, int column)
    {
      if (column==0)
      {
        // Column 0 numbers data rows from 0 after the fields row; for example with showFields grid
        // row 3 shows 2.
        if (row>=fieldsOffset())
           if (singleSeries)
           {
             Series series=getSeries();
             return new Integer( ((int)series.getMinZValue())+row
                           -fieldsOffset());
           }
           else return new Integer(row-fieldsOffset());
        else
        if (!showFields || (row==1)) return "#";
        else return "";
      }
      else
      if (isHeaderRow(row))
      {
        return getHeader(column);
      }
      else
      if (row>=fieldsOffset())
      {
        row-=fieldsOffset();

        if (singleSeries)
        {
          Series series=getSeries();
          int index=findRow(series, row, column);

          if (index==-1) return "";
              else
                return new DecimalFormat(series.getValueFormat())
                       .format(series.getMandatory().getValue(index));
        }
        else
        if (showLabels && (column==labelsIndex()))
            return getLabel(row);
        else
        if (showColors && (column==colorsIndex())) return "";
        else return formatValue(row, column);
      }
      else return "";
    }
  }

  // No series is selected for single-series mode.
  private Series getSeries()
  {
       Series result=null;
       return result;
  }

  protected void invalidateColumns()
  {
    TableColumnModel model=this.getColumnModel();
    // Takes the first column from a fresh enumeration on each pass, so no enumeration is used
    // after the column model changes.
    while (model.getColumns().hasMoreElements())
           model.removeColumn(model.getColumns().nextElement());

    tableModel.initDimensions();

    for (int t=0; t<tableModel.getColumnCount(); t++)
    {
      TableColumn column;

      column=new TableColumn(t);
      column.setHeaderValue(tableModel.getHeader(t));
      model.addColumn(column);
    }
  }

  public ChartGrid(Chart achart)
  {
    super();

    chart=achart;

    tableModel=new ChartTableModel(chart, null);
    setModel(tableModel);

    invalidateColumns();
    // Turned off after the first build so later model changes do not replace the columns built by
    // invalidateColumns.
    setAutoCreateColumnsFromModel(false);
  }

  public boolean getEditable()
  {
    return isEditable;
  }

  public void setEditable(boolean value)
  {
    isEditable=value;
  }

  public boolean getShowColors()
  {
    return showColors;
  }

  public void setShowColors(boolean value)
  {
    showColors=value;
    invalidateColumns();
  }

  public boolean getShowFields()
  {
    return showFields;
  }

  public void setShowFields(boolean value)
  {
    showFields=value;
    invalidateColumns();
  }

  public boolean getShowLabels()
  {
    return showLabels;
  }

  public void setShowLabels(boolean value)
  {
    showLabels=value;
    invalidateColumns();
  }

  public ChartGridXValues getShowXValues()
  {
    return xValues;
  }

  public void setShowXValues(ChartGridXValues v)
  {
    xValues=v;
    invalidateColumns();
  }
@Override
	public void tableChanged(TableModelEvent e)
  {
     // Replaces JTable's own handling of model events: a model change only invalidates the chart.
     if (chart!=null) chart.invalidate();
  }
}
