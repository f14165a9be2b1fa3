// Stand-in for ARouter (com.alibaba:arouter-api): a route path with the extras to send along.
package com.alibaba.android.arouter.facade;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Only withString is offered here, while ARouter's Postcard has typed with* setters for other
 * kinds of extras too.
 */
public final class Postcard {

    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    /** Starts the activity registered for the path; an unknown path is logged and opens nothing. */
    public Object navigation() {
        return ARouter.getInstance().navigation(this);
    }
}
