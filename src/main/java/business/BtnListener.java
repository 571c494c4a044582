/*
 * Handles a menu button. Touching it swaps its background between the down and up images. Clicking
 * it opens a screen chosen from the file link of the button's column in the shared RManager. The
 * id given to the constructor indexes rMgr.columns. The same id, the column name as title and
 * position -1 are passed to whichever activity starts.
 */
package business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.calravex.RManager;

import java.io.IOException;

public class BtnListener implements View.OnTouchListener, View.OnClickListener {
	/**
	 * Both images are public and must be set by the caller; onTouch applies whatever they hold.
	 */
	public BitmapDrawable up;
	public BitmapDrawable down;
	private int id;
	private RManager rMgr;
	private Activity act;
	private Context context;

	public BtnListener(int id, Activity act, Context context) {
		this.rMgr = RManager.getInstance();
		this.id = id;
		this.act = act;
		this.context = context;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		// 按下
		case MotionEvent.ACTION_DOWN:
			v.setBackgroundDrawable(down);
			break;
		case MotionEvent.ACTION_UP:
			// 松开
			v.setBackgroundDrawable(up);
			break;
		}
		// Returning false leaves the event unconsumed, so the click handler still runs after the
		// touch.
		return false;
	}

	@Override
	public void onClick(View v) {
		try {

			String fileName = rMgr.columns[id].file_link;
			// The extension is taken after the first dot. For example, "news.html" gives "html"
			// and matches, but "a.b.html" gives "b.html" and does not. A name with no dot gives
			// indexOf -1, so the whole name is compared.
			if (fileName
					.substring(fileName.indexOf(".") + 1, fileName.length())
					.equals("html")) {
				Intent intent = new Intent();

				intent.setClass(context, ShowContentActivity.class);
				intent.putExtra("btnnumber", id);
				intent.putExtra("title", rMgr.columns[id].name);
				intent.putExtra("position", -1);
				act.startActivity(intent);

			}		
			// 在线答疑
			else if (fileName.indexOf("onlinebook")!= -1) {
				Intent intent = new Intent();
				intent.setClass(context, OnlineBookActivity.class);
				intent.putExtra("btnnumber", id);
				intent.putExtra("title", rMgr.columns[id].name);
				intent.putExtra("position", -1);
				act.startActivity(intent);
			}
			// 自己测试
			else if (fileName.indexOf("testmyself")!= -1) {
				Intent intent = new Intent();
				intent.setClass(context, RoundCornerActivity.class);
				intent.putExtra("btnnumber", id);
				intent.putExtra("title", rMgr.columns[id].name);
				intent.putExtra("position", -1);
				act.startActivity(intent);
				
			}    
			else if (fileName.indexOf("expert")!= -1) {
				Intent intent = new Intent();
				intent.setClass(context, ExpertActivity.class);
				intent.putExtra("btnnumber", id);
				intent.putExtra("title", rMgr.columns[id].name);
				intent.putExtra("position", -1);
				act.startActivity(intent);
				
			}
			else if (fileName.indexOf("zixun")!= -1) {
				Intent intent = new Intent();
				intent.setClass(context, Zaixianzixun.class);
				intent.putExtra("btnnumber", id);
				intent.putExtra("title", rMgr.columns[id].name);
				intent.putExtra("position", -1);
				act.startActivity(intent);
				
			}
			else if (fileName.indexOf("map")!= -1) {
				Intent intent = new Intent();
				intent.setClass(context, MedicalNavigation.class);
				intent.putExtra("btnnumber", id);
				intent.putExtra("title", rMgr.columns[id].name);
				intent.putExtra("position", -1);
				act.startActivity(intent);
				
			}
			else  {
				// Other links are loaded as data. More than one line opens UpdateOnlineActivity
				// and a single line opens ContextActivity. If loading throws IOException, the
				// trace is printed and no screen opens.
				String[] data=rMgr.loadData(rMgr.columns[id].file_link);
				if (data.length>1) {
					Intent intent = new Intent();

					intent.setClass(context, UpdateOnlineActivity.class);
					intent.putExtra("btnnumber", id);
					intent.putExtra("title", rMgr.columns[id].name);
					intent.putExtra("position", -1);
					act.startActivity(intent);
				}else {
					Intent intent = new Intent();
				intent.setClass(context, ContextActivity.class);
				intent.putExtra("btnnumber", id);
				intent.putExtra("title", rMgr.columns[id].name);
				intent.putExtra("position", -1);
				act.startActivity(intent);
				}
				
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
