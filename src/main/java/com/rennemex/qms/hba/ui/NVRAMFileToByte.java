package com.rennemex.qms.hba.ui;

import com.rennemex.util.Trace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
Transfers NVRAM file into byte buffer
*/

public class NVRAMFileToByte
{
    //
    // The constant for the maximum buffer size that we can handle
    //
    public static final int MAX_BUFFER = 256;
    //
    // Constants for the data types
    //
    private static final String CLASS_NAME = "NVRAMFileToBuffer";

    /**
     * Type values are bit flags that are OR-ed together into dataType.
     */
    private static final short ERROR_CODE = -1;
    private static final short TYPE_ERROR = ERROR_CODE; // indicator for error
    private static final short TYPE_UNKNOWN = 0x0001;
    private static final short TYPE_CHAR = 0x0002;
    private static final short TYPE_NUM = 0x0004;
    private static final short TYPE_SERIAL = 0x0010;
    private static final short TYPE_CHECKSUM = 0x0020;
    /**
     * Shifting by 3 multiplies or divides by 8, converting between bytes and bits.
     */
    private static final int BYTE_TO_BIT = 3;
    //
    // Constants for parsing the file
    //
    private static final int BITS_IN_BYTE = 1 << BYTE_TO_BIT; 
    private static final int MIN_LINE_LEN = 9;   // this is the minimum size of the line  
    private static final int MIN_TYPE_LEN = 3;   // this is the minimum size of the type 
    private static final int MIN_DATA_LEN = 1;   // this is the minimum size of the data 
    private static final char STR_COMMENT = ';';
    private static final char STR_TYPE_START = '[';
    private static final char STR_TYPE_END = ']';
    private static final char STR_DATA_START = '=';
    private static final char DATA_FLAG_CHAR = '"';
    private static final char DATA_FLAG_NUM = '-';
    private static final String STR_SERIAL = "serial number"; 
    private static final String STR_PORT = "port name"; 
    private static final String STR_CHECKSUM = "checksum"; 
    private static final char STR_OPEN_PAREN  = '('; 
    private static final char STR_CLOSE_PAREN  = ')'; 

    //
    // Private data member to hold return values
    //
    private byte[] resBuf = new byte[BITS_IN_BYTE];
    /**
     * These fields carry results from ParseDataType and GetDataNumBufSize to the caller right
     * after each call. resBuf holds at most 8 bytes per value.
     */
    private short dataType;
    private int sizeBBufUsed;
    private int sizeResBuf;
    //
    // Error message
    //
    private String errMsg =
    "UNHANDLED ERROR DETECTED";
    
    public NVRAMFileToByte()
    {
    }

    /**
    Returns the string describing the error

    @return - String with the error message
    */
    public String GetErrMsg()
    {
        return errMsg;
    }

    /**
    Gets rid of the whitespaces

    @param inLine - input line
    @param startPos - starting position
    @param endPos - ending position
    @param minSize - minimum size after whitespace is skipped
    @return - position of first non-whitespace character
    */
    private int SkipWhiteSpace( String inLine, int startPos, int endPos,
        int minSize )
    {
        while ((startPos < endPos) &&
            (Character.isWhitespace(inLine.charAt(startPos) ))) {
            startPos++;
        }
        // This returns ERROR_CODE when fewer than minSize characters remain after the whitespace.
        if ((endPos - startPos) < minSize) {
            return (ERROR_CODE);
        }
        //
        // Paranoid check
        //
        if ((startPos < endPos) && Character.isWhitespace(inLine.charAt(startPos))) {
            return (ERROR_CODE);
        }
        return (startPos);
    }

    /**
    Gets rid of the whitespaces

    @param inLine - input line
    @param startPos - starting position
    @param endPos - ending position
    @return - position of first non-whitespace character
    */
    private int SkipWhiteSpace( String inLine, int startPos, int endPos )
    {
        return SkipWhiteSpace( inLine, startPos, endPos, 0 );
    }

