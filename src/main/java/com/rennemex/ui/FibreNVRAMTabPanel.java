package com.rennemex.ui;

import com.rennemex.Adapter;
import com.rennemex.FibreAdapter;
import com.rennemex.Host;
import com.rennemex.com.Com;
import com.rennemex.com.ComResponse;
import com.rennemex.rpc.FibreNVRAM;
import com.rennemex.rpc.NVRAMRequest;
import com.rennemex.rpc.RemoteStatus;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Tab panel for one adapter of one host; it implements ComResponse so request replies arrive in
 * response(Com), and UpdateFibreNVRAM so a new FibreNVRAM can be pushed in through
 * update(FibreNVRAM).
 */
public class FibreNVRAMTabPanel extends JPanel implements ComResponse, UpdateFibreNVRAM
{
   private BorderLayout m_FormatLayout = new BorderLayout(10,0);
   /**
    * Supplies almost every label, dialog text and some combo box items; it is loaded while the
    * fields are initialised, so a missing bundle makes the constructor throw
    * MissingResourceException before jbInit runs.
    */
   ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");
   private BorderLayout m_UpLayout = new BorderLayout(0, 15);
   /**
    * Cast to FibreAdapter in jbInit, updateInformation, savejButton_actionPerformed, response and
    * finalize, so the adapter passed in must be a FibreAdapter or those casts throw
    * ClassCastException.
    */
   private Adapter m_Adapter;
   /**
    * Supplies the host name for the header and, through getCOM, the channel that every read and
    * save request is posted on.
    */
   private Host m_Host;
   BorderLayout borderLayout1 = new BorderLayout();
   JPanel infojPanel = new JPanel();
   ImageIcon m_ImageIcon = null;
   JPanel headerjPanel = new JPanel();
   GridBagLayout gridBagLayout3 = new GridBagLayout();
   JLabel jLabel1 = new JLabel();
   /**
    * Read-only header field; jbInit strips its border and gives it the panel background so it
    * reads like a label.
    */
   JTextField hostjTextField = new JTextField();
   JLabel jLabel2 = new JLabel();
   JTextField adapterjTextField = new JTextField();
   JPanel hostjPanel = new JPanel();
   JPanel riscjPanel = new JPanel();
   GridBagLayout riscgridBagLayout = new GridBagLayout();
   JPanel hardLoopjPanel = new JPanel();
   JLabel hardLoopjLabel = new JLabel();
   BorderLayout hardLoopborderLayout = new BorderLayout();
   /**
    * Text half of the hard loop ID pair; the key handler clamps it to 0..125 and the scroll bar
    * handler overwrites it on every bar change.
    */
   JTextField hardLoopjTextField = new JTextField();
   /**
    * Range is 0..125: jbInit sets maximum 126 and visible amount 1, and a scroll bar's highest
    * value is maximum minus visible amount.
    */
   JScrollBar hardLoopjScrollBar = new JScrollBar();
   JLabel frameSizejLabel = new JLabel();
   /**
    * Its items are added in updateInformation; its preferred height is also used in jbInit as the
    * height of every text field and scroll bar pair, so the pairs line up with the combo boxes.
    */
   JComboBox frameSizejComboBox = new JComboBox();
   JLabel loopResetjLabel = new JLabel();
   JPanel loopResetjPanel = new JPanel();
   BorderLayout loopResetborderLayout = new BorderLayout();
   JTextField loopResetjTextField = new JTextField();
   JScrollBar loopResetjScrollBar = new JScrollBar();
   JCheckBox enableHardLoopjCheckBox = new JCheckBox();
   JCheckBox enableAdapterBIOSjCheckBox = new JCheckBox();
   GridBagLayout gridBagLayout1 = new GridBagLayout();
   JLabel throttlejLabel = new JLabel();
   JPanel throttlejPanel = new JPanel();
   BorderLayout throttleborderLayout = new BorderLayout();
   JTextField throttlejTextField = new JTextField();
   JScrollBar throttlejScrollBar = new JScrollBar();
   JLabel loginjLabel = new JLabel();
   JPanel loginjPanel = new JPanel();
   BorderLayout loginborderLayout = new BorderLayout();
   JTextField loginjTextField = new JTextField();
   JScrollBar loginjScrollBar = new JScrollBar();
   JLabel iocbjLabel5 = new JLabel();
   JPanel iocbjPanel = new JPanel();
   BorderLayout iocbborderLayout = new BorderLayout();
   JTextField iocbjTextField = new JTextField();
   JScrollBar iocbjScrollBar = new JScrollBar();
   JLabel lunjLabel = new JLabel();
   JLabel portjLabel = new JLabel();
   JPanel portjPanel = new JPanel();
   BorderLayout portborderLayout = new BorderLayout();
   JTextField portjTextField = new JTextField();
   JScrollBar portjScrollBar = new JScrollBar();
   JCheckBox addressingjCheckBox = new JCheckBox();
   JCheckBox extendedjCheckBox = new JCheckBox();
   JCheckBox databasejCheckBox = new JCheckBox();
   JCheckBox fastjCheckBox = new JCheckBox();
   JCheckBox lipFulljCheckBox = new JCheckBox();
   JCheckBox lipjCheckBox = new JCheckBox();
   JCheckBox driversjCheckBox = new JCheckBox();
   JCheckBox targetjCheckBox = new JCheckBox();
   BorderLayout borderLayout2 = new BorderLayout();
   /**
    * Holds the LUNs-per-target choices; savejButton_actionPerformed parses the selected item
    * string as an integer.
    */
   JComboBox lunjComboBox = new JComboBox();
   JPanel buttonjPanel = new JPanel();
   JButton savejButton = new JButton();
   JButton initialjButton = new JButton();
   JButton currentjButton = new JButton();
   /**
    * Latest NVRAM passed to update; the runnable copies it at construction. The save path compares
    * against the adapter's own getNVRAM copy, not against this field.
    */
   FibreNVRAM m_NVRAM = null;
   JPanel selectionjPanel = new JPanel();
   /**
    * Its item strings are matched case-insensitively in selectjComboBox_itemStateChanged to decide
    * which section panel is shown.
    */
   JComboBox selectjComboBox = new JComboBox();
   JLabel selectjLabel = new JLabel();
   JPanel extendedjPanel = new JPanel();
   GridBagLayout extendedGridBagLayout = new GridBagLayout();
   /**
    * The selected index is the stored timer operation mode itself: index 3 is saved as
    * iTimerOperationMode 3.
    */
   JComboBox rioOperationjComboBox = new JComboBox();
   JLabel rioOperationjLabel = new JLabel();
   JLabel connectionOptionsjLabel = new JLabel();
   /**
    * As with the operation mode, the selected index is stored directly as iP2P.
    */
   JComboBox connectionOptionsjComboBox = new JComboBox();
   JLabel responseTimerjLabel = new JLabel();
   JScrollBar responseTimerjScrollBar = new JScrollBar();
   BorderLayout responseTimerBorderLayout = new BorderLayout();
   JTextField responseTimerjTextField = new JTextField();
   JPanel responseTimerjPanel = new JPanel();
   JLabel interruptDelayjLabel = new JLabel();
   JPanel interruptTimerhardLoopjPanel = new JPanel();
   BorderLayout interruptDelayBorderLayout = new BorderLayout();
   /**
    * Scroll bar paired with interruptDelayjTextField, range 0..255 (maximum 256 minus visible
    * amount 1).
    */
   JScrollBar interruptDealyjScrollBar = new JScrollBar();
   JTextField interruptDelayjTextField = new JTextField();
   JCheckBox extendedControljCheckBox = new JCheckBox();
   JCheckBox tapeSupportjCheckBox = new JCheckBox();
   JCheckBox nonParticipatingjCheckBox = new JCheckBox();
   JCheckBox confirmjCheckBox = new JCheckBox();
   JCheckBox class2ServicejCheckBox = new JCheckBox();
   JCheckBox commandReferencejCheckBox = new JCheckBox();
   JCheckBox ack0jCheckBox = new JCheckBox();
   JCheckBox readTransferjCheckBox = new JCheckBox();
   /**
    * Constructor = requires a reference to the Host instance and the
    * Adapter instance that this panel is to represent.
    * @param host = Host instance whose NVRAM data this panel should display
    * @param adapter = Adapter instance whose NVRAM data this panel should display
    */
   public FibreNVRAMTabPanel(Host host, Adapter adapter)
   {
      // Both references are stored before jbInit because jbInit registers with the adapter and,
      // through updateInformation, reads host and adapter data.
      m_Host = host;
      m_Adapter = adapter;
      try
      {
         // Any exception from building the controls is printed and swallowed, so the constructor
         // still returns even if the panel was only partly built.
         jbInit();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }
   /**
    * Initializes the GUI components and add them to the screen.
    * @throws Exception
    */
   private void jbInit() throws Exception
   {
      // The panel's own BorderLayout holds the header at NORTH and infojPanel at CENTER.
      setLayout(borderLayout1);

      // Register this panel in the FibreAdapter so that this panel will be
      // updated when the FibreAdapter data is changed.
      ((FibreAdapter)m_Adapter).register((UpdateFibreNVRAM)this);

      // Make this JTextField uneditable
      hostjTextField.setBorder(null);
      // Both header fields are display-only; updateInformation is the only code here that writes
      // them.
      hostjTextField.setEditable(false);
      adapterjTextField.setBorder(null);
      adapterjTextField.setEditable(false);

      // Matching the panel background keeps the borderless header fields from showing as white
      // input boxes.
      hostjTextField.setBackground(this.getBackground());
      adapterjTextField.setBackground(this.getBackground());

      // Only the title border is applied to riscjPanel in the lines below, while the advanced and
      // extended panels get the title plus the 5-pixel empty padding.
      TitledBorder riscTitle = new TitledBorder(res.getString("Adapter_NVRAM"));
      EmptyBorder spaceBorder = new EmptyBorder(5,5,5,5);
      CompoundBorder riscBorder = new CompoundBorder(riscTitle, spaceBorder);

      // Advanced section border: bundle title with 5 pixels of inner padding on every side.
      TitledBorder hostTitle = new TitledBorder(res.getString("Adapter_Advanced"));
      CompoundBorder hostBorder = new CompoundBorder(hostTitle, spaceBorder);
      
      // The extended section title is fixed English text, not a bundle entry, unlike the other two
      // section titles.
      TitledBorder extendedTitle = new TitledBorder("Extended NVRAM Settings");
      CompoundBorder extendedBorder = new CompoundBorder(extendedTitle, spaceBorder);

      infojPanel.setLayout(borderLayout2);
      headerjPanel.setLayout(gridBagLayout3);
      jLabel1.setText(res.getString("Host_"));
      hostjTextField.setColumns(10);
      jLabel2.setText(res.getString("Adapter_"));
      adapterjTextField.setColumns(10);
      m_ImageIcon = new ImageIcon(res.getString("adapter_info_gif"));
      // These strings must match the literals tested in selectjComboBox_itemStateChanged, since
      // that handler chooses the section panel by comparing the item text.
      selectjComboBox.addItem(new String("Host NVRAM Settings"));
      selectjComboBox.addItem(new String("Advanced NVRAM Settings"));
      // Only adapters whose hardware type does not start with "21" get the extended controls
      if (!m_Adapter.getHardwareType().startsWith("21"))
         selectjComboBox.addItem(new String("Extended NVRAM Settings"));
      
      // riscjPanel holds the basic section (hard loop ID, frame size, loop reset delay and two
      // check boxes) and is the one shown first.
      riscjPanel.setBorder(riscTitle);
      riscjPanel.setLayout(riscgridBagLayout);
      // hostjPanel holds the advanced section and only appears after "Advanced NVRAM Settings" is
      // picked in the selector.
      hostjPanel.setBorder(hostBorder);
      hostjPanel.setLayout(gridBagLayout1);
      hardLoopjLabel.setText(res.getString("Hard_Loop_ID_"));
      hardLoopjPanel.setLayout(hardLoopborderLayout);
      frameSizejLabel.setText(res.getString("Frame_Size_"));
      loopResetjLabel.setText(res.getString("Loop_Reset_Delay_"));
      loopResetjPanel.setLayout(loopResetborderLayout);
      enableHardLoopjCheckBox.setText(res.getString("Enable_Adapter_Hard"));
      enableAdapterBIOSjCheckBox.setText(res.getString("Enable_Host_Adapter"));

      FontMetrics fm = getFontMetrics(getFont());
      // Each pair panel is 50 pixels wide and exactly as tall as the frame size combo box, so the
      // BorderLayout gives the scroll bar the right edge and the text field the remaining width.
      hardLoopjPanel.setPreferredSize(new Dimension(50,(int)frameSizejComboBox.getPreferredSize().getHeight()));
      hardLoopjTextField.setColumns(3);
      // Key release, not key press, is used so the field text already includes the typed character
      // when the handler parses it.
      hardLoopjTextField.addKeyListener(new FibreNVRAMTabPanel_hardLoopjTextField_keyAdapter(this));
      loopResetjPanel.setPreferredSize(new Dimension(50,(int)frameSizejComboBox.getPreferredSize().getHeight()));
      loopResetjTextField.setColumns(3);
      loopResetjTextField.addKeyListener(new FibreNVRAMTabPanel_loopResetjTextField_keyAdapter(this));
      throttlejPanel.setPreferredSize(new Dimension(50,(int)frameSizejComboBox.getPreferredSize().getHeight()));
      loginjPanel.setPreferredSize(new Dimension(50,(int)frameSizejComboBox.getPreferredSize().getHeight()));
      iocbjPanel.setPreferredSize(new Dimension(50,(int)frameSizejComboBox.getPreferredSize().getHeight()));
      portjPanel.setPreferredSize(new Dimension(50,(int)frameSizejComboBox.getPreferredSize().getHeight()));
      throttlejLabel.setText(res.getString("Execution_Throttle_"));
      throttlejPanel.setLayout(throttleborderLayout);
      loginjLabel.setText(res.getString("Login_Retry_Count_"));
      loginjPanel.setLayout(loginborderLayout);
      iocbjLabel5.setText(res.getString("IOCB_Allocation_"));
      iocbjPanel.setLayout(iocbborderLayout);
      lunjLabel.setText(res.getString("LUNs_per_Target_"));
      portjLabel.setText(res.getString("Port_Down_Rety_Count_"));
      portjPanel.setLayout(portborderLayout);
      addressingjCheckBox.setText(res.getString("Enable_4GB_Addressing"));
      extendedjCheckBox.setText(res.getString("Enable_Extended_Error"));
      databasejCheckBox.setText(res.getString("Enable_Database"));
      fastjCheckBox.setText(res.getString("Enable_Fast_Command"));
      lipFulljCheckBox.setText(res.getString("Enable_LIP_Full_Login"));
      lipjCheckBox.setText(res.getString("Enable_LIP_Reset"));
      driversjCheckBox.setText(res.getString("Enable_Drivers_Load"));
      targetjCheckBox.setText(res.getString("Enable_Target_Reset"));
      // A visible amount of 1 makes each scroll bar step through single integer values, so the top
      // value is maximum minus 1.
      hardLoopjScrollBar.setVisibleAmount(1);
      // A negative unit increment reverses the arrows of this default vertical bar, so the upper
      // arrow raises the value by one.
      hardLoopjScrollBar.setUnitIncrement(-1);
      // Maximum 126 with visible amount 1 gives a top value of 125, the same limit
      // hardLoopjTextField_keyReleased clamps to.
      hardLoopjScrollBar.setMaximum(126);
      hardLoopjScrollBar.setMinimum(0);
      // A block increment of 1 makes a click in the track move one step, the same as an arrow.
      hardLoopjScrollBar.setBlockIncrement(1);
      hardLoopjScrollBar.addAdjustmentListener(new FibreNVRAMTabPanel_hardLoopjScrollBar_adjustmentAdapter(this));
      // This listener is attached before the range is set, so the setters below already fire
      // adjustment events and write the current bar value into the text field.
      loopResetjScrollBar.addAdjustmentListener(new FibreNVRAMTabPanel_loopResetjScrollBar_adjustmentAdapter(this));
      loopResetjScrollBar.setVisibleAmount(1);
      loopResetjScrollBar.setUnitIncrement(-1);
      // Maximum 61 minus visible amount 1 gives 0..60, the range loopResetjTextField_keyReleased
      // enforces; the minimum stays at the scroll bar default of 0.
      loopResetjScrollBar.setMaximum(61);
      loopResetjScrollBar.setBlockIncrement(1);
      throttlejScrollBar.setVisibleAmount(1);
      // The value is raised to 1 before the minimum becomes 1, so the bar never holds a value
      // below its new minimum.
      throttlejScrollBar.setValue(1);
      throttlejScrollBar.setUnitIncrement(-1);
      // With minimum 1, maximum 257 and visible amount 1 the throttle runs 1..256, matching the
      // text field clamp.
      throttlejScrollBar.setMaximum(257);
      throttlejScrollBar.setMinimum(1);
      throttlejScrollBar.setBlockIncrement(1);
      throttlejScrollBar.addAdjustmentListener(new FibreNVRAMTabPanel_throttlejScrollBar_adjustmentAdapter(this));
      throttlejTextField.addKeyListener(new FibreNVRAMTabPanel_throttlejTextField_keyAdapter(this));
      loginjScrollBar.setVisibleAmount(1);
      loginjScrollBar.setUnitIncrement(-1);
      // Maximum 256 minus visible amount 1 gives a login retry range of 0..255.
      loginjScrollBar.setMaximum(256);
      loginjScrollBar.setBlockIncrement(1);
      loginjScrollBar.addAdjustmentListener(new FibreNVRAMTabPanel_loginjScrollBar_adjustmentAdapter(this));
      iocbjScrollBar.setVisibleAmount(1);
      iocbjScrollBar.setUnitIncrement(-1);
      // Minimum 1 and maximum 513 give an IOCB allocation range of 1..512, matching
      // iocbjTextField_keyReleased.
      iocbjScrollBar.setMaximum(513);
      iocbjScrollBar.setMinimum(1);
      iocbjScrollBar.setBlockIncrement(1);
      iocbjScrollBar.addAdjustmentListener(new FibreNVRAMTabPanel_iocbjScrollBar_adjustmentAdapter(this));
      loginjTextField.addKeyListener(new FibreNVRAMTabPanel_loginjTextField_keyAdapter(this));
      iocbjTextField.addKeyListener(new FibreNVRAMTabPanel_iocbjTextField_keyAdapter(this));
      portjScrollBar.setVisibleAmount(1);
      portjScrollBar.setUnitIncrement(-1);
      // Port down retry count runs 0..255, the same as the login retry count.
      portjScrollBar.setMaximum(256);
      portjScrollBar.setBlockIncrement(1);
      portjScrollBar.addAdjustmentListener(new FibreNVRAMTabPanel_portjScrollBar_adjustmentAdapter(this));
      portjTextField.addKeyListener(new FibreNVRAMTabPanel_portjTextField_keyAdapter(this));
      savejButton.setText(res.getString("Save"));
      // Save builds a changed-settings copy and posts it; Current and Initial post read requests
      // that come back through response.
      savejButton.addActionListener(new FibreNVRAMTabPanel_savejButton_actionAdapter(this));
      // The Initial label is fixed text rather than a bundle entry.
      initialjButton.setText("Initial");
      initialjButton.addActionListener(new FibreNVRAMTabPanel_initialjButton_actionAdapter(this));
      currentjButton.setText(res.getString("Current"));
      currentjButton.addActionListener(new FibreNVRAMTabPanel_currentjButton_actionAdapter(this));
      selectjLabel.setText("Select NVRAM section");
      // Section switching is driven entirely by item events from this combo box.
      selectjComboBox.addItemListener(new FibreNVRAMTabPanel_selectjComboBox_itemAdapter(this));
      extendedjPanel.setLayout(extendedGridBagLayout);
      rioOperationjLabel.setText("Operation Mode:  ");
      connectionOptionsjLabel.setText("Connection Options:  ");
      responseTimerjLabel.setText("Response Timer:  ");
      // As with the loop reset bar, the listener is attached first, so the range setters below
      // already echo the bar value into responseTimerjTextField.
      responseTimerjScrollBar.addAdjustmentListener(new FibreNVRAMTabPanel_responseTimerjScrollBar_adjustmentAdapter(this));
      responseTimerjScrollBar.setBlockIncrement(1);
      responseTimerjScrollBar.setMinimum(0);
      // Minimum 0 and maximum 256 with visible amount 1 give 0..255, which also fits the char cast
      // used when the timer is saved.
      responseTimerjScrollBar.setMaximum(256);
      responseTimerjScrollBar.setUnitIncrement(-1);
      responseTimerjScrollBar.setVisibleAmount(1);
      responseTimerjTextField.addKeyListener(new FibreNVRAMTabPanel_responseTimerjTextField_keyAdapter(this));
      responseTimerjTextField.setColumns(3);
      responseTimerjPanel.setPreferredSize(new Dimension(50,(int)frameSizejComboBox.getPreferredSize().getHeight()));
      responseTimerjPanel.setLayout(responseTimerBorderLayout);
      interruptDelayjLabel.setText("Interrupt Delay Timer:  ");
      interruptTimerhardLoopjPanel.setLayout(interruptDelayBorderLayout);
      interruptTimerhardLoopjPanel.setPreferredSize(new Dimension(50,(int)frameSizejComboBox.getPreferredSize().getHeight()));
      interruptDealyjScrollBar.addAdjustmentListener(new FibreNVRAMTabPanel_interruptDealyjScrollBar_adjustmentAdapter(this));
      interruptDealyjScrollBar.setBlockIncrement(1);
      interruptDealyjScrollBar.setMinimum(0);
      // Interrupt delay also runs 0..255 for the same reason.
      interruptDealyjScrollBar.setMaximum(256);
      interruptDealyjScrollBar.setUnitIncrement(-1);
      interruptDealyjScrollBar.setVisibleAmount(1);
      interruptDelayjTextField.addKeyListener(new FibreNVRAMTabPanel_interruptDelayjTextField_keyAdapter(this));
      interruptDelayjTextField.setColumns(3);
      extendedControljCheckBox.setText("Enable Extended Control Block");
      tapeSupportjCheckBox.setText("Enable Fibre Channel Tape Support");
      nonParticipatingjCheckBox.setText("Enable NonParticipating Hard ID");
      confirmjCheckBox.setText("Enable Fibre Channel Confirm");
      class2ServicejCheckBox.setText("Enable Class 2 Service");
      commandReferencejCheckBox.setText("Enable Command Reference Number");
      ack0jCheckBox.setText("Enable ACK0");
      readTransferjCheckBox.setText("Enable Read Transfer Ready");
      extendedjPanel.setBorder(extendedBorder);
      
      // infojPanel holds the selector at NORTH, the current section at CENTER and the buttons at
      // SOUTH.
      add(infojPanel, BorderLayout.CENTER);
      // The basic section starts in the centre slot; selectjComboBox_itemStateChanged later swaps
      // it out.
      infojPanel.add(riscjPanel, BorderLayout.CENTER);
      hardLoopjPanel.add(hardLoopjTextField, BorderLayout.CENTER);
      hardLoopjPanel.add(hardLoopjScrollBar, BorderLayout.EAST);

      // riscjPanel Controls
      GridBagConstraints gbc = new GridBagConstraints();
      // Empty spacer in column 0 with weightx 0.33; together with the spacer in column 7 it pushes
      // the real controls toward the middle when the panel is wide.
      gbc.gridx = 0; gbc.gridy = 0;
      gbc.weightx = 0.33; gbc.weighty = 1.0;
      riscjPanel.add(new JPanel(), gbc);

      // The same GridBagConstraints object is reused for every add below, so each field set here,
      // such as anchor WEST and gridheight 1, carries over until it is changed again.
      gbc.gridx = 1; gbc.gridy = 1;
      gbc.gridwidth = 1; gbc.gridheight = 1;
      gbc.weightx = 0; gbc.weighty = 0.25;
      gbc.anchor = GridBagConstraints.WEST;
      riscjPanel.add(hardLoopjLabel, gbc);

      // The inset applies only to the control at column 2, which is why the next step sets it back
      // to 0 for the following label.
      gbc.gridx = 2; gbc.weightx = 0.33;
      gbc.insets.left = 5;
      riscjPanel.add(hardLoopjPanel, gbc);

      gbc.gridx = 3; gbc.weightx = 0;
      gbc.insets.left = 0;
      riscjPanel.add(frameSizejLabel, gbc);
      gbc.gridx = 4; gbc.weightx = 0.33;
      gbc.insets.left = 5;
      riscjPanel.add(frameSizejComboBox, gbc);

      gbc.gridx = 5; gbc.weightx = 0;
      gbc.insets.left = 0;
      riscjPanel.add(loopResetjLabel, gbc);

      // weightx is still 0 from column 5, so the loop reset pair takes no extra width.
      gbc.gridx = 6;
      gbc.insets.left = 5;
      riscjPanel.add(loopResetjPanel, gbc);

      gbc.gridx = 1; gbc.gridy = 2;
      // Each check box spans three columns, so row 2 holds two check boxes starting at columns 1
      // and 4.
      gbc.gridwidth = 3;
      gbc.insets.left = 0;
      gbc.anchor = GridBagConstraints.WEST;
      riscjPanel.add(enableHardLoopjCheckBox, gbc);

      gbc.gridx = 4;
      gbc.insets.left = 5;
      riscjPanel.add(enableAdapterBIOSjCheckBox, gbc);

      // Trailing spacer at column 7, row 3: its weighty of 1 takes the vertical slack and keeps
      // the controls at the top of the section.
      gbc.gridx = 7; gbc.gridy = 3;
      gbc.gridwidth = 1;
      gbc.weighty = 1; gbc.weightx = 0.33;
      gbc.insets.left = 0;
      riscjPanel.add(new JPanel(), gbc);

      //hostjPanel
      loopResetjPanel.add(loopResetjTextField, BorderLayout.CENTER);
      // Each pair puts its text field in CENTER and its scroll bar at EAST, so the bar keeps its
      // narrow preferred width.
      loopResetjPanel.add(loopResetjScrollBar, BorderLayout.EAST);
      portjPanel.add(portjTextField, BorderLayout.CENTER);
      portjPanel.add(portjScrollBar, BorderLayout.EAST);
      loginjPanel.add(loginjTextField, BorderLayout.CENTER);
      loginjPanel.add(loginjScrollBar, BorderLayout.EAST);
      throttlejPanel.add(throttlejTextField, BorderLayout.CENTER);
      throttlejPanel.add(throttlejScrollBar, BorderLayout.EAST);
      iocbjPanel.add(iocbjTextField, BorderLayout.CENTER);
      iocbjPanel.add(iocbjScrollBar, BorderLayout.EAST);

      // hostjPanel Controls
      gbc = new GridBagConstraints();
      // A fresh constraints object for the advanced section, with a left spacer in column 0 as in
      // the basic section.
      gbc.gridx = 0; gbc.gridy = 0;
      gbc.weightx = 0.33;
      hostjPanel.add(new JPanel(), gbc);

      gbc.gridx = 1; gbc.gridy = 0;
      gbc.gridwidth = 1; gbc.gridheight = 1;
      gbc.weightx = 0; gbc.weighty = 0.20;
      gbc.anchor = GridBagConstraints.WEST;
      // A new Insets object is assigned, so changing insets.left below never affects the
      // constraints used in the basic section.
      gbc.insets = new Insets(0,0,0,0);
      hostjPanel.add(throttlejLabel, gbc);
      gbc.gridx = 2; gbc.weightx = 0.33;
      hostjPanel.add(throttlejPanel, gbc);

      gbc.gridx = 3; gbc.weightx = 0;
      // Labels in columns 3 and 5 get a 4-pixel left inset to separate them from the pair to their
      // left.
      gbc.insets.left = 4;
      hostjPanel.add(loginjLabel, gbc);
      gbc.gridx = 4; gbc.weightx = 0.33;
      gbc.insets.left = 0;
      hostjPanel.add(loginjPanel, gbc);

      gbc.gridx = 5; gbc.weightx = 0;
      gbc.insets.left = 4;
      hostjPanel.add(iocbjLabel5, gbc);
      gbc.gridx = 6; gbc.weightx = 0.33;
      gbc.insets.left = 0;
      hostjPanel.add(iocbjPanel, gbc);

      // Row 1 reuses weightx 0 for both the LUN label and its combo box, so only row 0's columns
      // carry weight.
      gbc.gridx = 1; gbc.gridy = 1;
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

      // Rows 2 to 5 each hold two check boxes spanning three columns, starting at columns 1 and 4.
      gbc.gridx = 1; gbc.gridy = 2;
      gbc.gridwidth = 3;
      hostjPanel.add(addressingjCheckBox, gbc);

      gbc.gridx = 4;
      hostjPanel.add(extendedjCheckBox, gbc);

      gbc.gridx = 1; gbc.gridy = 3;
      hostjPanel.add(databasejCheckBox, gbc);

      gbc.gridx = 4;
      hostjPanel.add(fastjCheckBox, gbc);

      gbc.gridx = 1; gbc.gridy = 4;
      hostjPanel.add(lipFulljCheckBox, gbc);

      gbc.gridx = 4;
      hostjPanel.add(lipjCheckBox, gbc);

      gbc.gridx = 1; gbc.gridy = 5;
      hostjPanel.add(driversjCheckBox, gbc);

      gbc.gridx = 4;
      hostjPanel.add(targetjCheckBox, gbc);
      
      // infojPanel Controls
      infojPanel.add(buttonjPanel,  BorderLayout.SOUTH);
      // Buttons appear left to right as Save, Current, Initial in the default FlowLayout of
      // buttonjPanel.
      buttonjPanel.add(savejButton, null);
      buttonjPanel.add(currentjButton, null);
      buttonjPanel.add(initialjButton, null);
      // The section selector sits above whichever section is in the centre slot.
      infojPanel.add(selectionjPanel, BorderLayout.NORTH);
      selectionjPanel.add(selectjLabel, null);
      selectionjPanel.add(selectjComboBox, null);

      // The host and adapter header goes above infojPanel in the panel's own BorderLayout.
      add(headerjPanel, BorderLayout.NORTH);
      
      responseTimerjPanel.add(responseTimerjTextField, BorderLayout.CENTER);
      responseTimerjPanel.add(responseTimerjScrollBar, BorderLayout.EAST);

      interruptTimerhardLoopjPanel.add(interruptDelayjTextField, BorderLayout.CENTER);
      interruptTimerhardLoopjPanel.add(interruptDealyjScrollBar, BorderLayout.EAST);

      // headerjPanel Controls
      gbc = new GridBagConstraints();
      // Host label, host field, adapter label and adapter field sit in one centred row at columns
      // 0 to 3.
      gbc.gridx = 0; gbc.gridy = 0;
      gbc.gridwidth = 1; gbc.gridheight = 1;
      gbc.anchor = GridBagConstraints.CENTER;
      headerjPanel.add(jLabel1, gbc);
      gbc.gridx = 1;
      headerjPanel.add(hostjTextField, gbc);
      gbc.gridx = 2;
      headerjPanel.add(jLabel2, gbc);
      gbc.gridx = 3;
      headerjPanel.add(adapterjTextField, gbc);

      // extendedjPanel Controls
      GridBagConstraints extendedGBC = new GridBagConstraints();
      // Left spacer for the extended section; weightx 0.5 pushes the controls to the right half of
      // any extra width.
      extendedGBC.gridx = 0; extendedGBC.gridy = 0;
      extendedGBC.weightx = 0.5; 
      extendedjPanel.add(new JPanel(), extendedGBC);

      // The operation mode combo box spans columns 2 to 4; its label is added next at column 1.
      extendedGBC.gridx = 2; extendedGBC.gridy = 0;
      extendedGBC.gridwidth = 3; extendedGBC.gridheight = 1;
      // weighty 1.0 stays set for every following add, so the extended rows share spare height
      // evenly instead of packing at the top.
      extendedGBC.weightx = 0.0; extendedGBC.weighty = 1.0;
      extendedGBC.anchor = GridBagConstraints.WEST;
      extendedjPanel.add(rioOperationjComboBox, extendedGBC);

      extendedGBC.gridx = 1;
      extendedGBC.gridwidth = 1; 
      extendedjPanel.add(rioOperationjLabel, extendedGBC);

      extendedGBC.gridy = 1;
      extendedjPanel.add(connectionOptionsjLabel, extendedGBC);
      
      extendedGBC.gridx = 2;
      extendedGBC.gridwidth = 3;
      extendedjPanel.add(connectionOptionsjComboBox, extendedGBC);

      // Row 2 holds both timer pairs: response timer at columns 1 and 2, interrupt delay at
      // columns 3 and 4.
      extendedGBC.gridx = 1; extendedGBC.gridy = 2;
      extendedGBC.gridwidth = 1;
      extendedjPanel.add(responseTimerjLabel, extendedGBC);
      extendedGBC.gridx = 2; 
      extendedjPanel.add(responseTimerjPanel, extendedGBC);
      extendedGBC.gridx = 3; 
      extendedjPanel.add(interruptDelayjLabel, extendedGBC);
      extendedGBC.gridx = 4;
      extendedjPanel.add(interruptTimerhardLoopjPanel, extendedGBC);

      // Rows 3 to 6 hold the extended check boxes in pairs, each spanning two columns starting at
      // columns 1 and 3.
      extendedGBC.gridx = 1; extendedGBC.gridy = 3;
      extendedGBC.gridwidth = 2;
      extendedjPanel.add(extendedControljCheckBox, extendedGBC);
      extendedGBC.gridx = 3; 
      extendedjPanel.add(tapeSupportjCheckBox, extendedGBC);

      extendedGBC.gridx = 1; extendedGBC.gridy = 4;
      extendedjPanel.add(nonParticipatingjCheckBox, extendedGBC);
      extendedGBC.gridx = 3; 
      extendedjPanel.add(confirmjCheckBox, extendedGBC);

      extendedGBC.gridx = 1; extendedGBC.gridy = 5;
      extendedjPanel.add(class2ServicejCheckBox, extendedGBC);
      extendedGBC.gridx = 3; 
      extendedjPanel.add(commandReferencejCheckBox, extendedGBC);

      extendedGBC.gridx = 1; extendedGBC.gridy = 6;
      // The last row raises weightx to 0.5 again for its two check boxes.
      extendedGBC.weightx = .5;
      extendedjPanel.add(ack0jCheckBox, extendedGBC);
      extendedGBC.gridx = 3; 
      extendedjPanel.add(readTransferjCheckBox, extendedGBC);
      
      // Update the control's information from the adapter class
      updateInformation();
   }
   // -----------------------------------------------------------------
   // Internal Methods
   // -----------------------------------------------------------------
   /**
    * Updates the information displayed in this panel based on the Host and
    * Adapter instances whose NVRAM data is being shown.
    */
   public void updateInformation()
   {
      // Header shows the host name; the adapter line is built below.
      hostjTextField.setText(m_Host.getHostName());

      // A SCSI adapter shows number and hardware type, for example adapter 3 shows "3 - " followed
      // by its hardware type; other adapters also append the fibre node name.
      if (m_Adapter.isSCSIAdapter())
         adapterjTextField.setText(((Integer)m_Adapter.getAdapterNumber()).toString() +
            " - " + m_Adapter.getHardwareType());
      else
      {
         adapterjTextField.setText(((Integer)m_Adapter.getAdapterNumber()).toString() +
            " - " + m_Adapter.getHardwareType() + " - " + ((FibreAdapter)m_Adapter).getNodeName());
         // The longer fibre text gets 25 columns instead of the 10 set in jbInit.
         adapterjTextField.setColumns(25);
      }
      // Every control below is filled from this copy held by the adapter, not from m_NVRAM.
      FibreNVRAM nvram = ((FibreAdapter)m_Adapter).getNVRAM();

      // Setting the bar first fires its adjustment handler, which already writes the value to the
      // text field; the next line then sets the same text.
      hardLoopjScrollBar.setValue(nvram.risc.iAdapterHardLoopID);
      hardLoopjTextField.setText(new Integer(nvram.risc.iAdapterHardLoopID).toString());

      // The frame size items come from bundle keys; savejButton_actionPerformed and the runnable
      // parse whichever item text is chosen as an integer.
      frameSizejComboBox.addItem(new String(res.getString("512")));
      frameSizejComboBox.addItem(new String(res.getString("1024")));
      frameSizejComboBox.addItem(new String(res.getString("2048")));
      // setSelectedItem picks an item only if it equals the decimal text of the stored length;
      // otherwise the non-editable combo keeps its current selection.
      frameSizejComboBox.setSelectedItem(new Integer(nvram.risc.iMaxFrameLength).toString());

      lunjComboBox.addItem(new String(res.getString("0")));
      lunjComboBox.addItem(new String(res.getString("8")));
      lunjComboBox.addItem(new String(res.getString("16")));
      lunjComboBox.addItem(new String(res.getString("32")));
      lunjComboBox.addItem(new String(res.getString("64")));
      lunjComboBox.addItem(new String(res.getString("128")));
      lunjComboBox.addItem(new String(res.getString("256")));
      // Same matching rule as for frame size: the stored LUN count's decimal text must equal one
      // of the item strings.
      lunjComboBox.setSelectedItem(new Integer(nvram.host.iMaxLunsPerTarget).toString());

      // Loop reset delay fills both the field and the bar from the host section.
      loopResetjTextField.setText(new Integer(nvram.host.iResetDelay).toString());
      loopResetjScrollBar.setValue(nvram.host.iResetDelay);

      // A check box is selected only when the flag is exactly 1; any other stored value, 2
      // included, shows unchecked.
      if (nvram.risc.iEnableHardLoopID == 1)
         enableHardLoopjCheckBox.setSelected(true);
      else
         enableHardLoopjCheckBox.setSelected(false);

      // This flag is inverted: iDisableBios 1 clears the "enable" box and any other value checks
      // it.
      if (nvram.host.iDisableBios == 1)
         enableAdapterBIOSjCheckBox.setSelected(false);
      else
         enableAdapterBIOSjCheckBox.setSelected(true);

      // Throttle, login retry and IOCB values come from the risc section; port down retry comes
      // from the host section.
      throttlejTextField.setText(new Integer(nvram.risc.iExecutionThrottle).toString());
      throttlejScrollBar.setValue(nvram.risc.iExecutionThrottle);

      loginjTextField.setText(new Integer(nvram.risc.iRetryCount).toString());
      loginjScrollBar.setValue(nvram.risc.iRetryCount);

      iocbjTextField.setText(new Integer(nvram.risc.iMaxIocbAllocation).toString());
      iocbjScrollBar.setValue(nvram.risc.iMaxIocbAllocation);

      portjTextField.setText(new Integer(nvram.host.iPortDownRetryCount).toString());
      portjScrollBar.setValue(nvram.host.iPortDownRetryCount);

      // The 4GB addressing box maps directly to iEnable64BitAddressing, checked only for 1.
      if (nvram.host.iEnable64BitAddressing == 1)
         addressingjCheckBox.setSelected(true);
      else
         addressingjCheckBox.setSelected(false);

      if (nvram.host.iEnableExtendedLogging == 1)
         extendedjCheckBox.setSelected(true);
      else
         extendedjCheckBox.setSelected(false);

      if (nvram.host.iEnableDatabaseUpdates == 1)
         databasejCheckBox.setSelected(true);
      else
         databasejCheckBox.setSelected(false);

      if (nvram.risc.iEnableFastPosting == 1)
         fastjCheckBox.setSelected(true);
      else
         fastjCheckBox.setSelected(false);

      if (nvram.risc.iEnableFullLoginOnLip == 1)
         lipFulljCheckBox.setSelected(true);
      else
         lipFulljCheckBox.setSelected(false);

      // Inverted like the BIOS flag: iDisableRiscCodeLoad 1 clears the drivers-load box.
      if (nvram.host.iDisableRiscCodeLoad == 1)
         driversjCheckBox.setSelected(false);
      else
         driversjCheckBox.setSelected(true);

      if (nvram.host.iEnableTargetReset == 1)
         targetjCheckBox.setSelected(true);
      else
         targetjCheckBox.setSelected(false);

      if (nvram.host.iEnableLipReset == 1)
         lipjCheckBox.setSelected(true);
      else
         lipjCheckBox.setSelected(false);

      // Items are added in value order, so an item's index equals the operation mode value it
      // stands for.
      rioOperationjComboBox.addItem(new String("0 - No Multple Responses"));
      rioOperationjComboBox.addItem(new String("1 - Multiple Responses, 16 bit handles, interrupt host"));
      rioOperationjComboBox.addItem(new String("2 - Multiple Responses, 32 bit handles, interrupt host"));
      rioOperationjComboBox.addItem(new String("3 - Multiple Responses, 16 bit handles, delay host interrupt"));
      rioOperationjComboBox.addItem(new String("4 - Multiple Responses, 32 bit handles, delay host interrupt"));
      // Connection options are also in value order, index 0 to 3 equal to iP2P.
      connectionOptionsjComboBox.addItem(new String("0 - Loop Only"));
      connectionOptionsjComboBox.addItem(new String("1 - Point to Point Only"));
      connectionOptionsjComboBox.addItem(new String("2 - Loop Prefered, Otherwise Point to Point"));
      connectionOptionsjComboBox.addItem(new String("3 - Point to Point, Otherwise Loop"));
      // A stored value at or past the item count shows as index 0, as setSelectedIndex would
      // throw for it. The runnable instead leaves the selection unchanged for such values.
      if(nvram.ext.iTimerOperationMode>=rioOperationjComboBox.getItemCount())
         rioOperationjComboBox.setSelectedIndex(0);
      else
      rioOperationjComboBox.setSelectedIndex(nvram.ext.iTimerOperationMode);
      // Connection options use the same rule as the operation mode above, with four items instead
      // of five.
      if(nvram.ext.iP2P>=connectionOptionsjComboBox.getItemCount())
         connectionOptionsjComboBox.setSelectedIndex(0);
      else
      connectionOptionsjComboBox.setSelectedIndex(nvram.ext.iP2P);
      // The timers are stored as chars; new Integer widens the char to int, so a char holding 10
      // shows as "10".
      responseTimerjTextField.setText(new Integer(nvram.ext.cRespAccumulationTimer).toString()); 
      responseTimerjScrollBar.setValue(new Integer(nvram.ext.cRespAccumulationTimer)); 
      interruptDelayjTextField.setText(new Integer(nvram.ext.cIntrDelayTimer).toString());
      interruptDealyjScrollBar.setValue(new Integer(nvram.ext.cIntrDelayTimer));
      
      // Although shown in the extended section, this flag lives in the risc part of the NVRAM.
      if (nvram.risc.iExpandedIFWCB == 1)
         extendedControljCheckBox.setSelected(true);
      else
         extendedControljCheckBox.setSelected(false);

      // The remaining extended flags follow the same rule: exactly 1 checks the box, anything else
      // clears it.
      if (nvram.ext.iLIHAFailGoNonPart == 1)
         nonParticipatingjCheckBox.setSelected(true);
      else
         nonParticipatingjCheckBox.setSelected(false);

      if (nvram.ext.iEnableClass2 == 1)
         class2ServicejCheckBox.setSelected(true);
      else
         class2ServicejCheckBox.setSelected(false);

      if (nvram.ext.iEnableACK0 == 1)
         ack0jCheckBox.setSelected(true);
      else
         ack0jCheckBox.setSelected(false);

      if (nvram.ext.iEnableFCTape == 1)
         tapeSupportjCheckBox.setSelected(true);
      else
         tapeSupportjCheckBox.setSelected(false);

      if (nvram.ext.iEnableFCConfirm == 1)
         confirmjCheckBox.setSelected(true);
      else
         confirmjCheckBox.setSelected(false);

      if (nvram.ext.iEnableCRN == 1)
         commandReferencejCheckBox.setSelected(true);
      else
         commandReferencejCheckBox.setSelected(false);

      if (nvram.ext.iEnableReadXferRdy == 1)
         readTransferjCheckBox.setSelected(true);
      else
         readTransferjCheckBox.setSelected(false);
   }
   /**
    * Action when the Hard Loop ID Scrollbar value is changed.
    * @param e - AdjustmentEvent
    */
   void hardLoopjScrollBar_adjustmentValueChanged(AdjustmentEvent e)
   {
      // Mirrors the bar into the text field; also runs when a key handler or refresh calls
      // setValue.
      hardLoopjTextField.setText(new Integer(hardLoopjScrollBar.getValue()).toString());
   }
   /**
    * Action when the Hard Loop ID Textfield value is changed.
    * @param e - KeyEvent
    */
   void hardLoopjTextField_keyReleased(KeyEvent e) {
       // Parses the field, clamps it to 0..125 with an error dialog, then moves the bar. For
       // example, typing 200 shows the dialog, rewrites the field as "125" and sets the bar to
       // 125.
       int iValue = 0;
       try
       {
         // Empty or non-numeric text throws NumberFormatException here and lands in the catch
         // block below, so clearing the field resets it at once.
         iValue = Integer.parseInt(hardLoopjTextField.getText());

         if (iValue > 125)
         {
             JOptionPane.showMessageDialog(this, res.getString("Hard_Loop_ID_value"), res.getString("NVRAM_Modification"), JOptionPane.ERROR_MESSAGE);
             iValue = 125;
             hardLoopjTextField.setText(new Integer(iValue).toString());
         }
         else if (iValue < 0)
         {
             JOptionPane.showMessageDialog(this, res.getString("Hard_Loop_ID_value"), res.getString("NVRAM_Modification"), JOptionPane.ERROR_MESSAGE);
             iValue = 0;
             hardLoopjTextField.setText(new Integer(iValue).toString());
         }

         // Setting the bar fires hardLoopjScrollBar_adjustmentValueChanged, which writes the same
         // value back into the field.
         hardLoopjScrollBar.setValue(iValue);
       }
       catch (Exception ex)
       {
         // Recovery writes the bundle text keyed "0" into the field and puts the bar at 0, the
         // bottom of its range.
         hardLoopjTextField.setText(res.getString("0"));
         hardLoopjScrollBar.setValue(0);
       }
   }

   /**
    * Keeps the loop reset field equal to the bar value.
    */
   void loopResetjScrollBar_adjustmentValueChanged(AdjustmentEvent e) {
      loopResetjTextField.setText(new Integer(loopResetjScrollBar.getValue()).toString());
   }

   /**
    * Clamps the loop reset delay to 0..60; a typed 75 becomes 60 after the error dialog.
    */
   void loopResetjTextField_keyReleased(KeyEvent e)
   {
      int iValue = 0;
      try
      {
         iValue = Integer.parseInt(loopResetjTextField.getText());

         if (iValue > 60)
         {
            JOptionPane.showMessageDialog(this, res.getString("Loop_Reset_Delay"), res.getString("NVRAM_Modification"), JOptionPane.ERROR_MESSAGE);
            iValue = 60;
            loopResetjTextField.setText(new Integer(iValue).toString());
         }
         else if (iValue < 0)
         {
            JOptionPane.showMessageDialog(this, res.getString("Loop_Reset_Delay"), res.getString("NVRAM_Modification"), JOptionPane.ERROR_MESSAGE);
            iValue = 0;
            loopResetjTextField.setText(new Integer(iValue).toString());
         }

         loopResetjScrollBar.setValue(iValue);

      }
      catch (Exception ex)
      {
         // Unparseable input resets the loop reset delay to 0.
         loopResetjTextField.setText(res.getString("0"));
         loopResetjScrollBar.setValue(0);
      }
   }

   /**
    * Keeps the throttle field equal to the bar value.
    */
   void throttlejScrollBar_adjustmentValueChanged(AdjustmentEvent e)
   {
      throttlejTextField.setText(new Integer(throttlejScrollBar.getValue()).toString());
   }

   /**
    * Clamps the execution throttle to 1..256; 0 is below range and becomes 1, and 300 becomes 256.
    */
   void throttlejTextField_keyReleased(KeyEvent e)
   {
      int iValue = 0;
      try
      {
         iValue = Integer.parseInt(throttlejTextField.getText());

         if (iValue > 256)
         {
            JOptionPane.showMessageDialog(this, res.getString("Execution_Throttle"), res.getString("NVRAM_Modification"), JOptionPane.ERROR_MESSAGE);
            iValue = 256;
            throttlejTextField.setText(new Integer(iValue).toString());
         }
         else if (iValue < 1)
         {
            JOptionPane.showMessageDialog(this, res.getString("Execution_Throttle"), res.getString("NVRAM_Modification"), JOptionPane.ERROR_MESSAGE);
            iValue = 1;
            throttlejTextField.setText(new Integer(iValue).toString());
         }

         throttlejScrollBar.setValue(iValue);

      }
      catch (Exception ex)
      {
         // The fallback for unparseable text is 1, the throttle's lowest value, rather than 0.
         throttlejTextField.setText(res.getString("1"));
         throttlejScrollBar.setValue(1);
      }
   }

   /**
    * Keeps the login retry field equal to the bar value.
    */
   void loginjScrollBar_adjustmentValueChanged(AdjustmentEvent e)
   {
      loginjTextField.setText(new Integer(loginjScrollBar.getValue()).toString());
   }

   /**
    * Clamps the login retry count to 0..255; typing 256 shows the dialog and sets 255.
    */
   void loginjTextField_keyReleased(KeyEvent e)
   {
      int iValue = 0;
      try
      {
         iValue = Integer.parseInt(loginjTextField.getText());

         if (iValue > 255)
         {
            JOptionPane.showMessageDialog(this, res.getString("Login_Retry_Count"), res.getString("NVRAM_Modification"), JOptionPane.ERROR_MESSAGE);
            iValue = 255;
            loginjTextField.setText(new Integer(iValue).toString());
         }
         else if (iValue < 0)
         {
            JOptionPane.showMessageDialog(this, res.getString("Login_Retry_Count"), res.getString("NVRAM_Modification"), JOptionPane.ERROR_MESSAGE);
            iValue = 0;
            loginjTextField.setText(new Integer(iValue).toString());
         }

         loginjScrollBar.setValue(iValue);
      }
      catch (Exception ex)
      {
         // Unparseable login retry input resets to 0.
         loginjTextField.setText(res.getString("0"));
         loginjScrollBar.setValue(0);
      }
   }


   /**
    * Keeps the IOCB field equal to the bar value.
    */
   void iocbjScrollBar_adjustmentValueChanged(AdjustmentEvent e)
   {
      iocbjTextField.setText(new Integer(iocbjScrollBar.getValue()).toString());
   }

   /**
    * Clamps the IOCB allocation to 1..512; 0 becomes 1 and 600 becomes 512.
    */
   void iocbjTextField_keyReleased(KeyEvent e)
   {
      int iValue = 0;
      try
      {
         iValue = Integer.parseInt(iocbjTextField.getText());

         if (iValue > 512)
         {
            JOptionPane.showMessageDialog(this, res.getString("IOCB_Allocation_value"), res.getString("NVRAM_Modification"), JOptionPane.ERROR_MESSAGE);
            iValue = 512;
            iocbjTextField.setText(new Integer(iValue).toString());
         }
         else if (iValue < 1)
         {
            JOptionPane.showMessageDialog(this, res.getString("IOCB_Allocation_value"), res.getString("NVRAM_Modification"), JOptionPane.ERROR_MESSAGE);
            iValue = 1;
            iocbjTextField.setText(new Integer(iValue).toString());
         }

         iocbjScrollBar.setValue(iValue);
      }
      catch (Exception ex)
      {
         // Unparseable IOCB input resets to 1, the lowest allowed value.
         iocbjTextField.setText(res.getString("1"));
         iocbjScrollBar.setValue(1);
      }
   }

   /**
    * Keeps the port down retry field equal to the bar value.
    */
   void portjScrollBar_adjustmentValueChanged(AdjustmentEvent e)
   {
      portjTextField.setText(new Integer(portjScrollBar.getValue()).toString());
   }

   /**
    * Clamps the port down retry count to 0..255 with an error dialog on either side of the range.
    */
   void portjTextField_keyReleased(KeyEvent e)
   {
      int iValue = 0;
      try
      {
         iValue = Integer.parseInt(portjTextField.getText());
         if (iValue > 255)
         {
            JOptionPane.showMessageDialog(this, res.getString("Port_Down_Retry_Count"), res.getString("NVRAM_Modification"), JOptionPane.ERROR_MESSAGE);
            iValue = 255;
            portjTextField.setText(new Integer(iValue).toString());
         }
         else if (iValue < 0)
         {
            JOptionPane.showMessageDialog(this, res.getString("Port_Down_Retry_Count"), res.getString("NVRAM_Modification"), JOptionPane.ERROR_MESSAGE);
            iValue = 0;
            portjTextField.setText(new Integer(iValue).toString());
         }

         portjScrollBar.setValue(iValue);
      }
      catch (Exception ex)
      {
         // Unparseable port down retry input resets to 0.
         portjTextField.setText(res.getString("0"));
         portjScrollBar.setValue(0);
      }
   }

   /**
    * Builds a full FibreNVRAM from the controls; every field either copies the stored value or
    * takes the control's differing value and sets bChanged. Only when something differs is the
    * copy sent, after the password dialog.
    */
   void savejButton_actionPerformed(ActionEvent e)
   {
      boolean bChanged = false;
      // tmpNVRAM starts empty; each block below must assign its field, since the whole object is
      // sent, not just the changed parts.
      FibreNVRAM tmpNVRAM = new FibreNVRAM();
      // The comparison base is the adapter's copy, the same one updateInformation displays and
      // response updates with the new sequence number.
      FibreNVRAM nvram = ((FibreAdapter)m_Adapter).getNVRAM();

      // Verify RISC settings needing save, and modify tmpNVRAM
      if (nvram.risc.iAdapterHardLoopID != Integer.parseInt(hardLoopjTextField.getText()))
      {
         bChanged = true;
         tmpNVRAM.risc.iAdapterHardLoopID = Integer.parseInt(hardLoopjTextField.getText());
      }
      else
         tmpNVRAM.risc.iAdapterHardLoopID = nvram.risc.iAdapterHardLoopID;

      // The selected frame size item text is parsed as an integer and compared with the stored
      // maximum frame length.
      if (nvram.risc.iMaxFrameLength != Integer.parseInt((String)frameSizejComboBox.getSelectedItem()))
      {
         bChanged = true;
         tmpNVRAM.risc.iMaxFrameLength = Integer.parseInt((String)frameSizejComboBox.getSelectedItem());
      }
      else
         tmpNVRAM.risc.iMaxFrameLength = nvram.risc.iMaxFrameLength;

      // Verify Host settings needing save, and modify tmpNVRAM
      if (nvram.host.iMaxLunsPerTarget != Integer.parseInt((String)lunjComboBox.getSelectedItem()))
      {
         bChanged = true;
         tmpNVRAM.host.iMaxLunsPerTarget = Integer.parseInt((String)lunjComboBox.getSelectedItem());
      }
      else
         tmpNVRAM.host.iMaxLunsPerTarget = nvram.host.iMaxLunsPerTarget;

      // The loop reset delay field value goes into the host section.
      if (nvram.host.iResetDelay != Integer.parseInt(loopResetjTextField.getText()))
      {
         bChanged = true;
         tmpNVRAM.host.iResetDelay = Integer.parseInt(loopResetjTextField.getText());
      }
      else
         tmpNVRAM.host.iResetDelay = nvram.host.iResetDelay;

      // Check box fields start from the stored value and are overwritten only when the box
      // disagrees with it; a stored 2 with the box checked therefore becomes 1 and counts as a
      // change.
      tmpNVRAM.risc.iEnableHardLoopID = nvram.risc.iEnableHardLoopID;
      if (enableHardLoopjCheckBox.isSelected())
      {
         if (nvram.risc.iEnableHardLoopID != 1)
         {
            bChanged = true;
            tmpNVRAM.risc.iEnableHardLoopID = 1;
         }
      }
      else
      {
         if (nvram.risc.iEnableHardLoopID != 0)
         {
            bChanged = true;
            tmpNVRAM.risc.iEnableHardLoopID = 0;
         }
      }

      // Inverted mapping: a checked BIOS box means iDisableBios 0. Stored 1 with the box checked
      // produces 0 and marks a change.
      tmpNVRAM.host.iDisableBios = nvram.host.iDisableBios;
      if (enableAdapterBIOSjCheckBox.isSelected())
      {
         if (nvram.host.iDisableBios != 0)
         {
            bChanged = true;
            tmpNVRAM.host.iDisableBios = 0;
         }
      }
      else
      {
         if (nvram.host.iDisableBios != 1)
         {
            bChanged = true;
            tmpNVRAM.host.iDisableBios = 1;
         }
      }

      // Throttle, login retry, IOCB and port down retry below follow the same text-field pattern
      // as the hard loop ID.
      if (nvram.risc.iExecutionThrottle != Integer.parseInt(throttlejTextField.getText()))
      {
         bChanged = true;
         tmpNVRAM.risc.iExecutionThrottle = Integer.parseInt(throttlejTextField.getText());
      }
      else
         tmpNVRAM.risc.iExecutionThrottle = nvram.risc.iExecutionThrottle;

      if (nvram.risc.iRetryCount != Integer.parseInt(loginjTextField.getText()))
      {
         bChanged = true;
         tmpNVRAM.risc.iRetryCount = Integer.parseInt(loginjTextField.getText());
      }
      else
         tmpNVRAM.risc.iRetryCount = nvram.risc.iRetryCount;

      if (nvram.risc.iMaxIocbAllocation != Integer.parseInt(iocbjTextField.getText()))
      {
         bChanged = true;
         tmpNVRAM.risc.iMaxIocbAllocation = Integer.parseInt(iocbjTextField.getText());
      }
      else
         tmpNVRAM.risc.iMaxIocbAllocation = nvram.risc.iMaxIocbAllocation;

      if (nvram.host.iPortDownRetryCount != Integer.parseInt(portjTextField.getText()))
      {
         bChanged = true;
         tmpNVRAM.host.iPortDownRetryCount = Integer.parseInt(portjTextField.getText());
      }
      else
         tmpNVRAM.host.iPortDownRetryCount = nvram.host.iPortDownRetryCount;

      // The 4GB addressing box maps directly to iEnable64BitAddressing.
      tmpNVRAM.host.iEnable64BitAddressing = nvram.host.iEnable64BitAddressing;
      if (addressingjCheckBox.isSelected())
      {
         if (nvram.host.iEnable64BitAddressing != 1)
         {
            bChanged = true;
            tmpNVRAM.host.iEnable64BitAddressing = 1;
         }
      }
      else
      {
         if (nvram.host.iEnable64BitAddressing != 0)
         {
            bChanged = true;
            tmpNVRAM.host.iEnable64BitAddressing = 0;
         }
      }

      // Extended logging, database updates, fast posting and full login on LIP below all map
      // checked to 1 and unchecked to 0.
      tmpNVRAM.host.iEnableExtendedLogging = nvram.host.iEnableExtendedLogging;
      if (extendedjCheckBox.isSelected())
      {
         if (nvram.host.iEnableExtendedLogging != 1)
         {
            bChanged = true;
            tmpNVRAM.host.iEnableExtendedLogging = 1;
         }
      }
      else
      {
         if (nvram.host.iEnableExtendedLogging != 0)
         {
            bChanged = true;
            tmpNVRAM.host.iEnableExtendedLogging = 0;
         }
      }

      tmpNVRAM.host.iEnableDatabaseUpdates = nvram.host.iEnableDatabaseUpdates;
      if (databasejCheckBox.isSelected())
      {
         if (nvram.host.iEnableDatabaseUpdates != 1)
         {
            bChanged = true;
            tmpNVRAM.host.iEnableDatabaseUpdates = 1;
         }
      }
      else
      {
         if (nvram.host.iEnableDatabaseUpdates != 0)
         {
            bChanged = true;
            tmpNVRAM.host.iEnableDatabaseUpdates = 0;
         }
      }

      tmpNVRAM.risc.iEnableFastPosting = nvram.risc.iEnableFastPosting;
      if (fastjCheckBox.isSelected())
      {
         if (nvram.risc.iEnableFastPosting != 1)
         {
            bChanged = true;
            tmpNVRAM.risc.iEnableFastPosting = 1;
         }
      }
      else
      {
         if (nvram.risc.iEnableFastPosting != 0)
         {
            bChanged = true;
            tmpNVRAM.risc.iEnableFastPosting = 0;
         }
      }

      tmpNVRAM.risc.iEnableFullLoginOnLip = nvram.risc.iEnableFullLoginOnLip;
      if (lipFulljCheckBox.isSelected())
      {
         if (nvram.risc.iEnableFullLoginOnLip != 1)
         {
            bChanged = true;
            tmpNVRAM.risc.iEnableFullLoginOnLip = 1;
         }
      }
      else
      {
         if (nvram.risc.iEnableFullLoginOnLip != 0)
         {
            bChanged = true;
            tmpNVRAM.risc.iEnableFullLoginOnLip = 0;
         }
      }

      // Inverted like the BIOS flag: a checked drivers-load box writes iDisableRiscCodeLoad 0.
      tmpNVRAM.host.iDisableRiscCodeLoad = nvram.host.iDisableRiscCodeLoad;
      if (driversjCheckBox.isSelected())
      {
         if (nvram.host.iDisableRiscCodeLoad != 0)
         {
            bChanged = true;
            tmpNVRAM.host.iDisableRiscCodeLoad = 0;
         }
      }
      else
      {
         if (nvram.host.iDisableRiscCodeLoad != 1)
         {
            bChanged = true;
            tmpNVRAM.host.iDisableRiscCodeLoad = 1;
         }
      }

      // Target reset and LIP reset below use the direct checked-means-1 mapping.
      tmpNVRAM.host.iEnableTargetReset = nvram.host.iEnableTargetReset;
      if (targetjCheckBox.isSelected())
      {
         if (nvram.host.iEnableTargetReset != 1)
         {
            bChanged = true;
            tmpNVRAM.host.iEnableTargetReset = 1;
         }
      }
      else
      {
         if (nvram.host.iEnableTargetReset != 0)
         {
            bChanged = true;
            tmpNVRAM.host.iEnableTargetReset = 0;
         }
      }

      tmpNVRAM.host.iEnableLipReset = nvram.host.iEnableLipReset;
      if (lipjCheckBox.isSelected())
      {
         if (nvram.host.iEnableLipReset != 1)
         {
            bChanged = true;
            tmpNVRAM.host.iEnableLipReset = 1;
         }
      }
      else
      {
         if (nvram.host.iEnableLipReset != 0)
         {
            bChanged = true;
            tmpNVRAM.host.iEnableLipReset = 0;
         }
      }

      // Verify Extended settings needing to be saved.
      if (rioOperationjComboBox.getSelectedIndex() != nvram.ext.iTimerOperationMode)
      {
         bChanged = true;
         tmpNVRAM.ext.iTimerOperationMode = rioOperationjComboBox.getSelectedIndex();
      }
      else
         tmpNVRAM.ext.iTimerOperationMode = nvram.ext.iTimerOperationMode;
      
      // The connection option index likewise becomes iP2P directly.
      if (connectionOptionsjComboBox.getSelectedIndex() != nvram.ext.iP2P)
      {
         bChanged = true;
         tmpNVRAM.ext.iP2P = connectionOptionsjComboBox.getSelectedIndex();
      }
      else
         tmpNVRAM.ext.iP2P = nvram.ext.iP2P;

      // The field text is parsed and compared with the stored char timer widened to int; a change
      // is stored back as a char, which holds 0..255 without loss.
      if (Integer.parseInt(responseTimerjTextField.getText()) != (int)nvram.ext.cRespAccumulationTimer)
      {
         bChanged = true;
         tmpNVRAM.ext.cRespAccumulationTimer = (char)Integer.parseInt(responseTimerjTextField.getText());
      }
      else
         tmpNVRAM.ext.cRespAccumulationTimer = nvram.ext.cRespAccumulationTimer;
      
      // Interrupt delay follows the same parse, compare and char-store steps as the response
      // timer.
      if (Integer.parseInt(interruptDelayjTextField.getText()) != (int)nvram.ext.cIntrDelayTimer)
      {
         bChanged = true;
         tmpNVRAM.ext.cIntrDelayTimer = (char)Integer.parseInt(interruptDelayjTextField.getText());
      }
      else
         tmpNVRAM.ext.cIntrDelayTimer = nvram.ext.cIntrDelayTimer;

      
      // Extended control block is a risc flag even though its box sits in the extended section.
      tmpNVRAM.risc.iExpandedIFWCB = nvram.risc.iExpandedIFWCB;
      if (extendedControljCheckBox.isSelected())
      {
         if (nvram.risc.iExpandedIFWCB != 1)
         {
            bChanged = true;
            tmpNVRAM.risc.iExpandedIFWCB = 1;
         }
      }
      else
      {
         if (nvram.risc.iExpandedIFWCB != 0)
         {
            bChanged = true;
            tmpNVRAM.risc.iExpandedIFWCB = 0;
         }
      }
      
      // The remaining extended flags below all map checked to 1 and unchecked to 0, starting from
      // the stored value.
      tmpNVRAM.ext.iLIHAFailGoNonPart = nvram.ext.iLIHAFailGoNonPart;
      if (nonParticipatingjCheckBox.isSelected())
      {
         if (nvram.ext.iLIHAFailGoNonPart != 1)
         {
            bChanged = true;
            tmpNVRAM.ext.iLIHAFailGoNonPart = 1;
         }
      }
      else
      {
         if (nvram.ext.iLIHAFailGoNonPart != 0)
         {
            bChanged = true;
            tmpNVRAM.ext.iLIHAFailGoNonPart = 0;
         }
      }
      
      tmpNVRAM.ext.iEnableClass2 = nvram.ext.iEnableClass2;
      if (class2ServicejCheckBox.isSelected())
      {
         if (nvram.ext.iEnableClass2 != 1)
         {
            bChanged = true;
            tmpNVRAM.ext.iEnableClass2 = 1;
         }
      }
      else
      {
         if (nvram.ext.iEnableClass2 != 0)
         {
            bChanged = true;
            tmpNVRAM.ext.iEnableClass2= 0;
         }
      }
      
      tmpNVRAM.ext.iEnableACK0 = nvram.ext.iEnableACK0;
      if (ack0jCheckBox.isSelected())
      {
         if (nvram.ext.iEnableACK0 != 1)
         {
            bChanged = true;
            tmpNVRAM.ext.iEnableACK0 = 1;
         }
      }
      else
      {
         if (nvram.ext.iEnableACK0 != 0)
         {
            bChanged = true;
            tmpNVRAM.ext.iEnableACK0 = 0;
         }
      }
      
      tmpNVRAM.ext.iEnableFCTape = nvram.ext.iEnableFCTape;
      if (tapeSupportjCheckBox.isSelected())
      {
         if (nvram.ext.iEnableFCTape != 1)
         {
            bChanged = true;
            tmpNVRAM.ext.iEnableFCTape = 1;
         }
      }
      else
      {
         if (nvram.ext.iEnableFCTape != 0)
         {
            bChanged = true;
            tmpNVRAM.ext.iEnableFCTape = 0;
         }
      }
      
      tmpNVRAM.ext.iEnableFCConfirm = nvram.ext.iEnableFCConfirm;
      if (confirmjCheckBox.isSelected())
      {
         if (nvram.ext.iEnableFCConfirm != 1)
         {
            bChanged = true;
            tmpNVRAM.ext.iEnableFCConfirm = 1;
         }
      }
      else
      {
         if (nvram.ext.iEnableFCConfirm != 0)
         {
            bChanged = true;
            tmpNVRAM.ext.iEnableFCConfirm = 0;
         }
      }
      
      tmpNVRAM.ext.iEnableCRN = nvram.ext.iEnableCRN;
      if (commandReferencejCheckBox.isSelected())
      {
         if (nvram.ext.iEnableCRN != 1)
         {
            bChanged = true;
            tmpNVRAM.ext.iEnableCRN = 1;
         }
      }
      else
      {
         if (nvram.ext.iEnableCRN != 0)
         {
            bChanged = true;
            tmpNVRAM.ext.iEnableCRN = 0;
         }
      }
      
      tmpNVRAM.ext.iEnableReadXferRdy = nvram.ext.iEnableReadXferRdy;
      if (readTransferjCheckBox.isSelected())
      {
         if (nvram.ext.iEnableReadXferRdy != 1)
         {
            bChanged = true;
            tmpNVRAM.ext.iEnableReadXferRdy = 1;
         }
      }
      else
      {
         if (nvram.ext.iEnableReadXferRdy != 0)
         {
            bChanged = true;
            tmpNVRAM.ext.iEnableReadXferRdy = 0;
         }
      }
      
      // With nothing changed no request is made and an information dialog says so.
      if (bChanged)
      {
         // Send tmpNVRAM to the host so it may be saved ...
         nvram.iAdapterNumber = m_Adapter.getAdapterNumber();
         // The adapter number identifies the target adapter to the host; the stored copy's number
         // is set to match as well.
         tmpNVRAM.iAdapterNumber = m_Adapter.getAdapterNumber();
         // The stored sequence number goes out with the request; a successful save replaces it
         // with the status returned in response.
         tmpNVRAM.iSequenceNumber = nvram.iSequenceNumber;

         // Request code 15 is the code response matches to handle the save outcome.
         Com com = new Com(this, 15, 2, tmpNVRAM);
         // The dialog is modal, so this call waits until it is closed; it receives tmpNVRAM's
         // security field before the request is posted.
         PasswordDialog dlg = new PasswordDialog(null, "Security Check", true, tmpNVRAM.security);
         dlg.setLocationRelativeTo(this);
         dlg.setVisible(true);
         // The main window stays blocked until response unblocks it, which every branch of
         // response does.
         MainFrame.instance().blockWindow(true);
         // The reply comes back asynchronously through response(Com) on this panel.
         m_Host.getCOM().postRequest(com);
      }
      else
         JOptionPane.showMessageDialog(this, res.getString("No_Setting_s_to"), res.getString("NVRAM_Save"), JOptionPane.INFORMATION_MESSAGE);
   }

   /**
    * Asks the host for the adapter's initial NVRAM settings; the reply refreshes the controls but
    * nothing is saved.
    */
   void initialjButton_actionPerformed(ActionEvent e)
   {
      // Request Initial settings from the host referenced by this tabpanel
      NVRAMRequest request = new NVRAMRequest();
      request.iAdapterNumber = m_Adapter.getAdapterNumber();
      // Mode 0 marks the initial-settings read; currentjButton_actionPerformed sends mode 1.
      request.iMode = 0;

      // Request code 14 is the read request that response handles by refreshing the controls.
      Com com = new Com(this, 14, 1, request);
      // Blocked until the case 14 branch or an error branch of response unblocks the window.
      MainFrame.instance().blockWindow(true);
      m_Host.getCOM().postRequest(com);
   }

   /**
    * Same read request as the Initial button except for the mode value.
    */
   void currentjButton_actionPerformed(ActionEvent e)
   {
    // Request current settings from the host referenced by this tabpanel
      NVRAMRequest request = new NVRAMRequest();
      request.iAdapterNumber = m_Adapter.getAdapterNumber();
      // Mode 1 marks the current-settings read.
      request.iMode = 1;

      Com com = new Com(this, 14, 1, request);
      MainFrame.instance().blockWindow(true);
      m_Host.getCOM().postRequest(com);
   }


   // ------------------------------------------------------------------------
   // Interface Methods
   // ------------------------------------------------------------------------
   /**
    * This method is called by classes serving a request to update data that was
    * requested.  When this method is called then the com status will be checked
    * to determine if it failed or succeeded.  If it failed then an error dialog
    * is displayed and the failure is logged.  If it succeeded then the request
    * command will be checked to infer the reason for the request.  If it was a
    * request to update the NVRAM data displayed on this panel then the
    * FibreNVRAM data transferred with the com will be saved locally and shown
    * on the screen.  If it was a command to save NVRAM data then the transfer
    * status will be checked and appropriate dialogs displayed as a result.
    * @param com - communications instance that holds the data from the request.
    */
   public void response( Com com )
   {
      // An error code of 0 means the request itself completed; anything else goes to the error
      // dialog and trace below.
      if(com.getErrorCode() == 0 )
      {
         // The request code is the one given when the Com was built: 14 for reads, 15 for saves.
         int iRequest = com.getRequest();
         switch( iRequest )
         {
            // Read reply: the returned FibreNVRAM becomes m_NVRAM and is shown through update.
            case 14:
            {
               m_NVRAM = (FibreNVRAM)com.getOutputObject();
               // update only queues the refresh, so the window is unblocked on the next line
               // before the controls change.
               this.update (m_NVRAM );
               MainFrame.instance().blockWindow(false);
               break;
            }
            // Save reply: the output object is an Integer status rather than NVRAM data.
            case 15:
            {
               // Any status at or above RemoteStatus.GOOD counts as success.
               if (((Integer)com.getOutputObject()).intValue() >= RemoteStatus.GOOD)
               {
                  FibreNVRAM nvram = ((FibreAdapter)m_Adapter).getNVRAM();
                  // The success status is kept as the adapter copy's sequence number, which the
                  // next save copies into its request.
                  nvram.iSequenceNumber = (Integer)com.getOutputObject();
                  MainFrame.instance().blockWindow(false);
                  JOptionPane.showMessageDialog(this, res.getString("NVRAM_save_complete"), res.getString("NVRAM_Save"), JOptionPane.INFORMATION_MESSAGE);
               }
               else if (((Integer)com.getOutputObject()).intValue() == RemoteStatus.INVALID_PASSWORD)
               {
                  // An invalid password status gets its own fixed English message; every other
                  // failing status uses the bundle message below.
                  MainFrame.instance().blockWindow(false);
                  JOptionPane.showMessageDialog(this, "Unable to Save NVRAM, Invalid Password",res.getString("NVRAM_Save"), JOptionPane.ERROR_MESSAGE);
               }
               else
               {
                  MainFrame.instance().blockWindow(false);
                  JOptionPane.showMessageDialog(this, res.getString("Unable_to_save_NVRAM_"), res.getString("NVRAM_Save"), JOptionPane.ERROR_MESSAGE);
               }
               break;
             }
            // Unknown request codes only unblock the window and log a warning.
            default :
            {
               MainFrame.instance().blockWindow(false);
               Trace.warn(res.getString("Unhandled_Com"));
               break;
            }
         }
      }
      else
      {
         // On a transport or host error the window is unblocked, a dialog shown, and the request
         // code and error code are traced.
         MainFrame.instance().blockWindow(false);
         JOptionPane.showMessageDialog(this, res.getString("Unable_to_complete_NVRAM"), res.getString("NVRAM_Operation"), JOptionPane.ERROR_MESSAGE);
         Trace.warn(res.getString("Com_request") +
            com.getRequest() + " Failed with error code:  " + com.getErrorCode() + ".");
      }
   }
   /**
    * Updates the FibreNVRAM instance with the one passed in and then updates
    * the data from that instance into the controls of this panel.  This is
    * implemented through a call to the invokeLater(Runnable) method of the
    * SwingUtilities class to ensure it is executed on the event dispatch thread
    */
   public void update( FibreNVRAM nvram )
   {
      // Assigned before the runnable is created because its constructor copies the panel's
      // m_NVRAM.
      m_NVRAM = nvram;
      // Inform the Swing Thread to do this work
      Runnable updateNVRAMRunnable = new FibreNVRAMTabPanel_UpdateNVRAMRunnable(this);
      // queue this message on the Swing thread
      SwingUtilities.invokeLater(updateNVRAMRunnable);
   }
   /**
    * deregisters the panel for receiving UpdateFibreNVRAM calls and clears
    * any internal references to free up memory.
    *
    * @throws Throwable if a problem is encountered.
    */
   protected void finalize() throws Throwable
   {
      // Clears children and detaches from the adapter so it no longer calls update on this panel.
      removeAll();
      ((FibreAdapter)m_Adapter).deregister( this );
      // References are cleared only after deregistering, since deregister needs m_Adapter.
      m_Adapter = null;
      m_Host = null;
      m_NVRAM = null;
      super.finalize();
   }

   /**
    * Swaps the centre of infojPanel to the section whose title matches the event item.
    */
   void selectjComboBox_itemStateChanged(ItemEvent e)
   {
      // The handler does not check the event's state; a combo box change sends a deselect event
      // for the old item and then a select event for the new one, so the last event leaves the
      // chosen section shown.
      if (((String)e.getItem()).equalsIgnoreCase("Host NVRAM Settings"))
      {
         // All three sections are removed first, so exactly one occupies the CENTER slot
         // afterwards.
         infojPanel.remove(riscjPanel);
         infojPanel.remove(hostjPanel);
         infojPanel.remove(extendedjPanel);
         infojPanel.add(riscjPanel, BorderLayout.CENTER);
         // updateUI resets the panel's UI, which also revalidates and repaints it, so the swapped
         // section is laid out and drawn.
         updateUI();
      }
      else if (((String)e.getItem()).equalsIgnoreCase("Advanced NVRAM Settings"))
      {
         infojPanel.remove(riscjPanel);
         infojPanel.remove(hostjPanel);
         infojPanel.remove(extendedjPanel);
         infojPanel.add(hostjPanel, BorderLayout.CENTER);
         updateUI();
      }
      else if (((String)e.getItem()).equalsIgnoreCase("Extended NVRAM Settings"))
      {
         infojPanel.remove(riscjPanel);
         infojPanel.remove(hostjPanel);
         infojPanel.remove(extendedjPanel);
         infojPanel.add(extendedjPanel, BorderLayout.CENTER);
         updateUI();
      }
   }

   /**
    * Keeps the response timer field equal to the bar value.
    */
   void responseTimerjScrollBar_adjustmentValueChanged(AdjustmentEvent e) 
   {
      responseTimerjTextField.setText(new Integer(responseTimerjScrollBar.getValue()).toString()); 
   }

   /**
    * Clamps the response timer to 0..255 with a fixed English error text; the bar follows the
    * clamped value.
    */
   void responseTimerjTextField_keyReleased(KeyEvent e) 
   {
      int iValue = 0;
      try
      {
         iValue = Integer.parseInt(responseTimerjTextField.getText());
         if (iValue > 255)
         {
            JOptionPane.showMessageDialog(this, "Response Timer value must be 0-255.", res.getString("NVRAM_Modification"), JOptionPane.ERROR_MESSAGE);
            iValue = 255;
            responseTimerjTextField.setText(new Integer(iValue).toString());
         }
         else if (iValue < 0)
         {
            JOptionPane.showMessageDialog(this, "Response Timer value must be 0-255.", res.getString("NVRAM_Modification"), JOptionPane.ERROR_MESSAGE);
            iValue = 0;
            responseTimerjTextField.setText(new Integer(iValue).toString());
         }

         responseTimerjScrollBar.setValue(iValue);
      }
      catch (Exception ex)
      {
         // Unparseable response timer input resets field and bar to 0.
         responseTimerjTextField.setText(res.getString("0"));
         responseTimerjScrollBar.setValue(0);
      }
   }

   /**
    * Keeps the interrupt delay field equal to the bar value.
    */
   void interruptDealyjScrollBar_adjustmentValueChanged(AdjustmentEvent e) 
   {
      interruptDelayjTextField.setText(new Integer(interruptDealyjScrollBar.getValue()).toString());
   }

   /**
    * Clamps the interrupt delay to 0..255; typing 300 shows the dialog and sets 255.
    */
   void interruptDelayjTextField_keyReleased(KeyEvent e) 
   {
      int iValue = 0;
      try
      {
         iValue = Integer.parseInt(interruptDelayjTextField.getText());
         if (iValue > 255)
         {
            JOptionPane.showMessageDialog(this, "Interrupt Delay Timer value must be 0-255.", res.getString("NVRAM_Modification"), JOptionPane.ERROR_MESSAGE);
            iValue = 255;
            interruptDelayjTextField.setText(new Integer(iValue).toString());
         }
         else if (iValue < 0)
         {
            JOptionPane.showMessageDialog(this, "Interrupt Delay Timer value must be 0-255.", res.getString("NVRAM_Modification"), JOptionPane.ERROR_MESSAGE);
            iValue = 0;
            interruptDelayjTextField.setText(new Integer(iValue).toString());
         }

         interruptDealyjScrollBar.setValue(iValue);
      }
      catch (Exception ex)
      {
         // Unparseable interrupt delay input resets field and bar to 0.
         interruptDelayjTextField.setText(res.getString("0"));
         interruptDealyjScrollBar.setValue(0);
      }
   }

}

/**
 * Forwards scrollbar adjustments to the panel. The panel's handlers have package access, so this
 * and the other forwarders below must stay in com.rennemex.ui.
 */
class FibreNVRAMTabPanel_hardLoopjScrollBar_adjustmentAdapter implements java.awt.event.AdjustmentListener
{
   /**
    * The panel whose handler each event is passed to.
    */
   FibreNVRAMTabPanel adaptee;

