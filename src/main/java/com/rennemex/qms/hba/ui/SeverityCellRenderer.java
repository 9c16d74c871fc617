package com.rennemex.qms.hba.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * Renders a cell whose value is an Icon by showing that icon, centred. One label instance is reused
 * for every cell.
 */
public class SeverityCellRenderer extends javax.swing.JLabel implements javax.swing.table.TableCellRenderer
{
	/**
	 * Colours are read once when the class loads, so a later look-and-feel change is not picked
	 * up.
	 */
	private static Color m_SelectFore		= UIManager.getColor("Table.selectionForeground");
	private static Color m_SelectBack		= UIManager.getColor("Table.selectionBackground");
		
	private static Color m_NonSelectFore	= UIManager.getColor("Table.textForeground");
	private static Color m_NonSelectBack	= UIManager.getColor("Table.textBackground");

    private SeverityIcon m_SeverityIcon = null;

    public SeverityCellRenderer()
    {
    	super();

    	m_SeverityIcon = new SeverityIcon();

    	// JLabel is not opaque by default, and its background colour would not be painted without
    	// this.
    	setOpaque(true);
    	setIcon(m_SeverityIcon);
        setHorizontalAlignment(CENTER);

  	}

    public java.awt.Component getTableCellRendererComponent(JTable table,
                                                            Object value,
                                                            boolean isSelected,
                                                            boolean hasFocus,
                                                            int row, int column)
    {
    	/* set the font. */
    	setFont(table.getFont());

		/* Set the foreground. */
		if(isSelected)
		{
			setForeground(m_SelectFore);
			setBackground(m_SelectBack);
		}
		else
		{
			setForeground(m_NonSelectFore);
			setBackground(m_NonSelectBack);
		}

		// The value must be an Icon or null (no icon). Anything else throws ClassCastException.
		m_SeverityIcon.setIcon((Icon)value);

		// The size is fixed at 16 by 16 whatever the icon's size.
		setPreferredSize(new Dimension(16,16));

		return this;
    }
	/**
	 *
	 * <p>Description: This is the Icon which is drawn on Table cells.  It
	 * provides support to paint the icon and an optional background and border.</p>
	 */

	private class SeverityIcon
		implements Icon
	{
		private Icon baseIcon = null;
		private Color baseColor = getBackground();

		public void setIcon(Icon argIcon)
		{
			baseIcon = argIcon;
		}

		public void setColor(Color color)
		{
			baseColor = new Color(color.getRGB());
		}

		/**
		 * Draws only the base icon. With no icon it draws nothing and reports a size of 0 by 0.
		 */
		public void paintIcon(Component component, Graphics graphics, int param, int param_2)
		{
			if(baseIcon != null)
			{
				baseIcon.paintIcon(component, graphics, param, param_2);
			}
		}

		private int getBaseIconWidth()
		{
			return (baseIcon == null)? 0:baseIcon.getIconWidth();
		}

		public int getIconWidth()
		{
			return getBaseIconWidth();
		}

		public int getIconHeight()
		{
			return (baseIcon == null)? 0 : baseIcon.getIconHeight();
		}
	}
}
