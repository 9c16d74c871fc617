package com.rennemex.ui;

import com.rennemex.QConstants;
import com.rennemex.ui.image.QImageResource;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * This class allows the user to
 * connect to the host.  Subclasses supply the
 * connect, clear and cancel actions.
 */
public abstract class ConnectionDialog extends JDialog implements ActionListener {

    private JComboBox m_ModelCombo = new JComboBox();

    //Declare private constants and variables
    private JButton m_ConnectButton = new JButton(QConstants.getString("Connect"));
    private JButton m_CancelButton = new JButton(QConstants.getString("Cancel"));
    private JButton m_ClearButton = new JButton(QConstants.getString("Clear"));
    /**
     * Protected so subclasses can read the host entry when connect() runs.
     */
    protected JComboBox m_HostComboBox = new JComboBox();

    /**
     * Constructor for a connection dialog owned by a Frame
     * @param frame the owner frame
     * @param title the title of the dialog
     * @param bModal is Dialog modal
     */
    public ConnectionDialog(Frame frame, String title, boolean bModal) {
        super(frame, title, bModal);
        Trace.traceAt(600,"in ConnectionDialog (Dialog) constructor");

        //Set the panel attributes
        getContentPane().setLayout(new FlowLayout());
        JPanel basePanel = new JPanel(new BorderLayout(0,10));
        JPanel formatPanel = new JPanel(new GridLayout(3,1, 10, 10));
        JPanel buttonPanel = new JPanel(new GridBagLayout());
        JLabel imageLabel = new JLabel(QImageResource.CONNECT);
        JPanel containerPanel = new JPanel(new BorderLayout());
        JPanel imagePanel = new JPanel();
        JLabel enterIPLabel = new JLabel(QConstants.getString("Enter_Host_Name_or_IP"));

        CompoundBorder border =
            new CompoundBorder(
                new EtchedBorder(),
                new EmptyBorder(10,10,10,10)
            );
        containerPanel.setBorder(border);

        // One constraints object is reused for all three buttons and only gridx changes, so they
        // sit in one row: Connect, Clear, Cancel.
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill =  GridBagConstraints.BOTH;
        gbc.insets=  new Insets(2,2,2,2);
        buttonPanel.add(m_ConnectButton, gbc);

        gbc.gridx = 1;
        gbc.insets=  new Insets(2,2,2,2);
        buttonPanel.add(m_ClearButton, gbc);

        gbc.gridx = 2;
        gbc.insets= new Insets(2,2,2,2);
        buttonPanel.add(m_CancelButton,gbc);
        imagePanel.add(imageLabel, null);

        formatPanel.add(enterIPLabel, null);
        formatPanel.add(m_HostComboBox, null);
        containerPanel.add(formatPanel, BorderLayout.NORTH);
        containerPanel.add(imagePanel,BorderLayout.CENTER);

        basePanel.add(buttonPanel, BorderLayout.SOUTH);
        basePanel.add(containerPanel,BorderLayout.CENTER);

        this.getContentPane().add(basePanel);

        //Add the action listeners
        m_ConnectButton.addActionListener(this);
        m_CancelButton.addActionListener(this);
        m_ClearButton.addActionListener(this);
        // Closing through the window frame disposes the dialog without calling cancel(); only the
        // Cancel button reaches that hook.
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.setResizable(false);
        // Packed after all components are added, so the fixed, non-resizable size fits them.
        this.pack();
        Trace.traceAt(600,"in ConnectionDialog (Frame) constructor");
    }

    /**
     * implementation of this method should connect to server
     */
    protected abstract void connect();

    /**
     * implementation of this method should clear user entry
     */
    protected abstract void clear();

    /**
     * implementation of this method should cancel user entry
     */
    protected abstract void cancel();

    /**
     * Final, so subclasses change behaviour through connect, clear and cancel rather than by
     * replacing this dispatch. Sources are compared by identity, and events from any other source
     * are ignored.
     */
    public final void actionPerformed(ActionEvent e) {
        Object obj = e.getSource();
        if (obj == m_ConnectButton) {
            connect();
        }
        else if (obj == m_CancelButton) {
            cancel();
        }
        else if (obj == m_ClearButton) {
            clear();
        }
    }

}
