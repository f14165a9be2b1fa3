// Stand-in for the map widget's touched-object event (com.ls.widgets.map), not served by Maven Central, under the
// obfuscated names the app uses: b() = layer id, a() = object id.
package com.ls.widgets.map.c;

public class c_2 {
    private final String layerId;
    private final String objectId;

    public c_2(String layerId, String objectId) {
        this.layerId = layerId;
        this.objectId = objectId;
    }

    public String b() {
        return layerId;
    }

    public String a() {
        return objectId;
    }
}
