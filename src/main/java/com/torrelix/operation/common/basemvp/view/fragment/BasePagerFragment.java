/*
 * Adds nothing to BaseFragment; BaseMvpFragment builds on it.
 */
package com.torrelix.operation.common.basemvp.view.fragment;

public abstract class BasePagerFragment extends BaseFragment {

}
