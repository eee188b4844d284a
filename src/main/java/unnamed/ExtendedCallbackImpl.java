package unnamed;

import com.sankuai.xm.base.service.ServiceBase;

/**
 * The IM library's ExtendedCallback service; it adds nothing to the base service's start-up.
 */
public class ExtendedCallbackImpl extends ServiceBase implements ExtendedCallback {
}
