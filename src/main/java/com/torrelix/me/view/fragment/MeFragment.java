/*
 * Fills a profile screen from stored preference strings and sends the settings tap to
 * SettingActivity. MeFragment_ViewBinding puts views into the annotated fields, and it must have
 * run before initData touches them. The same binding forwards clicks on the setting view to
 * onClick. initData copies the userName, entName, roleName and operationRoleName preferences into
 * four text views, then hides at most one of the two role labels by role type. onResult is empty,
 * so nothing the presenter delivers changes this screen.
 */
package com.torrelix.me.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.baseaction.fragment.BaseActionFragment;
import com.torrelix.base.customview.CircleImageView;
import com.torrelix.base.utils.RoleUtils;
import com.torrelix.common.utils.IntentUtils;
import com.torrelix.common.utils.PreferenceUtils;
import com.torrelix.me.R;
import com.torrelix.me.presenter.MePresenter;
import com.torrelix.me.view.contract.MeView;
import com.torrelix.me.view.activity.SettingActivity;

public class MeFragment extends BaseActionFragment implements MeView {

    @BindView(R.id.iv_me_img)
    CircleImageView meIconCiv;
    @BindView(R.id.tv_me_name)
    TextView meNameTv;
    @BindView(R.id.tv_footer_size)
    TextView meEntNameTv;
    @BindView(R.id.tv_me_role_photovoltaic)
    TextView meRolePhotovoltaicTv;
    @BindView(R.id.tv_me_role_operation)
    TextView meRoleOperationTv;

    protected BaseActionPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initData() {
        super.initData();
        setBackVisible(false);
        // Each label is set once here from preferences, so a later change to those stored strings
        // does not reach the views until initData runs again.
        meNameTv.setText(PreferenceUtils.getString("userName"));
        meEntNameTv.setText(PreferenceUtils.getString("entName"));
        meRolePhotovoltaicTv.setText(PreferenceUtils.getString("roleName"));
        meRoleOperationTv.setText(PreferenceUtils.getString("operationRoleName"));

        // Visibility is decided after the texts are set, so whichever label stays visible already
        // shows its stored role name.
        updateRoleVisibility();
    }

    @OnClick(R.id.tvw_me_setting)
    public void onClick(View view) {
        int id = view.getId();
        // Only the setting view's id starts SettingActivity; any other view passed in does
        // nothing.
        if (id == R.id.tvw_me_setting) {
            IntentUtils.startActivity(this.getActivity(), SettingActivity.class);
        }
    }


    private void updateRoleVisibility() {
        // Hide the role label that does not apply to the current role type
        switch (RoleUtils.getRoleType()) {
            // Role type 1 hides the photovoltaic label and keeps the operation label, and type 2
            // does the reverse. Any other value, such as 0, leaves both labels as the layout
            // declares them.
            case 1:
                meRolePhotovoltaicTv.setVisibility(View.GONE);
                break;
            case 2:
                meRoleOperationTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    protected MePresenter createPresenter() {
        return new MePresenter();
    }

    @Override
    public <E> void onResult(E e) {
    }
}
