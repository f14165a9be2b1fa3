/*
 * Lets the user choose which report types an entry includes and returns that choice to
 * DailyListActivity. initListener reads the station name and current codes into paperCodes.
 * initTypeViews then lays out four type rows, with types not yet added listed before added ones,
 * plus two fixed rows. Each tap goes through toggleType, which edits paperCodes and restyles the
 * tapped button, but refuses to drop the last remaining code. On back press, getCheckedCodes turns
 * paperCodes into a "codeList" result.
 */
package com.torrelix.daily.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.base.baseaction.activity.BaseActivity;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.common.utils.ToastUtils2;
import com.torrelix.daily.R;
import com.torrelix.daily.bean.PaperUtils;

import java.util.ArrayList;

public class DailyTypeActivity extends BaseActivity {

    /**
     * Current selection. It starts as the codes passed in and only toggleType changes it.
     */
    private ArrayList<String> paperCodes = new ArrayList<>();
    /**
     * The code shown in each of the four reorderable rows, by index from 0 for the first row to 3
     * for the last. It is filled once in initTypeViews and not rebuilt after toggles, so each row
     * keeps its code.
     */
    private ArrayList<String> typeCodes = new ArrayList<>();

    private String stationName;

    @BindView(R.id.tv_1_power)
    TextView powerTv1;
    @BindView(R.id.tv_2_power)
    TextView powerTv2;
    @BindView(R.id.tv_3_power)
    TextView powerTv3;
    @BindView(R.id.tv_4_power)
    TextView powerTv4;
    @BindView(R.id.tv_daily_type)
    TextView dailyTv;
    @BindView(R.id.tv_month_type)
    TextView monthTv;
    @BindView(R.id.tv_year_type)
    TextView yearTv;
    @BindView(R.id.tv_total_type)
    TextView totalTv;
    @BindView(R.id.tv_use_hour)
    TextView useHourTv;
    @BindView(R.id.tv_equ_type)
    TextView equTv;

