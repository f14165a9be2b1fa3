// Stand-in for HiPermission's PermissionCallback (me.weyye.hipermission), which Maven Central does not serve, under
// the obfuscated names the app uses: a() = onClose, b() = onFinish, a(String, int) = onDeny,
// b(String, int) = onGuarantee.
package me.weyye.hipermission;

public interface c_2 {
    /** The permission dialog was closed without asking. */
    void a();

    /** Every listed permission is granted. */
    void b();

    /** permission (at position in the list) was refused. */
    void a(String permission, int position);

    /** permission (at position in the list) was granted. */
    void b(String permission, int position);
}
