/*
 * Event object carrying one public mutable flag about network availability, set at construction.
 */
package com.torrelix.base.bean.event;

public class NetWorkChangeEvent {
    public boolean isNoNet;// true是无网络

    public NetWorkChangeEvent(boolean isNoNet) {
        this.isNoNet = isNoNet;
    }
}
