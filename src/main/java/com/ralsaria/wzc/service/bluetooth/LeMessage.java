/*
 * Builds and parses a framed message: header 0xFE, a two-byte command, a two-byte big-endian data
 * length, the data, one XOR check byte and the trailer 0xEF. The setters change a field and
 * rebuild the frame through updateBuffData, which lays out the bytes and then computes the check
 * byte. The byte-array constructor splits a received frame into the same fields. The static
 * helpers convert between hex strings and bytes.
 */
package com.ralsaria.wzc.service.bluetooth;

import java.util.Arrays;

public class LeMessage {
    private byte header = (byte) 0xFE;
    private byte[] command = new byte[2];
    private byte[] dataLength = new byte[2];
    private byte[] data = new byte[]{};
    private byte checkCode;
    private byte eof = (byte) 0xEF;

    private byte[] buffData;

    public LeMessage() {

    }
    /**
     * Reads fields at fixed offsets: the command at 1–2, the length at 3–4, the data from 5 for
     * that many bytes, and the check byte right after. The received check byte is kept as is, and
     * the trailer is not read, so eof stays 0xEF.
     */
    public LeMessage(byte[] data) {
        buffData = data;
        int i = data.length;
        header = data[0];
        command = Arrays.copyOfRange(data, 1, 3);
        dataLength = Arrays.copyOfRange(data, 3, 5);
        int dLen = Byte2int(dataLength);
        this.data = new byte[dLen];
        this.data = Arrays.copyOfRange(data,5, dLen + 5);

        checkCode = data[dLen + 5];
    }
    public byte getHeader() {
        return header;
    }

    public byte[] getCommand() {
        return command;
    }

    /**
     * Keeps the low two bytes in big-endian order, so 0x0102 becomes {0x01, 0x02}; any higher bits
     * are dropped.
     */
    public void setCommand(int command) {
        this.setCommand(this.int2byte(command, 2));
    }

    public void setCommand(byte[] command) {
        if (command.length != 2) {
            throw new IllegalArgumentException("无效的参数");
        }
        this.command = command;
        this.updateBuffData();
    }
    public void setData(byte[] data) {
        this.data = data;
        this.dataLength = this.getDataLength(data.length);
        this.updateBuffData();
    }
    /**
     * Sends the int as four big-endian data bytes, so the length field becomes 0x0004.
     */
    public void setData(int data) {
        this.setData( this.int2byte(data, 4));
    }
    /**
     * Each pair of hex characters becomes one byte; for example, "A1B2" gives data {0xA1, 0xB2}
     * and length {0x00, 0x02}.
     */
    public void setData(String data) {
        this.data = this.HexfromString(data);
        this.dataLength = this.getDataLength(this.data.length);
        this.updateBuffData();
    }

