/*
 * Declares view setters that take the React Native bridge types, one method for each property.
 * Each method takes the target view first and a single value, returns nothing, and applies its
 * change to the view passed in. T limits the view type an implementation accepts.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public interface ViewPropertySetter2<T extends View> {
   void setAccessibilityActions(T view, @Nullable ReadableArray actions);

   void setAccessibilityHint(T view, @Nullable String hint);

   void setAccessibilityLabel(T view, @Nullable String label);

   void setAccessibilityLiveRegion(T view, @Nullable String liveRegion);

   void setAccessibilityRole(T view, @Nullable String role);

   void setBackgroundColor(T view, int color);

   void setBorderBottomLeftRadius(T view, float radius);

   void setBorderBottomRightRadius(T view, float radius);

   void setBorderRadius(T view, float radius);

   void setBorderTopLeftRadius(T view, float radius);

   void setBorderTopRightRadius(T view, float radius);

   void setElevation(T view, float elevation);

   void setImportantForAccessibility(T view, @Nullable String importance);

   void setNativeId(T view, @Nullable String nativeId);

   void setOpacity(T view, float opacity);

   void setRenderToHardwareTexture(T view, boolean enabled);

   void setRotation(T view, float rotation);

   void setScaleX(T view, float scaleX);

   void setScaleY(T view, float scaleY);

   void setTestId(T view, String testId);

   void setTransform(T view, @Nullable ReadableArray transform);

   void setTranslateX(T view, float translateX);

   void setTranslateY(T view, float translateY);

   void setViewState(T view, @Nullable ReadableMap state);

   void setZIndex(T view, float zIndex);
}
