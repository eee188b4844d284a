/*
 * Callbacks for a Transaction's start, success and failure, plus onError, which carries only a
 * Throwable.
 */
package com.dianping.nvnetwork;

import com.dianping.nvtunnelkit.exception.TunnelException;

public interface RequestCallback {
    void onStart(Transaction req);
    void onSuccess(Transaction req);
    void onFailure(Transaction req, TunnelException e);
    void onError(Throwable e);
}
