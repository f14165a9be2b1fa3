// Stand-in for PhotoPicker (me.iwf.photopicker.PhotoPicker), which Maven Central does not serve. The app calls its
// builder only under obfuscated member names, which the stand-in keeps: a() = builder(), a(int) = setPhotoCount,
// b(int) = setGridColumnCount, b(boolean) = setShowCamera, a(boolean) / c(boolean) = setShowGif /
// setPreviewEnabled, a(Activity, int) = start. Picking is handed on to Android's own picker (PhotoPickerActivity).
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {

    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";

    public static PhotoPickerBuilder a() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private int maxCount = 9;
        private boolean showCamera;

        /** Most photos the user may choose. */
        public PhotoPickerBuilder a(int photoCount) {
            this.maxCount = photoCount;
            return this;
        }

        /** Grid columns: Android's picker lays out its own grid. */
        public PhotoPickerBuilder b(int columnCount) {
            return this;
        }

        /** Offers the camera beside the gallery. */
        public PhotoPickerBuilder b(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        /** Gif choice: Android's picker shows what the image type allows. */
        public PhotoPickerBuilder a(boolean showGif) {
            return this;
        }

        /** Preview: Android's picker has its own. */
        public PhotoPickerBuilder c(boolean previewEnabled) {
            return this;
        }

        /** Opens the picker; the chosen paths come back to activity under KEY_SELECTED_PHOTOS. */
        public void a(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, maxCount);
            intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
