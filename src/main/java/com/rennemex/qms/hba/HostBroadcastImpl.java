/*
 * Collects, without duplicates, the addresses of hosts that answer an RPC broadcast. onReply runs
 * for each reply and appends new addresses. HostBroadcast clears the list before each broadcast
 * and reads it afterwards. All three methods synchronize on this object, so those calls do not
 * interleave.
 */
package com.rennemex.qms.hba;

import JRPC.BroadcastHandler;
import JRPC.XDRType;

import com.rennemex.util.Trace;

import java.net.InetAddress;
import java.util.Vector;

// Collects the addresses of hosts answering the broadcast.
class HostBroadcastImpl implements BroadcastHandler
{
    /**
     * Holds InetAddress values in reply order; it is null only after finalize.
     */
    Vector addressesVector = null;

    public HostBroadcastImpl(){
        Trace.traceAt( 600, "In HostBroadcastImpl.");

        addressesVector = new Vector();
        Trace.traceAt( 600, "HostBroadcastImpl created.");
        Trace.traceAt( 600, "Out HostBroadcastImpl." );
    }
    /**
     * Returns the live Vector rather than a copy, so callers that iterate while replies arrive
     * should clone it, as HostBroadcast does.
     */
    public synchronized Vector getAddresses(){
        Trace.traceAt( 900, "In HostBroadcastImpl.getAddresses.");
        Trace.traceAt( 900, "Out HostBroadcastImpl.getAddresses.  Return "+
                       addressesVector+"." );
        return addressesVector;
    }
    public synchronized void clearAddresses(){
        Trace.traceAt( 900, "In HostBroadcastImpl.clearAddresses.");
        addressesVector.removeAllElements();
        Trace.traceAt( 900, "Out HostBroadcastImpl.clearAddresses.");
    }
	/** called each time a response is received.
	 * @param retVal XDR instance corresponding to the return value.
	 * @param fromAddr The Internet address sending this reply.
	 */
	public synchronized boolean onReply(XDRType retVal, InetAddress fromAddr)
	{
            // Records whether fromAddr is already present; it never exceeds 1 because the search
            // stops at the first match.
            int iSame = 0;

            Trace.traceAt( 900, "In HostBroadcastImpl.onReply." );

            // A null sender or list is ignored and reported as true, the same result as a repeated
            // reply.
            if( fromAddr == null || addressesVector == null ){
                Trace.traceAt( 900, "Out HostBroadcastImpl.onReply.  Return:  true" );
                return true;
            }

            if( addressesVector.size() == 0 ){
                Trace.traceAt( 900, "Found Host with IP address:  " +
                               fromAddr.getHostAddress());
                if( addressesVector == null ){
                    Trace.traceAt( 900, "Address Vector NULL." );
                    Trace.traceAt( 900, "Out HostBroadcastImpl.onReply.  Return:  true" );
                    return true;
                }
                addressesVector.addElement(fromAddr);
            } else {                       
                int iSize = addressesVector.size();
                for( int i=0; i<iSize;i++ ){
                    // InetAddress.equals compares the IP addresses, so two replies from one
                    // machine on the same address count as a duplicate.
                    if( fromAddr.equals( addressesVector.elementAt(i) ) == true ){
                        Trace.traceAt(900, "Found Duplicate Host with IP address:  "+
                                            fromAddr.getHostAddress()+
                                            " During Broadcasting." );
                        iSame++;
                        break;
                    }
                }
                if( iSame==0 ){
                    Trace.traceAt( 900, "Found Host with IP address:  " +
                                   fromAddr.getHostAddress());
                    if( addressesVector == null ){
                        Trace.traceAt( 900, "Address Vector NULL." );
                        Trace.traceAt( 900, "Out HostBroadcastImpl.onReply.  Return:  true" );
                        return true;
                    }
                    addressesVector.addElement(fromAddr);
                }
            }

            // Replies from A, then B, then A again return false, false and true; the first repeat
            // is what the trace marks as the end of the broadcast.
            if( iSame >= 1 )
            {
                Trace.traceAt( 900, "Finished Broadcast." );
                Trace.traceAt( 900, "Out HostBroadcastImpl.onReply.  Return:  true" );
                return true;
            } else {
                Trace.traceAt( 900, "Out HostBroadcastImpl.onReply.  Return:  false" );
                return false;
            }        
        }

        protected void finalize() throws Throwable
        {
            Trace.traceAt( 600, "HostBroadcastImpl freed.");

            // After this, onReply returns true without recording anything.
            addressesVector = null;

            super.finalize();
        }
}
