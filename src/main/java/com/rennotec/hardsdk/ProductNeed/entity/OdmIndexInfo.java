/*
 * Both fields stay public and mutable after construction. indexHex is kept as text, not converted
 * to a number.
 */
package com.rennotec.hardsdk.ProductNeed.entity;

import java.io.Serializable;

/**
 * 手环上一条运动记录的索引: 运动类型及开始时间戳(设备的小端十六进制)
 */
public class OdmIndexInfo implements Serializable {
    public int type;
    public String indexHex;

    public OdmIndexInfo(int type, String indexHex) {
        this.type = type;
        this.indexHex = indexHex;
    }
}