    /**
    Parses the data type

    @param inLine - input line
    @return - position where data starts if successful, 0 for comment/short
        lines, a negative value if not
    */
    private short ParseDataType( String inLine )
    {
        String strTrace = CLASS_NAME + ".ParseDataType";
        Trace.traceAt( 900, "IN " + strTrace + ".");
        dataType = 0; // initialize

        // Comment lines and lines shorter than MIN_LINE_LEN only get TYPE_UNKNOWN, which the
        // caller skips.
        if ((inLine.startsWith( String.valueOf(STR_COMMENT))) || 
            (inLine.length() < MIN_LINE_LEN)) {
            dataType = TYPE_UNKNOWN;
            return (0);
        }

        //
        // Look for checksum/serial number
        //
        Trace.traceAt( 900, strTrace + ": looking for checksum/serial");

        if (inLine.startsWith( STR_CHECKSUM)) {
            dataType |= TYPE_CHECKSUM;
        } else if (inLine.startsWith( STR_SERIAL)) {  
            dataType |= TYPE_SERIAL;
        } else if (inLine.startsWith( STR_PORT)) {
            // A port name line also counts as serial when "serial number" follows its '(' after
            // any whitespace.
            int startPos = inLine.indexOf( STR_OPEN_PAREN) + 1;
            int endPos = inLine.length();
            if (startPos > 0) {
                startPos = SkipWhiteSpace( inLine, startPos, endPos);
                if (inLine.substring( startPos, endPos).startsWith( STR_SERIAL)) {
                    dataType |= TYPE_SERIAL;
                }
            }
        }

        //
        // look for data type
        //
        Trace.traceAt( 900, strTrace + ": looking for data type.");

        // A line with no '[' returns 0 with the flags set so far.
        int startPos = inLine.indexOf( STR_TYPE_START) + 1;
        int endPos = inLine.indexOf( STR_TYPE_END);
        if (startPos < 1) {
            return ((short)startPos); // cast bad value to returned short, return
        }
        // At least 3 characters must remain between '[' and ']' after whitespace.
        startPos = SkipWhiteSpace( inLine, startPos, endPos, MIN_TYPE_LEN);
        if (startPos < 0) {
            return ((short)startPos); // cast bad value, return
        }
        // A '"' right after '[' marks character data, as in ["12"], and anything else is numeric,
        // as in [0-255].
        if (inLine.startsWith( String.valueOf(DATA_FLAG_CHAR), startPos)) {
            dataType |= TYPE_CHAR;
        } else {
            dataType |= TYPE_NUM;
        }
        Trace.traceAt( 900, "OUT " + strTrace + ".");
        return ((short)startPos);
    }


    /**
    GetDataType - returns the data type

    @return - data type 
    */
    private short GetDataType(  )
    {
        return dataType;
    }

    /**
    Gets the character data size

    @param inLine - input line
    @param startPos - starting position
    @return - size 
    */
    private int GetDataCharSize( String inLine, int startPos )
    {
        //
        // search for the data type end
        //
        int endPos = inLine.indexOf( STR_TYPE_END);

        // This steps past the opening '"' of the type, so the digits after it give the string
        // length.
        startPos++; // move the position past the starting data type

        //
        // Continue moving till not white space
        //
        startPos = SkipWhiteSpace( inLine, startPos, endPos, MIN_TYPE_LEN);
        if (startPos < 0) {
            return (startPos);
        }

        //
        // count the continuous number of digits
        //
        int curPos = startPos;
        while ((curPos < endPos) && 
            (Character.isDigit( inLine.charAt(curPos)))) { 
           curPos++;
        }

        //
        // Compute the number that we found and return it
        //
        return (Integer.parseInt( inLine.substring( startPos, curPos), 10));
    }

