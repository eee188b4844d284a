package com.android.meituan.multiprocess.init;

import unnamed.ParcelSerializer;
import unnamed.SerializerRegistry;

/**
 * Where the app adds its own type transfers.
 */
public class TypeTransferFactory {
    public void addTypeTransfer(ParcelSerializer transfer) {
        SerializerRegistry.register(transfer);
    }
}
