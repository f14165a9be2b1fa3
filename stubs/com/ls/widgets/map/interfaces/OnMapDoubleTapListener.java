// Stand-in for the map widget's double-tap listener com.ls.widgets.map.interfaces.OnMapDoubleTapListener, which
// Maven Central does not serve: onDoubleTap(widget, event) returns true when it handled the tap.
package com.ls.widgets.map.interfaces;

import com.ls.widgets.map.MapWidget;
import com.ls.widgets.map.events.MapTouchedEvent;

public interface OnMapDoubleTapListener {
    boolean onDoubleTap(MapWidget widget, MapTouchedEvent event);
}
