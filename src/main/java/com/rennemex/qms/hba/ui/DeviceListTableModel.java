/*
 * Swing table model that shows an adapter's devices as rows of bus, SCSI ID, LUN, vendor, product
 * and revision, and skips devices that report themselves unconfigured. Nothing is cached:
 * getRowCount and getValueAt each fetch the adapter's device list again. The table therefore
 * follows the adapter's current list, and row indices count only configured devices.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.Device;

import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

/**
 * A class that implements a Table Model which holds device data.
 */
public class DeviceListTableModel extends AbstractTableModel {
        private Adapter m_Adapter = null;

        /**
         * This field must stay declared above columnNames, because field initializers run in
         * textual order and the header labels are read from this bundle.
         */
        ResourceBundle res = ResourceBundle.getBundle("com.rennemex.qms.hba.Res");
        private String[] columnNames =
            {   res.getString("Bus"),
            res.getString("SCSI_ID"),
            res.getString("LUN"),
            res.getString("Vendor_ID"),
            res.getString("Product_ID"),
            res.getString("Product_Revision")
         };

        /**
         * This array is indexed in step with columnNames and with the switch in getValueAt; the
         * first three columns hold Integer values and the rest hold String values.
         */
        private Class[] columnClasses =
            {   Integer.class,
            Integer.class,
            Integer.class,
            String.class,
            String.class,
            String.class
        };

        /**
         * The adapter must be non-null before the table asks for rows or values, since both
         * methods dereference it.
         */
        public DeviceListTableModel(Adapter adapter) {
          m_Adapter = adapter;
        }

        // These methods always need to be implemented.
        public int getColumnCount() {
            return columnNames.length;
        }

        public int getRowCount() {
            int iRow = 0;
            Device[] devices = m_Adapter.getDeviceList();
            Device device = null;

            for (int i = 0; i < devices.length; i++) {
                device = devices[i];
                //Device can be an active or unconfigured device.
                //Ignore the unconfigured device.
                if ( !device.isUnconfigured() ) {
                    iRow++;
                }
            }
            return iRow;
        }

        public String getColumnName(int col) {
            return columnNames[col];
        }

        public Class getColumnClass(int col) {
            return columnClasses[col];
        }

        public Object getValueAt(int row, int col) {
            // The loop finds the row-th configured device by counting only configured entries.
            // With devices [A, unconfigured B, C] and row 1, seen goes from -1 to 0 at A, stays 0
            // at B and reaches 1 at C, so C is used. A row at or beyond getRowCount() runs past
            // the end of the array.
            Device[] devices = m_Adapter.getDeviceList();
            Device device = null;

            //Skip unconfigured devices for display
            for (int i = 0, seen = -1; seen < row; i++) {
                device = devices[i];
                if ( !device.isUnconfigured() ) {
                    seen++;
                }
            }

            // Column indices outside 0 to 5 fall through to the null return.
            switch (col) {
               case 0 : return new Integer(device.getBus());
               case 1 : return new Integer(device.getTarget());
               case 2 : return new Integer(device.getLun());
               case 3 : return device.getVendorId();
               case 4 : return device.getProductId();
               case 5 : return device.getProductRevision();
            }
            return null;
        }
}
