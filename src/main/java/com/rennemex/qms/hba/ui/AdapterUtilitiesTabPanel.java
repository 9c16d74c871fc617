/*
 * Swing panel that offers three adapter utilities for one host adapter: writing NVRAM contents
 * from a data file, writing flash contents from a ROM image, and replacing a device through a
 * wizard dialog. Each button handler checks its input, builds a request object, asks for security
 * settings through a PasswordDialog, locks the panel and the sibling tabs, and posts a Com request
 * on the host's COM channel. Results arrive later in response(), which looks at the request code,
 * updates the adapter's stored sequence numbers on success, shows a message and unlocks the UI.
 * Each handler disables the UI before posting and each branch of response() enables it again, so
 * only one operation can be pending at a time.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.FibreAdapter;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.ComResponse;
import com.rennemex.qms.hba.rpc.DeviceEntry;
import com.rennemex.qms.hba.rpc.DeviceReplacementRequest;
import com.rennemex.qms.hba.rpc.FibreNVRAM;
import com.rennemex.qms.hba.rpc.RawFibreNVRAM;
import com.rennemex.qms.hba.rpc.RawFlash;
import com.rennemex.qms.hba.rpc.RemoteStatus;
import com.rennemex.ui.MainFrame;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

/**
 * Implements ComResponse so that it can pass itself to each Com it posts and have the result
 * delivered to response().
 */
public class AdapterUtilitiesTabPanel extends JPanel implements ComResponse {
    private BorderLayout m_FormatLayout = new BorderLayout(10, 0);

    private BorderLayout m_UpLayout = new BorderLayout(0, 15);

    /**
     * Target of every request; NVRAM, flash and node-name access cast it to FibreAdapter.
     */
    private Adapter m_Adapter;

    /**
     * Supplies the host name, the OS type string that decides whether flash is allowed, and the
     * COM channel that requests are posted to.
     */
    private Host m_Host;

    BorderLayout borderLayout1 = new BorderLayout();

    JPanel infojPanel = new JPanel();

    JPanel graphicjPanel = new JPanel();

    GridBagLayout gridBagLayout2 = new GridBagLayout();

    JLabel m_ImageLabel = new JLabel();

    GridBagLayout gridBagLayout1 = new GridBagLayout();

    JPanel headerjPanel = new JPanel();

    GridBagLayout gridBagLayout3 = new GridBagLayout();

    JLabel jLabel1 = new JLabel();

    JTextField hostjTextField = new JTextField();

    JLabel jLabel2 = new JLabel();

    JTextField adapterjTextField = new JTextField();

    JButton updateFlashjButton = new JButton();

    JButton updateNVRAMjButton = new JButton();

    JButton doDeviceReplacementButton = new JButton();

    FibreNVRAMTabPanel m_Tab = null;

    /**
     * Tab pane whose other tabs are disabled while a request is pending, so the user cannot start
     * work elsewhere.
     */
    private javax.swing.JTabbedPane m_TabPane = null;

