/*
 * Shows a chooser screen with camera, album and cancel actions, and any other tap also closes it.
 * The camera path first asks for CAMERA on API 23 and up, then launches the capture intent; the
 * album path tries ACTION_PICK and falls back to GET_CONTENT. onActivityResult turns the result
 * into a Bitmap, writes it as JPEG into the cache directory and hands both to the static callback,
 * which has to be set before the activity starts. Every error path goes through fail, which
 * reports a message and finishes.
 */
package com.common.myapplibrary.selectimage;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.quadevan.carwash.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 选择图片：拍照或从相册选一张，结果通过 setOnResultCallback 设置的回调交给调用界面，然后关闭。
 * 图片另存为缓存目录里的 jpg，回调拿到的文件可以直接上传。
 */
public class PictureActivity extends Activity implements View.OnClickListener {

    /**
     * Request codes shared by onActivityResult and by start, which uses them to pick its error
     * message.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_PERMISSION = 3;
    /** 图片最长边，超过时按 2 的倍数缩小 */
    private static final int MAX_SIDE = 1280;

    /**
     * Static so the caller can set it before launching; it is never cleared here, so it stays set
     * across launches.
     */
    private static OnHanlderResultCallback callback;

    public static void setOnResultCallback(OnHanlderResultCallback resultCallback) {
        callback = resultCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_select);
        findViewById(R.id.btn_take_photo).setOnClickListener(this);
        findViewById(R.id.btn_pick_photo).setOnClickListener(this);
        findViewById(R.id.btn_pic_cancel).setOnClickListener(this);
        // The root's click also falls through to finish in onClick, so tapping outside the buttons
        // closes the screen.
        findViewById(R.id.layout_pic_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_take_photo) {
            // 清单里声明了相机权限，未授权时系统相机会拒绝启动
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The answer arrives in onRequestPermissionsResult, which opens the camera or
                // fails.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            } else {
                openCamera();
            }
        } else if (id == R.id.btn_pick_photo) {
            try {
                // If no app handles ACTION_PICK, GET_CONTENT with an image type is tried through
                // start, which reports failure when that has no handler either.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
            } catch (ActivityNotFoundException e) {
                start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_ALBUM);
            }
        } else {
            finish();
        }
    }

    private void openCamera() {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    private void start(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // The camera code gives the no-camera message; any other code gives the no-album
            // message.
            fail(requestCode == REQUEST_CAMERA ? "没有可用的相机" : "没有可用的相册");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only CAMERA was requested, so index 0 is its result; an empty array from an interrupted
        // request counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            fail("没有相机权限");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent also returns here, so the screen stays open with no callback.
        if (resultCode != RESULT_OK || data == null) {
            // 用户取消，留在选择界面
            return;
        }
        try {
            Bitmap bitmap;
            if (requestCode == REQUEST_CAMERA) {
                // 未指定输出文件时相机在 "data" 里返回照片
                bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            } else {
                // Gallery images are downsampled by decode so that the longest side is at most
                // MAX_SIDE.
                bitmap = decode(data.getData());
            }
            if (bitmap == null) {
                fail("图片读取失败");
                return;
            }
            // Named by the current time in milliseconds, so each pick normally gets a new file in
            // the cache directory.
            File file = new File(getCacheDir(), "pic_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            // Written at JPEG quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            if (callback != null) {
                // onHanlderSuccess runs for both sources; saveImage follows only for camera
                // photos.
                callback.onHanlderSuccess(bitmap, file);
                // 新拍的照片交给调用界面决定是否另存
                if (requestCode == REQUEST_CAMERA) {
                    callback.saveImage(bitmap, file);
                }
            }
            finish();
        } catch (IOException e) {
            fail("图片读取失败");
        }
    }

    /**
     * Decodes in two passes: the first reads only the bounds, the second decodes with a
     * power-of-two inSampleSize chosen so the longest side is at most MAX_SIDE. Example: 4000x3000
     * checks 4000/1 and 4000/2=2000, both over 1280, then 4000/4=1000 stops the loop, so the
     * sample is 4, giving about 1000x750.
     */
    private Bitmap decode(Uri uri) throws IOException {
        // A null URI returns null, which onActivityResult reports as a failure.
        if (uri == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        // If the bounds can't be read, outWidth and outHeight are -1, so the loop below doesn't
        // run.
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        in = getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }

    /**
     * Reports the message when a callback is set and always closes the screen.
     */
    private void fail(String msg) {
        if (callback != null) {
            callback.onHanlderFailure(msg);
        }
        finish();
    }

    /**
     * Every call comes from this activity's result handlers on the main thread.
     */
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(Bitmap bitmap, File file);

        void onHanlderFailure(String errorMsg);

        void saveImage(Bitmap bitmap, File file);
    }
}
