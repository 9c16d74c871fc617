/*
 * Draws one path cell as a label whose icon and text come from the LUN's state, reusing the same
 * label for every cell.
 */
package com.rennemex.qms.hba.ui.failover;

import com.rennemex.qms.hba.LUN;
import com.rennemex.qms.hba.ui.QMSIconFactory;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class FailoverPathCellRenderer
  extends JLabel
  implements TableCellRenderer
{

  // ========================================================
  public FailoverPathCellRenderer()
  {
    // Opaque so the selection and table background colours set below are actually painted.
    setOpaque(true);
  }

  // ========================================================
  public Component getTableCellRendererComponent(JTable table, Object value,
    boolean isSelected, boolean hasFocus, int row, int column)
  {
    if (isSelected)
    {
      setBackground(table.getSelectionBackground());
      setForeground(table.getSelectionForeground());
    }
    else
    {
      setBackground(table.getBackground());
      setForeground(table.getForeground());
    }
    // The label is reused, so an empty slot must clear both text and icon left from the previous
    // cell.
    LUN lun = (LUN)value;
    if (lun == null)
    {
      setText("");
      setIcon(null);
    }
    else
    {
      Icon icon;
      String name;

      // Unconfigured wins over every other state; otherwise preferred or alternate is shown, and a
      // current path is prefixed with Current and given the current icon, for example Current :
      // Alternate.
      if (lun.isUnConfigured())
      {
        icon = QMSIconFactory.getIcon("error_gif");
        name = "Unconfigured";
      }
      else
      {
        if (lun.isPreferred())
        {
          icon = QMSIconFactory.getIcon("preferred_gif");
          name = "Preferred";
        }
        else
        {
          icon = QMSIconFactory.getIcon("alternate_gif");
          name = "Alternate";
        }
        if (lun.hasCurrentPath())
        {
          icon = QMSIconFactory.getIcon("current_preferred_gif");
          name = "Current : " + name;
        }
      }
      setText(name);
      setIcon(icon);
    }
    return this;
  }

}
