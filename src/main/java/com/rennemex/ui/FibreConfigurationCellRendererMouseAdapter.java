/*
 * Mouse listener that passes each click to the wrapped renderer's this_mouseClicked; all other
 * mouse events keep MouseAdapter's empty defaults.
 */
package com.rennemex.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FibreConfigurationCellRendererMouseAdapter
   extends MouseAdapter
{
   public void mouseClicked(MouseEvent e)
   {
      renderer.this_mouseClicked(e);
   }

   FibreConfigurationCellRendererMouseAdapter(FibreConfigurationCellRenderer adaptee)
   {
      this.renderer = adaptee;
   }

   final FibreConfigurationCellRenderer renderer;
}
