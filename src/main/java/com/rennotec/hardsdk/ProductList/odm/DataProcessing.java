/*
 * Decodes notifications from a connected device into stored health records and callback events.
 * processingData turns each notification into a hex string and routes it by characteristic UUID:
 * data-channel packets go to dispatchCommand, which keys on the leading command byte, and
 * DFU-channel packets go through handleDfuData to dispatchDfuPackage, which reassembles transfers
 * that span several notifications. The single shared instance keeps that reassembly state in its
 * fields, so the packets of one transfer must arrive in order and must not interleave with another
 * transfer on the same channel. Each completed payload goes to a parse method, which writes to
 * SqlHelper and reports through dataCallback and the step or heart-rate listener.
 */
package com.rennotec.hardsdk.ProductList.odm;

import android.util.Log;

import com.google.gson.Gson;
import com.rennotec.hardsdk.ProductList.ModelConfig;
import com.rennotec.hardsdk.ProductList.sdk.GlobalValue;
import com.rennotec.hardsdk.ProductList.sdk.HardSdk;
import com.rennotec.hardsdk.ProductList.sdk.TimeUtil;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IDataCallback;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IDataProcessing;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IDataReceiveCallBack;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IHeartRateListener;
import com.rennotec.hardsdk.ProductNeed.Jinterface.ISleepListener;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IStepListener;
import com.rennotec.hardsdk.ProductNeed.db.SqlHelper;
import com.rennotec.hardsdk.ProductNeed.entity.ExerciseData;
import com.rennotec.hardsdk.ProductNeed.entity.ExerciseDetailData;
import com.rennotec.hardsdk.ProductNeed.entity.ExerciseMode;
import com.rennotec.hardsdk.ProductNeed.entity.HeartRateModel;
import com.rennotec.hardsdk.ProductNeed.entity.OdmIndexInfo;
import com.rennotec.hardsdk.ProductNeed.entity.OneMinDetailData;
import com.rennotec.hardsdk.ProductNeed.entity.SleepModel;
import com.rennotec.hardsdk.ProductNeed.entity.StepInfos;
import com.rennotec.hardsdk.ProductNeed.entity.TempModel;
import com.rennotec.hardsdk.utils.DigitalTrans;
import com.rennotec.hardsdk.utils.MySharedPf;
import com.rennotec.hardsdk.utils.WriteStreamAppend;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Implements IDataProcessing as one shared parser whose reassembly fields are unsynchronized, so
 * notifications must be fed one at a time in arrival order for the buffers to stay consistent.
 */
public class DataProcessing implements IDataProcessing {
    private static final String TAG = DataProcessing.class.getSimpleName();

    private IDataReceiveCallBack receiveCallBack;
    private IDataCallback dataCallback;
    private IHeartRateListener heartRateListener;
    private ISleepListener sleepListener;
    private IStepListener stepListener;

    private String bufferData = "";
    /**
     * Hex payload of the DFU-channel transfer being assembled: the header packet adds everything
     * after its 12-character (6-byte) header, and each continuation packet is appended whole.
     */
    String packageBuffer = "";
    /**
     * Payload size in bytes, read from header characters 4-8 after byte reversal; a transfer
     * completes only when packageBuffer holds exactly this many bytes (length / 2), so a buffer
     * that overshoots never matches and is never parsed.
     */
    int expectedLength = 0x00;
    /**
     * Four-character command of the current DFU transfer, such as BC42; it stays set after parsing
     * and decides which parser a completed continuation payload is handed to.
     */
    String commandHead = "";
    /**
     * Set from the last payload byte of a BC44 header; values of 4 and above make
     * parseExerciseDetail read one byte per sample.
     */
    int exerciseType = 0x00;
    /**
     * Set from the third-from-last payload byte of a BC44 header; parseExerciseDetail advances
     * each sample's moment by this amount, so the BC44 reply must come before the BC45 data.
     */
    int sampleInterval = 0x00;
    /**
     * Data-channel accumulator shared by the 43, 07, 44 and 15 replies; since all four use this
     * one buffer, only one of these syncs can be in progress at a time.
     */
    String multiPacketBuffer = "";
    /**
     * Number of packets announced by a start packet (43F0nn, 44F0nn or 1500nn).
     */
    int packetCount = 0;
    /**
     * Index of the next data packet; it starts at 0 for step and sleep syncs and at 1 for heart
     * rate, and the packet that arrives while it equals packetCount - 1 is treated as the last
     * one.
     */
    int packetIndex = 0;
    /**
     * Set to 1 when a 0701 packet with a 00 third byte completes a step record; no method here
     * clears it.
     */
    int dataReadyFlag = 0x00;

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static DataProcessing Instance = null;