   FibreNVRAMTabPanel_hardLoopjScrollBar_adjustmentAdapter(FibreNVRAMTabPanel adaptee)
   {
      this.adaptee = adaptee;
   }

   public void adjustmentValueChanged(AdjustmentEvent e)
   {
      adaptee.hardLoopjScrollBar_adjustmentValueChanged(e);
   }
}

/**
 * Passes loop reset bar changes to loopResetjScrollBar_adjustmentValueChanged, which rewrites the
 * loop reset field.
 */
class FibreNVRAMTabPanel_loopResetjScrollBar_adjustmentAdapter implements java.awt.event.AdjustmentListener
{
   FibreNVRAMTabPanel adaptee;

   FibreNVRAMTabPanel_loopResetjScrollBar_adjustmentAdapter(FibreNVRAMTabPanel adaptee)
   {
      this.adaptee = adaptee;
   }

   public void adjustmentValueChanged(AdjustmentEvent e)
   {
      adaptee.loopResetjScrollBar_adjustmentValueChanged(e);
   }
}

/**
 * Passes throttle bar changes to the panel so the throttle field follows the bar.
 */
class FibreNVRAMTabPanel_throttlejScrollBar_adjustmentAdapter implements java.awt.event.AdjustmentListener
{
   FibreNVRAMTabPanel adaptee;

