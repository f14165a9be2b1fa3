/*
 * Shows one announcement's content. initData injects announceId through the router and, if that
 * leaves it empty, reads announceId from the intent's extras, the key AnnounceListActivity uses.
 * initListener then looks up the content view and asks AnnounceInfoPresenter to load, passing this
 * activity. The loaded AnnounceInfoData comes back through setAnnounceInfo. Unlike
 * AlarmInfoActivity, injection happens in initData, and the text view is looked up by hand rather
 * than bound.
 */
package com.torrelix.message.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.baseaction.activity.BaseActionActivity;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.message.R;
import com.torrelix.message.presenter.AnnounceInfoPresenter;
import com.torrelix.message.bean.AnnounceInfoData;
import com.torrelix.message.view.iview.AnnounceInfoView;

@Route(path = "/message/announce")
public class AnnounceInfoActivity extends BaseActionActivity implements AnnounceInfoView {

    private TextView contentTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_announce_info;
    }

    protected BaseActionPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void setAnnounceInfo(AnnounceInfoData announceInfoData) {
        // contentTv is looked up in initListener only when an id exists, and a load starts only
        // then, so this callback finds it set.
        contentTv.setText(announceInfoData.getAnnounceContent());
    }

    protected AnnounceInfoPresenter createPresenter() {
        return new AnnounceInfoPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        ARouter.getInstance().inject(this);
        setTitle("公告详情");
        setToolbarScrollable(false);

        if (StringUtils.isEmpty(announceId)) {
            Bundle extras = getIntent().getExtras();
            // extras is null for a launch without a bundle; the field then stays empty and nothing
            // loads.
            if (extras != null) {
                announceId = extras.getString("announceId");
            }
        }
    }

    @Override
    protected void initListener() {
        // The presenter exists only once the base initListener has created it.
        super.initListener();
        if (!StringUtils.isEmpty(announceId)) {
            contentTv = (TextView) findViewById(R.id.tv_announce_info_content);
            ((AnnounceInfoPresenter) presenter).loadAnnounceInfo(announceId, this);
        }
    }

    /**
     * Package-private so the injector in the same package can assign it.
     */
    String announceId;

}
