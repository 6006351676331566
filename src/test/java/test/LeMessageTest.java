/*
 * Exercises LeMessage and LeAesUtil: two tests just print output, while one serializes a command
 * plus a 300-byte payload and asserts that parsing those bytes returns the same payload.
 */
package test;

import com.ralsaria.wzc.service.bluetooth.LeAesUtil;
import com.ralsaria.wzc.service.bluetooth.LeMessage;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;

public class LeMessageTest {
    @Test
    public void setData() {
        LeMessage s=new LeMessage();
        s.setData("10010000".getBytes());
        s.setCommand("01".getBytes());
        System.out.println( s.Hex2String(s.getBinaryData()));
    }

    @Test
    public void encode(){
        try {
            String aeskey = LeAesUtil.encode("24C1412A","0343123059858167");
            // Keeps characters 2 to 9 of the lowercased result, so a result shorter than ten
            // characters makes substring throw, which the catch only prints.
            System.out.println( aeskey.toLowerCase().substring(2,10));
        }
        catch (Exception e){e.printStackTrace();}
    }

    @Test
    public void parseReadsBackALongFrame() {
        LeMessage sent = new LeMessage();
        sent.setCommand(0x1003);
        byte[] payload = new byte[300];
        // A nonzero first byte lets the comparison catch a shifted payload that an all-zero array
        // would hide.
        payload[0] = (byte) 0x9A;
        sent.setData(payload);
        assertArrayEquals(payload, new LeMessage(sent.getBinaryData()).getData());
    }

    @Test
    public void byteToHex() {
    }

    @Test
    public void hexToByte() {
    }

}
