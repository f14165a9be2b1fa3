// Stand-in for the map widget's touch event (com.ls.widgets.map), not served by Maven Central, under the obfuscated
// names the app uses: e() = objects touched, c()/d() = screen x/y, a()/b() = map x/y (picture pixels at the
// highest zoom level).
package com.ls.widgets.map.c;

import java.util.List;

public class b_2 {
    private final List<c_2> touched;
    private final float screenX;
    private final float screenY;
    private final int mapX;
    private final int mapY;

    public b_2(List<c_2> touched, float screenX, float screenY, int mapX, int mapY) {
        this.touched = touched;
        this.screenX = screenX;
        this.screenY = screenY;
        this.mapX = mapX;
        this.mapY = mapY;
    }

    public List<c_2> e() {
        return touched;
    }

    public float c() {
        return screenX;
    }

    public float d() {
        return screenY;
    }

    public int a() {
        return mapX;
    }

    public int b() {
        return mapY;
    }
}
