/*
 * Mutable message holder pairing a has-message flag with a count; the constructor sets both, and
 * setters may replace either later.
 */
package com.torrelix.base.bean.event;

public class EventMsg {

    private boolean isHaveMsg;
    /**
     * The count is kept as a String, so callers pass it already formatted and no numeric check is
     * made.
     */
    private String msgCount;

    public EventMsg(boolean isHaveMsg, String msgCount) {
        this.isHaveMsg = isHaveMsg;
        this.msgCount = msgCount;
    }

    public boolean isHaveMsg() {
        return isHaveMsg;
    }

    public void setHaveMsg(boolean haveMsg) {
        isHaveMsg = haveMsg;
    }

    public String getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(String msgCount) {
        this.msgCount = msgCount;
    }
}
