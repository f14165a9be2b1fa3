/*
 * Shows one inverter's status with direct and communication tabs, and lets the user move to the
 * previous or next inverter with arrow buttons or a horizontal fling. The start extras give the
 * station, inverter and status ids; every load, the first and each navigation, calls
 * EquipmentDetailPresenter.loadInverterDetail with this activity as the view, and the result
 * arrives in showInverterDetail. That method stores the detail, which the touch, tab and arrow
 * code all read, updates the banner and arrows, shows the current tab's fragment and posts an
 * EventAdapterUpdate. Each tab fragment is created once with the detail current at that moment;
 * later details are not passed to it again as arguments, only posted in the event.
 */
package com.torrelix.photovoltaic.equipment.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.baseaction.activity.BaseActionActivity;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.R2;
import com.torrelix.photovoltaic.equipment.presenter.EquipmentDetailPresenter;
import com.torrelix.photovoltaic.equipment.bean.EventAdapterUpdate;
import com.torrelix.photovoltaic.equipment.bean.InverterDetail;
import com.torrelix.photovoltaic.equipment.view.callback.EquipmentDetailView;
import com.torrelix.photovoltaic.equipment.view.fragment.CommunicationFragment;
import com.torrelix.photovoltaic.equipment.view.fragment.DirectFragment;

import org.simple.eventbus.EventBus;

public class EquipmentDetailActivity extends BaseActionActivity implements EquipmentDetailView {

    @BindView(R2.id.rl_equipment_detail)
    RelativeLayout relativeLayout;
    @BindView(R2.id.iv_type_src_equipment_detail)
    ImageView typeSrc;
    @BindView(R2.id.tv_type_name_equipment_detail)
    TextView typeName;
    @BindView(R2.id.tv_select_type_direct)
    TextView typeDirect;
    @BindView(R2.id.tv_select_type_communication)
    TextView typeCommunication;
    @BindView(R2.id.ll_photovoltaic_last_one)
    LinearLayout llLastOne;
    @BindView(R2.id.ll_photovoltaic_next_one)
    LinearLayout llNextOne;

    /**
     * Created only when extras are present; until then onTouchEvent falls back to the base
     * handling.
     */
    GestureDetector gestureDetector;
    private String stationId;
    private FragmentManager fragmentManager;
    /**
     * Index is the tab position and, as a string, the fragment tag: 0 is DirectFragment, 1 is
     * CommunicationFragment. Assigned in showInverterDetail, so null before the first load.
     */
    private Class<?>[] fragmentClasses;
    /**
     * Latest loaded detail, null until the first showInverterDetail call; swipes and arrows take
     * neighbour ids from it.
     */
    private InverterDetail inverterDetail;
    /**
     * Overwritten with the neighbour id just before each navigation load, then passed to the
     * presenter.
     */
    private String inverterId;
    private String inverterName;
    /**
     * Sent unchanged with every load, navigation included, so neighbours are requested with the
     * same status id the screen opened with.
     */
    private String inverterStatusId;

    // 默认显示的fragment(直流)
    private int currentTab = 0;

    @Override
    protected BaseActionPresenter createPresenter() {
        return createEquipmentDetailPresenter();
    }

    /**
     * Protected factory with the concrete return type, so a subclass can supply a different
     * EquipmentDetailPresenter.
     */
    protected EquipmentDetailPresenter createEquipmentDetailPresenter() {
        return new EquipmentDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_detail;
    }

