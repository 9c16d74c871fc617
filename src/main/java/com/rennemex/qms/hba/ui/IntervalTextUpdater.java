package com.rennemex.qms.hba.ui;

/**
 * Puts the polling interval of a polling dialog into its interval text field.
 */
class IntervalTextUpdater
	implements Runnable
{
	/** The instance of the polling dialog that created this class. */
	final PollingDialog dialog;
	
	/**
	 * The run method.  This method sets the polling interval in the dialog box.
	 */
	public void run()
	{
		// pollingIntervalInteger is read when run is called, not at construction. It is non-null
		// only after a successful read response.
		dialog.m_IntervaljTextField.setText( dialog.pollingIntervalInteger.toString() );
	}
	
	/**
	 * The class constructor.
	 * 
	 * @param dialog The instance of the polling dialog that created this class.
	 */
	IntervalTextUpdater( PollingDialog dialog )
	{
		this.dialog = dialog;
	}
}
