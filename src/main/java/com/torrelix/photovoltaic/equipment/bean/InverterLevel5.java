package com.torrelix.photovoltaic.equipment.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class InverterLevel5 extends InverterLevel implements MultiItemEntity {

    @Override
    public int getItemType() {
        // Row type 4. It holds no data beyond the inherited white flag.
        return 4;
    }
}
