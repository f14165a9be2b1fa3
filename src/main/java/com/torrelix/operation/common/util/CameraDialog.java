/*
 * Bottom dialog with take-photo, choose-photo and cancel buttons, each forwarding to a
 * CameraActionListener. No button dismisses the dialog, so closing is left to the listener.
 * setListener must come before any tap, since the clicks call the listener without a null check.
 */
package com.torrelix.operation.common.util;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.torrelix.operation.R;

public class CameraDialog extends BaseDialog {

    private Context context;

    private CameraActionListener listener;

    public CameraDialog(Context context) {
        // Cancelable false with close-on-outside true; BaseDialog.onCreate applies these, and the
        // outside-touch setting also makes the dialog cancelable.
        super(context, false, true);
        this.context = context;
    }

    @Override
    public View createContentView() {
        // The context field is read here during onCreate, after this class's constructor has set
        // it.
        View view = View.inflate(context, R.layout.view_camera_dialog, null);
        Button btnTakePic = (Button) view.findViewById(R.id.btn_take_pic);
        Button btnChoosePic = (Button) view.findViewById(R.id.btn_choose_pic);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);

        btnTakePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTakePhoto();
            }
        });

        btnChoosePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChoosePhoto();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
        return view;
    }

    public void setListener(CameraActionListener listener) {
        this.listener = listener;
    }

    public interface CameraActionListener {
        void onTakePhoto();

        void onChoosePhoto();

        void onCancel();
    }
}
