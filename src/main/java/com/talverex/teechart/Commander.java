package com.talverex.teechart;

import com.talverex.teechart.editors.ChartEditor;
import com.talverex.teechart.editors.PreviewDialog;
import com.talverex.teechart.editors.export.ExportPanel;
import com.talverex.teechart.events.ITeeEventListener;
import com.talverex.teechart.events.TeeEvent;
import com.talverex.teechart.events.TeeMouseEvent;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;
import com.talverex.teechart.misc.StringFormat;
import com.talverex.teechart.tools.Rotate;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * The Commander is a special type of toolbar control that can be used to 
 * manipulate the Chart. It gives a number of buttons:
 * 
 * <ul>
 * <li>Normal: Chart is passive (no mouse effect).</li>
 * <li>Rotate: Rotate the 3D chart by dragging the mouse.</li>
 * <li>Move: Move the chart up/down/left/right.</li>
 * <li>Zoom: Zoom in and out of the chart area.</li>
 * <li>Depth: Increase or decrease the amount of 3D in the chart.</li>
 * <li>View3D: Switch between a 2D and 3D display.</li>
 * <li>Edit: Open the chart editing dialog.</li>
 * <li>Print: Open a print preview dialog.</li>
 * <li>Copy: Copy the chart image to the clipboard.</li>
 * <li>Export: Open the export dialog.</li>
 * </ul>
 */
public class Commander extends JToolBar implements ITeeEventListener
{
    /** Path for the Image Icons used in the Commander toolbar buttons.  */
    private static final String IMAGE_PATH = 
    	"editors/images/commander/";

    private int unusedInt;

    /** True while the mouse button is held down over the chart. */
    private boolean mouseDown;
	
    /** Storage for the last Mouse X position. */
    private int lastX;
	
    /** Storage for the last Mouse Y position. */
    private int lastY;

    /** Angle changes of the rotate drag not yet applied, as the angles are whole degrees. */
    private double restX;
    private double restY;

    private double unusedDouble;
    private double unusedDouble2;
	
    private boolean labelValues = false;
    private boolean hints = true;

    /** Normal (passive) mode control button. */
    JToggleButton bNormal = new JToggleButton();

    /** Rotate chart control button. */
    JToggleButton bRotate = new JToggleButton();

    /** Move chart control button. */
    JToggleButton bMove = new JToggleButton();

    /** Zoom in and out control button. */
    JToggleButton bZoom = new JToggleButton();

    /** Change 3D-Depth of the chart control button. */
    JToggleButton bDepth = new JToggleButton();

    /** Switch between 2D and 3D chart display. */
    JToggleButton bView3D = new JToggleButton();

    /** Open the edit dialog to modify the chart properties. */
    JButton bEdit = new JButton();

    /** Print preview control button. */
    JButton bPrint = new JButton();

    /** Image clipboard copy command. */
    JButton bCopy = new JButton();

    /** Open the export dialog control button. */
    JButton bExport = new JButton();
  
    /** The chart to command. */
    private Chart chart;

    /** The (optional) label after the commander buttons. */
    JLabel labelCaption = new JLabel();
    
    /** Last mouse button used in the commander. */
    private int lastButton = 0;
   
 	/**
 	 * Creates a Commander and assigns a chart to it.
 	 * 
 	 * @param c the chart to assign to the commander
 	 */
    public Commander(Chart c)
    {
    	this();
    	setChart(c);
    }

    /**
     * This property displays the chart attached to this Commander.
     * 
     * @return Chart, the chart attached to this Commander.
     */
    public Chart getChart()
	{
        return chart;
	}

	/**
	 * With this property you can attach a Chart to the Commander.<br>
	 * The Commander can only be attached to one Chart at a time.
	 * 
	 * @param value the chart to attach
	 */
    public void setChart(Chart value)
	{
        // A commander listens to one chart at a time, so detach from the old one first.
        if (chart != null) 
        	chart.removeListener(this);
        chart = value;
        if (chart != null && chart.getListeners() != null) 
        	chart.getListeners().add(this);
        // Syncs the toggle with the chart.
        if (chart != null)
        	bView3D.setSelected(chart.getAspect().getView3D());
	}

