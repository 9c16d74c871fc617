/*
 * Presents, as a Swing table model, every LUN that a chosen device exposes through a set of
 * adapters: one row per LUN and device port, one column per adapter. The constructor calls
 * buildLUNList, which gathers matching devices from each adapter's device list, removes duplicate
 * rows, sorts them and, for devices reporting no LUNs, adds placeholder LUN rows. Adapter cells
 * are resolved on demand by getValueAt, which finds the same port and LUN number on that adapter.
 * getLunObjectsSize must be called before getLunObjects for the same row; together they cache, per
 * LUN number, the adapter-cell LUNs in column-major order.
 */
package com.rennemex.ui;

import com.rennemex.Adapter;
import com.rennemex.Device;
import com.rennemex.FibreLUNWWUNComparator;
import com.rennemex.LUN;
import com.rennemex.util.Trace;

import java.util.Collections;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;

public class FibreLUNConfigurationTableModel extends AttributeCellAbstractTableModel
{
  /**
   * Declared before COLUMNS_TITLE because field initializers run in textual order and the title
   * array reads this bundle.
   */
  ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");

  /**
   * Passed as the third argument of getValueAt to get the adapter's Device for a cell instead of
   * its LUN.
   */
  public static final boolean GET_DEV_OBJECT = true;

  public final static int[] COLUMNS_WIDTH =
  {
    85, 85, 0, 170, 150
  };
  /**
   * Number of fixed columns before the first adapter column; adapter i is shown in column i +
   * STATIC_COLUMN_NUM.
   */
  public final static int STATIC_COLUMN_NUM = 4;
  public final static int COLUMN_LUN = 0;
  public final static int COLUMN_LUN_ENABLE = 1;
  public final static int COLUMN_NODE = 2;
  public final static int COLUMN_PORT = 3;
  /**
   * COLUMN_ADAPTER1 and COLUMN_ADAPTER2 also index the two title pieces joined around the adapter
   * number, and COLUMN_ADAPTER1 selects the class shared by all adapter columns.
   */
  public final static int COLUMN_ADAPTER1 = 4;
  public final static int COLUMN_ADAPTER2 = 5;

  private final String[] COLUMNS_TITLE =
  {
      "LUN",
      res.getString("Enable"),
      res.getString("Device_Node_Name"),
      res.getString("Device_Port_Name"),
      res.getString("Adapter"),
      res.getString("_Path_Target_Loop_Id_")
  };

  private Class[] columnClasses =
  {
    JTextField.class,
    JCheckBox.class,
    JTextField.class,
    JTextField.class,
    JLabel.class
  };
  private String[] columnNames =
  {
    COLUMNS_TITLE[0],
    COLUMNS_TITLE[1],
    COLUMNS_TITLE[2]
  };

  /**
   * m_LUNList holds the table rows, one LUN each; row index equals position in this vector.
   */
  private Vector m_AdapterList = null;
  private Vector m_LUNList = null;
  private FibreLUNWWUNComparator m_FibreLUNWWUNComparator = new FibreLUNWWUNComparator();

  /**
   * Set when a matched device reports no LUNs; it triggers placeholder rows and is reported by
   * isHardwareInvalid.
   */
  private boolean bPseudoPath = false;
  /**
   * Sum, over matched devices, of runs of equal LUN numbers; it is at least the number of distinct
   * LUN numbers, so it sizes the per-number caches below.
   */
  private int lunCount = 0;
  private int[] lunListSize = null;
  /**
   * lunList and lunListSize are indexed by the slot that getLunListIndex assigns to a LUN number;
   * a size of -1 marks a slot not yet built.
   */
  private LUN[][] lunList = null;
  /**
   * mapLunIndex[slot] holds the LUN number for that slot; slots 0..curListIndex are in use, in
   * first-seen order.
   */
  private int[] mapLunIndex = null;
  private int curListIndex = 0;

