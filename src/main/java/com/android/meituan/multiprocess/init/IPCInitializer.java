package com.android.meituan.multiprocess.init;

import com.android.meituan.multiprocess.IPCServiceRepository;

/**
 * What the app hands to the bridge when it starts.
 */
public interface IPCInitializer {
    void addService(IPCServiceRepository repository);

    void addServiceManager(IPCServiceRepository repository);

    void onAddTypeTransfer(TypeTransferFactory transferFactory);

    void setLog(IPCServiceRepository log);
}
