/*
 * Shows the current avatar passed in as "headPath" and lets the user replace it through
 * PictureActivity, opened from the right title button. A static result callback on
 * PictureActivity, set in addListener and cleared in onDestroy, uploads the chosen file as
 * "headImgFile". The same callback can also save a bitmap as a JPEG under the external
 * "/mydownload" folder. When the server reply reports success, the local path is returned under
 * "photo" with result code 100, the head image from the reply is stored as "user_photo", and the
 * screen closes. The back button and left title button return the same extra, which stays null
 * unless an upload has succeeded.
 */
package com.quadevan.carwash.widget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.basemodel.GsonUtils;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.selectimage.PictureActivity;
import com.common.myapplibrary.utils.BitmapUtils;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.UploadFile;
import com.common.myapplibrary.view.PinchImageView;
import com.quadevan.carwash.R;
import com.quadevan.carwash.entity.StoreInfoEntity;
import com.quadevan.carwash.info.InterfaceData;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UploadHeadActivity extends BaseActivity {
    @BindView(R.id.title)
    BaseTitleBar title;
    @BindView(R.id.iv_head)
    PinchImageView ivHead;

    /**
     * Set only after a successful upload; returned as the "photo" extra.
     */
    private String PhotoImag;//保存上传头像的图片地址

    /**
     * Path of the last picked file, copied to PhotoImag once its upload is confirmed.
     */
    private String photo;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_uploadhead;
    }

    @Override
    public void initData() {
        super.initData();
        // getExtras() must be non-null; a missing "headPath" just skips loading an image.
        String imgPath = getIntent().getExtras().getString("headPath");
        if (imgPath != null) {
            ImageLoadUtils.showImageView(this, R.drawable.ic_stub, imgPath, ivHead);
        }
        title.setTitle("头像");
        setImmerseLayout(title.layout_title);
        title.setTitleColor(Color.WHITE);
        title.setBackgroundColor(Color.TRANSPARENT);
        title.setRightImageResource(R.drawable.icon_more);
        title.setRightLayoutVisibility(View.VISIBLE);
        title.setLeftImageResource(R.drawable.btn_back);
    }


    @Override
    public void addListener() {
        super.addListener();
        // The callback is held statically by PictureActivity, so onDestroy clears it to stop it
        // keeping this activity alive.
        PictureActivity.setOnResultCallback(new PictureActivity.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(Bitmap bitmap, File file) {
                photo = file.getAbsolutePath();
                ivHead.setImageBitmap(bitmap);
                HashMap<String, String> parment = new HashMap<>();
                List<String> list = new ArrayList<>();
                list.add(file.getAbsolutePath());
                // The upload sends only the file, with an empty map of form fields.
                UploadFile.Upload(UploadHeadActivity.this, InterfaceData.MODIFY_SHOP_INFO_URL, parment, list, handler, "headImgFile");
                //上传到服务器
                startLoading();
            }

            @Override
            public void onHanlderFailure(String errorMsg) {

            }

            @Override
            public void saveImage(Bitmap bitmap, File image) {
                if (bitmap != null) {
                    try {
                        // Any exception while compressing or writing, including one thrown by
                        // savaFileToSD, ends in the save-failed toast.
                        savaFileToSD(BitmapUtils.Bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("图片保存失败", Toast.LENGTH_LONG);
                    }
                }
            }
        });
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    stopLoading();
                    String back = (String) msg.obj;
                    StoreInfoEntity en = GsonUtils.JsonToObject(back, StoreInfoEntity.class);
                    // The local path is returned to the caller, while shared preferences get the
                    // head image from the server's reply data.
                    if (en.getResultState().equals("1")) {
                        PhotoImag = photo;
                        ToastUtils.showToast("头像上传成功", Toast.LENGTH_LONG);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("photo", PhotoImag);
                        intent.putExtras(bundle);
                        setResult(100, intent);
                        SharedPreferencesUtils.setParam("user_photo", en.getData().getHeadImg());
                        finish();
                    } else {
                        ToastUtils.showToast("头像上传失败", Toast.LENGTH_LONG);
                    }
                    break;
                // A message with what 403 is treated as a failed upload and leaves the screen open
                // for another try.
                case 403:
                    stopLoading();
                    ToastUtils.showToast("头像上传失败", Toast.LENGTH_LONG);
                    break;

            }
        }
    };


    @OnClick({R.id.btn_title_left, R.id.btn_title_right})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("photo", PhotoImag);
                intent.putExtras(bundle);
                setResult(100, intent);
                finish();
                break;
            case R.id.btn_title_right:
                mystartActivity(PictureActivity.class);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes without calling super, setting the same result as the left title button.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("photo", PhotoImag);
        intent.putExtras(bundle);
        setResult(100, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PictureActivity.setOnResultCallback(null);
    }

    /**
     * Writes the bytes to a new file in the external "/mydownload" folder, creating the folder if
     * needed and naming the file by the current time in milliseconds. The stream is closed even if
     * the write throws, and that exception reaches the caller. With storage not mounted, only a
     * toast is shown.
     */
    public void savaFileToSD(byte[] bytes) throws Exception {
        // 判断SDcard是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 获得SDcard上面的文件夹
            String filePath = Environment.getExternalStorageDirectory()
                    .getCanonicalPath() + "/mydownload";
            File dir = new File(filePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String filename = filePath + "/" + System.currentTimeMillis()
                    + ".jpg";

            FileOutputStream output = new FileOutputStream(filename);
            try {
                output.write(bytes);
            } finally {
                output.close();
            }
            Toast.makeText(this, "图片已成功保存到" + filePath, Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(this, "SD卡不存在或者不可读写", Toast.LENGTH_SHORT).show();
        }
    }
}
