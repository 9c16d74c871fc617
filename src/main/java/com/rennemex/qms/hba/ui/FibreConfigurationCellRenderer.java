/*
 * Paints each device cell with one reused label. The device's unconfigured, hidden or visible
 * state sets the background, text colour and icon. Selection adds a black border. The text gives
 * bus/target/loop ID tagged Local or Fabric, chosen from the port ID.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.HBAConstants;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the applicable QMSJ-specific elements of a device representation
 * (for fibre-channel).
 */
public class FibreConfigurationCellRenderer extends JLabel implements TableCellRenderer{

	public static final Color VISIBLE_COLOR = Color.white;
	public static final Color HIDDEN_COLOR = Color.black;
	public static final Color UNCONFIGURED_COLOR = Color.gray;

	public FibreConfigurationCellRenderer(){
        super();
        setOpaque(true); //MUST do this for background to show up.
        // Leaves 40 pixels between the state icon and the text.
        setIconTextGap(40);
	}

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column){
        setFont(table.getFont());
        // The cell value must be a Device or null; any other type throws ClassCastException here.
        Device deviceRow = (Device)value;
        // Reset on every call because the same label paints every cell; the branches below switch
        // to white text on dark backgrounds.
        setForeground(Color.black);
        if(deviceRow != null){
        	// Unconfigured is tested first, so a device that is also hidden still renders grey
        	// with the error icon.
        	if(deviceRow.isUnconfigured()){
        		setBackground(UNCONFIGURED_COLOR);
        		setForeground(Color.white);
        		setIcon(QMSIconFactory.getIcon("error_gif"));
        	}else if(deviceRow.isHidden()){
        		setForeground(Color.white);
        		setBackground(HIDDEN_COLOR);
                setIcon(QMSIconFactory.getIcon("hidden_gif"));
            }else{
            	setBackground(VISIBLE_COLOR);
                setIcon(QMSIconFactory.getIcon("eye_gif"));
            }
            if(isSelected){
            	setBorder(new LineBorder(Color.black, 2));
                // A selected hidden row is drawn black on white instead of white on black.
                if(deviceRow.isHidden()){
            		setForeground(Color.black);
            		setBackground(Color.white);
            	}
            }else{
            	// Cleared explicitly because a border set for a selected cell would otherwise
            	// carry over to the next cell painted.
            	setBorder(null);
            }

            if(!deviceRow.isUnconfigured()){
                // A port ID starting with 00-00- marks the device Local, any other Fabric; bus 0,
                // target 3, loop 5 gives 0/3/5- Local.
                if(deviceRow.getPortID().startsWith("00-00-")){
                	setText(new String("" + deviceRow.getBus() + "/" + deviceRow.getTarget() + "/" + deviceRow.getLoopId() + "- Local"));
                }else{
                	setText(new String("" + deviceRow.getBus() + "/" + deviceRow.getTarget() + "/" + deviceRow.getLoopId() + "- Fabric"));
                }
            }else{
            	setText(HBAConstants.getString("Unconfigured"));
            }
        }else{
            // A null value leaves an empty cell in the table's own background; foreground stays
            // black from above.
            setIcon(null);
            setText("");
            setBackground(table.getBackground());
            setBorder(null);
        }
        return this;
    }
}
