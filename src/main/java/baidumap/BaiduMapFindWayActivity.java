/*
 * Lets the user enter a start and an end place, searches for a driving, transit or walking route
 * with the Baidu map SDK, and draws the first route found on the map. onCreate wires the three
 * buttons, starts the map manager and registers one search listener. onClick starts a search and
 * then shows a progress dialog. Later, a route callback replaces every map overlay with the route,
 * moves the map to the start point and dismisses that dialog. The pd field is the state shared
 * between the click and the callbacks.
 */
package baidumap;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.calravex.R;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKGeneralListener;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;

/**
 * The activity itself is the click listener for all three search buttons and the general listener
 * passed to the map manager, so network and permission callbacks arrive here.
 */
public class BaiduMapFindWayActivity extends MapActivity implements View.OnClickListener,MKGeneralListener {
	private final static int SUCCEEDCODE = 3; // 成功的代号
	private final static int FALUTCODE = 4; // 失败的代号
	private final static int STARTTEXERRORCODE = 1;//开始地址错误代号
	private final static int ENDTEXERRORCODE = 2;//结束地址错误代号
	private Button findcarId;
	private Button findbusId;
	private Button findstepId;
	/**
	 * Created and started in onCreate; onResume and onPause start and stop it again.
	 */
	public BMapManager bMapMgr; // 定义地图管理器
	private MapView mapview; // 地图视图
	/**
	 * A new dialog is assigned on each search click, and the route callbacks cancel whichever
	 * dialog is held here when their result arrives.
	 */
	private ProgressDialog pd; // 进度对话框
	private Igetwaymap iwm;
	private MKSearch mSearch;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题
		setContentView(R.layout.findwaymain);
		findcarId = (Button) findViewById(R.id.carId);
		findbusId = (Button) findViewById(R.id.busId);
		findstepId = (Button) findViewById(R.id.stepid);
		findcarId.setOnClickListener(this);
		findbusId.setOnClickListener(this);
		findstepId.setOnClickListener(this);

		
		// The order matters: the manager is initialised with the key and this listener, started,
		// and only then handed to the MapActivity base before the MapView is looked up.
		bMapMgr = new BMapManager(getApplication());
		bMapMgr.init("YOUR_BAIDU_MAP_KEY", this);
		bMapMgr.start();
		super.initMapActivity(bMapMgr);

		mapview = (MapView) findViewById(R.id.map_View); // 地图视图

		// Overlays keep drawing during zoom, and the built-in zoom buttons are hidden.
		mapview.setDrawOverlayWhenZooming(true);
		mapview.setBuiltInZoomControls(false);

		// One MKSearch serves all three kinds of route search; its results come back through the
		// anonymous listener below.
		mSearch = new MKSearch();