    @Override
    protected void initListener() {
        // Without extras nothing is loaded, the title is not set and no gesture detector is made,
        // so the screen stays empty.
        super.initListener();
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            setToolbarScrollable(false);
            inverterId = bundle.getString("inverterId");//id
            inverterName = bundle.getString("inverterName");//Name
            stationId = bundle.getString("stationId");//电站Id
            inverterStatusId = bundle.getString("inverterStatusId");//状态Id
            // The name from the extras is a provisional title; showInverterDetail replaces it with
            // the loaded equipment name.
            setTitle(inverterName);
            ((EquipmentDetailPresenter) presenter).loadInverterDetail(stationId, inverterId, inverterStatusId, EquipmentDetailActivity.this);

            // Only fling does anything; the other callbacks return false or are empty.
            gestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {

                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // Only mostly horizontal flings count: a fling from (400, 300) to (250, 320)
                    // moves 150 in x and 20 in y, so it is handled, while a mostly vertical one
                    // falls through yet still returns true.
                    if (Math.abs((e1.getX() - e2.getX())) > Math.abs((e1.getY() - e2.getY()))) {
                        //左滑操作
                        if (e1.getX() - e2.getX() > 100) {
                            // Reached when the finger moved left by more than 100 px (start x
                            // minus end x, e.g. 400 to 250 gives 150): loads the next inverter, or
                            // does nothing if there is no next id.
                            if (StringUtils.isNotEmpty(inverterDetail.getNextEquId())) {
                                // inverterDetail keeps the old detail until the new one arrives,
                                // so a second fling before then reads the same neighbour again.
                                inverterId = inverterDetail.getNextEquId();
                                ((EquipmentDetailPresenter) presenter).loadInverterDetail(stationId, inverterId, inverterStatusId, EquipmentDetailActivity.this);
                            }
                        }
                        //右滑操作
                        else if (e1.getX() - e2.getX() < -100) {
                            // A rightward move of more than 100 px, e.g. 250 to 400 giving -150,
                            // loads the previous inverter if one exists; a horizontal move of 100
                            // px or less in either direction loads nothing.
                            if (StringUtils.isNotEmpty(inverterDetail.getLastEquId())) {
                                inverterId = inverterDetail.getLastEquId();
                                ((EquipmentDetailPresenter) presenter).loadInverterDetail(stationId, inverterId, inverterStatusId, EquipmentDetailActivity.this);
                            }
                        }
                    }
                    return true;
                }
            });

            // Set only when extras are present; collapsingToolbar is inherited from the base
            // activity.
            collapsingToolbar.setBackgroundColor(getResources().getColor(R.color.gray_F6F6F6));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Receives only the touches that no child view consumed. Before the first detail has
        // loaded (or without extras) there is nothing to move along from.
        if (gestureDetector == null || inverterDetail == null) {
            return super.onTouchEvent(event);
        }
        // From the first load on, the detector's result is returned and the base touch handling is
        // no longer called.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * One handler for four views. Each tab branch sets currentTab before calling showFragment, so
     * a later load reopens the same tab, and restyles both labels: the selected one gets 18sp text
     * in the primary colour and the other 16sp grey.
     */
    @OnClick({R2.id.tv_select_type_direct, R2.id.tv_select_type_communication, R2.id.ll_photovoltaic_last_one, R2.id.ll_photovoltaic_next_one})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_select_type_direct) {
            currentTab = 0;
            showFragment(currentTab);
            typeDirect.setTextSize(18);
            typeDirect.setTextColor(getResources().getColor(R.color.colorPrimary));
            typeDirect.setBackgroundResource(R.drawable.photovoltaic_shape_title_select_bg);
            typeCommunication.setTextSize(16);
            typeCommunication.setTextColor(getResources().getColor(R.color.gray_999999));
            typeCommunication.setBackgroundResource(R.drawable.photovoltaic_shape_title_unselect_bg);
        } else if (v.getId() == R.id.tv_select_type_communication) {
            currentTab = 1;
            showFragment(currentTab);
            typeDirect.setTextSize(16);
            typeDirect.setTextColor(getResources().getColor(R.color.gray_999999));
            typeDirect.setBackgroundResource(R.drawable.photovoltaic_shape_title_unselect_bg);
            typeCommunication.setTextSize(18);
            typeCommunication.setTextColor(getResources().getColor(R.color.colorPrimary));
            typeCommunication.setBackgroundResource(R.drawable.photovoltaic_shape_title_select_bg);
        } else if (v.getId() == R.id.ll_photovoltaic_last_one) {
            //跳转上一个设备
            inverterId = inverterDetail.getLastEquId();
            ((EquipmentDetailPresenter) presenter).loadInverterDetail(stationId, inverterId, inverterStatusId, this);

        } else if (v.getId() == R.id.ll_photovoltaic_next_one) {
            // Unlike the swipe, the arrow branches do not test the neighbour id; they depend on
            // showInverterDetail hiding any arrow whose id is empty.
            inverterId = inverterDetail.getNextEquId();
            ((EquipmentDetailPresenter) presenter).loadInverterDetail(stationId, inverterId, inverterStatusId, this);
        }
    }

    /**
     * Implements the EquipmentDetailView method that receives a loaded detail; it touches views
     * and commits fragment transactions, so it has to run on the main thread.
     */
    @Override
    public void showInverterDetail(InverterDetail inverterDetail) {
        // Stored first, because showFragment returns early while this field is null.
        this.inverterDetail = inverterDetail;

        typeName.setText(inverterDetail.getInverterStatus());
        // Status type "1" (TYPE_NORMAL) hides the banner; any other value shows it with the
        // abnormal icon.
        if (inverterDetail.getInverterStatusType().equals(InverterDetail.TYPE_NORMAL)) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            typeSrc.setImageResource(R.mipmap.icon_equipment_abnormal);
        }
        // 获取fragment管理器
        fragmentManager = getSupportFragmentManager();
        // Rebuilt on each load with the same two classes; position 0, the default currentTab, is
        // DirectFragment and position 1 is CommunicationFragment.
        fragmentClasses = new Class[]{DirectFragment.class, CommunicationFragment.class};
        // Each arrow is shown only when its neighbour id passes StringUtils.isNotEmpty; GONE means
        // a hidden arrow takes no layout space.
        if (StringUtils.isNotEmpty(inverterDetail.getLastEquId())) {
            llLastOne.setVisibility(View.VISIBLE);
        } else {
            llLastOne.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(inverterDetail.getNextEquId())) {
            llNextOne.setVisibility(View.VISIBLE);
        } else {
            llNextOne.setVisibility(View.GONE);
        }

        // Replaces the provisional title from the extras with the loaded equipment name.
        setTitle(inverterDetail.getEquName());
        // Reopens the selected tab; if its fragment already exists it is only shown again and
        // keeps the arguments it was created with.
        showFragment(currentTab);
        // commitAllowingStateLoss queues the transaction instead of running it at once, so a
        // fragment created just above may not be attached yet when this event is posted.
        EventBus.getDefault().post(new EventAdapterUpdate(inverterDetail));
    }

    /**
     * Keeps one fragment per tab in the manager, tagged "0" or "1": every tagged one is hidden,
     * then the requested one is shown if it exists, or else created with the current detail and
     * added. For example, opening tab 1 first adds CommunicationFragment under "1"; going back to
     * tab 0 hides it and then shows or creates the "0" fragment.
     */
    private void showFragment(int position) {
        // The tabs are built from the loaded detail; a tab tapped before it has loaded is shown
        // once showInverterDetail runs.
        if (inverterDetail == null) {
            return;
        }
        String tag = String.valueOf(position);
        // Found by tag rather than by a held reference, so fragments the manager restores after
        // recreation are found again.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hides every tab, the target included; the target is shown or added again later in the
        // same transaction.
        for (int i = 0; i < fragmentClasses.length; i++) {
            Fragment fragmentBase = fragmentManager.findFragmentByTag(String.valueOf(i));
            if (fragmentBase != null) {
                transaction.hide(fragmentBase);
            }
        }
        if (fragment == null) {
            try {
                // Needs each class listed in fragmentClasses to have a public no-argument
                // constructor.
                fragment = (Fragment) fragmentClasses[position].newInstance();
                Bundle bundle = new Bundle();
                // The whole detail is serialized into the arguments, so every nested AC and DC
                // object has to be Serializable.
                bundle.putSerializable("inverterDetail", inverterDetail);
                fragment.setArguments(bundle);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            transaction.add(R.id.fl_fragment_equipment_detail, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // commitAllowingStateLoss lets a load that finishes after onSaveInstanceState still commit
        // instead of throwing, at the cost that this change may not be restored.
        transaction.commitAllowingStateLoss();

    }
}
