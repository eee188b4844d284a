/*
 * Record of one network measurement: a weight, the time and network type read from the network
 * monitor at construction, and optionally a code derived from a URL's host.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URL;

public class NetworkSample {

	private double weight = 0;
	private long timestamp;
	/**
	 * Stays -1 when no host is given or the URL cannot be parsed.
	 */
	private int hostHash = -1;
	private int networkType;

	public NetworkSample(double weight) {
		this.weight = weight;
		this.timestamp = com.dianping.nvnetwork.shark.monitor.util.NetMonitorUtils.now();
		this.networkType = com.dianping.nvnetwork.shark.monitor.util.NetMonitorUtils.getNetworkType();
	}

	public NetworkSample(String host, double weight) {
		this(weight);
		try {
			if (!TextUtils.isEmpty(host)) {
				// A bare host name without a scheme makes new URL throw; the exception is
				// swallowed and the code stays -1.
				this.hostHash = UrlTypeResolver.resolveType(new URL(host).getHost());
			}
		} catch (Exception e) {
			//ignore
		}
	}

	public int getNetworkType() {
		return networkType;
	}

	public int getHostHash() {
		return hostHash;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public double getWeight() {
		return weight;
	}
	
}
