/*
 * Holds static lookup tables of editor classes indexed by position, where a null entry means that
 * position has no editor class. It also holds small shared helpers for confirmation dialogs,
 * cursor-name combo boxes and color transparency in images. Every member is static, and the
 * private constructor keeps the class from being instantiated.
 */
package com.talverex.teechart.editors;

import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.StringFormat;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public class Utils
{
	/**
	 * Nineteen entries, the same count as the positions ToolsGallery walks. AnnotationEditor
	 * appears at both position 0 and position 18.
	 */
	public static final Class[] toolsEditorsOf = new Class[]
	{	com.talverex.teechart.editors.tools.AnnotationEditor.class,
		com.talverex.teechart.editors.tools.RotateEditor.class,
		com.talverex.teechart.editors.tools.ImageToolEditor.class,
		com.talverex.teechart.editors.tools.CursorEditor.class,
		com.talverex.teechart.editors.tools.DragMarksEditor.class,
		com.talverex.teechart.editors.tools.AxisArrowEditor.class,
		com.talverex.teechart.editors.tools.ColorLineEditor.class,
		com.talverex.teechart.editors.tools.ColorBandEditor.class,
		com.talverex.teechart.editors.tools.DrawLineEditor.class,
		com.talverex.teechart.editors.tools.NearestPointEditor.class,
		com.talverex.teechart.editors.tools.MarksTipEditor.class,
		com.talverex.teechart.editors.tools.ExtraLegendEditor.class,
		com.talverex.teechart.editors.tools.DragPointEditor.class,
		com.talverex.teechart.editors.tools.SeriesAnimationEditor.class,
		com.talverex.teechart.editors.tools.PieToolEditor.class,
		com.talverex.teechart.editors.tools.GridTransposeEditor.class,
		com.talverex.teechart.editors.tools.GanttToolEditor.class,
		com.talverex.teechart.editors.tools.GridBandEditor.class,
		com.talverex.teechart.editors.tools.AnnotationEditor.class
	};
	/**
	 * Thirty-seven positions, most of them null. For example, position 12 gives
	 * SmoothingFunctionEditor, 24 gives MovingAverageFunctionEditor and 0 gives null, so a caller
	 * must handle null before using an entry.
	 */
	public static final Class[] functionEditorsOf = new Class[]
	{	null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		com.talverex.teechart.editors.functions.SmoothingFunctionEditor.class,
		com.talverex.teechart.editors.functions.CustomFunctionEditor.class,
		null,
		null,
		null,
		null,
		null,
		null,

		com.talverex.teechart.editors.functions.CompressOHLCFunctionEditor.class,
		com.talverex.teechart.editors.functions.CLVFunctionEditor.class,
		com.talverex.teechart.editors.functions.OBVFunctionEditor.class,
		com.talverex.teechart.editors.functions.CCIFunctionEditor.class,
		com.talverex.teechart.editors.functions.MovingAverageFunctionEditor.class,
		com.talverex.teechart.editors.functions.PVOFunctionEditor.class,
		null,
		null,
		null,
		null,
		null,
		null,
		com.talverex.teechart.editors.functions.ADXFunctionEditor.class,
		com.talverex.teechart.editors.functions.BollingerFunctionEditor.class,
		com.talverex.teechart.editors.functions.MACDFunctionEditor.class,		
		null,
		null
	};
	/**
	 * Fifty-one positions, and several share an editor class. For example, positions 5, 6, 15 and
	 * 24 all give BarEditor, while 17, 18 and 20 give PolarEditor.
	 */
	public static final Class[] seriesEditorsOf = new Class[]
	{	com.talverex.teechart.editors.series.LineEditor.class,
		com.talverex.teechart.editors.series.PointsEditor.class,
		com.talverex.teechart.editors.series.AreaEditor.class,
		com.talverex.teechart.editors.series.FastLineEditor.class,
		com.talverex.teechart.editors.series.LineEditor.class,
		com.talverex.teechart.editors.series.BarEditor.class,
		com.talverex.teechart.editors.series.BarEditor.class,
		com.talverex.teechart.editors.series.PieEditor.class,
		com.talverex.teechart.editors.series.ShapeEditor.class,
		com.talverex.teechart.editors.series.ArrowEditor.class,
		com.talverex.teechart.editors.series.PointsEditor.class,
		com.talverex.teechart.editors.series.GanttEditor.class,
		com.talverex.teechart.editors.series.CandleEditor.class,
		com.talverex.teechart.editors.series.DonutEditor.class,
		com.talverex.teechart.editors.series.VolumeEditor.class,
		com.talverex.teechart.editors.series.BarEditor.class,
		com.talverex.teechart.editors.series.Point3DEditor.class,
		com.talverex.teechart.editors.series.PolarEditor.class,
		com.talverex.teechart.editors.series.PolarEditor.class,
		com.talverex.teechart.editors.series.ClockEditor.class,
		com.talverex.teechart.editors.series.PolarEditor.class,
		com.talverex.teechart.editors.series.PyramidEditor.class,
		com.talverex.teechart.editors.series.SurfaceEditor.class,
		com.talverex.teechart.editors.series.PointsEditor.class,
		com.talverex.teechart.editors.series.BarEditor.class,
		com.talverex.teechart.editors.series.ColorGridEditor.class,
		com.talverex.teechart.editors.series.WaterFallEditor.class,
		com.talverex.teechart.editors.series.HistoEditor.class,
		com.talverex.teechart.editors.series.ErrBarEditor.class,
		com.talverex.teechart.editors.series.ErrBarEditor.class,
		com.talverex.teechart.editors.series.ContourEditor.class,
		com.talverex.teechart.editors.series.SmithEditor.class,
		com.talverex.teechart.editors.series.CalendarEditor.class,
		com.talverex.teechart.editors.series.HighLowEditor.class,
		com.talverex.teechart.editors.series.TriSurfaceEditor.class,
		com.talverex.teechart.editors.series.FunnelEditor.class,
		com.talverex.teechart.editors.series.BoxPlotEditor.class,
		com.talverex.teechart.editors.series.BoxPlotEditor.class,
		com.talverex.teechart.editors.series.AreaEditor.class,
		com.talverex.teechart.editors.series.TowerEditor.class,
		com.talverex.teechart.editors.series.PointFigureEditor.class,
		com.talverex.teechart.editors.series.GaugesEditor.class,
		com.talverex.teechart.editors.series.Vector3DEditor.class,
		com.talverex.teechart.editors.series.MapEditor.class,
		com.talverex.teechart.editors.series.BezierEditor.class,
		com.talverex.teechart.editors.series.ImageEditor.class,
		// IsoSurface, CircularGauge, LinearGauge, VerticalLinearGauge and HorizHistogram have no
		// panel of their own.
		null,
		null,
		null,
		null,
		null
	};
    //private constructor
    private Utils(){};

	/**
	 * Shows a modal Yes/No dialog with no owner and a localized title. It returns true only for
	 * Yes, so No and closing the dialog both give false.
	 */
	public static boolean yesNo(String message)
	{
		return (JOptionPane.showConfirmDialog(null,message, Language.getString("Confirm"), JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION);
	}

	/**
	 * Fills the item into the localized delete-confirmation pattern and asks through yesNo,
	 * returning true only on Yes.
	 */
	public static boolean yesNoDelete(String item)
	{
		return yesNo(StringFormat.format(Language.getString("SureToDelete"),item));
	}



	/**
	 * Appends fourteen localized cursor names after any items already in the combo, always in this
	 * order, so each name's position follows this sequence.
	 */
	public static void addCursorsToCombo(JComboBox combo)
	{
		combo.addItem(Language.getString("Default"));
		combo.addItem(Language.getString("Crosshair"));
		combo.addItem(Language.getString("Text"));
		combo.addItem(Language.getString("Wait"));
		combo.addItem(Language.getString("Southwest_Resize"));
		combo.addItem(Language.getString("Southeast_Resize"));
		combo.addItem(Language.getString("Northwest_Resize"));
		combo.addItem(Language.getString("Northeast_Resize"));
		combo.addItem(Language.getString("North_Resize"));
		combo.addItem(Language.getString("South_Resize"));
		combo.addItem(Language.getString("West_Resize"));
		combo.addItem(Language.getString("East_Resize"));
		combo.addItem(Language.getString("Hand"));
		combo.addItem(Language.getString("Move"));
	}

	/**
	 * Returns a new image in which each pixel whose red, green and blue equal those of the given
	 * color gets alpha zero. Every other pixel passes through unchanged.
	 */
	public static Image makeTransparent(Image image, Color transparent)
	{
		RGBImageFilter filter = new RGBImageFilter()
        {
        	// Forcing the alpha byte to full on both sides makes the match ignore alpha. With
        	// transparent red, getRGB gives 0xFFFF0000, and a pixel of 0x80FF0000 also becomes
        	// 0xFFFF0000, so it matches.
        	private final int transparentRgb = transparent.getRGB() | 0xFF000000;
            public final int filterRGB(int x, int y, int rgb)
            {
               	  // A match keeps the color bits and clears alpha, so 0x80FF0000 comes out as
               	  // 0x00FF0000.
               	  return (rgb | 0xFF000000) == this.transparentRgb
				             ? 0x00FFFFFF & rgb
				             : rgb;
            }
       	};

		// Pixels pass through the filter as the default toolkit builds the new image from the
		// source image's producer.
		ImageProducer producer = new FilteredImageSource(image.getSource(), filter);
		return Toolkit.getDefaultToolkit().createImage(producer);
	}

}
