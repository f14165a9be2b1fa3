/*
 * Hosts the main four-tab screen (home, operation, message and me), built in initListener from
 * three parallel arrays. onCreate turns the role into the two tab flags and reads the stored
 * open_id and token before super.onCreate. These values feed
 * OperationPresenter.getUpdateMessageIcons, which is called in initListener and again on each
 * onResume. The presenter answers through the OperationView callbacks, which, like the
 * refresh_msg_main event, toggle the red dot on the message tab. Tab colours are repainted on
 * every tab change, and two back presses within two seconds end the process.
 */
package com.torrelix.operation;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torrelix.base.baseaction.BaseApplication;
import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.baseaction.activity.BaseActionActivity;
import com.torrelix.base.bean.event.EventMsg;
import com.torrelix.base.customview.NoRefreshFragmentTabHost;
import com.torrelix.base.utils.RoleUtils;
import com.torrelix.common.utils.PreferenceUtils;
import com.torrelix.common.utils.ToastUtils2;
import com.torrelix.me.view.fragment.MeFragment;
import com.torrelix.message.view.fragment.MessageFragment;
import com.torrelix.operation.presenter.OperationPresenter;
import com.torrelix.operation.bean.MessageIconObj;
import com.torrelix.operation.common.globalconfig.CollectRepository;
import com.torrelix.operation.view.iview.OperationView;
import com.torrelix.ui.view.IconFont;
import com.torrelix.update.UpdateChecker;

import org.simple.eventbus.Subscriber;

@Route(path = "/main/home")
public class MainActivity extends BaseActionActivity implements TabHost.OnTabChangeListener, OperationView {

    @BindView(R.id.tabhost)
    NoRefreshFragmentTabHost mTabHost;
    private Bundle tabArgs = new Bundle();
    /**
     * iconResIds, fragmentClasses and tabTitles are read by the same index in initListener and
     * createTabView, so they must keep the same length and order.
     */
    public static final int[] iconResIds = new int[]{
            R.string.icon_home,
            R.string.icon_operation,
            R.string.icon_message,
            R.string.icon_me
    };

    public static final Class[] fragmentClasses = new Class[]{
            HomeMainFragment.class,
            OperationFragment.class,
            MessageFragment.class,
            MeFragment.class
    };

    public static final String[] tabTitles = new String[]{
            "首页", "运维", "消息", "我的"
    };

    private boolean hasOperationTab;//有运维首页
    private boolean hasPhotovoltaicTab;//有光伏首页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Role 1 sets only hasOperationTab, role 2 only hasPhotovoltaicTab, role 3 both, and any
        // other role neither.
        switch (RoleUtils.getRoleType()) {
            case 1:
                hasOperationTab = true;
                break;
            case 2:
                hasPhotovoltaicTab = true;
                break;
            case 3:
                hasOperationTab = true;
                hasPhotovoltaicTab = true;
                break;
            default:
                hasOperationTab = false;
                hasPhotovoltaicTab = false;
                break;
        }
        // Read before super.onCreate, so the fields are filled before the presenter calls in
        // initListener and onResume pass them on.
        openId = PreferenceUtils.getString("open_id");
        token = PreferenceUtils.getString("token");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // setup must run before any addTab; fl_content is the container the tab fragments are
        // placed in.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.fl_content);

