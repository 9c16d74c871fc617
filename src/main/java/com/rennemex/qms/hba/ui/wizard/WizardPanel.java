package com.rennemex.qms.hba.ui.wizard;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * A page of a JWizard: a bold title and a short text at the top, the subclass's contents in
 * the centre. Next and Back follow canMoveForward and canMoveBackward.
 */
public class WizardPanel extends JPanel implements WizardValidator
{
    protected boolean canMoveForward = false;
    protected boolean canMoveBackward = true;
    DataCollectionModel m_dataModel = null;

    public WizardPanel(String title, String text)
    {
        setLayout(new BorderLayout());
        JPanel header = new JPanel(new BorderLayout(5, 5));
        header.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        JLabel titleLabel = new JLabel(title);
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
        header.add(BorderLayout.NORTH, titleLabel);
        JTextArea textArea = new JTextArea(text);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setEditable(false);
        textArea.setOpaque(false);
        header.add(BorderLayout.CENTER, textArea);
        add(BorderLayout.NORTH, header);
    }

    public boolean canMoveForward()
    {
        return canMoveForward;
    }

    public boolean canMoveBackward()
    {
        return canMoveBackward;
    }

    public DataCollectionModel getDataModel()
    {
        return m_dataModel;
    }
}