   FibreNVRAMTabPanel_throttlejScrollBar_adjustmentAdapter(FibreNVRAMTabPanel adaptee)
   {
      this.adaptee = adaptee;
   }

   public void adjustmentValueChanged(AdjustmentEvent e)
   {
      adaptee.throttlejScrollBar_adjustmentValueChanged(e);
   }
}

/**
 * Passes login retry bar changes to the panel's login handler.
 */
class FibreNVRAMTabPanel_loginjScrollBar_adjustmentAdapter implements java.awt.event.AdjustmentListener
{
   FibreNVRAMTabPanel adaptee;

   FibreNVRAMTabPanel_loginjScrollBar_adjustmentAdapter(FibreNVRAMTabPanel adaptee)
   {
      this.adaptee = adaptee;
   }

   public void adjustmentValueChanged(AdjustmentEvent e)
   {
      adaptee.loginjScrollBar_adjustmentValueChanged(e);
   }
}

/**
 * Passes IOCB bar changes to the panel's IOCB handler.
 */
class FibreNVRAMTabPanel_iocbjScrollBar_adjustmentAdapter implements java.awt.event.AdjustmentListener
{
   FibreNVRAMTabPanel adaptee;

   FibreNVRAMTabPanel_iocbjScrollBar_adjustmentAdapter(FibreNVRAMTabPanel adaptee)
   {
      this.adaptee = adaptee;
   }

