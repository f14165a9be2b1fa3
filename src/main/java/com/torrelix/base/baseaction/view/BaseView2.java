/*
 * Wraps each fragment's own layout inside a shared title-bar layout and runs its setup around
 * that. onCreateView inflates the subclass layout, nests it in the title bar and binds ButterKnife
 * to the combined root. onActivityCreated registers EventBus, runs initView and initData, then
 * tries the one-time lazyLoad. Visibility callbacks retry that load, which fires at most once per
 * created view and resets in onDestroyView. A static weak reference tracks the activity of the
 * fragment most recently created or resumed, so static helpers can start activities without a
 * context.
 */
package com.torrelix.base.baseaction.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.base_lib.R;
import com.torrelix.base.baseaction.CollapseListener;
import com.torrelix.base.bean.event.TitleOnTop;
import com.torrelix.ui.view.IconFont;

import org.simple.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * Fragment 基类：把子类布局放进公共标题栏（title_bar）里，ButterKnife 绑定，注册 EventBus，
 * 然后依次调用 initView、initData；lazyLoad 在页面对用户可见时调用一次（isLazyLoad 为 false 时马上调用）。
 */
public abstract class BaseView2 extends Fragment {

    /**
     * 最近一次创建或回到前台的 Fragment 所在的 Activity
     */
    private static WeakReference<FragmentActivity> currentActivity;

    /**
     * Title-bar root returned from onCreateView; contentView is the subclass layout nested inside
     * its container.
     */
    protected View rootView;
    protected View contentView;
    //下拉弹窗的锚点：标题栏
    protected View anchorView;
    private AppBarLayout appBarLayout;
    private RelativeLayout titleLayout;
    private TextView leftButton;
    private TextView titleView;
    private TextView topTitleView;
    private View rightIconLayout;
    private IconFont rightImage;
    private LinearLayout contentContainer;
    private View noNetworkView;
    private CollapseListener actionCallback;
    private Unbinder unbinder;
    /**
     * Last collapsed state seen by the offset listener, so the callback and the EventBus post fire
     * only on changes.
     */
    private boolean isTitleOnTop = false;
    /**
     * isViewCreated is true from onActivityCreated until onDestroyView and gates every lazy-load
     * attempt; isLazyLoaded makes lazyLoad run once per view creation.
     */
    private boolean isViewCreated = false;
    private boolean isLazyLoaded = false;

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

    //是否显示标题栏
    protected boolean isTitleBarVisible() {
        return true;
    }

    //标题栏标题
    protected String getTitle() {
        return "";
    }

    //是否等页面可见时才调用 lazyLoad
    protected boolean isLazyLoad() {
        return true;
    }

    //页面第一次可见时加载
    protected void lazyLoad() {
    }

    //是否注册 EventBus
    protected boolean isRegisterEventBus() {
        return true;
    }

    // 点击重连
    protected void onRetryNetwork() {
    }

    // 右边按钮的点击事件
    protected void onRightClick() {
    }

    // 标题的点击事件
    protected void onTitleClick() {
    }

