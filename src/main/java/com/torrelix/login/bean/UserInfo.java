/*
 * Login response: session identifiers, user details, role flags and company name. It extends
 * ResponseResult, which supplies the isSuccess and getMsg that LoginPresenter checks before using
 * these fields. Only getters exist, so callers can read an instance but not change it.
 */
package com.torrelix.login.bean;

import com.torrelix.common.bean.ResponseResult;

/**
 * 登录返回的用户信息
 */
public class UserInfo extends ResponseResult {

    private String token;
    private String openId;
    private String userName;
    private String userNo;
    private String roleName;      // 当前登录人角色
    private String uesTags;       // 厂商角色
    private boolean ues;          // 运维角色
    private boolean pvs;          // 运行优化角色
    private String companyName;   // 企业名称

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
