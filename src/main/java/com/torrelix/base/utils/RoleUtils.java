/*
 * Derives the user's role code from two saved booleans used as bit flags: role_ues adds 1 and
 * role_pvs adds 2.
 */
package com.torrelix.base.utils;

import com.torrelix.common.utils.PreferenceUtils;

/**
 * 当前登录人的角色，由登录时保存的 role_ues（运维）和 role_pvs（光伏）得出：
 * 0 没有角色，1 综合能源站（运维），2 光伏站，3 两者都有
 */
public class RoleUtils {

    public static int getRoleType() {
        int role = 0;
        // Both flags true gives 1 + 2 = 3; a missing key reads as false, so no saved login gives
        // 0.
        if (PreferenceUtils.getBoolean("role_ues")) {
            role += 1;
        }
        if (PreferenceUtils.getBoolean("role_pvs")) {
            role += 2;
        }
        return role;
    }
}