    /*****************************************************************************************************/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and again in onResume, so currentContext follows whichever fragment was created
        // or resumed last.
        currentActivity = new WeakReference<>(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated before the title bar because createTitleBar adds this view into its container
        // as its last step.
        contentView = inflater.inflate(getLayoutId(), container, false);
        rootView = createTitleBar(inflater, container);
        // Binding against the combined root lets subclass bindings find ids in their own layout
        // and in the title bar alike.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isRegisterEventBus()) {
            // Registering here pairs with the unregister in onDestroyView each time the view is
            // rebuilt.
            EventBus.getDefault().register(this);
        }
        // Must be set before tryLazyLoad, which refuses to run until the view exists; a
        // setUserVisibleHint call that arrives earlier is ignored, and this call catches up.
        isViewCreated = true;
        initView();
        initData();
        tryLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        currentActivity = new WeakReference<>(getActivity());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreated) {
            tryLazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isViewCreated) {
            tryLazyLoad();
        }
    }

    private void tryLazyLoad() {
        // Example: in a pager, a page whose user-visible hint is false is skipped here by
        // onActivityCreated, and the later setUserVisibleHint(true) loads it; with isLazyLoad
        // false the first call always loads.
        if (isViewCreated && !isLazyLoaded && (!isLazyLoad() || (getUserVisibleHint() && !isHidden()))) {
            isLazyLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // Resetting both flags makes a rebuilt view load again.
        isLazyLoaded = false;
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 创建titlebar 布局，子类布局放在 rl_base_container 里
     */
    private View createTitleBar(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.title_bar, container, false);
        leftButton = (TextView) view.findViewById(R.id.tv_left_btn);
        titleView = (TextView) view.findViewById(R.id.tv_mid_title);
        topTitleView = (TextView) view.findViewById(R.id.tv_top_title);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.abl_titles);
        titleLayout = (RelativeLayout) view.findViewById(R.id.rl_title);
        anchorView = appBarLayout;
        rightIconLayout = view.findViewById(R.id.rl_right_icon);
        rightImage = (IconFont) view.findViewById(R.id.if_right_img);
        contentContainer = (LinearLayout) view.findViewById(R.id.rl_base_container);
        titleView.setText(getTitle());
        setTitleBarVisible(isTitleBarVisible());

        // Inflated with no parent, so the explicit params below decide its size; it starts hidden.
        noNetworkView = inflater.inflate(R.layout.no_network, null);
        noNetworkView.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        noNetworkView.setVisibility(View.GONE);
        noNetworkView.setOnClickListener(v -> {
            // Clicks stay off until showNoNetwork(true) turns them back on, so each display of the
            // placeholder allows one retry.
            noNetworkView.setClickable(false);
            onRetryNetwork();
        });
        ((ViewGroup) view.findViewById(R.id.ll_title_bar)).addView(noNetworkView);

        leftButton.setOnClickListener(v -> getActivity().onBackPressed());
        view.findViewById(R.id.tv_right_btn).setOnClickListener(v -> onRightClick());
        rightIconLayout.setOnClickListener(v -> onRightClick());
        titleView.setOnClickListener(v -> onTitleClick());
        topTitleView.setOnClickListener(v -> onTitleClick());
        appBarLayout.addOnOffsetChangedListener((appBar, verticalOffset) -> {
            // 标题上移超过一半时，顶部显示标题
            boolean onTop = titleView.getHeight() > 0 && verticalOffset <= -titleView.getHeight() / 2;
            if (onTop != isTitleOnTop) {
                isTitleOnTop = onTop;
                topTitleView.setText(titleView.getText());
                topTitleView.setVisibility(onTop ? View.VISIBLE : View.GONE);
                if (actionCallback != null) {
                    actionCallback.onCollapseChanged(onTop);
                }
                // Sends the same flag to EventBus subscribers as well as to actionCallback.
                EventBus.getDefault().post(new TitleOnTop(onTop));
            }
        });

        contentContainer.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public View getRootView() {
        return rootView;
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public Context getHostContext() {
        return getContext();
    }

    //标题栏是否可见
    public void setTitleBarVisible(boolean visible) {
        // Like the other setters, this does nothing until createTitleBar has found the views.
        if (appBarLayout != null) {
            appBarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            titleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    //左边返回按钮是否可见
    public void setBackVisible(boolean visible) {
        if (leftButton != null) {
            // INVISIBLE keeps the button's space in the layout.
            leftButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    //设置右边图标，图标的字符串资源
    public void setRightIcon(int fontId) {
        if (rightImage != null) {
            // Showing an icon also reveals the container that takes the click.
            rightIconLayout.setVisibility(View.VISIBLE);
            rightImage.setText(fontId);
        }
    }

    //标题是否可见
    public void setTitleVisible(boolean visible) {
        if (titleView != null) {
            titleView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    //设置标题栏 标题名
    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
            // Both titles change so the title shown after collapsing matches.
            topTitleView.setText(title);
        }
    }

    //标题是否可点击
    public void setTitleEnabled(boolean enabled) {
        if (titleView != null) {
            titleView.setEnabled(enabled);
            topTitleView.setEnabled(enabled);
        }
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    //标题栏上移后顶部显示的标题
    public TextView getTopTitleTextView() {
        return topTitleView;
    }

    public void setActionCallback(CollapseListener actionCallback) {
        this.actionCallback = actionCallback;
    }

    // 如果网络未连接，显示 noNetworkView
    protected void showNoNetwork(boolean visible) {
        if (noNetworkView == null) {
            return;
        }
        if (visible) {
            // The subclass content is hidden while the placeholder is up, and clicks that the
            // retry listener turned off are turned back on.
            contentContainer.setVisibility(View.GONE);
            noNetworkView.setClickable(true);
            noNetworkView.setVisibility(View.VISIBLE);
        } else {
            contentContainer.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
        }
    }

    /**
     * 当前页面所在的 Activity
     */
    public static Context currentContext() {
        // Null when no fragment has been created yet or the activity has been collected.
        return currentActivity == null ? null : currentActivity.get();
    }

    /**
     * 从当前页面打开 Activity
     */
    public static void startActivity(Class<?> cls) {
        Context context = currentContext();
        if (context != null) {
            // Does nothing when no activity is tracked.
            context.startActivity(new Intent(context, cls));
        }
    }
}
