package com.rennemex.ui.tools.chart;

/**
 *	Told when a ChartData rolls in a new sample.
 */
public interface DataListener {
	public void dataChanged();
}
