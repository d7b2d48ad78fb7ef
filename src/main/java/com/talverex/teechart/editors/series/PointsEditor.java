package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Bubble;
import com.talverex.teechart.styles.CustomPoint;
import com.talverex.teechart.styles.CustomStack;
import com.talverex.teechart.styles.LinePoint;
import com.talverex.teechart.styles.Series;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Format page of the point series (Points, Bubble, LinePoint and the point-based styles): the
 * series pointer, plus colour each and stacking. Every control writes straight to the series.
 */
public class PointsEditor extends BaseSeriesEditor {

	private CustomPoint points;

	/**
	 * Pointer panel of the series set last; replaced on each setSeries call.
	 */
	private SeriesPointerEditor pointerEditor;

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JCheckBox cbEach = new JCheckBox();
	JCheckBox cbStack = new JCheckBox();
	JCheckBox cbSquared = new JCheckBox();
	ButtonPen bLine = new ButtonPen();

	public PointsEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws ClassCastException if the series has no pointer (is not a CustomPoint). The
	 * Squared box shows for Bubble series only, the Line pen button for LinePoint series only.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		points = (CustomPoint) series;

		// The previous pointer panel must be removed, or it would stay in the container next to
		// the new one in CENTER.
		if (pointerEditor != null)
			this.remove(pointerEditor);
		pointerEditor = new SeriesPointerEditor(points.getPointer());
		this.add(pointerEditor, BorderLayout.CENTER);

		cbEach.setSelected(points.getColorEach());
		// Any stacking mode other than NONE shows as checked, but the box itself only ever writes
		// STACK or NONE.
		cbStack.setSelected(points.getStacked() != CustomStack.NONE);

		// cbSquared and bLine share the bounds (182, 4, 85, 23), so each is hidden unless the
		// series is of its type.
		cbSquared.setVisible(points instanceof Bubble);
		if (points instanceof Bubble)
			cbSquared.setSelected(((Bubble) points).getSquared());

		bLine.setVisible(points instanceof LinePoint);
		if (points instanceof LinePoint)
			bLine.setPen(points.getLinePen());

		// revalidate lays out the swapped pointer panel and the changed visibility of cbSquared
		// and bLine.
		this.revalidate();
	}

	private void initComponents() throws Exception {
		this.setLayout(borderLayout1);
		jPanel1.setLayout(null);
		jPanel1.setPreferredSize(new Dimension(310, 32));
		cbEach.setText(Language.getString("Color_each"));
		cbEach.setBounds(new Rectangle(4, 4, 100, 23));
		cbEach.addActionListener(new PointsEditor_cbEach_actionAdapter(this));
		cbStack.setText(Language.getString("Stack"));
		cbStack.setBounds(new Rectangle(108, 4, 70, 23));
		cbStack.addActionListener(new PointsEditor_cbStack_actionAdapter(this));
		cbSquared.setText(Language.getString("Squared"));
		cbSquared.setBounds(new Rectangle(182, 4, 85, 23));
		cbSquared.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbSquared_actionPerformed(e);
			}
		});
		bLine.setText(Language.getString("Line"));
		bLine.setBounds(new Rectangle(182, 4, 85, 23));
		jPanel1.add(cbEach);
		jPanel1.add(cbStack);
		jPanel1.add(cbSquared);
		jPanel1.add(bLine);
		this.add(jPanel1, BorderLayout.SOUTH);
	}

	public void cbEach_actionPerformed(ActionEvent e) {
		points.setColorEach(cbEach.isSelected());
	}

	/**
	 * Stacks the points over the previous point series, or not at all.
	 */
	public void cbStack_actionPerformed(ActionEvent e) {
		points.setStacked(cbStack.isSelected() ? CustomStack.STACK
				: CustomStack.NONE);
	}

	public void cbSquared_actionPerformed(ActionEvent e) {
		((Bubble) points).setSquared(cbSquared.isSelected());
	}
}
