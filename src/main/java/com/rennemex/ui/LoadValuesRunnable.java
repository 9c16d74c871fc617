/*
 * Copies the NVRAM values in panel.m_NVRAM's risc, host and ext groups into the panel's text
 * fields, scroll bars, combo boxes and check boxes, then re-lays out the panel and unblocks the
 * main window. Numeric values go both to a text field, as decimal text, and to a scroll bar, so
 * each pair starts in step. Every value is read when run() executes, so m_NVRAM must already be
 * filled. It sets Swing components, which Swing's threading rule confines to the event dispatch
 * thread, so run it there.
 */
package com.rennemex.ui;

class LoadValuesRunnable implements Runnable
{
    private final FibreNVRAMTabPanel panel;

    LoadValuesRunnable(FibreNVRAMTabPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void run()
    {
        panel.hardLoopjScrollBar.setValue(panel.m_NVRAM.risc.iAdapterHardLoopID);
        panel.hardLoopjTextField.setText(new Integer(panel.m_NVRAM.risc.iAdapterHardLoopID).toString());
        // Selection is by string: a frame length of 2048 selects the item equal to "2048". An
        // uneditable JComboBox keeps its current selection when no item matches, so item strings
        // must equal Integer.toString output exactly.
        panel.frameSizejComboBox.setSelectedItem(new Integer(panel.m_NVRAM.risc.iMaxFrameLength).toString());
        panel.lunjComboBox.setSelectedItem(new Integer(panel.m_NVRAM.host.iMaxLunsPerTarget).toString());
        panel.loopResetjTextField.setText(new Integer(panel.m_NVRAM.host.iResetDelay).toString());
        panel.loopResetjScrollBar.setValue(panel.m_NVRAM.host.iResetDelay);
        // Hard Loop Id Enable
        if (panel.m_NVRAM.risc.iEnableHardLoopID == 1)
        {
            // Only exactly 1 checks the box; 0, 2 or any other value clears it through the else
            // branch, and the same test applies to every flag below.
            panel.enableHardLoopjCheckBox.setSelected(true);
        }
        else
        {
            panel.enableHardLoopjCheckBox.setSelected(false);
        }
        // Adapter Bios Enable
        if (panel.m_NVRAM.host.iDisableBios == 1)
        {
            // Inverted because this field is a disable flag: 1 clears the BIOS box and every other
            // value checks it.
            panel.enableAdapterBIOSjCheckBox.setSelected(false);
        }
        else
        {
            panel.enableAdapterBIOSjCheckBox.setSelected(true);
        }
        // Throttle, login retry, IOCB and port down retry each fill a text field and its scroll
        // bar from one NVRAM value.
        panel.throttlejTextField.setText(new Integer(panel.m_NVRAM.risc.iExecutionThrottle).toString());
        panel.throttlejScrollBar.setValue(panel.m_NVRAM.risc.iExecutionThrottle);
        panel.loginjTextField.setText(new Integer(panel.m_NVRAM.risc.iRetryCount).toString());
        panel.loginjScrollBar.setValue(panel.m_NVRAM.risc.iRetryCount);
        panel.iocbjTextField.setText(new Integer(panel.m_NVRAM.risc.iMaxIocbAllocation).toString());
        panel.iocbjScrollBar.setValue(panel.m_NVRAM.risc.iMaxIocbAllocation);
        panel.portjTextField.setText(new Integer(panel.m_NVRAM.host.iPortDownRetryCount).toString());
        panel.portjScrollBar.setValue(panel.m_NVRAM.host.iPortDownRetryCount);
        // 64Bit Addressing
        if (panel.m_NVRAM.host.iEnable64BitAddressing == 1)
        {
            panel.addressingjCheckBox.setSelected(true);
        }
        else
        {
            panel.addressingjCheckBox.setSelected(false);
        }
        // Extended Logging Enable
        if (panel.m_NVRAM.host.iEnableExtendedLogging == 1)
        {
            panel.extendedjCheckBox.setSelected(true);
        }
        else
        {
            panel.extendedjCheckBox.setSelected(false);
        }
        // Database update enable
        if (panel.m_NVRAM.host.iEnableDatabaseUpdates == 1)
        {
            panel.databasejCheckBox.setSelected(true);
        }
        else
        {
            panel.databasejCheckBox.setSelected(false);
        }
        // Enable Fast Posting
        if (panel.m_NVRAM.risc.iEnableFastPosting == 1)
        {
            panel.fastjCheckBox.setSelected(true);
        }
        else
        {
            panel.fastjCheckBox.setSelected(false);
        }
        // Enable Full Login on LIP
        if (panel.m_NVRAM.risc.iEnableFullLoginOnLip == 1)
        {
            panel.lipFulljCheckBox.setSelected(true);
        }
        else
        {
            panel.lipFulljCheckBox.setSelected(false);
        }
        // Driver RISC code load
        if (panel.m_NVRAM.host.iDisableRiscCodeLoad == 1)
        {
            // Inverted like the BIOS flag: iDisableRiscCodeLoad of 1 clears driversjCheckBox, any
            // other value checks it.
            panel.driversjCheckBox.setSelected(false);
        }
        else
        {
            panel.driversjCheckBox.setSelected(true);
        }
        // Enable Target Reset
        if (panel.m_NVRAM.host.iEnableTargetReset == 1)
        {
            panel.targetjCheckBox.setSelected(true);
        }
        else
        {
            panel.targetjCheckBox.setSelected(false);
        }
        // Enable Lip Reset
        if (panel.m_NVRAM.host.iEnableLipReset == 1)
        {
            panel.lipjCheckBox.setSelected(true);
        }
        else
        {
            panel.lipjCheckBox.setSelected(false);
        }
        // RIO Operation
        // A value at or past the item count shows as index 0, as setSelectedIndex would throw for
        // it and leave the window blocked.
        if (panel.m_NVRAM.ext.iTimerOperationMode >= panel.rioOperationjComboBox.getItemCount())
            panel.rioOperationjComboBox.setSelectedIndex(0);
        else
        panel.rioOperationjComboBox.setSelectedIndex(panel.m_NVRAM.ext.iTimerOperationMode);
        // Same bound check as RIO operation, applied to iP2P; a value of 5 with three items
        // selects index 0.
        if (panel.m_NVRAM.ext.iP2P >= panel.connectionOptionsjComboBox.getItemCount())
            panel.connectionOptionsjComboBox.setSelectedIndex(0);
        else
        panel.connectionOptionsjComboBox.setSelectedIndex(panel.m_NVRAM.ext.iP2P);
        // Response Accumulation Timer
        panel.responseTimerjTextField.setText(new Integer(panel.m_NVRAM.ext.cRespAccumulationTimer).toString());
        // The Integer is unboxed back to int for setValue, so the scroll bar gets the number the
        // text field shows.
        panel.responseTimerjScrollBar.setValue(new Integer(panel.m_NVRAM.ext.cRespAccumulationTimer));
        // Interrupt Delay Timer
        panel.interruptDelayjTextField.setText(new Integer(panel.m_NVRAM.ext.cIntrDelayTimer).toString());
        panel.interruptDealyjScrollBar.setValue(new Integer(panel.m_NVRAM.ext.cIntrDelayTimer));
        // Enable Extended Control
        if (panel.m_NVRAM.risc.iExpandedIFWCB == 1)
        {
            // iExpandedIFWCB is read from the risc group, not ext, although it sits among the
            // extended options.
            panel.extendedControljCheckBox.setSelected(true);
        }
        else
        {
            panel.extendedControljCheckBox.setSelected(false);
        }
        // Enable LIHA Fail Go Non-Participating
        if (panel.m_NVRAM.ext.iLIHAFailGoNonPart == 1)
        {
            panel.nonParticipatingjCheckBox.setSelected(true);
        }
        else
        {
            panel.nonParticipatingjCheckBox.setSelected(false);
        }
        // Enable Class 2 Service
        if (panel.m_NVRAM.ext.iEnableClass2 == 1)
        {
            panel.class2ServicejCheckBox.setSelected(true);
        }
        else
        {
            panel.class2ServicejCheckBox.setSelected(false);
        }
        // Enable ACK0
        if (panel.m_NVRAM.ext.iEnableACK0 == 1)
        {
            panel.ack0jCheckBox.setSelected(true);
        }
        else
        {
            panel.ack0jCheckBox.setSelected(false);
        }
        // Enable FC Tape Support
        if (panel.m_NVRAM.ext.iEnableFCTape == 1)
        {
            panel.tapeSupportjCheckBox.setSelected(true);
        }
        else
        {
            panel.tapeSupportjCheckBox.setSelected(false);
        }
        // Enable Confirm
        if (panel.m_NVRAM.ext.iEnableFCConfirm == 1)
        {
            panel.confirmjCheckBox.setSelected(true);
        }
        else
        {
            panel.confirmjCheckBox.setSelected(false);
        }
        // Enable Command Reference Number
        if (panel.m_NVRAM.ext.iEnableCRN == 1)
        {
            panel.commandReferencejCheckBox.setSelected(true);
        }
        else
        {
            panel.commandReferencejCheckBox.setSelected(false);
        }
        // Enable Read Transfer Ready
        if (panel.m_NVRAM.ext.iEnableReadXferRdy == 1)
        {
            panel.readTransferjCheckBox.setSelected(true);
        }
        else
        {
            panel.readTransferjCheckBox.setSelected(false);
        }
        // Re-layout the panel and release the main window
        panel.validate();
        // Reached only when every setter above returns normally; an exception earlier skips this
        // call and the window stays blocked.
        MainFrame.instance().blockWindow(false);
    }
}
