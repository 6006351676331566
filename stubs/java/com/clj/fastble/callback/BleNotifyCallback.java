// Stand-in for the FastBle library (com.clj.fastble, not served by any registry here). The car's
// Bluetooth lock is a device, so this is a plain stand-in: see BleManager and CarLock.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** Notifications of one characteristic, delivered on the main thread. */
public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
