/*
 * Callback<T> under its own name, adding no members.
 */
package unnamed;

import com.sankuai.xm.base.callback.Callback;

public interface DesensitizeCallback <T> extends Callback<T> {

}
