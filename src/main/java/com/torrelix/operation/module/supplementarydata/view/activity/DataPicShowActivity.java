package com.torrelix.operation.module.supplementarydata.view.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.operation.R;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.ls.widgets.map.a_2;

//补录数据查看图片页面
public class DataPicShowActivity extends BaseActivity {

    /**
     * File path string passed by DataPicActivity under the key "Uri".
     */
    private String imageUri;
    @BindView(R.id.iv_pic_show)
    ImageView picShowIv;
    @BindView(R.id.rl_cancel_btn)
    RelativeLayout cancelBtnRl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_pic_show;
    }

    @Override
    protected void initData() {
        super.initData();
        imageUri = getIntent().getStringExtra("Uri");
    }

    @Override
    protected boolean isToolbarEnabled() {
        // No toolbar here, so rl_cancel_btn or back closes the page.
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // imageUri may be null when the extra is absent.
        a_2.a(getCurrentActivity())//加载图片
                .b(imageUri)
                .a(R.mipmap.ic_launcher_round)
                .b(R.mipmap.ic_launcher_round)
                .d()
                .c()
                .a(picShowIv);
    }

    @OnClick(R.id.rl_cancel_btn)
    public void onClick() {
        finish();
    }
}
