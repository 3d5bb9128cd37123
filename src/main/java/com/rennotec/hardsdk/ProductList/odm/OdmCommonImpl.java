package com.rennotec.hardsdk.ProductList.odm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.rennotec.hardsdk.ProductList.BluetoothLeService;
import com.rennotec.hardsdk.ProductList.ModelConfig;
import com.rennotec.hardsdk.ProductList.sdk.GlobalValue;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IBleServiceInit;
import com.rennotec.hardsdk.ProductNeed.Jinterface.ICommonSDKIntf;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IConnectionStateCallback;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IDataCallback;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IFirmProgressCallback;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IRealDataSubject;
import com.rennotec.hardsdk.ProductNeed.entity.BloodPressure;
import com.rennotec.hardsdk.ProductNeed.entity.Clock;
import com.rennotec.hardsdk.ProductNeed.entity.Drink;
import com.rennotec.hardsdk.ProductNeed.entity.Weather;
import com.rennotec.hardsdk.utils.DigitalTrans;
import com.rennotec.hardsdk.utils.MySharedPf;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/**
 * The ODM band's SDK: binds BluetoothLeService, sends each command through WriteCommand, and lets
 * DataProcessing parse the band's replies, whose results reach the IDataCallback with the codes of
 * GlobalValue. The connection states of BluetoothLeService (19, 20) reach it the same way.
 * <p>
 * Data packets are 16 bytes (DigitalTrans.buildPacket): the command code, 14 bytes of arguments in
 * the order given (one byte each, a step target three), zeros, and the checksum. Codes whose
 * replies DataProcessing parses: 01 time, 03 battery, 07 and 43 steps, 44 sleep, 15 heart rate
 * history, 69 heart rate test, 57 device name, 5A body temperature measure, 5E temperature read,
 * 5F armpit measure, 11 off-hook, 02 camera. WriteCommand's own frames: 25 time ranges (do not
 * disturb), 72 texts (calls, messages), FF 6666 reset, and the BC frames of the upgrade service
 * (42 exercise list, 51 wrist and 53 body temperatures, 30 pictures, 01 firmware). The other codes
 * are this SDK's: 04 units and user profile, 05 alarm, 06 target, 09 automatic heart rate, 0A
 * metronome, 0B wrist, 0C and 0D blood pressure start and stop, 0E and 0F oxygen start and stop,
 * 10 weather list, 12 weather type, 16 drink water, 17 screen-on time, 26 sedentary reminder,
 * 5D automatic temperature, FE factory mode.
 */
public class OdmCommonImpl implements ICommonSDKIntf, IConnectionStateCallback, IFirmProgressCallback, ServiceConnection {
    /**
     * Holds the application context only, so the bound service never keeps an activity alive.
     */
    private final Context context;
    private BluetoothLeService bleService;
    private WriteCommand writeCommand;
    private IDataCallback dataCallback;
    private IBleServiceInit serviceInitListener;
    private byte[] firmware;
    /**
     * syncState tracks data syncs (steps, sleep, heart rate, exercise). dfuSyncState tracks
     * picture and firmware transfers. Finishing results reset each one to SYNC_IDLE.
     */
    private int syncState = GlobalValue.SYNC_IDLE;
    private int dfuSyncState = GlobalValue.SYNC_IDLE;

