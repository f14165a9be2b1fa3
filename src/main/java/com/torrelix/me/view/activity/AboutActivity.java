/*
 * Shows the about text. initListener titles the screen, keeps the app bar collapsed and asks
 * AboutPresenter for the content, which comes back through showAbout. createPresenter delegates to
 * createAboutPresenter so a subclass can supply its own presenter.
 */
package com.torrelix.me.view.activity;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.baseaction.activity.BaseActionActivity;
import com.torrelix.me.R;
import com.torrelix.me.R2;
import com.torrelix.me.presenter.AboutPresenter;
import com.torrelix.me.view.contract.AboutView;

public class AboutActivity extends BaseActionActivity implements AboutView {

    @BindView(R2.id.tv_about)
    TextView textView;

    @Override
    protected BaseActionPresenter createPresenter() {
        return createAboutPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initListener() {
        super.initListener();
        setTitle("关于我们");
        setAppBarExpanded(false);
        ((AboutPresenter) presenter).requestAbout(this);
    }

    protected AboutPresenter createAboutPresenter() {
        return new AboutPresenter();
    }

    @Override
    public void showAbout(String info) {
        // The text is read as HTML, so tags in it become styling instead of showing literally.
        textView.setText(Html.fromHtml(info));
    }
}