    /**
    Gets the actual data out of character array

    @param inLine - input line
    @param dataSize - size of the data 
    @return - byte array containing the data
    */
    private byte[] GetDataChar( String inLine, int dataSize )
    {
        //
        // Search for the third data flag
        //
        int startPos = inLine.indexOf( DATA_FLAG_CHAR) + 1; // position after the first flag
        // go past two more
        for (int ii = 0; ii < 2; ii++) {
            // Character data sits between the third and fourth '"' on the line. The first two
            // enclose the size in the type brackets.
            startPos = inLine.indexOf( DATA_FLAG_CHAR, startPos) + 1;
        }
        if (startPos < 0) { // if the index is negative return null
            return(null);
        }

        // make sure that the size is correct
        int endPos = inLine.indexOf( DATA_FLAG_CHAR, startPos);
        // Data whose length differs from the declared size gives null.
        if ((endPos - startPos) != dataSize) {
            return (null);
        }

        //
        // create the byte array and copy it
        //
        dataSize = (short)(endPos - startPos);
        byte[] tmpBuf = new byte[dataSize];
        for (int ii = 0; ii < dataSize; ii++) {
            tmpBuf[ii] = (byte)inLine.charAt(startPos+ii);
        } 
        return tmpBuf;
    }

    /**
    Gets numerical data size

    @param inLine - input line
    @param startPos - start position
    @return - size of the data 
    */
    private int GetDataNumSize( String inLine, int startPos )
    {
        //
        // search for the data type end
        int endPos = inLine.indexOf( STR_TYPE_END);

        // search for the next surrounding "-" 
        startPos = inLine.indexOf( DATA_FLAG_NUM, startPos) + 1;
        if (startPos < 1) {
        // if no "-" return with error code
            return(startPos);
        }
        // continue moving till not white space
        startPos = SkipWhiteSpace( inLine, startPos, endPos);
        if (startPos < 0) { // if negative
            return (startPos);
        }

        // parse the maximum value up to the data type end
        int tmpInt = Integer.parseInt( inLine.substring( startPos, endPos), 10);
        // count the bits needed to hold the value
        int ii = 0;
        while (tmpInt > 0) { 
            tmpInt = tmpInt >>> 1;
            ii++;
        }

        return ii; 
    }

