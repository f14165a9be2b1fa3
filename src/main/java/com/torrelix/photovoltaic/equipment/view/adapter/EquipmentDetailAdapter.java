/*
 * Shows inverter details as a table whose rows come in five kinds. Each item's type picks one of
 * five layouts registered in the constructor, and bindLevelItem fills that layout from the
 * matching bean class. Before that, convert paints the row background from the item's isWhite
 * flag. Every item must be an InverterLevel, since convert casts to it before dispatching on type,
 * and items of types 0 to 3 must also be the specific subclasses cast in their branches. In types
 * 0 to 2, title rows differ from data rows only in text colors.
 */
package com.torrelix.photovoltaic.equipment.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.equipment.bean.InverterLevel;
import com.torrelix.photovoltaic.equipment.bean.InverterLevel1;
import com.torrelix.photovoltaic.equipment.bean.InverterLevel2;
import com.torrelix.photovoltaic.equipment.bean.InverterLevel3;
import com.torrelix.photovoltaic.equipment.bean.InverterLevel4;

import java.util.List;

public class EquipmentDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * This is null when the one-argument constructor is used. Type 0, 1 and 2 rows read colors
     * through it, so lists containing those types need the two-argument constructor.
     */
    private Context context;

    public EquipmentDetailAdapter(List<MultiItemEntity> data) {
        super(data);
        // Type n maps to layout item_level_n and, for types 0 to 3, to the bean
        // InverterLevel(n+1), as the casts in bindLevelItem show.
        addItemType(0, R.layout.item_level_0);
        addItemType(1, R.layout.item_level_1);
        addItemType(2, R.layout.item_level_2);
        addItemType(3, R.layout.item_level_3);
        addItemType(4, R.layout.item_level_4);
    }


    public EquipmentDetailAdapter(List<MultiItemEntity> data, Context context) {
        this(data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Rows alternate between white (isWhite) and the grey background.
        helper.itemView.setBackgroundColor(((InverterLevel) item).isWhite() ? Color.WHITE : ContextCompat.getColor(helper.itemView.getContext(), R.color.gray_F6F6F6));
        bindLevelItem(helper, item);
    }

    protected void bindLevelItem(BaseViewHolder helper, MultiItemEntity item) {
        // Dispatches on the view type, which comes from the item's type, so each cast below
        // matches the layout registered for that type.
        switch (helper.getItemViewType()) {
            case 0:
                InverterLevel1 inverterLevel_1 = (InverterLevel1) item;
                helper.setText(R.id.tv_name_level_0, inverterLevel_1.getName())
                .setText(R.id.tv_type_level_0, inverterLevel_1.getType())
                .setText(R.id.tv_content_level_0, inverterLevel_1.getContent());
                // In type 0, the title row's name uses the darker gray_333333 and other names use
                // gray_999999.
                if (inverterLevel_1.isTitle()) {
                    helper.setTextColor(R.id.tv_name_level_0, context.getResources().getColor(R.color.gray_333333));
                } else {
                    helper.setTextColor(R.id.tv_name_level_0, context.getResources().getColor(R.color.gray_999999));
                }
                break;
            case 1:
                InverterLevel2 inverterLevel_2 = ((InverterLevel2) item);
                helper.setText(R.id.tv_0_level_1, inverterLevel_2.getName())
                    .setText(R.id.tv_2_level_1, inverterLevel_2.getContent1())
                    .setText(R.id.tv_3_level_1, inverterLevel_2.getContent2())
                    .setText(R.id.tv_4_level_1, inverterLevel_2.getContent3());
                // The colors here are the reverse of type 0. Title rows show the three content
                // columns in the lighter gray_999999 and data rows in gray_333333, while the name
                // column keeps its layout color.
                if (inverterLevel_2.isTitle()) {
                    helper.setTextColor(R.id.tv_2_level_1, context.getResources().getColor(R.color.gray_999999))
                            .setTextColor(R.id.tv_3_level_1, context.getResources().getColor(R.color.gray_999999))
                            .setTextColor(R.id.tv_4_level_1, context.getResources().getColor(R.color.gray_999999));
                } else {
                    helper.setTextColor(R.id.tv_2_level_1, context.getResources().getColor(R.color.gray_333333))
                            .setTextColor(R.id.tv_3_level_1, context.getResources().getColor(R.color.gray_333333))
                            .setTextColor(R.id.tv_4_level_1, context.getResources().getColor(R.color.gray_333333));
                }
                // The type is shown in parentheses, so "kW" becomes "(kW)". An empty type sets an
                // empty string, so a recycled row loses the previous label.
                if (StringUtils.isEmpty(inverterLevel_2.getType())){
                    helper.setText(R.id.tv_1_level_1, "");
                } else {
                    helper.setText(R.id.tv_1_level_1, "(" + inverterLevel_2.getType() + ")");
                }

                break;
            case 2:
                InverterLevel3 inverterLevel_3 = (InverterLevel3) item;
                helper.setText(R.id.tv_0_level_2, inverterLevel_3.getName())
                .setText(R.id.tv_1_level_2, inverterLevel_3.getType())
                .setText(R.id.tv_2_level_2, inverterLevel_3.getContent1())
                .setText(R.id.tv_3_level_2, inverterLevel_3.getContent2())
                .setText(R.id.tv_4_level_2, inverterLevel_3.getContent3())
                .setText(R.id.tv_5_level_2, inverterLevel_3.getContent4())
                .setText(R.id.tv_6_level_2, inverterLevel_3.getContent5());
                // Only content columns 1 to 3 are recolored; name, type, content 4 and content 5
                // keep their layout colors.
                if (inverterLevel_3.isTitle()) {
                    helper.setTextColor(R.id.tv_2_level_2, context.getResources().getColor(R.color.gray_999999));
                    helper.setTextColor(R.id.tv_3_level_2, context.getResources().getColor(R.color.gray_999999));
                    helper.setTextColor(R.id.tv_4_level_2, context.getResources().getColor(R.color.gray_999999));
                } else {
                    helper.setTextColor(R.id.tv_2_level_2, context.getResources().getColor(R.color.gray_333333));
                    helper.setTextColor(R.id.tv_3_level_2, context.getResources().getColor(R.color.gray_333333));
                    helper.setTextColor(R.id.tv_4_level_2, context.getResources().getColor(R.color.gray_333333));
                }
                break;
            case 3:
                InverterLevel4 inverterLevel = (InverterLevel4) item;
                // Shows two key and value pairs, with no title handling or color changes.
                helper.setText(R.id.tv_0_level_3, inverterLevel.getKey1())
                .setText(R.id.tv_1_level_3, inverterLevel.getContent1())
                .setText(R.id.tv_2_level_3, inverterLevel.getKey2())
                .setText(R.id.tv_3_level_3, inverterLevel.getContent2());
                break;
            case 4:
                // Type 4 rows carry no text. Only the item_detail view's background is set here,
                // on top of the row background already set in convert.
                helper.setBackgroundRes(R.id.item_detail, R.color.background);
                break;
        }
    }
}
