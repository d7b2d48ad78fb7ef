/*
 * Shows a tooltip holding a series point's mark text at the mouse. mouseEvent acts on moves or
 * presses, as mouseAction chooses. It looks for the point in iSeries, or in every chart series
 * from last to first when iSeries is unset. With no point hit, it clears the tooltip unless
 * another MarksTip tool exists. Otherwise it briefly sets the series marks to this tool's style,
 * reads the text, passes it through customToolTip, and restores the style and auto-repaint.
 */
package com.talverex.teechart.tools;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.ToolTip;
import com.talverex.teechart.events.DefaultResolvers;
import com.talverex.teechart.events.TextResolver;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.MarksStyle;
import com.talverex.teechart.styles.Series;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;

/*
 * Shows the label text of a Series point (an XY pair) near the cursor pointer. 
 * The Marks Tip tool displays the text at the location of the point that the 
 * mouse has clicked. This allows the user to "probe" the chart.
 */

public class MarksTip extends ToolSeries {

	/**
	 * Result of findClicked: FSeries is null and FIndex -1 when no series point is hit.
	 */
	private class FindClicked {
		Series FSeries;
		int FIndex;
	}
	
	// Properties:
	private MarksTipMouseAction mouseAction = MarksTipMouseAction.MOVE;
	private MarksStyle style = MarksStyle.LABEL;
	/**
	 * Transient, so it is not serialized; readResolve restores the default resolver after
	 * deserialization, and the constructor calls it to set the same default.
	 */
	protected transient TextResolver customToolTip;

	public MarksTip() {
		this((IBaseChart) null);
	}
	
	public MarksTip(IBaseChart c) {
		super(c);		
		readResolve();
	}

    @Override
    protected Object readResolve() {
    	customToolTip = DefaultResolvers.TEXT_RESOLVER;
        return super.readResolve();
    }
	
	public void setToolTipResolver(TextResolver toolTipResolver) {
		// Null falls back to the default, so this setter never leaves customToolTip null.
		if (toolTipResolver != null)
			this.customToolTip = toolTipResolver;
		else removeToolTipResolver();
	}
	
	public void removeToolTipResolver() {
		customToolTip = DefaultResolvers.TEXT_RESOLVER;
	}
	
	public MarksStyle getStyle() {
		return style;
	}

	public void setStyle(MarksStyle value) {
		if (style != value) {
			style = value;
			invalidate();
		}
	}

	public MarksTipMouseAction getMouseAction() {
		return mouseAction;
	}

	public void setMouseAction(MarksTipMouseAction mouseAction) {
		this.mouseAction = mouseAction;
		// Switching between move and click clears any text still showing.
		chart.getToolTip().setText(null);
	}
	
	public int getMouseDelay() {
		// Without a chart or a tooltip the delay reads as 0; the setter then does nothing.
		if (chart == null) return 0;
		else {
			ToolTip tip = chart.getToolTip();
			return (tip == null) ? 0 : tip.getInitialDelay();
		}
	}

	public void setMouseDelay(int mouseDelay) {
		if (chart != null && chart.getToolTip() != null )
			chart.getToolTip().setInitialDelay(mouseDelay);
	}

	public int getHideDelay() {
		if (chart == null) return 0;
		else {
			ToolTip tip = chart.getToolTip();
			return (tip == null) ? 0 : tip.getDismissDelay();
		}	
	}

	public void setHideDelay(int hideDelay) {
		if (chart != null && chart.getToolTip() != null)
			chart.getToolTip().setDismissDelay(hideDelay);
	}

	@Override
	public String getDescription() {
		return Language.getString("MarksTipTool");
	}

	@Override
	public String getSummary() {
		return Language.getString("MarksTipSummary");
	}

	private FindClicked findClicked(Point aPoint) {

		FindClicked f = new FindClicked();
		
		// Searching from the highest index down means that where series overlap, the later one
		// wins.
		for (int t = chart.getSeriesCount() - 1; t >= 0; t--) {
			f.FSeries = chart.getSeries(t);
			f.FIndex = f.FSeries.clicked(aPoint);
			if (f.FIndex != -1)
				return f;
		}
		
		f.FSeries = null;
		f.FIndex = -1;
		return f;
	}
	
	@Override
	public Cursor mouseEvent(MouseEvent e, Cursor currCursor) {
		
		currCursor = super.mouseEvent(e, currCursor);
		
		if ((getMouseAction() == MarksTipMouseAction.MOVE && e.getID() == MouseEvent.MOUSE_MOVED) ||
			(getMouseAction() == MarksTipMouseAction.CLICK && e.getID() == MouseEvent.MOUSE_PRESSED)) {

			Series s = null;
			int p = -1;
			
			if (iSeries != null) {
				s = iSeries;
				p = s.clicked(e.getPoint());				
			} else {
				FindClicked f  = findClicked(e.getPoint());
				s = f.FSeries;
				p = f.FIndex;
			}
			
			if (p == -1) {
				// The chart has one shared tooltip, so text is cleared only when no other MarksTip
				// could have set it.
				boolean onlyMark = true;
				for (int t = 0; t < chart.getTools().size(); t++) {
					Tool tool = chart.getTools().getTool(t);
					if ((tool != this) && (tool instanceof MarksTip)) {
						onlyMark = false;
						break;
					}
				}
				
				if (onlyMark) chart.getToolTip().setText(null);
				return currCursor;
			}
			
			MarksStyle astyle = s.getMarks().getStyle();
			boolean before = chart.getAutoRepaint();
			chart.setAutoRepaint(false);
			s.getMarks().setStyle(style);
			String txt = s.getValueMarkText(p);
	
			txt = customToolTip.getText(this, txt);
			
			// The text is set only when it differs, so repeated moves over the same point do not
			// reset the tooltip.
			if (!chart.getToolTip().getText().equals(txt))
				chart.getToolTip().setText(txt);
			
			s.getMarks().setStyle(astyle);
			chart.setAutoRepaint(before);
		}
		
		return currCursor;
	}
	
    /** 
     * Activates or deactivates the tool. 
     */
	@Override
	public void setActive(boolean active) {
		super.setActive(active);
		// A deactivated tool removes its tooltip text at once.
		if (!getActive())
			chart.getToolTip().setText(null);
	}
}
