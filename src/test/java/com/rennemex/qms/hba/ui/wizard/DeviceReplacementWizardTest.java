/*
 * Drives the device replacement dialog through its wizard pages and checks the page order, the
 * Next and Back buttons, and the devices it returns. Helpers search the component tree for the
 * deck and the navigator, and build devices that differ only in name and flags. Every step runs on
 * the event thread through invokeAndWait, followed by an empty invokeAndWait so that work the step
 * queued has run before the assertions read the state.
 */
package com.rennemex.qms.hba.ui.wizard;

import static org.junit.Assert.*;

import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.SCSIAdapter;
import com.rennemex.qms.hba.ui.DeviceReplacementDialog;

import java.awt.Component;
import java.awt.Container;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.Test;

public class DeviceReplacementWizardTest {
    /**
     * Searches depth first. It returns c itself when it matches, otherwise the first match among
     * its descendants in getComponents order, and null when there is none.
     */
    private static Component find(Component c, Class type) {
        if (type.isInstance(c)) return c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                Component found = find(child, type);
                if (found != null) return found;
            }
        return null;
    }

    private static Device device(String name, int flags) {
        // The name padded with seven zeros becomes the character array used for both WWNs, so "A"
        // gives eight characters, A0000000.
        char[] wwn = (name + "0000000").toCharArray();
        // The flags value is passed as the last short and doubled in the one before it, so flags 1
        // gives 2 and 1.
        return new Device(0, 1, 0, 1, 0, "V", "P", "1", new char[3], wwn, wwn, (char) 0, (char) 0xff,
                (short) (flags * 2), (short) flags);
    }

    private static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
        SwingUtilities.invokeAndWait(() -> { }); // let the pages' componentShown run
    }

    @Test
    public void walksThePagesInOrderAndReturnsTheChosenDevices() throws Exception {
        SCSIAdapter adapter = new SCSIAdapter(1, 0, 0, 0, 1, 2, 7, 0, "1240", "S1", "1", "1", "1");
        // Both devices sit on one adapter and differ in flags (0 and 1). The old-device page is
        // expected to list exactly one row.
        Device oldDevice = device("A", 0), newDevice = device("B", 1);
        adapter.addDevice(oldDevice);
        adapter.addDevice(newDevice);
        // The one-element array lets the lambda, which runs on the event thread, hand the dialog
        // back to the test thread.
        DeviceReplacementDialog[] dialog = new DeviceReplacementDialog[1];
        edt(() -> dialog[0] = new DeviceReplacementDialog(null, "t", false, adapter));
        DeckPanel deck = (DeckPanel) find(dialog[0], DeckPanel.class);
        WizardNavigator nav = (WizardNavigator) find(dialog[0], WizardNavigator.class);
        // setFirst ran before the links: the first page still says Next and has no Back
        assertEquals("info", deck.getCurrent());
        assertEquals("Next", nav.next.getText());
        assertFalse(nav.back.isVisible());

        edt(() -> nav.next.doClick());
        assertEquals("oldDeviceSelection", deck.getCurrent());
        // Next stays disabled on the selection page until a row is selected.
        assertFalse(nav.next.isEnabled());
        JTable table = (JTable) find(deck.getComponent("oldDeviceSelection"), JTable.class);
        assertEquals(1, table.getRowCount());
        edt(() -> table.setRowSelectionInterval(0, 0));
        assertTrue(nav.next.isEnabled());

        edt(() -> nav.next.doClick());
        JTable active = (JTable) find(deck.getComponent("newDeviceSelection"), JTable.class);
        edt(() -> active.setRowSelectionInterval(0, 0));
        edt(() -> nav.next.doClick());
        assertEquals("confirm", deck.getCurrent());
        assertEquals("Finish", nav.next.getText());
        edt(() -> nav.back.doClick());
        assertEquals("newDeviceSelection", deck.getCurrent());
        // After Back, one Next reaches confirm again. The clicks that follow depend on the earlier
        // selection still being in place.
        edt(() -> nav.next.doClick());

        // The dialog reports finished only after Finish is clicked on the confirm page.
        assertFalse(dialog[0].isFinished());
        edt(() -> nav.next.doClick());
        assertTrue(dialog[0].isFinished());
        assertSame(oldDevice, dialog[0].getOldDevice());
        assertSame(newDevice, dialog[0].getNewDevice());
        // assertSame requires the dialog to return the very object that getRawPortName gives.
        assertSame(newDevice.getRawPortName(), dialog[0].getNewDevicePortName());
        edt(() -> dialog[0].dispose());
    }
}
