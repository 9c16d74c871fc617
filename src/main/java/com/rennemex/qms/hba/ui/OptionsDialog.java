/*
 * Shows and edits a polling interval for each host, the event and alarm log sizes and two logging
 * flags, starting from values stored through Utilities properties. Building the dialog posts a Com
 * request to the first host, and the host's answer comes back through response(), which fills the
 * interval field. On OK, the inputs are range-checked and changed values are written back as
 * properties. When hosts exist, the new interval is then posted to the chosen host and the dialog
 * closes only after response() sees that request succeed; with no hosts it closes at once. The
 * shared bError flag links the OK handler to response().
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.QConstants;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.com.Com;
import com.rennemex.qms.hba.com.ComResponse;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * This dialog allows the user to change and view some configuration options.
 *
 */

public class OptionsDialog extends  JDialog
    implements ComResponse
{


/* public constants */

public static final String  POLLING_INTERVAL_KEY = HBAConstants.getString("node_polling_interval");
// allowable log sizes range from 20 to 200
public static final int MIN_LOG_SIZE = 20;
/**
 * Inclusive bounds for both the event and the alarm log size fields, so exactly 20 or 200 is
 * accepted.
 */
public static final int MAX_LOG_SIZE = 200;
/**
 * Inclusive bounds for the interval field, checked in the OK handler only when the host list is
 * not empty.
 */
public static final int MIN_POLLING_INTERVAL = 1;
public static final int MAX_POLLING_INTERVAL = 3600;






/*--[ Panels & Layouts ]-----------------------------*/

    JPanel m_MainjPanel = new JPanel(new BorderLayout());
    /**
     * Holds the polling, event and alarm panels stacked north, center and south; the button row
     * sits below it in the main panel.
     */
    JPanel m_CenterjPanel = new JPanel( new BorderLayout());
    JButton m_OKButton = new JButton();
    JButton m_CancelButton = new JButton();
    JPanel m_ButtonjPanel = new JPanel();

/*--[ Event Log Items ]---------------------------------*/

    JPanel m_EventjPanel = new JPanel(new GridBagLayout());

/*--[ Polling Interval Items ]---------------------------*/

    JPanel m_PollingjPanel = new JPanel(new GridBagLayout());    
    JLabel m_IntervaljLabel = new JLabel();
    JTextField m_IntervaljTextField = new JTextField();

/*--[ DDefault Configurables for the Dialog ]---------*/

    JLabel m_PollingExplain1jLabel = new JLabel();
    JLabel m_EventExplain1jLabel = new JLabel();
    JLabel m_EventLogSizejLabel = new JLabel();
    JTextField m_EventLogSizejTextField = new JTextField();
    JCheckBox m_LogInfoEventsjCheckBox = new JCheckBox();
    JCheckBox m_LogWarnEventsjCheckBox = new JCheckBox();
    JLabel m_EventExplain2jLabel = new JLabel();
    JLabel m_PollingExplain2jLabel = new JLabel();
    JLabel m_PollingExplain3jLabel = new JLabel();
    JLabel m_EventIconjLabel = new JLabel();
    JLabel m_PollingIconjLabel = new JLabel();
    JLabel m_HostjLabel = new JLabel();
    /**
     * Lists host names in host-list order, so a selected name is mapped back to its Host by a
     * case-insensitive name search.
     */
    JComboBox m_HostjComboBox = new JComboBox();


/*--[ Local variables ]---------------------------------------*/

    Vector m_HostList = null;
    /**
     * Set when the last OK press found invalid input; response() reads it to decide whether to
     * refresh the interval field or close the dialog.
     */
    boolean bError         = false;
    
/*--[ ALARM Log Items ]---------------------------------*/

    JPanel m_AlarmjPanel = new JPanel(new GridBagLayout());
 		JLabel m_AlarmExplain1jLabel = new JLabel();
	  JLabel m_AlarmExplain2jLabel = new JLabel();
    JLabel m_AlarmLogSizejLabel = new JLabel();
    JTextField m_AlarmLogSizejTextField = new JTextField();
    JLabel m_AlarmIconjLabel = new JLabel();

    /**
     * Kept in a field so the Runnable built in response() can read the value received from the
     * host.
     */
    Integer pollingIntervalInteger = null;

/**
 * The host list is stored before jbInit() because building the UI reads it and posts the first
 * host's request.
 */
public OptionsDialog(Frame frame, String title, boolean modal, Vector hostlist)
{
   super(frame, title, modal);
	 
	 Trace.traceAt(900, "In OptionsDialog.");
	  
	 m_HostList = hostlist;
  
   // Any exception while building the UI is only printed, so the dialog is still packed and can be
   // shown partly built.
   try{ jbInit(); }
   catch(Exception e){ e.printStackTrace(); }

   // Sizes the dialog from the preferred sizes set up in jbInit().
   pack();
  
   Trace.traceAt( 600, "OptionsDialog Created." );     
 	 Trace.traceAt(900, "Out OptionsDialog.");
   
}

/**
 * Builds the three option panels, fills the fields from stored properties, wires the listeners and
 * posts the initial interval query for the first host.
 */
private void jbInit() throws Exception
{

   Trace.traceAt(900, "In OptionsDialog.jbInit.");


/*--[ Titles & Borders ]------------------------------------*/

  TitledBorder pollingTitle = new TitledBorder( HBAConstants.getString("Polling_Interval") );
  TitledBorder eventLogTitle = new TitledBorder( HBAConstants.getString("Event_Log") );
  TitledBorder alarmLogTitle = new TitledBorder( HBAConstants.getString("Alarm_Log1") );
  EmptyBorder spaceBorder = new EmptyBorder( 5,5,5,5 );
  CompoundBorder pollingBorder = new CompoundBorder( pollingTitle,spaceBorder );
  CompoundBorder eventLogBorder = new CompoundBorder( eventLogTitle, spaceBorder); 
  CompoundBorder alarmLogBorder = new CompoundBorder( alarmLogTitle, spaceBorder); 

/*--[ Set Icon ]-------------------------------------------*/

    m_EventIconjLabel.setIcon( QMSIconFactory.getIcon("event_gif") );
    m_PollingIconjLabel.setIcon( QMSIconFactory.getIcon("arrow_gif") );
	m_AlarmIconjLabel.setIcon( QMSIconFactory.getIcon("clock_gif") );    
    
/*--[ Add the Host Selection Combo Box ]------------------*/

   if ( m_HostList.size() != 0 )
   {

      // Only the first host is queried here, matching the combo box's initial selection; later
      // selections are queried by the item listener.
      for ( int i=0; i<m_HostList.size(); i++ )
      {

         //-[ request the polling interval of the first host ]---

         if ( i==0 )
         {
        	 // Request code 3 is the one response() answers by writing the returned Integer into
        	 // the interval field.
        	 Com com = new Com( this,
 				3 ,2,null );

			((Host) m_HostList.elementAt(i)).getCOM().postRequest( com );
	        }  // end of if the first time

	     // Items are added before the item listener is registered below, so filling the list posts
	     // no further requests.
	     m_HostjComboBox.addItem(  ((Host) m_HostList.elementAt(i)).getHostName() );

	  } // end of for every host

  } // end of if the host list is not empty
	  else
	  {

		   // With no hosts there is nothing to query or send, so the interval field is disabled
		   // and the OK handler skips its check.
		   m_HostjComboBox.setEnabled(false);
		   m_IntervaljTextField.setEnabled(false);

  }

/*--[ End Add Host Selection Combo Box ]--------------------*/

   m_IntervaljTextField.setText( Utilities.getProperty(POLLING_INTERVAL_KEY) );
   // These property values are only the starting text; the interval text may be replaced later
   // when the host answers request 3.
   m_EventLogSizejTextField.setText( Utilities.getProperty(QConstants.EVENT_LOG_SIZE_KEY) );
   m_AlarmLogSizejTextField.setText( Utilities.getProperty(QConstants.ALARM_LOG_SIZE_KEY) );

   // A box is selected for any property value other than the localized false string, compared
   // ignoring case.
   if ( Utilities.getProperty( QConstants.LOG_INFORMATIONAL_KEY ).equalsIgnoreCase( HBAConstants.getString("false")) )
   {
      m_LogInfoEventsjCheckBox.setSelected(false);
   }
   else
   {
      m_LogInfoEventsjCheckBox.setSelected(true);
   }


   if ( Utilities.getProperty(QConstants.LOG_WARNING_KEY).equalsIgnoreCase(HBAConstants.getString("false")))
   {
      m_LogWarnEventsjCheckBox.setSelected(false);
   }
   else
   {
      m_LogWarnEventsjCheckBox.setSelected(true);
   }

   m_OKButton.setText( HBAConstants.getString("OK") );
   // The adapters forward button clicks and window closing to the package-private handlers below.
   m_OKButton.addActionListener(
      new Options_m_OKButton_actionAdapter(this));

   m_CancelButton.setText( HBAConstants.getString("Cancel") );
   m_CancelButton.addActionListener(
      new Options_m_CancelButton_actionAdapter(this));

   this.addWindowListener(
      new Options_this_windowAdapter(this));

   m_MainjPanel.setLayout(new BorderLayout());





/*--[ Labels Changeable ]----------------------------------*/

   m_IntervaljLabel.setText( HBAConstants.getString("Interval_") );
   m_IntervaljTextField.setColumns(5);
   m_PollingExplain1jLabel.setText( HBAConstants.getString("The_allowable") );
   m_EventExplain1jLabel.setText( HBAConstants.getString("The_size_of_the_event") );
   m_EventLogSizejLabel.setText( HBAConstants.getString("Log_Size_") );
   m_EventLogSizejTextField.setColumns(5);
   m_LogInfoEventsjCheckBox.setText( HBAConstants.getString("Log_Informational") );
   m_LogWarnEventsjCheckBox.setText( HBAConstants.getString("Log_Warning_Events") );
   m_EventExplain2jLabel.setText( HBAConstants.getString("set_from_20_to_200") );
   m_PollingExplain2jLabel.setText( HBAConstants.getString("Adapter_for") );
   m_PollingExplain3jLabel.setText( HBAConstants.getString("Second_to_3600") );
   m_HostjLabel.setText( HBAConstants.getString("Host_") );
   
   m_AlarmjPanel.setBorder( alarmLogBorder );
   m_AlarmExplain1jLabel.setText( HBAConstants.getString("The_size_of_the_alarm") );
   m_AlarmExplain2jLabel.setText( HBAConstants.getString("set_from_20_to_2001") );
   m_AlarmLogSizejLabel.setText( HBAConstants.getString("Log_Size_") );
   m_AlarmLogSizejTextField.setColumns(5);
                        

/*--[ End Labels Changeable ]-------------------------------*/


   m_HostjComboBox.addItemListener(
	   new java.awt.event.ItemListener() {
		// Forwards every item event of the combo box to the handler that queries the newly
		// selected host.
		public void itemStateChanged( ItemEvent e) {
			    m_HostjComboBox_itemStateChanged(e);

			}
		});
	
	

   /*-- [ Add items to the dialog ]------------------------------*/

   m_MainjPanel.add(m_CenterjPanel, BorderLayout.CENTER);

   // One constraints object is reused and changed for each component, so each add depends on the
   // values left by earlier ones.
   GridBagConstraints gbc = new GridBagConstraints();

   /*--[ Northern Panel]---------------------------------------*/

   gbc.anchor = gbc.WEST;
   gbc.gridx = 0;
   gbc.gridy = 0;
   // The icon spans the four text rows to its right.
   gbc.gridheight = 4;
   gbc.insets = new Insets(0,20,0,20);
   m_PollingjPanel.add( m_PollingIconjLabel, gbc );

   gbc.gridx = 1;
   gbc.gridheight = 1;
   gbc.gridwidth = 2;
   gbc.insets = new Insets(0,0,0,0);
   m_PollingjPanel.add( m_PollingExplain1jLabel, gbc );

   gbc.gridy = 1;
   m_PollingjPanel.add( m_PollingExplain2jLabel, gbc );


   gbc.gridy = 2;
   m_PollingjPanel.add( m_PollingExplain3jLabel, gbc );

   gbc.gridy = 3;
   gbc.gridwidth = 1;
   gbc.insets = new Insets( 10,0,0,0 );
   m_PollingjPanel.add( m_HostjLabel, gbc );

   gbc.gridy = 4;
   m_PollingjPanel.add( m_IntervaljLabel, gbc );

   gbc.gridx = 2;
   gbc.gridy = 3;
   m_PollingjPanel.add( m_HostjComboBox, gbc );

   gbc.gridy = 4;
   m_PollingjPanel.add( m_IntervaljTextField, gbc );

   gbc.gridx = 3;
   gbc.gridy = 0;
   gbc.insets = new Insets(0,0,0,0);
   gbc.weightx = 1.0;
   // An empty panel with weightx 1.0 in the last column takes the spare width, keeping the content
   // pushed to the left.
   m_PollingjPanel.add( new JPanel(), gbc );





   /*-[ Central Panel]---------------------------*/

   gbc = new GridBagConstraints();

   gbc.gridx = 0;
   gbc.gridy = 0;
   // The event icon spans five rows: two explanation lines, the size row and two check boxes.
   gbc.gridheight = 5;
   gbc.insets = new Insets(0,20,0,20);
   gbc.anchor = gbc.WEST;
   m_EventjPanel.add( m_EventIconjLabel, gbc );

   gbc.gridx = 3;
   gbc.gridy = 0;
   gbc.gridheight = 1;
   gbc.gridwidth = 2;
   gbc.insets = new Insets(0,0,0,0);
   gbc.anchor = gbc.WEST;
   m_EventjPanel.add( m_EventExplain1jLabel, gbc );

   gbc.gridy = 1;
   m_EventjPanel.add( m_EventExplain2jLabel, gbc );

   gbc.gridy = 2;
   gbc.gridwidth = 1;
   gbc.insets = new Insets(10,0,0,0);
   m_EventjPanel.add( m_EventLogSizejLabel, gbc );

   gbc.gridy = 3;
   gbc.gridwidth = 2;
   m_EventjPanel.add( m_LogInfoEventsjCheckBox, gbc );

   gbc.gridy = 4;
   m_EventjPanel.add( m_LogWarnEventsjCheckBox, gbc );

   gbc.gridx = 4;
   gbc.gridy = 2;
   gbc.gridwidth = 1;
   m_EventjPanel.add( m_EventLogSizejTextField, gbc );

   gbc.gridx = 5;
   gbc.gridy = 0;
   gbc.weightx = 1.0;
   gbc.insets = new Insets(0,0,0,0);
   // Same spacer as in the polling panel, taking the spare width in the last column.
   m_EventjPanel.add( new JPanel(), gbc );

 /*-[ Southern Panel (or Panels)]---------------------------*/

   gbc = new GridBagConstraints();

   gbc.gridx = 0;
   gbc.gridy = 0;
   gbc.gridheight = 4;
   gbc.insets = new Insets(0,20,0,20);
   gbc.anchor = gbc.WEST;
   m_AlarmjPanel.add( m_AlarmIconjLabel, gbc );

   gbc.gridx = 1;
   gbc.gridy = 1;
   gbc.gridheight = 1;
   gbc.gridwidth = 2;
   gbc.anchor = gbc.WEST;
   gbc.insets = new Insets(0,0,0,0);
   m_AlarmjPanel.add( m_AlarmExplain1jLabel, gbc );
   
   gbc.gridy = 2;
   m_AlarmjPanel.add( m_AlarmExplain2jLabel, gbc );
   
   gbc.gridy = 3;
   gbc.insets = new Insets(10,0,0,0);
   gbc.gridwidth = 1;
   m_AlarmjPanel.add( m_AlarmLogSizejLabel, gbc );
   
   gbc.gridx = 2;
   gbc.gridy = 3;
   m_AlarmjPanel.add( m_AlarmLogSizejTextField, gbc );
   
   gbc.gridx = 3;
   gbc.gridy = 0;
   gbc.insets = new Insets(0,0,0,0);
   gbc.weightx = 1.0;
   m_AlarmjPanel.add( new JPanel(), gbc );


/********
**
** Trick to force the south panel into the bottom of the frame
**
********/

   m_MainjPanel.add( m_ButtonjPanel, BorderLayout.SOUTH);

   /*-[ Stack 'em.... ]-------------------------------------*/

   m_CenterjPanel.add( m_PollingjPanel, BorderLayout.NORTH );
   m_CenterjPanel.add( m_EventjPanel, BorderLayout.CENTER );
   // The alarm border is set in the label section above, while the other two borders are set after
   // stacking.
   m_CenterjPanel.add( m_AlarmjPanel, BorderLayout.SOUTH );

   /*-[ Enclose 'em ]------------------------------------------*/

   m_EventjPanel.setBorder(eventLogBorder);
   m_PollingjPanel.setBorder(pollingBorder);

   /*-[ Size 'em ]---------------------------------------------*/

   Dimension dim = m_OKButton.getPreferredSize();
   // Both buttons get the larger width and the larger height of the two, so they show at equal
   // size.
   dim.width = Math.max( dim.width, m_CancelButton.getPreferredSize().width );
   dim.height = Math.max( dim.height, m_CancelButton.getPreferredSize().height );
   m_OKButton.setPreferredSize( dim );
   m_CancelButton.setPreferredSize( dim );

   /*-[ Do it ]------------------------------------------------*/

   m_ButtonjPanel.add(m_OKButton);
   m_ButtonjPanel.add(m_CancelButton);

   /*-[ Hook it up ]-------------------------------------------*/


   this.getContentPane().add(m_MainjPanel);

   /*-[ Report it ]--------------------------------------------*/

   Trace.traceAt(900, "Out OptionsDialog.jbInit.");

}

/**
 * Validates and saves the dialog's values, then either posts the new interval to the selected host
 * or closes the dialog. Each of the two input groups has its own try block, so an error in one
 * still lets the other group and the log flags be saved.
 */
void m_OKButton_actionPerformed( ActionEvent e )
{

      String pollingInterval = null;   
      String eventLogSize = null;
      String alarmLogSize = null;

      boolean bFound = false;
      
      // Cleared on each press so one bad entry doesn't block a later corrected OK.
      bError = false;

      Trace.traceAt(900, "In OptionsDialog.m_OKButton_actionPerformed.");

      pollingInterval = m_IntervaljTextField.getText();
      eventLogSize = m_EventLogSizejTextField.getText();
      alarmLogSize = m_AlarmLogSizejTextField.getText();

      // With no hosts the interval field is disabled and empty, and no interval is sent.
      if ( m_HostList.size() != 0 )
      try
      {

         int iValue = 0;
         
         // A non-numeric or empty entry throws NumberFormatException here and lands in the same
         // catch as an out-of-range value.
         iValue = Integer.valueOf( pollingInterval );

         if ( ( iValue < MIN_POLLING_INTERVAL ) ||
              ( iValue > MAX_POLLING_INTERVAL ) )
         {

            throw new Exception( HBAConstants.getString("Invalid_Polling") );

         } // end of if the text is out of range
 
         // The property is only rewritten when the text differs from the stored value, ignoring
         // case.
         if ( ! pollingInterval.equalsIgnoreCase( Utilities.getProperty( POLLING_INTERVAL_KEY ) ) )
         {

            Utilities.setProperty( POLLING_INTERVAL_KEY, pollingInterval );

         }

      } // end of trying to verify the polling integer
 
      catch( Exception ex )
      {
 
         ex.printStackTrace();

         JOptionPane.showMessageDialog( this,
                                        HBAConstants.getString("Invalid_Polling_Value"),
                                        HBAConstants.getString("Polling_Interval"),
                                        JOptionPane.ERROR_MESSAGE );

         bError = true;

      } // end of catching invalid input
 
      try
      {

         int iEventValue = 0;
         int iAlarmValue = 0;
         
         // Both texts are parsed before either range check, so a non-numeric alarm size stops the
         // event size from being saved too. The event size is saved before the alarm size is
         // checked: with event 50 and alarm 500, 50 is stored, then the alarm check throws and
         // bError is set.
         iEventValue = Integer.valueOf( eventLogSize );
         iAlarmValue = Integer.valueOf( alarmLogSize );
         
         if ( ( iEventValue < MIN_LOG_SIZE ) ||
              ( iEventValue > MAX_LOG_SIZE ) )
         {

            throw new Exception( HBAConstants.getString("Invalid_Log_Size") );

         } // end of if the text is out of range

         if ( ! eventLogSize.equalsIgnoreCase( Utilities.getProperty( QConstants.EVENT_LOG_SIZE_KEY ) ) )
         {

            Utilities.setProperty( QConstants.EVENT_LOG_SIZE_KEY, eventLogSize );

         }

		 if ( ( iAlarmValue < MIN_LOG_SIZE ) ||
              ( iAlarmValue > MAX_LOG_SIZE ) )
         {

            throw new Exception( HBAConstants.getString("Invalid_Log_Size") );

         } // end of if the text is out of range
         
         if ( ! alarmLogSize.equalsIgnoreCase( Utilities.getProperty( QConstants.ALARM_LOG_SIZE_KEY ) ) )
         {

            Utilities.setProperty( QConstants.ALARM_LOG_SIZE_KEY, alarmLogSize );

         }
         

      } // end of trying to verify the log sizes
 
      catch( Exception ex )
      {
 
         ex.printStackTrace();

         JOptionPane.showMessageDialog( this,
                                        HBAConstants.getString("Invalid_Log_Size1"),
                                        HBAConstants.getString("Log_Size"),
                                        JOptionPane.ERROR_MESSAGE );

         bError = true;

      } // end of catching invalid input

      //Set the Logging Options
      
      if( Utilities.getProperty(QConstants.LOG_INFORMATIONAL_KEY).equalsIgnoreCase( HBAConstants.getString("false") ) &&
           m_LogInfoEventsjCheckBox.isSelected() )
      {
      
        // Writes true only when the stored value is false and the box is now checked; a checked
        // box with any other stored value writes nothing.
        Utilities.setProperty(QConstants.LOG_INFORMATIONAL_KEY,HBAConstants.getString("true") );
        
      }//end of if current setting is false but just selected
      else
         
         if( !m_LogInfoEventsjCheckBox.isSelected() )
         {
           
            // Any unchecked box writes false, even when false is already stored.
            Utilities.setProperty(QConstants.LOG_INFORMATIONAL_KEY,HBAConstants.getString("false") );           
                 
         }//end of if current setting is not false but just unchecked 


     // The warning flag follows the same rule as the informational flag above.
     if( Utilities.getProperty(QConstants.LOG_WARNING_KEY).equalsIgnoreCase( HBAConstants.getString("false") ) &&
              m_LogWarnEventsjCheckBox.isSelected() )
     {
     
       Utilities.setProperty(QConstants.LOG_WARNING_KEY,
               HBAConstants.getString("true") );
       
     }//end of if current setting is false but just selected
     else
        
        if( !m_LogWarnEventsjCheckBox.isSelected() )
        {
           Utilities.setProperty(QConstants.LOG_WARNING_KEY,
               HBAConstants.getString("false") );           
                
        }//end of if current setting is not false but just unchecked 


     // With hosts listed, closing is left to response(): the dialog disposes itself there once the
     // host accepts request 4.
     if (m_HostjComboBox.getItemCount() != 0)
      {

          Host host = null;

          for ( int i=0; i< m_HostList.size(); i++ )
          {

             host = (Host) m_HostList.elementAt(i);

	         // Names are matched ignoring case; on a match the loop breaks, leaving host pointing
	         // at the chosen Host.
	         if ( host.getHostName().equalsIgnoreCase((String)m_HostjComboBox.getSelectedItem()) )
             {

	              bFound = true;
	              break;

            } // end of if found the item chosen in the hostlist

         } // end of looking for the host chosen

         // only send the interval to the host once the input is valid
         if ( bFound && !bError )
         {
             // When bError is false, pollingInterval has already parsed as an integer, because a
             // parse failure in the first block sets bError.
             Com com = new Com( this,
     			4,1, new Integer( pollingInterval )  );
             host.getCOM().postRequest( com );
         } // end of if host located

     } // end of if the host list is not empty

    else
    {

       // With no hosts the dialog closes here, unless a log size was invalid, in which case it
       // stays open for correction.
       if ( !bError )
       {

    	  Trace.traceAt(900, "Out OptionsDialog.m_OKButton_actionPerformed.");

          dispose();

       } // end of if there are no hosts or errors, go home

    } // end of if there are no hosts

   Trace.traceAt(900, "Out OptionsDialog.m_OKButton_actionPerformed.");

}

/**
 * Closes the dialog without saving; properties are only written in the OK handler.
 */
void m_CancelButton_actionPerformed( ActionEvent e )
{

   Trace.traceAt(900, "In OptionsDialog.m_CancelButton_actionPerformed.");
   
   Trace.traceAt(900, "Out OptionsDialog.m_CancelButton_actionPerformed.");

   dispose();

}

/**
 * Closing the window behaves like Cancel.
 */
void this_windowClosing( WindowEvent e )
{


   Trace.traceAt(900, "In OptionsDialog.this_windowClosing.");

   Trace.traceAt(900, "Out OptionsDialog.this_windowClosing.");

   dispose();

}

/**
 * Callback for requests posted by this dialog. Code 3 carries the host's interval as an Integer
 * output object, and a successful code 4 closes the dialog.
 */
public void response( Com com )
{

   Trace.traceAt(900, "In OptionsDialog.response.");



   // A non-zero error code skips both cases, so a failed request 4 leaves the dialog open.
   if (com.getErrorCode() == 0 )
   {


      switch (com.getRequest() )
      {

         case 3 :

            // Skipped after a rejected OK so the user's field contents are not overwritten.
            if ( !bError )
            {

               pollingIntervalInteger = (Integer) com.getOutputObject();

               Runnable updateInterval = new Runnable()
               {

                  public void run()
                  {

                    m_IntervaljTextField.setText( pollingIntervalInteger.toString() );

                 } // end of run

              }; // end of new Runnable.

              try
              {

                   // The field is updated on the Swing event thread; invokeAndWait blocks this
                   // caller until the update has run.
                   SwingUtilities.invokeAndWait( updateInterval );

              } // end of trying to update

              catch( Exception ex )
              {

                 Trace.warn("Failed to Update Polling Interval!");

              } // end of catching update troubles

           } // end of no errors, update the Interval 

           break;

         case 4 :

            if ( !bError )
            {
                // Closes only when the last OK press had no invalid input.
                dispose();
            }
            break;

         default :

            Trace.warn( HBAConstants.getString("Unhandled_Com") );

      } // end of switch on the request type

  } // end of if no errors here

    else
    {

       // Logs the request code and error code between localized text pieces.
       Trace.warn( HBAConstants.getString("Com_request") + com.getRequest() + HBAConstants.getString("Failed_with_error") + com.getErrorCode() + HBAConstants.getString("KEY") );

    } // end of if there is an error, report it

  Trace.traceAt(900, "Out OptionsDialog.response.");

}

/**
 * Clears the references held by this dialog before the superclass finalizer runs.
 */
protected void finalize() throws Throwable
{

  Trace.traceAt(900, "In OptionsDialog.finalize.");


   m_MainjPanel = null;
   m_CenterjPanel = null;
   m_OKButton = null;
   m_CancelButton = null;
   m_ButtonjPanel = null;
   m_EventjPanel = null;
   m_PollingjPanel = null;
   m_IntervaljLabel = null;
   m_IntervaljTextField = null;
   m_PollingExplain1jLabel = null;
   m_EventExplain1jLabel = null;
   m_EventLogSizejLabel = null;
   m_EventLogSizejTextField = null;
   m_LogInfoEventsjCheckBox = null;
   m_LogWarnEventsjCheckBox = null;
   m_EventExplain2jLabel = null;
   m_PollingExplain2jLabel = null;
   m_PollingExplain3jLabel = null;
   m_EventIconjLabel = null;
   m_PollingIconjLabel = null;
   m_HostjLabel = null;
   m_HostjComboBox = null;
   m_HostList = null;

	 m_AlarmjPanel = null;
	 m_AlarmExplain1jLabel = null;
	 m_AlarmExplain2jLabel = null;
	 m_AlarmLogSizejLabel = null;
	 m_AlarmLogSizejTextField = null;
	 m_AlarmIconjLabel = null;

   super.finalize();

   Trace.traceAt( 600, "OptionsDialog Freed." );   
   
   Trace.traceAt(900, "Out OptionsDialog.finalize.");

}

/**
 * Posts request 3 to the host whose name matches the new selection, so the interval field follows
 * the chosen host once response() runs. Swing sends both a deselect and a select event for one
 * change, and each reaches this method and posts for the currently selected item.
 */
void   m_HostjComboBox_itemStateChanged( ItemEvent e )
{
	
	
	
	String  hostNameString = (String)m_HostjComboBox.getSelectedItem();
  	
	if (m_HostList.size() != 0)
   	{
   		for ( int i=0; i< m_HostList.size(); i++ )
	    {
	         // The first case-insensitive name match gets the request, then the loop stops.
	         if ( ((Host) m_HostList.elementAt(i)).getHostName().equalsIgnoreCase(hostNameString) )
		     {
			 
			 Com com = new Com( this,
				3 ,2,null );

			((Host) m_HostList.elementAt(i)).getCOM().postRequest( com );
			break;
			 
			}// end if host names match
		
		 }//end for every host
   	} // end of if the host list is not empty
	
	  else
	  
	  {
    	   // Same disabling as in jbInit() when the list is empty.
    	   m_HostjComboBox.setEnabled(false);
		   m_IntervaljTextField.setEnabled(false);
	
	 }
	 
}	 

} // end of OptionsDialog.