   public void adjustmentValueChanged(AdjustmentEvent e)
   {
      adaptee.iocbjScrollBar_adjustmentValueChanged(e);
   }
}

/**
 * Passes port down retry bar changes to the panel's port handler.
 */
class FibreNVRAMTabPanel_portjScrollBar_adjustmentAdapter implements java.awt.event.AdjustmentListener
{
   FibreNVRAMTabPanel adaptee;

   FibreNVRAMTabPanel_portjScrollBar_adjustmentAdapter(FibreNVRAMTabPanel adaptee)
   {
      this.adaptee = adaptee;
   }

   public void adjustmentValueChanged(AdjustmentEvent e)
   {
      adaptee.portjScrollBar_adjustmentValueChanged(e);
   }
}

/**
 * Passes Save clicks to savejButton_actionPerformed, which may post a request code 15.
 */
class FibreNVRAMTabPanel_savejButton_actionAdapter implements java.awt.event.ActionListener
{
   FibreNVRAMTabPanel adaptee;

   FibreNVRAMTabPanel_savejButton_actionAdapter(FibreNVRAMTabPanel adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
      adaptee.savejButton_actionPerformed(e);
   }
}

/**
 * Passes Initial clicks to the panel, which posts a mode 0 read.
 */
class FibreNVRAMTabPanel_initialjButton_actionAdapter implements java.awt.event.ActionListener
{
   FibreNVRAMTabPanel adaptee;

