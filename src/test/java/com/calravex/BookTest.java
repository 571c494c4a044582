/*
 * Robolectric tests of the online booking form behind column 6. One test submits a valid form,
 * waits for the posting thread to finish the screen and checks the booking the clinic server
 * stored. The other submits five incomplete or invalid forms. Each must get its own toast, and
 * none may reach the server.
 */
package com.calravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import business.OnlineBookActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookTest {
	/**
	 * Fills name, age, phone, message, month and day in that order. Fields beyond the given values
	 * keep their current text.
	 */
	private static void fill(OnlineBookActivity form, String... values) {
		int[] ids = { R.id.name, R.id.age, R.id.phone, R.id.message, R.id.edit_month, R.id.edit_day };
		for (int i = 0; i < values.length; i++) {
			((EditText) form.findViewById(ids[i])).setText(values[i]);
		}
	}

	@Test
	public void bookingIsPostedStoredAndTheFormCloses() throws Exception {
		App.server();
		final OnlineBookActivity form = App.column(6, OnlineBookActivity.class);
		// The form opens with tomorrow's date split over the year, month and day fields; 86400000
		// ms is one day.
		String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
		String shown = ((EditText) form.findViewById(R.id.edit_year)).getText() + "-"
				+ ((EditText) form.findViewById(R.id.edit_month)).getText() + "-"
				+ ((EditText) form.findViewById(R.id.edit_day)).getText();
		assertEquals(tomorrow, shown);
		App.callDialog(form, R.id.btn_reset);

		int before = App.bookings().size();
		fill(form, "张三", "30", "13800000000", "头痛两天");
		form.findViewById(R.id.btn_commit).performClick();
		// The post runs on another thread. App.until polls until the form finishes itself, and a
		// toast confirms success.
		App.until(() -> form.isFinishing());
		assertEquals("提交成功,我们将尽快给您答复", ShadowToast.getTextOfLatestToast());
		assertEquals(before + 1, App.bookings().size());
		Map<String, String> booking = App.bookings().get(before);
		assertEquals("张三", booking.get("username"));
		assertEquals("头痛两天", booking.get("description"));
		// app_time is the millisecond time of the chosen day's local midnight, that is, tomorrow
		// parsed as yyyy-MM-dd.
		assertEquals(String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(tomorrow).getTime()),
				booking.get("app_time"));
	}

	@Test
	public void incompleteOrInvalidFormsAreRefusedWithoutARequest() throws Exception {
		App.server();
		OnlineBookActivity form = App.column(6, OnlineBookActivity.class);
		int before = App.bookings().size();
		// The cases, in order, are an empty message, day 32, month 13, February 30 and a ten-digit
		// phone. The first case gives no month or day, so the prefilled date stays.
		String[][] cases = { { "张三", "30", "13800000000", "" }, { "张三", "30", "13800000000", "头痛", "12", "32" },
				{ "张三", "30", "13800000000", "头痛", "13", "1" }, { "张三", "30", "13800000000", "头痛", "2", "30" },
				{ "张三", "30", "1380000000", "头痛", "12", "1" } };
		String[] messages = { "请填写完整", "请输入有效日期", "请输入有效日期", "请输入有效日期", "请输入11位有效号码" };
		for (int i = 0; i < cases.length; i++) {
			fill(form, cases[i]);
			form.findViewById(R.id.btn_commit).performClick();
			assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
		}
		// No progress dialog appears, and after a short wait the server's booking count is
		// unchanged.
		assertNull(ShadowDialog.getLatestDialog());
		Thread.sleep(200);
		assertEquals(before, App.bookings().size());
	}
}
