/*
 * Serializer that looks up a subtype serializer in its own maps and falls back to the superclass
 * lookup only when nothing matches. Decoding looks up the given name in namedSerializers, while
 * encoding looks up classSerializers keyed by prc.b applied to the value's runtime class. e
 * returns baseClass, and the descriptor is taken from descriptorLazy on each access.
 */
package unnamed;

import java.util.Map;

import kotlinx.serialization.InternalSerializationApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.Lazy;

@InternalSerializationApi
public final class SubtypeMappingSerializer<T> extends m4<T> {
  @Override
  @Nullable
  public e92<T> c(@NotNull ti1 decoder, @Nullable String str) {
    Intrinsics.checkNotNullParameter(decoder, "decoder");
    // A name missing from the map gives null here, so super.c decides the result.
    wp6 serializer = namedSerializers.get(str);
    return serializer != null?serializer:super.c(decoder, str);
  }

  @NotNull
  private Map<String, wp6<? extends T>> namedSerializers;
  @NotNull
  private Map<xo6<? extends T>, wp6<? extends T>> classSerializers;
  @NotNull
  private Lazy descriptorLazy;
  @NotNull
  private xo6<T> baseClass;

  @Override
  @Nullable
  public hpd<T> d(@NotNull wt3 encoder, @NotNull T value) {
    Intrinsics.checkNotNullParameter(encoder, "encoder");
    Intrinsics.checkNotNullParameter(value, "value");
    // A class with no entry falls through to super.d, whose result may itself be null.
    hpd serializer = classSerializers.get(prc.b(value.getClass()));
    if(serializer == null) serializer = super.d(encoder, value);
    return serializer;
  }

  @Override
  @NotNull
  public xo6<T> e() {
    return baseClass;
  }

  @Override
  @NotNull
  public SerialDescriptor getDescriptor() {
    return (SerialDescriptor)descriptorLazy.getValue();
  }
}
