/*
 * When run, calls v9d.c(), builds the regular codec list and fetches the default HTTP client,
 * discarding every result.
 */
package unnamed;

import android.media.MediaCodecList;

public class CodecWarmupTask implements Runnable {

	@Override
	public void run() {
		v9d.c();
		new MediaCodecList(MediaCodecList.REGULAR_CODECS);
		HttpClientProvider2.getDefaultClient();
	}
}
