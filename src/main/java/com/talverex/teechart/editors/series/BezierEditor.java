/*
 * Builds the format page for a Bezier series. A strip along the bottom holds a line pen button and
 * a colour button. The rest of the page is taken by a pointer editor, which setSeries creates for
 * the series' pointer. setSeries must run before the colour button is used, because its handler
 * writes the chosen colour to the series that setSeries stored.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.ButtonColor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Bezier;
import com.talverex.teechart.styles.Series;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Format page of the Bezier series: the pointer drawn at each control point, and the pen and
 * colour of the curve. Every control writes straight to the series.
 */
public class BezierEditor extends BaseSeriesEditor {

	private Bezier bezier;

	private SeriesPointerEditor pointerEditor;

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	ButtonPen bLine = new ButtonPen();
	ButtonColor bColor = new ButtonColor();

	public BezierEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws ClassCastException if the series is not a Bezier.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		bezier = (Bezier) series;

		// Removing the previous pointer editor stops a second call from stacking two editors in
		// the CENTER slot, and the new editor takes the freed spot.
		if (pointerEditor != null)
			this.remove(pointerEditor);
		pointerEditor = new SeriesPointerEditor(bezier.getPointer());
		this.add(pointerEditor, BorderLayout.CENTER);

		bLine.setPen(bezier.getLinePen());
		bColor.setColor(bezier.getColor());
		// The pointer editor was added to a panel that may already be shown, so revalidate is
		// needed for the layout to place it.
		this.revalidate();
	}

	private void initComponents() throws Exception {
		this.setLayout(borderLayout1);
		// The null layout places the two buttons by the bounds set below. The preferred size gives
		// the SOUTH strip its 32-pixel height.
		jPanel1.setLayout(null);
		jPanel1.setPreferredSize(new Dimension(310, 32));
		bLine.setText(Language.getString("Line"));
		bLine.setBounds(new Rectangle(4, 4, 90, 23));
		bColor.setText(Language.getString("Color"));
		bColor.setBounds(new Rectangle(104, 4, 90, 23));
		bColor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bColor_actionPerformed(e);
			}
		});
		jPanel1.add(bLine);
		jPanel1.add(bColor);
		this.add(jPanel1, BorderLayout.SOUTH);
	}

	public void bColor_actionPerformed(ActionEvent e) {
		bezier.setColor(bColor.getColor());
	}
}
