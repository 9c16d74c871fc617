/*
 * Shows one adapter's throughput as two rows, requested and executed. Each row has a read-only
 * rate field, a unit label and a progress bar, and the panel switches between I/O operations per
 * second and kilobytes per second. The caller feeds cumulative counters through updateStat. Each
 * call joins the high and low halves into a 64-bit total, subtracts the total kept from the
 * previous call and divides by the elapsed seconds. The first call after construction or after a
 * mode change only stores totals, because the previous-total fields start at
 * INVALID_PREVIOUS_VALUE. A popup menu on the panel switches modes and resets all stored totals,
 * and calcMax supplies the power-of-ten scale for the bars.
 */
package com.rennemex.ui;

import com.rennemex.Adapter;
import com.rennemex.FibreAdapter;
import com.rennemex.rpc.FOSTATEntry;

import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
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

public class FibreAdapterFOPanel extends JPanel {

    /**
     * Sentinel held in the four previous-total fields until a first sample arrives; the getters
     * expose it so callers can skip adapters that have no baseline yet.
     */
    public static final long INVALID_PREVIOUS_VALUE = -1;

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
    /**
     * jbInit reads this to build the border title, so it must be non-null before construction
     * finishes.
     */
    Adapter m_Adapter = null;
    /**
     * True shows IOPS and false shows KBPS; updateStat reads only the counter pair for the current
     * mode.
     */
    boolean m_bViewByIO = true;

