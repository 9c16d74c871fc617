/*
 * Tests NVRAMFileToByte's parsing of NVRAM text files into a byte buffer of MAX_BUFFER bytes. Each
 * line's value is packed into its field in order, nibble fields share a byte, and the serial
 * number fields take the digits of the adapter serial passed in. Malformed lines make
 * GetByteBuffer return null and leave a message in GetErrMsg.
 */
package com.rennemex.qms.hba.ui;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class NVRAMFileToByteTest {
    /**
     * Writes the text as ASCII to a temporary file, deleted at JVM exit, since the parser reads
     * from a File.
     */
    private static File dat(String text) throws Exception {
        File file = File.createTempFile("nvram", ".dat");
        file.deleteOnExit();
        Files.write(file.toPath(), text.getBytes("US-ASCII"));
        return file;
    }

    @Test
    public void packsValuesAndPutsTheAdapterSerialInItsField() throws Exception {
        NVRAMFileToByte parser = new NVRAMFileToByte();
        // Field layout traced: version fills byte 0, the 4-char id fills bytes 1 to 4, the two
        // nibbles share byte 5, and the two serial number fields take bytes 6 and 7.
        byte[] buf = parser.GetByteBuffer(dat("; test file\nversion [0-255] = 1\nid [\" 4 \"] = \"ISP2\"\n"
                + "low nibble [0-15] = 5\nhigh nibble [0-15] = 10\nserial number [0-255] = 0\n"
                + "serial number [0-255] = 0\nchecksum [0-255] = 0\n"), "SN1234X");
        assertEquals(NVRAMFileToByte.MAX_BUFFER, buf.length);
        assertEquals(1, buf[0]);
        assertEquals("ISP2", new String(buf, 1, 4, "US-ASCII"));
        // The high nibble 10 (0xA) and the low nibble 5 pack into one byte, 0xA5.
        assertEquals((byte) 0xA5, buf[5]);
        assertEquals((byte) 0xD2, buf[6]); // 1234 = 0x04D2, low byte first
        // Byte 7 holds the serial's high byte, 0x04.
        assertEquals(4, buf[7]);
    }

    @Test
    public void readsTheSerialAsDecimal() throws Exception {
        byte[] buf = new NVRAMFileToByte().GetByteBuffer(dat("version [0-255] = 1\nserial number [0-255] = 0\n"
                + "serial number [0-255] = 0\nchecksum [0-255] = 0\n"), "SN01234");
        // Without an id line the serial fields move up to bytes 1 and 2; the leading zero in
        // "01234" does not change the value.
        assertEquals((byte) 0xD2, buf[1]); // 1234, not octal 01234
        assertEquals(4, buf[2]);
    }

    @Test
    public void refusesABadLine() throws Exception {
        NVRAMFileToByte parser = new NVRAMFileToByte();
        // A line whose type the parser does not accept is refused with a line-error message.
        assertNull(parser.GetByteBuffer(dat("short type [1] = 1\n"), "1"));
        assertTrue(parser.GetErrMsg().startsWith("NVRAM file has line error"));
        // An id declared as 4 chars but given the 3-char "ISP" is refused the same way.
        assertNull(parser.GetByteBuffer(dat("id [\" 4 \"] = \"ISP\"\n"), "1"));
        assertTrue(parser.GetErrMsg().startsWith("NVRAM file has line error"));
    }
}
