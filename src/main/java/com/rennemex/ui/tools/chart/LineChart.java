package com.rennemex.ui.tools.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;

import javax.swing.border.Border;

/**
 *	Draws a line chart using the data specified by a ChartData object.
 */
public class LineChart extends AbstractLineChart
	implements DataListener, TraceSettingsListener {

	/**
	 * Pixel distance from a data column and from a trace within which a tooltip is shown.
	 */
	private static final int TOL_VALUE = 15;
	private static final int MIN_GRID_SIZE = 2;
	private static final int HASH_WIDTH = 8;
	private static final int AXIS_PAD_RIGHT = 4;
	private static final int AXIS_PAD_LEFT = 4;
	private static final int DEFAULT_CHART_PADDING = 40;
	private static final int MAX_VALUE_PAD = 2;
	
	private int m_ChartPadding = DEFAULT_CHART_PADDING;
	private ChartData m_Data = null;
	
	/**
	 * 	Creates an empty LineChart.
	 */
	public LineChart() {
		this(null);
	}

	/**
	 *	Creates a LineChart using the data specified by the
	 *	ChartData object.
	 */
	public LineChart(ChartData data) {
		setChartData(data);
		setOpaque(true);
	}

	protected void finalize() throws Throwable {
		m_Data = null;
		super.finalize();
	}

	public void setChartData(ChartData data) {
		// Moves both listeners from the old data to the new one, so no repaints come from data no
		// longer shown. Setting the same instance again does nothing.
		if (m_Data != data) {
			if (m_Data != null) {
				m_Data.removeDataListener(this);
				m_Data.removeTraceSettingsListener(this);
			}
			m_Data = data;
			if (m_Data != null) {
				m_Data.addDataListener(this);
				m_Data.addTraceSettingsListener(this);
			}
			repaint();
		}
	}

	public ChartData getChartData() {
		return m_Data;
	}

	/**
	 *	Overridden to ignore any border.
	 */
	public void setBorder(Border border) {
	}

	/**
	 * Returns the full string bounds. getGraphics is null until the component is displayable, so
	 * this is only usable after that point.
	 */
	private Rectangle getStringWidth(String string) {
		Graphics2D g2 = (Graphics2D)getGraphics();
		Font font = getFont();
		FontRenderContext fcr = g2.getFontRenderContext();
		g2.dispose();
		return font.getStringBounds(string, fcr).getBounds();
	}

	public int getChartPadding() {
		return m_ChartPadding;
	}

	public void setChartPadding(int padding) {
		if (padding < 0) {
			throw new IllegalArgumentException("Negative chart padding");
		}
		m_ChartPadding = padding;
		revalidate();
	}

	/**
	 *	Overridden to provide a preferred size based on the size
	 *	of the labels and the spacing of the data points.
	 */
	public Dimension getPreferredSize() {
		// Width is the y-axis strip plus the grid plus the right padding; height is the grid plus
		// one text line. For example, 50 points give a 100x100 grid.
		Dimension size = new Dimension(0, 0);
		Dimension grid = getPreferredGridSize();
		size.width +=
			getYAxisWidth()
				+ grid.width
				+ m_ChartPadding;
		size.height += grid.height;
		size.height += getXAxisHeight();
		return size;
	}
	
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D)g;
	
		// Get our absolute bounds
		Rectangle area = getBounds();
		area.x = 0;
		area.y = 0;
		
		// Save the clip rectangle
		Rectangle oldClip = g2.getClipBounds();

		// Get our background color
		g2.setColor(getBackground());
		g2.fillRect(area.x, area.y, area.width, area.height);
		
		// Determine the various rectangles.
		int xaxisHeight = getXAxisHeight();
		int yaxesWidth = getYAxisWidth();

		Rectangle xaxis = new Rectangle(
			area.x, 
			area.y + area.height - xaxisHeight, 
			area.width,
			xaxisHeight);
			
		Rectangle yaxes = new Rectangle(
			area.x, 
			area.y, 
			yaxesWidth, 
			area.height - xaxisHeight);
			
		Rectangle grid = new Rectangle(
			area.x + yaxes.width,
			yaxes.y,
			area.width - yaxes.width - m_ChartPadding,
			yaxes.height);

		// Fill the grid area with the chart color
		g2.setColor(getChartColor());
		g2.fillRect(grid.x, grid.y, grid.width, grid.height);

		// Paint the grid
		paintGrid(g2, grid);
	
        // Clip before we paint the data
		Rectangle traceClip = new Rectangle(
			grid.x+1, 
			grid.y+1, 
			grid.width-2, 
			grid.height-2);
			
		// Traces are clipped one pixel inside the grid border and within the incoming clip, so
		// segments beyond the scale cannot cover the border or the axes.
		traceClip = oldClip.intersection(traceClip);
		g2.setClip(traceClip);
		paintTraces(g2, grid);
		
		// Restore the old clip and draw the axes.
		g2.setClip(oldClip);
		// The axes lie outside the grid, so they are drawn only after the full clip is restored.
		paintXAxis(g2, xaxis, grid);
		paintYAxis(g2, yaxes);
	}
	
	protected void paintTraces(Graphics2D g2, Rectangle bounds) {
		ChartData data = getChartData();
		if (data != null) {
			Stroke oldStroke = g2.getStroke();
		
			int traces = data.getTraceCount();
			int cols = data.getDataPoints();
				
			if (traces < 1 || cols < 1) {
				return;
			}

			for (int i = 0; i < traces; i++) {
				ChartTrace trace = data.getTrace(i);
				// The scale top is 10 raised to the digit count of the rounded max: 742 gives
				// 1000, and 1000 gives 10000.
				String maxStr = Long.toString(Math.round(trace.getMaxValue()));
				double max = Math.pow(10, maxStr.length());
				if (trace.isVisible() && max > 0) {
					// y pixels per unit, max to min
					double yMul = bounds.height/max;
					// x pixels per data point
					double xMul = cols > 1 ? bounds.width/(cols-1) : bounds.width;
				
					// in case the user has changed the style, update the stroke
					g2.setStroke(trace.getStroke());
	
					g2.setColor(trace.getColor());		
					for (int j = 0; j < cols-1; j++) {
						int x1 = ((int)Math.round(j*xMul)) + bounds.x;
						int x2 = (int)Math.round(x1+xMul);
						// y grows downward: a value equal to the scale top lands at the top, and 0
						// lands at the bottom.
						int y1 = (int)Math.round((max-data.getData(i, j))*yMul);
						int y2 = (int)Math.round((max-data.getData(i, j+1))*yMul);
						y1 += bounds.y;
						y2 += bounds.y;
						g2.drawLine(x1, y1, x2, y2);
					}
				}
			}
			// restore the original stroke
			g2.setStroke(oldStroke);
		}
	}

	// Draws a background grid, horizontal lines and vertical
	// lines if they are enabled for the chart.
 	private void paintGrid(Graphics2D g2, Rectangle bounds) {
		g2.setColor(getGridColor());

        // Starting positions
		int x = bounds.x;
		int y = bounds.y;

       	// Horizontal Lines
		if (isShowingHorizontalLines()) {
			int count = getHorizontalLineCount();
			// The count must be at least 1. Only the inner lines are drawn, because the border
			// supplies the outer edges.
			int gap = bounds.height / count;
			for (int i = 1; i < count; i++) {
				y = bounds.y + (gap * i);
				g2.drawLine(x, y, x + bounds.width, y);
			}
		}

		// Vertical Lines
		if (isShowingVerticalLines()) {
			// This needs data set and at least two points. It uses the same truncated step as
			// paintTraces, so each line falls on a data column.
			int count = m_Data.getDataPoints()-1;
			int gap = bounds.width/count;
			y = bounds.y;
			for (int i = 1; i < count; i++) {
				x = bounds.x + (gap * i);
				g2.drawLine(x, y, x, y + bounds.height);
			}
		}
		
		//border
		g2.drawRect(bounds.x, bounds.y, bounds.width-1, bounds.height-1);
	}

	private Dimension getPreferredGridSize() {
		Dimension size = new Dimension(0, 0);
		ChartData data = getChartData();
		if (data != null) {
			// using a minimum grid (2x data.dataPoints).
			size.width = MIN_GRID_SIZE * data.getDataPoints();
			size.height = size.width;
		}
		return size;
	}
	
	// Y-axis label
	protected void paintYAxis(Graphics2D g2, Rectangle bounds) {
		Color oldColor = g2.getColor();
		int width = getYAxisWidth();
	
		// Draw the axis lines
		g2.setColor(Color.black);
		String maxStr, minStr;
		maxStr = "Max";
		minStr = "0";
		// The axis line sits 5 px inside the strip; tick marks run from 12 px inside to the axis
		// line.
		int x1 = bounds.x + width - 5;
		int x2 = x1;
		int y1 = bounds.y;
		int y2 = bounds.y + bounds.height - 1;
		int padRight = AXIS_PAD_RIGHT+HASH_WIDTH;
		g2.drawLine(x1, y1, x2, y2);
		x1 = bounds.x + width - padRight;
		y1 = y2 = bounds.y+1;
		g2.drawLine(x1, y1, x2, y2);
		y1 = y2 = bounds.y + bounds.height - 1;
		g2.drawLine(x1, y1, x2, y2);
		
		Font font = getFont();
		FontRenderContext frc = g2.getFontRenderContext();
		font.getMaxCharBounds(frc).getBounds();
		Rectangle rect = font.getStringBounds(maxStr, frc).getBounds();

		// write max & min
		x1 = bounds.x + width - rect.width - padRight;
		y1 = bounds.y + rect.height;
		g2.drawString(maxStr, x1, y1);
		
		int maxY = bounds.y + bounds.height;
		// Each trace's max is listed under "Max" in the trace colour, stopping once the next
		// baseline would fall below the strip.
		for (int i = 0; i < m_Data.getTraceCount(); i++) {
			ChartTrace trace = m_Data.getTrace(i);
			String value = Double.toString(trace.getMaxValue());
			y1 += rect.height + MAX_VALUE_PAD;
			
			// capture width for next string
			rect = font.getStringBounds(value, frc).getBounds();
			x1 = bounds.x + width - rect.width - padRight;
			
			g2.setColor(trace.getColor());
			
			if (y1 > maxY) {
				//ran out of room - leave this out
			  break;
			}
			else {
				g2.drawString(value, x1, y1);
			}
		}
		
		g2.setColor(Color.black);
		rect = font.getStringBounds(minStr, frc).getBounds();
		x1 = bounds.x + width - rect.width - padRight;
		y1 = bounds.y + bounds.height -4;
		g2.drawString(minStr, x1, y1);

		g2.setColor(oldColor);
	}

	/**
	 * Width of the widest of "0", "Max" and each trace max, plus 16 px for the tick marks. This
	 * needs data set and a displayable component.
	 */
	private int getYAxisWidth() {
		String maxStr, minStr;
		maxStr = "Max";
		minStr = "0";
		int width = getStringWidth(minStr).width;
		
		for (int i = 0; i < m_Data.getTraceCount(); i++) {
			String value = Double.toString(m_Data.getMaxValue(i));
			int temp = getStringWidth(value).width;
			width = Math.max(width, temp);
		}
		width = Math.max(width, getStringWidth(maxStr).width);

		// add enough room for the hatch marks
		// (hatch width times 2).
		width += 2 * HASH_WIDTH;
		return width;
	}

	/**
	 * Height of the tallest glyph in the font. Like getStringWidth, this needs a displayable
	 * component.
	 */
	private int getXAxisHeight() {
		Graphics2D g2 = (Graphics2D)getGraphics();
		Font font = getFont();
		FontRenderContext fcr = g2.getFontRenderContext();
		g2.dispose();
		return font.getMaxCharBounds(fcr).getBounds().height;
	}

	protected void paintXAxis(Graphics g, Rectangle bounds, Rectangle gridArea) {
		ChartData data = getChartData();
		if (data == null) {
			return;
		}
	
		Graphics2D g2 = (Graphics2D)g;
		g2.setColor(getForeground());
		
		Font font = getFont();
		FontRenderContext frc = g2.getFontRenderContext();
		Rectangle charRect = font.getMaxCharBounds(frc).getBounds();
		int labelCount = data.getLabelCount();

		// Starting position
		int x = gridArea.x; // column x
		int y = bounds.y + charRect.height - AXIS_PAD_LEFT; // baseline y

		// Needs at least two labels; they are spread evenly from the grid's left edge to its right
		// edge.
		int spread = gridArea.width / (labelCount-1);

		// Need to see if we need to skip some labels to draw properly
		Rectangle[] labelBounds = new Rectangle[labelCount];

		int totalWidth = 0;
		for (int i = 0; i < labelBounds.length; i++) {
			String label = data.getLabel(i);
			if (label == null) {
				labelBounds[i] = new Rectangle(0, 0, 0, 0);
			} else {
				labelBounds[i] = font.getStringBounds(label, frc).getBounds();
				totalWidth += labelBounds[i].width;
			}
		}

		int inc = 1;
		// Determine if we "skip" some labels to fit.  This doesn't take
		// overlap into account (intentionally).  Simply skip every other
		// value if we don't have enough room to centralize.
		if (totalWidth > gridArea.width) {
			inc = 2;
		}

		// Draw the labels	
		for (int i = 0; i < labelCount; i+=inc) {
			x = gridArea.x + (i * spread);
			String label = data.getLabel(i);
			if (label != null) {
				// The label is centred on its column.
				int labelx = x - (labelBounds[i].width / 2);
				g2.drawString(label, labelx, y);
			}
		}
	}

	public String getToolTipText(MouseEvent e) {
		String tip = null;
		
		String name = null;
		String units = null;
		String maxStr = null;
		
		ChartData data = getChartData();
		StringBuffer buffer = null;
		if (data == null) {
			return tip;
		}

		// Get our absolute bounds
		Rectangle area = getBounds();
		area.x = 0;
		area.y = 0;
		
		// Determine the various rectangles.
		int xaxisHeight = getXAxisHeight();
		int yaxesWidth = getYAxisWidth();
		// Rebuilds the same grid rectangle as paintComponent; the two must stay in step or tips
		// will not match the drawn lines.
		Rectangle grid = new Rectangle(
			area.x + yaxesWidth,
			area.y,
			area.width - yaxesWidth - m_ChartPadding,
			area.height - xaxisHeight);
			
		Point p = e.getPoint();
		
		if (grid.contains(p)) {
			double xspan = grid.width / (data.getDataPoints()-1);
			
			int xrel = p.x - grid.x;
			
			// Snaps to the nearest data column, using the same truncated step as the traces.
			int dataPoint = Math.min((int)Math.round(xrel / xspan), data.getDataPoints()-1);
			int xoffset = Math.abs(xrel -(int)Math.round(xspan*dataPoint));
			
			if (xoffset < TOL_VALUE) {
				for (int i = 0; i < data.getTraceCount(); i++) {
					ChartTrace trace = data.getTrace(i);
					maxStr = Long.toString(Math.round(trace.getMaxValue()));
					double max = Math.pow(10, maxStr.length());
					if (max < 1) {
						continue;
					}
					double yscale = 1-(trace.getData(dataPoint) / max);
					// ytrace is measured from the grid top, and grid.y is 0, so it compares
					// directly with p.y.
					int ytrace = (int)Math.round(grid.height*yscale);
					int yoffset = Math.abs(ytrace - p.y);
					
					// Every trace within tolerance is appended, so overlapping traces share one
					// tip.
					if (yoffset < TOL_VALUE) {
						name = trace.getName();
						units = trace.getUnits();
				
						if (buffer == null) {
							buffer = new StringBuffer();
						}

						if (name != null) {					
							buffer.append(name);
							buffer.append(" ");
						}
						buffer.append(trace.getData(dataPoint));
						buffer.append(" ");
						if (units != null) {
							buffer.append(trace.getUnits());
							buffer.append(" ");
						}
					}
				}
				if (buffer != null) {
					tip = buffer.toString();
				}
			}
		}
		return tip;
	}

	public void dataChanged() {
		repaint();
	}

	// A trace has changed. Update.
	public void settingsChanged(ChartTrace trace) {
		repaint();
	}
}
