package com.rennemex.ui.tools;

import java.awt.Cursor;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Glass pane that blocks a dialog's mouse and key input and shows the wait cursor while a request
 * is out.
 */
public class BlockingPane extends JPanel
{
	public BlockingPane(JDialog owner)
	{
		setOpaque(false);
		addMouseListener(new MouseAdapter() {});
		addMouseMotionListener(new MouseAdapter() {});
		addKeyListener(new KeyAdapter() {});
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	/**
	 * Replies come on the RPC thread, so the change is made on the event thread.
	 */
	public void updateDisplay(final boolean busy)
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run()
			{
				setVisible(busy);
				if (busy)
					requestFocusInWindow();
			}
		});
	}
}
