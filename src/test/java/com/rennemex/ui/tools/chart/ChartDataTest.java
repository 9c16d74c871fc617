package com.rennemex.ui.tools.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.swing.JLabel;

import org.junit.Test;

public class ChartDataTest {

	/** As AdapterStatisticsTabPanel: stage values and a label, roll; the oldest drops out and the key shows the latest. */
	@Test
	public void rollDropsOldestAndTellsListeners() {
		ChartData data = new ChartData(2, 3);
		ChartKey key = new ChartKey(data);
		for (int i = 1; i <= 4; i++) {
			data.setData(0, i);
			data.setData(1, 10 * i);
			data.addLabel("t" + i);
			data.rollData();
		}
		assertEquals(2.0, data.getData(0, 0), 0.0);
		assertEquals(4.0, data.getData(0, 2), 0.0);
		assertEquals(40.0, data.getMaxValue(1), 0.0);
		assertEquals("t4", data.getLabel(2));
		assertEquals("40.0", ((JLabel)key.getComponent(3)).getText());
		data.addLabel(null);
		data.rollData();
		assertNull(data.getLabel(2));
	}
}
