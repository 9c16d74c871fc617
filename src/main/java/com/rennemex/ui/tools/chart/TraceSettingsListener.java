package com.rennemex.ui.tools.chart;

/**
 *	Told when a trace's name, colour, style or visibility changes.
 */
public interface TraceSettingsListener {
	public void settingsChanged(ChartTrace trace);
}