    private DataProcessing() {

    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test under the class lock stops two racing threads from each creating one.
     */
    public static DataProcessing getInstance() {
        if (Instance == null) {
            synchronized (DataProcessing.class) {
                if (Instance == null) {
                    Instance = new DataProcessing();
                }
            }
        }
        return Instance;
    }

    /**
     * The DFU path calls this callback with no null check, so it must be set before DFU
     * notifications arrive.
     */
    public void setReceiveCallBack(WriteCommand receiveCallBack) {
        this.receiveCallBack = receiveCallBack;
    }

    /**
     * Nearly every branch of both dispatchers reports through this callback with no null check; if
     * it is unset, those branches throw NullPointerException.
     */
    public void setDataCallback(IDataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    /**
     * Called only for live heart-rate packets with command 69.
     */
    public void setHeartRateListener(IHeartRateListener heartRateListener) {
        this.heartRateListener = heartRateListener;
    }

    public void setSleepListener(ISleepListener sleepListener) {
        this.sleepListener = sleepListener;
    }

    /**
     * Called by both step parsers, and only for records dated today.
     */
    public void setStepListener(IStepListener changeListener) {
        this.stepListener = changeListener;
    }

    @Override
    public void processingData(byte[] bytes) {
        // After this conversion every offset is a character offset with two characters per byte,
        // so substring(2, 4) is byte 1.
        String value = DigitalTrans.bytesToHexString(bytes);
        Log.d(TAG, " 原始数据返回：" + value);
        dispatchCommand(value);
    }

    @Override
    public void processingData(byte[] bytes, UUID uuid) {
        // Routes by matching the notification's UUID against the four in ModelConfig, compared as
        // case-insensitive strings; a UUID that matches none of them is ignored.
        if (ModelConfig.getInstance().dataNotifyUuid.toString().equalsIgnoreCase(uuid.toString())) {
            processingData(bytes);
        } else if (ModelConfig.getInstance().dfuNotifyUuid.toString().equalsIgnoreCase(uuid.toString())) {
            handleDfuData(bytes);
        } else if (ModelConfig.getInstance().firmwareRevisionUuid.toString().equalsIgnoreCase(uuid.toString())) {
            // Revision characteristics carry text, so the hex is decoded back to characters; only
            // the firmware version is also stored in shared preferences before it is reported.
            String value = DigitalTrans.bytesToHexString(bytes);
            value = DigitalTrans.hexToString(value, 2);
            MySharedPf.getInstance(HardSdk.getInstance().getContext()).setFirmwareVersion(value);
            Log.d(TAG, " 2a26原始数据返回：" + value);
            dataCallback.onResult(value, true, GlobalValue.Firmware_Version);
        } else if (ModelConfig.getInstance().hardwareRevisionUuid.toString().equalsIgnoreCase(uuid.toString())) {
            String value = DigitalTrans.bytesToHexString(bytes);
            value = DigitalTrans.hexToString(value, 2);
            Log.d(TAG, " 2a27原始数据返回：" + value);
            dataCallback.onResult(value, true, GlobalValue.Hardware_Version);
        }
    }

    /**
     * 处理升级的数据
     */
    private void handleDfuData(byte[] datas) {
        // A short BC reply whose length byte is 6 or less is passed raw to onReceiveBackPackage
        // while the stored DFU type is SYNC_FIRMGRADE; everything else, including longer BC
        // packets, goes on to dispatchDfuPackage.
        String value = DigitalTrans.bytesToHexString(datas);
        Log.d(TAG, " DFu原始数据返回：" + value);
        // Requires more than one byte so that the length byte at characters 2-4 exists.
        if (value.length() > 2) {
            int len = DigitalTrans.hexToInt(value.substring(2, 4));
            if (value.substring(0, 2).equals("BC") && len <= 6) {
                if (MySharedPf.getInstance(HardSdk.getInstance().getContext()).getDfuType() == GlobalValue.SYNC_FIRMGRADE) {
                    receiveCallBack.onReceiveBackPackage(value);
                    return;
                }
            }
        }
        dispatchDfuPackage(value);
    }

    /**
     * 处理DFU 的数据
     */
    private void dispatchDfuPackage(String value) {
        Log.d(TAG, "------- DFu原始数据返回：" + value);
        // A header packet carries a 4-character command, a 4-character length and 4 more header
        // characters before its payload; BC45 counts as a header only while the DFU mode is
        // SYNC_EXERCISE, and in any other mode it is appended below as continuation data.
        if (value.startsWith("BC42") || value.startsWith("BC44") || (value.startsWith("BC45") && MySharedPf.getInstance(HardSdk.getInstance().getContext()).getDfuMode() == GlobalValue.SYNC_EXERCISE)) {
            commandHead = value.substring(0, 4);
            packageBuffer = value.substring(12, value.length());
            // The length counts every payload byte, including the ones already carried by this
            // header packet.
            expectedLength = DigitalTrans.hexToInt(DigitalTrans.reverseHexBytes(value.substring(4, 8)));
            if (commandHead.equalsIgnoreCase("BC44")) {
                // BC44 reply: the last payload byte is the exercise type and the third from last
                // is the sample interval, and parseExerciseDetail needs both later.
                exerciseType = DigitalTrans.hexToInt(packageBuffer.substring(packageBuffer.length() - 2, packageBuffer.length()));
                sampleInterval = DigitalTrans.hexToInt(packageBuffer.substring(packageBuffer.length() - 6, packageBuffer.length() - 4));
                // Payload bytes 1-2 equal to 0000 mark success and report
                // ODM_DETAIL_EXCERCISE_CURRENT; any other value reports nothing.
                boolean success = packageBuffer.substring(2, 6).equals("0000");
                if (success) {
                    dataCallback.onResult(null, true, GlobalValue.ODM_DETAIL_EXCERCISE_CURRENT);
                }
            } else if (commandHead.equalsIgnoreCase("BC42")) {
                // A BC42 payload of exactly one 00 byte reports OFFLINE_EXERCISE_SYNC_OK; any
                // other payload opens exercise data that continuation packets complete for
                // parseOdmExercise.
                boolean success = packageBuffer.equalsIgnoreCase("00");
                if (success) {
                    dataCallback.onResult(null, true, GlobalValue.OFFLINE_EXERCISE_SYNC_OK);
                }
            }
        } else if (value.startsWith("BC51") || value.startsWith("BC53")) {
            commandHead = value.substring(0, 4);
            expectedLength = DigitalTrans.hexToInt(DigitalTrans.reverseHexBytes(value.substring(4, 8)));
            // A 12-character packet is a bare header with no payload, which ends the wrist or body
            // temperature sync; the reassembly state is cleared so that later continuation packets
            // start from empty.
            if (commandHead.startsWith("BC51") && value.length() == 12) {
                expectedLength = 0;
                packageBuffer = "";
                dataCallback.onResult(null, true, GlobalValue.SYNC_WRIST_FINISH);
                return;
            } else if (commandHead.startsWith("BC53") && value.length() == 12) {
                expectedLength = 0;
                packageBuffer = "";
                dataCallback.onResult(null, true, GlobalValue.SYNC_BODY_FINISH);
                return;
            }
            packageBuffer = value.substring(12, value.length());
            // When the header packet already holds the whole payload it is parsed at once;
            // otherwise continuation packets complete it in the else branch below.
            if (commandHead.startsWith("BC51") && expectedLength == packageBuffer.length() / 2) {
                parseWristTemp(packageBuffer);
            } else if (commandHead.startsWith("BC53") && expectedLength == packageBuffer.length() / 2) {
                parseBodyTemp(packageBuffer);
            }
        } else if (value.startsWith("BC310100BF4000")) {
            // These exact picture-transfer replies are forwarded raw and do not touch the
            // reassembly state.
            receiveCallBack.onReceivePicPackage(value);
        } else if (value.startsWith("BC320100BF4000")) {
            receiveCallBack.onReceivePicPackage(value);
        } else if (value.startsWith("BC330100BF4000")) {
            receiveCallBack.onReceivePicPackage(value);
        } else if (value.startsWith("BC30")) {
            commandHead = value.substring(0, 4);
            packageBuffer = value.substring(12, value.length());
            expectedLength = DigitalTrans.hexToInt(DigitalTrans.reverseHexBytes(value.substring(4, 8)));
            if (MySharedPf.getInstance(HardSdk.getInstance().getContext()).getDfuMode() == GlobalValue.SYNC_PIC_UPGRADE) {
                // In picture-upgrade mode, this exact header with no payload means the transfer
                // has finished.
                if (value.equals("BC300100BF4000")) {
                    dataCallback.onResult(null, true, GlobalValue.PIC_TRANSF_FINISH);
                }
            } else if (MySharedPf.getInstance(HardSdk.getInstance().getContext()).getDfuMode() == GlobalValue.SYNC_FIRMGRADE) {
            }
        } else {
            // Continuation packet: it is appended to the current transfer, and once the byte count
            // reaches expectedLength the payload is parsed by the parser that commandHead selects.
            packageBuffer += value;
            Log.d(TAG, " dfuData: " + packageBuffer.length() / 2 + "  dfuDlen: " + expectedLength + " dfuDatas:" + packageBuffer);
            if (packageBuffer.length() / 2 == expectedLength) {
                if (commandHead.equalsIgnoreCase("BC42")) {
                    parseOdmExercise(packageBuffer);
                } else if (commandHead.equalsIgnoreCase("BC45")) {
                    //详情数据
                    parseExerciseDetail(packageBuffer, exerciseType);
                } else if (commandHead.equalsIgnoreCase("BC51")) {
                    //手环温度数据
                    parseWristTemp(packageBuffer);
                } else if (commandHead.equalsIgnoreCase("BC53")) {
                    //体温数据
                    parseBodyTemp(packageBuffer);
                } else if (commandHead.equalsIgnoreCase("BC30")) {
                    //文件内容
                    int fileSize = DigitalTrans.hexToInt(packageBuffer.substring(0, 2));
                    // File entry: byte 0 is the file size, byte 1 the name length, then the name
                    // bytes. For a payload starting with 0502 the size is 5 and the name is the
                    // next 2 bytes, clamped by Math.min to what was received. A size of zero ends
                    // the picture transfer.
                    if (fileSize > 0) {
                        int fileLen = DigitalTrans.hexToInt(packageBuffer.substring(2, 4));
                        String file = packageBuffer.substring(4, Math.min(4 + fileLen * 2, packageBuffer.length()));
                        String fileName = DigitalTrans.hexToString(file, 2);
                        Log.d(TAG, " fileSize: " + fileSize + " fileLen:" + fileLen + " fileName:" + fileName + "  file:" + file);
                        receiveCallBack.onReceivePictureName(fileName, fileSize);
                        dataCallback.onResult(null, false, GlobalValue.PIC_TRANSF_ING);
                    } else {
                        dataCallback.onResult(null, true, GlobalValue.PIC_TRANSF_FINISH);
                    }
                }
            }
        }
    }

    /**
     * Picks a branch by testing prefixes of the leading command byte in order, and the first match
     * wins. The multi-packet replies (43, 07, 44 and 15) take their payload from characters 2-30
     * of each packet (4-30 for 15), so each of those packets must be at least 15 bytes long.
     */
    private void dispatchCommand(String value) {
        if (value.startsWith("14")) {
            dataCallback.onResult(null, true, GlobalValue.DISCOVERY_DEVICE_SHAKE);
        } else if (value.startsWith("01")) {
            dataCallback.onResult(null, true, GlobalValue.SYNC_TIME_OK);
        } else if (value.startsWith("43")) {//计步数据返回
            // 43FF00 ends the hourly step sync, 43F0nn announces nn data packets, and any other 43
            // packet is data.
            if (value.substring(2, 4).equals("FF") && value.substring(4, 6).equals("00")) {
                multiPacketBuffer = "";
                packetCount = 0;
                dataCallback.onResult(null, true, GlobalValue.STEP_FINISH);
            } else if (value.substring(2, 4).equals("F0")) {
                packetCount = DigitalTrans.hexToInt(value.substring(4, 6));
                multiPacketBuffer = "";
                packetIndex = 0;
            } else {
                // With packetCount 3, the packets at index 0 and 1 are buffered and the third is
                // appended and parsed, giving 84 characters; the index does not advance on the
                // last packet.
                if (packetIndex == packetCount - 1) {
                    multiPacketBuffer += value.substring(2, 30);
                    parseStepHourly(multiPacketBuffer);
                    dataCallback.onResult(null, true, GlobalValue.STEP_FINISH);
                } else {
                    multiPacketBuffer += value.substring(2, 30);
                    packetIndex++;
                }
            }
        } else if (value.startsWith("07")) {//运动数据
            // 0700 carries the first half of a day's totals and restarts the buffer; a 0701 packet
            // appends the second half and parses all 56 characters.
            if (value.substring(2, 4).equals("00")) {
                multiPacketBuffer = value.substring(2, 30);
            } else if (value.substring(2, 4).equals("01") && value.substring(4, 6).equals("00")) {
                // A 0701 packet with a 00 third byte also sets dataReadyFlag and reports 1 instead
                // of null; this test has to come before the plain 0701 test for it to be reached.
                multiPacketBuffer += value.substring(2, 30);
                parseStepData(multiPacketBuffer);
                dataReadyFlag = 1;
                dataCallback.onResult(1, true, GlobalValue.STEP_SYNCING);
            } else if (value.substring(2, 4).equals("01")) {
                multiPacketBuffer += value.substring(2, 30);
                parseStepData(multiPacketBuffer);
                dataCallback.onResult(null, true, GlobalValue.STEP_SYNCING);
            }
        } else if (value.startsWith("44")) {//睡眠
            // Same framing as the 43 step sync; the end marker and each parsed batch both report
            // SLEEP_SYNCING.
            if (value.substring(2, 4).equals("FF") && value.substring(4, 6).equals("00")) {
                multiPacketBuffer = "";
                packetCount = 0;
                dataCallback.onResult(null, true, GlobalValue.SLEEP_SYNCING);
            } else if (value.substring(2, 4).equals("F0")) {
                packetCount = DigitalTrans.hexToInt(value.substring(4, 6));
                multiPacketBuffer = "";
                packetIndex = 0;
            } else {
                if (packetIndex == packetCount - 1) {
                    multiPacketBuffer += value.substring(2, 30);
                    parseSleepData(multiPacketBuffer);
                    dataCallback.onResult(null, true, GlobalValue.SLEEP_SYNCING);
                } else {
                    multiPacketBuffer += value.substring(2, 30);
                    packetIndex++;
                }
            }
        } else if (value.startsWith("87") || value.startsWith("84") || value.startsWith("81")) {
            dataCallback.onResult(null, true, GlobalValue.SYNC_FAILED);
        } else if (value.startsWith("03")) {
            int battery = DigitalTrans.hexToInt(value.substring(2, 4));
            dataCallback.onResult(battery, true, GlobalValue.BATTERY);
        } else if (value.startsWith("15")) {
            // 15FF00 ends the offline heart sync; 1500nn announces nn and sets packetIndex to 1,
            // so only nn - 1 data packets follow.
            if (value.substring(2, 4).equals("FF") && value.substring(4, 6).equals("00")) {
                multiPacketBuffer = "";
                dataCallback.onResult(null, true, GlobalValue.OFFLINE_HEART_SYNC_OK);
            } else if (value.substring(2, 4).equals("00")) {
                packetCount = DigitalTrans.hexToInt(value.substring(4, 6));
                multiPacketBuffer = "";
                packetIndex = 1;
            } else {
                // With nn of 3, the first data packet raises packetIndex to 2 and the second data
                // packet is appended and parsed; data starts at character 4, so byte 1 of each
                // packet is skipped.
                if (packetIndex == packetCount - 1) {
                    multiPacketBuffer += value.substring(4, 30);
                    parseExerciseDetailHeartRate(multiPacketBuffer);
                    dataCallback.onResult(null, true, GlobalValue.OFFLINE_HEART_SYNC_OK);
                } else {
                    multiPacketBuffer += value.substring(4, 30);
                    packetIndex++;
                }
            }
        } else if (value.startsWith("13")) {
        } else if (value.startsWith("69")) {//心率
            // Subtypes 01-03 carry a status in byte 2 and the rate in byte 3; a status of 0 means
            // a reading is in progress, and any other value means the test was interrupted.
            if (value.substring(2, 4).equals("01") || value.substring(2, 4).equals("02") || value.substring(2, 4).equals("03")) {
                int singleHeart = DigitalTrans.hexToInt(value.substring(6, 8));
                boolean connect = DigitalTrans.hexToInt(value.substring(4, 6)) == 0;
                if (connect) {
                    heartRateListener.onHeartRateChange(singleHeart, GlobalValue.RATE_TESTING);
                } else {
                    heartRateListener.onHeartRateChange(singleHeart, GlobalValue.RATE_TEST_INTERRUPT);
                }
            }
        } else if (value.startsWith("57")) {//获取name返回
            // Drops the command byte and the last byte, then cuts the rest at the first 00.
            value = value.substring(2, value.length() - 2);
            int index = value.indexOf("00");
            // A name that fills the whole field has no "00" and is taken whole.
            value = value.substring(0, index < 0 ? value.length() : index);
            // indexOf can match across a byte boundary, so for 3004 the cut leaves 3 and this pad
            // turns it back into the whole byte 30.
            if (value.length() % 2 == 1) {
                value += "0";
            }
            // The decoded name is reported and is also stored in shared preferences.
            value = DigitalTrans.hexToString(value, 2);
            dataCallback.onResult(value, true, GlobalValue.DEV_TYPE);
            MySharedPf.getInstance(HardSdk.getInstance().getContext()).setDeviceName(value);
            Log.d(TAG, " 设备名：" + value);
        } else if (value.startsWith("1101")) {
            dataCallback.onResult(null, true, GlobalValue.HANDLE_CALL);
        } else if (value.startsWith("0202")) {
            dataCallback.onResult(null, true, GlobalValue.DISCOVERY_DEVICE_SHAKE);
        } else if (value.startsWith("0201")) {
            dataCallback.onResult(null, true, GlobalValue.ENTER_CAMERA);
        } else if (value.startsWith("0203")) {
            dataCallback.onResult(null, true, GlobalValue.EXIT_CAMERA);
        } else if (value.startsWith("74")) {//运动模式
            // type is always 3 here. Status byte 1 selects the event, and for status 2 byte 3
            // separates stopped (non-zero) from paused (zero); an unknown status reports code 0.
            ExerciseMode exerciseMode = new ExerciseMode();
            exerciseMode.type = 3;
            exerciseMode.status = DigitalTrans.hexToInt(value.substring(2, 4));
            switch (exerciseMode.status) {
                case 0:
                    dataCallback.onResult(exerciseMode, true, GlobalValue.EXERCISE_ExerciseNotOpen);
                    break;
                case 1:
                    dataCallback.onResult(exerciseMode, true, GlobalValue.EXERCISE_Exerciseing);
                    break;
                case 2:
                    int steps = DigitalTrans.hexToInt(value.substring(6, 8));
                    if (steps > 0) {
                        dataCallback.onResult(exerciseMode, true, GlobalValue.EXERCISE_ExerciseStop);
                    } else {
                        dataCallback.onResult(exerciseMode, true, GlobalValue.EXERCISE_ExerercisePauseing);
                    }
                    break;
                default:
                    dataCallback.onResult(exerciseMode, true, 0);
                    break;
            }
        } else if (value.startsWith("1D")) {
            // Byte 1 is a heart-rate value, reported under the literal result code 120 rather than
            // a GlobalValue constant.
            int heartRate = DigitalTrans.hexToInt(value.substring(2, 4));
            dataCallback.onResult(heartRate, true, 120);
        } else if (value.startsWith("57")) {
            value = value.substring(2, value.length() - 2);
            int index = value.indexOf("00");
            value = value.substring(0, index);
            if (value.length() % 2 == 1) {
                value += "0";
            }
            value = DigitalTrans.hexToString(value, 2);
            dataCallback.onResult(value, true, GlobalValue.DEV_TYPE);
            Log.d(TAG, " 设备名：" + value);
        } else if (value.startsWith("D7")) {//表示未获取到设备名
            Log.d(TAG, " 未获取到设备名。。。。");
            dataCallback.onResult(null, true, GlobalValue.DEV_TYPE);
        } else if (value.startsWith("5A")) {
            // These temperature replies pass raw hex on: 9 bytes for 5A, 8 for 5C and 4 for 5E and
            // 5F, so a shorter packet throws StringIndexOutOfBoundsException.
            dataCallback.onResult(value.substring(2, 20), true, GlobalValue.READ_TEMP_FINISH_2);
        } else if (value.startsWith("5C")) {
            dataCallback.onResult(value.substring(2, 18), true, GlobalValue.TEMP_HIGH);
        } else if (value.startsWith("5D")) {
        } else if (value.startsWith("5E")) {
            String string = value.substring(2, 10);
            dataCallback.onResult(string, true, GlobalValue.SYNC_READ_TEMP_FINISH);
        } else if (value.startsWith("5F")) {
            String string = value.substring(2, 10);
            dataCallback.onResult(string, true, GlobalValue.READ_ArmpitTemp);
        }
    }

    //解析心率数据
    private void parseExerciseDetailHeartRate(String values) {
        // The first 4 bytes are a byte-reversed timestamp in seconds, shifted by TimeUtil.getUtc()
        // and turned into a day; each byte after them is one heart value.
        String heartData = values.substring(8, values.length());
        int heartLength = heartData.length() / 2;
        List<HeartRateModel> heartRateModelList = new ArrayList<>();
        String date = TimeUtil.timeStamp2YMDDate((DigitalTrans.hexToInt(DigitalTrans.reverseHexBytes(values.substring(0, 8))) - TimeUtil.getUtc())
                * 1000L);
        int minute = 0;
        // Samples run from minute 0 of that day in 5-minute steps, so sample 3 falls at minute 15.
        // The loop stops at the first sample later than now, and a ParseException is only printed
        // while the sample is still processed.
        for (int index = 0; index < heartLength; index++) {
            int heart = DigitalTrans.hexToInt(heartData.substring(index * 2, index * 2 + 2));
            String time = TimeUtil.MinitueToDetailTimeByDate(date, minute);
            try {
                if (TimeUtil.detaiTimeToStamp(time) > System.currentTimeMillis()) {
                    break;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Values outside 40-220 inclusive are dropped, but they still take up their 5-minute
            // slot.
            if (heart >= 40 && heart <= 220) {
                HeartRateModel heartRateModel = new HeartRateModel();
                heartRateModel.currentRate = heart;
                heartRateModel.testMomentTime = time;
                heartRateModel.account = HardSdk.getInstance().getAccount();
                heartRateModel.currentRate = heart;
                heartRateModelList.add(heartRateModel);
            }
            //每个心率值相隔5分钟
            minute += 5;
        }
        // Saved as one batch, which may be empty.
        SqlHelper.getInstance().saveHeartRates(heartRateModelList);
    }

    //解析运动详情
    private void parseExerciseDetail(String values, int exerciseType) {
        // The time comes from the byte-reversed detail timestamp kept in shared preferences, and
        // the existing ExerciseDetailData for the account and that time is loaded so it can be
        // updated rather than created.
        String date = TimeUtil.timeStamp2FullDate(DigitalTrans.hexToInt(DigitalTrans.reverseHexBytes(MySharedPf.getInstance(HardSdk.getInstance()
                .getContext()).getDetailTime())) * 1000L);
        Log.d(TAG, " dealWithDetailExciseSjx 时间：" + date + " 数据项：" + exerciseType);
        // The first 3 payload bytes are skipped.
        String detailData = values.substring(6, values.length());
        int itemCount;
        int itemLength;
        // Types 4 and above use one byte per sample, and lower types use a 20-character item; with
        // sampleInterval 5 the moments run 0, 5, 10 and so on.
        if (exerciseType >= 4) {
            itemCount = detailData.length() / 2;
            itemLength = 2;
        } else {
            itemCount = detailData.length() / 20;
            itemLength = 20;
        }
        ExerciseDetailData exerciseDetailData = SqlHelper.getInstance().getExerciseDetail(HardSdk.getInstance().getAccount(), date);
        List<OneMinDetailData> oneMinDetailDataList = new ArrayList<>();
        int moment = 0;
        for (int index = 0; index < itemCount; index++) {
            String item = detailData.substring(index * itemLength, index * itemLength + itemLength);
            if (itemLength != 2) {
                item = item.substring(20, 22);
            }
            int heart = DigitalTrans.hexToInt(item);
            OneMinDetailData oneMinDetailData = new OneMinDetailData();
            oneMinDetailData.moment = moment;
            oneMinDetailData.heart = heart;
            moment += sampleInterval;
            oneMinDetailDataList.add(oneMinDetailData);
        }
        // The per-sample list is stored on the detail row as a Gson JSON string.
        exerciseDetailData.oneMinDetailDataList = new Gson().toJson(oneMinDetailDataList);
        SqlHelper.getInstance().saveExerciseDetail(exerciseDetailData);
        Log.d(TAG, "锻炼详情：" + new Gson().toJson(exerciseDetailData));
        dataCallback.onResult(null, true, GlobalValue.ODM_DETAIL_EXCERCISE_CURRENT);
    }

    //解析睡眠数据
    private void parseSleepData(String yyMMdd_Y) {
        // Each sleep record is 14 bytes: 3 date bytes written as yyMMdd digits, a quarter-hour
        // slot byte, two bytes not used here, a type byte (1 starts sleep, 2 ends it), a minute
        // count and a level byte.
        int crossDayFlag = 0;
        int crossDayIndex = 0;
        boolean iPan = false;
        boolean sleepEnd = false;
        String yyMMdd = yyMMdd_Y.substring(0, 6);
        String data = "20" + yyMMdd.substring(0, 2) + "-" + yyMMdd.substring(2, 4) + "-" + yyMMdd.substring(4, 6);
        // The previous day's raw records are prepended so that a sleep which began the evening
        // before can be rebuilt.
        String bfData = TimeUtil.getBeforeDay(data, 1);
        String bfBfData = SqlHelper.getInstance().getSleepData(bfData);
        Log.d(TAG, "新睡眠数据日期：" +data  + " 数据：" + yyMMdd_Y);
        Log.d(TAG, "昨日数据：" + TimeUtil.getBeforeDay(data, 1) + " 数据：" + bfBfData);
        // Only a batch dated today updates the stored sleep date.
        if(TimeUtil.getCurrentDate().equals(data)) {
            MySharedPf.getInstance(HardSdk.getInstance().getContext()).setSleepDate(TimeUtil.getCurrentDate());
        }
        ArrayList<Integer> duraionTimeArrayList = new ArrayList<>();
        ArrayList<Integer> sleepStatusArrayList = new ArrayList<>();
        ArrayList<Integer> timePointArrayList = new ArrayList<>();
        int sleepAllDuraion = 0;
        int lightTime = 0;
        int deepTime = 0;

        String sumData = bfBfData + yyMMdd_Y;
        // bufferLengh is the index of the last record, not the record count.
        int bufferLengh = sumData.length() / 28 - 1;
        Log.d(TAG, "合并后：" + sumData);
        // Today's raw records are stored before parsing, so the next day's call can prepend them.
        SqlHelper.getInstance().saveOdmSleep(data, yyMMdd_Y);

        // Scans backward for a type-1 record in slot 73 or later (after 18:00) or below 24 (before
        // 06:00). An evening start dated today belongs to tonight and is skipped; a start dated
        // today before 06:00, or any evening start from the previous day, becomes the start of the
        // forward pass. A previous-day start before 06:00 ends parsing. If no start is found, the
        // forward pass begins at record 0.
        for (int bufferIndex = bufferLengh; bufferIndex >= 0; bufferIndex--) {
            String hhmmData = sumData.substring(6 + 28 * bufferIndex, 28 + bufferIndex * 28);
            int hh = DigitalTrans.hexToInt(hhmmData.substring(0, 2));
            int sleepType = DigitalTrans.hexToInt(hhmmData.substring(6, 8));
            if (sleepType == 0x01 && (hh > 72 || hh < 24)) {
                String yyMMdd_Y3 = sumData.substring(0 + 28 * bufferIndex, 6 + 28 * bufferIndex);
                String data3 = "20" + yyMMdd_Y3.substring(0, 2) + "-" + yyMMdd_Y3.substring(2, 4) + "-" + yyMMdd_Y3.substring(4, 6);
                if (data3.equals(data) && hh > 72) {
                    continue;
                }
                if (data3.equals(data) || hh >= 72) {
                    crossDayFlag = 1;
                    crossDayIndex = bufferIndex;
                    break;
                } else {
                    Log.d(TAG, " 当天 睡眠日期：" + data + " yyMMdd_Y: " + yyMMdd_Y3 + " 此为前一天的睡眠，结束");
                    return;
                }
            }
        }
        for (int bufferIndex = crossDayFlag == 1 ? crossDayIndex : 0; bufferIndex < bufferLengh + 1; bufferIndex++) {
            String hhmmData = sumData.substring(6 + 28 * bufferIndex, 28 + bufferIndex * 28);
            int hh = DigitalTrans.hexToInt(hhmmData.substring(0, 2));
            DigitalTrans.hexToInt(hhmmData.substring(2, 4));
            int sleepType = DigitalTrans.hexToInt(hhmmData.substring(6, 8));
            int amount = DigitalTrans.hexToInt(hhmmData.substring(8, 10));
            int sleepLeve = DigitalTrans.hexToInt(hhmmData.substring(10, 12));
            // hh counts quarter hours from midnight: slot 29 gives hour 7 and minute 15, so
            // dayMinute is 435, and the record ends at dayMinute plus its minute count.
            int bx = (hh / 4);
            //hh 以15分钟为单位
            int quarterMinute = hh % 4 * 15;
            int dayMinute = bx * 60 + quarterMinute;
            int timePoint = dayMinute + amount;
            // A start record restarts the lists, sets iPan and fixes its time point at 15 minutes
            // past its slot; a start dated today in the evening abandons the whole parse.
            if (sleepType == 0x01 && (hh > 72 || hh < 24)) {
                String yyMMdd_Y3 = sumData.substring(28 * bufferIndex, 6 + 28 * bufferIndex);
                String data3 = "20" + yyMMdd_Y3.substring(0, 2) + "-" + yyMMdd_Y3.substring(2, 4) + "-" + yyMMdd_Y3.substring(4, 6);
                Log.d(TAG, " 睡眠日期：" + data3 + " yyMMdd_Y: " + yyMMdd_Y3);
                if (data3.equals(data) && hh > 72) {
                    return;
                }
                {
                    iPan = true;
                    timePoint = dayMinute + 15;
                    duraionTimeArrayList = new ArrayList<>();
                    sleepStatusArrayList = new ArrayList<>();
                    timePointArrayList = new ArrayList<>();
                }
            } else if (sleepType == 0x02) {
                // An end record inside a sleep sets sleepEnd. iPan is cleared only after the lists
                // are filled, so the end record itself is still counted before the loop stops.
                WriteStreamAppend.append("结束睡眠" + bx + " 时 :" + (quarterMinute + amount) + " 分");
                if (iPan == true) {
                    sleepEnd = true;
                }
            }

            // Each record inside a sleep adds its minute count, its end minute within the day and
            // a level: above 0x7F is 2 and adds to deepTime, above 0x32 is 1, and anything else is
            // 0 and adds to lightTime.
            if (iPan == true) {
                timePointArrayList.add(amount);
                sleepStatusArrayList.add(timePoint % (24 * 60));
                if (sleepLeve > 0x7f) {
                    duraionTimeArrayList.add(2);
                    deepTime += amount;
                } else if (sleepLeve > 0x32) {
                    duraionTimeArrayList.add(1);
                } else {
                    duraionTimeArrayList.add(0);
                    lightTime += amount;
                }
            }

            if (sleepType == 0x02) iPan = false;
            if (sleepEnd) break;
        }

        // If no record fell inside a sleep, nothing is saved.
        if (sleepStatusArrayList.size() == 0) return;
        // Total is the last end minute minus the first record's start: if the first starts at 1380
        // (23:00) and the last ends at 420 (07:00), 420 - 1380 gives -960, and adding 1440 gives
        // 480 minutes.
        sleepAllDuraion = (sleepStatusArrayList.get(sleepStatusArrayList.size() - 1) - (sleepStatusArrayList.get(0) - timePointArrayList.get(0)));
        if (sleepAllDuraion < 0) {
            sleepAllDuraion += 24 * 60;
        }
        // saveSleepData receives the level list as its status list, the minute counts as its
        // durations and the end minutes as its time points.
        saveSleepData(data, duraionTimeArrayList, timePointArrayList, sleepStatusArrayList, sleepAllDuraion, sleepAllDuraion - lightTime - deepTime, lightTime);
    }

    /**
     * Merges runs of equal consecutive statuses. For statuses 0,0,2 with durations 10,20,15 and
     * points 100,120,135, it yields status 0 for 30 minutes ending at 120, then status 2 for 15
     * minutes ending at 135; a run's end is its first point plus the run's remaining durations,
     * wrapped to 1440.
     */
    static void saveSleepData(String date, List<Integer> sleepStatusList, List<Integer> duraionTimeList, List<Integer> timePointList, int totalTime, int lightTime, int deepTime) {
        ArrayList<Integer> duraionTimeArrayList = new ArrayList<Integer>();//连续的一种睡眠持续时间
        ArrayList<Integer> sleepStatusArrayList = new ArrayList<Integer>();
        ArrayList<Integer> timePointArrayList = new ArrayList<Integer>();
        for (int i = 0; i < sleepStatusList.size(); i++) {
            int tempDuraion = duraionTimeList.get(i);
            int tType = sleepStatusList.get(i);
            int tLenght = 0;
            int t = i + 1;
            while (t < sleepStatusList.size() && tType == sleepStatusList.get(t)) {
                tempDuraion += duraionTimeList.get(t);
                t += 1;
                tLenght += 1;
            }
            sleepStatusArrayList.add(tType);
            duraionTimeArrayList.add(tempDuraion);
            timePointArrayList.add((timePointList.get(i) + tempDuraion - duraionTimeList.get(i)) % (24 * 60));
            // Skips the entries that were merged, and the loop's own increment then moves on to
            // the next run.
            i = i + tLenght;
        }
        if (totalTime > 0) {
            List<SleepModel> sleepModelList = new ArrayList<>();
            int[] sleepStatusArray = new int[sleepStatusArrayList.size()];
            int[] duraionTimeArray = new int[sleepStatusArrayList.size()];
            int[] timePointArray = new int[sleepStatusArrayList.size()];
            for (int i = 0; i < sleepStatusArray.length; i++) {
                sleepStatusArray[i] = sleepStatusArrayList.get(i);
                duraionTimeArray[i] = duraionTimeArrayList.get(i);
                timePointArray[i] = timePointArrayList.get(i);
            }
            SleepModel sleepModel = new SleepModel();
            sleepModel.account = HardSdk.getInstance().getAccount();
            sleepModel.duraionTimeArray = duraionTimeArray;
            sleepModel.sleepStatusArray = sleepStatusArray;
            sleepModel.timePointArray = timePointArray;
            sleepModel.deepTime = deepTime;
            sleepModel.lightTime = lightTime;
            // soberTime is whatever part of totalTime is not covered by the deepTime and lightTime
            // values passed in.
            sleepModel.soberTime = totalTime - deepTime - lightTime;
            sleepModel.totalTime = totalTime;
            sleepModel.date = date;
            // beginSleep is the first run's end point minus its duration, and awakeSleep is the
            // last run's end point.
            sleepModel.beginSleep = timePointArray[0] - duraionTimeArray[0];
            sleepModel.awakeSleep = timePointArray[timePointArray.length - 1];
            sleepModelList.add(sleepModel);
            SqlHelper.getInstance().syncSleepData(sleepModelList);
            Log.d(TAG, " 睡眠：" + new Gson().toJson(sleepModel));
        }
    }

    //解析步数
    private void parseStepHourly(String values) {
        // The batch date comes from the first record's yyMMdd digits; every record is counted on
        // that day, and the stored StepInfos for that day is updated.
        String yyMMdd = values.substring(0, 6);
        String yyMMdd_Y = "20" + yyMMdd.substring(0, 2) + "-" + yyMMdd.substring(2, 4) + "-" + yyMMdd.substring(4, 6);
        StepInfos sj = SqlHelper.getInstance().getStep(HardSdk.getInstance().getAccount(), yyMMdd_Y);
        int bufferLengh = values.length() / 28;
        int hour = 0;
        int step = 0;
        Map<Integer, Integer> map = new LinkedHashMap<>();

        // Each 14-byte record holds a quarter-hour slot in its first byte after the date and a
        // byte-reversed step count at record characters 10-14; slot 37 maps to key 540, the minute
        // on which hour 9 begins.
        for (int bufferIndex = 0; bufferIndex < bufferLengh; bufferIndex++) {
            String buffer = values.substring(6 + 28 * bufferIndex, 28 + 28 * bufferIndex);
            int starPoint = DigitalTrans.hexToInt(buffer.substring(0, 2));
            int endPoint = DigitalTrans.hexToInt(buffer.substring(2, 4));
            int xiaSj = DigitalTrans.hexToInt(DigitalTrans.reverseHexBytes(buffer.substring(10, 10 + 4)));
            Log.d(TAG, "index: " + starPoint + " end:" + endPoint + " 步数：" + xiaSj + " shuju:" + buffer.substring(10, 10 + 4));
            hour = starPoint / 4 * 60;
            // step holds the previous record's running total, so records sharing an hour are
            // summed when they arrive one after another; the LinkedHashMap keeps the hours in
            // arrival order.
            if (map.containsKey(hour)) {
                step += xiaSj;
            } else {
                step = xiaSj;
            }
            map.put(hour, step);
        }

        sj.setAccount(HardSdk.getInstance().getAccount());
        sj.setDates(yyMMdd_Y);
        sj.setStepOneHourInfo(map);
        SqlHelper.getInstance().saveStep(sj);
        // The live listener only hears about today's date; the stored calories are already in
        // the listener's unit.
        if (yyMMdd_Y.equals(TimeUtil.getCurrentDate()))
            stepListener.onStepChange(sj.getStep(), sj.distance, sj.calories);
    }

    //解析步数
    private void parseStepData(String values) {
        // values holds two 14-byte halves, and all-zero characters 4-10 mark an empty day.
        if (values.substring(4, 10).equals("000000")) {
            return;
        }
        Log.i(TAG, " dealWithStepData: " + values);
        // Byte 1 is read as a decimal number of days before today, so 03 selects three days back,
        // and non-digit characters throw NumberFormatException.
        String yyMMdd = values.substring(2, 4);
        Integer bf = Integer.valueOf(yyMMdd);
        String yyMMdd_Y = TimeUtil.getBeforeDay(TimeUtil.getCurrentDate(), bf);

        String buffer = values.substring(0, 28);
        // Steps and calories come from the first half; a day where both are zero is skipped.
        int bushu = DigitalTrans.hexToInt(buffer.substring(10, 16));
        int heat = DigitalTrans.hexToInt(buffer.substring(22, 28));

        if (bushu == 0 && heat == 0) {
            return;
        }
        buffer = values.substring(28, 56);
        // Distance is divided by 1000 into a float, sport time is stored, and sleep time is only
        // logged.
        float distance = DigitalTrans.hexToInt(buffer.substring(10, 16)) / 1000f;
        int sportTime = DigitalTrans.hexToInt(buffer.substring(16, 20));
        int sleepTime = DigitalTrans.hexToInt(buffer.substring(20, 24));
        Log.d(TAG, "运动 日期date: " + yyMMdd_Y + " step: " + bushu + " calo: " + heat + " dis: " + distance + " sportTime:" + sportTime + " 睡眠时间：" + sleepTime);
        StepInfos stepInfos = SqlHelper.getInstance().getStep(HardSdk.getInstance().getAccount(), yyMMdd_Y);
        stepInfos.setAccount(HardSdk.getInstance().getAccount());
        stepInfos.setDates(yyMMdd_Y);
        stepInfos.setStep(bushu);
        stepInfos.sportDuration = sportTime;
        stepInfos.setDistance(distance);
        // Calories use integer division by 1000, so 2500 is stored and reported as 2.
        stepInfos.setCalories(heat / 1000);
        SqlHelper.getInstance().saveStep(stepInfos);
        if (yyMMdd_Y.equals(TimeUtil.getCurrentDate())) {
            stepListener.onStepChange(bushu, distance, heat / 1000);
        }
    }

    /**
     * 解析体温数据
     */
    private void parseBodyTemp(String temp) {
        // Each 8-byte record holds a byte-reversed timestamp in seconds and a byte-reversed float
        // reading; trailing characters too short to form a full record are ignored.
        String lastTimestamp = "";
        DigitalTrans.formatHexString(temp);
        int bufferLengh = temp.length() / 16;
        List<TempModel> tempModelList = new ArrayList<>();
        for (int bufferIndex = 0; bufferIndex < bufferLengh; bufferIndex++) {
            TempModel tempModel = new TempModel();
            String bufferItem = temp.substring(16 * bufferIndex, 16 * (bufferIndex + 1));
            long timestamp = DigitalTrans.hexToInt(DigitalTrans.reverseHexBytes(bufferItem.substring(0, 8)));
            String yyMMddhhmmss = TimeUtil.timeStamp2FullDate(timestamp * 1000);
            float temps = DigitalTrans.hexToFloat(DigitalTrans.reverseHexBytes(bufferItem.substring(8, 16)));
            Log.d(TAG, "体温 date: " + yyMMddhhmmss + " temp: " + temps);
            // Only non-NaN readings strictly between 29 and 43 are kept.
            if (!Float.isNaN(temps) && temps > 29 && temps < 43) {
                tempModel.account = HardSdk.getInstance().getAccount();
                tempModel.testMomentTime = yyMMddhhmmss;
                tempModel.temps = temps;
                tempModelList.add(tempModel);
            }
            // The last record's timestamp plus one second is returned in the same reversed byte
            // order; input with no full record leaves it empty and reports SYNC_BODY_FINISH
            // instead of SYNC_TIWEN_ING.
            if (bufferIndex == bufferLengh - 1) {
                lastTimestamp = DigitalTrans.longToHex(timestamp + 1);
                lastTimestamp = DigitalTrans.reverseHexBytes(lastTimestamp);
            }
        }
        SqlHelper.getInstance().saveTemps(tempModelList);
        if (lastTimestamp.length() < 1) {
            dataCallback.onResult(lastTimestamp, true, GlobalValue.SYNC_BODY_FINISH);
        } else {
            dataCallback.onResult(lastTimestamp, true, GlobalValue.SYNC_TIWEN_ING);
        }
    }

    /**
     * 解析手环的数据
     */
    private void parseWristTemp(String temp) {
        // Same record layout as parseBodyTemp, but every non-NaN reading is kept and saved with
        // saveRealTemps; an empty result reports SYNC_WRIST_FINISH, otherwise SYNC_WANWEN_ING with
        // the next timestamp.
        String lastTimestamp = "";
        int bufferLengh = temp.length() / 16;
        List<TempModel> tempModelList = new ArrayList<>();
        for (int bufferIndex = 0; bufferIndex < bufferLengh; bufferIndex++) {
            TempModel tempModel = new TempModel();
            String bufferItem = temp.substring(16 * bufferIndex, 16 * (bufferIndex + 1));
            long timestamp = DigitalTrans.hexToInt(DigitalTrans.reverseHexBytes(bufferItem.substring(0, 8)));
            String yyMMddhhmmss = TimeUtil.timeStamp2FullDate(timestamp * 1000);
            float temps = DigitalTrans.hexToFloat(DigitalTrans.reverseHexBytes(bufferItem.substring(8, 16)));
            Log.d(TAG, "腕温 date: " + yyMMddhhmmss + " temp: " + temps);
            if (!Float.isNaN(temps)) {
                tempModel.account = HardSdk.getInstance().getAccount();
                tempModel.testMomentTime = yyMMddhhmmss;
                tempModel.temps = temps;
                tempModelList.add(tempModel);
            }
            if (bufferIndex == bufferLengh - 1) {
                lastTimestamp = DigitalTrans.longToHex(timestamp + 1);
                lastTimestamp = DigitalTrans.reverseHexBytes(lastTimestamp);
            }
        }
        SqlHelper.getInstance().saveRealTemps(tempModelList);
        if (lastTimestamp.length() < 1) {
            dataCallback.onResult(lastTimestamp, true, GlobalValue.SYNC_WRIST_FINISH);
        } else {
            dataCallback.onResult(lastTimestamp, true, GlobalValue.SYNC_WANWEN_ING);
        }
    }

    //解析运动数据
    private void parseOdmExercise(String yPacketBuffer) {
        String yPacket;
        // Byte 0 is the number of records. Each record starts with its own length in bytes, which
        // includes the length and type bytes, followed by a type byte, two bytes that are only
        // logged, and a byte-reversed 4-byte timestamp.
        int cs = DigitalTrans.hexToInt(yPacketBuffer.substring(0, 2));
        yPacket = yPacketBuffer.substring(2, yPacketBuffer.length());
        ArrayList<OdmIndexInfo> odmIndexInfos = new ArrayList<>();

        int dataIndex = 0;
        for (int i = 0; i < cs; i++) {
            // A record shorter than 8 bytes, a length below 2 or a length that runs past the
            // buffer stops the loop; requiring at least 2 also ensures dataIndex always moves
            // forward.
            if (dataIndex + 16 > yPacket.length()) {
                break;
            }
            int NB = DigitalTrans.hexToInt(yPacket.substring(dataIndex, dataIndex + 2));
            if (NB < 2 || dataIndex + NB * 2 > yPacket.length()) {
                break;
            }
            int type = DigitalTrans.hexToInt(yPacket.substring(dataIndex + 2, dataIndex + 4));
            int MGB = DigitalTrans.hexToInt(yPacket.substring(dataIndex + 4, dataIndex + 6));
            int MG = DigitalTrans.hexToInt(yPacket.substring(dataIndex + 6, dataIndex + 8));
            String NbValueHex = yPacket.substring(dataIndex + 8, dataIndex + 16);
            String yyMMddhhmmss = TimeUtil.timeStamp2FullDate(DigitalTrans.hexToInt(DigitalTrans.reverseHexBytes(NbValueHex)) * 1000L);
            //字段长度包含前两个字节
            String mgValue = yPacket.substring(dataIndex + 4, dataIndex + NB * 2);
            // mgValue starts at record byte 2, so its first sub-item is the one whose length and
            // type were read into MGB and MG; a record of length 12 spans 24 characters, and
            // mgValue is its last 20.
            dataIndex += NB * 2;
            Log.d(TAG, "前值：" + yPacket.substring(dataIndex - NB * 2, dataIndex - NB * 2 + 4) + " 时间：" + yyMMddhhmmss + " 字段长度：" + NB + " 类型：" + type + " 数据项长度：" + MGB + " 数据项类型：" + MG + " 有效数据：" + mgValue);

            float distance = 0;
            int duration = 0;
            float calo = 0;
            int ips = 0;
            // Sub-items use the same length-type-data layout: types 4, 3 and 2 give byte-reversed
            // calories, distance and duration, type 1 and unknown types are skipped, and a
            // repeated type overwrites the earlier value.
            while (ips < mgValue.length()) {
                if (ips + 4 > mgValue.length()) {
                    break;
                }
                int mgNum = DigitalTrans.hexToInt(mgValue.substring(ips, ips + 2));
                if (mgNum < 2 || ips + mgNum * 2 > mgValue.length()) {
                    break;
                }
                int mgType = DigitalTrans.hexToInt(mgValue.substring(ips + 2, ips + 4));
                String rData = mgValue.substring(ips + 4, ips + mgNum * 2);
                ips += mgNum * 2;
                switch (mgType) {
                    case 0x04:
                        calo = DigitalTrans.hexToInt(DigitalTrans.reverseHexBytes(rData));
                        Log.d(TAG, "calo：" + calo);
                        break;
                    case 0x03:
                        distance = DigitalTrans.hexToInt(DigitalTrans.reverseHexBytes(rData));
                        Log.d(TAG, "distance：" + distance);
                        break;
                    case 0x02:
                        duration = DigitalTrans.hexToInt(DigitalTrans.reverseHexBytes(rData));
                        Log.d(TAG, "duration：" + duration);
                        break;
                    case 0x01:
                        break;
                }
            }
            int sportType = 0;
            // Device types map to GlobalValue sport types; 5 and 10 both map to JIANSHEN_TYPE, and
            // any other type stays 0.
            switch (type) {
                case 4:
                    sportType = GlobalValue.IndoorRunning_TYPE;
                    break;
                case 6:
                    sportType = GlobalValue.SWIMMING_TYPE;
                    break;
                case 5:
                case 10:
                    sportType = GlobalValue.JIANSHEN_TYPE;
                    break;
                case 9:
                    sportType = GlobalValue.RIDING_TYPE;
                    break;
                case 7:
                    sportType = GlobalValue.RUNNING_TYPE;
                    break;
                case 11:
                    sportType = GlobalValue.HuiPai_TYPE;
                    break;
            }
            // Each parsed record's type and raw timestamp hex go into the index list that is
            // reported at the end.
            odmIndexInfos.add(new OdmIndexInfo(type, NbValueHex));
            ExerciseData exerciseData = new ExerciseData();
            exerciseData.setAccount(HardSdk.getInstance().getAccount());
            exerciseData.setDate(yyMMddhhmmss);
            exerciseData.duration = duration;
            exerciseData.setDistance(distance);
            // calo is cast to int before the division, so this is integer division and 2500
            // becomes 2.
            exerciseData.setCalories((int) calo / 1000);
            exerciseData.setType(sportType);
            exerciseData.haveGpsMap = 0;
            exerciseData.haveSingleData = 0;
            exerciseData.detailDeviceType = "odm";
            SqlHelper.getInstance().saveExercise(exerciseData);
            // A detail row with the same time is saved as well, so a detail record exists for each
            // parsed session.
            ExerciseDetailData exerciseDetailData = new ExerciseDetailData();
            exerciseDetailData.setAccount(HardSdk.getInstance().getAccount());
            exerciseDetailData.setDate(yyMMddhhmmss);
            exerciseDetailData.setDistance(distance);
            exerciseDetailData.duration = duration;
            exerciseDetailData.setCalories((int) calo / 1000);
            exerciseDetailData.setType(sportType);
            SqlHelper.getInstance().saveExerciseDetail(exerciseDetailData);
            Log.d(TAG, "锻炼：" + new Gson().toJson(exerciseData));
        }

        // When no record was parsed, SYNC_FINISH is reported; otherwise the index list is reported
        // under ODM_DETAIL_EXCERCISE_INDEXLIST.
        if (odmIndexInfos.size() == 0) {
            dataCallback.onResult(null, true, GlobalValue.SYNC_FINISH);
        } else {
            dataCallback.onResult(odmIndexInfos, true, GlobalValue.ODM_DETAIL_EXCERCISE_INDEXLIST);
        }
    }

}
