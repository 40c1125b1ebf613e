/*
 * Shows a QR code image of the "id" string from the launching intent's extras under a transparent
 * title bar; the back button returns to the previous screen.
 */
package com.quadevan.carwash.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.DisplayUtil;
import com.common.myapplibrary.utils.EncodingHandler;
import com.google.zxing.WriterException;
import com.quadevan.carwash.R;
import com.sunfusheng.glideimageview.GlideImageView;

public class QRcodeActivity extends BaseActivity {


    @BindView(R.id.title)
    BaseTitleBar title;
    @BindView(R.id.iv_qrimg)
    GlideImageView ivQrimg;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void initData() {
        super.initData();
        title.setTitle("二维码");
        setImmerseLayout(title.layout_title);
        title.setTitleColor(Color.WHITE);
        title.setBackgroundColor(Color.TRANSPARENT);
        title.setLeftImageResource(R.drawable.btn_back);

        String id = getIntent().getExtras().getString("id", "");
        // The code is drawn square, 193 dp converted to pixels for this screen.
        int size= DisplayUtil.dip2px(this, 193);
        try {

            // If encoding fails, the exception is only printed and no bitmap is set.
            Bitmap bitmap = EncodingHandler.createQRCode(id, size);

            ivQrimg.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_title_left)
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
        }
    }
}
