/*
 * Marker interface with no methods, the bound for presenter view types.
 */
package com.torrelix.operation.common.basemvp.view.contract;

public interface BaseView {
}
