/*
 * Draws the first column of the link status table, where row 0 holds the adapter and every other
 * row holds a device. The icon comes from the tree node that HBATreeControl maps to the same
 * object, or from a resource image if no node is mapped. The text and tooltip come from the
 * adapter's ID and node name, or from the device's port ID or loop ID and its port name. A null
 * value gives a blank cell with no border.
 */
package com.rennemex.ui;

import com.rennemex.Adapter;
import com.rennemex.Device;
import com.rennemex.FibreAdapter;
import com.rennemex.FibreMultiPath;
import com.rennemex.hba.HBATreeControl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.table.TableCellRenderer;

public class FibreAdapterLinkStatusCellRenderer extends JLabel implements TableCellRenderer
{	
    private static Color	m_SelectFore = UIManager.getColor("Table.selectionForeground");
    private static Color	m_SelectBack = UIManager.getColor("Table.selectionBackground");
    private static Color	m_NonSelectFore = UIManager.getColor("Table.textForeground");
    private static Color	m_NonSelectBack = UIManager.getColor("Table.textBackground");
	
	ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");
	BorderLayout layout = new BorderLayout();
	
    public FibreAdapterLinkStatusCellRenderer()
    {
    	setOpaque(true);
    	setLayout(layout);
    }

    public Component	getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        setFont(table.getFont()); 
        Adapter       adapter = null;
        Device 		 device = null;
        
        // One renderer instance paints every cell, and the null branch removes the border, so the
        // bevel border has to be set again on each call.
        setBorder(new BevelBorder(BevelBorder.LOWERED, Color.darkGray, Color.lightGray, Color.white, Color.white));
        
        // The row number alone picks the type: row 0 is cast to Adapter and all other rows to
        // Device. A null value leaves both null and falls through to the blank-cell branch.
        if (row == 0)
        	adapter = (Adapter)value;
        else
        	device = (Device)value;
        
        setForeground(Color.black);
        
        // This is the same hash the tree uses to map model objects to their nodes, so a cell shows
        // the icon that the tree currently shows for that adapter or device.
        Hashtable	objectToNodeHash = HBATreeControl.instance().getObjectToNodeHash();
        
           
        if (adapter != null) {
        	QMSTreeNode iconNode = (QMSTreeNode)objectToNodeHash.get(adapter);
        	if (iconNode != null)
		    	setIcon(iconNode.getIcon());
		    else
		    	setIcon(new ImageIcon(res.getString("adapter_gif")));
		    	
		    setText(res.getString("Adapter_") + adapter.getID(0));
		    setToolTipText(res.getString("Node_Name_") + ((FibreAdapter)adapter).getNodeName());
		    setIconTextGap(40);
        }
    	else if (device != null) {
    		QMSTreeNode iconNode = (QMSTreeNode)objectToNodeHash.get(device);
        	if (iconNode != null)
		    	setIcon(iconNode.getIcon());
		    else
		    	setIcon(new ImageIcon(res.getString("disk_device_gif")));

    		if (adapter == null)
    			adapter = ((Adapter)table.getValueAt(0,0));

			// If the port ID is the literal "00-00-00" (case-insensitive), the loop ID is shown
			// instead.
			if (device.getPortID().equalsIgnoreCase("00-00-00"))
				setText(res.getString("Device_") + device.getLoopId());
			else
				setText(res.getString("Device_") + device.getPortID());

			setToolTipText(res.getString("Port_Name_") + device.getPortName());
			
			// Use this to left justify the cell text
			setHorizontalAlignment(JLabel.LEFT);

			setIconTextGap(40);
			
		}
		else {
			// Empty cell: the icon, text and border are cleared, and the background uses the
			// no-path colour.
			setIcon(null);
			setText("");
			setBackground(FibreMultiPath.NOPATH_COLOR);
			setBorder(null);
		}
		
		return this;
	}
}
