/*
 * Edits a Shape series on two inner tabs: Format, with style, colour, border, pattern, gradient,
 * transparency, round frame and position units, and Text, with the text lines, font and
 * alignments. Each combo's items are added in the constructor in the same order as its matching
 * static array, so a selected index maps straight to a value and indexOf maps back. setSeries
 * loads every control while the shape field is null, then stores the shape, so the null-checking
 * listeners ignore the events raised by loading. Text edits are split into lines on every document
 * change, and showing the Text tab reloads the area from the series.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.TextShapeStyle;
import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.BrushEditor;
import com.talverex.teechart.editors.ButtonColor;
import com.talverex.teechart.editors.ChartFontEditor;
import com.talverex.teechart.editors.ChartPenEditor;
import com.talverex.teechart.editors.GradientEditor;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.Utils;
import com.talverex.teechart.styles.Series;
import com.talverex.teechart.styles.Shape;
import com.talverex.teechart.styles.ShapeStyle;
import com.talverex.teechart.styles.ShapeTextHorizAlign;
import com.talverex.teechart.styles.ShapeTextVertAlign;
import com.talverex.teechart.styles.ShapeXYStyle;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Format page of the Shape series, with a Format tab (style, colour, border, pattern, gradient,
 * position units) and a Text tab (text lines, font, alignment). Every control writes straight to
 * the series.
 */
public class ShapeEditor extends BaseSeriesEditor {

	/**
	 * The shape styles in the order of the style combo's items.
	 */
	private static final ShapeStyle[] STYLES = { ShapeStyle.RECTANGLE,
			ShapeStyle.CIRCLE, ShapeStyle.VERTLINE, ShapeStyle.HORIZLINE,
			ShapeStyle.TRIANGLE, ShapeStyle.INVERTTRIANGLE, ShapeStyle.LINE,
			ShapeStyle.DIAMOND, ShapeStyle.CUBE, ShapeStyle.CROSS,
			ShapeStyle.DIAGCROSS, ShapeStyle.STAR, ShapeStyle.PYRAMID,
			ShapeStyle.INVERTPYRAMID };

	/**
	 * The position units in the order of the units combo's items.
	 */
	private static final ShapeXYStyle[] UNITS = { ShapeXYStyle.PIXELS,
			ShapeXYStyle.AXIS, ShapeXYStyle.AXISORIGIN };

	/**
	 * Horizontal text alignments in the order of cbHorizAlign's items: left, centre, right.
	 */
	private static final ShapeTextHorizAlign[] HORIZ = {
			ShapeTextHorizAlign.LEFT, ShapeTextHorizAlign.CENTER,
			ShapeTextHorizAlign.RIGHT };

	/**
	 * Vertical text alignments in the order of cbVertAlign's items: top, centre, bottom.
	 */
	private static final ShapeTextVertAlign[] VERT = { ShapeTextVertAlign.TOP,
			ShapeTextVertAlign.CENTER, ShapeTextVertAlign.BOTTOM };

	/**
	 * Null until setSeries runs and while it loads the controls, so the listeners fired by the
	 * loading do not write back.
	 */
	private Shape shape;

	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * Inner tabs of this page; its change listener reloads the text when the Text tab becomes the
	 * selected one.
	 */
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	/**
	 * Format tab, laid out with absolute bounds.
	 */
	JPanel jPanel1 = new JPanel();
	/**
	 * Text tab, laid out with absolute bounds.
	 */
	JPanel jPanel2 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JComboBox cbStyle = new JComboBox();
	ButtonColor bShapeColor = new ButtonColor();
	JButton bShapePen = new JButton();
	JButton bShapeBrush = new JButton();
	JButton bShapeGradient = new JButton();
	JCheckBox cbTransparent = new JCheckBox();
	JCheckBox cbRound = new JCheckBox();
	JLabel jLabel2 = new JLabel();
	JComboBox cbUnits = new JComboBox();
	/**
	 * Holds the shape's text lines as one string; edits go back to the series through the document
	 * listener added in initComponents.
	 */
	JTextArea textArea = new JTextArea();
	JScrollPane jScrollPane1 = new JScrollPane(textArea);
	JButton bFont = new JButton();
	JLabel jLabel3 = new JLabel();
	JComboBox cbHorizAlign = new JComboBox();
	JLabel jLabel4 = new JLabel();
	JComboBox cbVertAlign = new JComboBox();

