package com.rennemex.ui;

import com.rennemex.Adapter;
import com.rennemex.Browser;
import com.rennemex.Host;
import com.rennemex.ui.tools.TreeControl;
import com.rennemex.util.Utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.TreePath;

/**
 * Main window, one shared instance. It holds one tab per TreeControl and swaps the menu bar,
 * toolbar, status bar and title to match the selected tab.
 */
public class MainFrame extends JFrame implements ChangeListener, WindowListener {
    public static final int TREE_PANE_WIDTH = 175;
    public static final int TREE_PANE_HEIGHT = 100;
    /**
     * Built when the class loads. The constructor is private, so instance() is the only way to
     * reach the frame.
     */
    private static final MainFrame INSTANCE = new MainFrame();
    private JPanel m_ContentPanel = new JPanel(new BorderLayout());
    private JSplitPane m_SplitPane = new JSplitPane();
    private JTabbedPane m_Tabs = new JTabbedPane();
    private JToolBar m_ToolBar = null;
    private JComponent m_StatusBar = null;
    private TreeControl[] m_Controls = null;

    /**
     * The tabs start on the left and a placeholder Panel on the right. addControls later hands
     * this split pane to every control as its target.
     */
    private MainFrame() {
        m_SplitPane.setRightComponent(new Panel());
        m_SplitPane.setLeftComponent(m_Tabs);
        m_ContentPanel.add(m_SplitPane, BorderLayout.CENTER);
        getContentPane().add(m_ContentPanel, BorderLayout.CENTER);
        setSize(750,575);
        // Listening to its own window events sends the close button through requestShutdown.
        addWindowListener(this);
    }

    public static MainFrame instance() {
        return INSTANCE;
    }

