/*
 * Sets up the whole app when the process starts. onCreate stores this object as a static singleton
 * and records the main thread's id, Handler, Thread and Looper and the device id. It then starts
 * routing, update checking, chart utilities, the file-report cache, analytics, push and the WeChat
 * API. Push registration is asynchronous: its success callback fills the static device token. A
 * notification click passes the message's raw JSON to handleNotification, which parses
 * "extra.ext", picks a route from the payload's type codes and navigates with the ids attached by
 * buildRoute. The static getters return "", -1 or null until onCreate has run.
 */
package com.torrelix.base.baseaction;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.support.multidex.MultiDex;

import com.torrelix.base.bean.NotificationInfo;
import com.torrelix.base.init.AppInitializer;
import com.torrelix.base.utils.AppConstants;
import com.torrelix.common.base.CommonApplication;
import com.torrelix.common.utils.DeviceUtils;
import com.torrelix.common.utils.LogUtil;
import com.torrelix.library.FileInfoReport;
import com.torrelix.library.save.imp.FilesWriter;
import com.torrelix.update.UpdateChecker;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.utils.Utils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseApplication extends CommonApplication {

    /**
     * Uses the runtime class, so a subclass of this application reports its own simple name.
     */
    private final String tag = this.getClass().getSimpleName();
    private static String appKey = "YOUR_UPDATE_APP_KEY";
    /**
     * Assigned at the start of onCreate; getInstance returns null before that.
     */
    private static BaseApplication instance = null;
    //设备号
    public static String deviceId = "";
    //主线程id 主线程handler
    private static int mainThreadId = -1;
    /**
     * Set in onCreate, which runs on the main thread, so the no-argument Handler binds to the main
     * Looper.
     */
    private static Handler mainHandler;
    private static Thread mainThread;
    private static Looper mainLooper;
    //友盟推送的 device token
    private static String deviceToken = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any init call, because AppInitializer.init(instance) and initUmeng's
        // instance.getPackageName() need it non-null.
        instance = this;
        deviceId = DeviceUtils.getDeviceId(this);

        Utils.init(this);
        //ARouter 初始化
        ARouter.openLog();
        ARouter.openDebug();
        ARouter.init(this);
        UpdateChecker.init(appKey);
        // Application.onCreate runs on the main thread, so myTid here is the main thread's id.
        mainThreadId = Process.myTid();
        //主线程的thread
        mainThread = Thread.currentThread();
        //创建主线程的Handler
        mainHandler = new Handler();
        //主线程的Looper
        mainLooper = getMainLooper();

        //获取当前设备的 deviceId
        deviceId = DeviceUtils.getDeviceId(this);

        AppInitializer.init(instance);
        Utils.init(this);

        initFileCache();
        initUmeng();    //集成友盟 相关功能
        initWeChat();   //集成微信相关功能
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // From API 21 the runtime loads multiple dex files itself, so MultiDex.install is only
        // needed below Lollipop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            MultiDex.install(this);
        }
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

    }

    /**
     * 服务器地址
     */
    @Override
    public String getBaseUrl() {
        // Supplies CommonApplication's base-URL hook from AppConstants.
        return AppConstants.BASE_URL;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Returns "" until the push callback in initUmeng has stored a token.
     */
    public static String getDeviceToken() {
        return deviceToken;
    }

    /**
     * Configures the FileInfoReport singleton through chained setters that must come before init:
     * a 30 × 1024 × 1024 = 31,457,280-byte cache, Wi-Fi-only, with FilesWriter as the saver.
     */
    private void initFileCache() {
        FileInfoReport.getInstance()
                .setCacheSize(30 * 1024 * 1024)//缓存大小 30M
                .setWifiOnly(true)
                .setFileSaver(new FilesWriter(getApplicationContext()))
                .init(getApplicationContext());
    }

    //集成友盟
    private void initUmeng() {

        // Passes the app key, the literal channel "channel", the phone device type and the secret,
        // before the analytics and push agents are configured below.
        UMConfigure.init(this, AppConstants.UMENG_APP_KEY, "channel", UMConfigure.DEVICE_TYPE_PHONE, AppConstants.UMENG_SECRET);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setSecret(this, AppConstants.UMENG_SECRET);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setResourcePackageName(instance.getPackageName());
        // The callback arrives later; onSuccess keeps the token in the static field that
        // getDeviceToken returns.
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                LogUtil.log("success", deviceToken);
                // Qualified with the class name because the parameter has the same name as the
                // static field.
                BaseApplication.deviceToken = deviceToken;
            }

            @Override
            public void onFailure(String s, String s1) {
                // On failure only a log line is written, and the stored token keeps its previous
                // value.
                LogUtil.log("failure", "deviceToken " + "onFailure " + s + " " + s1);
            }
        });

        //小米推送
        MiPushRegistar.register(BaseApplication.this, AppConstants.XIAOMI_APP_ID, AppConstants.XIAOMI_APP_KEY);
        // 华为推送
        HuaWeiRegister.register(this);

        // 设置通知点击处理
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {

            @Override
            public void launchApp(Context context, UMessage uMessage) {
                // The raw JSON goes to handleNotification with source "from_notification", which
                // buildRoute puts under the "from" extra.
                JSONObject jsonObject = uMessage.getRaw();

                BaseApplication.this.handleNotification(jsonObject, "from_notification");
            }
        });

        initFileCache();
    }

    //注册到微信
    private void initWeChat() {
        String wxAppId = "YOUR_WECHAT_APP_ID";
        // Creates the API with signature checking on, then registers the same app id.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(BaseApplication.this, wxAppId, true);
        msgApi.registerApp(wxAppId);
    }

    /**
     * Expects JSON shaped {"extra":{"ext":{…}}}. If either key is missing, getJSONObject throws
     * JSONException, the trace is printed and nothing opens. Public, so other callers can pass
     * their own source string.
     */
    public void handleNotification(JSONObject jsonObject, String sFrom) {
        try {
            JSONObject jsonObjectExt = jsonObject.getJSONObject("extra").getJSONObject("ext");
            NotificationInfo msg = new Gson().fromJson(jsonObjectExt.toString(), NotificationInfo.class);
            // The top-level type chooses the route group; the id's type string is consulted only
            // in case 0.
            int iTypeMain = msg.getType();

            Postcard postcard;
            String sType = msg.getId().getType();

            // Example: type 0 with id type "2902" opens /operation/dataPic, type 0 with any other
            // id type opens /operation/data, type 3 opens /message/alarmInfo, and type 7 opens
            // nothing.
            switch (iTypeMain) {
                case 0:
                    if ("2901".equals(sType)) {
                        postcard = buildRoute("/operation/input", msg, sFrom);
                    } else if ("2902".equals(sType)) {
                        postcard = buildRoute("/operation/dataPic", msg, sFrom);
                    } else {
                        postcard = buildRoute("/operation/data", msg, sFrom);
                    }
                    break;
                case 1:
                    postcard = buildRoute("/operation/warning", msg, sFrom);
                    break;
                case 2:
                    postcard = buildRoute("/operation/detail", msg, sFrom);
                    break;
                case 3:
                    postcard = buildRoute("/message/alarmInfo", msg, sFrom);
                    break;
                case 4:
                    postcard = buildRoute("/message/announce", msg, sFrom);
                    break;

                // Unknown types leave postcard null, so the null check below skips navigation.
                default:
                    postcard = null;
                    break;
            }

            if (null != postcard) {
                postcard.navigation();
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Every route gets the same six id extras whatever its path, plus the source under "from". An
     * id absent from the payload is passed as the value its getter returns.
     */
    private Postcard buildRoute(String path, NotificationInfo msg, String sFrom) {
        Postcard postcard = ARouter.getInstance().build(path);
        String sStationKey = msg.getId().getStationId();
        String sDataKey = msg.getId().getDataId();
        String sEquipmentKey = msg.getId().getEquipmentId();
        String sAlarmKey = msg.getId().getAlarmId();
        String sMaintainKey = msg.getId().getMaintainId();
        String sAnnounceKey = msg.getId().getAnnouncementId();

        postcard.withString("maintainId", sMaintainKey);
        postcard.withString("stationId", sStationKey);
        postcard.withString("dataId", sDataKey);
        postcard.withString("equipmentId", sEquipmentKey);
        postcard.withString("alarmId", sAlarmKey);
        postcard.withString("announceId", sAnnounceKey);

        //跳转来源
        postcard.withString("from", sFrom);
        // Returns the postcard without navigating; handleNotification starts the navigation.
        return postcard;
    }

}
