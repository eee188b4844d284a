/*
 * Supplies a request body that is the gzip compression of a string's UTF-8 bytes, built entirely
 * in memory and returned as a byte-array stream.
 */
package com.dianping.dataservice.mapi;

import com.dianping.util.WrappedInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public class GzipBody extends WrappedInputStream {

	String content;

	public GzipBody(String content) {
		this.content = content;
	}

	@Override
	protected InputStream createInputStream() throws IOException {
		// A null content fails here with a NullPointerException.
		byte[] buf = content.getBytes("UTF-8");
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		GZIPOutputStream gos = new GZIPOutputStream(baos);
		gos.write(buf);
		// finish and close push the compressed data and gzip trailer into baos, so toByteArray
		// must come after them.
		gos.finish();
		gos.close();
		byte[] gzip = baos.toByteArray();
		baos.close();
		return new ByteArrayInputStream(gzip);
	}

}
