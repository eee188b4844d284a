/*
 * Lets a component accept a React Native touch-intercept listener.
 */
package unnamed;

import com.facebook.react.touch.OnInterceptTouchEventListener;

public interface InterceptTouchListenerOwner{
    void setOnInterceptTouchEventListener(OnInterceptTouchEventListener listener);
}
