/*
 * When fired, launches the configured browser on the home-page string, and does nothing when no
 * browser property is set.
 */
package com.rennemex.ui.actions;

import com.rennemex.QConstants;
import com.rennemex.util.Utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class LogoAction implements ActionListener
{
    public LogoAction()
    {
        // Nothing to do
    }

    public void actionPerformed(ActionEvent e)
    {
        String browser = Utilities.getProperty( QConstants.BROWSER_LOCATION_KEY );
        browser = Utilities.addPathSeperator(browser);
        boolean isBrowser = (browser != null) && (browser.length() > 0);

        if (isBrowser)
        {
            // Builds a command of the form "browser path" followed by the home string, so that a
            // path containing spaces stays one token.
            StringBuffer cmd = new StringBuffer();
            cmd.append("\"");
            cmd.append(browser);
            cmd.append("\" ");
            cmd.append( QConstants.getString("RenneMex_home") );

            Utilities.run(cmd.toString());
        }
    }
}
