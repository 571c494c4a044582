/*
 * Navigation menu screen. Tapping the ad image shows the DialogToTel dialog, and one shared click
 * listener opens either the find-way map activity or ByBusLineActivity, depending on which button
 * was pressed.
 */
package business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import baidumap.BaiduMapFindWayActivity;

import com.calravex.R;

/**
 * 就医导航界面
 *
 */
public class MedicalNavigation extends Activity {
	private DialogToTel dialogToTel;
	private ImageView imageView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Content must be set before the findViewById lookups below, which would otherwise return
		// null.
		setContentView(R.layout.linemain);
		dialogToTel=new DialogToTel();
		imageView = (ImageView) findViewById(R.id.ad_img);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogToTel.showDialog(MedicalNavigation.this);
			}
		});
	
		//按钮的监听事件
		View.OnClickListener btnClickListener=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener dispatches on the clicked view's id, so both buttons share it; any
				// other id falls through to default and does nothing.
				switch (v.getId()) {
				case R.id.findwayBtn:
					Intent findWayIntent=new Intent(MedicalNavigation.this,BaiduMapFindWayActivity.class);
					startActivity(findWayIntent);
					break;
				case R.id.busBtn:
					Intent busLineIntent=new Intent(MedicalNavigation.this,ByBusLineActivity.class);
					startActivity(busLineIntent);
					break;
				default:
					break;
				}
			} 
		};
		
		findViewById(R.id.findwayBtn).setOnClickListener(btnClickListener);
		findViewById(R.id.busBtn).setOnClickListener(btnClickListener);
	}

}
