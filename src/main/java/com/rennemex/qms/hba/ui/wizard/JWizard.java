package com.rennemex.qms.hba.ui.wizard;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * A wizard: the deck of pages in the centre and the WizardNavigator below it. Subclasses add
 * their pages in order, call setFirst, link the pages with getManager().setNext and hear about
 * Finish, Cancel and Help through the uiRequest methods.
 */
public class JWizard extends JPanel
{
    private DeckPanel m_deck = new DeckPanel();
    private DataCollectionModel m_model = new DataCollectionModel();
    private WizardNavigator m_navigator = new WizardNavigator(m_deck);

    public JWizard()
    {
        setLayout(new BorderLayout());
        add(BorderLayout.CENTER, m_deck);
        // The navigator casts its parent to JWizard, so it is added straight to this panel.
        add(BorderLayout.SOUTH, m_navigator);
        m_deck.addChangeListener(m_navigator);
        m_model.addChangeListener(m_navigator);
    }

    public void addPanel(String name, WizardPanel panel)
    {
        panel.m_dataModel = m_model;
        m_deck.addPanel(name, panel);
    }

    public void setFirst()
    {
        m_navigator.setPanel(m_deck.getFirst());
    }

    public DeckPanel getManager()
    {
        return m_deck;
    }

    public DataCollectionModel getModel()
    {
        return m_model;
    }

    protected void uiRequestFinish()
    {
    }

    protected void uiRequestCancel()
    {
    }

    protected void uiRequestHelp()
    {
    }
}
