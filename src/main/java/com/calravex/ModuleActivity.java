/*
 * Splash screen: it binds the shared RManager to this activity and makes the "logo.jpg" asset the
 * background of the main container. It parses the column layout, then starts MainActivity after
 * SPLASH_DISPLAY_LENGHT milliseconds and finishes itself. onDestroy drops the pending launch, so a
 * splash closed early starts nothing.
 */
package com.calravex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.LinearLayout;

import business.MainActivity;

import java.io.IOException;

public class ModuleActivity extends Activity {
	// 设置启动界面的显示时间
	private final int SPLASH_DISPLAY_LENGHT = 3000;
	private RManager rMgr;
	private LinearLayout main_view;
	private final Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Remove title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		rMgr = RManager.getInstance();
		// Must run before loadImage and loadColumn below, because both reach assets through the
		// activity stored here.
		rMgr.initSource(this);
		setContentView(R.layout.main);
		main_view = (LinearLayout) findViewById(R.id.main_viwe);
		rMgr.main_view = main_view;
		try {
			Bitmap back = rMgr.loadImage("logo.jpg");
			BitmapDrawable bd = new BitmapDrawable(back);
			main_view.setBackgroundDrawable(bd);
			rMgr.loadColumn();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// Scheduled even when loading above failed, so the splash still hands off.
		handler.postDelayed(new Runnable() {
			public void run() {
				Intent mainIntent = new Intent(ModuleActivity.this,
						MainActivity.class);
				ModuleActivity.this.startActivity(mainIntent);
				ModuleActivity.this.finish();
			}
		}, SPLASH_DISPLAY_LENGHT);
	}

	// 退出启动界面时取消跳转
	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
