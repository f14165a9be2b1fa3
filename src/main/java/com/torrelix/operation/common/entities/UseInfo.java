/*
 * Carries a user name, tags, company name and image URL on top of BaseResponseInfo.
 */
package com.torrelix.operation.common.entities;

import java.util.List;
import java.util.logging.Logger;

import lombok.Data;

@Data
public class UseInfo extends BaseResponseInfo {

    private static final Logger log = Logger.getLogger(UseInfo.class.getName());

    private String userName;
    private List<String> tags;
    private String companyName;
    private String imgUrl;

    @Override
    public String toString() {
        return String.format("UseInfo(userName=%s, tags=%s, companyName=%s, imgUrl=%s)", userName, tags, companyName, imgUrl);
    }
}