        for (int i = 0; i < fragmentClasses.length; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));
            // Every tab receives the same shared tabArgs Bundle.
            mTabHost.addTab(tabSpec, fragmentClasses[i], tabArgs);
        }
        getCurrentTabIndex();
        mTabHost.setOnTabChangedListener(this);
        mTabHost.getTabWidget().setDividerDrawable(R.color.transparent);
        // Paints the initial selection, since onTabChanged fires only on later changes.
        updateTabColors(mTabHost);
        UpdateChecker.check(this);
        CollectRepository.getInstance().init(BaseApplication.getInstance(), PreferenceUtils.getString("open_id"));//初始化数据库
        ((OperationPresenter) presenter).getUpdateMessageIcons(openId, token, hasPhotovoltaicTab, hasOperationTab, this);
    }

    /**
     * The casts of presenter to OperationPresenter in initListener and onResume rely on this
     * method supplying that type.
     */
    protected BaseActionPresenter providePresenter() {
        return createPresenter();
    }

    protected OperationPresenter createPresenter() {
        return new OperationPresenter();
    }

    private int getCurrentTabIndex() {
        return mTabHost.getCurrentTab();
    }

    private View createTabView(int position) {
        View view = View.inflate(this, R.layout.item_tab_content, null);
        TextView tvTxt = view.findViewById(R.id.tv_txt);
        IconFont tvIcon = view.findViewById(R.id.iv_img);
        tvTxt.setText(tabTitles[position]);
        // iconResIds holds string resources whose text the IconFont view shows as the icon.
        tvIcon.setText(iconResIds[position]);
        return view;
    }

    @Override
    public void onTabChanged(String tabId) {
        updateTabColors(mTabHost);
    }

    /**
     * The current tab gets blue_108EE9 and all others gray_8F9095; each tab child is cast to
     * RelativeLayout, so item_tab_content must keep that root type.
     */
    private void updateTabColors(NoRefreshFragmentTabHost tabHost) {
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            RelativeLayout tab = (RelativeLayout) tabHost.getTabWidget().getChildAt(i);
            int color = getResources().getColor(tabHost.getCurrentTab() == i ? R.color.blue_108EE9 : R.color.gray_8F9095);
            ((TextView) tab.findViewById(R.id.tv_txt)).setTextColor(color);
            ((IconFont) tab.findViewById(R.id.iv_img)).setTextColor(color);
        }
    }

    private long currentBackPressTime = 0;
    /**
     * Starts at 0, so the first back press lies far outside the 2000 ms window and only shows the
     * toast.
     */
    private long lastBackPressTime = 0;
    private String openId;
    private String token;

    /**
     * Two back presses within 2000 ms end the process. For example, presses at 0 and 1500 ms exit,
     * while presses at 0 and 2500 ms only show the toast again. Other keys keep their default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            currentBackPressTime = System.currentTimeMillis();
            if (currentBackPressTime - lastBackPressTime < 2 * 1000) {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            } else {
                ToastUtils2.show("再按一次退出程序");
                // Only a press that shows the toast moves the window start, so the 2000 ms is
                // measured from the latest toast.
                lastBackPressTime = currentBackPressTime;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Repeats the message icon request each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((OperationPresenter) presenter).getUpdateMessageIcons(openId, token, hasPhotovoltaicTab, hasOperationTab, this);
    }

    @Subscriber(tag = "refresh_msg_main")
    public void refreshMsgUiRed(EventMsg eventMsg) {
        Log.i("TAG", "refreshMsgUiRed: " + eventMsg.isHaveMsg());
        setMessageRedDot(eventMsg.isHaveMsg());
    }

    public void setMessageRedDot(Boolean newMsgs) {
        // Child 2 is the message tab given the tabTitles order; reordering the arrays means
        // changing this index.
        RelativeLayout tab = (RelativeLayout) mTabHost.getTabWidget().getChildAt(2);
        // newMsgs is unboxed here, so a null value throws; INVISIBLE hides the dot but keeps its
        // space.
        if (newMsgs) {
            tab.findViewById(R.id.tv_red_icon).setVisibility(View.VISIBLE);
        } else {
            tab.findViewById(R.id.tv_red_icon).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * No network and no icon data both clear the dot rather than leave a stale one.
     */
    @Override
    public void onNoNetwork() {
        setMessageRedDot(false);
    }

    @Override
    public void onNoMessageIcon() {
        setMessageRedDot(false);
    }

    @Override
    public void onMessageIconUpdated(MessageIconObj data) {
        setMessageRedDot(data.isNewDynamic());
    }
}
