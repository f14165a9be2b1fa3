/*
 * Fixed four-slot sample buffer that can be zeroed for reuse.
 */
package com.torrelix.operation.common.appwidget.widget;

/**
 * 一次加速度采样：x,y,z 三个分量和合成值
 */
public class AccValue {

    /**
     * Fixed length 4: the three components plus the combined value.
     */
    public float[] value = new float[4];

    public void clear() {
        for (int i = 0; i < value.length; i++) {
            value[i] = 0;
        }
    }
}
