/*
 * Base for support fragments that inflate a subclass layout, bind it with ButterKnife and by
 * default wrap it in a title bar whose left button finishes the activity. After onCreateView,
 * onActivityCreated registers the fragment on the default EventBus and runs the init hooks in a
 * fixed order, from initData to initOther, and onDestroy unregisters it. A static activity is set
 * in onCreate and onResume and cleared in onDestroy only once that activity is finishing. It lets
 * static helpers such as startActivity and getActivityContext work without a fragment instance,
 * and startActivityWithBundle also starts from it.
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

import com.torrelix.operation.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.lang.ref.WeakReference;

import org.simple.eventbus.EventBus;

public abstract class BaseFragment extends RxFragment {
  protected WeakReference<View> cachedView;
  /**
   * Static, so it holds the activity of whichever instance most recently ran onCreate or onResume,
   * until that activity finishes and its fragment is destroyed. It is shared by every BaseFragment
   * subclass.
   */
  private static RxAppCompatActivity activity;
  protected View rootView;
  private TextView leftButton;
  private TextView rightButton;
  private TextView titleView;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = (RxAppCompatActivity)getActivity();
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    // The cache is reused only while the weak reference still holds a view from an earlier
    // onCreateView.
    if (cachedView == null || cachedView.get() == null) {
      rootView = inflater.inflate(getLayoutId(), container, false);
      cachedView = new WeakReference<>(rootView);
      ButterKnife.bind(this, cachedView.get());
    } else {
      // A live cached view is removed from its old parent before the layout is inflated again
      // below.
      ViewGroup parent = (ViewGroup) cachedView.get().getParent();
      if (null != parent) {
        parent.removeView(cachedView.get());
      }
    }
    rootView = inflater.inflate(getLayoutId(), container, false);
    ButterKnife.bind(this, rootView);
    // When the title bar is shown, the fragment's view is the title bar layout, with rootView
    // placed in its container.
    return isTitleBarShown() ? buildTitleBar(rootView):rootView;
  }

  private View buildTitleBar(View rootView) {
    // leftButton, rightButton and titleView are set only here, so if isTitleBarShown returns false
    // they stay null.
    View contentView = View.inflate(getActivity(), R.layout.title_bar_frag, null);
    leftButton = (TextView) contentView.findViewById(R.id.tv_left_btn);
    rightButton = (TextView) contentView.findViewById(R.id.tv_right_btn);
    titleView = (TextView) contentView.findViewById(R.id.tv_mid_title);
    titleView.setText(getTitle());
    RelativeLayout container = (RelativeLayout) contentView.findViewById(R.id.rl_base_container);
    setLeftClickListener();
    container.addView(rootView);
    return contentView;
  }

  protected String getTitle() {
    return "";
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Registers before the hooks run, matching the unregister in onDestroy.
    EventBus.getDefault().register(this);
    initData();
    initView();
    initParams();
    initListener();
    initEvent();
    initOther();
  }

  @Override public void onResume() {
    super.onResume();
    // Recording again on resume makes the static field follow the fragment now being resumed, e.g.
    // after returning from another activity whose fragment had replaced it.
    this.activity = (RxAppCompatActivity) getActivity();
  }

  /**
   * 是否显示标题栏，默认显示。
   */
  protected boolean isTitleBarShown() {
    return true;
  }

  protected void initData() {

  }

  protected void initView() {
  }

  protected void initListener() {
  }

  protected void initParams() {
  }

  /**
   * A great time to subscribe a event.
   */
  protected void initEvent() {
  }

  protected void initOther() {
  }

  protected abstract int getLayoutId();

  private void setLeftClickListener() {
    leftButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        activity.finish();
      }
    });
  }

  public void setLeftVisible(boolean visible) {
    // Does nothing before buildTitleBar runs or while the title bar is hidden. Hiding uses
    // INVISIBLE, so the button keeps its space in the bar.
    if (leftButton != null) {
      if (visible) {
        leftButton.setVisibility(View.VISIBLE);
      } else {
        leftButton.setVisibility(View.INVISIBLE);
      }
    }
  }

  public static AppCompatActivity getAppActivity() {
    return activity;
  }

  /**
   * Starts clazz from the shared static activity with the given extras. When isFinish is true,
   * that activity is finished after the start.
   */
  public void startActivityWithBundle(@NonNull Class<?> clazz, @NonNull Bundle extras,@NonNull boolean isFinish) {
    Intent intent = new Intent(activity, clazz);
    intent.putExtras(extras);
    activity.startActivity(intent);
    if(isFinish){
      activity.finish();
    }
  }

  public static Context getActivityContext() {
    return BaseFragment.activity;
  }

  public static void startActivity(Class<?> clazz) {
    // Static, so it starts from the shared field and needs some instance to have run onCreate,
    // otherwise activity is null.
    activity.startActivity(new Intent(activity, clazz));
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // Clears the static field only when it still refers to this fragment's own activity and that
    // activity is finishing. A destroy during a configuration change, or of a fragment whose
    // activity was since replaced in the field, keeps the reference.
    if (activity == getActivity() && activity.isFinishing()) {
      activity = null;
    }
  }
}
