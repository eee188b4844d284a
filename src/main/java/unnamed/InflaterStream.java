/*
 * Decompresses an input stream into an output stream with java.util.zip.Inflater, by default
 * reading raw deflate data without a zlib header. obtainInflater either creates an Inflater or
 * resets the kept one. inflate ends the Inflater after each run unless keepInflater is set; in
 * that case the same instance is reused until releaseInflater or a change of nowrap ends it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class InflaterStream
{
	private Inflater inflater = null;
	/**
	 * Fixed when an Inflater is built, which is why setNoWrap discards any kept instance.
	 */
	private boolean noWrap = true;
	private int inputBufferSize = 32768;
	private int outputBufferSize = 32768;
	private boolean keepInflater = false;

	/**
	 * 创建inflater
	 * @return Inflater
	 */
	protected Inflater obtainInflater()
	{
        Inflater i = inflater;

        if(null == i){
            i = new Inflater(noWrap);
            if( keepInflater ){
                inflater = i;
            }
        } else {
            i.reset();
        }

		return i;
	}

	/**
	 * 释放创建的Inflater.
	 */
	public void releaseInflater()
	{
        Inflater i = inflater;

		if( null != i ){
			i.end();
            inflater = null;
		}
	}

	/**
	 * 设置是否使用ZLIB格式.
	 * @param nowrap 如果使用RAW格式则为true, 如果使用ZLIB格式则为false.
	 */
	public void setNoWrap(boolean nowrap)
	{
		if( nowrap != this.noWrap ){
            releaseInflater();
            this.noWrap = nowrap;
		}
	}


	public void inflate(InputStream input, OutputStream output) throws IOException
	{
		Inflater inf = obtainInflater();
		InflaterInputStream iis = new InflaterInputStream(input,
			inf, inputBufferSize);
        int numRead;

        byte[] outputBuffer = new byte[outputBufferSize];
        try {
            // Copies until read returns -1; neither stream is closed here, so the caller still
            // owns both.
            while ((numRead = iis.read(outputBuffer)) >= 0) {
                output.write(outputBuffer, 0, numRead);
            }
        } finally {
            if(!isKeepInflater()){
                releaseInflater();
                // releaseInflater drops any kept instance, and inf.end() frees the local one,
                // which is not held in the field if it was created while keepInflater was off.
                inf.end();
            }
        }
	}

	public boolean isKeepInflater() {
        return keepInflater;
    }

	public void setKeepInflater(boolean keepInflater) {
        this.keepInflater = keepInflater;
    }
}
