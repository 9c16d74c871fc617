/*
 * Shows a legend panel for a ChartData, with one grid column per trace: its name beside a color
 * swatch on top and its latest value below. As a DataListener it rewrites the value row on each
 * data change. Hovering a name outlines it. Releasing the mouse on a name records that trace and
 * its label, then opens a popup preset from the trace's settings. Menu actions then change color,
 * style or visibility on that recorded trace, so a popup must have been shown before any action
 * runs.
 */
package com.rennemex.ui.tools.chart;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class ChartKey extends JPanel implements 
	MouseListener, ActionListener, DataListener {
	
	/**
	 * Both borders are one pixel on every side, so swapping them on hover does not change the
	 * label's size or shift the layout.
	 */
	private LineBorder m_LineBorder = new LineBorder(Color.black);
	private EmptyBorder m_EmptyBorder = new EmptyBorder(1, 1, 1, 1);

	private ChartData m_Data;
	private JLabel[] m_Labels;
	private JLabel[] m_Values;
	
	private JRadioButtonMenuItem m_SolidMenuItem = new JRadioButtonMenuItem(
		"Solid Line");
	private JRadioButtonMenuItem m_DashedMenuItem = new JRadioButtonMenuItem(
		"Dashed Line");
	private JCheckBoxMenuItem m_HideMenuItem = new JCheckBoxMenuItem("Hide");
	private JMenuItem m_ColorMenuItem = new JMenuItem("Trace Color...");
	private JPopupMenu m_Popup = new JPopupMenu();
	/**
	 * Set by mouseReleased and read by actionPerformed; it stays null until the first popup is
	 * opened.
	 */
	private ChartTrace m_SelectedTrace = null;
	private JLabel m_SelectedLabel = null;
	
	public ChartKey(ChartData data) {
		super(new GridBagLayout());
		m_Data = data;
		m_Data.addDataListener(this);
		
		// Both arrays are sized once, from the trace count at construction.
		m_Labels = new JLabel[data.getTraceCount()];
		m_Values = new JLabel[data.getTraceCount()];
		
		Insets topRow = new Insets(5, 4, 1, 4);
		Insets bottomRow = new Insets(1, 4, 5, 4);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		// Trace i sits at gridx i: its name label goes in row 0 with topRow insets and its value
		// label in row 1 with bottomRow insets, so trace 2 fills column 2.
		for (int i = 0; i < m_Labels.length; i++) {
			ChartTrace trace = data.getTrace(i);
			SwatchIcon icon = new SwatchIcon(10, 10);
			icon.setColor(trace.getColor());
			m_Labels[i] = new JLabel(trace.getName(), icon, SwingConstants.CENTER);
			m_Labels[i].setBorder(m_EmptyBorder);
			m_Labels[i].addMouseListener(this);
			// A single space gives the value row height before any data arrives.
			m_Values[i] = new JLabel(" ");
			gbc.gridy = 0;
			gbc.insets = topRow;
			add(m_Labels[i], gbc);
			gbc.gridy = 1;
			gbc.insets = bottomRow;
			add(m_Values[i], gbc);
			gbc.gridx++;
		}
		
		// Create our popup and menu items
		JMenu lineStyle = new JMenu("Line Style");
		lineStyle.add(m_SolidMenuItem);
		lineStyle.add(m_DashedMenuItem);
		// The button group makes the two style items mutually exclusive.
		ButtonGroup bg = new ButtonGroup();
		bg.add(m_SolidMenuItem);
		bg.add(m_DashedMenuItem);
		
		m_Popup.add(m_ColorMenuItem);
		m_Popup.add(lineStyle);
		m_Popup.add(m_HideMenuItem);
		
		// Register listeners
		m_ColorMenuItem.addActionListener(this);
		m_SolidMenuItem.addActionListener(this);
		m_DashedMenuItem.addActionListener(this);
		m_HideMenuItem.addActionListener(this);
	}

	public void dataChanged() {
		int count = m_Data.getTraceCount();
		// This is the index of the newest point, so with 10 points index 9 is shown.
		int index = m_Data.getDataPoints() - 1;
		for (int i = 0; i < count; i++) {
			ChartTrace trace = m_Data.getTrace(i);
			String value = Double.toString(trace.getData(index));
			m_Values[i].setText(value);
		}
	}
	
	public void mousePressed(MouseEvent e) {
	}
	
	public void mouseClicked(MouseEvent e) {
	}
	
	public void mouseReleased(MouseEvent e) {
		m_SelectedLabel = (JLabel)e.getComponent();
		int index = -1;
		boolean found = false;
		// The index starts at -1 and is incremented before each comparison, so the first label
		// checked is index 0; the loop stops at the first label matching the event source.
		while (index < m_Labels.length && found == false) {
			index++;
			found = m_SelectedLabel == m_Labels[index];
		}
		if (found) {
			m_SelectedTrace = m_Data.getTrace(index);
			// A checked Hide item means the trace is not visible.
			m_HideMenuItem.setSelected(!m_SelectedTrace.isVisible());
			// style 0 is a solid line
			if (m_SelectedTrace.getStyle() == 0) {
				m_SolidMenuItem.setSelected(true);
			} else {
				m_DashedMenuItem.setSelected(true);
			}
			// The popup is placed at the mouse position, relative to the label.
			m_Popup.show(m_SelectedLabel, e.getX(), e.getY());
		}
	}
	
    public void mouseEntered(MouseEvent e) {
    	// Only the name labels register this listener, so the event source is a JLabel.
    	JLabel label = (JLabel)e.getComponent();
    	label.setBorder(m_LineBorder);
    }
    
    public void mouseExited(MouseEvent e) {
    	JLabel label = (JLabel)e.getComponent();
    	label.setBorder(m_EmptyBorder);
    }

	public void actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		if (src == m_SolidMenuItem) {
			// Style 0 is solid and 1 is dashed, matching the check in mouseReleased.
			m_SelectedTrace.setStyle(0);
		} else if (src == m_DashedMenuItem) {
			m_SelectedTrace.setStyle(1);
		} else if (src == m_HideMenuItem) {
			m_SelectedTrace.setVisible(!m_HideMenuItem.isSelected());
		} else if (src == m_ColorMenuItem) {
			// showDialog returns null on cancel, and in that case the trace color is left
			// unchanged.
			Color color = JColorChooser.showDialog(
				this, 
				"Trace Color", 
				m_SelectedTrace.getColor());
				
			if (color != null) {
				m_SelectedTrace.setColor(color);
				// The icon is the SwatchIcon set in the constructor, and recoloring it then
				// repainting keeps the legend swatch in step with the trace.
				SwatchIcon icon = (SwatchIcon)m_SelectedLabel.getIcon();
				icon.setColor(m_SelectedTrace.getColor());
				m_SelectedLabel.repaint();
			}
		}
	}
}
