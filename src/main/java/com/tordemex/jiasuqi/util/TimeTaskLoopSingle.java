/*
 * Runs a repeating Handler loop that calls TimeConnectCallBack each time a countdown of max_time
 * steps runs out. Each pass of runnable decrements refresh_time and reposts itself 4 s later. When
 * the count hits zero it resets to max_time, fires the callback and reposts at once. With the
 * default 8, the callback fires after seven 4 s waits (28 s), and every 28 s after that.
 */
package com.tordemex.jiasuqi.util;

import android.os.Handler;

/**
 * 基于Handler的轮询任务
 */
public class TimeTaskLoopSingle {
	Handler handler;
	private TimeConnectCallBack myConnectCallBack;
	private int max_time = 8;
	private int refresh_time = max_time;

	public void startHandler(int max_time) {
		this.max_time = max_time;
		this.refresh_time = max_time;
		startHandler();
	}

	public void startHandler() {
		if (handler == null) {
			// new Handler() binds to the calling thread's Looper, so the first start must happen
			// on a thread that has one.
			handler = new Handler();
		}
		// Removing any pending post first keeps just one loop running when start is called again.
		handler.removeCallbacks(runnable);
		handler.post(runnable);
	}

	public void reStartHandler() {
		// handler must already exist from startHandler or setHandler, or this throws.
		handler.removeCallbacks(runnable);
		handler.post(runnable);
	}

	public void stopHandler() {
		if (handler != null) {
			handler.removeCallbacks(runnable);
		}
	}

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			int _refresh_time = refresh_time - 1;
			// With max_time 1 or less, every pass takes the else branch. The callback then fires
			// on each pass, with no delay between posts.
			if (_refresh_time > 0) {
				refresh_time = _refresh_time;
				// The field runnable is reposted, so after setRunnable the replacement is what
				// runs next.
				handler.postDelayed(runnable, 4 * 1000);
			} else {
				refresh_time = max_time;

				if (myConnectCallBack != null) {
					myConnectCallBack.getTimeConnect();
				}
				handler.post(runnable);
			}

		}
	};

	public Runnable getRunnable() {
		return runnable;
	}

	public void setRunnable(Runnable runnable) {
		this.runnable = runnable;
	}

	public interface TimeConnectCallBack {

		void getTimeConnect();
	}

	public TimeConnectCallBack getMyConnectCallBack() {
		return myConnectCallBack;
	}

	public void setMyConnectCallBack(TimeConnectCallBack myConnectCallBack) {
		this.myConnectCallBack = myConnectCallBack;
	}
}
