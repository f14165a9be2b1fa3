package com.torrelix.operation.module.me.model;

/**
 * Despite its name, this class serves as the About screen's model and has no behaviour.
 */
public class AboutOurPresenter implements AboutOurContract {

}
