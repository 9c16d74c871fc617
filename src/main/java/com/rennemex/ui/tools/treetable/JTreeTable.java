package com.rennemex.ui.tools.treetable;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Table whose rows are the visible rows of a tree over a TreeTableModel. The tree is drawn in the
 * column of class TreeTableModel.class; the other columns show the model's values of the node on
 * each row. Clicks on the tree column open and close rows.
 */
public class JTreeTable extends JTable
{
  protected TreeTableCellRenderer tree = null;

  public JTreeTable(TreeTableModel treeTableModel)
  {
    super();
    tree = new TreeTableCellRenderer(treeTableModel);
    tree.setRowHeight(getRowHeight());
    setModel(new TreeTableModelAdapter(treeTableModel));
    setDefaultRenderer(TreeTableModel.class, tree);
    setDefaultEditor(TreeTableModel.class, new TreeTableCellEditor());

    // The tree column shows the table's selected rows as selected tree rows.
    getSelectionModel().addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent e)
      {
        tree.setSelectionRows(getSelectedRows());
      }
    });
  }

  public JTree getTree()
  {
    return tree;
  }

  public void setRowHeight(int rowHeight)
  {
    super.setRowHeight(rowHeight);
    if (tree != null)
    {
      tree.setRowHeight(rowHeight);
    }
  }

  /**
   * Table rows are the tree's visible rows; the table follows when rows open or close.
   */
  class TreeTableModelAdapter extends AbstractTableModel implements TreeExpansionListener
  {
    TreeTableModel m_Model;

    TreeTableModelAdapter(TreeTableModel model)
    {
      m_Model = model;
      tree.addTreeExpansionListener(this);
    }

    public int getRowCount()
    {
      return tree.getRowCount();
    }

    public int getColumnCount()
    {
      return m_Model.getColumnCount();
    }

    public String getColumnName(int column)
    {
      return m_Model.getColumnName(column);
    }

    public Class getColumnClass(int column)
    {
      return m_Model.getColumnClass(column);
    }

    public Object getValueAt(int row, int column)
    {
      return m_Model.getValueAt(tree.getPathForRow(row).getLastPathComponent(), column);
    }

    public boolean isCellEditable(int row, int column)
    {
      return m_Model.isCellEditable(tree.getPathForRow(row).getLastPathComponent(), column);
    }

    public void treeExpanded(TreeExpansionEvent event)
    {
      fireTableDataChanged();
    }

    public void treeCollapsed(TreeExpansionEvent event)
    {
      fireTableDataChanged();
    }
  }

  /**
   * The tree as the renderer of the tree column: it is as tall as the table and is shifted so
   * that the row being drawn lies in the cell.
   */
  class TreeTableCellRenderer extends JTree implements TableCellRenderer
  {
    int m_VisibleRow = 0;

    TreeTableCellRenderer(TreeTableModel model)
    {
      super(model);
    }

    public void setBounds(int x, int y, int w, int h)
    {
      super.setBounds(x, 0, w, JTreeTable.this.getHeight());
    }

    public void paint(Graphics g)
    {
      g.translate(0, -m_VisibleRow * getRowHeight());
      super.paint(g);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
      boolean isSelected, boolean hasFocus, int row, int column)
    {
      setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
      m_VisibleRow = row;
      return this;
    }
  }

  /**
   * Never edits: it hands mouse presses on the tree column to the tree, which opens or closes
   * the row when a handle is hit.
   */
  class TreeTableCellEditor extends AbstractCellEditor implements TableCellEditor
  {
    public Component getTableCellEditorComponent(JTable table, Object value,
      boolean isSelected, int row, int column)
    {
      return tree;
    }

    public Object getCellEditorValue()
    {
      return null;
    }

    public boolean isCellEditable(EventObject e)
    {
      if (e instanceof MouseEvent)
      {
        MouseEvent me = (MouseEvent)e;
        int x = me.getX() - getCellRect(0, columnAtPoint(me.getPoint()), true).x;
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, me.getWhen(),
          me.getModifiers(), x, me.getY(), me.getClickCount(), me.isPopupTrigger()));
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_RELEASED, me.getWhen(),
          me.getModifiers(), x, me.getY(), me.getClickCount(), me.isPopupTrigger()));
      }
      return false;
    }
  }
}
