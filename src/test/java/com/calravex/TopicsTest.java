package com.calravex;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import business.RoundCornerActivity;
import business.UpdateOnlineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicsTest {
	@Test
	public void eachTopicOpensItsArticleListWithItsTitleAndGroup() throws Exception {
		App.server();
		RoundCornerActivity topics = App.column(5, RoundCornerActivity.class);
		int[] lists = { R.id.list1, R.id.list2, R.id.list3, R.id.list4, R.id.list5, R.id.list6 };
		String[] titles = { "常见类型", "疱疹检测", "心理调治 ", "防止复发", "饮食注意 ", "病理检测" };
		for (int i = 0; i < lists.length; i++) {
			ListView list = (ListView) topics.findViewById(lists[i]);
			assertEquals(4, list.getAdapter().getCount());
			int position = i % 4;
			list.performItemClick(null, position, position);
			Intent intent = App.next(topics);
			assertEquals(titles[i], intent.getStringExtra("title"));
			assertEquals(5, intent.getIntExtra("btnnumber", -1));
			assertEquals(5 * i + position, intent.getIntExtra("groupid", -1));
			if (i == 0) {
				UpdateOnlineActivity articles = App.open(UpdateOnlineActivity.class, intent);
				assertEquals("常见类型", ((TextView) articles.findViewById(R.id.text_title_list)).getText().toString());
				final ListView rows = (ListView) articles.findViewById(R.id.listView);
				App.until(() -> rows.getAdapter() != null);
				assertEquals("常见类型有哪些", rows.getAdapter().getItem(0));
			}
		}
	}
}
