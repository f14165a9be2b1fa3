/*
 * Declares a view contract that adds no methods of its own to BaseView.
 */
package com.torrelix.operation.module.me.view.mine;

import com.torrelix.operation.common.basemvp.view.contract.BaseView;

public interface MeView extends BaseView {
}
