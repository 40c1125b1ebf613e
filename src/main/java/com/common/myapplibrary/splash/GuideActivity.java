/*
 * Shows the first-run guide: three bundled welcome images in a swipeable pager with a page
 * indicator and a start button. initView calls super.initView, sets immersive mode, finds the
 * views, hooks the button and calls addData. addData boxes the image ids into a list and passes
 * it, with the indicator and button, to the pager. Pressing the button opens the login screen and
 * closes the guide.
 */
package com.common.myapplibrary.splash;

import android.view.View;
import android.widget.Button;

import com.common.myapplibrary.BaseActivity;
import com.quadevan.carwash.R;
import com.quadevan.carwash.widget.LoginActivity;
import com.sunfusheng.glideimageview.GlideImageView;
import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.TransIndicator;
import com.zhengsr.viewpagerlib.view.GlideViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    private Button start;
    private GlideViewPager viewPager;
    private TransIndicator indicator;

    /**
     * The order of these drawable ids is the page order of the guide.
     */
    private int[] images = {R.drawable.welcome_01,R.drawable.welcome_02, R.drawable.welcome_03} ;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        super.initView();

        setImmerseLayout();

        viewPager = (GlideViewPager) findViewById(R.id.splase_viewpager);
        start = (Button) findViewById(R.id.splase_start_btn);
        indicator = (TransIndicator) findViewById(R.id.splase_bottom_layout);
        start.setOnClickListener(this);

        addData();

    }

    private void addData(){

        // The ids are boxed into a list so the pager can carry them as data objects, and each one
        // comes back as the data argument below.
        List<Integer> datas = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            datas.add(images[i]);
        }

        PageBean pageBean = new PageBean.Builder<Integer>()
                .setDataObjects(datas)
                .setIndicator(indicator)
                .setOpenView(start)
                .builder();


        //设置布局
        viewPager.setPageListener(pageBean, R.layout.layout_image, new PageHelperListener() {

            @Override
            public void getItemView(View view, Object data) {
                GlideImageView imageView  = (GlideImageView) view.findViewById(R.id.gimg);
                // The cast holds because every data object is one of the Integer ids added in
                // addData.
                imageView.setImageResource((Integer)data);
            }
        });

    }

    @Override
    public void onClick(View v) {
        mystartActivity(LoginActivity.class);
        // Passing 0 for both animations right after finish suppresses the exit transition.
        finish();
        /*引导页删除动画效果*/
        overridePendingTransition(0,0);
    }
}