   FibreNVRAMTabPanel_initialjButton_actionAdapter(FibreNVRAMTabPanel adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
      adaptee.initialjButton_actionPerformed(e);
   }
}

/**
 * Passes Current clicks to the panel, which posts a mode 1 read.
 */
class FibreNVRAMTabPanel_currentjButton_actionAdapter implements java.awt.event.ActionListener
{
   FibreNVRAMTabPanel adaptee;

   FibreNVRAMTabPanel_currentjButton_actionAdapter(FibreNVRAMTabPanel adaptee)
   {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e)
   {
      adaptee.currentjButton_actionPerformed(e);
   }
}

/**
 * Passes key releases in the hard loop ID field to its clamping handler; other key events use
 * KeyAdapter's empty defaults.
 */
class FibreNVRAMTabPanel_hardLoopjTextField_keyAdapter extends java.awt.event.KeyAdapter
{
   FibreNVRAMTabPanel adaptee;

   FibreNVRAMTabPanel_hardLoopjTextField_keyAdapter(FibreNVRAMTabPanel adaptee)
   {
      this.adaptee = adaptee;
   }

   public void keyReleased(KeyEvent e)
   {
      adaptee.hardLoopjTextField_keyReleased(e);
   }
}

/**
 * Passes key releases in the loop reset field to its 0..60 clamping handler.
 */
class FibreNVRAMTabPanel_loopResetjTextField_keyAdapter extends java.awt.event.KeyAdapter
{
   FibreNVRAMTabPanel adaptee;

