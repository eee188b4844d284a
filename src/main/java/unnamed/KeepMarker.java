package unnamed;

import com.sankuai.ng.common.annotation.Keep;

@Keep
public class KeepMarker {
}
