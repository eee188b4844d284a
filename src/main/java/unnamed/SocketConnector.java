package unnamed;

import java.net.SocketAddress;
import java.util.List;

/**
 *
 * Socket连接
 *
 */
public interface SocketConnector {

	/**
	 * 关闭连接
	 *
	 */
	public abstract void close();

	/**
	 *
	 * @return 服务器地址列表
	 */
	public abstract List<SocketAddress> getAddresses();

}
