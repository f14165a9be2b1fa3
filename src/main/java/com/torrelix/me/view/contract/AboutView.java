/*
 * Receives the about text, which is HTML, for display.
 */
package com.torrelix.me.view.contract;

import com.torrelix.base.baseaction.view.BaseActionView;

/**
 * 关于我们界面：info 为 HTML 文本
 */
public interface AboutView extends BaseActionView {

    void showAbout(String info);
}
