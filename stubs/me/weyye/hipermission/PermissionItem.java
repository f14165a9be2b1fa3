// Stand-in for HiPermission's PermissionItem (me.weyye.hipermission.PermissionItem), which Maven Central does not
// serve. Its dialog lists the names only, so the icon is not kept.
package me.weyye.hipermission;

public class PermissionItem {
    public final String permission;
    public final String permissionName;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        this.permission = permission;
        this.permissionName = permissionName;
    }
}
