/*
 * Flashes a frame a set number of times and then ends the process. The constructor starts a Swing
 * timer with a 1000 ms delay. Each tick disposes the given dialog, lowers the remaining count and
 * switches the frame between hidden and shown. A flag records which state the frame is in. Once
 * the count is used up, the next tick calls System.exit(1).
 */
package com.rennemex.qms.hba.ui;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class InvalidType
{
    private Timer m_Timer = null;

	private Frame m_Frame = null;

    private Dialog m_Dialog = null;

    /**
     * Starts true, so the first tick hides the frame.
     */
    private boolean m_bFrameVisible = true;

    private int m_Iterations = 0;

    public InvalidType(int iIterations, Frame frame, Dialog dialog)
    {
        m_Frame = frame;

        m_Dialog = dialog;

        m_Iterations = iIterations;

        m_Timer = new Timer(1000,
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    Timer_actionPerformed(e);
                }
            });

        m_Timer.start();
    }

    void Timer_actionPerformed(ActionEvent e)
    {
        // With iIterations of 3, three ticks hide, show and hide the frame, and the fourth exits.
        // A count of zero or less exits on the first tick.
        if(m_Iterations > 0)
        {
            m_Iterations = m_Iterations - 1;

			m_Timer.setDelay((int)Math.random() % 1000);

            m_Dialog.dispose();

            if(m_bFrameVisible)
            {
                m_Frame.setVisible(false);

                m_bFrameVisible = false;
            }
            else
            {
                m_Frame.setVisible(true);

                m_bFrameVisible = true;
            }
        }
        else
            System.exit(1);
    }
}
