/*
 * Tracks recent request outcomes in a bounded, time-filtered window and judges network quality
 * from them. Each onRequestResult call adds a record and recounts the window's failures. If every
 * slot is a recent failure it reports OFFLINE to the monitor; if exactly two trailing failures are
 * counted it notifies the ping controller instead. It then zeroes the counters so the next call
 * recounts from scratch. Window size and record lifetime come from NetMonitorConfig at
 * construction.
 */
package unnamed;

import com.dianping.nvnetwork.shark.monitor.NetMonitorStatus;

import android.support.annotation.NonNull;
import android.util.Log;

import com.dianping.nvnetwork.shark.monitor.util.NetMonitorUtils;

import java.util.LinkedList;

/**
 * 网络连接状态评估策略
 */
public class NetworkQualityPolicy {

	private final ResultListener9 monitor;
	private final RequestWindow recentRequests;
	private final HttpPingController listener;

	public NetworkQualityPolicy(@NonNull ResultListener9 monitor, @NonNull HttpPingController listener) {
		int maxSize = NetMonitorConfig.getInstance().getShortlinkOfflineCount();
		int validTimeMills = NetMonitorConfig.getInstance().getRequestResultValidTime();
		// At least one slot is kept, so a configured count of 0 or less still gives a window of
		// size 1.
		recentRequests = new RequestWindow(Math.max(1, maxSize), validTimeMills);

		this.monitor = monitor;
		this.listener = listener;
	}

	/**
	 * 请求结果回调
	 */
	public void onRequestResult(int errorStatus, String ip) {
		recentRequests.addRecord(new RequestRecord(errorStatus, NetMonitorUtils.now()));

		NetMonitorStatus status = null;

		if (recentRequests.isFull()) {
			//短连接请求一定次数 -> OFFLINE
			status = NetMonitorStatus.OFFLINE;
		} else if (recentRequests.hasTwoConsecutiveFailures()) {
			listener.onFailure(ip, 0);
		}

		if (status != null) {
			monitor.onResult(new ShapeMetrics(4, status));
			Log.d("RequestResultPolicy", "触发短连质量评估, status = " + status);
		}

		recentRequests.resetCounters();
	}

	public void reset() {
		recentRequests.clear();
	}

	static class RequestWindow extends LinkedList<RequestRecord> {
		private final int maxSize;
		private final int timeoutMillis;
		private int failureCount;
		private int consecutiveFailures;

		public RequestWindow(int maxSize, int timeoutMillis) {
			super();
			this.maxSize = maxSize;
			this.timeoutMillis = timeoutMillis;
		}

		void resetCounters() {
			failureCount = 0;
			consecutiveFailures = 0;
		}

		@Override
		public void clear() {
			super.clear();
			resetCounters();
		}

		public void addRecord(RequestRecord record) {
			while (this.size() >= maxSize) {
				pollFirst();
			}
			offerLast(record);

			// Records older than timeoutMillis are skipped without breaking a run of failures,
			// while a success resets the run. Example with maxSize 3: the window holds -1, 0, -1
			// and -1 is added, all recent. The oldest record is dropped, leaving 0, -1, -1, so
			// failureCount is 2 and consecutiveFailures is 2.
			for (RequestRecord r : this) {
				int error = r.status;
				long timestamp = r.timestamp;
				if (NetMonitorUtils.now() - timestamp > timeoutMillis) {
					continue;
				}
				if (isFailure(error)) {
					++consecutiveFailures;
					++failureCount;
				} else {
					consecutiveFailures = 0;
				}
			}
		}

		private boolean isFailure(int error) {
			return error < 0;
		}

		public boolean isFull() {
			return failureCount == maxSize;
		}

		public boolean hasTwoConsecutiveFailures() {
			return consecutiveFailures == 2;
		}
	}

	static class RequestRecord {
		int status;
		long timestamp;

		RequestRecord(int status, long timestamp) {
			this.status = status;
			this.timestamp = timestamp;
		}
	}
}
