/*
 * A table of English text for the HBA management tool, mapping keys to labels, messages, image
 * file names, help page names and setting names, served through Java's resource bundle lookup. The
 * single static array holds every key/value pair, and getContents hands it to ListResourceBundle,
 * which reads it once into an internal lookup map the first time any key is asked for. Callers
 * fetch a value by key, usually via ResourceBundle.getBundle on this class name followed by
 * getString; a key absent here causes a MissingResourceException. Every value is a String literal,
 * so getString works for any key listed.
 */
package com.rennemex.qms.hba;

import java.util.ListResourceBundle;

/**
 * With no locale suffix in its name, this class serves as the base bundle of its family.
 * ResourceBundle.getBundle falls back to it when no locale-specific variant matches, and it
 * instantiates it through the implicit public no-argument constructor, so the class must stay
 * public and keep that constructor. A variant for another language would be a sibling class whose
 * name adds a locale suffix and which lists the same keys with translated values; keys it leaves
 * out are looked up here through the parent chain.
 */
public class Res extends ListResourceBundle {
	/**
	 * Each inner array is one pair: the key at index 0 and the value at index 1.
	 * ListResourceBundle throws a NullPointerException while loading if either element is null, so
	 * entries must never hold null. Values fall into several kinds. Some are labels or message
	 * fragments with leading or trailing spaces kept on purpose; for example Host_ maps to "Host:"
	 * plus two spaces, so text placed after it stays spaced. Others are image or help file names,
	 * or dotted names such as node.polling.interval that look like setting keys. The
	 * line_separator value matches the standard Java system property name. The _t_n_r_ value holds
	 * the tab, newline, carriage return and comma characters.
	 */
	static final Object[][] contents = { // LOCALIZE THIS
	{ "logo_small_gif", "logo_small.gif" },
			{ "node_polling_interval", "node.polling.interval" },
			{ "node_log_size", "node.event.log.size" },
			{ "node_log", "node.event.log.informational" },
			{ "node_log_warning", "node.event.log.warning" },
			{ "Polling_Interval", "Polling Interval" },
			{ "Event_Log", "Event Log" }, { "arrow_gif", "arrow.gif" },
			{ "event_gif", "event.gif" }, { "false", "false" },
			{ "OK", "OK" }, { "Cancel", "Cancel" },
			{ "Interval_", "Interval:  " },
			{ "The_allowable", "The allowable interval to poll the Host Bus" },
			{ "The_size_of_the_event", "The size of the event log can be" },
			{ "Log_Size_", "Log Size:  " },
			{ "Log_Informational", "Log Informational Events" },
			{ "Log_Warning_Events", "Log Warning Events" },
			{ "set_from_20_to_200", " set from 20 to 200 events." },
			{ "Adapter_for", "Adapter for Information is from 1" },
			{ "Second_to_3600", "Second to 3600 seconds (1 hour)." },
			{ "Host_", "Host:  " },
			{ "Invalid_Polling", "Invalid Polling Interval Entered" },
			{ "Invalid_Polling_Value", "Invalid Polling Value Entered!" },
			{ "Invalid_Log_Size", "Invalid Log Size Entered" },
			{ "Invalid_Log_Size1", "Invalid Log Size Entered!" },
			{ "Log_Size", "Log Size" }, { "true", "true" },
			{ "Unhandled_Com", "Unhandled Com Response!" },
			{ "Com_request", "Com request " },
			{ "Failed_with_error", " Failed with error code:  " },
			{ "KEY", "." },
			{ "Enter_Host_Name_or_IP", "Enter Host Name or IP Address:" },
			{ "Connect", "Connect" },
			{ "Unable_to_Connect_to", "Unable to Connect to Specified Host!" },
			{ "Connect_Error", "Connect Error" }, { "Clear", "Clear" },
			{ "Refresh", "Refresh" },
			{ "Could_not_connect_to", "Could not connect to speficied host" },
			{ "localhost", "localhost" }, { "1", "1" },
			{ "device_list_gif", "device_list.gif" },
			{ "Adapter_", "Adapter:  " },
			{ "fibreadapter_gif", "fibreadapter.gif" },
			{ "Number_", "Number:  " }, { "Type_", "Type:" },
			{ "Driver_Version_", "Driver Version:  " },
			{ "Port_Number_", "Port Number:    " },
			{ "Node_Name_", "Node Name:  " },
			{ "Port_Name_", "Port Name:  " },
			{ "Total_Number_of", "Total Number of Devices:  " },
			{ "Serial_Number_", "Serial Number:  " },
			{ "Firmware_Version_", "Firmware Version:" },
			{ "Bios_Version_", "Bios Version:  " },
			{ "General_Information", "General Information" },
			{ "Firmware_Version_Info", "Firmware Version:  " },
			{ "BIOS_Version_", "BIOS Version:  " },
			{ "Bus_0_Mode_", "Bus 0 Mode:  " },
			{ "Interrupt_Level_", "Interrupt Level:  " },
			{ "Bus_1_Mode_", "Bus 1 Mode:  " },
			{ "Bus_0_SCSI_ID_", "Bus 0 SCSI ID:  " },
			{ "jTextField1", "jTextField1" },
			{ "Bus_1_SCSI_ID_", "Bus 1 SCSI ID:  " },
			{ "Port_Number_Info", "PCI Slot Number:  " },
			{ "adapter_info_gif", "adapter_info.gif" },
			{ "Single_Ended", "Single-Ended" },
			{ "High_Voltage", "High-Voltage Differential (HVD)" },
			{ "Low_Voltage", "Low-Voltage Differential (LVD)" },
			{ "Invalid_Bus_Mode", "Invalid Bus Mode Detected:  " },
			{ "Statistics", "Statistics" }, { "Options", "Options" },
			{ "Configuration", "Configuration" },
			{ "Adapter_Errors_", "Adapter Errors:  " }, { "0", "0" },
			{ "IO_Count_", "I/O Count:  " },
			{ "Device_Errors_", "Device Errors:  " },
			{ "IO_per_sec_", "I/O per sec:  " },
			{ "Reset_Count_", "Reset Count:  " },
			{ "Bytes_per_sec_", "Bytes per sec:  " },
			{ "Interrupt_Count_", "Interrupt Count:  " },
			{ "Automatic", "Automatic" }, { "Manual", "Manual" },
			{ "Set_Rate", "Set Rate" }, { "Update", "Update" },
			{ "Reset", "Reset" },
			{ "Select_Automatic_", "Select Automatic!" },
			{ "Statistics_Count", "Statistics Count Reset Complete." },
			{ "Statistics_Sampling", "Statistics Sampling Rate" },
			{ "Information", "Information" },
			{ "Device_List", "Device List" },
			{ "Link_Status", "Link Status" },
			{ "NVRAM_Settings", "NVRAM Settings" },
			{ "Utilities", "Utilities" },
			{ "Update_Flash", "Update Flash" },
			{ "Update_NVRAM", "Update NVRAM" },
			{ "Diagnostics", "Diagnostics" },
			{ "Diagnostics_Configuration", "Test Configuration" },
			{ "Diagnostics_Result", "Test Result" },
			{ "Loopback_Test", "Loopback Test" },
			{ "Read_Write_Buffer_Test", "Read/Write Buffer Test" },
			{ "Data_Pattern_", "Data Pattern" },
			{ "Customized_Pattern_", "Customized (xx xx xx xx xx xx xx xx):" },
			{ "Num_Of_Test", "Number of Test (1-10,000):" },
			{ "Test_Continuously", "Test continuously" },
			{ "Stop_On_Error", "Stop on error" },
			{ "00", "00 - 00000000" }, { "55", "55 - 01010101" },
			{ "5A", "5A - 01011010" }, { "A5", "A5 - 10100101" },
			{ "AA", "AA - 10101010" }, { "FF", "FF - 11111111" },
			{ "Customized", "Customized" },
			{ "Diagnostics_Num_Of_Test", "Number of tests must be 1-10,000." },
			{ "Diagnostics_Invalid_Format",
					"Customized data pattern is invalid (Please enter XX XX XX XX XX XX XX XX in hex)." },
			{
					"Diagnostics_Invalid_NumOfTest",
					"Number of tests is invalid (1-10,000." },
			{
					"Diagnostics_Configuration",
					"Diagnostic Configuration Error" },
			{ "Test_Status", "Test Status" },
			{ "Loop_ID_Status", "Loop ID / Status" },
			{ "CRC_Error", "CRC Error" },
			{ "Data_Miscompares", "Data Miscompares" },
			{ "Disparity_Error", "Disparity Error" },
			{ "Frame_Length_Error", "Frame Length Error" },
			{ "Open", "Open" },
			{ "Rennemex_NVRAM_File_DEF", "RenneMex NVRAM File (*.DEF)" },
			{ "_def", ".def" },
			{ "Rennemex_flash_File_BIN", "RenneMex flash File (*.BIN)" },
			{ "_bin", ".bin" }, { "upper_bin", ".BIN" },
			{ "_dat", ".dat" }, { "upper_dat", ".DAT" },
			{ "getSelectedFile", "getSelectedFile returns " },
			{ "Flash_update_complete", "Flash update complete" },
			{ "Flash_Save", "Flash Save" },
			{ "Unable_to_update", "Unable to update Flash!" },
			{ "Unable_to_complete", "Unable to complete Operation!" },
			{ "Utility_Operation", "Utility Operation" },
			{ "Alarm_Log", " Alarm Log" },
			{ "Status_Change", "Status Change" },
			{ "Configuration_Change", "Configuration Change" },
			{ "NVRAM_Change", "NVRAM Change" },
			{ "Flash_Change", "Flash Change" },
			{ "Host_Shutdown_Change", "Host Shutdown Alarm" },
			{ "Current_Path_Change", "Current Path Change" },
			{ "Unknown", "Unknown" }, { "alarms_txt", "alarms.txt" },
			{ "line_separator", "line.separator" },
			{ "_t_n_r_", "\t\n\r," },
			{ "node_broadcast_enable", "node.broadcast.enable" },
			{ "node_broadcast_sleep", "node.broadcast.sleep" },
			{ "node_auto_connect", "node.auto.connect" },
			{ "Broadcast_Interval_", "Broadcast Interval:  " },
			{ "Got_a_Broadcast", "Got a Broadcast interval of:  " },
			{ "Invalid_broadcast", "Invalid broadcast interval entered!" },
			{ "Broadcast_Interval", "Broadcast Interval Error" },
			{ "driveinfo_gif", "driveinfo.gif" },
			{ "tapeinfo_gif", "tapeinfo.gif" },
			{ "Product", "Product Identification:  " },
			{ "Product_Vendor_", "Product Vendor:  " },
			{ "Product_Revision_", "Product Revision:  " },
			{ "Path_", "Path:  " }, { "Target_", "Target:  " },
			{ "LUN_", "LUN:  " }, { "Port_ID_", "Port ID:  " },
			{ "Loop_ID_", "Loop ID:  " },
			{ "Number_of_LUN_s_", "Number of LUN(s):  " },
			{ "Bus", "Bus" }, { "SCSI_ID", "SCSI ID" }, { "LUN", "LUN" },
			{ "Vendor_ID", "Vendor ID" },
			{ "Product_ID", "Product ID" },
			{ "Product_Revision", "Product Revision" },
			{ "Event_Log_Name", " Event Log" },
			{ "error_gif", "error.gif" }, { "warn_gif", "warn.gif" },
			{ "info_gif", "info.gif" },
			{ "Invalid_Event", "Invalid Event Severity '" },
			{ "Warning", "Warning" }, { "Error", "Error" },
			{ "events_txt", "events.txt" },
			{ "disk_device_gif", "disk_device.gif" },
			{ "Device_", "Device:    " },
			{ "Refresh_Current", "Refresh Current" },
			{ "Refresh_Total", "Refresh Total" },
			{ "Reset_Current", "Reset Current" },
			{ "Unconfigured", "Unconfigured" },
			{ "Apply_Save", "Apply/Save" },
			{ "Save_Only", "Save Only" },
			{ "fibreconfig_gif", "fibreconfig.gif" },
			{ "Apply", "Apply" }, { "Save", "Save" }, { "File", "File" },
			{ "Exit", "Exit" }, { "Edit", "Edit" },
			{ "Persistent", "Persistent Configuration Data..." },
			{ "Contents_", "Browse Contents..." }, { "Help", "Help" },
			{ "View", "View" },
			{ "Path_Information_", "Path Information..." },
			{ "set_Primary", "set Preferred" },
			{ "set_FailOver", "set Alternate" },
			{ "set_Unconfigured", "set Unconfigured" },
			{ "Configure_LUNs_", "Configure LUNs..." },
			{ "Device_Information_", "Device Information..." },
			{ "Configure_Path_Using",
					"Configure Path Using Default" },
			{ "Un_configure_Path", "Un-configure Path" },
			{ "Adapter_Information_", "Adapter Information..." },
			{ "Un_Configure_Path", "Un-Configure Path" },
			{ "Configure_All_Using", "Configure All Using Default" },
			{ "Un_Configure_All", "Un-Configure All" },
			{ "Adapter_Information", "Adapter Information" },
			{ "Device_Information", "Device Information" },
			{ "Path_Information", "Path Information" }, { "40", "4.0" },
			{ "50", "5.0" },
			{ "LUN_Configuration", "LUN Configuration Port Name:  " },
			{
					"LUN_Configuration1",
					"LUN Configuration Node Name:  " },
			{
					"Cannot_find_any",
					"Cannot find any device LUNs to mask!" },
			{ "LUN_Masking", "LUN Masking" },
			{
					"The_apply_operation",
					"The apply operation has been disabled because a primary to failover\n" },
			{
					"configuration_change",
					"configuration change was detected.  This disable is performed to insure data\n" },
			{
					"integrety_by_forcing",
					"integrety by forcing reboot to apply changes." },
			{ "Disable_Apply", "Disable Apply" },
			{
					"No_Changes_Apply",
					"No Changes were detected, Apply/Save Aborted!" },
			{ "Apply_Changes", "Apply Changes" },
			{
					"No_Changes_Save",
					"No Changes were detected, Save Aborted!" },
			{ "Save_Changes", "Save Changes" },
			{ "Saved_Configuration", "Configuration Saved" },
			{
					"Configure_Apply",
					"Configure Apply Completed" },
			{
					"Applied_Configuration",
					"Configuration Applied" },
			{ "Configuration_Error", "Configuration Error" },
			{ "Configure_Change", "Configure Change Failed!" },
			{ "Adapter", "Adapter " },
			{
					"No_Persistent_Adapter",
					"No Persistent Adapter Configuration Data Found." },
			{ "No_Configuration", "No Configuration" },
			{
					"_Fibre_Persistent",
					", Fibre Persistent Configuration Editor" },
			{ "_Fibre_Device_Map", ", Fibre Device Map" },
			{ "fibrelunconfig_gif", "fibrelunconfig.gif" },
			{ "Enable", "Enable" }, { "Vendor", "Vendor" },
			{ "Product_Rev", "Product Rev" },
			{ "lun_gif", "lun.gif" },
			{ "Device_Port_Name", "Device Port Name" },
			{
					"Adapter_Path_Target",
					"Adapter (Path/Target/Loop Id)" },
			{ "Device_Node_Name", "Device Node Name" },
			{
					"_Path_Target_Loop_Id_",
					" (Path/Target/Loop Id)" },
			{ "Path", "Path" }, { "Target", "Target" },
			{ "Loop_Only_ID", "Loop ID" }, { "Loop_ID", "Loop/Port ID" },
			{ "Link_Failure", "Link Failure" },
			{ "Sync_Loss", "Sync Loss" },
			{ "Signal_Loss", "Signal Loss" },
			{ "Invalid_CRC", "Invalid CRC" },
			{ "earth_gif", "earth.gif" },
			{ "failover_gif", "failover.gif" },
			{ "Adapter_NVRAM", "Host NVRAM Settings" },
			{ "Adapter_Advanced", "Advanced NVRAM Settings" },
			{ "Hard_Loop_ID_", "Hard Loop ID:" },
			{ "Frame_Size_", "Frame Size:" },
			{ "Loop_Reset_Delay_", "Loop Reset Delay:" },
			{
					"Enable_Adapter_Hard",
					"Enable Adapter Hard Loop ID" },
			{
					"Enable_Host_Adapter",
					"Enable Host Adapter BIOS" },
			{ "Execution_Throttle_", "Execution Throttle:  " },
			{ "Login_Retry_Count_", "Login Retry Count:  " },
			{ "IOCB_Allocation_", "IOCB Allocation:  " },
			{ "LUNs_per_Target_", "LUNs per Target:  " },
			{ "Port_Down_Rety_Count_", "Port Down Retry Count:  " },
			{ "Enable_4GB_Addressing", "Enable 4GB Addressing" },
			{
					"Enable_Extended_Error",
					"Enable Extended Error Logging" },
			{ "Enable_Database", "Enable Database Updates" },
			{ "Enable_Fast_Command", "Enable Fast Command Posting" },
			{ "Enable_LIP_Full_Login", "Enable LIP Full Login" },
			{ "Enable_LIP_Reset", "Enable LIP Reset" },
			{
					"Enable_Drivers_Load",
					"Enable Drivers Load RISC Code" },
			{ "Enable_Target_Reset", "Enable Target Reset" },
			{ "Previous", "Previous" }, { "Current", "Current" },
			{ "512", "512" }, { "1024", "1024" }, { "2048", "2048" },
			{ "8", "8" }, { "16", "16" }, { "32", "32" },
			{ "64", "64" }, { "128", "128" }, { "256", "256" },
			{
					"Hard_Loop_ID_value",
					"Hard Loop ID value must be 0-125." },
			{
					"NVRAM_Modification",
					"NVRAM Modification Error" },
			{
					"Loop_Reset_Delay",
					"Loop Reset Delay value must be 0-60." },
			{
					"Execution_Throttle",
					"Execution Throttle value must be 1-256." },
			{
					"Login_Retry_Count",
					"Login Retry Count value must be 0-255." },
			{
					"IOCB_Allocation_value",
					"IOCB Allocation value must be 1-512." },
			{
					"Port_Down_Retry_Count",
					"Port Down Retry Count value must be 0-255." },
			{
					"No_Setting_s_to",
					"No Setting(s) to update,\nsave operation aborted" },
			{ "NVRAM_Save", "NVRAM Save" },
			{ "NVRAM_save_complete", "NVRAM save complete" },
			{ "Unable_to_save_NVRAM_", "Unable to save NVRAM!" },
			{
					"Unable_to_complete_NVRAM",
					"Unable to complete NVRAM Operation!" },
			{ "NVRAM_Operation", "NVRAM Operation" },
			{ "node_allow_multi", "node.allow.multi.active" },
			{ "node_check_shared", "node.check.shared.devices" },
			{
					"node_check_shared1",
					"node.check.shared.devices.type" },
			{ "node_check_shared2", "node.check.shared.luns" },
			{ "node_check_shared3", "node.check.shared.luns.type" },
			{
					"Configuration_Options",
					"Configuration Options" },
			{
					"Options_for_sharing",
					"Options for sharing devices among host(s)." },
			{
					"Options_for_sharing1",
					"Options for sharing LUNs among host(s)." },
			{
					"Allow_multiple_active",
					"Allow multiple active paths in the same server.  (host bus adapter " },
			{ "failover_disabled_", "failover disabled)" },
			{
					"Check_for_shared",
					"Check for shared (enabled) LUNs among host(s)" },
			{
					"Do_not_allow_selected",
					"Do not allow selected LUN to be enabled (no LUN sharing allowed)." },
			{
					"Disable_the_LUN_on",
					"Disable the LUN on the other host(s) before enabling the select LUN." },
			{
					"Enable_the_selected",
					"Enable the selected LUN and display a message if the LUN is already " },
			{
					"enabled_on_another",
					"enabled on another host(s)." },
			{
					"Ask_these_options",
					"Ask these options when a LUN is Enabled and sharing is detected." },
			{
					"Check_for_shared1",
					"Check for shared devices (targets) among host(s)" },
			{
					"Do_not_allow_selected1",
					"Do not allow selected device to be configured (no device sharing " },
			{ "allowed_", "allowed)." },
			{
					"Un_configure_the",
					"Un-configure the device on the other host(s) before configuring the " },
			{ "select_device_", "select device." },
			{
					"Configure_the",
					"Configure the selected device and display a message if the device " },
			{
					"is_already_configured",
					"is already configured on another host(s)." },
			{
					"Ask_these_options1",
					"Ask these options when a device is configured and sharing is detected." },
			{ "node_broadcast", "node.broadcast" },
			{ "Host_Name", "Host:           " },
			{ "OS_Type_", "OS Type:        " },
			{ "OS_Version_", "OS Version:     " },
			{ "Agent_Version_", "Agent Version:  " },
			{ "hosts_gif", "hosts.gif" },
			{ "hosts_txt", "hosts.txt" }, { "About", "About" },
			{ "about_gif", "about.gif" }, { "host_gif", "host.gif" },
			{ "openFile_gif", "openFile.gif" },
			{ "safte_device_gif", "safte_device.gif" },
			{ "tape_device_gif", "tape_device.gif" },
			{ "cdrom_device_gif", "cdrom_device.gif" },
			{ "adapter_good_gif", "adapter_good.gif" },
			{ "adapter_warn_gif", "adapter_warn.gif" },
			{ "adapter_bad_gif", "adapter_bad.gif" },
			{ "adapter_unknown_gif", "adapter_unknown.gif" },
			{ "Sampling_Rate_", "Sampling Rate:  " },
			{ "Got_a_Sampling_Rate", "Got a Sampling Rate of:  " },
			{
					"Invalid_sampling_rate",
					"Invalid sampling rate entered!" },
			{ "Sampling_Rate_Error", "Sampling Rate Error" },
			{
					"Select_adapter_s_to",
					"Select adapter(s) to delete persistent configuration data." },
			{ "Delete", "Delete" },
			{
					"Unable_to_delete",
					"Unable to delete adapter(s) persistent configuration data." },
			{ "Delete_Error", "Delete Error" },
			{ "pathinfo_gif", "pathinfo.gif" },
			{ "Preferred_Path", "Preferred Path" },
			{ "Alternate_Path", "Alternate Path" },
			{ "Device_Node_Name_", "Device Node Name:  " },
			{ "Device_Port_Name_", "Device Port Name:  " },
			{ "Device_Port_ID_", "Device Port ID:  " },
			{ "Product_ID_", "Product ID:  " },
			{ "Vendor_ID_", "Vendor ID:  " },
			{ "Adapter_Number_", "Adapter Number:  " },
			{ "BLANK", "     " },
			{ "Path_ID_", "Path ID:  " },
			{ "Target_ID_", "Target ID:  " }, { "None", "None     " },
			{ "rennemexLogo_gif", "rennemexLogo.gif" },
			{ "ppg_gif", "ppg.gif" }, { "empg_gif", "empg.gif" },
			{ "duke_gif", "duke.gif" },
			{ "connected_gif", "connected.gif" },
			{
					"event_log_button_gif",
					"event_log_button.gif" },
			{ "alarm_gif", "alarm.gif" },
			{ "config_gif", "config.gif" },
			{
					"config_disable_gif",
					"config_disable.gif" },
			{
					"connected_disable_gif",
					"connected_disable.gif" },
			{
					"event_log_button_dis",
					"event_log_button_disable.gif" },
			{ "alarm_disable_gif", "alarm_disable.gif" },
			{ "About_", "About..." },
			{ "connect", "Connect" },
			{
					"View_Application",
					"View Application Event Log" },
			{ "event", "Events" }, { "alarm", "Alarms" },
			{
					"Configure_Device_and",
					"Configure Device and LUN map" },
			{ "config", "Configure" },
			{ "Connect_to_Host", "Connect to Host" },
			{ "Host", "Host" }, { "Connect_", "Connect..." },
			{ "Disconnect", "Disconnect" },
			{ "Configuration_", "Options..." },
			{ "Event_Log_", "Event Log..." },
			{ "Alarms_", "Alarm Log..." },
			{
					"View_Application1",
					"View Application Alarms" },
			{ "Broadcast_", "Broadcast..." },
			{ "Disable", "Disable" },
			{ "Set_Interval_", "Set Interval..." },
			{ "Options_", "Options..." },
			{ "Auto_Connect_", "Auto Connect..." },
			{ "Known_Hosts", "Known Hosts" },
			{ "World", "World" },
			{ "JTree_lineStyle", "JTree.lineStyle" },
			{ "About_Title", "About " }, { "Host1", "Host " },
			{ "SAF_TE_", "SAF-TE (" }, { "Tape_", "Tape (" },
			{ "KEY1", ")" }, { "CD_ROM_", "CD-ROM (" },
			{ "Device_", "Device (" }, { "LUN_Name", "LUN (" },
			{
					"Must_have_Host",
					"Must have Host Selected to Disconnect!" },
			{ "Disconnect_Error", "Disconnect Error" },
			{
					"Fibre_Channel",
					"Fibre Channel Configuration" },
			{
					"Must_have_Fibre",
					"Must have Fibre Device(s) to Configure!" },
			{ "Configure_Error", "Configure Error" },
			{
					"Must_have_Fibre1",
					"Must have Fibre Adapter(s) to Configure!" },
			{
					"Must_have_Host1",
					"Must have Host Selected to Configure!" },
			{
					"Broadcast_Interval_Title",
					"Broadcast Interval" },
			{
					"Fibre_Channel1",
					"Fibre Channel Configuration Options" },
			{ "Utilities", "Utilities" },
			{ "Apply_Save", "Apply/Save" }, { "KEY", ":  " },
			{
					"node_browser_location",
					"node.browser.location" },
			{
					"iexplore_exe",
					"iexplore.exe" },
			{
					"Browser_Location_",
					"Browser Location:  " },
			{ "Browse_", "Browse..." }, { "Locate", "Locate" },
			{
					"Application_Files_EXE",
					"Application Files (*.EXE)" },
			{ "_EXE", ".EXE" }, { "_exe", ".exe" },
			{
					"The_file_specifed",
					"The file specifed does not exist!" },
			{
					"Broswer_Location",
					"Broswer Location" },
			{
					"The_file_specifed_is",
					"The file specifed is a directory!" },
			{
					"The_file_specifed_is1",
					"The file specifed is not an application file (*.EXE)!" },
			{ "node_alarm_log_size", "node.alarm.log.size" },
			{ "Alarm_Log1", "Alarm Log" },
			{ "clock_gif", "clock.gif" },
			{ "The_size_of_the_alarm", "The size of the alarm log can be" },
			{ "set_from_20_to_2001", "set from 20 to 200 alarms." },
			{ "Device_Name", "Device Name" },
			{ "Status", "Status" },
			{ "Active", "Active" },
			{ "Inactive", "Inactive" },
			{ "devReplPanelGraphic", "DevRepWizard.gif" },
			{
					"devReplInfoPanelHeader",
					"Warning on Device Replacement        " },
			{
					"devReplInfoPanelText",
					"You have chosen to begin the device replacement process. This wizard will guide you through the device replacement process.\n\n" +
							"If you do not wish to proceed with device replacement, click the'Cancel' button.  To continue, click on the 'Next' button.\n\n" +
							"The following adapter will be used:" },
			{
					"devReplSelOldDevicePanelHeader",
					"Select Inactive Device" },
			{
					"devReplSelOldDevicePanelText",
					"Select an inactive device to be replaced." },
			{ "Old_Device_", "Old Device:  " },
			{
					"devReplSelNewDevicePanelHeader",
					"Select Active Device" },
			{
					"devReplSelNewDevicePanelText",
					"Select an active device to use as a replacement." },
			{ "New_Device_", "New Device:  " },
			{
					"devReplConfirmPanelHeader",
					"Confirm Device Replacement" },
			{
					"devReplConfirmPanelText",
					"Confirm that the following selections for device replacement are correct.\n\n" +
							"If correct, then press 'Finish' to post the operation to the adapter, or, click the 'Cancel' button to abort the operation." },
			{ "NVRAM_Save_From_File", "NVRAM Save From File" },
			{ "QMSJ_HELP_MAIN", "QMSJ.htm" },
			{ "QMSJ_HELP_SAN_ENVIRONMENT", "San_Environment.htm" },
			{ "QMSJ_HELP_DEVICE_REPLACEMENT",
					"Device_Replacement.htm" },
			{ "QMSJ_HELP_DEVICE_REPLACEMENT_REVIEW",
					"Device_Replacement.htm#Review" },
			{ "QMSJ_HELP_DEVICE_REPLACEMENT_INACTIVE",
					"Device_Replacement.htm#Inactive" },
			{ "QMSJ_HELP_DEVICE_REPLACEMENT_ACTIVE",
					"Device_Replacement.htm#Active" },
			{ "QMSJ_HELP_DEVICE_REPLACEMENT_CONFIRM",
					"Device_Replacement.htm#Confirm" },
			{ "QMSJ_HELP_LUN_DEVICE_CONFIGURATION",
					"Lun_Device_Configuration.htm" },
			{ "QMSJ_HELP_LUN_LEVEL_CONFIGURATION",
					"Lun_Level_Configuration.htm" },
			{ "CANNOT_CONNECT_TO",
					"Cannot connect to host..." },
			{ "ALREADY_CONNECTED_TO",
					"Already connected to selected host." },
			{ "info_alarm", "Informational" },
			{ "bad_alarm", "Bad" },
			{ "unknown_alarm", "Unknown" },
			{ "warning_alarm", "Warning" },
			{
					"adapter_toggle_gif",
					"adapter_toggle.gif" },
			{ "stat_auto", "Auto Poll" },
			{ "stat_rate", "Set Rate" },
			{ "stat_update", "Update" },
			{ "stat_reset", "Reset" },
			{ "stat_ad_err", "Adapter Errors" },
			{ "stat_dev_err", "Device Errors" },
			{ "stat_reset", "Reset" },
			{ "stat_ioc", "I/O Count" },
			{ "stat_iops", "IOPS" },
			{ "stat_bps", "BPS" },
			{ "stat_itp", "Interrupts" },
			{
					"adapter_unknown_gif",
					"adapter_unknown.gif" },
			{ "License_", "License..." },
			{ "RenneMex_home",
					"http://www.vendor.example" },
			{ "HBATreeName", "HBA" },
			{
					"HBAAppName",
					"RenneMex Management Suite Java - HBA View" },
			{ "Policies_", "Policies..." },
			{ "Policy_Set", "Policy Settings" },
			{ "connect_gif", "connect.gif" },
			{
					"about_device_gif",
					"about_device.gif" },
			{ "eye_gif", "eye.gif" },
			{ "hidden_gif", "hidden.gif" },
			{
					"preferred_gif",
					"preferred.gif" },
			{
					"current_preferred_gif",
					"current_preferred.gif" },
			{
					"alternate_gif",
					"alternate.gif" },
			{
					"current_alternate_gif",
					"current_alternate.gif" },
			{
					"topo_adapter_gif",
					"topo_adapter.gif" },
			{
					"topo_device_gif",
					"topo_device.gif" },
			{
					"JWizard_GIF",
					"JWizard.GIF" },
			{
					"WestArrow_gif",
					"WestArrow.gif" },
			{
					"EastArrow_gif",
					"EastArrow.gif" },
			{
					"about_lun_gif",
					"about_lun.gif" },
			{ "Polling_", "Polling..." },
			{ "Node_Name", "Node Name" },
			{ "portmap_gif", "portmap.gif" },
			{ "close_text", "Close" },
			{ "policy_unconfig_device",
					"Configure the selected device(s) and disable access from other hosts." },
			{ "policy_unconfig_lun",
					"Configure the selected LUN(s) and disable access from other hosts." },
			{
					"stale_device_msg",
					"A device(s) is currently shared with a Host(s) loaded from\n" +
							"a file(s).  A Host loaded from a file cannot be configured.\n" +
							"Please choose a different configuration policy and try again." },
			{
					"stale_lun_msg",
					"A device(s) is currently shared with a Host(s) loaded from\n" +
							"a file(s).  A Host loaded from a file cannot be configured.\n" +
							"Please choose a different configuration policy and try again." },
			{
					"shared_device_no_config_msg",
					"The Host cannot be configured as\n" +
							"it is sharing a device with another\n" +
							"Host.  Please choose a different\n" +
							"configuration policy and try again." },
			{
					"shared_device_unconfig_msg",
					"One or more devices being configured\n" +
							"on the current Host are shared.  Access\n" +
							"to these devices from other Hosts will\n" +
							"be disabled." },
			{
					"shared_device_config_warn_msg",
					"One or more devices will be configured on the\n"
							+ "current Host that are shared with other Hosts." },
			{
					"shared_lun_no_config_msg",
					"The Host cannot be configured as\n" +
							"it is sharing a LUN with another\n" +
							"Host.  Please choose a different\n" +
							"configuration policy and try again." },
			{
					"shared_lun_unconfig_msg",
					"One or more LUNs being configured\n" +
							"on the current Host are shared.  Access\n" +
							"to these LUNs from other Hosts will\n" +
							"be disabled." },
			{
					"shared_lun_config_warn_msg",
					"One or more LUNs will be configured on the\n"
							+ "current Host that are shared with other Hosts." },
			{ "More_", "More..." },
			{ "about_box_title",
					"About RenneMex Management Suite Java - HBA View" } };

	/**
	 * The ListResourceBundle contract: return the key/value pairs, which the superclass loads
	 * lazily and caches, so this method runs at most once per bundle instance in normal lookups.
	 */
	@Override
    public Object[][] getContents() {
		// The same static array is returned each time, so every instance of this bundle shares one
		// table. Changes made to its contents after the superclass has built its lookup map would
		// not be seen by lookups already served from that map.
		return contents;
	}
}