    /** Forwards DataProcessing's results and ends the sync that each finishing result closes. */
    private final IDataCallback resultCallback = new IDataCallback() {
        @Override
        public void onResult(Object data, boolean isComplete, int state) {
            // The state is reset before the result is forwarded. A callback that calls
            // getCurrentSyncState therefore already sees the sync as ended.
            switch (state) {
                case GlobalValue.STEP_FINISH:
                case GlobalValue.SLEEP_SYNCING:
                case GlobalValue.OFFLINE_HEART_SYNC_OK:
                case GlobalValue.SYNC_FINISH:
                case GlobalValue.ODM_DETAIL_EXCERCISE_INDEXLIST:
                    syncState = GlobalValue.SYNC_IDLE;
                    break;
                case GlobalValue.PIC_TRANSF_FINISH:
                    dfuSyncState = GlobalValue.SYNC_IDLE;
                    break;
                default:
                    break;
            }
            // Until setIDataCallBack is called, results still update the sync states but reach no
            // listener.
            if (dataCallback != null) {
                dataCallback.onResult(data, isComplete, state);
            }
        }

        @Override
        public void onSynchronizingResult(String type, boolean complete, int state) {
            if (dataCallback != null) {
                dataCallback.onSynchronizingResult(type, complete, state);
            }
        }
    };

    public OdmCommonImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void initService() {
        initialize(context);
    }

    /** Binds BluetoothLeService; the init listener hears when it is ready. */
    @Override
    public boolean initialize(Context context) {
        // If the service is already bound, this re-registers the callbacks and notifies the
        // listener again, without a second bind.
        if (bleService != null) {
            onBleServiceReady();
            return true;
        }
        Intent intent = new Intent(this.context, BluetoothLeService.class);
        // Tells the service which factory's UUIDs to load.
        intent.putExtra(GlobalValue.FACTORY_NAME, GlobalValue.FACTORY_ODM);
        // A true result only means the bind started. The service becomes usable in
        // onServiceConnected.
        return this.context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Only the local binder exposes the service object; any other binder is ignored.
        if (!(binder instanceof BluetoothLeService.LocalBinder)) {
            return;
        }
        bleService = ((BluetoothLeService.LocalBinder) binder).getService();
        bleService.initialize();
        bleService.setConnectionStateCallback(this);
        // writeCommand must exist before onBleServiceReady, because the init listener may send
        // commands right away.
        writeCommand = new WriteCommand(bleService);
        writeCommand.setProgressCallback(this);
        onBleServiceReady();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Until the service binds again, every method that uses bleService or writeCommand without
        // a null check needs it bound. disconnect is the only one that checks.
        bleService = null;
        writeCommand = null;
    }

    private void onBleServiceReady() {
        bleService.setDataCallback(resultCallback);
        // DataProcessing is a process-wide singleton, so it gets the same wrapper as the service.
        DataProcessing.getInstance().setDataCallback(resultCallback);
        if (serviceInitListener != null) {
            serviceInitListener.onBleServiceInitOK();
        }
    }

    @Override
    public void setOnServiceInitListener(IBleServiceInit init) {
        serviceInitListener = init;
    }

    @Override
    public void setIDataCallBack(IDataCallback dataCallBack) {
        dataCallback = dataCallBack;
        // Registered again here so the parser reports through resultCallback even if this runs
        // before the service binds.
        DataProcessing.getInstance().setDataCallback(resultCallback);
    }

    @Override
    public void setRealDataSubject(IRealDataSubject subject) {
        // The method reference evaluates subject at once, so a null subject throws here. Steps are
        // always reported with true as the fourth argument.
        DataProcessing.getInstance().setHeartRateListener(subject::heartRateChanged);
        DataProcessing.getInstance().setStepListener((steps, distance, calories) -> subject.stepChanged(steps, distance, calories, true));
    }

    @Override
    public void refreshBleServiceUUID() {
        bleService.loadFactory(GlobalValue.FACTORY_ODM);
    }

    @Override
    public void connect(String mac) {
        bleService.connect(mac);
    }

    @Override
    public void disconnect() {
        if (bleService != null) {
            bleService.disconnect2();
        }
    }

    /** BluetoothLeService's connection states, 19 disconnected and 20 connected. */
    @Override
    public void OnConnetionStateResult(boolean success, int state) {
        // Connection results use the data callback's shape: no data, success as isComplete, and
        // the state code.
        resultCallback.onResult(null, success, state);
    }

