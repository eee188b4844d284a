/*
 * Immutable analytics event with a required name, an optional label, optional parameters and an
 * optional code. The parameter map is also handed to the DataMap constructor.
 */
package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsEvent extends DataMap {
   @NotNull
   private final String eventName;
   @Nullable
   private final String label;
   @Nullable
   private final Map<String, Object> params;
   @Nullable
   private final Integer code;

   /**
    * The same params reference goes to the superclass and to the field; the cast only widens the
    * generic type.
    */
   public AnalyticsEvent(@NotNull String eventName, @Nullable String label, @Nullable Map<String, ? extends Object> params, @Nullable Integer code) {
      super(params);
      Intrinsics.checkNotNullParameter(eventName, "eventName");
      this.eventName = eventName;
      this.label = label;
      this.params = (Map<String, Object>) params;
      this.code = code;
   }

   @Nullable
   public Map<String, Object> getParams() {
      return this.params;
   }

   @NotNull
   public final String getEventName() {
      return this.eventName;
   }

   @Nullable
   public final String getLabel() {
      return this.label;
   }
}
