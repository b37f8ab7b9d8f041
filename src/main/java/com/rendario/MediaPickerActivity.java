/*
 * Lets a screen pick an image from the gallery or take one with the camera, reusing
 * MediaPickerFragment's intent, decode and save helpers. PickMedia remembers the picker type and
 * opens the system screen. onActivityResult then decodes the returned image, saves it to the cache
 * and hands it to the subclass, or reports a cancel.
 */
package com.rendario;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.rendario.activity.BaseActivity;
import com.rendario.fragment.MediaPickerFragment;

import java.io.File;

/**
 * Base for a screen that takes an image from the gallery or the camera through the system's own
 * screens, as MediaPickerFragment does for fragments.
 */
public abstract class MediaPickerActivity extends BaseActivity {

    /**
     * Differs from the fragment's 501, so the two kinds of request never take each other's
     * results.
     */
    private static final int REQUEST_PICK_MEDIA = 502;
    private MediaPickerFragment.MediaPicker mediaPicker;

    protected void PickMedia(MediaPickerFragment.MediaPicker type) {
        mediaPicker = type;
        startActivityForResult(MediaPickerFragment.pickIntent(type), REQUEST_PICK_MEDIA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_MEDIA) {
            return;
        }
        Bitmap bitmap = resultCode == Activity.RESULT_OK ? MediaPickerFragment.readImage(this, data) : null;
        if (bitmap == null) {
            onMediaPickCanceled(mediaPicker);
            return;
        }
        File file = MediaPickerFragment.saveImage(this, bitmap);
        // which is the picker's ordinal: 0 for the gallery, 1 for the camera.
        onSingleImageSelected(mediaPicker.ordinal(), file, file.getPath(), bitmap);
    }

    protected abstract void onMediaPickCanceled(MediaPickerFragment.MediaPicker type);

    protected abstract void onVideoCaptured(String videoPath);

    protected abstract void onSingleImageSelected(int which, File file, String path, Bitmap bitmap);
}
