/*
 * Response type that also exposes a SimpleMsg through message().
 */
package unnamed;

import com.dianping.model.SimpleMsg;

public interface MessageHolder3 extends BaseResponse {
    SimpleMsg message();
}
