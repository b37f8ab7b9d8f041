package com.rendario.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base for a fragment that takes an image from the gallery or the camera through the system's own
 * screens. The picked image is saved to a file and handed to onSingleImageSelected.
 */
public abstract class MediaPickerFragment extends BaseFragment {

    public enum MediaPicker {
        GelleryWithCropper, CameraWithCropper
    }

    static final int REQUEST_PICK_MEDIA = 501;
    private MediaPicker mediaPicker;

    protected void PickMedia(MediaPicker type) {
        mediaPicker = type;
        startActivityForResult(pickIntent(type), REQUEST_PICK_MEDIA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_MEDIA) {
            return;
        }
        Bitmap bitmap = resultCode == Activity.RESULT_OK ? readImage(getContext(), data) : null;
        if (bitmap == null) {
            onMediaPickCanceled(mediaPicker);
            return;
        }
        File file = saveImage(getContext(), bitmap);
        onSingleImageSelected(mediaPicker.ordinal(), file, file.getPath(), bitmap);
    }

    /**
     * The gallery is asked for any image; the camera hands back its picture in the result.
     */
    public static Intent pickIntent(MediaPicker type) {
        if (type == MediaPicker.CameraWithCropper) {
            return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
    }

    /**
     * The gallery returns the image's address; the camera returns the picture itself as "data".
     */
    public static Bitmap readImage(Context context, Intent data) {
        if (data == null) {
            return null;
        }
        Uri uri = data.getData();
        if (uri == null) {
            return data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static File saveImage(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e("MediaPicker", "saveImage: " + e.getLocalizedMessage());
        }
        return file;
    }

    protected abstract void onMediaPickCanceled(MediaPicker type);

    protected abstract void onVideoCaptured(String videoPath);

    protected abstract void onSingleImageSelected(int which, File file, String path, Bitmap bitmap);
}
