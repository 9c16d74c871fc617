/*
 * Swing panel that shows one adapter's device list for a host. The constructor stores the host and
 * adapter, then jbInit builds a header row, a scrolling device table and an image strip. It picks
 * the table model by adapter type and sizes the table columns. Finally updateInformation writes
 * the host name and an adapter description into the header. An exception during jbInit is printed
 * and swallowed, so the panel can appear partly built.
 */
package com.rennemex.ui;

import com.rennemex.Adapter;
import com.rennemex.FibreAdapter;
import com.rennemex.Host;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

public class AdapterDeviceListTabPanel extends JPanel
{
    /**
     * Supplies the image path and the header label texts; a missing key throws during jbInit, and
     * the constructor then prints and swallows the exception.
     */
    ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");
    private Adapter m_Adapter;
    private Host    m_Host;

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel deviceTablejPanel = new JPanel();
    JTable devicejTable = null;
    JPanel headerjPanel = new JPanel();
    GridLayout deviceTableGridLayout = new GridLayout();
    GridBagLayout headergridBagLayout = new GridBagLayout();
    JLabel hostjLabel = new JLabel();
    JTextField hostjTextField = new JTextField();
    JTextField adapterjTextField = new JTextField();
    JLabel adapterjLabel = new JLabel();
    JPanel graphicjPanel = new JPanel();
    JLabel graphicjLabel = new JLabel();
    ImageIcon m_ImageIcon;
    JScrollPane jScrollPane1 = new JScrollPane();

    /**
     * Both fields must be set before jbInit runs, since it reads them; a null adapter fails at
     * isFibreAdapter and leaves the panel half built.
     */
    public AdapterDeviceListTabPanel(Host theHost,Adapter theAdapter)
    {
        m_Host = theHost;
        m_Adapter = theAdapter;
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception
    {
        this.setLayout(borderLayout1);
        // Graphic
        m_ImageIcon = new ImageIcon(res.getString("device_list_gif"));
        // ImageIcon is built from the resource string as a file name, so the graphic depends on
        // that path resolving at runtime.
        graphicjLabel.setIcon(m_ImageIcon);
        // Layout
        hostjTextField.setColumns(10);
        // The header fields are made read-only, borderless and the panel's background colour so
        // they read like labels while still allowing text selection.
        hostjTextField.setEditable(false);
        adapterjTextField.setColumns(10);
        adapterjTextField.setEditable(false);
        hostjTextField.setBorder(null);
        adapterjTextField.setBorder(null);
        hostjTextField.setBackground(this.getBackground());
        adapterjTextField.setBackground(this.getBackground());

        
        TableModel model = null;
        // Fibre adapters get FibreDeviceListTableModel and all others get DeviceListTableModel;
        // the table is created only after this choice.
        if( !(m_Adapter.isFibreAdapter()))
        {
            model = new DeviceListTableModel(m_Adapter);
        }
        else
        {
            model = new FibreDeviceListTableModel(m_Adapter);
        }

        devicejTable = new JTable(model);  
        headerjPanel.setLayout(headergridBagLayout);
        hostjLabel.setText(res.getString("Host_"));
        adapterjLabel.setText(res.getString("Adapter_"));
        this.add(deviceTablejPanel, BorderLayout.CENTER);
        deviceTablejPanel.setLayout(deviceTableGridLayout);
        deviceTablejPanel.setBackground(Color.white);
        deviceTablejPanel.add(jScrollPane1, null);
        // The table goes into the scroll pane's viewport so its header and scrolling come from
        // JScrollPane.
        jScrollPane1.getViewport().add(devicejTable, null);
        // Allow enough room for all device list data
        devicejTable.setPreferredScrollableViewportSize(new Dimension(400, 100));
        // Columns 0 to 2 are sized for both models (preferred 50, range 20 to 100), so each model
        // must have at least three columns or getColumn throws.
        devicejTable.getColumnModel().getColumn(0).setPreferredWidth(50);
        devicejTable.getColumnModel().getColumn(0).setMinWidth(20);
        devicejTable.getColumnModel().getColumn(0).setMaxWidth(100);
        devicejTable.getColumnModel().getColumn(0).setWidth(50);
        
        devicejTable.getColumnModel().getColumn(1).setPreferredWidth(50);
        devicejTable.getColumnModel().getColumn(1).setMinWidth(20);
        devicejTable.getColumnModel().getColumn(1).setMaxWidth(100);
        devicejTable.getColumnModel().getColumn(1).setWidth(50);
        
        devicejTable.getColumnModel().getColumn(2).setPreferredWidth(50);
        devicejTable.getColumnModel().getColumn(2).setMinWidth(20);
        devicejTable.getColumnModel().getColumn(2).setMaxWidth(100);
        devicejTable.getColumnModel().getColumn(2).setWidth(50);
        
        // Column 3 is sized only for fibre adapters, so only the fibre model needs a fourth
        // column; it gets a wider preferred width of 80.
        if( m_Adapter.isFibreAdapter())
        {
            devicejTable.getColumnModel().getColumn(3).setPreferredWidth(80);
            devicejTable.getColumnModel().getColumn(3).setMinWidth(20);
            devicejTable.getColumnModel().getColumn(3).setMaxWidth(100);
            devicejTable.getColumnModel().getColumn(3).setWidth(80);
        }
        
        devicejTable.setShowHorizontalLines(false);
        devicejTable.setShowVerticalLines(false);       
        this.add(headerjPanel, BorderLayout.NORTH);
        this.add(graphicjPanel, BorderLayout.SOUTH);
        graphicjPanel.add(graphicjLabel, BorderLayout.CENTER);
        graphicjPanel.setBackground(Color.white);
        // Header grid: host label in column 0, host field spanning columns 1 and 2, adapter label
        // in column 3, adapter field spanning 4 and 5; the explicit gridx values make the add
        // order irrelevant.
        headerjPanel.add(hostjLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        headerjPanel.add(hostjTextField, new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        headerjPanel.add(adapterjTextField, new GridBagConstraints(4, 0, 2, 1, 0.0, 0.0
                ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        headerjPanel.add(adapterjLabel, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // Header text is written once here and is not refreshed by anything in this class.
        updateInformation();
    }

    /**
     * Builds the adapter text as "number - hardware type" for SCSI adapters. Any other adapter
     * also gets " - node name", so with number 2, type T and node N it shows "2 - T - N". That
     * branch casts to FibreAdapter, so a non-SCSI adapter that is not a FibreAdapter throws
     * ClassCastException.
     */
    private void updateInformation()
    {
        hostjTextField.setText(m_Host.getHostName());
        if (m_Adapter.isSCSIAdapter())
        {
            adapterjTextField.setText(String.valueOf(new StringBuffer(String.valueOf(
                String.valueOf(m_Adapter.getAdapterNumber())))
                .append(" - ").append(m_Adapter.getHardwareType())));
        }
        else
        {
            adapterjTextField.setText(String.valueOf(new StringBuffer(String.valueOf(
                String.valueOf(m_Adapter.getAdapterNumber())))
                .append(" - ").append(m_Adapter.getHardwareType())
                .append(" - ").append(((FibreAdapter)m_Adapter).getNodeName())));
            // Widens the field from 10 to 25 columns to make room for the longer text that
            // includes the node name.
            adapterjTextField.setColumns(25);
        }
    }
}
