/*
 * Singleton that holds one Activity and uses it to read assets, app-private files and screen
 * metrics. It parses binary asset files made of length-prefixed UTF-8 records, joined by the SPLIT
 * marker. loadColumn lays the parsed columns out on a screen-sized grid, storing them in columns
 * and the screen size in widthPixels and heightPixels. The Sync loaders run the same parsing on a
 * new thread and report through callbacks, and HttpResquest sends a form POST. initSource must be
 * called before any asset or file method, since each of them dereferences the stored activity.
 */
package com.calravex;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import interfacecore.IBitmapLoader;
import interfacecore.IStringLoader;

import java.io.DataInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import struc.Column;

public class RManager {// 资源管理器
	private Activity activity = null;
	/**
	 * Field separator inside record text, used by both loadColumn and loadData.
	 */
	public static final String SPLIT = "%#%";
	public static final String END = "@$";
	public static final String IMAGE = "@img";
	public static final String LINK = "ad_link:";
	public static final String ZIXUN = "zixun";
	public static final String TESTMYSELF = "testmyself";
	public static final String EXPERT = "expert";
	public static final String ONLINEBOOK = "onlinebook";
	public static final String map = "map";
	public static final String protocol = "http://";
	public static final String keycode = "YOUR_KEYCODE";
	private static RManager _instance = null;
	public int widthPixels = 0;
	public int heightPixels = 0;
	public Bitmap background;
	public Bitmap shouye;
	public Bitmap main;
	public Bitmap title;
	public Bitmap list_up;
	public Bitmap list_down;
	/**
	 * Defaults to "3" and is overwritten with a short read from the column file when that file's
	 * type byte is 2.
	 */
	public static String app_id = "3";
	public static String ad_url = "";
	public String[] list_content;
	/**
	 * Stays null until loadColumn parses a type-2 file, then holds one entry per record.
	 */
	public Column[] columns;
	/**
	 * Assigned by the splash activity after it inflates its layout.
	 */
	public LinearLayout main_view;// 所有布局的容器

	/**
	 * Creates the instance on first call and returns the same object afterwards, so all fields are
	 * shared by every caller.
	 */
	public static RManager getInstance() {
		if (_instance == null)
			_instance = new RManager();
		return _instance;
	}

	/**
	 * Required first; loadImage, loadColumn, loadData, save and read all go through this activity.
	 */
	public void initSource(Activity act) {
		this.activity = act;

	}

	/**
	 * Each call starts a new thread that decodes the asset there and calls the loader on that
	 * worker thread, not the UI thread. OnLoaded may receive null when BitmapFactory cannot decode
	 * the data, and OnLoadError gets any IOException from opening or reading.
	 */
	public void loadImageSync(final String path, final IBitmapLoader loader) {
		new Thread() {
			public void run() {
				try {

					InputStream is = activity.getAssets().open(path);
					loader.OnLoaded(BitmapFactory.decodeStream(is));
					is.close();
				} catch (IOException e) {

					e.printStackTrace();
					loader.OnLoadError(e);
				}
			}
		}.start();

	}

	/**
	 * Decodes on the calling thread and closes the asset stream.
	 */
	public Bitmap loadImage(String path) throws IOException {
		InputStream is = activity.getAssets().open(path);
		// BitmapFactory returns null for data it cannot decode, and ModuleActivity wraps the
		// result in a BitmapDrawable without checking.
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		is.close();
		return bitmap;
	}

