/*
 * Passes writes through to a wrapped stream and keeps a running count of the bytes written, read
 * through getCount.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream3 extends FilterOutputStream {

	private long count = 0;

	public CountingOutputStream3(OutputStream out) {
		super(out);
	}

	@Override
	public void write(byte b[], int off, int len) throws IOException {
		// Writes the range in one call instead of the FilterOutputStream default of one byte at a
		// time, so each byte is counted once.
		out.write(b, off, len);
		count += len;
	}

	@Override
	public void write(int b) throws IOException {
		out.write(b);
		count++;
	}

	public long getCount() {
		return count;
	}

	@Override
	public void close() throws IOException {
		// Only closes the wrapped stream, without the flush that FilterOutputStream.close
		// performs.
		out.close();
	}

}
