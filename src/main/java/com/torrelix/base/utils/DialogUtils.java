/*
 * Builds the placeholder view shown when a list has nothing to display. createEmptyView inflates
 * the layout and picks the icon by type. For TYPE_NO_NETWORK it swaps the subtitle for a retry
 * text, and a click on that text goes to one static listener shared by every view built here.
 * createSimpleEmptyView reuses it and hides the icon. With no listener set, tapping retry does
 * nothing.
 */
package com.torrelix.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.base_lib.R;

/**
 * 列表为空时显示的 view：图标、标题、副标题；无网络（TYPE_NO_NETWORK）时副标题位置是重试按钮，
 * 点击回调 setOnRetryListener 设置的监听
 */
public class DialogUtils {
    /**
     * Only TYPE_NO_NETWORK changes behaviour below; every other type value gets the ordinary icon
     * and the subtitle line.
     */
    public static final int TYPE_EMPTY = 0;
    public static final int EMPTY_ICON = 1;
    public static final int TYPE_NO_STATION = 2;
    public static final int TYPE_NO_NETWORK = 3;

    /**
     * A single static listener: a later setOnRetryListener replaces the earlier one for every
     * retry view, including views already on screen, because the click lambda reads this field at
     * tap time.
     */
    private static OnRetryListener onRetryListener;

    public static void setOnRetryListener(OnRetryListener listener) {
        onRetryListener = listener;
    }

    public static View createEmptyView(Context context, int type, String title, String subTitle) {
        return createEmptyView(context, type, title, subTitle, false);
    }

    /**
     * @param fullScreen 为 true 时铺满列表的高度
     */
    public static View createEmptyView(Context context, int type, String title, String subTitle, boolean fullScreen) {
        // Inflating with a null parent drops the layout root's own params, so explicit
        // LayoutParams are set right after.
        View view = LayoutInflater.from(context).inflate(R.layout.base_empty_view, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView icon = view.findViewById(R.id.iv_empty_icon);
        icon.setImageResource(type == TYPE_NO_NETWORK ? R.mipmap.icon_empty_no_network : R.mipmap.icon_empty);
        ((TextView) view.findViewById(R.id.tv_empty_title)).setText(title);
        TextView subView = view.findViewById(R.id.tv_empty_sub_title);
        TextView retryView = view.findViewById(R.id.tv_empty_retry);
        if (type == TYPE_NO_NETWORK) {
            subView.setVisibility(View.GONE);
            retryView.setVisibility(View.VISIBLE);
            retryView.setText(subTitle);
            retryView.setOnClickListener(v -> {
                if (onRetryListener != null) {
                    onRetryListener.onRetry();
                }
            });
        } else {
            retryView.setVisibility(View.GONE);
            // An empty or null subtitle hides its line instead of leaving a blank gap.
            subView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
            subView.setText(subTitle);
        }
        return view;
    }

    /**
     * 只有文字（标题、副标题）的空 view
     */
    public static View createSimpleEmptyView(Context context, int type, String title, String subTitle) {
        View view = createEmptyView(context, type, title, subTitle, false);
        view.findViewById(R.id.iv_empty_icon).setVisibility(View.GONE);
        return view;
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
