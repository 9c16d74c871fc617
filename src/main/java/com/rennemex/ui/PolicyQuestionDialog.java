/*
 * Asks the user, in a modal dialog, how to handle a LUN or device shared with other hosts, and
 * returns the choice as an int. Callers use the static showPolicyQuestionDialog, which picks a
 * Frame or Dialog owner and then blocks in show. It waits until OK, Cancel or the window's close
 * button hides the dialog, then reads m_Result and disposes the dialog. OK maps the selected radio
 * button to NO_CONFIGURE, UNCONFIGURE_OTHERS or PROCEED; Cancel and closing the window both yield
 * NO_CONFIGURE.
 */
package com.rennemex.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

public class PolicyQuestionDialog extends JDialog
	implements ActionListener, WindowListener
	{
	/**
	 * DEVICE_POLICY_DIALOG selects device wording; any other value, not only LUN_POLICY_DIALOG,
	 * gets the LUN wording.
	 */
	public static final int LUN_POLICY_DIALOG = 0;
	public static final int DEVICE_POLICY_DIALOG = 1;
	

	public static final int NO_CONFIGURE = 0;
	public static final int UNCONFIGURE_OTHERS = 1;
	/**
	 * PROCEED is 10, not 2, so callers must compare results against these constants rather than
	 * against a button index.
	 */
	public static final int PROCEED = 10;

	/**
	 * Holds NO_CONFIGURE until a button or the close event sets it.
	 */
	private int m_Result = 0;

	private JRadioButton m_NoConfigRadio = new JRadioButton();
	private JRadioButton m_UnconfigRadio = new JRadioButton();
	private JRadioButton m_ProceedRadio = new JRadioButton();
	private JButton m_OKButton = new JButton("OK");
	private JButton m_CancelButton = new JButton("Cancel");

	/**
	 * Private, so instances come only from showPolicyQuestionDialog; the true argument makes the
	 * dialog modal.
	 */
	private PolicyQuestionDialog( Frame parent, int type )
		{
		super(parent, true);
		init(type);
		}

	private PolicyQuestionDialog( Dialog parent, int type )
		{
		super(parent, true);
		init(type);
		}

	private void init( int type)
		{
		if (type == DEVICE_POLICY_DIALOG)
			{
			setTitle( "Shared Device Found" );
			m_NoConfigRadio.setText( "Do not configure device." );
			m_UnconfigRadio.setText(
				"Configure and disable access from other hosts." );
			m_ProceedRadio.setText( "Proceed with device configuration." );
			}
		else
			{
			setTitle( "Shared LUN Found" );
			m_NoConfigRadio.setText( "Do not configure LUN." );
			m_UnconfigRadio.setText(
				"Configure and disable access from other hosts." );
			m_ProceedRadio.setText( "Proceed with LUN configuration." );
			}

		ButtonGroup bg = new ButtonGroup();
		bg.add( m_NoConfigRadio );
		bg.add( m_UnconfigRadio );
		bg.add( m_ProceedRadio );
		// Preselecting the first option means OK always finds one selected button in the group.
		m_NoConfigRadio.setSelected(true);
				
		Dimension size = m_OKButton.getPreferredSize();
		Dimension cancelsize = m_CancelButton.getPreferredSize();

		// Both buttons get the larger size in each dimension, e.g. OK 50x26 and Cancel 75x26 both
		// become 75x26.
		size.width = Math.max( size.width, cancelsize.width );
		size.height = Math.max( size.height, cancelsize.height );
		m_OKButton.setPreferredSize( size );
		m_CancelButton.setPreferredSize( size );

		JPanel buttonPanel = new JPanel();
		buttonPanel.add( m_OKButton );
		buttonPanel.add( m_CancelButton );


		JPanel radioPanel = new JPanel( new GridLayout( 3,1,0,5 ));
		radioPanel.add( m_NoConfigRadio );
		radioPanel.add( m_UnconfigRadio );
		radioPanel.add( m_ProceedRadio );
		getContentPane().add( radioPanel, BorderLayout.CENTER );
		getContentPane().add( buttonPanel, BorderLayout.SOUTH );
		// Disables the default hide-on-close so the close button goes through windowClosing and
		// cancelPressed, which sets the result explicitly.
		setDefaultCloseOperation( JDialog.DO_NOTHING_ON_CLOSE );
		
		m_OKButton.addActionListener(this);
		m_CancelButton.addActionListener(this);
		addWindowListener(this);
		pack();
		}

	public int getResult()
		{
		return m_Result;
		}
		
	public static int showPolicyQuestionDialog(
	Component parentComp, int type)
		{
		Window window = SwingUtilities.windowForComponent(parentComp);
		PolicyQuestionDialog dialog;

		// Any owner window that is not a Frame is cast to Dialog.
		if (window instanceof java.awt.Frame)
			dialog = new PolicyQuestionDialog(
				(java.awt.Frame)window, type );
		else
			dialog = new PolicyQuestionDialog(
				(java.awt.Dialog)window, type );

		dialog.setLocationRelativeTo(window);
		// Because the dialog is modal, show blocks here until okPressed or cancelPressed calls
		// setVisible(false).
		dialog.show();

		int result = dialog.getResult();
		// Disposed only after the result has been read; getResult reads a plain field, which
		// dispose does not reset.
		dialog.dispose();

		return result;
		}

	private void okPressed()
		{
		if (m_NoConfigRadio.isSelected())
			{
			m_Result = NO_CONFIGURE;
			}
		else if (m_UnconfigRadio.isSelected())
			{
			m_Result = UNCONFIGURE_OTHERS;
			}
		else if (m_ProceedRadio.isSelected())
			{
			m_Result = PROCEED;
			}
		
		// Hiding the dialog is what lets show return in showPolicyQuestionDialog.
		setVisible(false);
		}

	private void cancelPressed()
		{
		m_Result = NO_CONFIGURE;
		setVisible(false);
		} 
		
	public void actionPerformed( ActionEvent e )
		{
		Object src = e.getSource();

		// Events are told apart by comparing the source with each button by reference.
		if ( src == m_OKButton )
			{
			okPressed();
			}
		else if ( src == m_CancelButton )
			{
				cancelPressed();
			}
		}

	public void windowClosing( WindowEvent e )
		{
		cancelPressed();
		}
		
	public void windowClosed( WindowEvent e ) {}
	public void windowOpened( WindowEvent e ) {}
	public void windowActivated( WindowEvent e ) {}
	public void windowDeactivated( WindowEvent e ) {}
	public void windowIconified( WindowEvent e ) {}
	public void windowDeiconified( WindowEvent e ) {}		
	}
