/*
 * Robolectric tests of the main screen reached through the splash. They cover the column grid's
 * layout, the bottom call image, the back-key exit prompt, the column buttons' touch images, and
 * the routing of a click to a screen chosen by the column's file_link. The routing test replaces
 * RManager's shared columns array and calls BtnListener directly, so it does not rest on the
 * bundled column data.
 */
package com.calravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.TextView;

import business.BtnListener;
import business.ContextActivity;
import business.ExpertActivity;
import business.MainActivity;
import business.MedicalNavigation;
import business.OnlineBookActivity;
import business.RoundCornerActivity;
import business.ShowContentActivity;
import business.UpdateOnlineActivity;
import business.Zaixianzixun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import struc.Column;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void mainScreenShowsEachColumnAtItsPlaceWithItsName() {
		MainActivity main = App.launch();
		ViewGroup grid = (ViewGroup) main.findViewById(R.id.main_interface);
		assertTrue(grid.getBackground() instanceof BitmapDrawable);
		// Each column adds a button and a name label, so 18 children are nine columns: column i's
		// button is child 2i and its label is child 2i+1.
		assertEquals(18, grid.getChildCount());
		Column c = RManager.getInstance().columns[5];
		Button button = (Button) grid.getChildAt(10);
		AbsoluteLayout.LayoutParams place = (AbsoluteLayout.LayoutParams) button.getLayoutParams();
		assertEquals(c.x, place.x);
		assertEquals(c.y, place.y);
		TextView name = (TextView) grid.getChildAt(11);
		assertEquals("自我测试", name.getText().toString());
		// The label sits right under its button, so its y is the column's y plus its height.
		assertEquals(c.y + c.h, ((AbsoluteLayout.LayoutParams) name.getLayoutParams()).y);
	}

	@Test
	public void bottomImageOpensTheCallDialogWhichDials() {
		MainActivity main = App.launch();
		ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
		// Child 1 of the content root is the bottom image. The negative button closes the dialog
		// and starts nothing; the positive one starts the dialer.
		content.getChildAt(1).performClick();
		AlertDialog dialog = App.dialog();
		App.press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertNull(App.next(main));
		content.getChildAt(1).performClick();
		App.press(AlertDialog.BUTTON_POSITIVE);
		Intent dial = App.next(main);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + business.DialogToTel.TEL, dial.getDataString());
	}

	@Test
	public void backAsksBeforeLeavingAndOtherKeysPassOn() {
		MainActivity main = App.launch();
		// Keys other than back return false and raise no dialog.
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertNull(App.dialog());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定退出应用程序？", shadowOf(App.dialog()).getMessage().toString());
		App.press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Only the positive answer finishes the activity.
		App.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void columnButtonSwapsImagesOnTouchAndOpensItsScreen() {
		MainActivity main = App.launch();
		Button button = (Button) ((ViewGroup) main.findViewById(R.id.main_interface)).getChildAt(0);
		// ACTION_DOWN swaps in a pressed image, and ACTION_UP restores the very same drawable
		// instance.
		BitmapDrawable up = (BitmapDrawable) button.getBackground();
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(up != button.getBackground());
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		assertSame(up, button.getBackground());
		button.performClick();
		Intent intent = App.next(main);
		assertEquals(ShowContentActivity.class.getName(), intent.getComponent().getClassName());
		// The started intent carries the column index as btnnumber and the column name as title.
		assertEquals(0, intent.getIntExtra("btnnumber", -1));
		assertEquals("医院简介", intent.getStringExtra("title"));
	}

	@Test
	public void clickRoutesByTheColumnsFileLink() {
		MainActivity main = App.launch();
		String[] links = { "a/page.html", "a/onlinebook", "a/testmyself", "a/expert", "a/zixun", "a/map",
				"column_1/list.bcxz", "column_3/notice.bcxz", "a/x.b.html" };
		Class<?>[] screens = { ShowContentActivity.class, OnlineBookActivity.class, RoundCornerActivity.class,
				ExpertActivity.class, Zaixianzixun.class, MedicalNavigation.class, UpdateOnlineActivity.class,
				ContextActivity.class, null };
		// Each link is paired with the screen at the same index in screens. A null entry means the
		// click must start nothing.
		RManager.getInstance().columns = new Column[links.length];
		for (int i = 0; i < links.length; i++) {
			RManager.getInstance().columns[i] = new Column();
			RManager.getInstance().columns[i].file_link = links[i];
			RManager.getInstance().columns[i].name = "栏目" + i;
		}
		for (int i = 0; i < links.length; i++) {
			// onClick gets a null view, so the listener must route from its column index alone.
			new BtnListener(i, main, main).onClick(null);
			Intent intent = App.next(main);
			if (screens[i] == null) {
				// "x.b.html" is not an .html link, and no such data file exists: nothing opens
				assertNull(intent);
				continue;
			}
			assertEquals(links[i], screens[i].getName(), intent.getComponent().getClassName());
			assertEquals(i, intent.getIntExtra("btnnumber", -1));
			assertEquals("栏目" + i, intent.getStringExtra("title"));
		}
	}

	@Test
	public void consultationOpensTheClinicsPage() {
		MainActivity main = App.launch();
		main.findViewById(R.id.zaixianBtn).performClick();
		Zaixianzixun page = App.open(Zaixianzixun.class, App.next(main));
		WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		// The consultation page's web view is the content root's first child and loads a page on
		// the clinic host.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://3g.clinic.example/"));
	}
}
