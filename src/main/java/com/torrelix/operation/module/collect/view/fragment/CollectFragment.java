/*
 * Records accelerometer vibration data in a screen that has start/pause/continue, reset and finish
 * controls. Pressing start registers a sensor listener, and a 500 ms button animation then
 * unpauses capture. The listener keeps one sample per 100 ms of capture time, updates the readouts
 * and chart, and adds formatted text to a shared buffer. FileInfoWriter receives that buffer once
 * per minute and on each pause. Finishing with a name stores a FileBean in CollectRepository.
 * Leaving or resetting mid-capture instead deletes the report directory.
 */
package com.torrelix.operation.module.collect.view.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrelix.library.FileInfoReport;
import com.torrelix.library.save.imp.FileInfoWriter;
import com.torrelix.library.util.FileUtil;
import com.torrelix.operation.R;
import com.torrelix.operation.common.appwidget.widget.AccValue;
import com.torrelix.operation.common.appwidget.widget.ShakeView;
import com.torrelix.operation.common.util.DateUtils;
import com.torrelix.operation.common.util.QuitDialog;
import com.torrelix.operation.common.util.SaveDataDialog;
import com.torrelix.operation.common.util.TimeUtils;
import com.torrelix.operation.common.basemvp.view.fragment.AFBaseFragment;
import com.torrelix.operation.common.entities.FileBean;
import com.torrelix.base.baseaction.BaseApplication;
import com.torrelix.operation.common.globalconfig.CollectRepository;
import com.torrelix.operation.module.collect.view.activity.CollectActivity;
import com.torrelix.operation.module.collect.view.activity.CollectDataActivity;
import com.torrelix.operation.module.collect.view.broadcast.PhoneStatReceiver;
import com.torrelix.operation.module.rootui.view.IHomeActivity;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Locale;

/**
 * @desc 振动数据采集
 */
public class CollectFragment extends AFBaseFragment  implements View.OnClickListener {

    private TextView maxValueView;
    private TextView avgValueView;
    private TextView avgSpeedView;
    private TextView timeView;
    private Button resetButton;
    private Button endButton;
    private Button startButton;
    private ShakeView shakeView;
    private SaveDataDialog nameDialog;
    /**
     * Set by the host through the setters; either may stay null, and every use checks for null
     * first.
     */
    private IHomeActivity homeActivity = null;
    private CollectActivity collectActivity = null;
    /**
     * Peak and running average of the sample magnitude (value[3]) since the last resetState.
     */
    private float maxAcc, averageAcc;
    /**
     * Whole second at which the buffer was last written during capture, so a minute mark writes
     * only once.
     */
    private long lastSecond;
    /**
     * Stays null when the power service is missing; acquired when capture starts and released on
     * pause or onPause.
     */
    private PowerManager.WakeLock wakeLock;
    private PhoneStatReceiver phoneStatReceiver;
    /**
     * The start button's text doubles as the capture state: index 0 means never started, 1 means
     * capturing (the button offers pause), and 2 means paused (the button offers continue).
     */
    private static final String[] buttonLabels = new String[]{"开始", "暂停", "继续"};

    private SensorManager sensorManager;
    private Sensor accelerometer;
    /**
     * Chart ring buffer with an initial capacity of 15000 / 100 = 150; the listener caps it at 165
     * samples and reuses the oldest one.
     */
    private ArrayDeque<AccValue> shakeData = new ArrayDeque<>(CACHE_DURATION / 100);

    /**
     * Low-pass filtered x, y, z acceleration, carried from one sample to the next; resetState does
     * not touch it.
     */
    private float[] accData = new float[3];
    /**
     * A compile-time constant, so the field initializer above can use it before this declaration.
     */
    private final static int CACHE_DURATION = 1000 * 15;

    /**
     * While true, the sensor listener ignores events, even though it stays registered.
     */
    private boolean isPause = true;
    /**
     * Zero means capture has not started; on resume it is moved back by the elapsed time so that
     * the duration continues.
     */
    private long dataCollectStartTime = 0;
    /**
     * Capture time excluding pauses; it drives sample spacing, the clock, the minute writes and
     * the saved duration.
     */
    private long dataCollectDurationMillis;
    private QuitDialog quitDialog;
    /**
     * True once a timestamp marker has opened the current buffer segment; flushData clears it.
     */
    private boolean timeLog;
    /**
     * Ensures setSaveFileInfoDir runs once per capture; reset, leave and finish clear it so the
     * next start runs it again.
     */
    private boolean fileInfoPathSetupOnce;
    /**
     * Text buffer of "timestamp;" markers and "x,y,z,m;" samples waiting to be handed to
     * FileInfoWriter.
     */
    private StringBuilder stringBuilder = new StringBuilder();

