/*
 * Builds a dialog that shows the given device's LUN settings in a two-column table and lets the
 * user confirm or cancel them. The constructor stores the device before jbInit runs, because
 * jbInit reads its raw LUN mask and builds the table model from it. A 32-byte copy of that mask is
 * taken first, so Cancel can put it back. If the device had no mask, Cancel calls cancelLUNMask
 * instead. OK only ends any edit still in progress and closes the dialog.
 */
package com.rennemex.ui;

import com.rennemex.Device;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class  FibreConfigureLunDialog extends JDialog
{

    Device m_Device = null;
    
    JPanel mainjPanel = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel tablejPanel = new JPanel();
    JPanel buttonjPanel = new JPanel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTable jTable1 = new JTable();
    JButton okjButton = new JButton();
    JButton canceljButton = new JButton();

    GridLayout gridLayout1 = new GridLayout();
    JPanel graphicjPanel = new JPanel();
    JLabel graphicjLabel = new JLabel();

  /**
   * Records whether the device had a mask when the dialog opened, which decides how Cancel
   * restores it.
   */
  boolean bPreviousMask = false;
  /**
   * Holds the first 32 bytes of the mask as it was when the dialog opened.
   */
  byte []savedLUNMask = new byte[32];



public FibreConfigureLunDialog(Frame frame, String title, boolean modal,
                              Device device )
{
    super(frame, title, modal);

    m_Device = device;
    try
    {
      jbInit();
    }

    catch(Exception e)
    {
      e.printStackTrace();
    }

    // Sizes the dialog to the preferred sizes set in jbInit, including the table viewport size
    // computed there.
    pack();

}

private void jbInit() throws Exception
{
  // Keep a copy of the current mask so Cancel can restore it
  byte tempLUNMask[] = m_Device.getRawLUNMask();
  // Copies the bytes rather than keeping the array reference, so later changes to the mask do not
  // alter the saved state.
  if(tempLUNMask != null){
    bPreviousMask = true;
    for(int i=0;i<32;i++){
      savedLUNMask[i] = tempLUNMask[i];
    }
  }
    mainjPanel.setLayout(borderLayout1);
    okjButton.setText("OK");
    okjButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        okjButton_actionPerformed(e);
      }
    });

    canceljButton.setText("Cancel");
    canceljButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        canceljButton_actionPerformed(e);
      }
    });

    graphicjPanel.setLayout(new FlowLayout());
    graphicjPanel.setBackground(Color.white);
    graphicjLabel.setIcon(new ImageIcon("fibrelunconfig.gif"));
    graphicjPanel.add(graphicjLabel);
    mainjPanel.add(graphicjPanel, BorderLayout.NORTH);

    tablejPanel.setLayout(gridLayout1);
    mainjPanel.add(tablejPanel, BorderLayout.CENTER);
    tablejPanel.setBackground(Color.white);
    tablejPanel.add(jScrollPane1, null);

    jTable1.setModel(new FibreConfigurationLunTableModel(m_Device));
    jTable1.getColumnModel().getColumn(0).setCellRenderer(new FibreConfigurationLunCellRenderer());
    jTable1.getColumnModel().getColumn(1).setCellRenderer(new FibreConfigurationLunEnableCellRenderer());
    jTable1.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JCheckBox()));

    int iColumns = jTable1.getColumnCount();
    int iRows = jTable1.getRowCount();

    int iRowHieght = jTable1.getRowHeight();
    int iRowMargin = jTable1.getRowMargin();

    int iColumnWidth = jTable1.getColumnModel().getColumn(1).getWidth();
    int iColumnMargin = jTable1.getColumnModel().getColumnMargin();

    // Sizes the viewport to show every row and column without scrolling, using column 1's width
    // for all columns. For example, with width 75, 2 columns and margin 1, the width is 152; with
    // 10 rows of height 16 and margin 1, the height is 170.
    jTable1.setPreferredScrollableViewportSize(new Dimension(
                                    iColumnWidth * iColumns +
                                    iColumnMargin * iColumns,
                                    iRowHieght * iRows +
                                    iRowMargin * iRows));


    jScrollPane1.getViewport().add(jTable1, null);
    mainjPanel.add(buttonjPanel, BorderLayout.SOUTH);
    buttonjPanel.add(okjButton, null);
    buttonjPanel.add(canceljButton, null);

    getContentPane().add(mainjPanel);
}

void okjButton_actionPerformed(ActionEvent e)
{
    if(jTable1.isEditing())
    {
        // Commits the checkbox value still being edited before the dialog closes; otherwise the
        // last toggle would be dropped.
        jTable1.getCellEditor(jTable1.getEditingRow(), jTable1.getEditingColumn()).stopCellEditing();
    }

  dispose();
}


void canceljButton_actionPerformed(ActionEvent e)
{
  // Restores the saved mask if there was one; otherwise drops the mask the dialog may have
  // created.
  if(bPreviousMask){
      m_Device.setRawLUNMask(savedLUNMask);
  }
  else{            
    m_Device.cancelLUNMask();
  }
    dispose();
}

}
