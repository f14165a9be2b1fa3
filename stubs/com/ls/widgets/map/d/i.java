// Stand-in for the map widget's touch listener (com.ls.widgets.map), not served by Maven Central, under the
// obfuscated names the app uses: a(widget, event) = onTouch (a single tap on the map).
package com.ls.widgets.map.d;

import com.ls.widgets.map.MapWidget;
import com.ls.widgets.map.c.b_2;

public interface i {
    void a(MapWidget widget, b_2 event);
}
