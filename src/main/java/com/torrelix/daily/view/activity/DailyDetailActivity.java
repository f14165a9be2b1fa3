/*
 * Shows the report for the stations and paper types chosen on the list screen, and lets the user
 * share or copy its link. initListener reads the date and the selected DailyItem list from the
 * launching extras and builds the pull list. loadData then hands both to DailyDetailPresenter,
 * which calls back showDetail with the report. The report kept by showDetail is what the share
 * dialog uses, so sharing does nothing until it has arrived. The WXShare helper is created in
 * initListener, registered in onStart and unregistered in onDestroy.
 */
package com.torrelix.daily.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.bean.OnResponseListener;
import com.torrelix.base.customview.ShareDialog;
import com.torrelix.base.customview.pullToRefresh.PullRecyclerView;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.base.customview.recyclerView.BaseRecyclerViewActivity;
import com.torrelix.base.utils.WXShare;
import com.torrelix.common.utils.ToastUtils2;
import com.torrelix.daily.R;
import com.torrelix.daily.presenter.DailyDetailPresenter;
import com.torrelix.daily.bean.DailyDetail;
import com.torrelix.daily.bean.DailyItem;
import com.torrelix.daily.bean.EventFinish;
import com.torrelix.daily.view.iview.DailyDetailView;
import com.torrelix.daily.view.adapter.DailyDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class DailyDetailActivity extends BaseRecyclerViewActivity implements DailyDetailView {

    private String time;
    private ShareDialog shareDialog;
    private WXShare wxShare;
    private DailyDetail dailyDetail;
    private PullRecyclerView pullRecyclerView;
    private List<DailyItem> dailyItems = new ArrayList<>();

    @Override
    protected BaseActionPresenter createPresenter() {
        // The screen's presenter is the detail presenter, so a subclass changes it by
        // overriding createDetailPresenter.
        return createDetailPresenter();
    }

    /**
     * The return type keeps the cast in loadData valid: any override must still give a
     * DailyDetailPresenter.
     */
    protected DailyDetailPresenter createDetailPresenter() {
        return new DailyDetailPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.base_pull_refresh_layout;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The "mTime" and "dailyPaperVO" keys match the ones DailyListActivity puts in its commit
        // bundle. Without extras, time stays null, dailyItems stays the empty list, and the list
        // view is never set up.
        Bundle bundle = getIntent().getExtras();
        setRightIcon(R.string.icon_share);
        initBackListener();
        leftNextIcon.setVisibility(View.VISIBLE);
        if (bundle != null) {
            time = bundle.getString("mTime");
            dailyItems = (ArrayList<DailyItem>) bundle.getSerializable("dailyPaperVO");
            initDetailView();
        }
        // wxShare must exist before onStart calls register on it, so it is built here whether or
        // not extras were passed.
        wxShare = new WXShare(this);
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        wxShare.register();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onStart.
        wxShare.unregister();
        super.onDestroy();
    }

    private void initBackListener() {
        leftNextIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DailyListActivity's onEvent finishes that screen when it gets an EventFinish
                // whose flag is true, so this icon closes both screens instead of returning to the
                // list.
                EventBus.getDefault().post(new EventFinish(true));
                finish();
            }
        });
    }


    private void initDetailView() {
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        setLightStatusBar(false);
        pullToRefreshLayout.setPullDownEnable(false);
        pullRecyclerView = (PullRecyclerView) findViewById(R.id.prv_view);
        // The adapter goes into the base class field, and initRefreshLayout attaches it to the
        // recycler view.
        adapter = new DailyDetailAdapter(this);
        initRefreshLayout(pullToRefreshLayout, adapter, pullRecyclerView, this);
        setActionCallback(pullRecyclerView.getOnTitleShowListener());
    }

    @Override
    protected void onRightClick() {
        showShareDialog();
    }

    private void showShareDialog() {
        // Nothing to share until the report has arrived.
        if (dailyDetail == null) return;
        shareDialog = new ShareDialog(getActiveActivity());
        shareDialog.show();
        shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShare() {
                // Shares the report's URL together with its title as a webpage through WXShare.
                wxShare.shareWebpage(dailyDetail.getApiUrl(), dailyDetail.getTitle());
            }

            @Override
            public void onCopyLink() {
                // Puts the report's API URL, the same link onShare sends, on the clipboard as
                // plain text labelled "Url", then shows a toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Url", dailyDetail.getApiUrl()));
                ToastUtils2.show("复制成功");
            }

            @Override
            public void onCancel() {
                shareDialog.dismiss();
            }
        });
    }

    @Override
    public void showDetail(DailyDetail detail) {
        // Storing the detail enables the share dialog, whose guard returns early while this is
        // null.
        this.dailyDetail = detail;
        setTitle(detail.getTitle());
    }

    /**
     * The cast holds because createPresenter returns createDetailPresenter's result. The presenter
     * gets the date, the chosen items and this view, and answers through showDetail.
     */
    @Override
    protected void loadData() {
        ((DailyDetailPresenter) presenter).loadDetail(time, dailyItems, this);
    }
}
