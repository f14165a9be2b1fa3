// Stand-in for the map widget's touch event com.ls.widgets.map.events.MapTouchedEvent, which Maven Central does not
// serve: the objects touched, the screen x/y and the map x/y (picture pixels at the highest zoom level).
package com.ls.widgets.map.events;

import java.util.List;

public class MapTouchedEvent {
    private final List<ObjectTouchEvent> touched;
    private final float screenX;
    private final float screenY;
    private final int mapX;
    private final int mapY;

    public MapTouchedEvent(List<ObjectTouchEvent> touched, float screenX, float screenY, int mapX, int mapY) {
        this.touched = touched;
        this.screenX = screenX;
        this.screenY = screenY;
        this.mapX = mapX;
        this.mapY = mapY;
    }

    public List<ObjectTouchEvent> getTouchedObjects() {
        return touched;
    }

    public float getScreenX() {
        return screenX;
    }

    public float getScreenY() {
        return screenY;
    }

    public int getMapX() {
        return mapX;
    }

    public int getMapY() {
        return mapY;
    }
}
