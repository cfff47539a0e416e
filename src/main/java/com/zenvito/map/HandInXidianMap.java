/*
 * Shows a satellite map that follows the device's network-based position and overlays a fixed list
 * of named buildings and places as tappable markers. onCreate builds a BMapManager with a key,
 * passes it to initMapActivity, sets up zoom and satellite mode, starts location updates through a
 * listener that re-centres the map, and then loads every marker into one itemized overlay. The
 * fields bMapManager, mLocationManager and locationListener are shared across the lifecycle
 * methods. onPause and onResume stop and restart the manager and the location updates, and
 * onDestroy destroys the manager and clears the field that those two callbacks check first.
 */
package com.zenvito.map;

import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mobstat.StatService;
import com.zenvito.main.R;

import java.util.List;

/**
 * Holds the map manager, location manager and listener as fields so the lifecycle callbacks can
 * stop, restart and release what onCreate set up.
 */
public class HandInXidianMap extends MapActivity {
	
	//定义地图的controller
	private MapController mapController;
	/**
	 * Found from the layout in onCreate; its controller, overlay list and satellite flag are
	 * configured from there.
	 */
	private MapView mapView;
	/**
	 * Kept as a field because onPause and onResume must pass the same listener instance to
	 * removeUpdates and requestLocationUpdates.
	 */
	private LocationListener locationListener;
	//定义位置管理者
	private MKLocationManager mLocationManager;
	/**
	 * Created and initialised in onCreate, and set to null in onDestroy after destroy(); onPause
	 * and onResume do nothing with the map when it is null.
	 */
	private BMapManager bMapManager;
	//获取经纬度
	private double userLongitude= 108924679;
	/**
	 * Both coordinates are kept in microdegrees, the unit GeoPoint takes, to match what
	 * onLocationChanged stores (degrees multiplied by 1e6). They are overwritten on each non-null
	 * location update.
	 */
	private double userLatitude = 34238228;
	/**
	 * Passed to BMapManager.init in onCreate as the key the map service checks; the listener's
	 * onGetPermissionState reports the result.
	 */
	private String keyString = "YOUR_BAIDU_MAP_KEY";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order below matters: the manager is created and initialised before initMapActivity,
		// and only after that are the map view's controller, the location manager and the overlays
		// used.
		super.onCreate(savedInstanceState);
		

		//隐藏标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//设置地图的布局
		setContentView(R.layout.map);

		
		//初始化mapview
		this.mapView = (MapView) findViewById(R.id.bmapView);
		// The manager is built with this activity as its context and must exist before
		// initMapActivity and getLocationManager are called further down.
		bMapManager = new BMapManager(this);	
		
		// The anonymous listener reports the key check and the network state back to the user as
		// Toast messages on this activity.
		bMapManager.init(keyString, new MKGeneralListener(){

			// Any state code other than 300 is silently ignored, so a successful check shows
			// nothing.
			@Override
			public void onGetPermissionState(int arg0) {
				//300 表示授权失败
				if (arg0 == 300) 
					Toast.makeText(HandInXidianMap.this, "出错啦", Toast.LENGTH_LONG).show();
			}

			// A toast is shown for every network state callback, whatever value arg0 holds,
			// because the argument is never inspected.
			@Override
			public void onGetNetworkState(int arg0) {
				Toast.makeText(HandInXidianMap.this, "网络出错", Toast.LENGTH_LONG).show();
			}
			
		});
		
		// Binds the initialised manager to this MapActivity; the map view, controller and location
		// manager used below depend on this call having run after init.
		initMapActivity(bMapManager);
		//设置缩放控制
		this.mapView.setBuiltInZoomControls(true);
		//获得mapview的controller
		this.mapController = mapView.getController();
		//定义位置监听器，位置变化时移动到当前位置
		this.locationListener = new LocationListener() {
			
			// Runs on each location notification from the manager. It converts the fix to
			// microdegrees, stores it in the fields and pans the map to it.
			@Override
			public void onLocationChanged(Location location) {
				// A null location is skipped entirely, so the fields and the map keep their
				// previous position.
				if (location != null) {
					// Multiplying by 1e6 converts degrees to the integer microdegree scale of
					// GeoPoint. For example, 34.238228 becomes 34238228.0, which the cast on the
					// next line turns into 34238228.
					userLatitude = location.getLatitude()*1e6;
					userLongitude = location.getLongitude()*1e6;
					// The (int) casts drop any fraction beyond a whole microdegree by truncating
					// toward zero, so 108.9246795 degrees becomes 108924679.
					GeoPoint myp = new GeoPoint((int)userLatitude,(int)userLongitude);
					// animateTo pans smoothly rather than jumping, and it runs on every non-null
					// update, so the map keeps recentring on the user as new fixes arrive.
					mapView.getController().animateTo(myp);
				}
			}

		};
		
