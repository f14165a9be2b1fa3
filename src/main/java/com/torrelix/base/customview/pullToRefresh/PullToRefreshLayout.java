/*
 * Shifts its content down to reveal a header for refreshing, or up to reveal a footer for loading
 * more, following vertical finger movement. dispatchTouchEvent keeps pullDownY (zero or positive)
 * and pullUpY (zero or negative) at half the finger distance and moves a small state machine.
 * onLayout shifts header, content and footer by the sum of the two. Releasing past the header or
 * footer height calls OnPullListener and holds that position until refreshFinish or loadMoreFinish
 * slides everything back and returns to INIT.
 */
package com.torrelix.base.customview.pullToRefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的布局，包住一个列表（布局里的第一个子 view）。
 * 拉过头部（或底部）的高度后松手，回调 OnPullListener；请求完后调用 refreshFinish / loadMoreFinish 收起。
 */
public class PullToRefreshLayout extends FrameLayout {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * INIT means idle. The RELEASE_TO states mean a drag has passed the threshold. REFRESHING and
     * LOADING wait for the caller, and DONE means finished and sliding back.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;
    // 手指移动距离和布局移动距离的比例
    private static final float RATIO = 2f;

    private int state = INIT;
    private OnPullListener onPullListener;
    /**
     * Only one offset is ever non-zero. A pull-down starts only while pullUpY is 0, and a pull-up
     * starts only once pullDownY is back to 0.
     */
    private float pullDownY = 0;
    private float pullUpY = 0;
    private float lastY;
    private boolean canPullDown = true;
    private boolean canPullUp = true;
    private View refreshView;
    private TextView refreshStateText;
    private TextView loadMoreView;
    private View pullableView;
    private ValueAnimator animator;

