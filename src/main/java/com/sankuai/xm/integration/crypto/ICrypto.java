/*
 * Declares an integrable service that checks signatures, computes checksums, wraps streams for
 * encryption and decryption, and takes a key; every operation takes an int type selector.
 */
package com.sankuai.xm.integration.crypto;

import com.sankuai.xm.base.service.IIntegrable;

import java.io.InputStream;
import java.io.OutputStream;

public interface ICrypto extends IIntegrable {
    int checkSignature(String content, String signature, int type);

    long computeChecksum(Object source, int type);

    InputStream decryptStream(InputStream input, int type);

    OutputStream encryptStream(OutputStream output, int type);

    void setKey(byte[] key);
}
