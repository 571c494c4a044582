package com.calravex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import business.MainActivity;
import interfacecore.IBitmapLoader;
import interfacecore.IStringLoader;

import java.io.IOException;
import java.time.Duration;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import struc.Column;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private final RManager rMgr = RManager.getInstance();

	@Test
	public void splashReadsTheColumnsThenOpensTheMainScreenAfterThreeSeconds() {
		ModuleActivity splash = Robolectric.buildActivity(ModuleActivity.class).setup().get();
		BitmapDrawable logo = (BitmapDrawable) splash.findViewById(R.id.main_viwe).getBackground();
		assertEquals(800, logo.getBitmap().getHeight());
		assertEquals(9, rMgr.columns.length);
		App.idle(Duration.ofMillis(2900));
		assertNull(App.next(splash));
		App.idle(Duration.ofMillis(100));
		assertEquals(MainActivity.class.getName(), App.next(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void columnsAreParsedAndLaidOutOnTheGridOfTheComments() {
		App.launch();
		Column c = rMgr.columns[5];
		// name after the record's first character; paths under column_<i>/; the last two
		// characters dropped from the link
		assertEquals("自我测试", c.name);
		assertEquals("column_5/icon.png", c.image_path);
		assertEquals("column_5/testmyself.bcxz", c.file_link);
		assertEquals("3", RManager.app_id);
		// 480 x 800 with four columns a row: gaps of 20 and 61, the grid starting at 221
		assertArrayEquals(new int[] { 20, 221, 94, 94 }, new int[] { rMgr.columns[0].x, rMgr.columns[0].y,
				rMgr.columns[0].w, rMgr.columns[0].h });
		assertArrayEquals(new int[] { 134, 376 }, new int[] { c.x, c.y });
		assertArrayEquals(new int[] { 20, 531 }, new int[] { rMgr.columns[8].x, rMgr.columns[8].y });
	}

	@Test
	public void loadDataSplicesUrlAndImageAfterTheFirstSplitAndGivesNullForTypeTwo() throws IOException {
		App.launch();
		String[] experts = rMgr.loadData("column_2/expert.bcxz");
		assertEquals(2, experts.length);
		assertEquals("张医生%#%/expert_1.png@img@$主任医师，从事皮肤科临床工作二十年。", experts[0]);
		assertNull(rMgr.loadData("column.bcxz"));
	}

	@Test
	public void publicHelpersLoadOnThreadsSaveReadAndPost() throws Exception {
		App.launch();
		final AtomicReference<Object> image = new AtomicReference<Object>();
		final AtomicReference<Object> data = new AtomicReference<Object>();
		final AtomicReference<Object> error = new AtomicReference<Object>();
		rMgr.loadImageSync("title.png", new IBitmapLoader() {
			public void OnLoaded(Bitmap bitmap) {
				image.set(bitmap);
			}

			public void OnLoadError(IOException e) {
			}
		});
		rMgr.loadDataSync("content.bcxz", new IStringLoader() {
			public void OnLoaded(String[] lines) {
				data.set(lines[0]);
			}

			public void OnLoadError(IOException e) {
			}
		});
		rMgr.loadImageSync("missing.png", new IBitmapLoader() {
			public void OnLoaded(Bitmap bitmap) {
			}

			public void OnLoadError(IOException e) {
				error.set(e);
			}
		});
		App.until(() -> image.get() != null && data.get() != null && error.get() != null);
		assertEquals(480, ((Bitmap) image.get()).getWidth());
		assertTrue(((String) data.get()).startsWith("乘坐1路"));

		rMgr.save("note.txt", "复诊");
		rMgr.read("note.txt");

		App.server();
		Vector<String[]> form = new Vector<String[]>();
		for (String[] field : new String[][] { { "username", "王五" }, { "age", "40" }, { "phone", "13900000000" },
				{ "app_time", "1" }, { "description", "复诊" } }) {
			form.add(field);
		}
		String url = "http://booking.example/webindex.php?m=WebIndex&a=addAppYuyueGuaHaoData";
		assertEquals("{\"res\":\"true\"}", rMgr.HttpResquest(url, "UTF-8", form));
		assertEquals("王五", App.bookings().get(App.bookings().size() - 1).get("username"));
		assertNull(rMgr.HttpResquest("http://booking.example/nothing", "UTF-8", form));
	}
}
