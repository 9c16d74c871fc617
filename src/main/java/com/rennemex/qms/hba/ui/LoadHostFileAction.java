/*
 * Lets the user pick a host configuration file and rebuilds a host from it. actionPerformed sets
 * up a JFileChooser with a single .qlc filter. It checks that the chosen file exists, is a regular
 * file and is readable, then passes it to HostFactory.createProtoHost and reports the result in
 * dialogs, with trace entries along the way. toMove takes saved text of the form "name/IP" plus a
 * line separator, resolves the name and compares its addresses with the saved IP. On a mismatch it
 * may ask the user whether to reconnect by name or by IP, then calls HostFactory.createHost.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.HostFactory;
import com.rennemex.qms.hba.ProtoHost;
import com.rennemex.ui.MainFrame;
import com.rennemex.util.Trace;
import com.rennemex.util.Utilities;

import java.awt.event.ActionEvent;
import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

public class LoadHostFileAction
    extends AbstractAction
{
    public LoadHostFileAction()
    {
        // The string passed to super becomes the action's name, which Swing uses as the label of
        // any menu item or button built from this action.
        super("Load From File...");
    }

    public void actionPerformed(ActionEvent e)
    {
        ProtoHost fileHost = null;

        // Start the chooser in the user's home directory
        JFileChooser chooser =
                new JFileChooser(System.getProperty("user.home"));
        chooser.setDialogTitle("Open");

        // Only one filter is defined; it lists both letter cases of the extension.
        FileFilter filters[] = {
            new ExtensionFilter(
                    "RenneMex Host Configuration File (*.QLC)",
                    new String[] {".qlc", ".QLC"}),
        };

        //  Reset the choosable filters
        chooser.resetChoosableFileFilters();

        // Add each file filter we recognize to the JFileChooser
        for (int i = 0; i < filters.length; i++)
        {
            chooser.addChoosableFileFilter(filters[i]);
        }

        // Set the file filter to the appropriate filter.
        chooser.setFileFilter(filters[0]);

        // Turning off Multiple file selection
        chooser.setMultiSelectionEnabled(false);

        // invoke the dialog.
        int result = chooser.showOpenDialog(MainFrame.instance());

        // If the result is 'ok', and file(s) have been selected,
        //   process it accordingly.
        if (result == JFileChooser.APPROVE_OPTION)
        {
            File file = chooser.getSelectedFile();
            Trace.traceAt(900,
                    (new StringBuffer("getSelectedFile returns ").append(file)
                    ).toString());
            try
            {
                Trace.traceAt(400,
                        (new StringBuffer("The File Name is: ")
                        .append(file.getName())
                        ).toString());
                // A missing path, a directory or an unreadable file all get the same error dialog,
                // and the method returns before the factory is called.
                if (!file.exists() || !file.isFile() || !file.canRead())
                {
                    Trace.warn(
                            (new StringBuffer(" Error: Invalid file ")
                            .append(file.getName())
                            ).toString());
                    JOptionPane.showMessageDialog(MainFrame.instance(),
                        new StringBuffer("The file ")
                        .append(file.getName())
                        .append(" does not exist, or does not have read access.")
                        .toString(),
                        "Load Host Configuration From Invalid File",
                        JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // A null result is not reported to the user at all; only a non-null host produces
                // the success dialog, and any exception thrown here goes to the catch below.
                fileHost = HostFactory.createProtoHost(file);
                if (fileHost != null)
                {
                    JOptionPane.showMessageDialog(MainFrame.instance(),
                        new StringBuffer("Host ")
                        .append(fileHost.getHostName())
                        .append(" has been re-created from the file ")
                        .append(file.getName())
                        .append(".")
                        .toString(),
                        "Load Host Configuration from File",
                        JOptionPane.INFORMATION_MESSAGE);
                }
            }
            catch (Exception ex)
            {
                // Any failure while creating the host is written to the trace log and reported to
                // the user in an error dialog.
                Trace.warn(new StringBuffer("General file error in file ")
                        .append(chooser.getSelectedFile())
                        .append(".")
                        .toString());
                // The dialog names only the file; the exception's own message and stack trace are
                // not logged or shown.
                JOptionPane.showMessageDialog(MainFrame.instance(),
                    new StringBuffer("The host could not be re-created from the file ")
                    .append(chooser.getSelectedFile().getName())
                    .append(".")
                    .toString(),
                    "Load Host Configuration From File ERROR",
                    JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /*
     * Reconnects to the host named in the saved file content ("name/IP" line),
     * letting the user choose between name and IP when they no longer match.
     */
    public void toMove(File file, String strBuf)
    {
        // The IP field ends at the first occurrence of this separator, so the saved text must use
        // the same separator this property returns.
        String sLineSep =
                new Utilities().getProperty("line.separator");
        String hostName;
        String hostIP = null;
        // Expects strBuf to contain a slash: for "srv7/..." hostName becomes "srv7" and strBuf
        // keeps everything after the slash. These parsing steps sit outside the try, so an
        // exception here reaches the caller.
        int index = strBuf.indexOf("/");
        hostName = strBuf.substring(0, index);
        strBuf = strBuf.substring(index+1);
        try
        {
            boolean loadByName = true;
            boolean loadByIP = false;
            // Let's verify if the IP of the host matches with what's specified in the file
            InetAddress inetOfName[];
            // An unresolvable name becomes an empty array, so the code below treats it like a name
            // with no addresses.
            try
            {
                inetOfName = InetAddress.getAllByName(hostName);
            }
            catch (UnknownHostException uhe)
            {
                inetOfName = new InetAddress[0];
            }
            // A name that does not resolve turns off loading by name, but processing continues so
            // the saved IP can still be tried.
            if (inetOfName.length == 0)
            {
                JOptionPane.showMessageDialog(MainFrame.instance(),
                    new StringBuffer("Cannot obtain IP Address to host ")
                    .append(hostName)
                    .append(".")
                    .toString(),
                    "Load Host Configuration From File w/ Invalid Hostname",
                    JOptionPane.ERROR_MESSAGE);
                loadByName = false;
            }
            index = strBuf.indexOf(sLineSep);
            hostIP = strBuf.substring(0, index);
            strBuf = strBuf.substring(index+sLineSep.length()+1);

            boolean bFound = false;
            // Any one case-insensitive match among the resolved addresses means the saved IP still
            // belongs to the name and no question is asked; with an empty array bFound stays
            // false.
            for (int i=0; i<inetOfName.length; i++)
            {
                if (inetOfName[i].getHostAddress().equalsIgnoreCase(hostIP))
                {
                    bFound = true;
                    break;
                }
            }
            if (!bFound)
            {
                // Builds the address list for the message: the first resolved address on the "Host
                // has" line and each further one on its own indented line below it; with no
                // addresses the line ends after "Host has ".
                String tmpBuf = "\n       Host has ";
                if (inetOfName.length > 0)
                    tmpBuf += inetOfName[0].getHostAddress();
                for (int i=1; i<inetOfName.length; i++)
                {
                    tmpBuf += "\n                ".concat(inetOfName[i].getHostAddress());
                }

                JOptionPane.showMessageDialog(MainFrame.instance(),
                    new StringBuffer("The IP Address of the host ")
                    .append(hostName)
                    .append(" does not match:")
                    .append("\n       File has ")
                    .append(hostIP)
                    .append(tmpBuf)
                    .append("\nChecking for ")
                    .append("a host with the IP Address as specified within the file.")
                    .toString(),
                    "Load Host Configuration From File with IP Address",
                    JOptionPane.INFORMATION_MESSAGE);
                // getByName throws UnknownHostException for an address it cannot resolve, which
                // jumps to the outer catch, where it is only traced.
                InetAddress inetOfIP = InetAddress.getByName(hostIP);
                if (inetOfIP == null)
                {
                    JOptionPane.showMessageDialog(MainFrame.instance(),
                        new StringBuffer("Host with IP Address of ")
                        .append(hostIP)
                        .append(" does not exists.")
                        .append(".\nFile to associate with the host matching by name only.")
                        .toString(),
                        "Load Host Configuration From File w/ Invalid IP",
                        JOptionPane.ERROR_MESSAGE);
                }
                else
                {
                    // When the name did not resolve, the IP is the only usable choice, so it is
                    // taken without asking.
                    if (!loadByName)
                        loadByIP = true;
                    else
                    {
                        // Let's ask the user to choose the IP to associate with.
                        Object [] options = {"By Name", "By IP", "Cancel"};
                        // Reverse-lookup name of the saved IP, cut at the first dot: "srv7.corp"
                        // becomes "srv7". It is shown in the dialog and becomes hostName if the
                        // user picks By IP.
                        tmpBuf = inetOfIP.getHostName();
                        index = tmpBuf.indexOf(".");
                        if (index >= 0)
                            tmpBuf = tmpBuf.substring(0, index);

                        // inetOfName[0] exists here because loadByName is still true only when the
                        // name resolved to at least one address.
                        int result = JOptionPane.showOptionDialog(MainFrame.instance(),
                            new StringBuffer(
                            "Host name and IP as specified within the file, no longer coincide.\n"
                            + "Please choose a host to associate with the saved file.\n\n")
                            .append("      By Name : ")
                            .append(inetOfName[0].toString())
                            .append("\n      By IP : ")
                            .append(tmpBuf)
                            .append("/")
                            .append(inetOfIP.getHostAddress())
                            .append("\n\n")
                            .toString(),
                            "Load Host Configuration From File Hostname/IP Mismatch",
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE,
                            null,
                            options,
                            options[0]);

                        // Both flags are cleared so that only the user's choice enables a load.
                        // Options map by position: "By Name" returns YES_OPTION, "By IP"
                        // NO_OPTION, "Cancel" CANCEL_OPTION; closing the dialog returns
                        // CLOSED_OPTION, which reaches the "Association Error" branch and loads
                        // nothing.
                        loadByName = false;
                        loadByIP = false;
                        if (result == JOptionPane.YES_OPTION)
                            loadByName = true;
                        else if (result == JOptionPane.NO_OPTION)
                        {
                            loadByIP = true;
                            hostName = tmpBuf;
                        }
                        else if (result == JOptionPane.CANCEL_OPTION)
                            ; // nothing to do
                        else
                        {
                            JOptionPane.showMessageDialog(MainFrame.instance(),
                                "Association Error.",
                                "Load Host Configuration From File ERROR",
                                JOptionPane.ERROR_MESSAGE);
                        }
                    } // option choice
                } // inetOfIP not null
            } //!bFound
            Host fileHost = null;
            // A matching IP leaves loadByName true and connects by the saved name; By IP connects
            // by the short reverse-lookup name; Cancel or a closed dialog skips createHost with no
            // further message.
            if (loadByName || loadByIP)
            {
                fileHost = HostFactory.createHost(hostName);
                if (fileHost == null)
                {
                    JOptionPane.showMessageDialog(MainFrame.instance(),
                        new StringBuffer("Cannot connect to host ")
                        .append(hostName)
                        .append(".")
                        .toString(),
                        "Load Host Configuration from File w/ Invalid Host",
                        JOptionPane.ERROR_MESSAGE);
                    return;
                }
                JOptionPane.showMessageDialog(MainFrame.instance(),
                    new StringBuffer("File-Based Host ")
                    .append(hostName)
                    .append(" has been re-connected, ")
                    .append("as specified within the file ")
                    .append(file.getName())
                    .append(".")
                    .toString(),
                    "Load Host Configuration from File",
                    JOptionPane.INFORMATION_MESSAGE);
            }
        }
        catch (Exception ex)
        {
            // Failures here are only written to the trace log, unlike the catch in
            // actionPerformed, which also shows a dialog.
            Trace.warn(new StringBuffer("Unable to connect to '")
                    .append(hostName)
                    .append("'.")
                    .toString());
        }

    }

}
