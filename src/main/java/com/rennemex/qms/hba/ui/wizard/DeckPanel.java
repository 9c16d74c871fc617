/*
 * Each page is registered by name with addPanel, and setPanel switches the CardLayout to that
 * page, hides the contents of the old page and shows those of the new one. The navigation queries
 * getNext, getPrevious and isLast all work from the current name, checking explicit setNext links
 * before falling back to insertion order.
 */
package com.rennemex.qms.hba.ui.wizard;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The pages of a wizard, one shown at a time. A page's successor is the one set by setNext,
 * else the next page in the order added; "" or an unknown name means it has none (last page).
 * Only the shown page's contents are visible, so listeners on them are told when it is shown.
 */
public class DeckPanel extends JPanel
{
    private CardLayout m_cardLayout = new CardLayout();
    private Vector m_names = new Vector();
    private Hashtable m_panels = new Hashtable();
    /**
     * These explicit links take precedence over insertion order, even when a link points to "" or
     * to an unknown name.
     */
    private Hashtable m_next = new Hashtable();
    private Vector m_listeners = new Vector();
    /**
     * This stays "" until the first setPanel call, and getNext("") answers "" because "" is
     * neither linked nor added.
     */
    private String m_current = "";
    private Dimension m_size = new Dimension();

    public DeckPanel()
    {
        setLayout(m_cardLayout);
    }

    public void addPanel(String name, Component panel)
    {
        m_names.addElement(name);
        m_panels.put(name, panel);
        // A deck is as large as its largest page, measured before the page's contents are hidden.
        Dimension size = panel.getPreferredSize();
        m_size.setSize(Math.max(m_size.width, size.width), Math.max(m_size.height, size.height));
        // Pages start with hidden contents, and setPanel reveals them when the page is shown.
        setContentsVisible(panel, false);
        add(panel, name);
    }

    public Dimension getPreferredSize()
    {
        Dimension size = super.getPreferredSize();
        // CardLayout measures the pages now, when their hidden contents may report a smaller size,
        // so the size recorded when each page was added keeps the deck from shrinking.
        return new Dimension(Math.max(size.width, m_size.width), Math.max(size.height, m_size.height));
    }

    public void setNext(String from, String to)
    {
        m_next.put(from, to);
    }

    private String getNext(String name)
    {
        if (m_next.containsKey(name))
        {
            return (String)m_next.get(name);
        }
        int index = m_names.indexOf(name);
        // For example, with pages a, b and c, getNext("c") finds index 2, and 3 is not less than
        // 3, so it returns "".
        return (index >= 0 && index + 1 < m_names.size()) ? (String)m_names.elementAt(index + 1) : "";
    }

    public String getNext()
    {
        return getNext(m_current);
    }

    /**
     * The first page linked to the current one wins, otherwise the page before it in order, and on
     * the first page the current name itself. For example, after setNext("a", "c"), the page
     * before c is a, not b.
     */
    public String getPrevious()
    {
        for (int i = 0; i < m_names.size(); i++)
        {
            if (m_current.equals(m_next.get(m_names.elementAt(i))))
            {
                return (String)m_names.elementAt(i);
            }
        }
        int index = m_names.indexOf(m_current);
        return index > 0 ? (String)m_names.elementAt(index - 1) : m_current;
    }

    public String getCurrent()
    {
        return m_current;
    }

    public String getFirst()
    {
        return m_names.isEmpty() ? "" : (String)m_names.firstElement();
    }

    public boolean isLast(String name)
    {
        // This is true whenever the successor is not a page name, and that includes "".
        return !m_panels.containsKey(getNext(name));
    }

    public Component getComponent(String name)
    {
        return (Component)m_panels.get(name);
    }

    public void setPanel(String name)
    {
        // An unknown name changes nothing and tells no listeners.
        if (!m_panels.containsKey(name))
        {
            return;
        }
        // On the first call the current name is "", which is not a page, so there is nothing to
        // hide.
        if (m_panels.containsKey(m_current))
        {
            setContentsVisible(getComponent(m_current), false);
        }
        m_current = name;
        m_cardLayout.show(this, name);
        setContentsVisible(getComponent(name), true);
        // Listeners are told only after the new page is current and visible, so what they query
        // reflects it.
        ChangeEvent event = new ChangeEvent(this);
        for (int i = 0; i < m_listeners.size(); i++)
        {
            ((ChangeListener)m_listeners.elementAt(i)).stateChanged(event);
        }
    }

    private void setContentsVisible(Component panel, boolean visible)
    {
        // Every page must be a Container, since its direct children are what get hidden or shown.
        Component[] contents = ((Container)panel).getComponents();
        for (int i = 0; i < contents.length; i++)
        {
            contents[i].setVisible(visible);
        }
    }

    public void addChangeListener(ChangeListener listener)
    {
        m_listeners.addElement(listener);
    }
}
