/*
 * Shows the current user's shop profile (head image, name, phone, business hours, address,
 * coordinates and a grid of certificate images) and opens a separate editor screen for each field.
 * initData sends one POST with the stored user token. onResponse turns the JSON into a
 * ShopInfoEntity, fills the views, and adds the server base path to each relative image path.
 * myClick starts an editor with request codes 100 to 106 and passes the current value in a Bundle.
 * onActivityResult accepts a result only when its result code equals that request code, and then
 * updates only the matching view.
 */
package com.quadevan.carwash.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.basemodel.GsonUtils;
import com.common.myapplibrary.httpclient.OkHttpManager;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyGridView;
import com.quadevan.carwash.R;
import com.quadevan.carwash.entity.ShopInfoEntity;
import com.sunfusheng.glideimageview.GlideImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreInfoActivty extends BaseActivity implements OkHttpManager.RequestCallBackLisner {

    @BindView(R.id.iv_store_head)
    GlideImageView ivStoreHead;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_link_phone)
    TextView tvLinkPhone;
    @BindView(R.id.tv_yy_time)
    TextView tvYyTime;
    @BindView(R.id.tv_store_addr)
    TextView tvStoreAddr;
    @BindView(R.id.gv_pics)
    MyGridView gvPics;
    @BindView(R.id.tv_loaction)
    TextView tvLoaction;
    @BindView(R.id.btn_touxiang)
    RelativeLayout btnTouxiang;
    @BindView(R.id.btn_store_name)
    LinearLayout btnStoreName;
    @BindView(R.id.btn_linkPhone)
    LinearLayout btnLinkPhone;
    @BindView(R.id.btn_yy_time)
    LinearLayout btnYyTime;
    @BindView(R.id.btn_store_address)
    LinearLayout btnStoreAddress;
    @BindView(R.id.btn_store_location)
    LinearLayout btnStoreLocation;
    @BindView(R.id.title)
    BaseTitleBar title;
    @BindView(R.id.btn_yy_pic)
    LinearLayout btnYyPic;
    /**
     * The backing list handed to the grid adapter. The adapter's addData and setData calls change
     * what the grid shows.
     */
    private List<String> paths = new ArrayList<>();
    private UpdataPicAdapter adapter;
    private OkHttpManager okhttp;
    /**
     * Holds the full address of the current head image, either the server URL built in onResponse
     * or the photo returned by the upload screen. It is passed to the upload screen as "headPath".
     */
    private String headImg;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_store_info;
    }

    @Override
    public void initData() {
        super.initData();
        okhttp = OkHttpManager.getInstance(this);
        setStateColor(true);
        title.setTitle("商铺信息");
        setImmerseLayout(title.layout_title);
        title.setTitleColor(Color.BLACK);
        adapter = new UpdataPicAdapter(this, paths, R.layout.item_publish);
        gvPics.setAdapter(adapter);
//得到商铺信息
        HashMap<String, String> header = new HashMap<>();
        // The token saved under "user_token" goes in a request header. If nothing is saved, the
        // lookup falls back to its default value.
        header.put("token", (String) SharedPreferencesUtils.getParam("user_token", ""));
        // The request has no body parameters. Its result comes back through onResponse or
        // onFailure, since this activity is the callback.
        okhttp.executPost("http://203.0.113.1:8086/shareVip/serviceShopApi/auth/findUserShopInfo.app", null, header, this);
    }


    @OnClick({R.id.btn_touxiang,R.id.btn_store_name,R.id.btn_linkPhone,R.id.btn_yy_time,R.id.btn_yy_pic,R.id.btn_store_address,R.id.btn_store_location,R.id.btn_title_left})
    public void myClick(View view) {
        // Each case fills this bundle with the keys its target screen reads. The text editors get
        // "title" and "contens", except the address editor, which gets "addr" instead of
        // "contens".
        Bundle bundle=new Bundle();
        switch (view.getId()) {
            case R.id.btn_touxiang:
                //上传头像
                bundle.putString("headPath",headImg);
                mystartActivityForResult(UploadHeadActivity.class,bundle,100);
                break;
            case R.id.btn_store_name:
                bundle.putString("title","商铺名称");
                bundle.putString("contens",tvStoreName.getText()+"");
                mystartActivityForResult(UpdataInfoActivity.class,bundle,101);
                //修改商铺名称

                break;
            case R.id.btn_linkPhone:
                //修改联系方式
                bundle.putString("title","联系电话");
                bundle.putString("contens",tvLinkPhone.getText()+"");
                mystartActivityForResult(UpdataInfoActivity.class,bundle,102);
                break;
            case R.id.btn_yy_time:
                bundle.putString("title","营业时间");
                bundle.putString("contens",tvYyTime.getText()+"");
                mystartActivityForResult(UpdataInfoActivity.class,bundle,103);

                //修改营业时间
                break;
            case R.id.btn_yy_pic:
                //修改营业执照或证件
                ArrayList<String> temp=new ArrayList<>();
                // The adapter's items are copied into an ArrayList because
                // Bundle.putStringArrayList only accepts ArrayList.
                temp.addAll(adapter.getData());
                bundle.putStringArrayList("imglist",temp);
                mystartActivityForResult(UpdataInfoPicActivity.class,bundle,105);
                break;
            case R.id.btn_store_address:
                bundle.putString("title","店铺地址");
                bundle.putString("addr",tvStoreAddr.getText()+"");
                mystartActivityForResult(UpdataInfoActivity.class,bundle,104);
                break;
            case R.id.btn_store_location:
                //修改位置
                mystartActivityForResult(MapActivity.class,106);
                break;
            case  R.id.btn_title_left:
                onBackPressed();
                break;
            default:
                break;
        }

    }

    @Override
    public void onResponse(String result) {
        LogUtil.e("res",result);
        ShopInfoEntity entity = GsonUtils.JsonToObject(result, ShopInfoEntity.class);

        // A result state of "1" means success. Any other value only shows the server message in a
        // toast.
        if (entity.getResultState().equals( "1")) {
            // A relative head path is shown only when it is non-empty, and the server base is put
            // in front of it. Otherwise the head image view is left unchanged.
            if (entity.getData().getHeadImg() != null && entity.getData().getHeadImg().length() > 0) {
                headImg="http://203.0.113.1:8086/shareVip/" + entity.getData().getHeadImg();
                ImageLoadUtils.showImageView(this, R.mipmap.ic_launcher, headImg,ivStoreHead);

            }
            if (entity.getData().getServiceShop() != null) {
                tvStoreName.setText(entity.getData().getServiceShop().getShopName());
                tvLinkPhone.setText(entity.getData().getServiceShop().getLinkPhone());
                tvYyTime.setText(entity.getData().getServiceShop().getBusinessTime());
                tvStoreAddr.setText(entity.getData().getServiceShop().getAddress());
                // Coordinates are shown as "lat,lon" only when both are present. If either is
                // missing, the location text is cleared.
                if (TextUtils.isEmpty(entity.getData().getServiceShop().getLat()) || TextUtils.isEmpty(entity.getData().getServiceShop().getLon())) {
                    tvLoaction.setText("");
                } else {
                    tvLoaction.setText(entity.getData().getServiceShop().getLat() + "," + entity.getData().getServiceShop().getLon());
                }

                if (entity.getData().getServiceShop().getImgList() != null && entity.getData().getServiceShop().getImgList().length() > 0) {
                    // The image list arrives as one comma-separated string of relative paths. For
                    // example, "a.jpg,b.jpg" becomes two full URLs, each with the server base in
                    // front, and both are appended to the grid.
                    String[] imgs = entity.getData().getServiceShop().getImgList().split(",");
                    List<String> imgList=new ArrayList<>();
                    for (String s:imgs){
                        imgList.add("http://203.0.113.1:8086/shareVip/"+s);
                    }
                    adapter.addData(imgList);
                }
            }

        } else {
            ToastUtils.showToast(entity.getMsg(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(IOException exception) {
        ToastUtils.showToast("网络异常", Toast.LENGTH_LONG);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null intent, such as when the editor is left with back, changes nothing.
        if (data!=null){
            // Every editor returns a result code equal to its request code. A mismatched pair is
            // ignored.
            if (100==requestCode&&100==resultCode){
                String photo=data.getExtras().getString("photo");
                if (photo!=null) {
                    headImg=photo;
                    ImageLoadUtils.showImageView(this,R.drawable.ic_stub,photo,ivStoreHead);

                }
            }else if (101==requestCode&&101==resultCode){
                String info=data.getExtras().getString("info");
                // An empty returned value leaves the current text as it is instead of blanking the
                // field.
                if (info!=null&&info.length()>0)
                tvStoreName.setText(info);
            }else if (102==requestCode&&102==resultCode){
                String info=data.getExtras().getString("info");
                if (info!=null&&info.length()>0)
                tvLinkPhone.setText(info);
            }else if (103==requestCode&&103==resultCode){
                String info=data.getExtras().getString("info");
                if (info!=null&&info.length()>0)
                tvYyTime.setText(info);
            }else if (104==requestCode&&104==resultCode){
                String info=data.getExtras().getString("info");
                if (info!=null&&info.length()>0)
                tvStoreAddr.setText(info);
            }else if (105==requestCode&&105==resultCode){
                ArrayList<String> img = data.getExtras().getStringArrayList("imglist");
                if (img!=null){
                // The returned list replaces the grid's contents completely, unlike the append
                // done in onResponse.
                adapter.setData(img);
                }
            }else if (106==requestCode&&106==resultCode){
                String lat = data.getStringExtra("lat");
                String lng = data.getStringExtra("lng");
                String addr = data.getStringExtra("addr");
                // A non-null address from the map screen replaces the address text, even if that
                // address is empty.
                if (addr!=null){
                    tvStoreAddr.setText(addr);
                }
                // The location text is updated only when the returned latitude is non-blank. The
                // longitude is added as it is.
                if (lat!=null&&lat.trim().length()>0)                tvLoaction.setText(lat+","+lng);
            }


        }
    }

    /**
     * A read-only grid adapter for the shop's image paths that reuses the publish item layout.
     * Each item is a path String.
     */
    private class UpdataPicAdapter extends CommonAdapter {

        public UpdataPicAdapter(Context context, List datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, Object item) {
            // 只展示图片，隐藏删除按钮
            final View view_del = holder.getView(R.id.btn_del);
            // The shared layout includes a delete button, which is hidden so images here can be
            // viewed but not removed.
            view_del.setVisibility(View.GONE);
            String path = (String) item;
            ImageView im = (ImageView) holder.getView(R.id.item_grid_image);
            ImageLoadUtils.showImageView(StoreInfoActivty.this, R.drawable.ic_stub, path, im);

        }
    }

}
