/*
 * Mirrors an adapter record that is exchanged with agents as XDR. xdr_encode writes the fields in
 * a fixed order and xdr_decode reads them back in the same order, so the two methods must change
 * together and must match the peer. Each text field is a fixed-width char array written one char
 * at a time. The optional device list and next adapter are each preceded by a boolean presence
 * flag, while security is always written. Both methods recurse through next, so a chain of N
 * adapters takes N nested calls.
 */
package com.rennemex.rpc;

import JRPC.RPCError;
import JRPC.XDRStream;
import JRPC.XDRType;

/**
 * XDR-serializable adapter record; adapters form a linked list via next
 *
 */

public class AdapterEntry implements XDRType
{

    public int  iHANDLE;
    public int  iPortNumber;
    public int  iAdapterNumber;
    public int  InterruptLevel;
    public int  iBusCount;
    public int  iDeviceCount;
    public int  iTarget;
    public int  iBusMode;
    /**
     * Encoding reads exactly 64 elements from each of these five arrays and 8 from the two name
     * arrays, so any array set by a caller must be at least that long.
     */
    public char acHardwareType[];
    public char acSerialnumber[];
    public char acFirmwareVersion[];
    public char acBIOSVersion[];
    public char acDeviceDriverVersion[];
    public char acNodeName[];
    public char acPortName[];
    /**
     * Head of this adapter's device chain. A value of null is sent as a false flag and nothing
     * more.
     */
    public DeviceEntry DeviceList;
    /**
     * Encoded with no null check, so it must be non-null before xdr_encode is called.
     */
    public Security    security;
    /**
     * The next adapter in the chain; null ends it.
     */
    public AdapterEntry next;


    public AdapterEntry() {
        acHardwareType= new char[64];
        acSerialnumber= new char[64];
        acFirmwareVersion= new char[64];
        acBIOSVersion= new char[64];
        acDeviceDriverVersion= new char[64];
        acNodeName= new char[8];
        acPortName= new char[8];
    security = new Security();
    }

    public void xdr_encode(XDRStream xdrs)
    {
                        // The eight ints come first, in this order. XDR writes each one as 4
                        // bytes.
                        xdrs.xdr_encode_int(iHANDLE);
                        xdrs.xdr_encode_int(iPortNumber);
                        xdrs.xdr_encode_int(iAdapterNumber);
                        xdrs.xdr_encode_int(InterruptLevel);
                        xdrs.xdr_encode_int(iBusCount);
                        xdrs.xdr_encode_int(iDeviceCount);
                        xdrs.xdr_encode_int(iTarget);
                        xdrs.xdr_encode_int(iBusMode);

                        for (int i = 0; i < 64; i++) {
                                xdrs.xdr_encode_char(acHardwareType[i]);
                        }

                        for (int i = 0; i < 64; i++) {
                                xdrs.xdr_encode_char(acSerialnumber[i]);
                        }

                        for (int i = 0; i < 64; i++) {
                                xdrs.xdr_encode_char(acFirmwareVersion[i]);
                        }

                        for (int i = 0; i < 64; i++) {
                                xdrs.xdr_encode_char(acBIOSVersion[i]);
                        }

                        for (int i = 0; i < 64; i++) {
                                xdrs.xdr_encode_char(acDeviceDriverVersion[i]);
                        }

                        for (int i = 0; i < 8; i++) {
                                xdrs.xdr_encode_char(acNodeName[i]);
                        }

                        for (int i = 0; i < 8; i++) {
                                xdrs.xdr_encode_char(acPortName[i]);
                        }

                // The flag tells the decoder whether a DeviceEntry follows. The device chain is
                // written in full before the security data.
                xdrs.xdr_encode_boolean(DeviceList!=null);
                if (DeviceList != null) {
                        DeviceList.xdr_encode(xdrs);
            }

                // Security has no presence flag, so its bytes always follow the device chain.
                security.xdr_encode(xdrs);
                // The next adapter is written only after all of this adapter's data, including its
                // devices, so the stream is nested depth-first.
                xdrs.xdr_encode_boolean(next!=null);
                if (next != null) {
                                next.xdr_encode(xdrs);
            }
    }

 /**
  * Builds fresh arrays instead of writing into the ones made by the constructor, so any array set
  * earlier by a caller is replaced.
  */
 public void xdr_decode(XDRStream xdrs) throws RPCError
    {
                this.iHANDLE = xdrs.xdr_decode_int();
                this.iPortNumber = xdrs.xdr_decode_int();
                this.iAdapterNumber = xdrs.xdr_decode_int();
                this.InterruptLevel = xdrs.xdr_decode_int();
                this.iBusCount = xdrs.xdr_decode_int();
                this.iDeviceCount = xdrs.xdr_decode_int();
                this.iTarget = xdrs.xdr_decode_int();
                this.iBusMode = xdrs.xdr_decode_int();

        this.acHardwareType = new char[64];
                for(int i=0; i<64; i++) {
                        this.acHardwareType[i] = xdrs.xdr_decode_char();
            }

                this.acSerialnumber= new char[64];
                for(int i=0; i<64; i++) {
                        this.acSerialnumber[i] = xdrs.xdr_decode_char();
            }

                this.acFirmwareVersion= new char[64];
                for(int i=0; i<64; i++) {
                        this.acFirmwareVersion[i] = xdrs.xdr_decode_char();
            }

                this.acBIOSVersion= new char[64];
                for(int i=0; i<64; i++) {
                        this.acBIOSVersion[i] = xdrs.xdr_decode_char();
            }

                this.acDeviceDriverVersion= new char[64];
                for(int i=0; i<64; i++) {
                        this.acDeviceDriverVersion[i] = xdrs.xdr_decode_char();
            }

                this.acNodeName= new char[8];
                for(int i=0; i<8; i++) {
                        this.acNodeName[i] = xdrs.xdr_decode_char();
            }

                this.acPortName= new char[8];
                for(int i=0; i<8; i++) {
                        this.acPortName[i] = xdrs.xdr_decode_char();
            }


                // Cleared first so that a false flag leaves no device chain from an earlier decode
                // into the same object.
                this.DeviceList = null;
                if (xdrs.xdr_decode_boolean()) {
                        this.DeviceList = new DeviceEntry();
                        this.DeviceList.xdr_decode(xdrs);
            }

        // A new Security is made on every decode, because its data is always present.
        this.security = new Security();
        this.security.xdr_decode(xdrs);

                // Reset for the same reason as DeviceList. A true flag decodes the next adapter
                // into a new object by recursion.
                this.next = null;
                if (xdrs.xdr_decode_boolean()) {
                        this.next = new AdapterEntry();
                        this.next.xdr_decode(xdrs);
            }

        }
}
