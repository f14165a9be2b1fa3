/*
 * Holds app-wide constants: the server base URL, read from the app.baseUrl system property with a
 * built-in fallback, and the key pairs for the Umeng and Xiaomi push SDKs.
 */
package com.torrelix.base.utils;

/**
 * 应用常量。服务器地址是一个设置：系统属性 app.baseUrl 给出时用它（测试和启动器指向本机的服务端替身）
 */
public class AppConstants {

    /**
     * 服务器地址，以 "/" 结尾
     */
    public static final String BASE_URL = System.getProperty("app.baseUrl", "http://127.0.0.1:8080/");

    //友盟
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String UMENG_SECRET = "YOUR_UMENG_SECRET";
    //小米推送
    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
}