    public void setHomeActivity(IHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    public void setActivity(CollectActivity collectActivity) {
        this.collectActivity = collectActivity;
    }

    /**
     * 返回键：采集中先询问，确认离开后关闭采集页面
     */
    public void onBackPressed() {
        // Passes 1, so the host's onLeaveFromTab callback is used.
        checkLeave(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shake;
    }

    @Override
    protected String getTitle() {
        return "振动采集";
    }

    @Override
    protected void initView() {
        super.initView();
        shakeView = findView(R.id.shake);
        maxValueView = findView(R.id.max_value);
        avgValueView = findView(R.id.avg_value);
        avgSpeedView = findView(R.id.avg_speed);
        timeView = findView(R.id.time);
        View coordViewX = findView(R.id.coord_x);
        View coordViewY = findView(R.id.coord_y);
        View coordViewZ = findView(R.id.coord_z);
        View coordViewT = findView(R.id.coord_t);
        coordViewX.setOnClickListener(this);
        coordViewY.setOnClickListener(this);
        coordViewZ.setOnClickListener(this);
        coordViewT.setOnClickListener(this);
        resetButton = findView(R.id.reset);
        startButton = findView(R.id.start);
        endButton = findView(R.id.finish);
        resetButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        endButton.setOnClickListener(this);
        resetButton.setClickable(false);
        endButton.setClickable(false);
        getRightButton().setText("列表");
        getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If capture is running, it pauses first and asks before opening the list;
                // otherwise the list opens at once.
                if (buttonLabels[1].equals(startButton.getText().toString())) {
                    animateStop();
                    // Replaces the dialog created in initView with one that opens the data list.
                    quitDialog = new QuitDialog(AFBaseFragment.getActivityContext());
                    quitDialog.setListener(new QuitDialog.QuitDialogListener() {
                        @Override
                        public void onConfirm() {
                            resetState();
                            timeLog = false;
                            fileInfoPathSetupOnce = false;
                            // Confirming discards the capture: state reset, the report root
                            // directory deleted and the sensor listener removed.
                            File filePath=new File(FileInfoReport.getInstance().getROOT());
                            FileUtil.deleteDir(filePath);
                            sensorManager.unregisterListener(sensorListener);
                            quitDialog.dismiss();
                            openDataList();

                        }

                        @Override
                        public void onCancel() {
                            // Cancelling writes the buffer and leaves capture paused, because
                            // animateStop has already run.
                            flushData();
                            quitDialog.dismiss();
                        }
                    });
                    quitDialog.show();
                    quitDialog.getTitleView().setText("数据正在采集中，直接离开将无法保存，确认离开？");
                } else {
                    openDataList();
                }
            }
        });
        // The receiver only works while registered, which happens between onResume and onPause.
        phoneStatReceiver = new PhoneStatReceiver();
        phoneStatReceiver.setListener(new PhoneStatReceiver.CallStateListener() {
            @Override
            public void onStateChanged(int state) {
                // On ringing, a running collection is paused.
                if (state == TelephonyManager.CALL_STATE_RINGING && !isPause) {
                    // The same pause as pressing the button, so the buffer is written and the wake
                    // lock released.
                    animateStop();
                }
            }
        });

        PowerManager manager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        if (null != manager) {
            // FULL_WAKE_LOCK keeps the screen on while capture runs.
            wakeLock = manager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // Sensor lookup only; the listener is registered when the start button is pressed.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        quitDialog = new QuitDialog(getActivityContext());
    }

