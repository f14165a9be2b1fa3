package com.torrelix.base.baseaction.view;

/**
 * MVP 界面接口的基接口，BaseActionActivity 和 BaseActionFragment 把自己交给 Presenter 时用它
 */
public interface BaseActionView {
}
