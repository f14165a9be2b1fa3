// Stand-in for HiPermission (me.weyye.hipermission.HiPermission), which Maven Central does not serve, under the
// obfuscated names the app uses: a(Context) = create, a(String) = title, b(String) = msg, a(List) = permissions,
// a(int) = style, a(c_2) = checkMutiPermission. It lists the permissions still missing in a dialog, then hands on to
// Android's runtime permission request and reports each answer through the callback.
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

public class a_2 {

    private final Context context;
    private String title;
    private String msg;
    private List<d> permissions = new ArrayList<>();
    private int style;

    private a_2(Context context) {
        this.context = context;
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    public a_2 a(String title) {
        this.title = title;
        return this;
    }

    public a_2 b(String msg) {
        this.msg = msg;
        return this;
    }

    public a_2 a(List<d> permissions) {
        this.permissions = permissions;
        return this;
    }

    public a_2 a(int style) {
        this.style = style;
        return this;
    }

    /** Asks for every listed permission not granted yet; with none missing the callback finishes at once. */
    public void a(final c_2 callback) {
        final List<d> missing = new ArrayList<>();
        for (d item : permissions) {
            if (ContextCompat.checkSelfPermission(context, item.permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item);
            }
        }
        if (missing.isEmpty()) {
            callback.b();
            return;
        }
        StringBuilder text = new StringBuilder(msg == null ? "" : msg);
        for (d item : missing) {
            text.append("\n· ").append(item.permissionName);
        }
        new AlertDialog.Builder(context, style)
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton("下一步", (dialog, which) -> request(missing, callback))
                .setOnCancelListener(dialog -> callback.a())
                .show();
    }

    private void request(List<d> missing, c_2 callback) {
        RequestFragment fragment = new RequestFragment();
        fragment.items = missing;
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, "hipermission").commitAllowingStateLoss();
    }

    /** Headless fragment that receives Android's answer to the permission request. */
    public static class RequestFragment extends Fragment {
        List<d> items;
        c_2 callback;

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
                    callback.b(names[i], i);
                } else {
                    allGranted = false;
                    callback.a(names[i], i);
                }
            }
            if (allGranted) {
                callback.b();
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
