/*
 * Builds a dialog with a content panel in the center and a row of OK and Cancel buttons, plus
 * Apply when requested, along the bottom. Both constructors run the same setup, which asks the
 * overridable factory for the content, lays out the buttons and packs the window. One shared
 * listener routes each button press to a protected hook, and closing the window goes to the cancel
 * hook, so subclasses change behavior by overriding the hooks.
 */
package com.rennemex.qms.hba.ui.tools;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class OKCancelApplyDialog extends JDialog implements WindowListener
{
	//Objects 

		public static final int				OK_CANCEL = 0;
		/**
		 * Passing this type adds an Apply button; any other value, not only OK_CANCEL, gives just
		 * OK and Cancel.
		 */
		public static final int				OK_CANCEL_APPLY = 1;

	//Attributes

		private JButton 					m_OKButton = null;
		private JButton 					m_CancelButton = null;
		/**
		 * Stays null unless the dialog was built with OK_CANCEL_APPLY.
		 */
		private JButton 					m_ApplyButton = null;

	/**
	 * construct with 2 type option
	 */
	public OKCancelApplyDialog(Frame frame, int type)
	{
		super(frame);
		init( type );
	}
	
	/**
	 * construct with 2 type option
	 */
	public OKCancelApplyDialog(Dialog dialog, int type)
	{
		super(dialog);
		init( type );
	}
	
	/**
	 * common initialization
	 */
	private void init( int type )
	{
		// The default close is turned off here and handled in windowClosing instead, so closing
		// the window goes through cancelPressed just like the Cancel button.
		setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );
		
		m_OKButton = new JButton("OK");
		m_CancelButton = new JButton("Cancel");
		
		ButtonListener listener = new ButtonListener();
		m_OKButton.addActionListener( listener );
		m_CancelButton.addActionListener( listener );
		
		JButton[] buttons = null;
		
		if( type == OK_CANCEL_APPLY )
		{
			m_ApplyButton = new JButton("Apply");
			m_ApplyButton.addActionListener( listener );
			buttons = new JButton[] { m_OKButton, m_CancelButton, m_ApplyButton };
		}
		else
		{
			buttons = new JButton[] { m_OKButton, m_CancelButton };
		}

		// createContentPanel runs from within the constructor, so an override in a subclass
		// executes before that subclass's own field initializers.
		getContentPane().add( createContentPanel(), BorderLayout.CENTER );
		getContentPane().add( createButtonPanel(buttons), BorderLayout.SOUTH );
		
		addWindowListener( this );
		
		pack();
	}

	/**
	 * content pane factory (hook)
	 */
	protected JPanel createContentPanel()
	{
		return new JPanel();
	}

	/**
	 * ok button pressed (hook)
	 */
	protected void okPressed()
	{	
	}
	
	/**
	 * cancel button pressed (hook)
	 */
	protected void cancelPressed()
	{
		// Only the cancel hook disposes by default; the OK and Apply hooks do nothing, so an
		// override that should close the dialog must dispose it itself.
		dispose();
	}
	
	/**
	 * apply button pressed (hook)
	 */
	protected void applyPressed()
	{
	}
	
	/**
	 * create button panel
	 */
	private JPanel createButtonPanel(JButton[] buttons)
	{
		JPanel flowPanel = new JPanel();
		if( buttons != null )
		{
			// One row with a cell per button and a 5-pixel gap gives buttons of equal width, and
			// wrapping the grid in a default flow panel keeps it centered at its preferred size.
			GridLayout gl = new GridLayout(1,buttons.length,5,0);
			JPanel buttonPanel = new JPanel( gl );
			for(int i=0; i < buttons.length; i++)
			{
				buttonPanel.add( buttons[i] );
			}
			flowPanel.add( buttonPanel );
		}

		return flowPanel;
	}


	/************************************************************************
		WindowListener implementation
	 ************************************************************************/

	public final void windowClosing(WindowEvent e) { cancelPressed(); }
	public void windowOpened(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	public void windowActivated(WindowEvent e) {}
	public void windowDeactivated(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}


	/************************************************************************
		ActionListener for buttons
	 ************************************************************************/

	private class ButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			Object src = e.getSource();
			
			if( src == m_OKButton )
			{
				okPressed();
			}
			else if( src == m_CancelButton )
			{
				cancelPressed();
			}
			else if( src == m_ApplyButton )
			{
				applyPressed();
			}
		}
	}
}
