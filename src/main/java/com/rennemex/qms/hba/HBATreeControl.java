/*
 * Builds and drives the HBA window: a tree of hosts, adapters, devices and LUNs on the left, and a
 * tab pane for the selected node on the right side of the split pane that setTarget supplies. The
 * menu bar, tool bar, tree popup and status bar are made once in the constructor and handed to the
 * host frame through the getters. Host connections arrive through hostConnected, possibly on any
 * thread; it builds each subtree and inserts it on the Swing event thread, and hostDisconnected
 * prunes it. Two hashtables map nodes to model objects and back, and a third caches one tab pane
 * per node; the selection handler, the actions and the alarm filter all share them. A two-second
 * Swing timer makes adapter nodes with new alarms blink until shutdown stops it.
 */
package com.rennemex.qms.hba;

import JRPC.RPCError;

import com.rennemex.Application;
import com.rennemex.QConstants;
import com.rennemex.qms.hba.rpc.AlarmServer;
import com.rennemex.qms.hba.ui.AdapterTabs;
import com.rennemex.qms.hba.ui.BroadcastIntervalDialog;
import com.rennemex.qms.hba.ui.BrowserLocationDialog;
import com.rennemex.qms.hba.ui.DeviceTabs;
import com.rennemex.qms.hba.ui.ExtensionFilter;
import com.rennemex.qms.hba.ui.FibreConfigurationDialog;
import com.rennemex.qms.hba.ui.FibreOptionsConfigurationDialog;
import com.rennemex.qms.hba.ui.HBAConnectionDialog;
import com.rennemex.qms.hba.ui.HostTabs;
import com.rennemex.qms.hba.ui.LUNTabs;
import com.rennemex.qms.hba.ui.LicenseDialog;
import com.rennemex.qms.hba.ui.MainFrame_AboutBox;
import com.rennemex.qms.hba.ui.OptionsDialog;
import com.rennemex.qms.hba.ui.PollingDialog;
import com.rennemex.qms.hba.ui.QMSIconFactory;
import com.rennemex.qms.hba.ui.QMSTreeCellRenderer;
import com.rennemex.qms.hba.ui.QMSTreeNode;
import com.rennemex.qms.hba.ui.WorldTabs;
import com.rennemex.qms.hba.ui.failover.FailoverDialog;
import com.rennemex.ui.AlarmDialog;
import com.rennemex.ui.EventDialog;
import com.rennemex.ui.MainFrame;
import com.rennemex.ui.image.QImageResource;
import com.rennemex.ui.tools.RenneMexLogo;
import com.rennemex.ui.tools.TreeControl;
import com.rennemex.util.AlarmFilter;
import com.rennemex.util.AlarmFilterSource;
import com.rennemex.util.CommandInterpreter;
import com.rennemex.util.QMSJHelp;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * This class is the UI controller class for all GUI widgets for the HBA Applet.
 */
