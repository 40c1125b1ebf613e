/*
 * Shows a full-width image pager in an AlertDialog, one zoomable PinchImageView per image path.
 * Show rebuilds the view list and a new MyPagerAdapter on every call, then opens the dialog, sets
 * its content and jumps to the selected page. The inner adapter serves pages straight from the
 * shared mList, and tapping any image dismisses the dialog.
 */
package com.quadevan.carwash.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.view.PinchImageView;
import com.quadevan.carwash.R;
import com.quadevan.carwash.info.Constants;

import java.util.ArrayList;
import java.util.List;

public class PhotoView {

    /**
     * Shared by Show, which fills it, and MyPagerAdapter, which uses these exact views as its
     * pages.
     */
    private List<PinchImageView> mList=new ArrayList<>();
    private Window window;
    private MyPagerAdapter adapter;
    private ViewPager viewPager;
    private int gravity;
    private int layoutId;
    private Context context;
    private AlertDialog dialog;

    public PhotoView(Context context,  int gravity) {
        this.context = context;
        this.gravity = gravity;
        this.layoutId = R.layout.photo_view;
        dialog = new AlertDialog.Builder(context).create();
    }

    /**
     * For list ["a.jpg","b.jpg","c.jpg"] and select 2, three views are built and the pager opens
     * on the third image.
     */
    public void Show(boolean isOutside,List<String> list,int select) {
        // Clearing first drops the previous call's views so pages never pile up across calls.
        mList.clear();
        for (String image:list){
            PinchImageView picture= new PinchImageView(context);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each path is appended to Constants.SERVERIP to form the address passed to the image
            // loader.
            ImageLoadUtils.showImageView(context, R.drawable.ic_stub,Constants.SERVERIP + image, picture);
            mList.add(picture);
        }
        adapter=new MyPagerAdapter();
        dialog.setCanceledOnTouchOutside(isOutside);
        dialog.setCancelable(true);
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window = dialog.getWindow();
        window.setContentView(layoutId);
        // The pager can only be found after setContentView, so the adapter is attached here rather
        // than earlier.
        viewPager=(ViewPager)window.findViewById(R.id.viewpage);
        viewPager.setAdapter(adapter);
        window.setGravity(gravity);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Runs after the adapter is attached, since the page index is only meaningful once the
        // pager has its pages.
        viewPager.setCurrentItem(select);
    }

    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the view itself, so identity comparison is enough.
            return view==object;
        }

        /**
         * 初始化组件
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
                // A View can have only one parent; removing it from any current parent first keeps
                // addView from throwing IllegalStateException.
                ViewGroup parent = (ViewGroup) mList.get(position).getParent();
                if (parent != null) {
                    parent.removeView(mList.get(position));
                }
            mList.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
                container.addView(mList.get(position));
                return mList.get(position);

        }
        /**
         * 销毁组件
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view but keeps it in mList, so the same instance is reused when the page
            // comes back.
            container.removeView(mList.get(position));

        }
    }
}
