/*
 * Centered dialog that neither the back key nor an outside touch can dismiss, holding a title, a
 * prefilled text field, a hidden error label and two buttons. The text and colour setters only
 * store values in fields, and setLayoutView reads them in onCreate, so they must be called before
 * the dialog is first shown. Confirm passes the current field text to onAffirm and cancel calls
 * onCancle; neither closes the dialog, so the listener must do it. setErrText, setEditTextVisible
 * and showSoftInputFromWindow work on views that exist only after onCreate.
 */
package com.torrelix.operation.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torrelix.operations.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类的用途：修改文件名称弹窗
 *
 */
public class CommonStandDialog extends Dialog {

    private Context mContext;
    private OnDialogListener listener;
    private String leftStr,  rightStr;
    /**
     * null means "keep the layout's colour".
     */
    private Integer leftTextColor,rightTextColor;
    private TextView err;
    private EditText editText;
    /**
     * When editTextStr is null, the field is filled with a timestamp instead.
     */
    private String editTextStr,titleStr;

    public CommonStandDialog(Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
    }

    public void setListener(OnDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置内容区域
        setContentView(setLayoutView());
        // The back key and outside touches are disabled, so the dialog closes only when the
        // listener closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
    }

    private View setLayoutView() {
        View trueView = View.inflate(mContext, R.layout.dialog_save_data, null);

        TextView cancle = (TextView) trueView.findViewById(R.id.cancle);
        TextView affirm = (TextView) trueView.findViewById(R.id.affirm);
        err=(TextView) trueView.findViewById(R.id.err);

        if (rightStr != null) {
            affirm.setText(rightStr);
        }

        if (leftStr!= null) {
            cancle.setText(leftStr);
        }

        if (rightTextColor != null) {
            affirm.setTextColor(rightTextColor);
        }

        if (leftTextColor != null) {
            cancle.setTextColor(leftTextColor);
        }

        if (titleStr!= null) {
            TextView title=(TextView) trueView.findViewById(R.id.title);
            title.setText(titleStr);
        }

        editText=(EditText) trueView.findViewById(R.id.content);
        if (editTextStr!= null) {
            editText.setText(editTextStr);
        }else{
            // Gives digits for year, month and day, an underscore, then 24-hour time digits, in
            // the default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            Date date = new Date();
            editText.setText(dateFormat.format(date));
        }

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancle();
            }
        });

        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at click time, so the listener gets what the user typed, not
                // the preset value.
                listener.onAffirm(editText.getText().toString());
            }
        });
        return trueView;
    }

    /**
     * Takes a String, so a String argument calls this overload rather than Dialog's
     * setTitle(CharSequence), and the value is only stored for the layout's title view.
     */
    public void setTitle(String title) {
        titleStr=title;
    }

    public void setEditText(String content) {
        editTextStr=content;
    }

    public void setButtonText(String cancleText, String affirmText) {
        leftStr=cancleText;
        rightStr=affirmText;
    }

    /**
     * The ints are autoboxed into the Integer fields, which makes both non-null, so both colours
     * replace the layout's colours.
     */
    public void setButtonTextColor(int cancleColor,int affirmColor) {
        leftTextColor=cancleColor;
        rightTextColor=affirmColor;
    }

    /**
     * err is assigned in setLayoutView, so this works only after onCreate has run.
     */
    public void setErrText(String text) {
        err.setVisibility(View.VISIBLE);
        err.setText(text);
    }
    public void setEditTextVisible(int visible) {
        editText.setVisibility(visible);
    }

    public void showSoftInputFromWindow(){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard request is posted 300 ms later on the view's queue, so it runs after the
        // focus request above.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        },300);
    }
    public interface OnDialogListener{
        void onAffirm(String strTags);
        void onCancle();
    }
}
