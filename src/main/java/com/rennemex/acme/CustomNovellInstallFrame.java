/*
 * Scans drive letters for NetWare system volumes, lists them as selectable host panels in a frame,
 * and on OK appends missing startup lines to each chosen volume's SYSTEM\AUTOEXEC.NCF. The
 * constructor runs jbInit, which calls findNovellDisks to fill m_HostList, appends one custom
 * entry, then lays out one grid row per panel. The OK handler walks the same m_HostList. For each
 * selected panel it calls fileGrep to test for the RPC start line and the agent load line,
 * fileInsert to append whichever are missing inside a marked REM section, and then copyFiles.
 */
package com.rennemex.acme;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CustomNovellInstallFrame extends JFrame
{

    JScrollPane m_NovelljScrollPane = new JScrollPane();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel m_NovelljPanel = new JPanel();
    /**
     * Holds CustomNovellHostPanel objects in display order; filled by findNovellDisks and jbInit
     * and read back by the OK handler.
     */
    Vector m_HostList = new Vector();
    /**
     * Drive letters probed in array order; A and B are not tried.
     */
    public static final String[] letters =
    {
	"C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
        "O", "P", "Q", "R", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    };
    JPanel m_ButtonjPanel = new JPanel();
    JButton m_OKjButton = new JButton();

    //Construct the frame
    public CustomNovellInstallFrame()
    {
        try
        {
            // Any exception from jbInit is only printed, so the frame can still be shown partly
            // built.
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //Component initialization
    private void jbInit() throws Exception
    {
        this.getContentPane().setLayout(borderLayout1);
        m_OKjButton.setText("OK");
        m_OKjButton.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                m_OKjButton_actionPerformed(e);
            }
        });
        this.getContentPane().add(m_NovelljScrollPane, "Center");
        this.getContentPane().add(m_ButtonjPanel, "South");
        m_ButtonjPanel.add(m_OKjButton, null);
        m_NovelljScrollPane.getViewport().add(m_NovelljPanel, null);
        // The scan has to run before the custom entry is added and before the grid is sized,
        // because the GridLayout row count is taken from m_HostList.size(); for example, two
        // drives found plus the custom entry gives 3 rows.
        findNovellDisks();
        // The custom entry starts with placeholder host data on C and is built with the true flag,
        // unlike scanned panels.
        m_HostList.add(new CustomNovellHostPanel(new CustomNovellHost("UNKNOWN Host", "UNKNOWN IP", "C"), true));
        m_NovelljPanel.setLayout(new GridLayout(m_HostList.size(), 1));
        for (int i = 0; i < m_HostList.size(); i++)
        {
            m_NovelljPanel.add((CustomNovellHostPanel) m_HostList.elementAt(i));
        }
        pack();
    }

    private void findNovellDisks()
    {
        File fileCLIB = null;
        File fileAUTOEXEC = null;
        File fileHOSTNAME = null;
        for (int i = 0; i < letters.length; i++)
        {
            fileCLIB = new File(letters[i].concat(":\\SYSTEM\\CLIB.NLM"));
            fileAUTOEXEC = new File(letters[i].concat(":\\SYSTEM\\AUTOEXEC.NCF"));
            // A drive counts as a NetWare volume only when both CLIB.NLM and AUTOEXEC.NCF exist
            // under SYSTEM.
            if (fileCLIB.exists() && fileAUTOEXEC.exists())
            {
                System.out.println(
                    "Found Netware Drive:  " + letters[i] + "!");
                fileHOSTNAME = new File(letters[i].concat(":\\ETC\\HOSTNAME"));
                CustomNovellHost host = null;
                if (fileHOSTNAME.exists())
                    try
                    {
                        FileInputStream fis = new FileInputStream(fileHOSTNAME);
                        BufferedInputStream bfis = new BufferedInputStream(fis);
                        int iLocation = 0;
                        // available() is taken as the file size, and only one read call fills the
                        // buffer.
                        int iSize = bfis.available();
                        byte buffer[] = new byte[iSize];
                        bfis.read(buffer, 0, iSize);
                        bfis.close();
                        String delims = "\n\r\t ";
                        String hostName = new String("UNKNOWN Host");
                        String hostIP = new String("UNKNOWN IP");
                        StringTokenizer tokenizer = new StringTokenizer(new String(buffer), delims);
                        if (tokenizer.hasMoreTokens())
                        {
                            hostIP = tokenizer.nextToken(delims);
                            if (tokenizer.hasMoreTokens())
                                hostName = tokenizer.nextToken(delims);
                        }
                        host = new CustomNovellHost(hostName, hostIP, letters[i]);
                    }
                    catch (Exception ex)
                    {
                        System.out.println("Unable to read HOSTNAME file!");
                        // A read failure still lists the drive, with placeholder name and IP.
                        host = new CustomNovellHost("UNKNOWN Host", "UNKNOWN IP", letters[i]);
                    }
                else
                    host = new CustomNovellHost("UNKNOWN Host", "UNKNOWN IP", letters[i]);
                // The drive is skipped when CustomNovellHost.equals matches a host already in
                // m_HostList, so two letters mapping to what equals deems one host give a single
                // panel.
                boolean bFound = false;
                for (int j = 0; j < m_HostList.size(); j++)
                {
                    CustomNovellHostPanel compareHostPanel = (CustomNovellHostPanel) m_HostList.elementAt(j);
                    CustomNovellHost compareHost = compareHostPanel.getHost();
                    if (compareHost.equals(host))
                    {
                        System.out.println("Host:  " + host.getHostName() +
                            " at Letter:  " + letters[i] + " is a duplicate!");
                        bFound = true;
                        break;
                    }
                }

                if (!bFound)
                    m_HostList.add(new CustomNovellHostPanel(host, false));
            }
        }

    }

    //Main method
    public static void main(String args[])
    {
        CustomNovellInstallFrame customNovellInstallFrame = new CustomNovellInstallFrame();
        customNovellInstallFrame.show();
    }

    /**
     * Loads the drive's AUTOEXEC.NCF into a byte array sized by the file length, turns it into a
     * String with the default charset, and does a plain substring search. A missing or unreadable
     * file, or any read error, gives false.
     */
    public boolean fileGrep(String letter, String look)
    {
        boolean bFound = false;
        FileInputStream fs = null;
        BufferedInputStream bfs = null;
        File autoexec = new File(letter.concat(":\\SYSTEM\\AUTOEXEC.NCF"));
        if (autoexec.exists() && autoexec.canRead())
        {
            try
            {
                fs = new FileInputStream(autoexec);
                bfs = new BufferedInputStream(fs);
                int iSize = 0;
                int iLocation = 0;
                byte buffer[] = new byte[(int) autoexec.length()];
                // Reads in chunks of whatever available() reports, each at the running offset,
                // until available() returns 0.
                while ((iSize = bfs.available()) > 0)
                {
                    bfs.read(buffer, iLocation, iSize);
                    iLocation = iLocation + iSize;
                }
                if (bfs != null)
                    bfs.close();
                if (fs != null)
                    fs.close();
                bfs = null;
                fs = null;
                String search = new String(buffer);
                // The streams are already closed at this point, so returning early leaks nothing.
                if (search.indexOf(look) != -1)
                    return true;
            }
            catch (Exception ex)
            {
                System.out.println(
                    "Unable to process AUTOEXEC.NCF.  Exception:  " + ex.toString() + ".");
                // Closing is retried here because the exception may have come before the normal
                // close lines ran.
                try
                {
                    if (bfs != null)
                        bfs.close();
                    if (fs != null)
                        fs.close();
                    bfs = null;
                    fs = null;
                }
                catch (Exception exc)
                {
                    System.out.println(
                        "Unable to close input streams.  Exception:  " + exc.toString() + ".");
                    bfs = null;
                    fs = null;
                }
            }
            return false;
        }
        else
        {
            return false;
        }
    }

    /**
     * Appends to AUTOEXEC.NCF the section lines the flags mark as absent: bRPC and bAgent say
     * whether the RPC and agent lines already exist. Gives true after writing, and false when the
     * file is missing, not writable, or an I/O error occurs.
     */
    public boolean fileInsert(String letter, boolean bRPC, boolean bAgent)
    {
        File autoexec = new File(letter.concat(":\\SYSTEM\\AUTOEXEC.NCF"));
        RandomAccessFile rf = null;
        if (autoexec.exists() && autoexec.canWrite())
        {
            try
            {
                rf = new RandomAccessFile(autoexec, "rw");
                rf.seek(rf.length());
                // Unless both lines exist, a non-empty file that doesn't end in a newline gets
                // one, so the header starts on its own line. read() leaves the pointer at the end,
                // so later writes still append.
                if (!(bRPC && bAgent) && rf.length() > 0)
                {
                    rf.seek(rf.length() - 1);
                    if (rf.read() != '\n')
                        rf.write("\n".getBytes());
                }
                // Neither line present: header, RPC line, agent line, footer.
                if (!bRPC && !bAgent)
                {
                    String header = new String("REM *** Begin QMSJ Agent Section ***\n");
                    rf.write(header.getBytes());

                    String rpc = new String("RPCSTART.NCF\n");
                    rf.write(rpc.getBytes());

                    String agent = new String("LOAD QLREMOTE.NLM\n");
                    rf.write(agent.getBytes());

                    String footer = new String("REM *** End QMSJ Agent Section ***\n");
                    rf.write(footer.getBytes());
                }
                else if (bRPC && !bAgent)
                {
                    // Only the agent line is missing, so the section holds just that line.
                    String header = new String("REM *** Begin QMSJ Agent Section ***\n");
                    rf.write(header.getBytes());

                    String agent = new String("LOAD QLREMOTE.NLM\n");
                    rf.write(agent.getBytes());

                    String footer = new String("REM *** End QMSJ Agent Section ***\n");
                    rf.write(footer.getBytes());
                }
                else if (!bRPC && bAgent)
                {
                    // Only the RPC line is missing, so the section holds just that line.
                    String header = new String("REM *** Begin QMSJ Agent Section ***\n");
                    rf.write(header.getBytes());

                    String rpc = new String("RPCSTART.NCF\n");
                    rf.write(rpc.getBytes());

                    String footer = new String("REM *** End QMSJ Agent Section ***\n");
                    rf.write(footer.getBytes());
                }
                if (rf != null)
                {
                    rf.close();
                    rf = null;
                }
                // Also reached when both flags are true, in which case nothing was written.
                return true;
            }
            catch (Exception ex)
            {
                System.out.println(
                    "Unable to process AUTOEXEC.NCF.  Exception:  " + ex.toString() + ".");
                try
                {
                    if (rf != null)
                    {
                        rf.close();
                        rf = null;
                    }
                }
                catch (Exception exc)
                {
                    System.out.println(
                        "Unable to close input streams.  Exception:  " + exc.toString() + ".");
                    rf = null;
                }
            }
            return false;
        }
        else
        {
            return false;
        }
    }

    public boolean copyFiles(String letter)
    {
        return true;
    }

    /**
     * Processes only panels whose isSelected() is true, in list order.
     */
    void m_OKjButton_actionPerformed(ActionEvent e)
    {
        for (int i = 0; i < m_HostList.size(); i++)
        {
            CustomNovellHostPanel hostPanel = (CustomNovellHostPanel) m_HostList.elementAt(i);
            CustomNovellHost host = hostPanel.getHost();
            if (hostPanel.isSelected())
            {
                boolean bCustom = false;
                boolean bValid = true;
                bCustom = hostPanel.isCustom();
                // For panels reporting isCustom(), the scan's two-file test is repeated on the
                // panel's drive letter, and a failure skips that panel.
                if (bCustom)
                {
                    File fileCLIB = new File(String.valueOf(host.getDriveLetter()).concat(":\\SYSTEM\\CLIB.NLM"));
                    File fileAUTOEXEC = new File(String.valueOf(host.getDriveLetter()).concat(":\\SYSTEM\\AUTOEXEC.NCF"));
                    if (!fileCLIB.exists() || !fileAUTOEXEC.exists())
                    {
                        bValid = false;
                        System.out.println("The custom Novell Netware entry specified is invalid!");
                    }
                }
                if (bValid)
                {
                    // Both searches are plain substring checks, so a commented-out or longer line
                    // containing the text also counts as present.
                    boolean bRPCExists = fileGrep(host.getDriveLetter(), "RPCSTART.NCF");
                    boolean bAgentExists = fileGrep(host.getDriveLetter(), "LOAD QLREMOTE.NLM");
                    System.out.println("Host:  " + host.getHostName() +
                        ", RPCSTART.NCF Statement exists:  " + bRPCExists +
                        ", Agent Statement Exists:  " + bAgentExists + ".");
                    // fileInsert runs only when at least one line is missing; for example, with
                    // RPC present and agent absent it gets (letter, true, false) and writes
                    // header, agent line, footer.
                    if (!bRPCExists || !bAgentExists)
                        fileInsert(host.getDriveLetter(), bRPCExists, bAgentExists);
                    // Called for every valid selected host, whether or not anything was inserted,
                    // and its result is not checked.
                    copyFiles(host.getDriveLetter());
                }
            }
        }

    }
}