    /**
     * Converts whole seconds to HH:MM:SS, e.g. 3725 gives 01:02:05.
     */
    private String formatTime(long second) {
        long hours = second / 3600;
        hours = hours >= 24 ? 0 : hours; // 满 24 小时后小时数归零
        second %= 3600;
        long minutes = second / 60;
        second %= 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, second);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both dialogs may never have been created, so each is null-checked.
        if (quitDialog != null) {
            quitDialog.dismiss();
            quitDialog.cancel();
        }
        if (nameDialog != null) {
            nameDialog.dismiss();
            nameDialog.cancel();
        }
        // A paused capture keeps the sensor listener registered, so it is removed here.
        sensorManager.unregisterListener(sensorListener);
    }

    //打开数据列表
    private void openDataList() {
        Intent intent = new Intent(getActivity(), CollectDataActivity.class);
        startActivity(intent);
    }

    private void animateStop() {
        // Grows or shrinks the start button from its current size back to 93 dp over 500 ms.
        ValueAnimator animator = ValueAnimator.ofInt(startButton.getLayoutParams().height, ShakeView.dp2px(getActivity(), 93));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int v = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = startButton.getLayoutParams();
                startButton.getLayoutParams().width = v;
                layoutParams.height = v;
                startButton.requestLayout();
                long playTime = animation.getCurrentPlayTime();
                // The pause work runs in the update whose play time reaches the full 500 ms
                // duration: write the buffer, release the wake lock, show the continue label, stop
                // capture, and enable reset and finish at full opacity.
                if (playTime >= 500) {
                    flushData();
                    if (wakeLock != null) {
                        if (wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                    }
                    startButton.setText(buttonLabels[2]);
                    isPause = true;
                    resetButton.setTextColor(0xFF666666);
                    ((GradientDrawable) resetButton.getBackground()).setAlpha(0xff);
                    endButton.setTextColor(0xFF666666);
                    ((GradientDrawable) endButton.getBackground()).setAlpha(0xff);
                    resetButton.setClickable(true);
                    endButton.setClickable(true);
                }
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Closes the segment with an end timestamp, hands the buffer to FileInfoWriter, empties it,
     * and marks that the next segment needs a start marker.
     */
    private void flushData() {
        appendTimeLog();
        FileInfoWriter.writeFileInfo(CollectFragment.class.getName(), stringBuilder.toString());
        stringBuilder.delete(0, stringBuilder.length());
        timeLog = false;
    }

    private void appendTimeLog() {
        stringBuilder.append(System.currentTimeMillis());
        stringBuilder.append(";");
    }

    /**
     * Returns the screen to its never-started state. Sample timing restarts at zero, the chart
     * buffer and statistics are cleared, and the start button is restored to label 0 at 93 dp.
     * Reset and finish go back to about 30% opacity (0x4d) and stop accepting clicks. It does not
     * touch isPause, the sensor registration, the filter state or lastSecond.
     */
    private void resetState() {
        dataCollectStartTime = 0;
        dataCollectDurationMillis = 0;
        nextSampleTime = 0;
        shakeData.clear();
        averageAcc = maxAcc = 0;
        avgValueView.setText("- -");
        maxValueView.setText("- -");
        avgSpeedView.setText("- -");
        timeView.setText("00:00:00");
        startButton.setText(buttonLabels[0]);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) startButton.getLayoutParams();
        layoutParams.width = layoutParams.height = ShakeView.dp2px(getActivity(), 93);
        startButton.setLayoutParams(layoutParams);
        resetButton.setTextColor(0x4d666666);
        ((GradientDrawable) resetButton.getBackground()).setAlpha(0x4d);
        endButton.setTextColor(0x4d666666);
        ((GradientDrawable) endButton.getBackground()).setAlpha(0x4d);
        resetButton.setClickable(false);
        endButton.setClickable(false);
        shakeView.reset();
        shakeView.invalidate();
    }

    /**
     * Called on every start-button press; while capturing (label 1) the press pauses instead of
     * starting.
     */
    private void animateStart(final Button button) {
        String s = button.getText().toString();
        if (!buttonLabels[0].equals(s) && !buttonLabels[2].equals(s)) {
            animateStop();
        } else {
            // Shrinks the button to 60 dp over 500 ms; capture only begins when the animation
            // reaches its end.
            ValueAnimator animator = ValueAnimator.ofInt(button.getLayoutParams().height, ShakeView.dp2px(getActivity(), 60));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The report directory is set up on the first animation frame of a capture,
                    // before any data is written.
                    if(!fileInfoPathSetupOnce){
                        FileInfoReport.getInstance().setSaveFileInfoDir(BaseApplication.getInstance());
                        fileInfoPathSetupOnce = true;
                    }
                    Integer h = (Integer) animation.getAnimatedValue();
                    button.getLayoutParams().height = h;
                    button.getLayoutParams().width = h;
                    button.requestLayout();
                    long playTime = animation.getCurrentPlayTime();
                    if (playTime >= 500) {
                        // Shifting the start back by the time already captured makes a resume
                        // continue the clock, e.g. 12000 ms captured and resumed at time T gives a
                        // start of T - 12000.
                        dataCollectStartTime = System.currentTimeMillis() - dataCollectDurationMillis;
                        // Opens the new segment with a start marker, so the sensor listener does
                        // not add its own.
                        appendTimeLog();
                        timeLog = true;
                        if (wakeLock != null) {
                            if (!wakeLock.isHeld()) {
                                wakeLock.acquire();
                            }
                        }
                        isPause = false;
                        button.setText(buttonLabels[1]);
                        resetButton.setTextColor(0x4d666666);
                        ((GradientDrawable) resetButton.getBackground()).setAlpha(0x4d);
                        endButton.setTextColor(0x4d666666);
                        ((GradientDrawable) endButton.getBackground()).setAlpha(0x4d);
                        resetButton.setClickable(false);
                        endButton.setClickable(false);
                    }
                }
            });
            animator.setDuration(500);
            animator.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        // Phone-state broadcasts are received only while the fragment is resumed, matching the
        // unregister in onPause.
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        getActivity().registerReceiver(phoneStatReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen drops the screen-on lock even if capture is still running.
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
        getActivity().unregisterReceiver(phoneStatReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coord_t:
                // Each axis button toggles its chart trace and uses its own colour when shown.
                toggleCoord(v, ShakeView.Coord.T, 0xFF0780ED);
                break;
            case R.id.coord_x:
                toggleCoord(v, ShakeView.Coord.X, 0xFF44D428);
                break;
            case R.id.coord_y:
                toggleCoord(v, ShakeView.Coord.Y, 0xFF00AFC3);
                break;
            case R.id.coord_z:
                toggleCoord(v, ShakeView.Coord.Z, 0xFFFF9200);
                break;
            case R.id.reset:
                // Reset acts only after a first start; its button accepts clicks only while
                // paused. It discards the data and deletes the report root directory.
                if (!startButton.getText().toString().equals(buttonLabels[0])) {
                    resetState();
                    timeLog = false;
                    fileInfoPathSetupOnce = false;
                    File filePath=new File(FileInfoReport.getInstance().getROOT());
                    FileUtil.deleteDir(filePath);
                }
                break;
            case R.id.start:
                // Registers with a 50000 µs requested period (about 20 Hz) on every press,
                // including pause presses. The listener then keeps one sample per 100 ms.
                sensorManager.registerListener(sensorListener, accelerometer, 50000);
                animateStart((Button) v);
                break;
            case R.id.finish:
                // Finish needs a capture to exist. The listener is removed before naming, so if
                // the dialog is cancelled, capture needs the start button again.
                if (!startButton.getText().toString().equals(buttonLabels[0])) {
                    sensorManager.unregisterListener(sensorListener);

                    nameDialog = new SaveDataDialog(getActivity());
                    nameDialog.setListener(new SaveDataDialog.SaveDataListener() {
                        @Override
                        public void onConfirm(String text) {
                            // An empty name keeps the dialog open with an error.
                            if (TextUtils.isEmpty(text)) {
                                nameDialog.showError("命名不能为空！");
                            } else {
                                // The buffer is written before the entry is built, so the saved
                                // file includes the last segment.
                                fileInfoPathSetupOnce = false;
                                flushData();
                                FileBean entity = new FileBean();
                                entity.setName_collect(text);
                                //数据采集时间
                                Log.i("TAG", "转化前: " + dataCollectDurationMillis);
                                Log.i("TAG", "转化后: " + DateUtils.formatDuration(dataCollectDurationMillis));
                                // Stores the capture time without pauses, formatted by DateUtils.
                                entity.setTime_duration(DateUtils.formatDuration(dataCollectDurationMillis));
                                //创建时间
                                entity.setTime_create(TimeUtils.formatDateTime(new Date()));
                                //文件保存路径
                                entity.setFile_path(FileInfoReport.getInstance().getROOT());
                                entity.setUnique_key("");
                                entity.setOther("");
                                // The saved entry points at the report root directory. resetState
                                // then clears the screen, but that directory is kept.
                                CollectRepository.getInstance().addFileBean(entity);
                                resetState();
                                nameDialog.dismiss();
                                openDataList();

                            }
                        }

                        @Override
                        public void onCancel() {
                            nameDialog.dismiss();
                        }
                    });
                    nameDialog.show();
                    nameDialog.focusContent();
                }
                break;
        }
    }

    private void toggleCoord(View view, ShakeView.Coord coord, int color) {
        // The tag is used as a flag: null means the trace is shown. The first click greys the
        // button and hides the trace, and the second restores the given colour.
        if (view.getTag() == null) {
            view.setTag(view);
            ((GradientDrawable) view.getBackground()).setColor(0xffd8d8d8);
            shakeView.setVisible(coord, ShakeView.Coord.GONE);
        } else {
            view.setTag(null);
            ((GradientDrawable) view.getBackground()).setColor(color);
            shakeView.setVisible(coord, ShakeView.Coord.VISIBLE);
        }
        shakeView.invalidate();
    }

    /**
     * 采集中询问是否离开，并把结果回调给首页
     *
     * @param target 为 0 时回调 onLeaveFromMenu，否则回调 onLeaveFromTab
     */
    public void checkLeave(int target) {
        // A one-element array, so that the dialog callbacks can change the result that the code
        // after them checks.
        final boolean[] leave = {true};
        if (startButton != null) {
            // Only an active capture (label 1) needs confirmation; paused or unstarted captures
            // leave without a dialog.
            if (buttonLabels[1].equals(startButton.getText().toString())) {
                leave[0] = false;
                quitDialog.setListener(new QuitDialog.QuitDialogListener() {
                    @Override
                    public void onConfirm() {
                        resetState();
                        timeLog = false;
                        fileInfoPathSetupOnce = false;
                        File filePath=new File(FileInfoReport.getInstance().getROOT());
                        FileUtil.deleteDir(filePath);
                        sensorManager.unregisterListener(sensorListener);
                        quitDialog.dismiss();
                        leave[0] = true;
                        if (homeActivity != null) {
                            if (target == 0) {
                                homeActivity.onLeaveFromMenu(leave[0]);
                            } else {
                                homeActivity.onLeaveFromTab(leave[0]);
                            }
                        }
                        if (collectActivity != null) {
                            collectActivity.closeActivity();
                        }

                    }

                    @Override
                    public void onCancel() {
                        flushData();
                        quitDialog.dismiss();
                        leave[0] = false;
                        if (homeActivity != null) {
                            if (target == 0) {
                                homeActivity.onLeaveFromMenu(leave[0]);
                            } else {
                                homeActivity.onLeaveFromTab(leave[0]);
                            }
                        }
                    }
                });
                // Pauses capture while the user decides; cancelling does not resume it.
                animateStop();
                quitDialog.show();
                quitDialog.getTitleView().setText("数据正在采集中，直接离开将无法保存，确认离开？");
            }
        }
        // While collecting only the dialog reports, with the user's choice. Otherwise true is
        // reported at once; before initView, startButton is null and true is reported.
        if (leave[0] && collectActivity != null) {
            collectActivity.closeActivity();
        }
        if (leave[0] && homeActivity != null) {
            if (target == 0) {
                homeActivity.onLeaveFromMenu(leave[0]);
            } else {
                homeActivity.onLeaveFromTab(leave[0]);
            }
        }
    }

    /**
     * Capture time at which the next sample is due; it advances 100 ms per accepted sample.
     */
    private long nextSampleTime;
    /**
     * Weights of the low-pass filter: 0.8 for the previous filtered value and 0.2 for the new
     * reading.
     */
    private static final float FILTER_RATE_1S_200HZ = .8f, FILTER_RATE_1S_200HZ_NEG = 1.0f - FILTER_RATE_1S_200HZ;
    /**
     * Runs on each accelerometer event while registered. Events are dropped while paused or before
     * the next 100 ms mark. Each accepted event adds one filtered sample to the buffer, chart and
     * readouts.
     */
    private SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER&&!isPause) {//是否处于暂停(继续)状态
                    // Covers a sample that arrives before a start time has been set.
                    if (dataCollectStartTime == 0) {
                        dataCollectStartTime = System.currentTimeMillis();
                    }
                    dataCollectDurationMillis = System.currentTimeMillis() - dataCollectStartTime;
                    // Sampling follows capture time, not event count. Due at 1000 with duration
                    // 1030 means the sample is taken and the next one is due at 1100. If events
                    // arrive late, the following events are accepted back to back until the mark
                    // catches up.
                    if (nextSampleTime <= dataCollectDurationMillis) {
                        // When no marker opened the current segment, the capture start time is
                        // written before each sample.
                        if (!timeLog) {
                            stringBuilder.append(dataCollectStartTime);
                            stringBuilder.append(";");
                        }
                        // Exponential smoothing, e.g. previous 9.8 and reading 10.8 give 0.8 * 9.8
                        // + 0.2 * 10.8 = 10.0.
                        accData[0] = FILTER_RATE_1S_200HZ * accData[0] + FILTER_RATE_1S_200HZ_NEG * event.values[0];
                        accData[1] = FILTER_RATE_1S_200HZ * accData[1] + FILTER_RATE_1S_200HZ_NEG * event.values[1];
                        accData[2] = FILTER_RATE_1S_200HZ * accData[2] + FILTER_RATE_1S_200HZ_NEG * event.values[2];
                        AccValue value;
                        // At 150 + 15 = 165 samples, the oldest object is taken out, cleared and
                        // reused, so the deque never grows beyond 165.
                        if (shakeData.size() >= CACHE_DURATION / 100 + 15) {
                            value = shakeData.pollFirst();
                            value.clear();
                        } else {
                            value = new AccValue();
                        }
                        // The raw reading subtracted from its smoothed value leaves the fast
                        // change, scaled by 1/10. With the numbers above, (10.0 - 10.8) / 10 =
                        // -0.08.
                        value.value[0] = (accData[0] - event.values[0]) / 10f;
                        value.value[1] = (accData[1] - event.values[1]) / 10f;
                        value.value[2] = (accData[2] - event.values[2]) / 10f;
                        // value[3] is the Euclidean magnitude of the three components and feeds
                        // the statistics and readouts.
                        value.value[3] = (float) Math.sqrt(value.value[0] * value.value[0] + value.value[1] * value.value[1] + value.value[2] * value.value[2]);
                        // Each sample is written as "x,y,z,m;", zero-padded to width 5 with two
                        // decimals, e.g. 0.1 becomes "00.10". Locale.US keeps the decimal mark a
                        // point, apart from the commas between values.
                        stringBuilder.append(String.format(Locale.US, "%05.02f,%05.02f,%05.02f,%05.02f;", value.value[0], value.value[1], value.value[2], value.value[3]));
                        // Whole seconds of capture time drive the clock display and the minute
                        // writes.
                        long currentSecond = dataCollectDurationMillis / 1000;
                        // The buffer is written on the first sample of a second that is a multiple
                        // of 60 and not yet written. For example, the first sample in 60000–60999
                        // ms writes it, and lastSecond = 60 stops later samples in that second
                        // from writing again.
                        if (lastSecond != currentSecond) {
                            if (currentSecond % 60 == 0) {
                                FileInfoWriter.writeFileInfo(CollectFragment.class.getName(), stringBuilder.toString());
                                stringBuilder.delete(0, stringBuilder.length());
                                lastSecond = currentSecond;
                            }
                        }
                        // Each new magnitude gets half the weight, e.g. average 0.4 and magnitude
                        // 0.2 give 0.3.
                        averageAcc += value.value[3];
                        averageAcc /= 2;
                        maxAcc = Math.max(maxAcc, value.value[3]);
                        maxValueView.setText(String.format(Locale.CHINA, "%.02f", maxAcc));
                        avgValueView.setText(String.format(Locale.CHINA, "%.02f", averageAcc));
                        avgSpeedView.setText(String.format(Locale.CHINA, "%.02f", value.value[3]));
                        timeView.setText(formatTime(currentSecond));
                        // The mark advances from its own previous value rather than from the
                        // current time, which keeps the spacing at 100 ms.
                        nextSampleTime += 100;
                        // The newest sample goes at the tail, and the whole deque is passed to the
                        // chart for redrawing.
                        shakeData.addLast(value);
                        shakeView.updateVisualizer(shakeData);
                    }
            }
        }

        // Accuracy changes are ignored.
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
}