	public ShapeEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Items must stay in STYLES order, since cbStyle_actionPerformed indexes STYLES with the
		// selected index and setSeries selects by position in STYLES.
		cbStyle.addItem(Language.getString("Rectangle"));
		cbStyle.addItem(Language.getString("Circle"));
		cbStyle.addItem(Language.getString("VertLine"));
		cbStyle.addItem(Language.getString("HorizLine"));
		cbStyle.addItem(Language.getString("Triangle"));
		cbStyle.addItem(Language.getString("Down_Triangle"));
		cbStyle.addItem(Language.getString("Line"));
		cbStyle.addItem(Language.getString("Diamond"));
		cbStyle.addItem(Language.getString("Cube"));
		cbStyle.addItem(Language.getString("Cross"));
		cbStyle.addItem(Language.getString("DiagCross"));
		cbStyle.addItem(Language.getString("Star"));
		cbStyle.addItem(Language.getString("Pyramid"));
		cbStyle.addItem(Language.getString("Invert_Pyramid"));

		// Same order as UNITS.
		cbUnits.addItem(Language.getString("Pixels"));
		cbUnits.addItem(Language.getString("Axis"));
		cbUnits.addItem(Language.getString("Axis_Origin"));

		// Same order as HORIZ.
		cbHorizAlign.addItem(Language.getString("Left"));
		cbHorizAlign.addItem(Language.getString("Center"));
		cbHorizAlign.addItem(Language.getString("Right"));

