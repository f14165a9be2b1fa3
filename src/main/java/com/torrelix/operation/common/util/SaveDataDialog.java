/*
 * Centered input dialog for naming saved data, closed neither by back nor outside touch. Callers
 * set title, default text, button texts and colors before the dialog is created; onCreate builds
 * the view once from those fields, so later setter calls do not change it. Cancel and confirm
 * clicks go to the SaveDataListener, confirm passing the edit text as typed, and neither closes
 * the dialog. showError, setContentVisibility and focusContent use views that exist only after
 * onCreate.
 */
package com.torrelix.operation.common.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torrelix.operation.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 保存数据时的输入框对话框
 */
public class SaveDataDialog extends Dialog {

    private Context context;

    private EditText contentEdit;
    private TextView errorView;

    private String title;
    private String defaultContent;
    private String confirmText;
    private String cancelText;
    /**
     * null means keep the layout's color.
     */
    private Integer cancelTextColor;
    /**
     * Same null rule as cancelTextColor.
     */
    private Integer confirmTextColor;

    private SaveDataListener listener;

    public SaveDataDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    public void setListener(SaveDataListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildView());
        // The dialog stays open until some code calls dismiss, for example the listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initWindow();
    }

    private View buildView() {
        View view = View.inflate(context, R.layout.dialog_save_data, null);
        // Each optional field below is applied only when non-null, so unset values keep what the
        // layout defines.
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        TextView affirm = (TextView) view.findViewById(R.id.affirm);
        errorView = (TextView) view.findViewById(R.id.err);

        if (confirmText != null) {
            affirm.setText(confirmText);
        }
        if (cancelText != null) {
            cancle.setText(cancelText);
        }
        if (confirmTextColor != null) {
            affirm.setTextColor(confirmTextColor);
        }
        if (cancelTextColor != null) {
            cancle.setTextColor(cancelTextColor);
        }

        if (title != null) {
            TextView tv_title = (TextView) view.findViewById(R.id.title);
            tv_title.setText(title);
        }
        contentEdit = (EditText) view.findViewById(R.id.content);
        if (defaultContent != null) {
            contentEdit.setText(defaultContent);
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            contentEdit.setText(dateFormat.format(new Date(System.currentTimeMillis())));
        }

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setListener must precede any
                // tap.
                listener.onCancel();
            }
        });
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed untrimmed and may be empty.
                listener.onConfirm(contentEdit.getText().toString());
            }
        });

        return view;
    }

    private void initWindow() {
        Window win = getWindow();
        win.setGravity(Gravity.CENTER);
    }

    /**
     * Overloads rather than overrides Dialog.setTitle(CharSequence): a String argument lands here
     * and only labels the layout's title view, while a CharSequence argument sets the window
     * title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }

    public void setButtonTexts(String cancelText, String confirmText) {
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    public void setButtonTextColors(int cancelTextColor, int confirmTextColor) {
        // Autoboxing makes both fields non-null, so buildView applies both colors.
        this.cancelTextColor = cancelTextColor;
        this.confirmTextColor = confirmTextColor;
    }

    /**
     * errorView is assigned in buildView, so this needs the dialog created first.
     */
    public void showError(String error) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(error);
    }

    public void setContentVisibility(int visibility) {
        contentEdit.setVisibility(visibility);
    }

    public void focusContent() {
        contentEdit.setFocusable(true);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.requestFocus();

        // The keyboard request waits 300 ms on the view's message queue, after focus has been
        // requested.
        contentEdit.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) contentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(contentEdit, 0);
            }
        }, 300);
    }

    public interface SaveDataListener {

        void onCancel();

        void onConfirm(String content);
    }

}