	/**
	 * Reads a type byte and parses only type 2: a column count, an app id, a record count, then
	 * three length-prefixed blocks per record. Screen metrics are stored before the type check, so
	 * widthPixels and heightPixels are set whatever the type.
	 */
	public void loadColumn() throws IOException {
		byte[] o;
		DataInputStream dis = new DataInputStream(activity.getAssets().open(
				"column.bcxz"));
		DisplayMetrics displaysMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displaysMetrics);
		widthPixels = displaysMetrics.widthPixels;
		heightPixels = displaysMetrics.heightPixels;
		System.out.println(heightPixels);
		byte type = dis.readByte();
		switch (type) {
		case 2:

			// Tiles are fixed 94-pixel squares regardless of screen size.
			int width = 94;
			int height = width;
			int col = dis.readShort();
			int total;
			// Spreads the leftover width over col+1 equal gaps, with integer division. For a
			// 480-pixel-wide screen and col 3, this is (480-282)/4 = 49.
			int x_gap = (widthPixels - (width * col)) / (col + 1);
			// 282 equals three 94-pixel rows; what is left of the middle three-fifths of the
			// height is split into four gaps, plus 12. For a height of 800, this is (480-282)/4+12
			// = 61.
			int y_gap = (((heightPixels * 3) / 5) - 282) / 4 + 12;

			int offsetx = x_gap;
			// The first row starts below the top fifth plus one gap: 800/5+61 = 221.
			int offsety = heightPixels / 5 + y_gap;
			app_id = Short.toString(dis.readShort());
			total = dis.readShort();
			columns = new Column[total];
			for (int i = 0; i < total; i++) {

				// The first two blocks are read and dropped; a length of zero or less reads
				// nothing.
				int len = dis.readShort();
				if (len > 0) {
					o = new byte[len];
					dis.readFully(o, 0, len);
				}
				len = dis.readShort();
				if (len > 0) {
					o = new byte[len];
					dis.readFully(o, 0, len);
				}
				len = dis.readShort();

				// The third block is read without a length check, so a negative length throws
				// NegativeArraySizeException.
				o = new byte[len];

				dis.readFully(o, 0, len);
				String temp = new String(o, "utf-8");
				columns[i] = new Column();
				// Parsing starts at index 1, skipping the first character. For
				// "Xname%#%pic.png%#%page.html@$" at i=0, this gives name "name", image_path
				// "column_0/pic.png" and file_link "column_0/page.html", because the last two
				// characters are dropped. If a SPLIT is missing, indexOf returns -1 and substring
				// throws.
				int mark = 1;
				int mark1 = temp.indexOf(SPLIT, mark);
				String folder = "column_" + Integer.toString(i) + "/";
				columns[i].name = temp.substring(mark, mark1);
				mark = mark1 + SPLIT.length();
				mark1 = temp.indexOf(SPLIT, mark);
				columns[i].image_path = folder
						+ temp.substring(mark, mark1);
				mark = mark1 + SPLIT.length();
				columns[i].file_link = folder
						+ temp.substring(mark, temp.length() - 2);
				// Row-major placement. With col 3, x_gap 49, y_gap 61 and offsety 221, record i=4
				// lands at x = 1*(94+49)+49 = 192 and y = 1*(61+94)+221 = 376. A col of 0 makes i
				// % col throw ArithmeticException.
				columns[i].x = i % col * (width + x_gap) + offsetx;// 根据总图的分块
				columns[i].y = i / col * (y_gap + height) + offsety;
				columns[i].w = width;
				columns[i].h = height;
				columns[i].logString();
			}
			dis.close();
			break;
		default:

			dis.close();
			break;
		}

	}

	/**
	 * Same threading as loadImageSync. The loader receives null when the file's type byte is 2.
	 */
	public void loadDataSync(final String path, final IStringLoader loader) {
		new Thread() {
			public void run() {
				try {
					loader.OnLoaded(loadData(path));
				} catch (IOException e) {

					e.printStackTrace();
					loader.OnLoadError(e);
				}
			}
		}.start();
	}

	/**
	 * The header is a type byte and a record count. Type 2 returns null; any other type yields one
	 * string per record. Each record has a url block, an img block and a body, and url+img are
	 * inserted directly after the body's first SPLIT. For example, body "t%#%rest" with url "u"
	 * and img "i" gives "t%#%uirest".
	 */
	public String[] loadData(String path) throws IOException {
		byte o[] = null;
		InputStream is = activity.getAssets().open(path);
		DataInputStream dis = new DataInputStream(is);
		byte type = dis.readByte();
		int total = dis.readShort();
		// Allocated before the type check, so a negative count throws even for type 2.
		String str[] = new String[total];
		switch (type) {
		case 2:
			dis.close();
			str = null;
			break;
		default:

			for (int i = 0; i < total; i++) {
				// Empty when the matching length is zero or negative, so the insertion then adds
				// nothing.
				String _url = "";
				String _img = "";
				int len = dis.readShort();
				if (len > 0) {
					o = new byte[len];
					dis.readFully(o, 0, len);
					_url = new String(o, "utf-8");
				}
				len = dis.readShort();
				if (len > 0) {
					o = new byte[len];
					dis.readFully(o, 0, len);
					_img = new String(o, "utf-8");
				}

				len = dis.readShort();
				o = new byte[len];
				dis.readFully(o, 0, len);
				str[i] = new String(o, "utf-8");
				// Without a SPLIT, mark is -1, so the insertion lands after the first two
				// characters, and a body shorter than two characters throws.
				int mark = str[i].indexOf(SPLIT);
				String temp0 = str[i].substring(0, mark + SPLIT.length());
				String temp1 = str[i]
						.substring(mark + SPLIT.length(), str[i].length());
				str[i] = temp0 + _url + _img + temp1;
			}
			dis.close();
			break;
		}

		return str;
	}

	/**
	 * MODE_PRIVATE replaces any earlier content of the file. getBytes uses the platform default
	 * charset, and the stream is closed even when the write fails.
	 */
	public void save(String fileName, String message) throws Exception {

		FileOutputStream fos = activity.openFileOutput(fileName,
				Context.MODE_PRIVATE);

		try {
			fos.write(message.getBytes());
		} finally {
			fos.close();
		}

	}

	public void read(String fileName) throws Exception {

		activity.openFileInput(fileName);

	}

	/**
	 * Posts params as a URL-encoded form, with parse as the charset name. Each element supplies
	 * name str[0] and value str[1], and an element shorter than two throws before the try. The
	 * result is the body on HTTP 200, or null for any other status or any exception. Each call
	 * blocks, uses a new client and shuts its connections down afterwards.
	 */
	public String HttpResquest(String url, String parse,
			Vector<String[]> params) {
		String strResult = null;
		HttpPost httpRequest = new HttpPost(url);// 新建HttpPost对象
		List<NameValuePair> Params = new ArrayList<NameValuePair>();
		DefaultHttpClient client = new DefaultHttpClient();

		int len = params.size();
		for (int i = 0; i < len; i++) {
			String str[] = params.get(i);
			Params.add(new BasicNameValuePair(str[0], str[1]));
		}
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(Params, parse));// 设置字符集
			HttpResponse httpResponse = client
					.execute(httpRequest);// 获取HttpResponse对象
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)// 判断是否请求成功
			{
				strResult = EntityUtils.toString(httpResponse.getEntity());// 获得返回的结果
			}
		} catch (Exception e) {
		}
		client.getConnectionManager().shutdown();

		return strResult;
	}

	/**
	 * These nested constant tables are independent literals, separate from R.
	 */
	public static final class attr {
	}
	/**
	 * Several values differ from R for the same name; for example, jiuyi2 is 0x7f020012 here but
	 * 0x7f020011 in R.drawable.
	 */
	public static final class drawable {
		public static final int app_list_corner_round=0x7f020000;
		public static final int app_list_corner_round_bottom=0x7f020001;
		public static final int app_list_corner_round_top=0x7f020002;
		public static final int app_list_corner_shape=0x7f020003;
		public static final int arrow_11=0x7f020004;
		public static final int bottom=0x7f020005;
		public static final int chazhao=0x7f020006;
		public static final int chengche=0x7f020007;
		public static final int chongxin=0x7f020008;
		public static final int corner_list_bg=0x7f020009;
		public static final int down_10=0x7f02000a;
		public static final int ico_06=0x7f02000b;
		public static final int icon=0x7f02000c;
		public static final int item_selector=0x7f02000d;
		public static final int item_selector2=0x7f02000e;
		public static final int item_selector_item=0x7f02000f;
		public static final int jiuyi=0x7f020010;
		public static final int jiuyi1=0x7f020011;
		public static final int jiuyi2=0x7f020012;
		public static final int list_down=0x7f020013;
		public static final int list_down2=0x7f020014;
		public static final int list_up=0x7f020015;
		public static final int list_up2=0x7f020016;
		public static final int main=0x7f020017;
		public static final int q=0x7f020018;
		public static final int qq=0x7f020019;
		public static final int shape_bg_listview=0x7f02001a;
		public static final int tijiao=0x7f02001b;
		public static final int title=0x7f02001c;
		public static final int up_03=0x7f02001d;
		public static final int wenzhang=0x7f02001e;
		public static final int xuxian=0x7f02001f;
		public static final int zaixian=0x7f020020;
		public static final int zhuanjia=0x7f020021;
		public static final int zhuanjialiebiao=0x7f020022;
	}
	/**
	 * Matches R.id name for name and value for value.
	 */
	public static final class id {
		public static final int ad_img=0x7f050002;
		public static final int age=0x7f050030;
		public static final int btn_commit=0x7f050036;
		public static final int btn_reset=0x7f050037;
		public static final int busBtn=0x7f050029;
		public static final int busId=0x7f050016;
		public static final int button1=0x7f05003d;
		public static final int button_zixun=0x7f05000d;
		public static final int carId=0x7f050015;
		public static final int context_webView=0x7f05003c;
		public static final int detail=0x7f050011;
		public static final int edit_day=0x7f050033;
		public static final int edit_month=0x7f050032;
		public static final int edit_year=0x7f050031;
		public static final int endId=0x7f050014;
		public static final int expert_View_img=0x7f050009;
		public static final int expert_content=0x7f050010;
		public static final int expert_icon=0x7f05000e;
		public static final int expert_layout=0x7f05000a;
		public static final int expert_listview=0x7f050006;
		public static final int expert_name=0x7f05000f;
		public static final int findwayBtn=0x7f05002a;
		public static final int group_img=0x7f050019;
		public static final int group_list=0x7f050018;
		public static final int html_img=0x7f05001a;
		public static final int imageView1=0x7f050001;
		public static final int imageView2=0x7f050040;
		public static final int image_View_ad=0x7f05003b;
		public static final int item_title=0x7f05003f;
		public static final int linearLayout1=0x7f05001c;
		public static final int list1=0x7f05001e;
		public static final int list2=0x7f050020;
		public static final int list3=0x7f050022;
		public static final int list4=0x7f050024;
		public static final int list5=0x7f050026;
		public static final int list6=0x7f050028;
		public static final int listView=0x7f050039;
		public static final int list_img=0x7f05003a;
		public static final int main_interface=0x7f05002c;
		public static final int main_viwe=0x7f05002b;
		public static final int main_zaixian=0x7f05002d;
		public static final int map_View=0x7f050012;
		public static final int menu_1=0x7f05001d;
		public static final int menu_2=0x7f05001f;
		public static final int menu_3=0x7f050021;
		public static final int menu_4=0x7f050023;
		public static final int menu_5=0x7f050025;
		public static final int menu_6=0x7f050027;
		public static final int message=0x7f050035;
		public static final int name=0x7f05002f;
		public static final int phone=0x7f050034;
		public static final int relativeLayout1=0x7f05003e;
		public static final int scrollView1=0x7f050003;
		public static final int show_context=0x7f050038;
		public static final int show_the_one_context=0x7f050007;
		public static final int startId=0x7f050013;
		public static final int stepid=0x7f050017;
		public static final int text1=0x7f05001b;
		public static final int textView1=0x7f050004;
		public static final int text_View_context=0x7f05000b;
		public static final int text_title_context=0x7f050008;
		public static final int text_title_list=0x7f050000;
		public static final int title=0x7f050005;
		public static final int webView=0x7f05000c;
		public static final int zaixianBtn=0x7f05002e;
	}
	/**
	 * Includes simple_list_item_1 to 6, while R.layout has only simple_list_item_2, and that one
	 * is 0x7f030011 here against 0x7f030010 in R.
	 */
	public static final class layout {
		public static final int busmain=0x7f030000;
		public static final int expert_activity=0x7f030001;
		public static final int expert_detail_activity=0x7f030002;
		public static final int expert_list_item=0x7f030003;
		public static final int findwaymain=0x7f030004;
		public static final int group_list_activity=0x7f030005;
		public static final int hospital_intro_activity=0x7f030006;
		public static final int item=0x7f030007;
		public static final int item2=0x7f030008;
		public static final int jibing=0x7f030009;
		public static final int linemain=0x7f03000a;
		public static final int main=0x7f03000b;
		public static final int main_interface=0x7f03000c;
		public static final int online_book_activity=0x7f03000d;
		public static final int show_context=0x7f03000e;
		public static final int show_the_one_context=0x7f03000f;
		public static final int simple_list_item_1=0x7f030010;
		public static final int simple_list_item_2=0x7f030011;
		public static final int simple_list_item_3=0x7f030012;
		public static final int simple_list_item_4=0x7f030013;
		public static final int simple_list_item_5=0x7f030014;
		public static final int simple_list_item_6=0x7f030015;
		public static final int test=0x7f030016;
	}
	/**
	 * Holds the same three values as R.string.
	 */
	public static final class string {
		public static final int app_name=0x7f040000;
		public static final int dialog_progress_loading=0x7f040001;
		public static final int dialog_progress_login=0x7f040002;
	}
}
