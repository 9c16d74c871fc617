/*
 * Saves the policy "do not configure shared devices" through View > Policies.... It then adds a
 * second host named vm2 that copies the configured host, so both see the same disks. Making a
 * hidden device visible in the Configure dialog and pressing Apply is then refused. More... lists
 * the shared device with vm2 as its sharer, and after OK the device is hidden again. The finally
 * block restores both policy settings and removes vm2 from the connected hosts.
 */
package com.rennemex.qms.hba.ui;

import static org.junit.Assert.*;

import com.rennemex.qms.hba.ConfigPolicy;
import com.rennemex.qms.hba.ConnectionManager;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.HBAConstants;
import com.rennemex.qms.hba.Host;
import com.rennemex.qms.hba.ProgramFixture;
import com.rennemex.qms.hba.ProtoHost;

import java.awt.Container;
import java.awt.Window;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * View > Policies... saves "do not configure shared
 * devices"; with a host loaded from a file that sees the same disks, Configure's Apply is refused,
 * More... lists the sharing host, and the change is undone.
 */
public class PoliciesJobTest
{
	@Test
	public void sharedDevicePolicyRefusesApplyAndListsSharingHost() throws Exception
	{
		ConfigureJobTest.host();
		// The policy is a shared singleton, so its two settings are read first and restored in
		// finally.
		ConfigPolicy policy = ConfigPolicy.instance();
		boolean checking = policy.isCheckingSharedDevices();
		int type = policy.getDeviceCheckType();
		ProgramFixture.click(ProgramFixture.menu("View", HBAConstants.getString("Policies_")));
		FibreOptionsConfigurationDialog options = ProgramFixture.showing(FibreOptionsConfigurationDialog.class);
		// Both controls are set on the event thread, so OK reads the checked box and the no-share
		// choice.
		SwingUtilities.invokeAndWait(() -> {
			options.deviceCheckCheckBox.setSelected(true);
			options.deviceNoShareRadioButton.setSelected(true);
		});
		ProgramFixture.click(options.okjButton);
		ProgramFixture.waitFor(() -> !options.isShowing());
		assertTrue(policy.isCheckingSharedDevices());
		assertEquals(ConfigPolicy.NO_CONFIGURE, policy.getDeviceCheckType());

		// a host loaded from a file that sees the same disks
		final Host other = new ProtoHost(ConfigureJobTest.host()) { public String getHostName() { return "vm2"; } };
		// Adding vm2 to the connected hosts is what makes the disk count as shared during Apply.
		ConnectionManager.instance().addConnected(other);
		try
		{
			// The live hosts' map leaves out the host loaded from a file.
			Device disk = ConfigureJobTest.host().getAdapterList()[0].getDeviceList()[0];
			assertEquals(0, ConnectionManager.instance().createConnectedShareMap(ConfigureJobTest.host(), true, false).getHostsForDevice(disk).length);
			FibreConfigurationDialog d = ConfigureJobTest.open();
			// Column 3 of row 0 holds the device the test makes visible.
			final Device a1 = (Device)d.jTable1.getValueAt(0, 3);
			ConfigureJobTest.pick(ConfigureJobTest.rightClick(d.jTable1, 0, 3), "Set Visible");
			ProgramFixture.waitFor(() -> a1.isVisible());
			ProgramFixture.click(d.applyjButton);
			// Apply is refused with an option pane, found by pane() among the open windows.
			JOptionPane refusal = pane();
			assertTrue(String.valueOf(refusal.getMessage()).startsWith("The Host cannot be configured"));
			ProgramFixture.click(ProgramFixture.button(refusal, HBAConstants.getString("More_")));
			SharedObjectsDialog shares = ProgramFixture.showing(SharedObjectsDialog.class);
			JList devices = (JList)ProgramFixture.find(shares.getContentPane(), JList.class);
			assertTrue(devices.getModel().getElementAt(0).toString().startsWith("Device 20-00-00-20-37-1B-2D-D8"));
			SwingUtilities.invokeAndWait(() -> devices.setSelectedIndex(0));
			// The hosts list sits inside the second component of the content pane's second
			// component, so the search starts there to skip the devices list.
			JList hosts = (JList)ProgramFixture.find((Container)((Container)shares.getContentPane().getComponent(1)).getComponent(1), JList.class);
			assertEquals("vm2", hosts.getModel().getElementAt(0));
			ProgramFixture.click(ProgramFixture.button(shares, "OK"));
			ProgramFixture.waitFor(() -> !shares.isShowing());
			// Dismisses the message shown after the shares dialog closes.
			ProgramFixture.message();
			// After the refusal the device turns hidden again, and the agent's paths are checked
			// to be unchanged.
			ProgramFixture.waitFor(() -> a1.isHidden());
			assertEquals("0 80", ConfigureJobTest.agentPaths());
			ProgramFixture.click(d.canceljButton);
			ProgramFixture.waitFor(() -> !d.isShowing());
		}
		finally
		{
			policy.enableCheckingSharedDevices(checking);
			policy.setDeviceCheckType(type);
			ConnectionManager.instance().removeConnected(other);
		}
	}

	/** The option pane now showing. */
	static JOptionPane pane() throws Exception
	{
		// A one-element array holds the result, because the lambda cannot assign a local variable.
		final JOptionPane[] pane = new JOptionPane[1];
		// Polls the open windows and stops at the first showing one that contains a JOptionPane.
		ProgramFixture.waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && (pane[0] = (JOptionPane)ProgramFixture.find((Container)w, JOptionPane.class)) != null)
					return true;
			return false;
		});
		return pane[0];
	}
}
