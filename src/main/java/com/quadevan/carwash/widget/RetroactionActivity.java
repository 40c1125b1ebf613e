/*
 * Collects feedback text and up to three pictures, then uploads them in one request. Tapping the
 * grid's add cell, once storage permissions are granted, opens the gallery picker preset with the
 * current paths. The picker callback replaces paths and rebuilds imgs from them. Submitting passes
 * the text and paths to UploadFile, and the reply comes back on handler. When the reply's what is
 * 200, the JSON body is parsed, and a "1" state closes the screen.
 */
package com.quadevan.carwash.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.selectimage.SelectPicUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.utils.UploadFile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadevan.carwash.R;
import com.quadevan.carwash.adapter.ImagePublishAdapter;
import com.quadevan.carwash.entity.ImageItem;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RetroactionActivity extends BaseActivity implements View.OnClickListener {


    private BaseTitleBar appbar;
    private EditText fankui ;
    private GridView gridView ;
    /**
     * Local file paths of the chosen pictures; used as the picker's preselection and as the files
     * to upload.
     */
    private List<String> paths = new ArrayList<String>() ;
    /**
     * One ImageItem per entry in paths, in the same order; this is what the grid shows.
     */
    private List<ImageItem> imgs = new ArrayList<ImageItem>() ;
    private ImagePublishAdapter adapter = null ;
    private String [] permis = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE} ;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_retroaction;
    }

    @Override
    public void initView() {
        super.initView();
        appbar = (BaseTitleBar) findViewById(R.id.app_bar);
        setImmerseLayout(appbar.layout_title);
        setStateColor(true);
        appbar.setTitle("意见反馈");
        appbar.setRightTxt("提交");
        appbar.setRightLayoutVisibility2(View.VISIBLE);
        appbar.setTitleColor(getResources().getColor(R.color.black));
        appbar.setBackgroundColor(getResources().getColor(R.color.white));
        appbar.setTitleRigthColor(getResources().getColor(R.color.black_66));

        fankui = (EditText) findViewById(R.id.fankui_text_content) ;
        gridView = (GridView) findViewById(R.id.gridview) ;
    }

    @Override
    public void initData() {
        super.initData();
        // The limit of 3 matches the maximum passed to the picker below.
        adapter = new ImagePublishAdapter(this,imgs,paths,3) ;
        gridView.setAdapter(adapter);
    }

    @Override
    public void addListener() {
        super.addListener();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int postion, long id) {
                //跳转至选择照片页面
               PermissionsUtil.requestPermission(RetroactionActivity.this, new PermissionListener() {
                   @Override
                   public void permissionGranted(@NonNull String[] permission) {
                       // The add cell sits after the last picture, so its position equals
                       // imgs.size(); with two pictures, it is position 2. Taps on existing
                       // pictures do nothing.
                       if (postion == imgs.size()) {//说明点击的是添加图标
                           //选择照片的配置
                           GalleryConfig config = SelectPicUtils.getInstance(RetroactionActivity.this).initSelectPic((ArrayList<String>) paths, 3, callBack);
                           GalleryPick.getInstance().setGalleryConfig(config).open(RetroactionActivity.this);
                       }
                   }

                   @Override
                   public void permissionDenied(@NonNull String[] permission) {

                   }
               } , permis);
            }
        });
        appbar.setRightLayoutClickListener2(this);
        appbar.setLeftLayoutClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left://返回
                   finish();
                break;
            case R.id.btn_title_right2://提交
                   // Appending "" turns the editable text into a String.
                   String content = fankui.getText()+"" ;
                   if (!TextUtils.isEmpty(content)) {
                       startLoading();
                       HashMap<String ,String> parms = new HashMap<>() ;
                       parms.put("content" ,content) ;
                       // Pictures are sent under the "imgListFile" field; the result is posted to
                       // handler.
                       UploadFile.Upload(this, "http://203.0.113.1:8086/shareVip/feedbackApi/auth/saveFeedback.app", parms, paths, handler, "imgListFile");
                   }else {
                    ToastUtils.showToast("请填写反馈内容!",Toast.LENGTH_LONG);
                   }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The loading indicator is stopped first, so it closes on every outcome. Any what
            // other than 200 is reported as a network error, and an empty body does nothing
            // further.
            stopLoading();
            super.handleMessage(msg);
            if (200 == msg.what) {
                String result = msg.obj + "" ;
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson() ;
                    Type type = new TypeToken<HttpResult<String>>(){}.getType() ;
                    // The body is parsed as HttpResult<String>; only its state and message are
                    // used.
                    HttpResult<String> tInfo = gson.fromJson(result, type);
                    if ("1".equals(tInfo.getState())) {
                        onBackPressed();
                        ToastUtils.showToast("提交成功!",100);
                    }else {
                        ToastUtils.showToast(tInfo.getMsg(),100);
                    }
                }
            } else {
                ToastUtils.showToast("网络异常请稍后重试!",100);
            }
        }
    };

    IHandlerCallBack callBack = new IHandlerCallBack() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> photoList) {
            // The picker returns the whole selection, so paths is replaced rather than appended
            // to. imgs is rebuilt so it stays aligned with paths.
            paths.clear();
            paths.addAll(photoList) ;
            imgs.clear();
            for (int i = 0 ; i < paths.size() ; i++ ) {
                ImageItem img = new ImageItem() ;
                img.sourcePath = paths.get(i) ;
                imgs.add(img) ;
            }
            adapter.notifyDataSetChanged();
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
    } ;
}