		//获得locationmanager
		mLocationManager = bMapManager.getLocationManager();
		//开启网络定位
		mLocationManager.enableProvider(MKLocationManager.MK_NETWORK_PROVIDER);
		//关闭GPS定位
		mLocationManager.disableProvider(MKLocationManager.MK_GPS_PROVIDER);
		//设置监听器
		mLocationManager.requestLocationUpdates(locationListener);
		//设定通知时间
		mLocationManager.setNotifyInternal(5, 2);
		
		//将自己的位置用一个图层画出来
		MyLocationOverlay mLocationOverlay = new MyLocationOverlay(this, mapView);
		// Starts the overlay's own position tracking so the user's dot is drawn, independent of
		// the listener above that moves the camera.
		mLocationOverlay.enableMyLocation();
		// Turns on the compass display of the same overlay.
		mLocationOverlay.enableCompass();
		// The location overlay is added first, so the marker overlay added at the end of onCreate
		// sits after it in the same list.
		mapView.getOverlays().add(mLocationOverlay);
		// Switches the base map to satellite imagery; the zoom level set below then applies to
		// that view.
		mapView.setSatellite(true);
		//定义一个缩放级别
		mapController.setZoom(17);

		//刷新一次图层
		mapView.invalidate();
		
		//地点标注图标
		Drawable marker = getResources().getDrawable(R.drawable.location);
		// A Drawable starts with empty bounds, so without this call the marker would have no size.
		// This gives it its intrinsic width and height, with the top-left corner at the origin.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
		// One overlay instance receives every marker below through addOverlay, and all markers
		// share the one drawable.
		CustomItemizedOverlay customItemizedOverLay = new CustomItemizedOverlay(marker, this);
		
		
		//定义位置
		//东区食堂
		GeoPoint geo1 = new GeoPoint(34235445,108924715);
		// Each item pairs a GeoPoint in microdegrees (latitude first, then longitude) with two
		// strings. The first is a short label, and the second is the same or a fuller name, as
		// with 94# and 94号公寓 further down.
		OverlayItem overlayItem1 = new OverlayItem(geo1, "东区食堂", "东区食堂");
		// Items are added one at a time in the order written here. Nothing in this method checks
		// for repeated points or labels.
		customItemizedOverLay.addOverlay(overlayItem1);
		//新科技楼
		GeoPoint geo2 = new GeoPoint(34235848,108924409);
		OverlayItem overlayItem2 = new OverlayItem(geo2, "新科技楼", "新科技楼");
		customItemizedOverLay.addOverlay(overlayItem2);
		//老科技楼
		GeoPoint geo3 = new GeoPoint(34236773,108924697);
		OverlayItem overlayItem3 = new OverlayItem(geo3, "老科技楼", "老科技楼");
		customItemizedOverLay.addOverlay(overlayItem3);
		//94#
		GeoPoint geo4 = new GeoPoint(34235147,108925146);
		OverlayItem overlayItem4 = new OverlayItem(geo4, "94#", "94号公寓");
		customItemizedOverLay.addOverlay(overlayItem4);
		//北门
		GeoPoint geo5 = new GeoPoint(34240146,108925793);
		OverlayItem overlayItem5 = new OverlayItem(geo5, "北门", "北门");
		customItemizedOverLay.addOverlay(overlayItem5);
		//主楼4区
		GeoPoint geo6 = new GeoPoint(34239228,108925218);
		OverlayItem overlayItem6 = new OverlayItem(geo6, "主楼4区", "主楼4区");
		customItemizedOverLay.addOverlay(overlayItem6);
		//主楼3区
		GeoPoint geo7 = new GeoPoint(34240198,108925056);
		OverlayItem overlayItem7 = new OverlayItem(geo7, "主楼3区", "主楼3区");
		customItemizedOverLay.addOverlay(overlayItem7);
		//主楼2区
		GeoPoint geo8 = new GeoPoint(34239623,108926278);
		OverlayItem overlayItem8 = new OverlayItem(geo8, "主楼2区", "主楼2区");
		customItemizedOverLay.addOverlay(overlayItem8);
		//主楼1区
		GeoPoint geo9 = new GeoPoint(34239280,108926952);
		OverlayItem overlayItem9 = new OverlayItem(geo9, "主楼1区", "主楼1区");
		customItemizedOverLay.addOverlay(overlayItem9);
		//计算中心
		GeoPoint geo10 = new GeoPoint(34239489,108924522);
		OverlayItem overlayItem10 = new OverlayItem(geo10, "计算中心", "计算中心");
		customItemizedOverLay.addOverlay(overlayItem10);
		//西大楼
		GeoPoint geo11 = new GeoPoint(34241019,108923538);
		OverlayItem overlayItem11 = new OverlayItem(geo11, "西大楼", "西大楼");
		customItemizedOverLay.addOverlay(overlayItem11);	
		//田径场
		GeoPoint geo12 = new GeoPoint(34238004,108925236);
		OverlayItem overlayItem12 = new OverlayItem(geo12, "田径场", "田径场");
		customItemizedOverLay.addOverlay(overlayItem12);
		//羽毛球场
		GeoPoint geo13 = new GeoPoint(34237900,108923421);
		OverlayItem overlayItem13 = new OverlayItem(geo13, "羽毛球场", "羽毛球场");
		customItemizedOverLay.addOverlay(overlayItem13);
		//篮球场
		GeoPoint geo14 = new GeoPoint(34238280,108923888);
		OverlayItem overlayItem14 = new OverlayItem(geo14, "篮球场", "篮球场");
		customItemizedOverLay.addOverlay(overlayItem14);
		//排球场
		GeoPoint geo15 = new GeoPoint(34238557,108924454);
		OverlayItem overlayItem15 = new OverlayItem(geo15, "排球场", "排球场");
		customItemizedOverLay.addOverlay(overlayItem15);
		//网球场
		GeoPoint geo16 = new GeoPoint(34238773,108923969);
		OverlayItem overlayItem16 = new OverlayItem(geo16, "网球场", "网球场");
		customItemizedOverLay.addOverlay(overlayItem16);
		//乒乓球场
		GeoPoint geo17 = new GeoPoint(34239109,108924329);
		OverlayItem overlayItem17 = new OverlayItem(geo17, "乒乓球场", "乒乓球场");
		customItemizedOverLay.addOverlay(overlayItem17);
		//J楼
		GeoPoint geo18= new GeoPoint(34238355,108926844);
		OverlayItem overlayItem18 = new OverlayItem(geo18, "J楼", "J教学楼");
		customItemizedOverLay.addOverlay(overlayItem18);
		//办公楼
		GeoPoint geo19 = new GeoPoint(34238519,108927536);
		OverlayItem overlayItem19 = new OverlayItem(geo19, "办公楼", "办公楼(红楼)");
		customItemizedOverLay.addOverlay(overlayItem19);
		//图书馆
		GeoPoint geo20 = new GeoPoint(34237206,108923098);
		OverlayItem overlayItem20 = new OverlayItem(geo20, "图书馆", "逸夫图书馆");
		customItemizedOverLay.addOverlay(overlayItem20);
		//图书馆西裙楼
		GeoPoint geo21 = new GeoPoint(34237534,108922810);
		OverlayItem overlayItem21 = new OverlayItem(geo21, "西裙楼", "图书馆西裙楼");
		customItemizedOverLay.addOverlay(overlayItem21);
		//体育运动中心
		GeoPoint geo22 = new GeoPoint(34238131,108922568);
		OverlayItem overlayItem22 = new OverlayItem(geo22, "体育运动中心", "体育运动中心");
		customItemizedOverLay.addOverlay(overlayItem22);
		//调剂餐厅
		GeoPoint geo23 = new GeoPoint(34239332,108922891);
		OverlayItem overlayItem23 = new OverlayItem(geo23, "调剂餐厅", "调剂餐厅");
		customItemizedOverLay.addOverlay(overlayItem23);
		//西区食堂
		GeoPoint geo24 = new GeoPoint(34239497,108922442);
		OverlayItem overlayItem24 = new OverlayItem(geo24, "西区食堂", "西区食堂");
		customItemizedOverLay.addOverlay(overlayItem24);
		//东南门
		GeoPoint geo25 = new GeoPoint(34235132,108924131);
		OverlayItem overlayItem25 = new OverlayItem(geo25, "东南门", "东南门");
		customItemizedOverLay.addOverlay(overlayItem25);
		//文化活动中心
		GeoPoint geo26 = new GeoPoint(34236415,108923385);
		OverlayItem overlayItem26 = new OverlayItem(geo26, "文化活动中心", "文化活动中心");
		customItemizedOverLay.addOverlay(overlayItem26);
		//西南门
		GeoPoint geo27 = new GeoPoint(34236520,108921149);
		OverlayItem overlayItem27 = new OverlayItem(geo27, "西南门", "西南门");
		customItemizedOverLay.addOverlay(overlayItem27);	
		
