/*
 * Holds only the flag for the message tab's red dot. It defaults to false when absent.
 */
package com.torrelix.operation.bean;

/**
 * 底部消息 tab 的红点：是否有新消息
 */
public class MessageIconObj {

    private boolean newDynamic;

    public boolean isNewDynamic() {
        return newDynamic;
    }
}
