/*
 * Asks the server whether a newer build exists and, if so, offers a dialog that opens the download
 * URL in a browser. init stores the app key once; each check posts that key and the installed
 * versionCode as JSON to the configured base URL plus CHECK_PATH on a shared OkHttp client. The
 * reply is parsed on the network thread, every UI step is posted back to the main thread and
 * skipped if the activity is finishing, and toasts for failure or no update appear only in manual
 * mode.
 */
package com.torrelix.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torrelix.common.config.ConfigManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 检查更新：向服务器（POST ues/app/v2/version/check，带 appKey 和当前 versionCode）查询最新版本，
 * 有新版本时弹框，确定后用浏览器打开下载地址。手动检查（setManual(true)）时没有新版本或失败也提示
 */
public class UpdateChecker {
    public static final String CHECK_PATH = "ues/app/v2/version/check";
    private static final String TAG = "UpdateChecker";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Empty until init is called; a check made before that sends an empty appKey.
     */
    private static String appKey = "";
    /**
     * Created lazily by the first check and reused afterwards, so all checks share one client.
     */
    private static OkHttpClient client;

    public static void init(String key) {
        appKey = key;
    }

    /**
     * 自动检查（没有新版本时不提示）
     */
    public static void check(Activity activity) {
        // Auto mode: tip stays silent, so only a newer version produces any UI.
        with(activity).setManual(false).check();
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Holds one activity and the manual flag for a single check; the activity serves the version
     * lookup, the toasts and the dialog.
     */
    public static class Builder {
        private final Activity activity;
        private boolean manual = false;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setManual(boolean manual) {
            this.manual = manual;
            return this;
        }

        public void check() {
            // Without a configured base URL no request is made and nothing is shown, even in
            // manual mode.
            String baseUrl = ConfigManager.getInstance().getBaseUrl();
            if (baseUrl == null) {
                return;
            }
            // Read once and captured as final, so the callback compares against the same value
            // that was sent.
            final int versionCode = currentVersionCode();
            JsonObject body = new JsonObject();
            body.addProperty("appKey", appKey);
            body.addProperty("versionCode", versionCode);
            Request request = new Request.Builder()
                    .url(baseUrl + CHECK_PATH)
                    .post(RequestBody.create(JSON, body.toString()))
                    .build();
            if (client == null) {
                client = new OkHttpClient();
            }
            // enqueue runs the call on OkHttp's own threads, so both callbacks arrive off the main
            // thread; that is why every UI step goes through onMain.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.w(TAG, "check failed: " + e.getMessage());
                    onMain(() -> tip("检查更新失败"));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final VersionResult result;
                    try {
                        // A malformed body makes Gson throw a RuntimeException, which becomes the
                        // failure tip; an empty body makes Gson return null, which the check below
                        // treats as up to date. An IOException while reading the body propagates
                        // out of onResponse instead.
                        result = new Gson().fromJson(response.body().string(), VersionResult.class);
                    } catch (RuntimeException e) {
                        onMain(() -> tip("检查更新失败"));
                        return;
                    } finally {
                        // The finally closes the response on both the parse and the early-return
                        // path, releasing the connection before any UI work.
                        response.close();
                    }
                    onMain(() -> {
                        // Newer means strictly greater: installed 12 and server 13 shows the
                        // dialog, while server 12 or 11, success false, or missing data all fall
                        // to the up-to-date tip, which is silent unless manual.
                        if (result != null && result.success && result.data != null && result.data.versionCode > versionCode) {
                            showUpdateDialog(result.data);
                        } else {
                            tip("已是最新版本");
                        }
                    });
                }
            });
        }

        /**
         * Falls back to 0 if the package cannot be found, which makes any server versionCode of 1
         * or more look newer.
         */
        private int currentVersionCode() {
            try {
                PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                return info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                return 0;
            }
        }

        /**
         * The isFinishing check runs on the main thread when the post executes, so a toast or
         * dialog is skipped for an activity that began finishing while the request was pending.
         */
        private void onMain(Runnable runnable) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!activity.isFinishing()) {
                    runnable.run();
                }
            });
        }

        /**
         * Auto checks stay silent; only manual checks report failures and the up-to-date state.
         */
        private void tip(String msg) {
            if (manual) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Title and message come straight from the server's versionName and content; the positive
         * button hands url to whatever app handles ACTION_VIEW, and the negative button only
         * dismisses.
         */
        private void showUpdateDialog(final Version version) {
            new AlertDialog.Builder(activity)
                    .setTitle("发现新版本 " + version.versionName)
                    .setMessage(version.content)
                    .setPositiveButton("立即更新", (dialog, which) ->
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.url))))
                    .setNegativeButton("以后再说", null)
                    .show();
        }
    }

    /**
     * Gson target for the reply, filled by field name: the success flag plus the version data.
     */
    static class VersionResult {
        boolean success;
        Version data;
    }

    /**
     * Field names must match the server's JSON keys, since Gson maps them by name.
     */
    static class Version {
        int versionCode;
        String versionName;
        String content;
        String url;
    }
}
