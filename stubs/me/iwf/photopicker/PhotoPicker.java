// Stand-in for PhotoPicker (me.iwf.photopicker.PhotoPicker), which Maven Central does not serve: its builder, with the
// members the app calls. Picking is handed on to Android's own picker (PhotoPickerActivity).
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {

    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private int maxCount = 9;
        private boolean showCamera;

        /** Most photos the user may choose. */
        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.maxCount = photoCount;
            return this;
        }

        /** Grid columns: Android's picker lays out its own grid. */
        public PhotoPickerBuilder setGridColumnCount(int columnCount) {
            // columnCount is ignored here, unlike PhotoPicker, where it sets the grid's number of
            // columns.
            return this;
        }

        /** Offers the camera beside the gallery. */
        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        /** Gif choice: Android's picker shows what the image type allows. */
        public PhotoPickerBuilder setShowGif(boolean showGif) {
            // showGif is ignored here, unlike PhotoPicker, where it decides whether gifs are
            // listed.
            return this;
        }

        /** Preview: Android's picker has its own. */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        /** Opens the picker; the chosen paths come back to activity under KEY_SELECTED_PHOTOS. */
        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, maxCount);
            intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
