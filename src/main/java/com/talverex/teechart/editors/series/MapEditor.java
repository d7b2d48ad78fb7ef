package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.BrushEditor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Map;
import com.talverex.teechart.styles.Series;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Format page of the Map series: the border pen, fill pattern and colour each of the whole map,
 * and, for the shape chosen in the combo, whether it is closed, whether it uses the map's pen and
 * brush or its own, and its text. A palette page (GridEditor) is added next to it. Every control
 * writes straight to the series.
 */
public class MapEditor extends BaseSeriesEditor {

	private Map map;

	/**
	 * Shape chosen in cbShape; null while the controls are being loaded, so the listeners fired
	 * by the loading do not write back.
	 */
	private Map.Polygon polygon;

	private GridEditor gridEditor;

	Border etchedShape = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));
	Border shapeBorder = new TitledBorder(etchedShape,
			Language.getString("Shape"));

	ButtonPen bPen = new ButtonPen();
	JButton bPattern = new JButton();
	JCheckBox cbColorEach = new JCheckBox();
	JPanel jPanel1 = new JPanel();
	JComboBox cbShape = new JComboBox();
	JCheckBox cbClosed = new JCheckBox();
	JCheckBox cbParentPen = new JCheckBox();
	ButtonPen bShapePen = new ButtonPen();
	JCheckBox cbParentBrush = new JCheckBox();
	JButton bShapeBrush = new JButton();
	JLabel jLabel1 = new JLabel();
	JTextField eText = new JTextField();

	public MapEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws ClassCastException if the series is not a Map. The palette page is added on the
	 * first call only.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		// map is cleared first because removeAllItems and addItem below fire
		// cbShape_actionPerformed, which must not call showShape while the combo is half filled.
		map = null;
		Map s = (Map) series;
		bPen.setPen(s.getPen());
		cbColorEach.setSelected(s.getColorEach());

		// One item per shape, named by its text or else by its index.
		cbShape.removeAllItems();
		// For example, shapes with texts null, "North" and null give the items "0", "North" and
		// "2", so an item's position is always its shape index.
		for (int t = 0; t < s.getShapes().size(); t++) {
			String text = s.getShapes().getPolygon(t).getText();
			cbShape.addItem(((text == null) || (text.length() == 0)) ? Integer.toString(t) : text);
		}

		// This is set only once the combo is full. addItem left the first shape selected, or
		// nothing is selected when the map has no shapes.
		map = s;
		showShape();

		if (gridEditor == null) {
			gridEditor = new GridEditor();
			gridEditor.setSeries(s, tabs);
			// Index 1 puts the Palette page right after the first tab.
			tabs.add(gridEditor, Language.getString("Palette"), 1);
		}
	}

	/**
	 * Loads the shape chosen in cbShape into the shape controls, disabled when the map has no
	 * shape.
	 */
	private void showShape() {
		polygon = null;
		int index = cbShape.getSelectedIndex();
		// An index of -1 means the combo is empty because the map has no shapes. Every shape
		// control is then disabled.
		Map.Polygon p = (index == -1) ? null : map.getShapes().getPolygon(index);

		cbClosed.setEnabled(p != null);
		cbParentPen.setEnabled(p != null);
		cbParentBrush.setEnabled(p != null);
		eText.setEnabled(p != null);
		// The own-pen and own-brush buttons are usable only while the shape does not follow the
		// map's pen or brush.
		bShapePen.setEnabled((p != null) && !p.getParentPen());
		bShapeBrush.setEnabled((p != null) && !p.getParentBrush());

		if (p != null) {
			cbClosed.setSelected(p.getClosed());
			cbParentPen.setSelected(p.getParentPen());
			cbParentBrush.setSelected(p.getParentBrush());
			// bShapeBrush is not loaded here because it reads polygon.getBrush() when clicked.
			bShapePen.setPen(p.getPen());
			eText.setText(p.getText());
		}
		polygon = p;
	}

	private void initComponents() throws Exception {
		this.setLayout(null);
		bPen.setText(Language.getString("Border"));
		bPen.setBounds(new Rectangle(10, 10, 90, 23));
		bPattern.setText(Language.getString("Pattern"));
		bPattern.setBounds(new Rectangle(110, 10, 90, 23));
		bPattern.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bPattern_actionPerformed(e);
			}
		});
		cbColorEach.setText(Language.getString("Color_each"));
		cbColorEach.setBounds(new Rectangle(210, 10, 110, 22));
		cbColorEach.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbColorEach_actionPerformed(e);
			}
		});

		jPanel1.setBorder(shapeBorder);
		jPanel1.setBounds(new Rectangle(6, 42, 320, 140));
		jPanel1.setLayout(null);
		cbShape.setBounds(new Rectangle(10, 20, 140, 22));
		cbShape.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbShape_actionPerformed(e);
			}
		});
		cbClosed.setText(Language.getString("Closed"));
		cbClosed.setBounds(new Rectangle(160, 20, 140, 22));
		cbClosed.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbClosed_actionPerformed(e);
			}
		});
		cbParentPen.setText(Language.getString("Parent_Pen"));
		cbParentPen.setBounds(new Rectangle(10, 50, 140, 22));
		cbParentPen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbParentPen_actionPerformed(e);
			}
		});
		bShapePen.setText(Language.getString("Border"));
		bShapePen.setBounds(new Rectangle(160, 50, 90, 23));
		cbParentBrush.setText(Language.getString("Parent_Brush"));
		cbParentBrush.setBounds(new Rectangle(10, 78, 140, 22));
		cbParentBrush.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbParentBrush_actionPerformed(e);
			}
		});
		bShapeBrush.setText(Language.getString("Pattern"));
		bShapeBrush.setBounds(new Rectangle(160, 78, 90, 23));
		bShapeBrush.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bShapeBrush_actionPerformed(e);
			}
		});
		jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel1.setLabelFor(eText);
		jLabel1.setText(Language.getString("Text"));
		jLabel1.setBounds(new Rectangle(4, 112, 50, 14));
		// The text is applied when Enter is pressed in the field.
		eText.setBounds(new Rectangle(60, 108, 150, 21));
		eText.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				eText_actionPerformed(e);
			}
		});
		jPanel1.add(cbShape);
		jPanel1.add(cbClosed);
		jPanel1.add(cbParentPen);
		jPanel1.add(bShapePen);
		jPanel1.add(cbParentBrush);
		jPanel1.add(bShapeBrush);
		jPanel1.add(jLabel1);
		jPanel1.add(eText);

		this.add(bPen);
		this.add(bPattern);
		this.add(cbColorEach);
		this.add(jPanel1);
	}

	public void bPattern_actionPerformed(ActionEvent e) {
		BrushEditor.edit(this, map.getBrush());
	}

	public void cbColorEach_actionPerformed(ActionEvent e) {
		map.setColorEach(cbColorEach.isSelected());
	}

	public void cbShape_actionPerformed(ActionEvent e) {
		// map is null while setSeries refills the combo, and the combo fires this for every
		// selection change made during that refill.
		if (map != null)
			showShape();
	}

	/**
	 * A closed shape is filled; an open one is drawn as a line.
	 */
	public void cbClosed_actionPerformed(ActionEvent e) {
		// polygon is null when no shape is chosen and while showShape loads the controls.
		if (polygon != null)
			polygon.setClosed(cbClosed.isSelected());
	}

	/**
	 * Draws the shape with the map's pen, or with its own pen, which bShapePen then edits.
	 */
	public void cbParentPen_actionPerformed(ActionEvent e) {
		if (polygon != null) {
			polygon.setParentPen(cbParentPen.isSelected());
			// This keeps bShapePen enabled only for a shape that draws with its own pen.
			bShapePen.setEnabled(!cbParentPen.isSelected());
		}
	}

	/**
	 * Fills the shape with the map's brush and palette colour, or with its own brush, which
	 * bShapeBrush then edits.
	 */
	public void cbParentBrush_actionPerformed(ActionEvent e) {
		if (polygon != null) {
			polygon.setParentBrush(cbParentBrush.isSelected());
			bShapeBrush.setEnabled(!cbParentBrush.isSelected());
		}
	}

	public void bShapeBrush_actionPerformed(ActionEvent e) {
		// With no shape chosen the button is disabled and nothing is edited.
		if (polygon != null)
			BrushEditor.edit(this, polygon.getBrush());
	}

	/**
	 * The text is the shape's label, also shown as the shape's name in the combo.
	 */
	public void eText_actionPerformed(ActionEvent e) {
		if (polygon != null) {
			// The index is read before removeItemAt, because removing the selected item moves the
			// selection to a neighbour.
			int index = cbShape.getSelectedIndex();
			polygon.setText(eText.getText());
			Map.Polygon p = polygon;
			polygon = null;
			// removeItemAt and setSelectedIndex each fire cbShape_actionPerformed, so the controls
			// are reloaded from the neighbour and then back from this shape.
			cbShape.removeItemAt(index);
			// As in setSeries, an empty text names the item by its index. For example, clearing
			// the text of shape 3 shows "3".
			cbShape.insertItemAt((eText.getText().length() == 0) ? Integer.toString(index)
					: eText.getText(), index);
			cbShape.setSelectedIndex(index);
			polygon = p;
		}
	}
}