   FibreNVRAMTabPanel_loopResetjTextField_keyAdapter(FibreNVRAMTabPanel adaptee)
   {
      this.adaptee = adaptee;
   }

   public void keyReleased(KeyEvent e)
   {
      adaptee.loopResetjTextField_keyReleased(e);
   }
}

/**
 * Passes key releases in the throttle field to its 1..256 clamping handler.
 */
class FibreNVRAMTabPanel_throttlejTextField_keyAdapter extends java.awt.event.KeyAdapter
{
   FibreNVRAMTabPanel adaptee;

   FibreNVRAMTabPanel_throttlejTextField_keyAdapter(FibreNVRAMTabPanel adaptee)
   {
      this.adaptee = adaptee;
   }

   public void keyReleased(KeyEvent e)
   {
      adaptee.throttlejTextField_keyReleased(e);
   }
}

/**
 * Passes key releases in the login retry field to its 0..255 clamping handler.
 */
class FibreNVRAMTabPanel_loginjTextField_keyAdapter extends java.awt.event.KeyAdapter
{
   FibreNVRAMTabPanel adaptee;

   FibreNVRAMTabPanel_loginjTextField_keyAdapter(FibreNVRAMTabPanel adaptee)
   {
      this.adaptee = adaptee;
   }

   public void keyReleased(KeyEvent e)
   {
      adaptee.loginjTextField_keyReleased(e);
   }
}

/**
 * Passes key releases in the IOCB field to its 1..512 clamping handler.
 */
class FibreNVRAMTabPanel_iocbjTextField_keyAdapter extends java.awt.event.KeyAdapter
{
   FibreNVRAMTabPanel adaptee;

