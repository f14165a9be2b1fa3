// Stand-in for the map widget's touch listener com.ls.widgets.map.interfaces.OnMapTouchListener, which Maven Central
// does not serve: onTouch(widget, event) is called for a single tap on the map.
package com.ls.widgets.map.interfaces;

import com.ls.widgets.map.MapWidget;
import com.ls.widgets.map.events.MapTouchedEvent;

public interface OnMapTouchListener {
    void onTouch(MapWidget widget, MapTouchedEvent event);
}
