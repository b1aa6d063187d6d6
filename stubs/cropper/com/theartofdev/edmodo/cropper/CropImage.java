// Working replacement of the edmodo cropper's entry point (not served by any registry): starts
// CropImageActivity, which centre-crops to the asked aspect ratio without a crop UI.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 6203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 6204;
    static final String EXTRA_URI = "crop_uri", EXTRA_ERROR = "crop_error", EXTRA_X = "crop_x", EXTRA_Y = "crop_y";

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult((Uri) data.getParcelableExtra(EXTRA_URI),
                (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    /**
     * The library's builder offers many more crop options. This one keeps only setGuidelines and
     * setAspectRatio, and its result carries just the uri and the error.
     */
    public static class ActivityBuilder {
        private final Intent intent = new Intent();

        ActivityBuilder(Uri uri) {
            intent.putExtra(EXTRA_URI, uri);
        }

        // Without a crop UI there are no guidelines to draw.
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            intent.putExtra(EXTRA_X, x).putExtra(EXTRA_Y, y);
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
