/*
 * Swing panel that sets up and runs two diagnostics, a loopback test and a read/write buffer test,
 * against one adapter of one host, and shows the result in a table. The constructor stores the
 * host and adapter, then jbInit builds the layout, posts an initial request whose reply comes back
 * through response(), and calls updateInformation to fill the header and pattern list. Each test
 * button first runs diagnosticsParameterOK, which copies the chosen pattern, test count and two
 * checkbox flags into the shared fields testDataPattern, numOfTest, testContinuous and
 * stopOnError. The handler then packs those fields into a DiagnosticsParameter, posts it through
 * the host's COM channel with postRequestAndWait, and swaps the table model for one built from the
 * returned result object. The count text field and its scroll bar are kept in step by two handlers
 * that hold the count between 1 and 10000.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.FibreAdapter;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.ComResponse;
import com.rennemex.qms.hba.rpc.DiagnosticsParameter;
import com.rennemex.qms.hba.rpc.LoopbackTestResult;
import com.rennemex.qms.hba.rpc.ReadWriteBufferTestResult;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class AdapterDiagnosticsPanel extends JPanel implements ComResponse {
    /**
     * Eight pattern values sent with a test; filled by diagnosticsParameterOK or
     * testDataPatternOK, and only accepted when each lies in 0..255 (two hex digits parse to at
     * most FF = 255).
     */
    private short   testDataPattern[] = new short[8];
    /**
     * Number of test runs, parsed from the count text field and accepted only in 1..10000, which
     * fits in a short.
     */
    private short   numOfTest;
    /**
     * Copied from the two checkboxes on each validation and sent as 1 or 0 in the test parameters.
     */
    private boolean testContinuous;
    private boolean stopOnError;

    private BorderLayout m_FormatLayout = new BorderLayout(10, 0);
    private BorderLayout m_UpLayout     = new BorderLayout(0, 15);

    /**
     * The adapter supplies its number for every request and its hardware type for the header; a
     * non-SCSI adapter is cast to FibreAdapter to read its node name.
     */
    private Adapter m_Adapter;
    /**
     * The host supplies the COM channel used for all requests and the host name shown in the
     * header.
     */
    private Host    m_Host;

    // HeaderPanel Elements ////////////////////////////////////////////////////
    JPanel          m_HeaderjPanel       = new JPanel();
    /**
     * Header fields are read-only and filled once in updateInformation.
     */
    JLabel          m_HostjLabel         = new JLabel();
    JTextField      m_HostjTextField     = new JTextField();
    JLabel          m_AdapterjLabel      = new JLabel();
    JTextField      m_AdapterjTextField  = new JTextField();

    GridBagLayout   m_HeaderGridBagLayout = new GridBagLayout();

    // Main Content Elements //////////////////////////////////////////
    Border          border1;
    Border          border2;
    Border          border3;
    BorderLayout    m_MainBorderLayout = new BorderLayout();
    
    JPanel          m_DiagnosticsjPanel    = new JPanel();
    JPanel          m_TestConfigurationjPanel = new JPanel();
    JPanel          m_TestResultjPanel     = new JPanel();
    JPanel          m_ButtonjPanel           = new JPanel();

    JButton         m_LoopBackjButton        = new JButton();
    JButton         m_ReadWritejButton       = new JButton();
    JPanel          m_DataPaneljPanel        = new JPanel();
    JPanel          m_TestControljPanel      = new JPanel();
    JLabel          m_PatternjLabel          = new JLabel();
    JLabel          m_CustomPatternjLabel    = new JLabel();
    /**
     * Free-text custom pattern, enabled only while the "Customized" entry is selected and checked
     * by testDataPatternOK for the form of eight space-separated two-digit hex groups.
     */
    JTextField      m_CustomizedjTextField   = new JTextField();
    JLabel          m_NumberTestsjLabel      = new JLabel();
    JCheckBox       m_TestContinuousjCheckBox = new JCheckBox();
    JCheckBox       m_StopOnErrorjCheckBox   = new JCheckBox();

    BorderLayout    m_DiagnosticsBorderLayout = new BorderLayout();

    /**
     * The combo box holds six fixed patterns plus the "Customized" entry; its selection decides
     * where diagnosticsParameterOK takes the pattern from.
     */
    JComboBox       m_DataPatternjComboBox = new JComboBox();
    /**
     * The count text field and scroll bar mirror each other: the scroll bar handler writes its
     * value as text, and the key handler parses the text back into the scroll bar.
     */
    JTextField      m_NumOfTestjTextField = new JTextField();
    JScrollBar      m_NumOfTestjScrollBar = new JScrollBar();

    GridBagLayout   m_TestConfigurationGridBagLayout = new GridBagLayout();
    
    JScrollPane     m_TestResultjScrollPane = new JScrollPane();
    GridBagLayout   m_TestResultGridBagLayout = new GridBagLayout();
    
    /**
     * Its model is replaced after each successful test with a table model built from that test's
     * result object.
     */
    JTable          m_TestResultjTable = new JTable();

    GridBagLayout   m_DataPanelGridBagLayout = new GridBagLayout();
    GridBagLayout   m_TestControlGridBagLayout = new GridBagLayout();
    
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    /**
     * Row of eight two-character fields separated by dash labels, each preset to "00", laid out
     * under the custom pattern text field.
     */
    JPanel m_CustomDataPatternjPanel = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JTextField jTextField1 = new JTextField();
    JTextField jTextField2 = new JTextField();
    JTextField jTextField3 = new JTextField();
    JTextField jTextField4 = new JTextField();
    JTextField jTextField5 = new JTextField();
    JTextField jTextField6 = new JTextField();
    JTextField jTextField7 = new JTextField();
    JTextField jTextField8 = new JTextField();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();

    /**
     * Host and adapter must be stored before jbInit, because jbInit posts a request with the
     * adapter number and updateInformation reads both; any exception from jbInit is printed and
     * leaves the panel partly built.
     */
    public AdapterDiagnosticsPanel(Host host, Adapter adapter) {
        m_Host = host;
        m_Adapter = adapter;

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the initial request is posted first, then borders and component properties
     * are set, components are added, the count scroll bar is configured before its listener is
     * attached, and updateInformation runs last once every component exists.
     */
    private void jbInit() throws Exception {
        // The panel itself is passed as the response handler, so the reply to request 13 arrives
        // in response(); the adapter number is boxed as an Integer for the request.
        Com com = new Com(this,
                13,
                2
                , new Integer(this.m_Adapter.getAdapterNumber()));
        this.m_Host.getCOM().postRequest(com);
        // Titled etched border for the configuration section; border2 adds a 5-pixel empty margin
        // inside the results section's titled border, and border3 gives the two inner
        // configuration panels no visible edge.
        border1 = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,
                Color.white,
                new Color(142, 142, 142)),
                HBAConstants.getString("Diagnostics_Configuration"));
        
        border2 = BorderFactory.createCompoundBorder(new TitledBorder(
                new EtchedBorder(EtchedBorder.RAISED,
                        Color.white,
                        new Color(142, 142, 142)),
                HBAConstants.getString("Diagnostics_Result")), BorderFactory.createEmptyBorder(5,5,5,5));
        
        border3 = BorderFactory.createEmptyBorder();

        {
            TitledBorder title;
            EmptyBorder space;
            title = new TitledBorder(HBAConstants.getString("Diagnostics"));
            space = new EmptyBorder(5, 5, 5, 5);
            new CompoundBorder(title, space);
        }

        // Main layout: the header goes NORTH and the diagnostics area CENTER, so the diagnostics
        // area takes all remaining space.
        setLayout(m_MainBorderLayout);

        //the header: host & adapter
        m_HeaderjPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        m_HeaderjPanel.setMinimumSize(new Dimension(97, 21));
        m_HeaderjPanel.setPreferredSize(new Dimension(309, 21));
        m_HeaderjPanel.setLayout(m_HeaderGridBagLayout);
        m_HostjLabel.setMaximumSize(new Dimension(35, 17));
        m_HostjLabel.setMinimumSize(new Dimension(35, 17));
        m_HostjLabel.setPreferredSize(new Dimension(35, 17));
        m_HostjLabel.setText(HBAConstants.getString("Host_"));
        m_HostjTextField.setPreferredSize(new Dimension(110, 21));
        // The host and adapter fields are non-editable and borderless so they read as plain text
        // next to their labels.
        m_HostjTextField.setEditable(false);
        m_HostjTextField.setSelectionEnd(0);
        m_HostjTextField.setSelectionStart(0);
        m_HostjTextField.setColumns(10);
        m_HostjTextField.setBorder(null);
        m_AdapterjLabel.setMaximumSize(new Dimension(54, 17));
        m_AdapterjLabel.setMinimumSize(new Dimension(54, 17));
        m_AdapterjLabel.setPreferredSize(new Dimension(54, 17));
        m_AdapterjLabel.setText(HBAConstants.getString("Adapter_"));
        m_AdapterjTextField.setBackground(new Color(204, 204, 204));
        m_AdapterjTextField.setCaretPosition(0);
        m_AdapterjTextField.setEditable(false);
        m_AdapterjTextField.setColumns(10);
        m_AdapterjTextField.setBorder(null);

        //the main content
        m_DiagnosticsjPanel.setLayout(m_DiagnosticsBorderLayout);
        m_TestConfigurationjPanel.setBorder(border1);
        m_TestConfigurationjPanel.setToolTipText("");
        m_TestConfigurationjPanel.setLayout(m_TestConfigurationGridBagLayout);
        m_TestResultjPanel.setBorder(border2);
        m_TestResultjPanel.setLayout(m_TestResultGridBagLayout);
        m_LoopBackjButton.setText(HBAConstants.getString("Loopback_Test"));
        // Both buttons forward to the handler methods below, which do the validation and the
        // request.
        m_LoopBackjButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                m_LoopBackjButton_actionPerformed(e);
            }
        });
        m_ReadWritejButton.setText(HBAConstants.getString("Read_Write_Buffer_Test"));
        m_ReadWritejButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    m_ReadWritejButton_actionPerformed(e);
                }
            });
        m_DataPaneljPanel.setBorder(border3);
        m_DataPaneljPanel.setLayout(m_DataPanelGridBagLayout);
        m_TestControljPanel.setBorder(border3);
        m_TestControljPanel.setLayout(m_TestControlGridBagLayout);
        m_PatternjLabel.setText(HBAConstants.getString("Data_Pattern_"));
        m_CustomPatternjLabel.setText(HBAConstants.getString("Customized_Pattern_"));
        m_NumberTestsjLabel.setText(HBAConstants.getString("Num_Of_Test"));
        m_TestContinuousjCheckBox.setText(HBAConstants.getString("Test_Continuously"));
        m_StopOnErrorjCheckBox.setText(HBAConstants.getString("Stop_On_Error"));
        // The result scroll pane gets a 100 by 100 preferred size; its grid cell below uses weight
        // 1.0 and BOTH fill, so it still grows with the panel.
        m_TestResultjScrollPane.setMaximumSize(new Dimension(100, 100));
        m_TestResultjScrollPane.setPreferredSize(new Dimension(100, 100));
        m_NumOfTestjTextField.setColumns(5);
        jPanel1.setLayout(borderLayout1);
        // The holder for the count field and scroll bar is 50 pixels wide and exactly as tall as
        // the continuous checkbox, so the count control lines up with the checkbox rows.
        jPanel1.setPreferredSize(new Dimension(50, (int) m_TestContinuousjCheckBox.getPreferredSize().getHeight()));
        m_CustomDataPatternjPanel.setLayout(gridBagLayout1);
        // Focus is chained field 1 to 2 to 3 up to 8 so Tab moves left to right across the hex
        // fields; each field starts at "00" and is two columns wide.
        jTextField3.setNextFocusableComponent(jTextField4);
        jTextField3.setText("00");
        jTextField3.setColumns(2);
        jTextField2.setNextFocusableComponent(jTextField3);
        jTextField2.setText("00");
        jTextField2.setColumns(2);
        jTextField1.setNextFocusableComponent(jTextField2);
        jTextField1.setToolTipText("");
        jTextField1.setText("00");
        jTextField1.setColumns(2);
        jTextField5.setNextFocusableComponent(jTextField6);
        jTextField5.setText("00");
        jTextField5.setColumns(2);
        jTextField6.setNextFocusableComponent(jTextField7);
        jTextField6.setText("00");
        jTextField6.setColumns(2);
        jTextField4.setNextFocusableComponent(jTextField5);
        jTextField4.setText("00");
        jTextField4.setColumns(2);
        jTextField7.setNextFocusableComponent(jTextField8);
        jTextField7.setText("00");
        jTextField7.setColumns(2);
        jTextField8.setText("00");
        jTextField8.setColumns(2);
        // The dashes sit between the eight fields, giving seven separators.
        jLabel1.setText("-");
        jLabel2.setText("-");
        jLabel3.setText("-");
        jLabel4.setText("-");
        jLabel5.setText("-");
        jLabel6.setText("-");
        jLabel7.setText("-");
        
        // The four header components use RELATIVE grid positions, so they line up left to right in
        // the order they are added.
        this.add(m_HeaderjPanel, BorderLayout.NORTH);
        m_HeaderjPanel.add(m_HostjLabel,
                new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_HeaderjPanel.add(m_HostjTextField,
                new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_HeaderjPanel.add(m_AdapterjLabel,
                new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_HeaderjPanel.add(m_AdapterjTextField,
                new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        this.add(m_DiagnosticsjPanel, BorderLayout.CENTER);
        m_DiagnosticsjPanel.add(m_TestConfigurationjPanel, BorderLayout.NORTH);
        // Configuration grid: the pattern panel is at column 0 and the test control panel at
        // column 1 spanning two rows; both have weight 1.0 and are anchored NORTHWEST so extra
        // space is left around them.
        m_TestConfigurationjPanel.add(m_DataPaneljPanel,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 4, 0, 0), 0, 0));
        // Pattern panel grid, all starting at column 1: row 0 holds the pattern label and combo
        // box, row 1 the custom label, row 2 the custom text field across two columns, and row 3
        // the row of hex fields.
        m_DataPaneljPanel.add(m_CustomPatternjLabel,
                new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_DataPaneljPanel.add(m_CustomizedjTextField,
                new GridBagConstraints(1, 2, 2, 1, 1.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        m_DataPaneljPanel.add(m_PatternjLabel,
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_DataPaneljPanel.add(m_DataPatternjComboBox,
                new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        m_DataPaneljPanel.add(m_CustomDataPatternjPanel, new GridBagConstraints(1, 3, 2, 1, 0.0, 0.0
               ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // Fields occupy even columns 0, 2 up to 14 and the dash labels the odd columns 1 up to 13,
        // giving a single row of 15 cells.
        m_CustomDataPatternjPanel.add(jTextField1,
                      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                              GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_CustomDataPatternjPanel.add(jLabel1,
                      new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                              GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_CustomDataPatternjPanel.add(jTextField2,
                      new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                              GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_CustomDataPatternjPanel.add(jLabel2,
                      new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
                              GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_CustomDataPatternjPanel.add(jTextField3,
                      new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                              GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_CustomDataPatternjPanel.add(jLabel3,
                      new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0,
                              GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_CustomDataPatternjPanel.add(jTextField4,
                      new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0,
                              GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_CustomDataPatternjPanel.add(jLabel4,
                      new GridBagConstraints(7, 0, 1, 1, 0.0, 0.0,
                              GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_CustomDataPatternjPanel.add(jTextField5,
                      new GridBagConstraints(8, 0, 1, 1, 0.0, 0.0,
                              GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_CustomDataPatternjPanel.add(jLabel5,
                      new GridBagConstraints(9, 0, 1, 1, 0.0, 0.0,
                              GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_CustomDataPatternjPanel.add(jTextField6,
                      new GridBagConstraints(10, 0, 1, 1, 0.0, 0.0,
                              GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_CustomDataPatternjPanel.add(jLabel6,
                      new GridBagConstraints(11, 0, 1, 1, 0.0, 0.0,
                              GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_CustomDataPatternjPanel.add(jTextField7,
                      new GridBagConstraints(12, 0, 1, 1, 0.0, 0.0,
                              GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_CustomDataPatternjPanel.add(jLabel7,
                      new GridBagConstraints(13, 0, 1, 1, 0.0, 0.0,
                              GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_CustomDataPatternjPanel.add(jTextField8,
                      new GridBagConstraints(14, 0, 1, 1, 0.0, 0.0,
                              GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_TestConfigurationjPanel.add(m_TestControljPanel,
                new GridBagConstraints(1, 0, 1, 2, 1.0, 1.0,
                        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 3), 0, 0));
        // Test control grid: the count label is at row 0 column 0 with the count holder beside it
        // in column 1, and the two checkboxes are at rows 2 and 3; row 1 holds nothing.
        m_TestControljPanel.add(m_NumberTestsjLabel,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_TestControljPanel.add(m_TestContinuousjCheckBox,
                new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_TestControljPanel.add(m_StopOnErrorjCheckBox,
                new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_TestControljPanel.add(jPanel1,
                       new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                              GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // The scroll bar takes the EAST edge and the text field the CENTER, so the field gets
        // whatever width the 50-pixel holder leaves.
        jPanel1.add(m_NumOfTestjScrollBar, BorderLayout.EAST);
        jPanel1.add(m_NumOfTestjTextField, BorderLayout.CENTER);
        m_DiagnosticsjPanel.add(m_TestResultjPanel, BorderLayout.CENTER);
        // Internal padding ipadx 17 widens the scroll pane and ipady -299 subtracts 299 pixels
        // from the height GridBagLayout computes for it, so its height comes from the BOTH fill
        // and weight rather than its own 100-pixel size.
        m_TestResultjPanel.add(m_TestResultjScrollPane,
                               new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                               GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                               new Insets(0, 3, 1, 0), 17, -299));
        m_TestResultjScrollPane.getViewport().add(m_TestResultjTable, null);
        // Both test buttons sit in a flow row under the results.
        m_DiagnosticsjPanel.add(m_ButtonjPanel, BorderLayout.SOUTH);
        m_ButtonjPanel.add(m_LoopBackjButton, null);
        m_ButtonjPanel.add(m_ReadWritejButton, null);

        // With minimum 1, maximum 10001 and visible amount 1 the highest reachable value is 10001
        // - 1 = 10000, matching the clamp in the key handler; the maximum is set before the
        // minimum and the value only after both.
        m_NumOfTestjScrollBar.setVisibleAmount(1);
        // A negative unit increment reverses the arrow buttons, so the upper arrow raises the
        // count by one; a block increment of 1 makes track clicks also move by one.
        m_NumOfTestjScrollBar.setUnitIncrement(-1);
        m_NumOfTestjScrollBar.setMaximum(10001);
        m_NumOfTestjScrollBar.setMinimum(1);
        m_NumOfTestjScrollBar.setBlockIncrement(1);
        // The text and value are set before the adjustment listener is attached, so this initial
        // setValue(1) does not run the scroll bar handler.
        m_NumOfTestjTextField.setText(HBAConstants.getString("1"));
        m_NumOfTestjScrollBar.setValue(1);
        m_NumOfTestjScrollBar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                m_NumOfTestjScrollBar_adjustmentValueChanged(e);
            }
        });
        // The count is validated on every key release rather than on focus loss, so the scroll bar
        // follows the text as the user types.
        m_NumOfTestjTextField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                m_NumOfTestjTextField_keyReleased(e);
            }
        });
        updateInformation();
    }

    /**
     * Only logs: a reply with error code 0 for request 13 is accepted without any change to the
     * panel, any other request code with error code 0 is logged as unhandled, and any nonzero
     * error code is logged as a failed request.
     */
    public void response(final Com com) {
        if (com.getErrorCode() == 0) {
            switch (com.getRequest()) {
                case 13:
                    break;
                    
                default:
                    Trace.warn("Got Unhandled COM response!");
            }
        } else {
            Trace.warn("Failed Com Request!");
        }
    }

    /**
     * Fills the header and pattern list and resets the controls; jbInit calls it once after all
     * components are added.
     */
    public void updateInformation() {
        this.m_CustomizedjTextField.setBorder(BorderFactory.createLineBorder(Color.black));
        // The listener is attached before the items are added, so adding the first item, which
        // becomes the selection of the empty combo box, already runs the handler and leaves the
        // custom field disabled.
        this.m_DataPatternjComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                m_DataPatternjComboBox_itemStateChanged(e);
            }
        });

        this.m_HostjTextField.setText(this.m_Host.getHostName());
        // A SCSI adapter shows "number - type"; any other adapter must be a FibreAdapter,
        // otherwise the cast throws ClassCastException, and it shows "number - type - node name"
        // in a field widened to 25 columns.
        if (this.m_Adapter.isSCSIAdapter()) {
            this.m_AdapterjTextField.setText(new StringBuffer()
                    .append(this.m_Adapter.getAdapterNumber())
                    .append(" - ").append(this.m_Adapter.getHardwareType()).toString());
        }
        else {
            this.m_AdapterjTextField.setText(new StringBuffer()
                    .append(this.m_Adapter.getAdapterNumber())
                    .append(" - ").append(this.m_Adapter.getHardwareType())
                    .append(" - ").append(((FibreAdapter)this.m_Adapter).getNodeName()).toString());
            this.m_AdapterjTextField.setColumns(25);
        }

        //combobox
        m_DataPatternjComboBox.addItem(new String(HBAConstants.getString("00")));
        m_DataPatternjComboBox.addItem(new String(HBAConstants.getString("55")));
        m_DataPatternjComboBox.addItem(new String(HBAConstants.getString("5A")));
        m_DataPatternjComboBox.addItem(new String(HBAConstants.getString("A5")));
        m_DataPatternjComboBox.addItem(new String(HBAConstants.getString("AA")));
        m_DataPatternjComboBox.addItem(new String(HBAConstants.getString("FF")));
        m_DataPatternjComboBox.addItem(new String(HBAConstants.getString("Customized")));
        // The custom field stays disabled until "Customized" is selected.
        m_CustomizedjTextField.disable();

        m_TestContinuousjCheckBox.setSelected(false);
        m_StopOnErrorjCheckBox.setSelected(false);
    }
    //combobox's event handler
    void m_DataPatternjComboBox_itemStateChanged(ItemEvent e) {
        String customized = new String(HBAConstants.getString("Customized"));
        String selected = e.getItem().toString();
        if (selected.equals(customized))
            m_CustomizedjTextField.enable();
        else
            m_CustomizedjTextField.disable();
    }

    //scrollbar's event handler
    void m_NumOfTestjScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
        // Also runs when the key handler calls setValue with a changed value, rewriting the text
        // in plain form; for example typing "007" when the value was 1 sets the value to 7 and the
        // text becomes "7".
        m_NumOfTestjTextField.setText(new Integer(m_NumOfTestjScrollBar.getValue()).toString());
    }

    //numoftest's event handler
    void m_NumOfTestjTextField_keyReleased(KeyEvent e) {
        // Out-of-range numbers show a dialog and are clamped, e.g. "12345" becomes "10000" and "0"
        // becomes "1"; non-numeric or empty text throws in parseInt and is reset to "1" without a
        // dialog.
        int iValue = 0;

        try {
            iValue = Integer.parseInt(m_NumOfTestjTextField.getText());
        if (iValue > 10000) {
            JOptionPane.showMessageDialog(this
                , HBAConstants.getString("Diagnostics_Num_Of_Test")
                , HBAConstants.getString("Diagnostics_Configuration")
                , JOptionPane.ERROR_MESSAGE);
            iValue = 10000;
            m_NumOfTestjTextField.setText(new Integer(iValue).toString());
        }
        else if (iValue < 1) {
            JOptionPane.showMessageDialog(this
                , HBAConstants.getString("Diagnostics_Num_Of_Test")
                , HBAConstants.getString("Diagnostics_Configuration")
                , JOptionPane.ERROR_MESSAGE);
            iValue = 1;
            m_NumOfTestjTextField.setText(new Integer(iValue).toString());
        }
        // Keeps the scroll bar in step with the clamped value; when the value did not change,
        // setValue fires no adjustment event.
        m_NumOfTestjScrollBar.setValue(iValue);
        }
        catch (Exception x){
            m_NumOfTestjTextField.setText(HBAConstants.getString("1"));
            m_NumOfTestjScrollBar.setValue(1);
        }
    }

    /**
     * Expects the form "XX XX XX XX XX XX XX XX": eight two-character hex groups at offsets 0, 3,
     * 6 up to 21 with spaces at offsets 2, 5 up to 20; characters after offset 22 are ignored.
     * Every failure shows the same dialog and returns false, and entries already parsed stay
     * overwritten in testDataPattern.
     */
    private boolean testDataPatternOK(String text) {
        // 23 is the length of eight two-character groups plus seven single spaces: 8 * 2 + 7 = 23.
        if (text.length() < 23) {
            JOptionPane.showMessageDialog(this
                , HBAConstants.getString("Diagnostics_Invalid_Format")
                , HBAConstants.getString("Diagnostics_Configuration")
                , JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Each separator check uses offset 3 * k + 2 for k = 0..6, i.e. the character right after
        // group k.
        char ch = text.charAt(2);
        if (ch != ' ') {
            JOptionPane.showMessageDialog(this
                , HBAConstants.getString("Diagnostics_Invalid_Format")
                , HBAConstants.getString("Diagnostics_Configuration")
                , JOptionPane.ERROR_MESSAGE);
            return false;
        }
        ch = text.charAt(5);
        if (ch != ' ') {
            JOptionPane.showMessageDialog(this
                , HBAConstants.getString("Diagnostics_Invalid_Format")
                , HBAConstants.getString("Diagnostics_Configuration")
                , JOptionPane.ERROR_MESSAGE);
            return false;
        }
        ch = text.charAt(8);
        if (ch != ' ') {
            JOptionPane.showMessageDialog(this
                , HBAConstants.getString("Diagnostics_Invalid_Format")
                , HBAConstants.getString("Diagnostics_Configuration")
                , JOptionPane.ERROR_MESSAGE);
            return false;
        }
        ch = text.charAt(11);
        if (ch != ' ') {
            JOptionPane.showMessageDialog(this
                , HBAConstants.getString("Diagnostics_Invalid_Format")
                , HBAConstants.getString("Diagnostics_Configuration")
                , JOptionPane.ERROR_MESSAGE);
            return false;
        }
        ch = text.charAt(14);
        if (ch != ' ') {
            JOptionPane.showMessageDialog(this
                , HBAConstants.getString("Diagnostics_Invalid_Format")
                , HBAConstants.getString("Diagnostics_Configuration")
                , JOptionPane.ERROR_MESSAGE);
            return false;
        }
        ch = text.charAt(17);
        if (ch != ' ') {
            JOptionPane.showMessageDialog(this
                , HBAConstants.getString("Diagnostics_Invalid_Format")
                , HBAConstants.getString("Diagnostics_Configuration")
                , JOptionPane.ERROR_MESSAGE);
            return false;
        }
        ch = text.charAt(20);
        if (ch != ' ') {
            JOptionPane.showMessageDialog(this
                , HBAConstants.getString("Diagnostics_Invalid_Format")
                , HBAConstants.getString("Diagnostics_Configuration")
                , JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Group k is text.substring(3 * k, 3 * k + 2) parsed in radix 16; for example "00 55 5A A5
        // AA FF 01 02" yields 0, 85, 90, 165, 170, 255, 1, 2.
        String part = text.substring(0, 2);
        try {
            this.testDataPattern[0] = Short.parseShort(part, 16);
        }
        catch (Exception x) {
            JOptionPane.showMessageDialog(this
                    , HBAConstants.getString("Diagnostics_Invalid_Format")
                    , HBAConstants.getString("Diagnostics_Configuration")
                    , JOptionPane.ERROR_MESSAGE);
            return false;
        }

        part = text.substring(3, 5);
        try {
            this.testDataPattern[1] = Short.parseShort(part, 16);
        }
        catch (Exception x) {
            JOptionPane.showMessageDialog(this
                    , HBAConstants.getString("Diagnostics_Invalid_Format")
                    , HBAConstants.getString("Diagnostics_Configuration")
                    , JOptionPane.ERROR_MESSAGE);
            return false;
        }

        part = text.substring(6, 8);
        try {
            this.testDataPattern[2] = Short.parseShort(part, 16);
        }
        catch (Exception x) {
            JOptionPane.showMessageDialog(this
                    , HBAConstants.getString("Diagnostics_Invalid_Format")
                    , HBAConstants.getString("Diagnostics_Configuration")
                    , JOptionPane.ERROR_MESSAGE);
            return false;
        }

        part = text.substring(9, 11);
        try {
            this.testDataPattern[3] = Short.parseShort(part, 16);
        }
        catch (Exception x) {
            JOptionPane.showMessageDialog(this
                    , HBAConstants.getString("Diagnostics_Invalid_Format")
                    , HBAConstants.getString("Diagnostics_Configuration")
                    , JOptionPane.ERROR_MESSAGE);
            return false;
        }

        part = text.substring(12, 14);
        try {
            this.testDataPattern[4] = Short.parseShort(part, 16);
        }
        catch (Exception x) {
            JOptionPane.showMessageDialog(this
                    , HBAConstants.getString("Diagnostics_Invalid_Format")
                    , HBAConstants.getString("Diagnostics_Configuration")
                    , JOptionPane.ERROR_MESSAGE);
            return false;
        }

        part = text.substring(15, 17);
        try {
            this.testDataPattern[5] = Short.parseShort(part, 16);
        }
        catch (Exception x) {
            JOptionPane.showMessageDialog(this
                    , HBAConstants.getString("Diagnostics_Invalid_Format")
                    , HBAConstants.getString("Diagnostics_Configuration")
                    , JOptionPane.ERROR_MESSAGE);
            return false;
        }

        part = text.substring(18, 20);
        try {
            this.testDataPattern[6] = Short.parseShort(part, 16);
        }
        catch (Exception x) {
            JOptionPane.showMessageDialog(this
                    , HBAConstants.getString("Diagnostics_Invalid_Format")
                    , HBAConstants.getString("Diagnostics_Configuration")
                    , JOptionPane.ERROR_MESSAGE);
            return false;
        }

        part = text.substring(21, 23);
        try {
            this.testDataPattern[7] = Short.parseShort(part, 16);
        }
        catch (Exception x) {
            JOptionPane.showMessageDialog(this
                    , HBAConstants.getString("Diagnostics_Invalid_Format")
                    , HBAConstants.getString("Diagnostics_Configuration")
                    , JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // A group such as "-1" parses in radix 16 to -1, so negatives are rejected here after all
        // eight groups have been parsed.
        for (int i = 0; i < 8; i++) {
            if (this.testDataPattern[i] < 0) {
                JOptionPane.showMessageDialog(this
                        , HBAConstants.getString("Diagnostics_Invalid_Format")
                        , HBAConstants.getString("Diagnostics_Configuration")
                        , JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the user's settings into the shared fields used by both test handlers and returns
     * whether they may be sent. The pattern comes either from the custom text or from the selected
     * item; the count is checked only if the pattern passed; the two checkbox flags are copied in
     * every case.
     */
    private boolean diagnosticsParameterOK() {
        boolean parameterOK = true;
        //test data pattern
        String customized = new String(HBAConstants.getString("Customized"));
        String selected = this.m_DataPatternjComboBox.getSelectedItem().toString();
        if (selected.equals(customized)) {
            String text = m_CustomizedjTextField.getText();
            parameterOK = testDataPatternOK(text);
        }
        else {
            // A fixed pattern is one byte repeated eight times, e.g. selecting "5A" gives 90 in
            // every slot of testDataPattern.
            String part = selected.substring(0, 2);
            try {
                this.testDataPattern[0] = Short.parseShort(part, 16);
            }
            catch (Exception x) {
                JOptionPane.showMessageDialog(this
                        , HBAConstants.getString("Diagnostics_Invalid_Format")
                        , HBAConstants.getString("Diagnostics_Configuration")
                        , JOptionPane.ERROR_MESSAGE);
                parameterOK = false;
            }
            for (int loop = 1; loop < 8; loop ++)
                this.testDataPattern[loop] = this.testDataPattern[0];
        }

        // num of test
        if (parameterOK) {
            String text = this.m_NumOfTestjTextField.getText();
            // The key handler normally keeps this text between 1 and 10000, so the check below
            // mainly guards against text that bypassed it.
            this.numOfTest = Short.parseShort(text, 10);
            if (this.numOfTest < 1 || this.numOfTest > 10000) {
            JOptionPane.showMessageDialog(this
                , HBAConstants.getString("Diagnostics_Invalid_NumOfTest")
                , HBAConstants.getString("Diagnostics_Configuration")
                , JOptionPane.ERROR_MESSAGE);
                parameterOK = false;
            }
        }

        //test continuously checkbox
        this.testContinuous = this.m_TestContinuousjCheckBox.isSelected();

        //stop on error checkbox
        this.stopOnError = this.m_StopOnErrorjCheckBox.isSelected();

        return parameterOK;
    }

    /**
     * Sends the loopback test only when diagnosticsParameterOK passes; if it fails, the user has
     * already seen a dialog and nothing is posted.
     */
    void m_LoopBackjButton_actionPerformed(ActionEvent e) {
        DiagnosticsParameter diagParameter = new DiagnosticsParameter();

        if (this.diagnosticsParameterOK()) {
            for (int i = 0; i < 8; i++) {
                // Each pattern value is 0..255 after validation, so the char cast keeps it
                // unchanged.
                diagParameter.acTestPattern[i] = (char) this.testDataPattern[i];
            }

            diagParameter.iAdapterNumber = this.m_Adapter.getAdapterNumber();
            diagParameter.iNumberOfTest = this.numOfTest;
            // The boolean flags travel as ints, 1 for set and 0 for cleared.
            if (this.stopOnError)
                diagParameter.iStopOnError = 1;
            else
                diagParameter.iStopOnError = 0;

            if (this.testContinuous)
                diagParameter.iTestContinuous = 1;
            else {
                diagParameter.iTestContinuous = 0;
            }
            // No response handler is given because the reply is read from the Com returned by
            // postRequestAndWait; 22 is the request code for this test.
            Com com = new Com(null, 22
                    , 2
                    , diagParameter);
            // This runs on the Swing event thread, so the panel cannot repaint or react until
            // postRequestAndWait returns; 5000 is passed as its second argument.
            com = this.m_Host.getCOM().postRequestAndWait(com, 5000);
            // A non-null output is cast to LoopbackTestResult and replaces the table model; a null
            // output leaves the previous table content and shows an error dialog instead.
            if (com.getOutputObject() != null)
                m_TestResultjTable.setModel(new FibreLoopbackTestResultTableModel((LoopbackTestResult) com.getOutputObject()));
            else
                JOptionPane.showMessageDialog(this, "Loopback Test returns NULL", "HUE$$$$: Loopback", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Same steps as the loopback handler, differing only in request code 23, the
     * ReadWriteBufferTestResult cast and the table model built from it.
     */
    void m_ReadWritejButton_actionPerformed(ActionEvent e) {
        DiagnosticsParameter diagParameter = new DiagnosticsParameter();

        if (this.diagnosticsParameterOK()) {
            for (int i = 0; i < 8; i ++) {
                diagParameter.acTestPattern[i] =  (char) this.testDataPattern[i];
            }

            diagParameter.iAdapterNumber = this.m_Adapter.getAdapterNumber();
            diagParameter.iNumberOfTest = this.numOfTest;
            if (this.stopOnError)
                diagParameter.iStopOnError = 1;
            else
                diagParameter.iStopOnError = 0;

            if (this.testContinuous)
                diagParameter.iTestContinuous = 1;
            else {
                diagParameter.iTestContinuous = 0;
            }
            Com com = new Com(null, 23
                    , 2
                    , diagParameter);
            // As in the loopback handler, the Com returned by postRequestAndWait replaces the one
            // posted, and its output object holds the test result.
            com = this.m_Host.getCOM().postRequestAndWait(com, 5000);
            // A null output keeps the previous table model and reports the failure in a dialog.
            if (com.getOutputObject() != null)
                m_TestResultjTable.setModel(new FibreReadWriteBufferTestResultTableModel((ReadWriteBufferTestResult) com.getOutputObject()));
            else
                JOptionPane.showMessageDialog(this, "Read/Write Buffer Test returns NULL", "HUE$$$$: Loopback", JOptionPane.ERROR_MESSAGE);
        }
    }
}