    /**
    Get the byte buffer for the numerical data 

    @param inLine - input line
    @param dataSize - size of the data in bits
    @param bBuf - partially filled byte left from the previous data
    @param bBufUsed - number of bits used in bBuf
    @return - size of the result buffer if everything is OK
        if error - it returns ERROR_CODE defined above
    */
    private int GetDataNumBufSize( String inLine, int dataSize, byte bBuf, int bBufUsed )
    {
        // numByte is whole bytes and numBit the leftover bits, since the XOR clears the multiple
        // of 8. For example, 12 bits gives numByte 1 and numBit 4.
        int numByte = (dataSize >>> BYTE_TO_BIT); 
        int numBit = (dataSize ^ (numByte << BYTE_TO_BIT));
        int endPos = inLine.length();
        int tmpInt;
        String strTrace = CLASS_NAME + ".GetDataNumBufSize";
        String tmpBuf = null; // for the trace buffer
        short tmpShort; // for temporary short value
        Trace.traceAt( 900, "IN " + strTrace + ".");

        sizeBBufUsed = bBufUsed;
        sizeResBuf = 0;

        // search for the first equal sign
        int startPos = inLine.indexOf( STR_DATA_START) + 1;
        if (startPos < 1) {
        // if no EQUAL SIGN, return with error code
            return (ERROR_CODE);
        }
        // continue moving till not white space
        startPos = SkipWhiteSpace( inLine, startPos, endPos, MIN_DATA_LEN);
        if (startPos < 0) { // if negative
            return (startPos); // return with previous set error code value
        }
        // move the end position to the last digit character
        while ((startPos < endPos) && 
            (!Character.isDigit( inLine.charAt(endPos-1)))) { 
           endPos--;
        }
        // if we don't have any digits we return with error code
        if (startPos == endPos) {
            return (ERROR_CODE);
        }
        tmpInt = Integer.parseInt( inLine.substring( startPos, endPos));
        tmpBuf = "Data is *" 
            + tmpInt + "* size (" + numByte + "."
            + numBit + "), buffer filled - " + bBufUsed;
        // Bits still pending from the previous numeric value go into the low end, and the new
        // value is shifted above them, so fields pack low bit first. For example, pending 0x5 (4
        // bits) plus a 12-bit 0xABC gives 0xABC5, stored as C5 AB with nothing left pending.
        if (bBufUsed > 0) {
            tmpShort = bBuf;
            // The pending bits plus the new value's bits must fit in the 32 bits of an int.
            tmpInt = tmpInt << bBufUsed;
            tmpInt |= (tmpShort & 0xFF);
            numBit += bBufUsed;
            if (numBit >= BITS_IN_BYTE) {
                numByte++;
                numBit -= BITS_IN_BYTE;
            }
        }
        // A partly filled last byte still takes a slot. sizeBBufUsed records how many of its bits
        // are used, so the caller can hold that byte back.
        if (numBit > 0) { // always need one for the last one
            numByte++;
        }
        sizeBBufUsed = numBit; // this is how many bits we have used in the
                               // last buffer
        if ((numByte > 1) || ((numByte == 1) && (numBit == 0))) {
            tmpBuf += ". Storing ";
        }
        // foreach byte
        while (numByte > 0) {
            resBuf[sizeResBuf++] = (byte)(tmpInt & 0xFF);
            tmpInt = tmpInt >>> BITS_IN_BYTE; // now shift by one byte
            numByte--;
            // The trace lists only complete bytes, not the trailing partial one.
            if ((numByte > 0) || ((numByte == 0) && (numBit == 0))) {
                String buf = Integer.toString((int)(resBuf[sizeResBuf-1]) & 0xFF,16);
                if (buf.length() < 2) {
                    tmpBuf += "0" + buf + " ";
                } else {
                    tmpBuf += buf + " ";
                }
            }
        } 
        Trace.traceAt( 900, strTrace + ": " + tmpBuf);
        Trace.traceAt( 900, "OUT " + strTrace + ".");
        return (sizeResBuf); // return the size used 
    }

    /**
    returns how much of the last byte buffer was used

    @return - bit offset (how much of the last byte buffer was used in bits)
    */
    private int GetDataNumBufUsed()
    {
        return (sizeBBufUsed);
    }
    /**
    returns resBuf that contains the numerical value

    @return - resulting byte buffer 
    */
    private byte[] GetDataNum()
    {
        return (resBuf); 
    }

    public void DumpByteBuffer(byte[] saveBuf, int byteBufLen )
    {
        String strTrace="DumpByteBuffer";
        int traceLevel=600;
        int tmpInt;
        // An empty buffer only produces a warning and no table.
        if (byteBufLen == 0) {
            Trace.traceAt( 900, CLASS_NAME + "." + strTrace + " WARNING: Buffer has size of 0");
        } else {
            Trace.traceAt( traceLevel, CLASS_NAME + "." + strTrace + ": Resulting Buffer:");
            String tmpBuf = "     | ";   // For data identifiers
            String buf;
            for (int ii=0; ii<16; ii++) {
                buf = Integer.toString( ii, 16);
                tmpBuf += " 0" + buf;
            }
            Trace.traceAt( traceLevel, "   " + tmpBuf);
            tmpBuf = "  -----";   
            for (int ii=0; ii<16; ii++) {
                tmpBuf += "---";
            }
            Trace.traceAt( traceLevel, "   " + tmpBuf);
            // Now, go from the beginning to the end and buffer it in hex form
            for (int ii=0;ii<byteBufLen;ii+=16) {
                // The row label is the offset in hex. For example, offset 32 prints as "20".
                buf = Integer.toString( ii >> 4, 16);
                tmpBuf = "  " + buf + "0 | ";
                for (int jj=0;jj<16;jj++) {
                    tmpInt = (int)(saveBuf[ii+jj]);
                    tmpInt &= 0xFF;
                    buf = Integer.toString( tmpInt, 16);
                    if (buf.length() < 2) {
                        tmpBuf += " 0" + buf;
                    } else {
                        tmpBuf += " " + buf;
                    }
                }
                Trace.traceAt( traceLevel, "   " + tmpBuf);
            }
        }
    }

