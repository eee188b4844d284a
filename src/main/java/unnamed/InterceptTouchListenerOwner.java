package unnamed;

/**
 * Implemented by views that accept an intercept-touch listener.
 */
public interface InterceptTouchListenerOwner{
    void setOnInterceptTouchEventListener(OnInterceptTouchEventListener listener);
}