		mSearch.init(bMapMgr, new MKSearchListener() {
			@Override
			public void onGetTransitRouteResult(MKTransitRouteResult res,
					int error) {
				// A non-zero error or a null result shows a toast and cancels the dialog, leaving
				// the overlays already on the map unchanged.
				if (error != 0 || res == null) {
					Toast.makeText(BaiduMapFindWayActivity.this, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
					pd.cancel();
					return;
				}
				TransitOverlay routeOverlay = new TransitOverlay(
						BaiduMapFindWayActivity.this, mapview);
				// 此处仅展示一个方案作为示例
				routeOverlay.setData(res.getPlan(0));
				// 清除其他图层
				mapview.getOverlays().clear();
				// 添加路线图层
				mapview.getOverlays().add(routeOverlay);
				// 执行刷新使生效
				mapview.invalidate();
				// 移动到相应路线位置
				mapview.getController().animateTo(res.getStart().pt);
				pd.cancel();
			}

			@Override
			public void onGetPoiResult(MKPoiResult arg0, int arg1, int arg2) {

			}

			// Driving and walking results go one level deeper than transit: the overlay gets the
			// first route of the first plan, not the whole plan.
			@Override
			public void onGetDrivingRouteResult(MKDrivingRouteResult res,
					int error) {
				if (error != 0 || res == null) {
					Toast.makeText(BaiduMapFindWayActivity.this, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
					// The failing error code is also printed to standard output.
					System.out.println(error);
					pd.cancel();
					return;
				}
				RouteOverlay routeOverlay = new RouteOverlay(
						BaiduMapFindWayActivity.this, mapview);
				// 此处仅展示一个方案作为示例
				routeOverlay.setData(res.getPlan(0).getRoute(0));
				// 清除其他图层
				mapview.getOverlays().clear();
				// 添加路线图层
				mapview.getOverlays().add(routeOverlay);
				// 执行刷新使生效
				mapview.invalidate();
				// 移动到相应路线位置
				mapview.getController().animateTo(res.getStart().pt);
				pd.cancel();
			}

			//步导航内容
			@Override
			public void onGetWalkingRouteResult(MKWalkingRouteResult res,
					int error) {
				if (error != 0 || res == null) {
					Toast.makeText(BaiduMapFindWayActivity.this, "抱歉，未找到结果",
							Toast.LENGTH_SHORT).show();
					pd.cancel();
					return;
				}
				RouteOverlay routeOverlay = new RouteOverlay(
						BaiduMapFindWayActivity.this, mapview);
				// 此处仅展示一个方案作为示例
				routeOverlay.setData(res.getPlan(0).getRoute(0));
				// 清除其他图层
				mapview.getOverlays().clear();
				// 添加路线图层
				mapview.getOverlays().add(routeOverlay);
				// 执行刷新使生效
				mapview.invalidate();
				// 移动到相应路线位置
				mapview.getController().animateTo(res.getStart().pt);
				pd.cancel();
			}

			// Address results, like POI results above, are ignored.
			@Override
			public void onGetAddrResult(MKAddrInfo res, int error) {
				
			}
		});
	}

	@Override
	protected boolean isRouteDisplayed() { // 是否路由显示
		return false;
	}

	@Override
	protected void onResume() { // 程序重启
		// The manager is restarted before the base class resumes, and on pause it is stopped
		// before the base class pauses.
		bMapMgr.start();
		super.onResume();
	}

	@Override
	protected void onPause() { // 程序暂停
		bMapMgr.stop();
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		System.out.println(v.getId()+"-------");
		EditText editSt = (EditText)findViewById(R.id.startId);
		EditText editEn=(EditText)findViewById(R.id.endId);
		// Only a completely empty field blocks the search, so text made only of spaces still
		// starts one; a blocked search shows a dialog with a single OK button and opens no
		// progress dialog.
		if (editSt.getText().toString().equals("")||editEn.getText().toString().equals("")) {
			AlertDialog.Builder ab=new AlertDialog.Builder(this);
			ab.setTitle("交通小二提示！");
			ab.setMessage("客官请输入起始位置或终点位置！");
			ab.setNeutralButton("确定", null);
			ab.show();
		}
		else {
			
			// The plan nodes carry only the typed names, so the search resolves the places from
			// text.
			MKPlanNode stNode = new MKPlanNode();
			stNode.name = editSt.getText().toString();
			
			MKPlanNode enNode = new MKPlanNode();
			enNode.name = editEn.getText().toString();
			
			// The button id chooses the search type. Each case starts the search first and then
			// assigns and shows a new spinner dialog in pd.
			switch (v.getId()) {
			case R.id.carId:
				// The driving search passes a separate city name for each end, transit passes one
				// city, and walking passes the same city for both ends.
				mSearch.drivingSearch("北京", stNode, "上海", enNode); 
				pd = new ProgressDialog(this);
				pd.setTitle("交通小二提示客官！"); // 对话框标题
				pd.setMessage("小二正在为您搜索中.....");
				pd.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 样式：spinner
				pd.show();
				break;

			case R.id.busId:
				mSearch.transitSearch("北京", stNode, enNode); 
				pd = new ProgressDialog(this);
				pd.setTitle("交通小二提示客官！"); // 对话框标题
				pd.setMessage("小二正在为您搜索中.....");
				pd.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 样式：spinner
				pd.show();
				break;
			case R.id.stepid:
				mSearch.walkingSearch("北京", stNode, "北京", enNode); 
				pd = new ProgressDialog(this);
				pd.setTitle("交通小二提示客官！"); // 对话框标题
				pd.setMessage("小二正在为您搜索中.....");
				pd.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 样式：spinner
				pd.show();
				break;
			}
		}
	}

	@Override
	public void onGetNetworkState(int iNetWorkError) {
		// This toast appears for every network-state callback; the error value is not checked.
		Toast.makeText(this, "网络异常，请检查网络！", Toast.LENGTH_SHORT).show();
		
	}

	@Override
	public void onGetPermissionState(int iError) {
		
		// Only error 300 is handled. It shows a long toast through the application object's
		// context and clears that object's m_bKeyRight flag.
		if (iError ==300) {
            Toast.makeText(BmapapiApp.mDemoApp.getApplicationContext(), 
                    "请在BMapApiDemoApp.java文件输入正确的授权Key！", Toast.LENGTH_LONG).show();
            BmapapiApp.mDemoApp.m_bKeyRight = false;
        }
    }
}
