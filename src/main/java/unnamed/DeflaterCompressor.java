/*
 * Streams an InputStream through deflate compression into an OutputStream using 32 KB buffers. By
 * default each compress call builds a raw (nowrap, no zlib header or checksum) Deflater and ends
 * it afterwards. With reuse on, the first Deflater is cached, reset before each later call and
 * kept until release. The setters push level and strategy changes into a cached Deflater, while a
 * nowrap change drops it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * 压缩器
 */
public class DeflaterCompressor {

    private int compressionLevel = Deflater.DEFAULT_COMPRESSION;
    private int strategy = Deflater.DEFAULT_STRATEGY;
    private boolean noWrap = true;
    private int inBufferSize = 32 * 1024;
    private int outBufferSize = 32 * 1024;
    private Deflater deflater = null;
    private boolean reuseDeflater = false;

    public DeflaterCompressor() {
    }

    /**
     * Neither stream is closed. finish writes out the remaining compressed data, so the output is
     * complete once this returns.
     */
    public void compress(InputStream input, OutputStream output) throws IOException {
        byte[] in = new byte[inBufferSize];
        Deflater def = createDeflater();
        try {
            DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(output, def, outBufferSize);
            int read;
            while ((read = input.read(in)) >= 0) {
                deflaterOutputStream.write(in, 0, read);
            }
            deflaterOutputStream.finish();
            deflaterOutputStream.flush();
        } finally {
            // Only a Deflater that is not the cached one is ended here. The cached one must stay
            // usable until release.
            if (def != deflater) {
                def.end();
            }
        }
    }

    protected Deflater createDeflater() {
        Deflater retDef = null;
        // A cached Deflater is still used after setReuseDeflater(false), because that setter does
        // not release it.
        if (deflater == null) {
            retDef = new Deflater(compressionLevel, noWrap);
            retDef.setStrategy(strategy);
            if (reuseDeflater) {
                this.deflater = retDef;
            }
        } else {
            retDef = deflater;
            retDef.reset();
        }
        return retDef;
    }

    public void release() {
        if (null != deflater) {
            deflater.end();
            deflater = null;
        }
    }

    public void setCompressionLevel(int compressionLevel) {
        // The initial DEFAULT_COMPRESSION value (-1) lies outside this range, so this method
        // cannot set it back.
        if (compressionLevel < Deflater.NO_COMPRESSION || compressionLevel > Deflater.BEST_COMPRESSION) {
            throw new IllegalArgumentException("compressionLevel must be in the range [0,9]: " + compressionLevel);
        }
        if (deflater != null && compressionLevel != this.compressionLevel) {
            deflater.reset();
            deflater.setLevel(compressionLevel);
        }
        this.compressionLevel = compressionLevel;
    }

    public void setNoWrap(boolean noWrap) {
        if (noWrap != this.noWrap) {
            // nowrap is fixed when a Deflater is built, so the cached one is dropped
            release();
            this.noWrap = noWrap;
        }
    }

    public void setStrategy(int strategy) {
        // Strategy is not checked here. Deflater.setStrategy rejects an unknown value, either now
        // on a cached Deflater or at the next createDeflater.
        if (deflater != null && strategy != this.strategy) {
            deflater.reset();
            deflater.setStrategy(strategy);
        }
        this.strategy = strategy;
    }

    public void setReuseDeflater(boolean reuseDeflater) {
        this.reuseDeflater = reuseDeflater;
    }
}
