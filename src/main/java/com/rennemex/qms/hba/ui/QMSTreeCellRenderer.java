/*
 * Renders each JTree cell with one reusable label: it copies the tree's font, applies the look and
 * feel's selection or text colors, and for adapter nodes picks the icon from the toggle flag or
 * the adapter's status before showing the node's icon and text.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.StatusElement;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

public class QMSTreeCellRenderer extends JLabel implements TreeCellRenderer
{
	/**
	 * Read once when the class loads, so a later look-and-feel change does not reach these colors.
	 */
	private static Color m_SelectFore = UIManager.getColor("Tree.selectionForeground"); //$NON-NLS-1$
	private static Color m_SelectBack = UIManager.getColor("Tree.selectionBackground"); //$NON-NLS-1$
	private static Color m_NonSelectFore = UIManager.getColor("Tree.textForeground"); //$NON-NLS-1$
	private static Color m_NonSelectBack = UIManager.getColor("Tree.textBackground"); //$NON-NLS-1$

	public QMSTreeCellRenderer()
	{
		setOpaque(true);
	}

	public Component getTreeCellRendererComponent
		(
		JTree tree,
		Object value,
		boolean selected,
		boolean expanded,
		boolean leaf,
		int row,
		boolean hasFocus
		)
	{
		setFont( tree.getFont() );

		if( selected )
		{
			setForeground(m_SelectFore);
			setBackground(m_SelectBack);
		}
		else
		{
			setForeground(m_NonSelectFore);
			setBackground(m_NonSelectBack);
		}

		// Every value in the tree must be a QMSTreeNode; any other class makes this cast throw
		// ClassCastException.
		QMSTreeNode node = (QMSTreeNode)value;
		if ( node.getType() == QMSTreeNode.ADAPTER)
		{
			if ( node.isToggle())
			{
				// The toggle icon takes priority over status; the chosen icon is stored on the
				// node itself, then read back below.
				node.setIcon(QMSTreeNode.ADAP_TOG_ICON);
			}
			else
			{
				renderAdapterStatus(node);
			}
		}

		setIcon(node.getIcon());
		setText( node.toString() );

		return this;
	}

	private void renderAdapterStatus(QMSTreeNode node)
	{
		// An adapter node must hold an Adapter.
		Adapter adapter = (Adapter)node.getObject();
		switch(adapter.getStatus())
		{
			case StatusElement.BAD:
			{
				node.setIcon(QMSTreeNode.ADAP_BAD_ICON);
				break;
			}
			case StatusElement.WARN:
			{
				node.setIcon(QMSTreeNode.ADAP_WARN_ICON);
				break;
			}
			case StatusElement.GOOD:
			{
				node.setIcon(QMSTreeNode.ADAP_GOOD_ICON);
				break;
			}
			// Any other status shows the unknown icon.
			default:
			{
				node.setIcon(QMSTreeNode.ADAP_UNKNOWN_ICON);
				break;
			}
		}
	}
}
