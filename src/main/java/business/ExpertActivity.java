/*
 * Shows a list of experts, loaded on a background thread from the first of three sources that
 * works: a private cache file, a JSON list fetched over HTTP, or asset text read through RManager
 * for the column picked by the "btnnumber" extra. A network load writes its records to the cache
 * file and each icon to its own file, so later starts read from local storage. Each record becomes
 * an ExpertVo that ExpertAdapter shows; tapping a row opens ExpertDetailActivity, and the ad image
 * opens a DialogToTel dialog. The expertVos field is written by the loader thread and read on the
 * UI thread once loading ends.
 */
package business;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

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
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpertActivity extends Activity {
	private static final String URL = "http://portal.example";//社区地址端
	private List<ExpertVo> expertVos;
	private ListView listviewExpert;
	private ExpertAdapter adapter;
	private DialogToTel dialogToTel;
	private ImageView imageView;//广告图片
	private RManager rMgr;
	private int btnnumber;
	private String strurl = URL + "/webindex.php?m=appjson&a=GetTypeList&typeid=1284";
	/**
	 * Static, so it holds its last value across instances: set true only by the asset branch of
	 * load, false by the cache and network branches.
	 */
	public static boolean isGetDataFromApk = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before the content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// The shared RManager is set up before loading, because the asset fallback in load reads
		// its columns and loadData.
		rMgr = RManager.getInstance();
		rMgr.initSource(this);
		// 设置布局页面
		setContentView(R.layout.expert_activity);

		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		rMgr.widthPixels = metric.widthPixels;
		// 判断点了哪个按钮
		Intent t= this.getIntent();
		// Defaults to 0 and indexes rMgr.columns in the asset fallback.
		btnnumber = t.getIntExtra("btnnumber", 0);
		initView();
		// load() replaces expertVos with a new list and may use the network, so it runs on a thread
		// and the adapter is built around that list on the UI thread once it is done.
		new Thread() {
			public void run() {
				// load is blocking file and network work, so it runs off the UI thread; the
				// adapter is created only after it returns.
				load("expert.b3g");// 获取数据并显示
				runOnUiThread(new Runnable() {
					public void run() {
						adapter = new ExpertAdapter(ExpertActivity.this, expertVos);
						listviewExpert.setAdapter(adapter);// 设置ListView的Adapter
					}
				});
			}
		}.start();
		listviewExpert.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions match expertVos because the adapter wraps this same list.
				ExpertVo expertVo = expertVos.get(position);
				Intent intent = new Intent();
				intent.setClass(ExpertActivity.this, ExpertDetailActivity.class);
				intent.putExtra("detail", expertVo.getDetailUrl());
				intent.putExtra("title", "专家简介");
				intent.putExtra("iconUrl", expertVo.getExpertIconUrl());
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});
		imageView = (ImageView) this.findViewById(R.id.ad_img);
		dialogToTel = new DialogToTel();
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogToTel.showDialog(ExpertActivity.this);
			}
		});
	}
	//刷新列表
	public void showNewList() {
		// Needs the adapter, which exists only after the loader thread has posted its UI runnable.
		adapter.notifyDataSetChanged();
	}

	private void initView() {
		listviewExpert = (ListView) findViewById(R.id.expert_listview);
	}
	//根据URL地址返回获取当前专家页面的String
	private String getTextFromUrl(String urlStr) {
		// Lines are joined with no separator, so line breaks are dropped. On any error the text
		// read so far is returned, often "", which makes the JSONArray parse in load throw and
		// selects the asset fallback.
		StringBuffer sb = new StringBuffer();
		BufferedReader buff = null;
		try {
			URL url = new URL(urlStr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			buff = new BufferedReader(new InputStreamReader(conn.getInputStream()));

			String line = null;
			while ((line = buff.readLine()) != null) {
				sb.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// If opening failed, buff is still null; the exception from close is caught here.
				buff.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	//获取数据
	public void load(String fname) {
		// The source is chosen through exceptions: a missing cache file (FileNotFoundException)
		// leads to the network, and an unparsable response (JSONException) leads to the assets.
		// Any other IOException is only logged.
		String text = "";
		try {
			System.out.println("ContextActivity.onCreate()   rMgr.widthPixels本地~~~~~~~~~~~~~~~~");
			/* file exist: read from file */
			expertVos = new ArrayList<ExpertVo>();
			// Throws FileNotFoundException when no cache exists, the usual case on first run.
			FileInputStream in = openFileInput(fname);
			ByteArrayOutputStream bar = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) != -1) {
				bar.write(buf, 0, len);
			}
			bar.close();
			in.close();
			text = bar.toString();
			// The split is on literal text, so a field containing "a:b" or "c:c" shifts the
			// columns of the record. An empty file holds no record, and empty fields are kept.
			String[] strs = text.length() == 0 ? new String[0] : text.split("a:b");
			ExpertVo expertVo;
			for(int i=0; i<strs.length; i++){
				expertVo = new ExpertVo();
				// The limit of -1 keeps trailing empty fields. The field order content, name, icon
				// file, detail URL matches saveStr, e.g. "Bioc:cLic:ca.pngc:c/d" gives [Bio, Li,
				// a.png, /d].
				String[] strTmp = strs[i].split("c:c", -1);
				expertVo.setExpertName(strTmp[1]);//标题
				expertVo.setExpertIconUrl(strTmp[2]);//图片
				expertVo.setContent(strTmp[0]);
				// Reads the icon file that getImage saved under this name; null if it is missing.
				expertVo.setIconBitmap(loadIcon(strTmp[2]));
				expertVo.setDetailUrl(strTmp[3]);
				isGetDataFromApk = false;
				expertVos.add(expertVo);
			}
		} catch (FileNotFoundException e) {
			/* file not exist: download */
			//从网络获取数据
			try{
				expertVos = new ArrayList<ExpertVo>();
				JSONArray jsonObjs = new JSONArray(getTextFromUrl(strurl));
				System.out.println("ContextActivity.onCreate()   rMgr.widthPixels" + strurl);
				ExpertVo expertVo;
				JSONObject jsonObj;
				String saveStr = "";//用于本地保存
				for (int i = 0; i<jsonObjs.length(); i++) {
					// "a:b" goes between records, not before the first one, while saveStr is still
					// blank.
					if(!saveStr.trim().equals(""))saveStr = saveStr + "a:b";
					expertVo = new ExpertVo();
					jsonObj = new JSONObject(jsonObjs.optString(i));
					String expertName = jsonObj.optString("title");
					String iconUrl = URL + jsonObj.optString("smallimg");
					System.out.println("~~~~~~~~" + expertName + iconUrl);
					expertVo.setExpertName(expertName);
					// Only the part after the last "/" is kept, e.g. "/up/img/x.jpg" gives
					// "x.jpg". That name is the file key used by saveIcon and later loadIcon.
					expertVo.setExpertIconUrl(iconUrl.substring(iconUrl.lastIndexOf("/") + 1, iconUrl.length()));
					// A failed icon download is caught per record, so the record is still added
					// with a null bitmap.
					try {
						expertVo.setIconBitmap(getImage(URL + jsonObj.optString("smallimg"), expertVo.getExpertIconUrl()));//实时获取每一个资源图片
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					expertVo.setContent(jsonObj.optString("description"));
					expertVo.setDetailUrl(jsonObj.optString("url"));
					isGetDataFromApk = false;
					expertVos.add(expertVo);
					saveStr += expertVo.getContent() +"c:c"+ expertVo.getExpertName() + "c:c" + expertVo.getExpertIconUrl() + "c:c" + expertVo.getDetailUrl();
				}
				// Written after all records. Once this file exists, later loads read it and skip
				// the network.
				SaveData(fname,saveStr);//存储到本地
			}catch (JSONException jsonException) {
				//assets里的数据
				try {	
					expertVos = new ArrayList<ExpertVo>();
					// Asset lines take the form title%#%imageName@img@$content.
					String[] strs = rMgr.loadData(rMgr.columns[btnnumber].file_link);
					String strname=rMgr.columns[btnnumber].file_link;//临时取得assets下的文件路径及后缀名
					ExpertVo expertVo;
					System.out.println("btnnumber    " + btnnumber);
					rMgr.list_content = new String[strs.length];
					for (int i = 0; i < strs.length; i++) {
						// 把string截成三段
						expertVo = new ExpertVo();
						int start = 0;// 标题开始位置
						int end = strs[i].indexOf("%#%", start);// 第一个%#%的位置
						// A line without "%#%" is kept only in list_content and adds no ExpertVo,
						// so list_content and expertVos indexes can differ.
						if (-1 == end) {
							rMgr.list_content[i] = strs[i];
						} else {
							String title = strs[i].substring(start, end);// 标题
							expertVo.setExpertName(title);
							// Skips the three-character marker plus one more character: "Li%#%
							// a.png@img@$Bio" gives end 2, start 6, and the URL begins at 'a'.
							start = end + 4;// 第二部分开始
							// If "@img@$" is missing, end is -1 and substring throws. The empty
							// catch below then ends the asset load, keeping the records added so
							// far.
							end = strs[i].indexOf("@img@$", end);// 第二个@img@$
							String url = strs[i].substring (start, end);// 图片url
						    // The image path is file_link up to and including its first "/" plus
						    // the name, e.g. "expert/list.txt" and "a.png" give "expert/a.png".
						    // With no "/" the prefix is empty.
						    expertVo.setIconBitmap(getImageFromAssetsFile(strname.substring(0,strname.indexOf("/")+1)+url));
						    Log.i("tag", strname.substring(0,strname.indexOf("/")+1)+url);
							start = end + 6;// 第三部分开始
							end = strs[i].length();// 结束
							rMgr.list_content[i] = strs[i].substring(start, end);// 内容
							expertVo.setContent(rMgr.list_content[i]);
							isGetDataFromApk = true;
							expertVos.add(expertVo);
						}
					}
				} catch (Exception e2) {
				}
			}
		} catch (IOException e) {
			System.out.println("========    IOException");
		}
	}
	//存储到本地
	public boolean SaveData(String Filename, String Data) {

		FileOutputStream out;
		try {
			// MODE_PRIVATE replaces any existing file. getBytes and the reader's toString both use
			// the default charset, so a cached file reads back as written.
			out = openFileOutput(Filename, MODE_PRIVATE);

			byte[] bRead = Data.getBytes();
			System.out.println("SaveData" + bRead.length);
			out.write(bRead);
			out.close();
			return true;
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return false;
	}
	//从网络获取图片并保存到本地
	public Bitmap getImage(String path, String fileName) throws Exception {
		// Only an HTTP 200 response is decoded and saved; other codes return null and write
		// nothing. The raw bytes are saved even if decoding gives null. Only a connect timeout is
		// set.
		Bitmap bitmap = null;
		// 根据URL地址打开网络连接，获取图片资源
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		conn.setConnectTimeout(10 * 1000);
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
			InputStream inStream = conn.getInputStream();
			byte[] file = readInStream(inStream);
			bitmap = BitmapFactory.decodeByteArray(file, 0, file.length);
			this.saveIcon(fileName, file);
		}
		return bitmap;
	}
	//把文件流转化为byte[]
	public byte[] readInStream(InputStream inStream) throws Exception {
		// Reads until end of stream, then closes the caller's stream.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		inStream.close();
		return outStream.toByteArray();
	}
	//从本地读取图片
	public Bitmap loadIcon(String s) {
		// Returns null when the file is absent or unreadable; failures are silently ignored.
		Bitmap b = null;
		try {

			FileInputStream in = openFileInput(s);
			b = BitmapFactory.decodeStream(in);
			in.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return b;
	}
	//保存图片到本地
	public boolean saveIcon(String fname, byte[] b) {
		FileOutputStream out;
		try {

			// Replaces any earlier icon saved under the same name.
			out = openFileOutput(fname, MODE_PRIVATE);

			System.out.println("SaveData" + b.length);
			out.write(b);
			out.close();
			return true;
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return false;
	}
	//获取assets资源中的图片
	private Bitmap getImageFromAssetsFile(String fileName) {
		Log.i("test",fileName);
		// Stays null if the asset cannot be opened.
		Bitmap image = null;
		AssetManager am = getResources().getAssets();

		try {
			InputStream is = am.open(fileName);
			//is需要关闭
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;

	}
}
