/*
 * Sends commands and two kinds of chunked file upload to a Bluetooth LE device, and advances each
 * upload as the device's replies arrive. For a firmware upgrade, initFirmware stores the image and
 * asks the device to start. Each reply delivered to onReceiveBackPackage then triggers the next
 * step: a header with the length, CRC and checksum, then 1024-byte packets via sendFirmwarePacket,
 * an end marker, and a final verify reply. For a picture, onReceivePictureName downloads the file
 * on an IO thread and sendFileInit announces it; replies to onReceivePicPackage then drive
 * sendCompressedPacket, which compresses each 1024-byte slice. Both uploads share the firmware and
 * packetIndex fields, so the two flows must not overlap.
 */
package com.rennotec.hardsdk.ProductList.odm;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.rennotec.hardsdk.ProductList.BluetoothLeService;
import com.rennotec.hardsdk.ProductList.ModelConfig;
import com.rennotec.hardsdk.ProductList.sdk.GlobalValue;
import com.rennotec.hardsdk.ProductList.sdk.HardSdk;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IDataReceiveCallBack;
import com.rennotec.hardsdk.ProductNeed.Jinterface.IFirmProgressCallback;
import com.rennotec.hardsdk.utils.CompressUtils;
import com.rennotec.hardsdk.utils.DigitalTrans;
import com.rennotec.hardsdk.utils.FileUtil;
import com.rennotec.hardsdk.utils.HttpDownloader;
import com.rennotec.hardsdk.utils.MySharedPf;
import com.rennotec.hardsdk.utils.WriteStreamAppend;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Device replies reach this object through the IDataReceiveCallBack methods once the constructor
 * has registered it with DataProcessing.
 */
public class WriteCommand implements IDataReceiveCallBack {


