/*
 * Edits a Calendar series through one shared set of cell controls. The combo picks which of six
 * cell objects those controls show. showCell maps the selected index to a cell through cellAt,
 * loads its visibility, transparency and colour, plus upper case and format for CalendarCellUpper
 * cells, and then stores it in cell. Every cell handler writes to whatever cell holds, so a combo
 * change retargets all of them at once. setSeries loads the grid pen and the current cell.
 */
package com.talverex.teechart.editors.series;

import com.talverex.teechart.editors.BaseSeriesEditor;
import com.talverex.teechart.editors.ButtonColor;
import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.editors.ChartFontEditor;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Calendar;
import com.talverex.teechart.styles.Calendar.CalendarCell;
import com.talverex.teechart.styles.Calendar.CalendarCellUpper;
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
 * Format page of the Calendar series: the grid lines pen and, for the cell kind chosen in the
 * combo (days, week days, months, today, sundays, trailing days), its visibility, colour, font
 * and, for week days and months, upper case and date format. Every control writes straight to
 * the series.
 */
public class CalendarEditor extends BaseSeriesEditor {

	/**
	 * cellAt reads from this, so it must be set before showCell runs.
	 */
	private Calendar calendar;

	/**
	 * Cell chosen in cbCell; null while the controls are being loaded, so the listeners fired by
	 * the loading do not write back.
	 */
	private CalendarCell cell;

	/**
	 * Shared by the panel's titled border, whose title showCell replaces with the selected combo
	 * item.
	 */
	Border etchedCell = BorderFactory.createEtchedBorder(Color.white,
			new Color(148, 145, 140));
	Border cellBorder = new TitledBorder(etchedCell, "");

	ButtonPen bPen = new ButtonPen();
	JComboBox cbCell = new JComboBox();
	JPanel jPanel1 = new JPanel();
	JCheckBox cbVisible = new JCheckBox();
	JCheckBox cbTransparent = new JCheckBox();
	ButtonColor bColor = new ButtonColor();
	JButton bFont = new JButton();
	JCheckBox cbUpperCase = new JCheckBox();
	JLabel jLabel1 = new JLabel();
	JTextField eFormat = new JTextField();

	public CalendarEditor() {
		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The item order is the order of cellAt.
		cbCell.addItem(Language.getString("Days"));
		// Adding the first item to the empty combo made Days the selected item, so the page opens
		// on the day cells.
		cbCell.addItem(Language.getString("Week_Days"));
		cbCell.addItem(Language.getString("Months"));
		cbCell.addItem(Language.getString("Today"));
		cbCell.addItem(Language.getString("Sunday"));
		cbCell.addItem(Language.getString("Trailing"));
	}

	/**
	 * Throws ClassCastException if the series is not a Calendar.
	 */
	public void setSeries(Series series, JTabbedPane tabs) {
		calendar = (Calendar) series;
		bPen.setPen(calendar.getPen());
		showCell();
	}

	/**
	 * Index 0, and any unmatched index such as -1 when nothing is selected, falls to default and
	 * gives the days cell. For example, index 2 gives the months cell.
	 */
	private CalendarCell cellAt(int index) {
		switch (index) {
		case 1:
			return calendar.getWeekDays();
		case 2:
			return calendar.getMonths();
		case 3:
			return calendar.getToday();
		case 4:
			return calendar.getSunday();
		case 5:
			return calendar.getTrailing();
		default:
			return calendar.getDays();
		}
	}

	/**
	 * Loads the cell chosen in cbCell into the controls.
	 */
	private void showCell() {
		cell = null;
		CalendarCell c = cellAt(cbCell.getSelectedIndex());
		// The panel title follows the combo: choosing Months titles the panel with the localized
		// Months text.
		jPanel1.setBorder(new TitledBorder(etchedCell, (String) cbCell.getSelectedItem()));
		cbVisible.setSelected(c.getVisible());
		cbTransparent.setSelected(c.getTransparent());
		bColor.setColor(c.getColor());

		// For cells that are not CalendarCellUpper, the upper case and format controls are hidden.
		// They keep their old contents, since only upper cells load them.
		boolean upper = c instanceof CalendarCellUpper;
		cbUpperCase.setVisible(upper);
		jLabel1.setVisible(upper);
		eFormat.setVisible(upper);
		if (upper) {
			cbUpperCase.setSelected(((CalendarCellUpper) c).getUpperCase());
			eFormat.setText(((CalendarCellUpper) c).getFormat());
		}
		// Setting cell last retargets every handler below to the newly loaded cell.
		cell = c;
	}