    private PullToRefreshLayout pullRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_type;
    }

    private void initRefreshLayout() {
        pullRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        pullRefreshLayout.setPullUpEnable(false);
        pullRefreshLayout.setPullDownEnable(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        Bundle bundle = getIntent().getExtras();
        // Without extras, neither the rows nor the refresh layout are set up.
        if (bundle != null) {
            stationName = bundle.getString("stationName");
            // If the "paperCode" list is missing, the empty default list is kept.
            if (bundle.getStringArrayList("paperCode") != null) paperCodes = bundle.getStringArrayList("paperCode");
            setTitle(stationName == null ? "" : stationName);
            initTypeViews();
            initRefreshLayout();
        }
    }

    private boolean canRemoveType() {
        // Removal is refused only when exactly one code remains, and a toast then asks the user to
        // keep at least one.
        if (paperCodes.size() != 1) return true;
        ToastUtils2.show("至少保留一项喔！");
        return false;
    }

    private ArrayList<String> getCheckedCodes() {
        // Rebuilds the list in a fixed type order, keeping only the six known types and listing
        // each once; for example, paperCodes of YEAR then DAILY gives DAILY then YEAR.
        ArrayList<String> codes = new ArrayList<>();
        if (paperCodes.contains(PaperUtils.TYPE_DAILY)) codes.add(PaperUtils.TYPE_DAILY);
        if (paperCodes.contains(PaperUtils.TYPE_MONTH)) codes.add(PaperUtils.TYPE_MONTH);
        if (paperCodes.contains(PaperUtils.TYPE_YEAR)) codes.add(PaperUtils.TYPE_YEAR);
        if (paperCodes.contains(PaperUtils.TYPE_TOTAL)) codes.add(PaperUtils.TYPE_TOTAL);
        if (paperCodes.contains(PaperUtils.TYPE_USE_HOUR)) codes.add(PaperUtils.TYPE_USE_HOUR);
        if (paperCodes.contains(PaperUtils.TYPE_EQU)) codes.add(PaperUtils.TYPE_EQU);
        return codes;
    }

    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        // The result is set before super.onBackPressed so it is delivered when the activity
        // finishes; DailyListActivity reads "codeList".
        bundle.putStringArrayList("codeList", getCheckedCodes());
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        super.onBackPressed();
    }

    private void toggleType(String code, TextView textView) {
        // Adding restyles the button and then adds the code; removing happens only when
        // canRemoveType agrees.
        if (paperCodes.contains(code)) {
            if (canRemoveType()) {
                paperCodes.remove(code);
                markAddable(textView);
            }
        } else {
            markAdded(textView);
            paperCodes.add(code);
        }
    }

    @OnClick({R.id.tv_daily_type, R.id.tv_month_type, R.id.tv_year_type, R.id.tv_total_type, R.id.tv_use_hour, R.id.tv_equ_type})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_daily_type) {
            toggleType(typeCodes.get(0), dailyTv);
        } else if (view.getId() == R.id.tv_month_type) {
            toggleType(typeCodes.get(1), monthTv);
        } else if (view.getId() == R.id.tv_year_type) {
            toggleType(typeCodes.get(2), yearTv);
        } else if (view.getId() == R.id.tv_total_type) {
            toggleType(typeCodes.get(3), totalTv);
        } else if (view.getId() == R.id.tv_use_hour) {
            toggleType(PaperUtils.TYPE_USE_HOUR, useHourTv);
        } else if (view.getId() == R.id.tv_equ_type) {
            toggleType(PaperUtils.TYPE_EQU, equTv);
        }
    }

    private void markAdded(TextView textView) {
        textView.setText("已添加");
        textView.setTextColor(getResources().getColor(R.color.gray_666666));
        textView.setBackgroundResource(R.drawable.shape_666666);
        Drawable drawable = textView.getResources().getDrawable(R.mipmap.icon_daily_selected);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here, with
        // left and top starting at -3.
        drawable.setBounds(-3, -3, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    private void markAddable(TextView textView) {
        textView.setText("添加");
        textView.setTextColor(getResources().getColor(R.color.colorPrimary));
        textView.setBackgroundResource(R.drawable.shape_color_primary);
        // Clearing the drawables removes the tick that markAdded set.
        textView.setCompoundDrawables(null, null, null, null);
    }

    private void initTypeViews() {
        ArrayList<String> addedCodes = new ArrayList<>();
        ArrayList<String> addableCodes = new ArrayList<>();

        // Each of the four types goes into exactly one of the two lists, so together the lists
        // always hold all four.
        if (paperCodes.contains(PaperUtils.TYPE_DAILY)) addedCodes.add(PaperUtils.TYPE_DAILY);
        else addableCodes.add(PaperUtils.TYPE_DAILY);
        if (paperCodes.contains(PaperUtils.TYPE_MONTH)) addedCodes.add(PaperUtils.TYPE_MONTH);
        else addableCodes.add(PaperUtils.TYPE_MONTH);
        if (paperCodes.contains(PaperUtils.TYPE_YEAR)) addedCodes.add(PaperUtils.TYPE_YEAR);
        else addableCodes.add(PaperUtils.TYPE_YEAR);
        if (paperCodes.contains(PaperUtils.TYPE_TOTAL)) addedCodes.add(PaperUtils.TYPE_TOTAL);
        else addableCodes.add(PaperUtils.TYPE_TOTAL);

        // Row order: codes not yet added first, then the added ones
        typeCodes.addAll(addableCodes);
        typeCodes.addAll(addedCodes);
        // addedCodes.size() counts how many of the four types are present, from 0 to 4, and sets
        // how many of the bottom rows are marked added. For example, with only MONTH present,
        // typeCodes is DAILY, YEAR, TOTAL, MONTH, so the fourth row shows MONTH and its button,
        // totalTv, is marked added.
        switch (addedCodes.size()) {
            case 0: {
                powerTv1.setText(PaperUtils.getValue(addableCodes.get(0)));
                powerTv2.setText(PaperUtils.getValue(addableCodes.get(1)));
                powerTv3.setText(PaperUtils.getValue(addableCodes.get(2)));
                powerTv4.setText(PaperUtils.getValue(addableCodes.get(3)));
                markAddable(dailyTv);
                markAddable(monthTv);
                markAddable(yearTv);
                markAddable(totalTv);
            }
            break;
            case 1: {
                powerTv1.setText(PaperUtils.getValue(addableCodes.get(0)));
                powerTv2.setText(PaperUtils.getValue(addableCodes.get(1)));
                powerTv3.setText(PaperUtils.getValue(addableCodes.get(2)));
                powerTv4.setText(PaperUtils.getValue(addedCodes.get(0)));
                markAddable(dailyTv);
                markAddable(monthTv);
                markAddable(yearTv);
                markAdded(totalTv);
            }
            break;
            case 2: {
                powerTv1.setText(PaperUtils.getValue(addableCodes.get(0)));
                powerTv2.setText(PaperUtils.getValue(addableCodes.get(1)));
                powerTv3.setText(PaperUtils.getValue(addedCodes.get(0)));
                powerTv4.setText(PaperUtils.getValue(addedCodes.get(1)));
                markAddable(dailyTv);
                markAddable(monthTv);
                markAdded(yearTv);
                markAdded(totalTv);
            }
            break;
            case 3: {
                powerTv1.setText(PaperUtils.getValue(addableCodes.get(0)));
                powerTv2.setText(PaperUtils.getValue(addedCodes.get(0)));
                powerTv3.setText(PaperUtils.getValue(addedCodes.get(1)));
                powerTv4.setText(PaperUtils.getValue(addedCodes.get(2)));
                markAddable(dailyTv);
                markAdded(monthTv);
                markAdded(yearTv);
                markAdded(totalTv);
            }
            break;
            case 4: {
                powerTv1.setText(PaperUtils.getValue(addedCodes.get(0)));
                powerTv2.setText(PaperUtils.getValue(addedCodes.get(1)));
                powerTv3.setText(PaperUtils.getValue(addedCodes.get(2)));
                powerTv4.setText(PaperUtils.getValue(addedCodes.get(3)));
                markAdded(dailyTv);
                markAdded(monthTv);
                markAdded(yearTv);
                markAdded(totalTv);
            }
            break;
            default:
                break;
        }

        // The two fixed rows are styled directly from paperCodes.
        if (paperCodes.contains(PaperUtils.TYPE_USE_HOUR)) markAdded(useHourTv);
        else markAddable(useHourTv);
        if (paperCodes.contains(PaperUtils.TYPE_EQU)) markAdded(equTv);
        else markAddable(equTv);
    }

}
