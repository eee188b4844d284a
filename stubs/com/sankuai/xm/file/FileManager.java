// Stand-in for the IM SDK's file manager and its transfer manager (com.sankuai.xm.file; the IM SDK
// and its file server are not in this build): an upload is made into a task and handed to the
// upload agent's listeners, which are told it is ready and then that no file server took it.
package com.sankuai.xm.file;

import unnamed.AgentConfig;
import unnamed.AgentManager;
import unnamed.RequestConfig3;

/**
 * The IM file module.
 */
public class FileManager {
    private static final FileManager INSTANCE = new FileManager();
    private final TransferManager transferManager = new TransferManager();

    public static FileManager getInstance() {
        return INSTANCE;
    }

    public TransferManager getTransferManager() {
        return transferManager;
    }

    /**
     * Uploads and downloads of files.
     */
    public static class TransferManager {

        /**
         * Uploads the file at path under the given name as a task of the given business type:
         * the listeners hear state 3 (ready to upload), then an error, as no file server is here.
         */
        public void upload(String path, String name, int bizType) {
            RequestConfig3 task = new RequestConfig3();
            task.setIndex(9);
            task.setDescription(path);
            task.setTitle(name);
            task.setStartTime(bizType);
            AgentConfig listeners = AgentManager.getInstance().getConfig();
            listeners.onStateChanged(task, 3);
            listeners.onError(task, -1, "no file server in this build");
        }
    }
}
