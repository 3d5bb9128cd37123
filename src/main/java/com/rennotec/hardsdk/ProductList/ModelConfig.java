/*
 * Holds the band's fixed GATT UUIDs in one shared instance and hands them out in three forms: the
 * notifying characteristics to subscribe to, the descriptor written when subscribing, and full
 * lists of characteristics and services. The vendor UUIDs share one suffix and differ only in
 * their first eight hex digits. The device-information UUIDs use the standard Bluetooth base UUID.
 */
package com.rennotec.hardsdk.ProductList;

import com.rennotec.hardsdk.ProductNeed.entity.BandModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 手环(ODM)的服务和 characteristic:
 * 数据服务 7905FFF0 (写 FFF1, 通知 FFF2), 升级服务 7905FFE0 (写 FFE1, 通知 FFE2, 模式 FFE3,
 * 状态 FFE4), 设备信息服务 180A (固件版本 2A26, 硬件版本 2A27)。
 * BluetoothLeService 按 UUID 的第 5 到 8 位找到它们, 所以这几位互不相同。
 */
public class ModelConfig {
    /**
     * Shared tail of every vendor UUID. Prefixing an eight-digit head, such as "7905fff1" + BASE,
     * gives the full 36-character form that UUID.fromString parses.
     */
    private static final String BASE = "-b5ce-4e99-a40f-4b1e122d00d0";
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final ModelConfig INSTANCE = new ModelConfig();

    public final UUID dataServiceUuid = UUID.fromString("7905fff0" + BASE);
    public final UUID dataWriteUuid = UUID.fromString("7905fff1" + BASE);
    public final UUID dataNotifyUuid = UUID.fromString("7905fff2" + BASE);
    public final UUID writeServiceUuid = UUID.fromString("7905ffe0" + BASE);
    /**
     * Alias of the upgrade service, so reads and writes on that side both look up the same
     * service.
     */
    public final UUID readServiceUuid = writeServiceUuid;
    public final UUID writeCharacteristicUuid = UUID.fromString("7905ffe1" + BASE);
    public final UUID dfuNotifyUuid = UUID.fromString("7905ffe2" + BASE);
    public final UUID modeCharacteristicUuid = UUID.fromString("7905ffe3" + BASE);
    public final UUID statusCharacteristicUuid = UUID.fromString("7905ffe4" + BASE);
    public final UUID deviceInfoServiceUuid = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public final UUID firmwareRevisionUuid = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public final UUID hardwareRevisionUuid = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");
    private final UUID clientConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static ModelConfig getInstance() {
        return INSTANCE;
    }

    /** 需要打开通知的 characteristic; 只有 ODM */
    public List<BandModel> getBandModels(String factory) {
        // Any other factory name, and null, gets an immutable empty list, so callers find nothing
        // to subscribe to.
        if (!"ODM".equals(factory)) {
            return Collections.emptyList();
        }
        // Arrays.asList gives a fixed-size list: elements can be replaced but not added or
        // removed.
        return Arrays.asList(new BandModel(dataServiceUuid, dataNotifyUuid), new BandModel(writeServiceUuid, dfuNotifyUuid));
    }

    /** 打开通知时写的描述符(Client Characteristic Configuration) */
    public UUID getClientConfigUuid() {
        return clientConfigUuid;
    }

    /** 全部 characteristic, 第一个为数据写入 */
    public ArrayList<UUID> getCharacteristicUuids(String factory) {
        // Builds a new mutable list on each call, so a caller may edit it without changing later
        // results. The factory argument is not read here or in getServiceUuids.
        return new ArrayList<>(Arrays.asList(dataWriteUuid, dataNotifyUuid, writeCharacteristicUuid, dfuNotifyUuid,
                modeCharacteristicUuid, statusCharacteristicUuid, firmwareRevisionUuid, hardwareRevisionUuid));
    }

    /** 全部服务, 第一个为数据服务 */
    public ArrayList<UUID> getServiceUuids(String factory) {
        return new ArrayList<>(Arrays.asList(dataServiceUuid, writeServiceUuid, deviceInfoServiceUuid));
    }
}