    @Override
    public void onPicTransState(int state) {
        // Any picture state other than start or in progress ends the picture transfer.
        if (state != GlobalValue.PIC_TRANSF_ING && state != GlobalValue.PIC_TRANSF_START) {
            dfuSyncState = GlobalValue.SYNC_IDLE;
        }
        resultCallback.onResult(null, true, state);
    }

    @Override
    public void onResult(int progress) {
        // Progress of 100 or more ends the firmware upgrade, and the same test marks the result
        // complete.
        if (progress >= 100) {
            dfuSyncState = GlobalValue.SYNC_IDLE;
        }
        resultCallback.onResult(progress, progress >= 100, GlobalValue.Firmware_Upgrade_Progress);
    }

    /** One data packet: the code, then each argument as one byte, padded to 14 bytes. */
    private void send(String code, int... args) {
        // For example, five arguments give 10 hex characters, and sendBody pads them to 28.
        StringBuilder body = new StringBuilder();
        for (int arg : args) {
            body.append(DigitalTrans.toHexByte(arg));
        }
        sendBody(code, body.toString());
    }

    private void sendBody(String code, String body) {
        StringBuilder padded = new StringBuilder(body);
        // The body is 28 hex characters, that is 14 bytes. Shorter bodies are padded with zeros.
        // Longer ones are cut, so any argument after the 14th byte is dropped.
        while (padded.length() < 28) {
            padded.append("00");
        }
        writeCommand.sendHexChunks(DigitalTrans.buildPacket(code, padded.substring(0, 28)));
    }

    /** One frame of the upgrade service: BC, the command, the body's length and CRC, the body. */
    private void sendFrame(String command, String body) {
        // The body is hex text with two characters per byte. An 8-character body therefore gives a
        // length of 4.
        String length = DigitalTrans.reverseHexBytes(DigitalTrans.intToPaddedHex(body.length() / 2, 4));
        writeCommand.sendHexBytes("bc" + command + length + DigitalTrans.hexCheckSum(body) + body);
    }

    private static int flag(boolean value) {
        return value ? 1 : 0;
    }

