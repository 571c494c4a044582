/*
 * Lists topic names for one category button. onCreate reads the button number and title from the
 * intent, fills the list through setData and shows it with an ArrayAdapter. Tapping a row opens
 * UpdateOnlineActivity with the row's text, the same button number and the row position; tapping
 * the image opens the telephone dialog.
 */
package business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calravex.R;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends Activity {

	private int btnnumber;
	private TextView textView;
	private ListView listView=null;
	/**
	 * Filled by setData before the adapter is created. Row positions index into this same list.
	 */
	private List<String> list = new ArrayList<String>();
	private ImageView imageView;
	private DialogToTel dialogToTel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//不显示窗口的标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.group_list_activity);
		
		imageView = (ImageView) findViewById(R.id.group_img);
		dialogToTel = new DialogToTel();
		imageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialogToTel.showDialog(TestActivity.this);
			}
		});

		btnnumber = getIntent().getIntExtra("btnnumber", 0);
		textView = (TextView) findViewById(R.id.title);
		String title = getIntent().getStringExtra("title");
		textView.setText(title);
		// setData branches on btnnumber, so the extra must be read before this call.
		setData();
		listView = (ListView) findViewById(R.id.group_list);
		listView.setAdapter(new ArrayAdapter<String>(this,
				R.layout.item2, list));
		// item的单击事件监听器
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent();
				intent.setClass(TestActivity.this, UpdateOnlineActivity.class);
				intent.putExtra("title", list.get(position));
				intent.putExtra("btnnumber", btnnumber);
				// groupid is the zero-based row position, so its meaning depends on the entry
				// order in setData for this btnnumber.
				intent.putExtra("groupid", position);
				startActivity(intent);
			}
		});

	}

	/**
	 * 根据按钮编号填充列表数据
	 */

	public List<String> setData() {
		// Only button numbers 3, 4, 5 and 6 add entries; any other number, including the default
		// 0, leaves the list empty. The list is never cleared, so a second call would append
		// duplicates.
		if (btnnumber == 6) {
			list.add("白癜风");
			list.add("牛皮癣");
			list.add("银屑病");
			list.add("湿疹");
			list.add("皮炎");
			list.add("白斑");
			list.add("痤疮");
			list.add("瘙痒症");
			list.add("体癣");
		} else if (btnnumber == 3) {
			list.add("宫颈疾病");
			list.add("月经疾病");
			list.add("白带疾病");
			list.add("卵巢囊肿");
			list.add("子宫肌瘤");
			list.add("宫外孕");
			list.add("阴道炎");
			list.add("附件炎");
			list.add("盆腔炎");

		} else if (btnnumber == 4) {
			list.add("早孕诊断");
			list.add("传统人流");
			list.add("梦幻人流");
			list.add("超导可视人流");
			list.add("微管导视人流");
			list.add("上环取环");
		}else if (btnnumber == 5) {
			list.add("男性不育");
			list.add("女性不孕");
			list.add("优生优育");
			list.add("孕前检查");
			list.add("孕育知识");
			list.add("孕育指南");
			
		}
		return list;
	}
}
