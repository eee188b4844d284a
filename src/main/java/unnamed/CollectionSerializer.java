/*
 * Abstract base serializer for collections that encodes and decodes each element with one shared
 * element serializer. Decoding fills a builder element by element through the subclass's
 * insertElement. Encoding writes collectionSize elements, taken from the collection's iterator,
 * between beginCollection and endStructure.
 */
package unnamed;

import java.util.Iterator;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

@PublishedApi
public abstract class CollectionSerializer<Element, Collection, Builder> extends AbstractCollectionSerializer<Element, Collection, Builder> {

   @NotNull
   private final KSerializer<Element> elementSerializer;

   private CollectionSerializer(KSerializer<Element> elementSerializer) {
      super(null);
      this.elementSerializer = elementSerializer;
   }

   /**
    * Public entry that only forwards to the private constructor; the marker argument is ignored.
    */
   public CollectionSerializer(KSerializer elementSerializer, DefaultConstructorMarker marker) {
      this(elementSerializer);
   }

   public static final KSerializer getElementSerializer(CollectionSerializer serializer) {
      return serializer.elementSerializer;
   }

   @Override
   @NotNull
   public abstract SerialDescriptor getDescriptor();

   /**
    * Requires a known size: a negative size throws IllegalArgumentException. Otherwise it reads
    * indices startIndex through startIndex+size-1; for example, startIndex 2 and size 3 decode
    * indices 2, 3 and 4.
    */
   @Override
   protected final void readAll(@NotNull CompositeDecoder decoder, Builder builder, int startIndex, int size) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      boolean sizeKnown;
      if (size >= 0) {
         sizeKnown = true;
      } else {
         sizeKnown = false;
      }

      if (!sizeKnown) {
         throw new IllegalArgumentException("Size must be known in advance when using READ_ALL".toString());
      } else {
         int i = 0;

         for(int end = size; i < end; ++i) {
            this.readElement(decoder, startIndex + i, builder, false);
         }

      }
   }

   @Override
   protected void readElement(@NotNull CompositeDecoder decoder, int index, Builder builder, boolean checkIndex) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      // Decodes the element at index with the shared element serializer and hands it to
      // insertElement, so the builder receives elements in decode order.
      this.insertElement(builder, index, (Element) DecodingDefaultsKt.decodeSerializableElement(decoder, this.getDescriptor(), index, this.elementSerializer, (KSerializer)null, 8, (Object)null));
   }

   protected abstract void insertElement(Builder builder, int index, Element element);

   @Override
   public void serialize(@NotNull ValueEncoder encoder, Collection collection) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      int size = this.collectionSize(collection);
      SerialDescriptor desc = this.getDescriptor();
      StructuredEncoder composite = encoder.beginCollection(desc, size);
      Iterator iterator = this.iterator(collection);

      // Loops exactly size times calling iterator.next, so collectionSize must not exceed the
      // number of elements the iterator yields, or next fails.
      for(int i = 0; i < size; ++i) {
         composite.encodeSerializableElement(this.getDescriptor(), i, this.elementSerializer, iterator.next());
      }

      composite.endStructure(desc);
   }
}
