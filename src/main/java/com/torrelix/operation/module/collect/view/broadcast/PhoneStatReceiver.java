/*
 * Tracks phone call state from broadcasts. Outgoing-call broadcasts are ignored, and for all
 * others the current state is read from TelephonyManager rather than from the intent. A ring
 * records the caller's number, logs it and notifies the optional listener. Off-hook and idle only
 * log, and idle ends the ringing episode.
 */
package com.torrelix.operation.module.collect.view.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneStatReceiver extends BroadcastReceiver{

	/**
	 * Static, so the ringing flag and the number are shared by every instance of the receiver
	 * rather than kept per instance.
	 */
	private static boolean ringing = false; 
	private static String incomingNumber = null; 
	public interface CallStateListener {
		public void onStateChanged(int state);
	}
	private CallStateListener listener;

	@Override 
	public void onReceive(Context context, Intent intent) { 
		//不是去电时，按来电状态处理
		 if(!intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")){
		TelephonyManager tm = 
				(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
		switch (tm.getCallState()) {
		case TelephonyManager.CALL_STATE_RINGING:
			ringing = true; 
			incomingNumber = intent.getStringExtra("incoming_number");
			Log.i("PhoneStatReceiver", "RINGING :"+ incomingNumber);
			// Only the instance CollectFragment registers has a listener; the one the manifest
			// creates just logs.
			if (listener != null) {
				listener.onStateChanged(TelephonyManager.CALL_STATE_RINGING);
			}
			break; 
		case TelephonyManager.CALL_STATE_OFFHOOK:
			if(ringing){ 
				Log.i("PhoneStatReceiver", "incoming ACCEPT :"+ incomingNumber);
			}  
			break; 
		case TelephonyManager.CALL_STATE_IDLE: 
			if(ringing){ 
				Log.i("PhoneStatReceiver", "incoming IDLE");
				ringing = false;
			}  
			break; 
		} 
		}
	}
	public void setListener(CallStateListener listener) {
		this.listener = listener;
	}
}
