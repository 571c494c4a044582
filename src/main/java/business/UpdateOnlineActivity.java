/*
 * Shows a list of titles for one section and opens ShowContentActivity for the item the user taps.
 * The titles come as a JSON array fetched over HTTP on a background thread. onCreate picks the
 * section id from the btnnumber and groupid extras, shows a progress dialog and starts MyTask.
 * MyTask calls load, which fills title_list and listVos, then posts message 1 to mHandler, which
 * binds the list on the UI thread and dismisses the dialog. Each successful fetch is saved to a
 * private file named from btnnumber and groupid, and load rebuilds the list from that file when
 * the response does not parse.
 */
package business;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calravex.R;
import com.calravex.RManager;
import com.baidu.mobstat.StatService;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateOnlineActivity extends Activity {

	private ListView listView;
	private TextView textView;
	private String title;
	private BitmapDrawable down;
	private List<String> title_list = new ArrayList<String>();
	private BitmapDrawable up;
	private ListListener listener = new ListListener();
	private List<ListVo> listVos;
	private int btnnumber;
	private int groupid;
	private RManager rMgr;
	private static final String URL = "http://m.portal.example";
	/**
	 * The section id in strTitleId is appended to this at request time in load.
	 */
	private String strurl = URL+"/webindex.php?m=appjson&a=GetTypeList&typeid=";
	/**
	 * Default section id, kept when btnnumber is not 1, 3, 4 or 5.
	 */
	private String strTitleId="213";
	private ImageView imageView;
	private DialogToTel dialogToTel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		rMgr = RManager.getInstance();
		rMgr.initSource(this);
		// 获得实例对象
		setContentView(R.layout.show_context);
		
		//检查当前网络状态
        ConnectivityManager connManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
          // getActiveNetworkInfo returns null when no network is active. This check only warns or
          // offers the settings screen, and the fetch below starts either way.
          NetworkInfo  info = connManager .getActiveNetworkInfo();//得到激活的状态
        if (info == null) {  //没有方法可以连接到网络
            Toast.makeText(this, "当前的网络连接不可用",Toast.LENGTH_SHORT).show();
            new AlertDialog.Builder(UpdateOnlineActivity.this)
            .setTitle("连接网络").setMessage("是否连接网络？")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {      
                public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 1);
                }
            })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                            int which) {
                                        dialog.cancel();
                                    }
                                }).show();
        } else {
        boolean isAvailable = info.isAvailable();//是否可达
        if (isAvailable==false) {
            Log.i("通知", "当前的网络连接不可用");
            Toast.makeText(this, "当前的网络连接不可用",Toast.LENGTH_SHORT).show();
    }
        }
		
		btnnumber = getIntent().getIntExtra("btnnumber", 0);
		groupid = getIntent().getIntExtra("groupid", 0);
				
		if (btnnumber == 1) {
			strTitleId="1283";
		}else if (btnnumber == 3) {
			strTitleId="1285";
		}else if (btnnumber == 4) {
			strTitleId="1286";
		}else if (btnnumber == 5) {
			
			System.out.println("UpdateOnlineActivity.onCreate()"+groupid);
			// Example: groupid 2 gives "1292".
			strTitleId=String.valueOf(groupid+1290);
		}
		
		title = getIntent().getStringExtra("title");
		
		listView = (ListView) findViewById(R.id.listView);
		textView = (TextView) findViewById(R.id.text_title_list);

		textView.setText(title);
		// These backgrounds are swapped by ListListener.onTouch while the list is pressed.
		up = new BitmapDrawable(rMgr.list_up);
		down = new BitmapDrawable(rMgr.list_down);

		progressDialog = ProgressDialog.show(UpdateOnlineActivity.this, "请稍等...",
				"获取数据中...", true);
		// Lets the user dismiss the dialog early; the handler still calls dismiss when the task
		// reports back.
		progressDialog.setCancelable(true);
		MyTask myTask = new MyTask();
		myTask.start();
		
		
		imageView = (ImageView) findViewById(R.id.list_img);
		dialogToTel= new DialogToTel();
		imageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialogToTel.showDialog(UpdateOnlineActivity.this);
			}
		});
		
	}

	/**
	 * url is only used as the cache file name; the request always goes to strurl plus strTitleId.
	 * Runs on MyTask's thread and appends to title_list and listVos in step, so list positions
	 * match in both.
	 */
	public void load(String url) {
		listVos = new ArrayList<ListVo>();
		try {
			String result = "";

			// On a network failure getTextFromUrl returns an empty or partial string, so this
			// constructor throws JSONException and control moves to the cache branch.
			JSONArray jsonArray = new JSONArray(getTextFromUrl(strurl + strTitleId));
			// 从网络取得数据

			for (int i = 0; i < jsonArray.length(); i++) {// 这个循环用来将数据保存在文件中
				// The a:a separator goes only between entries, added before each one once result
				// is non-blank.
				if (!result.trim().equals("")) {
					result = result + "a:a";
				}
				JSONObject jsonObject = new JSONObject(jsonArray.optString(i));
				ListVo listVo = new ListVo();// 构造数据
				String strTitle = jsonObject.optString("title");
				String strUrl = jsonObject.optString("url");
				listVo.setStrTitle(strTitle);
				listVo.setStrUrl(strUrl);
				title_list.add(strTitle);
				listVos.add(listVo);
				// Example: items (A, u1) and (B, u2) give "Ac:cu1a:aBc:cu2".
				result = result + strTitle + "c:c" + strUrl;
			}
			// 将数据保存在文件中，方便调用
			SaveData(url, result);
		} catch (JSONException e) {
			// A missing cache file throws FileNotFoundException, an IOException, so both lists
			// stay empty and message 1 still binds an empty list.
			try {
				//从文件取得数据
				
				FileInputStream in = openFileInput(url);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
					
				}
				out.close();
				in.close();
				//因为我将所有的数据全部保存在文件中，还是要解析才能用
				String result = out.toString();
				
				String[] re = result.split("a:a");
				for (int i = 0; i < re.length; i++) {// 解析得到的数据
					ListVo listVo = new ListVo();
				 // The -1 limit keeps a trailing empty url, so data[1] exists for "Ac:c".
				 String[]data=re[i].split("c:c", -1);
				 String strTitle = data[0];
				 String strUrl = data[1];
					listVo.setStrTitle(strTitle);
					listVo.setStrUrl(strUrl);
					title_list.add(strTitle);
					listVos.add(listVo);				
				}

			} catch (IOException e1) {
				//因为此处无数据，所以出现异常 
				System.out.println("========    IOException");
			}
			
		}
	}
	//将数据保存在文件中
	private boolean SaveData(String fileName, String data) {
		// Returns true only when the whole string was written; MODE_PRIVATE replaces any earlier
		// cache with the same name.
		boolean isSaved = false;
		try {
			FileOutputStream outputStream = openFileOutput(fileName,
					Context.MODE_PRIVATE);
			byte[] bytes = data.getBytes();
			outputStream.write(bytes);
			outputStream.close();
			isSaved = true;
		} catch (IOException e) {
			e.printStackTrace();
			isSaved = false;
		}
		return isSaved;
	}

	private String getTextFromUrl(String url) {
		// Lines are joined without separators, so line breaks are dropped. On any exception this
		// prints the error and returns what was read so far, possibly an empty string.
		StringBuffer sb = new StringBuffer();
		BufferedReader buff = null;
		try {
			// 构造URL
			URL url1 = new URL(url);
			// 打开连接
			HttpURLConnection urlConnection = (HttpURLConnection) url1
					.openConnection();

			// 读取输入流
			buff = new BufferedReader(new InputStreamReader(urlConnection
					.getInputStream()));
			// 循环读取

			String line = "";
			while ((line = buff.readLine()) != null) {
				sb.append(line);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				buff.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return sb.toString();
	}

	private ProgressDialog progressDialog = null;
	/**
	 * Created during field initialisation on the main thread, so handleMessage runs on the UI
	 * thread and may touch views. Message 1 binds the list and message 2 shows a network toast.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				listView.setAdapter(new ArrayAdapter<String>(
						UpdateOnlineActivity.this, R.layout.item, title_list));
				listView.setOnItemClickListener(listener);
				listView.setOnTouchListener(listener);
				progressDialog.dismiss();
				break;

			case 2:
				Toast.makeText(UpdateOnlineActivity.this, "网络异常，请检查网络！", Toast.LENGTH_SHORT).show();
				progressDialog.dismiss();
				break;
			}
		}
	};

	/**
	 * Message 2 is sent only if load throws an unchecked exception, because load catches JSON and
	 * IO failures itself.
	 */
	class MyTask extends Thread {

		@Override
		public void run() {
			// Example cache name: btnnumber 5 with groupid 2 gives "mycontent_52.b3g".
			try {
				// 文件名称以按钮数与第二层判断结合而成
				load("mycontent_" + btnnumber + groupid + ".b3g");
				Message msg = new Message();
				msg.what = 1;
				mHandler.sendMessage(msg);
			} catch (Exception e) {
				Message msg = new Message();
				msg.what = 2;
				mHandler.sendMessage(msg);
			}
		}
	};

	class ListListener implements OnTouchListener, OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent();
			intent.setClass(UpdateOnlineActivity.this, ShowContentActivity.class);
			// When listVos has items, title, url and section id are passed together. The else
			// branch passes only the title and button number.
			if(listVos!=null&&!listVos.isEmpty()){
				intent.putExtra("title", listVos.get(position).getStrTitle());
				intent.putExtra("url", listVos.get(position).getStrUrl());
				intent.putExtra("titleId", strTitleId);
				intent.putExtra("btnnumber", btnnumber);
			}else {
				intent.putExtra("title", title_list.get(position));
				intent.putExtra("btnnumber", btnnumber);
				System.out.println("btnnumber  "+btnnumber);
			}
			
			
			// position is sent in both branches.
			intent.putExtra("position", position);
			startActivity(intent);
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// The listener is attached to the ListView itself, so v is the whole list and its
			// background changes, not a single row.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundDrawable(down);
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundDrawable(up);
				break;
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundDrawable(up);
				break;
			}

			// Returning false leaves the event unconsumed, so the list still scrolls and delivers
			// item clicks.
			return false;
		}
	};
	@Override
	public void onResume() {
	 super.onResume();
	 // Reports the page to the Baidu statistics SDK; it is paired with StatService.onPause below.
	 StatService.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
