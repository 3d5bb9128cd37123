/*
 * Keeps one Bluetooth LE GATT connection for a band as a bound Android service: it connects,
 * discovers services, turns on notifications and sends queued commands, and hands each value read
 * or notified to the IDataProcessing obtained from ProductFactory. Two worker threads work with
 * the GATT callbacks: the notify loop writes one client-configuration descriptor at a time and
 * waits for onDescriptorWrite, and the write loop sends the head of writeQueue and waits for
 * onCharacteristicWrite or a delayed handler message before the next one. The expected order is
 * onCreate (adapter), onBind (UUID lists from ModelConfig and the write thread), initialize (data
 * processor), then connect. A successful connection is reported to IConnectionStateCallback only
 * when the notify loop ends. A disconnect, whether from the stack, from disconnect2 or from too
 * many descriptor failures, runs through one callback path that stops both loops and clears both
 * queues.
 */
package com.rennotec.hardsdk.ProductList;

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
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.rennotec.hardsdk.ProductList.odm.ProductFactory;
import com.rennotec.hardsdk.ProductList.sdk.GlobalValue;
import com.rennotec.hardsdk.ProductList.sdk.HardSdk;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IConnectionStateCallback;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IDataCallback;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IDataProcessing;
import com.rennotec.hardsdk.ProductNeed.entity.BandModel;
import com.rennotec.hardsdk.utils.DigitalTrans;
import com.rennotec.hardsdk.utils.WriteStreamAppend;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class BluetoothLeService extends Service {
    private final static String LOG_TAG = "BluetoothLeService";
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private String deviceAddress;
    private BluetoothGatt bluetoothGatt;
    private BluetoothDevice bluetoothDevice;
    /**
     * Holds one of the GlobalValue connection codes: CONNECTING in connect, CONNECTED on the first
     * connected callback and DISCONNECT in the disconnected path; writeCommand and both worker
     * loops read it to decide whether to go on.
     */
    private int connectionState = GlobalValue.DISCONNECT_MSG;
    IConnectionStateCallback connectionCallback;
    /**
     * Each entry is one encoded command, service short id plus characteristic short id plus
     * payload, built in writeCommand and split again in runWriteLoop; it is guarded by writeLock.
     */
    private ArrayDeque<byte[]> writeQueue = new ArrayDeque<>();//发送命令队列
    /**
     * Filled at the start of each notify loop from bandModels; the head leaves only after a
     * successful client-configuration descriptor write, under notifyLock.
     */
    private ArrayDeque<BandModel> notifyQueue = new ArrayDeque<>();//打开通知 characteristic队列
    private IDataCallback dataCallback;
    private boolean bluetoothOff;
    private List<BandModel> bandModels;
    /**
     * Both lists come from ModelConfig in loadFactory and stay null until an ODM factory name is
     * loaded; their first entries are the defaults for the single-argument writeCommand.
     */
    private ArrayList<UUID> serviceUuids;
    private ArrayList<UUID> characteristicUuids;
    //数据处理接口
    private IDataProcessing dataProcessing;
    /**
     * Static, so it is shared by all instances; it goes false after every write loop pass and back
     * to true in onCharacteristicWrite, and picks a 2 ms or a 2000 ms delay before the loop is
     * woken.
     */
    static boolean writeReady = true;//是否收到上一次写命令的回调
    /**
     * Loop flag of runWriteLoop; clearing it ends the loop at its next check, and writeCommand
     * starts a fresh thread when it is false while connected.
     */
    private boolean writeRunning = true;//写命令线程
    //延时handler 不需要时移除
    private Handler writeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 5 is the delayed wake-up the write loop posts for itself; it signals
            // writeCondition only when a thread is waiting, so the loop resumes even if no write
            // callback arrives. A Handler built with no arguments uses the looper of the thread
            // that constructs the service.
            if (msg.what == 5) {
                Log.d(LOG_TAG, "handleMessage: msg.what == 5  释放锁");
                try {
                    writeLock.lock();
                    if (writeLock.hasWaiters(writeCondition)) {
                        writeCondition.signal();
                    }
                } catch (Exception e) {
                    Log.e(LOG_TAG, Log.getStackTraceString(e));
                } finally {
                    writeLock.unlock();
                }
            }
        }
    };
    /**
     * writeCondition is awaited by the write loop and signalled by message 5, by
     * onCharacteristicWrite, and by writeCommand when the first command lands in an empty queue.
     */
    private ReentrantLock writeLock = new ReentrantLock();
    private Condition writeCondition = writeLock.newCondition();
    /**
     * notifyCondition is awaited by the notify loop for up to 3 s per descriptor and signalled by
     * onDescriptorWrite.
     */
    private ReentrantLock notifyLock = new ReentrantLock();
    private Condition notifyCondition = notifyLock.newCondition();
    /**
     * Result of the last writeCharacteristic call, read at the top of the next write loop pass.
     */
    private boolean lastWriteSucceeded = true;
    private boolean notifyRunning = true;//通知线程
    private boolean disconnecting;//正在断开连接
    /**
     * The characteristic and encoded entry of the last write that waits for a callback;
     * onCharacteristicWrite compares them with what the stack reports before removing the head of
     * writeQueue.
     */
    private BluetoothGattCharacteristic pendingCharacteristic;
    private byte[] lastWrittenValue;
    /**
     * Set by onServicesDiscovered and read by the 15 s timer; cleared in the disconnected path so
     * a new connection starts unset.
     */
    private boolean servicesDiscovered;

    private Runnable writeRunnable = new Runnable() {
        @Override
        public void run() {
            runWriteLoop();
        }
    };

    private Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            runNotifyLoop();
        }
    };
    /**
     * A Thread can be started only once, so each restart builds a new Thread from the same
     * Runnable; onBind, onServicesDiscovered and writeCommand replace these references.
     */
    private Thread writeThread = new Thread(writeRunnable);
    private Thread notifyThread = new Thread(notifyRunnable);
    /**
     * Keys are the service short id followed by the characteristic short id; writeCommand adds one
     * when called with noResponse false, and the write loop drops commands with such a key right
     * after writeCharacteristic instead of waiting for onCharacteristicWrite.
     */
    private List<String> withoutResponseKeys = new ArrayList<>();//不需要返回数据的命令集合

    /**
     * Counts descriptor writes with nonzero status since the notify loop last started; above 10
     * the loop gives up and forces the disconnected path.
     */
    int failCount = 0;

    /**
     * Holds the 15 s service-discovery timer; clearing it on disconnect stops a stale timer from
     * acting on a later connection.
     */
    CompositeDisposable disposables = new CompositeDisposable();//订阅容器

    /**
     * The write and descriptor callbacks wake the two worker loops through writeCondition and
     * notifyCondition; onConnectionStateChange is also called directly by disconnect2 and by the
     * notify loop.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.d(LOG_TAG, "onConnectionStateChange: newState:" + newState + "  status：" + status);
            WriteStreamAppend.writeLog("  新连接状态 newState: " + newState + "  旧status: " + status + " 上次连接状态：" + connectionState + "\n");
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // A second connected callback while already connected is ignored, so discovery and
                // the timer are not started twice.
                if (connectionState == GlobalValue.CONNECTED_MSG) {//重复连接上的回调
                    return;
                }
                connectionState = GlobalValue.CONNECTED_MSG;
                if (bluetoothGatt != null) {
                    // Asks for a high-priority connection interval before discovery; discovery
                    // completes in onServicesDiscovered.
                    bluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                    bluetoothGatt.discoverServices();// 扫描 gatt 服务
                    //15秒内未发现服务则断开连接
                    disposables.add(Observable.timer(15, TimeUnit.SECONDS)
                            .subscribe(aLong -> {
                                Log.d(LOG_TAG, "onConnectionStateChange: 是否发现服务执行断连:" + System.currentTimeMillis());
                                // After 15 s the connection is dropped through disconnect2 unless
                                // onServicesDiscovered has run, and only while connectionState is
                                // not 0.
                                if (!servicesDiscovered) {
                                    if (connectionState != 0) {
                                        Log.d(LOG_TAG, "连接后发现服务失败 run: 5000 disconnect();");
                                        WriteStreamAppend.writeLog(" 连接后发现服务失败 run: 15秒 disconnect()");
                                        disconnect2();
                                    }
                                }
                            }));
                    disconnecting = false;
                }
                Log.d(LOG_TAG, "newState == BluetoothProfile.STATE_CONNECTED");
            } else if (BluetoothProfile.STATE_DISCONNECTED == newState) {
                servicesDiscovered = false;
                disposables.clear();//清理连接之前注册的订阅
                Log.d(LOG_TAG, "newState == BluetoothProfile.STATE_DISCONNECTED1");
                if (bluetoothGatt != null) {
                    Log.d(LOG_TAG, "关闭 gatt");
                    // Closing releases the GATT client; the reference is then dropped, so later
                    // reads and notification calls return early and the write loop exits.
                    bluetoothGatt.close();
                }
                if (bluetoothGatt != null) {
                    bluetoothGatt = null;
                }
                // Each loop is stopped by clearing its flag and interrupting it, which ends any
                // await with InterruptedException; its queue is then cleared so no old command or
                // notification carries into the next connection.
                if (writeThread.isAlive()) {
                    writeRunning = false;
                    try {
                        writeThread.interrupt();//取消wait等待
                        if (writeQueue != null) {
                            writeQueue.clear();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (notifyThread.isAlive()) {
                    notifyRunning = false;
                    try {
                        notifyThread.interrupt();//取消wait等待
                        if (notifyQueue != null) {
                            notifyQueue.clear();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // When the state was already DISCONNECT, as when the stack's callback and the
                // delayed call from disconnect2 both run, the callback fires again only if HardSdk
                // still reports a connected device, and the method returns.
                if (connectionState == GlobalValue.DISCONNECT_MSG) {
                    if (HardSdk.getInstance().isDevConnected()) {
                        connectionCallback.OnConnetionStateResult(true, GlobalValue.DISCONNECT_MSG);
                    }
                    return;
                }
                // Otherwise the state becomes DISCONNECT and the result is reported once; with no
                // callback set, connectionState keeps its old value.
                if (connectionCallback != null) {
                    connectionState = GlobalValue.DISCONNECT_MSG;
                    connectionCallback.OnConnetionStateResult(true, GlobalValue.DISCONNECT_MSG);
                }
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
            // Forwards the RSSI to dataCallback tagged READ_RSSI_VALUE; status is not checked.
            dataCallback.onResult(rssi, true, GlobalValue.READ_RSSI_VALUE);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Set before the status check, so even a failed discovery keeps the 15 s timer from
            // disconnecting.
            servicesDiscovered = true;
            Log.d(LOG_TAG, "   onServicesDiscovered: 进入了一次onServicesDiscovered 时间： " + System.currentTimeMillis());
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (connectionCallback != null) {
                    // Both loops start only after a successful discovery and only when
                    // connectionCallback is set; a live thread is kept, while a dead one is
                    // replaced after its queue is cleared.
                    if (!notifyThread.isAlive()) {
                        if (notifyQueue != null) {
                            notifyQueue.clear();//清理数据
                        }
                        notifyRunning = true;
                        notifyThread = new Thread(notifyRunnable);
                        notifyThread.start();
                        Log.d(LOG_TAG, "onConnectionStateChange: 开启了notify线程");
                    }
                    try {
                        if (!writeThread.isAlive()) {
                            if (writeQueue != null) {
                                writeQueue.clear();//清理数据
                            }
                            writeRunning = true;
                            writeThread = new Thread(writeRunnable);
                            writeThread.start();
                            Log.d(LOG_TAG, "onConnectionStateChange: 执行了开启线程2");
                        }
                    } catch (Exception e) {
                        Log.e(LOG_TAG, Log.getStackTraceString(e));
                    }
                    Log.d(LOG_TAG, "onServicesDiscovered: 发送连接成功消息，次数");
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            WriteStreamAppend.writeLog("读特征值：" + DigitalTrans.bytesToHex(characteristic.getValue()) +
                    "  characteristic.getUuid():" + characteristic.getUuid() + "本对象：" + this +
                    " 传递对象：" + dataProcessing);
            // Results of readCharacteristic reach the same data processor as notifications, keyed
            // by characteristic UUID; initialize must have set dataProcessing first.
            dataProcessing.processingData(characteristic.getValue(), characteristic.getUuid());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // Any write callback, successful or not, sets writeReady and cancels the pending
            // message 5, and the finally block wakes the loop now rather than after the delay; the
            // early return below still runs that finally.
            writeLock.lock();
            try {
                writeReady = true;
                writeHandler.removeMessages(5);
                // The head is kept when the status failed, no tracked write exists, or the
                // reported value differs from the one set on the tracked characteristic; the next
                // loop pass then sends the same head again.
                if (characteristic == null || pendingCharacteristic == null || pendingCharacteristic.getValue() == null
                        || Arrays.equals(pendingCharacteristic.getValue(), characteristic.getValue()) == false
                        || status != BluetoothGatt.GATT_SUCCESS) {
                    return;
                }
                String value = DigitalTrans.bytesToHex(characteristic.getValue());
                Log.d(LOG_TAG, "onCharacteristicWrite: run characteristic：写成功了 值：" + value);

                try {
                    if (writeQueue.size() > 0) {
                        // Removes the head only when it equals the encoded entry recorded as last
                        // written, prefix included; otherwise the queue is left as it is.
                        if (Arrays.equals(lastWrittenValue, writeQueue.getFirst())) {
                            //写成功后从队列中移除该命令
                            writeQueue.removeFirst();
                        }
                    }
                } catch (Exception e) {
                    Log.e(LOG_TAG, Log.getStackTraceString(e));
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, Log.getStackTraceString(e));
            } finally {
                // Wakes the write loop if it is waiting; it resumes once the lock is released
                // below.
                if (writeLock.hasWaiters(writeCondition)) {
                    writeCondition.signal();
                }
                writeLock.unlock();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notified values are passed on with their characteristic UUID, with no check on
            // status or on an empty value.
            dataProcessing.processingData(characteristic.getValue(), characteristic.getUuid());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            Log.d(LOG_TAG, " 状态：" + status + " 描述写成功了onDescriptorWrite: " + DigitalTrans.bytesToHex(descriptor.getValue()));
            // Only a successful write to the client-configuration descriptor advances the notify
            // queue: the head is removed and the notify loop signalled; the UUIDs are compared as
            // strings.
            if (ModelConfig.getInstance().getClientConfigUuid().toString().equals(descriptor.getUuid().toString()) && status == 0) {
                Log.d(LOG_TAG, "onDescriptorWrite 消息通知size：" + notifyQueue.size());
                notifyLock.lock();
                if (notifyQueue.size() > 0) {
                    notifyQueue.removeFirst();
                }
                notifyCondition.signal();
                notifyLock.unlock();
            } else if (status != 0) {
                ++failCount;
            }
        }
    };


    private final IBinder binder = new BluetoothLeService.LocalBinder();


    /**
     * Lets a client bound in the same process call the service's public methods directly.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    private void logError(String msg) {
        Log.e(LOG_TAG, msg);
    }

    //根据uuid 的短名称获取characteristic的完整uuid
    private UUID findCharacteristicUuid(String shortName) {
        // Matches on characters 4 to 8 of the UUID string, the 16-bit part of a Bluetooth base
        // UUID, e.g. "0000fff2-0000-1000-8000-00805f9b34fb" gives "fff2", with case ignored; the
        // first match wins, and null comes back on no match or a null shortName.
        for (UUID characteristicUuid : characteristicUuids) {
            String uuid = characteristicUuid.toString();
            String short2 = uuid.substring(4, 8);
            if (shortName != null && shortName.equalsIgnoreCase(short2)) {
                return characteristicUuid;
            }
        }
        return null;
    }

    /**
     * Same short-id lookup as findCharacteristicUuid, over serviceUuids; iterating a list that was
     * never loaded throws NullPointerException.
     */
    private UUID findServiceUuid(String shortName) {
        for (UUID serviceUuid : serviceUuids) {
            String uuid = serviceUuid.toString();
            String short2 = uuid.substring(4, 8);
            if (shortName != null && shortName.equalsIgnoreCase(short2)) {
                return serviceUuid;
            }
        }

        return null;
    }

    /**
     * The connection callback receives DISCONNECT from the disconnected path and CONNECTED from
     * the notify loop; onServicesDiscovered starts no loops until it is set.
     */
    public void setConnectionStateCallback(IConnectionStateCallback callback) {
        connectionCallback = callback;
    }

    public void setDataCallback(IDataCallback callback) {
        dataCallback = callback;
    }

    //进行数据的写入（入队）
    public void writeCommand(byte[] value) {
        // Uses the first loaded service and characteristic with noResponse true, so the command
        // stays queued until onCharacteristicWrite confirms it.
        writeCommand(value, serviceUuids.get(0), characteristicUuids.get(0), true);
        WriteStreamAppend.writeLog("BluetoothLeService 写入原始命令：" + DigitalTrans.bytesToHex(value) +
                " 是否连接状态：" + connectionState +
                " HardSd是否连接：" + HardSdk.getInstance().isDevConnected());
    }

    /**
     * By using this method, byte array will be queued and only send when another
     * writeRXCharacteristic is not being executed.
     */
    public void writeCommand(byte[] value, UUID serviceUuid, UUID characteristicUuid, boolean noResponse) {
        // A null value or UUID is logged and the command is dropped.
        if (serviceUuid != null && characteristicUuid != null && value != null) {
            // A disconnected state while HardSdk still reports a connection is reconciled through
            // disconnect2; the command is queued either way.
            if (connectionState == GlobalValue.DISCONNECT_MSG && HardSdk.getInstance().isDevConnected()) {
                disconnect2();
            }
            // Restarts the write loop when connected but stopped, as after it left because the
            // state was not CONNECTED.
            if (connectionState == GlobalValue.CONNECTED_MSG && !writeRunning) {
                writeRunning = true;
                writeThread = new Thread(writeRunnable);
                writeThread.start();
            }
            // Builds the queue entry: service "0000fff0-..." and characteristic "0000fff2-..."
            // give resource "fff0fff2", and value {0x01, 0x02} gives "fff0fff20102", which is
            // turned back into bytes.
            String resource = serviceUuid.toString().substring(4, 8) + characteristicUuid.toString().substring(4, 8);
            String cmd = DigitalTrans.bytesToHex(value);
            String value2 = resource + cmd;

            try {
                writeLock.lock();
                // Queued under writeLock, so the entry cannot interleave with the loop reading or
                // removing the head.
                writeQueue.offer(DigitalTrans.hexToBytes(value2));
                // noResponse false marks the resource as one whose commands are dropped right
                // after writeCharacteristic; the key is added once and never removed.
                if (!noResponse) {
                    if (!withoutResponseKeys.contains(resource)) {
                        withoutResponseKeys.add(resource);
                    }
                }
                // Only the first command into an empty queue wakes a waiting loop; with more
                // queued, the loop is already paced by message 5 or by write callbacks.
                if (writeLock.hasWaiters(writeCondition)) {
                    if (writeQueue.size() == 1) {
                        //进行条件唤醒
                        writeCondition.signal();

                    }
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, Log.getStackTraceString(e));
            } finally {
                writeLock.unlock();
            }
        } else {
            Log.d(LOG_TAG, "writeRXCharacteristic: null!!");
            return;
        }
    }

    /**
     * Returns false without an adapter or address; otherwise it starts a direct connection whose
     * outcome arrives in onConnectionStateChange, so true means only that the attempt began.
     */
    public boolean connect(final String address) {
        Log.d(LOG_TAG, "connect: run");
        if (bluetoothAdapter == null || address == null) {
            Log.w(LOG_TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
        if (bluetoothDevice == null) {
            Log.w(LOG_TAG, "Device not found.  Unable to connect.");
            return false;
        }
        // We want to directly connect to the device, so we are setting the autoConnect
        // parameter to false.
        connectionState = GlobalValue.CONNECTING_MSG;
        bluetoothGatt = bluetoothDevice.connectGatt(this, false, gattCallback);
        // Clearing bluetoothOff lets the write loop send again after the adapter was switched off
        // and on.
        bluetoothOff = false;
        Log.d(LOG_TAG, "Trying to create a new connection.");
        deviceAddress = address;
        return true;
    }


    /**
     * Closes without disconnecting and without the disconnected path, so the loops and
     * connectionState are left as they are.
     */
    public void closeGatt() {
        if (bluetoothGatt == null) {
            return;
        }
        bluetoothGatt.close();
        bluetoothGatt = null;
    }

    /**
     * Only the ODM factory name loads models and UUID lists; any other name, null included, leaves
     * them unchanged.
     */
    public void loadFactory(String factoryname) {
        if (GlobalValue.FACTORY_ODM.equals(factoryname)) {
            bandModels = ModelConfig.getInstance().getBandModels(GlobalValue.FACTORY_ODM);
            serviceUuids = ModelConfig.getInstance().getServiceUuids(GlobalValue.FACTORY_ODM);
            characteristicUuids = ModelConfig.getInstance().getCharacteristicUuids(GlobalValue.FACTORY_ODM);
        }
    }


    // 通知打开线程
    private void runNotifyLoop() {
        // Runs on notifyThread after service discovery and ends when its queue empties, when its
        // flag is cleared, or after too many failures.
        Log.d(LOG_TAG, "doNotifyRunInThread: notify线程开始了。");
        notifyRunning = true;
        // Fills the queue from bandModels and skips a model whose service and notify UUID pair is
        // already queued, so each pair is enabled once.
        for (BandModel model : bandModels) {
            if (notifyQueue.size() == 0) {
                notifyQueue.add(model);
            } else {
                boolean alreadyQueued = false;
                for (BandModel queued : notifyQueue) {
                    if (queued.getServiceUUID().equals(model.getServiceUUID()) &&
                            queued.getNotifyUUID().equals(model.getNotifyUUID())) {
                        alreadyQueued = true;
                    }
                }
                if (!alreadyQueued) {
                    notifyQueue.add(model);
                }
            }
        }
        failCount = 0;
        while (notifyRunning) {
            try {
                notifyLock.lock();
                Log.d(LOG_TAG, " 消息通知size：" + notifyQueue.size());
                // Writes one descriptor for the head and waits up to 3 s; the head leaves only
                // through onDescriptorWrite, so a timeout retries the same model on the next pass,
                // and an empty queue ends the loop.
                if (notifyQueue.size() > 0) {
                    BandModel bandModel = notifyQueue.getFirst();
                    enableNotification(bandModel.getServiceUUID(), bandModel.getNotifyUUID());
                    notifyCondition.await(3, TimeUnit.SECONDS);
                } else {
                    notifyRunning = false;
                }
                // More than 10 failed descriptor writes stop the loop and run the disconnected
                // path directly with a null gatt.
                if (failCount > 10) {
                    notifyRunning = false;
                    gattCallback.onConnectionStateChange(null, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, Log.getStackTraceString(e));
            } finally {
                Log.d(LOG_TAG, "doNotifyRunInThread: unlock");
                notifyLock.unlock();
            }
        }
        // With 10 or fewer failures and the state still CONNECTED, the connection is reported
        // here, once the notify queue has been worked off, rather than at service discovery.
        if (failCount <= 10) {
            if (connectionState == GlobalValue.CONNECTED_MSG) {
                connectionCallback.OnConnetionStateResult(true, GlobalValue.CONNECTED_MSG);
            }
        }
    }

    //写操作线程
    private void runWriteLoop() {
        // Runs on writeThread until writeRunning is cleared or the GATT is gone; each pass waits,
        // then sends at most one command.
        Log.d(LOG_TAG, "run: 写线程开始了。");
        writeRunning = true;
        while (writeRunning) {
            writeLock.lock();
            try {
                Log.d(LOG_TAG, "doWriteRunInThread: 已进入lok  " + writeReady);
                // Drops any wake-up still pending from the previous pass before choosing how long
                // to wait.
                writeHandler.removeMessages(5);
                // A false return from writeCharacteristic makes the loop pause up to 2 s before
                // retrying the same head entry. With an empty queue it waits until writeCommand
                // signals.
                if (!lastWriteSucceeded) {
                    Log.d(LOG_TAG, "doWriteRunInThread: 上一条没有发成功，等待2秒");
                    if (writeQueue.size() > 0) {
                        writeCondition.await(2, TimeUnit.SECONDS);
                    } else {
                        writeCondition.await();
                    }
                } else {
                    // With work queued it posts message 5 to wake itself after 2 ms when the last
                    // write was acknowledged and after 2000 ms otherwise, so one missing callback
                    // costs at most 2 s; with an empty queue it waits for writeCommand.
                    if (writeQueue.size() > 0) {
                        //延时释放写锁，未收到上次写入的回调时等待更久
                        if (writeReady) {
                            writeHandler.sendEmptyMessageDelayed(5, 2);
                        } else {
                            writeHandler.sendEmptyMessageDelayed(5, 2 * 1000);
                        }
                    }
                    writeCondition.await();
                }
                // Woken with nothing queued, e.g. after the queue was cleared, it goes back to
                // waiting.
                if (writeQueue.size() == 0) {
                    continue;
                }
                byte[] value = writeQueue.getFirst();//写成功后在回调中删除这条命令
                if (value == null) {
                    Log.d(LOG_TAG, "doWriteRunInThread: value == null");
                    continue;
                }
                // Splits the hex of the entry into the first four characters (service short id),
                // the next four (characteristic short id) and the rest (payload); the ids are
                // looked up in the loaded UUID lists.
                String temp = DigitalTrans.bytesToHex(value);
                String service = temp.substring(0, 4);
                UUID serviceUuid = findServiceUuid(service);
                String characteristic = temp.substring(4, 8);
                UUID characteristicUuid = findCharacteristicUuid(characteristic);
                String payload = temp.substring(8);

                // Leaving the loop ends the write thread. writeCommand or onServicesDiscovered
                // starts a new one.
                if (bluetoothOff || bluetoothGatt == null) {
                    break;
                }

                BluetoothGattService RxService = bluetoothGatt.getService(serviceUuid);

                // A command that the device can't take is dropped, so the ones behind it go on.
                if (RxService == null) {
                    logError("Rx service not found!");
                    writeQueue.removeFirst();
                    continue;
                }
                BluetoothGattCharacteristic RxChar = RxService.getCharacteristic(characteristicUuid);
                if (RxChar == null) {
                    logError("Rx charateristic not found!");
                    writeQueue.removeFirst();
                    continue;
                }
                RxChar.setValue(DigitalTrans.hexToBytes(payload));
                //需要返回的命令在回调中删除
                if (!withoutResponseKeys.contains(service + characteristic)) {
                    // Tracks only writes that wait for onCharacteristicWrite, such as those queued
                    // through the single-argument writeCommand.
                    pendingCharacteristic = RxChar;
                    lastWrittenValue = value;
                }

                // When the state is not CONNECTED the loop stops and leaves the head queued;
                // writeCommand restarts it once connected.
                if (connectionState != GlobalValue.CONNECTED_MSG) {
                    writeRunning = false;
                    continue;
                }
                String temp2 = DigitalTrans.bytesToHex(RxChar.getValue());
                Log.d(LOG_TAG, "doWriteRunInThread: 开始 执行 写入 ： " + temp2);
                lastWriteSucceeded = bluetoothGatt.writeCharacteristic(RxChar);
                //不需要返回的命令在写入后直接去除
                if (writeQueue.size() > 0) {
                    if (withoutResponseKeys.contains(service + characteristic)) {
                        writeQueue.removeFirst();
                    }
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, Log.getStackTraceString(e));
            } finally {
                Log.d(LOG_TAG, "doWriteRunInThread: 执行了unlock");
                // writeReady goes false after every pass, even one that sent nothing, so the next
                // wake-up uses the 2000 ms delay unless a write callback sets it back first.
                writeReady = false;
                writeLock.unlock();
            }
        }
        Log.d(LOG_TAG, "run: 写线程停止了。");
    }

    /**
     * Turns on local notification, then writes ENABLE_NOTIFICATION_VALUE to the
     * client-configuration descriptor, whose result arrives in onDescriptorWrite; with no gatt,
     * service or characteristic it returns without writing, so the notify loop waits its full 3 s.
     */
    public void enableNotification(UUID serviceUuid, UUID noticeUuid) {
        Log.d(LOG_TAG, "enableNormalCharacteristicNotification: run noticeUUID:" + noticeUuid + " serviceUUID:" + serviceUuid);
        if (bluetoothGatt == null) {
            Log.d(LOG_TAG, "enableNormalCharacteristicNotification: gatt:" + bluetoothGatt);
            return;
        }
        BluetoothGattService RxService = bluetoothGatt.getService(serviceUuid);
        if (RxService == null) {
            logError("Rx service not found!");
            return;
        }

        BluetoothGattCharacteristic TxChar = RxService.getCharacteristic(noticeUuid);
        if (TxChar == null) {
            logError("Tx charateristic not found!");
            return;
        }
        //EnabaleNotification
        bluetoothGatt.setCharacteristicNotification(TxChar, true);
        BluetoothGattDescriptor descriptor = TxChar.getDescriptor(ModelConfig.getInstance().getClientConfigUuid());

        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        bluetoothGatt.writeDescriptor(descriptor);

        Log.d(LOG_TAG, "已经开启notify enableCharacteristicNotification: TxChar:" + TxChar.getUuid().toString());
    }

    //断开链接
    public void disconnect2() {
        // Does nothing without an adapter or an open GATT.
        Log.d(LOG_TAG, "disconnect: run");
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            Log.w(LOG_TAG, "BluetoothAdapter not initialized");
            return;
        }
        bluetoothGatt.disconnect();
        disconnecting = true;
        // 900 ms later it runs the disconnected path itself, so cleanup and the callback happen
        // even if the stack's own callback is late or never comes; if both run, the second finds
        // the state already DISCONNECT.
        writeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gattCallback.onConnectionStateChange(bluetoothGatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
            }
        }, 900);
    }

    //初始化处理器
    public boolean initialize() {
        // Depends on onCreate having obtained the adapter and returns false otherwise.
        if (bluetoothAdapter == null) {
            Log.e(LOG_TAG, "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        // Sets the processor that receives every notified and read value.
        dataProcessing = ProductFactory.getInstance().getDataProcessing();
        Log.d("myresult", "initialize: mDataProcessing:" + dataProcessing);
        return true;
    }

    //读取单个characteristic 的值
    public void readCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        // The value comes back through onCharacteristicRead to dataProcessing; nothing is returned
        // here.
        if (bluetoothGatt == null) {
            Log.d(LOG_TAG, "mBluetoothGatt  为空");
            return;
        }
        BluetoothGattService RxService = bluetoothGatt.getService(serviceUuid);
        if (RxService == null) {
            logError("Rx service not found!");
            return;
        }
        BluetoothGattCharacteristic readCharacter = RxService.getCharacteristic(characteristicUuid);
        bluetoothGatt.readCharacteristic(readCharacter);
        Log.d(LOG_TAG, "读readCharacteristicByUUID: run readCharacter:" + characteristicUuid + " serviceUUID:" + serviceUuid);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(LOG_TAG, "onBind: first in 进入绑定");

        // The factory name in the binding intent picks the models and UUID lists, and then a write
        // loop starts waiting before any connection exists.
        String factoryName = intent.getStringExtra(GlobalValue.FACTORY_NAME);
        Log.d(LOG_TAG, "onBind: second factoryname:" + factoryName);
        loadFactory(factoryName);
        writeRunning = true;
        writeThread = new Thread(writeRunnable);
        writeThread.start();
        Log.d(LOG_TAG, "onConnectionStateChange: 执行了开启线程1");
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Listens for adapter state changes for the life of the service; the receiver is
        // unregistered in onDestroy.
        IntentFilter mFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);

        registerReceiver(stateReceiver, mFilter);


        if (bluetoothManager == null) {
            // Without a manager or adapter, bluetoothAdapter stays null, and connect, initialize
            // and disconnect2 then refuse to run.
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Log.e(LOG_TAG, "Unable to initialize BluetoothManager.");
                return;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Log.e(LOG_TAG, "Unable to obtain a BluetoothAdapter.");
            return;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disconnects and closes directly, without the disconnected path, so no callback fires.
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        // Clears both loop flags and interrupts the threads to break any await.
        writeRunning = false;
        Log.i(LOG_TAG, "onDestroy isRunningWrite false");
        if (writeThread.isAlive()) {
            writeThread.interrupt();
        }

        notifyRunning = false;
        Log.i(LOG_TAG, "onDestroy isRunningWrite false");
        if (notifyThread.isAlive()) {
            notifyThread.interrupt();
        }
        try {
            // A failure to unregister is only logged.
            unregisterReceiver(stateReceiver);
        } catch (Exception e) {
            Log.e(LOG_TAG, Log.getStackTraceString(e));
        }
    }

    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing EXTRA_STATE reads as 0, which is not STATE_OFF, so only a real off event
            // acts.
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            if (blueState == BluetoothAdapter.STATE_OFF) {
                Log.d(LOG_TAG, "蓝牙 关闭 blueState: STATE_OFF");
                // bluetoothOff makes the write loop exit on its next pass; disconnect2 then runs
                // the disconnected path after 900 ms.
                bluetoothOff = true;
                disconnect2();
            }
        }
    };

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(LOG_TAG, "onUnbind: 解除绑定");
        // Unbinding closes the GATT without the disconnected path, so the threads and queues keep
        // their state.
        closeGatt();
        return super.onUnbind(intent);
    }
}
