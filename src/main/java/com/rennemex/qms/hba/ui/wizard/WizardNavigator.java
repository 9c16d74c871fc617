/*
 * Provides a wizard's bottom button bar, with Back and Next grouped at the left and right of one
 * panel, then Cancel and Help, and drives a DeckPanel of named pages. setPanel switches the deck,
 * applies the page's validator, hides Back on the first page and relabels Next as Finish on the
 * last. Button presses move through the deck or pass finish, cancel and help requests to the
 * enclosing JWizard, which must be this panel's direct parent.
 */
package com.rennemex.qms.hba.ui.wizard;

import com.rennemex.qms.hba.ui.QMSIconFactory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class WizardNavigator extends JPanel implements ActionListener, ChangeListener
{
  //=============================================================================  
	//Attributes

		public boolean m_bUserClickedHelp = false; 
		public boolean m_bUserClickedCancel = false; 
		public boolean m_bUserClickedFinish = false; 
		
      JButton back; 
      JButton next; 
      JButton help; 
      JButton cancel; 
      /**
       * Named pages being navigated; all navigation and validation calls go through it.
       */
      DeckPanel deck; 

  public WizardNavigator(DeckPanel deck)
	{ 
		super( ); 
		 
		this.deck = deck; 
		setOpaque(true); 
		setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 10)); 
		setBorder(new EdgeBorder(SwingConstants.TOP));
		 
		JPanel nav = new JPanel( ); 
		nav.setLayout( new BorderLayout( ) ); 
		nav.add( BorderLayout.WEST, back = new JButton( "Back", QMSIconFactory.getIcon( "WestArrow_gif" ) ) ); 
		back.setMargin(new Insets(1, 5, 1, 10)); 
		back.addActionListener(this); 
		nav.add( BorderLayout.EAST, next = new JButton("Next", QMSIconFactory.getIcon( "EastArrow_gif" ) ) ); 
		next.setHorizontalTextPosition(SwingConstants.LEFT); 
		next.setMargin(new Insets(1, 1, 1, 1)); 
		next.addActionListener(this); 
		add( nav ); 
		 
		add( cancel = new JButton("Cancel") ); 
		cancel.addActionListener(this); 
      add( help = new JButton("Help") ); 
		help.setMnemonic('H'); 
		help.addActionListener(this); 
	} 

  //=============================================================================  
	
	public void actionPerformed(ActionEvent event)
	{ 
		Object source = event.getSource(); 
		 
		if( source == back ) { setPanel( deck.getPrevious( ) ); }
		
		if( source == next )
		{
			// The label set by setPanel on the last page is what marks this press as a finish
			// request.
			if ( next.getText().equals("Finish" ) )
			{
				getTopLevelAncestor( ).setVisible( false );
				System.out.println( "We're done" );
				System.out.println( "DataCollectionModel = " + ( (JWizard)this.getParent() ).getModel() );
				( (JWizard)this.getParent() ).uiRequestFinish();
			}
			// Runs for Finish as well as Next, after the finish request has been made.
			setPanel( deck.getNext( ) );
		} 
		 
		if( source == cancel ) 
		{ 
			getTopLevelAncestor( ).setVisible( false ); 
			System.out.println("User canceled"); 
			( (JWizard)this.getParent() ).uiRequestCancel();
		} 
		 
		if (source == help) 
		{ 
			System.out.println("User help"); 
			( (JWizard)this.getParent() ).uiRequestHelp();
		} 
	} 

  //=============================================================================  

	public void stateChanged(ChangeEvent event)
	{ 
		// Re-checks the page the deck currently shows whenever a change event arrives.
		checkValidation( deck.getCurrent()); 
	} 

  //=============================================================================  

	public void checkValidation(String name)
	{ 
		// Pages that are not WizardValidator instances leave the enabled state of both buttons
		// unchanged.
		if( deck.getComponent(name) instanceof WizardValidator)
		{ 
			WizardValidator validator = (WizardValidator) deck.getComponent(name); 
			next.setEnabled( validator.canMoveForward()); 
			back.setEnabled( validator.canMoveBackward()); 
			validate( ); 
		} 
	} 

  //=============================================================================  

	public void setPanel(String name)
	{ 
		deck.setPanel(name); 
		checkValidation(name); 
		back.setVisible( !deck.getFirst( ).equals(name) ); 
		// Set after checkValidation, so this replaces the validator's canMoveBackward result: Back
		// ends up enabled on every page except the first.
		back.setEnabled( !deck.getFirst( ).equals(name) ); 
		if( deck.isLast( name) )
		{ 
			next.setText("Finish"); 
			next.setIcon(null); 
		} 
		else 
		{ 
			next.setText("Next"); 
			next.setIcon( QMSIconFactory.getIcon( "EastArrow_gif" ) ); 
		} 
		validate( ); 
	} 
  //===============================================================================
}
