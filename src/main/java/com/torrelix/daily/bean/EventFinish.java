/*
 * Immutable event carrying one finish flag, fixed when it is constructed.
 */
package com.torrelix.daily.bean;

public class EventFinish {
    
    private boolean isFinish;
    
    public EventFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }
    
    public boolean isFinish() {
        return isFinish;
    }
}
