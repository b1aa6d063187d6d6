// Working replacement of the edmodo crop screen (not served by any registry): centre-crops the image
// to the asked aspect ratio at once, saves it in the cache dir and returns its file uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        // Missing ratio extras mean 1:1, and the centre crop happens at once. The library instead
        // shows a crop screen where the user picks the area.
        int ax = in.getIntExtra(CropImage.EXTRA_X, 1), ay = in.getIntExtra(CropImage.EXTRA_Y, 1);
        try (InputStream is = getContentResolver().openInputStream(in.getParcelableExtra(CropImage.EXTRA_URI))) {
            Bitmap b = BitmapFactory.decodeStream(is);
            if (b == null) throw new IOException("Cannot decode image");
            int w = b.getWidth(), h = b.getHeight();
            boolean wide = (long) w * ay > (long) h * ax;
            int cw = wide ? h * ax / ay : w, ch = wide ? h : w * ay / ax;
            Bitmap out = Bitmap.createBitmap(b, (w - cw) / 2, (h - ch) / 2, cw, ch);
            File f = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream os = new FileOutputStream(f)) {
                out.compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_URI, Uri.fromFile(f)));
        } catch (Exception e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_ERROR, e));
        }
        finish();
    }
}
