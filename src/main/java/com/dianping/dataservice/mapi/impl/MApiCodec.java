/*
 * Encrypts outgoing request bodies, and decrypts and gunzips response bytes, with one static key
 * and IV that are built in the static initializer. Each direction first tries NativeHelper when it
 * is loaded and falls back to javax.crypto when the native call yields nothing. wrapStream picks
 * which request streams get encrypted, and parseObject turns decoded bytes into a DPObject or a
 * String according to their first byte.
 */
package com.dianping.dataservice.mapi.impl;

import com.dianping.archive.DPObject;
import com.dianping.dataservice.mapi.FormBody;
import com.dianping.dataservice.mapi.GzipBody;
import com.dianping.util.CompositeInputStream;
import com.dianping.util.NativeHelper;
import com.dianping.util.WrappedInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MApiCodec {
  /**
   * Spelled out as characters; its first three characters are the key algorithm name, and with no
   * padding every input must be a whole number of 16-byte blocks.
   */
  private static final String cipherTransformation = new String(new char[] {
      'A', 'E', 'S', '/', 'C', 'B', 'C', '/', 'N', 'o', 'P', 'a', 'd', 'd', 'i', 'n', 'g'
  });
  private static final byte[] key;

  private static final byte[] iv;

  // key and iv are decoded in place with a running XOR
  static {
    byte[] baseKey = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
    int m = 24;
    // Each stored byte is the running XOR so far, so it depends on every earlier byte; the iv loop
    // below runs from the last byte back to the first.
    for (int i = 0; i < baseKey.length; ++i) {
      m = (m ^ (baseKey[i]) & 0xff);
      baseKey[i] = (byte) m;
    }
    key = baseKey;

    byte[] j = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    int k = 97;
    for (int i = j.length - 1; i >= 0; --i) {
      k = k ^ (j[i] & 0xff);
      j[i] = (byte) k;
    }
    iv = j;
  }

  public static byte[] decryptAndGunzip(byte[] src) throws Exception {
    byte[] result = null;
    // The native path is tried only for lengths that are multiples of 16. A null result, or any
    // other length, goes to the Java cipher, which throws on a partial block, and that exception
    // reaches the caller.
    if (src.length % 16 == 0 && NativeHelper.loaded) {
      result = NativeHelper.ndug(src, key, iv);
    }
    if (result == null) {
      Cipher cipher = Cipher.getInstance(cipherTransformation);
      cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, cipherTransformation.substring(0, 3)), new IvParameterSpec(iv));
      byte[] data = cipher.doFinal(src);
      ByteArrayInputStream ins = new ByteArrayInputStream(data);
      GZIPInputStream gzip = new GZIPInputStream(ins);
      ByteArrayOutputStream outs = new ByteArrayOutputStream(16384);
      byte[] buf = new byte[4096];
      for (int read = gzip.read(buf); read > 0; read = gzip.read(buf)) {
        outs.write(buf, 0, read);
      }
      gzip.close();
      outs.close();
      result = outs.toByteArray();
    }
    return result;
  }

  public static InputStream wrapStream(final InputStream stream) {
    InputStream result = stream;
    // Inside a CompositeInputStream only FormBody parts are encrypted and other parts keep their
    // positions; any other stream is returned as is.
    if (stream instanceof FormBody || stream instanceof GzipBody) {
      result = new EncryptingInputStream((WrappedInputStream) stream);
    } else if (stream instanceof CompositeInputStream) {
      InputStream[] streams = ((CompositeInputStream) stream).streams();
      InputStream[] nos = new InputStream[streams.length];
      for (int i = 0; i < streams.length; ++i) {
        if (streams[i] instanceof FormBody) {
          nos[i] = new EncryptingInputStream((FormBody) streams[i]);
        } else {
          nos[i] = streams[i];
        }
      }

      result = new CompositeInputStream(nos);
    }

    return result;
  }

  public static Object parseObject(byte[] data) {
    // Example for 'S': the bytes 'S', 0x00, 0x03 followed by three characters give a big-endian
    // length of 3 read from index 1, and a String made of bytes 3 to 5. 'B' uses a four-byte
    // length with text from index 5, and empty data or any other first byte goes to
    // DPObject.fromBytes.
    if (data.length > 0 && data[0] == 'A') {
      // DPObject
      return DPObject.fromArchiveBytes(data, 0, data.length);
    } else if (data.length > 0 && data[0] == 'S') {
      // String: short length
      ByteBuffer buf = ByteBuffer.wrap(data, 1, data.length - 1);
      buf.order(ByteOrder.BIG_ENDIAN);
      // The mask reads the length as unsigned, so 0xFFFF gives 65535, not -1.
      int len = buf.getShort() & 0x0000ffff;
      return new String(data, 3, len);
    } else if (data.length > 0 && data[0] == 'B') {
      // String: int length
      ByteBuffer buf = ByteBuffer.wrap(data, 1, data.length - 1);
      buf.order(ByteOrder.BIG_ENDIAN);
      int len = buf.getInt();
      return new String(data, 5, len);
    }

    return DPObject.fromBytes(data, 0, data.length);
  }

  private static class EncryptingInputStream extends WrappedInputStream {
    private WrappedInputStream source;

    public EncryptingInputStream(WrappedInputStream stream) {
      source = stream;
    }

    @Override
    protected InputStream createInputStream() throws IOException {
      // The source is reset first, so every call re-encrypts the body from its start.
      source.reset();
      int size = source.available();
      byte[] bufX;
      byte[] buf;
      // Rounds up to a multiple of 16: a 20-byte body gives 20 + 16 - 4 = 32 bytes, with the last
      // 12 left zero. available() is taken as the body length, and the loop stops at end of stream
      // or once size bytes are in.
      if (size % 16 == 0) {
        bufX = new byte[size];
        buf = new byte[size];
      } else {
        bufX = new byte[size + 16 - (size % 16)];
        buf = new byte[size + 16 - (size % 16)];
      }

      int offset = 0;
      int read = source.read(bufX, offset, size - offset);
      while (read > 0) {
        offset += read;
        read = source.read(bufX, offset, size - offset);
      }

      byte[] result = null;
      // If the native encryptor fails, the Java cipher encrypts the same padded bytes; any cipher
      // error becomes an IOException with no message or cause.
      if (NativeHelper.loaded && NativeHelper.ne(bufX, buf, key, iv)) {
        result = buf;
      }
      if (result == null) {
        SecretKeySpec sk = new SecretKeySpec(key, (cipherTransformation.substring(0, 3)));
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        try {
          Cipher cipher = Cipher.getInstance(cipherTransformation);
          cipher.init(Cipher.ENCRYPT_MODE, sk, ivSpec);
          result = cipher.doFinal(bufX);
        } catch (Exception err) {
          throw new IOException();
        }
      }
      return new ByteArrayInputStream(result);
    }
  }
}