  public FibreLUNConfigurationTableModel(Vector adapterList, Device device)
  {
    m_AdapterList = adapterList;
    m_LUNList = new Vector();
    Adapter adapter = null;

    // Must run before the column names and cell attributes are sized, since getRowCount reads the
    // list it fills.
    buildLUNList(device);

    columnNames = new String[STATIC_COLUMN_NUM + m_AdapterList.size()];
    columnNames[0] = COLUMNS_TITLE[0];
    columnNames[1] = COLUMNS_TITLE[1];
    columnNames[2] = COLUMNS_TITLE[2];
    columnNames[3] = COLUMNS_TITLE[3];
    for (int i = 0; i < m_AdapterList.size(); i++)
    {
      adapter =(Adapter)m_AdapterList.elementAt(i);
      // Adapter column titles are the adapter title string, the adapter number and the path title
      // string concatenated.
      columnNames[i + STATIC_COLUMN_NUM] = new String(
          String.valueOf(COLUMNS_TITLE[COLUMN_ADAPTER1] +
                          adapter.getAdapterNumber() +
                          COLUMNS_TITLE[COLUMN_ADAPTER2]));
    }

    // The inherited cell attribute grid is sized from the row and column counts just computed.
    cellAtt = new DefaultCellAttribute(getRowCount(), getColumnCount());
  }

  /**
   * For each adapter, every device whose node name matches the target's (ignoring case) adds its
   * LUNs, skipping a LUN already present for the same port name and LUN number.
   */
  private void buildLUNList(Device m_Device)
  {
    Adapter adapter = null;
    Device[] devices = null;
    Device device = null;
    int iCount = 0;
    int iMaxPath = 0;
    Vector m_DevList = new Vector();

    m_LUNList.removeAllElements();
    m_DevList.removeAllElements();

    // skip over pseudopaths when necessary
    for(int i = 0; i < m_AdapterList.size(); i++)
    {
      adapter = (Adapter)m_AdapterList.elementAt(i);
      devices = adapter.getDeviceList();

      int j = 0;
      while (j < devices.length)
      {
        boolean bLookingForMatch = true;

        // Advances j to the next matching device; j is left past that device so the outer loop
        // resumes after it.
        while (j < devices.length && bLookingForMatch)
        {
          device = devices[j++];
          if (device.getNodeName().equalsIgnoreCase(m_Device.getNodeName()))
            bLookingForMatch = false;
        }
        // Stop when the scan reached the end without a match; a match at the last position still
        // gets processed.
        if (j == devices.length && bLookingForMatch)
          break;

        iCount++;
        Object [] luns = device.getLUNList();
        int curLun = 0;
        // A device with no LUNs is remembered once per port name so placeholder rows can be added
        // after sorting.
        if (luns.length == 0)
        {
          // save device for later pseudo path computation and ignore
          // (may have been added twice)
          //
          Object [] devList = m_DevList.toArray();
          Device devObj = null;
          boolean bFound = false;
          for (int k = 0; k < devList.length; k++)
          {
            devObj = (Device) devList[k];
            if (devObj.getPortName().equalsIgnoreCase(device.getPortName()))
            {
              bFound = true;
              break;
            }
          }
          if (!bFound)
            m_DevList.add(device);

          if (device.isHidden() || device.isVisible())
            bPseudoPath = true;
        }

        for(int l = 0; l < luns.length; l++)
        {
          LUN lunObj = (LUN)luns[l];

          // Counts runs: LUN numbers 0,0,1,1,2 in one device's list add 3 to lunCount.
          if (l == 0 || curLun != lunObj.getLun())
          {
            lunCount++;
            curLun = lunObj.getLun();
          }

          // Linear search over current rows keeps one row per port name and LUN number, so a
          // device reached through several adapters appears once.
          Object [] lunRows = m_LUNList.toArray();
          LUN lunRow = null;
          boolean bFound = false;
          for (int k = 0; k < lunRows.length; k++)
          {
            lunRow = (LUN) lunRows[k];
            if (lunRow.getDevice().getPortName().equalsIgnoreCase(
                device.getPortName()) && lunRow.getLun() == lunObj.getLun())
            {
              bFound = true;
              break;
            }
          }
          if (!bFound)
            m_LUNList.add(lunObj);
        }

      }

      if(iCount > iMaxPath)
        iMaxPath = iCount;
      iCount = 0;
    }

    // Sorted before the placeholder pass, which treats consecutive rows with the same LUN number
    // as one group.
    Collections.sort(m_LUNList, m_FibreLUNWWUNComparator);

    // update list to account for pseudopaths, if necessary
    //
    if (!bPseudoPath || m_LUNList.size() == 0)
      return;

    // Works on array snapshots, so placeholders added to m_LUNList below are not revisited during
    // this pass.
    Object [] devs = m_DevList.toArray();
    int devsLen = m_DevList.size();
    Object [] luns = m_LUNList.toArray();
    int lunsLen = m_LUNList.size();
    int curLun = ((LUN) luns[0]).getLun();
    Device devObj = null;
    LUN lunObj = null;
    boolean found = false;

    // For each LUN-less device, walk the groups of equal LUN numbers; a group with no row for this
    // device's port gets a placeholder LUN carrying that group's number.
    for (int i = 0; i < devsLen; i++)
    {
      devObj = (Device)devs[i];
      found = false;
      curLun = ((LUN) luns[0]).getLun();
      for (int j = 0; j < lunsLen; j++)
      {
        lunObj = (LUN)luns[j];
        // Example: rows numbered 0(port A), 0(port B), 1(port A) and device C give a placeholder 0
        // for C when row 2 opens group 1, then a placeholder 1 for C after the loop.
        if (lunObj.getLun() == curLun)
        {
          if (!found &&
              devObj.getPortName().equalsIgnoreCase(
             	  lunObj.getDevice().getPortName()))
          {
            found = true;
          }
        }
        else
        {
          if (found)
          {
            found = false;
            curLun = lunObj.getLun();
            // Steps back so the row that opened the new group is examined again as that group's
            // first member.
            j--;
          }
          else
          {
            // add pseudo path lun to row
            //
            LUN pseudoLun =  new LUN(
              curLun,
              devObj.getType(),
              new String(devObj.getVendorId()),
              new String(devObj.getProductId()),
              new String(devObj.getProductRevision()),
              (char) 0xff, (char) 0xff);
            // Placeholders are tied to the LUN-less device so the node and port columns show that
            // device.
            pseudoLun.setDevice(devObj);
            m_LUNList.add(pseudoLun);

            curLun = lunObj.getLun();
            j--;
          }
        }
      }

      // Closes the last group, which the loop never leaves through the else branch.
      if (!found)
      {
        // add pseudo path lun to row
        //
        LUN pseudoLun =  new LUN(
          curLun,
          devObj.getType(),
          new String(devObj.getVendorId()),
          new String(devObj.getProductId()),
          new String(devObj.getProductRevision()),
          (char) 0xff, (char) 0xff);
        pseudoLun.setDevice(devObj);
        m_LUNList.add(pseudoLun);
      }
    }

    // Re-sorted so placeholders sit with the rows they were added for.
    Collections.sort(m_LUNList, m_FibreLUNWWUNComparator);
  }

