/*
 * Wraps every subclass layout in a shared title-bar layout. onCreate inflates title_bar, looks up
 * its views, inflates getLayoutId() into the content container and sets the result as the content
 * view. It then binds ButterKnife, registers with EventBus and calls initView, initData and
 * initListener in that order. The collapsing toolbar shows the title only once the app bar has
 * scrolled past half the title's height, and it reports each change to an optional
 * CollapseListener. A "token_invalid" event clears preferences, opens the login route and finishes
 * all activities; the EventBus registration lasts until onDestroy.
 */
package com.torrelix.base.baseaction.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.base_lib.R;
import com.torrelix.base.baseaction.CollapseListener;
import com.torrelix.base.bean.event.EventMsg;
import com.torrelix.base.customview.dialog.LoadingDialog;
import com.torrelix.common.base.CommonActivity;
import com.torrelix.common.utils.AppManager;
import com.torrelix.common.utils.PreferenceUtils;
import com.torrelix.common.utils.ToastUtils2;
import com.torrelix.ui.view.IconFont;
import com.umeng.analytics.MobclickAgent;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public abstract class BaseActivity extends CommonActivity {

    /**
     * Root layout of the title bar; the no-network view is added to it.
     */
    protected RelativeLayout titleBarLayout;
    protected IconFont rightNextIcon;
    protected IconFont leftNextIcon;
    protected CollapsingToolbarLayout collapsingToolbar;
    protected RelativeLayout rightIconLayout;
    private TextView leftButton;
    /**
     * Holds the subclass layout; hidden while the no-network view is shown.
     */
    private LinearLayout contentContainer;
    private IconFont rightImage;
    private TextView rightButton;
    private RelativeLayout titleLayout;
    private AppBarLayout appBarLayout;
    protected TextView titleView;
    private View noNetworkView;
    /**
     * Optional; when null, collapse changes are simply not reported.
     */
    private CollapseListener actionCallback;
    /**
     * Kept so addOffsetListener can remove the previous listener; without it each setTitle would
     * stack another listener.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    /*************************************** override **************************************************/

    //获取布局
    @LayoutRes
    protected abstract int getLayoutId();

    //初始化view
    protected void initView() {

    }

    //初始化 数据
    protected void initData() {

    }

    //初始化 监听器
    protected void initListener() {

    }

    // 处理网络变化
    protected void onNetworkChanged() {
    }

    /**
     * Read once in createTitleBar during onCreate; returning false hides the app bar and title
     * row, and changing it later has no effect.
     */
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which looks up ids in the view set here.
        View baseActionView = createTitleBar();
        setContentView(baseActionView);
        ButterKnife.bind(this);
        // Events are delivered from here until the unregister in onDestroy.
        EventBus.getDefault().register(this);
        activeActivity = this;
        initView();
        initData();
        initListener();
        //状态栏文字变深色
        setLightStatusBar(true);
    }

    protected void setLightStatusBar(boolean bIsBlack) {
        // Strictly greater than M, so only API 24 and above change the status bar; lower versions
        // are left as they are.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (bIsBlack) {
                // setSystemUiVisibility replaces all flags with this single one.
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏文字深色
            } else {
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);//设置状态栏文字浅色
            }
        }
    }

    /**
     * 创建titlebar 布局
     *
     * @return 返回视图
     */
    private View createTitleBar() {
        View view = View.inflate(this, R.layout.title_bar, null);
        leftButton = (TextView) view.findViewById(R.id.tv_left_btn);
        rightButton = (TextView) view.findViewById(R.id.tv_right_btn);
        titleView = (TextView) view.findViewById(R.id.tv_mid_title);
        rightImage = (IconFont) view.findViewById(R.id.if_right_img);
        rightNextIcon = (IconFont) view.findViewById(R.id.if_right_next_img);
        leftNextIcon = (IconFont) view.findViewById(R.id.if_left_next_img);
        rightIconLayout = (RelativeLayout) view.findViewById(R.id.rl_right_icon);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.abl_titles);
        collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.ctl_title);
        collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this,R.color.gray_333333));
        titleLayout = (RelativeLayout) view.findViewById(R.id.rl_title);
        titleBarLayout = (RelativeLayout) view.findViewById(R.id.ll_title_bar);
        // GONE rather than INVISIBLE, so the hidden bars take no space.
        if (isTitleBarVisible()) {
            appBarLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            appBarLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
        }
        // Needs titleBarLayout, which is looked up just above, so it must follow that line.
        initNoNetworkView();

        contentContainer = (LinearLayout) view.findViewById(R.id.rl_base_container);
        // 标题栏 返回按钮监听
        setBackClickListener();
        //标题栏右边的view 监听器
        setRightClickListeners();
        //加载用户自定义布局
        View contentView = LayoutInflater.from(this).inflate(getLayoutId(), contentContainer, false);
        contentContainer.addView(contentView);

        // Scrolling is on by default; subclasses can turn it off after onCreate.
        setToolbarScrollable(true);

        return view;
    }

    /**
     * 设置 标题栏是否一块上移
     */
    protected void setToolbarScrollable(boolean enable) {
        // The cast assumes collapsingToolbar is a direct child of the AppBarLayout.
        AppBarLayout.LayoutParams p = (AppBarLayout.LayoutParams) this.collapsingToolbar.getLayoutParams();
        if (enable) {
            // SCROLL moves it with the content, EXIT_UNTIL_COLLAPSED keeps its collapsed height on
            // screen, and SNAP settles it fully expanded or fully collapsed.
            p.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        } else {
            // With no flags the toolbar stays fixed while the content scrolls.
            p.setScrollFlags(0);
        }
        // Setting the params again is what applies the changed flags.
        this.collapsingToolbar.setLayoutParams(p);
    }

    protected void setAppBarExpanded(boolean expanded) {
        this.appBarLayout.setExpanded(expanded);
    }

    public void setActionCallback(CollapseListener actionCallback) {
        this.actionCallback = actionCallback;
    }

    /**
     * 监听  toolbar 的垂直滚动偏移量变化
     *
     * @param title 标题内容
     */
    private void addOffsetListener(final String title) {
        // 再次设置标题时替换上一个监听
        appBarLayout.removeOnOffsetChangedListener(offsetListener);
        offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and grows negative as the bar scrolls
                // up. With a 100 px title, −100/2 = −50, so −50 or lower shows the title and
                // reports true, and −49 clears it and reports false.
                if (verticalOffset <= -titleView.getHeight() / 2) {
                    //超过一半隐藏的时候修改标题
                    collapsingToolbar.setTitle(title);
                    if (actionCallback != null) {
                        actionCallback.onCollapseChanged(true);
                    }
                } else {
                    collapsingToolbar.setTitle("");
                    if (actionCallback != null) {
                        actionCallback.onCollapseChanged(false);
                    }
                }
            }
        };
        appBarLayout.addOnOffsetChangedListener(offsetListener);
    }

    /*****************************************************************************************************/

    private void initNoNetworkView() {
        // Inflated with no parent, so MATCH_PARENT params are set explicitly before it is added.
        noNetworkView = LayoutInflater.from(this).inflate(R.layout.no_network, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        noNetworkView.setLayoutParams(params);
        noNetworkView.setVisibility(View.GONE);
        setNoNetworkClickListener();
        // Starts GONE and appears only through showNoNetwork(true).
        titleBarLayout.addView(noNetworkView);
    }

    // 如果网络未连接，显示 noNetworkView
    protected void showNoNetwork(boolean visible) {
        if (visible) {
            contentContainer.setVisibility(View.GONE);
            // Clickable again on each showing, because the click handler disables it before
            // retrying.
            noNetworkView.setClickable(true);
            noNetworkView.setVisibility(View.VISIBLE);
            ToastUtils2.show("网络开小差了！");
        } else {
            contentContainer.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
        }
    }

    // 加载中的提示框
    public void showLoading(boolean visible) {
        if (visible) {
            LoadingDialog.show(this);
        } else {
            LoadingDialog.dismiss();
        }
    }

    // 给 noNetworkView 添加点击事件
    private void setNoNetworkClickListener() {
        noNetworkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled first so repeated taps run onRetryNetwork only once per showing.
                noNetworkView.setClickable(false);
                onRetryNetwork();
            }
        });
    }

    // 点击重连
    protected void onRetryNetwork() {
    }

    // 设置标题栏 返回按钮监听器
    private void setBackClickListener() {
        leftButton.setOnClickListener(view -> onBackPressed());
    }

    //设置标题栏右边的view 监听器
    private void setRightClickListeners() {
        rightButton.setOnClickListener(view -> onRightClick());
        // The right text button and the right icon area both lead to the same onRightClick hook.
        rightIconLayout.setOnClickListener(view -> onRightClick());
    }

    // 右边按钮的点击事件
    protected void onRightClick() {
    }

    //设置标题栏 标题名
    @Override
    public void setTitle(CharSequence title) {
        // Skips calls made before createTitleBar has found the title view.
        if (null != titleView) {
            titleView.setText(title);
            // Each call replaces the offset listener, so the collapsed title always shows the
            // latest text.
            addOffsetListener(title.toString());

        }
    }

    //左边返回按钮是否可见
    @Override
    public void setVisible(boolean vis) {
        if (null != leftButton) {
            if (vis) {
                leftButton.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the button's space in the layout.
                leftButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    //设置右边 图片
    public void setRightIcon(int fontId) {
        if (rightImage != null) {
            // Showing the icon also makes its layout visible; nothing here hides it again.
            rightIconLayout.setVisibility(View.VISIBLE);
            // setText(int) treats fontId as a string resource id.
            rightImage.setText(fontId);
        }
    }

    // 设置右边文字
    public void setRightText(boolean vis, String text) {
        if (null != rightButton) {
            if (vis) {
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(text);
            } else {
                rightButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /*****************************************************************************************************/

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause below for the analytics page-duration records.
        MobclickAgent.onResume(this);
        // Set in onCreate and again on each resume; getActiveActivity returns it.
        activeActivity = this;
    }

    /**
     * Every registered activity receives this event; the first one clears the preferences, opens
     * the login route and finishes the stack, and the others, already finishing, skip it.
     */
    @Subscriber(tag = "token_invalid")
    public void tokenInvalid(EventMsg eventMsg) {
        if (isFinishing()) return;
        PreferenceUtils.clear();
        ARouter.getInstance().build("/login/home").navigation();
        AppManager.getInstance().finishAllActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in onCreate, so a destroyed activity no longer receives the
        // token event.
        EventBus.getDefault().unregister(this);
    }

    private BaseActivity activeActivity = null;

    public BaseActivity getActiveActivity() {
        return activeActivity;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public boolean isFinishing() {
        return super.isFinishing();
    }

    @Override
    @SuppressLint("NewApi")
    public boolean isDestroyed() {
        return super.isDestroyed();
    }

    /**
     * Same handling as the EventMsg subscriber, for "token_invalid" events posted with a String
     * payload.
     */
    @Subscriber(tag = "token_invalid")
    private void tokenInvalid(String message) {
        if (isFinishing()) return;
        PreferenceUtils.clear();
        ARouter.getInstance().build("/login/home").navigation();
        AppManager.getInstance().finishAllActivity();
    }

}
