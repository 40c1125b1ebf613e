/*
 * Runs the launch screen. After a fixed delay it opens the guide on first run, otherwise the main
 * screen when a token is stored, otherwise login. A handler drives the rest: message 0 ticks a
 * skip countdown each second and opens the main screen at zero. Message 1 parses a server reply
 * for a banner image path, and messages 2 and 3 fall back to the bundled logo. Each of 1 to 3
 * restarts the delayed routing, which checks the network and starts the countdown instead once
 * image is non-empty.
 */
package com.common.myapplibrary.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToolNetwork;
import com.quadevan.carwash.R;
import com.quadevan.carwash.info.Constants;
import com.quadevan.carwash.widget.LoginActivity;
import com.quadevan.carwash.widget.MainActivity;
import com.sunfusheng.glideimageview.GlideImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页
 *
 */
public class LogoActivity extends Activity implements View.OnClickListener {
    private SharedPreferences shared;
    private Context context;
    private static final String NAME = "appini";
    private GlideImageView iv_logo;
    private RelativeLayout layout_banner;
    private Animation animation;
    /**
     * Mirrors the stored "First" flag and is re-read each time it is needed.
     */
    private boolean first;
    /**
     * Delay in milliseconds before the routing task set up by lancherActivity runs.
     */
    private static int TIME = 3000;
    private TextView  btn_skip;
    /**
     * Seconds left on the skip countdown, lowered by one on each tick through getCount.
     */
    private int count = 3;
    /**
     * Image path from the server reply, appended to Constants.SERVERIP. While it is empty, routing
     * goes straight to the next screen.
     */
    private String image="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hides the navigation bar first. On Lollipop and later, setImmerseLayout below replaces
        // the whole visibility value, including this flag.
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(option);
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_logo);
        iv_logo = (GlideImageView) findViewById(R.id.welcome_ad);
        layout_banner = (RelativeLayout) findViewById(R.id.layout_banner);
        btn_skip = (TextView) findViewById(R.id.btn_skip);
        // This file holds the "First" launch flag.
        shared = getSharedPreferences(NAME, MODE_PRIVATE);

        btn_skip.setOnClickListener(this);

        // 设置全屏
        setImmerseLayout();
        // Starts the routing step, so the screen stays for TIME milliseconds first.
        lancherActivity();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // JPush is told about resume and pause in step with the activity, and pause is forwarded
        // before super.onPause.
        JPushInterface.onResume(context);
    }

    @Override
    public void onPause() {
        JPushInterface.onPause(context);
        super.onPause();
    }


    /**
     * 启动界面
     */
    private void lancherActivity() {

        // Each call posts its own task on a new main-thread Handler, so repeated calls leave
        // several tasks pending rather than replacing one.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if(!TextUtils.isEmpty(image)){
                    /*访问数据成功*/
                    into();
                }
                else{
                    /*首页进入*/
                    first = shared.getBoolean("First", true);
                    Intent intent = null;
                    // First defaults to true, so a fresh install or cleared data shows the guide.
                    // Otherwise a non-empty user_token picks the main screen and an empty one
                    // picks login.
                    if (first){
                        intent = new Intent(LogoActivity.this, GuideActivity.class);
                    }else {
                        String token = (String) SharedPreferencesUtils.getParam("user_token","");
                        if(!TextUtils.isEmpty(token)){
                            intent = new Intent(LogoActivity.this, MainActivity.class);
                        }else{
                            intent = new Intent(LogoActivity.this,LoginActivity.class);
                        }
                    }

                    startActivity(intent);
                    finish();
                    // The flag is cleared after any routing through this branch, so later launches
                    // skip the guide. commit writes it synchronously.
                    shared.edit().putBoolean("First", false).commit();
                }

            }
        }, TIME);
    }

    @SuppressLint("NewApi")
    private void into() {
        // With a network, the banner is shown and the first countdown tick is queued one second
        // out. Without one, a dialog offers the wireless settings, and Cancel closes the launch
        // screen.
        if (ToolNetwork.isOpenNetwork()) {
            first = shared.getBoolean("First", true);
            animation = AnimationUtils.loadAnimation(this, R.anim.activity_alpha);
            layout_banner.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            builder.setTitle("没有可用的网络");
            builder.setMessage("是否对网络进行设置?");
            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Build.VERSION.SDK is the API level as a string, so it is parsed
                                // first. Above 10 the public settings action is used, otherwise
                                // the settings app's wireless screen is named directly. Any
                                // failure, such as no matching screen, is caught and printed.
                                String sdkVersion = android.os.Build.VERSION.SDK;
                                Intent mIntent;
                                if (Integer.valueOf(sdkVersion) > 10) {
                                    mIntent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                                } else {
                                    mIntent = new Intent();
                                    ComponentName comp = new ComponentName("com.android.settings",
                                            "com.android.settings.WirelessSettings");
                                    mIntent.setComponent(comp);
                                    mIntent.setAction(Intent.ACTION_VIEW);
                                }
                                startActivity(mIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
        }

    }

    /**
     * 过期时间操作
     */
    private int getCount(){
        // Traced from count 3, ticks at 1, 2 and 3 seconds return 2, 1 and 0. The third tick also
        // starts MainActivity and finishes.
        count--;
        if(count == 0){
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        return count;
    }

    private void getSpash(){
    }

    /**
     * Skipping opens the main screen directly, with no first-run or token check.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * 处理消息
     */
    @SuppressLint("HandlerLeak")
    private android.os.Handler handler = new android.os.Handler() {
        public void handleMessage(Message msg) {
            // Concatenating with "" turns a null obj into the text null, so the empty check in
            // case 1 only skips an object whose string form is empty.
            String data = msg.obj+"";
            switch (msg.what) {
                case 0:
                    /**
                     * 计数操作
                     *
                     */
                    btn_skip.setText(getCount()+"s跳过");
                    // The tick re-queues itself one second later after updating the label. The
                    // scale animation is loaded and reset here but not started.
                    handler.sendEmptyMessageDelayed(0,1000);

                    animation = AnimationUtils.loadAnimation(context,
                            R.anim.scale_time);
                    animation.reset();
                    break;
                case 1:
                    LogUtil.e("启动页",data);
                    if (!TextUtils.isEmpty(data)) {
                        /*访问服务器成功*/
                        try {
                            JSONObject job = new JSONObject(data);
                            /*获取状态是否启动*/
                            String state = job.getString("flag");
                            // A flag other than "200" leaves image unchanged, so the load below
                            // uses whatever path it already held. A missing flag or data key, or
                            // invalid JSON, throws JSONException, which is printed and skips the
                            // relaunch.
                            if ("200".equals(state)) {
                                /*成功*/
                                image = job.getString("data");
                            }
                            /**加载图片*/
                            iv_logo.loadImage(Constants.SERVERIP + image,R.drawable.img_logo);
                            // Re-running the delayed routing lets it see the new image value and
                            // go through into rather than routing at once.
                            lancherActivity();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Cases 2 and 3 act the same: the bundled logo is shown and the routing delay
                // starts again.
                case 2:
                    /**默认首页图片显示*/
                    iv_logo.setImageResource(R.drawable.img_logo);
                    lancherActivity();
                    break;
                case 3:
                    /**默认首页图片显示*/
                    iv_logo.setImageResource(R.drawable.img_logo);
                    lancherActivity();
                    break;
                default:
                    break;
            }

        }

        ;
    };

    /**
     * Lollipop and later get transparent status and navigation bars with content drawn beneath
     * both. KitKat only gets a translucent status bar, and older versions are left unchanged.
     */
    protected void setImmerseLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Bar colours set directly take effect only when the translucent flags are off and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on, so this clears one before adding the other.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }

    }
}
