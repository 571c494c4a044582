/*
 * List view whose rows are filled from maps of a title and two images by a SimpleAdapter.
 */
package business;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.calravex.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 圆角列表：每行显示 item 文字、img 箭头和 icon 图标。
 */
public class CornerListView extends ListView {

	public CornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Each map's "item", "img" and "icon" values go, in that order, to the title text and the two
	 * image views. The given row layout must contain those three ids.
	 */
	public void setItem(Context context, int layout, ArrayList<HashMap<String, Object>> list) {
		setAdapter(new SimpleAdapter(context, list, layout,
				new String[] { "item", "img", "icon" },
				new int[] { R.id.item_title, R.id.imageView2, R.id.imageView1 }));
	}
}