    /**
     * Constructor of the Commander class. 
     * The toolbar is filled with its buttons.
     */
    public Commander()
    {
        try
        {
            // Buttons are added before icons and tooltips; a failure is only printed and the rest
            // still runs.
            initToolBar();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
        setHints(true);

		setupButton( bNormal, "Normal" );
		setupButton( bRotate, "Rotate" );
		setupButton( bMove, "Move" );
		setupButton( bZoom, "Zoom" );
		setupButton( bDepth, "Depth" );
		setupButton( bView3D, "View3D" );
		setupButton( bEdit, "Edit" );
		setupButton( bPrint, "Print" );
		setupButton( bCopy, "Copy" );
		setupButton( bExport, "Export" );	    
		    		    		    		    
		bEdit.addActionListener( new AbstractAction()
		{
			public void actionPerformed(ActionEvent e) 
			{
				ChartEditor.editChart(chart);
			}
		});	    
		
		bView3D.addActionListener( new AbstractAction()
		{
			public void actionPerformed(ActionEvent e) 
			{
				if (chart != null)
					chart.getAspect().setView3D( bView3D.isSelected() );
			}
		});	    		    

		// Only one mode button can be selected at a time
		ButtonGroup group = new ButtonGroup();
		group.add(bNormal);
		group.add(bRotate);
		group.add(bMove);
		group.add(bZoom);
		group.add(bDepth);

	    // Nominal size; CommanderApplet uses it as its preferred size.
	    setSize(512, 28);		
    }

	/** Sets up a Commander tool button */
	private void setupButton( AbstractButton button, String name )
	{
		// Icon name must match the button name, e.g. "Rotate" loads
		// editors/images/commander/Rotate.gif from the class path.
		button.setIcon( new javax.swing.ImageIcon(Commander.class
				.getResource( IMAGE_PATH + name + ".gif" ) ) );
		
		// Draw the button without its own background
		button.setOpaque(false);
		button.setContentAreaFilled(false);
		button.setMargin(new java.awt.Insets(2, 2, 2, 2));
	}

    /**
     * Adds the buttons to the toolbar, hooks up the copy, print and export
     * actions and places the caption label after the buttons.
     */
    private void initToolBar() throws Exception
    {
        int width = 0;
        int bWidth=35;
        int sWidth=5;
        bCopy.addActionListener(new Commander_bCopy_actionAdapter(this));
        bPrint.addActionListener(new Commander_bPrint_actionAdapter(this));
        bExport.addActionListener(new Commander_bExport_actionAdapter(this));
		
        // Add buttons to the commander toolbar ...
        add(bNormal);
        addSeparator();
        add(bRotate);
        add(bMove);
        add(bZoom);
        add(bDepth);
        add(bView3D);
        addSeparator();
        add(bEdit);
        add(bPrint);
        add(bCopy);
        add(bExport);
        
        // Estimate the width taken by the buttons and separators
        for (int t=0; t<getComponents().length; t++)
        {
        	// Exact class checks, so subclasses of the buttons are not counted; each button adds
        	// 35 and each separator 5, e.g. 10 buttons and 2 separators give 360.
        	if (getComponents()[t].getClass() == JToggleButton.class || getComponents()[t].getClass() == JButton.class)
        		width=width+bWidth;
        	else if (getComponents()[t].getClass() == Separator.class)
        		width=width+sWidth;
        }
       
        // For a Toolbar JLabel use setLocation() method.
        labelCaption.setLocation(width,5);
        add(labelCaption);
    }

    public void bCopy_actionPerformed(ActionEvent actionEvent)
    {
        chart.getExport().getImage().copyToClipboard();
    }

    public void bPrint_actionPerformed(ActionEvent actionEvent)
    {
        PreviewDialog d = new PreviewDialog(chart);
        d.setModal(true);
        d.setVisible(true);
    }

    public void bExport_actionPerformed(ActionEvent actionEvent)
    {
    	ExportPanel.showModal(chart);
    }
    
	/**
	 * <p>Indicates whether the rotate, move or zoom values should
	 * be displayed as a caption in the commander toolbar or not.
	 * Default value is false.</p>
	 */    
    public boolean getLabelValues()
    {
        return labelValues;
    }

    public void setLabelValues(boolean value)
    {
        labelValues = value;
        if(labelValues == false) {
            labelCaption.setText(null);
        }
        
        this.repaint();
    }

    /**
     * The Hints property determines whether help information is shown
     * as tooltips on the commander buttons.
     */
    public boolean getHints()
    {
        return hints;
    }

    /** The Hints property determines whether help information is shown as tooltips
     * on the commander buttons.
     * @param value
     */
    public void setHints(boolean value)
    {
        if(value == true)
        {
        	bNormal.setToolTipText(Language.getString("CommanMsgNormal"));
        	bRotate.setToolTipText(Language.getString("CommanMsgRotate"));
        	bMove.setToolTipText(Language.getString("CommanMsgMove"));
        	bZoom.setToolTipText(Language.getString("CommanMsgZoom"));
        	bDepth.setToolTipText(Language.getString("CommanMsgDepth"));
        	bView3D.setToolTipText(Language.getString("CommanMsg3D"));
    
        	bEdit.setToolTipText(Language.getString("CommanMsgEdit"));
        	bPrint.setToolTipText(Language.getString("CommanMsgPrint"));
        	bCopy.setToolTipText(Language.getString("CommanMsgCopy"));
        	bExport.setToolTipText(Language.getString("CommanMsgSave"));

            hints = true;
        }
        else
        {
        	bNormal.setToolTipText(null);
            bRotate.setToolTipText(null);
            bMove.setToolTipText(null);
            bZoom.setToolTipText(null);
            bDepth.setToolTipText(null);
            bView3D.setToolTipText(null);
            bEdit.setToolTipText(null);
            bPrint.setToolTipText(null);
            bCopy.setToolTipText(null);
            bExport.setToolTipText(null);

            hints = false;
        }
    }

    public boolean getEnabled()
	{
		return isEnabled();
	}

	/**
	 * Propagates to every child so buttons stop responding with the toolbar.
	 */
	public void setEnabled(boolean value)
	{
		super.setEnabled(value);
		
		for (int t = 0; t < getComponents().length; t++)
			getComponents()[t].setEnabled(value);
	}

	private boolean isButtonInactive(JToggleButton button)
    {
        return !button.isDisplayable() || button.isSelected();
    }
 
    private boolean isDragTool()
    {
        return isButtonSelected(bRotate) || isButtonSelected(bDepth) || 
    		isButtonSelected(bMove) || isButtonSelected(bZoom);
    }

    /**
     * Handles the mouse events broadcast by the chart and applies the
     * selected commander mode.
     * @param e
     */    
    public void invokeEvent(TeeEvent e)
	{  
        // Non-mouse events skip handling but still refresh the cancel-mouse flag below.
        if(e instanceof TeeMouseEvent)
        {
            TeeMouseEvent teeMouseEvent = (TeeMouseEvent) e;

            // Remember the last pressed mouse button while dragging
            if (teeMouseEvent.event.getButton() != MouseEvent.NOBUTTON)
            	lastButton = teeMouseEvent.event.getButton();
            
            if (teeMouseEvent.event.getID() == MouseEvent.MOUSE_DRAGGED)
            	this.doMouseMove(teeMouseEvent.event.getX(), teeMouseEvent.event.getY(), lastButton);
            else if (teeMouseEvent.event.getID() == MouseEvent.MOUSE_PRESSED)
            	this.doMouseDown(teeMouseEvent.event.getX(), teeMouseEvent.event.getY(), lastButton);
            else if (teeMouseEvent.event.getID() == MouseEvent.MOUSE_RELEASED)
            {
            	this.doMouseUp(teeMouseEvent.event.getX(), teeMouseEvent.event.getY(), lastButton);
            	// Cleared so a later press starts fresh.
            	lastButton = MouseEvent.NOBUTTON;
            }
        }

        // Cancel the chart's own mouse handling while a drag mode is selected
		chart.setCancelMouse(isDragTool());
	}
     
    private boolean isButtonSelected(JToggleButton button)
    {
        return button.isSelected();
    }

    private void doNormal()
    {
    	// do nothing ...
  	}

    private void selectView3D()
    {
        chart.getAspect().setView3D(true);
        bView3D.setSelected(true);
    }
    
    private boolean supportsFullRotation()
	{
        return chart.getGraphics3D().getSupportsFullRotation();
	}

    /**
     * Wraps only once into 0..360, so it assumes a change smaller than a full turn; 370 becomes 10
     * and -15 becomes 345.
     */
    private double normalizeAngle(double angle)
    {
        double result = angle;
        
        if (result > 360)
            result = result - 360;
        else if (result < 0)
            result = 360 + result;
        
        return result;
    }

    /**
	 * Performs the horizontal and vertical chart motion. 
	 * Updates the chart component so the chart is moved to the new mouse position.
	 * 
	 * @param x
	 * @param y
	 * @param buttonClick
	 */    
    private void moveChart(int x,int y,int buttonClick)
    {
        this.selectView3D();

        chart.getAspect().setHorizOffset( chart.getAspect().getHorizOffset() + (x - lastX) );
        chart.getAspect().setVertOffset( chart.getAspect().getVertOffset() + (y - lastY) );

        lastX = x;
        lastY = y;
    }

    // Length of the vector (x, y)
    private double hypot(double x, double y)
    {
        return Math.sqrt(MathUtils.pow(x, 2) + MathUtils.pow(y, 2));
    }

    /**
     * Drag length as a share of the chart diagonal times scale; a drag of half the diagonal with
     * scale 200 gives 100.
     */
    private int scaledDistance(int scale, int w, int h, int x, int y)
    {
        return MathUtils.round( 1.0 * scale * hypot(lastX - x, lastY - y) / hypot(w, h));
    }

    private void depthChart(int x,int y,int buttonClick)
    {
        this.selectView3D();

        // Depth depends on distance from the press point, not direction, since lastX/lastY are not
        // updated here.
        int d = scaledDistance( 200, chart.getWidth(), chart.getHeight(), x, y );
        
        // Capped at 100 and ignored below 1.
        if ( d >= 1 )
        	chart.getAspect().setChart3DPercent( Math.min(100, d) );
    }

    private void zoomChart(int x,int y,int buttonClick)
    {
        this.selectView3D();

        // Calculates Zoom in and Zoom out with the vertical drag
        double d = (lastY - y) * 10.0 / hypot(chart.getWidth(), chart.getHeight());

        // Zoom step proportional to the current Zoom
        double tmp = d * 10.0 * chart.getAspect().getZoom() / 100.0;

        // Upward drag zooms in, downward drag zooms out, never below 1.
        if(d > 0)
        {
        	// Each upward step changes zoom by at least 1.
        	chart.getAspect().setZoom( chart.getAspect().getZoom() + MathUtils.round(Math.max(1.0, tmp)) );
        }
        else if(d < 0)
        {
        	// Zoom never drops below 1.
        	chart.getAspect().setZoom( Math.max( 1, chart.getAspect().getZoom() + 
        			MathUtils.round(Math.min(-1.0, tmp)) ) );
        }
        
        lastY = y;
    }

    private void rotateChart(int x,int y,int buttonClick)
    {
        this.selectView3D();
        // Rotation is applied in perspective mode, so orthogonal is turned off.
        chart.getAspect().setOrthogonal(false);
        
        // Angle change relative to the chart size, plus what earlier moves left unapplied
        double dx = 90 * (x - lastX) / (double)chart.getWidth() + restX;
        double dy = 90 * (lastY - y) / (double)chart.getHeight() + restY;

        if (supportsFullRotation())
        {
            if (buttonClick == MouseEvent.BUTTON2)
                // Middle button changes the tilt
                chart.getAspect().setTilt( MathUtils.round(normalizeAngle(chart.getAspect().getTilt() + dy)) );
            else
            {
                // Rotation is not wrapped here, unlike elevation and tilt.
                chart.getAspect().setRotation( MathUtils.round(chart.getAspect().getRotation() + dx) );
                chart.getAspect().setElevation( MathUtils.round(normalizeAngle(chart.getAspect().getElevation() + dy)) );
            }
        }
        else
        {
        	// Without full rotation the change is delegated to the Rotate tool's limited rules.
        	chart.getAspect().setRotation( MathUtils.round( Rotate.rotationChange( supportsFullRotation(), 
        			chart.getAspect().getRotation(), dx) ) );
        	
        	chart.getAspect().setElevation( MathUtils.round( Rotate.elevationChange( supportsFullRotation(), 
        			chart.getAspect().getElevation(), dy) ) );
        }

        // Remember the position, and the part of a degree not applied, for the next move
        restX = dx - MathUtils.round(dx);
        restY = dy - MathUtils.round(dy);
        lastX = x;
        lastY = y;
    }

	/**
	 * Applies the selected commander mode while the mouse is dragged.
	 * The mouseDown flag is cleared during processing so updates don't overlap.
	 * If labelValues is enabled, the caption is updated after changing the chart.
	 */
    public void doMouseMove(int x, int y, int button)
    {
        if (mouseDown)
        {
            // Cleared while handling so a re-entrant move during the update is ignored.
            mouseDown = false;
            // Right-button drag moves the chart in any drag mode, in addition to the mode's own
            // action.
            if (this.isDragTool() && (button == MouseEvent.BUTTON3)) 
            	        	{
            	// Right button moves the chart in any drag mode
            	moveChart(x, y, button);
            }
            	        	
            if (isButtonSelected(bNormal))
                this.doNormal();
            if (isButtonSelected(bRotate))
                this.rotateChart(x, y, button);
            if (isButtonSelected(bMove))
                this.moveChart(x, y, button);
            if (isButtonSelected(bZoom))
                this.zoomChart(x, y, button);
            if (isButtonSelected(bDepth))
                this.depthChart(x, y, button);
            
            // Show the changed values in the label
			if (labelValues && (this.getOrientation() != JSeparator.VERTICAL))
                        updateCaption();

            mouseDown = true;
        }
    }

	public void setOrientation(int o)
	{
        super.setOrientation(o);
        
        // Refresh the caption if we switch to vertically oriented Commander.
        if (this.getOrientation() == JSeparator.VERTICAL)
            setCaption(labelCaption.getText());
    }

    private void setCaption(String caption)
    {
        final String space = "    ";
        String c = caption;
        
        // The caption hides while the label is invalid, values are off or the bar is vertical.
        if ( !labelCaption.isValid() || !labelValues || (this.getOrientation() == JSeparator.VERTICAL) ) 
            labelCaption.setVisible(false);
        else
        {
            labelCaption.setVisible(true);
            labelCaption.setText(space + c);
        }

        labelCaption.repaint();
    }

    private void updateCaption()
    {
        // Modes other than rotate, move and zoom leave an empty caption.
        String caption = "";
       
        if (isButtonSelected(bRotate))
        {
        	caption = StringFormat.format( 
        			Language.getString("CommanMsgRotating"),
                    new Object[] {String.valueOf(chart.getAspect().getRotation()),
                    String.valueOf(chart.getAspect().getElevation())} );
        }
        else if (isButtonSelected(bMove))
        {
        	caption = StringFormat.format( 
        			Language.getString("CommanMsgMoving"),
                    new Object[] {String.valueOf(chart.getAspect().getHorizOffset()),
                    String.valueOf(chart.getAspect().getVertOffset() )} );
        }
        else if (isButtonSelected(bZoom))
		{
	        caption = StringFormat.format( Language.getString("CommanMsgZooming"),
                    new Object[] {String.valueOf(chart.getAspect().getZoom()) });
		}        				

        setCaption(caption);
    }

    /** Sets mouseDown to true and stores the mouse cursor new X and Y locations.
     * @param x
     * @param y
     * @param button
     */
    public void doMouseDown(int x, int y, int button)
    { 
        // Records the anchor used by all drag modes for their deltas.
        mouseDown = true;
        lastX = x;
        lastY = y;
        restX = 0;
        restY = 0;
    }

	public void doMouseUp(int x, int y, int button)
	{
		mouseDown = false;
	}
}