		// Same order as VERT.
		cbVertAlign.addItem(Language.getString("Top"));
		cbVertAlign.addItem(Language.getString("Center"));
		cbVertAlign.addItem(Language.getString("Bottom"));
	}

	/**
	 * Throws ClassCastException if the series is not a Shape.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		// Cleared first so the action events raised by setSelectedIndex and the document events
		// raised by setText are dropped by the listeners that test shape for null.
		shape = null;
		Shape s = (Shape) series;

		// indexOf maps the series' style to its item; a style not in STYLES selects item 0,
		// Rectangle.
		cbStyle.setSelectedIndex(indexOf(STYLES, s.getStyle()));
		bShapeColor.setColor(s.getColor());
		cbTransparent.setSelected(s.getTransparent());
		// The box is ticked only for the ROUNDRECTANGLE frame style; any other frame style leaves
		// it clear.
		cbRound.setSelected(s.getFormat().getShapeStyle() == TextShapeStyle.ROUNDRECTANGLE);
		cbUnits.setSelectedIndex(indexOf(UNITS, s.getXYStyle()));
		cbHorizAlign.setSelectedIndex(indexOf(HORIZ, s.getHorizAlignment()));
		cbVertAlign.setSelectedIndex(indexOf(VERT, s.getVertAlignment()));
		// Converted with the same Utils.arrayToString call that jTabbedPane1_stateChanged uses, so
		// that method's comparison sees no difference right after loading.
		textArea.setText(Utils.arrayToString(s.getText()));

		// Stored last, so only changes made after loading reach the series.
		shape = s;
	}

	/**
	 * Linear search comparing by reference; returns the first matching position, or 0 when nothing
	 * matches, so for example a null value selects the first item.
	 */
	private static int indexOf(Object[] items, Object value) {
		for (int t = 0; t < items.length; t++)
			if (items[t] == value)
				return t;
		return 0;
	}

	private void initComponents() throws Exception {
		this.setLayout(borderLayout1);
		// Tab switches reach jTabbedPane1_stateChanged through this adapter.
		jTabbedPane1.addChangeListener(new ShapeEditor_jTabbedPane1_changeAdapter(this));

		jPanel1.setLayout(null);
		jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel1.setLabelFor(cbStyle);
		jLabel1.setText(Language.getString("Style"));
		jLabel1.setBounds(new Rectangle(4, 14, 60, 14));
		cbStyle.setBounds(new Rectangle(70, 10, 130, 22));
		cbStyle.addActionListener(new ShapeEditor_cbStyle_actionAdapter(this));
		bShapeColor.setText(Language.getString("Color"));
		bShapeColor.setBounds(new Rectangle(10, 44, 90, 23));
		bShapeColor.addActionListener(new ShapeEditor_bShapeColor_actionAdapter(this));
		bShapePen.setText(Language.getString("Border"));
		bShapePen.setBounds(new Rectangle(110, 44, 90, 23));
		bShapePen.addActionListener(new ShapeEditor_bShapePen_actionAdapter(this));
		bShapeBrush.setText(Language.getString("Pattern"));
		bShapeBrush.setBounds(new Rectangle(10, 74, 90, 23));
		bShapeBrush.addActionListener(new ShapeEditor_bShapeBrush_actionAdapter(this));
		bShapeGradient.setText(Language.getString("Gradient"));
		bShapeGradient.setBounds(new Rectangle(110, 74, 90, 23));
		bShapeGradient.addActionListener(new ShapeEditor_bShapeGradient_actionAdapter(this));
		cbTransparent.setText(Language.getString("Transparent"));
		cbTransparent.setBounds(new Rectangle(214, 44, 110, 22));
		cbTransparent.addActionListener(new ShapeEditor_cbTransparent_actionAdapter(this));
		cbRound.setText(Language.getString("Round_frame"));
		cbRound.setBounds(new Rectangle(214, 74, 110, 22));
		cbRound.addActionListener(new ShapeEditor_cbRound_actionAdapter(this));
		jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel2.setLabelFor(cbUnits);
		jLabel2.setText(Language.getString("Units"));
		jLabel2.setBounds(new Rectangle(4, 114, 60, 14));
		cbUnits.setBounds(new Rectangle(70, 110, 130, 22));
		cbUnits.addActionListener(new ShapeEditor_cbUnits_actionAdapter(this));
		jPanel1.add(jLabel1);
		jPanel1.add(cbStyle);
		jPanel1.add(bShapeColor);
		jPanel1.add(bShapePen);
		jPanel1.add(bShapeBrush);
		jPanel1.add(bShapeGradient);
		jPanel1.add(cbTransparent);
		jPanel1.add(cbRound);
		jPanel1.add(jLabel2);
		jPanel1.add(cbUnits);

		jPanel2.setLayout(null);
		jScrollPane1.setBounds(new Rectangle(8, 8, 200, 120));
		// Each edit of the text is applied at once, one line per text line.
		textArea.getDocument().addDocumentListener(new DocumentListener() {
			// Inserting or removing characters lands here or in removeUpdate; each call rewrites
			// the whole text array from the area.
			public void insertUpdate(DocumentEvent e) {
				textArea_changed();
			}

			public void removeUpdate(DocumentEvent e) {
				textArea_changed();
			}

			public void changedUpdate(DocumentEvent e) {
				textArea_changed();
			}
		});
		bFont.setText(Language.getString("Font"));
		bFont.setBounds(new Rectangle(220, 8, 90, 23));
		bFont.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bFont_actionPerformed(e);
			}
		});
		jLabel3.setText(Language.getString("Horizontal"));
		jLabel3.setBounds(new Rectangle(220, 40, 100, 14));
		cbHorizAlign.setBounds(new Rectangle(220, 56, 100, 22));
		cbHorizAlign.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbHorizAlign_actionPerformed(e);
			}
		});
		jLabel4.setText(Language.getString("Vertical"));
		jLabel4.setBounds(new Rectangle(220, 86, 100, 14));
		cbVertAlign.setBounds(new Rectangle(220, 102, 100, 22));
		cbVertAlign.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbVertAlign_actionPerformed(e);
			}
		});
		jPanel2.add(jScrollPane1);
		jPanel2.add(bFont);
		jPanel2.add(jLabel3);
		jPanel2.add(cbHorizAlign);
		jPanel2.add(jLabel4);
		jPanel2.add(cbVertAlign);

		// Format is added first, so it is the tab shown at start and the Text reload runs only
		// once the user switches tabs.
		jTabbedPane1.add(jPanel1, Language.getString("Format"));
		jTabbedPane1.add(jPanel2, Language.getString("Text"));
		this.add(jTabbedPane1, BorderLayout.CENTER);
	}

	/**
	 * Guarded because setSeries' setSelectedIndex fires this while shape is null.
	 */
	public void cbStyle_actionPerformed(ActionEvent e) {
		if (shape != null)
			shape.setStyle(STYLES[cbStyle.getSelectedIndex()]);
	}

	public void bShapeColor_actionPerformed(ActionEvent e) {
		shape.setColor(bShapeColor.getColor());
	}

	public void bShapePen_actionPerformed(ActionEvent e) {
		ChartPenEditor.showDialog(this, shape.getPen());
	}

	public void bShapeBrush_actionPerformed(ActionEvent e) {
		BrushEditor.edit(this, shape.getBrush());
	}

	public void bShapeGradient_actionPerformed(ActionEvent e) {
		GradientEditor.edit(this, shape.getGradient());
	}

	public void cbTransparent_actionPerformed(ActionEvent e) {
		shape.setTransparent(cbTransparent.isSelected());
	}

	/**
	 * Draws the shape's frame with round corners or square ones.
	 */
	public void cbRound_actionPerformed(ActionEvent e) {
		// Only these two frame styles are set here; clearing the box sets RECTANGLE.
		shape.getFormat().setShapeStyle(cbRound.isSelected() ? TextShapeStyle.ROUNDRECTANGLE
				: TextShapeStyle.RECTANGLE);
	}

	/**
	 * Units of the shape's corner coordinates: pixels, axis values, or axis values from the
	 * origin.
	 */
	public void cbUnits_actionPerformed(ActionEvent e) {
		// Guarded against the event raised while setSeries loads; for example item 1 sets AXIS.
		if (shape != null)
			shape.setXYStyle(UNITS[cbUnits.getSelectedIndex()]);
	}

	/**
	 * Reloads the text of the Text tab when it is shown, as the text may have changed elsewhere
	 * (for example in the data grid).
	 */
	public void jTabbedPane1_stateChanged(ChangeEvent e) {
		// Reloads only when the text differs, so an unchanged area keeps its contents and caret
		// and nothing is written to the series.
		if ((shape != null) && (jTabbedPane1.getSelectedComponent() == jPanel2)) {
			String text = Utils.arrayToString(shape.getText());
			if (!text.equals(textArea.getText())) {
				// The field is nulled around setText so the document events it raises do not write
				// the same text straight back; it is restored right after.
				Shape s = shape;
				shape = null;
				textArea.setText(text);
				shape = s;
			}
		}
	}

	/**
	 * Limit -1 keeps trailing empty strings: an area holding a, newline, b, newline gives three
	 * lines a, b and an empty one, and an empty area gives one empty line.
	 */
	private void textArea_changed() {
		if (shape != null)
			shape.setText(textArea.getText().split("\n", -1));
	}

	public void bFont_actionPerformed(ActionEvent e) {
		ChartFontEditor.edit(this, shape.getFont());
	}

	/**
	 * Guarded like the other combos; item 2 sets RIGHT.
	 */
	public void cbHorizAlign_actionPerformed(ActionEvent e) {
		if (shape != null)
			shape.setHorizAlignment(HORIZ[cbHorizAlign.getSelectedIndex()]);
	}

	/**
	 * Guarded like the other combos; item 0 sets TOP.
	 */
	public void cbVertAlign_actionPerformed(ActionEvent e) {
		if (shape != null)
			shape.setVertAlignment(VERT[cbVertAlign.getSelectedIndex()]);
	}
}