    /**
     * The header and footer are added in the constructor, before any children from the layout
     * file. onViewAdded skips them and takes the first layout child as the content.
     */
    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshStateText = createStateView(context);
        refreshView = refreshStateText;
        loadMoreView = createStateView(context);
        addView(refreshView);
        addView(loadMoreView);
        changeState(INIT);
    }

    private TextView createStateView(Context context) {
        TextView textView = new TextView(context);
        // 50dp converted to pixels. These heights are also the pull distances needed to trigger
        // refresh or load.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFF999999);
        return textView;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the first qualifying child is tracked. onLayout positions just the header, this
        // child and the footer.
        if (pullableView == null && child != refreshView && child != loadMoreView) {
            pullableView = child;
        }
    }

    public void setOnPullListener(OnPullListener listener) {
        onPullListener = listener;
    }

    public void setPullDownEnable(boolean enable) {
        canPullDown = enable;
    }

    public void setPullUpEnable(boolean enable) {
        canPullUp = enable;
    }

    /**
     * 换掉默认的下拉头部
     */
    public void setChangeDefaultRefreshView(View view) {
        // The new header goes in at index 0. If it is not a TextView, refreshStateText becomes
        // null and header texts are silently skipped.
        removeView(refreshView);
        refreshView = view;
        refreshStateText = view instanceof TextView ? (TextView) view : null;
        addView(view, 0);
    }

    /**
     * 刷新结束，result 为 SUCCEED 或 FAIL
     */
    public void refreshFinish(int result) {
        // Both finish calls show the result text, mark DONE and slide back; the text stays visible
        // while the view moves away.
        setStateText(refreshStateText, result == SUCCEED ? "刷新成功" : "刷新失败");
        changeState(DONE);
        scrollBack();
    }

    /**
     * 加载更多结束，result 为 SUCCEED 或 FAIL
     */
    public void loadMoreFinish(int result) {
        setStateText(loadMoreView, result == SUCCEED ? "加载成功" : "加载失败");
        changeState(DONE);
        scrollBack();
    }

    /**
     * Each state changes only the text of the view it concerns. DONE keeps the result text until
     * the offsets reach zero and INIT is set again.
     */
    private void changeState(int to) {
        state = to;
        switch (state) {
            case INIT:
                setStateText(refreshStateText, "下拉刷新");
                setStateText(loadMoreView, "上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                setStateText(refreshStateText, "释放立即刷新");
                break;
            case REFRESHING:
                setStateText(refreshStateText, "正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                setStateText(loadMoreView, "释放立即加载");
                break;
            case LOADING:
                setStateText(loadMoreView, "正在加载...");
                break;
            default:
                break;
        }
    }

    private void setStateText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * A PullRecyclerView also requires its title bar to be expanded. Other content counts as at
     * the top when it cannot scroll up, and missing content never does.
     */
    private boolean isAtTop() {
        if (pullableView instanceof PullRecyclerView) {
            return ((PullRecyclerView) pullableView).canPullDown();
        }
        return pullableView != null && !pullableView.canScrollVertically(-1);
    }

    private boolean isAtBottom() {
        return pullableView != null && !pullableView.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // A new touch stops a slide-back so the finger takes over at the current offset.
                // An animation settling into the refreshing or loading position is left to finish.
                if (animator != null && animator.isRunning() && state != REFRESHING && state != LOADING) {
                    animator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement counts at half: a 100px downward move adds 50 to pullDownY.
                float dy = (ev.getY() - lastY) / RATIO;
                lastY = ev.getY();
                // Either continue a pull already in progress, or start a pull-down. A pull-down
                // starts only when the finger moves down, no footer is showing, pulling down is
                // enabled, nothing is loading and the content is at its top.
                if (pullDownY > 0 || (dy > 0 && pullUpY == 0 && canPullDown && state != LOADING && isAtTop())) {
                    // Clamped at 0, so dragging back past the start ends the pull instead of going
                    // negative.
                    pullDownY = Math.max(0, pullDownY + dy);
                    if (state != REFRESHING) {
                        // REFRESHING is kept during a drag. Otherwise, with a 150px header,
                        // pullDownY must reach 150 (300px of finger travel) to arm a refresh.
                        changeState(pullDownY >= refreshView.getHeight() ? RELEASE_TO_REFRESH : INIT);
                    }
                    requestLayout();
                    // The child receives a cancel so it drops its own scroll or press. Returning
                    // true keeps this move away from it.
                    cancelChildTouch(ev);
                    return true;
                } else if (pullUpY < 0 || (dy < 0 && canPullUp && state != REFRESHING && isAtBottom())) {
                    // Mirror of the pull-down branch: pullUpY is clamped at 0 from above, so
                    // reversing ends the pull.
                    pullUpY = Math.min(0, pullUpY + dy);
                    if (state != LOADING) {
                        changeState(-pullUpY >= loadMoreView.getHeight() ? RELEASE_TO_LOAD : INIT);
                    }
                    requestLayout();
                    cancelChildTouch(ev);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only an armed state starts work. A short pull just slides back to zero.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (onPullListener != null) {
                        onPullListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (onPullListener != null) {
                        onPullListener.onLoadMore(this);
                    }
                }
                // Runs on every up or cancel, settling at the header or footer height while busy,
                // or at zero otherwise.
                scrollBack();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void cancelChildTouch(MotionEvent ev) {
        // A copy of the current event with its action changed, recycled once it has been
        // dispatched.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * 刷新（加载）中停在头部（底部）的高度，否则收回
     */
    private void scrollBack() {
        if (animator != null) {
            animator.cancel();
        }
        // The direction comes from which offset is non-zero. With both at zero, from is pullUpY,
        // which is 0.
        final boolean down = pullDownY > 0;
        float from = down ? pullDownY : pullUpY;
        float to = 0;
        // Example: refreshing with pullDownY 300 and a 150px header animates from 300 to 150.
        // Every other case slides to 0.
        if (state == REFRESHING && down) {
            to = refreshView.getHeight();
        } else if (state == LOADING && !down) {
            to = -loadMoreView.getHeight();
        }
        // There is nothing to animate, but a finished pull still resets its texts to INIT.
        if (from == to) {
            if (state == DONE) {
                changeState(INIT);
            }
            return;
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            if (down) {
                pullDownY = (float) animation.getAnimatedValue();
            } else {
                pullUpY = (float) animation.getAnimatedValue();
            }
            // Once both offsets reach 0 after a finish, the texts return to the idle prompts.
            if (pullDownY == 0 && pullUpY == 0 && state == DONE) {
                changeState(INIT);
            }
            requestLayout();
        });
        animator.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The sum is the content's vertical shift. With pullDownY 80 and a 150px header, the
        // header spans -70 to 80 and the content starts at 80.
        int offset = (int) (pullDownY + pullUpY);
        int width = right - left;
        refreshView.layout(0, offset - refreshView.getMeasuredHeight(), width, offset);
        if (pullableView != null) {
            pullableView.layout(0, offset, width, offset + pullableView.getMeasuredHeight());
        }
        // The footer sits right under the content's measured height, so it comes into view only
        // when the content is shifted up.
        int contentBottom = offset + (pullableView == null ? 0 : pullableView.getMeasuredHeight());
        loadMoreView.layout(0, contentBottom, width, contentBottom + loadMoreView.getMeasuredHeight());
    }

    public interface OnPullListener {
        /**
         * 下拉刷新
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /**
         * 上拉加载更多
         */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
