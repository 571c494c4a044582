/*
 * Shows one article in a WebView. onCreate reads the title, button number and URL from the
 * launching intent, and swaps in a fixed category feed when the button number is 0 or 3. It then
 * starts a background thread that downloads the response text. That text is passed back to the UI
 * thread, where load parses it as a JSON array, renders one field of its first object inside a
 * small HTML page and writes that field to a private file. When parsing fails, load shows the
 * previously saved file instead, so the file name built in onCreate ties the online and offline
 * paths together.
 */
package business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calravex.R;
import com.calravex.RManager;
import com.baidu.mobstat.StatService;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowContentActivity extends Activity {
	private Button button;
	/**
	 * Button number from the "btnnumber" extra, defaulting to 0. Values 0 and 3 select a fixed
	 * feed URL and the "description" field; any other value keeps the intent URL and uses the
	 * "content" field.
	 */
	private int btnnumber;
	private WebView webView;
	private ImageView ad_imgBtn;
	private TextView text_title;
	private DialogToTel dialogToTel;
	private String itemId;
	private RManager rMgr;
	/**
	 * Assigned in onCreate before the download thread starts, and read by that thread.
	 */
	String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		rMgr = RManager.getInstance();
		rMgr.initSource(this);
		setContentView(R.layout.show_the_one_context);
		
		button = (Button) findViewById(R.id.button1);
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ShowContentActivity.this, Zaixianzixun.class);
				startActivity(intent);
			}
		});
		// 检查网络的相关
		// 调用系统服务
		ConnectivityManager conn_manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null result means there is no active network. This check only warns the user and does
		// not stop the download; a failed download leaves non-JSON text, so load falls back to the
		// cached file.
		NetworkInfo networkInfo = conn_manager.getActiveNetworkInfo();

		// 查看是否有网络连接
		if (networkInfo == null) {
			// 如果所获取的对象为空，表示网络不可用
			Toast.makeText(this, "当前的网络连接不可用", Toast.LENGTH_SHORT).show();
			new AlertDialog.Builder(this)
					.setTitle("连接网络")
					.setMessage("是否连接网络？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									// 跳转到设置网络界面
									startActivityForResult(new Intent(
											"android.settings.WIRELESS_SETTINGS"),
											1);
								}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).show();

		} else {
			// 判断当前是否可用
			boolean isAvailable = networkInfo.isAvailable();
			if (!isAvailable) {
				Log.i("通知", "当前的网络连接不可用");
				Toast.makeText(this, "当前的网络连接不可用", Toast.LENGTH_SHORT).show();
			}
		}
		
		//获取屏幕的宽
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);  
        // Shares the screen width in pixels through the RManager singleton.
        rMgr.widthPixels = dm.widthPixels;  
        
		btnnumber = getIntent().getIntExtra("btnnumber", 0);
		String title = getIntent().getStringExtra("title");
		text_title = (TextView) findViewById(R.id.text_title_context);
		ad_imgBtn = (ImageView) findViewById(R.id.image_View_ad);
		webView = (WebView) findViewById(R.id.context_webView);
		text_title.setText(title);
		dialogToTel = new DialogToTel();
		ad_imgBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogToTel.showDialog(ShowContentActivity.this);
			}
		});
		// 得到url
		url = getIntent().getStringExtra("url");
		// Buttons 0 and 3 ignore the intent URL and use feeds that differ only in typeid. Both
		// also set the title to 24sp.
		if (btnnumber == 0) {
			url = "http://3g.clinic.example/webindex.php?m=appjson&a=GetTypeJson&typeid=1281";
			text_title.setTextSize(24);
		}else if(3 == btnnumber){
			url = "http://3g.clinic.example/webindex.php?m=appjson&a=GetTypeJson&typeid=1285";
			text_title.setTextSize(24);
		}
		System.out.println("ShowContentActivity.onCreate()" + btnnumber + url);
		//给文件一个唯一的名字（id+“_”+type都会变化）
		itemId = getIntent().getStringExtra("titleId");
		// The cache name is the titleId extra, an underscore, the text after the URL's last '='
		// and "_data.b3g". For example, titleId "12" with typeid=1281 gives "12_1281_data.b3g". A
		// missing titleId is concatenated as "null".
		final String fileName = itemId+"_"+url.substring(url.lastIndexOf("=")+1)+"_data.b3g";
		
		// 在线程中取页面内容，再回到界面线程显示
		new Thread() {
			public void run() {
				final String text = getTextFromUrl(url);
				runOnUiThread(new Runnable() {
					public void run() {
						load(fileName, text);
					}
				});
			}
		}.start();
	}
	
	//通过页面接口来获得页面内容
	private String getTextFromUrl(String url){
		// Lines are appended without their line breaks, so the whole response ends up on one line.
		// After an exception, whatever was read so far is returned.
		StringBuffer sb = new StringBuffer();
		BufferedReader in = null;
		try{
			URL url1=new URL(url);
			HttpURLConnection conn=(HttpURLConnection)url1.openConnection();
			in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line = null;
			while((line = in.readLine())!=null){
				sb.append(line);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		finally {
			try {
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return sb.toString();
	}

	/**
	 * 通过HTTP协议获得图片.
	 */
	public static Bitmap returnBitMap(String url) {
		Log.i("json", "url    " + url);
		URL myFileUrl = null;
		// Stays null if the connection or decoding fails, and callers receive that null. The
		// method does blocking network I/O, so it must not run on the UI thread.
		Bitmap bitmap = null;
		try {
			myFileUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	/**
	 * Every page is wrapped between these two strings. The closing script sets the body line
	 * height to 1.8, which is why load enables JavaScript before loading.
	 */
	private String strStart = "<html><body>";
	private String strEnd = "</body><script>document.body.style.lineHeight = 1.8</script></html>";

	public void load(String fileName, String text) {
		try {
			JSONArray array = new JSONArray(text);
			// Only the first array element is used; its string form is parsed again as an object.
			// A missing or non-object first element also throws JSONException and goes to the
			// cached-file branch.
			JSONObject obj = new JSONObject(array.optString(0));
			webView.getSettings().setJavaScriptEnabled(true);
			// The raw field is saved before addSpace runs, so the cache holds unindented text and
			// addSpace is applied again when it is read back.
			if (btnnumber == 0) {
				webView.loadDataWithBaseURL(null, strStart + addSpace(obj.optString("description"))
						+ strEnd, "text/html", "utf-8", null);
				//保存数据
				SaveData(fileName,obj.optString("description"));
			}else if(3 == btnnumber){
				webView.loadDataWithBaseURL(null, strStart + addSpace(obj.optString("description"))
						+ strEnd, "text/html", "utf-8", null);
				
				//保存数据
				SaveData(fileName,obj.optString("description"));
			}else { 
				webView.loadDataWithBaseURL(null, strStart + addSpace(obj.optString("content"))
						+ strEnd, "text/html", "utf-8", null);
				//保存数据
				SaveData(fileName,obj.optString("content"));
			}
			
		} catch (JSONException e) {
			// Offline path: reads the file saved by an earlier successful load under the same
			// name. If no such file exists, the WebView stays blank and only the stack trace is
			// logged.
			try {
				FileInputStream inStream = this.openFileInput(fileName);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int length = -1;
				while((length = inStream.read(buffer)) != -1){
					stream.write(buffer, 0, length);
				}
				stream.close();
				inStream.close();
				webView.getSettings().setJavaScriptEnabled(true);
				// stream.toString() decodes with the platform default charset, which matches the
				// data.getBytes() call in SaveData.
				webView.loadDataWithBaseURL(null, strStart + addSpace(stream.toString())
						+ strEnd, "text/html", "utf-8", null);
				
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		
	}
	//功能说明：保存数据
	//参数说明： 文件名字
	//返回值的说明：成功返回true，失败返回false
	public boolean SaveData(String filename,String data)
	{
		boolean isSaved;
		FileOutputStream fos;
		try {
			// MODE_PRIVATE overwrites any earlier file of the same name, so each successful load
			// replaces the cache. load ignores the returned flag.
			fos = this.openFileOutput(filename, Context.MODE_PRIVATE);
			byte[] buffer = data.getBytes();
			fos.write(buffer);
			fos.close();
			isSaved = true;
		} catch (IOException e) {
			e.printStackTrace();
			isSaved = false;
		}
		
		return isSaved;
	}
	//为了将页面的素有的段落都缩进
	private String addSpace(String contentString){
		//<p>显示内容...</p>
        //<p>内容二...</p>
        //<p>内容三...</p>
		return contentString.replaceAll("<p>", " <p> &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp ")
				.replaceAll("../../upload", "http://3g.clinic.example/upload");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with StatService.onPause below so the statistics service can time how long this
		// page is shown.
		StatService.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this); // 结束时长
	}

}