    @Override
    public void setTimeAndClock() {
        Calendar now = Calendar.getInstance();
        // Taking the year % 100 keeps two digits, so it fits in one byte. Calendar.MONTH counts
        // from 0, hence the +1.
        send("01", now.get(Calendar.YEAR) % 100, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
    }

    @Override
    public void setTimeUnitAndUserProfile(boolean luxi, boolean shifen, int sex, int age, int shengao, int tizhong, int buchang, int heartType, int box) {
        send("04", flag(luxi), flag(shifen), sex, age, shengao, tizhong, buchang, heartType, box);
    }

    @Override
    public void setAlarmList(List<Clock> alarmList) {
        for (Clock clock : alarmList) {
            // The time must contain a colon with numbers on both sides. Otherwise this throws
            // ArrayIndexOutOfBoundsException or NumberFormatException. Each alarm is its own
            // packet, and an empty list sends nothing.
            String[] time = clock.getTime().split(":");
            send("05", clock.getSerial(), Integer.parseInt(time[0]), Integer.parseInt(time[1]), clock.getRepeat(), flag(clock.isEnable()));
        }
    }

    @Override
    public void setTarget(int step, int sleepHour, int sleepMint) {
        // The step target takes 3 bytes. For example, 10000 becomes 002710, followed by one byte
        // each for the sleep hour and minute.
        sendBody("06", DigitalTrans.intToPaddedHex(step, 6) + DigitalTrans.toHexByte(sleepHour) + DigitalTrans.toHexByte(sleepMint));
    }

    @Override
    public void setDistrub(boolean isOpen, int startHour, int endHour) {
        // Hours are passed as minutes after midnight, so 22 becomes 1320.
        writeCommand.sendTimeSettings(0, flag(isOpen), startHour * 60, endHour * 60, 127);
    }

    @Override
    public void sendCallOrSmsInToBLE(String nick, int sex, String number, String name) {
        // An empty or null nick falls back to the number. sex is passed as the text type.
        writeCommand.sendStringChunks(sex, TextUtils.isEmpty(nick) ? number : nick);
    }

    @Override
    public void sendQQWeChatTypeCommand(int type, String content) {
        writeCommand.sendStringChunks(type, content);
    }

    @Override
    public void sendSedentaryRemindCommand(int begin1, int end1, int begin2, int end2, int openTime) {
        send("26", begin1, end1, begin2, end2, openTime);
    }

    @Override
    public void sendOffHookCommand() {
        send("11");
    }

    @Override
    public void queryBattery() {
        send("03");
    }

    @Override
    public void queryHardwareVesion() {
        // The value arrives later through the service's data callback, not as a return value.
        bleService.readCharacteristic(ModelConfig.getInstance().deviceInfoServiceUuid, ModelConfig.getInstance().hardwareRevisionUuid);
    }

    @Override
    public void queryDeviceVesion() {
        bleService.readCharacteristic(ModelConfig.getInstance().deviceInfoServiceUuid, ModelConfig.getInstance().firmwareRevisionUuid);
    }

    /** Asks for the wrist temperatures recorded after the index (a band timestamp; 0 for all). */
    @Override
    public void syncLatestWristTemperature(int indexNO) {
        // The int index is widened to long before it is turned into hex.
        sendFrame("51", DigitalTrans.reverseHexBytes(DigitalTrans.longToHex(indexNO)));
    }

    /** Asks for the body temperatures recorded after the index (a band timestamp; 0 for all). */
    @Override
    public void syncLatestBodyTemperature(int indexNO) {
        sendFrame("53", DigitalTrans.reverseHexBytes(DigitalTrans.longToHex(indexNO)));
    }

    @Override
    public void enterTemperatureMeasure() {
        send("5A");
    }

    @Override
    public void readTemperatureValue() {
        send("5E");
    }

    @Override
    public void measureArmpittem(int type) {
        send("5F", type);
    }

    @Override
    public void setAutoTemperatureStatus(boolean timeMode) {
        send("5D", flag(timeMode));
    }

    @Override
    public void syncStepData(int type) {
        // The state is set before sending, so getCurrentSyncState reports the sync at once. Both
        // step packets go out, and STEP_FINISH ends the sync.
        syncState = GlobalValue.SYNC_STEP;
        send("07", type);
        send("43", type);
    }

    @Override
    public void syncSleepData(int type) {
        syncState = GlobalValue.SYNC_SLEEP;
        send("44", type);
    }

    @Override
    public void syncHeartRateData(int type) {
        syncState = GlobalValue.SYNC_HEART;
        send("15", type);
    }

    /** Asks for the exercises recorded after the time (a band timestamp). */
    @Override
    public void syncExerciseData(long type) {
        syncState = GlobalValue.SYNC_EXERCISE;
        sendFrame("42", DigitalTrans.reverseHexBytes(DigitalTrans.longToHex(type)));
    }

    @Override
    public void startRateTest() {
        send("69", 1);
    }

    @Override
    public void stopRateTest() {
        send("69", 0);
    }

    @Override
    public void startAutoHeartTest(boolean isOpen) {
        send("09", flag(isOpen));
    }

    @Override
    public void startBpMeasure() {
        send("0C");
    }

    @Override
    public void stopBpMeasure(BloodPressure ut) {
        send("0D", ut.systolicPressure, ut.diastolicPressure, ut.heartRate);
    }

    @Override
    public void startOxygenMeasure() {
        send("0E");
    }

    @Override
    public void stopOxygenMeasure(int type) {
        send("0F", type);
    }

    @Override
    public void setMetronome(int type) {
        send("0A", type);
    }

    @Override
    public void bindNotice() {
        send("57");
    }

    @Override
    public void openTakePhotoFunc(boolean isOpen) {
        // Code 02 takes 1 to open, 3 to close, and 2 to keep the camera state.
        send("02", isOpen ? 1 : 3);
    }

    @Override
    public void keepTakePhotoState() {
        send("02", 2);
    }

    @Override
    public void restoreFactoryMode() {
        send("FE");
    }

    @Override
    public void reset() {
        writeCommand.sendReset();
    }

    @Override
    public void setWristStatus(boolean isLeft, boolean isRight) {
        send("0B", flag(isLeft), flag(isRight));
    }

    /** Up to four days, each its type and its lowest and highest temperature. */
    @Override
    public void setWeatherList(List<Weather> weather) {
        StringBuilder body = new StringBuilder();
        // Only the first four days are sent, three bytes each, so at most 12 of the 14 bytes are
        // used. An empty list still sends a packet of zeros.
        for (int i = 0; i < Math.min(4, weather.size()); i++) {
            Weather day = weather.get(i);
            body.append(DigitalTrans.toHexByte(day.type)).append(DigitalTrans.toHexByte(day.lowTemperature))
                    .append(DigitalTrans.toHexByte(day.highTemperature));
        }
        sendBody("10", body.toString());
    }

    @Override
    public void setWeatherType(boolean sex, int age) {
        send("12", flag(sex), age);
    }

    @Override
    public void setDrinkWater(List<Drink> waters) {
        for (Drink drink : waters) {
            String[] time = drink.getTime().split(":");
            send("16", drink.getSerial(), Integer.parseInt(time[0]), Integer.parseInt(time[1]), drink.getRepeat(), flag(drink.isEnable()));
        }
    }

    @Override
    public void setScreenOnTime(int time) {
        send("17", time);
    }

    /** Asks the band for the pictures it wants; WriteCommand sends each one it names. */
    @Override
    public void startUpgradePicture() {
        // The state is set and stored before writing, so a quick reply from the band finds it.
        dfuSyncState = GlobalValue.SYNC_PIC_UPGRADE;
        MySharedPf.getInstance(context).setDfuMode(GlobalValue.SYNC_PIC_UPGRADE);
        // This follows sendFrame's layout for an empty body: command 30 and length 0000.
        writeCommand.sendHexBytes("bc300000ffff");
        resultCallback.onResult(null, false, GlobalValue.PIC_TRANSF_START);
    }

    /** Takes the firmware file at the path as the new firmware for startUpdateBLE. */
    @Override
    public void checkNewFirmware(String version) {
        try {
            // The argument is read as a file path. If reading fails, the old firmware is cleared,
            // so startUpdateBLE can't send a stale file.
            firmware = DigitalTrans.readFileBytes(version);
            resultCallback.onResult(version, true, GlobalValue.Firmware_DownFile);
        } catch (IOException e) {
            firmware = null;
            resultCallback.onResult(version, false, GlobalValue.Firmware_Info_Error);
        }
    }

    /** Sends the firmware that checkNewFirmware took; the progress comes as Firmware_Upgrade_Progress. */
    @Override
    public void startUpdateBLE() {
        // Missing or empty firmware reports an error and leaves dfuSyncState unchanged.
        if (firmware == null || firmware.length == 0) {
            resultCallback.onResult(null, false, GlobalValue.Firmware_Info_Error);
            return;
        }
        // The state is set before initFirmware, so progress reported during the transfer finds the
        // upgrade already started.
        dfuSyncState = GlobalValue.SYNC_FIRMGRADE;
        MySharedPf.getInstance(context).setUpgradeType(GlobalValue.SYNC_FIRMGRADE);
        MySharedPf.getInstance(context).setDfuMode(GlobalValue.SYNC_FIRMGRADE);
        writeCommand.initFirmware(firmware);
        resultCallback.onResult(null, true, GlobalValue.Firmware_Start_Upgrade);
    }

    @Override
    public int getCurrentSyncState() {
        return syncState;
    }

    @Override
    public int getCurrentDfuSyncState() {
        return dfuSyncState;
    }
}
