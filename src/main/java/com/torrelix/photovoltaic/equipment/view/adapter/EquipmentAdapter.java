/*
 * Binds inverter summary rows. The name, instant power, temperature, daily yield and total yield
 * are written as text, and the row container is registered as a child-click target so the host
 * handles taps through the adapter's item-child click listener. The inverter image is loaded from
 * its URL when one exists; otherwise the default equipment icon is shown.
 */
package com.torrelix.photovoltaic.equipment.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.imgmanager.core.loader.ImageLoader;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.equipment.bean.Inverter;

public class EquipmentAdapter extends BaseQuickAdapter<Inverter, BaseViewHolder> {

    /**
     * Held for ImageLoader, which needs it to load the remote image.
     */
    private Context context;

    public EquipmentAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Inverter item) {
        bindInverter(helper, item);
    }

    protected void bindInverter(BaseViewHolder helper, Inverter item) {
        helper.setText(R.id.tv_inverter_name_item, item.getInverterName())
                .setText(R.id.tv_instant_power_item, item.getInstantPower())
                .setText(R.id.tv_temperature_item, item.getTemperature())
                .setText(R.id.tv_daily_yield_item, item.getDailyYield())
                .setText(R.id.tv_total_yield_item, item.getTotalYield())
                .addOnClickListener(R.id.ll_item);
        // The else branch sets the icon explicitly, so a recycled view never shows the image of an
        // earlier inverter that had a URL.
        if (!StringUtils.isEmpty(item.getEquUrl())) {
            ImageLoader.loadImage(context, R.mipmap.icon_equipment, item
                    .getEquUrl(), (ImageView) helper.getView(R.id.iv_inverter_url));
        } else {
            helper.setImageResource(R.id.iv_inverter_url, R.mipmap.icon_equipment);
        }
    }
}
