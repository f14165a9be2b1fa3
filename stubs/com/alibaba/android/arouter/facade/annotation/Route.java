// Stand-in for ARouter (com.alibaba:arouter-api): the route path of a target activity. Kept at run
// time, so the router reads it from the manifest's activities (no annotation processor runs here).
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Only path is declared, and it is kept at run time; ARouter's Route also has group, name, extras
 * and priority, and is retained only in class files.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route {
    String path();
}
