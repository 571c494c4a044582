/*
 * Online consultation screen: a title-less activity whose whole content is a web view loading one
 * fixed page.
 */
package business;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.calravex.R;

/**
 * 在线咨询界面
 */
public class Zaixianzixun extends Activity {
	private static final String URL = "http://3g.clinic.example/zixun.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WebView webView = (WebView) getLayoutInflater().inflate(R.layout.test, null);
		setContentView(webView);
		// JavaScript is turned on before loadUrl, so the page's scripts run on the first load.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(URL);
	}
}
