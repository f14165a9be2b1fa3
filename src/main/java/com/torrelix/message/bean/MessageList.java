/*
 * Pairs one list of MessageObj entries with a page count through plain accessors. The list stays
 * null and the count zero until they are set.
 */
package com.torrelix.message.bean;

import java.util.List;

public class MessageList {

    private int pageCount;
    private List<MessageObj> messageObjDataList;

    public List<MessageObj> getMessageObjDataList() {
        return messageObjDataList;
    }

    public void setMessageObjDataList(List<MessageObj> messageObjDataList) {
        this.messageObjDataList = messageObjDataList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
