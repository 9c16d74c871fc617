package com.rennemex.ui;

import com.rennemex.util.Trace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ResourceBundle;

/**
 * Builds a MAX_BUFFER-byte NVRAM image from a text description, one field per line, then writes
 * the caller's serial number and a checksum into it.
 */
public class NVRAMFileToByte {
   ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");

   public final static int MAX_BUFFER = 256;
   private final static String CLASS_NAME = "NVRAMFileToBuffer";
   private final static short ERROR_CODE = -1;
   private final static short TYPE_ERROR = ERROR_CODE;
   /**
    * Bit flags: CHAR or NUM is ORed onto SERIAL or CHECKSUM for the same line.
    */
   private final static short TYPE_UNKNOWN = 1;
   private final static short TYPE_CHAR = 2;
   private final static short TYPE_NUM = 4;
   private final static short TYPE_SERIAL = 16;
   private final static short TYPE_CHECKSUM = 32;
   /**
    * bits >>> 3 gives whole bytes and bits ^ (bytes << 3) gives the remainder; 13 bits gives 1
    * byte plus 5 bits.
    */
   private final static int BYTE_TO_BIT = 3; // 2 ^ n,  (8 = 2 ^ 3)
   private final static int BITS_IN_BYTE = 1 << BYTE_TO_BIT; // 2 ^ n,  (8 = 2 ^ 3)
   private final static int MIN_LINE_LEN = 9;
   private final static int MIN_TYPE_LEN = 3;
   private final static int MIN_DATA_LEN = 1;
   private final static char STR_COMMENT     = ';';
   private final static char STR_TYPE_START  = '[';
   private final static char STR_TYPE_END    = ']';
   private final static char STR_DATA_START  = '=';
   private final static char DATA_FLAG_CHAR  = '"';
   private final static char DATA_FLAG_NUM   = '-';
   private final static String STR_SERIAL    = "serial number";
   private final static String STR_PORT      = "port name";
   private final static String STR_CHECKSUM  = "checksum";
   private final static char STR_OPEN_PAREN  = '(';
   private final static char STR_CLOSE_PAREN = ')';

   /**
    * Holds one numeric value, low byte first. A partial last byte is carried into the next value.
    */
   private byte [] resBuf = new byte[BITS_IN_BYTE];
   private short   strDataType;
   private int     sizeBBufUsed;
   private int     sizeResBuf;
   private String  errMsg = "UNHANDLED ERROR DETECTED";

   public String GetErrMsg() {return errMsg;}

   /**
    * Returns the first non-whitespace index in [iStart, iEnd), or ERROR_CODE if fewer than minLen
    * characters remain.
    */
   private int SkipWhiteSpace(String text, int iStart, int iEnd, int minLen) {
      while(iStart < iEnd)
         if (Character.isWhitespace(text.charAt(iStart)))
            iStart++;
         else
            break;

      if ((iEnd - iStart) < minLen)
         iStart = ERROR_CODE;
      else if (iStart < iEnd && Character.isWhitespace(text.charAt(iStart)))
         iStart = ERROR_CODE;

      return iStart;
   }

   private int SkipWhiteSpace(String text, int iStart, int iEnd) {
      return SkipWhiteSpace(text, iStart, iEnd, 0);
   }

   /* Determines the line's data type (see GetDataType).
    * Returns the index of the type text after '[', 0 for comment/short lines
    * or when no '[' is present, and -1 on failure.
    */
   private short ParseDataType(String text) {
      String strTrace = CLASS_NAME + ".ParseDataType";
      int i;
      int j;

      Trace.traceAt(900, "IN " + strTrace + ".");
      // Reset on every call so that flags from the previous line do not carry over.
      strDataType = 0;

      // Comment lines and any line under 9 characters, blank lines included, are flagged
      // TYPE_UNKNOWN and skipped by the caller.
      if ((text.startsWith(String.valueOf(STR_COMMENT))) ||
          (text.length() < MIN_LINE_LEN)) {
         strDataType = TYPE_UNKNOWN;
         return 0;
      }

      Trace.traceAt(900, strTrace + ": looking for checksum/serial");

      // Check for NVRAM specific types
      if (text.startsWith(STR_CHECKSUM))
         strDataType = TYPE_CHECKSUM;
      else if (text.startsWith(STR_SERIAL))
         strDataType = TYPE_SERIAL;
      else if (text.startsWith(STR_PORT)) {
         // Scan for record type
         i = text.indexOf(STR_OPEN_PAREN) + 1;
         j = text.length();
         // indexOf returns -1 when there is no '('; after the +1, i is 0.
         if (i > 0) {
            i = SkipWhiteSpace(text, i, j);
            if (text.substring(i,j).startsWith(STR_SERIAL))
               strDataType = TYPE_SERIAL;
         }
      }

      Trace.traceAt(900, strTrace + ": looking for data type.");

      // Data type is within []s
      i = text.indexOf(STR_TYPE_START) + 1;
      j = text.indexOf(STR_TYPE_END);

      // With no '[', no CHAR or NUM flag is set, and the caller parses the line as numeric from
      // index 0.
      if (i < 1)
         return (short)i;

      i = SkipWhiteSpace(text, i, j, MIN_TYPE_LEN);
      if (i < 0)
         return (short)i;

      // Now see if we have a char or a number
      if (text.startsWith(String.valueOf(DATA_FLAG_CHAR), i))
         strDataType |= TYPE_CHAR;
      else
         strDataType |= TYPE_NUM;

      Trace.traceAt(900, "OUT " + strTrace + ".");
      return (short) i;
   }