    /**
     * Stores the collaborators before jbInit runs, because jbInit reads m_Host and m_Adapter
     * through updateInformation and the Novell check.
     */
    public AdapterUtilitiesTabPanel(Host iHost, Adapter iAdapter, FibreNVRAMTabPanel iTab, JTabbedPane iTabPane) {
        m_Host = iHost;
        m_Adapter = iAdapter;
        m_Tab = iTab;
        m_TabPane = iTabPane;

        // Any exception from building the UI is only printed, so the panel can be left partly
        // built.
        try {
            jbInit();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Initialize components & setup layouts
     */
    private void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        // Borderless, read-only text fields with the panel's background look like labels, but
        // their text can still be selected.
        hostjTextField.setBorder(null);
        hostjTextField.setEditable(false);
        adapterjTextField.setBorder(null);
        adapterjTextField.setEditable(false);
        hostjTextField.setBackground(this.getBackground());
        adapterjTextField.setBackground(this.getBackground());
        TitledBorder infoTitle = new TitledBorder(HBAConstants.getString("Utilities"));
        EmptyBorder empBorder = new EmptyBorder(5, 5, 5, 5);
        CompoundBorder infoBorder = new CompoundBorder(infoTitle, empBorder);
        infojPanel.setLayout(gridBagLayout2);
        graphicjPanel.setLayout(gridBagLayout1);
        headerjPanel.setLayout(gridBagLayout3);
        jLabel1.setText(HBAConstants.getString("Host_"));
        hostjTextField.setColumns(10);
        jLabel2.setText(HBAConstants.getString("Adapter_"));
        adapterjTextField.setColumns(10);

        infojPanel.setBorder(infoBorder);

        m_ImageLabel.setIcon(QMSIconFactory.getIcon("adapter_info_gif"));
        m_ImageLabel.setBackground(Color.white);
        graphicjPanel.setBackground(Color.white);

        updateFlashjButton.setText(HBAConstants.getString("Update_Flash"));
        updateFlashjButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateFlashjButton_actionPerformed(e);
            }
        });
        updateNVRAMjButton.setText(HBAConstants.getString("Update_NVRAM"));
        updateNVRAMjButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateNVRAMjButton_actionPerformed(e);
            }
        });
        doDeviceReplacementButton.setText("Device Replacement");
        doDeviceReplacementButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                doDeviceReplacementButton_actionPerformed(e);
            }
        });

        this.add(infojPanel, BorderLayout.CENTER);

        // Grid layout of the buttons: flash in row 0 spanning two columns, NVRAM in row 1, device
        // replacement in row 2, each widened by 40 pixels of internal padding and filling its
        // cell.
        infojPanel.add(updateNVRAMjButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 40, 0));
        infojPanel.add(updateFlashjButton, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 40, 0));
        infojPanel.add(doDeviceReplacementButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 40, 0));
        this.add(headerjPanel, BorderLayout.NORTH);
        // The header puts host label, host field, adapter label and adapter field in columns 0 to
        // 3 of a single row.
        headerjPanel.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        headerjPanel.add(hostjTextField,
                         new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        headerjPanel.add(jLabel2, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        headerjPanel.add(adapterjTextField,
                         new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        this.add(graphicjPanel, BorderLayout.SOUTH);
        graphicjPanel.add(m_ImageLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // Give the flash button the same size as the NVRAM button
        Dimension ButtonSize = updateNVRAMjButton.getSize();
        updateFlashjButton.setSize(ButtonSize);

        // Fills the header fields with the host and adapter details before the panel is shown.
        updateInformation();

        // If this is a Novell Host, disable the flash button.
        if ( m_Host.getOSType().startsWith("Novell") )
        {
            // Flash updates are not offered on hosts whose OS type starts with "Novell";
            // enablePanel keeps this rule when it enables the buttons again.
            updateFlashjButton.setEnabled(false);
        }
    }

    /**
     * Enable/Disable the panel components and the other tabs to isolate the
     * user from performing other operations while processing any request.
     * Note: Make sure that one operation should be complete before user
     * can perform another operation.
     */
    private void enablePanel(boolean passedFlag) {
        m_ImageLabel.setEnabled(passedFlag);
        jLabel1.setEnabled(passedFlag);
        hostjTextField.setEnabled(passedFlag);
        jLabel2.setEnabled(passedFlag);
        adapterjTextField.setEnabled(passedFlag);

        // Enabling does not override the Novell rule, so after a request finishes the flash button
        // stays off on such hosts.
        updateFlashjButton.setEnabled(passedFlag && !m_Host.getOSType().startsWith("Novell"));
        updateNVRAMjButton.setEnabled(passedFlag);
        doDeviceReplacementButton.setEnabled(passedFlag);

        // The tab that holds this panel is taken to be two parents up; if that component is not a
        // tab of m_TabPane the index is -1 and no tab is changed.
        int index = m_TabPane.indexOfComponent(getParent().getParent());
        if ( index > -1 ) {
            int count = m_TabPane.getTabCount();
            for ( int i = 0; i < count; i++ ) {
                // The panel's own tab is left enabled so the user stays on it while the request
                // runs.
                if ( i != index ) m_TabPane.setEnabledAt(i, passedFlag);
            }
        }
    }

    /**
     * Update the display
     */
    public void updateInformation() {
        hostjTextField.setText(m_Host.getHostName());
        // We have two adapter types scsi & fibre.  Fibre adapters also
        // show the node name.
        if ( m_Adapter.isSCSIAdapter() ) {
            // SCSI adapters show "number - type", e.g. adapter 0 with hardware type "2300" gives
            // "0 - 2300".
            adapterjTextField
                    .setText(new StringBuffer().append(m_Adapter.getAdapterNumber()).append(" - ").append(m_Adapter.getHardwareType()).toString());
        } else {
            // Every adapter that is not SCSI is cast to FibreAdapter and also shows its node name,
            // e.g. "1 - 2300 - " followed by that name; the field is widened to 25 columns to fit
            // the extra text.
            adapterjTextField.setText(new StringBuffer().append(m_Adapter.getAdapterNumber()).append(" - ").append(m_Adapter.getHardwareType()).append(" - ")
                    .append(((FibreAdapter)m_Adapter).getNodeName()).toString());
            adapterjTextField.setColumns(25);
        }
    }

    /**
     * Finalizer - release the adapter reference.
     */
    protected void finalize() throws Throwable {
        // Drops the adapter reference before the superclass finalizer runs.
        m_Adapter = null;
        super.finalize();
    }

    void doDeviceReplacementButton_actionPerformed(ActionEvent e) {
        // The wizard gets the adapter so it can offer that adapter's devices; isFinished and the
        // getters are read only after show() returns.
        DeviceReplacementDialog DRdialog = new DeviceReplacementDialog(MainFrame.instance(), "Device Replacement Wizard", true, m_Adapter);
        DRdialog.setResizable(false);
        DRdialog.show();

        // If the wizard is not finished, nothing is sent and the UI stays enabled.
        if ( DRdialog.isFinished() ) {
            char[] oldDeviceNodeName = DRdialog.getOldDeviceNodeName();
            char[] oldDevicePortName = DRdialog.getOldDevicePortName();
            char[] newDeviceNodeName = DRdialog.getNewDeviceNodeName();
            char[] newDevicePortName = DRdialog.getNewDevicePortName();

            Device oldDevice = DRdialog.getOldDevice();
            Device newDevice = DRdialog.getNewDevice();

            DeviceEntry oldDeviceEntry = oldDevice.convertToDeviceEntry();
            DeviceEntry newDeviceEntry = newDevice.convertToDeviceEntry();

            // The request holds the adapter number and the old and new devices, each turned into a
            // DeviceEntry.
            DeviceReplacementRequest dr = new DeviceReplacementRequest();
            dr.iAdapterNumber = m_Adapter.getAdapterNumber();
            dr.oldDevice = oldDeviceEntry;
            dr.newDevice = newDeviceEntry;

            Trace.warn("doDeviceReplacementButton_actionPerformed - request.iAdapterNumber: " + dr.iAdapterNumber);

            // Request code 19 is the one response() treats as device replacement; passing this
            // makes response() receive the result.
            Com c = new Com(this, 19, 2, dr);

            // Prompt with the PasswordDialog for the security settings
            PasswordDialog pd = new PasswordDialog(MainFrame.instance(), "Security Check", true, dr.security);
            pd.setLocationRelativeTo(this);
            pd.setVisible(true);

            // The UI is locked after the password prompt and before posting, so a response can
            // never arrive while the panel is still enabled.
            enablePanel(false);

            // The post is asynchronous; the result reaches response() as request 19, which enables
            // the UI again.
            m_Host.getCOM().postRequest(c);
        }
    }

    void updateNVRAMjButton_actionPerformed(ActionEvent e) {

        // The chooser opens in the user's home directory.
        JFileChooser fileChooser = new JFileChooser(System.getProperty("user.home"));
        fileChooser.setDialogTitle("Open");

        // Determine appropriate file name based on adapter type
        // check for adapter 22xx (non 22xx)
        String sHWtype = m_Adapter.getHardwareType();
        // The required file name depends on the hardware type: for example "2200" needs
        // nvram22.dat and "2300" needs nvramfc.dat.
        if ( sHWtype.startsWith("22") == true ) {
            sHWtype = "nvram22.dat";
        } else {
            sHWtype = "nvramfc.dat";
        }

        // create an array specifying the file filters
        FileFilter filters[] = new FileFilter[1];

        // A single filter is offered for data files in either letter case; the extension strings
        // come from HBAConstants.
        filters[0] = new ExtensionFilter("RenneMex NVRAM File (*.DAT)", new String[] { HBAConstants.getString("_dat"), HBAConstants.getString("upper_dat") });

        // now set up the file chooser with these filters
        fileChooser.resetChoosableFileFilters();

        for ( int i = 0; i < filters.length; i++ ) {
            fileChooser.addChoosableFileFilter(filters[i]);
        }

        // default filter will be the first one in the array
        fileChooser.setFileFilter(filters[0]);
        fileChooser.setMultiSelectionEnabled(false);

        // Show it.
        int returnVal = fileChooser.showOpenDialog(this);

        // Process the results.
        if ( returnVal == JFileChooser.APPROVE_OPTION ) {
            File selectedFile = fileChooser.getSelectedFile();
            Trace.traceAt(900, "getSelectedFile returns " + selectedFile);
            try {
                Trace.traceAt(400, "The File Name is: " + selectedFile.getName());

                // A selection that is missing, is not a regular file or cannot be read is only
                // traced; the user sees no message.
                if ( (selectedFile.exists() == true) && (selectedFile.isFile() == true) && (selectedFile.canRead() == true) ) {
                    // Names are compared ignoring case, so NVRAM22.DAT passes for a 22xx adapter,
                    // but a correct file under any other name is refused with an error dialog.
                    if ( sHWtype.equalsIgnoreCase(selectedFile.getName()) == false ) {
                        Trace.warn(" Error: File " + selectedFile.getName() + " is incorrect.  " + "Expected " + sHWtype);

                        JOptionPane.showMessageDialog(this, "The file " + selectedFile.getName() + " is " + "not an acceptable NVRAM data "
                                + "file\nfor this adapter.  The " + "expected file name is " + sHWtype, "NVRAM update for Adapter "
                                + m_Adapter.getHardwareType(), JOptionPane.ERROR_MESSAGE);
                    } // if
                    else {
                        // Read in the NVRAM bytes
                        NVRAMFileToByte myFile2Byte = new NVRAMFileToByte();
                        RawFibreNVRAM myRawNVRAM = new RawFibreNVRAM();
                        myRawNVRAM.data = new byte[256];
                        // The file is parsed together with the adapter's serial number; a null
                        // result means parsing failed, and GetErrMsg holds the text shown below.
                        myRawNVRAM.data = myFile2Byte.GetByteBuffer(selectedFile, m_Adapter.getSerialNumber());
                        if ( myRawNVRAM.data == null ) {
                            JOptionPane.showMessageDialog(this, myFile2Byte.GetErrMsg(), "NVRAM Update From File", JOptionPane.ERROR_MESSAGE);
                        } // if
                        else {
                            // dump the value we got back
                            myFile2Byte.DumpByteBuffer(myRawNVRAM.data, 256);

                            myRawNVRAM.iAdapterNumber = m_Adapter.getAdapterNumber();
                            // The request carries the adapter's current NVRAM sequence number.
                            // This cast, like any other exception in this block, ends in the catch
                            // below, which traces it and tells the user.
                            myRawNVRAM.iSequenceNumber = ((FibreAdapter)m_Adapter).getNVRAM().iSequenceNumber;

                            // Request code 16 is handled in response() as an NVRAM write; its
                            // status becomes the adapter's new NVRAM sequence number.
                            Com c = new Com(this, 16, 2, myRawNVRAM, 3);

                            // Prompt with the PasswordDialog for the security settings
                            PasswordDialog pd = new PasswordDialog(MainFrame.instance(), "Security Check", true, myRawNVRAM.security);
                            pd.setLocationRelativeTo(this);
                            pd.setVisible(true);

                            // As in the other handlers, the UI is locked after the password prompt
                            // and right before posting, and response() unlocks it.
                            enablePanel(false);

                            m_Host.getCOM().postRequest(c);
                        } // else
                    } // else
                } // if
                else {
                    // the file does not exist or is not readable
                    Trace.warn(" Error: Invalid file " + selectedFile.getName());
                } // else
            } catch ( Exception fileE ) {
                // Any exception after the selection is traced and reported to the user.
                Trace.warn("Unable to open selected file '" + fileChooser.getSelectedFile() + "'.");
                // Exceptions from reading, parsing, casting or posting all end here with the same
                // message naming the selected file.
                JOptionPane.showMessageDialog(this, "Unable to open selected file '" + fileChooser.getSelectedFile() + "'.", "NVRAM Update From File",
                        JOptionPane.ERROR_MESSAGE);
            } // catch
        } // if
    } // updateNVRAMjButton_actionPerformed()

    /**
     * Flash update: the image file must be named "ql" plus the first two characters of the
     * hardware type plus "rom.bin", e.g. "2312" gives ql23rom.bin, and must be exactly 131072
     * bytes; the hardware type needs at least two characters because the name is built before the
     * try block.
     */
    void updateFlashjButton_actionPerformed(ActionEvent e) {

        // Determine appropriate file name based on adapter type.
        // The expected file name is ql##rom.bin  e.g. ql22rom.bin
        String sFileToLookFor = new StringBuffer().append("ql").append(m_Adapter.getHardwareType().substring(0, 2)).append("rom.bin").toString();

        JFileChooser chooser;
        RawFlash myRawFlash = new RawFlash();

        // Unlike the NVRAM chooser, this one opens in the chooser's default directory.
        chooser = new JFileChooser();
        chooser.setDialogTitle(HBAConstants.getString("Open"));

        // create an array specifying the file filters
        FileFilter filters[] = new FileFilter[1];

        // The filter's description and the extension strings all come from HBAConstants.
        filters[0] = new ExtensionFilter(HBAConstants.getString("Rennemex_flash_File_BIN"), new String[] { HBAConstants.getString("_bin"),
                HBAConstants.getString("upper_bin") });

        // now set up the file chooser with these filters
        chooser.resetChoosableFileFilters();

        for ( int i = 0; i < filters.length; i++ ) {
            chooser.addChoosableFileFilter(filters[i]);
        }

        // default filter will be the first one in the array
        chooser.setFileFilter(filters[0]);
        chooser.setMultiSelectionEnabled(false);

        // Show it.
        int returnVal = chooser.showOpenDialog(this);

        // Process the results.
        if ( returnVal == JFileChooser.APPROVE_OPTION ) {
            System.out.println(HBAConstants.getString("getSelectedFile") + chooser.getSelectedFile());

            try {
                // create file object
                File file = chooser.getSelectedFile();

                System.out.println("The File Size is: " + file.length());

                int iFileSize = 0;
                int iSize = 0;
                // Exact file length required for a flash image: 131072 bytes, which is 128 KiB; a
                // file of any other length is refused.
                iFileSize = 131072;

                // Verify its size, read access and name
                if ( file.length() != iFileSize ) {
                    Trace.warn(" Error: File " + file.getName() + " is incorrect size should be " + iFileSize + "bytes");

                    JOptionPane.showMessageDialog(MainFrame.instance(), "The file " + file.getName() + " is " + "not an acceptable Flash data "
                            + "file for this adapter, wrong size.", "Flash update for Adapter " + m_Adapter.getHardwareType(), JOptionPane.ERROR_MESSAGE);
                } // if ( (file.length()) != iFileSize) )
                else if ( (file.canRead() == true) ) {
                    // Reached only for a readable file of the exact size; a file of the right size
                    // that cannot be read matches neither branch and gets no message.
                    if ( sFileToLookFor.equalsIgnoreCase(file.getName()) == false ) {
                        Trace.warn(" Error: File " + file.getName() + " is incorrect for " + "Adapter " + sFileToLookFor);

                        JOptionPane.showMessageDialog(MainFrame.instance(), "The file " + file.getName() + " is " + "not an acceptable Flash data "
                                + "file for this adapter.", "Flash update for Adapter " + m_Adapter.getHardwareType(), JOptionPane.ERROR_MESSAGE);

                    } // if
                    else {
                        // The stream is closed in the finally block even when read throws; that
                        // exception then goes to the catch below.
                        FileInputStream fis = new FileInputStream(file);
                        try {
                            // A single read call of up to 131072 bytes into the request's data
                            // buffer; the number of bytes read is only printed.
                            iSize = fis.read(myRawFlash.data, 0, iFileSize);
                        } finally {
                            fis.close();
                        }
                        System.out.println("Read " + iSize + " bytes.");

                        myRawFlash.iAdapterNumber = m_Adapter.getAdapterNumber();
                        // The request carries the adapter's current flash sequence number, and on
                        // success response() replaces it with the returned status.
                        myRawFlash.iSequenceNumber = ((FibreAdapter)m_Adapter).getFlashSequenceNumber();

                        // Request code 17 is handled in response() as a flash write.
                        Com c = new Com(this, 17, 2, myRawFlash, 3);

                        // Prompt with the PasswordDialog for the security settings
                        PasswordDialog pd = new PasswordDialog(MainFrame.instance(), "Security Check", true, myRawFlash.security);
                        pd.setLocationRelativeTo(this);
                        pd.setVisible(true);

                        // The panel is locked only once the request is built, so failures before
                        // this point leave the UI enabled.
                        enablePanel(false);

                        m_Host.getCOM().postRequest(c);

                    } // else
                } // if
            } // try
            catch ( Exception fileE ) {
                // Any exception after the selection, including a failed cast to FibreAdapter, is
                // traced and reported with the adapter's hardware type in the title.
                Trace.warn("Unable to open selected file '" + chooser.getSelectedFile() + "'.");
                JOptionPane.showMessageDialog(MainFrame.instance(), "Unable to open selected file '" + chooser.getSelectedFile() + "'.",
                        "Flash update for Adapter " + m_Adapter.getHardwareType(), JOptionPane.ERROR_MESSAGE);
            } // catch
        } // if
    } // updateFlashjButton_actionPerformed()

    // ---------------------------------------------------------
    // Required implementation of ComResponse interface
    // ---------------------------------------------------------
    /**
     * Called when a posted request completes, now display results
     */
    public void response(Com c) {
        // A non-zero Com error code means the request itself failed, and the status object is not
        // read; see the else branch.
        if ( c.getErrorCode() == 0 ) {
            // Dispatches on the code the request was posted with: 16, 17 or 19 from this panel's
            // handlers.
            switch ( c.getRequest() ) {

                // Any status at or above RemoteStatus.GOOD counts as success and is stored as the
                // new NVRAM sequence number, so the next write sends the current value.
                case 16:
                    // NVRAM data written to adapter
                    if ( ((Integer)(c.getOutputObject())).intValue() >= RemoteStatus.GOOD ) {
                        // Update the local NVRAM sequence number
                        FibreNVRAM myNVRAM = ((FibreAdapter)m_Adapter).getNVRAM();
                        // The stored NVRAM object is changed in place, so any other holder of the
                        // same FibreNVRAM object sees the new sequence number.
                        myNVRAM.iSequenceNumber = ((Integer)c.getOutputObject()).intValue();
                        enablePanel(true);
                        JOptionPane.showMessageDialog(this, HBAConstants.getString("NVRAM_save_complete"), HBAConstants.getString("NVRAM_Save"),
                                JOptionPane.INFORMATION_MESSAGE);
                    } // if
                    else if ( ((Integer)(c.getOutputObject())).intValue() == RemoteStatus.INVALID_PASSWORD ) {
                        enablePanel(true);
                        JOptionPane.showMessageDialog(this, "Unable to Save NVRAM, Invalid Password", HBAConstants.getString("NVRAM_Save"), JOptionPane.ERROR_MESSAGE);
                    } // if
                    else {
                        enablePanel(true);
                        JOptionPane.showMessageDialog(this, HBAConstants.getString("Unable_to_save_NVRAM_"), HBAConstants.getString("NVRAM_Save"),
                                JOptionPane.ERROR_MESSAGE);
                    } // else
                break;


                // Success also stores the returned status as the flash sequence number that the
                // next flash request will send.
                case 17:
                    // Flash data written to adapter; report completion status to user
                    if ( ((Integer)(c.getOutputObject())).intValue() >= RemoteStatus.GOOD ) {
                        // Update the local flash sequence number
                        enablePanel(true);
                        ((FibreAdapter)m_Adapter).setFlashSequenceNumber(((Integer)c.getOutputObject()).intValue());
                        JOptionPane.showMessageDialog(this, HBAConstants.getString("Flash_update_complete"), HBAConstants.getString("Flash_Save"),
                                JOptionPane.INFORMATION_MESSAGE);
                    } // if ( ((Integer)c.getOutputObject()).intValue() >= RemoteStatus.GOOD)
                    else if ( ((Integer)(c.getOutputObject())).intValue() == RemoteStatus.INVALID_PASSWORD ) {
                        enablePanel(true);
                        JOptionPane.showMessageDialog(this, "Unable to Save Flash, Invalid Password", HBAConstants.getString("Flash_Save"),
                                JOptionPane.ERROR_MESSAGE);
                    } // if
                    else {
                        enablePanel(true);
                        JOptionPane.showMessageDialog(this, HBAConstants.getString("Unable_to_update"), HBAConstants.getString("Flash_Save"),
                                JOptionPane.ERROR_MESSAGE);

                        // A status of -2 triggers a follow-up request
                        // that the adapter itself handles
                        if ( ((Integer)(c.getOutputObject())).intValue() == -2 ) {
                            // A status of -2 posts request 18 with no payload; the adapter is the
                            // callback, so its result goes to the adapter, not to this panel.
                            Com d = new Com((FibreAdapter)m_Adapter, 18, 2, null);
                            m_Host.getCOM().postRequest(d);
                        } // if

                    } // else
                break;

                // Device replacement has no sequence number; the only effects are unlocking, a
                // message and a trace line.
                case 19:
                    if ( ((Integer)(c.getOutputObject())).intValue() >= RemoteStatus.GOOD ) {
                        enablePanel(true);
                        JOptionPane.showMessageDialog(this, "Device Replacement Complete", "Device Replacement", JOptionPane.INFORMATION_MESSAGE);
                        Trace.traceAt(900, "replaceDevice - success: ");
                    } // if
                    else if ( ((Integer)(c.getOutputObject())).intValue() == RemoteStatus.INVALID_PASSWORD ) {
                        enablePanel(true);
                        JOptionPane.showMessageDialog(this, "Unable to perform Device Replacement, Invalid Password", "Device Replacement", JOptionPane.ERROR_MESSAGE);
                    } // else
                    else {
                        enablePanel(true);
                        JOptionPane.showMessageDialog(this, "Device Replacement Failed!!!", "Device Replacement", JOptionPane.ERROR_MESSAGE);
                        Trace.traceAt(900, "replaceDevice - failure");
                    }
                break;

                // An unknown request code still unlocks the UI so the panel never stays disabled.
                default:
                    enablePanel(true);
                    Trace.warn("Unhandled Com Response!");
            } // switch( c.getRequest() )
        } // if ( c.getErrorCode() == 0 )
        else {
            // For a failed request a generic message is shown, and the request code and error code
            // are traced.
            enablePanel(true);
            JOptionPane.showMessageDialog(this, HBAConstants.getString("Unable_to_complete"), HBAConstants.getString("Utility_Operation"),
                    JOptionPane.ERROR_MESSAGE);
            Trace.warn("Com request " + c.getRequest() + " Failed with error code:  " + c.getErrorCode() + ".");
        } // else
    } // response(Com c)
}
