// Stand-in for the FastBle library (com.clj.fastble, not served by any registry here). The car's
// Bluetooth lock is a device, so this is a plain stand-in: see BleManager and CarLock.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** Progress of one write: one onWriteSuccess per packet of the split data. */
public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
