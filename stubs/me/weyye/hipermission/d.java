// Stand-in for HiPermission's PermissionItem (me.weyye.hipermission), which Maven Central does not serve. The app
// names the library only in its obfuscated form, so the stand-in keeps those names: d = PermissionItem. Its dialog
// lists the names only, so the icon is not kept.
package me.weyye.hipermission;

public class d {
    public final String permission;
    public final String permissionName;

    public d(String permission, String permissionName, int permissionIconRes) {
        this.permission = permission;
        this.permissionName = permissionName;
    }
}
