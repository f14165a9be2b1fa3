// Stand-in for HiPermission's PermissionCallback (me.weyye.hipermission.PermissionCallback), which Maven Central does
// not serve.
package me.weyye.hipermission;

public interface PermissionCallback {
    /** The permission dialog was closed without asking. */
    void onClose();

    /** Every listed permission is granted. */
    void onFinish();

    /** permission (at position in the list) was refused. */
    void onDeny(String permission, int position);

    /** permission (at position in the list) was granted. */
    void onGuarantee(String permission, int position);
}
