// Stand-in for the map widget's touched-object event (com.ls.widgets.map), not served by Maven Central, under the
// obfuscated names the app uses: b() = layer id, a() = object id. The stand-in shows no objects, so it hands out
// none of these.
package com.ls.widgets.map.c;

public interface c_2 {
    String b();

    String a();
}
