/*
 * Renders the first column of the link status table with one reused JLabel. Row 0 shows the
 * adapter, with its node name for Fibre adapters or hardware type otherwise, beside an adapter
 * icon; every other row shows a device's node name beside a disk icon.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.FibreAdapter;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.SCSIAdapter;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.table.TableCellRenderer;

public class FibreAdapterLinkStatusCellRenderer extends JLabel implements TableCellRenderer {
    /**
     * 	LinkStatusCellRenderer
     */
    public FibreAdapterLinkStatusCellRenderer() {
    	super();
    	// JLabel is transparent by default; making it opaque lets its background paint inside the
    	// table cell.
    	setOpaque(true);
    	setHorizontalAlignment(LEFT);
    	setBorder(new BevelBorder(BevelBorder.LOWERED, Color.darkGray, Color.lightGray, Color.white, Color.white));
    	setIconTextGap(5);
    	setForeground(Color.black);
    }
	/**
	 *
	 * getTableCellRendererComponent
	 */
	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column)
	{
         
		// The table's font is copied on every call so the reused label always matches the table.
		setFont(table.getFont());
    
			// Row 0's value is cast to Adapter and every other row's to Device, so the model must
			// supply those types in that order.
			if(row == 0){
			    // Display Adapter Information
			    Adapter adapter = (Adapter)value;
			    StringBuffer buff = new StringBuffer(HBAConstants.getString("Adapter"));
                buff.append('(');
                // Non-Fibre adapters are cast to SCSIAdapter to obtain the hardware type.
                if (adapter.isFibreAdapter()) {
					buff.append(((FibreAdapter)adapter).getNodeName());
                }
                else {
                	buff.append(((SCSIAdapter)adapter).getHardwareType());
                }
			    buff.append(')');
				setIcon(QMSIconFactory.getIcon("adapter_good_gif"));
				setText(buff.toString());
        	}
			else{
			    // For devices, display the device node name
				StringBuffer buff = new StringBuffer(HBAConstants.getString("Device_"));
			    buff.append(((Device)value).getNodeName());
			    buff.append(")");
				setIcon(QMSIconFactory.getIcon("disk_device_gif"));
				setText(buff.toString());
			}

		// The same label is returned for every cell; isSelected and hasFocus are ignored, so
		// selected rows look the same as others.
		return this;
	}
}