    final String logTag = WriteCommand.class.getSimpleName();
    private final BluetoothLeService bleService;
    /**
     * Must be set through setProgressCallback before either upload starts, because the packet and
     * picture-error paths call it directly.
     */
    IFirmProgressCallback callback;
    /**
     * Image currently being uploaded; initFirmware or sendFileInit sets it, and the packet senders
     * read it in 1024-byte slices.
     */
    byte[] firmware;
    /**
     * Each run reposts itself 1000 ms later, so once posted it repeats until it is removed from
     * heartbeatHandler.
     */
    Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            // 通过Handler发布定时任务, 实现每隔一秒执行一次定时任务
            WriteCommand.this.heartbeatHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Plain Handler on the constructing thread's looper, used as the timer for heartbeatTask.
     */
    Handler heartbeatHandler = new Handler() {
    };
    int index = 0;
    /**
     * A message with what == 1 sends an empty string through sendStringChunks with theme 0, which
     * goes out as one packet of eleven zero bytes.
     */
    Handler retryHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 1) {
                WriteCommand.this.sendStringChunks(0, "");
            }
        }
    };
    final int reserved;

    /**
     * The constructor registers this instance as the receive callback of the DataProcessing
     * singleton.
     */
    public WriteCommand(final BluetoothLeService bleService) {
        this.reserved = 0;
        this.bleService = bleService;
        DataProcessing.getInstance().setReceiveCallBack(this);
    }

    // 图片下载地址
    private static final String ADDRESS = "http://files.example:8090/fw/ui/";

    /**
     * Holds the download subscriptions created in onReceivePictureName.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Runs on an RxJava IO thread; the integer argument is not used. It returns null if the name
     * resolves outside the external files directory or the download fails. Otherwise it reads the
     * whole file into memory and deletes it from disk. In RxJava 2 a null result from map becomes
     * an error, so both null returns end in onPictureError.
     */
    private static byte[] downloadPicture(String pictureName, Integer integer) throws Exception {
        // 在这里进行相关的网络操作

        // 网络获取图片, 保存在ExternalFilesDir("")下

        File baseDir = HardSdk.getInstance().getContext().getExternalFilesDir("");
        // Rejects names such as "../x" that would place the download outside baseDir.
        if (!isInsideFolder(baseDir, pictureName)) {
            return null;
        }

        String fileUrl = ADDRESS + pictureName;
        String path = baseDir.getAbsolutePath() + "/";

        int result = HttpDownloader.downloadFile(fileUrl, path, pictureName);
        // Only a result of 0 counts as success; any other code gives null.
        if (result == 0) {
            String filePath = HardSdk.getInstance().getContext().getExternalFilesDir("").getAbsolutePath() + "/" + pictureName;

            byte[] bytes = DigitalTrans.readFileBytes(filePath);

            FileUtil.deleteFile(filePath);

            return bytes;
        }else {
            return null;
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks before the comparison is made.
     */
    private static boolean isInsideFolder(File baseDir, String name) throws IOException {
        String base = baseDir.getCanonicalPath();
        String target = new File(baseDir, name).getCanonicalPath();
        // The appended separator stops a sibling such as "/files2/a" from matching base "/files",
        // and a name that resolves to baseDir itself fails too.
        return target.startsWith(base + File.separator);
    }

    /**
     * Called on the main thread with the downloaded bytes: non-null bytes start the picture
     * header, and null reports PIC_TRANSF_ERROR.
     */
    private void sendPictureData(String pictureName, byte[] bytes) throws Exception {
        if (bytes != null) {
            this.sendFileInit(bytes, pictureName);
        } else {
            this.callback.onPicTransState(GlobalValue.PIC_TRANSF_ERROR);
            WriteStreamAppend.appendLog(" 拉取图片 时网络 出问题");
            return;
        }
    }

    /**
     * The throwable is ignored; any download failure becomes the same PIC_TRANSF_ERROR state and
     * log line.
     */
    private void onPictureError(Throwable throwable) throws Exception {
        this.callback.onPicTransState(GlobalValue.PIC_TRANSF_ERROR);
        WriteStreamAppend.appendLog(" 拉取图片 时网络 出问题");
    }

    /**
     * The 32 hex characters fit under sendHexChunks' 40-character limit, so the frame goes out in
     * one write.
     */
    public void sendReset() {
        String data = "FF6666000000000000000000000000CB";
        this.sendHexChunks(data);
    }

    /**
     * Issues a GATT read of the mode characteristic; no value is returned by this method.
     */
    public void sendModeCommand() {
        this.bleService.readCharacteristic(ModelConfig.getInstance().readServiceUuid, ModelConfig.getInstance().modeCharacteristicUuid);
    }

    /**
     * Stores the picture bytes and sends the header that opens the picture flow; the device's
     * reply arrives in onReceivePicPackage.
     */
    public void sendFileInit(byte[] bytes, String pictureName) {

        this.firmware = bytes;

        // The length becomes 8 hex digits and is later byte-reversed to little-endian, e.g. 5000
        // bytes becomes "00001388" and then "88130000".
        String size = DigitalTrans.intToPaddedHex(bytes.length, 8);
        // checkSum and crc are fixed "0000" values that are only logged; the body carries
        // "00000000" in their place.
        String checkSum = "0000";

        String crc = "0000";

        Log.d(this.logTag, " crc: " + crc);
        Log.d(this.logTag, " ChekcSum: " + checkSum);

        byte[] name = new byte[0];

        try {

            name = pictureName.getBytes("utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String hex = DigitalTrans.bytesToHex(name);

        // The name field is its UTF-8 byte count followed by the name bytes; if encoding failed,
        // name stays empty.
        String nameField = DigitalTrans.intToHex(name.length) + hex;

        // The body is a "01" marker, the little-endian size, four zero bytes and the name field.
        String dataBody = "01" + DigitalTrans.reverseHexBytes(size) + "00000000" + nameField;
        // The body's byte count (half its hex length) as 4 hex digits, byte-reversed into the
        // header.
        String crcLen = DigitalTrans.intToPaddedHex(dataBody.length() / 2, 4);
        // The header is "bc31", the little-endian body length and hexCheckSum of the body.
        String head = "bc31" + DigitalTrans.reverseHexBytes(crcLen) + DigitalTrans.hexCheckSum(dataBody);

        Log.d(this.logTag, " 文件初始化:" + pictureName + " -- " + head + dataBody);
        this.sendHexBytes(head + dataBody);
    }

    /**
     * serialNum is 1-based; packet n covers firmware bytes (n-1)*1024 up to n*1024.
     */
    void sendFirmwarePacket(int serialNum) {

        Log.d(this.logTag, " sendFirmSerial：当前序号: " + serialNum);

        int temp;

        // For a 2500-byte image, packets 1 and 2 carry 1024 bytes and packet 3 carries 2500-2048 =
        // 452. Packet 4 gives -572, which ends the transfer. For a 2048-byte image, packet 3 gives
        // exactly 0.
        if (serialNum * 1024 > firmware.length) {
            temp = firmware.length - 1024 * (serialNum - 1);
        } else {
            temp = 1024;
        }

        // Past the last slice, progress reports 100 and the "bc04" end command asks the device to
        // verify; its answer arrives as command "04".
        if (temp <= 0) {
            this.callback.onResult(100);
            this.bleService.writeCommand(DigitalTrans.hexToBytes("bc040000ffff"), ModelConfig.getInstance().writeServiceUuid, ModelConfig.getInstance().writeCharacteristicUuid, false);
            return;
        }

        // 进度显示
        this.callback.onResult(100 * serialNum / (firmware.length / 1024 + 1));

        Log.d(this.logTag, " 发送进度：" + (100 * serialNum / (firmware.length / 1024 + 1)));
        byte[] arr = DigitalTrans.subBytes(firmware, (serialNum - 1) * 1024, temp);
        int len = arr.length;

        if (len == 0) {
            Log.d(this.logTag, " 发送完毕：进行校验");

            this.bleService.writeCommand(DigitalTrans.hexToBytes("bc040000ffff"), ModelConfig.getInstance().writeServiceUuid, ModelConfig.getInstance().writeCharacteristicUuid, false);

        } else {

            // The serial is padded with "00" pairs to 4 hex digits, then byte-reversed so its low
            // byte goes first.
            String hexSN = DigitalTrans.intToHex(serialNum);

            while (hexSN.length() < 4) {
                hexSN = "00" + hexSN;
            }

            String serial = DigitalTrans.reverseHexBytes(hexSN);

            // The length counts the payload plus the two serial bytes.
            String lenStr = DigitalTrans.intToHex(len + 2);

            if (lenStr.length() < 4) {
                lenStr = "00" + lenStr;
            }

            // The frame header is "bc03", the little-endian length, a CRC over the serial and
            // payload together, and the serial.
            String dataBody = "bc03" + DigitalTrans.reverseHexBytes(lenStr) + DigitalTrans.crcHex(DigitalTrans.concatBytes(DigitalTrans.hexToBytes(serial), arr)) + serial;
            byte[] fileArr;
            int offset;
            int remain;

            // The first write carries the header and the first 12 payload bytes; the rest follows
            // in writes of at most 20 bytes.
            if (len >= 12) {

                fileArr = DigitalTrans.subBytes(arr, 0, 12);
                offset = 12;
                dataBody = dataBody + DigitalTrans.bytesToHex(fileArr);

                Log.d(this.logTag, "data: " + dataBody);

                this.bleService.writeCommand(DigitalTrans.hexToBytes(dataBody), ModelConfig.getInstance().writeServiceUuid, ModelConfig.getInstance().writeCharacteristicUuid, false);

                remain = arr.length - 12;


                // For a 1024-byte slice, 1012 bytes remain: the loop sends 50 chunks of 20 and
                // leaves 12. A remainder of exactly 20 is left to the tail write.
                while (remain > 20) {

                    byte[] tempA = DigitalTrans.subBytes(arr, offset, 20);
                    offset += 20;
                    remain = arr.length - offset;

                    this.bleService.writeCommand(tempA, ModelConfig.getInstance().writeServiceUuid, ModelConfig.getInstance().writeCharacteristicUuid, false);
                }

                if (remain > 0) {
                    byte[] tempA = DigitalTrans.subBytes(arr, offset, remain);
                    this.bleService.writeCommand(tempA, ModelConfig.getInstance().writeServiceUuid, ModelConfig.getInstance().writeCharacteristicUuid, false);
                }

            } else {

                // Slices under 12 bytes go out whole with the header in a single write.
                fileArr = DigitalTrans.subBytes(arr, 0, len);
                dataBody = dataBody + DigitalTrans.bytesToHex(fileArr);

                Log.d(this.logTag, "data: " + dataBody);

                this.bleService.writeCommand(DigitalTrans.hexToBytes(dataBody), ModelConfig.getInstance().writeServiceUuid, ModelConfig.getInstance().writeCharacteristicUuid, false);

            }

        }
    }

    /**
     * Mirrors sendFirmwarePacket for pictures, with three differences: each 1024-byte slice is
     * compressed before framing, the frame type is "bc32", and no progress is reported. The "bc33"
     * end marker goes through sendHexBytes.
     */
    void sendCompressedPacket(int serialNum) {

        Log.d(this.logTag, " sendFirmSerial：当前序号: " + serialNum);

        int temp;

        if (serialNum * 1024 > firmware.length) {
            temp = firmware.length - 1024 * (serialNum - 1);
        } else {
            temp = 1024;
        }

        if (temp <= 0) {
            this.sendHexBytes("bc330000ffff");
            return;
        }

        Log.d(this.logTag, " 发送进度：" + (100 * serialNum / (this.firmware.length / 1024 + 1)));
        byte[] arr = DigitalTrans.subBytes(this.firmware, (serialNum - 1) * 1024, temp);
        // The frame length, CRC and chunking all use the compressed size, so the device receives
        // the compressed slice rather than the raw bytes.
        byte[] compressMeg = CompressUtils.compress(arr);
        String s_CompressMeg = DigitalTrans.bytesToHex(compressMeg);

        Log.d(this.logTag, " 发送原始数据：" + s_CompressMeg);

        int len = compressMeg.length;

        if (len == 0) {
            Log.d(this.logTag, " 发送完毕：进行校验");

            this.sendHexBytes("bc330000ffff");

        } else {

            // intToPaddedHex gives exactly 4 digits here, so no manual padding is needed before
            // the byte reversal.
            String numStr = DigitalTrans.intToPaddedHex(serialNum, 4);

            String serial = DigitalTrans.reverseHexBytes(numStr);

            String lenStr = DigitalTrans.intToPaddedHex(len + 2, 4);
            String lenH = DigitalTrans.reverseHexBytes(lenStr);


            // Same header layout as the firmware frame: "bc32", little-endian length, CRC of
            // serial plus data, and the serial.
            String dataBody = "bc32" + lenH + DigitalTrans.crcHex(DigitalTrans.concatBytes(DigitalTrans.hexToBytes(serial), compressMeg)) + serial;
            byte[] fileArr;
            int offset;
            int remain;

            Log.d(this.logTag, " len: " + len);

            // Chunking is the same as for firmware: 12 bytes with the header, then writes of at
            // most 20 bytes.
            if (len >= 12) {

                Log.d(this.logTag, "发送 data: " + dataBody);

                fileArr = DigitalTrans.subBytes(compressMeg, 0, 12);
                offset = 12;
                dataBody = dataBody + DigitalTrans.bytesToHex(fileArr);

                Log.d(this.logTag, "发送 data: " + dataBody);

                this.bleService.writeCommand(DigitalTrans.hexToBytes(dataBody), ModelConfig.getInstance().writeServiceUuid, ModelConfig.getInstance().writeCharacteristicUuid, false);
                Log.d(this.logTag, "发送 data 长度: " + compressMeg.length);

                remain = compressMeg.length - 12;

                while (remain > 20) {

                    byte[] tempA = DigitalTrans.subBytes(compressMeg, offset, 20);
                    offset += 20;
                    remain = compressMeg.length - offset;

                    this.bleService.writeCommand(tempA, ModelConfig.getInstance().writeServiceUuid, ModelConfig.getInstance().writeCharacteristicUuid, false);
                }

                if (remain > 0) {

                    Log.d(this.logTag, " 发送最后长度 index：" + offset + " len: " + remain + " afterLen: " + compressMeg.length);
                    byte[] tempA = DigitalTrans.subBytes(compressMeg, offset, remain);
                    this.bleService.writeCommand(tempA, ModelConfig.getInstance().writeServiceUuid, ModelConfig.getInstance().writeCharacteristicUuid, false);
                }

            } else {

                fileArr = DigitalTrans.subBytes(compressMeg, 0, len);
                dataBody = dataBody + DigitalTrans.bytesToHex(fileArr);

                Log.d(this.logTag, "发送 222data: " + dataBody);

                this.bleService.writeCommand(DigitalTrans.hexToBytes(dataBody), ModelConfig.getInstance().writeServiceUuid, ModelConfig.getInstance().writeCharacteristicUuid, false);

            }

        }
    }

    /**
     * Issues a GATT read of the status characteristic.
     */
    public void sendStatusCommand() {
        this.bleService.readCharacteristic(ModelConfig.getInstance().readServiceUuid, ModelConfig.getInstance().statusCharacteristicUuid);
    }

    /**
     * Stores the image and writes the "bc01" start command. packetIndex is reset only when the
     * device answers with command "01".
     */
    public void initFirmware(byte[] bytes) {
        this.firmware = bytes;
        String aa = "bc010000ffff";
        Log.d(this.logTag, " 固件初始化:" + aa);
        this.bleService.writeCommand(DigitalTrans.hexToBytes(aa), ModelConfig.getInstance().writeServiceUuid, ModelConfig.getInstance().writeCharacteristicUuid, false);
    }

    /**
     * startMin and startSec each hold a time as minutes from midnight and are split into hour and
     * minute bytes. For example, 510 gives 8 and 30, and 1050 gives 17 and 30.
     */
    public void sendTimeSettings(int position, int openSwitch, int startMin, int startSec, int selectWeek) {
        System.out.println("startTime: " + startMin);
        System.out.println("endTime: " + startSec);

        int startHour = startMin / 60;
        startMin = startMin % 60;


        int endHour = startSec / 60;
        startSec = startSec % 60;

        String weekStr;

        // 127 has all seven day bits set and is sent unchanged as "7f".
        if (selectWeek == 127) {
            weekStr = "7f";
        } else {
            // For 1 to 126, doubling mod 127 rotates the 7 bits left by one, e.g. 64 → 128 % 127 =
            // 1 → "0000001", and 3 → 6 → "0000110". A "0" is then prefixed to make one byte, so 3
            // becomes hex "06".
            weekStr = DigitalTrans.toBinaryString((selectWeek << 1) % 127, 7);
            System.out.println("wk:" + weekStr);
            weekStr = DigitalTrans.binaryToHex("0" + weekStr);
        }

        // The day byte is sent only when position is 1; any other position sends "00".
        String dataFiled = position == 1 ? weekStr : "00";

        // The payload is start hour and minute, end hour and minute, the day byte, the switch
        // value and eight zero bytes, framed by buildPacket with "25".
        String valueBody =
                DigitalTrans.toHexByte(startHour) +
                        DigitalTrans.toHexByte(startMin) +
                        DigitalTrans.toHexByte(endHour) +
                        DigitalTrans.toHexByte(startSec) +
                        dataFiled +
                        DigitalTrans.intToHex(openSwitch) +
                        "0000000000000000";
        String data = DigitalTrans.buildPacket("25", valueBody);

        this.sendHexChunks(data);
    }


    /**
     * A non-empty device string wins; otherwise name is sent. TextUtils.isEmpty treats null as
     * empty.
     */
    public void sendPreferredText(String name, String device) {
        if (TextUtils.isEmpty(device)) {
            this.sendStringChunks(0, name);
        } else {
            this.sendStringChunks(0, device);
        }
    }


    /**
     * Sends text as UTF-8 in packets of 11 bytes each, wrapped by buildPacket with "72". Each
     * packet is prefixed by theme, the total packet count and its 1-based index.
     */
    public void sendStringChunks(int theme, String sendData) {
        try {
            byte[] bytes = sendData.getBytes("utf-8");
            String data = DigitalTrans.bytesToHex(bytes);

            // Capping at 255 bytes limits the count to 24 packets, so at most 264 bytes are sent
            // and longer text is cut.
            int len = data.length() / 2;
            if (len > 255) {
                len = 255;
            }

            // There are temLen + 1 packets: 25 bytes give 3 packets (11, 11, and 3 plus 8 zero
            // bytes). An exact multiple such as 22 bytes also gives 3, the last being all zero
            // bytes.
            int temLen = len / 11;
            // 每包携带11字节, 不足补00
            for (int i = 1; i <= temLen + 1; i++) {
                int index = 22 * i;
                String temp;
                if (data.length() > index) {
                    temp = data.substring((i - 1) * 22, index);
                } else {
                    // The last packet takes what is left and is padded with "00" to 22 hex
                    // characters.
                    for (temp = data.substring((i - 1) * 22, data.length()); temp.length() < 22; temp = temp + "00") {
                    }
                }
                // The count sent in every packet is temLen + 1, matching the loop bound.
                String packet = DigitalTrans.intToHex(theme) + DigitalTrans.intToHex(temLen + 1) + DigitalTrans.intToHex(i) + temp;
                packet = DigitalTrans.buildPacket("72", packet);
                byte[] toWrite = DigitalTrans.hexToBytes(packet);
                this.bleService.writeCommand(toWrite);
            }

            return;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    public void setProgressCallback(IFirmProgressCallback callback) {
        this.callback = callback;
    }

    // 发送数据
    public void sendHexChunks(String hex) {

        // Splits the hex into 40-character (20-byte) writes through the single-argument
        // writeCommand. 90 characters go out as 40, 40 and 10, and exactly 40 needs one write,
        // since the loop requires more than 40.
        String tem;
        int length = 40;
        while (hex.length() > length) {
            tem = hex.substring(0, length);
            this.bleService.writeCommand(DigitalTrans.hexToBytes(tem));
            hex = hex.substring(length, hex.length());
        }
        this.bleService.writeCommand(DigitalTrans.hexToBytes(hex));
    }

    /**
     * A fixed 14-byte body framed with "72", then chunked.
     */
    public void sendQuery() {
        String data = "0400000000000000000000000000";
        this.sendHexChunks(DigitalTrans.buildPacket("72", data));
    }


    /**
     * Same 40-character chunking as sendHexChunks, but each chunk goes through sendRawBytes to the
     * configured write characteristic.
     */
    public void sendHexBytes(String hex) {
        String tem; // 临时变量
        int length = 40;

        while (hex.length() > length) {
            tem = hex.substring(0, length);
            this.sendRawBytes(DigitalTrans.hexToBytes(tem));
            hex = hex.substring(length, hex.length());
        }
        this.sendRawBytes(DigitalTrans.hexToBytes(hex));
    }

    /**
     * Writes to the configured write service and characteristic with the last flag true, whereas
     * the firmware frames pass false.
     */
    public void sendRawBytes(byte[] bytes) {
        this.bleService.writeCommand(bytes, ModelConfig.getInstance().writeServiceUuid, ModelConfig.getInstance().writeCharacteristicUuid, true);
    }


    /**
     * 1-based packet serial shared by both uploads; replies advance it and a start reply resets it
     * to 1.
     */
    int packetIndex = 1;
    int firmwareLength = 0;

    /**
     * Reply strings are hex: characters 2 to 4 hold the command, and the payload starts at
     * character 12, with its first byte as status ("00" means success). The string must be at
     * least 14 characters long, or the status substring throws.
     */
    @Override
    public void onReceiveBackPackage(String arr) {

        String command = arr.substring(2, 4);

        if ("01".equals(command)) {
            // Resets the serial before the header so a new upgrade always starts at packet 1.
            packetIndex = 1;

            String payload = arr.substring(12, arr.length());
            String status = payload.substring(0, 2);

            if ("00".equals(status)) {
                Log.d(this.logTag, " 固件初始化 成功");
                firmwareLength = firmware.length;
                // The header body is "01", the little-endian image length, the CRC and the
                // checksum of the whole image.
                String initBody = "01" + DigitalTrans.reverseHexBytes(DigitalTrans.intToPaddedHex(firmware.length, 8)) + DigitalTrans.crcHex(firmware) + DigitalTrans.checkSum(firmware);

                // "0900" is the little-endian body length 9, which the body built above must
                // match.
                String dataBody = "bc020900" + DigitalTrans.hexCheckSum(initBody) + initBody;
                this.bleService.writeCommand(DigitalTrans.hexToBytes(dataBody), ModelConfig.getInstance().writeServiceUuid, ModelConfig.getInstance().writeCharacteristicUuid, false);

                // Records upgrade state 6 and type SYNC_FIRMGRADE in shared preferences; a
                // successful verify sets the state to -1.
                MySharedPf.getInstance(HardSdk.getInstance().getContext()).setUpgradeState(6);
                MySharedPf.getInstance(HardSdk.getInstance().getContext()).setUpgradeType(GlobalValue.SYNC_FIRMGRADE);
            }
        } else if ("02".equals(command)) {

            String payload = arr.substring(12, arr.length());
            String status = payload.substring(0, 2);

            // If the header reply fails while packetIndex is still 1, the flow ends without
            // sending; at a later index the current packet is sent again.
            if (!"00".equals(status)) {
                Log.d(this.logTag, " 升级初始化错误。。。。。" + packetIndex);
                if (packetIndex <= 1) {
                    return;
                }
            }

            this.sendFirmwarePacket(packetIndex);

        } else if ("03".equals(command)) {

            String payload = arr.substring(12, arr.length());
            String status = payload.substring(0, 2);

            // A failed packet reply leaves packetIndex unchanged, so the same packet is resent.
            if ("00".equals(status)) {
                packetIndex += 1;
            } else {
                Log.d(this.logTag, " 发送包错误。。。。。" + packetIndex);
            }

            this.sendFirmwarePacket(packetIndex);
        } else if ("04".equals(command)) {

            String payload = arr.substring(12, arr.length());
            String status = payload.substring(0, 2);

            // After a successful verify, the "bc05" command closes the upgrade; a failed verify is
            // only logged.
            if ("00".equals(status)) {

                Log.d(this.logTag, " 校验正确。。。。 升级结束。");
                this.bleService.writeCommand(DigitalTrans.hexToBytes("bc050000ffff"), ModelConfig.getInstance().writeServiceUuid, ModelConfig.getInstance().writeCharacteristicUuid, false);

                MySharedPf.getInstance(HardSdk.getInstance().getContext()).setUpgradeState(-1);
            } else {
                Log.d(this.logTag, " 升级校验错误。。。。。");
            }

        } else if ("06".equals(command)) {
            // 无需处理
        }
    }

    /**
     * Matches uppercase reply strings exactly or by prefix: the header acknowledgement starts
     * packet 1, and each "BC32" reply advances to the next slice. A "BC33" reply to the end marker
     * is answered with "bc30"; any other value is ignored.
     */
    @Override
    public void onReceivePicPackage(String value) {

        if ("BC310100BF4000".equals(value)) {
            packetIndex = 1;
            this.sendCompressedPacket(packetIndex);

        } else if (value.startsWith("BC320100BF4000")) {

            // Every matching "BC32" reply moves to the next slice; this flow has no resend path.
            packetIndex += 1;

            this.sendCompressedPacket(packetIndex);

        } else if (value.startsWith("BC330100BF4000")) {

            this.sendHexBytes("bc300000ffff");
        }

    }

    /**
     * The check argument is not used.
     */
    @Override
    public void onReceivePictureName(String mPicName, int check) {

        // The download runs on an IO thread and its result is handled on the main thread; the
        // subscription is kept in disposables.
        disposables.add(Flowable

                // 创建一个发射integer的Flowable
                .just(0)

                // 把它转换成一个发射整个图片byte数组的Flowable
                .map(integer -> downloadPicture(mPicName, integer))


                // Flowable将在IO线程工作
                .subscribeOn(Schedulers.io())

                // 但也会在主线程中观察它
                .observeOn(AndroidSchedulers.mainThread())

                // 通过调用Flowable的subcribe()方法开启流
                .subscribe(bytes -> this.sendPictureData(mPicName, bytes),
                        throwable -> this.onPictureError(throwable)));
    }
}
