/*
 * Callback interface that receives each SimpleMsg through onMessage.
 */
package unnamed;

import com.dianping.model.SimpleMsg;

public interface MessageListener3 {
    void onMessage(SimpleMsg message);
}
