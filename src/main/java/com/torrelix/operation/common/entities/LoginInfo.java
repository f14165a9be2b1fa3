/*
 * Holds a token, an open id, user and company names, an image URL and a list of tag strings on a
 * bean extending BaseResponseInfo. Lombok fills in only what the hand-written accessors leave out.
 */
package com.torrelix.operation.common.entities;

import java.util.List;
import java.util.logging.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * equals and hashCode cover only the six fields below, not BaseResponseInfo's.
 */
@Data
@ToString
@EqualsAndHashCode(callSuper=false)
public class LoginInfo extends BaseResponseInfo{
	private static final Logger log=Logger.getLogger(LoginInfo.class.getName());

	private String token;
	private String openId;
	private String userName;
	/**
	 * setTags and getTags share one list reference, so later changes through either side show up
	 * here. A null list stays null.
	 */
	private List<String> tags;
	private String companyName;
	private String imgUrl;

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getToken() {
		return token;
	}

	public String getOpenId() {
		return openId;
	}

	public String getUserName() {
		return userName;
	}

	public List<String> getTags() {
		return tags;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