  /**
   * getColumnCount
   *
   * @return int
   */
  public int getColumnCount()
  {
    return columnNames.length;
  }

  /**
   * getRowCount
   *
   * @return int
   */
  public int getRowCount()
  {
    return m_LUNList.size();
  }

  /**
   * getColumnName
   *
   * @param col int
   * @return String
   */
  public String getColumnName(int col)
  {
    return columnNames[col];
  }

	/**
	 * isCellEditable
	 *
	 * @param nRow int
	 * @param nCol int
	 * @return boolean
	 */
  public boolean isCellEditable(int nRow, int nCol)
  {
    return false;
  }

	/**
	 * getColumnClass
	 *
	 * @param col int
	 * @return Class
	 */
  public Class getColumnClass(int col)
  {
    // Columns past the fixed ones all report the class stored at COLUMN_ADAPTER1.
    switch (col)
    {
      case COLUMN_LUN :
      case COLUMN_LUN_ENABLE:
      case COLUMN_NODE :
      case COLUMN_PORT :
      {
        return columnClasses[col];
      }
      default:
        return columnClasses[COLUMN_ADAPTER1];
    }
  }

  /**
   * getLUNAt
   * get LUN object at specified row
   * @param row int
   * @return LUN
   */
  public LUN getLUNAt(int row)
  {
    // Copies the whole row vector on each call to pick one element.
    Object [] luns = m_LUNList.toArray();
    return (LUN)luns[row];
  }

