package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.LUN;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Checkbox renderer shown inside a bevelled panel. When this row has no usable LUN, the tick is
 * borrowed from another LUN in the same list.
 */
public class FibreLUNConfigurationEnableCellRenderer extends JCheckBox 
    implements TableCellRenderer
{
    private static Color m_SelectFore =
	UIManager.getColor("Table.selectionForeground");

    private static Color m_SelectBack =
	UIManager.getColor("Table.selectionBackground");

    private static Color m_NonSelectFore =
	UIManager.getColor("Table.textForeground");

    private static Color m_NonSelectBack = Color.lightGray;

    JPanel m_Panel = new JPanel();

    GridLayout m_Gridlayout = new GridLayout(1,1);



    /**
     * Creates a new <code>FibreLUNConfigurationEnableCellRenderer</code> instance.
     */
    public FibreLUNConfigurationEnableCellRenderer()
    {
	setOpaque(true);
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
    public Component getTableCellRendererComponent(JTable table,
						   Object value,
						   boolean isSelected,
						   boolean hasFocus,
						   int row, int column)
    {
	setFont(table.getFont());
	setBackground(m_NonSelectBack);
	setForeground(m_NonSelectFore);

	m_Panel.setLayout(m_Gridlayout);
	// The same checkbox and panel serve every cell. Adding a child that is already present moves
	// it, so the panel keeps one child.
	m_Panel.add(this);
	m_Panel.setBorder(new BevelBorder(BevelBorder.LOWERED,
	    Color.darkGray,
	    Color.lightGray,
	    Color.white,
	    Color.white));

	// The cell value must be a non-null Boolean.
	boolean enabled = ((Boolean)value).booleanValue();

	// The first adapter column supplies this row's LUN, whatever column is being drawn.
	LUN lun = (LUN)table.getValueAt(row,FibreLUNConfigurationTableModel.COLUMN_ADAPTER1);

	boolean findOther = false;

	if (lun == null) {
	    findOther = true;
	}
	else if (lun.getDevice().isUnconfigured()) {
	    findOther = true;
	}

	// No usable LUN here: take the state from the first configured LUN in the list
	if (findOther) {

	    FibreLUNConfigurationTableModel tableModel =
		(FibreLUNConfigurationTableModel)table.getModel();

	    int lunListSize = tableModel.getLunObjectsSize(table, row, column);
	    LUN lunList[] = new LUN[lunListSize];
	    // The returned array replaces the one just allocated. It must hold at least lunListSize
	    // entries for the loop below.
	    lunList  = tableModel.getLunObjects(table, row, column);


	    int i;
	    // Starts at index 1 and stops at the first entry whose device exists and is configured.
	    for(i=1;i < lunListSize;i++){

		if(lunList[i] == null){
		    continue;
		}
		if (lunList[i].getDevice() == null) {
		    continue;
		}

		if(!lunList[i].getDevice().isUnconfigured()){
		    break;
		}

	    }

	    // If no such entry exists, or the chosen entry is not usable, the box shows unchecked.
	    if (i == lunListSize) {
		enabled = false;
	    }
	    else if (lunList[i] == null) {
		enabled = false;
	    }
	    else if (lunList[i].getDevice() == null) {
		enabled = false;
	    }
	    else if (lunList[i].getDevice().isUnconfigured()) {
		enabled = false;
	    }
	    else
		enabled = lunList[i].isEnabled();

	}
	setSelected(enabled);

	return m_Panel;
    }
}
