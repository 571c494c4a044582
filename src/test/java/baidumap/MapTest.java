/*
 * Robolectric tests of the route-search screen, each opening it through App.open with a start and
 * an end typed in. An empty end only raises a notice dialog. A refused map key is reported on
 * opening, and each of the three search buttons then ends with a no-result toast. A route handed
 * straight to the search listener is drawn as the map's only overlay. The last test reads the
 * private search listener by reflection so it can feed results.
 */
package baidumap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKRoute;
import com.baidu.mapapi.MKRoutePlan;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKTransitRoutePlan;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;
import com.calravex.App;
import com.calravex.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapTest {
	/**
	 * Opens the route screen from an explicit intent and types the start and end into its two edit
	 * fields.
	 */
	private static BaiduMapFindWayActivity open(String start, String end) {
		BaiduMapFindWayActivity map = App.open(BaiduMapFindWayActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BaiduMapFindWayActivity.class));
		((EditText) map.findViewById(R.id.startId)).setText(start);
		((EditText) map.findViewById(R.id.endId)).setText(end);
		return map;
	}

	/**
	 * Reads a field declared on the owner's own runtime class, not on a superclass, and makes it
	 * accessible first.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	@Test
	public void emptyStartOrEndOnlyShowsTheNotice() {
		BaiduMapFindWayActivity map = open("火车站", "");
		// Toasts are reset after opening, so any toast raised while opening cannot count as coming
		// from the click.
		ShadowToast.reset();
		map.findViewById(R.id.carId).performClick();
		assertEquals("交通小二提示！", shadowOf(App.dialog()).getTitle().toString());
		// Running the due looper work must still leave no toast, so the click produced no search
		// result.
		App.idle(Duration.ZERO);
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void refusedKeyIsReportedAndEachSearchEndsWithNoResult() {
		BaiduMapFindWayActivity map = open("火车站", "医院");
		// Opening the screen alone reports the refused key and clears the application's key flag.
		assertEquals("请在BMapApiDemoApp.java文件输入正确的授权Key！", ShadowToast.getTextOfLatestToast());
		assertFalse(BmapapiApp.mDemoApp.m_bKeyRight);
		for (int button : new int[] { R.id.carId, R.id.busId, R.id.stepid }) {
			ShadowToast.reset();
			map.findViewById(button).performClick();
			// Each mode first shows a progress dialog. Once the looper runs, the failed search
			// toasts that nothing was found and closes the dialog.
			Dialog progress = ShadowDialog.getLatestDialog();
			assertTrue(progress.isShowing());
			App.idle(Duration.ZERO);
			assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
			assertFalse(progress.isShowing());
		}
	}

	@Test
	public void routeHandedToTheSearchListenerIsDrawnOnTheMap() throws Exception {
		BaiduMapFindWayActivity map = open("火车站", "医院");
		// The listener is read from the activity's mSearch field, then from that search object's
		// listener field, so both field names must stay as they are.
		MKSearchListener listener = (MKSearchListener) field((MKSearch) field(map, "mSearch"), "listener");
		MapView view = (MapView) map.findViewById(R.id.map_View);
		MKPlanNode start = new MKPlanNode();
		start.pt = new GeoPoint(39915000, 116404000);
		MKRoute route = new MKRoute();

		map.findViewById(R.id.carId).performClick();
		// With error code 0 and a one-route plan, the map must hold exactly one route overlay with
		// that route, be centred on the start point, and have the progress dialog closed.
		listener.onGetDrivingRouteResult(new MKDrivingRouteResult(start, new MKRoutePlan(route)), 0);
		assertEquals(1, view.getOverlays().size());
		assertSame(route, ((RouteOverlay) view.getOverlays().get(0)).getRoute());
		assertSame(start.pt, view.getController().getCenter());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		MKTransitRoutePlan plan = new MKTransitRoutePlan();
		map.findViewById(R.id.busId).performClick();
		listener.onGetTransitRouteResult(new MKTransitRouteResult(start, plan), 0);
		// After the bus search the overlay count is still one, so the driving overlay was replaced
		// rather than added to.
		assertEquals(1, view.getOverlays().size());
		assertSame(plan, ((TransitOverlay) view.getOverlays().get(0)).getPlan());
	}
}
