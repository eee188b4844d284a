/*
 * Default error and back-press hooks for a FragmentActivity; both report unhandled by returning
 * false.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

public class FragmentErrorHandler3 {
  public boolean onError(FragmentActivity context, Throwable e) {
    return false;
  }

  public boolean handleBackPressed(FragmentActivity context) {
    return false;  // 默认不处理
  }
}
