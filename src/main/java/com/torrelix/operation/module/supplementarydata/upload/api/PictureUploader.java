/*
 * Posts files as one multipart form to the upload URL with a shared OkHttp client and reports the
 * outcome on the main thread: a toast on failure, or an EventBus post tagged "upload_info"
 * carrying the parsed UploadInfo. The call is asynchronous, so uploadPictures returns before the
 * upload ends and the caller learns the result only through that event or toast.
 */
package com.torrelix.operation.module.supplementarydata.upload.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.torrelix.base.utils.AppConstants;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.entities.UploadInfo;
import com.torrelix.operation.common.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.simple.eventbus.EventBus;

/**
 * 图片上传：把选中的图片以 multipart 上传到采集服务，结果（文件名和地址）以
 * "upload_info" 事件发给补录图片页面。
 */
public class PictureUploader {

    /**
     * Appended directly to AppConstants.BASE_URL, so the full URL is only well formed if the base
     * ends in '/'.
     */
    private static final String UPLOAD_PATH = "torrelix-inteop-acquisition/acquisition/upload";

    /**
     * One client is shared by all uploads, so OkHttp's connection pool and dispatcher threads are
     * reused.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * OkHttp runs callbacks on a background thread; this handler moves toasts and the event onto
     * the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static class Holder {
        private static final PictureUploader INSTANCE = new PictureUploader();
    }

    public static PictureUploader getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 上传图片，成功后发送 "upload_info" 事件，失败时提示
     */
    public void uploadPictures(BaseActivity activity, List<File> files) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        Request request = new Request.Builder().url(AppConstants.BASE_URL + UPLOAD_PATH).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures such as no connection or a timeout end here, with a fixed
                // failure toast.
                mainHandler.post(() -> ToastUtils.showToastSafely("图片上传失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the OkHttp thread, because string() blocks and a body
                // can be consumed only once.
                String json = response.body() != null ? response.body().string() : "";
                // A non-2xx status skips parsing and leaves info null, which the next step reports
                // as a failure.
                UploadInfo info = response.isSuccessful() ? new Gson().fromJson(json, UploadInfo.class) : null;
                mainHandler.post(() -> {
                    // Success needs both a parsed body and a non-null files list; otherwise the
                    // server's msg is shown if there is one, else the fixed failure text.
                    if (info == null || info.getFiles() == null) {
                        ToastUtils.showToastSafely(info != null && info.getMsg() != null ? info.getMsg() : "图片上传失败");
                    } else {
                        EventBus.getDefault().post(info, "upload_info");
                    }
                });
            }
        });
    }
}
