package com.torrelix.operation.module.me.presenter.impl;

import com.torrelix.operation.common.basemvp.model.BaseModel;
import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.operation.module.me.model.AboutOurContract;
import com.torrelix.operation.module.me.model.AboutOurModel;

/**
 * Presenter for the About screen. Its model comes from an overridable factory.
 */
public class AboutOurMvpPresenter extends BasePresenter {
    @Override
    protected BaseModel createModel() {
        // Model creation goes through newModel(), so a subclass can supply another
        // AboutOurContract.
        return newModel();
    }

    protected AboutOurContract newModel() {
        return new AboutOurModel();
    }
}
