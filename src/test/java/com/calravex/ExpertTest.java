/*
 * Robolectric tests of the expert list (column 2) and the expert detail screen. The list fills on
 * a background thread, so the helpers wait for its adapter and build rows through it. The tests
 * pin the order of sources: a saved expert.b3g file first, then the server, then the column's
 * bundled data with isGetDataFromApk set. They also check that the detail page is fetched, saved
 * to a file and shown again offline.
 */
package com.calravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import business.ExpertActivity;
import business.ExpertDetailActivity;
import business.Zaixianzixun;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpertTest {
	/** The expert list, once the screen's thread has given it its adapter. */
	private static ListView list(ExpertActivity experts) throws InterruptedException {
		// The adapter is set by the screen's thread, so App.until waits for it.
		final ListView list = (ListView) experts.findViewById(R.id.expert_listview);
		App.until(() -> list.getAdapter() != null);
		return list;
	}

	/**
	 * Builds a row from the adapter with no recycled view, so clicks on its parts run the
	 * listeners the adapter sets.
	 */
	private static View row(ExpertActivity experts, int position) throws InterruptedException {
		ListView list = list(experts);
		return list.getAdapter().getView(position, null, list);
	}

	private static String name(View row) {
		return ((TextView) row.findViewById(R.id.expert_name)).getText().toString();
	}

	@Test
	public void expertListComesFromTheServerWithIconsAndEachPartOfARowOpensTheDetail() throws Exception {
		App.server();
		ExpertActivity experts = App.column(2, ExpertActivity.class);
		View row = row(experts, 0);
		assertEquals("姓名：王建国", name(row));
		assertEquals("简介：主任医师，从事皮肤病临床工作三十年。",
				((TextView) row.findViewById(R.id.expert_content)).getText().toString());
		assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.expert_icon)).getDrawable()).getBitmap());
		// The icon is saved to private storage under its file name, which lets the offline run
		// below show it.
		assertTrue(experts.getFileStreamPath("expert_wang.png").exists());
		App.callDialog(experts, R.id.ad_img);
		// Name, icon, text and detail button each start the detail screen with the same detail URL
		// and icon name.
		for (int part : new int[] { R.id.expert_name, R.id.expert_icon, R.id.expert_content, R.id.detail }) {
			row.findViewById(part).performClick();
			Intent intent = App.next(experts);
			assertEquals(ExpertDetailActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals("http://portal.example/webindex.php?m=appjson&a=GetContent&id=7", intent.getStringExtra("detail"));
			assertEquals("expert_wang.png", intent.getStringExtra("iconUrl"));
		}
		((ListView) experts.findViewById(R.id.expert_listview)).performItemClick(null, 1, 1);
		assertEquals("expert_chen.png", App.next(experts).getStringExtra("iconUrl"));

		// opened again, with the server unreachable: from the saved file, icons included
		App.offline();
		experts = App.column(2, ExpertActivity.class);
		assertEquals("姓名：陈丽", name(row(experts, 1)));
		assertNotNull(((BitmapDrawable) ((ImageView) row(experts, 1).findViewById(R.id.expert_icon)).getDrawable())
				.getBitmap());
		// A list read from the saved file leaves the bundled-data flag false.
		assertEquals(false, ExpertActivity.isGetDataFromApk);
	}

	@Test
	public void savedFileComesFirstAndBundledDataLast() throws Exception {
		// server unreachable and nothing saved: the column's bundled data
		App.offline();
		ExpertActivity experts = App.column(2, ExpertActivity.class);
		assertEquals("姓名：张医生", name(row(experts, 0)));
		// With no server and no saved file, the bundled list shows and the static flag is set.
		assertTrue(ExpertActivity.isGetDataFromApk);
		// a saved file wins over the server, an empty detail url included
		App.server();
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("expert.b3g", 0)) {
			// The saved record has four fields joined by c:c: the second is the name shown and the
			// last, the detail URL, is empty. This one record gives a one-row list even with the
			// server up.
			out.write("简介c:c赵医生c:cnone.pngc:c".getBytes(StandardCharsets.UTF_8));
		}
		experts = App.column(2, ExpertActivity.class);
		assertEquals(1, list(experts).getAdapter().getCount());
		assertEquals("姓名：赵医生", name(row(experts, 0)));
		// an empty saved file is an empty list
		RuntimeEnvironment.getApplication().openFileOutput("expert.b3g", 0).close();
		assertEquals(0, list(App.column(2, ExpertActivity.class)).getAdapter().getCount());
	}

	@Test
	public void expertDetailComesFromTheServerIsSavedAndShownAgainFromTheFile() throws Exception {
		App.server();
		ExpertActivity experts = App.column(2, ExpertActivity.class);
		row(experts, 0).findViewById(R.id.detail).performClick();
		Intent intent = App.next(experts);
		// The detail screen gets an image title background, loads the page from the detail URL and
		// saves the body under the icon name plus _data.b3g.
		ExpertDetailActivity detail = App.open(ExpertDetailActivity.class, intent);
		TextView title = (TextView) detail.findViewById(R.id.text_title_context);
		assertEquals("专家简介", title.getText().toString());
		assertTrue(title.getBackground() instanceof BitmapDrawable);
		String html = App.html(detail, R.id.webView);
		assertTrue(html, html.contains(" <p> &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp 王建国，主任医师"));
		assertTrue(html, html.contains("src=\"http://3g.clinic.example/upload/expert_wang.png\""));
		assertTrue(detail.getFileStreamPath("expert_wang.png_data.b3g").exists());
		App.callDialog(detail, R.id.expert_View_img);
		detail.findViewById(R.id.button_zixun).performClick();
		assertEquals(Zaixianzixun.class.getName(), App.next(detail).getComponent().getClassName());

		App.offline();
		// Reopened offline with the same intent, the screen shows the saved body.
		detail = App.open(ExpertDetailActivity.class, intent);
		assertTrue(App.html(detail, R.id.webView).contains("王建国，主任医师"));
	}
}
