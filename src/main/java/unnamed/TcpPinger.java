/*
 * Measures TCP connect latency to a host. tcpPing resolves the config's path to addresses, picks
 * one, and connects using the config's quality as the port and maxSize as the timeout. The time
 * between the readings before and after connect becomes the cost time. Resolution or connect
 * failures mark the result unreachable with the error "IOException".
 */
package unnamed;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dianping.nvnetwork.shark.monitor.util.NetMonitorUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public class TcpPinger {
  private long measureConnectTime(@NonNull SocketAddress socketAddress,
      @IntRange(from = 0) int timeout) throws IOException {
    // The socket is closed in the finally block, so it is released whether or not the connect
    // succeeds.
    Socket socket = new Socket();
    long stime;
    long ctime;
    long connectTime;
    try {
      stime = NetMonitorUtils.now();
      socket.connect(socketAddress, timeout);
      ctime = NetMonitorUtils.now();
      connectTime = ctime - stime;
    } catch (Exception e) {
      // 出错，堆栈根据具体情况来定
      throw new IOException();
    } finally {
      socket.close();
    }

    return connectTime;
  }

  public TcpPingResult tcpPing(@NonNull ImageCompressConfig pingConfig,
      int mTargetIndex) {
    TcpPingResult pingResult = new TcpPingResult();
    // An empty path returns a result with no fields set.
    if (TextUtils.isEmpty(pingConfig.getPath())) return pingResult;

    try {
      InetAddress[] ips = InetAddress.getAllByName(pingConfig.getPath());
      if (ips != null && ips.length > 0) {
        int targetIndex = 0;
        // An index outside the range falls back to the first address; with 3 addresses, index 5
        // uses ips[0].
        if (mTargetIndex >= 0 && mTargetIndex < ips.length) {
          targetIndex = mTargetIndex;
        }
        SocketAddress socketAddress = new InetSocketAddress(ips[targetIndex],
            pingConfig.getQuality());
        // Socket.connect treats a timeout of 0 as infinite.
        long connectTime = measureConnectTime(socketAddress, pingConfig.getMaxSize());
        pingResult.setCostTime(connectTime);
        pingResult.setReachable(true);
      } else {
        pingResult.setReachable(false);
        pingResult.setError("IOException");
      }

    } catch (Exception e) {
      // Unknown hosts and failed connects both end here with the same error label.
      pingResult.setReachable(false);
      pingResult.setError("IOException");
    }
    return pingResult;
  }
}
