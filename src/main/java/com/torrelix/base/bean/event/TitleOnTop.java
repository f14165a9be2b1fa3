/*
 * Event object carrying one public mutable flag, set at construction, for title position.
 */
package com.torrelix.base.bean.event;

public class TitleOnTop {

   public boolean isTop;

    public TitleOnTop(boolean isTop) {
        this.isTop = isTop;
    }
}
