/*
 * A Swing panel that shows and edits a fibre adapter's NVRAM settings in three sections: host,
 * advanced and, unless the hardware type starts with "21", extended. A combo box swaps the chosen
 * section into the middle of the panel. When built, the panel fills its widgets from the adapter's
 * cached FibreNVRAM. Numeric values are edited through text field and scroll bar pairs that keep
 * each other in step and clamp to fixed ranges. Save compares the widgets with the cached image,
 * builds a new image, asks for a password and posts request 15 through the host's Com channel,
 * while Initial and Current post request 14 to read an image. Replies arrive in response, which
 * refreshes the widgets through update or reports the save status; the panel and the other tabs
 * stay disabled until then, and every reply path re-enables them.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.FibreAdapter;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.ComResponse;
import com.rennemex.qms.hba.rpc.FibreNVRAM;
import com.rennemex.qms.hba.rpc.NVRAMRequest;
import com.rennemex.qms.hba.rpc.RemoteStatus;
import com.rennemex.ui.MainFrame;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Implements ComResponse, so the Com requests it posts call back into response, and
 * UpdateFibreNVRAM, whose update method loads an image into the widgets. jbInit registers the
 * panel with the adapter, and finalize deregisters it, so the adapter holds a reference to it
 * between those two points.
 */
