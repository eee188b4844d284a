/*
 * Exception for server-side errors, always created with code 103 and a message.
 */
package unnamed;

public class ServerErrorException extends BleException {
	public ServerErrorException(String msg) {
		super(103, msg);
	}
}
