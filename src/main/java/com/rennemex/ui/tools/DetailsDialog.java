/*
 * A modal, read-only text viewer owned by another dialog. Callers fill its text area through
 * setText or append, and the other getters and setters pass straight through to that area. The
 * class listens to itself for both the OK button and the window close box, and both dispose the
 * dialog.
 */
package com.rennemex.ui.tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DetailsDialog extends JDialog
    implements ActionListener, WindowListener
{
    private JButton m_OKButton = new JButton("OK");
    /**
     * Eight rows by thirty columns give the preferred size that pack uses at the end of the
     * constructor.
     */
    private JTextArea m_DetailsArea = new JTextArea(8, 30);

    public DetailsDialog(JDialog dialog, String title)
    {
        // The true flag makes the dialog modal, so setVisible blocks the caller until OK or close.
        super(dialog, title, true);

        m_DetailsArea.setEditable(false);

        JScrollPane pane = new JScrollPane(m_DetailsArea);

        JPanel buttonPanel = new JPanel();
        buttonPanel.add(m_OKButton);

        getContentPane().add(pane);
        getContentPane().add(buttonPanel, "South");

        // Wrapping at word boundaries keeps long lines inside the 30-column width instead of
        // forcing horizontal scrolling.
        setLineWrap(true);
        setWrapStyleWord(true);

        // Close-box handling is left to windowClosing, so that closing and OK share one disposal
        // path.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        m_OKButton.addActionListener(this);
        addWindowListener(this);

        pack();
    }

    public void append(String info)
    {
        m_DetailsArea.append(info);
    }

    public void setText(String text)
    {
        m_DetailsArea.setText(text);
    }

    public int getRows()
    {
        return m_DetailsArea.getRows();
    }

    public void setRows(int rows)
    {
        m_DetailsArea.setRows(rows);
    }

    public int getColumns()
    {
        return m_DetailsArea.getColumns();
    }

    public void setColumns(int columns)
    {
        m_DetailsArea.setColumns(columns);
    }

    public boolean getLineWrap()
    {
        return m_DetailsArea.getLineWrap();
    }

    public void setLineWrap(boolean wrap)
    {
        m_DetailsArea.setLineWrap(wrap);
    }

    public boolean getWrapStyleWord()
    {
        return m_DetailsArea.getWrapStyleWord();
    }

    public void setWrapStyleWord(boolean word)
    {
        m_DetailsArea.setWrapStyleWord(word);
    }

    public void actionPerformed(ActionEvent e)
    {
        dispose();
    }

    public void windowClosing(WindowEvent e)
    {
        dispose();
    }

    public void windowClosed(WindowEvent e) { }

    public void windowOpened(WindowEvent e) { }

    public void windowActivated(WindowEvent e) { }

    public void windowDeactivated(WindowEvent e) { }

    public void windowIconified(WindowEvent e) { }

    public void windowDeiconified(WindowEvent e) { }
}
