/*
 * Base activity for the app. On create it runs the setupActivity hook, points AppContext at this
 * activity, registers it with AppManager and subscribes it to the default EventBus with sticky
 * delivery. On destroy it empties the bus's sticky events and unsubscribes.
 */
package com.torrelix.common.base;

import android.os.Bundle;

import com.torrelix.common.utils.ActivityHelper;
import com.torrelix.common.utils.AppContext;
import com.torrelix.common.utils.AppManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.simple.eventbus.EventBus;

public class CommonActivity extends RxAppCompatActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity();
        AppContext.init(this);
        AppManager.getInstance().addActivity(this);
        EventBus.getDefault().registerSticky(this);
    }
    
    protected void setupActivity() {
        ActivityHelper.setup(this);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears all sticky events on the shared bus, not only the ones this activity received.
        if (!EventBus.getDefault().getStickyEvents().isEmpty()) { //清除粘性事件
            EventBus.getDefault().getStickyEvents().clear();
        }
        EventBus.getDefault().unregister(this);
    }
    
    
    
    
    
    
}
