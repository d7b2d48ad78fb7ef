package com.talverex.teechart.editors.tools;

import com.talverex.teechart.editors.LegendEditor;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.tools.ExtraLegend;
import com.talverex.teechart.tools.Tool;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Editor panel for an ExtraLegend tool: the series the extra legend lists, and a button that
 * opens the legend editor on the tool's own legend.
 */
public class ExtraLegendEditor extends ToolSeriesEditor {
	/**
	 * Set by setTool. bLegend_actionPerformed reads it, so setTool must run before the button is
	 * pressed.
	 */
	ExtraLegend extraLegend;

	JButton bLegend = new JButton();

	public ExtraLegendEditor() {
		super();

		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The tool must be an ExtraLegend or the cast throws. super.setTool fills the series combo.
	 */
	public void setTool(Tool tool) {
		extraLegend = (ExtraLegend) tool;
		// Only the inherited series combo loads here, so this class needs no setting flag of its
		// own.
		super.setTool(extraLegend);
	}

	private void initComponents() throws Exception {
		bLegend.setBounds(new Rectangle(65, 51, 131, 23));
		bLegend.setMnemonic(Language.getString("L").charAt(0));
		bLegend.setText(Language.getString("Edit_Legend"));
		bLegend.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				bLegend_actionPerformed(e);
			}
		});

		add(bLegend);
	}

	/**
	 * The legend editor is modal and writes each change into the legend at once.
	 */
	public void bLegend_actionPerformed(ActionEvent e) {
		LegendEditor.editLegend(this, extraLegend.getLegend());
	}
}
