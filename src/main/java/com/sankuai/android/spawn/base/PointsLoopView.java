/*
 * A TextView that animates trailing dots after the text it holds at construction. A Runnable on a
 * Handler bound to the constructing thread's looper reposts itself every 600ms. Each run steps
 * dotIndex through 0 to 3, showing one, two and three dots, then the bare text. The stopped flag
 * stops the reposting and makes startLoop do nothing while a loop is already running.
 */
package com.sankuai.android.spawn.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

public class PointsLoopView extends TextView {
	private String text;
	private Handler handler;
	private static int DELAY_MS = 600;
	int dotIndex = 0;
	private Runnable dotsRunnable;
	private boolean stopped = true;

	public PointsLoopView(Context context) {
		super(context);
		init();
	}

	public PointsLoopView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public PointsLoopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// The base text is captured once here; updateDots always builds on this value.
		text = getText().toString();
		// getWidth() is still 0 during construction, so this sets the width to 150 pixels.
		setWidth(getWidth() + 150);
		handler = new Handler();
		dotsRunnable = new Runnable() {
			@Override
			public void run() {
				if (!stopped) {
					// Keeps the index in 0 to 3. Index 3 falls to the default case and shows the
					// text without dots.
					dotIndex %= 4;
					updateDots();
					dotIndex++;
					if (handler != null) {
						handler.postDelayed(dotsRunnable, DELAY_MS);
					}
				}
			}
		};
	}

	private void updateDots() {
		switch (dotIndex) {
		case 0:
			setText(text + ".");
			break;
		case 1:
			setText(text + "..");
			break;
		case 2:
			setText(text + "...");
			break;

		default:
			setText(text);
			break;
		}
	}

	/**
	 * Starts cycling the dots from one dot; does nothing while already running.
	 */
	public void startLoop() {
		if (!stopped) {
			return;
		}
		stopped = false;
		dotIndex = 0;
		handler.post(dotsRunnable);
	}

	/**
	 * Stops cycling and leaves the text as it last was.
	 */
	public void stopLoop() {
		stopped = true;
		handler.removeCallbacks(dotsRunnable);
	}
}
