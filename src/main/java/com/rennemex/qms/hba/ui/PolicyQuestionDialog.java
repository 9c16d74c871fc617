/*
 * Shows a modal question about shared LUNs or devices and returns the user's choice as an int
 * code. Callers use showPolicyQuestionDialog, which builds the dialog and blocks in show(); OK,
 * Cancel or the title-bar close then store a code in m_Result and hide the dialog, and the static
 * method reads that code and disposes it. The More... button opens a SharedObjectsDialog that
 * lists, for each shared object, the host names the ShareMap reports for it. The shares array must
 * be a LUN[] for the LUN type and a Device[] otherwise, because moreInfoPressed casts it to one of
 * those.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.LUN;
import com.rennemex.qms.hba.ShareMap;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

 /* This is a dialog that asks the user what to do with
  * a particular shared device and returns the result.
  * Use the static showPolicyQuestionDialog to display 
  * this dialog and get the result.
  */
public class PolicyQuestionDialog extends JDialog
                                  implements ActionListener, WindowListener {

   /**
    * The constructor tests only for DEVICE_POLICY_DIALOG, so any other type value, not just
    * LUN_POLICY_DIALOG, builds the LUN version.
    */
   public static final int LUN_POLICY_DIALOG = 0;
   public static final int DEVICE_POLICY_DIALOG = 1;

   /**
    * Codes returned by showPolicyQuestionDialog: the first three match the radio buttons, and
    * CANCEL comes from the Cancel button or closing the window.
    */
   public static final int NO_CONFIGURE = 0;
   public static final int UNCONFIGURE_OTHERS = 1;
   public static final int PROCEED = 10;
   public static final int CANCEL = 20;

   /**
    * okPressed or cancelPressed overwrites this before the dialog hides, so the caller never just
    * sees the initial value when the dialog closes normally.
    */
   private int m_Result = NO_CONFIGURE;
   private int m_Type = DEVICE_POLICY_DIALOG;  //Default type...
   private JRadioButton m_NoConfigRadio = new JRadioButton();
   private JRadioButton m_UnconfigRadio = new JRadioButton();
   private JRadioButton m_ProceedRadio = new JRadioButton();
   private JButton m_OKButton = new JButton("OK");
   private JButton m_CancelButton = new JButton("Cancel");
   private JButton m_MoreInfoButton = new JButton("More...");
   private ShareMap m_ShareMap = null;
   /**
    * Its runtime array type must match m_Type, LUN[] or Device[], or the cast in moreInfoPressed
    * throws ClassCastException.
    */
   private Object[] m_SharedObjects = null;

   private PolicyQuestionDialog(Dialog parent, int type, 
                                ShareMap map, Object[] shares, 
                                boolean fileBasedShare) {

      // Modal, so show() in showPolicyQuestionDialog blocks until okPressed or cancelPressed calls
      // setVisible(false).
      super(parent, true);

      getContentPane().setLayout(new BorderLayout(0, 10));

      m_SharedObjects = shares;
      m_ShareMap = map;

      if (type == DEVICE_POLICY_DIALOG) {
         setTitle("Shared Device Found");
         m_Type = DEVICE_POLICY_DIALOG;
         m_NoConfigRadio.setText("Do not configure device.");
         m_UnconfigRadio.setText("Configure and disable access from other hosts.");
         m_ProceedRadio.setText("Proceed with device configuration.");
      } else {
         setTitle("Shared LUN Found");
         m_Type = LUN_POLICY_DIALOG;
         m_NoConfigRadio.setText("Do not configure LUN.");
         m_UnconfigRadio.setText("Configure and disable access from other hosts.");
         m_ProceedRadio.setText("Proceed with LUN configuration.");
      }

      ButtonGroup bg = new ButtonGroup();
      bg.add(m_NoConfigRadio);
      bg.add(m_UnconfigRadio);
      bg.add(m_ProceedRadio);

      // For a file-based share the option to disable other hosts' access stays visible but cannot
      // be chosen.
      m_UnconfigRadio.setEnabled(!fileBasedShare);

      // In a ButtonGroup the user can change the selection but not clear it, so one radio is
      // always selected and okPressed always sets a result.
      m_NoConfigRadio.setSelected(true);

      // Set the preferred sizes of all the buttons to the same
      // and make a panel of buttons.
      Dimension size = m_OKButton.getPreferredSize();
      Dimension cancelsize = m_CancelButton.getPreferredSize();
      Dimension moresize = m_MoreInfoButton.getPreferredSize();
      // Takes the widest and tallest of the three preferred sizes, e.g. OK 50x26, Cancel 75x26 and
      // More... 70x26 give 75x26 for all three buttons.
      size.width = Math.max(size.width, cancelsize.width);
      size.height = Math.max(size.height, cancelsize.height);
      size.width = Math.max(size.width, moresize.width);
      size.height = Math.max(size.height, moresize.height);

      m_OKButton.setPreferredSize(size);
      m_CancelButton.setPreferredSize(size);
      m_MoreInfoButton.setPreferredSize(size);

      JPanel buttonPanel = new JPanel();
      buttonPanel.add(m_OKButton);
      buttonPanel.add(m_CancelButton);
      buttonPanel.add(m_MoreInfoButton);

      JPanel radioPanel = new JPanel(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.insets = new Insets(5, 5, 0, 5);
      radioPanel.add(m_NoConfigRadio, gbc);
      gbc.gridy++;
      radioPanel.add(m_UnconfigRadio, gbc);
      // The note takes its own row, which moves the proceed radio down one row.
      if (fileBasedShare) {
         gbc.gridy++;
         JLabel note = new JLabel("(Contains a file-based share)");
         note.setHorizontalAlignment(JLabel.CENTER);
         radioPanel.add(note, gbc);
      }
      gbc.gridy++;
      radioPanel.add(m_ProceedRadio, gbc);

      getContentPane().add(radioPanel, BorderLayout.CENTER);
      getContentPane().add(buttonPanel, BorderLayout.SOUTH);

      // Closing from the title bar then goes only through windowClosing, which records CANCEL
      // rather than just hiding with the initial NO_CONFIGURE.
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

      m_OKButton.addActionListener(this);
      m_CancelButton.addActionListener(this);
      m_MoreInfoButton.addActionListener(this);
      addWindowListener(this);

      this.pack();
   }

   public int getResult() {
      return m_Result;
   }

   public static int showPolicyQuestionDialog(Dialog dialog, 
                                              int type, 
                                              ShareMap map, 
                                              Object[] shares,
                                              boolean fileBasedShare) {

      PolicyQuestionDialog pqd = new PolicyQuestionDialog(dialog,
                                                          type,
                                                          map,
                                                          shares,
                                                          fileBasedShare);
      pqd.setLocationRelativeTo(dialog);
      // Returns only after the dialog is hidden; the result is read before dispose, which releases
      // the window.
      pqd.show();
      int result = pqd.getResult();
      pqd.dispose();

      return result;

   }

   /**
    * Hiding the dialog is what ends the blocking show() in showPolicyQuestionDialog.
    */
   private void okPressed() {
      if (m_NoConfigRadio.isSelected()) {
         m_Result = NO_CONFIGURE;
      } else if (m_UnconfigRadio.isSelected()) {
         m_Result = UNCONFIGURE_OTHERS;
      } else if (m_ProceedRadio.isSelected()) {
         m_Result = PROCEED;
      }
      this.setVisible(false);
   }

   private void cancelPressed() {
      m_Result = CANCEL;
      this.setVisible(false);
   }

   /**
    * The branch depends only on m_Type, so the array passed in must have the matching element
    * type.
    */
   private void moreInfoPressed() {
      if (m_Type == LUN_POLICY_DIALOG) {
         displayHostsSharingLuns( (LUN[]) m_SharedObjects);
      } else {
         displayHostsSharingDevices( (Device[]) m_SharedObjects);
      }
   }

   private void displayHostsSharingDevices(Device[] sharedDevices) {

         Host[] hosts = null;
         String[] hostNames = null;
         SharedObjectsDialog sharesDialog = new SharedObjectsDialog(this);
         sharesDialog.clearContents();
         // Type 1 is used for devices, while the LUN listing uses 0.
         sharesDialog.setSharesType(1);
         for (int i = 0; i < sharedDevices.length; i++) {
            // One entry per shared device: the hosts' names under the label "Device " plus the
            // device node name.
            hosts = m_ShareMap.getHostsForDevice(sharedDevices[i]);
            hostNames = new String[hosts.length];
            for (int j = 0; j < hosts.length; j++) {
               hostNames[j] = hosts[j].getHostName();
            }
            sharesDialog.addShare("Device " + 
                                  sharedDevices[i].getNodeName(), hostNames);
         }

      sharesDialog.pack();
      sharesDialog.setLocationRelativeTo(this);
      sharesDialog.show();
   }

   private void displayHostsSharingLuns(LUN[] sharedLuns) {

      Host[] hosts = null;
      String[] hostNames = null;
      LUN lun = null;
      SharedObjectsDialog sharesDialog = new SharedObjectsDialog(this);
      sharesDialog.clearContents();
      sharesDialog.setSharesType(0);
      for (int i = 0; i < sharedLuns.length; i++) {
         lun = sharedLuns[i];
         hosts = m_ShareMap.getHostsForLun(lun);
         hostNames = new String[hosts.length];
         for (int j = 0; j < hosts.length; j++) {
            hostNames[j] = hosts[j].getHostName();
         }
         // For LUN 3 the label reads "Lun 3 : Device " followed by that LUN's device node name.
         StringBuffer buff = new StringBuffer("Lun ");
         buff.append(lun.getLun());
         buff.append(" : Device ");
         buff.append(lun.getDevice().getNodeName());
         sharesDialog.addShare(buff.toString(), hostNames);
      }

      sharesDialog.pack();
      sharesDialog.setLocationRelativeTo(this);
      sharesDialog.show();
   }


   /**
    * All three buttons share this listener, so the event source picks the action; an unknown
    * source does nothing.
    */
   public void actionPerformed(ActionEvent e) {

      Object src = e.getSource();
      if (src == m_OKButton) {
         okPressed();
      } else if (src == m_CancelButton) {
         cancelPressed();
      } else if (src == m_MoreInfoButton) {
         moreInfoPressed();
      }

   }

   /**
    * Closing the window counts as Cancel and returns CANCEL.
    */
   public void windowClosing(WindowEvent e) {
      this.cancelPressed();
   }

   /**
    * These window callbacks do nothing; WindowListener requires them to be implemented.
    */
   public void windowClosed(WindowEvent e) {
   }

   public void windowOpened(WindowEvent e) {
   }

   public void windowActivated(WindowEvent e) {
   }

   public void windowDeactivated(WindowEvent e) {
   }

   public void windowIconified(WindowEvent e) {
   }

   public void windowDeiconified(WindowEvent e) {
   }

}
