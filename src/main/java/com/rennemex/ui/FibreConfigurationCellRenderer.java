/*
 * Draws a device cell in the fibre configuration table. The background and icon come from the
 * device's multipath colour and icon. The text is "bus/target/loopId" followed by "- Local" or "-
 * Fabric", or the Unconfigured string. A selected cell gets a 2-pixel black border, hidden or
 * unconfigured devices get white text in the cases below, and a null value draws a blank no-path
 * cell.
 */
package com.rennemex.ui;

import com.rennemex.Device;
import com.rennemex.FibreMultiPath;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellRenderer;

public class FibreConfigurationCellRenderer extends JLabel implements TableCellRenderer
{	
    private static Color	m_SelectFore = UIManager.getColor("Table.selectionForeground");
    private static Color	m_SelectBack = UIManager.getColor("Table.selectionBackground");
    private static Color	m_NonSelectFore = UIManager.getColor("Table.textForeground");
    private static Color	m_NonSelectBack = UIManager.getColor("Table.textBackground");
	ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");
	BorderLayout layout = new BorderLayout();
	
    public FibreConfigurationCellRenderer()
    {
    	setOpaque(true);
    	setLayout(layout);
    }
	
	public Component	getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		setFont(table.getFont()); 
		// Any value that is not a Device throws ClassCastException here.
		Device deviceRow = (Device)value;
		
		// The renderer is shared across all cells, so the foreground is reset to black before any
		// branch changes it.
		setForeground(Color.black);

		if (deviceRow != null)
		{
			// Handle when this cell is selected
			if (isSelected) {
				
				setBorder(new LineBorder(Color.black, 2));   

                // A selected hidden device is drawn black on white instead of in its multipath
                // colour.
                if (deviceRow.isHidden())
                {
                    setForeground(Color.black);
                    setBackground(Color.white);
                }
                else
					setBackground(deviceRow.getMultiPathColor());
				
			}
			else // Handle when this cell is not selected
			{
				// An unselected hidden device keeps its multipath background but gets white text.
				if (deviceRow.isHidden()) // Take the opportunity to change this cells foreground color	
					setForeground(Color.white);

				setBackground(deviceRow.getMultiPathColor());
				setBorder(null);
			}

			// If the device is unconfigured, set the text foreground to white
			if (deviceRow.isUnconfigured())
				setForeground(Color.white);

			setIcon(deviceRow.getMultiPathIcon());

			if (!deviceRow.isUnconfigured())
			{
				// A port ID equal to "00-00-00" gives the "- Local" suffix, and anything else
				// gives "- Fabric". For example, bus 0, target 3, loop 5 renders as "0/3/5-
				// Local".
				if (deviceRow.getPortID().equalsIgnoreCase("00-00-00"))
					setText(new String(new StringBuffer().
												  append(deviceRow.getBus()).
												  append("/").
												  append(deviceRow.getTarget()).
												  append("/").
												  append(deviceRow.getLoopId()).
												  append("- Local").toString()));
				else
					setText(new String(new StringBuffer().
												  append(deviceRow.getBus()).
												  append("/").
												  append(deviceRow.getTarget()).
												  append("/").
												  append(deviceRow.getLoopId()).
												  append("- Fabric").toString()));
							
				
			}
			else
				setText(res.getString("Unconfigured"));
							
			setIconTextGap(40);
		}
		else {
			// A null value clears the icon, text and border and paints the no-path colour.
			setIcon(null);
			setText("");
			setBackground(FibreMultiPath.NOPATH_COLOR);
			setBorder(null);
		}
		
		return this;
	}

	// Mouse clicks on the renderer need no handling
	void this_mouseClicked(MouseEvent e)
	{
	}

	interface Marker { }
}
