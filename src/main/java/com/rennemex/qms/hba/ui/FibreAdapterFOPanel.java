/*
 * Shows live throughput for one adapter: requested and executed rates as numbers and progress
 * bars, either in I/O operations per second or in kilobytes per second. Rates come from cumulative
 * counters: each updateStat call subtracts the counter stored on the previous call and divides by
 * the elapsed seconds, so the first call after construction or a mode change only records a
 * baseline. A right click opens a popup whose two check items switch the mode, relabel the units
 * and reset every stored counter. calcMax rounds a value up to a power of ten.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.FibreAdapter;
import com.rennemex.qms.hba.rpc.FOSTATEntry;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class FibreAdapterFOPanel
    extends JPanel
{

    /**
     * Sentinel meaning no baseline is stored; updateStat shows nothing until both counters of the
     * current mode hold a real value.
     */
    public static final long INVALID_PREVIOUS_VALUE = -1;
    //  UI stuff 
    BorderLayout m_MainBorderLayout = new BorderLayout();
    JPanel m_IOjPanel = new JPanel();
    GridBagLayout m_IOGridBagLayout = new GridBagLayout();
    JLabel m_ReqjLabel = new JLabel();
    JLabel m_ExecjLabel = new JLabel();
    JLabel m_ReqIOjLabel = new JLabel();
    JLabel m_ExecIOjLabel = new JLabel();
    JProgressBar m_ReqjProgressBar = new JProgressBar();
    JProgressBar m_ExecjProgressBar = new JProgressBar();
    JTextField m_ReqActualIOjTextField = new JTextField();
    JTextField m_ExecActualIOjTextField = new JTextField();
    JPopupMenu m_IOPopup = new JPopupMenu();
    JCheckBoxMenuItem m_IOJCheckBoxMenuItem = new JCheckBoxMenuItem("View by I/O");
    JCheckBoxMenuItem m_KBJCheckBoxMenuItem = new JCheckBoxMenuItem("View by KB");
    Adapter m_Adapter = null;
    /**
     * True shows IOPS from the I/O counters, false shows KBPS from the byte counters; only the
     * active mode's pair of counters is updated.
     */
    boolean m_bViewByIO = true;
    /**
     * Raw totals from the previous updateStat call, one pair per mode; the KB pair holds bytes,
     * not kilobytes.
     */
    long m_PrevReqIO = INVALID_PREVIOUS_VALUE;
    long m_PrevExecIO = INVALID_PREVIOUS_VALUE;
    long m_PrevReqKB = INVALID_PREVIOUS_VALUE;
    long m_PrevExecKB = INVALID_PREVIOUS_VALUE;

    /**
     * bViewByIO picks the starting mode. A null adapter makes jbInit fail at the border title, and
     * that failure is only printed.
     */
    public FibreAdapterFOPanel(Adapter adapter, boolean bViewByIO)
    {
        //  save args 
        m_Adapter = adapter;
        m_bViewByIO = bViewByIO;
        try
        {
            jbInit();
        } catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private void jbInit()
        throws Exception
    {
        //  setup layouts 
        setLayout(m_MainBorderLayout);
        //  hook up popup events 
        m_IOJCheckBoxMenuItem.setSelected(m_bViewByIO);
        m_IOJCheckBoxMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_IOJCheckBoxMenuItem_actionPerformed(e);
            }
        });
        m_KBJCheckBoxMenuItem.setSelected(!m_bViewByIO);
        m_KBJCheckBoxMenuItem.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                m_KBJCheckBoxMenuItem_actionPerformed(e);
            }
        });
        // Presses anywhere on the panel itself go to this_mousePressed, which decides whether to
        // show the popup.
        addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                this_mousePressed(e);
            }
        });
        m_IOPopup.add(m_IOJCheckBoxMenuItem);
        m_IOPopup.add(m_KBJCheckBoxMenuItem);
        m_IOjPanel.setLayout(m_IOGridBagLayout);
        m_ReqjLabel.setText("Requested:  ");
        m_ExecjLabel.setText("Executed:  ");
        if(m_bViewByIO)
        {
            m_ReqIOjLabel.setText("  IOPS  ");
            m_ExecIOjLabel.setText("  IOPS  ");
        } else
        {
            m_ReqIOjLabel.setText("  KBPS  ");
            m_ExecIOjLabel.setText("  KBPS  ");
        }
        m_ReqActualIOjTextField.setEditable(false);
        m_ReqActualIOjTextField.setColumns(10);
        m_ExecActualIOjTextField.setEditable(false);
        m_ExecActualIOjTextField.setColumns(10);
        //  add components to panel 
        add(m_IOjPanel, "Center");
        // Two rows, requested then executed, and four columns: caption, read-only value field,
        // unit label and progress bar. Anchor 17 is WEST and fill 0 is NONE, so cells keep their
        // preferred size, and the bottom inset of 5 separates the rows.
        m_IOjPanel.add(m_ReqjLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 5, 2), 0, 0));
        m_IOjPanel.add(m_ExecjLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 2), 0, 0));
        m_IOjPanel.add(m_ReqActualIOjTextField, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 5, 0), 0, 0));
        m_IOjPanel.add(m_ExecActualIOjTextField, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
        m_IOjPanel.add(m_ReqIOjLabel, new GridBagConstraints(2, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 20, 5, 2), 0, 0));
        m_IOjPanel.add(m_ExecIOjLabel, new GridBagConstraints(2, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 20, 0, 2), 0, 0));
        m_IOjPanel.add(m_ReqjProgressBar, new GridBagConstraints(3, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 5, 0), 0, 0));
        m_IOjPanel.add(m_ExecjProgressBar, new GridBagConstraints(3, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 0, 0), 0, 0));
        //  add a border 
        TitledBorder statsTitle = null;
        // Fibre adapters are titled by number, hardware type and the node name from the
        // FibreAdapter cast; any other adapter uses its name string.
        if(m_Adapter.isFibreAdapter())
            statsTitle = new TitledBorder(m_Adapter.getAdapterNumber() + " - " + m_Adapter.getHardwareType() + " - " + ((FibreAdapter)m_Adapter).getNodeName());
        else
            statsTitle = new TitledBorder(m_Adapter.getAdapterNameString());
        javax.swing.border.EmptyBorder spaceBorder = new EmptyBorder(5, 5, 5, 5);
        javax.swing.border.CompoundBorder statsBorder = new CompoundBorder(statsTitle, spaceBorder);
        setBorder(statsBorder);
    }

    /**
     * Returns the smallest power of ten not below lMax, raising the exponent from 0 until
     * 10^factor reaches it. For 350 the loop tries 1, 10, 100 and 1000 and returns 1000; exactly
     * 100 returns 100, and any value of 1 or less returns 1.
     */
    public long calcMax(long lMax)
    {
        long lNewMax = 0;
        double factor = 0.0D;
        double value = 0.0D;
        long lValue = 0;
        //  compute factor 
        factor = 0.0D;
        value = Math.pow(10D, factor);
        for(; (double)lMax > value; value = Math.pow(10D, factor))
            factor++;
        //  convert back to long 
        lNewMax = (long)value;
        return lNewMax;
    }

    /**
     * These getters give the counter stored by the last updateStat call, or INVALID_PREVIOUS_VALUE
     * before a baseline exists or after a mode switch.
     */
    public long getPrevReqIO()
    {
        return m_PrevReqIO;
    }

    public long getPrevExecIO()
    {
        return m_PrevExecIO;
    }

    public long getPrevReqKB()
    {
        return m_PrevReqKB;
    }

    public long getPrevExecKB()
    {
        return m_PrevExecKB;
    }

    /**
     * Each 64-bit counter is rebuilt by shifting the high half left 32 bits and OR-ing in the low
     * half. The rate is the change since the stored counter divided by seconds in integer
     * arithmetic, so seconds of 0 throws ArithmeticException once a baseline exists. In IOPS mode,
     * a stored 1000, a new total of 5000 and 2 seconds show 2000. Bar maxima come from lMaxIO or
     * lMaxKB, and bar values are cast to int.
     */
    public void updateStat(FOSTATEntry stat, long lMaxIO, long lMaxKB, long seconds)
    {
        long tmp = 0L;
        long tmpIO = 0L;
        if(m_bViewByIO)
        {
            //  check for previous stat 
            if(m_PrevReqIO != INVALID_PREVIOUS_VALUE && m_PrevExecIO != INVALID_PREVIOUS_VALUE)
            {
                //  update requested 
                tmp = stat.lIosRequestedHigh;
                tmpIO = tmp << 32;
                tmpIO |= (long)stat.lIosRequestedLow;
                // The stored counter is replaced only after the rate is shown, so the next call
                // measures from this sample.
                m_ReqActualIOjTextField.setText((new Long((tmpIO - m_PrevReqIO)/ seconds)).toString());
                m_ReqjProgressBar.setMaximum((int)lMaxIO);
                m_ReqjProgressBar.setValue((int)((tmpIO - m_PrevReqIO)/ seconds));
                m_ReqjProgressBar.setToolTipText("Scale 0 - " + lMaxIO);
                m_PrevReqIO = tmpIO;
                //  update executed 
                tmp = stat.lIosExecutedHigh;
                tmpIO = tmp << 32;
                tmpIO |= (long)stat.lIosExecutedLow;
                m_ExecActualIOjTextField.setText((new Long((tmpIO - m_PrevExecIO)/ seconds)).toString());
                m_ExecjProgressBar.setMaximum((int)lMaxIO);
                m_ExecjProgressBar.setValue((int)((tmpIO - m_PrevExecIO)/ seconds));
                m_ExecjProgressBar.setToolTipText("Scale 0 - " + lMaxIO);
                m_PrevExecIO = tmpIO;
            } else
            // no prev stats
            {
                // Requested IO's
                tmp = stat.lIosRequestedHigh;
                // First sample in this mode: only the baselines are saved, and the fields and bars
                // keep what they showed before.
                tmpIO = tmp << 32;
                tmpIO |= (long)stat.lIosRequestedLow;
                m_PrevReqIO = tmpIO;
                // Executed IO's
                tmp = stat.lIosExecutedHigh;
                tmpIO = tmp << 32;
                tmpIO |= (long)stat.lIosExecutedLow;
                m_PrevExecIO = tmpIO;
            }
        } else
        {
            //  do KB 
            //  check for previous stat 
            if(m_PrevReqKB != INVALID_PREVIOUS_VALUE && m_PrevExecKB != INVALID_PREVIOUS_VALUE)
            {
                //  update requested 
                tmp = stat.lBytesRequestedHigh;
                tmpIO = tmp << 32;
                tmpIO |= (long)stat.lBytesRequestedLow;
                // The byte delta becomes whole kilobytes before dividing by seconds, truncating at
                // each step: 2,097,152 bytes over 4 seconds gives 2048 KB, then 512 KBPS.
                m_ReqActualIOjTextField.setText((new Long(((tmpIO - m_PrevReqKB)/ 1024) / seconds)).toString());
                m_ReqjProgressBar.setMaximum((int)lMaxKB);
                m_ReqjProgressBar.setValue((int)(((tmpIO - m_PrevReqKB)/ 1024) / seconds));
                m_ReqjProgressBar.setToolTipText("Scale 0 - " + lMaxKB);
                m_PrevReqKB = tmpIO;
                //  update executed 
                tmp = stat.lBytesExecutedHigh;
                tmpIO = tmp << 32;
                tmpIO |= (long)stat.lBytesExecutedLow;
                m_ExecActualIOjTextField.setText((new Long(((tmpIO - m_PrevExecKB)/ 1024) / seconds)).toString());
                m_ExecjProgressBar.setMaximum((int)lMaxKB);
                m_ExecjProgressBar.setValue((int)(((tmpIO - m_PrevExecKB)/ 1024) / seconds));
                m_ExecjProgressBar.setToolTipText("Scale 0 - " + lMaxKB);
                m_PrevExecKB = tmpIO;
            } else
            // no prev stats
            {
                // Requested bytes
                tmp = stat.lBytesRequestedHigh;
                // As in IOPS mode, a missing baseline only stores the byte totals.
                tmpIO = tmp << 32;
                tmpIO |= (long)stat.lBytesRequestedLow;
                m_PrevReqKB = tmpIO;
                // Executed bytes
                tmp = stat.lBytesExecutedHigh;
                tmpIO = tmp << 32;
                tmpIO |= (long)stat.lBytesExecutedLow;
                m_PrevExecKB = tmpIO;
            }
        }
        validate();
    }

    void this_mousePressed(MouseEvent e)
    {
        // 4 is InputEvent.BUTTON3_MASK; the equality test opens the popup only for a right-button
        // press with no modifier keys, centred on the pressed component.
        if(e.getModifiers() == 4)
            m_IOPopup.show(e.getComponent(), e.getComponent().getWidth()/ 2, e.getComponent().getHeight()/ 2);
    }

    /**
     * Clears both fields and bars and resets all four stored counters, so the next updateStat
     * records a fresh baseline instead of measuring across time spent in the other mode.
     */
    void m_IOJCheckBoxMenuItem_actionPerformed(ActionEvent e)
    {
        m_bViewByIO = true;
        m_ReqIOjLabel.setText("  IOPS  ");
        m_ExecIOjLabel.setText("  IOPS  ");
        m_IOJCheckBoxMenuItem.setSelected(true);
        m_KBJCheckBoxMenuItem.setSelected(false);
        m_ReqActualIOjTextField.setText("");
        m_ReqjProgressBar.setValue(0);
        m_ExecActualIOjTextField.setText("");
        m_ExecjProgressBar.setValue(0);
        validate();
        m_PrevReqIO = INVALID_PREVIOUS_VALUE;
        m_PrevExecIO = INVALID_PREVIOUS_VALUE;
        m_PrevReqKB = INVALID_PREVIOUS_VALUE;
        m_PrevExecKB = INVALID_PREVIOUS_VALUE;
    }

    /**
     * Mirrors the IOPS handler for KBPS, with the same cleared display and reset of all four
     * counters.
     */
    void m_KBJCheckBoxMenuItem_actionPerformed(ActionEvent e)
    {
        m_bViewByIO = false;
        m_ReqIOjLabel.setText("  KBPS  ");
        m_ExecIOjLabel.setText("  KBPS  ");
        m_IOJCheckBoxMenuItem.setSelected(false);
        m_KBJCheckBoxMenuItem.setSelected(true);
        m_ReqActualIOjTextField.setText("");
        m_ReqjProgressBar.setValue(0);
        m_ExecActualIOjTextField.setText("");
        m_ExecjProgressBar.setValue(0);
        validate();
        m_PrevReqIO = INVALID_PREVIOUS_VALUE;
        m_PrevExecIO = INVALID_PREVIOUS_VALUE;
        m_PrevReqKB = INVALID_PREVIOUS_VALUE;
        m_PrevExecKB = INVALID_PREVIOUS_VALUE;
    }

}