  /**
   * getValueAt (standard)
   *
   * @param row int
   * @param col int
   * @return Object
   */
  public Object getValueAt(int row, int col)
  {
    return getValueAt(row, col, false);
  }

	/**
	 * getValueAt (GUI)
	 *
	 * @param row int
	 * @param col int
	 * @return Object
	 */
  public Object getValueAt(int row, int col, boolean devObj)
  {
    // Fixed columns read the row's LUN and its device; an adapter column looks up the same port on
    // that adapter, then the same LUN number on that device.
    Object [] luns = m_LUNList.toArray();
    LUN lunRow = (LUN)luns[row];
    Adapter adapter = null;
    Device[] devices = null;
    Device device = null;

    switch (col)
    {
      case COLUMN_LUN :
      {
        return Integer.toString(lunRow.getLun());
      }
      case COLUMN_LUN_ENABLE:
      {
        return new Boolean(lunRow.isEnabled());
      }
      case COLUMN_NODE:
      {
        return lunRow.getDevice().getNodeName();
      }
      case COLUMN_PORT:
      {
        return lunRow.getDevice().getPortName();
      }
      default:
      {
        // Column 4 maps to adapter 0, column 5 to adapter 1, and so on.
        int iCount = col - STATIC_COLUMN_NUM;
        adapter = (Adapter)m_AdapterList.elementAt(iCount);
        devices = adapter.getDeviceList();

        int j = 0;
        for(; j < devices.length; j++)
        {
          device = devices[j];
          if (device.getPortName().equalsIgnoreCase(lunRow.getDevice().getPortName()))
            break;
        }
        // Null when the adapter has no device with this row's port name.
        if(j == devices.length)
          return null;

        // With devObj set, the lookup stops at the Device and the LUN search is skipped.
        if (devObj == GET_DEV_OBJECT)
          return device;

        luns = device.getLUNList();
        if(luns == null)
          return null;

        j = 0;
        for(; j < luns.length; j++)
        {
          if (((LUN) luns[j]).getLun() == lunRow.getLun())
            break;
        }
        // Null when that device lists no LUN with this row's number.
        if(j == luns.length)
          return null;
        else
        {
          return luns[j];
        }
      }


    } //Switch

  }
  /**
   * Assigns each LUN number a slot in first-seen order; the first call allocates the map sized by
   * lunCount and gives slot 0 to its argument.
   */
  private int getLunListIndex(int lun)
  {
    int i = 0;
    if (mapLunIndex == null)
    {
      mapLunIndex = new int[lunCount];
      for (i = 0; i < lunCount; i++)
        mapLunIndex[i] = -1;
      mapLunIndex[0] = lun;
      return 0;
    }

    for (i = 0; i <= curListIndex; i++)
    {
      if (lun == mapLunIndex[i])
        return i;
    }

    // Unseen number: takes the next free slot.
    curListIndex++;
    mapLunIndex[curListIndex] = lun;
    return curListIndex;
  }

