/*
 * Supplies a ViewModel through provide(); whether it is new or reused is up to the implementation.
 */
package unnamed;

import android.arch.lifecycle.ViewModel;

public interface ViewModelProvider2 {

  ViewModel provide();
}
