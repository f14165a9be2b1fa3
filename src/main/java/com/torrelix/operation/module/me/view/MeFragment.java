/*
 * Profile tab that shows the signed-in user's name, company, role label and avatar, all read from
 * SpUtils, and handles the settings and logout entries. The first entry of the stored tags list
 * sets the role, and the role chooses both the avatar placeholder and the label. Logout goes
 * through a QuitDialog. On confirm it logs out through ConfigLoader, removes the stored session
 * keys, opens LoginActivity and finishes the host activity.
 */
package com.torrelix.operation.module.me.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.operation.R;
import com.torrelix.base.customview.CircleImageView;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.basemvp.view.fragment.BaseFragment;
import com.torrelix.common.utils.ActivityHelper;
import com.torrelix.operation.common.util.ConfigLoader;
import com.torrelix.operation.common.util.QuitDialog;
import com.torrelix.operation.common.util.SpUtils;
import com.torrelix.operation.module.login.view.activity.LoginActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MeFragment extends BaseFragment {

    @BindView(R.id.iv_user_head)
    CircleImageView userHeadIv;
    @BindView(R.id.tv_user_name)
    TextView userNameTv;
    @BindView(R.id.tv_user_company)
    TextView userCompanyTv;
    @BindView(R.id.tv_user_tage)
    TextView tv_user_tage;
    /**
     * Held so onDestroy can dismiss a dialog that is still showing; each logout click replaces it.
     */
    private QuitDialog quitDialog;

    @Override
    protected boolean isTitleBarShown() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_i;
    }

    @Override
    protected void initView() {
        super.initView();
        // The same call runs in onHiddenChanged, so the transparent status bar is set again
        // whenever the fragment's hidden state changes.
        ActivityHelper.setStatusBarColor(getAppActivity(), getResources().getColor(R.color.transparent));
        userNameTv.setText(SpUtils.getString("userName"));
        userCompanyTv.setText(SpUtils.getString("companyName"));

        List<String> tags = SpUtils.getStringList("tags");
        // Defaults to "14" when tags is null or empty; otherwise only the first entry counts, so
        // tags ["15", "14"] give "15" and take the else branch with the leader icon.
        String tag = "14";
        if (tags != null && tags.size() > 0){
            tag = tags.get(0);
        }
        if (tag.equals("14")){//运维人员
            // The role icon is both the placeholder and the error image, so an empty or failing
            // imgUrl still shows an avatar; dontAnimate skips the crossfade.
            Glide.with(getAppActivity()).load( SpUtils.getString("imgUrl")).apply(new RequestOptions().placeholder(R.mipmap.user_head_icon).error(R.mipmap.user_head_icon).dontAnimate().centerCrop()).into(userHeadIv);
            tv_user_tage.setText("运维人员");
        }else {//站长
            Glide.with(getAppActivity()).load( SpUtils.getString("imgUrl")).apply(new RequestOptions().placeholder(R.mipmap.user_leader_icon).error(R.mipmap.user_leader_icon).dontAnimate().centerCrop()).into(userHeadIv);
            tv_user_tage.setText("站长");
        }

    }

    @OnClick({R.id.tvw_invite_location, R.id.tvw_set_location, R.id.btn_quit_login})
    public void onClick(View view) {
        // A click on tvw_invite_location has no case and falls through to default.
        switch (view.getId()) {
            case R.id.tvw_set_location:
                startActivity(MeSettingActivity.class);
                break;
            case R.id.btn_quit_login:
                quitDialog = new QuitDialog(getActivityContext());
                quitDialog.show();
                quitDialog.setListener(new QuitDialog.QuitDialogListener() {
                    @Override
                    public void onCancel() {
                        quitDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        // Logout is requested before the local keys are removed; then
                        // LoginActivity starts and the host activity finishes, so back does not
                        // return here.
                        ConfigLoader.getInstance().logout((BaseActivity) getAppActivity());
                        SpUtils.remove("token");
                        SpUtils.remove("open_id");
                        SpUtils.remove("userName");
                        SpUtils.remove("tags");
                        SpUtils.remove("companyName");
                        SpUtils.remove("imgUrl");
                        SpUtils.remove("go_type");

                        startActivity(LoginActivity.class);
                        quitDialog.dismiss();
                        getAppActivity().finish();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // quitDialog stays null until the first logout click, which is why this check is needed.
        if (quitDialog != null) {
            quitDialog.dismiss();
            quitDialog.cancel();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ActivityHelper.setStatusBarColor(getAppActivity(), getResources().getColor(R.color.transparent));
    }
}
