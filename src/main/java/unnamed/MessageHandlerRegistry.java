/*
 * Keeps Handlers in a SparseArray keyed by int id and turns the SelectionModel calls into empty
 * messages sent to them: clearSelection sends what 2 to each registered handler, setSelection
 * sends what 3 to the handlers of the listed ids, and the count and membership queries read the
 * same array.
 */
package unnamed;

import android.os.Handler;
import android.util.SparseArray;

import java.util.List;

class MessageHandlerRegistry implements SelectionModel {

    /**
     * 消息处理器
     */
    private final SparseArray<Handler> handlers = new SparseArray<>();

    @Override
    public void clearSelection() {
        for (int i = 0; i < handlers.size(); i++) {
            int key = handlers.keyAt(i);
            sendEntryMessage(handlers.get(key));
        }
    }

    @Override
    public void setSelection(List<Integer> ids) {
        for (Integer id : ids) {
            // Ids without a registered handler are skipped, since get returns null for them.
            Handler handler = handlers.get(id);
            if (handler != null) {
                sendExitMessage(handler);
            }
        }
    }

    private void sendEntryMessage(Handler handler) {
        handler.sendEmptyMessage(2);
    }

    private void sendExitMessage(Handler handler) {
        handler.sendEmptyMessage(3);
    }

    @Override
    public int getSelectedCount() {
        // Counts registered handlers, not the ids passed to setSelection.
        return handlers.size();
    }

    @Override
    public boolean isSelected(int id) {
        return handlers.get(id) != null;
    }

}
