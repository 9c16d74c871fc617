/*
 * Builds an About dialog from fixed image labels plus text lines read from vendor resources. The
 * constructor runs jbInit to assemble the panels, then packs the dialog and registers it as its
 * own window listener. The OK button and the window's close box both dispose the dialog. The text
 * comes from HBAConstants: an Integer count under one key and one string per numbered line key.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.HBAConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class MainFrame_AboutBox
        extends    JDialog
        implements ActionListener, WindowListener
{
    /**
     * Vendor resource keys; the line key gets the decimal index appended, so the third line is
     * read from "about_box_line_2".
     */
    private static final String COUNT_KEY = "about_box_line_count";
    private static final String LINE_KEY = "about_box_line_";

    JPanel      m_MainjPanel = new JPanel();
    JPanel      m_AboutjPanel = new JPanel();
    JPanel      m_ButtonjPanel = new JPanel();
    JPanel      m_ImagejPanel = new JPanel();
    JPanel      m_TextjPanel = new JPanel();
    JButton     m_OKjButton = new JButton();
    JLabel      m_LogoImageControl = new JLabel();
    JLabel      m_PPGImageControl = new JLabel();
    JLabel      m_EMPGImageControl = new JLabel();
    JLabel      m_DukeImageControl = new JLabel();

    BorderLayout m_MainBorderLayout = new BorderLayout();
    BorderLayout m_AboutBorderLayout = new BorderLayout();
    FlowLayout   m_FlowLayout = new FlowLayout();
    BorderLayout m_ImageBorderLayout = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    public MainFrame_AboutBox(Frame parent,String title,boolean  bModal)
    {
        super(parent, title, bModal);
        // If jbInit throws, for example a ClassCastException when the count resource is not an
        // Integer, the stack trace is printed and the dialog is still packed with whatever had
        // been added before the failure.
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // pack sizes the dialog to the preferred sizes of the assembled components, so it has to
        // run after jbInit.
        pack();

        //
        // Setup Listeners
        //
        addWindowListener(this);
    }

    private void jbInit() throws Exception
    {
        //
        // Setup borders and icons used in UI
        //
        TitledBorder pictureTitle = new TitledBorder("");
        EmptyBorder noTextborder = new EmptyBorder(5,5,5,5);
        CompoundBorder pictureBorder = new CompoundBorder(pictureTitle,noTextborder);

        m_LogoImageControl.setBackground(Color.white);
        m_LogoImageControl.setIcon(QMSIconFactory.getIcon("rennemexLogo_gif"));

        m_PPGImageControl.setBackground(Color.white);
        m_PPGImageControl.setIcon(QMSIconFactory.getIcon("ppg_gif"));

        m_EMPGImageControl.setBackground(Color.white);
        m_EMPGImageControl.setIcon(QMSIconFactory.getIcon("empg_gif"));

        m_DukeImageControl.setBackground(Color.white);
        m_DukeImageControl.setIcon(QMSIconFactory.getIcon("duke_gif"));

        m_MainjPanel.setLayout(m_MainBorderLayout);
        m_AboutjPanel.setLayout(m_AboutBorderLayout);
        m_ImagejPanel.setLayout(m_ImageBorderLayout);
        m_ImagejPanel.setBackground(Color.white);
        m_ImagejPanel.setBorder(pictureTitle);
        m_TextjPanel.setLayout(gridBagLayout1);
        // The 60-pixel left inset keeps the text column clear of the image panel.
        m_TextjPanel.setBorder(new EmptyBorder(10,60,10,10));

        m_OKjButton.setText(HBAConstants.getString("OK"));
        m_OKjButton.addActionListener(this);

        // The image panel fills its north, center, east and south regions with the four labels;
        // its west region stays empty.
        m_ImagejPanel.add(m_LogoImageControl, BorderLayout.SOUTH);
        m_ImagejPanel.add(m_EMPGImageControl, BorderLayout.EAST);
        m_ImagejPanel.add(m_DukeImageControl, BorderLayout.CENTER);

        m_AboutjPanel.add(m_ImagejPanel, BorderLayout.WEST);
        m_ImagejPanel.add(m_PPGImageControl, BorderLayout.NORTH);

        getContentPane().add(m_MainjPanel, null);
        m_AboutjPanel.add(m_TextjPanel, BorderLayout.CENTER);

        //
        // Dynamically load the text lines from the vendor resources. The lines
        // are keyed "about_box_line_XX" starting at 0.
        //
        Integer countObj = (Integer) HBAConstants.getVendorObject(COUNT_KEY);
        String text;
        String index;
        JLabel current;
        // One constraints object is reused for every label; GridBagLayout copies the constraints
        // when a component is added, so raising gridy afterwards does not move earlier labels.
        GridBagConstraints gb = new GridBagConstraints();
        gb.gridx = 0;
        gb.gridy = 0;
        gb.anchor = GridBagConstraints.WEST;

        for (int i = 0; i < countObj.intValue(); i++)
        {
            index = Integer.toString(i);

            text = HBAConstants.getVendorString(LINE_KEY.concat(index));

            current = new JLabel(text);

            // gridy is raised before each add, so with a count of 3 the labels sit in rows 1 to 3
            // and row 0 holds nothing.
            gb.gridy++;

            m_TextjPanel.add(current, gb);
        }

        m_ButtonjPanel.add(m_OKjButton, null);

        m_MainjPanel.add(m_ButtonjPanel, BorderLayout.SOUTH);
        // The text and images go in the north of the main panel and the OK button in the south.
        m_MainjPanel.add(m_AboutjPanel, BorderLayout.NORTH);
    }

    /**
     * A JDialog's default close operation only hides it; calling dispose here releases the window
     * when the close box is used.
     */
    public void windowClosing(WindowEvent e)
    {
        dispose();
    }

    public void actionPerformed(ActionEvent e)
    {
        // Checking the source keeps any other action source from closing the dialog; only the OK
        // button is registered with this listener.
        if(e.getSource() == m_OKjButton)
        {
            dispose();
        }
    }

    public void windowClosed(WindowEvent e)
    {
    }

    public void windowOpened(WindowEvent e)
    {
    }

    public void windowActivated(WindowEvent e)
    {
    }

    public void windowDeactivated(WindowEvent e)
    {
    }

    public void windowIconified(WindowEvent e)
    {
    }

    public void windowDeiconified(WindowEvent e)
    {
    }

}
