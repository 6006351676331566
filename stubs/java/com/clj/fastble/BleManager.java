// Stand-in for com.clj.fastble.BleManager (the FastBle library, not served by any registry here).
// The car's Bluetooth lock is a device, so this is a plain stand-in: the scan finds the one lock
// (CarLock) at the MAC the scan rule names, the connection is a platform BluetoothGatt to that
// address that shows the lock's service, and what the app writes is answered by CarLock through
// the notify callback. Every callback runs on the main thread.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanAndConnectCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new HashMap<>();
    private final Map<String, CarLock> locks = new HashMap<>();
    private Application context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private int splitWriteNum = 20;

    private static class Connection {
        BluetoothGatt gatt;
        BleNotifyCallback notifyCallback;
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
    }

    /**
     * Ignores the flag and returns itself; FastBle's enableLog turns its own log output on or off.
     */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    /**
     * Ignores both arguments, since nothing here reconnects; FastBle keeps them for reconnecting
     * after a connection fails.
     */
    public BleManager setReConnectCount(int count, long interval) {
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        if (num > 0) {
            splitWriteNum = num;
        }
        return this;
    }

    /**
     * Ignores the time; in FastBle it limits how long a connection attempt may take.
     */
    public BleManager setConnectOverTime(long time) {
        return this;
    }

    /**
     * Ignores the time; in FastBle it limits how long each operation may wait.
     */
    public BleManager setOperateTimeout(long time) {
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    private BluetoothAdapter adapter() {
        if (context == null) {
            return null;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        BluetoothAdapter adapter = adapter();
        if (adapter != null) {
            adapter.enable();
        }
    }

    public boolean isConnected(BleDevice bleDevice) {
        return bleDevice != null && connections.containsKey(bleDevice.getMac());
    }

    /** Scans for the device of the scan rule's MAC; the lock answers there, so it is found and connected. */
    public void scanAndConnect(final BleScanAndConnectCallback callback) {
        final boolean enabled = isBlueEnable();
        final String mac = scanRule.getDeviceMac();
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onScanStarted(enabled);
                if (!enabled) {
                    return;
                }
                if (mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
                    main.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callback.onScanFinished(null);
                        }
                    }, scanRule.getScanTimeOut());
                    return;
                }
                // The device is reported found at once, with no scan, whenever the rule's MAC is a
                // valid address; FastBle reports only devices that a real scan sees.
                BleDevice device = new BleDevice(adapter().getRemoteDevice(mac));
                callback.onScanning(device);
                callback.onScanFinished(device);
                connect(device, callback);
            }
        });
    }

    public void connect(final BleDevice bleDevice, final BleGattCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onStartConnect();
                if (!isBlueEnable()) {
                    callback.onConnectFail(bleDevice, new BleException(102, "BlueTooth not enable!"));
                    return;
                }
                Connection connection = connections.get(bleDevice.getMac());
                if (connection == null) {
                    connection = new Connection();
                    // Success is reported at once, and the empty callback means onDisConnected
                    // never fires; FastBle reports success or failure from the platform's
                    // connection state changes.
                    connection.gatt = bleDevice.getDevice().connectGatt(context, false, new BluetoothGattCallback() {
                    });
                    showLockService(connection.gatt);
                    connections.put(bleDevice.getMac(), connection);
                    if (!locks.containsKey(bleDevice.getMac())) {
                        locks.put(bleDevice.getMac(), new CarLock());
                    }
                }
                callback.onConnectSuccess(bleDevice, connection.gatt, BluetoothGatt.GATT_SUCCESS);
            }
        });
    }

    /**
     * The lock offers its service to service discovery. Under Robolectric, the host's BluetoothGatt
     * lists what its shadow was given, so the service is handed to it there; then discovery runs.
     */
    private static void showLockService(BluetoothGatt gatt) {
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow")
                    .getMethod("extract", Object.class).invoke(null, gatt);
            shadow.getClass().getMethod("addDiscoverableService", BluetoothGattService.class)
                    .invoke(shadow, CarLock.newService());
        } catch (ReflectiveOperationException e) {
            // on a device the lock's own GATT server answers discovery
        }
        gatt.discoverServices();
    }

    private static boolean lockHas(String serviceUuid, String characteristicUuid, int property) {
        try {
            return CarLock.SERVICE.equals(UUID.fromString(serviceUuid))
                    && CarLock.CHARACTERISTIC.equals(UUID.fromString(characteristicUuid))
                    && (CarLock.newService().getCharacteristic(CarLock.CHARACTERISTIC).getProperties() & property) != 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void notify(final BleDevice bleDevice, final String uuidService, final String uuidNotify,
                       final BleNotifyCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
                if (connection == null) {
                    callback.onNotifyFailure(new BleException(102, "This device not connect!"));
                } else if (!lockHas(uuidService, uuidNotify, BluetoothGattCharacteristic.PROPERTY_NOTIFY)) {
                    callback.onNotifyFailure(new BleException(102, "this characteristic not support notify!"));
                } else {
                    // Only the callback is stored; unlike FastBle, no descriptor is written to
                    // enable notification, and only the lock's characteristic is accepted.
                    connection.notifyCallback = callback;
                    callback.onNotifySuccess();
                }
            }
        });
    }

    /** Writes the data in packets of the split size; the lock's answer comes through the notify callback. */
    public void write(final BleDevice bleDevice, final String uuidService, final String uuidWrite,
                      final byte[] data, final BleWriteCallback callback) {
        main.post(new Runnable() {
            @Override
            public void run() {
                final Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
                if (connection == null) {
                    callback.onWriteFailure(new BleException(102, "This device not connect!"));
                    return;
                }
                if (data == null || data.length == 0) {
                    callback.onWriteFailure(new BleException(102, "the data to be written is empty"));
                    return;
                }
                if (!lockHas(uuidService, uuidWrite, BluetoothGattCharacteristic.PROPERTY_WRITE)) {
                    callback.onWriteFailure(new BleException(102, "this characteristic not support write!"));
                    return;
                }
                CarLock lock = locks.get(bleDevice.getMac());
                int total = (data.length + splitWriteNum - 1) / splitWriteNum;
                for (int i = 0; i < total; i++) {
                    byte[] packet = Arrays.copyOfRange(data, i * splitWriteNum, Math.min(data.length, (i + 1) * splitWriteNum));
                    // Every packet is reported written in one pass and handed straight to the
                    // lock, with nothing sent over GATT; FastBle reports each packet only after
                    // the platform confirms its write.
                    callback.onWriteSuccess(i + 1, total, packet);
                    final byte[] answer = lock.receive(packet);
                    if (answer != null) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (connection.notifyCallback != null) {
                                    connection.notifyCallback.onCharacteristicChanged(answer);
                                }
                            }
                        });
                    }
                }
            }
        });
    }
}
