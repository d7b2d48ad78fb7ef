package com.talverex.teechart.editors;

import com.talverex.teechart.tools.Tool;

import javax.swing.JPanel;

/**
 * Base of the tool editor panels. The chart editor creates the panel of the selected tool from
 * Utils.toolsEditorsOf (by the tool's index in misc.Utils.toolTypesOf), calls setTool and shows
 * it; each control change writes to the tool at once.
 */
public abstract class BaseToolsEditor extends JPanel {

	/**
	 * Binds the panel to the tool and copies the tool's properties into the controls.
	 *
	 * @param tool Tool to edit, of the class the panel is made for.
	 */
	public abstract void setTool(Tool tool);
}
