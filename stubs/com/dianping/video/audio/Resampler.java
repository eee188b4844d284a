// Stand-in for the SSRC sample-rate converter the audio decoder uses (third-party, no registry
// here serves it): it copies the PCM through unchanged, so the output keeps the source rate.
package com.dianping.video.audio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Resampler {

    public Resampler(InputStream in, OutputStream out, int sourceRate, int targetRate, int sourceBytesPerSample,
                     int targetBytesPerSample, int channels, int length, double gain, int dither, boolean twoPass)
            throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }
}