	private void initComponents() throws Exception {
		this.setLayout(null);
		bPen.setText(Language.getString("Lines"));
		bPen.setBounds(new Rectangle(10, 10, 90, 23));
		cbCell.setBounds(new Rectangle(120, 10, 130, 22));
		// A combo change reloads the controls and writes nothing to the series.
		cbCell.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbCell_actionPerformed(e);
			}
		});
		jPanel1.setBorder(cellBorder);
		jPanel1.setBounds(new Rectangle(6, 42, 300, 130));
		jPanel1.setLayout(null);
		cbVisible.setText(Language.getString("Visible"));
		cbVisible.setBounds(new Rectangle(10, 20, 120, 22));
		cbVisible.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbVisible_actionPerformed(e);
			}
		});
		cbTransparent.setText(Language.getString("Transparent"));
		cbTransparent.setBounds(new Rectangle(10, 44, 120, 22));
		cbTransparent.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbTransparent_actionPerformed(e);
			}
		});
		bColor.setText(Language.getString("Color"));
		bColor.setBounds(new Rectangle(150, 20, 90, 23));
		bColor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bColor_actionPerformed(e);
			}
		});
		bFont.setText(Language.getString("Font"));
		bFont.setBounds(new Rectangle(150, 48, 90, 23));
		bFont.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bFont_actionPerformed(e);
			}
		});
		cbUpperCase.setText(Language.getString("Upper_Case"));
		cbUpperCase.setBounds(new Rectangle(10, 72, 120, 22));
		cbUpperCase.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cbUpperCase_actionPerformed(e);
			}
		});
		jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel1.setLabelFor(eFormat);
		jLabel1.setText(Language.getString("Format"));
		jLabel1.setBounds(new Rectangle(4, 102, 60, 14));
		// The format is applied when Enter is pressed in the field.
		eFormat.setBounds(new Rectangle(70, 98, 120, 21));
		eFormat.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				eFormat_actionPerformed(e);
			}
		});
		jPanel1.add(cbVisible);
		jPanel1.add(cbTransparent);
		jPanel1.add(bColor);
		jPanel1.add(bFont);
		jPanel1.add(cbUpperCase);
		jPanel1.add(jLabel1);
		jPanel1.add(eFormat);
		this.add(bPen);
		this.add(cbCell);
		this.add(jPanel1);
	}

	/**
	 * The calendar test covers combo events fired before setSeries, including the one raised while
	 * the constructor adds the items.
	 */
	public void cbCell_actionPerformed(ActionEvent e) {
		if (calendar != null)
			showCell();
	}

	public void cbVisible_actionPerformed(ActionEvent e) {
		if (cell != null)
			cell.setVisible(cbVisible.isSelected());
	}

	public void cbTransparent_actionPerformed(ActionEvent e) {
		if (cell != null)
			cell.setTransparent(cbTransparent.isSelected());
	}

	public void bColor_actionPerformed(ActionEvent e) {
		if (cell != null)
			cell.setColor(bColor.getColor());
	}

	public void bFont_actionPerformed(ActionEvent e) {
		// Hands the cell's own font object to ChartFontEditor.edit; the button itself holds no
		// font value.
		if (cell != null)
			ChartFontEditor.edit(this, cell.getFont());
	}

	public void cbUpperCase_actionPerformed(ActionEvent e) {
		// instanceof is false both for null and for cells without upper case, so a hidden check
		// box never writes to them.
		if (cell instanceof CalendarCellUpper)
			((CalendarCellUpper) cell).setUpperCase(cbUpperCase.isSelected());
	}

	/**
	 * Date format of the week day or month names, as a date pattern.
	 */
	public void eFormat_actionPerformed(ActionEvent e) {
		// The typed text is passed on as is, so an empty field stores an empty format.
		if (cell instanceof CalendarCellUpper)
			((CalendarCellUpper) cell).setFormat(eFormat.getText());
	}
}
