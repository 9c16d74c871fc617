/*
 * Swing action, labelled "Save To File...", that saves one host's configuration. When the action
 * fires, it asks the Host to write itself to a file and reports the returned file name in a
 * dialog.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Host;
import com.rennemex.util.Trace;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class SaveHostToFileAction extends AbstractAction
{
	Host		m_Host		= null;

    public SaveHostToFileAction(Host host)
    {
    	// The superclass constructor uses this string as the action's display name.
    	super("Save To File...");
    	m_Host = host;
    }

    public void actionPerformed(ActionEvent event)
    {
		// A failure in saveToFile or the dialog is logged and printed. The user also gets an
		// error message when saving fails.
		try
		{
    		// saveToFile returns the name of the written file, which is shown to the user.
    		String fileNameString = m_Host.saveToFile();
    		JOptionPane.showMessageDialog(null,
				"Host configuration has been successfully saved to file:\n" +
				"'" + fileNameString + "'.",
				"Save Configuration to file for " + m_Host.getHostName(),
				JOptionPane.INFORMATION_MESSAGE);
		}
		catch (Exception excep)
		{
			Trace.warn("Unable to write to file.\n");
			System.out.println(excep);
			excep.printStackTrace();
			JOptionPane.showMessageDialog(null,
				"Unable to save host configuration to file:\n" + excep,
				"Save Configuration to file",
				JOptionPane.ERROR_MESSAGE);
		}
    }
}