   FibreNVRAMTabPanel_iocbjTextField_keyAdapter(FibreNVRAMTabPanel adaptee)
   {
      this.adaptee = adaptee;
   }

   public void keyReleased(KeyEvent e)
   {
      adaptee.iocbjTextField_keyReleased(e);
   }
}

/**
 * Passes key releases in the port down retry field to its 0..255 clamping handler.
 */
class FibreNVRAMTabPanel_portjTextField_keyAdapter extends java.awt.event.KeyAdapter
{
   FibreNVRAMTabPanel adaptee;

   FibreNVRAMTabPanel_portjTextField_keyAdapter(FibreNVRAMTabPanel adaptee)
   {
      this.adaptee = adaptee;
   }

   public void keyReleased(KeyEvent e)
   {
      adaptee.portjTextField_keyReleased(e);
   }
}

/**
 * Passes selector item events, both deselect and select, to the section-swapping handler.
 */
class FibreNVRAMTabPanel_selectjComboBox_itemAdapter implements java.awt.event.ItemListener
{
   FibreNVRAMTabPanel adaptee;

   FibreNVRAMTabPanel_selectjComboBox_itemAdapter(FibreNVRAMTabPanel adaptee)
   {
      this.adaptee = adaptee;
   }

   public void itemStateChanged(ItemEvent e)
   {
      adaptee.selectjComboBox_itemStateChanged(e);
   }
}

/**
 * Passes response timer bar changes to the panel so its field follows the bar.
 */
class FibreNVRAMTabPanel_responseTimerjScrollBar_adjustmentAdapter implements java.awt.event.AdjustmentListener
{
   FibreNVRAMTabPanel adaptee;

