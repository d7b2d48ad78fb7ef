package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.Surface;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JTabbedPane;

/**
 * Format page of the Waterfall series: the water lines pen and the waterfall drawing. The
 * surface options (SurfaceEditor, with its Grid 3D page) are added as a Surface page.
 */
public class WaterFallEditor extends BaseSeriesEditor {

	private Surface surface;

	private SurfaceEditor surfaceEditor;

	ButtonPen bWaterLines = new ButtonPen();
	JCheckBox cbWaterFall = new JCheckBox();

	public WaterFallEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws ClassCastException if the series is not a Surface. The Surface page is added on the
	 * first call only.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		surface = (Surface) series;
		bWaterLines.setPen(surface.getWaterLines());
		// setSelected fires no ActionEvent, so loading does not write back.
		cbWaterFall.setSelected(surface.getWaterFall());

		if (surfaceEditor == null) {
			surfaceEditor = new SurfaceEditor();
			// The Surface page goes in at index 1 before the surface editor gets the series and
			// tabs. Later calls keep that editor on the first surface.
			tabs.add(surfaceEditor, Language.getString("GallerySurface"), 1);
			surfaceEditor.setSeries(surface, tabs);
		}
	}

	private void initComponents() throws Exception {
		this.setLayout(null);
		bWaterLines.setText(Language.getString("Lines"));
		bWaterLines.setBounds(new Rectangle(10, 10, 100, 23));
		cbWaterFall.setText(Language.getString("GalleryWaterfall"));
		cbWaterFall.setBounds(new Rectangle(10, 42, 150, 22));
		cbWaterFall.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbWaterFall_actionPerformed(e);
			}
		});
		this.add(bWaterLines);
		this.add(cbWaterFall);
	}

	/**
	 * Draws the series as waterfall strips, or as a plain surface.
	 */
	public void cbWaterFall_actionPerformed(ActionEvent e) {
		// Needs a prior setSeries call, or surface is null.
		surface.setWaterFall(cbWaterFall.isSelected());
	}
}
