/*
 * Hosts a Commander toolbar in an applet, filling its center, and passes chart get and set calls
 * through to it; the TChartApplet overload attaches that applet's chart. The preferred size is the
 * toolbar's current size, which the Commander constructor sets to 512 by 28.
 */
package com.talverex.teechart;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;

/**
 * The CommanderApplet is a special type of toolbar control that can be used to 
 * manipulate the Chart attached to it. 
 */
public class CommanderApplet extends Applet
{
    private Commander commander = new Commander();
    
    public CommanderApplet()
    {
    	setLayout(new BorderLayout());
    	add(commander, BorderLayout.CENTER);

        // Lets these kinds of event reach the applet even when no listener for them has been
        // added.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        enableEvents(AWTEvent.MOUSE_MOTION_EVENT_MASK);
        enableEvents(AWTEvent.MOUSE_WHEEL_EVENT_MASK);
        enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
    }

    public Dimension getPreferredSize()
    {
        return commander.getSize();
    }
    
    public boolean isDoubleBuffered()
    {
        return false;
    }

    public void setChart(Chart c)
    {
        commander.setChart(c);
    }

    public void setChart(TChartApplet c)
    {
        commander.setChart(c.getChart());
    }

    public Chart getChart()
    {
        return commander.getChart();
    }
}
