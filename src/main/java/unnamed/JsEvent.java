/*
 * Event carrying one JsEvents.FeEvent; it adds nothing to Event.
 */
package unnamed;

/**
 * js事件
 */
public final class JsEvent extends Event<JsEvents.FeEvent> {

    public JsEvent(JsEvents.FeEvent feEvent) {
        super(feEvent);
    }

}
