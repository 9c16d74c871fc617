/*
 * Draws one cell of the LUN configuration table as a coloured, iconed label. The cell's value is
 * the LUN. The Device behind it comes from the model's three-argument getValueAt. An empty cell
 * gets the no-path colour and no text. An unconfigured device takes its icon and colour from the
 * device, while a configured one takes them from the LUN. The text is bus/target/loop ID with a
 * preferred or alternate, local or fabric suffix. One label instance draws every cell, so each
 * branch resets border, icon and text.
 */
package com.rennemex.ui;

import com.rennemex.Device;
import com.rennemex.FibreMultiPath;
import com.rennemex.LUN;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellRenderer;

public class FibreLUNConfigurationCellRenderer extends JLabel 
				       implements TableCellRenderer 
{

    ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");
 
    private static Color m_SelectFore =
       UIManager.getColor("Table.selectionForeground");

    private static Color m_SelectBack =
	UIManager.getColor("Table.selectionBackground");

    private static Color m_NonSelectFore =
	UIManager.getColor("Table.textForeground");

    private static Color m_NonSelectBack =
	UIManager.getColor("Table.textBackground");


    BorderLayout layout = new BorderLayout();


    /**
     * Creates a new <code>FibreLUNConfigurationCellRenderer</code> instance.
     */
    public FibreLUNConfigurationCellRenderer()
    {
	setOpaque(true);
	setLayout(layout);
    }

    /**
     * <code>getTableCellRendererComponent</code>
     *
     * @param table a <code>JTable</code> value
     * @param value an <code>Object</code> value
     * @param isSelected a <code>boolean</code> value
     * @param hasFocus a <code>boolean</code> value
     * @param row an <code>int</code> value
     * @param column an <code>int</code> value
     * @return a <code>Component</code> value
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                       boolean isSelected,boolean hasFocus, int row, int column)
    {

       setFont(table.getFont());

       FibreLUNConfigurationTableModel tableModel = 
	   (FibreLUNConfigurationTableModel) table.getModel();

       // The extra true argument makes the model return the Device for this cell rather than the
       // displayed value.
       Device device = (Device)tableModel.getValueAt(row,column,true);

       LUN lunRow = (LUN)value;

       if(device == null || lunRow == null){
	 setIcon(null);
         setText("");
	 setBackground(FibreMultiPath.NOPATH_COLOR);
         setBorder(null);
       }
       else{
	 // Selection is shown only as a 2-pixel black border, so the path colour stays visible.
	 if (isSelected) 
	     setBorder(new LineBorder(Color.black,2));
	 else 
	     setBorder(null);
	 
	 if(device.isUnconfigured()){
	     setForeground(Color.white);
	     setIcon(device.getMultiPathIcon());
	     setBackground(device.getMultiPathColor());
	 }
	 else{
	   setForeground(Color.black);
	   setIcon(lunRow.getMultiPathIcon());
	   setBackground(lunRow.getMultiPathColor());
	 }
	 
	 // Devices that are neither visible nor hidden fall through to the ERROR text.
	 if(device.isUnconfigured()){
	   setText(res.getString("Unconfigured"));
	 }
	 else if(device.isVisible() || device.isHidden()){
	   
	   // Port ID 00-00-00 means a local (non-fabric) path
	   if (lunRow.isPreferred()) {									
	     if(device.getPortID().equalsIgnoreCase("00-00-00")) {
		 // For example, bus 0, target 5, loop ID 3 on a preferred local path gives "0/5/3-
		 // Preferred Local".
		 setText(new String(String.valueOf(device.getBus()) + 
				    "/" + device.getTarget() + 
				    "/" + device.getLoopId() + "- Preferred Local"));
	     }
	     else {
		 setText(new String(String.valueOf(device.getBus()) + 
				    "/" + device.getTarget() + 
				    "/" + device.getLoopId() + "- Preferred Fabric"));
	     }
	   }
	   else {
	     if(device.getPortID().equalsIgnoreCase("00-00-00")) {
		 setText(new String(String.valueOf(device.getBus()) + 
				    "/" + device.getTarget() + 
				    "/" + device.getLoopId() + "- Alternate Local"));
	     }
	     else{
		 setText(new String(String.valueOf(device.getBus()) + 
				    "/" + device.getTarget() + 
				    "/" + device.getLoopId() + "- Alternate Fabric"));
	     }
	   }
	 }
	 else{
	   setText(res.getString("ERROR"));
	 }
	 // Sets a wide fixed gap between the multipath icon and the text.
	 setIconTextGap(40);
       }
	// Returns the label itself, already configured for this one cell.
	return this;
    }
}
