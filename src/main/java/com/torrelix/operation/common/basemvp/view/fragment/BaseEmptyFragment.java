/*
 * Base fragment that inflates a subclass layout, binds it with ButterKnife and by default wraps it
 * in a shared title bar whose left button finishes the hosting activity. Once the activity is
 * created it registers with EventBus and runs the hooks init, initView, initAdapter, initNet,
 * initListener and initRefresh in that order, and onDestroy unregisters it. The host activity is
 * kept in a static field refreshed in onCreate and onResume, and the static helpers act on
 * whichever instance last ran those callbacks.
 */
package com.torrelix.operation.common.basemvp.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrelix.operations.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.lang.ref.WeakReference;

import org.simple.eventbus.EventBus;

public abstract class BaseEmptyFragment extends RxFragment {

    protected View view;// 用于替换的内容
    protected WeakReference<View> v;// 弱引对象
    private TextView leftBtnTv, rightBtnTv;
    private TextView midTitleTv;
    /**
     * Static and shared by every instance and subclass, so it holds the activity of the fragment
     * that last ran onCreate or onResume.
     */
    private static RxAppCompatActivity mContext;// 用于获取上下文activity对象


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取当前activity
        mContext = (RxAppCompatActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // If the weakly held view still exists it is detached from its old parent; otherwise a
        // view is inflated, remembered and bound.
        if (null != v && null != v.get()) {
            ViewGroup vp = (ViewGroup) v.get().getParent();
            if (null != vp) {
                vp.removeView(v.get());
            }
        } else {
            view = inflater.inflate(initLayout(), container, false);
            v = new WeakReference<View>(view);
            ButterKnife.bind(this, v.get());
        }
        // Whichever branch ran above, a new view is inflated and bound here, so the returned
        // content and the ButterKnife targets refer to this new view.
        view = inflater.inflate(initLayout(), container, false);
        ButterKnife.bind(this, view);

        return needHeader() ? getMergerView(view) : view;

    }

    /**
     * The content was inflated with attachToRoot false and has no parent, which lets addView place
     * it inside the title bar layout; the bar layout becomes the fragment's root.
     */
    private View getMergerView(View view) {
        // merge view with comman title layout
        View realView = View.inflate(getActivity(), R.layout.title_bar_frag_empty, null);
        leftBtnTv = realView.findViewById(R.id.tv_left_btn);
        rightBtnTv = realView.findViewById(R.id.tv_right_btn);
        midTitleTv = realView.findViewById(R.id.tv_mid_title);
        midTitleTv.setText(setTitle());
        /*头部公共head*/
        RelativeLayout containerLayout = realView.findViewById(R.id.rl_base_container);
        leftBtnClickListener();
        containerLayout.addView(view);
        return realView;
    }

    /**
     * Supplies the title text read by getMergerView; subclasses override it to show a title.
     */
    protected String setTitle() {
        return "";
    }


    protected abstract int initLayout();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroy, so every subclass receives events between
        // those two callbacks.
        EventBus.getDefault().register(this);
        init();
        initView();
        initAdapter();
        initNet();
        initListener();
        initRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        mContext = (RxAppCompatActivity) getActivity();
    }

    /**
     * 是否需要创建头部
     *
     * @return
     */
    protected boolean needHeader() {
        // Return false to get the bare content with no title bar; the bar fields then stay null,
        // which the null checks in the visibility and getter methods tolerate.
        return true;
    }

    ;

    protected void init() {
    }

    ;

    protected void initView() {
    }

    ;

    protected void initNet() {
    }

    ;

    protected void initAdapter() {
    }

    ;

    protected void initListener() {
    }

    ;

    protected void initRefresh() {
    }

    ;


    /**
     * 初始化标题头部点击事件
     */
    private void leftBtnClickListener() {
        /*自定义头部的监听*/
        leftBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the activity in the static field, that is, the host of the most
                // recently created or resumed instance.
                mContext.finish();
            }
        });
    }


    public void setVisible(boolean visible) {
        if (leftBtnTv != null) {
            if (visible) {
                leftBtnTv.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE hides the button but keeps its space, so the title stays in place.
                leftBtnTv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置右边文字是否显示
     *
     * @param visible 是否显示
     * @param content 显示内容
     */
    public void setRightTextViewVisible(boolean visible, String content) {
        if (rightBtnTv != null) {
            if (visible) {
                rightBtnTv.setVisibility(View.VISIBLE);
                rightBtnTv.setText(content);
            } else {
                rightBtnTv.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 获取右边按钮
     *
     * @return
     */
    public TextView getRightBtn() {
        if (rightBtnTv != null) {
            return rightBtnTv;
        }
        return null;
    }

    /**
     * 获取左上角的按钮
     *
     * @return
     */
    public TextView getLeftBtn() {
        if (leftBtnTv != null) {
            return leftBtnTv;
        }
        return null;
    }

    /**
     * 获取activity对象
     *
     * @return
     */
    public static AppCompatActivity getThisActivity() {
        return mContext;
    }

    /**
     * Copies the bundle into the intent, starts clazz from the stored activity and finishes that
     * activity only when finish is true.
     */
    public void gotoActivity(@NonNull Class<?> clazz, @NonNull Bundle bundle, @NonNull boolean finish) {
        Intent intent = new Intent(mContext, clazz);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        if (finish) {
            mContext.finish();
        }
    }


    /**
     * 获取context对象
     *
     * @return
     */
    public static Context getThisContext() {
        return mContext;
    }

    /**
     * 使用Activity跳转本地Activity
     *
     * @param clazz
     */
    public static void gotoActivity(Class<?> clazz) {
        // Starts clazz with no extras, using the static activity, so it also works without a
        // fragment instance.
        Intent intent = new Intent(mContext, clazz);
        mContext.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
