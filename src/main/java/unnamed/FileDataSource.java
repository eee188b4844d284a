/*
 * Serves a byte range of a local file described by a DataSpec. open positions the file and
 * computes how many bytes may be read, read copies no more than that and counts it down, and close
 * releases the file. An optional listener hears each successful open, each positive read count,
 * and the release after an open. I/O errors are wrapped in FileDataSourceException.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.EOFException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileDataSource implements DataSource2 {

	public static class FileDataSourceException extends IOException {

		public FileDataSourceException(IOException cause) {
			super(cause);
		}

	}

    private final SourceEventListener<? super FileDataSource> listener;
	private RandomAccessFile file;
	private Uri uri;
	private long bytesRemaining;
	private boolean opened;

	public FileDataSource(SourceEventListener<? super FileDataSource> listener) {
		this.listener = listener;
	}

	@Override
	public long open(DataSpec dataspec) throws FileDataSourceException {
		long l;
		try {
			uri = dataspec.a;
			file = new RandomAccessFile(dataspec.a.getPath(), "r");
			file.seek(dataspec.d);
			l = dataspec.e;
			if (l == -1L) {
				// A length of -1 means reading to the end: a 1000-byte file seeked to 200 leaves
				// 800.
				l = file.length() - dataspec.d;
			}
			bytesRemaining = l;
			if (l < 0L) {
				throw new EOFException();
			}
		} catch (IOException ioexception) {
			throw new FileDataSourceException(ioexception);
		}
		opened = true;
	    if (listener != null) {
	      listener.onSourceDataRequested(this, dataspec);
	    }
		return bytesRemaining;
	}

	@Override
	public void close() throws FileDataSourceException {
		uri = null;
		Object obj = this.file;
		try {
			if (obj != null)
				((RandomAccessFile) obj).close();
		} catch (IOException ioexception) {
			throw new FileDataSourceException(ioexception);
		} finally {
			file = null;
	        // Release is reported only after a successful open, so a failed open followed by close
	        // sends no event.
	        if (opened) {
	          opened = false;
	          if (listener != null) {
	            listener.onSourceReleased(this);
	          }
	        }
		}
	}

	@Override
	public int read(byte[] abyte0, int i, int j) throws FileDataSourceException {
		if (j != 0) {
			long l = bytesRemaining;
			if (l != 0L) {
				try {
					// Caps the read at the bytes left: with 5 left and 16 requested, at most 5 are
					// read.
					i = file.read(abyte0, i, (int) Math.min(l, j));
				} catch (IOException ioexception) {
					throw new FileDataSourceException(ioexception);
				}
				if (i > 0) {
					bytesRemaining-=i;
			        if (listener != null) {
			          listener.onSourceStateChanged(this, i);
			        }
				}
				return i;
			} else {
				// Returning -1 signals that the range is used up.
				return -1;
			}
		} else {
			return 0;
		}
	}

	@Override
	public Uri getUri() {
		return uri;
	}

}
