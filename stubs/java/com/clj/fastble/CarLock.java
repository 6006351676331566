// Stand-in for the car's Bluetooth lock that the FastBle library (com.clj.fastble) talks to. The
// lock is a device, so this is a plain stand-in: one lock, at whatever MAC the scan rule names, with
// the GATT service 0000fff0-... and the characteristic 0000fff1-... (write and notify).
package com.clj.fastble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers the app's frames (FE | command(2) | length(2) | data | XOR of command, length and data | EF):
 * 0x1001 (the order id) with 0x0001 carrying a fresh 4-byte random challenge; 0x1003 (4-byte token +
 * 01 open / 02 close) with 0x0003 carrying the action byte and a result byte, 00 when the token is
 * the challenge encrypted under the lock's security code (AES/ECB, the challenge left-padded to 16
 * bytes, ciphertext bytes 1..4), else 01. The lock's security code is the system property
 * {@value #KEY_PROPERTY} (the code the backend hands the app for the order); without it every door
 * command is refused.
 */
class CarLock {

    static final String KEY_PROPERTY = "fastble.lock.securityCode";
    static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    static final UUID CHARACTERISTIC = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

    private final SecureRandom random = new SecureRandom();
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private byte[] challenge;

    static BluetoothGattService newService() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        return service;
    }

    /** Takes one written packet; returns the lock's answer once a whole frame has arrived, else null. */
    byte[] receive(byte[] packet) {
        received.write(packet, 0, packet.length);
        byte[] buf = received.toByteArray();
        if (buf[0] != (byte) 0xFE) {
            received.reset();
            return null;
        }
        if (buf.length < 5) {
            return null;
        }
        int length = ((buf[3] & 0xFF) << 8) | (buf[4] & 0xFF);
        if (buf.length < length + 7) {
            return null;
        }
        received.reset();
        byte[] frame = Arrays.copyOf(buf, length + 7);
        if (frame[length + 6] != (byte) 0xEF || frame[length + 5] != checksum(frame, length)) {
            return null;
        }
        int command = ((frame[1] & 0xFF) << 8) | (frame[2] & 0xFF);
        byte[] data = Arrays.copyOfRange(frame, 5, length + 5);
        if (command == 0x1001) {
            challenge = new byte[4];
            random.nextBytes(challenge);
            return frame(0x0001, challenge);
        }
        if (command == 0x1003 && data.length == 5) {
            byte action = data[4];
            boolean ok = challenge != null && (action == 1 || action == 2)
                    && Arrays.equals(Arrays.copyOf(data, 4), token(challenge));
            challenge = null;
            return frame(0x0003, new byte[]{action, (byte) (ok ? 0x00 : 0x01)});
        }
        return null;
    }

    private static byte[] token(byte[] challenge) {
        String key = System.getProperty(KEY_PROPERTY);
        if (key == null) {
            return null;
        }
        try {
            byte[] block = new byte[16];
            System.arraycopy(challenge, 0, block, 16 - challenge.length, challenge.length);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
            return Arrays.copyOfRange(cipher.doFinal(block), 1, 5);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte checksum(byte[] frame, int length) {
        byte sum = frame[1];
        for (int i = 2; i < length + 5; i++) {
            sum ^= frame[i];
        }
        return sum;
    }

    private static byte[] frame(int command, byte[] data) {
        byte[] frame = new byte[data.length + 7];
        frame[0] = (byte) 0xFE;
        frame[1] = (byte) (command >> 8);
        frame[2] = (byte) command;
        frame[3] = (byte) (data.length >> 8);
        frame[4] = (byte) data.length;
        System.arraycopy(data, 0, frame, 5, data.length);
        frame[data.length + 5] = checksum(frame, data.length);
        frame[data.length + 6] = (byte) 0xEF;
        return frame;
    }
}