    /**
     * Tabs are added in array order, so tab index i always maps to m_Controls[i]. updateDisplay
     * and stateChanged depend on that mapping.
     */
    public void addControls(TreeControl[] controls) {
        m_Controls = controls;

        for(int i = 0; i < m_Controls.length; i++)
        {
            m_Controls[i].setTarget(m_SplitPane);

            JScrollPane pane = new JScrollPane(m_Controls[i].getTree());
            // Takes Page Up and Page Down (plain, Shift and Ctrl) off the scroll pane, so it no
            // longer acts on those keys.
            pane.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0));
            pane.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, InputEvent.SHIFT_MASK));
            pane.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, InputEvent.CTRL_MASK));
            pane.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0));
            pane.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, InputEvent.SHIFT_MASK));
            pane.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, InputEvent.CTRL_MASK));

            pane.setPreferredSize(new Dimension(TREE_PANE_WIDTH, TREE_PANE_HEIGHT));
            m_Tabs.add(pane, m_Controls[i].getTreeName());
        }

        // The listener is attached only after all tabs exist, so adding tabs does not call
        // updateDisplay on a half-built array. With an empty array the index is -1 and nothing is
        // shown.
        updateDisplay(m_Tabs.getSelectedIndex());
        m_Tabs.addChangeListener(this);
    }

    public void stateChanged(ChangeEvent e) {
        updateDisplay(m_Tabs.getSelectedIndex());
    }

    /**
     * Index -1 (no tab selected) leaves the current bars and title as they are.
     */
    private void updateDisplay(int index) {
        if (index >= 0) {
            setJMenuBar(m_Controls[index].getMenuBar());

            // The old toolbar is either docked in this frame or floating in its own window after
            // being dragged out. A docked toolbar is removed and set back to horizontal so it fits
            // NORTH if it is reused. A floating window is disposed.
            if (m_ToolBar != null) {
                Window window = SwingUtilities.windowForComponent(m_ToolBar);
                if (window == this) {
                    getContentPane().remove(m_ToolBar);
                    m_ToolBar.setOrientation(JToolBar.HORIZONTAL);
                }
                else if (window != null){
                    window.dispose();
                }
            }

            if (m_StatusBar != null) {
                m_ContentPanel.remove(m_StatusBar);
            }

            // These are added without null checks, so every control must supply both a toolbar and
            // a status bar.
            m_ToolBar = m_Controls[index].getToolBar();
            m_StatusBar = m_Controls[index].getStatusBar();

            getContentPane().add(m_ToolBar, BorderLayout.NORTH);
            m_ContentPanel.add(m_StatusBar, BorderLayout.SOUTH);
            // Every control targets the same split pane, so the selected control refreshes it
            // after its bars are in place.
            m_Controls[index].updateTarget();
            setTitle(m_Controls[index].getApplicationTitle());
        }
    }

    /**
     * All-or-nothing. If any control is not ready, none is shut down and the process keeps
     * running.
     */
    public void requestShutdown() {
        boolean proceed = true;
        int i = 0;

        // Stops at the first control that is not ready; controls after it are not asked.
        while(i < m_Controls.length && proceed) {
            if (!m_Controls[i].isShutdownReady()) {
                proceed = false;
            }

            ++i;
        }

        if (proceed) {
            // The frame is hidden before the controls shut down, then the process exits with
            // status 0.
            setVisible(false);

            for (i = 0; i < m_Controls.length; ++i) {
                m_Controls[i].shutdown();
            }

            System.exit(0);
        }
    }

    public void windowOpened(WindowEvent e) {}
    /**
     * The close button goes through the same readiness check as any other exit.
     */
    public void windowClosing(WindowEvent e) {
        requestShutdown();
    }
    public void windowClosed(WindowEvent e) {}
    public void windowActivated(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}

    /**
     * Logo button that opens the configured browser on a fixed web address.
     */
    private class LogoAction extends AbstractAction {
        public LogoAction() {
            ImageIcon icon = new ImageIcon(resources().getString("logo_small_gif"));

            putValue(SMALL_ICON, icon);
        }

        public void actionPerformed(ActionEvent e) {
            String browser = Utilities.addPathSeperator(Utilities.getProperty(Browser.BROWSER_LOCATION_KEY));

            // An unset or empty browser location makes the click do nothing. Quoting keeps a path
            // with spaces as a single argument.
            if ((browser != null) && (browser.length() > 0)) {
                StringBuffer cmd = new StringBuffer();

                cmd.append("\"");
                cmd.append(browser);
                cmd.append("\" ");
                cmd.append("http://www.storage-vendor.example");
                Utilities.run(cmd.toString());
            }
        }
    }

    private static class AlarmAction extends AbstractAction {
        private final MainFrame frame;

        public AlarmAction(MainFrame frame) {
            super(resources().getString("Alarms_"));
            this.frame = frame;
            ImageIcon icon = new ImageIcon(resources().getString("alarm_gif"));

            putValue(SMALL_ICON, icon);
            putValue(SHORT_DESCRIPTION, resources().getString("View_Application1"));
        }

        public void actionPerformed(ActionEvent e) {
            // The node type decides which adapters are acknowledged and filtered. Type 1 is a
            // host: all of its child adapters. Type 2 is an adapter. Types 3-6 are one level below
            // an adapter, and type 7 is two levels below. No selection, or any other type, passes
            // null host and filters.
            QMSTreeNode node = frame.getSelectedNode();
            String hostName = null;
            String[] filters = null;

            if (node != null) {
                switch (node.getType()) {
                    case 1: // host node
                        Enumeration children;
                        Adapter adapter;
                        QMSTreeNode child;
                        int i = 0;

                        hostName = ((Host) node.getObject()).getHostName();
                        children = node.children();
                        // One filter slot per child, so every child of a host node must hold an
                        // Adapter. Example: 3 children give 3 filters.
                        filters = new String[node.getChildCount()];

                        while (children.hasMoreElements()) {
                            child = (QMSTreeNode) children.nextElement();
                            adapter = (Adapter) child.getObject();
                            adapter.acknowledgeAlarms();
                            filters[i++] = adapter.getAdapterNameString();
                        }
                        break;

                    case 2: // adapter node
                        adapter = (Adapter) node.getObject();
                        adapter.acknowledgeAlarms();
                        filters = new String[1];
                        filters[0] = adapter.getAdapterNameString();

                        // An adapter node's parent must hold a Host.
                        QMSTreeNode hostNode = (QMSTreeNode) node.getParent();
                        hostName = ((Host) hostNode.getObject()).getHostName();
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        QMSTreeNode adapNode = (QMSTreeNode) node.getParent();
                        hostNode = (QMSTreeNode) adapNode.getParent();
                        adapter = (Adapter) adapNode.getObject();
                        adapter.acknowledgeAlarms();
                        filters = new String[1];
                        filters[0] = adapter.getAdapterNameString();
                        hostName = ((Host) hostNode.getObject()).getHostName();
                        break;
                    case 7:
                        QMSTreeNode devNode = (QMSTreeNode) node.getParent();
                        adapNode = (QMSTreeNode) devNode.getParent();
                        hostNode = (QMSTreeNode) adapNode.getParent();
                        adapter = (Adapter) adapNode.getObject();
                        adapter.acknowledgeAlarms();
                        filters = new String[1];
                        filters[0] = adapter.getAdapterNameString();
                        hostName = ((Host) hostNode.getObject()).getHostName();
                        break;
                }
            }

            frame.showAlarms(hostName, filters);
        }
    }

    private static class ConnectAction extends AbstractAction {
        private final MainFrame frame;

        public ConnectAction(MainFrame frame) {
            super(resources().getString("Connect_"));
            this.frame = frame;
            ImageIcon icon = new ImageIcon(resources().getString("connected_gif"));

            putValue(SMALL_ICON, icon);
            putValue(SHORT_DESCRIPTION, resources().getString("Connect_to_Host"));
        }

        public void actionPerformed(ActionEvent e) {
            frame.connectHost();
        }
    }

    private static class EventAction extends AbstractAction {
        private final MainFrame frame;

        public EventAction(MainFrame frame) {
            super(resources().getString("Event_Log_"));
            this.frame = frame;
            ImageIcon icon = new ImageIcon(resources().getString("event_log_button_gif"));

            putValue(SMALL_ICON, icon);
            putValue(SHORT_DESCRIPTION, resources().getString("View_Application"));
        }


        public void actionPerformed(ActionEvent e) {
            frame.showEvents();
        }
    }

    private static class ConfigureAction extends AbstractAction {
        private final MainFrame frame;

        public ConfigureAction(MainFrame frame) {
            super(resources().getString("config"));
            this.frame = frame;
            ImageIcon icon = new ImageIcon(resources().getString("config_gif"));

            putValue(SMALL_ICON, icon);
            putValue(SHORT_DESCRIPTION, resources().getString("Configure_Device_and"));
        }


        public void actionPerformed(ActionEvent e) {
            frame.configure();
        }
    }

    private static class DisconnectAction extends AbstractAction {
        private final MainFrame frame;

        public DisconnectAction(MainFrame frame) {
            super(resources().getString("Disconnect"));
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent e) {
            disconnectHost(frame);
        }
    }

    private static class OpenGroupAction extends AbstractAction {
        private final MainFrame frame;

        public OpenGroupAction(MainFrame frame) {
            super("Open Group...");
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent e) {
            frame.openGroup();
        }
    }

    private static class SaveGroupAction extends AbstractAction {
        private final MainFrame frame;

        public SaveGroupAction(MainFrame frame) {
            super("Save Group...");
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent e) {
            frame.saveGroup();
        }
    }

    private static class LoadHostFileAction extends AbstractAction {
        private final MainFrame frame;

        public LoadHostFileAction(MainFrame frame) {
            super("Load From File...");
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent e) {
            frame.loadHostFile();
        }
    }

    private static class OptionsAction extends AbstractAction {
        private final MainFrame frame;

        public OptionsAction(MainFrame frame) {
            super(resources().getString("Configuration_"));
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent e) {
            frame.showOptions();
        }
    }

    /**
     * Each timer tick flips m_Toggle, so adapter nodes with new alarms alternate between on and
     * off.
     */
    private class NodeAnimator implements ActionListener {
        private boolean m_Toggle = false;

        public void actionPerformed(ActionEvent e) {
            QMSTreeNode root = (QMSTreeNode) m_HostTree.getModel().getRoot();

            if (root != null) {
                Enumeration enumeration = root.depthFirstEnumeration();
                QMSTreeNode node;
                Adapter adap;

                while (enumeration.hasMoreElements()) {
                    node = (QMSTreeNode) enumeration.nextElement();

                    // adapter nodes blink while they have new alarms
                    if (node.getType() == 2) {
                        adap = (Adapter) node.getObject();

                        if (adap.newAlarmsExist()) {
                            node.setToggle(m_Toggle);
                        }
                        else if (node.isToggle()) {
                            node.setToggle(false);
                        }
                    }
                }

                // The flip happens once per tick after every node is set, so all blinking nodes
                // stay in step.
                m_HostTree.repaint();
                m_Toggle = !m_Toggle;
            }
        }
    }

        // Used to show the popup menu on the Host Tree on a right-click
    private static class TreePopupListener extends MouseAdapter {
        private final MainFrame frame;

        private TreePopupListener(MainFrame frame) {
            this.frame = frame;
        }

        public void mouseReleased(MouseEvent e) {
            // Exact equality means a right-click while Shift or Ctrl is held does not open the
            // menu.
            if (e.getModifiers() == InputEvent.BUTTON3_MASK) {
                // Selects the row nearest the click, even below the last row, so the menu acts on
                // a selected node.
                TreePath path = frame.m_HostTree.getClosestPathForLocation(e.getX(), e.getY());
                frame.m_HostTree.setSelectionPath(path);
                MainFrame.treePopupMenu(frame).show(frame.m_HostTree, e.getX(), e.getY());
            }
        }
    }

        // Used to change the look of a button when the mouse
        // rolls over it.
    private class RolloverListener extends MouseAdapter {
        private JButton m_Button;
        private Border m_Border;
        private Border m_RollBorder;
        private Icon m_Icon;
        private Icon m_RollIcon;

        public RolloverListener(JButton button, Icon icon) {
            m_Button = button;
            m_RollBorder = button.getBorder();
            m_RollIcon = button.getIcon();

            // The empty border copies the real border's insets, so the button keeps its size when
            // the border swaps.
            Insets insets = m_RollBorder.getBorderInsets(button);
            m_Border = new EmptyBorder(insets);

            m_Icon = icon;

            button.setBorder(m_Border);
            button.setIcon(m_Icon);
        }

        public void mouseEntered(MouseEvent e) {
            m_Button.setBorder(m_RollBorder);
            m_Button.setIcon(m_RollIcon);
        }

        public void mouseExited(MouseEvent e) {
            m_Button.setBorder(m_Border);
            m_Button.setIcon(m_Icon);
        }
    }

    interface $11 {}
    interface $12 {}
    interface $17 {}
}
