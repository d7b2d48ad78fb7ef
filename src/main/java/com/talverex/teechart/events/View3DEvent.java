package com.talverex.teechart.events;

/**
 * Broadcast when the chart's View3D setting is set (switching between 2D and 3D).
 */
public class View3DEvent extends TeeEvent {
}
