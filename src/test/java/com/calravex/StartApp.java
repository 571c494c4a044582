package com.calravex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.TextView;

import business.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the launcher under Robolectric, lets the 3 s splash pass, opens
 * the main screen it starts and prints each column's name and place on it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		ModuleActivity splash = Robolectric.buildActivity(ModuleActivity.class).setup().get();
		// The splash starts the main screen after 3 s. Idling for that long lets it fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				shadowOf(splash).getNextStartedActivity()).setup().get();
		ViewGroup grid = (ViewGroup) main.findViewById(R.id.main_interface);
		// Walks button and label pairs. The i + 1 bound skips a final button that has no label.
		for (int i = 0; i + 1 < grid.getChildCount(); i += 2) {
			View button = grid.getChildAt(i);
			AbsoluteLayout.LayoutParams p = (AbsoluteLayout.LayoutParams) button.getLayoutParams();
			System.out.println(((TextView) grid.getChildAt(i + 1)).getText() + " at (" + p.x + ", "
					+ p.y + "), " + p.width + " x " + p.height);
		}
		// Shows whether the splash finished itself after starting the main screen.
		System.out.println("splash finished: " + splash.isFinishing());
	}
}
