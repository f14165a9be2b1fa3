package com.torrelix.login.bean;

/**
 * 登录返回的用户信息
 */
public class UserInfo {
    private String token;
    private String openId;
    private String userName;
    private String userNo;
    private String roleName;
    private String uesTags;
    private boolean ues;
    private boolean pvs;
    private String companyName;

    public String getToken() {
        return token;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getUesTags() {
        return uesTags;
    }

    public boolean isUes() {
        return ues;
    }

    public boolean isPvs() {
        return pvs;
    }

    public String getCompanyName() {
        return companyName;
    }
}
