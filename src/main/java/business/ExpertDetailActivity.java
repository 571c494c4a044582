/*
 * Shows one expert's detail page: a title bar, a button that opens Zaixianzixun, an image that
 * shows the DialogToTel dialog, and an HTML body in a WebView. load reads the body from an
 * app-private file named after the "iconUrl" extra. Only when that file is missing does a worker
 * thread fetch the "detail" URL; the UI thread then parses the JSON, rewrites the HTML, shows it
 * and saves it under the same name. detailUrl must be set before load is called, since the worker
 * reads that field.
 */
package business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravex.R;
import com.calravex.RManager;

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

/**
 * 专家详情页面
 */
public class ExpertDetailActivity extends Activity {
	private String detailUrl;
	private TextView text_title;
	private RManager rMgr;// 全局变量
	private Button button;
	private ImageView imageView;
	private WebView webViewContent;// 显示内容
	private LinearLayout layout;
	private int btnnumber;
	private DialogToTel dialogToTel;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		rMgr = RManager.getInstance();// 初始化rMgr
		rMgr.initSource(this);
		setContentView(R.layout.expert_detail_activity);
		DisplayMetrics displaysMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics);
		rMgr.widthPixels = displaysMetrics.widthPixels;
		String title = getIntent().getStringExtra("title");
		text_title = (TextView) findViewById(R.id.text_title_context);
		imageView = (ImageView) findViewById(R.id.expert_View_img);
		webViewContent = (WebView) findViewById(R.id.webView);
		layout = (LinearLayout) findViewById(R.id.expert_layout);
		button = (Button) findViewById(R.id.button_zixun);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ExpertDetailActivity.this, Zaixianzixun.class);
				startActivity(intent);
			}
		});
		dialogToTel = new DialogToTel();
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogToTel.showDialog(ExpertDetailActivity.this);
			}
		});
		try {
			rMgr.title = rMgr.loadImage("title.png");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		text_title.setBackgroundDrawable(new BitmapDrawable(rMgr.title));
		text_title.setText(title);
		detailUrl = getIntent().getStringExtra("detail");
		btnnumber = getIntent().getIntExtra("btnnumber", 5);
		System.out.println("fileLink      " + rMgr.columns[btnnumber].file_link);
		layout.setVisibility(View.GONE);
		String url = getIntent().getStringExtra("iconUrl");
		// The cache file name is the icon URL plus a suffix, e.g. "abc" becomes "abc_data.b3g". A
		// missing extra yields "null_data.b3g" through string concatenation.
		url += "_data.b3g";
		load(url);
	}

	/**
	 * Reads the whole response line by line and joins the lines with no separator, so "a\nb"
	 * becomes "ab". Any failure is printed and the text read so far is returned, which is "" when
	 * the connection never opens.
	 */
	private String getTextFromUrl(String urlString) {
		StringBuffer sb = new StringBuffer();
		String line;
		BufferedReader buffer = null;
		try {
			URL url = new URL(urlString);
			HttpURLConnection urlConn = (HttpURLConnection) url
					.openConnection();
			buffer = new BufferedReader(new InputStreamReader(urlConn
					.getInputStream()));
			while ((line = buffer.readLine()) != null) {
				sb.append(line);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				buffer.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return sb.toString();

	}

	/**
	 * Downloads and decodes an image, returning null when decoding fails or any step throws. A
	 * malformed URL leaves myFileUrl null, so the second try fails and null comes back.
	 */
	public static Bitmap returnBitMap(String url) {
		Log.i("json", "url    " + url);
		URL myFileUrl = null;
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


	
	public void load(final String url) {
		String result = "";
		FileInputStream inStream;
		try {
			inStream = this.openFileInput(url);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length = -1;
			while ((length = inStream.read(buffer)) != -1) {
				stream.write(buffer, 0, length);
			}
			stream.close();
			inStream.close();
			result = stream.toString();
			webViewContent.loadDataWithBaseURL(null, "<html><body>" + result
					+ "</body></html>", "text/html", "utf-8", null);

		} catch (FileNotFoundException e) {
			// 在线程中取详情，再回到界面线程显示并保存
			new Thread() {
				public void run() {
					// The fetch runs off the UI thread because Android forbids network access on
					// the main thread; only parsing and view updates go back through
					// runOnUiThread.
					final String text = getTextFromUrl(detailUrl);
					runOnUiThread(new Runnable() {
						public void run() {
							try {
								// The feed must be a JSON array whose first element holds an
								// object with a "content" field. An empty or failed fetch makes
								// this constructor throw, so nothing is shown or saved.
								JSONArray data = new JSONArray(text);
								JSONObject jsonObject = new JSONObject(data.optString(0));
								String result = jsonObject.optString("content");
								result = addSpace(result);	
								// Makes relative upload paths absolute so the WebView, loaded with
								// a null base URL, can resolve them. replaceAll treats the pattern
								// as a regex, so each dot matches any character.
								result = result.replaceAll("../../upload","http://3g.clinic.example/upload");
								webViewContent.loadDataWithBaseURL(null, "<html><body>"
										+ result + "</body></html>", "text/html", "utf-8",
										null);
								// Saved only after a successful parse, so the next load of this
								// page finds the file and skips the network.
								SaveData(url,result);
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
						}
					});
				}
			}.start();
			e.printStackTrace();
		} catch (IOException e) {

		}

	}

	public boolean SaveData(String filename, String result) {
		boolean isSaved = true;
		FileOutputStream outStream;
		try {
			outStream = this.openFileOutput(filename, Context.MODE_PRIVATE);
			byte[] buffer = result.getBytes();
			System.out.println("SaveData" + buffer.length);
			outStream.write(buffer);
			outStream.close();
			isSaved = true;
		} catch (IOException e) {
			e.printStackTrace();
			isSaved = false;
		}
		return isSaved;
	}
	/**
	 * Indents each paragraph by inserting spaces after every exact lowercase "<p>"; tags with
	 * attributes or in uppercase are left as they are. For example "<p>Hi" becomes " <p>
	 * &nbsp;..." followed by "Hi".
	 */
	private String addSpace(String contentString) {
		return contentString.replaceAll("<p>", " <p> &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp ");
		
	}

}
