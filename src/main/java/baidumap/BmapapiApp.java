/*
 * Keeps the running Application in a static field, which also holds the map authorisation flag.
 */
package baidumap;

import android.app.Application;

/**
 * 应用程序对象：地图授权结果保存在这里。
 */
public class BmapapiApp extends Application {
	static BmapapiApp mDemoApp;
	// 授权Key是否正确，授权失败时置为false
	boolean m_bKeyRight = true;

	@Override
	public void onCreate() {
		super.onCreate();
		mDemoApp = this;
	}
}
