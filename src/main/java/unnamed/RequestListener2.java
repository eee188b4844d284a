/*
 * Receives status changes per RequestJob and Keyable, and each keyed RequestResult.
 */
package unnamed;

import com.sankuai.ng.kmp.common.permission.RequestResult;

interface RequestListener2 {
  void onStatusChanged(RequestJob p0, Keyable p1);
  void onResult(Keyable p0, RequestResult<?> p1);
}
