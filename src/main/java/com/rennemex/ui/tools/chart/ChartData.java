package com.rennemex.ui.tools.chart;

import java.util.Vector;

/**
 *	Holds a fixed number of data points per trace plus one label per point. setData and addLabel
 *	stage the next sample; rollData drops the oldest point, appends the staged one and tells the
 *	DataListeners.
 */
public class ChartData {

	private ChartTrace[] m_Traces;
	private String[] m_Labels;
	private double[] m_Next;
	private String m_NextLabel = null;
	private Vector m_DataListeners = new Vector();
	private Vector m_SettingsListeners = new Vector();

	/**
	 *	All points start at 0.0 with null labels.
	 */
	public ChartData(int traceCount, int dataPoints) {
		m_Traces = new ChartTrace[traceCount];
		for (int i = 0; i < traceCount; i++) {
			m_Traces[i] = new ChartTrace(this, dataPoints);
		}
		m_Labels = new String[dataPoints];
		m_Next = new double[traceCount];
	}

	public int getTraceCount() {
		return m_Traces.length;
	}

	public int getDataPoints() {
		return m_Labels.length;
	}

	public ChartTrace getTrace(int trace) {
		return m_Traces[trace];
	}

	public double getData(int trace, int point) {
		return m_Traces[trace].getData(point);
	}

	public double getMaxValue(int trace) {
		return m_Traces[trace].getMaxValue();
	}

	public int getLabelCount() {
		return m_Labels.length;
	}

	public String getLabel(int index) {
		return m_Labels[index];
	}

	/**
	 *	Stages the trace's value for the next rollData.
	 */
	public void setData(int trace, double value) {
		m_Next[trace] = value;
	}

	/**
	 *	Stages the label (null for none) for the next rollData.
	 */
	public void addLabel(String label) {
		m_NextLabel = label;
	}

	/**
	 *	Shifts every trace and the labels one point left, stores the staged sample in the last
	 *	point and fires dataChanged.
	 */
	public void rollData() {
		int last = m_Labels.length - 1;
		System.arraycopy(m_Labels, 1, m_Labels, 0, last);
		m_Labels[last] = m_NextLabel;
		m_NextLabel = null;
		for (int i = 0; i < m_Traces.length; i++) {
			m_Traces[i].roll(m_Next[i]);
		}
		for (int i = 0; i < m_DataListeners.size(); i++) {
			((DataListener)m_DataListeners.elementAt(i)).dataChanged();
		}
	}

	public void addDataListener(DataListener l) {
		m_DataListeners.add(l);
	}

	public void removeDataListener(DataListener l) {
		m_DataListeners.remove(l);
	}

	public void addTraceSettingsListener(TraceSettingsListener l) {
		m_SettingsListeners.add(l);
	}

	public void removeTraceSettingsListener(TraceSettingsListener l) {
		m_SettingsListeners.remove(l);
	}

	void fireSettingsChanged(ChartTrace trace) {
		for (int i = 0; i < m_SettingsListeners.size(); i++) {
			((TraceSettingsListener)m_SettingsListeners.elementAt(i)).settingsChanged(trace);
		}
	}
}
