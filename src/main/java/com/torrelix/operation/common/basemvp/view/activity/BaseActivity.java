/*
 * Base activity that inflates the subclass layout, optionally nests it inside a shared title bar
 * whose left button finishes the activity, binds ButterKnife views and registers with EventBus.
 * onCreate then calls initDependencies and the init hooks in a fixed order, view, listener, data,
 * params, presenter, observers, others, and reports app start to the push agent last. Without a
 * title bar the three bar fields stay null, which setTitle, setVisible and getLeftButton check
 * for. onDestroy undoes the EventBus registration, and the start helpers launch from
 * currentActivity.
 */
package com.torrelix.operation.common.basemvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrelix.common.utils.ActivityHelper;
import com.torrelix.operation.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.message.PushAgent;

import org.simple.eventbus.EventBus;

public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Set to this in onCreate before the init hooks and again in onResume; the start helpers and
     * the push setup use it as their context.
     */
    private BaseActivity currentActivity = null;

    private TextView leftButton;

    private TextView rightButton;

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = View.inflate(this, getLayoutId(), null);
        boolean hasTitleBar = hasTitleBar();
        setContentView(hasTitleBar ? wrapWithTitleBar(v) : v);
        // Bound after setContentView so ButterKnife sees the whole hierarchy, title bar included.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; subclasses overriding onDestroy must call super
        // to keep that pairing.
        EventBus.getDefault().register(this);
        initDependencies();
        currentActivity = this;

        // 操作顺序
        initView();
        initListener();
        initData();
        initParams();
        initPresenter();
        initObservers();
        initOthers();

        initPushAgent();
    }

    private void initPushAgent() {
        PushAgent mPushAgent = PushAgent.getInstance(currentActivity);
        mPushAgent.onAppStart();
    }

    /**
     * Override to return false for a bare layout; the title bar fields then stay null.
     */
    protected boolean hasTitleBar() {
        return true;
    }

    protected void initView() {

    }

    protected void initListener() {

    }

    protected void initData() {
    }

    protected void initPresenter() {
    }

    protected void initParams() {
    }

    protected void initObservers() {
    }

    protected void initOthers() {
    }


    /**
     * 用标题栏包裹内容View
     */
    private View wrapWithTitleBar(@NonNull View v) {
        View titleBar = View.inflate(this, R.layout.title_bar, null);

        leftButton = (TextView) titleBar.findViewById(R.id.tv_left_btn);
        rightButton = (TextView) titleBar.findViewById(R.id.tv_right_btn);
        titleView = (TextView) titleBar.findViewById(R.id.tv_mid_title);
        // The content view is nested in this group, and the title bar becomes the activity's root
        // view.
        ViewGroup container = (ViewGroup) titleBar.findViewById(R.id.rl_base_container);

        bindLeftButtonClick();
        container.addView(v);

        return titleBar;
    }

    private void bindLeftButtonClick() {
        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                BaseActivity.this.finish();
            }
        });
    }


    @Override
    public void setTitle(CharSequence title) {
        // Only the bar's text changes; Activity.setTitle is not called, so without a title bar
        // this does nothing.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // Overrides Activity.setVisible without calling super, so only the left button is
        // affected; INVISIBLE keeps its layout space.
        if (leftButton != null) {
            if (visible) {
                leftButton.setVisibility(View.VISIBLE);
            } else {
                leftButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    public TextView getLeftButton() {
        if (leftButton != null) {
            return leftButton;
        } else {
            return null;
        }
    }


    @LayoutRes
    protected abstract int getLayoutId();


    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;


    }

    @Override
    protected void onPause() {
        super.onPause();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 返回当前activity
     */
    public BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    public void startActivity(@NonNull Class<?> activityClass) {
        Intent intent = new Intent(currentActivity, activityClass);
        currentActivity.startActivity(intent);
    }

    public void startActivityWithBundle(@NonNull Class<?> activityClass, @NonNull Bundle data, @NonNull boolean isFinish) {
        Intent intent = new Intent(currentActivity, activityClass);
        intent.putExtras(data);     // 设置要给新开页面穿的信息
        currentActivity.startActivity(intent);
        // Finishing after startActivity removes this screen, so back from the new one skips it.
        if (isFinish) {
            currentActivity.finish();
        }
    }

    /**
     * 初始化依赖
     */
    protected void initDependencies() {
        // Subclasses that override this should call super to keep ActivityHelper.setup.
        ActivityHelper.setup(this);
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

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

}
