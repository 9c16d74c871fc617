/*
 * Builds an about dialog that shows product text and four pictures, with every string and image
 * path taken from the com.rennemex.Res resource bundle. The constructor calls jbInit to build the
 * components and then packs the window. Images sit in a white bordered panel on the left and the
 * text lines are stacked on the right, with an OK button below. Both the OK button and the
 * window's close control dispose the dialog.
 */
package com.rennemex.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class MainFrame_AboutBox extends JDialog implements ActionListener, WindowListener {
   /**
    * Loaded once when the class is initialized, because the static strings below read from it; a
    * missing key there throws MissingResourceException and stops the class from loading.
    */
   static ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");

   JPanel m_MainjPanel = new JPanel();
   JPanel m_AboutjPanel = new JPanel();
   JPanel m_ButtonjPanel = new JPanel();
   JPanel m_ImagejPanel = new JPanel();
   JPanel m_TextjPanel = new JPanel();
   JButton m_OKjButton = new JButton();
   JLabel m_LogoImageControl = new JLabel();
   JLabel m_PPGImageControl = new JLabel();
   JLabel m_EMPGImageControl = new JLabel();
   JLabel m_DukeImageControl = new JLabel();
   ImageIcon m_LogoImageIcon;
   ImageIcon m_PpgChipImageIcon;
   ImageIcon m_EmpgChipImageIcon;
   ImageIcon m_DukeImageIcon;

   JLabel m_ProgramjLabel = new JLabel();
   JLabel m_VersionjLabel = new JLabel();
   JLabel m_CopyrightjLabel = new JLabel();
   JLabel m_Desc1jLabel = new JLabel();
   JLabel m_Desc3jLabel = new JLabel();

   BorderLayout m_MainBorderLayout = new BorderLayout();
   BorderLayout m_AboutBorderLayout = new BorderLayout();
   FlowLayout m_FlowLayout = new FlowLayout();
   JLabel m_Desc2jLabel = new JLabel();

   /**
    * Resolved at class initialization, before any dialog exists, so the text is fixed for the life
    * of the process.
    */
   public final static String m_Product   = res.getString("RenneMex_Management");
   public final static String m_Version   = res.getString("Version");
   public final static String m_Copyright = res.getString("Copyright_c_2000");
   public final static String m_Comments1 = res.getString("Remote_Command_and");
   public final static String m_Comments2 = res.getString("Control_Adapter");
   public final static String m_Comments3 = res.getString("Utility_");

   BorderLayout m_ImageBorderLayout = new BorderLayout();

   GridBagLayout gridBagLayout1 = new GridBagLayout();

   //---------------------------------------
   public MainFrame_AboutBox(Frame parent, String title, boolean bModal) {
      super(parent, title, bModal);
      try {
         // An exception from jbInit is only printed, so construction still completes and the
         // dialog may show partly built contents.
         jbInit();
      } catch (Exception e) {
        e.printStackTrace();
      }

      // Must follow jbInit, since pack sizes the window from the preferred sizes of the components
      // that jbInit adds.
      pack();

      // Registered here so that windowClosing can dispose the dialog; nothing else in the class
      // uses the window events.
      addWindowListener(this);
   }

   //---Component initialization ---------------------------------------
   private void jbInit() throws Exception  {
      // The bundle values are used as file paths; ImageIcon does not throw when a file is missing,
      // and the label then shows no picture.
      m_LogoImageIcon     = new ImageIcon(res.getString("rennemexLogo_gif"));
      m_PpgChipImageIcon  = new ImageIcon(res.getString("ppg_gif"));
      m_EmpgChipImageIcon = new ImageIcon(res.getString("empg_gif"));
      m_DukeImageIcon     = new ImageIcon(res.getString("duke_gif"));

      // The empty title means the border draws only a frame line around the image panel.
      TitledBorder pictureTitle   = new TitledBorder( "");
      EmptyBorder  spaceBorder    = new EmptyBorder(5,5,5,5);
      CompoundBorder innerBorder  = new CompoundBorder( pictureTitle, spaceBorder );

      m_LogoImageControl.setBackground(Color.white);
      m_LogoImageControl.setIcon(m_LogoImageIcon);

      m_PPGImageControl.setBackground(Color.white);
      m_PPGImageControl.setIcon(m_PpgChipImageIcon);
      m_EMPGImageControl.setBackground(Color.white);
      m_EMPGImageControl.setIcon(m_EmpgChipImageIcon);
      m_DukeImageControl.setBackground(Color.white);
      m_DukeImageControl.setIcon(m_DukeImageIcon);

      m_MainjPanel.setLayout(m_MainBorderLayout);
      m_AboutjPanel.setLayout(m_AboutBorderLayout);
      m_ImagejPanel.setLayout(m_ImageBorderLayout);
      m_ImagejPanel.setBackground(Color.white);
      m_ImagejPanel.setBorder(pictureTitle);

      m_ProgramjLabel.setText(m_Product);
      m_VersionjLabel.setText(m_Version);
      m_CopyrightjLabel.setText(m_Copyright);
      m_Desc1jLabel.setText(m_Comments1);
      m_Desc2jLabel.setText(m_Comments2);
      m_Desc3jLabel.setText(m_Comments3);

      m_TextjPanel.setLayout(gridBagLayout1);
      // The 60-pixel left inset keeps the text block apart from the image panel.
      m_TextjPanel.setBorder(new EmptyBorder(10,60,10,10));
      m_OKjButton.setText(res.getString("OK"));
      m_OKjButton.addActionListener(this);

      // Image panel positions are PPG north, Duke center, EMPG east and logo south; its west slot
      // stays empty.
      m_ImagejPanel.add(m_LogoImageControl, BorderLayout.SOUTH);
      m_ImagejPanel.add(m_EMPGImageControl, BorderLayout.EAST);
      m_ImagejPanel.add(m_DukeImageControl, BorderLayout.CENTER);
      m_AboutjPanel.add(m_ImagejPanel, BorderLayout.WEST);
      m_ImagejPanel.add(m_PPGImageControl, BorderLayout.NORTH);

      // The content pane's BorderLayout treats a null constraint as CENTER, so the main panel
      // fills the dialog.
      getContentPane().add(m_MainjPanel, null);
      m_AboutjPanel.add(m_TextjPanel, BorderLayout.CENTER);
      // Each label takes one row of column 0, in rows 0 to 5 in the order shown; WEST anchoring
      // with no fill keeps the lines left-aligned at their natural width.
      m_TextjPanel.add(m_ProgramjLabel,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      m_TextjPanel.add(m_VersionjLabel,   new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      m_TextjPanel.add(m_CopyrightjLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      m_TextjPanel.add(m_Desc1jLabel,     new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      m_TextjPanel.add(m_Desc2jLabel,     new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      m_TextjPanel.add(m_Desc3jLabel,     new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
      m_ButtonjPanel.add(m_OKjButton, null);

      m_MainjPanel.add(m_ButtonjPanel, BorderLayout.SOUTH);
      // The about section sits at the top of the main panel and the button row at the bottom.
      m_MainjPanel.add(m_AboutjPanel, BorderLayout.NORTH);
   }

   //---------------------------------------
   public void windowClosing(WindowEvent e) {
      // Closing from the title bar takes the same path as the OK button.
      dispose();
   }

   public void actionPerformed(ActionEvent e) {
      // Compares the event source so that only the OK button closes the dialog.
      if (e.getSource() == m_OKjButton) {
         dispose();
      }
   }

   /**
    * The remaining WindowListener methods are required by the interface and do nothing.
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
