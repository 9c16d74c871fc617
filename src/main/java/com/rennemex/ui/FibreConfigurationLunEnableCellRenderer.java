/*
 * Draws the LUN enable column as a checkbox inside a lowered bevel panel, with its check state
 * taken from the cell's Boolean value. One instance serves every cell of the column, so the same
 * checkbox and panel are reset and returned on each call, always with the light gray background.
 */
package com.rennemex.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.table.TableCellRenderer;

public class FibreConfigurationLunEnableCellRenderer extends JCheckBox implements TableCellRenderer
{

    private static Color m_SelectFore = UIManager.getColor("Table.selectionForeground");
    private static Color m_SelectBack = UIManager.getColor("Table.selectionBackground");

    private static Color m_NonSelectFore = UIManager.getColor("Table.textForeground");
    private static Color m_NonSelectBack = Color.lightGray;

	JPanel		m_Panel		= new JPanel();
	GridLayout	m_Gridlayout	= new GridLayout(1,1);

    public FibreConfigurationLunEnableCellRenderer()
    {
		super();
    	// Opaque, so the light gray background is painted behind the check mark.
    	setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                 boolean isSelected, boolean hasFocus, int row, int column)
	{
		setFont(table.getFont());

	    setBackground(m_NonSelectBack);
	    setForeground(m_NonSelectFore);

		m_Panel.setLayout(m_Gridlayout);
		m_Panel.add(this);
        m_Panel.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.darkGray, Color.lightGray,Color.white, Color.white));

		// The value is expected to be the Boolean that the table model returns for column 1; a
		// null value would throw when it is unboxed in the if.
		Boolean		enabled = (Boolean)value;
		if ( enabled )
		{
			setSelected(true);
		}
		else
		{
			setSelected(false);
		}

		return m_Panel;
    }
}
