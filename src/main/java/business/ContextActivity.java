/*
 * Shows a single-record column as the column title, a blank line, then that column's record. Its
 * image opens the call dialog.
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

/**
 * 只有一条记录的栏目：显示该栏目文件中的内容。
 */
public class ContextActivity extends Activity {
	private RManager rMgr;
	private DialogToTel dialogToTel = new DialogToTel();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The shared RManager is initialised with this activity before its columns array is read
		// further down.
		rMgr = RManager.getInstance();
		rMgr.initSource(this);
		setContentView(R.layout.hospital_intro_activity);
		int btnnumber = getIntent().getIntExtra("btnnumber", 0);
		String text = getIntent().getStringExtra("title");
		try {
			// The btnnumber extra picks the column whose file_link is loaded, and only the first
			// string of the result is appended. On IOException the stack trace is printed and only
			// the title is shown.
			text += "\n\n" + rMgr.loadData(rMgr.columns[btnnumber].file_link)[0];
		} catch (IOException e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.text1)).setText(text);
		ImageView imageView = (ImageView) findViewById(R.id.html_img);
		// Tapping the image asks whether to call the hospital.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogToTel.showDialog(ContextActivity.this);
			}
		});
	}
}
