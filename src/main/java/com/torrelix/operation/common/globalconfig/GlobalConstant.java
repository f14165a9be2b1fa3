package com.torrelix.operation.common.globalconfig;

import com.torrelix.operation.module.me.view.MeFragment;
import com.torrelix.operation.module.supplementarydata.view.fragment.DataFragment;
import com.torrelix.operation.module.warningInfo.view.fragment.WarningFragment;
import com.torrelix.operations.R;

/**
 * @description 🌏静态变量初始设置
 * @detail
 */
public class GlobalConstant {

    /*define tab icon */
    public static final int[] IMG_ID = {
            R.drawable.selector_data_btn,
            R.drawable.selector_warning_btn,
            R.drawable.selector_me_btn};

    /*define tab fragment */
    public static final Class[] FRAG_ARRAY = {
            DataFragment.class,
    		WarningFragment.class,
            MeFragment.class
    };

    /*引导页图片资源*/
    public static final int[] GUIDE_BG_IDS = { R.mipmap.guide_01,R.mipmap.guide_02,
                                                R.mipmap.guide_03};

    /*define tab name */
    public static final String[] TAB_NAME = {"补充数据", "报警信息", "我"};
}
