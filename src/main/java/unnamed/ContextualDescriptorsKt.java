/*
 * Helpers for contextual serialization descriptors. wrapWithContext builds an sn1 from a
 * descriptor and an ExpressionScope. findContextualSerializer returns the b field of an sn1 and
 * unwraps vod descriptors to search inside them. getContextualDescriptor combines that search with
 * a lookup through aqd.c.
 */
package unnamed;

import kotlinx.serialization.ExperimentalSerializationApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ContextualDescriptorsKt {
    @Nullable
    public static final ExpressionScope<?> findContextualSerializer(@NotNull SerialDescriptor $this$findContextualSerializer) {
        Intrinsics.checkNotNullParameter($this$findContextualSerializer, "<this>");
        if ($this$findContextualSerializer instanceof sn1) {
            return ((sn1)$this$findContextualSerializer).b;
        }
        // A vod is unwrapped through l() and searched again, so nested wrappers are followed until
        // an sn1 is found; any other descriptor type yields null.
        return ($this$findContextualSerializer instanceof vod) ? findContextualSerializer(((vod)$this$findContextualSerializer).l()) : null;
    }

    @ExperimentalSerializationApi
    @Nullable
    public static final SerialDescriptor getContextualDescriptor(@NotNull aqd $this$getContextualDescriptor, @NotNull SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter($this$getContextualDescriptor, "<this>");
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        ExpressionScope<?> l = ContextualDescriptorsKt.findContextualSerializer(descriptor);
        wp6 serializer;
        // A null comes back if no context is found or if aqd.c returns no serializer; otherwise
        // the result is that serializer's descriptor.
        return l != null && (serializer = aqd.c($this$getContextualDescriptor, l, null, 2, null)) != null ? serializer.getDescriptor() : null;
    }

    @NotNull
    public static final SerialDescriptor wrapWithContext(@NotNull SerialDescriptor $this$wrapWithContext, @NotNull ExpressionScope<?> context) {
        Intrinsics.checkNotNullParameter($this$wrapWithContext, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        return new sn1($this$wrapWithContext, context);
    }
}
