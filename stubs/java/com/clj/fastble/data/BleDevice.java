// Stand-in for the FastBle library (com.clj.fastble, not served by any registry here). The car's
// Bluetooth lock is a device, so this is a plain stand-in: see BleManager and CarLock.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

/** A device found by a scan, wrapping the platform's BluetoothDevice. */
public class BleDevice {

    private final BluetoothDevice device;

    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    public String getName() {
        return device.getName();
    }

    public String getMac() {
        return device.getAddress();
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
