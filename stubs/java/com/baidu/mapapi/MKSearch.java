/*
 * Stand-in for the map SDK (com.baidu.mapapi), which is not to be had here: route search. The route server can't be had and the map key is refused, so each search answers its listener with no result and the permission error, later on the main looper, as the real SDK answers after the call has returned.
 */
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

public class MKSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		return answer(new Runnable() {
			public void run() {
				listener.onGetDrivingRouteResult(null, BMapManager.PERMISSION_ERROR);
			}
		});
	}

	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		return answer(new Runnable() {
			public void run() {
				listener.onGetTransitRouteResult(null, BMapManager.PERMISSION_ERROR);
			}
		});
	}

	public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		return answer(new Runnable() {
			public void run() {
				listener.onGetWalkingRouteResult(null, BMapManager.PERMISSION_ERROR);
			}
		});
	}

	private int answer(Runnable refusal) {
		handler.post(refusal);
		return 0;
	}
}
