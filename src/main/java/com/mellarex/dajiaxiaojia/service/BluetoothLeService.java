/*
 * A bound service that holds one GATT connection to a lock and reports each stage as a broadcast.
 * A client binds, calls initialize and then connect. Once connected, the callback starts service
 * discovery, takes the first writable and the first notifying characteristic, and enables
 * notifications. Only after that does it broadcast ACTION_GATT_SERVICES_DISCOVERED, after which
 * WriteBytes can send commands. Replies arrive as ACTION_DATA_AVAILABLE with hex text in
 * EXTRA_DATA. The mDisconnecting flag is set by disconnect and cleared by connect, so a disconnect
 * the app requested is not broadcast as a lost link. Unbinding closes the connection.
 */
package com.mellarex.dajiaxiaojia.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.mellarex.dajiaxiaojia.utils.LogUtil;

import java.util.UUID;

/**
 * 蓝牙门锁服务：连接锁、发现服务、写入开锁指令，锁的回复以广播发出。
 * 锁的服务和特征值按属性查找：可写的用于发送，可通知的用于接收。
 */
public class BluetoothLeService extends Service {

    /**
     * Receivers filter on these exact action strings, which the callback sends with no extras;
     * only the data action carries EXTRA_DATA.
     */
    public static final String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
    /**
     * Sent in place of the connect or disconnect action whenever the callback reports status 133.
     */
    public static final String ACTION_GATT_STATUS_133 = "com.example.bluetooth.le.ACTION_GATT_STATUS_133";
    public static final String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";

    // 通知开关描述符
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Returned from onBind so that a client in the same process can get this service object
     * directly.
     */
    private final IBinder mBinder = new LocalBinder();
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    /**
     * connect compares against this address to decide whether to reuse mBluetoothGatt. It is set
     * only by setReConnectAddress, not by connect.
     */
    private String mReConnectAddress;
    /**
     * Chosen during service discovery and cleared only by close. While set, a new discovery keeps
     * it instead of picking again.
     */
    private BluetoothGattCharacteristic mWriteCharacteristic;
    // 主动断开（开门成功后）不算连接失败
    private boolean mDisconnecting;

    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Releases the GATT when clients unbind so the connection is not left open.
        close();
        return super.onUnbind(intent);
    }

    // 初始化蓝牙适配器，设备不支持蓝牙时返回false
    public boolean initialize() {
        // A null manager or a null adapter both make initialize return false, and connect then
        // refuses to run.
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            return false;
        }
        mBluetoothAdapter = bluetoothManager.getAdapter();
        return mBluetoothAdapter != null;
    }

    // 连接锁；已连过同一地址时重用原连接
    public boolean connect(String address) {
        // Returns false if initialize has not set an adapter, or if the address is null.
        if (mBluetoothAdapter == null || address == null) {
            return false;
        }
        // Each new attempt turns disconnect reporting back on.
        mDisconnecting = false;
        // The old gatt is reused only when it exists and the address equals mReConnectAddress. For
        // example, after setReConnectAddress(A), connect(A) calls gatt.connect() on the existing
        // object, while connect(B) opens a new gatt.
        if (mBluetoothGatt != null && address.equals(mReConnectAddress)) {
            return mBluetoothGatt.connect();
        }
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        // With autoConnect false this makes a direct connection, and the outcome arrives in
        // mGattCallback.
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        return true;
    }

    // 重连时使用的地址
    public void setReConnectAddress(String address) {
        mReConnectAddress = address;
    }

    public void disconnect() {
        if (mBluetoothGatt != null) {
            // The flag is set before disconnecting so the STATE_DISCONNECTED that follows is not
            // broadcast.
            mDisconnecting = true;
            mBluetoothGatt.disconnect();
        }
    }

    public void close() {
        if (mBluetoothGatt != null) {
            // After close, connect always builds a new gatt, because the reuse branch needs a
            // non-null one.
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        mWriteCharacteristic = null;
    }

    // 向锁写入指令
    public void WriteBytes(byte[] data) {
        // Writes made before discovery has picked a characteristic, or after close, are logged and
        // dropped.
        if (mBluetoothGatt == null || mWriteCharacteristic == null) {
            LogUtil.logD("蓝牙未连接，无法写入");
            return;
        }
        mWriteCharacteristic.setValue(data);
        mBluetoothGatt.writeCharacteristic(mWriteCharacteristic);
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Status is checked before newState, so a 133 is reported only as
            // ACTION_GATT_STATUS_133 whatever the new state is.
            if (status == 133) {
                broadcastUpdate(ACTION_GATT_STATUS_133);
            } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcastUpdate(ACTION_GATT_CONNECTED);
                // Discovery starts right after connecting. Writes are not possible until it has
                // set mWriteCharacteristic.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED && !mDisconnecting) {
                // Skipped while mDisconnecting is true, so a disconnect the app asked for sends no
                // broadcast.
                broadcastUpdate(ACTION_GATT_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // If discovery fails nothing is broadcast, so the page never gets the signal to start
            // writing.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                return;
            }
            BluetoothGattCharacteristic notifyCharacteristic = null;
            for (BluetoothGattService service : gatt.getServices()) {
                for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                    int properties = characteristic.getProperties();
                    // Scans every service in order and keeps the first characteristic with either
                    // write property and the first one with notify. A single characteristic can
                    // fill both roles.
                    if (mWriteCharacteristic == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        mWriteCharacteristic = characteristic;
                    }
                    if (notifyCharacteristic == null && (properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        notifyCharacteristic = characteristic;
                    }
                }
            }
            // 先打开锁的通知，描述符写完后再通知页面发送指令
            if (notifyCharacteristic != null) {
                gatt.setCharacteristicNotification(notifyCharacteristic, true);
                BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                    // Returns here so the discovered broadcast waits for onDescriptorWrite.
                    return;
                }
            }
            // Reached when there is no notifying characteristic, or when it lacks the config
            // descriptor. The page is told right away that it may write.
            broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Broadcasts whatever the write status was, so the signal to write is sent even if
            // enabling notifications failed.
            broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // This older callback form reads the value from the characteristic, while the overload
            // below receives it as a parameter. Both feed broadcastData.
            broadcastData(characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            broadcastData(value);
        }
    };

    private void broadcastUpdate(String action) {
        sendBroadcast(new Intent(action));
    }

    // 锁的回复以十六进制字符串发出
    private void broadcastData(byte[] data) {
        // A null value still sends the action, just without EXTRA_DATA.
        Intent intent = new Intent(ACTION_DATA_AVAILABLE);
        if (data != null) {
            StringBuilder hex = new StringBuilder();
            for (byte b : data) {
                // Each byte becomes two uppercase hex digits, so the bytes 0x0A and 0xFF give
                // 0AFF.
                hex.append(String.format("%02X", b));
            }
            intent.putExtra(EXTRA_DATA, hex.toString());
        }
        sendBroadcast(intent);
    }
}
