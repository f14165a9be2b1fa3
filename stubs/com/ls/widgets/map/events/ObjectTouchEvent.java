// Stand-in for the map widget's touched-object event com.ls.widgets.map.events.ObjectTouchEvent, which Maven Central
// does not serve: the layer id and the object id. The stand-in shows no objects, so it hands out none of these.
package com.ls.widgets.map.events;

public interface ObjectTouchEvent {
    String getLayerId();

    String getObjectId();
}
