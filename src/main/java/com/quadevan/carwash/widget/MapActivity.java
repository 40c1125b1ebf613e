/*
 * Lets the user pan an AMap map to pick a point, reverse-geocodes the point where the camera stops
 * into an address, and posts that point and address to the shop-info endpoint. initData sets up
 * the map, the location dot and the geocoder, and addListener needs it to have run first because
 * it uses aMap. When the camera stops, lat and lng are written and an async reverse geocode
 * starts; its callback fills address. Pressing the confirm button sends all three, and a
 * successful reply returns them to the caller and closes the screen. The MapView's lifecycle calls
 * are forwarded from the activity's own.
 */
package com.quadevan.carwash.widget;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.basemodel.GsonUtils;
import com.common.myapplibrary.httpclient.OkHttpManager;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carwash.R;
import com.quadevan.carwash.entity.StoreInfoEntity;
import com.quadevan.carwash.info.InterfaceData;

import java.io.IOException;
import java.util.HashMap;

public class MapActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener, AMap.OnMyLocationChangeListener, OkHttpManager.RequestCallBackLisner {

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.title)
    BaseTitleBar title;
    private AMap aMap;
    private UiSettings mUiSettings;//定义一个UiSettings对象
    private GeocodeSearch geocoderSearch = null;
    /**
     * Created once, at the first location fix, and then moved to follow the camera center.
     */
    private Marker marker = null; //中心点marker
    private OkHttpManager okhttp;
    /**
     * lat, lng and address stay empty strings until the first camera move finishes and its geocode
     * returns, so a click before then sends empty values.
     */
    private String lat = "";
    private String lng = "";
    private String address = "";

    @Override
    public int findViewByLayout() {
        return R.layout.activity_layout_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);

    }

    @Override
    public void initData() {
        super.initData();
        okhttp = OkHttpManager.getInstance(this);
        title.setTitle("获取坐标");
        setStateColor(true);
        setSwipeBackEnable(false);
        title.setTitleColor(Color.BLACK);
        setImmerseLayout(title.layout_title);
        // All map settings and listeners below go through this AMap object, so it must be fetched
        // before anything else touches the map.
        aMap = mMapView.getMap();
        mUiSettings = aMap.getUiSettings();    //实例化UiSettings类对象
        mUiSettings.setCompassEnabled(false);  //不显示指南针
        mUiSettings.setZoomControlsEnabled(false); //不显示缩放按钮
        mUiSettings.setMyLocationButtonEnabled(true);
        mUiSettings.setLogoLeftMargin(-200);
        mUiSettings.setLogoBottomMargin(-200);
        mUiSettings.setRotateGesturesEnabled(false);
        //初始化定位蓝点样式类myLocationStyle
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //定位间隔（毫秒）
        myLocationStyle.interval(2000);
        //设置定位蓝点模式
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        // Zooms to level 15, animated over 1000 ms, with no completion callback.
        aMap.animateCamera(CameraUpdateFactory.zoomTo(15), 1000, null);
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // With the 2000 ms style interval, this callback fires repeatedly, but onMyLocationChange
        // only acts on the first call.
        aMap.setOnMyLocationChangeListener(this);

    }

    @Override
    public void addListener() {
        super.addListener();
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning false leaves the click unconsumed, so the map's default marker
                // handling still runs.
                return false;
            }
        });
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // Tapping an open info window closes it.
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                }
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // marker is null until the first location fix, so camera moves before that are
                // ignored.
                if (marker != null) {
                    marker.setPosition(cameraPosition.target);
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Coordinates are kept as decimal strings made by concatenation, e.g. latitude
                // 31.2304 becomes "31.2304".
                lat = cameraPosition.target.latitude + "";
                lng = cameraPosition.target.longitude + "";
                // Searches within 200 metres of the center using the "autonavi" coordinate type;
                // the result arrives later in onRegeocodeSearched, so address can lag behind lat
                // and lng.
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), 200, "autonavi");
                geocoderSearch.getFromLocationAsyn(query);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @OnClick({R.id.btn_getPoint, R.id.btn_title_left})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_getPoint:
                // The same formatted address is sent both as provinceCity and as address.
                HashMap<String, String> parment = new HashMap<>();
                parment.put("provinceCity", address);
                parment.put("address", address);
                parment.put("lon", lng);
                parment.put("lat", lat);
                HashMap<String, String> header = new HashMap<>();
                // The stored user token, or an empty string if none is saved, goes in the request
                // header.
                header.put("token", (String) SharedPreferencesUtils.getParam("user_token", ""));
                // The reply comes back through this activity's onResponse or onFailure.
                okhttp.executPost(InterfaceData.MODIFY_SHOP_INFO_URL, parment, header, this);
                break;
        }
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Each result overwrites address, so the value sent is the one from the latest result to
        // arrive.
        address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        LogUtil.e("坐标点===", regeocodeResult.getRegeocodeAddress().getFormatAddress());
    }//逆地理编码回调

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {


    }//地理编码查询回调

    /**
     * 定位回调监听
     */
    @Override
    public void onMyLocationChange(Location location) {
        // Only the first fix adds the marker; later fixes leave it where the camera listener puts
        // it.
        if (marker == null) {
            marker = aMap.addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())).title("").snippet(""));
        }
    }

    @Override
    public void onResponse(String result) {
        StoreInfoEntity entity = GsonUtils.JsonToObject(result, StoreInfoEntity.class);
        // A resultState of "1" counts as success; any other value shows the server's message and
        // keeps the screen open.
        if (entity.getResultState().equals("1")) {
            ToastUtils.showToast("修改成功", Toast.LENGTH_LONG);

            Intent intent = new Intent();
            intent.putExtra("lat", lat);
            intent.putExtra("lng", lng);
            intent.putExtra("addr", address);
            // The chosen lat, lng and addr go back to the starting activity under result code 106.
            setResult(106, intent);
            finish();
        } else {
            ToastUtils.showToast(entity.getMsg(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onFailure(IOException e) {
        // On a network failure a toast is shown and the screen stays open, so the user can try
        // again.
        ToastUtils.showToast("修改失败", Toast.LENGTH_LONG);
    }
}
