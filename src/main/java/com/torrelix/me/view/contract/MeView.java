package com.torrelix.me.view.contract;

import com.torrelix.base.baseaction.view.BaseActionView;

/**
 * 我的、设置界面
 */
public interface MeView extends BaseActionView {

    <E> void onResult(E data);
}
