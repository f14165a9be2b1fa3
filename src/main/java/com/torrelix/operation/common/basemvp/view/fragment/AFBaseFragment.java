/*
 * Base for support fragments that inflate a subclass layout, bind it with ButterKnife and, unless
 * isTitleBarShown returns false, wrap it in a shared title bar whose left button finishes the
 * activity. onCreateView builds the view. onActivityCreated then registers the fragment on the
 * default EventBus and calls the init hooks in a fixed order: data, view, params, listeners,
 * events, then other work. onDestroy unregisters it. A static activity field, refreshed in
 * onCreate and onResume, is shared by every instance and backs both getActivityContext and the
 * back button.
 */
package com.torrelix.operation.common.basemvp.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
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

public abstract class AFBaseFragment extends RxFragment {
  protected WeakReference<View> cachedView;
  /**
   * Static, so it holds the activity from whichever AFBaseFragment most recently ran onCreate or
   * onResume, and it is shared by all subclasses.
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
    activity = (RxAppCompatActivity) getActivity();
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    // The cache is reused only after an earlier onCreateView, and only while garbage collection
    // has not cleared the weak reference.
    if (cachedView == null || cachedView.get() == null) {
      rootView = inflater.inflate(getLayoutId(), container, false);
      cachedView = new WeakReference<>(rootView);
      ButterKnife.bind(this, cachedView.get());
    } else {
      // A cached view that is still alive is detached from any parent it kept from an earlier
      // attach.
      ViewGroup parent = (ViewGroup) cachedView.get().getParent();
      if (null != parent) {
        parent.removeView(cachedView.get());
      }
    }
    rootView = inflater.inflate(getLayoutId(), container, false);
    ButterKnife.bind(this, rootView);
    // With the title bar, the returned view is the title bar layout holding rootView, not rootView
    // itself.
    return isTitleBarShown() ? buildTitleBar(rootView):rootView;
  }

  private View buildTitleBar(View rootView) {
    // buildTitleBar is the only place that sets leftButton, rightButton and titleView, so they
    // stay null while the title bar is hidden.
    View contentView = View.inflate(getActivity(), R.layout.title_bar_frag_common, null);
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
    // Pairs with the unregister in onDestroy.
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
        // Finishes the activity in the static field, which is the one last recorded by any
        // instance and not necessarily this fragment's own.
        activity.finish();
      }
    });
  }

  public TextView getRightButton() {
    return rightButton != null ? rightButton: null;
  }

  public static Context getActivityContext() {
    return AFBaseFragment.activity;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  protected <T extends View> T findView(@IdRes int id) {
    // Searches the host activity's whole view hierarchy, not only this fragment's view, and needs
    // the fragment to be attached because getActivity is dereferenced.
    return getActivity().findViewById(id);
  }
}
