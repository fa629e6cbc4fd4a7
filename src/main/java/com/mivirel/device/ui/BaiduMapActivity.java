/*
 * Location picker screen: the location SDK is started, the map is centred on the first fix at zoom
 * 18, and then taps on the map or on a point of interest move the marker and fetch a text address
 * over HTTP. A successful reverse geocode becomes the shown address, and the confirm button posts
 * it on RxBus as a ValueHolder before closing. initView must keep its order (SDK init, map,
 * client, options, start), because configureLocationOption needs the client and the location
 * listener uses baiduMap. The map view follows the activity's resume, pause and destroy calls.
 */
package com.mivirel.device.ui;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.mivirel.device.R;
import com.mivirel.device.ServerConfig;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.base.bus.RxBus;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.data.ValueHolder;
import com.mivirel.device.models.local.LocationModel;
import com.mivirel.device.utils.location.BaseLocationListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

public class BaiduMapActivity extends BaseAppCompatActivity implements View.OnClickListener {
    // Baidu map
    @Bind(R.id.bmapView)
    MapView mapView;

    /**
     * Taken from mapView in initMap; all marker and camera calls go through it.
     */
    private BaiduMap baiduMap = null;

    // Location
    private LocationClient locationClient = null;
    /**
     * Only the first location fix moves the camera and installs the click listener; later fixes,
     * arriving every second, are ignored.
     */
    boolean isFirstLocate = true;
    /**
     * Value posted by the confirm button; it stays empty until a reverse geocode succeeds, because
     * the first fix only sets the label's text.
     */
    private String address = "";

    // Marker
    private BitmapDescriptor markerIcon = null;
    /**
     * Built on the first marker and reused afterwards, with only its position changed.
     */
    private MarkerOptions markerOptions = null;
    private Marker marker = null;

    // Geocode
    private OkHttpClient httpClient = null;
    /**
     * The request URL is prefix + "lat,lng" + suffix; for example, a tap at 39.9, 116.4 gives
     * ...location=39.9,116.4&output=json&pois=0...
     */
    private String geocodeUrlPrefix = ServerConfig.baiduApiUrl + "geocoder/v2/?ak=YOUR_BAIDU_AK&location=";
    private String geocodeUrlSuffix = "&output=json&pois=0&mcode=YOUR_BAIDU_MCODE";

    @Bind(R.id.tv_location_icon)
    TextView locationIconView;

    @Bind(R.id.tv_location)
    TextView locationView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_baidu_map;
    }

    @Override
    protected void initView() {
        // Initialised with the application context before initMap and the location client run.
        SDKInitializer.initialize(getApplicationContext());
        setClickListeners(R.id.btn_back, R.id.tv_sure);
        initMap();
        initLocationClient();
        configureLocationOption();
        locationClient.start();
    }

    @Override
    protected void initData() {
        setIconText(locationIconView, "\ue61c");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_sure:
                // Posts whatever address holds at this moment, which may still be empty.
                RxBus.getInstance().post(new ValueHolder(address));
                finish();
                break;
        }
    }



    /**
     * 点击监听
     */
    private void setupMapClickListener(LatLng latLng) {
        // Places the marker on the first fix before any tap.
        updateMarker(latLng);
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             * @param point 点击的地理坐标
             */
            @Override
            public void onMapClick(LatLng point) {
                Log.d("click:", "onMapClick");
                // A plain tap uses the formatted address followed by the semantic description.
                reverseGeocode(point, "", false);
            }

            /**
             * 地图内 Poi 单击事件回调函数
             * @param poi 点击的 poi 信息
             */
            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                Log.d("click:", "onMapPoiClick");

                // A point-of-interest tap appends the point's own name to the formatted address
                // instead.
                reverseGeocode(poi.getPosition(), poi.getName(), true);
                return false;
            }
        });
    }


    private void reverseGeocode(final LatLng latLng, final String name, final boolean isPoi) {
        // Created on the first tap and reused for later ones.
        if (httpClient == null) {
            httpClient = new OkHttpClient().newBuilder().build();
        }
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(geocodeUrlPrefix).append(latLng.latitude).append(",").append(latLng.longitude);
        urlBuilder.append(geocodeUrlSuffix);

        String url = urlBuilder.toString();

        final Request request = new Request.Builder()
                .url(url)//请求的地址
                .build();
        // 执行请求
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = httpClient.newCall(request).execute();
                    // The body is read as a string for Gson and then closed.
                    final LocationModel locationModel = new Gson().fromJson(response.body().string(), LocationModel.class);
                    response.body().close() ;
                    // A null model or null result leaves the address, label and marker unchanged.
                    if (locationModel != null && locationModel.getResult() != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isPoi) {
                                    // The parts are joined with no separator; "X" plus a name "Y"
                                    // gives "XY".
                                    address = locationModel.getResult().getFormatted_address() + name;
                                } else {
                                    address = locationModel.getResult().getFormatted_address() + locationModel.getResult()
                                            .getSematic_description();
                                }
                                locationView.setText(address);
                                // The marker moves only after a successful geocode, so a failed
                                // lookup leaves it where it was.
                                updateMarker(latLng);
                            }
                        });
                    }
                } catch (IOException | JsonSyntaxException e) {
                    ToastUtils.show(getString(R.string.network_anomaly));
                }
            }
        }).start();
    }

    private void updateMarker(LatLng latLng){
        // The icon is loaded once and reused for every marker.
        if(markerIcon == null){
            markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.position);
        }

        if(markerOptions == null){
            // First use: the marker is draggable and drawn at z-index 9.
            markerOptions = new MarkerOptions().position(latLng).icon(markerIcon).zIndex(9).draggable(true);
        }else{
            markerOptions.position(latLng);
        }

        // The previous marker is removed so that at most one is shown.
        if (marker != null) {
            marker.remove();
        }
        marker = (Marker) baiduMap.addOverlay(markerOptions);

    }



    /**
     * 初始化位置客户端
     */
    private void initLocationClient() {
        locationClient = new LocationClient(this);

        locationClient.registerLocationListener(new BaseLocationListener() {
            @Override
            public void handleLocation(BDLocation location) {
                if (location != null && mapView != null && isFirstLocate) {
                    isFirstLocate = false;
                    // Shows the address the location SDK supplied, which configureLocationOption
                    // requests with setIsNeedAddress.
                    locationView.setText( location.getAddress().address);
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(18.0f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                    setupMapClickListener(ll);
                }
            }

            @Override
            public void handleHotSpotMessage(String s, int i) {

            }
        });
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        baiduMap = mapView.getMap();
        //普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
    }

    /**
     * 配置定位参数
     */
    private void configureLocationOption() {
        // Requests GPS, bd09ll coordinates, a fix every 1000 ms and an address with each fix.
        LocationClientOption locationClientOption = new LocationClientOption();
        //打开GPS
        locationClientOption.setOpenGps(true);
        //设置坐标类型
        locationClientOption.setCoorType("bd09ll");
        //设置扫描间隔，单位是毫秒
        locationClientOption.setScanSpan(1000);
        //设置需要地址信息
        locationClientOption.setIsNeedAddress(true);
        locationClient.setLocOption(locationClientOption);
    }


    @Override
    protected void onDestroy() {
        // Location updates are stopped before the map view is destroyed.
        super.onDestroy();
        // 停止定位
        locationClient.stop();
        // 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }
}
