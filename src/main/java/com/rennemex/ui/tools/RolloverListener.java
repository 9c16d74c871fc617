/*
 * Swaps a button between its original border, shown while the mouse is inside it, and a blank
 * border the rest of the time.
 */
package com.rennemex.ui.tools;

import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

        // Used to change the look of a button when the mouse
        // rolls over it.
public class RolloverListener extends MouseAdapter {
        private JButton m_Button;
        private Border m_Border;
        private Border m_RollBorder;

        public RolloverListener(JButton button) {
            m_Button = button;
            m_RollBorder = button.getBorder();

            // Taking the insets from the original border keeps the button the same size whichever
            // border is set.
            Insets insets = m_RollBorder.getBorderInsets(button);
            m_Border = new EmptyBorder(insets);

            // The constructor does not register itself, so the caller must add it as the button's
            // mouse listener.
            button.setBorder(m_Border);
        }

        public void mouseEntered(MouseEvent e) {
            m_Button.setBorder(m_RollBorder);
        }

        public void mouseExited(MouseEvent e) {
            m_Button.setBorder(m_Border);
        }
    }