		//5#楼
		GeoPoint geo28 = new GeoPoint(34237728,108927226);
		OverlayItem overlayItem28 = new OverlayItem(geo28, "5#", "5号楼");
		customItemizedOverLay.addOverlay(overlayItem28);
		//6#楼
		GeoPoint geo29 = new GeoPoint(34237161,108926911);
		OverlayItem overlayItem29 = new OverlayItem(geo29, "6#", "6号楼");
		customItemizedOverLay.addOverlay(overlayItem29);
		//7#楼
		GeoPoint geo30 = new GeoPoint(34236758,108926678);
		OverlayItem overlayItem30 = new OverlayItem(geo30, "7#", "7号公寓");
		customItemizedOverLay.addOverlay(overlayItem30);
		//9#楼
		GeoPoint geo31 = new GeoPoint(34236490,108926552);
		OverlayItem overlayItem31 = new OverlayItem(geo31, "9#", "9号公寓");
		customItemizedOverLay.addOverlay(overlayItem31);
		//12#楼
		GeoPoint geo32 = new GeoPoint(34236221,108926426);
		OverlayItem overlayItem32 = new OverlayItem(geo32, "12#", "12号公寓");
		customItemizedOverLay.addOverlay(overlayItem32);
		//10#楼
		GeoPoint geo33 = new GeoPoint(34236721,108925968);
		OverlayItem overlayItem33 = new OverlayItem(geo33, "10#", "10号公寓");
		customItemizedOverLay.addOverlay(overlayItem33);
		//13#楼
		GeoPoint geo34 = new GeoPoint(34236475,108925824);
		OverlayItem overlayItem34 = new OverlayItem(geo34, "13#", "13号公寓");
		customItemizedOverLay.addOverlay(overlayItem34);
		//留学生公寓
		GeoPoint geo35 = new GeoPoint(34236878,108925510);
		OverlayItem overlayItem35 = new OverlayItem(geo35, "留学生公寓", "留学生公寓");
		customItemizedOverLay.addOverlay(overlayItem35);
		//19#楼
		GeoPoint geo36 = new GeoPoint(34236490,108925195);
		OverlayItem overlayItem36 = new OverlayItem(geo36, "19#", "19号公寓");
		customItemizedOverLay.addOverlay(overlayItem36);
		//22#楼
		GeoPoint geo37= new GeoPoint(34236057,108924899);
		OverlayItem overlayItem37 = new OverlayItem(geo37, "22#", "22号公寓");
		customItemizedOverLay.addOverlay(overlayItem37);
		//18#楼
		GeoPoint geo38 = new GeoPoint(34236176,108925411);
		OverlayItem overlayItem38 = new OverlayItem(geo38, "18#", "18号公寓");
		customItemizedOverLay.addOverlay(overlayItem38);
		//16#楼
		GeoPoint geo39 = new GeoPoint(34236094,108925887);
		OverlayItem overlayItem39 = new OverlayItem(geo39, "16#", "16号公寓");
		customItemizedOverLay.addOverlay(overlayItem39);
		//17#楼
		GeoPoint geo40 = new GeoPoint(34235833,108925734);
		OverlayItem overlayItem40 = new OverlayItem(geo40, "17#", "17号公寓");
		customItemizedOverLay.addOverlay(overlayItem40);
		//15#楼
		GeoPoint geo41 = new GeoPoint(34235796,108926282);
		OverlayItem overlayItem41 = new OverlayItem(geo41, "15#", "15号公寓");
		customItemizedOverLay.addOverlay(overlayItem41);
		//21#
		GeoPoint geo42 = new GeoPoint(34235639,108925573);
		OverlayItem overlayItem42 = new OverlayItem(geo42, "21#", "21号公寓");
		customItemizedOverLay.addOverlay(overlayItem42);	
		//8#
		GeoPoint geo43 = new GeoPoint(34236236,108926947);
		OverlayItem overlayItem43 = new OverlayItem(geo43, "8#", "8号公寓");
		customItemizedOverLay.addOverlay(overlayItem43);	
		//14#
		GeoPoint geo44 = new GeoPoint(34235759,108926633);
		OverlayItem overlayItem44 = new OverlayItem(geo44, "14#", "14号公寓");
		customItemizedOverLay.addOverlay(overlayItem44);	
		//20#
		GeoPoint geo45 = new GeoPoint(34235326,108926390);
		OverlayItem overlayItem45 = new OverlayItem(geo45, "20#", "20号公寓");
		customItemizedOverLay.addOverlay(overlayItem45);	
		//24#
		GeoPoint geo46 = new GeoPoint(34235341,108925393);
		OverlayItem overlayItem46 = new OverlayItem(geo46, "24#", "24号公寓");
		customItemizedOverLay.addOverlay(overlayItem46);	
		//92#
		GeoPoint geo47 = new GeoPoint(34234878,108925734);
		OverlayItem overlayItem47 = new OverlayItem(geo47, "92#", "92号公寓");
		customItemizedOverLay.addOverlay(overlayItem47);	
		//93#
		GeoPoint geo48 = new GeoPoint(34234654,108925636);
		OverlayItem overlayItem48 = new OverlayItem(geo48, "93#", "93号公寓");
		customItemizedOverLay.addOverlay(overlayItem48);	
		//28#
		GeoPoint geo49 = new GeoPoint(34235415,108923740);
		OverlayItem overlayItem49 = new OverlayItem(geo49, "28#", "28号公寓");
		customItemizedOverLay.addOverlay(overlayItem49);	
		//28#
		GeoPoint geo50 = new GeoPoint(34235415,108923740);
		OverlayItem overlayItem50 = new OverlayItem(geo50, "28#", "28号公寓");
		customItemizedOverLay.addOverlay(overlayItem50);	
		//大学生浴室
		GeoPoint geo51 = new GeoPoint(34236706,108921728);
		OverlayItem overlayItem51 = new OverlayItem(geo51, "大学生浴室", "大学生浴室");
		customItemizedOverLay.addOverlay(overlayItem51);	
		//教辅楼
		GeoPoint geo52 = new GeoPoint(34237087,108922770);
		OverlayItem overlayItem52 = new OverlayItem(geo52, "教辅楼", "教辅楼");
		customItemizedOverLay.addOverlay(overlayItem52);	
		//98#
		GeoPoint geo53 = new GeoPoint(34237020,108921153);
		OverlayItem overlayItem53 = new OverlayItem(geo53, "98#", "98号公寓");
		customItemizedOverLay.addOverlay(overlayItem53);	
		//97#
		GeoPoint geo54= new GeoPoint(34237333,108921459);
		OverlayItem overlayItem54 = new OverlayItem(geo54, "97#", "97号公寓");
		customItemizedOverLay.addOverlay(overlayItem54);	
		//100#
		GeoPoint geo55 = new GeoPoint(34237482,108920515);
		OverlayItem overlayItem55 = new OverlayItem(geo55, "100#", "100号公寓");
		customItemizedOverLay.addOverlay(overlayItem55);	
		//95#
		GeoPoint geo56 = new GeoPoint(34238072,108921863);
		OverlayItem overlayItem56 = new OverlayItem(geo56, "95#", "95号公寓");
		customItemizedOverLay.addOverlay(overlayItem56);	
		//96#
		GeoPoint geo57 = new GeoPoint(34238452,108922078);
		OverlayItem overlayItem57 = new OverlayItem(geo57, "96#", "96号公寓");
		customItemizedOverLay.addOverlay(overlayItem57);	
		//47#
		GeoPoint geo58 = new GeoPoint(34238445,108922986);
		OverlayItem overlayItem58 = new OverlayItem(geo58, "47#", "47号公寓");
		customItemizedOverLay.addOverlay(overlayItem58);	
		//48#
		GeoPoint geo59 = new GeoPoint(34238818,108922042);
		OverlayItem overlayItem59 = new OverlayItem(geo59, "48#", "48号公寓");
		customItemizedOverLay.addOverlay(overlayItem59);	
		//49#
		GeoPoint geo60 = new GeoPoint(34239362,108921584);
		OverlayItem overlayItem60 = new OverlayItem(geo60, "49#", "49号公寓");
		customItemizedOverLay.addOverlay(overlayItem60);	
		//53#
		GeoPoint geo61 = new GeoPoint(34240049,108922069);
		OverlayItem overlayItem61 = new OverlayItem(geo61, "53#", "53号公寓");
		customItemizedOverLay.addOverlay(overlayItem61);	
		//52#
		GeoPoint geo62 = new GeoPoint(34240064,108923022);
		OverlayItem overlayItem62 = new OverlayItem(geo62, "52#", "52号公寓");
		customItemizedOverLay.addOverlay(overlayItem62);	
		//51#
		GeoPoint geo63 = new GeoPoint(34239616,108923713);
		OverlayItem overlayItem63 = new OverlayItem(geo63, "51#", "51号公寓");
		customItemizedOverLay.addOverlay(overlayItem63);	
		//55#
		GeoPoint geo64 = new GeoPoint(34239116,108923417);
		OverlayItem overlayItem64 = new OverlayItem(geo64, "55#", "55号公寓");
		customItemizedOverLay.addOverlay(overlayItem64);	

