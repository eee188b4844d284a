package unnamed;

import java.io.IOException;

/**
 * 客户端请求调用者
 */
public interface HttpCall
{
	/**
	 * @return
	 * @throws IOException
	 */
	Sink body() throws IOException;

	/**
	 * Declares no checked exception, unlike body(), so callers need no IOException handling.
	 */
	void abort();
}
