/*
 * Stores the background and grid colours a line chart paints with and fixes its grid settings.
 * Both setters repaint, so a colour change shows at once. Subclasses read these values in their
 * own painting.
 */
package com.rennemex.ui.tools.chart;

import java.awt.Color;

import javax.swing.JComponent;

/**
 *	Colours and grid settings shared by line charts; subclasses do the painting.
 */
public abstract class AbstractLineChart extends JComponent {

	private Color m_ChartColor = Color.white;
	private Color m_GridColor = Color.gray;

	public Color getChartColor() {
		return m_ChartColor;
	}

	public void setChartColor(Color color) {
		m_ChartColor = color;
		repaint();
	}

	public Color getGridColor() {
		return m_GridColor;
	}

	public void setGridColor(Color color) {
		m_GridColor = color;
		repaint();
	}

	/**
	 * The grid choices are constants here: horizontal and vertical lines are shown, with four
	 * horizontal lines. A subclass changes them only by overriding.
	 */
	public boolean isShowingHorizontalLines() {
		return true;
	}

	public int getHorizontalLineCount() {
		return 4;
	}

	public boolean isShowingVerticalLines() {
		return true;
	}
}