    /**
    Return the byte buffer array

    @param pathFile - the file to be parsed
    @param serialNum - serial number to store in the buffer
    @return - byte buffer if everything is OK
        if error - it returns null and error message is filled in 
        which can be obtained by GetErrMsg routine
    */
    public byte[] GetByteBuffer(
        File pathFile, String serialNum )
    {
        String strTrace = CLASS_NAME + ".GetByteBuffer";
        String tmpBuf = null;           // For data identifiers
        // The image is always MAX_BUFFER bytes, and bytes no line writes stay zero.
        byte[] saveBuf = new byte[MAX_BUFFER];
        int byteBufLen=0;
        Trace.traceAt( 900, "IN " + strTrace + ".");

        //
        // Read in the NVRAM file into memory
        //
        try (BufferedReader inFile = new BufferedReader( new FileReader( pathFile))) {

        String inLine = null;
        int pos = 0;
        int tmpInt;
        short tmpShort = 0;
        int dataLen = 0;
        int checksumPos=0;
        int serialPos=0;
        int sizeSerial = 0;
        byte tmpByte = 0;
        int tmpByteSize=0;
        while ((inLine = inFile.readLine()) != null) {
        //
        // Try to figure out the type of the thing we are processing
        //
            int lineStart = byteBufLen;
            Trace.traceAt( 900, strTrace + ": Processing line:  *"
                + inLine + "*");
            pos = ParseDataType( inLine);
            tmpShort = GetDataType( );
            // A negative position means the type brackets could not be parsed.
            if ((pos == ERROR_CODE) || (tmpShort == TYPE_ERROR)) {
                errMsg = "NVRAM file has line error - " + inLine;
                return (null);
            }
            if ((tmpShort & TYPE_UNKNOWN) > 0) {
                // No point processing this one
                Trace.traceAt( 900, strTrace + ": comment/blank line ignored");
                continue;
            }
        //
        // We have correct data, process accordingly
        //
            if ((tmpShort & TYPE_CHAR) > 0) {
                dataLen = GetDataCharSize( inLine, pos);

                // retrieve the data itself and store it to the buffer
                byte[] tmpByteStr = GetDataChar( inLine, dataLen); 
                if (tmpByteStr == null) {
                    errMsg = "NVRAM file has line error - " + inLine;
                    return (null);
                }
                tmpBuf = "Data is a string. Storing *";
                // This copies exactly dataLen characters, as checked against the declared size.
                for (pos = 0; pos < dataLen; pos++) {
                    saveBuf[byteBufLen++] = tmpByteStr[pos];
                    tmpBuf += (char)(tmpByteStr[pos]);
                }
                Trace.traceAt( 900, tmpBuf + "* -- " + byteBufLen);
                tmpByteStr = null;
            } else {       // it must be numerical type
                dataLen = GetDataNumSize( inLine, pos);
                if (dataLen == ERROR_CODE) {
                    errMsg = "Cannot retrieve numerical data size.";
                    return (null);
                }
                // based on the data size find how to divide it
                tmpInt = GetDataNumBufSize( inLine, dataLen, tmpByte, tmpByteSize);
                if (tmpInt == ERROR_CODE) {
                    // error, could not process buffer
                    errMsg = "Failed numerical data buffer size retrieval.";
                    return (null);
                }
                byte[] tmpByteStr = new byte[tmpInt];
                tmpByteStr = GetDataNum();     // return the resulting buffer
                               // and check how many bits of the last byte are used
                tmpByteSize = GetDataNumBufUsed();
                // The partial byte is not copied now. It is passed in with the next numeric line
                // and merged below that value's bits.
                if (tmpByteSize > 0) {
                    // keep the partially filled byte for the next data
                    tmpByte = tmpByteStr[--tmpInt]; 
                }
                // copy the complete bytes
                for (pos = 0; pos < tmpInt; pos++) {
                    saveBuf[byteBufLen++] = tmpByteStr[pos];
                }
                tmpByteStr = null;
            }
            // For numeric lines dataLen counts bits, and the check below divides the total by 8.
            // serialPos stays at the first byte written by the first serial line.
            if ((tmpShort & TYPE_SERIAL) > 0) {
            //
            // Remember where the serial number lies and its size
            //
                if (serialPos > 0) {
                    sizeSerial += dataLen;
                } else {
                    serialPos = lineStart;
                    sizeSerial = dataLen;
                }
            } else if ((tmpShort & TYPE_CHECKSUM) > 0) {
                // The checksum goes into the last byte written by the checksum line.
                checksumPos = byteBufLen - 1;
            }
        }

        //
        // check the serial number size and make sure we have a mod of BITS_IN_BYTE
        //
        byteBufLen = sizeSerial >>> BYTE_TO_BIT;
        tmpByteSize = (sizeSerial ^ (byteBufLen << BYTE_TO_BIT));
        if (tmpByteSize > 0) {
            // error
            return (null);
        }
        // trim the serial number down to its digits and convert it to a number
        tmpInt = serialNum.length();
        // This drops trailing non-digits first, then leading ones, so "SN1234X" becomes "1234".
        for (pos = 0; pos < tmpInt; ) {
            if (Character.isDigit( serialNum.charAt(tmpInt-1))) {
                if (Character.isDigit( serialNum.charAt(pos))) {
                    break;
                }
                pos++;
            } else {
                tmpInt--;
            }
        }
        // convert it to the right scale
        tmpInt = Integer.parseInt( serialNum.substring( pos, tmpInt), 10);
        // number of bytes needed for the hex value
        serialNum = Integer.toHexString( tmpInt);
        // This is the bytes needed for the value, the hex digits rounded up to pairs. For example,
        // 0x12345 has 5 digits and needs 3 bytes.
        pos = (serialNum.length() + 1) >> 1; 
        // Spare bytes in the serial field are zeroed first, then the value follows low byte first.
        // For example, a 4-byte field holding 0x12345 becomes 00 45 23 01.
        for (; byteBufLen > pos; byteBufLen--) {
            saveBuf[serialPos++] = (byte)0;
        }
        for (tmpByteSize = 0; tmpByteSize < byteBufLen; tmpByteSize++) {
            saveBuf[serialPos++] = (byte)(tmpInt & 0xFF);
            tmpInt = tmpInt >>> BITS_IN_BYTE;
        }
        //
        // start filling in the checksum byte
        //
        tmpInt = 0; // total value
        // All 256 bytes are summed, including unwritten zeros and the checksum slot's current
        // content. Only the low 8 bits are stored, so sign extension of the bytes does not change
        // the result.
        for (pos = 0; pos < MAX_BUFFER; pos++) {
            tmpInt += (int)(saveBuf[pos]);
        }
        saveBuf[checksumPos] = (byte)(tmpInt & 0xFF);

        //
        // Close the file and return with buffer
        //
        inFile.close();

        } catch (IOException e) {
            // This dumps whatever was built before the read failed, for tracing.
            DumpByteBuffer( saveBuf, byteBufLen);
            errMsg = "ERROR Exception <" + e + ">";
            return (null);
        }
        Trace.traceAt( 900, "OUT " + strTrace + ".");
        return (saveBuf);
    }
}
// eof
