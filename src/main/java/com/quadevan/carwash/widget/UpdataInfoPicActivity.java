/*
 * Lets the user edit a store's image list. Images passed in under "imglist" and ones picked from
 * the gallery are shown in a grid of at most MAXNUM cells, and tapping Save sends the changes.
 * Newly picked paths collect in uploadImg. Removed images that came in from the intent collect in
 * the comma-separated deleteImg. Save either shrinks and uploads the new images along with the
 * deletions, or, with no new images, sends only the deletions through the model. Either success
 * path, like the back button, returns the adapter's current paths under "imglist" with result code
 * 105.
 */
package com.quadevan.carwash.widget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.basemodel.GsonUtils;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.common.myapplibrary.utils.BitmapOptions;
import com.common.myapplibrary.utils.BitmapUtils;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.FileUtils;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.UploadFile;
import com.common.myapplibrary.view.MyGridView;
import com.quadevan.carwash.R;
import com.quadevan.carwash.adapter.ImagePublishAdapter;
import com.quadevan.carwash.entity.ImageItem;
import com.quadevan.carwash.entity.StoreInfoEntity;
import com.quadevan.carwash.entity.UpdataInfoPicEntity;
import com.quadevan.carwash.info.InterfaceData;
import com.quadevan.carwash.model.BaseModel;
import com.quadevan.carwash.model.UpdataInfoPicModel;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("HandlerLeak")
public class UpdataInfoPicActivity extends BaseActivity implements ImagePublishAdapter.DeleteSelect, BaseModel.BackDataLisener<UpdataInfoPicEntity> {

    /**
     * Upper limit on images, passed to the adapter and used to size each gallery pick.
     */
    private final int MAXNUM = 6;
    @BindView(R.id.title)
    BaseTitleBar title;
    @BindView(R.id.gv_pics)
    MyGridView gvPics;

    /**
     * Parallel lists handed to the adapter, both filled from the intent's images before the
     * adapter is built.
     */
    private List<String> paths = new ArrayList<>();
    private List<ImageItem> imgs = new ArrayList<>();

    private ArrayList<String> imgpath = new ArrayList<>();

    private ImagePublishAdapter adapter = null;
    /**
     * Relative paths of removed images that came with the intent, each followed by a comma, e.g.
     * "img/1.jpg,img/2.jpg,". It starts empty, not null.
     */
    private String deleteImg = "";//标记删除的图片地址

    private UpdataInfoPicModel model;
    /**
     * Local paths picked in this session; only these are compressed and uploaded.
     */
    private List<String> uploadImg = new ArrayList<>();
    /**
     * Paths of the shrunken copies under the external "/temp" folder, rebuilt by RarBitmap before
     * each upload.
     */
    private List<String> uploadList = new ArrayList<>();

    @Override
    public int findViewByLayout() {
        return R.layout.activity_store_updatainfopic;
    }

    @Override
    public void initData() {
        super.initData();
        model = new UpdataInfoPicModel(this);
        model.setBackDataLisener(this);
        setStateColor(true);
        setImmerseLayout(title.layout_title);
        title.setTitle("上传图片");
        title.setTitleColor(Color.BLACK);
        title.setRightTxt("保存");
        title.setTitleRigthColor(getResources().getColor(R.color.black_66));
        title.setRightLayoutVisibility2(View.VISIBLE);
        // getExtras() must be non-null here or this throws; an absent or empty "imglist" just
        // leaves the grid with no images.
        ArrayList<String> temp = getIntent().getExtras().getStringArrayList("imglist");
        if (temp != null && temp.size() > 0) {
            for (String path : temp) {
                ImageItem img = new ImageItem();
                img.sourcePath = path;
                imgs.add(img);
                paths.add(path);
            }
        }

        adapter = new ImagePublishAdapter(this, imgs, paths, MAXNUM);
        adapter.setDeleteSelect(this);
        gvPics.setAdapter(adapter);
    }


