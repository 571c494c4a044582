/*
 * Shows the first line of the content.bcxz data in a text view, and opens a phone-call dialog when
 * the ad_img image is tapped.
 */
package business;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.calravex.R;
import com.calravex.RManager;

import java.io.IOException;

public class ByBusLineActivity extends Activity {
	private RManager rMgr;
	private ImageView ad_imgBtn;
	private DialogToTel dialogToTel;
	private TextView textView;
	String[] contentLines = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		rMgr = RManager.getInstance();
		// initSource runs with this activity before loadData reads the content file.
		rMgr.initSource(this);
		setContentView(R.layout.busmain);
		try {
			// If the load throws, the trace is printed and contentLines keeps its null value.
			contentLines =  rMgr.loadData("content.bcxz");
		} catch (IOException e) {
			e.printStackTrace();
		}
		textView = (TextView)findViewById(R.id.textView1);
		textView.setText(contentLines[0]);
		// 拨打电话对话框
		dialogToTel = new DialogToTel();
		ad_imgBtn = (ImageView) findViewById(R.id.ad_img);
		ad_imgBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The dialog is shown with this activity as its context on every tap.
				dialogToTel.showDialog(ByBusLineActivity.this);
			}
		});	
	}
	
}