   private short GetDataType() {
      return strDataType;
   }

   /* Returns size of char data to be read (excluding quotes)
    * Returns -1 on error
    */
   private int GetDataCharSize(String text, int iStart) {
      int i;
      int j = text.indexOf(STR_TYPE_END);

      // Skips the '"' flag, then reads decimal digits up to ']'; ["16] gives 16. With no digits,
      // parseInt throws NumberFormatException.
      iStart = SkipWhiteSpace(text, iStart + 1, j, MIN_TYPE_LEN);
      if (iStart < 0)
         return iStart;

      i = iStart;
      while (i < j)
         if (Character.isDigit(text.charAt(i)))
            i++;
         else
            break;

      return Integer.parseInt(text.substring(iStart,i),10);
   }

   /* Reads in char data, size indicated by inCounter
    *  Returns byte [] array of data, or null if the size does not match
    */
   private byte[] GetDataChar(String text, int inCounter) {
      byte[] result;
      int i = 0;
      short j;

      // Find first instance of ""
      i = text.indexOf(DATA_FLAG_CHAR) + 1;

      // Skip past the next two instances of ""
      for (j = 0; j < 2; j++) {
         i = text.indexOf(DATA_FLAG_CHAR, i) + 1;
      }

      if (i < 0)
         return null;

      j = (short) (text.indexOf(DATA_FLAG_CHAR, i) - i);
      if (j != inCounter)
         return null;

      result = new byte[j];

      for (int ctr = 0; ctr < j; ctr++)
         result[ctr] = (byte) text.charAt(ctr + i);

      return result;
   }

   /* Returns the SIZE of the DATA to be read in (in bits)
    * Returns -1 or 0 on failure.
    */
   private int GetDataNumSize(String text, int iStart) {
      // Find end of section (end of line)
      int j = text.indexOf(STR_TYPE_END);
      int tmpInt = 0;

      iStart = text.indexOf(DATA_FLAG_NUM, iStart) + 1;
      if (iStart < 1)
         return iStart;

      iStart = SkipWhiteSpace(text, iStart, j);
      if (iStart < 0)
         return iStart;

      tmpInt = Integer.parseInt(text.substring(iStart,j),10);

      // Count the bits needed to hold the maximum value
      j = 0;
      while(tmpInt > 0) {
         tmpInt = tmpInt >>> 1;
         j++;
      }

      return j;
   }

