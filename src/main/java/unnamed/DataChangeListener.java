/*
 * Callback that receives the BaseEvent describing a data change.
 */
package unnamed;

import org.apache.flink.cep.mlink.bean.BaseEvent;

public interface DataChangeListener {
   void onDataChanged(BaseEvent event);
}
