/*
 * A FileNotFoundException subtype with only a message, so callers that catch IOException also
 * catch it.
 */
package unnamed;

import java.io.FileNotFoundException;

public class ResourceNotFoundException extends FileNotFoundException {
	private static final long serialVersionUID = 2837077;

	public ResourceNotFoundException(String message) {
		super(message);
	}
}
