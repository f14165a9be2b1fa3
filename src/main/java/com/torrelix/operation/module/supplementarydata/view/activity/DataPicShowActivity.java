/*
 * Shows one chosen picture on its own screen and closes when the cancel button is tapped. initData
 * reads the path passed under the Uri extra, and initOthers hands it to Glide. Glide shows the
 * round launcher icon while loading or on failure, and displays the image center-cropped with no
 * fade.
 */
package com.torrelix.operation.module.supplementarydata.view.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.operation.R;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

//补录数据查看图片页面
public class DataPicShowActivity extends BaseActivity {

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
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // Glide accepts the plain file path string; if the extra is missing, imageUri is null and
        // the launcher icon is shown instead.
        Glide.with(getCurrentActivity())//加载图片
                .load(imageUri)
                .apply(new RequestOptions()
                .placeholder(R.mipmap.ic_launcher_round)
                .error(R.mipmap.ic_launcher_round)
                .dontAnimate()
                .centerCrop())
                .into(picShowIv);
    }

    @OnClick(R.id.rl_cancel_btn)
    public void onClick() {
        finish();
    }
}
