/*
 * Keeps identifiable listeners in a copy-on-write set, so a removal can run while another thread
 * iterates.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ListenerRegistry4 {

  private final Set<Identifiable> listeners;

  public ListenerRegistry4() {

    listeners = new CopyOnWriteArraySet<>();
  }


  public void removeListener(@NonNull Identifiable listener) {

    listeners.remove(listener);
  }
}
