/*
 * Checks current connectivity through NetworkUtils on every broadcast and posts a
 * NetWorkChangeEvent on the default EventBus, passing true when there is no connection. The
 * intent's contents are ignored.
 */
package com.torrelix.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torrelix.base.bean.event.NetWorkChangeEvent;
import com.torrelix.common.utils.NetworkUtils;

import org.simple.eventbus.EventBus;

/**
 * 网络变化（android.net.conn.CONNECTIVITY_CHANGE）时发出 NetWorkChangeEvent
 */
public class NetChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new NetWorkChangeEvent(!NetworkUtils.isConnected()));
    }
}
