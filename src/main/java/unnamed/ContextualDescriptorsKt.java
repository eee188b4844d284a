package unnamed;

import kotlinx.serialization.ExperimentalSerializationApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContextualDescriptorsKt {
    @Nullable
    public static final ExpressionScope<?> findContextualSerializer(@NotNull uod $this$findContextualSerializer) {
        fj6.f($this$findContextualSerializer, "<this>");
        if ($this$findContextualSerializer instanceof sn1) {
            return ((sn1)$this$findContextualSerializer).b;
        }
        return ($this$findContextualSerializer instanceof vod) ? findContextualSerializer(((vod)$this$findContextualSerializer).l()) : null;
    }

    @ExperimentalSerializationApi
    @Nullable
    public static final uod getContextualDescriptor(@NotNull aqd $this$getContextualDescriptor, @NotNull uod descriptor) {
        fj6.f($this$getContextualDescriptor, "<this>");
        fj6.f(descriptor, "descriptor");
        ExpressionScope<?> l = ContextualDescriptorsKt.findContextualSerializer(descriptor);
        wp6 serializer;
        // Null when no context is found or the module lookup finds no serializer. Otherwise
        // returns that serializer's descriptor.
        return l != null && (serializer = aqd.c($this$getContextualDescriptor, l, null, 2, null)) != null ? serializer.getDescriptor() : null;
    }

    @NotNull
    public static final uod wrapWithContext(@NotNull uod $this$wrapWithContext, @NotNull ExpressionScope<?> context) {
        fj6.f($this$wrapWithContext, "<this>");
        fj6.f(context, "context");
        // The result is an sn1, so findContextualSerializer recovers exactly this context from it.
        return new sn1($this$wrapWithContext, context);
    }
}
