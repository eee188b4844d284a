package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Routes a debounced "page scrolled" code to the bubble that page shows: the main-screen tab pages
 * (whose float shows no tip, see FloatingAsrButton.FloatingConfig) hide their tab bubble through
 * the event bus; every other page hides the tip of its floating button.
 */
public final class ScrollEventDispatcher {
    public static final ScrollEventDispatcher INSTANCE = new ScrollEventDispatcher();

    private ScrollEventDispatcher() {
    }

    /**
     * Runs postScrollEnd for a tab page's code and hideBubble for any other page's code.
     */
    public void dispatch(Integer typeCode, Function1<Integer, Unit> postScrollEnd, Function1<Integer, Unit> hideBubble) {
        if (FloatingAsrButton.FloatingConfig.forPage(typeCode).getShowBubble()) {
            hideBubble.invoke(typeCode);
        } else {
            postScrollEnd.invoke(typeCode);
        }
    }
}
