/*
 * Fans download message snapshots out to a fixed set of workers, each with its own executor.
 * Messages carrying the same id go to the worker that still has that id pending, so they all pass
 * through one executor; a new id goes to an idle worker or to the least loaded one. Each worker's
 * pending id list is shared between dispatch and the executor threads and is guarded by the
 * workers list lock.
 */
package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class DownloadMessageDispatcher {

    private final MessageDispatcher.MessageReceiver receiver;
    private final List<DispatchWorker> workers;

    DownloadMessageDispatcher(int parallelism, MessageDispatcher.MessageReceiver receiver) {
        this.receiver = receiver;
        this.workers = new ArrayList<>();
        // Each worker gets an executor created with size 1 and a name built from "Flow-" and its
        // index.
        for (int i = 0; i < parallelism; i++) {
            this.workers.add(new DispatchWorker(i));
        }
    }

    public void dispatch(MessageSnapshot snapshot) {
        DispatchWorker target = null;
        try {
            synchronized (workers) {
                // The id links messages about the same download; while any is pending on a worker,
                // later ones join it.
                int id = snapshot.e();
                // Find if specify snapshot already in-work.
                for (DispatchWorker each : workers) {
                    if (each.pendingIds.contains(id)) {
                        target = each;
                        break;
                    }
                }
                // Find the best deliver.
                if (target == null) {
                    // minSize 0 means no worker counted yet; an idle worker wins at once, else the
                    // smallest count wins and ties keep the earlier one, e.g. counts 2, 1, 1 pick
                    // the second worker.
                    int minSize = 0;
                    for (DispatchWorker each : workers) {
                        if (each.pendingIds.size() <= 0) {
                            target = each;
                            break;
                        }
                        if (minSize == 0 || each.pendingIds.size() < minSize) {
                            minSize = each.pendingIds.size();
                            target = each;
                        }
                    }
                }
                // Registering the id while the lock is held lets the next message with this id
                // find the same worker.
                target.addPending(id);
            }
        } finally {
            // Submission happens after the lock is released, so executor work never runs while
            // dispatch holds workers.
            target.deliver(snapshot);
        }
    }


    public class DispatchWorker {
        private final List<Integer> pendingIds;
        private final Executor executor;

        public DispatchWorker(int index) {
            pendingIds = new ArrayList<>();
            executor = ThreadPools2.newFixedPool(1, "Flow-" + index);
        }

        /**
         * Called under the workers lock; an id is added once per message, so one id can appear
         * several times.
         */
        public void addPending(int id) {
            pendingIds.add(id);
        }

        public void deliver(final MessageSnapshot snapshot) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    receiver.receive(snapshot);
                    synchronized (workers) {
                        // The cast makes remove drop one matching entry by value, not by index; it
                        // runs after receive, so the id stays pending until handled.
                        pendingIds.remove((Integer) snapshot.e());
                    }
                }
            });

        }

    }
}
