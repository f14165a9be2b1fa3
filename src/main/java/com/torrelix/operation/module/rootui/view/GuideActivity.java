/*
 * Runs a guide screen of swipeable full-screen images that ends at login. onCreate binds the
 * layout's ViewPager through ButterKnife. initPages then builds one ImageView per background id
 * and hands the list to an inner adapter, which adds and removes those same views, and it
 * registers a page listener. When the final page is selected, the listener puts a click handler on
 * its image, and that click starts LoginActivity and finishes this activity.
 */
package com.torrelix.operation.module.rootui.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrelix.operation.R;
import com.torrelix.operation.common.globalconfig.GlobalConstant;
import com.torrelix.operation.common.util.ResUtils;
import com.torrelix.operation.module.login.view.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one full-screen image per entry in GlobalConstant.GUIDE_BG_IDS; tapping the last page opens
 * login and finishes this screen.
 */
public class GuideActivity extends AppCompatActivity {

    @BindView(R.id.sp_vp_bg)
    ViewPager mViewPager;
    /**
     * Built once in initPages and reused by the adapter, which never creates views, so page count
     * and positions follow this list's order.
     */
    List<ImageView> pageViews = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Binding has to come before initPages, which reads mViewPager; called earlier, that field
        // would still be null.
        ButterKnife.bind(this);
        initPages();
    }

    /**
     * 初始化装载引导页（ViewPager）中的页面
     */
    @SuppressLint("NewApi")
    private void initPages() {
        for (int i = 0; i < GlobalConstant.GUIDE_BG_IDS.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // API 16 and above use setBackground and older versions fall back to
            // setBackgroundDrawable, which is why this method suppresses the NewApi lint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                imageView.setBackground(ResUtils.getDrawable(GlobalConstant.GUIDE_BG_IDS[i]));
            } else {
                imageView.setBackgroundDrawable(ResUtils.getDrawable(GlobalConstant.GUIDE_BG_IDS[i]));
            }
            pageViews.add(imageView);
        }

        mViewPager.setAdapter(new GuidePagerAdapter());
        mViewPager.setOnPageChangeListener(new PageChangeListener());
        // The first page is selected without a page change; with one image it is the last page.
        new PageChangeListener().onPageSelected(mViewPager.getCurrentItem());
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page key is the ImageView itself, so identity comparison is enough to match a
            // view to its key.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaching the stored view here matters because instantiateItem re-adds that same
            // object; a view still attached to the container could not be added again.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = pageViews.get(position);
            container.addView(imageView);
            return imageView;
        }
    }

    // 指引页面改监听器
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // 选中最后一页时，点击该页进入登录页
            if (position == pageViews.size() - 1) {
                // The listener goes on the last view only when that page is selected, and setting
                // it again replaces the earlier one. With three images, selecting position 2 (3 -
                // 1) attaches it, while positions 0 and 1 never get one. An empty list gives -1,
                // so nothing is attached.
                pageViews.get(pageViews.size() - 1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                        // Finishing removes the guide from the back stack, so pressing back from
                        // login does not return here.
                        finish();
                    }
                });
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
