package com.talverex.teechart.events;

/**
 * Base of the events that a chart broadcasts to its ITeeEventListener
 * listeners (see IBaseChart.broadcastEvent).
 */
public class TeeEvent {
}
