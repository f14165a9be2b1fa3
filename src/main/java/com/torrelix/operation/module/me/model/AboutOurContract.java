/*
 * Marker model contract for the about page; it adds nothing to BaseModel.
 */
package com.torrelix.operation.module.me.model;

import com.torrelix.operation.common.basemvp.model.BaseModel;

public interface AboutOurContract extends BaseModel {

}
