package com.rennemex.ui;

import com.rennemex.Adapter;
import com.rennemex.Device;

import java.util.ResourceBundle;

import javax.swing.table.AbstractTableModel;

/**
 * <p>Description: Model class used by a Fibre device table</p>
 */
public class FibreDeviceListTableModel extends AbstractTableModel {
    
    /**
     * Rows are the adapter's configured devices, in list order. The list is fetched again on every
     * call, so counts and values follow the adapter's current state.
     */
    ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");

    private Adapter m_Adapter = null;
    
    
    private String[] columnNames = {
		res.getString("Path"),
		res.getString("Target"),
		res.getString("LUN"),
		res.getString("Loop_Only_ID"),
		res.getString("Vendor_ID"),
		res.getString("Product_ID"),
		res.getString("Product_Revision")
	};
 
    
    /**
     * Indexed in step with columnNames. The first four are Integer, so JTable renders them as
     * numbers.
     */
    private Class[] columnClasses   = {
	    Integer.class,
   	    Integer.class,
   	    Integer.class,
   	    Integer.class,
	    String.class,
	    String.class,
	    String.class
    };
 
    /**
     * Creates a new <code>FibreDeviceListTableModel</code> instance.
     *
     * @param adapter an <code>Adapter</code> value
     */
    public FibreDeviceListTableModel(Adapter adapter) {
        m_Adapter = adapter;
    }
 
    /**
     * <code>getColumnCount</code>
     *
     * @return an <code>int</code> value
     */
    public int getColumnCount()
    {
        return columnNames.length;
    }
 
    /**
     * <code>getRowCount</code>
     *
     * @return an <code>int</code> value
     */
    public int getRowCount()
    {
	int iRow = 0;
	// Must agree with the filter in getValueAt, or rows and values fall out of step.
	Device []devices = m_Adapter.getDeviceList();
	Device device = null;

	for(int i=0;i<devices.length;i++){
	    device = devices[i];
	    if(!device.isUnconfigured())
		iRow++;
	}

	return iRow;
    }
 
    /**
     * <code>getColumnName</code>
     *
     * @param col an <code>int</code> value
     * @return a <code>String</code> value
     */
    public String getColumnName(int col)
    {
	return columnNames[col];
    }

    /**
     * <code>getColumnClass</code>
     *
     * @param col an <code>int</code> value
     * @return a <code>Class</code> value
     */
    public Class getColumnClass(int col)
    {
	return columnClasses[col];
    }
 
    /**
     * <code>getValueAt</code>
     *
     * @param row an <code>int</code> value
     * @param col an <code>int</code> value
     * @return an <code>Object</code> value
     */
    public Object getValueAt(int row, int col)
    {

       Device   []devices = m_Adapter.getDeviceList();
       Device   device = null;

       // Rows only count configured devices; find the row-th one
       int index = -1;
       for(int i=0;i<devices.length;i++){
	   if(!devices[i].isUnconfigured() && ++index == row){
	       device = devices[i];
	       break;
	   }
       }
       // A row past the configured count, for example after the list shrank, gives an empty cell
       // instead of an exception.
       if(device == null)
	   return null;

	switch (col) {
	    case 0:
		// The column labelled Path shows the bus number.
		return new Integer(device.getBus());
	    case 1:
		return new Integer(device.getTarget());
	    case 2:
		return new Integer(device.getLun());
	    case 3:
		return new Integer(device.getLoopId());
	    case 4:
	        return device.getVendorId();
	    case 5:
		return device.getProductId();
	    case 6:
		return device.getProductRevision();
	    default:
		return null;
	}
    }

}
