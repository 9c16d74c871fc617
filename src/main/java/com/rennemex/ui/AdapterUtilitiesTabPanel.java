/*
 * A Swing tab panel that shows the host name and an adapter description, and offers three
 * operations on that one adapter: writing NVRAM from a .dat file, writing flash from a .bin file,
 * and replacing a device through a wizard dialog. Each operation builds a request object and lets
 * a modal PasswordDialog fill its security field. It then blocks the main window and posts a Com
 * request to the host's COM object, naming this panel as the responder. response() later receives
 * the finished Com, switches on its request code (16, 17 or 19), unblocks the window and reports
 * the outcome. On a successful NVRAM or flash save it also stores the returned sequence number
 * back into the adapter, so the next save sends the current value.
 */
package com.rennemex.ui;

import com.rennemex.Adapter;
import com.rennemex.Device;
import com.rennemex.FibreAdapter;
import com.rennemex.Host;
import com.rennemex.com.Com;
import com.rennemex.com.ComResponse;
import com.rennemex.rpc.DeviceEntry;
import com.rennemex.rpc.DeviceReplacementRequest;
import com.rennemex.rpc.FibreNVRAM;
import com.rennemex.rpc.RawFibreNVRAM;
import com.rennemex.rpc.RawFlash;
import com.rennemex.rpc.RemoteStatus;
import com.rennemex.util.Trace;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

public class AdapterUtilitiesTabPanel extends JPanel implements ComResponse {
	ResourceBundle res;
	private BorderLayout m_FormatLayout = new BorderLayout( 10, 0 );
	private BorderLayout m_UpLayout = new BorderLayout( 0, 15 );
	/**
	 * Shared by every operation; it is cast to FibreAdapter for non-SCSI display and for the NVRAM
	 * and flash sequence numbers, so those paths assume a fibre adapter.
	 */
	private Adapter m_Adapter;
	private Host m_Host;
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel infojPanel = new JPanel();
	JPanel graphicjPanel = new JPanel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	ImageIcon m_ImageIcon = null;
	JLabel m_ImageLabel = new JLabel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JPanel headerjPanel = new JPanel();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	JLabel jLabel1 = new JLabel();
	JTextField hostjTextField = new JTextField();
	JLabel jLabel2 = new JLabel();
	JTextField adapterjTextField = new JTextField();
	JButton updateFlashjButton = new JButton();
	JButton updateNVRAMjButton = new JButton();
	JButton doDeviceReplacementButton = new JButton();
	FibreNVRAMTabPanel m_Tab = null;