    // used for performance tracking
    long m_PrevReqIO=INVALID_PREVIOUS_VALUE;
    /**
     * Like m_PrevReqIO, these hold the last cumulative totals seen, in operations for the IO pair
     * and in raw bytes (not KB) for the KB pair; updateStat overwrites each one after using it.
     */
    long m_PrevExecIO=INVALID_PREVIOUS_VALUE;
    long m_PrevReqKB=INVALID_PREVIOUS_VALUE;
    long m_PrevExecKB=INVALID_PREVIOUS_VALUE;

    
    /**
     * Builds the whole component tree at once; an exception from jbInit, such as one from a null
     * adapter, is only printed, which leaves a partly built panel.
     */
    public FibreAdapterFOPanel(Adapter adapter, boolean bViewByIO) {
        super();
        m_Adapter = adapter;
        m_bViewByIO = bViewByIO;

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        this.setLayout(m_MainBorderLayout);

        // Check marks start in line with the chosen mode, and the action handlers keep them
        // exclusive by setting both items on every switch.
        m_IOJCheckBoxMenuItem.setSelected(m_bViewByIO);
        m_IOJCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                m_IOJCheckBoxMenuItem_actionPerformed(e);
            }
        });

        m_KBJCheckBoxMenuItem.setSelected(!m_bViewByIO);
        m_KBJCheckBoxMenuItem.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                m_KBJCheckBoxMenuItem_actionPerformed(e);
            }
        });

        // The popup opens from a mouse press on the panel itself, so only this_mousePressed
        // decides when it shows.
        this.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mousePressed(MouseEvent e) {
                this_mousePressed(e);
            }
        });

        m_IOPopup.add(m_IOJCheckBoxMenuItem);
        m_IOPopup.add(m_KBJCheckBoxMenuItem);

        // The grid has two rows, requested then executed, and four columns: caption, rate field,
        // unit label and progress bar.
        m_IOjPanel.setLayout(m_IOGridBagLayout);
        m_ReqjLabel.setText("Requested:  ");
        m_ExecjLabel.setText("Executed:  ");

        // Unit labels follow the starting mode; the menu handlers rewrite them on later switches.
        if(m_bViewByIO) {
            m_ReqIOjLabel.setText("  IOPS  ");
            m_ExecIOjLabel.setText("  IOPS  ");
        } else {
            m_ReqIOjLabel.setText("  KBPS  ");
            m_ExecIOjLabel.setText("  KBPS  ");
        }

        m_ReqActualIOjTextField.setEditable(false);
        m_ReqActualIOjTextField.setColumns(10);
        m_ExecActualIOjTextField.setEditable(false);
        m_ExecActualIOjTextField.setColumns(10);
        this.add(m_IOjPanel, BorderLayout.CENTER);
        // The bottom inset of 5 on row 0 cells separates the two rows, and the left inset of 20 on
        // the unit column spaces it from the rate field.
        m_IOjPanel.add(m_ReqjLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 2), 0, 0));
        m_IOjPanel.add(m_ExecjLabel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 2), 0, 0));
        m_IOjPanel.add(m_ReqActualIOjTextField, new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
        m_IOjPanel.add(m_ExecActualIOjTextField, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        m_IOjPanel.add(m_ReqIOjLabel, new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 5, 2), 0, 0));
        m_IOjPanel.add(m_ExecIOjLabel, new GridBagConstraints(2, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 20, 0, 2), 0, 0));
        m_IOjPanel.add(m_ReqjProgressBar, new GridBagConstraints(3, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
        m_IOjPanel.add(m_ExecjProgressBar, new GridBagConstraints(3, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        TitledBorder statsTitle = null;

        // The cast to FibreAdapter is only reached when isFibreAdapter is true, so fibre adapters
        // get number, hardware type and node name in the title, while others use their name
        // string.
        if (m_Adapter.isFibreAdapter()) {
            statsTitle = new TitledBorder(  m_Adapter.getAdapterNumber() + " - " + m_Adapter.getHardwareType() + " - " + (( FibreAdapter ) m_Adapter).getNodeName() );
        }
        else {
            statsTitle = new TitledBorder(m_Adapter.getAdapterNameString());
        }

        // The empty border pads 5 pixels on every side inside the titled frame.
        final EmptyBorder spaceBorder = new EmptyBorder( 5, 5, 5, 5 );
        final CompoundBorder statsBorder = new CompoundBorder(statsTitle, spaceBorder);
	    this.setBorder(statsBorder);
	}

    /**
     * Rounds lMax up to the nearest power of ten by raising the exponent until 10^factor is at
     * least lMax; 350 gives 1000, 1000 stays 1000, and zero or negative input gives 1.
     */
    public long calcMax(long lMax) {
		long lNewMax = 0;
		double factor = 0, value = 0;
        long lValue = 0;
		
		value = Math.pow(10,factor);
		while (lMax > value) {
			factor++;
			value = Math.pow(10, factor);
		}
        lNewMax = ( long ) value;
		
		return lNewMax;
	}


    /**
     * These getters let the stats runnable read the last totals before updateStat replaces them,
     * so it can build a scale shared by all adapters.
     */
    public long getPrevReqIO() {
        return m_PrevReqIO;
    }


    public long getPrevExecIO() {
        return m_PrevExecIO;
    }


    public long getPrevReqKB() {
        return m_PrevReqKB;
    }


    public long getPrevExecKB() {
        return m_PrevExecKB;
    }

    
    /**
     * lMaxIO and lMaxKB set the bar maximums and tooltips for every adapter alike; seconds divides
     * the counter growth, and the shown caller floors it at 1.
     */
    public void updateStat( FOSTATEntry stat, long lMaxIO, long lMaxKB, long seconds ) {

        long tmpIO=0;
        long tmp=0;

        if ( m_bViewByIO ) {
            // a rate can only be shown once previous values are known
            if ( ( m_PrevReqIO != INVALID_PREVIOUS_VALUE ) && ( m_PrevExecIO != INVALID_PREVIOUS_VALUE ) ) {

                // Joins the two halves into one 64-bit total: high 1 and low 5 give 4294967301.
                tmp=stat.lIosRequestedHigh;
                tmpIO=tmp << 32;
                tmpIO |= (long) stat.lIosRequestedLow;

                // The rate is counter growth over the interval: previous 1000, current 6000 and
                // seconds 5 show 1000 IOPS, and the bar takes the same value against the shared
                // maximum.
                m_ReqActualIOjTextField.setText( new Long( ( ( tmpIO - m_PrevReqIO) ) /seconds).toString());
                m_ReqjProgressBar.setMaximum((int) lMaxIO);
                m_ReqjProgressBar.setValue( ( int )  ( ( ( tmpIO - m_PrevReqIO) ) /seconds));
                m_ReqjProgressBar.setToolTipText("Scale 0 - " + lMaxIO);

                // Stored only after use, so the next call measures from this sample.
                m_PrevReqIO = tmpIO;

                tmp=stat.lIosExecutedHigh;
                tmpIO=tmp << 32;
                tmpIO |= ( long ) stat.lIosExecutedLow;

                m_ExecActualIOjTextField.setText( new Long( ( ( tmpIO - m_PrevExecIO) ) /seconds).toString());
                m_ExecjProgressBar.setMaximum((int) lMaxIO);
                m_ExecjProgressBar.setValue( ( int ) ( ( ( tmpIO - m_PrevExecIO) ) /seconds) );
                m_ExecjProgressBar.setToolTipText("Scale 0 - " + lMaxIO);
                m_PrevExecIO = tmpIO;

            }
            else {
                // First sample in this mode: the totals are recorded, while the fields and bars
                // keep whatever they showed.
                tmp=stat.lIosRequestedHigh;
                tmpIO=tmp << 32;
                tmpIO |= ( long ) stat.lIosRequestedLow;

                m_PrevReqIO = tmpIO;

                tmp=stat.lIosExecutedHigh;
                tmpIO=tmp << 32;
                tmpIO |= ( long ) stat.lIosExecutedLow;

                m_PrevExecIO = tmpIO;
            }
        }
        else {
            // This is the KB case...
            // a rate can only be shown once previous values are known
            if ( ( m_PrevReqKB != INVALID_PREVIOUS_VALUE ) && ( m_PrevExecKB != INVALID_PREVIOUS_VALUE ) ) {

                tmp=stat.lBytesRequestedHigh;
                tmpIO=tmp << 32;
                tmpIO |= ( long ) stat.lBytesRequestedLow;

                // Bytes become KB before dividing by time: growth of 10485760 bytes over 5 seconds
                // is 10240 KB, shown as 2048 KBPS.
                m_ReqActualIOjTextField.setText( new Long( ( ( tmpIO - m_PrevReqKB) /1024 ) /seconds) .toString());
                m_ReqjProgressBar.setMaximum((int) lMaxKB);
                m_ReqjProgressBar.setValue( ( int ) ( ( ( tmpIO - m_PrevReqKB) /1024) /seconds));
                m_ReqjProgressBar.setToolTipText("Scale 0 - " + lMaxKB);
                m_PrevReqKB = tmpIO;

                tmp=stat.lBytesExecutedHigh;
                tmpIO=tmp << 32;
                tmpIO |= ( long ) stat.lBytesExecutedLow;

                m_ExecActualIOjTextField.setText( new Long( ( ( tmpIO - m_PrevExecKB) /1024 ) /seconds) .toString());
                m_ExecjProgressBar.setMaximum((int) lMaxKB);
                m_ExecjProgressBar.setValue( ( int ) ( ( ( tmpIO - m_PrevExecKB) /1024) /seconds));
                m_ExecjProgressBar.setToolTipText("Scale 0 - " + lMaxKB);
                m_PrevExecKB = tmpIO;
            }
            else {
                tmp=stat.lBytesRequestedHigh;
                tmpIO=tmp << 32;
                tmpIO |= ( long ) stat.lBytesRequestedLow;

                m_PrevReqKB = tmpIO;

                tmp=stat.lBytesExecutedHigh;
                tmpIO=tmp << 32;
                tmpIO |= ( long ) stat.lBytesExecutedLow;

                m_PrevExecKB = tmpIO;
            }
        }

        // Re-lays out the panel after the text changes.
        this.validate();
    }


    /**
     * Event.META_MASK shares its value with the right-button flag in these legacy modifiers, so
     * the exact equality means a right press with no other key held opens the popup at the centre
     * of the component.
     */
    void this_mousePressed(MouseEvent e) {
        if ( e.getModifiers() == Event.META_MASK) {
            m_IOPopup.show(e.getComponent(), e.getComponent().getWidth() / 2, e.getComponent().getHeight() / 2);
        }
    }


    /**
     * Switching to I/O view clears the shown values and invalidates all four stored totals, so the
     * next updateStat only primes the baseline and the one after shows the first IOPS rate.
     */
    void m_IOJCheckBoxMenuItem_actionPerformed(ActionEvent e) {
        m_bViewByIO = true;

        m_ReqIOjLabel.setText("  IOPS  ");
        m_ExecIOjLabel.setText("  IOPS  ");

        m_IOJCheckBoxMenuItem.setSelected(true);
        m_KBJCheckBoxMenuItem.setSelected(false);

        m_ReqActualIOjTextField.setText("");
        m_ReqjProgressBar.setValue( 0 );
        m_ExecActualIOjTextField.setText("");
        m_ExecjProgressBar.setValue( 0 );

        this.validate();

        // reset all others to allow new chart to start fresh...
        m_PrevReqIO = INVALID_PREVIOUS_VALUE;
        m_PrevExecIO = INVALID_PREVIOUS_VALUE;
        m_PrevReqKB = INVALID_PREVIOUS_VALUE;
        m_PrevExecKB = INVALID_PREVIOUS_VALUE;
    }


    /**
     * Mirror of the I/O handler for KB view; the same full reset keeps byte totals from before a
     * mode switch from being compared with fresh ones.
     */
    void m_KBJCheckBoxMenuItem_actionPerformed(ActionEvent e) {
        m_bViewByIO = false;

        m_ReqIOjLabel.setText("  KBPS  ");
        m_ExecIOjLabel.setText("  KBPS  ");

        m_IOJCheckBoxMenuItem.setSelected(false);
        m_KBJCheckBoxMenuItem.setSelected(true);

        m_ReqActualIOjTextField.setText( "" );
        m_ReqjProgressBar.setValue( 0 );
        m_ExecActualIOjTextField.setText( "" );
        m_ExecjProgressBar.setValue( 0 );

        this.validate();

        // reset all others to allow new chart to start fresh...
        m_PrevReqIO = INVALID_PREVIOUS_VALUE;
        m_PrevExecIO = INVALID_PREVIOUS_VALUE;
        m_PrevReqKB = INVALID_PREVIOUS_VALUE;
        m_PrevExecKB = INVALID_PREVIOUS_VALUE;
    }

}