    @Override
    public void addListener() {
        super.addListener();
        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.v("pic", position + "===" + imgs.size());
                // The cell one past the last image is treated as the add cell.
                if (position == imgs.size()) {//点击了加号按钮
                    // The pick limit shrinks as the grid fills: if adapter.getCount() is 3, up to
                    // 6 - 3 + 1 = 4 photos may be chosen.
                    GalleryConfig config = SelectPicUtils.getInstance(UpdataInfoPicActivity.this).initSelectPic
                            (new ArrayList<String>(), MAXNUM - adapter.getCount() + 1, callBack);
                    GalleryPick.getInstance().setGalleryConfig(config).open(UpdataInfoPicActivity.this);
                }
            }
        });

    }


    IHandlerCallBack callBack = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> photoList) {
            // Picked photos count as new uploads; delete() drops them from here again without
            // adding anything to deleteImg.
            uploadImg.addAll(photoList);
            List<ImageItem> temp = new ArrayList<>();
            for (int i = 0; i < photoList.size(); i++) {
                ImageItem img = new ImageItem();
                img.sourcePath = photoList.get(i);
                temp.add(img);
            }
            adapter.addData(temp, photoList);
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError() {

        }
    };


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A message with what 200 carries the server's JSON as a String; result state "1"
                // means the upload went through.
                case 200:
                    stopLoading();
                    String back = (String) msg.obj;
                    StoreInfoEntity en = GsonUtils.JsonToObject(back, StoreInfoEntity.class);
                    if (en.getResultState().equals("1")) {
                        ToastUtils.showToast("图片上传成功", Toast.LENGTH_LONG);
                        // The compressed copies made by RarBitmap are cleared out once the upload
                        // is reported as successful.
                        FileUtils.deleteAllFiles(new File(Environment.getExternalStorageDirectory().getPath() + "/temp"));
                        back();
                    } else {
                        ToastUtils.showToast("图片上传失败", Toast.LENGTH_LONG);
                    }
                    break;
                case 403:
                    stopLoading();
                    ToastUtils.showToast("网络异常", Toast.LENGTH_LONG);
                    break;

            }
        }
    };


    @OnClick({R.id.btn_title_left, R.id.btn_title_right2})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                back();
                break;
            case R.id.btn_title_right2:
                //上传门店图片
                if (FastDoubleClick.isValidClick()) {
                    startLoading();
                    RequestData();
                }
                break;
        }
    }

    public void RequestData() {
        // Three outcomes: new images are uploaded with any deletions in one request; deletions
        // alone go through the model with tag 1; with nothing changed the screen closes without
        // setting a result.
        if (uploadImg.size() > 0) {
            // Must run first, since it fills uploadList with the files the upload sends.
            RarBitmap();
            HashMap<String, String> parment = new HashMap<>();
            // deleteImg starts as "", so this check passes even when nothing was removed and
            // thinkDelPath is sent empty.
            if (deleteImg != null) {
                parment.put("thinkDelPath", deleteImg);
            }
            UploadFile.Upload(UpdataInfoPicActivity.this, InterfaceData.MODIFY_SHOP_INFO_URL, parment, uploadList, handler, "imgListFile");
        } else {
            if (deleteImg != null && deleteImg.trim().length() > 0) {
                HashMap<String, String> parment = new HashMap<>();
                parment.put("thinkDelPath", deleteImg);
                model.DeletePic(1, parment);
            } else {
                stopLoading();
                finish();
            }
        }
    }

    /**
     * Makes a shrunken copy of each new image in the external "/temp" folder under its original
     * file name, passing factor 2 to BitmapOptions.resizeOptionsImage. A copy that fails to save
     * is left out of uploadList and the loop goes on. Two picks with the same file name map to the
     * same copy path.
     */
    private void RarBitmap() {
        uploadList.clear();
        for (int i = 0; i < uploadImg.size(); i++) {
            String path = Environment.getExternalStorageDirectory().getPath() + "/temp";
            Bitmap temp = BitmapFactory.decodeFile(uploadImg.get(i));
            Bitmap bitmap = BitmapOptions.resizeOptionsImage(temp, 2);
            if (BitmapUtils.saveFile(bitmap, path, new File(uploadImg.get(i)).getName())) {
                uploadList.add(path + "/" + new File(uploadImg.get(i)).getName());
            }
        }
    }

    @Override
    public void onBackPressed() {
        back();
        super.onBackPressed();
    }

    /**
     * Hands the adapter's current paths back under the same "imglist" key the screen was opened
     * with, using result code 105, then closes.
     */
    private void back() {
        imgpath.clear();
        imgpath.addAll(adapter.getPaths());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imglist", imgpath);
        intent.putExtras(bundle);
        setResult(105, intent);
        finish();
    }

    @Override
    public void delete(String path) {
        // A path picked in this session only needs dropping from the upload list; it never goes
        // into deleteImg.
        if (uploadImg.remove(path)) {
            return;
        }
        String relativePath = "";
        // Paths containing "shareVip/" are cut to what follows it (9 characters), so
        // "x/shareVip/img/1.jpg" becomes "img/1.jpg". Other paths are kept whole.
        if (path.indexOf("shareVip/") >= 0) {
            relativePath = path.substring(path.indexOf("shareVip/") + 9);
        } else {
            relativePath = path;
        }
        deleteImg += relativePath + ",";
    }

    @Override
    public void backData(UpdataInfoPicEntity updataInfoPicEntity, int tag) {
        if (updataInfoPicEntity.getResultState().equals("1")) {
            ToastUtils.showToast("删除成功", Toast.LENGTH_LONG);
            back();
        } else {
            ToastUtils.showToast(updataInfoPicEntity.getMsg(), Toast.LENGTH_LONG);
        }
    }
}
