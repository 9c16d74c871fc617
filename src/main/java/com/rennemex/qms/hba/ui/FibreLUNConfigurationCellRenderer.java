/*
 * Renders a LUN path cell as a label whose icon, background, border and text show whether the
 * device is unconfigured and whether the LUN path is preferred or alternate, current or not. The
 * cell value supplies the LUN, while the Device comes from the model's three-argument getValueAt,
 * so the table's model must be a FibreLUNConfigurationTableModel. A cell lacking either object is
 * drawn blank in the table background. The single label is reused, so its properties are set again
 * on each call.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.LUN;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellRenderer;

/**
 * FibreLUNConfigurationCellRenderer renders the LUN cells of the
 * fibre LUN configuration table.
 */
public class FibreLUNConfigurationCellRenderer extends JLabel 
	implements TableCellRenderer
{
	private static Color m_SelectFore = UIManager.getColor("Table.selectionForeground");
	private static Color m_SelectBack = UIManager.getColor("Table.selectionBackground");
	private static Color m_NonSelectFore = UIManager.getColor("Table.textForeground");
	private static Color m_NonSelectBack = UIManager.getColor("Table.textBackground");
	public static final Color PREFERRED_COLOR = Color.cyan;
	public static final Color ALTERNATE_COLOR = Color.yellow;
	public static final Color UNCONFIGURED_COLOR = Color.gray;

	
	public FibreLUNConfigurationCellRenderer()
	{
		super();

		setOpaque(true);
		// The wide gap puts clear space between the status icon and the path text.
		setIconTextGap(40);
	}


	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		setFont(table.getFont());

		/* Retrieve the Device Object for row/col */
		FibreLUNConfigurationTableModel tableModel = (FibreLUNConfigurationTableModel) table.getModel();
		// Both the Device and the LUN are needed below; if either is null, the final else branch
		// blanks the cell.
		Device device = (Device) tableModel.getValueAt(row, column, true);
		LUN lunRow = (LUN) value;

		if (device != null && lunRow != null)
		{
			/* 
			 * Set LUN Border here...
			 */
			if (isSelected)
			{
				// Selection shows only as this 2-pixel black border; the colours depend on the
				// path state, not on selection.
				setBorder(new LineBorder(Color.black, 2));
			}
			else
			{
				setBorder(null);
			}

			// Unconfigured takes precedence over preferred or alternate: the cell gets white text
			// on gray with the error icon, whatever the LUN reports.
			if (device.isUnconfigured())
			{
				setForeground(Color.white);
				setIcon(QMSIconFactory.getIcon("error_gif"));
				setBackground(UNCONFIGURED_COLOR);
			}
			else
			{
				setForeground(Color.black);

				/* 
				 * Configured, now pick icon and color by path type.
				 */
				if (lunRow.isPreferred())
				{
					if (lunRow.hasCurrentPath())
					{
						setIcon(QMSIconFactory.getIcon("current_preferred_gif"));
						setBackground(PREFERRED_COLOR);
					}
					else
					{
						setIcon(QMSIconFactory.getIcon("preferred_gif"));
						setBackground(PREFERRED_COLOR);
					}
				}
				else
				{
					if (lunRow.hasCurrentPath())
					{
						setIcon(QMSIconFactory.getIcon("current_alternate_gif"));
						setBackground(ALTERNATE_COLOR);
					}
					else
					{
						setIcon(QMSIconFactory.getIcon("alternate_gif"));
						setBackground(ALTERNATE_COLOR);
					}
				}
			}

			/*
			 * Set LUN Text
			 */
			if (device.isUnconfigured())
			{
				setText(HBAConstants.getString("Unconfigured"));
			}
			else if (!device.isVisible() && !device.isHidden())
			{
				// A configured device that is neither visible nor hidden shows ERROR here. It
				// still keeps the preferred or alternate icon and colour chosen above.
				setText(HBAConstants.getString("ERROR"));
			}
			else if (lunRow.isPreferred())
			{
				// Preferred paths count any port ID starting "00-00-" as Local. Alternate paths
				// below use the same rule.
				if (device.getPortID().startsWith("00-00-"))
				{
					if (lunRow.hasCurrentPath())
					{
						// The text is bus/target/loopId followed by the role. For example, bus 1,
						// target 3 and loop ID 5 on a current preferred local path give "1/3/5-
						// Preferred Local Current".
						setText(device.getBus()+"/"+device.getTarget()+"/"+device.getLoopId()+"- Preferred Local Current");
					}
					else
					{
						setText(device.getBus()+"/"+device.getTarget()+"/"+device.getLoopId()+"- Preferred Local");
					}
				}
				else
				{
					if (lunRow.hasCurrentPath())
					{
						setText(device.getBus()+"/"+device.getTarget()+"/"+device.getLoopId()+"- Preferred Fabric Current");
					}
					else
					{
						setText(device.getBus()+"/"+device.getTarget()+"/"+device.getLoopId()+"- Preferred Fabric");
					}
				}
			}
			else
			{
				if (device.getPortID().startsWith("00-00-"))
				{
					if (lunRow.hasCurrentPath())
					{
						setText(device.getBus()+"/"+device.getTarget()+"/"+device.getLoopId()+"- Alternate Local Current");
					}
					else
					{
						setText(device.getBus()+"/"+device.getTarget()+"/"+device.getLoopId()+"- Alternate Local");
					}
				}
				else
				{
					if (lunRow.hasCurrentPath())
					{
						setText(device.getBus()+"/"+device.getTarget()+"/"+device.getLoopId()+"- Alternate Fabric Current");
					}
					else
					{
						setText(device.getBus()+"/"+device.getTarget()+"/"+device.getLoopId()+"- Alternate Fabric");
					}
				}
			}
		}
		else
		{
			// Clearing the icon, text and border stops a previous cell's values from carrying
			// over. The foreground keeps whatever was last set.
			setIcon(null);
			setText("");
			setBackground(table.getBackground());
			setBorder(null);
		}

		return this;
	}
}