	public AdapterUtilitiesTabPanel(Host host, Adapter adapter,
			FibreNVRAMTabPanel Tab) {
		// The bundle must be loaded before jbInit runs, because every label, button text, filter
		// and icon path below is read from it.
		res = ResourceBundle.getBundle ("com.rennemex.Res"); 
		m_Host = host;
		m_Adapter = adapter;
		m_Tab = Tab;

		// Any exception from building the components is only printed, so the panel can be left
		// partly built.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		hostjTextField.setBorder(null);
		hostjTextField.setEditable(false);
		adapterjTextField.setBorder(null);
		adapterjTextField.setEditable(false);
		// With no border, no editing and the panel's background, these text fields read as plain
		// labels while still letting the text be selected.
		hostjTextField.setBackground(this.getBackground());
		adapterjTextField.setBackground(this.getBackground());
		// titled border on settings panel to give appearance of group box
		TitledBorder settingsTitle = new TitledBorder(res.getString("Utilities"));
		EmptyBorder spaceBorder = new EmptyBorder(5, 5, 5, 5);
		CompoundBorder settingsBorder = new CompoundBorder(settingsTitle,
				spaceBorder);

		infojPanel.setLayout(gridBagLayout2);
		graphicjPanel.setLayout(gridBagLayout1);
		headerjPanel.setLayout(gridBagLayout3);
		jLabel1.setText(res.getString("Host_"));	
		hostjTextField.setColumns(10);
		jLabel2.setText(res.getString("Adapter_"));	
		adapterjTextField.setColumns(10);
		infojPanel.setBorder(settingsBorder);
		// The icon is loaded from a file path taken from the resource bundle, not from the
		// classpath.
		m_ImageIcon = new ImageIcon(res.getString("adapter_info_gif"));
		m_ImageLabel.setIcon(m_ImageIcon);
		m_ImageLabel.setBackground(Color.white);
		graphicjPanel.setBackground(Color.white);
		updateFlashjButton.setText(res.getString("Update_Flash"));	
		updateFlashjButton
				.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						updateFlashjButton_actionPerformed(e);
					}
				});

		updateNVRAMjButton.setText(res.getString("Update_NVRAM"));	
		updateNVRAMjButton
				.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						updateNVRAMjButton_actionPerformed(e);
					}
				});
		
		doDeviceReplacementButton.setText("Device Replacement");
		
		doDeviceReplacementButton
				.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						doDeviceReplacementButton_actionPerformed(e);
					}
				});
		
		this.add(infojPanel, BorderLayout.CENTER);
		// Buttons stack in one column: flash on row 0 (spanning two columns), NVRAM on row 1,
		// device replacement on row 2; ipadx 40 widens each past its text.
		infojPanel.add(updateNVRAMjButton, new GridBagConstraints(0, 1, 1, 1,
				0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 5, 0), 40, 0));
		infojPanel.add(updateFlashjButton, new GridBagConstraints(0, 0, 2, 1,
				0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 5, 0), 40, 0));
		infojPanel.add(doDeviceReplacementButton, new GridBagConstraints(0, 2, 1, 1,
				0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 40, 0));
		this.add(headerjPanel, BorderLayout.NORTH);
		headerjPanel.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,
						0, 0, 0), 0, 0));
		headerjPanel.add(hostjTextField, new GridBagConstraints(1, 0, 1, 1,
				0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		headerjPanel.add(jLabel2, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,
						0, 0, 0), 0, 0));
		headerjPanel.add(adapterjTextField, new GridBagConstraints(3, 0, 1, 1,
				0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		this.add(graphicjPanel, BorderLayout.SOUTH);
		graphicjPanel.add(m_ImageLabel, new GridBagConstraints(0, 0, 1, 1,
				0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));

		updateFlashjButton.setSize(updateNVRAMjButton.getSize());
		// Called last, so the header fields exist before their text is filled in.
		updateInformation();
	}

	public void updateInformation() {
		hostjTextField.setText(m_Host.getHostName());
		// SCSI adapters show "number - type"; any other adapter is cast to FibreAdapter so its
		// node name can be appended, and the field widens to 25 columns to fit the longer text.
		if (m_Adapter.isSCSIAdapter()) {
			adapterjTextField.setText(m_Adapter.getAdapterNumber() + " - "
					+ m_Adapter.getHardwareType());
		} else {
			adapterjTextField.setText(m_Adapter.getAdapterNumber() + " - "
					+ m_Adapter.getHardwareType() + " - "
					+ ((FibreAdapter) m_Adapter).getNodeName());
			adapterjTextField.setColumns(25);
		}
	}

	protected void finalize() throws Throwable {
		m_Adapter = null;
		super.finalize();
	}// end finalize

	// Begin Device Replacement Code
	void doDeviceReplacementButton_actionPerformed(ActionEvent e) {
		// The dialog is modal, so show() returns only after the wizard closes; isFinished() then
		// tells whether the user completed it or backed out.
		DeviceReplacementDialog deviceReplacementDlg = new DeviceReplacementDialog(
				MainFrame.instance(),
				"Device Replacement Wizard", true,
				this.m_Adapter);
		
		deviceReplacementDlg.setResizable(false);
		deviceReplacementDlg.show();
		
		if (deviceReplacementDlg.isFinished()) {
			deviceReplacementDlg.getOldDeviceNodeName();
			deviceReplacementDlg.getOldDevicePortName();
			deviceReplacementDlg.getNewDeviceNodeName();
			deviceReplacementDlg.getNewDevicePortName();
			
			Device oldDevice = deviceReplacementDlg.getOldDevice();
			Device newDevice = deviceReplacementDlg.getNewDevice();
			
			// The chosen devices are converted to DeviceEntry form, the shape carried inside the
			// replacement request.
			DeviceEntry oldDeviceEntry = oldDevice.convertToDeviceEntry();
			DeviceEntry newDeviceEntry = newDevice.convertToDeviceEntry();
			
			DeviceReplacementRequest request = new DeviceReplacementRequest();
			
			request.iAdapterNumber = m_Adapter.getAdapterNumber();
			request.oldDevice = oldDeviceEntry;
			request.newDevice = newDeviceEntry;
			
			Trace.warn("doDeviceReplacementButton_actionPerformed - request.iAdapterNumber: " +request.iAdapterNumber);
			
			// request 19: device replacement
			Com com = new Com(this,
					19, 2, request);
			
			// Get the PassWord, fills in security field of request
			PasswordDialog dlg = new PasswordDialog(null,
					"Security Check", true, request.security);
			
			// setVisible blocks until the modal password dialog closes, so request.security is
			// filled in before the request is posted below.
			dlg.setLocationRelativeTo(this);
			dlg.setVisible(true);
			
			// Change the window and tab's status
			MainFrame.instance().blockWindow(true);
			
			// Pass along to the host
			m_Host.getCOM().postRequest(com);			
		}
	}

	// End Device Replacement Code
	void updateNVRAMjButton_actionPerformed(ActionEvent e) {
		// The chooser opens in the user's home directory.
		JFileChooser chooser = new JFileChooser(System.getProperty("user.home"));
		chooser.setDialogTitle("Open");
		// The expected file name depends on the hardware type: a type starting with "22" (e.g.
		// "2200") expects nvram22.dat, and any other type (e.g. "2312") expects nvramfc.dat.
		String sFileName = m_Adapter.getHardwareType();
		if (sFileName.startsWith("22")) {
			sFileName = "nvram22.dat";
		} else {
			sFileName = "nvramfc.dat";
		}
		FileFilter[] filters = new FileFilter[] {
				new ExtensionFilter(
						"RenneMex NVRAM File (*.DAT)",
						new String[] { res.getString("_dat"), res.getString("upper_dat")})
		};
		// Replaces the chooser's filter list with the single NVRAM filter and selects it by
		// default.
		chooser.resetChoosableFileFilters();
		for (int i = 0; i < filters.length; i++)
			chooser.addChoosableFileFilter(filters[i]);
		chooser.setFileFilter(filters[0]);
		chooser.setMultiSelectionEnabled(false);
		int state = chooser.showOpenDialog(this);
		if (state == JFileChooser.APPROVE_OPTION) {
			File file = chooser.getSelectedFile();
			Trace.traceAt(900, "getSelectedFile returns "
					+ file);
			
			try {
				// Test to make sure we have the right file
				Trace.traceAt(400, "The File Name is: "
						+ file.getName());

				// A missing, unreadable or non-regular file only logs a warning; the user sees no
				// dialog on this path.
				if (file.exists() && file.isFile() && file.canRead()) {
					// The match ignores case, so NVRAM22.DAT is accepted where nvram22.dat is
					// expected.
					if (sFileName.equalsIgnoreCase(file.getName())) {
						// Test the data in the file
						final int fileSize = 0xFF;
						NVRAMFileToByte NVRAMByteBuffer = new NVRAMFileToByte();
						RawFibreNVRAM nvram = new RawFibreNVRAM();
						nvram.data = new byte[fileSize + 1];
						// GetByteBuffer reads the file using the adapter's serial number and
						// returns null on failure, leaving the reason in GetErrMsg().
						nvram.data = NVRAMByteBuffer.GetByteBuffer(
								file, m_Adapter.getSerialNumber());

						if (nvram.data == null) {
							JOptionPane
									.showMessageDialog(
											this,
											NVRAMByteBuffer
													.GetErrMsg(),
											"NVRAM Update From File",
											JOptionPane.ERROR_MESSAGE);
						} else {
							// Writes the 256 bytes to the trace output before they are sent.
							NVRAMByteBuffer
									.DumpByteBuffer(
											nvram.data,
											fileSize + 1);
							nvram.iAdapterNumber = m_Adapter
									.getAdapterNumber();
							// The adapter's current NVRAM sequence number travels with the
							// request; response() replaces it with the value the host returns.
							nvram.iSequenceNumber = ((FibreAdapter) m_Adapter)
									.getNVRAM().iSequenceNumber;
							// request 16: raw NVRAM save
							Com com = new Com(
									this,
									16,
									2, nvram,
									3);

							// Get the PassWord, fills in security field of
							// request
							PasswordDialog dlg = new PasswordDialog(
									null, "Security Check",
									true, nvram.security);
							// Centred on the outer panel, since plain this inside the nested calls
							// still means this panel but is spelled out to make the parent
							// explicit.
							dlg.setLocationRelativeTo(AdapterUtilitiesTabPanel.this);
							dlg.setVisible(true);

							// Change the window and tab's status
							MainFrame.instance().blockWindow(
									true);
							// Pass along to the host
							m_Host.getCOM().postRequest(com);
						}
					}
					else {
						Trace.warn(" Error: File " + file.getName()
								+ " is incorrect.  " + "Expected "
								+ sFileName);
						JOptionPane
								.showMessageDialog(
										this,
										"The file "
												+ file
														.getName()
												+ " is "
												+ "not an acceptable NVRAM data "
												+ "file\nfor this adapter.  The "
												+ "expected file name is "
												+ sFileName,
										"NVRAM update for Adapter "
												+ m_Adapter
														.getHardwareType(),
										JOptionPane.ERROR_MESSAGE);
					}
				} else {
					Trace.warn(" Error: Invalid file "
							+ file.getName());
				}
			}
			catch (Exception e1) {
				Trace.warn("Unable to open selected file '"
						+ chooser.getSelectedFile() + "'.");
				JOptionPane.showMessageDialog(this,
						"Unable to open selected file '"
								+ chooser.getSelectedFile() + "'.",
						"NVRAM Update From File",
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	void updateFlashjButton_actionPerformed(ActionEvent e) {
		// Test to make sure we have the right file
		final int fileSize = 0x20000;
		// The expected name is built from the first two characters of the hardware type, e.g. type
		// "2312" gives ql23rom.bin; a type shorter than two characters throws here, outside the
		// try.
		String sFileName = "ql" + m_Adapter.getHardwareType().substring(0, 2)
				+ "rom.bin";
		RawFlash flash = new RawFlash();

		// Now lets pick a file to import from
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle(res.getString("Open"));	
		FileFilter[] filters = new FileFilter[] {
				new ExtensionFilter(
						res.getString("Rennemex_flash_File_BIN"),
						new String[] { res.getString("_bin"), res.getString("upper_bin")})
		};
		chooser.resetChoosableFileFilters();
		for (int i = 0; i < filters.length; i++)
			chooser.addChoosableFileFilter(filters[i]);
		chooser.setFileFilter(filters[0]);
		chooser.setMultiSelectionEnabled(false);
		int state = chooser.showOpenDialog(this);
		if (state == JFileChooser.APPROVE_OPTION) {
			// Console output only; the resource string supplies the message prefix.
			System.out.println(res.getString("getSelectedFile") + chooser.getSelectedFile());	
			try {
				// Test the data in the file
				File file = chooser.getSelectedFile();
				System.out.println("The File Size is: " + file.length());
				// The file must be exactly 128 KiB and readable; any other size falls through with
				// no message to the user.
				if ((file.length() == 128 * 1024) && file.canRead()) {
					if (sFileName.equalsIgnoreCase(file.getName())) {
						FileInputStream fin = new FileInputStream(file);
						int iSize;
						try {
							// Reads into flash.data from offset 0. The finally block closes the
							// stream even if read throws. The byte count is only printed
							// afterwards.
							iSize = fin
									.read(flash.data, 0, fileSize);
						} finally {
							fin.close();
						}
						System.out.println("Read " + iSize
								+ " bytes.");
						flash.iAdapterNumber = m_Adapter
								.getAdapterNumber();
						// The flash sequence number comes from a separate adapter field, not from
						// the NVRAM object used by the NVRAM save.
						flash.iSequenceNumber = ((FibreAdapter) m_Adapter)
								.getFlashSequenceNumber();
						// request 17: raw flash save
						Com com = new Com(this,
								17,
								2, flash, 3);

						// Get the PassWord, fills in security field of
						// request
						PasswordDialog dlg = new PasswordDialog(null,
								"Security Check", true,
								flash.security);
						dlg.setLocationRelativeTo(AdapterUtilitiesTabPanel.this);
						dlg.setVisible(true);

						// Change the window and tab's status
						MainFrame.instance().blockWindow(true);

						// Pass along to the host
						m_Host.getCOM().postRequest(com);
					} else {
						Trace.warn(" Error: File " + file.getName()
								+ " is incorrect for "
								+ "Adapter " + sFileName);
						JOptionPane.showMessageDialog(this,
								"The file " + file.getName()
										+ " is " + "not an acceptable Flash data "
										+ "file for this adapter.",
										"Flash update for Adapter "
										+ m_Adapter.getHardwareType(),
										JOptionPane.ERROR_MESSAGE);
					}
				}
			} catch (Exception e2) {
				Trace.warn("Unable to open selected file '"
						+ chooser.getSelectedFile() + "'.");
				JOptionPane.showMessageDialog(this,
						"Unable to open selected file '"
								+ chooser.getSelectedFile() + "'.",
						"Flash update for Adapter "
								+ m_Adapter.getHardwareType(),
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Receives each finished request posted from this panel. A nonzero error code means the
	 * request itself failed. Otherwise the output object is an Integer status, where values at or
	 * above RemoteStatus.GOOD mean success and double as the new sequence number. Every path
	 * through this method unblocks the main window that was blocked before posting.
	 */
	public void response(Com com) {
		if (com.getErrorCode() == 0) {

			switch (com.getRequest()) {
			case 16:
				if (((Integer) com.getOutputObject()).intValue() >= RemoteStatus.GOOD) {
					FibreNVRAM nvram = ((FibreAdapter) m_Adapter).getNVRAM();
					// Stores the returned sequence number in the adapter's NVRAM so the next NVRAM
					// save sends the current value.
					nvram.iSequenceNumber = (Integer) com.getOutputObject();
					MainFrame.instance().blockWindow(false);
				
					JOptionPane.showMessageDialog(this, res.getString("NVRAM_save_complete"),
							res.getString("NVRAM_Save"),							
							JOptionPane.INFORMATION_MESSAGE);

				} else if (((Integer) com.getOutputObject()).intValue() == RemoteStatus.INVALID_PASSWORD) {
					MainFrame.instance().blockWindow(false);
					JOptionPane.showMessageDialog(this,
							"Unable to Save NVRAM, Invalid Password",
							res.getString("NVRAM_Save"),							
							JOptionPane.ERROR_MESSAGE);

				} else {
					MainFrame.instance().blockWindow(false);
					JOptionPane.showMessageDialog(this, res.getString("Unable_to_save_NVRAM_"),
							res.getString("NVRAM_Save"),							
							JOptionPane.ERROR_MESSAGE);

				}
				break;
			case 17:
				// On success the returned value becomes the adapter's new flash sequence number,
				// mirroring the NVRAM case.
				if (((Integer) com.getOutputObject()).intValue() >= RemoteStatus.GOOD) {
					MainFrame.instance().blockWindow(false);
					((FibreAdapter) m_Adapter)
							.setFlashSequenceNumber((Integer) com.getOutputObject());
					JOptionPane.showMessageDialog(this, res.getString("Flash_update_complete"),
							res.getString("Flash_Save"),							
							JOptionPane.INFORMATION_MESSAGE);

				} else if (((Integer) com.getOutputObject()).intValue() == RemoteStatus.INVALID_PASSWORD) {
					MainFrame.instance().blockWindow(false);
					JOptionPane.showMessageDialog(this,
							"Unable to Save Flash, Invalid Password",
							res.getString("Flash_Save"),							
							JOptionPane.ERROR_MESSAGE);

				} else {
					MainFrame.instance().blockWindow(false);
					JOptionPane.showMessageDialog(this, res.getString("Unable_to_update"),
							res.getString("Flash_Save"),						
							JOptionPane.ERROR_MESSAGE);

					// on status -2, ask the host for the flash sequence number again
					if (((Integer) com.getOutputObject()).intValue() == -2) {
						// Request 18 names the FibreAdapter, not this panel, as the responder, so
						// its reply goes to the adapter and never reaches this method.
						Com newCom = new Com(
								(FibreAdapter) m_Adapter,
								18,
								2, null);
						m_Host.getCOM().postRequest(newCom);
					}
				}
				break;

			case 19:
				// Device replacement sends back only a status; unlike requests 16 and 17, no
				// sequence number is stored.
				if (((Integer) com.getOutputObject()).intValue() >= RemoteStatus.GOOD) {
					MainFrame.instance().blockWindow(false);
					JOptionPane.showMessageDialog(this,
							"Device Replacement Complete",
							"Device Replacement",
							JOptionPane.INFORMATION_MESSAGE);
					Trace.traceAt(900, "replaceDevice - success: "
							);
				} else if (((Integer) com.getOutputObject()).intValue() == RemoteStatus.INVALID_PASSWORD) {
					MainFrame.instance().blockWindow(false);
					JOptionPane.showMessageDialog(this,
							"Unable to perform Device Replacement, Invalid Password",
							"Device Replacement",
							JOptionPane.ERROR_MESSAGE);

				} else {
					MainFrame.instance().blockWindow(false);
					JOptionPane.showMessageDialog(this,
							"Device Replacement Failed!!!",
							"Device Replacement",
							JOptionPane.ERROR_MESSAGE);
					Trace.traceAt(900, "replaceDevice - failure");
				}
				break;
				
			default:
				// The window is still unblocked for an unexpected request code, so the UI is not
				// left locked.
				MainFrame.instance().blockWindow(false);
				Trace.warn("Unhandled Com Response!");
			}
		} else {
			// A nonzero error code gets one generic message whatever the request was; the trace
			// line records which request failed and with what code.
			MainFrame.instance().blockWindow(false);
			JOptionPane.showMessageDialog(this, res.getString("Unable_to_complete"), res.getString("Utility_Operation"),						
					JOptionPane.ERROR_MESSAGE);
			Trace.warn("Com request " + com.getRequest()
					+ " Failed with error code:  " + com.getErrorCode() + ".");
		}

	}
}
