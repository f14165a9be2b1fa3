/*
 * Process-wide singleton, created lazily through a holder class. It holds the server base URL that
 * ServiceFactory reads and the login token added to each request.
 */
package com.torrelix.common.config;

import com.torrelix.common.utils.PreferenceUtils;

/**
 * 网络配置：服务器地址（应用启动时设置）和登录后的 token
 */
public class ConfigManager {

    private String baseUrl;
    private String token;

    private ConfigManager() {
    }

    private static class ConfigManagerHolder {
        private final static ConfigManager INSTANCE = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return ConfigManagerHolder.INSTANCE;
    }

    public void init(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Once setToken has stored any non-null value, even an empty string, the saved preference is
     * no longer read.
     */
    public String getToken() {
        // 已登录时重新打开应用，还没有 setToken：用登录时保存的 token
        return token != null ? token : PreferenceUtils.getString("token");
    }
}
