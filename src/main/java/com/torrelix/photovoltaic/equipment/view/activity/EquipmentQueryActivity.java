/*
 * Lets the user type an inverter name to search for and hands it to EquipmentActivity. Station id
 * and name arrive in the launching intent's extras, are kept in fields, and are passed back out
 * unchanged along with the query and an isSearch flag. A search starts from the keyboard's search
 * action or from either search button, and then this screen finishes itself. A text watcher keeps
 * the clear-input icon visible only while the field has text.
 */
package com.torrelix.photovoltaic.equipment.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.base.baseaction.activity.BaseActivity;
import com.torrelix.base.utils.KeyboardUtils;
import com.torrelix.common.utils.DeviceUtils;
import com.torrelix.common.utils.IntentUtils;
import com.torrelix.photovoltaic.R;

public class EquipmentQueryActivity extends BaseActivity {

    @BindView(R.id.et_query_equipment)
    EditText editText;
    @BindView(R.id.iv_delete_input_query_equipment)
    ImageView mDeleteImg;

    /**
     * These default to empty strings, so a launch without extras still forwards non-null values.
     * When extras exist, Bundle.getString yields null for any missing key, and that null is
     * forwarded as is.
     */
    private String inverterName = "";
    private String stationId = "";
    private String stationName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equipment_query;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Reads the extras and prefills the field, which relies on editText already being bound.
        // This runs before initSearchInput adds the text watcher, so the prefill does not change
        // the clear icon's visibility.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            inverterName = bundle.getString("inverterName");
            stationId = bundle.getString("stationId");
            stationName = bundle.getString("stationName");
            editText.setText(inverterName);
        }
        initSearchInput();
    }


    private void initSearchInput() {
        focusEditTextWithKeyboard(this, this.editText);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isHandle = false;
                // Returns true only for the search action, so other editor actions keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch();
                    isHandle = true;
                }
                return isHandle;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit re-evaluates visibility, including the clearing done by the delete
                // button, so an emptied field hides the icon.
                if (!TextUtils.isEmpty(DeviceUtils.getText(editText))) {
                    mDeleteImg.setVisibility(View.VISIBLE);
                } else {
                    mDeleteImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public static void focusEditTextWithKeyboard(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Besides giving the field focus, this makes the soft keyboard show whenever this window
        // gets focus. Because the method is static, it works for any activity and field passed in.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.rl_back, R.id.iv_query, R.id.iv_delete_input_query_equipment, R.id.tv_search_equipment})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back || v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.iv_delete_input_query_equipment) {
            // Clearing the field fires the text watcher, which then hides this same icon.
            editText.setText("");
        } else if (v.getId() == R.id.iv_query || v.getId() == R.id.tv_search_equipment) {
            submitSearch();
        }
    }

    private void submitSearch() {
        Bundle bundle = new Bundle();
        // Sends whatever is typed as the query, including an empty string.
        bundle.putString("inverterName", editText.getText().toString());
        bundle.putString("stationId", stationId);
        bundle.putString("stationName", stationName);
        bundle.putBoolean("isSearch", true);
        IntentUtils.startActivity(this, EquipmentActivity.class, bundle);
        // Hides the keyboard and finishes, so pressing back from the results does not return to
        // this screen.
        KeyboardUtils.hideSoftInput(this);
        finish();
    }


}