public class FibreNVRAMTabPanel extends JPanel implements ComResponse,
        UpdateFibreNVRAM {
    /**
     * Keeps only the low eight bits of a char NVRAM timer before it is shown. A stored char of
     * 0x0105 (261) masks to 5, so the displayed value always fits the 0 to 255 range of its scroll
     * bar.
     */
    private static final int CHAR_TO_INT_MASK = 255;

    BorderLayout    borderLayout1        = new BorderLayout();

    /**
     * Holds the section chooser at NORTH and the Save, Current and Initial buttons at SOUTH. Its
     * CENTER region holds one of riscjPanel, hostjPanel or extendedjPanel, swapped by
     * selectjComboBox_itemStateChanged.
     */
    JPanel          infojPanel           = new JPanel();

    JPanel          headerjPanel         = new JPanel();

    GridBagLayout   gridBagLayout3       = new GridBagLayout();

    JLabel          jLabel1              = new JLabel();

    JTextField      hostjTextField       = new JTextField();

    JLabel          jLabel2              = new JLabel();

    JTextField      adapterjTextField    = new JTextField();

    private BorderLayout m_FormatLayout         = new BorderLayout(10, 0);

    private BorderLayout m_UpLayout             = new BorderLayout(0, 15);

    /**
     * The code casts this adapter to FibreAdapter for registration, getNVRAM and the node name, so
     * it must be a FibreAdapter. Otherwise jbInit stops with a ClassCastException, which the
     * constructor catches.
     */
    private Adapter    m_Adapter;

    /**
     * Supplies the host name shown in the header and the Com channel to which every read and save
     * request is posted.
     */
    private Host       m_Host;

    /**
     * The section shown for "Advanced NVRAM Settings": execution throttle, login retry, IOCB
     * allocation, LUNs per target, port down retry and eight checkboxes.
     */
    JPanel             hostjPanel           = new JPanel();

    /**
     * The section shown for "Host NVRAM Settings" and the one visible first: hard loop ID, frame
     * size, loop reset delay and two checkboxes.
     */
    JPanel             riscjPanel           = new JPanel();

    GridBagLayout      riscgridBagLayout    = new GridBagLayout();

    /**
     * Pairs a text field at CENTER with a scroll bar at EAST so they act as one spinner. The loop
     * reset, throttle, login, IOCB, port, response timer and interrupt delay panels follow the
     * same pattern.
     */
    JPanel             hardLoopjPanel       = new JPanel();

    JLabel             hardLoopjLabel       = new JLabel();

    BorderLayout       hardLoopborderLayout = new BorderLayout();

    JTextField         hardLoopjTextField   = new JTextField();

    JScrollBar         hardLoopjScrollBar   = new JScrollBar();

    JLabel             frameSizejLabel      = new JLabel();

    /**
     * Besides holding the frame length choices, this combo's preferred height sizes every spinner
     * panel, so spinners and combos on one grid row line up.
     */
    JComboBox<String>  frameSizejComboBox   = new JComboBox<>();

    JLabel             loopResetjLabel      = new JLabel();

    JPanel             loopResetjPanel      = new JPanel();

    BorderLayout       loopResetborderLayout = new BorderLayout();

    JTextField         loopResetjTextField  = new JTextField();

    JScrollBar         loopResetjScrollBar  = new JScrollBar();

    JCheckBox          enableHardLoopjCheckBox = new JCheckBox();

    JCheckBox          enableAdapterBIOSjCheckBox = new JCheckBox();

    GridBagLayout      gridBagLayout1       = new GridBagLayout();

    JLabel             throttlejLabel       = new JLabel();

    JPanel             throttlejPanel       = new JPanel();

    BorderLayout       throttleborderLayout = new BorderLayout();

    JTextField         throttlejTextField   = new JTextField();

    JScrollBar         throttlejScrollBar   = new JScrollBar();

    JLabel             loginjLabel          = new JLabel();

    JPanel             loginjPanel          = new JPanel();

    BorderLayout       loginborderLayout    = new BorderLayout();

    JTextField         loginjTextField      = new JTextField();

    JScrollBar         loginjScrollBar      = new JScrollBar();

    JLabel             iocbjLabel5          = new JLabel();

    JPanel             iocbjPanel           = new JPanel();

    BorderLayout       iocbborderLayout     = new BorderLayout();

    JTextField         iocbjTextField       = new JTextField();

    JScrollBar         iocbjScrollBar       = new JScrollBar();

    JLabel             lunjLabel            = new JLabel();

    JLabel             portjLabel           = new JLabel();

    JPanel             portjPanel           = new JPanel();

    BorderLayout       portborderLayout     = new BorderLayout();

    JTextField         portjTextField       = new JTextField();

    JScrollBar         portjScrollBar       = new JScrollBar();

    JCheckBox          addressingjCheckBox  = new JCheckBox();

    JCheckBox          extendedjCheckBox    = new JCheckBox();

    JCheckBox          databasejCheckBox    = new JCheckBox();

    JCheckBox          fastjCheckBox        = new JCheckBox();

    JCheckBox          lipFulljCheckBox     = new JCheckBox();

    JCheckBox          lipjCheckBox         = new JCheckBox();

    JCheckBox          driversjCheckBox     = new JCheckBox();

    JCheckBox          targetjCheckBox      = new JCheckBox();

    BorderLayout       borderLayout2        = new BorderLayout();

    /**
     * Items are the decimal LUN counts; save parses the selected text with Integer.parseInt, so
     * each item must be a plain number.
     */
    JComboBox<String>  lunjComboBox         = new JComboBox<>();

    JPanel             buttonjPanel         = new JPanel();

    JButton            savejButton          = new JButton();

    JButton            initialjButton       = new JButton();

    JButton            currentjButton       = new JButton();

    /**
     * Holds the image last passed to update, either from a read reply or from another caller. The
     * runnable queued by update reads this field, not its own parameter. If update runs twice
     * before the queue drains, both runnables therefore apply the later image.
     */
    FibreNVRAM         m_NVRAM              = null;

    JPanel             selectionjPanel      = new JPanel();

    /**
     * Chooses the section that fills infojPanel's centre. Its item texts must match, ignoring
     * case, the strings tested in selectjComboBox_itemStateChanged, or choosing an item changes
     * nothing.
     */
    JComboBox<String>  selectjComboBox      = new JComboBox<>();

    JLabel             selectjLabel         = new JLabel();

    JPanel             extendedjPanel       = new JPanel();

    GridBagLayout      extendedGridBagLayout = new GridBagLayout();

    /**
     * The item index is the stored ext.iTimerOperationMode value: updateInformation and update
     * select by index, and save reads getSelectedIndex back.
     */
    JComboBox<String>  rioOperationjComboBox = new JComboBox<>();

    JLabel             rioOperationjLabel   = new JLabel();

    JLabel             connectionOptionsjLabel = new JLabel();

    /**
     * The item index is the stored ext.iP2P value, read and written by index just like the
     * operation mode combo.
     */
    JComboBox<String>  connectionOptionsjComboBox = new JComboBox<>();

    JLabel             responseTimerjLabel  = new JLabel();

    JScrollBar         responseTimerjScrollBar = new JScrollBar();

    BorderLayout       responseTimerBorderLayout = new BorderLayout();

    JTextField         responseTimerjTextField = new JTextField();

    JPanel             responseTimerjPanel  = new JPanel();

    JLabel             interruptDelayjLabel = new JLabel();

    JPanel             interruptTimerhardLoopjPanel = new JPanel();

    BorderLayout       interruptDelayBorderLayout = new BorderLayout();

    JScrollBar         interruptDealyjScrollBar = new JScrollBar();

    JTextField         interruptDelayjTextField = new JTextField();

    JCheckBox          extendedControljCheckBox = new JCheckBox();

    JCheckBox          tapeSupportjCheckBox = new JCheckBox();

    JCheckBox          nonParticipatingjCheckBox = new JCheckBox();

    JCheckBox          confirmjCheckBox     = new JCheckBox();

    JCheckBox          class2ServicejCheckBox = new JCheckBox();

    JCheckBox          commandReferencejCheckBox = new JCheckBox();

    JCheckBox          ack0jCheckBox        = new JCheckBox();

    JCheckBox          readTransferjCheckBox = new JCheckBox();

    /**
     * The tabbed pane that holds this panel two containers up. While a request is pending,
     * enablePanel disables every other tab in it.
     */
    private JTabbedPane m_TabPane            = null;

    /** Manage ui components */
    public FibreNVRAMTabPanel(Host host, Adapter adapter, JTabbedPane tabPane) {
        m_Host = host;
        m_Adapter = adapter;
        m_TabPane = tabPane;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the three sections, wires the listeners and lays the widgets out. Its last step fills
     * every widget from the adapter's cached NVRAM through updateInformation, which must come
     * after all widgets exist.
     */
    private void jbInit() throws Exception {
        // Registration with the adapter, on the next line, is the first thing after the layout. A
        // non-fibre adapter therefore stops jbInit before any widget is configured.
        this.setLayout(borderLayout1);
        ((FibreAdapter) m_Adapter).register(this);
        // The host and adapter fields act as read-only labels: no border, not editable and painted
        // with this panel's background.
        hostjTextField.setBorder(null);
        hostjTextField.setEditable(false);
        adapterjTextField.setBorder(null);
        adapterjTextField.setEditable(false);
        hostjTextField.setBackground(getBackground());
        adapterjTextField.setBackground(getBackground());
        TitledBorder riscTitle = new TitledBorder(HBAConstants
                .getString("Adapter_NVRAM"));
        EmptyBorder spaceBorder = new EmptyBorder(5, 5, 5, 5);
        CompoundBorder riscBorder = new CompoundBorder(riscTitle, spaceBorder);
        TitledBorder hostTitle = new TitledBorder(HBAConstants
                .getString("Adapter_Advanced"));
        CompoundBorder hostBorder = new CompoundBorder(hostTitle, spaceBorder);
        TitledBorder extendedTitle = new TitledBorder("Extended NVRAM Settings");
        CompoundBorder extendedBorder = new CompoundBorder(extendedTitle, spaceBorder);

        infojPanel.setLayout(borderLayout2);
        headerjPanel.setLayout(gridBagLayout3);
        jLabel1.setText(HBAConstants.getString("Host_"));
        hostjTextField.setColumns(10);
        jLabel2.setText(HBAConstants.getString("Adapter_"));
        adapterjTextField.setColumns(10);

        
        // Item order fixes the sections: index 0 is host, 1 is advanced, and 2 is extended, added
        // only when the hardware type does not start with "21". For such a type the combo has two
        // items, so extendedjPanel is still built and filled but can never be chosen.
        selectjComboBox.addItem(new String("Host NVRAM Settings"));
        selectjComboBox.addItem(new String("Advanced NVRAM Settings"));
        if (!(m_Adapter.getHardwareType().startsWith("21")))
        	selectjComboBox.addItem(new String("Extended NVRAM Settings"));

        riscjPanel.setBorder(riscTitle);
        riscjPanel.setLayout(riscgridBagLayout);
        hostjPanel.setBorder(hostBorder);
        hostjPanel.setLayout(gridBagLayout1);
        hardLoopjLabel.setText(HBAConstants.getString("Hard_Loop_ID_"));
        hardLoopjPanel.setLayout(hardLoopborderLayout);
        frameSizejLabel.setText(HBAConstants.getString("Frame_Size_"));
        loopResetjLabel.setText(HBAConstants.getString("Loop_Reset_Delay_"));
        loopResetjPanel.setLayout(loopResetborderLayout);
        enableHardLoopjCheckBox.setText(HBAConstants
                .getString("Enable_Adapter_Hard"));
        enableAdapterBIOSjCheckBox.setText(HBAConstants
                .getString("Enable_Host_Adapter"));
        getFontMetrics(getFont());
        // Spinner panels are 50 pixels wide and as tall as the frame size combo. The combo has no
        // items yet at this point, so the height used is that of an empty combo.
        hardLoopjPanel.setPreferredSize(new Dimension(50,
                (int) frameSizejComboBox.getPreferredSize().getHeight()));

        hardLoopjTextField.setColumns(3);
        // Validation runs on every key release, so the value is clamped while it is typed rather
        // than when focus leaves the field.
        hardLoopjTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                hardLoopjTextField_keyReleased(e);
            }
        });
        loopResetjPanel.setPreferredSize(new Dimension(50,
                (int) frameSizejComboBox.getPreferredSize().getHeight()));
        loopResetjTextField.setColumns(3);
        loopResetjTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                loopResetjTextField_keyReleased(e);
            }
        });

        throttlejPanel.setPreferredSize(new Dimension(50,
                (int) frameSizejComboBox.getPreferredSize().getHeight()));
        loginjPanel.setPreferredSize(new Dimension(50,
                (int) frameSizejComboBox.getPreferredSize().getHeight()));
        iocbjPanel.setPreferredSize(new Dimension(50,
                (int) frameSizejComboBox.getPreferredSize().getHeight()));
        portjPanel.setPreferredSize(new Dimension(50,
                (int) frameSizejComboBox.getPreferredSize().getHeight()));
        throttlejLabel.setText(HBAConstants.getString("Execution_Throttle_"));
        throttlejPanel.setLayout(throttleborderLayout);
        loginjLabel.setText(HBAConstants.getString("Login_Retry_Count_"));
        loginjPanel.setLayout(loginborderLayout);
        iocbjLabel5.setText(HBAConstants.getString("IOCB_Allocation_"));
        iocbjPanel.setLayout(iocbborderLayout);
        lunjLabel.setText(HBAConstants.getString("LUNs_per_Target_"));
        portjLabel.setText(HBAConstants.getString("Port_Down_Rety_Count_"));
        portjPanel.setLayout(portborderLayout);
        addressingjCheckBox
                .setText(HBAConstants.getString("Enable_4GB_Addressing"));
        extendedjCheckBox
                .setText(HBAConstants.getString("Enable_Extended_Error"));
        databasejCheckBox.setText(HBAConstants.getString("Enable_Database"));
        fastjCheckBox.setText(HBAConstants.getString("Enable_Fast_Command"));
        lipFulljCheckBox.setText(HBAConstants.getString("Enable_LIP_Full_Login"));
        lipjCheckBox.setText(HBAConstants.getString("Enable_LIP_Reset"));
        driversjCheckBox.setText(HBAConstants.getString("Enable_Drivers_Load"));
        targetjCheckBox.setText(HBAConstants.getString("Enable_Target_Reset"));

        // A JScrollBar value can reach at most maximum minus visible amount. With visible amount 1
        // and maximum 126 the value runs from 0 to 125, the same limits the hard loop text handler
        // enforces. The negative unit increment reverses the arrow buttons, so the upper arrow of
        // this vertical bar raises the value.
        hardLoopjScrollBar.setVisibleAmount(1);
        hardLoopjScrollBar.setUnitIncrement(-1);
        hardLoopjScrollBar.setMaximum(126);
        hardLoopjScrollBar.setMinimum(0);
        hardLoopjScrollBar.setBlockIncrement(1);
        hardLoopjScrollBar
                .addAdjustmentListener(new java.awt.event.AdjustmentListener() {
                    public void adjustmentValueChanged(AdjustmentEvent e) {
                        hardLoopjScrollBar_adjustmentValueChanged(e);
                    }
                });
        // This listener is attached before the range is set, so any value change caused by the
        // range setters is also written to the text field. Maximum 61 with visible amount 1 gives
        // 0 to 60, matching loopResetjTextField_keyReleased; the minimum stays at the default 0.
        loopResetjScrollBar
                .addAdjustmentListener(new java.awt.event.AdjustmentListener() {
                    public void adjustmentValueChanged(AdjustmentEvent e) {
                        loopResetjScrollBar_adjustmentValueChanged(e);
                    }
                });
        loopResetjScrollBar.setVisibleAmount(1);
        loopResetjScrollBar.setUnitIncrement(-1);
        loopResetjScrollBar.setMaximum(61);
        loopResetjScrollBar.setBlockIncrement(1);

        // The value is set to 1 before the minimum is raised to 1, so it is already inside the
        // range. Maximum 257 with visible amount 1 gives 1 to 256, the limits of
        // throttlejTextField_keyReleased.
        throttlejScrollBar.setVisibleAmount(1);
        throttlejScrollBar.setValue(1);
        throttlejScrollBar.setUnitIncrement(-1);
        throttlejScrollBar.setMaximum(257);
        throttlejScrollBar.setMinimum(1);
        throttlejScrollBar.setBlockIncrement(1);
        throttlejScrollBar
                .addAdjustmentListener(new java.awt.event.AdjustmentListener() {
                    public void adjustmentValueChanged(AdjustmentEvent e) {
                        throttlejScrollBar_adjustmentValueChanged(e);
                    }
                });
        throttlejTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                throttlejTextField_keyReleased(e);
            }
        });

        // Maximum 256 with visible amount 1 and the default minimum 0 gives 0 to 255, matching the
        // login retry text handler.
        loginjScrollBar.setVisibleAmount(1);
        loginjScrollBar.setUnitIncrement(-1);
        loginjScrollBar.setMaximum(256);
        loginjScrollBar.setBlockIncrement(1);
        loginjScrollBar
                .addAdjustmentListener(new java.awt.event.AdjustmentListener() {
                    public void adjustmentValueChanged(AdjustmentEvent e) {
                        loginjScrollBar_adjustmentValueChanged(e);
                    }
                });
        // Minimum 1 and maximum 513 with visible amount 1 give 1 to 512, matching the IOCB
        // allocation text handler.
        iocbjScrollBar.setVisibleAmount(1);
        iocbjScrollBar.setUnitIncrement(-1);
        iocbjScrollBar.setMaximum(513);
        iocbjScrollBar.setMinimum(1);
        iocbjScrollBar.setBlockIncrement(1);
        iocbjScrollBar
                .addAdjustmentListener(new java.awt.event.AdjustmentListener() {
                    public void adjustmentValueChanged(AdjustmentEvent e) {
                        iocbjScrollBar_adjustmentValueChanged(e);
                    }
                });
        loginjTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                loginjTextField_keyReleased(e);
            }
        });
        iocbjTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                iocbjTextField_keyReleased(e);
            }
        });
        // Maximum 256 with visible amount 1 gives 0 to 255, matching the port down retry text
        // handler.
        portjScrollBar.setVisibleAmount(1);
        portjScrollBar.setUnitIncrement(-1);
        portjScrollBar.setMaximum(256);
        portjScrollBar.setBlockIncrement(1);
        portjScrollBar
                .addAdjustmentListener(new java.awt.event.AdjustmentListener() {
                    public void adjustmentValueChanged(AdjustmentEvent e) {
                        portjScrollBar_adjustmentValueChanged(e);
                    }
                });
        portjTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                portjTextField_keyReleased(e);
            }
        });

        // Save posts request 15 only if some field changed. Initial and Current each post request
        // 14 with a different mode. Each posting disables the panel, and the reply re-enables it.
        savejButton.setText(HBAConstants.getString("Save"));
        savejButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                savejButton_actionPerformed(e);
            }
        });
        initialjButton.setText("Initial");
        initialjButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                initialjButton_actionPerformed(e);
            }
        });
        currentjButton.setText(HBAConstants.getString("Current"));
        currentjButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                currentjButton_actionPerformed(e);
            }
        });
        selectjLabel.setText("Select NVRAM section");
        // JComboBox fires an item event for the deselected item first and then for the newly
        // selected one. The handler ignores the event state, so the second event decides which
        // section is left showing.
        selectjComboBox
                .addItemListener(new java.awt.event.ItemListener() {
                    public void itemStateChanged(ItemEvent e) {
                        selectjComboBox_itemStateChanged(e);
                    }
                });

        extendedjPanel.setLayout(extendedGridBagLayout);
        rioOperationjLabel.setText("Operation Mode:  ");
        connectionOptionsjLabel.setText("Connection Options:  ");
        responseTimerjLabel.setText("Response Timer:  ");
        // Maximum 256 with visible amount 1 gives 0 to 255, the full range of the masked low byte
        // shown for the response accumulation timer.
        responseTimerjScrollBar.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                responseTimerjScrollBar_adjustmentValueChanged(e);
            }
        });
        responseTimerjScrollBar.setBlockIncrement(1);
        responseTimerjScrollBar.setMinimum(0);
        responseTimerjScrollBar.setMaximum(256);
        responseTimerjScrollBar.setUnitIncrement(-1);
        responseTimerjScrollBar.setVisibleAmount(1);
        responseTimerjTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                responseTimerjTextField_keyReleased(e);
            }
        });
        responseTimerjTextField.setColumns(3);
        responseTimerjPanel.setPreferredSize(new Dimension(50,
                (int) frameSizejComboBox.getPreferredSize().getHeight()));
        responseTimerjPanel.setLayout(responseTimerBorderLayout);
        interruptDelayjLabel.setText("Interrupt Delay Timer:  ");
        interruptTimerhardLoopjPanel.setLayout(interruptDelayBorderLayout);
        interruptTimerhardLoopjPanel.setPreferredSize(new Dimension(50,
                (int) frameSizejComboBox.getPreferredSize().getHeight()));
        // The same 0 to 255 range as the response timer, for the masked interrupt delay timer
        // byte.
        interruptDealyjScrollBar.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                interruptDealyjScrollBar_adjustmentValueChanged(e);
            }
        });
        interruptDealyjScrollBar.setBlockIncrement(1);
        interruptDealyjScrollBar.setMinimum(0);
        interruptDealyjScrollBar.setMaximum(256);
        interruptDealyjScrollBar.setUnitIncrement(-1);
        interruptDealyjScrollBar.setVisibleAmount(1);
        interruptDelayjTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                interruptDelayjTextField_keyReleased(e);
            }
        });
        interruptDelayjTextField.setColumns(3);
        extendedControljCheckBox.setText("Enable Extended Control Block");
        tapeSupportjCheckBox.setText("Enable Fibre Channel Tape Support");
        nonParticipatingjCheckBox.setText("Enable NonParticipating Hard ID");
        confirmjCheckBox.setText("Enable Fibre Channel Confirm");
        class2ServicejCheckBox.setText("Enable Class 2 Service");
        commandReferencejCheckBox.setText("Enable Command Reference Number");
        ack0jCheckBox.setText("Enable ACK0");
        readTransferjCheckBox.setText("Enable Read Transfer Ready");
        this.extendedjPanel.setBorder(extendedBorder);
        // This panel's BorderLayout puts the host and adapter header at NORTH and infojPanel at
        // CENTER. riscjPanel starts in the centre, matching the section combo's first item.
        add(infojPanel, BorderLayout.CENTER);
        infojPanel.add(riscjPanel, BorderLayout.CENTER);
        hardLoopjPanel.add(hardLoopjTextField, BorderLayout.CENTER);
        hardLoopjPanel.add(hardLoopjScrollBar, BorderLayout.EAST);
        // One GridBagConstraints object is reused for the adds that follow. GridBagLayout stores a
        // clone, including its Insets, on each add, so later edits to gbc, even gbc.insets.left,
        // do not touch components already added. Fields that are not reset carry over, so each
        // step sets only what differs.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        // Make the next row's first item be at left edge
        gbc.weightx = .33;
        gbc.weighty = 1.;
        // This empty spacer at (0,0) and the one added at (7,3) both have weightx .33 and weighty
        // 1. They absorb spare width and height on both sides, keeping the controls in columns 1
        // to 6 grouped together.
        riscjPanel.add(new JPanel(), gbc);

        // Row 1 alternates labels with weightx 0 and values. The hard loop and frame size values
        // get weightx .33, so spare width goes to them. A 5-pixel left inset separates each value
        // from its label and is reset to 0 before the next label.
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = .25;
        gbc.anchor = GridBagConstraints.WEST;

        riscjPanel.add(hardLoopjLabel, gbc);
        gbc.gridx = 2;
        gbc.weightx = .33;
        gbc.insets.left = 5;
        riscjPanel.add(hardLoopjPanel, gbc);
        gbc.gridx = 3;
        gbc.weightx = 0;
        gbc.insets.left = 0;
        riscjPanel.add(frameSizejLabel, gbc);
        gbc.gridx = 4;
        gbc.weightx = .33;
        gbc.insets.left = 5;
        riscjPanel.add(frameSizejComboBox, gbc);
        gbc.gridx = 5;
        gbc.weightx = 0;
        gbc.insets.left = 0;
        riscjPanel.add(loopResetjLabel, gbc);
        gbc.gridx = 6;
        gbc.insets.left = 5;
        riscjPanel.add(loopResetjPanel, gbc);
        // Row 2 has two checkboxes, each spanning three columns, starting at gridx 1 and 4.
        // gridwidth goes back to 1 before the trailing spacer so the spacer occupies one cell.
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.gridwidth = 3;
        gbc.insets.left = 0;
        gbc.anchor = GridBagConstraints.WEST;
        riscjPanel.add(enableHardLoopjCheckBox, gbc);
        gbc.gridx = 4;
        gbc.insets.left = 5;
        riscjPanel.add(enableAdapterBIOSjCheckBox, gbc);
        gbc.gridx = 7;
        gbc.gridy = 3;
        gbc.gridwidth = 1;
        gbc.weighty = 1.;
        gbc.weightx = .33;
        gbc.insets.left = 0;
        riscjPanel.add(new JPanel(), gbc);
        loopResetjPanel.add(loopResetjTextField, BorderLayout.CENTER);
        loopResetjPanel.add(loopResetjScrollBar, BorderLayout.EAST);

        portjPanel.add(portjTextField, BorderLayout.CENTER);
        portjPanel.add(portjScrollBar, BorderLayout.EAST);

        loginjPanel.add(loginjTextField, BorderLayout.CENTER);
        loginjPanel.add(loginjScrollBar, BorderLayout.EAST);

        throttlejPanel.add(throttlejTextField, BorderLayout.CENTER);
        throttlejPanel.add(throttlejScrollBar, BorderLayout.EAST);

        iocbjPanel.add(iocbjTextField, BorderLayout.CENTER);

        iocbjPanel.add(iocbjScrollBar, BorderLayout.EAST);

        // A fresh constraints object restarts the advanced section's grid, so nothing from the
        // host section's constraints carries over.
        gbc = new GridBagConstraints();
        // Add a blank item at the first row
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = .33;
        hostjPanel.add(new JPanel(), gbc);
        // add the items in the first row
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = .2;
        gbc.anchor = GridBagConstraints.WEST;
        // The insets are replaced with a new zero Insets. After that only the left inset toggles:
        // 4 before a label, 0 before a value.
        gbc.insets = new Insets(0, 0, 0, 0);
        hostjPanel.add(throttlejLabel, gbc);
        gbc.gridx = 2;
        gbc.weightx = .33;
        hostjPanel.add(throttlejPanel, gbc);
        gbc.gridx = 3;
        gbc.weightx = 0;
        gbc.insets.left = 4;
        hostjPanel.add(loginjLabel, gbc);
        gbc.gridx = 4;
        gbc.weightx = .33;
        gbc.insets.left = 0;
        hostjPanel.add(loginjPanel, gbc);
        gbc.gridx = 5;
        gbc.weightx = 0;
        gbc.insets.left = 4;
        hostjPanel.add(iocbjLabel5, gbc);
        gbc.gridx = 6;
        gbc.weightx = .33;
        gbc.insets.left = 0;
        hostjPanel.add(iocbjPanel, gbc);
        // Add a new row at row=1
        gbc.gridx = 1;
        gbc.gridy = 1;
        // Row 1 of the advanced section keeps the label and value columns of row 0, with
        // lunjComboBox under the throttle spinner and portjPanel under the login spinner.
        gbc.weightx = 0;
        hostjPanel.add(lunjLabel, gbc);
        gbc.gridx = 2;
        hostjPanel.add(lunjComboBox, gbc);
        gbc.gridx = 3;
        gbc.insets.left = 4;
        hostjPanel.add(portjLabel, gbc);
        gbc.gridx = 4;
        gbc.insets.left = 0;
        hostjPanel.add(portjPanel, gbc);
        // Add a new row at row=2
        gbc.gridx = 1;
        gbc.gridy = 2;
        // gridwidth 3 is not reset afterwards, so every checkbox in rows 2 to 5 spans three
        // columns, starting at gridx 1 or 4.
        gbc.gridwidth = 3;
        hostjPanel.add(addressingjCheckBox, gbc);
        gbc.gridx = 4;
        hostjPanel.add(extendedjCheckBox, gbc);
        // Add a new row at row=3
        gbc.gridx = 1;
        gbc.gridy = 3;
        hostjPanel.add(databasejCheckBox, gbc);
        gbc.gridx = 4;
        hostjPanel.add(fastjCheckBox, gbc);
        // Add a new row at row=4
        gbc.gridx = 1;
        gbc.gridy = 4;
        hostjPanel.add(lipFulljCheckBox, gbc);
        gbc.gridx = 4;
        hostjPanel.add(lipjCheckBox, gbc);
        // Add a new row at row=5
        gbc.gridx = 1;
        gbc.gridy = 5;
        hostjPanel.add(driversjCheckBox, gbc);
        gbc.gridx = 4;
        hostjPanel.add(targetjCheckBox, gbc);
        // The buttons sit in a panel with the default FlowLayout in the order Save, Current,
        // Initial, which is why null constraints are enough.
        infojPanel.add(buttonjPanel, BorderLayout.SOUTH);
        buttonjPanel.add(savejButton, null);
        buttonjPanel.add(currentjButton, null);
        buttonjPanel.add(initialjButton, null);
        infojPanel.add(selectionjPanel, BorderLayout.NORTH);
        selectionjPanel.add(selectjLabel, null);
        selectionjPanel.add(selectjComboBox, null);
        add(headerjPanel, BorderLayout.NORTH);

        responseTimerjPanel.add(responseTimerjTextField, BorderLayout.CENTER);
        responseTimerjPanel.add(responseTimerjScrollBar, BorderLayout.EAST);

        interruptTimerhardLoopjPanel.add(interruptDelayjTextField, BorderLayout.CENTER);
        interruptTimerhardLoopjPanel.add(interruptDealyjScrollBar, BorderLayout.EAST);
        // The header is one row of four cells: host label, host field, adapter label, adapter
        // field, each centred.
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.CENTER;
        headerjPanel.add(jLabel1, gbc);
        gbc.gridx = 1;
		headerjPanel.add(hostjTextField, gbc);
         
		gbc.gridx = 2;
        headerjPanel.add(jLabel2, gbc);
        gbc.gridx = 3;
		headerjPanel.add(adapterjTextField, gbc);
		
        // The extended section's combos go at gridx 2 with gridwidth 3, and some are added before
        // their labels at gridx 1. Placement comes from the coordinates, not the add order. Row 2
        // puts the two timer spinners in columns 2 and 4, and rows 3 to 6 hold checkbox pairs
        // spanning two columns, at gridx 1 and 3.
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = .5;
        extendedjPanel.add(new JPanel(), gbc);
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.gridwidth = 3;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 1.;
        gbc.anchor = GridBagConstraints.WEST;
        extendedjPanel.add(rioOperationjComboBox, gbc);
        gbc.gridx = 1;
        gbc.gridwidth = 1;
        extendedjPanel.add(rioOperationjLabel, gbc);
        gbc.gridy = 1;
        extendedjPanel.add(connectionOptionsjLabel, gbc);
        gbc.gridx = 2;
        gbc.gridwidth = 3;
        extendedjPanel.add(connectionOptionsjComboBox, gbc);
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        extendedjPanel.add(responseTimerjLabel, gbc);
        gbc.gridx = 2;
        extendedjPanel.add(responseTimerjPanel, gbc);
        gbc.gridx = 3;
        extendedjPanel.add(interruptDelayjLabel, gbc);
        gbc.gridx = 4;
        extendedjPanel.add(interruptTimerhardLoopjPanel, gbc);
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.gridwidth = 2;
        extendedjPanel.add(extendedControljCheckBox, gbc);
        gbc.gridx = 3;
        extendedjPanel.add(tapeSupportjCheckBox, gbc);
        gbc.gridx = 1;
        gbc.gridy = 4;
        extendedjPanel.add(nonParticipatingjCheckBox, gbc);
        gbc.gridx = 3;
        extendedjPanel.add(confirmjCheckBox, gbc);
        gbc.gridx = 1;
        gbc.gridy = 5;
        extendedjPanel.add(class2ServicejCheckBox, gbc);
        gbc.gridx = 3;
        extendedjPanel.add(commandReferencejCheckBox, gbc);
        gbc.gridx = 1;
        gbc.gridy = 6;
        // weightx .5 is not reset before readTransferjCheckBox, so both checkboxes of the last row
        // carry it, alongside the .5 spacer at (0,0).
        gbc.weightx = 0.5;
        extendedjPanel.add(ack0jCheckBox, gbc);
        gbc.gridx = 3;
        extendedjPanel.add(readTransferjCheckBox, gbc);
        // This is the first point where the frame size, LUN, operation mode and connection combos
        // get their items and selections, and where the other widgets get their values.
        updateInformation();
    }

    /**
     * Enables or disables the inputs, labels and buttons of the header and all three sections,
     * then the other tabs of m_TabPane. false marks a pending request; each reply path in
     * response, or update's runnable, calls this with true.
     */
    final void enablePanel(boolean statusFlag) {
        jLabel1.setEnabled(statusFlag);
        hostjTextField.setEnabled(statusFlag);
        jLabel2.setEnabled(statusFlag);
        adapterjTextField.setEnabled(statusFlag);
        hardLoopjLabel.setEnabled(statusFlag);
        hardLoopjTextField.setEnabled(statusFlag);
        hardLoopjScrollBar.setEnabled(statusFlag);
        frameSizejLabel.setEnabled(statusFlag);
        frameSizejComboBox.setEnabled(statusFlag);
        loopResetjLabel.setEnabled(statusFlag);
        loopResetjTextField.setEnabled(statusFlag);
        loopResetjScrollBar.setEnabled(statusFlag);
        enableHardLoopjCheckBox.setEnabled(statusFlag);
        enableAdapterBIOSjCheckBox.setEnabled(statusFlag);
        throttlejLabel.setEnabled(statusFlag);
        throttlejTextField.setEnabled(statusFlag);
        throttlejScrollBar.setEnabled(statusFlag);
        loginjLabel.setEnabled(statusFlag);
        loginjTextField.setEnabled(statusFlag);
        loginjScrollBar.setEnabled(statusFlag);
        iocbjLabel5.setEnabled(statusFlag);
        iocbjTextField.setEnabled(statusFlag);
        iocbjScrollBar.setEnabled(statusFlag);
        lunjLabel.setEnabled(statusFlag);
        portjLabel.setEnabled(statusFlag);
        portjTextField.setEnabled(statusFlag);
        portjScrollBar.setEnabled(statusFlag);
        addressingjCheckBox.setEnabled(statusFlag);
        extendedjCheckBox.setEnabled(statusFlag);
        databasejCheckBox.setEnabled(statusFlag);
        fastjCheckBox.setEnabled(statusFlag);
        lipFulljCheckBox.setEnabled(statusFlag);
       lipjCheckBox.setEnabled(statusFlag);
        driversjCheckBox.setEnabled(statusFlag);
        targetjCheckBox.setEnabled(statusFlag);
        lunjComboBox.setEnabled(statusFlag);
        savejButton.setEnabled(statusFlag);
        initialjButton.setEnabled(statusFlag);
        currentjButton.setEnabled(statusFlag);
        selectjComboBox.setEnabled(statusFlag);
        selectjLabel.setEnabled(statusFlag);
        rioOperationjComboBox.setEnabled(statusFlag);
        rioOperationjLabel.setEnabled(statusFlag);
        connectionOptionsjLabel.setEnabled(statusFlag);
        connectionOptionsjComboBox.setEnabled(statusFlag);
        responseTimerjLabel.setEnabled(statusFlag);
        responseTimerjScrollBar.setEnabled(statusFlag);
        responseTimerjTextField.setEnabled(statusFlag);
        interruptDelayjLabel.setEnabled(statusFlag);
        interruptDealyjScrollBar.setEnabled(statusFlag);
        interruptDelayjTextField.setEnabled(statusFlag);
        extendedControljCheckBox.setEnabled(statusFlag);
        tapeSupportjCheckBox.setEnabled(statusFlag);
        nonParticipatingjCheckBox.setEnabled(statusFlag);
        confirmjCheckBox.setEnabled(statusFlag);
        class2ServicejCheckBox.setEnabled(statusFlag);
        commandReferencejCheckBox.setEnabled(statusFlag);
        ack0jCheckBox.setEnabled(statusFlag);
        readTransferjCheckBox.setEnabled(statusFlag);
        // enable or disable all the tabs except this
        int iAt = m_TabPane.indexOfComponent(this.getParent().getParent());
        if (iAt > -1) {
            int iTmp = m_TabPane.getTabCount();
            for (int i = 0; i < iTmp; i++) {
                if (i != iAt) {
                    m_TabPane.setEnabledAt(i, statusFlag);
                }
            } // end for
        }
        // if
    } // enablePanel

    /**
     * Fills the header and every value widget from the adapter's cached image returned by
     * getNVRAM, not from m_NVRAM. It also adds the fixed item lists of the four combo boxes. It
     * works on the calling thread; jbInit calls it during construction.
     */
    public void updateInformation() {
        hostjTextField.setText(m_Host.getHostName());
        // A SCSI adapter shows its number and hardware type. Any other adapter also shows the node
        // name after a second " - " and widens the field to 25 columns to make room.
        if (m_Adapter.isSCSIAdapter()) {
            adapterjTextField.setText(m_Adapter
                    .getAdapterNumber() + " - " +
                    m_Adapter.getHardwareType());
        } else {
            adapterjTextField.setText(m_Adapter
                    .getAdapterNumber() + " - " +
                    m_Adapter.getHardwareType() + " - " +
                    ((FibreAdapter) m_Adapter).getNodeName());
            adapterjTextField.setColumns(25);
        }
        FibreNVRAM nvram = ((FibreAdapter) m_Adapter).getNVRAM();
        // Set Adapter Hard Loop ID
        hardLoopjScrollBar.setValue(nvram.risc.iAdapterHardLoopID);
        hardLoopjTextField.setText(new Integer(nvram.risc.iAdapterHardLoopID)
                .toString());
        // Frame Size Combo Box
        frameSizejComboBox.addItem(new String(HBAConstants.getString("512")));
        frameSizejComboBox.addItem(new String(HBAConstants.getString("1024")));
        frameSizejComboBox.addItem(new String(HBAConstants.getString("2048")));
        frameSizejComboBox.setSelectedItem(new Integer(
                nvram.risc.iMaxFrameLength).toString());
        lunjComboBox.addItem(new String(HBAConstants.getString("0")));
        lunjComboBox.addItem(new String(HBAConstants.getString("8")));
        lunjComboBox.addItem(new String(HBAConstants.getString("16")));
        lunjComboBox.addItem(new String(HBAConstants.getString("32")));
        lunjComboBox.addItem(new String(HBAConstants.getString("64")));
        lunjComboBox.addItem(new String(HBAConstants.getString("128")));
        lunjComboBox.addItem(new String(HBAConstants.getString("256")));
        // The LUN count is matched the same way: a stored value that matches no item leaves the
        // first added item selected.
        lunjComboBox.setSelectedItem(new Integer(nvram.host.iMaxLunsPerTarget)
                .toString());
        // Loop Reset Delay
        loopResetjTextField.setText(new Integer(nvram.host.iResetDelay)
                .toString());
        loopResetjScrollBar.setValue(nvram.host.iResetDelay);
        // Flags count as on only for the value 1. Any other stored value, not just 0, shows the
        // checkbox cleared.
        if (nvram.risc.iEnableHardLoopID == 1) {
            enableHardLoopjCheckBox.setSelected(true);
        } else {
            enableHardLoopjCheckBox.setSelected(false);
        }
        // The BIOS checkbox is the inverse of iDisableBios: only 1 clears it, so 0 or any other
        // value shows it checked.
        if (nvram.host.iDisableBios == 1) {
            enableAdapterBIOSjCheckBox.setSelected(false);
        } else {
            enableAdapterBIOSjCheckBox.setSelected(true);
        }
        // Execution Throttle
        throttlejTextField.setText(new Integer(nvram.risc.iExecutionThrottle)
                .toString());
        throttlejScrollBar.setValue(nvram.risc.iExecutionThrottle);
        // Login Retry Count
        loginjTextField.setText(new Integer(nvram.risc.iRetryCount).toString());
        loginjScrollBar.setValue(nvram.risc.iRetryCount);

        // IOCB Allocation
        iocbjTextField.setText(new Integer(nvram.risc.iMaxIocbAllocation).toString());
        iocbjScrollBar.setValue(nvram.risc.iMaxIocbAllocation);

        // Port Down Retry Count
        portjTextField.setText(new Integer(nvram.host.iPortDownRetryCount)
                .toString());
        portjScrollBar.setValue(nvram.host.iPortDownRetryCount);

        if (nvram.host.iEnable64BitAddressing == 1) {
            addressingjCheckBox.setSelected(true);
        } else {
            addressingjCheckBox.setSelected(false);
        }

        if (nvram.host.iEnableExtendedLogging == 1) {
            extendedjCheckBox.setSelected(true);
        } else {
            extendedjCheckBox.setSelected(false);
        }

        if (nvram.host.iEnableDatabaseUpdates == 1) {
            databasejCheckBox.setSelected(true);
        } else {
            databasejCheckBox.setSelected(false);
        }

        if (nvram.risc.iEnableFastPosting == 1) {
            fastjCheckBox.setSelected(true);
        } else {
            fastjCheckBox.setSelected(false);
        }

        if (nvram.risc.iEnableFullLoginOnLip == 1) {
            lipFulljCheckBox.setSelected(true);
        } else {
            lipFulljCheckBox.setSelected(false);
        }

        // The drivers checkbox is inverted the same way against iDisableRiscCodeLoad: only 1
        // clears it.
        if (nvram.host.iDisableRiscCodeLoad == 1) {
            driversjCheckBox.setSelected(false);
        } else {
            driversjCheckBox.setSelected(true);
        }

        if (nvram.host.iEnableTargetReset == 1) {
            targetjCheckBox.setSelected(true);
        } else {
            targetjCheckBox.setSelected(false);
        }
        if (nvram.host.iEnableLipReset == 1) {
            lipjCheckBox.setSelected(true);
        } else {
            lipjCheckBox.setSelected(false);
        }

        // The item index equals the stored value: iTimerOperationMode 0 to 4 selects one of these
        // five items and iP2P 0 to 3 one of the four connection items. Reordering the items would
        // change what is written back.
        rioOperationjComboBox.addItem(new String("0 - No Multple Responses"));
        rioOperationjComboBox.addItem(new String("1 - Multiple Responses, 16 bit handles, interrupt host"));
        rioOperationjComboBox.addItem(new String("2 - Multiple Responses, 32 bit handles, interrupt host"));
        rioOperationjComboBox.addItem(new String("3 - Multiple Responses, 16 bit handles, delay host interrupt"));
        rioOperationjComboBox.addItem(new String("4 - Multiple Responses, 32 bit handles, delay host interrupt"));


        connectionOptionsjComboBox.addItem(new String("0 - Loop Only"));
        connectionOptionsjComboBox.addItem(new String("1 - Point to Point Only"));
        connectionOptionsjComboBox.addItem(new String("2 - Loop Prefered, Otherwise Point to Point"));
        connectionOptionsjComboBox.addItem(new String("3 - Point to Point, Otherwise Loop"));

        // A stored value at or beyond the item count falls back to index 0. For example,
        // iTimerOperationMode 7 selects item 0, and a later save then sees index 0 differ from 7,
        // marks the field changed and writes 0.
        if(nvram.ext.iTimerOperationMode>=rioOperationjComboBox.getItemCount())
        	rioOperationjComboBox.setSelectedIndex(0);
        else
        rioOperationjComboBox.setSelectedIndex(nvram.ext.iTimerOperationMode);

        if(nvram.ext.iP2P>=connectionOptionsjComboBox.getItemCount())
        	connectionOptionsjComboBox.setSelectedIndex(0);
        else
        connectionOptionsjComboBox.setSelectedIndex(nvram.ext.iP2P);
        
        // The char timers are masked before display so they fit the 0 to 255 scroll bars: a stored
        // 0x0105 shows as 5 in both the text field and the bar.
        int iTmpValue = nvram.ext.cRespAccumulationTimer&CHAR_TO_INT_MASK;

        responseTimerjTextField.setText(Integer.toString(iTmpValue));
        responseTimerjScrollBar.setValue(iTmpValue);
        iTmpValue = nvram.ext.cIntrDelayTimer&CHAR_TO_INT_MASK;
        interruptDelayjTextField.setText(Integer.toString(iTmpValue));
        interruptDealyjScrollBar.setValue(iTmpValue);
        // iExpandedIFWCB is read from the risc block, although its checkbox lives in the extended
        // section.
        if(nvram.risc.iExpandedIFWCB==1)
        	extendedControljCheckBox.setSelected(true);
        else
        	extendedControljCheckBox.setSelected(false);

        if(nvram.ext.iLIHAFailGoNonPart==1)
        	nonParticipatingjCheckBox.setSelected(true);
        else
            nonParticipatingjCheckBox.setSelected(false);

        if(nvram.ext.iEnableClass2 == 1)
        	class2ServicejCheckBox.setSelected(true);
        else
        	class2ServicejCheckBox.setSelected(false);

        if(nvram.ext.iEnableACK0==1)
        	ack0jCheckBox.setSelected(true);
        else
        	ack0jCheckBox.setSelected(false);

        if(nvram.ext.iEnableFCTape == 1)
        	tapeSupportjCheckBox.setSelected(true);
        else
        	tapeSupportjCheckBox.setSelected(false);               

        if(nvram.ext.iEnableFCConfirm == 1)
        	confirmjCheckBox.setSelected(true);
        else
        	confirmjCheckBox.setSelected(false);

        if(nvram.ext.iEnableCRN == 1)
        	commandReferencejCheckBox.setSelected(true);
        else
        	commandReferencejCheckBox.setSelected(false);

        if(nvram.ext.iEnableReadXferRdy == 1)
        	readTransferjCheckBox.setSelected(true);
        else
        	readTransferjCheckBox.setSelected(false);
    } // updateInformation
    
    /**
     * Copies the scroll bar value into the text field. It also runs when the key handler,
     * updateInformation or update sets the value, so the text ends up showing the bar's value.
     */
    void hardLoopjScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        hardLoopjTextField.setText(new Integer(hardLoopjScrollBar.getValue())
                .toString());
    } // hardLoopjScrollBar_adjustmentValueChanged
    
    /**
     * Parses the text after each key, clamps it to 0 to 125 with an error dialog, and pushes the
     * result to the scroll bar. Text that does not parse resets both to the lowest value. Typing
     * 1, 3, 0 passes 1 and 13; then 130 exceeds 125, so the dialog appears and the field becomes
     * 125.
     */
    void hardLoopjTextField_keyReleased(KeyEvent e) {
        int iValue = 0;
        try {
            iValue = Integer.parseInt(hardLoopjTextField.getText());
            if (iValue > 125) {
                JOptionPane.showMessageDialog(this, HBAConstants
                        .getString("Hard_Loop_ID_value"), HBAConstants
                        .getString("NVRAM_Modification"),
                        JOptionPane.ERROR_MESSAGE);
                iValue = 125;
                hardLoopjTextField.setText(new Integer(iValue).toString());
            } else if (iValue < 0) {
                JOptionPane.showMessageDialog(this, HBAConstants
                        .getString("Hard_Loop_ID_value"), HBAConstants
                        .getString("NVRAM_Modification"),
                        JOptionPane.ERROR_MESSAGE);
                iValue = 0;
                hardLoopjTextField.setText(new Integer(iValue).toString());
            } // else if
            // The bar is set only after clamping, so its listener writes back a value already
            // within range and the two stay equal.
            hardLoopjScrollBar.setValue(iValue);
        }
        // try
        catch (Exception ex) {
            // Empty or non-numeric text arrives here through NumberFormatException. Deleting the
            // last digit leaves an empty field, so the bar drops to 0 and the field is reset.
            hardLoopjTextField.setText(HBAConstants.getString("0"));
            hardLoopjScrollBar.setValue(0);
        }
        // catch
    }

    /**
     * Copies the loop reset delay bar's value into its text field, in the same way as the hard
     * loop pair.
     */
    void loopResetjScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        loopResetjTextField.setText(new Integer(loopResetjScrollBar.getValue())
                .toString());
    } // loopResetjScrollBar_adjustmentValueChanged

    /**
     * The same clamp-and-sync as the hard loop field, with the range 0 to 60. Typing 75 shows the
     * loop reset dialog and sets 60; unparsable text resets to 0.
     */
    void loopResetjTextField_keyReleased(KeyEvent e) {
        int iValue = 0;
        try {
            iValue = Integer.parseInt(loopResetjTextField.getText());
            if (iValue > 60) {
                JOptionPane.showMessageDialog(this, HBAConstants
                        .getString("Loop_Reset_Delay"), HBAConstants
                        .getString("NVRAM_Modification"),
                        JOptionPane.ERROR_MESSAGE);
                iValue = 60;
                loopResetjTextField.setText(new Integer(iValue).toString());
            } else if (iValue < 0) {
                JOptionPane.showMessageDialog(this, HBAConstants
                        .getString("Loop_Reset_Delay"), HBAConstants
                        .getString("NVRAM_Modification"),
                        JOptionPane.ERROR_MESSAGE);
                iValue = 0;
                loopResetjTextField.setText(new Integer(iValue).toString());
            }
            loopResetjScrollBar.setValue(iValue);
        }
        // try
        catch (Exception ex) {
            loopResetjTextField.setText(HBAConstants.getString("0"));
            loopResetjScrollBar.setValue(0);
        }
        // catch
    } // loopResetjTextField_keyReleased

    /**
     * Copies the throttle bar's value into its text field.
     */
    void throttlejScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        throttlejTextField.setText(new Integer(throttlejScrollBar.getValue())
                .toString());
    } // throttlejScrollBar_adjustmentValueChanged

    /**
     * Clamps the execution throttle to 1 to 256. Typing 0 is below the minimum, so the dialog
     * appears and the field becomes 1. Unparsable text also resets to 1, not 0, because 0 is
     * outside the bar's range.
     */
    void throttlejTextField_keyReleased(KeyEvent e) {
        int iValue = 0;
        try {
            iValue = Integer.parseInt(throttlejTextField.getText());
            if (iValue > 256) {
                JOptionPane.showMessageDialog(this, HBAConstants
                        .getString("Execution_Throttle"), HBAConstants
                        .getString("NVRAM_Modification"),
                        JOptionPane.ERROR_MESSAGE);
                iValue = 256;
                throttlejTextField.setText(new Integer(iValue).toString());
            } else if (iValue < 1) {
                JOptionPane.showMessageDialog(this, HBAConstants
                        .getString("Execution_Throttle"), HBAConstants
                        .getString("NVRAM_Modification"),
                        JOptionPane.ERROR_MESSAGE);
                iValue = 1;
                throttlejTextField.setText(new Integer(iValue).toString());
            } // else if
            throttlejScrollBar.setValue(iValue);
        }
        // try
        catch (Exception ex) {
            throttlejTextField.setText(HBAConstants.getString("1"));
            throttlejScrollBar.setValue(1);
        }
        // catch
    } // throttlejTextField_keyReleased

    /**
     * Copies the login retry bar's value into its text field.
     */
    void loginjScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        loginjTextField.setText(new Integer(loginjScrollBar.getValue())
                .toString());
    } // loginjScrollBar_adjustmentValueChanged

    /**
     * Clamps the login retry count to 0 to 255; 300 becomes 255 after the dialog, and unparsable
     * text resets to 0.
     */
    void loginjTextField_keyReleased(KeyEvent e) {
        int iValue = 0;
        try {
            iValue = Integer.parseInt(loginjTextField.getText());
            if (iValue > 255) {
                JOptionPane.showMessageDialog(this, HBAConstants
                        .getString("Login_Retry_Count"), HBAConstants
                        .getString("NVRAM_Modification"),
                        JOptionPane.ERROR_MESSAGE);
                iValue = 255;
                loginjTextField.setText(new Integer(iValue).toString());
            } else if (iValue < 0) {
                JOptionPane.showMessageDialog(this, HBAConstants
                        .getString("Login_Retry_Count"), HBAConstants
                        .getString("NVRAM_Modification"),
                        JOptionPane.ERROR_MESSAGE);
                iValue = 0;
                loginjTextField.setText(new Integer(iValue).toString());
            } // else if
            loginjScrollBar.setValue(iValue);
        }
        // try
        catch (Exception ex) {
            loginjTextField.setText(HBAConstants.getString("0"));
            loginjScrollBar.setValue(0);
        }
        // catch
    } // loginjTextField_keyReleased

    /**
     * Copies the IOCB allocation bar's value into its text field.
     */
    void iocbjScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        iocbjTextField.setText(new Integer(iocbjScrollBar.getValue()).toString());
    } // iocbjScrollBar_adjustmentValueChanged

    /**
     * Clamps the IOCB allocation to 1 to 512; 600 becomes 512 and 0 becomes 1, each after a
     * dialog. Unparsable text resets to 1, the bar's minimum.
     */
    void iocbjTextField_keyReleased(KeyEvent e) {
        int iValue = 0;
        try {
            iValue = Integer.parseInt(iocbjTextField.getText());
            if (iValue > 512) {
                JOptionPane.showMessageDialog(this, HBAConstants
                        .getString("IOCB_Allocation_value"), HBAConstants
                        .getString("NVRAM_Modification"),
                        JOptionPane.ERROR_MESSAGE);
                iValue = 512;
                iocbjTextField.setText(new Integer(iValue).toString());
            }
            else if (iValue < 1) {
                JOptionPane.showMessageDialog(this, HBAConstants
                        .getString("IOCB_Allocation_value"), HBAConstants
                        .getString("NVRAM_Modification"),
                        JOptionPane.ERROR_MESSAGE);
                iValue = 1;
                iocbjTextField.setText(new Integer(iValue).toString());
            }
            iocbjScrollBar.setValue(iValue);
        }
        // try
        catch (Exception ex) {
            iocbjTextField.setText(HBAConstants.getString("1"));
            iocbjScrollBar.setValue(1);
        }
        // catch
    } // iocbjTextField_keyReleased


    /**
     * Copies the port down retry bar's value into its text field.
     */
    void portjScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        portjTextField.setText(new Integer(portjScrollBar.getValue())
                .toString());
    } // portjScrollBar_adjustmentValueChanged

    /**
     * Clamps the port down retry count to 0 to 255 with a dialog; unparsable text resets to 0.
     */
    void portjTextField_keyReleased(KeyEvent e) {
        int iValue = 0;
        try {
            iValue = Integer.parseInt(portjTextField.getText());
            if (iValue > 255) {
                JOptionPane.showMessageDialog(this, HBAConstants
                        .getString("Port_Down_Retry_Count"), HBAConstants
                        .getString("NVRAM_Modification"),
                        JOptionPane.ERROR_MESSAGE);
                iValue = 255;
                portjTextField.setText(new Integer(iValue).toString());
            } else if (iValue < 0) {
                JOptionPane.showMessageDialog(this, HBAConstants
                        .getString("Port_Down_Retry_Count"), HBAConstants
                        .getString("NVRAM_Modification"),
                        JOptionPane.ERROR_MESSAGE);
                iValue = 0;
                portjTextField.setText(new Integer(iValue).toString());
            } // else if
            portjScrollBar.setValue(iValue);
        }
        // try
        catch (Exception ex) {
            portjTextField.setText(HBAConstants.getString("0"));
            portjScrollBar.setValue(0);
        }
        // catch
    } // portjTextField_keyReleased

    /**
     * Builds a complete new FibreNVRAM. Each field takes the widget's value when it differs from
     * the cached image, and the cached value otherwise. bChanged records whether any field
     * differed. Each numeric text field must hold an integer here, since Integer.parseInt throws
     * NumberFormatException otherwise. Only when something changed are a password requested and
     * request 15 posted; otherwise a dialog says there is nothing to save.
     */
    void savejButton_actionPerformed(ActionEvent e) {
        boolean bChanged = false;
        FibreNVRAM tmpNVRAM = new FibreNVRAM();
        FibreNVRAM nvram = ((FibreAdapter) m_Adapter).getNVRAM();
        if (nvram.risc.iAdapterHardLoopID != Integer.parseInt(hardLoopjTextField
                        .getText())) {
            bChanged = true;
            tmpNVRAM.risc.iAdapterHardLoopID = Integer
            .parseInt(hardLoopjTextField.getText());
        } else {
            tmpNVRAM.risc.iAdapterHardLoopID = nvram.risc.iAdapterHardLoopID;
        }
        // The frame size and LUN combos are compared by parsing the selected item's text, so their
        // items must be decimal strings with no other characters.
        if (nvram.risc.iMaxFrameLength != Integer
                .parseInt((String) frameSizejComboBox.getSelectedItem())) {
            bChanged = true;
            tmpNVRAM.risc.iMaxFrameLength = Integer
            .parseInt((String) frameSizejComboBox.getSelectedItem());
        } else {
            tmpNVRAM.risc.iMaxFrameLength = nvram.risc.iMaxFrameLength;
        }

        if (nvram.host.iMaxLunsPerTarget != Integer
                .parseInt((String) lunjComboBox.getSelectedItem())) {
            bChanged = true;
            tmpNVRAM.host.iMaxLunsPerTarget = Integer.parseInt((String) lunjComboBox
                            .getSelectedItem());
        } else {
            tmpNVRAM.host.iMaxLunsPerTarget = nvram.host.iMaxLunsPerTarget;
        }
        if (nvram.host.iResetDelay != Integer.parseInt(loopResetjTextField
                .getText())) {
            bChanged = true;
            tmpNVRAM.host.iResetDelay = Integer
                    .parseInt(loopResetjTextField.getText());
        } else {
            tmpNVRAM.host.iResetDelay = nvram.host.iResetDelay;
        }
        // Checkbox fields start as a copy of the cached value and change only when the box
        // disagrees. A cached iEnableHardLoopID of 2 becomes 0 with the box cleared and 1 with it
        // checked, and both cases count as a change.
        tmpNVRAM.risc.iEnableHardLoopID = nvram.risc.iEnableHardLoopID;
        if (enableHardLoopjCheckBox.isSelected()) {
            if (nvram.risc.iEnableHardLoopID != 1) {
                bChanged = true;
                tmpNVRAM.risc.iEnableHardLoopID = 1;
            } // if
        } else {
            if (nvram.risc.iEnableHardLoopID != 0) {
                bChanged = true;
                tmpNVRAM.risc.iEnableHardLoopID = 0;
            } // if
        }
        // The BIOS box is inverted on the way out as well: checked stores iDisableBios 0, cleared
        // stores 1.
        tmpNVRAM.host.iDisableBios = nvram.host.iDisableBios;
        if (enableAdapterBIOSjCheckBox.isSelected()) {
            if (nvram.host.iDisableBios != 0) {
                bChanged = true;
                tmpNVRAM.host.iDisableBios = 0;
            } // if
        } else {
            if (nvram.host.iDisableBios != 1) {
                bChanged = true;
                tmpNVRAM.host.iDisableBios = 1;
            } // if
        }
        if (nvram.risc.iExecutionThrottle != Integer
                .parseInt(throttlejTextField.getText())) {
            bChanged = true;
            tmpNVRAM.risc.iExecutionThrottle = Integer
                    .parseInt(throttlejTextField.getText());
        } else {
            tmpNVRAM.risc.iExecutionThrottle = nvram.risc.iExecutionThrottle;
        }
        if (nvram.risc.iRetryCount != Integer.parseInt(loginjTextField.getText())) {
            bChanged = true;
            tmpNVRAM.risc.iRetryCount = Integer.parseInt(loginjTextField
                    .getText());
        } else {
            tmpNVRAM.risc.iRetryCount = nvram.risc.iRetryCount;
        }

        if (nvram.risc.iMaxIocbAllocation != Integer.parseInt(iocbjTextField.getText())) {
            bChanged = true;
            tmpNVRAM.risc.iMaxIocbAllocation = Integer.parseInt(iocbjTextField.getText());
        } else {
            tmpNVRAM.risc.iMaxIocbAllocation = nvram.risc.iMaxIocbAllocation;
        }

        if (nvram.host.iPortDownRetryCount != Integer.parseInt(portjTextField
                .getText())) {
            bChanged = true;
            tmpNVRAM.host.iPortDownRetryCount = Integer
                    .parseInt(portjTextField.getText());
        } else {
            tmpNVRAM.host.iPortDownRetryCount = nvram.host.iPortDownRetryCount;
        }

        tmpNVRAM.host.iEnable64BitAddressing = nvram.host.iEnable64BitAddressing;
        if (addressingjCheckBox.isSelected()) {
            if (nvram.host.iEnable64BitAddressing != 1) {
                bChanged = true;
                tmpNVRAM.host.iEnable64BitAddressing = 1;
            } // if
        } else {
            if (nvram.host.iEnable64BitAddressing != 0) {
                bChanged = true;
                tmpNVRAM.host.iEnable64BitAddressing = 0;
            } // if
        }

        tmpNVRAM.host.iEnableExtendedLogging = nvram.host.iEnableExtendedLogging;
        if (extendedjCheckBox.isSelected()) {
            if (nvram.host.iEnableExtendedLogging != 1) {
                bChanged = true;
                tmpNVRAM.host.iEnableExtendedLogging = 1;
            } // if
        } else {
            if (nvram.host.iEnableExtendedLogging != 0) {
                bChanged = true;
                tmpNVRAM.host.iEnableExtendedLogging = 0;
            } // if
        }

        tmpNVRAM.host.iEnableDatabaseUpdates = nvram.host.iEnableDatabaseUpdates;
        if (databasejCheckBox.isSelected()) {
            if (nvram.host.iEnableDatabaseUpdates != 1) {
                bChanged = true;
                tmpNVRAM.host.iEnableDatabaseUpdates = 1;
            } // if
        } else {
            if (nvram.host.iEnableDatabaseUpdates != 0) {
                bChanged = true;
                tmpNVRAM.host.iEnableDatabaseUpdates = 0;
            } // if
        }
        tmpNVRAM.risc.iEnableFastPosting = nvram.risc.iEnableFastPosting;
        if (fastjCheckBox.isSelected()) {
            if (nvram.risc.iEnableFastPosting != 1) {
                bChanged = true;
                tmpNVRAM.risc.iEnableFastPosting = 1;
            } // if
        } else {
            if (nvram.risc.iEnableFastPosting != 0) {
                bChanged = true;
                tmpNVRAM.risc.iEnableFastPosting = 0;
            } // if
        }
        tmpNVRAM.risc.iEnableFullLoginOnLip = nvram.risc.iEnableFullLoginOnLip;
        if (lipFulljCheckBox.isSelected()) {
            if (nvram.risc.iEnableFullLoginOnLip != 1) {
                bChanged = true;
                tmpNVRAM.risc.iEnableFullLoginOnLip = 1;
            } // if
        } else {
            if (nvram.risc.iEnableFullLoginOnLip != 0) {
                bChanged = true;
                tmpNVRAM.risc.iEnableFullLoginOnLip = 0;
            } // if
        }
        // The drivers box is inverted against iDisableRiscCodeLoad: checked stores 0, cleared
        // stores 1.
        tmpNVRAM.host.iDisableRiscCodeLoad = nvram.host.iDisableRiscCodeLoad;
        if (driversjCheckBox.isSelected()) {
            if (nvram.host.iDisableRiscCodeLoad != 0) {
                bChanged = true;
                tmpNVRAM.host.iDisableRiscCodeLoad = 0;
            } // if
        } else {
            if (nvram.host.iDisableRiscCodeLoad != 1) {
                bChanged = true;
                tmpNVRAM.host.iDisableRiscCodeLoad = 1;
            } // if
        }
        tmpNVRAM.host.iEnableTargetReset = nvram.host.iEnableTargetReset;
        if (targetjCheckBox.isSelected()) {
            if (nvram.host.iEnableTargetReset != 1) {
                bChanged = true;
                tmpNVRAM.host.iEnableTargetReset = 1;
            } // if
        } else {
            if (nvram.host.iEnableTargetReset != 0) {
                bChanged = true;
                tmpNVRAM.host.iEnableTargetReset = 0;
            } // if
        }
        tmpNVRAM.host.iEnableLipReset = nvram.host.iEnableLipReset;
        if (lipjCheckBox.isSelected()) {
            if (nvram.host.iEnableLipReset != 1) {
                bChanged = true;
                tmpNVRAM.host.iEnableLipReset = 1;
            } // if
        } else {
            if (nvram.host.iEnableLipReset != 0) {
                bChanged = true;
                tmpNVRAM.host.iEnableLipReset = 0;
            } // if
        }
        // RIO Operation Mode
        if (rioOperationjComboBox.getSelectedIndex() != nvram.ext.iTimerOperationMode) {
            // The stored value is the selected index, so a mode that updateInformation showed as
            // index 0 because it was out of range is written back as 0.
            bChanged = true;
            tmpNVRAM.ext.iTimerOperationMode  = rioOperationjComboBox.getSelectedIndex();
        } else {
            tmpNVRAM.ext.iTimerOperationMode = nvram.ext.iTimerOperationMode;
        }
        // Connection Options
        if (connectionOptionsjComboBox.getSelectedIndex() != nvram.ext.iP2P) {
            bChanged = true;
            tmpNVRAM.ext.iP2P  = connectionOptionsjComboBox.getSelectedIndex();
        } else {
            tmpNVRAM.ext.iP2P = nvram.ext.iP2P;
        }
        // Response Timer
        if (Integer.parseInt(responseTimerjTextField.getText()) != nvram.ext.cRespAccumulationTimer) {
            bChanged = true;
            // The text handler keeps this field within 0 to 255, so the (char) cast stores the
            // typed number unchanged; for example, 40 becomes char 40.
            tmpNVRAM.ext.cRespAccumulationTimer  = (char)Integer.parseInt(responseTimerjTextField.getText());
        } else {
            tmpNVRAM.ext.cRespAccumulationTimer = nvram.ext.cRespAccumulationTimer;
        }
        // Interrupt Delay
        if (Integer.parseInt(interruptDelayjTextField.getText()) != nvram.ext.cIntrDelayTimer) {
            bChanged = true;
            tmpNVRAM.ext.cIntrDelayTimer  = (char)Integer.parseInt(interruptDelayjTextField.getText());
        } else {
            tmpNVRAM.ext.cIntrDelayTimer = nvram.ext.cIntrDelayTimer;
        }
        tmpNVRAM.risc.iExpandedIFWCB = nvram.risc.iExpandedIFWCB;
        if (extendedControljCheckBox.isSelected()) {
            if (nvram.risc.iExpandedIFWCB != 1) {
                bChanged = true;
                tmpNVRAM.risc.iExpandedIFWCB = 1;
            } // if
        } else {
            if (nvram.risc.iExpandedIFWCB != 0) {
                bChanged = true;
                tmpNVRAM.risc.iExpandedIFWCB = 0;
            } // if
        }
        tmpNVRAM.ext.iLIHAFailGoNonPart = nvram.ext.iLIHAFailGoNonPart;
        if (nonParticipatingjCheckBox.isSelected()) {
            if (nvram.ext.iLIHAFailGoNonPart != 1) {
                bChanged = true;
                tmpNVRAM.ext.iLIHAFailGoNonPart = 1;
            } // if
        } else {
            if (nvram.ext.iLIHAFailGoNonPart != 0) {
                bChanged = true;
                tmpNVRAM.ext.iLIHAFailGoNonPart = 0;
            } // if
        }
        tmpNVRAM.ext.iEnableClass2 = nvram.ext.iEnableClass2;
        if (class2ServicejCheckBox.isSelected()) {
            if (nvram.ext.iEnableClass2 != 1) {
                bChanged = true;
                tmpNVRAM.ext.iEnableClass2 = 1;
            } // if
        } else {
            if (nvram.ext.iEnableClass2 != 0) {
                bChanged = true;
                tmpNVRAM.ext.iEnableClass2 = 0;
            } // if
        }
        tmpNVRAM.ext.iEnableACK0 = nvram.ext.iEnableACK0;
        if (ack0jCheckBox.isSelected()) {
            if (nvram.ext.iEnableACK0 != 1) {
                bChanged = true;
                tmpNVRAM.ext.iEnableACK0 = 1;
            } // if
        } else {
            if (nvram.ext.iEnableACK0 != 0) {
                bChanged = true;
                tmpNVRAM.ext.iEnableACK0 = 0;
            } // if
        }
        tmpNVRAM.ext.iEnableFCTape = nvram.ext.iEnableFCTape;
        if (tapeSupportjCheckBox.isSelected()) {
            if (nvram.ext.iEnableFCTape != 1) {
                bChanged = true;
                tmpNVRAM.ext.iEnableFCTape = 1;
            } // if
        } else {
            if (nvram.ext.iEnableFCTape != 0) {
                bChanged = true;
                tmpNVRAM.ext.iEnableFCTape = 0;
            } // if
        }        
        tmpNVRAM.ext.iEnableFCConfirm = nvram.ext.iEnableFCConfirm;
        if (confirmjCheckBox.isSelected()) {
            if (nvram.ext.iEnableFCConfirm != 1) {
                bChanged = true;
                tmpNVRAM.ext.iEnableFCConfirm = 1;
            } // if
        } else {
            if (nvram.ext.iEnableFCConfirm != 0) {
                bChanged = true;
                tmpNVRAM.ext.iEnableFCConfirm = 0;
            } // if
        }
        tmpNVRAM.ext.iEnableCRN = nvram.ext.iEnableCRN;
        if (commandReferencejCheckBox.isSelected()) {
            if (nvram.ext.iEnableCRN != 1) {
                bChanged = true;
                tmpNVRAM.ext.iEnableCRN = 1;
            } // if
        } else {
            if (nvram.ext.iEnableCRN != 0) {
                bChanged = true;
                tmpNVRAM.ext.iEnableCRN = 0;
            } // if
        }
        tmpNVRAM.ext.iEnableReadXferRdy = nvram.ext.iEnableReadXferRdy;
        if (readTransferjCheckBox.isSelected()) {
            if (nvram.ext.iEnableReadXferRdy != 1) {
               bChanged = true;
               tmpNVRAM.ext.iEnableReadXferRdy = 1;
           } // if
        } else {
           if (nvram.ext.iEnableReadXferRdy != 0) {
               bChanged = true;
               tmpNVRAM.ext.iEnableReadXferRdy = 0;
           } // if
        }

        // The adapter number is written into the cached image as well as the outgoing one. The
        // outgoing image carries the cached sequence number, which a successful save replaces in
        // response.
        if (bChanged) {	
            nvram.iAdapterNumber  = m_Adapter.getAdapterNumber();
            tmpNVRAM.iAdapterNumber = m_Adapter.getAdapterNumber();
            tmpNVRAM.iSequenceNumber = nvram.iSequenceNumber;
            // request 15 saves the NVRAM
            Com com1 = new Com(this, 15, 2, tmpNVRAM);
		
            // The password dialog receives tmpNVRAM.security and is shown before postRequest. The
            // request is posted once setVisible returns, whatever happened in the dialog; a wrong
            // password comes back as RemoteStatus.INVALID_PASSWORD in response.
            PasswordDialog dlg = new PasswordDialog(MainFrame.instance(), "Security Check", true, tmpNVRAM.security);
            dlg.setLocationRelativeTo(this);
            dlg.setVisible(true);

            // Disabling first blocks a second save or read, and switching tabs, until response
            // re-enables the panel.
            enablePanel(false);
            m_Host.getCOM().postRequest(com1);
        } // if
        // bChanged
        else {
            // Reached when every widget matched the cached image, so no request is posted and the
            // panel stays enabled.
            JOptionPane.showMessageDialog(this, HBAConstants
                    .getString("No_Setting_s_to"), HBAConstants
                    .getString("NVRAM_Save"), JOptionPane.INFORMATION_MESSAGE);
        } // else
    } // savejButton_actionPerformed
    
    /**
     * Posts a read for this adapter with mode 0. The reply is handled by response, which passes
     * the returned image to update, and update re-enables the panel.
     */
    void initialjButton_actionPerformed(ActionEvent e) {
        NVRAMRequest request = new NVRAMRequest();

        request.iAdapterNumber = m_Adapter.getAdapterNumber();
        request.iMode = 0;
        // request 14 reads the NVRAM
        Com com1 = new Com(this, 14, 1, request);
        enablePanel(false);
        m_Host.getCOM().postRequest(com1);
    } // initialjButton_actionPerformed

    /**
     * The same read as Initial but with mode 1; the reply follows the same path through response
     * and update.
     */
    void currentjButton_actionPerformed(ActionEvent e) {
        NVRAMRequest request = new NVRAMRequest();
        request.iAdapterNumber = m_Adapter.getAdapterNumber();
        request.iMode = 1;
        Com com1 = new Com(this, 14, 1, request);
        enablePanel(false);
        m_Host.getCOM().postRequest(com1);
    } // currentjButton_actionPerformed


    /**
     * Handles a finished Com request. A non-zero error code is dealt with before the request
     * number is looked at: re-enable, show an error and log the request number and code. On
     * success, request 14 passes its output image to update, request 15 reads its Integer output
     * as a status, and any other number only re-enables and logs a warning.
     */
    public void response(Com com1) {
        if (com1.getErrorCode() == 0) {
            switch (com1.getRequest()) {
			case 14: // NVRAM read
                // enablePanel(true) is not called on this path; update's queued runnable
                // re-enables the panel after it has filled the widgets.
                m_NVRAM = (FibreNVRAM) com1.getOutputObject();
                // Now update the panel
                update(m_NVRAM);
			    break;
			case 15: // NVRAM save
                // A result at or above RemoteStatus.GOOD means success and also becomes the cached
                // image's new sequence number. The next save copies that number into its request.
                // The two failure branches leave the sequence number unchanged.
                if (((Integer) com1.getOutputObject()).intValue() >= RemoteStatus.GOOD) {
                    FibreNVRAM nvram = ((FibreAdapter) m_Adapter).getNVRAM();
                    nvram.iSequenceNumber = ((Integer)com1.getOutputObject()).intValue();
                    enablePanel(true);
                    JOptionPane.showMessageDialog(this, HBAConstants
                                                  .getString("NVRAM_save_complete"),
                                                  HBAConstants
                                                  .getString("NVRAM_Save"),
                                                  JOptionPane.INFORMATION_MESSAGE);
                }
                else if (((Integer)com1.getOutputObject()).intValue() == RemoteStatus.INVALID_PASSWORD) {
                    // An invalid password gets its own message so it can be told apart from other
                    // save failures; the panel is re-enabled so the user can try again.
                    enablePanel(true);
                    JOptionPane
                        .showMessageDialog(
                             this,
                             "Unable to Save NVRAM, Invalid Password",
                             HBAConstants.getString("NVRAM_Save"),
                             JOptionPane.ERROR_MESSAGE);
                }
                else {
                    enablePanel(true);
                    JOptionPane
                        .showMessageDialog(
                             this,
                             HBAConstants.getString("Unable_to_save_NVRAM_"),
                             HBAConstants.getString("NVRAM_Save"),
                             JOptionPane.ERROR_MESSAGE);
                } // else
			    break;
                // Any other request number still re-enables the panel so it cannot stay locked,
                // and a warning is logged.
                default: {
                    enablePanel(true);
                    Trace.warn(HBAConstants.getString("Unhandled_Com"));
                }
			    break;
            }
        } else {
            enablePanel(true);
            JOptionPane.showMessageDialog(this, HBAConstants
                    .getString("Unable_to_complete_NVRAM"), HBAConstants
                    .getString("NVRAM_Operation"), JOptionPane.ERROR_MESSAGE);
            Trace.warn(new StringBuffer(String
                    .valueOf(HBAConstants.getString("Com_request"))).append(
                    com1.getRequest()).append(
                    " Failed with error code:  ").append(
                    com1.getErrorCode()).append(".").toString());
        } // else
    } // response

    /**
     * Stores the image and queues the widget refresh on the Swing event dispatch thread with
     * invokeLater, so callers on any thread can use it. It changes only values and selections, so
     * the combo items must already exist; jbInit adds them through updateInformation.
     */
    public void update(final FibreNVRAM nvram) {
        m_NVRAM = nvram;
        // Dispatch into swing thread ...
        Runnable updateNVRAMRunnable = new Runnable() {
                public void run() {
                // Update the panel
                hardLoopjScrollBar.setValue(m_NVRAM.risc.iAdapterHardLoopID);
                hardLoopjTextField.setText(new Integer(
                                                        m_NVRAM.risc.iAdapterHardLoopID).toString());
                frameSizejComboBox.setSelectedItem(new Integer(
                                                               m_NVRAM.risc.iMaxFrameLength).toString());
                lunjComboBox.setSelectedItem(new Integer(
                                                               m_NVRAM.host.iMaxLunsPerTarget).toString());
                loopResetjTextField
                    .setText(new Integer(m_NVRAM.host.iResetDelay)
                                 .toString());
                loopResetjScrollBar.setValue(m_NVRAM.host.iResetDelay);
                if (m_NVRAM.risc.iEnableHardLoopID == 1) {
                    enableHardLoopjCheckBox.setSelected(true);
                } else {
                    enableHardLoopjCheckBox.setSelected(false);
                }
                if (m_NVRAM.host.iDisableBios == 1) {
                    enableAdapterBIOSjCheckBox.setSelected(false);
                } else {
                    enableAdapterBIOSjCheckBox.setSelected(true);
                }
                throttlejTextField
                    .setText(new Integer(m_NVRAM.risc.iExecutionThrottle)
                                 .toString());
                throttlejScrollBar.setValue(m_NVRAM.risc.iExecutionThrottle);
                loginjTextField.setText(new Integer(m_NVRAM.risc.iRetryCount)
                                            .toString());
                loginjScrollBar.setValue(m_NVRAM.risc.iRetryCount);

                iocbjTextField.setText(new Integer(m_NVRAM.risc.iMaxIocbAllocation)
                                            .toString());
                iocbjScrollBar.setValue(m_NVRAM.risc.iMaxIocbAllocation);

                portjTextField.setText(new Integer(
                                                        m_NVRAM.host.iPortDownRetryCount).toString());
                portjScrollBar.setValue(m_NVRAM.host.iPortDownRetryCount);
                if (m_NVRAM.host.iEnable64BitAddressing == 1) {
                    addressingjCheckBox.setSelected(true);
                } else {
                    addressingjCheckBox.setSelected(false);
                }
                if (m_NVRAM.host.iEnableExtendedLogging == 1) {
                    extendedjCheckBox.setSelected(true);
                } else {
                    extendedjCheckBox.setSelected(false);
                }
                if (m_NVRAM.host.iEnableDatabaseUpdates == 1) {
                    databasejCheckBox.setSelected(true);
                } else {
                    databasejCheckBox.setSelected(false);
                }
                if (m_NVRAM.risc.iEnableFastPosting == 1) {
                    fastjCheckBox.setSelected(true);
                } else {
                    fastjCheckBox.setSelected(false);
                }
                if (m_NVRAM.risc.iEnableFullLoginOnLip == 1) {
                    lipFulljCheckBox.setSelected(true);
                } else {
                    lipFulljCheckBox.setSelected(false);
                }
				if (m_NVRAM.host.iDisableRiscCodeLoad == 1) {                   
					driversjCheckBox.setSelected(false);
                } else {
                    driversjCheckBox.setSelected(true);
                }
                if (m_NVRAM.host.iEnableTargetReset == 1) {
                    targetjCheckBox.setSelected(true);
                } else {
                    targetjCheckBox.setSelected(false);
                }


                if(m_NVRAM.ext.iTimerOperationMode>=rioOperationjComboBox.getItemCount())
                	rioOperationjComboBox.setSelectedIndex(0);
                else
                	rioOperationjComboBox.setSelectedIndex(m_NVRAM.ext.iTimerOperationMode);
                
                if(m_NVRAM.ext.iP2P>=connectionOptionsjComboBox.getItemCount())
                	connectionOptionsjComboBox.setSelectedIndex(0);
                else
                connectionOptionsjComboBox.setSelectedIndex(m_NVRAM.ext.iP2P);
                if (m_NVRAM.host.iEnableLipReset == 1) {
                    lipjCheckBox.setSelected(true);
                } else {
                    lipjCheckBox.setSelected(false);
                } 
                
                int iTmpValue = m_NVRAM.ext.cRespAccumulationTimer&CHAR_TO_INT_MASK;
        
                responseTimerjTextField.setText(Integer.toString(iTmpValue));
                responseTimerjScrollBar.setValue(iTmpValue);
                iTmpValue = m_NVRAM.ext.cIntrDelayTimer&CHAR_TO_INT_MASK;
                interruptDelayjTextField.setText(Integer.toString(iTmpValue));
                interruptDealyjScrollBar.setValue(iTmpValue);
                if(m_NVRAM.risc.iExpandedIFWCB==1)
                	extendedControljCheckBox.setSelected(true);
                else
                	extendedControljCheckBox.setSelected(false);

                if(m_NVRAM.ext.iLIHAFailGoNonPart==1)
                	nonParticipatingjCheckBox.setSelected(true);
                else
                    nonParticipatingjCheckBox.setSelected(false);

                if(m_NVRAM.ext.iEnableClass2 == 1)
                	class2ServicejCheckBox.setSelected(true);
                else
                	class2ServicejCheckBox.setSelected(false);

                if(m_NVRAM.ext.iEnableACK0==1)
                	ack0jCheckBox.setSelected(true);
                else
                	ack0jCheckBox.setSelected(false);

                if(m_NVRAM.ext.iEnableFCTape == 1)
                	tapeSupportjCheckBox.setSelected(true);
                else
                	tapeSupportjCheckBox.setSelected(false);               

                if(m_NVRAM.ext.iEnableFCConfirm == 1)
                	confirmjCheckBox.setSelected(true);
                else
                	confirmjCheckBox.setSelected(false);

                if(m_NVRAM.ext.iEnableCRN == 1)
                	commandReferencejCheckBox.setSelected(true);
                else
                	commandReferencejCheckBox.setSelected(false);

                if(m_NVRAM.ext.iEnableReadXferRdy == 1)
                	readTransferjCheckBox.setSelected(true);
                else
                	readTransferjCheckBox.setSelected(false);

                // validate lays the container out again after the changes, and enablePanel(true)
                // then ends the wait that began when a read was posted.
                validate();

                enablePanel(true);

            }
        };
        SwingUtilities.invokeLater(updateNVRAMRunnable);
    }

    /**
     * Runs when the garbage collector finalizes the panel. It removes the child components,
     * deregisters from the adapter it registered with in jbInit, clears its references and finally
     * calls JPanel's finalize.
     */
    protected void finalize() throws Throwable {
        removeAll();
        ((FibreAdapter) m_Adapter).deregister(this);
        m_Adapter = null;
        m_Host = null;
        m_NVRAM = null;
        super.finalize();
    } // finalize

    /**
     * Each branch removes all three sections, whichever is present, and adds the chosen one at
     * CENTER, since BorderLayout keeps one component per region. updateUI reinstalls the look and
     * feel delegate, which lays out and repaints the panel. Choosing Advanced after Host first
     * handles DESELECTED "Host NVRAM Settings", re-adding riscjPanel, then SELECTED "Advanced
     * NVRAM Settings", leaving hostjPanel.
     */
    void selectjComboBox_itemStateChanged(ItemEvent e) {
        if (((String)e.getItem()).equalsIgnoreCase("Host NVRAM Settings")) {
            infojPanel.remove(riscjPanel);
            infojPanel.remove(hostjPanel);
            infojPanel.remove(extendedjPanel);
            infojPanel.add(riscjPanel, BorderLayout.CENTER);
            updateUI();
        } // if
        else if (((String)e.getItem()).equalsIgnoreCase("Advanced NVRAM Settings")) {
            infojPanel.remove(riscjPanel);
            infojPanel.remove(hostjPanel);
            infojPanel.remove(extendedjPanel);
            infojPanel.add(hostjPanel, BorderLayout.CENTER);
            updateUI();
        } // else if
        else if (((String)e.getItem()).equalsIgnoreCase("Extended NVRAM Settings")) {
            infojPanel.remove(riscjPanel);
            infojPanel.remove(hostjPanel);
            infojPanel.remove(extendedjPanel);
            infojPanel.add(extendedjPanel, BorderLayout.CENTER);
            updateUI();
        } // else if
    } // selectjComboBox_itemStateChanged

    /**
     * Copies the response timer bar's value into its text field.
     */
    void responseTimerjScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        responseTimerjTextField.setText(new Integer(responseTimerjScrollBar.getValue()).toString());
    } // responseTimerjScrollBar_adjustmentValueChanged


    /**
     * Clamps the response timer to 0 to 255 with a fixed English message rather than an
     * HBAConstants string. Typing 256 sets 255, and unparsable text resets to 0.
     */
    void responseTimerjTextField_keyReleased(KeyEvent e) {
        int iValue = 0;
        try {
            iValue = Integer.parseInt(responseTimerjTextField.getText());
            if (iValue > 255) {
                JOptionPane.showMessageDialog(this,
                                              "Response Timer value must be 0-255.",
                                              HBAConstants.getString("NVRAM_Modification"),
                                              JOptionPane.ERROR_MESSAGE);
                iValue = 255;
                responseTimerjTextField.setText(new Integer(iValue).toString());
            } // if
            else if (iValue < 0) {
                JOptionPane.showMessageDialog(this,
                                              "Response Timer value must be 0-255.",
                                              HBAConstants.getString("NVRAM_Modification"),
                                              JOptionPane.ERROR_MESSAGE);
                iValue = 0;
                responseTimerjTextField.setText(new Integer(iValue).toString());
            } // else if
            responseTimerjScrollBar.setValue(iValue);
        }
        // try
        catch (Exception ex) {
            responseTimerjTextField.setText(HBAConstants.getString("0"));
            responseTimerjScrollBar.setValue(0);
        }
        // catch
    } // responseTimerjTextField_keyReleased

    /**
     * Copies the interrupt delay bar's value into its text field.
     */
    void interruptDealyjScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        interruptDelayjTextField.setText(new Integer(interruptDealyjScrollBar.getValue()).toString());
    } // interruptDealyjScrollBar_adjustmentValueChanged

    /**
     * Clamps the interrupt delay timer to 0 to 255, the range of the masked byte, with a fixed
     * English message. Out-of-range input snaps to the nearer limit, and unparsable text resets to
     * 0.
     */
    void interruptDelayjTextField_keyReleased(KeyEvent e) {
        int iValue = 0;
        try {
            iValue = Integer.parseInt(interruptDelayjTextField.getText());
            if (iValue > 255) {
                JOptionPane.showMessageDialog(this,
                                              "Interrupt Delay Timer value must be 0-255.",
                                              HBAConstants.getString("NVRAM_Modification"),
                                              JOptionPane.ERROR_MESSAGE);
                iValue = 255;
                interruptDelayjTextField.setText(new Integer(iValue).toString());
            } // if
            else if (iValue < 0) {
                JOptionPane.showMessageDialog(this,
                                              "Interrupt Delay Timer value must be 0-255.",
                                              HBAConstants.getString("NVRAM_Modification"),
                                              JOptionPane.ERROR_MESSAGE);
                iValue = 0;
                interruptDelayjTextField.setText(new Integer(iValue).toString());
            } // else if
            interruptDealyjScrollBar.setValue(iValue);
        }
        // try
        catch (Exception ex) {
            interruptDelayjTextField.setText(HBAConstants.getString("0"));
            interruptDealyjScrollBar.setValue(0);
        }
        // catch
    } // interruptDelayjTextField_keyReleased
} // class FibreNVRAMTabPanel