		//正门(东门)
		GeoPoint geo65  = new GeoPoint(34128376,108846571);
		// From this item on, the points sit near latitude 34128000 to 34137000 and longitude
		// 108832000 to 108849000. That group is about 108000 microdegrees (0.108 degrees) south
		// and about 85000 microdegrees west of the earlier points, which cluster near 34235000 to
		// 34241000 and 108920000 to 108928000.
		OverlayItem overlayItem65 = new OverlayItem(geo65, "正门(东门)", "正门(东门)");
		customItemizedOverLay.addOverlay(overlayItem65);	
		//行政楼
		GeoPoint geo66  = new GeoPoint(34129474,108845709);
		OverlayItem overlayItem66 = new OverlayItem(geo66, "行政楼", "行政楼");
		customItemizedOverLay.addOverlay(overlayItem66);	
		//行政辅楼
		GeoPoint geo67  = new GeoPoint(34128047,108843436);
		OverlayItem overlayItem67 = new OverlayItem(geo67, "行政辅楼", "行政辅楼");
		customItemizedOverLay.addOverlay(overlayItem67);	
		//G楼
		GeoPoint geo68  = new GeoPoint(34129960,108844613);
		OverlayItem overlayItem68 = new OverlayItem(geo68, "G楼", "G楼");
		customItemizedOverLay.addOverlay(overlayItem68);	
		//F楼
		GeoPoint geo69  = new GeoPoint(34130647,108843131);
		OverlayItem overlayItem69 = new OverlayItem(geo69, "F楼", "F楼");
		customItemizedOverLay.addOverlay(overlayItem69);	
		//E楼
		GeoPoint geo70  = new GeoPoint(34129803,108843912);
		OverlayItem overlayItem70 = new OverlayItem(geo70, "E楼", "E楼");
		customItemizedOverLay.addOverlay(overlayItem70);	
		//D楼
		GeoPoint geo71  = new GeoPoint(34131155,108841918);
		OverlayItem overlayItem71 = new OverlayItem(geo71, "D楼", "D楼");
		customItemizedOverLay.addOverlay(overlayItem71);	
		//C楼
		GeoPoint geo72  = new GeoPoint(34132014,108840005);
		OverlayItem overlayItem72 = new OverlayItem(geo72, "C楼", "C楼");
		customItemizedOverLay.addOverlay(overlayItem72);	
		//B楼
		GeoPoint geo73  = new GeoPoint(34132141,108838469);
		OverlayItem overlayItem73 = new OverlayItem(geo73, "B楼", "B楼");
		customItemizedOverLay.addOverlay(overlayItem73);	
		//A楼
		GeoPoint geo74  = new GeoPoint(34133038,108837570);
		OverlayItem overlayItem74 = new OverlayItem(geo74, "A楼", "A楼");
		customItemizedOverLay.addOverlay(overlayItem74);	
		//图书馆
		GeoPoint geo75  = new GeoPoint(34130819,108839681);
		// This label matches the one on the earlier 图书馆 item, so the two markers can only be told
		// apart by their position and their second string.
		OverlayItem overlayItem75 = new OverlayItem(geo75, "图书馆", "图书馆");
		customItemizedOverLay.addOverlay(overlayItem75);	
		//工训中心
		GeoPoint geo76  = new GeoPoint(34132119,108844290);
		OverlayItem overlayItem76 = new OverlayItem(geo76, "工训中心", "工程训练中心");
		customItemizedOverLay.addOverlay(overlayItem76);	
		//信远1区
		GeoPoint geo77  = new GeoPoint(34131110,108845305);
		OverlayItem overlayItem77 = new OverlayItem(geo77, "信远1区", "信远1区");
		customItemizedOverLay.addOverlay(overlayItem77);	
		//信远2区
		GeoPoint geo78  = new GeoPoint(34131409,108845987);
		OverlayItem overlayItem78 = new OverlayItem(geo78, "信远2区", "信远2区");
		customItemizedOverLay.addOverlay(overlayItem78);	
		//校医院
		GeoPoint geo79  = new GeoPoint(34132701,108848754);
		OverlayItem overlayItem79 = new OverlayItem(geo79, "校医院", "校医院");
		customItemizedOverLay.addOverlay(overlayItem79);	
		//东综合楼
		GeoPoint geo80  = new GeoPoint(34133867,108843885);
		OverlayItem overlayItem80 = new OverlayItem(geo80, "东综合楼", "东综合楼");
		customItemizedOverLay.addOverlay(overlayItem80);	
		//西综合楼
		GeoPoint geo81  = new GeoPoint(34134285,108842771);
		OverlayItem overlayItem81 = new OverlayItem(geo81, "西综合楼", "西综合楼");
		customItemizedOverLay.addOverlay(overlayItem81);	
		//北门
		GeoPoint geo82  = new GeoPoint(34135211,108843867);
		OverlayItem overlayItem82 = new OverlayItem(geo82, "北门", "北门");
		customItemizedOverLay.addOverlay(overlayItem82);	
		//海棠餐厅
		GeoPoint geo83  = new GeoPoint(34135645,108840427);
		OverlayItem overlayItem83 = new OverlayItem(geo83, "海棠餐厅", "海棠餐厅");
		customItemizedOverLay.addOverlay(overlayItem83);	
		//北田径场
		GeoPoint geo84  = new GeoPoint(34136900,108837328);
		OverlayItem overlayItem84 = new OverlayItem(geo84, "北田径场", "北田径场");
		customItemizedOverLay.addOverlay(overlayItem84);	
		//北篮球场
		GeoPoint geo85  = new GeoPoint(34135548,108836941);
		OverlayItem overlayItem85 = new OverlayItem(geo85, "北篮球场", "北篮球场");
		customItemizedOverLay.addOverlay(overlayItem85);
		//北网球场
		GeoPoint geo86  = new GeoPoint(34135831,108836277);
		OverlayItem overlayItem86 = new OverlayItem(geo86, "北网球场", "北网球场");
		customItemizedOverLay.addOverlay(overlayItem86);
		//游泳馆
		GeoPoint geo87  = new GeoPoint(34135040,108835971);
		OverlayItem overlayItem87 = new OverlayItem(geo87, "游泳馆", "游泳馆");
		customItemizedOverLay.addOverlay(overlayItem87);
		//北排球场
		GeoPoint geo88  = new GeoPoint(34134711,108836699);
		OverlayItem overlayItem88 = new OverlayItem(geo88, "北排球场", "北排球场");
		customItemizedOverLay.addOverlay(overlayItem88);
		//南田径场
		GeoPoint geo89  = new GeoPoint(34131865,108834229);
		OverlayItem overlayItem89 = new OverlayItem(geo89, "南田径场", "南田径场");
		customItemizedOverLay.addOverlay(overlayItem89);
		//乒乓球场
		GeoPoint geo90  = new GeoPoint(34130879,108833016);
		OverlayItem overlayItem90 = new OverlayItem(geo90, "乒乓球场", "乒乓球场");
		customItemizedOverLay.addOverlay(overlayItem90);
		//南排球场
		GeoPoint geo91  = new GeoPoint(34129863,108833663);
		OverlayItem overlayItem91 = new OverlayItem(geo91, "南排球场", "南排球场");
		customItemizedOverLay.addOverlay(overlayItem91);
		//南网球场
		GeoPoint geo92  = new GeoPoint(34130221,108832522);
		OverlayItem overlayItem92 = new OverlayItem(geo92, "南网球场", "南网球场");
		customItemizedOverLay.addOverlay(overlayItem92);
		//南篮球场
		GeoPoint geo93  = new GeoPoint(34129459,108832728);
		OverlayItem overlayItem93 = new OverlayItem(geo93, "南篮球场", "南篮球场");
		customItemizedOverLay.addOverlay(overlayItem93);
		//丁香11#
		GeoPoint geo94  = new GeoPoint(34130259,108835163);
		OverlayItem overlayItem94 = new OverlayItem(geo94, "丁香11#", "丁香11号公寓");
		customItemizedOverLay.addOverlay(overlayItem94);
		//丁香12#
		GeoPoint geo95  = new GeoPoint(34129594,108834714);
		OverlayItem overlayItem95 = new OverlayItem(geo95, "丁香12#", "丁香12号公寓");
		customItemizedOverLay.addOverlay(overlayItem95);
		//丁香13#
		GeoPoint geo96  = new GeoPoint(34128966,108835109);
		OverlayItem overlayItem96 = new OverlayItem(geo96, "丁香13#", "丁香13号公寓");
		customItemizedOverLay.addOverlay(overlayItem96);
		//丁香14#
		GeoPoint geo97  = new GeoPoint(34128563,108836384);
		OverlayItem overlayItem97 = new OverlayItem(geo97, "丁香14#", "丁香14号公寓");
		customItemizedOverLay.addOverlay(overlayItem97);
		//丁香15#
		GeoPoint geo98  = new GeoPoint(34128122,108837004);
		OverlayItem overlayItem98 = new OverlayItem(geo98, "丁香15#", "丁香15号公寓");
		customItemizedOverLay.addOverlay(overlayItem98);
		//海棠9#
		GeoPoint geo99  = new GeoPoint(34135510,108838334);
		OverlayItem overlayItem99 = new OverlayItem(geo99, "海棠9#", "海棠9号公寓");
		customItemizedOverLay.addOverlay(overlayItem99);
		//海棠10#
		GeoPoint geo100  = new GeoPoint(34135152,108839079);
		OverlayItem overlayItem100 = new OverlayItem(geo100, "海棠10#", "海棠10号公寓");
		customItemizedOverLay.addOverlay(overlayItem100);
		//海棠8#
		GeoPoint geo101  = new GeoPoint(34136504,108838837);
		OverlayItem overlayItem101 = new OverlayItem(geo101, "海棠8#", "海棠8号公寓");
		customItemizedOverLay.addOverlay(overlayItem101);
		//海棠7#
		GeoPoint geo102  = new GeoPoint(34136332,108839708);
		OverlayItem overlayItem102 = new OverlayItem(geo102, "海棠7#", "海棠7号公寓");
		customItemizedOverLay.addOverlay(overlayItem102);
		//海棠6#
		GeoPoint geo103  = new GeoPoint(34135465,108841595);
		OverlayItem overlayItem103 = new OverlayItem(geo103, "海棠6#", "海棠6号公寓");
		customItemizedOverLay.addOverlay(overlayItem103);
		//海棠5#
		GeoPoint geo104  = new GeoPoint(34135099,108842277);
		OverlayItem overlayItem104 = new OverlayItem(geo104, "海棠5#", "海棠5号公寓");
		customItemizedOverLay.addOverlay(overlayItem104);
		//竹园4#
		GeoPoint geo105  = new GeoPoint(34133949,108844882);
		OverlayItem overlayItem105 = new OverlayItem(geo105, "竹园4#", "竹园4号公寓");
		customItemizedOverLay.addOverlay(overlayItem105);
		//竹园3#
		GeoPoint geo106  = new GeoPoint(34133605,108845736);
		OverlayItem overlayItem106 = new OverlayItem(geo106, "竹园3#", "竹园3号公寓");
		customItemizedOverLay.addOverlay(overlayItem106);
		//竹园2#
		GeoPoint geo107  = new GeoPoint(34133172,108846679);
		OverlayItem overlayItem107 = new OverlayItem(geo107, "竹园2#", "竹园2号公寓");
		customItemizedOverLay.addOverlay(overlayItem107);
		//竹园1#
		GeoPoint geo108  = new GeoPoint(34132836,108847380);
		OverlayItem overlayItem108 = new OverlayItem(geo108, "竹园1#", "竹园1号公寓");
		// This is the last marker added. The overlay now holds every item above, and it is
		// attached to the map on the next lines.
		customItemizedOverLay.addOverlay(overlayItem108);
		