public class HBATreeControl
implements TreeControl, TreeSelectionListener, ConnectionListener,
    StatusListener, ActionListener, CommandInterpreter
{
    // Initialized with minimum blink interval to 2 seconds.
    private final static int DELAY = 2000;

    /**
     * Built once in the constructor and returned unchanged by getMenuBar; the tool bar, tree and
     * status bar fields below are handled the same way by their getters.
     */
    private JMenuBar m_MenuBar             = null;
    private JToolBar m_ToolBar             = null;
    private JTree m_HostTree               = null;
    private JComponent m_StatusBar         = null;
    /**
     * Assigned by setTarget; setTabPanel writes the selected node's pane into it, so it must be
     * set before the tree selection first changes.
     */
    private JSplitPane m_SplitPane         = null;
    /**
     * The World root, created with type 0 in createTree; ConfigureAction treats a selected node of
     * type 0 as having nothing to configure.
     */
    private QMSTreeNode m_Root             = null;
    private DefaultTreeModel m_HostTreeModel = null;
    private Dimension m_TabPaneSize        = new Dimension(508, 432);
    /**
     * Maps each tree node to the Host, Adapter, Device or LUN it shows; createTabPanel and the
     * actions read model objects through this map, keyed by node.
     */
    private Hashtable m_NodeToObjectHash   = null;
    /**
     * Inverse of the node map, filled at the same points in hostConnected; statusChanged and
     * hostDisconnected find a node from a model object through it, and getObjectToNodeHash hands
     * the same table to other classes.
     */
    private Hashtable m_ObjectToNodeHash   = null;
    /**
     * Caches the tab pane built for each node, so that selecting a node again shows the pane made
     * the first time instead of building a new one.
     */
    private Hashtable m_NodeToTabHash      = null;
    /**
     * Broadcast client thread; EnableBroadcastListener may swap in a fresh instance after the old
     * one has ended, so code that reads the field at use time, as IntervalListener does, gets the
     * current thread.
     */
    private HostBroadcast m_Broadcast      = null;

    private com.rennemex.ui.actions.AlarmAction m_AlarmAction = null;
    private com.rennemex.ui.actions.ConnectAction m_ConnectAction = null;
    private com.rennemex.ui.actions.EventAction m_EventAction = null;
    private ConfigureAction m_ConfigureAction = null;
    private DisconnectAction m_DisconnectAction = null;
    private OpenGroupAction m_OpenGroupAction = null;
    private SaveGroupAction m_SaveGroupAction = null;
    private LoadHostFileAction m_LoadHostFileAction = null;
    private OptionsAction  m_OptionsAction = null;
    private PathMenuAction m_PathMenuAction = null;
    private SaveHostToFileAction m_SaveHostMenuAction = null;

    /**
     * Context menu opened by TreePopupListener; it holds the same action objects as the Host menu,
     * so enabling or disabling an action in valueChanged changes both menus at once.
     */
    private JPopupMenu m_TreePopup = new JPopupMenu();
    /**
     * Calls NodeAnimator every DELAY milliseconds on the event thread once the constructor starts
     * it; shutdown stops it.
     */
    private Timer m_BlinkTimer     = new Timer(DELAY, new NodeAnimator());
    
    /**
     * These two checkboxes mirror stored properties: createMenuBar sets their initial state from
     * the properties, and their listeners write each change back.
     */
    private JCheckBoxMenuItem m_BroadcastCheckBoxMenuItem = new JCheckBoxMenuItem();
    private JCheckBoxMenuItem m_AutoConnectCheckBoxMenuItem = new JCheckBoxMenuItem();
    /**
     * Created here rather than in the constructor, but the constructor disables it until
     * valueChanged finds a live host node selected.
     */
    private PollingAction m_PollingAction = new PollingAction(this);

    /**
     * Created in the constructor; when its creation fails the process exits, so once the
     * constructor returns this field holds a running server.
     */
    AlarmServer m_Server = null;
    /**
     * Shared connection registry; the controller listens on it for host connects and disconnects
     * and asks it whether a host is already connected before creating one.
     */
    private ConnectionManager m_Connections = ConnectionManager.instance();

    /**
     * Constructs a new HBA UI controller object.
     */
    public HBATreeControl()
    {
        // Initialize the host broadcast client.
        m_Broadcast = new HostBroadcast();
        
        // Create the hashtables to keep track of status.
        m_NodeToObjectHash = new Hashtable();
        m_ObjectToNodeHash = new Hashtable();
        m_NodeToTabHash    = new Hashtable();

        new EtchedBorder();
        new EmptyBorder(1, 1, 1, 1);
        
        // The alarm action is given a FilterSource, which builds its filter from whatever tree
        // node is selected at the moment the filter is requested.
        m_AlarmAction = new com.rennemex.ui.actions.AlarmAction(
            new FilterSource());

        // The connect dialog receives the broadcast thread that exists at this moment and keeps
        // that instance.
        HBAConnectionDialog  hbaConnect = new HBAConnectionDialog(
            MainFrame.instance(), m_Broadcast);

        m_ConnectAction = new com.rennemex.ui.actions.ConnectAction(hbaConnect);

        m_EventAction = new com.rennemex.ui.actions.EventAction();

        // The actions that work on the selected node receive this controller, because as static
        // nested classes they can reach the selection, the node map and the connection registry
        // only through that reference.
        m_ConfigureAction = new ConfigureAction(this);

        m_DisconnectAction = new DisconnectAction(this);

        m_OpenGroupAction = new OpenGroupAction(this);

        m_SaveGroupAction = new SaveGroupAction(this);

        m_LoadHostFileAction = new LoadHostFileAction();

        m_OptionsAction = new OptionsAction(this);

        m_PathMenuAction = new PathMenuAction(this);

        m_SaveHostMenuAction = new SaveHostToFileAction(this);

        // Create the application UI widgets.
        m_ToolBar = createToolBar();
        // The actions must exist before these calls, because the tool bar and menus add them;
        // createTree also builds the root and the tree model that later methods use.
        m_MenuBar = createMenuBar();
        m_HostTree = createTree();
        m_StatusBar = createStatusBar();
        
        m_TreePopup.add(m_AlarmAction.createMenuItem());
        m_TreePopup.add(m_DisconnectAction);
        m_TreePopup.add(m_PathMenuAction);
        m_TreePopup.addSeparator();
        m_TreePopup.add(m_ConfigureAction);
        m_TreePopup.add(m_PollingAction);
        m_TreePopup.addSeparator();
        m_TreePopup.add(m_OpenGroupAction);
        m_TreePopup.add(m_SaveGroupAction);
        m_TreePopup.add(m_LoadHostFileAction);
        m_TreePopup.add(m_SaveHostMenuAction);
        m_TreePopup.addSeparator();
        m_TreePopup.add( m_OptionsAction);
        
        // Set a few actions to not be enabled by default.
        m_PollingAction.setEnabled(false);
        // These four depend on what is selected, and valueChanged sets them again on each
        // selection change. createTree selects the World row before this controller starts
        // listening, so they stay off until the user first selects a node.
        m_ConfigureAction.setEnabled(false);
        m_DisconnectAction.setEnabled(false);
        m_PathMenuAction.setEnabled(false);

        // Listen for host connections, before the hosts named on the command line can answer.
        m_Connections.addConnectionListener(this);

        // Hosts or a host group named on the application command line are opened here, during
        // construction, through the same method that processCommand uses for later commands.
        setCommandLine(new CommandLine(Application.getCommandLine()));

        // Start the alarm server.
        try
        {
            // Registering the alarm RPC server is required; on an RPCError the process ends with
            // status 1 instead of running on without alarm reporting.
            m_Server = new AlarmServer();
        }
        catch (RPCError rpc)
        {
            Trace.warn("Unable to register Alarm Server, exiting!");

            // Exit application, cannot continue.
            System.exit(1);
        }

        // Start the icon animator.
        m_BlinkTimer.start();

        // Listen for alarm server status changing, indicating new alarms.
        m_Server.addStatusListener(this);
    }

    /**
     * Creates the main menu bar for this application.
     * 
     * @return JMenuBar the application's menu bar.
     */
    private JMenuBar createMenuBar()
    {
        // Builds the File, Host, View and Help menus. The Host menu reuses the shared actions; the
        // plain menu items get the listener classes defined further down.
        JMenuBar      menuBar           = new JMenuBar();
        JMenu         menuFile          = new JMenu(HBAConstants.getString("File"));
        JMenu         menuHelp          = new JMenu(HBAConstants.getString("Help"));
        JMenu         hostMenu          = new JMenu(HBAConstants.getString("Host"));
        JMenu         viewMenu          = new JMenu(HBAConstants.getString("View"));
        JMenuItem     browserMenuItem   = new JMenuItem("Set Browser Location...");
        JMenuItem     contentsMenuItem  = new JMenuItem(HBAConstants.getString("Contents_"));
        JMenuItem     intervalMenuItem  = new JMenuItem(HBAConstants.getString("Set_Interval_"));
        JMenuItem     menuFileExit      = new JMenuItem(HBAConstants.getString("Exit"));
        JMenuItem     menuHelpAbout     = new JMenuItem(HBAConstants.getString("About_"));
        JMenuItem     licenseMenuItem   = new JMenuItem(HBAConstants.getString("License_"));
        JMenuItem     policyMenuItem   = new JMenuItem(HBAConstants.getString("Policies_"));
        
        // The mnemonics are fixed letters, independent of the localized menu titles; the Host menu
        // uses O.
        menuFile.setMnemonic('F');
        menuHelp.setMnemonic('H');
        hostMenu.setMnemonic('O');
        viewMenu.setMnemonic('V');

        m_BroadcastCheckBoxMenuItem.setText("Broadcast");
        m_AutoConnectCheckBoxMenuItem.setText("Auto Connect");

        m_BroadcastCheckBoxMenuItem.addActionListener(new EnableBroadcastListener());
        // The property is compared, ignoring case, with the localized true string. When it
        // matches, the broadcast thread is started here, so broadcasting begins while the
        // constructor is still building the menu bar.
        boolean broadcast = Utilities.getProperty(Broadcast.BROADCAST_ENABLE_KEY).
            equalsIgnoreCase(HBAConstants.getString("true"));
        if (broadcast)
            m_Broadcast.start();
        m_BroadcastCheckBoxMenuItem.setSelected(broadcast);
            
            
        m_AutoConnectCheckBoxMenuItem.addActionListener(new EnableAutoConnectListener());
        // Auto connect only sets the checkbox here; nothing is started for it, and its listener
        // writes each change back to the property.
        boolean autoconnect = Utilities.getProperty(Broadcast.BROADCAST_NODE_AUTO_CONNECT_KEY).
            equalsIgnoreCase(HBAConstants.getString("true")); 
        m_AutoConnectCheckBoxMenuItem.setSelected(autoconnect);

        menuFile.add(menuFileExit);
        menuHelp.add(browserMenuItem);
        menuHelp.add(contentsMenuItem);
        menuHelp.add(licenseMenuItem);
        menuHelp.addSeparator();
        menuHelp.add(menuHelpAbout);

        hostMenu.add(m_LoadHostFileAction);
        hostMenu.add(m_SaveHostMenuAction);
        hostMenu.add(m_ConnectAction.createMenuItem());
        hostMenu.add(m_DisconnectAction);
        hostMenu.add(m_PathMenuAction);
        hostMenu.addSeparator();
        hostMenu.add(m_OpenGroupAction);
        hostMenu.add(m_SaveGroupAction);
        hostMenu.addSeparator();
        hostMenu.add(m_PollingAction);
        hostMenu.add(m_BroadcastCheckBoxMenuItem);   
        hostMenu.add(intervalMenuItem);
        hostMenu.add(m_AutoConnectCheckBoxMenuItem);

        viewMenu.add(m_EventAction.createMenuItem());
        viewMenu.add(m_AlarmAction.createMenuItem());
        viewMenu.addSeparator();
        viewMenu.add(m_OptionsAction);
        viewMenu.addSeparator();
        viewMenu.add(policyMenuItem);

        menuBar.add(menuFile);
        menuBar.add(hostMenu);
        menuBar.add(viewMenu);
        menuBar.add(menuHelp);

        contentsMenuItem.addActionListener(new ContentsListener());
        browserMenuItem.addActionListener(new BrowseListener());
        licenseMenuItem.addActionListener(new LicenseListener());
        intervalMenuItem.addActionListener(new IntervalListener());
        // Exit goes to this controller's own actionPerformed, which detaches the connection and
        // alarm listeners before asking the frame to shut down.
        menuFileExit.addActionListener(this);
        menuHelpAbout.addActionListener(new HelpAboutListener());
        policyMenuItem.addActionListener(new PolicyListener()); 
        
        return menuBar;
    }

    /**
     * Creates the main tool bar for this application.
     * 
     * @return JToolBar the main tool bar for this application.
     */
    private JToolBar createToolBar()
    {
        // Lays out the connect, configure, event and alarm buttons at one common size, then the
        // logo at the right-hand end.
        JToolBar toolBar       = new JToolBar();
        JButton connectButton  = m_ConnectAction.createButton();

        // Add the basic UI items.
        toolBar.add(connectButton);

        // JToolBar.add(Action) returns the JButton it creates, hence the cast. The configure
        // button shows its disabled icon normally and its full icon only while the pointer is over
        // it, through the rollover listener.
        JButton configButton = (JButton) toolBar.add(m_ConfigureAction);
        configButton.setRequestFocusEnabled(false);
        configButton.setMargin(new Insets(2, 2, 2, 2));
        configButton.setIcon(QImageResource.CONFIGURE_DISABLED);
        configButton.setRolloverIcon(QImageResource.CONFIGURE);
        com.rennemex.ui.tools.RolloverListener configRoll = new com.rennemex.ui.tools.RolloverListener(configButton);
        configButton.addMouseListener(configRoll);
        
        JButton eventButton = m_EventAction.createButton();
        toolBar.add(eventButton);

        // Setup up the alarm button look-n-feel.
        JButton alarmButton = m_AlarmAction.createButton();
        toolBar.add(alarmButton);
        
        // Force all of the buttons to be the same size.
        configButton.setAlignmentY(0.5f);
        // The label is set before any measuring, so that its text counts toward the common button
        // size.
        configButton.setText(HBAConstants.getString("config"));
        // Takes the largest preferred width and the largest preferred height over the four buttons
        // separately. For example, sizes 80x30, 90x28, 70x32 and 75x30 give every button 90x32.
        Dimension dim = connectButton.getPreferredSize();
        dim.width = Math.max(dim.width, configButton.getPreferredSize().width);
        dim.height= Math.max(dim.height, configButton.getPreferredSize().height);
        dim.width = Math.max(dim.width, alarmButton.getPreferredSize().width);
        dim.height= Math.max(dim.height, alarmButton.getPreferredSize().height);
        dim.width = Math.max(dim.width, eventButton.getPreferredSize().width);
        dim.height= Math.max(dim.height, eventButton.getPreferredSize().height);
        connectButton.setPreferredSize(dim);
        configButton.setPreferredSize(dim);
        eventButton.setPreferredSize(dim);
        alarmButton.setPreferredSize(dim);

        // Add the logo to the right side of the tool bar.
        toolBar.add(Box.createGlue());
        // The glue added just before the logo takes up the free width, which pushes the logo to
        // the right end of the tool bar.
        RenneMexLogo logo = new RenneMexLogo();
        logo.addActionListener(new LogoAction());
        logo.setAlignmentY(0.5f);
        toolBar.add(logo);

        return toolBar;
    }

    /**
     * LogoAction
     *
     * This class encapsulates the action that launches a browser when the
     * RenneMex logo is clicked on.
     */
    private class LogoAction extends AbstractAction
    {
        /**
         * Constructs an action to handle the clicking of the RenneMex logo.
         */
        public LogoAction()
        {
            // Only an icon is set on this action, so the logo shows no text.
            putValue(Action.SMALL_ICON, QMSIconFactory.getIcon("logo_small_gif"));
        }

        /**
         * Handles the clicking of the RenneMex logo by launching the browser
         * configured in the application properties.
         * 
         * @param e The event.
         */
        public void actionPerformed(ActionEvent e)
        {
            // The browser path is quoted only when it holds a space, as QMSJHelp does, giving a
            // command of the form path followed by the home page. An empty or null location does
            // nothing.
            String browser = Utilities.addPathSeperator(Utilities.getProperty(QConstants.BROWSER_LOCATION_KEY));
            if (browser != null && browser.length() > 0)
            {
                // Only a space after the first character triggers quoting; a path with a space at
                // index 0 is passed unquoted.
                String quote = browser.indexOf(" ") > 0 ? "\"" : "";
                StringBuffer cmd = new StringBuffer();
                cmd.append(quote);
                cmd.append(browser);
                cmd.append(quote + " ");
                cmd.append(HBAConstants.getString("RenneMex_home"));
                Utilities.run(cmd.toString());
            }
        }
    }

    /**
     * createStatusBar
     *
     * This method will create an instance of the JComponent class representing
     * the status bar for HBA Tree UI
     *
     * @return JComponent that represents the bottom status bar of the frame.
     */
    private JComponent createStatusBar()
    {
        // A single space rather than empty text gives the label a text line's height while it has
        // nothing to show.
        JLabel statusBar = new JLabel(" ");
        statusBar.setBorder(new EtchedBorder());
        return statusBar;
    }

    /**
     * createTree
     * 
     * This method will create a Swing JTree to represent the different
     * components of the HBA as the tree control.
     * 
     * @return JTree that represents the host/adapter topology tree
     */
    private JTree createTree()
    {
        // Create the 'Root' node.  This should be the only one that we ever
        // create.  All others will be created as needed from this point on.
        m_Root = new QMSTreeNode(HBAConstants.getString("World"), 0, null);   
        // The model owns the root; each later insert or removal goes through this model so the
        // tree is told of every change.
        m_HostTreeModel = new DefaultTreeModel(m_Root);
       
        JTree tree = new JTree(m_HostTreeModel);
        // Page Up and Page Down lose their tree bindings, plain and with Shift or Ctrl, six
        // keystrokes in all.
        tree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0));
        tree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, InputEvent.SHIFT_MASK));
        tree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, InputEvent.CTRL_MASK));
        tree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0));
        tree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, InputEvent.SHIFT_MASK));
        tree.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, InputEvent.CTRL_MASK));
        tree.setRootVisible(true);
        tree.setCellRenderer(new QMSTreeCellRenderer());
        tree.putClientProperty("JTree.lineStyle", "Angled");
        // The root row is selected before this controller becomes a selection listener, so no
        // valueChanged runs now. That order matters, because setTabPanel needs m_SplitPane, which
        // is only assigned later by setTarget.
        tree.setSelectionRow(0);
        tree.addTreeSelectionListener(this);
        // Right-clicks select the node under the pointer and open m_TreePopup there.
        tree.addMouseListener(new TreePopupListener(this));
        return tree;
    }

    /**
     * getTree
     * 
     * This method will return a reference to the JTree
     * @return JTree reference
     */
    public JTree getTree()
    {
        return m_HostTree;
    }

    /**
     * getTreeName
     * 
     * This method will return a human readable string descriptor for the tree.
     * @return String
     */
    public String getTreeName()
    {
        return HBAConstants.getString("HBATreeName");
    }

    /**
     * getApplicationTitle
     * 
     * This method will return a human readable string descriptor for the
     * application as a whole.
     * @return String
     */
    public String getApplicationTitle()
    {
        return HBAConstants.getString("HBAAppName");
    }

    /**
     * getToolBar
     * 
     * This method will return a reference to the JToolbar
     * @return JToolBar representing the button bar for slot
     */
    public JToolBar getToolBar()
    {
        return m_ToolBar;
    }

    /**
     * getMenuBar
     * 
     * This method will return a reference to the JMenuBar for the
     * tree/plugin
     * @return JMenuBar
     */
    public JMenuBar getMenuBar()
    {
        return m_MenuBar;
    }

    /**
     * getStatusBar
     * 
     * This method will return a reference to the JComponent representing
     * the Status Bar for the tree/plugin
     * @return JComponent
     */
    public JComponent getStatusBar()
    {
        return m_StatusBar;
    }

    /**
     * setTarget
     * 
     * This method will set a reference to the target slot so that the
     * tree can have proper access to the same
     * @param jsp JSplitPane representing the slot for the plugin
     */    
    public void setTarget(JSplitPane jsp)
    {
        m_SplitPane = jsp;
    }

    /**
     * updateTarget
     * 
     * This method gives a chance to the plugin to force the tab portion of the
     * split pane to be updated
     */    
    public void updateTarget()
    {
        // We need to establish the currently selected node and force
        // the tab to be reselected based on it.
        TreePath path = m_HostTree.getSelectionPath();
        // With no selection the node stays null, and setTabPanel then shows an empty panel.
        QMSTreeNode node = null;
        if (path != null)
        {
            node = (QMSTreeNode)path.getLastPathComponent();
        }
        setTabPanel(node);    
    }

    /**
     * shutdown
     * 
     * Signifies to the applet that it should tell all controlled threads to
     * shutdown.
     */
    public void shutdown()
    {
        // The blink timer is stopped first, so no further tree walks run while host connections
        // are being closed.
        m_BlinkTimer.stop();
        m_Connections.shutdown();
    }

    /**
     * isShutdownReady
     *
     * This method should check all active components and ensure that they
     * are closed so it is ok to shutdown.  Normally this should return true
     * unless some device has not closed properly.
     *
     * @result boolean -- true if shutdown complete.
     */
    public boolean isShutdownReady()
    {
        // No component is checked, so the result is true in every case.
        return true;
    }

    /**
     * getCommandInterpreter
     *
     * This method should return the command interpreter if one exists
     *
     * @result CommandInterpreter -- can be null to indicate none.
     */
    public CommandInterpreter getCommandInterpreter()
    {
        // The controller parses commands itself through processCommand.
        return this;
    }

    /**
     * processCommand
     *
     * This method should process the command line passed and
     * build its own internal representation of the command line.
     * The return value should indicate if the command was parsed properly
     * or if not.
     *
     * @param command String containing the space separated command line parms.
     * @result boolean -- true if command successfully processed.
     */
    public boolean processCommand(String command)
    {
        // Splits on single spaces only, so a quoted path that holds spaces becomes several tokens;
        // an empty command gives an empty array. The result is true whatever CommandLine makes of
        // the arguments.
        StringTokenizer st = new StringTokenizer(command, " ", false);

        // countTokens is read before any token is taken, so the array holds exactly the tokens the
        // loop fills in.
        String args[] = new String[st.countTokens()];

        for (int i=0; st.hasMoreTokens(); i++)
        {
            args[i] = st.nextToken();
        }
        setCommandLine(new CommandLine(args));
        return true;
    }
    
    /**
     * setCommandLine
     * 
     * This method is used to establish what kind of behavior should be emulated
     * prior to the tree control completing its GUI initialization.
     */
    public void setCommandLine(CommandLine cmd)
    {
        // A group file takes precedence: when both a group and a host are given, only the group
        // branch runs.
        if (cmd.isGroupSpecified() == true)
        {
            // Process the host group file named by the parameter.
            File file = new File(cmd.getParam());
            
            try
            {
                // The inner try reports read errors with a dialog; the outer one only traces what
                // is thrown while checking the file.
                Trace.traceAt(400, "The File Name is: " + file.getName());
            
                // Check for an existing file.
                if (file.exists() && file.isFile() && file.canRead())
                {
                    try
                    {
                        // Read the file, line by line
                        RandomAccessFile randFile = new RandomAccessFile(file, "r");
                        
                        randFile.seek(0);
                        
                        String data = randFile.readLine();
                        StringBuffer buffer = null;
                        
                        if (data != null)
                            buffer = new StringBuffer(data.trim());
                        else
                            buffer = new StringBuffer("");
                        
                        // Each trimmed line is taken as a host name. Reading stops at end of file
                        // or at the first empty or blank line, so names after a blank line are
                        // never read. Hosts that are already connected are skipped, so none is
                        // created twice.
                        while (buffer.length() != 0)
                        {
                            // Does the host of this name already exist?
                            boolean bFound = m_Connections.existsConnected(buffer.toString());
                        
                            if (!bFound)
                            {
                                HostFactory.createHost(buffer.toString());
                            }
                            data = randFile.readLine();
                                
                            if (data != null)
                                buffer = new StringBuffer(data.trim());
                            else
                                buffer = new StringBuffer("");
                        }
                        randFile.close();
                        // After a group is loaded the frame is raised, but unlike the host branch
                        // it is not restored from the iconified state.
                        MainFrame.instance().toFront();
                    }
                    catch (Exception ex)
                    {
                        Trace.warn("File I/O exception:  " + ex.toString() + ".");      
                        JOptionPane.showMessageDialog(MainFrame.instance(), "File I/O error!", "Save", JOptionPane.ERROR_MESSAGE);
                    }
                }    // if
                else
                {
                    Trace.warn(" Error: Invalid file " + file.getName());
                }
            }
            catch (Exception ex)
            {
                Trace.warn("Unable to open selected file '" + file.getName() + "'.");
            }   // try -- catch    
        }
        else if (cmd.isHostSpecified() == true)
        {
            // Does the host of this name already exist?
            boolean bFound = m_Connections.existsConnected(cmd.getParam());
            
            if (!bFound)
            {
                HostFactory.createHost(cmd.getParam());
            }
            // An iconified frame is set back to normal first, so the window shows even when it was
            // minimized.
            if (MainFrame.instance().getState() == Frame.ICONIFIED)
                MainFrame.instance().setState(Frame.NORMAL);
            MainFrame.instance().toFront();
        }
        else
        {
            Trace.traceAt(900, "No command line parameters specified.");
        }
    }

    /**
     * getObjectToNodeHash
     * 
     * This method allows objects such as the Alarm Dialog to map from models
     * to objects within the tree.
     * 
     * @return Hashtable
     */
    public Hashtable getObjectToNodeHash()
    {
        // Returns the live table itself, so callers see nodes added later, and any change they
        // make affects lookups in this class.
        return m_ObjectToNodeHash;
    }

    /**
     * statusChanged
     *
     * This method will be invoked any time an adapter's status has a
     * state change.  The adapter's tree node value is refreshed so that the
     * tree shows the most up to date status.
     *
     * @param adapter
     */
    public void statusChanged(Adapter adapter)
    {
        // Relabels the adapter node with the adapter text and the current hardware type through
        // the model, which tells the tree so that node is redrawn. The adapter is expected to be
        // in the tree already, added by hostConnected.
        QMSTreeNode node = (QMSTreeNode)m_ObjectToNodeHash.get(adapter);        
        m_HostTree.getModel().valueForPathChanged(new TreePath(node.getPath()), 
            new String(HBAConstants.getString("Adapter") +
            adapter.getHardwareType()));
    }

    /**
     * hostConnected
     * 
     * This method will be invoked any time a host connects (from
     * non-connected state to connected state).  When this state change is
     * complete, a roll down needs to be done to include all host components
     * and capabilities.
     * 
     * @param host
     */
    public void hostConnected(Host host)
    {
        QMSTreeNode hostNode = null;

        Trace.traceAt(900, "In MainFrame.hostConnected");
        // The lock on the tree object covers both building and inserting, so two hosts connecting
        // at once on different threads add their subtrees one after the other.
        synchronized (m_HostTree)
        {
            // For a ProtoHost every node type in the subtree is shifted by the distance from HOST
            // to PROTO_HOST; for a real host the offset is 0 and the plain types apply.
            int qmsTreeNodeTypeOffset = 0;

            // Check if the host is a ProtoHost or a real Host
            if(host instanceof ProtoHost)
                qmsTreeNodeTypeOffset = QMSTreeNode.PROTO_HOST - QMSTreeNode.HOST;

            // The subtree is built while detached from the model, so no tree events fire until
            // AddHostRunnable inserts the finished host node.
            hostNode =  new QMSTreeNode(new String(
                HBAConstants.getString("Host1") + host.getHostName()), QMSTreeNode.HOST + qmsTreeNodeTypeOffset, host);
                
            // Each node goes into both maps as soon as it is made, so the node-to-object and
            // object-to-node lookups always hold the same pairs.
            m_NodeToObjectHash.put(hostNode, host);
            m_ObjectToNodeHash.put(host, hostNode);
            Adapter[] adapters = host.getAdapterList();
            for (int i = 0; i < adapters.length; i++)
            {
                QMSTreeNode adapterNode = null;
                Adapter adapter = adapters[i];
                adapterNode = new QMSTreeNode(new String(
                    HBAConstants.getString("Adapter") + adapter.getHardwareType()), 
                    QMSTreeNode.ADAPTER + qmsTreeNodeTypeOffset, adapter);
                hostNode.add(adapterNode);
                m_NodeToObjectHash.put(adapterNode, adapter);
                m_ObjectToNodeHash.put(adapter, adapterNode);
        
                Device[] devices = adapter.getDeviceList();

                for (int j = 0; j < devices.length; j++)
                {
                    QMSTreeNode deviceNode = null;
                    // Device labels depend on the device type and on the adapter: bus, target and
                    // LUN numbers for a non-fibre adapter, the port name on a fibre one, and the
                    // node name for plain drives on fibre. For example, a tape at bus 0, target 3,
                    // LUN 0 on a non-fibre adapter is labelled with the Tape_ text followed by 0,
                    // 3, 0).
                    Device device = devices[j];
                    
                    adapter.isFibreAdapter();
                    
                    // SAF-TE device
                    if (device.getType() == Device.SAFTE_DEVICE_TYPE)
                    {
                        if (!adapter.isFibreAdapter())
                        {
                            deviceNode = new QMSTreeNode(new String(
                                HBAConstants.getString("SAF_TE_") + device.getBus() + ", " + device.getTarget() + ", " + device.getLun() + ")"),
                                QMSTreeNode.SAFTE_DEVICE + qmsTreeNodeTypeOffset, device);
                        }
                        else
                        {
                            deviceNode = new QMSTreeNode(new String(
                                HBAConstants.getString("SAF_TE_") + device.getPortName() + ")"),
                                QMSTreeNode.SAFTE_DEVICE + qmsTreeNodeTypeOffset, device);
                        }
                    }
                    // Tape device
                    else if (device.getType() == Device.TAPE_DEVICE_TYPE)
                    {
                        if (!adapter.isFibreAdapter())
                        {
                            deviceNode = new QMSTreeNode(new String(
                                HBAConstants.getString("Tape_") + device.getBus() +
                                    ", " + device.getTarget() + ", " + device.getLun() + ")"),
                                    QMSTreeNode.TAPE_DEVICE + qmsTreeNodeTypeOffset, device);
                        }
                        else
                        {
                            deviceNode = new QMSTreeNode(new String(
                                HBAConstants.getString("Tape_") + device.getPortName() +
                                    HBAConstants.getString("KEY1")),
                                    QMSTreeNode.TAPE_DEVICE + qmsTreeNodeTypeOffset, device);
                        }

                    }
                    // CD-ROM device
                    else if (device.getType() == Device.CDROM_DEVICE_TYPE)
                    {
                        if (!adapter.isFibreAdapter())
                        {
                            deviceNode = new QMSTreeNode(new String(
                                HBAConstants.getString("CD_ROM_") + device.getBus() +
                                ", " + device.getTarget() + ", " + device.getLun() + ")"),
                                QMSTreeNode.CDROM_DEVICE + qmsTreeNodeTypeOffset, device);
                        }
                        else
                        {
                            deviceNode = new QMSTreeNode(new String(
                                HBAConstants.getString("CD_ROM_") + device.getPortName() + ")"),
                                QMSTreeNode.CDROM_DEVICE + qmsTreeNodeTypeOffset, device);
                        }
                    }
                    else
                    {
                        // Any device type not matched above becomes a DRIVE_DEVICE node.
                        if (!adapter.isFibreAdapter())
                            deviceNode = new QMSTreeNode(new String(
                                HBAConstants.getString("Device_") + device.getBus() +
                                    ", " + device.getTarget() + ", " + device.getLun() + ")"),
                                    QMSTreeNode.DRIVE_DEVICE + qmsTreeNodeTypeOffset, device);
                        else
                            deviceNode = new QMSTreeNode(new String(
                                HBAConstants.getString("Device_") + device.getNodeName() + ")"),
                                    QMSTreeNode.DRIVE_DEVICE + qmsTreeNodeTypeOffset, device);
                    }
                    adapterNode.add(deviceNode);
                    m_NodeToObjectHash.put(deviceNode, device);
                    m_ObjectToNodeHash.put(device, deviceNode);
    
                    // getLUNList returns Object[], so each entry is cast to LUN.
                    Object[] LUNs = device.getLUNList();
                    for (int k = 0; k < LUNs.length; k++)
                    {
                        LUN lun = (LUN) LUNs[k];
                        // Only enabled and configured LUNs are included in the tree.
                        if (lun.isEnabled() && !lun.isUnConfigured())
                        {
                            QMSTreeNode lunNode = new QMSTreeNode(new String(HBAConstants.getString("LUN_Name") +
                                lun.getLun() + ")"),
                                QMSTreeNode.LUN + qmsTreeNodeTypeOffset, lun);
                            deviceNode.add(lunNode);
                            m_NodeToObjectHash.put(lunNode, lun);
                            m_ObjectToNodeHash.put(lun, lunNode);    
                        }
                    }
                }
            }
            // Since this is a node that will eventually display as an expanded
            // tree node, I want to add it to the tab control on the AWT thread.
            // Unfortunately, we are called from several different threads so
            // we pick the best approach that will be acted on immediately.
            Runnable addHost = new AddHostRunnable(hostNode);
            // invokeAndWait cannot be called from the event thread itself, so on that thread the
            // runnable runs directly. On any other thread the caller blocks, still holding the
            // tree lock, until the host node has been inserted.
            if (SwingUtilities.isEventDispatchThread() == true)
            {
                addHost.run();
            }
            else
            {
                try
                {
                    SwingUtilities.invokeAndWait(addHost);
                }
                catch (Exception ex)
                {
                    // A failure of the hand-off to the event thread is only traced; no dialog is
                    // shown.
                    Trace.warn(
                        "Skipped Host Add for Host:  " + host.getHostName() + ".");
                }
            }    
        }    
        Trace.traceAt(900, "Out MainFrame.hostConnected");
    }

    /**
     * hostDisconnected
     * 
     * This method will be invoked any time a host disconnects (from
     * connected state to non-connected state).  When this state change is
     * complete, a pruning of the tree for this host occurs.
     * 
     * @param host
     */
    public void hostDisconnected(Host host)
    {
        // Hosts with no node are ignored. Removing through the model drops the whole host subtree
        // at once and notifies the tree.
        QMSTreeNode node = (QMSTreeNode)m_ObjectToNodeHash.get(host);
        if (node != null)
        {
            // Remove the tree node from the tree, further updating will occur
            // when selections change.
            m_HostTreeModel.removeNodeFromParent(node);
            // Scroll the root node into view
            m_HostTree.scrollPathToVisible(new TreePath(
                ((QMSTreeNode)m_HostTreeModel.getRoot()).getPath()));
            // updateUI reinstalls the tree's look-and-feel delegate, which forces a full relayout
            // and repaint after the removal.
            m_HostTree.updateUI();
        }
    }

    /**
     * getSelectedNode
     *
     * This method will return the currently selected node in the Host Tree.
     * @return QMSTreeNode
     */
    public QMSTreeNode getSelectedNode()
    {
        TreePath selection      = m_HostTree.getSelectionPath();
        QMSTreeNode currentNode = null;
        
        if (selection != null)
        {
            // When several rows are selected, getSelectionPath gives only the first path, so the
            // other rows are ignored.
            currentNode = (QMSTreeNode)selection.getLastPathComponent();    
        }
        return currentNode;
    }

    /**
     * getHostForComponent
     * 
     * This method will return the QMSTreeNode that represents the HOST level
     * component for the given QMSTreeNode.  If the supplied node is of type
     * HOST, then node will be returned.
     * 
     * @param node
     * @return QMSTreeNode
     */
    public QMSTreeNode getHostForComponent(QMSTreeNode node)
    {
        // A PROTO_HOST node does not stop the climb. When no ancestor has type HOST, the loop
        // climbs past the root to null and returns null, as it also does for null input.
        QMSTreeNode treeNode = node;

        // Climb the tree until we reach a live host node
        while ( 
            (treeNode != null) && 
            (treeNode.getType() != QMSTreeNode.HOST))
        {
            treeNode = (QMSTreeNode)treeNode.getParent();
        }
 
        return treeNode;
    }

    /**
     * actionPerformed
     * 
     * This method handles generic action commands for this class, namely
     * Exit.
     * 
     * @param e
     */
    public void actionPerformed(ActionEvent e)
    {
        // Remove all listeners
        m_Connections.removeConnectionListener(this);
        // After these two calls, host and alarm events no longer reach this controller while the
        // frame shuts down.
        m_Server.removeStatusListener(this);

        MainFrame.instance().requestShutdown();
    }

    /**
     * createTabPanel
     * 
     * This method based on the node type will build the correct set of JTabs
     * to be displayed in the main displayed component slot.
     * 
     * @param node QMSTreeNode representing the current node
     * @return JTabbedPane that shall be displayed
     */
    private JTabbedPane createTabPanel(QMSTreeNode node)
    {    
        // Returns null for node types that have no case here, such as TAPE_DEVICE and
        // CDROM_DEVICE; setTabPanel then keeps the panel that is already showing.
        JTabbedPane panelSet = null;
        Object hostComponent = node.getUserObject();

        // Check for the object type ...
        switch (node.getType())
        {
            case QMSTreeNode.LUN:
            case QMSTreeNode.PROTO_LUN:
                // The model object is looked up in m_NodeToObjectHash, keyed by this node.
                panelSet = new LUNTabs((LUN)m_NodeToObjectHash.get(node));
                break;
            case QMSTreeNode.SAFTE_DEVICE:
            case QMSTreeNode.PROTO_SAFTE_DEVICE:
                panelSet = new DeviceTabs((Device)m_NodeToObjectHash.get(node));
                break;        
            case QMSTreeNode.DRIVE_DEVICE:
            case QMSTreeNode.PROTO_DRIVE_DEVICE:
                panelSet = new DeviceTabs((Device)m_NodeToObjectHash.get(node));
                break;        
            case QMSTreeNode.ADAPTER:
            case QMSTreeNode.PROTO_ADAPTER:
                // The parent should be a host.
                Host host = (Host)m_NodeToObjectHash.get(node.getParent());
                // The adapter pane also needs its host, which is found through the parent node's
                // entry in the map.
                panelSet = new AdapterTabs(host, (Adapter)m_NodeToObjectHash.get(node));
                break;        
            case QMSTreeNode.HOST:
                // The boolean marks a live host; a ProtoHost gets the same kind of pane with
                // false.
                panelSet = new HostTabs((Host)m_NodeToObjectHash.get(node), true);
                break;        
            case QMSTreeNode.PROTO_HOST:
                panelSet = new HostTabs((Host)m_NodeToObjectHash.get(node), false);
                break;
            case QMSTreeNode.ROOT:        
                // The World pane needs no model object.
                panelSet = new WorldTabs();
                break;
        }
        return panelSet;    
    }

    /**
     * valueChanged
     * 
     * This method implements the TreeSelectionListener interface.  It is
     * called anytime the tree's current selection changes.
     * 
     * @param e TreeSelectionEvent
     */
    public void valueChanged(TreeSelectionEvent e) 
    {    
        // Reads the tree's current selection rather than the event, so removals and selections
        // made in code are handled the same way.
        TreePath path      = m_HostTree.getSelectionPath();
        QMSTreeNode node   = null;

        boolean isAdapter  = false;
        boolean isHost     = false;
        boolean isLiveHost = false;
        
        if (path != null)
        {
            node = (QMSTreeNode)path.getLastPathComponent();
            switch (node.getType())
            {
                case QMSTreeNode.HOST:
                    // HOST falls through into PROTO_HOST, so a live host sets both flags.
                    isLiveHost = true;
                // No break.
                case QMSTreeNode.PROTO_HOST:
                    isHost = true;
                    break;
                case QMSTreeNode.ADAPTER:
                    isLiveHost = true;
                    isAdapter = true;
                    break;
                case QMSTreeNode.LUN:
                case QMSTreeNode.TAPE_DEVICE:
                case QMSTreeNode.CDROM_DEVICE:
                case QMSTreeNode.DRIVE_DEVICE:
                case QMSTreeNode.SAFTE_DEVICE:
                    isLiveHost = true;
                    break;
            } 
        }
        
        // HOST enables all four actions; PROTO_HOST enables configure and disconnect; ADAPTER
        // enables polling, configure and path; the live device and LUN types enable polling and
        // path. The root, any type not listed and an empty selection enable none.
        m_PollingAction.setEnabled(isLiveHost);
        m_ConfigureAction.setEnabled(isHost || isAdapter);
        m_DisconnectAction.setEnabled(isHost);
        m_PathMenuAction.setEnabled(isLiveHost);
        
        // Shows the selected node's pane on the right side of the split pane, or an empty panel
        // when nothing is selected.
        setTabPanel(node);
    }

    /**
     * Shows a node's tab pane on the right side of m_SplitPane, creating and caching it on first
     * use. A null node yields a new empty JPanel, which is never the current component and so
     * always replaces it. A node whose pane cannot be built leaves panelSet null, and the current
     * component stays. The divider position is saved before the swap and restored after it; when
     * it is zero or negative, 175 pixels is used instead.
     */
    private void setTabPanel(QMSTreeNode node)
    {
        JComponent panelSet = new JPanel();
        
        // get the multi-paned dialog -- if none exists, then create it, else
        // pick the right component for the tab slot and place it there.
        if (node != null)
        {
            // Only JTabbedPane values are stored in the cache, so this cast holds for every entry.
            panelSet = (JTabbedPane)m_NodeToTabHash.get(node);
            if (panelSet == null)
            {
                panelSet = createTabPanel(node);
                if (panelSet != null)
                {
                    m_NodeToTabHash.put(node, panelSet);
                }
            }
        }
        // The identity test skips the swap when the cached pane is already showing.
        if (m_SplitPane.getRightComponent() != panelSet)
        {
            if (panelSet != null)
            {
                int iDivLocation = m_SplitPane.getDividerLocation();
                if (iDivLocation <= 0)
                {
                    iDivLocation = 175;
                }
                m_SplitPane.setRightComponent(panelSet);
    
                m_SplitPane.setDividerLocation(iDivLocation);
                // Validating the main frame lays out the new component straight away.
                MainFrame.instance().validate();
            }
        }
    }    

    /**
     * NodeAnimator
     * 
     * This monstrosity provides a timed callback to iterate through all of
     * the nodes in the JTree to see if they have an alarm that needs to be
     * animated and then update them.
     */
    private class NodeAnimator implements ActionListener
    {
        /**
         * One phase shared by all blinking adapters and flipped once per tick, so every alarming
         * adapter alternates together every two seconds.
         */
        private boolean m_Toggle = false;

        /* 
         * Implementation of java.awt.event.ActionListener that is called by
         * Timer periodically.
         */
        public void actionPerformed(ActionEvent e)
        {
            // Swing timers call back on the event thread, so the tree can be walked and repainted
            // here directly.
            QMSTreeNode root = (QMSTreeNode)m_HostTree.getModel().getRoot();
            if (root != null)
            {
                // Enumerate through the tree ...
                Enumeration enumeration = root.depthFirstEnumeration();
                while (enumeration.hasMoreElements())
                {
                    QMSTreeNode node = (QMSTreeNode)enumeration.nextElement();
                    // Only live ADAPTER nodes are checked; proto adapters and the other node types
                    // never blink.
                    if (node.getType() == QMSTreeNode.ADAPTER)
                    {
                        // For Adapter Nodes, check for Adapter level alarm
                        // status change.
                        // This is used to animate the alarm icon.
                        Adapter adap = (Adapter)node.getObject();
                            
                        // Check for a new alarm
                        if (adap.newAlarmsExist())
                        {
                            // Each adapter with new alarms gets the same phase, so their icons
                            // blink together; an adapter without new alarms has a set toggle
                            // cleared, leaving it in the steady state.
                            node.setToggle(m_Toggle);
                        }
                        else
                        {
                            if(node.isToggle() == true)
                            {
                                node.setToggle(false);
                            }
                        }
                    }
                }
                // A single repaint per tick covers every node changed in the walk.
                m_HostTree.repaint();
                    
                m_Toggle = !m_Toggle;
            }    
        }
    }    

    // We listen for when the broadcast checkbox status changes and 
    // modify the endpoint behavior of the UI controller.
    private class EnableBroadcastListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Checking starts the broadcast thread if it is not running and stores true;
            // unchecking interrupts a running thread and stores false.
            if (m_BroadcastCheckBoxMenuItem.isSelected())
            {
                // isAlive is false both for a thread never started, which can be started as it is,
                // and for one that has ended.
                if (m_Broadcast.isAlive() == false)
                {
                    // A thread that has ended cannot start again: a new one takes over the
                    // listeners of the old.
                    if (m_Broadcast.getState() == Thread.State.TERMINATED)
                    {
                        // The listener list moves to the new thread, so listeners registered on
                        // the old one stay attached.
                        Vector listeners = m_Broadcast.m_HostListeners;
                        m_Broadcast = new HostBroadcast();
                        m_Broadcast.m_HostListeners = listeners;
                    }
                    m_Broadcast.start();
                }
                Utilities.setProperty(Broadcast.BROADCAST_ENABLE_KEY, HBAConstants.getString("true"));
            }
            else
            {
                if (m_Broadcast.isAlive())
                {
                    // Stopping depends on the thread reacting to the interrupt; the property is
                    // written whether or not the thread was running.
                    m_Broadcast.interrupt();
                }
                Utilities.setProperty(Broadcast.BROADCAST_ENABLE_KEY, HBAConstants.getString("false"));
            }
        }    
    }    

    // We listen for when the auto connect checkbox status changes and 
    // store the new setting.
    private class EnableAutoConnectListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Stores the checkbox state as the localized true or false string, the same form
            // createMenuBar compares against.
            if (m_AutoConnectCheckBoxMenuItem.isSelected())
            {
                Utilities.setProperty(Broadcast.BROADCAST_NODE_AUTO_CONNECT_KEY, HBAConstants.getString("true"));
            }
            else
            {
                Utilities.setProperty(Broadcast.BROADCAST_NODE_AUTO_CONNECT_KEY, HBAConstants.getString("false"));
            }
        }    
    }    

    // Stores the auto connect setting depending on whether the event came
    // from the auto connect checkbox.
    private class EnableAutoBroadcastListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            if (e.getSource() == m_AutoConnectCheckBoxMenuItem)
            {
                Utilities.setProperty(Broadcast.BROADCAST_NODE_AUTO_CONNECT_KEY, HBAConstants.getString("true"));
            }
            else
            {
                Utilities.setProperty(Broadcast.BROADCAST_NODE_AUTO_CONNECT_KEY, HBAConstants.getString("false"));
            }
        }    
    }    

    // We listen for when any right button click happens over the tree to
    // enable a POPUP menu to be displayed.
    private static class TreePopupListener extends MouseAdapter
    {
        final HBATreeControl control;

        private TreePopupListener(HBATreeControl control)
        {
            this.control = control;
        }

        /**
         * Acts on release, and only when the modifiers equal BUTTON3_MASK exactly, so a
         * right-click with Shift or Ctrl held opens no popup.
         */
        public void mouseReleased(MouseEvent e)
        {
            // Check for Right Mouse Button click.
            if (e.getModifiers() == InputEvent.BUTTON3_MASK)
            {
                // Select the node that was click on ...
                TreePath path =
                    control.m_HostTree.getClosestPathForLocation(e.getX(), e.getY());
                // Selecting first runs valueChanged, so the popup's actions are already enabled or
                // disabled for the clicked node when the menu opens. The closest path is used, so
                // a click below the last row selects that last row.
                control.m_HostTree.setSelectionPath(path);
                control.m_TreePopup.show(control.m_HostTree, e.getX(), e.getY());
            }
        }    
    }    

    private static class PollingAction extends AbstractAction
    {
        final HBATreeControl control;

        public PollingAction(HBATreeControl control)
        {
            super(HBAConstants.getString("Polling_"));
            this.control = control;
        }

        public void actionPerformed(ActionEvent e)
        {
            // Works from any node under a live host by climbing up to it; when no such host is
            // found nothing happens.
            QMSTreeNode node = control.getHostForComponent(control.getSelectedNode());
            if (node != null)
            {
                Host host = (Host)node.getObject();
                PollingDialog pollD = new PollingDialog(MainFrame.instance(), host);
                pollD.setLocationRelativeTo(MainFrame.instance());
                pollD.show();
            }
        }    
    }

    /**
     * Inserts a finished host subtree as the last child of the root; it must run on the event
     * thread, which hostConnected arranges.
     */
    private class AddHostRunnable implements Runnable
    {
        private QMSTreeNode m_HostNode = null;

        public AddHostRunnable(QMSTreeNode hostNode)
        {
            m_HostNode = hostNode;
        }
        
        public void run()
        {
            DefaultMutableTreeNode root = (DefaultMutableTreeNode)m_HostTreeModel.getRoot();
            m_HostTreeModel.insertNodeInto(m_HostNode, root, root.getChildCount());
            TreePath path = new TreePath(m_HostNode.getPath());
            // Selecting the new host fires valueChanged, which builds and caches its pane and
            // updates the actions; the setTabPanel call below then finds that cached pane already
            // showing.
            m_HostTree.setSelectionPath(path);
            m_HostTree.scrollPathToVisible(path);
            // The host is expanded so its adapters are visible at once.
            m_HostTree.expandPath(path);
            setTabPanel(m_HostNode);
        }
    }

    private class ContentsListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            QMSJHelp help = new QMSJHelp();

            // The topic is shown only when the help system reports itself ready; otherwise the
            // menu item does nothing.
            if (help.isReady())
                help.displayTopic(HBAConstants.getString("QMSJ_HELP_MAIN"));
        }
    }

    private class BrowseListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Created modal, so setVisible(true) returns only after the user closes the dialog.
            BrowserLocationDialog dlg = new BrowserLocationDialog(
                MainFrame.instance(), "Browser Location", true);

            dlg.setLocationRelativeTo(MainFrame.instance());

            dlg.setVisible(true);
        }
    }

    private class LicenseListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Modal like the browser dialog, centred on the main frame.
            LicenseDialog dlg = new LicenseDialog(
                MainFrame.instance(), "License", true);

            dlg.setLocationRelativeTo(MainFrame.instance());

            dlg.setVisible(true);
        }
    }

    private class HelpAboutListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Fixed size; show blocks until the modal box is closed.
            MainFrame_AboutBox dlg = new MainFrame_AboutBox(
                MainFrame.instance(), HBAConstants.getString("about_box_title"), true);

            dlg.setLocationRelativeTo(MainFrame.instance());

            dlg.setResizable(false);

            dlg.show();
        }
    }

    private class IntervalListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Passes the broadcast thread current at click time, which may be a replacement made
            // by EnableBroadcastListener.
            BroadcastIntervalDialog dlg = new BroadcastIntervalDialog(
                MainFrame.instance(), HBAConstants.getString("Broadcast_Interval_Title"), 
                true, m_Broadcast);

            dlg.setLocationRelativeTo(MainFrame.instance());

            dlg.setVisible(true);
        }
    }

    // We listen for when Polling is selected from the menu bar
    private class PollingListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Create a Polling Dialog
            PollingDialog pollD = new PollingDialog(MainFrame.instance(), (Host)getHostForComponent(getSelectedNode()).getObject());
            pollD.setLocationRelativeTo(MainFrame.instance());
            
            // Display the Dialog
            pollD.show();
        }
    }

    // We listen for when the config action is selected by the user.
    private static class ConfigureAction extends AbstractAction
    {        
        final HBATreeControl control;

        public ConfigureAction(HBATreeControl control)
        {
            super(HBAConstants.getString("config"));
            this.control = control;
            putValue(Action.SHORT_DESCRIPTION, HBAConstants.getString("Configure_Device_and"));
        }
        
        public void actionPerformed(ActionEvent e)
        {
            // Opens fibre LUN configuration for the host above the selected node. It collects the
            // host's fibre adapters, requires at least one device among them, checks one driver
            // version, and requires the host to view devices by port name; each failed step shows
            // its own error dialog.
            Vector adapterList = new Vector();
            Adapter adapters[] = null;
            Host host = null;

            boolean bFibreAdapter = false;

            TreePath path = control.m_HostTree.getSelectionPath();
            QMSTreeNode node = null;
            int nodeType = 0;
            boolean nodeIsHost = false;

            if (path != null)
            {
                node = (QMSTreeNode) path.getLastPathComponent();
            }

            if (node != null)
            {
                nodeType =  node.getType();
            }

            // Type 0 is the type createTree gives the World root, so a selected root, like an
            // empty selection, goes to the final error.
            if ((node != null) && (nodeType != 0))
            {
                // Types 1 and 8 are the ones counted as host nodes here.
                nodeIsHost = (nodeType == 1 ||
                    nodeType == 8);

                // If it is a host, we can get the object
                // directly This is done as we are checking this value at various
                // places Else, we have to traverse the tree up to check for a
                // host node
                if(nodeIsHost)
                {
                    host = (Host)control.m_NodeToObjectHash.get(node);
                }
                else
                {
                    // Climbs toward the root until a node of type 1 or 8 is reached.
                    while((node != null) && !nodeIsHost)
                    {
                        node = (QMSTreeNode)node.getParent();
                        nodeType = node.getType();

                        nodeIsHost = (nodeType == 1 ||
                            nodeType == 8);
                    }
                
                    if(node != null)
                        host = (Host)control.m_NodeToObjectHash.get(node);
                }

                if (host != null)
                {
                   adapters = host.getAdapterList();

                   // Fibre Check for Adapters
                   Adapter adapter = null;
                   for (int i = 0; i < adapters.length; i++)
                   {
                       adapter = adapters[i];
                       if (adapter.isFibreAdapter())
                       {
                           adapterList.add(adapter);
                           bFibreAdapter = true;
                       }
                   }

                   // The device counts of all fibre adapters are summed. For example, two fibre
                   // adapters with 0 and 3 devices give 3 and configuration goes on; with 0 and 0
                   // the Must_have_Fibre error is shown.
                   if (bFibreAdapter)
                   {
                       //Now, get the number of configured fibre targets and luns.
                       int iTotalDevice = 0;
                       for (int i = 0; i < adapterList.size(); i++)
                       {
                            adapter = (Adapter) adapterList.elementAt(i);
                            iTotalDevice = iTotalDevice  +  adapter.getDeviceCount();
                       }

                       if (iTotalDevice > 0)
                       {
                           // Only the first fibre adapter's driver version decides whether LUN
                           // level configuration is allowed.
                           adapter = (Adapter) adapterList.elementAt(0);

                           if (SupportedVersions.checkDriverVersion(adapter.getDeviceDriverVersion()))
                           {
                                if (host.isViewByPortName())
                                {
                                    // The dialog gets every fibre adapter of the host, not only
                                    // the one selected.
                                    FibreConfigurationDialog dlg =
                                        new FibreConfigurationDialog(MainFrame.instance(), true, host, adapterList);
                                                dlg.setLocationRelativeTo(MainFrame.instance());

                                    dlg.show();
                                }
                                else
                                {
                                    JOptionPane.showMessageDialog(MainFrame.instance(),
    "The Device Driver must be configured to view a device by Portname\n" +
    "to perform LUN level Configuration.",
                                                    HBAConstants.getString("Configure_Error"),
                                                    JOptionPane.ERROR_MESSAGE);
                               }
                           }
                           else
                           {
                            /* Device Driver does not support LUN Level
                                * configuration for this adapter type.
                            */
                               JOptionPane.showMessageDialog(MainFrame.instance(),
                                "Must have a Device Driver Version that supports LUN Level configuration.",
                                HBAConstants.getString("Configure_Error"),
                            JOptionPane.ERROR_MESSAGE);
                           }
                       }
                       else
                       {
                           /* The Host does not seem to have any fibre targets or
                               * luns configured.
                            */

                           JOptionPane.showMessageDialog(MainFrame.instance(),
                               HBAConstants.getString("Must_have_Fibre"),
                               HBAConstants.getString("Configure_Error"), JOptionPane.ERROR_MESSAGE);
                       }
                   }
                   else
                   {
                       /* The Host does not seem to have any fibre adapters.
                        */
                       JOptionPane.showMessageDialog(MainFrame.instance(),  HBAConstants.getString("Must_have_Fibre1"),
                           HBAConstants.getString("Configure_Error"), JOptionPane.ERROR_MESSAGE);
                   }
            }
            else
            {
                /* No Host is selected.  Either select a Host, Adapter, Device 
                * or LUN node.
                */
                JOptionPane.showMessageDialog(MainFrame.instance(), HBAConstants.getString("Must_have_Host1"),
                    HBAConstants.getString("Configure_Error"), JOptionPane.ERROR_MESSAGE);
            }
            }
            else
            {
                /* Nothing or the World node is selected.  A Host node must be
                 * selected to do this configuration.
                 */
                JOptionPane.showMessageDialog(MainFrame.instance(), HBAConstants.getString("Must_have_Host1"),
                    HBAConstants.getString("Configure_Error"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    // We listen for when the disconnect action is selected by the user.
    private static class DisconnectAction extends AbstractAction
    {
        final HBATreeControl control;

        public DisconnectAction(HBATreeControl control)
        {
            super(HBAConstants.getString("Disconnect"));    
            this.control = control;
        }
        
        public void actionPerformed(ActionEvent e)
        {

            // Only a selected host or proto host node can be disconnected; any other node, or
            // none, gets an error dialog.
            QMSTreeNode node = control.getSelectedNode();
            Host host = null;

            if ((node != null) &&
                    (node.getType() == QMSTreeNode.HOST ||
                    node.getType() == QMSTreeNode.PROTO_HOST))
            {
                host = (Host)control.m_NodeToObjectHash.get(node);

                if (host != null)
                {
                    // The host is stopped on a separate thread, so the event thread does not wait
                    // for it; the host leaves the connected set at once and is then recorded as
                    // deleted.
                    new StopHostThread(host).start();
                    control.m_Connections.removeConnected(host);
                    
                }
                
                control.m_Connections.addDeleted(host);
            }
            else
            {
                JOptionPane.showMessageDialog(MainFrame.instance(), HBAConstants.getString("Must_have_Host"),
                   HBAConstants.getString("Disconnect_Error"), JOptionPane.ERROR_MESSAGE);
            }
            
        }
    }

    // Saves the configuration of the selected host to a file.
    public static class SaveHostToFileAction extends AbstractAction
    {
        final HBATreeControl control;
        
        public SaveHostToFileAction(HBATreeControl control)
        {
            super("Save To File...");
            this.control = control;
        }
        
        public void actionPerformed(ActionEvent e)
        {
            QMSTreeNode node = control.getSelectedNode();
            Host host = null;
            
            // Only host or proto host nodes qualify. The result dialogs have no parent component,
            // so they appear centred on the screen rather than on the frame.
            if ((node != null) &&
                (node.getType() == QMSTreeNode.HOST ||
                node.getType() == QMSTreeNode.PROTO_HOST))
            {
                host = (Host)control.m_NodeToObjectHash.get(node);
                
                if (host != null)
                {
                    try
                    {
                        // saveToFile returns the path it wrote. On failure a trace, a stack dump
                        // and an error dialog are produced.
                        String fileNameString = host.saveToFile();
                        JOptionPane.showMessageDialog(
                            null,
                            "Host configuration has been successfully saved to file:\n'" 
                            + fileNameString + "'.", 
                            "Save Configuration to file for " + host.getHostName(), 
                            JOptionPane.INFORMATION_MESSAGE);
                    }
                    catch (Exception ex)
                    {
                        Trace.warn("Unable to write to file.\n");
                        System.out.println(ex);
                        ex.printStackTrace();
                        JOptionPane.showMessageDialog(
                            null,
                            "Unable to save host configuration to file:\n" + ex,
                            "Save Configuration to file for " + host.getHostName(),
                            JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
            else
            {
                JOptionPane.showMessageDialog(MainFrame.instance(), "Must have a Host Selected to Save Configuration",
                    "Save Configuration Error", JOptionPane.ERROR_MESSAGE);
            }
       }
    }     
    
    // Shows the device path dialog for the host of the selected node.
    private static class PathMenuAction extends AbstractAction
    {
        final HBATreeControl control; 
        
        public PathMenuAction(HBATreeControl control)
        {
            super("Current Path...");
            this.control = control;
        }
        
        public void actionPerformed(ActionEvent e)
        {
            QMSTreeNode node = control.getHostForComponent (control.getSelectedNode());
            Host host = null;
            // Unlike Disconnect, any node under a live host works here, because the selection is
            // first climbed to its HOST node; with no host found nothing is shown.
            if ((node != null) &&
                (node.getType() == QMSTreeNode.HOST ||
                node.getType() == QMSTreeNode.PROTO_HOST))
            {
                host = (Host)node.getObject();
                
                // Bring up the Device Path Dialog.
                FailoverDialog failDialog = new FailoverDialog(host);
                Dimension frame = failDialog.getSize();
                Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
                // Centres the dialog on the screen and clamps it to the top-left corner when it is
                // larger. For example, a 1200x500 dialog on a 1024x768 screen gives x = -88,
                // clamped to 0, and y = 134.
                int x = (screen.width - frame.width) / 2;
                int y = (screen.height - frame.height) / 2;
        
                if (x < 0)
                {
                    x = 0;
                }
                if (y < 0)
                {
                    y = 0;
                }
                failDialog.setLocation(x, y);        
                MainFrame.instance().repaint();
                failDialog.show();
            }
        }
    }     

    private class LoadHostFileAction extends AbstractAction
    {
        public LoadHostFileAction()
        {
            super("Load From File...");
        }

        /**
         * Reconnects the host named in a saved host configuration file. The host name and IP are
         * read from the file and the name is resolved; when none of its addresses matches the
         * saved IP, the user chooses between the name and the host at that IP. The chosen name is
         * then passed to HostFactory.createHost.
         */
        public void actionPerformed(ActionEvent e)
        {
            JFileChooser       chooser = new JFileChooser(System.getProperty("user.home"));
            File               file    = null;
            int                result  = -1;
            int                i       = 0;

            // Create and show the open file dialog box.
            chooser.setDialogTitle("Open");
            FileFilter[] fileFilters = new FileFilter[]
            {
                new ExtensionFilter(
                    "RenneMex Host Configuration File (*.QLC)", new String[] {".qlc",".QLC"})
            };
            chooser.resetChoosableFileFilters();
            for (i = 0; i < fileFilters.length; i++)
                chooser.addChoosableFileFilter(fileFilters[i]);
            chooser.setFileFilter(fileFilters[0]);
            chooser.setMultiSelectionEnabled(false);
            result = chooser.showOpenDialog(MainFrame.instance());
            if (result == JFileChooser.APPROVE_OPTION)
            {
                file = chooser.getSelectedFile();
                Trace.traceAt(900, "getSelectedFile returns " + file);
                try
                {
                    Trace.traceAt(400, "The File Name is: " + file.getName());
                    if (file.exists() && file.isFile() && file.canRead())
                    {
                        // Read the file
                        int fileSize = (int)file.length();
                        // The whole file is read into one array whose size is the file length cast
                        // to int, and new String decodes it with the platform default charset.
                        byte[] data = new byte[fileSize];
                        DataInputStream inFile =
                        new DataInputStream(new FileInputStream(file));
                        inFile.readFully(data);
                        inFile.close();

                        Utilities util = new Utilities(); 
                        String sLineSep = util.getProperty("line.separator");

                        String strBuf = new String(data);
                        // The host name starts 13 characters after the first HOST marker. A
                        // missing marker gives -1 + 13 = 12, and a marker at position 0 gives 13;
                        // both fail the test below and are reported as an outdated format.
                        int index = strBuf.indexOf("HOST") + 13;
                        if (index <= 13)
                        {
                            JOptionPane.showMessageDialog(
                                MainFrame.instance(), 
                                "The file " + 
                                file.getName() + 
                            " is in an incorrect format.  Please try a more recent file.", 
                                "Load Host Configuration From Outdated File",  
                            JOptionPane.ERROR_MESSAGE);

                            return;
                        }
                        strBuf = strBuf.substring(index);
                        index = strBuf.indexOf("/");
                        // The host name runs up to the next slash; the IP text follows the slash
                        // and ends at the line separator.
                        String hostName = strBuf.substring(0, index);
                        strBuf = strBuf.substring(index + 1);
                        boolean loadByName = true;
                        boolean loadByIP = false;

                        // A name that cannot be resolved gives no addresses, which is reported below.
                        InetAddress[] inetOfName;
                        try
                        {
                            inetOfName = InetAddress.getAllByName(hostName);
                        }
                        catch (java.net.UnknownHostException uhe)
                        {
                            inetOfName = new InetAddress[0];
                        }

                        if (inetOfName.length == 0)
                        {
                            JOptionPane.showMessageDialog(
                                MainFrame.instance(), 
            "Cannot obtain IP Address to host " + hostName + ".",
                                "Load Host Configuration From File w/ Invalid Hostname",  
                                JOptionPane.ERROR_MESSAGE);

                            loadByName = false;
                        }

                        index = strBuf.indexOf(sLineSep);
                        String hostIP = strBuf.substring(0, index);
                        // Skips the line separator and one further character, leaving the text
                        // after them in strBuf.
                        strBuf = strBuf.substring(index + sLineSep.length() + 1);
                        boolean found = false;

                        // Each resolved address of the name is compared with the saved IP as text,
                        // ignoring case.
                        for (i = 0; i < inetOfName.length; i++)
                        {
                            if (inetOfName[i].getHostAddress().equalsIgnoreCase(hostIP) == true)
                            
                            {
                                found = true;

                                break;
                            }
                        }
                        // On a mismatch or an unresolved name, the user is shown the saved IP and
                        // the resolved addresses, and then the saved IP is looked up by itself.
                        if (found == false)
                        {
                            String tmpBuf = "\n\u0020\u0020\u0020\u0020\u0020\u0020\u0020Host has ";
                            if (inetOfName.length > 0)
                                tmpBuf = tmpBuf.concat(inetOfName[0].getHostAddress());

                            for (i = 1; i < inetOfName.length; i++)
                            {
                                tmpBuf = tmpBuf.concat("\n" +
                                      "\u0020\u0020\u0020\u0020\u0020\u0020\u0020\u0020\u0020\u0020\u0020\u0020" + 
                                      "\u0020\u0020\u0020\u0020" +
                                      inetOfName[i].getHostAddress());
                            }

                            JOptionPane.showMessageDialog(MainFrame.instance(), 
                                "The IP Address of the host " + hostName +
                                " does not match:" + 
                                "\n       File has " + hostIP + tmpBuf +
                                "\nChecking for a host with the IP Address " + 
                                "as specified within the file.", 
        "Load Host Configuration From File with IP Address",  
                                 JOptionPane.INFORMATION_MESSAGE);
                            InetAddress inetOfIP = InetAddress.getByName(hostIP);
                            if (inetOfIP == null)
                            {
                                JOptionPane.showMessageDialog(
                                    MainFrame.instance(), 
        "Host with IP Address of " + hostIP + " does not exists." +
                                    ".\nFile to associate with the host matching by name only.", 
                                    "Load Host Configuration From File w/ Invalid IP",  
                                    JOptionPane.ERROR_MESSAGE);
                            }
                            else if (loadByName == false)
                            {
                                // When the name did not resolve, the IP alone is used, without
                                // asking the user.
                                loadByIP = true;
                            }
                            else
                            {
                                // Both name and IP resolve but disagree, so the user chooses.
                                // Choosing By IP replaces the host name with the short name of the
                                // host at that IP, the part before the first dot.
                                Object[] options = {"By Name", "By IP", "Cancel"};

                                tmpBuf = inetOfIP.getHostName();
                                index = tmpBuf.indexOf(".");
                                tmpBuf = tmpBuf.substring(0, index);
                                result = JOptionPane.showOptionDialog(MainFrame.instance(), 
"Host name and IP as specified within the file, no longer coincide.\n" +
"Please choose a host to associate with the saved file.\n\n" +
"      By Name : " + inetOfName[0].toString() + "\n" + 
"      By IP : " + tmpBuf + "/" + inetOfIP.getHostAddress() + "\n\n", 

"Load Host Configuration From File Hostname/IP Mismatch",
                                    JOptionPane.YES_NO_OPTION, 
                                    JOptionPane.QUESTION_MESSAGE, 
                                    null, 
                                    options, 
                                    options[0]);
                                loadByName = false;
                                loadByIP = false;

                                // Choice 0 loads by name, 1 by IP and 2 cancels. Any other value,
                                // such as closing the dialog, shows an error, and with both flags
                                // cleared the load ends as well.
                                if (result == 0)
                                {
                                    loadByName = true;
                                }
                                else if (result == 1)
                                {
                                    loadByIP = true;
                                    hostName = tmpBuf;
                                }
                                else if (result != 2)
                                {
                                    JOptionPane.showMessageDialog(MainFrame.instance(), 
                                    "Association Error.", 
                                    "Load Host Configuration From File ERROR",  
                                    JOptionPane.ERROR_MESSAGE);
                                }
                            }
                        }

                        Host fileHost = null;
                        // Reached with neither flag set after a cancel or a closed choice dialog;
                        // nothing is loaded then.
                        if((loadByName == false) && (loadByIP == false))
                        {
                            return;
                        }
                        // The host is created by name; after choosing By IP, that name is the
                        // short name found above.
                        fileHost = HostFactory.createHost(hostName); 

                        // The host could not be created.
                        if (fileHost == null)
                        {
                            JOptionPane.showMessageDialog(MainFrame.instance(), 
                                "Cannot connect to host " + hostName + ".", 
        "Load Host Configuration From File w/ Invalid Host",  
                                JOptionPane.ERROR_MESSAGE);

                            return;
                        }
                        else
                        {
                            JOptionPane.showMessageDialog(MainFrame.instance(), 
                                "Host name of " + hostName + 
                                " has been re-connected, " + 
                                "as specified within the file " + 
                                file.getName() + ".", 
        "Load Host Configuration in File",  
                                 JOptionPane.INFORMATION_MESSAGE);
                        }
                    }    // if
                    else
                    {
                        Trace.warn(" Error: Invalid file " + file.getName());
                        JOptionPane.showMessageDialog(MainFrame.instance(), 
                        "The file " + 
                        file.getName() + 
                        " does not exist, or does not have read access.", 
        "Load Host Configuration From Invalid File",
                            JOptionPane.ERROR_MESSAGE);

                        return;
                    }
                }    // try
                catch (Exception ex)
                {
                    // Any other failure, such as a saved IP that cannot be resolved or text that
                    // does not split as expected, is only traced, with no dialog.
                    Trace.warn("Unable to open selected file '" +
                               chooser.getSelectedFile() + "'.");
                }
            }
        }    
    }     
        
    private static class OpenGroupAction extends AbstractAction
    {
        final HBATreeControl control;

        public OpenGroupAction(HBATreeControl control)
        {
            super("Open Group...");
            this.control = control;
        }
        
        /**
         * Lets the user pick a host group file and opens each host listed in it, in the same
         * format setCommandLine reads: one trimmed host name per line, read until the first blank
         * line or end of file, with hosts already connected skipped.
         */
        public void actionPerformed(ActionEvent e)
        {
            JFileChooser chooser = new JFileChooser(System.getProperty("user.home"));
            int i = 0;

            // Create and show the open file dialog box.
            chooser.setDialogTitle("Open");
            FileFilter[] fileFilters = new FileFilter[]
            {
                new ExtensionFilter(
                    "RenneMex Host File (*.HST)", new String[] {".hst",".HST"})
            };
            chooser.resetChoosableFileFilters();
            for (i = 0; i < fileFilters.length; i++)
                chooser.addChoosableFileFilter(fileFilters[i]);
            chooser.setFileFilter(fileFilters[0]);
            chooser.setMultiSelectionEnabled(false);
            int result = chooser.showOpenDialog(MainFrame.instance());
            if (result == JFileChooser.APPROVE_OPTION)
            {
                File file = chooser.getSelectedFile();
                Trace.traceAt(900, "getSelectedFile returns " + file);
                try
                {
                    Trace.traceAt(400, "The File Name is: " + file.getName());
                    if (file.exists() && file.isFile() && file.canRead())
                    {
                        try
                        {
                            // Read the file, line by line
                            RandomAccessFile randFile = new RandomAccessFile(file, "r");
                            randFile.seek(0);
                            String data = randFile.readLine();
                            StringBuffer buffer = null;
                            if (data != null)
                                buffer = new StringBuffer(data.trim());
                            else
                                buffer = new StringBuffer("");
                            while (buffer.length() != 0)
                            {
                                boolean bFound = control.m_Connections.existsConnected(buffer.toString());
                                if (!bFound)
                                {
                                    HostFactory.createHost(buffer.toString());
                                }
                                data = randFile.readLine();
                                if (data != null)
                                    buffer = new StringBuffer(data.trim());
                                else
                                    buffer = new StringBuffer("");
                            }
                            randFile.close();
                        }
                        catch (Exception ex)
                        {
                            Trace.warn("File I/O exception:  " + ex.toString() + ".");
                            JOptionPane.showMessageDialog(MainFrame.instance(), "File I/O error!", "Save", JOptionPane.ERROR_MESSAGE);
                        }
                    }    // if
                    else
                    {
                        Trace.warn(" Error: Invalid file " + file.getName());
                    }
                }
                catch (Exception ex)
                {
                    Trace.warn("Unable to open selected file '" + chooser.getSelectedFile() + "'.");
                }
            }
        }    
    }

    private static class SaveGroupAction extends AbstractAction
    {
        final HBATreeControl control;

        public SaveGroupAction(HBATreeControl control)
        {
            super("Save Group...");
            this.control = control;
        }
        
        public void actionPerformed(ActionEvent e)
        {
            // When no host is connected, nothing is saved and no file chooser appears.
            if (control.m_Connections.sizeConnected() == 0)
            {
                JOptionPane.showMessageDialog(MainFrame.instance(), "No connected Hosts to save!", "Save", JOptionPane.ERROR_MESSAGE);
                return;
            }

            JFileChooser chooser = new JFileChooser(System.getProperty("user.home"));
            int i = 0;

            // Create and show the save file dialog box.
            chooser.setDialogTitle("Save");
            FileFilter[] fileFilters = new FileFilter[]
            {
                new ExtensionFilter(
                    "RenneMex Host File (*.HST)", new String[] {".hst",".HST"})
            };
            chooser.resetChoosableFileFilters();
            for (i = 0; i < fileFilters.length; i++)
                chooser.addChoosableFileFilter(fileFilters[i]);
            chooser.setFileFilter(fileFilters[0]);
            chooser.setMultiSelectionEnabled(false);
            int result = chooser.showSaveDialog(MainFrame.instance());
            if (result == JFileChooser.APPROVE_OPTION)
            {
                File file = chooser.getSelectedFile();
                // A name without any dot gets .hst appended: lab becomes lab.hst, while lab.v2 is
                // kept as typed.
                if (file.getName().indexOf(".") < 0)
                {
                    StringBuffer fileBuffer = new StringBuffer(file.getAbsolutePath());
                    fileBuffer.append(".hst");
                    file = new File(fileBuffer.toString());
                }
                Trace.traceAt(900, "getSelectedFile returns " + file);
                try
                {
                    Trace.traceAt(400, "The File Name is: " + file.getName());
                    // Replacement is confirmed only for an existing writable file; an existing
                    // read-only file goes to the plain save below, where a failure shows the I/O
                    // error dialog.
                    if (file.exists() && file.isFile() && file.canWrite())
                    {
                        int option = JOptionPane.showConfirmDialog(
                            MainFrame.instance(),
                            "The host group file exists,\nwould you like to replace the existing file?",
                            "Replace File",
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.INFORMATION_MESSAGE);
                        // The dialog offers only Yes and No, so closing it returns CLOSED_OPTION,
                        // which matches neither branch and saves nothing.
                        if (option == JOptionPane.CANCEL_OPTION || option == JOptionPane.NO_OPTION)
                            return;
                        else if (option == JOptionPane.YES_OPTION)
                        {
                            try
                            {
                                control.m_Connections.saveConnected(file);
                            }
                            catch (Exception ex)
                            {
                                Trace.warn("File I/O exception:  " + ex.toString() + ".");
                                JOptionPane.showMessageDialog(MainFrame.instance(), "File I/O error!", "Save", JOptionPane.ERROR_MESSAGE);
                            }
                        }
                    }    // if
                    else
                    {
                        try
                        {
                            control.m_Connections.saveConnected(file);
                        }
                        catch (Exception ex)
                        {
                            Trace.warn("File I/O exception:  " + ex.toString() + ".");
                            JOptionPane.showMessageDialog(MainFrame.instance(), "File I/O error!", "Save", JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }
                catch (Exception ex)
                {
                    Trace.warn("Unable to write selected file '" + chooser.getSelectedFile() + "'.");
                }
            }
        }    
    }

    private class PolicyListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Modal policy dialog centred on the main frame; show blocks until it is closed.
            FibreOptionsConfigurationDialog
                focd = new FibreOptionsConfigurationDialog(
                    MainFrame.instance(),
                    HBAConstants.getString("Policy_Set"),
                    true);

            focd.setLocationRelativeTo(MainFrame.instance());

            focd.show();
        }
    }

    private static class OptionsAction  extends AbstractAction
    {
        private final HBATreeControl control;

        public OptionsAction(HBATreeControl control)
        {
            super(HBAConstants.getString("Configuration_"));
            this.control = control;
        }

        public void actionPerformed(ActionEvent e)
        {
            // The host array from ConnectionManager is wrapped into a new Vector for the dialog.
            OptionsDialog dlg = new OptionsDialog(MainFrame.instance(), HBAConstants.getString("Options"), true,
                    new Vector(java.util.Arrays.asList(ConnectionManager.instance().getHostList())));

            dlg.setLocationRelativeTo(MainFrame.instance());

                    dlg.setModal(true);

            dlg.setVisible(true);
        }
    }

    private class ExitListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            MainFrame.instance().requestShutdown();
        }
    }
    
	private class FilterSource implements AlarmFilterSource
	{
		/**
		 * Builds the alarm filter for the selection. A host node filters by host only; adapter,
		 * device and LUN nodes filter by their host and by the name of their adapter, found one,
		 * two or three parents up. The root, proto nodes and an empty selection leave both names
		 * null. Each adapter-level case also acknowledges that adapter's alarms, so asking for the
		 * filter has that side effect.
		 */
		public AlarmFilter getCurrentFilter()
		{
			QMSTreeNode node = HBATreeControl.this.getSelectedNode();
			String hostName = null;
			String adapterName = null;
			if (node != null)
			{
				switch (node.getType())
				{
					case QMSTreeNode.HOST:
						{
							hostName = ((Host)node.getObject()).getHostName();
							adapterName = null;
							break;
						}
					case QMSTreeNode.ADAPTER:
						{
							Adapter adapter = (Adapter)node.getObject();
							adapter.acknowledgeAlarms();
							adapterName = adapter.getAdapterNameString();
							QMSTreeNode hostNode = (QMSTreeNode)node.getParent();
							hostName = ((Host)hostNode.getObject()).getHostName();
							break;
						}
					case QMSTreeNode.TAPE_DEVICE:
					case QMSTreeNode.DRIVE_DEVICE:
					case QMSTreeNode.CDROM_DEVICE:
					case QMSTreeNode.SAFTE_DEVICE:
						{
							QMSTreeNode adapNode = (QMSTreeNode)node.getParent();
							QMSTreeNode hostNode = (QMSTreeNode)adapNode.getParent();
							Adapter adapter = (Adapter)adapNode.getObject();
							adapter.acknowledgeAlarms();
							adapterName = adapter.getAdapterNameString();
							hostName = ((Host)hostNode.getObject()).getHostName();
							break;
						}
					case QMSTreeNode.LUN:
						{
							QMSTreeNode devNode = (QMSTreeNode)node.getParent();
							QMSTreeNode adapNode = (QMSTreeNode)devNode.getParent();
							QMSTreeNode hostNode = (QMSTreeNode)adapNode.getParent();
							Adapter adapter = (Adapter)adapNode.getObject();
							adapter.acknowledgeAlarms();
							adapterName = adapter.getAdapterNameString();
							hostName = ((Host)hostNode.getObject()).getHostName();
							break;
						}
				}
			}
			HBAAlarmFilter filter = new HBAAlarmFilter(hostName, adapterName);
			return filter;
		}
	}

	private class ConnectAction extends AbstractAction
	{
		/**
		 * Sets the label, icon and tooltip; each click builds a new connection dialog with the
		 * broadcast thread current at that moment.
		 */
		public ConnectAction()
		{
			super(HBAConstants.getString("Connect_"));
			putValue(Action.SMALL_ICON, QMSIconFactory.getIcon("connected_gif"));
			putValue(Action.SHORT_DESCRIPTION, HBAConstants.getString("Connect_to_Host"));
		}

		public void actionPerformed(ActionEvent e)
		{
                        HBAConnectionDialog dlg = new HBAConnectionDialog(MainFrame.instance(), m_Broadcast);
                        dlg.setLocationRelativeTo(MainFrame.instance());
                        dlg.setResizable(false);
                        dlg.show();
		}
	}

	private class EventAction extends AbstractAction
	{
		/**
		 * Each click opens a new event log dialog centred on the main frame.
		 */
		public EventAction()
		{
			super(HBAConstants.getString("Event_Log_"));
			putValue(Action.SMALL_ICON, QMSIconFactory.getIcon("event_log_button_gif"));
			putValue(Action.SHORT_DESCRIPTION, HBAConstants.getString("View_Application"));
		}

		public void actionPerformed(ActionEvent e)
		{
			EventDialog dlg = new EventDialog(MainFrame.instance());

			dlg.setLocationRelativeTo(MainFrame.instance());

			dlg.setVisible(true);
		}
	}

	private static class AlarmAction extends AbstractAction
	{
		private final HBATreeControl control;

		public AlarmAction(HBATreeControl control)
		{
			super(HBAConstants.getString("Alarms_"));
			this.control = control;
			putValue(Action.SMALL_ICON, QMSIconFactory.getIcon("alarm_gif"));
			putValue(Action.SHORT_DESCRIPTION, HBAConstants.getString("View_Application1"));
		}

		public void actionPerformed(ActionEvent e)
		{
			// Opens the alarm dialog filtered by the selection. For a host, each child adapter's
			// alarms are acknowledged and its name collected, but an adapter name is passed only
			// when exactly one was collected: a host with two adapters is filtered by host alone,
			// a host with one by host and that adapter.
			QMSTreeNode node = control.getSelectedNode();
			String hostName = null;
			String[] filters = null;
			if (node != null)
			{
				switch (node.getType())
				{
					case QMSTreeNode.HOST:
						{
							hostName = ((Host)node.getObject()).getHostName();
							Enumeration children = node.children();
							// The children of a host node are adapter nodes, so each child's
							// object is cast to Adapter.
							filters = new String[node.getChildCount()];
							int i = 0;
							while (children.hasMoreElements())
							{
								QMSTreeNode child = (QMSTreeNode)children.nextElement();
								Adapter adapter = (Adapter)child.getObject();
								adapter.acknowledgeAlarms();
								filters[i++] = adapter.getAdapterNameString();
							}
							break;
						}
					case QMSTreeNode.ADAPTER:
						{
							Adapter adapter = (Adapter)node.getObject();
							adapter.acknowledgeAlarms();
							filters = new String[1];
							filters[0] = adapter.getAdapterNameString();
							QMSTreeNode hostNode = (QMSTreeNode)node.getParent();
							hostName = ((Host)hostNode.getObject()).getHostName();
							break;
						}
					case QMSTreeNode.TAPE_DEVICE:
					case QMSTreeNode.DRIVE_DEVICE:
					case QMSTreeNode.CDROM_DEVICE:
					case QMSTreeNode.SAFTE_DEVICE:
						{
							QMSTreeNode adapNode = (QMSTreeNode)node.getParent();
							QMSTreeNode hostNode = (QMSTreeNode)adapNode.getParent();
							Adapter adapter = (Adapter)adapNode.getObject();
							adapter.acknowledgeAlarms();
							filters = new String[1];
							filters[0] = adapter.getAdapterNameString();
							hostName = ((Host)hostNode.getObject()).getHostName();
							break;
						}
					case QMSTreeNode.LUN:
						{
							QMSTreeNode devNode = (QMSTreeNode)node.getParent();
							QMSTreeNode adapNode = (QMSTreeNode)devNode.getParent();
							QMSTreeNode hostNode = (QMSTreeNode)adapNode.getParent();
							Adapter adapter = (Adapter)adapNode.getObject();
							adapter.acknowledgeAlarms();
							filters = new String[1];
							filters[0] = adapter.getAdapterNameString();
							hostName = ((Host)hostNode.getObject()).getHostName();
							break;
						}
				}
			}
			AlarmDialog dlg = new AlarmDialog(MainFrame.instance(), new HBAAlarmFilter(hostName, (filters == null || filters.length != 1) ? null : filters[0]));
			dlg.setLocationRelativeTo(MainFrame.instance());
			dlg.setVisible(true);
			// The main frame is repainted after setVisible returns.
			MainFrame.instance().repaint();
		}
	}

   private class RolloverListener extends MouseAdapter
   {
      private JButton m_Button;
      private Border  m_Border;
      private Border  m_RollBorder;
      private Icon    m_Icon;
      private Icon    m_RollIcon;

      /**
       * Takes the button's current border and icon as the hover look, then shows an empty border
       * with the same insets and the given icon, so the button keeps its size when the visible
       * border goes.
       */
      public RolloverListener(JButton button, Icon icon)
      {
         m_Button        = button;
         m_RollBorder    = button.getBorder();
         m_RollIcon      = button.getIcon();
         Insets insets   = m_RollBorder.getBorderInsets(button);
         m_Border        = new EmptyBorder(insets);
         m_Icon          = icon;
         button.setBorder(m_Border);
         button.setIcon(m_Icon);
      }

      /**
       * Entering restores the captured border and icon; leaving swaps back to the empty border and
       * the plain icon.
       */
      public void mouseEntered(MouseEvent e)
      {
         m_Button.setBorder(m_RollBorder);
         m_Button.setIcon(m_RollIcon);
      }

      public void mouseExited(MouseEvent e)
      {
         m_Button.setBorder(m_Border);
         m_Button.setIcon(m_Icon);
      }
   }
}