   /* Converts the numerical data into resBuf, merging in the bits left over
    * from the previous value.
    * Returns the number of bytes stored, or a negative value on error.
    */
   private int GetDataNumBufSize(String text, int bitCtr, byte bBuf, int bBufUsed) {
      int byteCtr =  bitCtr >>> BYTE_TO_BIT;
      int leftOver = bitCtr ^  (byteCtr << BYTE_TO_BIT);
      int jj = text.length();
      String strTrace = CLASS_NAME + ".GetDataNumBufSize";
      int i = 0;
      int tmpInt;
      String tmpStr = null;

      Trace.traceAt(900, "IN " + strTrace + ".");
      // Left at the incoming carry if the method returns early.
      sizeBBufUsed = bBufUsed;
      sizeResBuf   = 0;

      i = text.indexOf(STR_DATA_START) + 1;
      if (i < 1)
         return ERROR_CODE;

      i = SkipWhiteSpace(text, i, jj, MIN_DATA_LEN);
      if (i < 0)
         return i;

      // Fix end point to exclude comments
      while ((i < jj) && (!Character.isDigit(text.charAt(jj - 1))))
            jj--;

      if (i == jj)
         return ERROR_CODE;

      tmpInt = Integer.parseInt(text.substring(i,jj));
      tmpStr = "Data is *" + tmpInt + "* size (" + byteCtr + "." + leftOver + "), buffer filled - " + bBufUsed;

      if (bBufUsed > 0) {
         short tmpBuf = (short) bBuf;

         tmpInt = tmpInt << bBufUsed;    // Shift data left by used bits (If byte shifted completely out is okay)
         // Masking undoes the sign extension of the byte.
         tmpInt = tmpInt | (tmpBuf & 0xFF);

         leftOver += bBufUsed;
         if (leftOver >= BITS_IN_BYTE) {
            leftOver -= BITS_IN_BYTE;
            byteCtr++;
         }
      }

      // A partial byte is still stored; the caller holds it back as the carry.
      if (leftOver > 0)
         byteCtr++;

      sizeBBufUsed = leftOver;
      if (byteCtr > 1 || (byteCtr == 1 && leftOver == 0))
         tmpStr += ". Storing ";
      while (byteCtr > 0) {
          resBuf[sizeResBuf++] = (byte) (tmpInt & 0X00FF);
          tmpInt = tmpInt >>> BITS_IN_BYTE;
          byteCtr--;
          // The incomplete last byte is left out of the trace.
          if (byteCtr <= 0 && (byteCtr != 0 || leftOver != 0))
             continue;
          String hex = Integer.toString((resBuf[sizeResBuf - 1] & 0xFF), 16);
          if (hex.length() < 2)
             tmpStr += "0" + hex + " ";
          else
             tmpStr += hex + " ";
       }

      Trace.traceAt(900, strTrace + ": " + tmpStr);
      Trace.traceAt(900, "OUT " + strTrace + ".");
      return sizeResBuf;
   }

   private int GetDataNumBufUsed() {
      return sizeBBufUsed;
   }

   private byte [] GetDataNum(){
      return resBuf;
   }

   /**
    * Prints rows of 16 and always reads whole rows, so the buffer must hold size rounded up to 16.
    * Row labels are i >> 4 in hex followed by "0"; offset 32 is labelled "20".
    */
   public void DumpByteBuffer(byte[] buffer, int size) {
      String strTrace = "DumpByteBuffer";
      int level = 600;

      if (size == 0)
         Trace.traceAt(900, CLASS_NAME + "." + strTrace + " WARNING: Buffer has size of 0");
      else {
         Trace.traceAt(level, CLASS_NAME + "." + strTrace + ": Resulting Buffer:");
         String tmpBuf = "     | ";
         String hex;
         int tmpInt;
         int i, j;

         for (i = 0; i < 16; i++)
            tmpBuf += " 0" + Integer.toString(i, 16);

         Trace.traceAt(level, "   " + tmpBuf);

         tmpBuf = "  -----";
         for (i = 0; i < 16; i++)
            tmpBuf += "---";
         Trace.traceAt(level, "   " + tmpBuf);

         for (i = 0; i < size; i += 16) {
            hex = Integer.toString(i >> 4, 16);
            tmpBuf = "  " + hex + "0 | ";
            for (j = 0; j < 16; j += 1) {
               tmpInt = (int) buffer[i + j];
               tmpInt = tmpInt & 0xFF;
               hex = Integer.toString(tmpInt, 16);
               if (hex.length() < 2)
                  tmpBuf += " 0" + hex;
               else
                  tmpBuf += " " + hex;
            }
            Trace.traceAt(level, "   " + tmpBuf);

         }
      }
   }

