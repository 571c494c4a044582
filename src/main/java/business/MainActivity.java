/*
 * Entry screen that builds its menu at runtime from the shared RManager's columns. For each column
 * it adds a button placed at the column's x, y, w and h, gives a BtnListener a normal image and a
 * "_press" variant, and centers a caption below the button. A bottom image and a consult button
 * are added too. The back key asks before finishing, and onResume and onPause report to
 * StatService. initSource must run before any loadImage call.
 */
package business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calravex.R;
import com.calravex.RManager;
import com.baidu.mobstat.StatService;

import java.io.IOException;

/**
 * 程序的入口
 */
public class MainActivity extends Activity {

	private AbsoluteLayout absoluteLayout;
	private RManager rMgr;//全局变量
	private TextView texs[];//字符串显示。
	private Button[] btns;
	private Button button;
	/**
	 * Fixed at nine slots, so the loop below can set up buttons for at most nine columns.
	 */
	private int[] btn_id=new int[9];//9个图片按钮
	private BitmapDrawable[][] bmp_dis=new BitmapDrawable[btn_id.length][2];//多个图片
	private BtnListener btnlist[]=new BtnListener[btn_id.length];
	private DialogToTel dialogToTel=new DialogToTel();
	private Context context;
	private static final String COMMIT_URL = "http://gg.stats.example/admin.php?m=AppJson&a=appInstall";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_interface);
		ImageView imageView = new ImageView(this);
		imageView.setBackgroundResource(R.drawable.bottom);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		lp.bottomMargin = 0;
		lp.gravity = Gravity.BOTTOM;
		// addContentView overlays the image on the existing layout, full width and pinned to the
		// bottom, rather than replacing it.
		this.addContentView(imageView, lp);
		imageView.setOnClickListener(new View.OnClickListener() {    //点击底部图片弹出对话框
			@Override
			public void onClick(View v) {
				dialogToTel.showDialog(MainActivity.this);
			}
		});
		button=(Button)findViewById(R.id.zaixianBtn);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(MainActivity.this, Zaixianzixun.class);
				startActivity(intent);
			}
		});
		rMgr = RManager.getInstance();
		rMgr.initSource(this);
		absoluteLayout = (AbsoluteLayout) findViewById(R.id.main_interface);
		try {
			// 初始化图标
			rMgr.main = rMgr.loadImage("main.jpg");// 活得背景图片
			rMgr.shouye=rMgr.loadImage("shouye.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		absoluteLayout.setBackgroundDrawable(new BitmapDrawable(rMgr.main));
		btns = new Button[rMgr.columns.length];// 动态创建按钮
		texs=new TextView[rMgr.columns.length];
		// 任何一个按钮出错都会中止剩余按钮的创建
		try {
			for (int i = 0; i < btns.length; i++) {
				
				btnlist[i]=new BtnListener(i,this,this);
				btns[i] = new Button(this);// 创建界面按钮对象
				absoluteLayout.addView(btns[i] );//添加到布局中去
				btn_id[i]=btns[i].getId();//获取按钮的ID号
				
				//表示布局文件是由代码设置的而不是在xml文件中设置的
				btns[i].setLayoutParams(new AbsoluteLayout.LayoutParams(
						rMgr.columns[i].w, rMgr.columns[i].h,
						rMgr.columns[i].x, rMgr.columns[i].y));// 位置和大小得设置
				System.out.println("");
				//读取图片的资源
				bmp_dis[i][0] = new BitmapDrawable(rMgr.loadImage(rMgr.columns[i].image_path));
				// The pressed image path inserts "_press" before the last dot, e.g. "icon.png"
				// gives "icon_press.png". A path without a dot makes substring throw, which ends
				// the loop through the catch below.
				int spl = rMgr.columns[i].image_path.lastIndexOf(".");
				String path = rMgr.columns[i].image_path.substring(0, spl);
				String press = path + "_press" + rMgr.columns[i].image_path.substring(spl);
				bmp_dis[i][1] = new BitmapDrawable(rMgr.loadImage(press));
				//设置事件监听器
				btnlist[i].up=bmp_dis[i][0];
				btnlist[i].down=bmp_dis[i][1];
				//设置背景图片
				btns[i].setBackgroundDrawable(bmp_dis[i][0]);
				btns[i].setOnClickListener(btnlist[i]);//设置单击事件
				btns[i].setOnTouchListener(btnlist[i]);//设置触摸事件
				
				
				//设置按钮下方的字符串
				texs[i]=new TextView(this);
				absoluteLayout.addView(texs[i]);
				texs[i].setText(rMgr.columns[i].name);
				texs[i].setTextColor(Color.BLACK);
				// ARGB color: alpha 0x55 gives a mostly transparent white behind the caption.
				texs[i].setBackgroundColor(0x55FFFFFF);
				float fontSize = texs[i].getTextSize();
				
				Paint paint= new Paint();
				paint.setTextSize(fontSize);
				
				// The caption box is sized to the measured text width, placed just under the
				// button and centered on it. With x=100, w=80 and a 60-pixel text, left = 100 -
				// (30 - 40) = 110, so both centers sit at 140.
				float lenth=paint.measureText(texs[i].getText().toString());
				//表示布局文件是由代码设置的而不是在xml文件中设置的
				texs[i].setLayoutParams(new AbsoluteLayout.LayoutParams((int)lenth,(int)(texs[i].getTextSize()+5), rMgr.columns[i].x-(int)(lenth/2-rMgr.columns[i].w/2), rMgr.columns[i].y+rMgr.columns[i].h));

			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
	}
	
	// 返回键和退出键响应函数
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens a confirmation dialog; only its positive button finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(MainActivity.this).setTitle("退出")
					.setMessage("确定退出应用程序？")
					.setPositiveButton("确定",new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							MainActivity.this.finish();
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).show();
			
		}
		// Returning true for back consumes the key, so the framework does not finish the activity
		// before the user answers. Other keys go to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume() {
	  super.onResume();
	  // Paired with the StatService.onPause call below so each visible span of this screen is
	  // reported.
	  StatService.onResume(this);
	}

	@Override
	public void onPause() {
	  super.onPause();
	  StatService.onPause(this);
	}

	

}
