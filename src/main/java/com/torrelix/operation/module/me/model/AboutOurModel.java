package com.torrelix.operation.module.me.model;

/**
 * The About screen's model. It has no behaviour.
 */
public class AboutOurModel implements AboutOurContract {

}