   /**
    * Returns a MAX_BUFFER array, or null with errMsg describing the failure.
    */
   public byte [] GetByteBuffer(File file, String serialNum) {
      String strTrace = CLASS_NAME + ".GetByteBuffer";
      String tmpBuf = null;

      byte [] saveBuf = new byte[MAX_BUFFER];
      int byteBufLen = 0;

      Trace.traceAt(900, "IN " + strTrace + ".");

      // Read through input file getting required information

      try (BufferedReader inFile = new BufferedReader(new FileReader(file))) {
         String inLine = null;
         int i=0;
         short tmpShort = 0;
         int dataLen = 0;
         int iChecksum = 0;
         int iSerial = 0;
         int sizeSerial = 0;
         byte tmpByte = 0;
         int tmpByteSize = 0;

         while ((inLine = inFile.readLine()) != null) {
            int lineStart = byteBufLen;
            Trace.traceAt(900, strTrace + ": Processing line:  *" + inLine + "*");
            i = ParseDataType(inLine);
            tmpShort = GetDataType();

            if ((i == ERROR_CODE) || (tmpShort == ERROR_CODE)) {
               errMsg = "NVRAM file has line error - " + inLine;
               return null;
            }

            if ((tmpShort & TYPE_UNKNOWN) > 0) {
               Trace.traceAt(900, strTrace + ": comment/blank line ignored");
               continue;
            }

            // Get data
            if ((tmpShort & TYPE_CHAR) > 0) {
               // Read in string
               dataLen = GetDataCharSize(inLine,i);

               // Read in characters
               byte [] tmpByteStr = GetDataChar(inLine, dataLen);
               if (tmpByteStr == null) {
                  errMsg = "NVRAM file has line error - " + inLine;
                  return null;
               }
               tmpBuf = "Data is a string. Storing *";
               for (i = 0; i < dataLen; i++) {
                  saveBuf[byteBufLen++] = tmpByteStr[i];
                  tmpBuf += (char) tmpByteStr[i];
               }
               Trace.traceAt(900, tmpBuf + "* -- " + byteBufLen);
               tmpByteStr = null;
            } else {
               // Read in a Number
               dataLen = GetDataNumSize(inLine,i);
               if (dataLen == ERROR_CODE) {
                  errMsg = "Cannot retrieve numerical data size.";
                  return null;
               }

               // tmpByte and tmpByteSize carry a partial byte across lines, so consecutive bit
               // fields share bytes.
               int tmpInt = GetDataNumBufSize(inLine, dataLen, tmpByte, tmpByteSize);

               if (tmpInt == ERROR_CODE) {
                  errMsg = "Failed numerical data buffer size retrieval.";
                  return null;
               }

               byte [] tmpByteStr = new byte[tmpInt];
               // resBuf is shared and overwritten on the next call, so its bytes are copied into
               // saveBuf right away.
               tmpByteStr = GetDataNum();
               tmpByteSize = GetDataNumBufUsed();

               // The incomplete last byte is held back as carry and not copied yet.
               if (tmpByteSize > 0) {
                  tmpByte = tmpByteStr[--tmpInt];
               }
               int bufSize = tmpInt;

               for (i = 0; i < bufSize; i++) {
                  saveBuf[byteBufLen++] = tmpByteStr[i];
               }
               tmpByteStr = null;
            }

            // dataLen counts bits for numeric fields and characters for string fields. iSerial
            // takes the first serial line's starting byte index; index 0 counts as not yet found.
            if ((tmpShort & TYPE_SERIAL) > 0) {
               // Serial number can be any length.  So record start and number bytes
               if (iSerial > 0) {// iSerial already found, just add to total bytes to clean up
                  sizeSerial += dataLen;
               } else { // iSerial not found, store start and size
                  iSerial = lineStart;
                  sizeSerial = dataLen;
               }
            } else if ((tmpShort & TYPE_CHECKSUM) > 0) {
               iChecksum = byteBufLen - 1;
            }
         }

         // Clean up serial number
         // Check for left over bits ...
         byteBufLen = sizeSerial >>> BYTE_TO_BIT;
         tmpByteSize = sizeSerial ^  (byteBufLen << BYTE_TO_BIT);

         if (tmpByteSize > 0) {
            return null;
         }

         // Parse user's serial number
         int serialInt = serialNum.length();
         i = 0;
         while (i < serialInt)
            if (!Character.isDigit(serialNum.charAt(serialInt - 1)))
               serialInt--;
            else
               break;
         while (i < serialInt)
            if (Character.isDigit(serialNum.charAt(i)))
               break;
            else
               i++;
         serialInt = Integer.parseInt(serialNum.substring(i,serialInt), 10);
        serialNum = Integer.toHexString(serialInt);

        // Write the Bytes
        tmpByteSize = (serialNum.length() + 1) / 2;
        // Writes zeros from iSerial until the remaining length fits the value. A 4-byte field
        // holding 1234 becomes 00 00 d2 04.
        if (byteBufLen > tmpByteSize) { //Pad string with leading zeros where needed
           for (i = byteBufLen; i > tmpByteSize; i--, byteBufLen--) {
              saveBuf[iSerial++] = 0;
           }
        }

        // Store the serial number low byte first
        for (tmpByteSize = 0; tmpByteSize < byteBufLen; tmpByteSize++) {
           saveBuf[iSerial++] = (byte) (serialInt & 0x00FF);
           serialInt = serialInt >>> BITS_IN_BYTE;
        }

        // Update checksum
        int checksum = 0;

        // All MAX_BUFFER bytes are summed, including the old checksum byte. Adding signed bytes
        // gives the same low 8 bits as adding unsigned ones.
        for (i = 0; i < MAX_BUFFER; i++)
           checksum += saveBuf[i];

        saveBuf[iChecksum] = (byte) (checksum & 0x00FF);
        inFile.close();
      } catch (IOException e) {
         DumpByteBuffer(saveBuf, byteBufLen);
         errMsg = "ERROR Exception <" + e + ">";
         return null;
      }

      Trace.traceAt(900, "OUT " + strTrace + ".");
      return saveBuf;
   }
}