		//将标注图层加到地图上
		List<Overlay> mapOverlays = mapView.getOverlays();
		// getOverlays returns the map view's own overlay list, so adding to it is what attaches
		// the markers to the map. Because this comes after the invalidate call earlier in the
		// method, the markers show once the view is next redrawn.
		mapOverlays.add(customItemizedOverLay);
		
		
	}
	
	/*退出时销毁地图管理器*/
	@Override
	protected void onDestroy() {
		// The manager is released after the superclass has handled destruction; the null check
		// makes a repeated call harmless.
		super.onDestroy();
		// Clearing the field after destroy() means any later onPause or onResume skips the manager
		// and location calls instead of using a destroyed manager.
		if(bMapManager != null){
			bMapManager.destroy();
			bMapManager = null;
		}
	}

	@Override
	protected void onPause() {
		// The listener is removed before the manager is stopped, so location updates end while the
		// activity is not in the foreground. onResume adds the same listener back.
		super.onPause();
		if(bMapManager != null){
			// mLocationManager is dereferenced inside this block without its own null check; it
			// was set in onCreate from the same manager that the condition tests.
			mLocationManager.removeUpdates(this.locationListener);
			bMapManager.stop();
		}
		// The log line and StatService.onPause mark the end of the visible period for the
		// statistics library. They run even when the map manager has already been cleared.
		Log.w("Baidu Mobstat", "AC.onPause()");  
        StatService.onPause(this); 
	}

	@Override
	protected void onResume() {
		// onResume mirrors onPause, starting the manager and re-registering the listener that
		// onPause removed.
		super.onResume();
		if(bMapManager != null){
			// This restarts the manager and the location updates that onPause stopped. It is
			// skipped once onDestroy has cleared it.
			bMapManager.start();
			mLocationManager.requestLocationUpdates(this.locationListener);
		}
		// Paired with StatService.onPause so the statistics library can measure how long the
		// activity stays in the foreground.
		Log.w("Baidu Mobstat", "AC.OnResume()");  
		StatService.onResume(this); 
	}

	/**
	 * Reports to MapActivity whether a route is shown. Nothing in this class draws one, so the
	 * answer is always false.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	//结束
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key finishes the activity here, and every key, back included, is still
		// passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}

		// Returning the superclass result leaves the default handling of back and other keys
		// unchanged after finish() has been called.
		return super.onKeyDown(keyCode, event);
	}

}