    public static byte[] HexfromString(String strFormat) {
        int len = strFormat.length();
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(strFormat.charAt(i), 16) << 4) + Character
                    .digit(strFormat.charAt(i + 1), 16));
        }
        return bytes;
    }

    public byte[] getData() {
        return data;
    }

    public int getDataLength() {
        return data.length;
    }

    public byte[] getBinaryData() {
        this.updateBuffData();
        return buffData;
    }
    /**
     * Parses a decimal string into a long and writes it as lower-case hex, left-padded with zeros
     * to eight characters; for example, "255" gives "000000ff". Longer results are not cut.
     */
    public static String HexStringFromDes(String message){
        long encrypt_id = Long.parseLong(message);
        String string_hex = Long.toHexString(encrypt_id);
        StringBuilder apppend = new StringBuilder();
        if(string_hex.length() < 8){
            String leading = "00000000";
            apppend.append(leading.substring(0,8-string_hex.length()));
        }
        apppend.append(string_hex);
        return apppend.toString();
    }
    /**
     * The frame is the data length plus 7 bytes. The check byte is computed only after indexes 0
     * to data.length+4 are filled, because getCheckCode reads them from buffData. For example,
     * command 0102 with data A1B2 gives FE 01 02 00 02 A1 B2 12 EF.
     */
    private void updateBuffData() {
        buffData = new byte[data.length + 7];
        buffData[0] = header;
        buffData[1] = command[0];
        buffData[2] = command[1];
        buffData[3] = dataLength[0];
        buffData[4] = dataLength[1];
        for (int i = 0; i < data.length; i++) {
            buffData[i + 5] = data[i];
        }
        buffData[data.length + 5] = getCheckCode();
        buffData[data.length + 6] = eof;
    }

    /**
     * XORs buffData from index 1 through data.length+4, which covers the command, length and data
     * but not the header. The result also overwrites checkCode; for example, 01^02^00^02^A1^B2 =
     * 0x12.
     */
    public byte getCheckCode() {
        byte bytes = buffData[1];
        int length = getDataLength();
        for (int i = 2; i < length + 5; i++) {
            bytes = (byte) (bytes ^ buffData[i]);
        }
        checkCode = bytes;
        return bytes;
    }

    private byte[] getDataLength(int dataLength) {
        byte[] bytes = int2byte(dataLength, 2);
        return bytes;
    }

    // 高位在前，低位在后
    private byte[] int2byte(int intValue, int byteLength) {
        byte[] b = new byte[byteLength];
        int c = Math.min(byteLength, 4); // integer -> 4 byte
        for (int i = 0; i < c; i++) {
            b[i] = (byte) ((intValue >> (c - 1 - i) * 8) & 0xFF);
        }
        return b;
    }

    public byte[] int2byte2(int intValue, int byteLength) {
        byte[] b = new byte[byteLength];
        int c = Math.min(byteLength, 4); // integer -> 4 byte
        for (int i = 0; i < c; i++) {
            b[i] = (byte) ((intValue >> (c - 1 - i) * 8) & 0xFF);
        }
        return b;
    }

    /**
     * Reads the bytes as an unsigned big-endian number; for example, {0x01, 0x00} gives 256.
     */
    private int Byte2int(byte[] bytes) {
        int target = 0;
        int len = bytes.length;
        for (int i = 0; i < len; i++) {
            target = (target << 8) | (bytes[i] & 0xFF);
        }
        return target;
    }


    @Override
    public String toString() {
        // Rebuilds the frame first, so a parsed message shows a freshly computed check byte rather
        // than the one it received.
        updateBuffData();
        return String.format("head:%s\ncommand:%s\ndata-length:%s\ndata:%s\ncheck-code:%s\neof:%s"
                , Hex2String(buffData[0]), Hex2String(Arrays.copyOfRange(buffData, 1, 3))
                , Hex2String(Arrays.copyOfRange(buffData, 3, 5))
                , data.length == 0 ? "" : Hex2String(Arrays.copyOfRange(buffData, 5, data.length + 5))
                , Hex2String(buffData[data.length + 5])
                , Hex2String(buffData[data.length + 6])
        );
    }

    public String Hex2String(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            builder.append(Hex2String(bytes[i]));
        }
        return builder.toString();
    }

    private String Hex2String(byte bte) {
        String upstr = "0123456789ABCDEF";
        return String.format("%s%s", upstr.charAt((bte >> 4) & 0x0f), upstr.charAt(bte & 0x0f));
    }
    /**
     * Writes two lower-case hex digits per byte, masking with 0xFF so negative bytes do not
     * sign-extend; Hex2String writes upper-case instead.
     */
    public static String byteToHex(byte[] buffer) {
        String h = "";

        for (int i = 0; i < buffer.length; i++) {
            String temp = Integer.toHexString(buffer[i] & 0xFF);
            if (temp.length() == 1) {
                temp = "0" + temp;
            }
            h = h + temp;
        }

        return h.trim();

    }

    /**
     * Each pair of characters is decoded as a 0x-prefixed number, and a trailing odd character is
     * ignored.
     */
    public static byte[] hexToByte(String hex){
        int m = 0, n = 0;
        int byteLen = hex.length() / 2; // 每两个字符描述一个字节
        byte[] ret = new byte[byteLen];
        for (int i = 0; i < byteLen; i++) {
            m = i * 2 + 1;
            n = m + 1;
            int intVal = Integer.decode("0x" + hex.substring(i * 2, m) + hex.substring(m, n));
                ret[i] = Byte.valueOf((byte)intVal);
        }
        return ret;
    }


}
