package com.rennemex.qms.hba.ui;

import static org.junit.Assert.*;

import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.SCSIAdapter;
import com.rennemex.qms.hba.rpc.LinkStatusEntry;
import com.rennemex.qms.hba.rpc.RemoteLinkStatusList;
import org.junit.Test;

public class FibreLinkStatusTableModelTest {
    @Test
    public void rowZeroIsTheAdapterThenOneRowPerDevice() {
        SCSIAdapter adapter = new SCSIAdapter(1, 0, 0, 0, 1, 1, 7, 0, "2200", "S1", "1", "1", "1");
        char[] wwn = "12345678".toCharArray();
        Device device = new Device(0, 1, 0, 1, 0, "V", "P", "1", new char[3], wwn, wwn, (char) 0, (char) 0xff,
                (short) 2, (short) 1);
        adapter.addDevice(device);
        RemoteLinkStatusList list = new RemoteLinkStatusList();
        list.value = new LinkStatusEntry();
        list.value.next = new LinkStatusEntry();
        list.value.next.lInvalidCrcCount = 9;
        FibreLinkStatusTableModel model = new FibreLinkStatusTableModel(adapter);
        model.setLinkStatus(list);
        assertEquals(2, model.getRowCount());
        assertSame(adapter, model.getValueAt(0, 0));
        assertSame(device, model.getValueAt(1, 0));
        assertEquals("9", model.getValueAt(1, 4));
    }
}
