/*
 * Holds one trace's fixed-length window of values and its drawing settings. ChartData creates each
 * trace with itself as owner and calls roll to shift in each staged sample. Every settings setter
 * stores its value first and then calls the owner, so its TraceSettingsListeners see the new
 * value.
 */
package com.rennemex.ui.tools.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

/**
 *	One trace of a ChartData: its points and how it is drawn. The setters tell the owner's
 *	TraceSettingsListeners.
 */
public class ChartTrace {

	private static final Stroke SOLID = new BasicStroke(1);
	/**
	 * Dashes are 4 pixels on and 4 pixels off, starting at phase 0, one pixel wide.
	 */
	private static final Stroke DASHED = new BasicStroke(1, BasicStroke.CAP_BUTT,
		BasicStroke.JOIN_MITER, 10, new float[] {4, 4}, 0);

	private ChartData m_Owner;
	private double[] m_Data;
	private String m_Name = null;
	private Color m_Color = Color.black;
	private int m_Style = 0;
	private boolean m_bVisible = true;

	ChartTrace(ChartData owner, int dataPoints) {
		m_Owner = owner;
		m_Data = new double[dataPoints];
	}

	/**
	 * Drops index 0 and writes the new value at the end: [1, 2, 3] rolled with 4 becomes [2, 3,
	 * 4].
	 */
	void roll(double value) {
		System.arraycopy(m_Data, 1, m_Data, 0, m_Data.length - 1);
		m_Data[m_Data.length - 1] = value;
	}

	public double getData(int point) {
		return m_Data[point];
	}

	public double getMaxValue() {
		// The search starts at 0.0, so a trace whose values are all negative, or a fresh all-zero
		// trace, reports 0.0.
		double max = 0.0;
		for (int i = 0; i < m_Data.length; i++) {
			max = Math.max(max, m_Data[i]);
		}
		return max;
	}

	public String getName() {
		return m_Name;
	}

	public void setName(String name) {
		m_Name = name;
		m_Owner.fireSettingsChanged(this);
	}

	public String getUnits() {
		return null;
	}

	public Color getColor() {
		return m_Color;
	}

	public void setColor(Color color) {
		m_Color = color;
		m_Owner.fireSettingsChanged(this);
	}

	/**
	 *	0 is a solid line, 1 a dashed line.
	 */
	public int getStyle() {
		return m_Style;
	}

	public void setStyle(int style) {
		m_Style = style;
		m_Owner.fireSettingsChanged(this);
	}

	public Stroke getStroke() {
		// Any style other than 0 gives the dashed stroke.
		return m_Style == 0 ? SOLID : DASHED;
	}

	public boolean isVisible() {
		return m_bVisible;
	}

	public void setVisible(boolean visible) {
		m_bVisible = visible;
		m_Owner.fireSettingsChanged(this);
	}
}
