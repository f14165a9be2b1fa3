// Stand-in for the map widget's double-tap listener (com.ls.widgets.map), not served by Maven Central, under the
// obfuscated names the app uses: a(widget, event) = onDoubleTap, true when handled.
package com.ls.widgets.map.d;

import com.ls.widgets.map.MapWidget;
import com.ls.widgets.map.c.b_2;

public interface e {
    boolean a(MapWidget widget, b_2 event);
}
