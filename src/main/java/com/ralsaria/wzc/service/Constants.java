/*
 * Holds shared constants: string keys, two sets of Bluetooth GATT service and characteristic
 * UUIDs, integer message codes and action names. As interface fields they are all implicitly
 * public, static and final, so other code reads them as Constants.NAME.
 */
package com.ralsaria.wzc.service;

/**
 * Constants
 */
public interface Constants {
    public static final String TOAST = "toast";
    public static final String DEVICE_NAME = "device_name";

    /**
     * In this set, write, read and notify all use one characteristic UUID.
     */
    public static final String _serviceProUUID =        "0000FFF0-0000-1000-8000-00805F9B34FB";
    public static final String _characteristicProWriteUUID = "0000FFF1-0000-1000-8000-00805F9B34FB";
    public static final String _characteristicProReadUUID = "0000FFF1-0000-1000-8000-00805F9B34FB";
    public static final String _characteristicProNotifyUUID = "0000FFF1-0000-1000-8000-00805F9B34FB";


    /**
     * In this set, write has its own characteristic, while read and notify share one.
     */
    public static final String _serviceUUID2 =        "49535343-FE7D-4AE5-8FA9-9FAFD205E455";
    public static final String _characteristicWriteUUID2 = "49535343-8841-43F4-A8D4-ECBE34729BB3";
    public static final String _characteristicReadUUID2 = "49535343-1E4D-4BD9-BA61-23C647249616";
    public static final String _characteristicNotifyUUID2 = "49535343-1E4D-4BD9-BA61-23C647249616";

    /**
     * Every int code in this interface is distinct, including MESSAGE_TOAST_ALWAYS at 0x07 further
     * down. The low codes run from 0x02 to 0x08 and the others from 0x00C8 to 0x00D1, so a new
     * code must avoid every listed value or a receiver switching on them cannot tell the two
     * apart.
     */
    public static final int MESSAGE_READ = 0x02;
    public static final int MESSAGE_WRITE = 0x03;
    public static final int MESSAGE_DEVICE_NAME = 0x04;
    public static final int MESSAGE_TOAST = 0x05;
    public static final int MESSAGE_STATE_CHANGE = 0x06;
    public static final int MESSAGE_DATA_AVAILABLE = 0x08;

    public static final String Action_Open_Door = "openDoor";
    public static final String Action_Close_Door = "closeDoor";
    public static final String Action_Get_Random = "getRandom";

    public static final int MESSAGE_GET_CITY = 0x00C8;

    public static final int MESSAGE_GET_BLUETOOTH_INFO = 0x00C9;

    public static final int MESSAGE_DISCOVER_FINISHED = 0x00CA;
    public static final int MESSAGE_DISCOVER_BLUETOOTH = 0x00CB;
    public static final int MESSAGE_BLUETOOTH_CONNECT_SUCCESS = 0x00CC;

    public static final int ACTION_GATT_SERVICES_DISCOVERED = 0x00CD;




    public static final int MESSAGE_TOAST_ALWAYS = 0x07;
    public static final int MESSAGE_SHOW_LOADING = 0x00D0;
    public static final int MESSAGE_HIDE_LOADING = 0x00D1;

    public static final int Message_Write_Ble = 0x00CE;
    public static final int Message_Read_Ble = 0x00CF;

}
