/*
 * Provides the one application window: a split pane whose left side is a tabbed pane with one
 * scrollable tree per TreeControl, and each control is handed that split pane as its target.
 * addControls builds the tabs and shows the selected control's menu bar, toolbar, status bar and
 * title; each later tab change swaps those pieces for the newly selected control's. Closing the
 * window asks the controls whether they are ready, and only when all agree are they shut down and
 * the JVM exits; requestShutdown relies on addControls having run.
 */
package com.rennemex.ui;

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

public class MainFrame extends JFrame implements ChangeListener, WindowListener {
    public static final int TREE_PANE_WIDTH = 175;
    public static final int TREE_PANE_HEIGHT = 100;
    /**
     * Built when the class loads, so instance() returns this same frame every time and the private
     * constructor allows no other.
     */
    private static final MainFrame INSTANCE = new MainFrame();
    private JPanel m_ContentPanel = new JPanel(new BorderLayout());
    private JSplitPane m_SplitPane = new JSplitPane();
    private JTabbedPane m_Tabs = new JTabbedPane();
    private JToolBar m_ToolBar = null;
    private JComponent m_StatusBar = null;
    /**
     * Tab i shows the tree of m_Controls[i], so a selected tab index indexes straight into this
     * array; null until addControls.
     */
    private TreeControl[] m_Controls = null;

    private MainFrame() {
        // The right side starts as an empty AWT Panel, while the tabbed trees take the left side.
        m_SplitPane.setRightComponent(new Panel());
        m_SplitPane.setLeftComponent(m_Tabs);
        m_ContentPanel.add(m_SplitPane, BorderLayout.CENTER);
        getContentPane().add(m_ContentPanel, BorderLayout.CENTER);
        setSize(750,575);
        // Listening to its own window events sends the close button through requestShutdown,
        // which alone decides whether the frame goes.
        addWindowListener(this);
        // Without this the frame would hide on close even when requestShutdown declines, since a
        // JFrame hides itself on close by default.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    }

    public static MainFrame instance() {
        return INSTANCE;
    }

    /**
     * Keeps the given array and adds one tab per control in array order, labelled with the
     * control's tree name.
     */
    public void addControls(TreeControl[] controls) {
        m_Controls = controls;

        for(int i = 0; i < m_Controls.length; i++)
        {
            m_Controls[i].setTarget(m_SplitPane);

            JScrollPane pane = new JScrollPane(m_Controls[i].getTree());
            // Drops the scroll pane's Page Up and Page Down bindings, bare, with Shift and with
            // Ctrl, so the pane does not claim those keys.
            pane.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0));
            pane.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, InputEvent.SHIFT_MASK));
            pane.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, InputEvent.CTRL_MASK));
            pane.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0));
            pane.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, InputEvent.SHIFT_MASK));
            pane.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, InputEvent.CTRL_MASK));

            // 175 by 100 sets the tree side's preferred size, which the split pane uses when
            // placing its divider.
            pane.setPreferredSize(new Dimension(TREE_PANE_WIDTH, TREE_PANE_HEIGHT));
            m_Tabs.add(pane, m_Controls[i].getTreeName());
        }

        // Called by hand because the listener is added only afterwards, so the first selection
        // produced no event for it; with no controls the index is -1 and nothing changes.
        updateDisplay(m_Tabs.getSelectedIndex());
        m_Tabs.addChangeListener(this);
    }

    public void stateChanged(ChangeEvent e) {
        updateDisplay(m_Tabs.getSelectedIndex());
    }

    /**
     * Removes the previous toolbar and status bar before adding the chosen control's, so exactly
     * one of each is shown; index -1, meaning no tab selected, leaves everything as it is.
     */
    private void updateDisplay(int index) {
        if (index >= 0) {
            setJMenuBar(m_Controls[index].getMenuBar());

            if (m_ToolBar != null) {
                // A toolbar may be docked in this frame or floating in a window of its own; a
                // docked one is removed and reset to horizontal in case it sat on a side edge,
                // while a floating window is disposed.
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

            m_ToolBar = m_Controls[index].getToolBar();
            m_StatusBar = m_Controls[index].getStatusBar();

            // Each piece goes back into the same container it was removed from above: the toolbar
            // into the content pane, the status bar into the inner panel.
            getContentPane().add(m_ToolBar, BorderLayout.NORTH);
            m_ContentPanel.add(m_StatusBar, BorderLayout.SOUTH);
            m_Controls[index].updateTarget();
            setTitle(m_Controls[index].getApplicationTitle());
        }
    }

    /**
     * Asks the controls in array order and stops at the first that is not ready, so later ones are
     * not asked; if any declines, nothing is hidden or shut down and the window stays open.
     */
    public void requestShutdown() {
        boolean proceed = true;
        int i = 0;

        while(i < m_Controls.length && proceed) {
            if (!m_Controls[i].isShutdownReady()) {
                proceed = false;
            }

            ++i;
        }

        if (proceed) {
            // The window is hidden first, then every control is shut down in array order before
            // the JVM exits with status 0.
            setVisible(false);

            for (i = 0; i < m_Controls.length; ++i) {
                m_Controls[i].shutdown();
            }

            System.exit(0);
        }
    }

    public void windowOpened(WindowEvent e) {}
    /**
     * Reached from the close button because of DO_NOTHING_ON_CLOSE; a declined request leaves the
     * window exactly as it was.
     */
    public void windowClosing(WindowEvent e) {
        requestShutdown();
    }
    public void windowClosed(WindowEvent e) {}
    public void windowActivated(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}

}