   FibreNVRAMTabPanel_responseTimerjScrollBar_adjustmentAdapter(FibreNVRAMTabPanel adaptee)
   {
      this.adaptee = adaptee;
   }

   public void adjustmentValueChanged(AdjustmentEvent e)
   {
      adaptee.responseTimerjScrollBar_adjustmentValueChanged(e);
   }
}

/**
 * Passes key releases in the response timer field to its 0..255 clamping handler.
 */
class FibreNVRAMTabPanel_responseTimerjTextField_keyAdapter extends java.awt.event.KeyAdapter
{
   FibreNVRAMTabPanel adaptee;

   FibreNVRAMTabPanel_responseTimerjTextField_keyAdapter(FibreNVRAMTabPanel adaptee)
   {
      this.adaptee = adaptee;
   }

   public void keyReleased(KeyEvent e)
   {
      adaptee.responseTimerjTextField_keyReleased(e);
   }
}

/**
 * Passes interrupt delay bar changes to the panel's handler.
 */
class FibreNVRAMTabPanel_interruptDealyjScrollBar_adjustmentAdapter implements java.awt.event.AdjustmentListener 
{
   FibreNVRAMTabPanel adaptee;

   FibreNVRAMTabPanel_interruptDealyjScrollBar_adjustmentAdapter(FibreNVRAMTabPanel adaptee)
   {
      this.adaptee = adaptee;
   }

   public void adjustmentValueChanged(AdjustmentEvent e)
   {
      adaptee.interruptDealyjScrollBar_adjustmentValueChanged(e);
   }
}

/**
 * Passes key releases in the interrupt delay field to its 0..255 clamping handler.
 */
class FibreNVRAMTabPanel_interruptDelayjTextField_keyAdapter extends java.awt.event.KeyAdapter 
{
   FibreNVRAMTabPanel adaptee;

   FibreNVRAMTabPanel_interruptDelayjTextField_keyAdapter(FibreNVRAMTabPanel adaptee)
   {
      this.adaptee = adaptee;
   }

   public void keyReleased(KeyEvent e)
   {
      adaptee.interruptDelayjTextField_keyReleased(e);
   }
}

/**
 * Queued by update through SwingUtilities.invokeLater, so every control change below runs on the
 * event dispatch thread.
 */
class FibreNVRAMTabPanel_UpdateNVRAMRunnable implements Runnable
{
   private FibreNVRAMTabPanel m_NVPanel = null;
   /**
    * Taken from the panel when the runnable is built, so a later update call queues its own
    * runnable with its own data.
    */
   FibreNVRAM m_NVRAM = null;

   FibreNVRAMTabPanel_UpdateNVRAMRunnable( FibreNVRAMTabPanel panel )
   {
      m_NVPanel = panel;
      // Reads the panel field directly, which is why update assigns m_NVRAM before constructing
      // this object.
      m_NVRAM = panel.m_NVRAM;
   }
   /**
    * This will run on the Swing thread and update the components of the
    * FibreNVRAMTabPanel with the data in the new FibreNVRAM instance.
    */
   public void run()
   {
      // Writing the data back keeps the panel's m_NVRAM equal to what is displayed, even if
      // another update changed the field in between.
      m_NVPanel.m_NVRAM = m_NVRAM;

      // Moving the bar fires the panel's adjustment handler, which also updates the hard loop ID
      // field.
      m_NVPanel.hardLoopjScrollBar.setValue(m_NVRAM.risc.iAdapterHardLoopID);
      m_NVPanel.hardLoopjTextField.setText(new Integer(m_NVRAM.risc.iAdapterHardLoopID).toString());

      int i = 0;

      // Each frame size item text is parsed as an integer and the first one equal to the stored
      // length is selected; with no match the selection stays as it was.
      for (i = 0; i < m_NVPanel.frameSizejComboBox.getItemCount(); i++)
      {
         if(Integer.parseInt((String)m_NVPanel.frameSizejComboBox.getItemAt(i)) ==
               m_NVRAM.risc.iMaxFrameLength)
         {
            m_NVPanel.frameSizejComboBox.setSelectedIndex(i);
            break;
         }
      }

      // LUN count uses the same parse-and-match search as frame size.
      for (i = 0; i < m_NVPanel.lunjComboBox.getItemCount(); i++)
      {
         if(Integer.parseInt((String)m_NVPanel.lunjComboBox.getItemAt(i)) == m_NVRAM.host.iMaxLunsPerTarget)
         {
            m_NVPanel.lunjComboBox.setSelectedIndex(i);
            break;
         }
      }

      // Loop reset delay is refreshed in both field and bar, as updateInformation does.
      m_NVPanel.loopResetjTextField.setText(new Integer(m_NVRAM.host.iResetDelay).toString());
      m_NVPanel.loopResetjScrollBar.setValue(m_NVRAM.host.iResetDelay);

      // Check box rules match updateInformation: exactly 1 checks the box.
      if (m_NVRAM.risc.iEnableHardLoopID == 1)
         m_NVPanel.enableHardLoopjCheckBox.setSelected(true);
      else
         m_NVPanel.enableHardLoopjCheckBox.setSelected(false);

      // Inverted flag: iDisableBios 1 clears the BIOS box.
      if (m_NVRAM.host.iDisableBios == 1)
         m_NVPanel.enableAdapterBIOSjCheckBox.setSelected(false);
      else
         m_NVPanel.enableAdapterBIOSjCheckBox.setSelected(true);

      // Throttle, login retry, IOCB and port down retry are refreshed in both field and bar.
      m_NVPanel.throttlejTextField.setText(new Integer(m_NVRAM.risc.iExecutionThrottle).toString());
      m_NVPanel.throttlejScrollBar.setValue(m_NVRAM.risc.iExecutionThrottle);

      m_NVPanel.loginjTextField.setText(new Integer(m_NVRAM.risc.iRetryCount).toString());
      m_NVPanel.loginjScrollBar.setValue(m_NVRAM.risc.iRetryCount);

      m_NVPanel.iocbjTextField.setText(new Integer(m_NVRAM.risc.iMaxIocbAllocation).toString());
      m_NVPanel.iocbjScrollBar.setValue(m_NVRAM.risc.iMaxIocbAllocation);

      m_NVPanel.portjTextField.setText(new Integer(m_NVRAM.host.iPortDownRetryCount).toString());
      m_NVPanel.portjScrollBar.setValue(m_NVRAM.host.iPortDownRetryCount);

      // The host section flags below use the direct checked-means-1 rule.
      if (m_NVRAM.host.iEnable64BitAddressing == 1)
         m_NVPanel.addressingjCheckBox.setSelected(true);
      else
         m_NVPanel.addressingjCheckBox.setSelected(false);

      if (m_NVRAM.host.iEnableExtendedLogging == 1)
         m_NVPanel.extendedjCheckBox.setSelected(true);
      else
         m_NVPanel.extendedjCheckBox.setSelected(false);

      if (m_NVRAM.host.iEnableDatabaseUpdates == 1)
         m_NVPanel.databasejCheckBox.setSelected(true);
      else
         m_NVPanel.databasejCheckBox.setSelected(false);

      if (m_NVRAM.risc.iEnableFastPosting == 1)
         m_NVPanel.fastjCheckBox.setSelected(true);
      else
         m_NVPanel.fastjCheckBox.setSelected(false);

      if (m_NVRAM.risc.iEnableFullLoginOnLip == 1)
         m_NVPanel.lipFulljCheckBox.setSelected(true);
      else
         m_NVPanel.lipFulljCheckBox.setSelected(false);

      // Inverted flag: iDisableRiscCodeLoad 1 clears the drivers-load box.
      if (m_NVRAM.host.iDisableRiscCodeLoad == 1)
         m_NVPanel.driversjCheckBox.setSelected(false);
      else
         m_NVPanel.driversjCheckBox.setSelected(true);

      if (m_NVRAM.host.iEnableTargetReset == 1)
         m_NVPanel.targetjCheckBox.setSelected(true);
      else
         m_NVPanel.targetjCheckBox.setSelected(false);

      if (m_NVRAM.host.iEnableLipReset == 1)
         m_NVPanel.lipjCheckBox.setSelected(true);
      else
         m_NVPanel.lipjCheckBox.setSelected(false);

      // Update Extended Settings
      for (i = 0; i < m_NVPanel.rioOperationjComboBox.getItemCount(); i++)
      {
         // For a mode inside the item count this selects index equal to the mode, the same as
         // setSelectedIndex in updateInformation.
         if (i == m_NVRAM.ext.iTimerOperationMode)
         {
           m_NVPanel.rioOperationjComboBox.setSelectedIndex(i);
           break;
         }
      }

      // Connection options are matched by index against iP2P in the same way.
      for (i = 0; i < m_NVPanel.connectionOptionsjComboBox.getItemCount(); i++)
      {
         if (i == m_NVRAM.ext.iP2P)
         {
           m_NVPanel.connectionOptionsjComboBox.setSelectedIndex(i);
           break;
         }
      }

      // Timer chars are widened to int for both the field text and the bar value.
      m_NVPanel.responseTimerjTextField.setText(new Integer(m_NVRAM.ext.cRespAccumulationTimer).toString());
      m_NVPanel.responseTimerjScrollBar.setValue((int)m_NVRAM.ext.cRespAccumulationTimer);
      m_NVPanel.interruptDelayjTextField.setText(new Integer(m_NVRAM.ext.cIntrDelayTimer).toString());
      m_NVPanel.interruptDealyjScrollBar.setValue((int)m_NVRAM.ext.cIntrDelayTimer);

      // Extended control block is read from the risc section; the rest of the extended flags come
      // from ext.
      if (m_NVRAM.risc.iExpandedIFWCB == 1)
         m_NVPanel.extendedControljCheckBox.setSelected(true);
      else
         m_NVPanel.extendedControljCheckBox.setSelected(false);

      if (m_NVRAM.ext.iLIHAFailGoNonPart == 1)
         m_NVPanel.nonParticipatingjCheckBox.setSelected(true);
      else
         m_NVPanel.nonParticipatingjCheckBox.setSelected(false);

      if (m_NVRAM.ext.iEnableClass2 == 1)
         m_NVPanel.class2ServicejCheckBox.setSelected(true);
      else
         m_NVPanel.class2ServicejCheckBox.setSelected(false);

      if (m_NVRAM.ext.iEnableACK0 == 1)
         m_NVPanel.ack0jCheckBox.setSelected(true);
      else
         m_NVPanel.ack0jCheckBox.setSelected(false);

      if (m_NVRAM.ext.iEnableFCTape == 1)
         m_NVPanel.tapeSupportjCheckBox.setSelected(true);
      else
         m_NVPanel.tapeSupportjCheckBox.setSelected(false);

      if (m_NVRAM.ext.iEnableFCConfirm == 1)
         m_NVPanel.confirmjCheckBox.setSelected(true);
      else
         m_NVPanel.confirmjCheckBox.setSelected(false);

      if (m_NVRAM.ext.iEnableCRN == 1)
         m_NVPanel.commandReferencejCheckBox.setSelected(true);
      else
         m_NVPanel.commandReferencejCheckBox.setSelected(false);

      // The last flag refreshed; each extended check box is selected only when its stored value is
      // exactly 1.
      if (m_NVRAM.ext.iEnableReadXferRdy == 1)
         m_NVPanel.readTransferjCheckBox.setSelected(true);
      else
         m_NVPanel.readTransferjCheckBox.setSelected(false);
   }
}
