// Stand-in for the map widget's configuration (com.ls.widgets.map), not served by Maven Central, under the
// obfuscated names the app uses: a(boolean) = fling enabled, b(boolean) = pinch zoom enabled.
package com.ls.widgets.map;

public class MapConfig {
    boolean flingEnabled;
    boolean pinchZoomEnabled;

    public void a(boolean flingEnabled) {
        this.flingEnabled = flingEnabled;
    }

    public void b(boolean pinchZoomEnabled) {
        this.pinchZoomEnabled = pinchZoomEnabled;
    }
}
