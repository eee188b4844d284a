/*
 * Static helpers: a monotonic millisecond clock, a small JSON payload builder, host address
 * extraction, a string hash and a Fibonacci function.
 */
package unnamed;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class NetworkUtils2 {

	public static long nowMillis() {
		// Based on nanoTime, so it suits measuring elapsed time but is not a wall-clock time.
		return System.nanoTime() / 1000000L;
	}

	public static String buildJsonPayload(String tag, String message) {
		// The tag only gates the output: an empty tag gives "", and otherwise it is not part of
		// the payload.
		if (StringUtils2.isEmpty(tag)) {
			return "";
		}
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("f", "ab");
		map.put("d", message);
		return new JSONObject(map).toString();
	}

	public static String hostAddressOf(SocketAddress address) {
		if (address instanceof InetSocketAddress) {
			InetAddress addr = ((InetSocketAddress) address).getAddress();
			// An unresolved socket address has no InetAddress and yields "".
			return addr == null ? "" : addr.getHostAddress();
		}
		return "";
	}

	public static int hashString(String value) {
		if (StringUtils2.isEmpty(value)) {
			// Empty or null input gives 1000 rather than 0.
			return 1000;
		}
		long hash = 0;
		for (int i = 0; i < value.length(); i++) {
			// Polynomial hash with base 131 in a long, which wraps silently on overflow; "ab"
			// gives 97*131 + 98 = 12805. The mask clears the sign bit, so the result is never
			// negative.
			hash = hash * 131 + value.charAt(i);
		}
		return (int) (hash & 0x7FFFFFFF);
	}

	/**
	 * Plain recursion, so the number of calls grows exponentially with n; n <= 0 gives 0 and n = 5
	 * gives 5.
	 */
	public static int fibonacci(int n) {
		if (n <= 0) {
			return 0;
		}
		if (n == 1) {
			return 1;
		}
		if (n == 2) {
			return 1;
		}
		return fibonacci(n - 1) + fibonacci(n - 2);
	}

}
