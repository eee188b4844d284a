/*
 * Serial descriptor built with exactly one element. It always reports itself inline, because
 * isInline returns a field fixed at true. Equality requires another GeneratedSerialDescriptor with
 * the same serial name, type parameters and element count, and, element by element, the same
 * serial names and kinds. The hash is the superclass hash times 31.
 */
package unnamed;

import java.util.Arrays;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

/**
 * Plugin-generated descriptor with a single element that always reports itself as inline.
 */
@PublishedApi
public final class GeneratedSerialDescriptor extends PluginGeneratedSerialDescriptor {

    @Override
    public boolean isInline() {
        return pluginGenerated;
    }

    private final boolean pluginGenerated = true;

    public GeneratedSerialDescriptor(@NotNull String name, @NotNull GeneratedSerializer<?> generatedSerializer) {
        // The 1 passed up is the element count, so the loop in equals compares a single element.
        super(name, generatedSerializer, 1);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof GeneratedSerialDescriptor)) return false;
        if (!Intrinsics.areEqual(getSerialName(), ((SerialDescriptor) other).getSerialName())) return false;
        // Only the other side's inline flag needs testing, since this instance is inline by
        // construction.
        if (!((GeneratedSerialDescriptor) other).isInline() || !Arrays.equals(getTypeParameters(), ((GeneratedSerialDescriptor) other).getTypeParameters())) return false;
        if (getElementsCount() != ((SerialDescriptor) other).getElementsCount()) return false;
        int i = 0;
        int length = getElementsCount();
        // Elements are compared by serial name and kind only, not by their own nested elements.
        for (; i < length; ++i) {
            if (!Intrinsics.areEqual(getElementDescriptor(i).getSerialName(), ((SerialDescriptor) other).getElementDescriptor(i).getSerialName())) return false;
            if (!Intrinsics.areEqual(getElementDescriptor(i).getKind(), ((SerialDescriptor) other).getElementDescriptor(i).getKind())) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result;
        return result;
    }
}
