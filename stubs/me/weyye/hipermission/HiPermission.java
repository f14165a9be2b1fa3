// Stand-in for HiPermission (me.weyye.hipermission.HiPermission), which Maven Central does not serve: the members the
// app calls (create, title, msg, permissions, style, checkMutiPermission). It lists the permissions still missing in
// a dialog, then hands on to Android's runtime permission request and reports each answer through the callback.
package me.weyye.hipermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {

    private final Context context;
    private String title;
    private String msg;
    private List<PermissionItem> permissions = new ArrayList<>();
    private int style;

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission title(String title) {
        this.title = title;
        return this;
    }

    public HiPermission msg(String msg) {
        this.msg = msg;
        return this;
    }

    public HiPermission permissions(List<PermissionItem> permissions) {
        this.permissions = permissions;
        return this;
    }

    public HiPermission style(int style) {
        this.style = style;
        return this;
    }

    /** Asks for every listed permission not granted yet; with none missing the callback finishes at once. */
    public void checkMutiPermission(final PermissionCallback callback) {
        final List<PermissionItem> missing = new ArrayList<>();
        for (PermissionItem item : permissions) {
            if (ContextCompat.checkSelfPermission(context, item.permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item);
            }
        }
        if (missing.isEmpty()) {
            callback.onFinish();
            return;
        }
        StringBuilder text = new StringBuilder(msg == null ? "" : msg);
        for (PermissionItem item : missing) {
            text.append("\n· ").append(item.permissionName);
        }
        // A plain AlertDialog themed by style lists the names only, where HiPermission shows its
        // own screen with the permission icons.
        new AlertDialog.Builder(context, style)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton("下一步", (dialog, which) -> request(missing, callback))
                .setOnCancelListener(dialog -> callback.onClose())
                .show();
    }

    private void request(List<PermissionItem> missing, PermissionCallback callback) {
        // The context must be a FragmentActivity here because the request runs in a headless
        // fragment; HiPermission itself opens its own activity instead.
        RequestFragment fragment = new RequestFragment();
        fragment.items = missing;
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, "hipermission").commitAllowingStateLoss();
    }

    /** Headless fragment that receives Android's answer to the permission request. */
    public static class RequestFragment extends Fragment {
        List<PermissionItem> items;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (items == null) {
                return;
            }
            String[] names = new String[items.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = items.get(i).permission;
            }
            requestPermissions(names, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            boolean allGranted = true;
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    callback.onGuarantee(names[i], i);
                } else {
                    allGranted = false;
                    callback.onDeny(names[i], i);
                }
            }
            if (allGranted) {
                callback.onFinish();
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
