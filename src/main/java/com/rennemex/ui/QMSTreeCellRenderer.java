/*
 * Renders every tree node with one reused opaque label, using the look-and-feel's tree colours
 * plus the node's icon and text. For nodes of type 2, which hold an Adapter, the renderer first
 * updates the icon stored on the node. It uses a toggle icon while the node is in toggle mode, and
 * otherwise an icon chosen from the adapter's status.
 */
package com.rennemex.ui;

import com.rennemex.Adapter;

import java.awt.Color;
import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

public class QMSTreeCellRenderer extends JLabel
    implements TreeCellRenderer
{
    ResourceBundle res = ResourceBundle.getBundle( "com.rennemex.Res" );

    /**
     * Read once when the class loads, so a later look-and-feel change does not update these
     * colours.
     */
    private static Color m_SelectFore
    = UIManager.getColor("Tree.selectionForeground");

    private static Color m_SelectBack
    = UIManager.getColor("Tree.selectionBackground");

    private static Color m_NonSelectFore
    = UIManager.getColor("Tree.textForeground");

    private static Color m_NonSelectBack
    = UIManager.getColor("Tree.textBackground");

    public QMSTreeCellRenderer()
    {
		// Without opacity a JLabel does not paint its background, and the selection background
		// would not show.
		this.setOpaque( true );
    }

	public Component getTreeCellRendererComponent(
         JTree tree,
         Object value,
         boolean selected,
         boolean expanded,
         boolean leaf,
         int row,
         boolean hasFocus)
    {
    	// Clear old values out...
    	this.setFont(tree.getFont());

		if ( selected )
		{
			this.setForeground(m_SelectFore);
			this.setBackground(m_SelectBack);
	    }
		else
		{
			this.setForeground(m_NonSelectFore);
			this.setBackground(m_NonSelectBack);
		}

	    // The value is the tree node being rendered.
	    QMSTreeNode node = ( QMSTreeNode) value;

		// If it's an Adapter, it may be in a "toggle" mode...
		// Otherwise, render the status.
		if ( node.getType() == 2 )
		{
			if ( node.isToggle() )
			{
				// The icon is stored on the node itself, so it stays until the next render sets
				// another one.
				node.setIcon( QMSTreeNode.ADAP_TOG_ICON );
			}
			else
			{
				renderAdapterStatus( node );
			}
		}

	    this.setIcon(node.getIcon());
	    this.setText( node.toString() );

	    // The same label instance is returned for every cell, so all of its properties are reset
	    // on each call.
	    return this;
    }

    private void renderAdapterStatus( QMSTreeNode node )
	{
		// Grab the status of the adapter...
		Adapter adapter = (Adapter) node.getObject();
		// Status 2, 1 and 0 map to the good, warning and bad icons; any other value gets the
		// unknown icon.
		int iStatus = adapter.getStatus();

		// Render necessary icon...
		if ( iStatus == 2 )
		{
			node.setIcon( QMSTreeNode.ADAP_GOOD_ICON );
		}
		else if ( iStatus == 1 )
		{
			node.setIcon( QMSTreeNode.ADAP_WARN_ICON );
		}
		else if ( iStatus == 0 )
		{
			node.setIcon( QMSTreeNode.ADAP_BAD_ICON );
		}
		else
		{
				node.setIcon( QMSTreeNode.ADAP_UNKNOWN_ICON );
		}
	}
}
