/*
 * End-to-end Robolectric tests of the screens behind the main-screen columns: an article page, an
 * article list, a group list, a one-record column and navigation. Tests needing fresh content
 * start the in-JVM clinic server with App.server. They check what the screen shows and what it
 * saved in the app's private files. They then stop the server with App.offline and reopen the
 * screen to see the saved copy. Each screen's call image and links to other screens are checked
 * too.
 */
package com.calravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import baidumap.BaiduMapFindWayActivity;
import business.ByBusLineActivity;
import business.ContextActivity;
import business.MedicalNavigation;
import business.ShowContentActivity;
import business.TestActivity;
import business.UpdateOnlineActivity;
import business.Zaixianzixun;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {
	/**
	 * Reads a file from the app's private storage as UTF-8, where the screens keep downloaded
	 * content.
	 */
	private static String file(String name) throws Exception {
		try (FileInputStream in = RuntimeEnvironment.getApplication().openFileInput(name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void articlePageShowsTheTypesPageFromTheServerAndSavesIt() throws Exception {
		App.server();
		ShowContentActivity page = App.column(0, ShowContentActivity.class);
		assertEquals("医院简介", ((TextView) page.findViewById(R.id.text_title_context)).getText().toString());
		// App.html waits for the page's background load. The markup must then hold the indented
		// paragraph and an image source on the clinic host.
		String html = App.html(page, R.id.context_webView);
		assertTrue(html, html.contains(" <p> &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp 本院是一所综合性医院"));
		assertTrue(html, html.contains("src=\"http://3g.clinic.example/upload/hospital.png\""));
		// The raw paragraph is saved to a data file without the added indent. The offline check
		// below depends on this file.
		assertTrue(file("null_1281_data.b3g").startsWith("<p>本院是一所综合性医院"));
		App.callDialog(page, R.id.image_View_ad);
		page.findViewById(R.id.button1).performClick();
		assertEquals(Zaixianzixun.class.getName(), App.next(page).getComponent().getClassName());

		// the server unreachable: the saved copy shows
		App.offline();
		page = App.column(0, ShowContentActivity.class);
		assertTrue(App.html(page, R.id.context_webView).contains("本院是一所综合性医院"));
	}

	@Test
	public void articlePageWithoutANetworkOffersToConnect() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the page offer the connect dialog instead of loading.
		shadowOf(cm).setActiveNetworkInfo(null);
		App.column(0, ShowContentActivity.class);
		assertEquals("连接网络", shadowOf(App.dialog()).getTitle().toString());
	}

	@Test
	public void articleListShowsTheServersTitlesSavesThemAndOpensARow() throws Exception {
		App.server();
		final UpdateOnlineActivity list = App.column(1, UpdateOnlineActivity.class);
		final ListView rows = (ListView) list.findViewById(R.id.listView);
		// The screen's thread sets the adapter, so the test waits for it before counting the two
		// rows.
		App.until(() -> rows.getAdapter() != null);
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("医院开通手机预约挂号", rows.getAdapter().getItem(0));
		String url = "http://m.portal.example/webindex.php?m=appjson&a=GetContent&id=";
		// The saved list format is each row's title, then c:c, then its detail URL, with rows
		// joined by a:a. The offline list is read back from this file.
		assertEquals("医院开通手机预约挂号c:c" + url + "1a:a周六义诊活动c:c" + url + "2", file("mycontent_10.b3g"));
		App.callDialog(list, R.id.list_img);

		// Clicking row 1 opens the article page under that row's title and saves the article body
		// to its own data file.
		rows.performItemClick(null, 1, 1);
		ShowContentActivity page = App.open(ShowContentActivity.class, App.next(list));
		assertEquals("周六义诊活动", ((TextView) page.findViewById(R.id.text_title_context)).getText().toString());
		assertTrue(App.html(page, R.id.context_webView).contains("专家在门诊大厅为市民义诊"));
		assertEquals("<p>本周六上午九点，专家在门诊大厅为市民义诊。</p>", file("1283_2_data.b3g"));

		// the server unreachable: the list and the article come from the saved copies
		App.offline();
		final UpdateOnlineActivity saved = App.column(1, UpdateOnlineActivity.class);
		final ListView savedRows = (ListView) saved.findViewById(R.id.listView);
		App.until(() -> savedRows.getAdapter() != null);
		assertEquals("周六义诊活动", savedRows.getAdapter().getItem(1));
		savedRows.performItemClick(null, 1, 1);
		page = App.open(ShowContentActivity.class, App.next(saved));
		assertTrue(App.html(page, R.id.context_webView).contains("专家在门诊大厅为市民义诊"));
	}

	@Test
	public void groupListOpensTheArticleListOfAGroup() throws Exception {
		App.server();
		// The group list is opened directly with column 5 and a title, not through the main
		// screen.
		Intent start = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)
				.putExtra("btnnumber", 5).putExtra("title", "孕育");
		TestActivity groups = App.open(TestActivity.class, start);
		ListView rows = (ListView) groups.findViewById(R.id.group_list);
		assertEquals(6, rows.getAdapter().getCount());
		App.callDialog(groups, R.id.group_img);
		rows.performItemClick(null, 1, 1);
		// The clicked group passes its title, the same column number and its position as groupid
		// on to the article list.
		Intent intent = App.next(groups);
		assertEquals("女性不孕", intent.getStringExtra("title"));
		assertEquals(5, intent.getIntExtra("btnnumber", -1));
		assertEquals(1, intent.getIntExtra("groupid", -1));
		final ListView articles = (ListView) App.open(UpdateOnlineActivity.class, intent).findViewById(R.id.listView);
		App.until(() -> articles.getAdapter() != null);
		assertEquals("发病原因", articles.getAdapter().getItem(0));
	}

	@Test
	public void oneRecordColumnShowsItsRecord() {
		// Column 3 is a one-record column, so its text is the column title, a blank line, then the
		// record.
		ContextActivity page = App.column(3, ContextActivity.class);
		String text = ((TextView) page.findViewById(R.id.text1)).getText().toString();
		assertTrue(text, text.startsWith("就诊须知\n\n门诊时间：周一至周日"));
		App.callDialog(page, R.id.html_img);
	}

	@Test
	public void navigationOpensRouteSearchAndBusLine() {
		// Column 7 opens navigation, whose two buttons start the route search and the bus-line
		// screen.
		MedicalNavigation nav = App.column(7, MedicalNavigation.class);
		App.callDialog(nav, R.id.ad_img);
		nav.findViewById(R.id.findwayBtn).performClick();
		assertEquals(BaiduMapFindWayActivity.class.getName(), App.next(nav).getComponent().getClassName());
		nav.findViewById(R.id.busBtn).performClick();
		ByBusLineActivity bus = App.open(ByBusLineActivity.class, App.next(nav));
		assertTrue(((TextView) bus.findViewById(R.id.textView1)).getText().toString().startsWith("乘坐1路、12路"));
		App.callDialog(bus, R.id.ad_img);
	}
}