  /**
   * Returns the cached LUNs for this row's LUN number with the clicked cell's LUN moved to the
   * front and the rest in cached order.
   */
  public LUN[] getLunObjects(JTable table, int row, int col)
  {
    LUN lunObj = null;
    int lun = 0;
    int index = 0;
    boolean bError = false;

    if (lunListSize == null)
      bError = true;
    else
    {
      lunObj = getLUNAt(row);
      lun = lunObj.getLun();
      index = getLunListIndex(lun);
      if (lunListSize[index] == -1)
        bError = true;
    }
    if (bError)
    {
      Trace.warn("getLunObjects called w/o getLunObjectsSize first!");
      return null;
    }

    LUN tempList[] = new LUN[lunListSize[index]];

    int rowOffset = 0;
    // rowOffset is the distance from the first row carrying this LUN number to the clicked row.
    for (int i = 0; i <= row; i++)
    {
      lunObj = getLUNAt(i);
      if (lunObj.getLun() == lun)
      {
        rowOffset = row - i;
        break;
      }
    }

    int maxRow = 0;
    int iCount = 0;
    // The cache is column-major, so maxRow is the number of entries per adapter column; with 6
    // entries over 3 adapter columns, column 5 and rowOffset 1 give col 1 and iCount 1*2+1 = 3.
    if (col <= STATIC_COLUMN_NUM)
      col = 0;
    else
    {
      int maxCol = table.getColumnCount() - STATIC_COLUMN_NUM;
      maxRow = lunListSize[index] / maxCol;
      col -= STATIC_COLUMN_NUM;
    }

    iCount = col * maxRow + rowOffset;
    tempList[0] = lunList[index][iCount];

    // For iCount 3 the result is [L3, L0, L1, L2, L4, L5].
    for (int i = 0; i < lunListSize[index]; i++)
    {
      if (i < iCount)
        tempList[i+1] = lunList[index][i];
      else
      if (i > iCount)
        tempList[i] = lunList[index][i];
    }
    return tempList;
  }

  /**
   * Builds the cache for this row's LUN number on first use, then returns how many adapter cells
   * belong to it.
   */
  public int getLunObjectsSize(JTable table, int row, int col)
  {
    if (lunListSize == null)
    	buildLunObjectList(table, row, col);

    int index = getLunListIndex(getLUNAt(row).getLun());
    if (lunListSize[index] == -1)
      buildLunObjectList(table, row, col);
    return lunListSize[index];
  }

  /**
   * Scans every adapter column top to bottom through the table and keeps cells whose LUN number
   * matches the clicked row's; non-matching cells are overwritten because iCount does not advance.
   */
  private void buildLunObjectList(JTable table, int row, int col)
  {
    int iColumns = table.getColumnCount();
    int iRows = table.getRowCount();
    int iCount = iColumns - STATIC_COLUMN_NUM;
    LUN tmpList[] = new LUN[iRows * iCount];
    int curLun = getLUNAt(row).getLun();
    String tmpStr = null;

    if (col < STATIC_COLUMN_NUM)
      col = STATIC_COLUMN_NUM;

    iCount = 0;

    for (int j = STATIC_COLUMN_NUM; j < iColumns; j++)
    {
      for (int i = 0; i < iRows; i++)
      {
        tmpList[iCount] = (LUN)table.getValueAt(i, j);

        // if LUN is null, get row's LUN value
        if (tmpList[iCount] == null)
        {
          // A null cell is kept when its row's LUN number matches, so empty adapter cells keep
          // their place in the column-major order.
          if (getLUNAt(i).getLun() == curLun)
            iCount++;
        }
        else
        if (tmpList[iCount].getLun() == curLun)
          iCount++;
      }
    }

    // Each row of lunList is sized for its own LUN number when that LUN is built.
    if (lunListSize == null)
    {
      // Created once with every size set to -1; later calls fill one slot per LUN number.
      lunList = new LUN[lunCount][];
      lunListSize = new int[lunCount];
      for (int i = 0; i < lunCount; i++)
        lunListSize[i] = -1;
    }

    int index = getLunListIndex(curLun);
    lunListSize[index] = iCount;
    lunList[index] = new LUN[iCount];

    for (int i = 0; i < iCount; i++)
    {
      lunList[index][i] = tmpList[i];
    }
  }

  /**
   * Collects every adapter cell row by row, nulls included, so the result length is rows times
   * adapter columns.
   */
  public LUN[] getAllLunsObjects(JTable table)
  {
    int iRows = table.getRowCount();
    int iColumns = table.getColumnCount();
    int startCol = STATIC_COLUMN_NUM;
    int iCount = iRows * (iColumns - startCol);

    LUN allList[] = new LUN[iCount];
    iCount = 0;

    for (int i = 0; i < iRows; i++)
    {
      for (int j = startCol; j < iColumns; j++)
        allList[iCount++] = (LUN)table.getValueAt(i, j);
    }
    return allList;
  }

  /**
   * True when some matched device reported no LUNs.
   */
  public boolean isHardwareInvalid()
  {
    return bPseudoPath;
  }
}
