// Stand-in for the FastBle library (com.clj.fastble, not served by any registry here). The car's
// Bluetooth lock is a device, so this is a plain stand-in: see BleManager and CarLock.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

/** Scan events of BleManager.scanAndConnect, followed by the connection events. */
public abstract class BleScanAndConnectCallback extends BleGattCallback {

    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    /** The device the scan rule asked for, or null when none was found. */
    public abstract void onScanFinished(BleDevice scanResult);
}
