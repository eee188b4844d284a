/*
 * Turns an upstream Flow into a channel-backed flow whose collection forwards every value straight
 * to the downstream emitter. The coroutine context, buffer capacity and overflow policy are held
 * by AbstractChannelFlow, and copyWith rebuilds the same source with new settings.
 */
package unnamed;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChannelFlowSource<T> extends AbstractChannelFlow<T, T> {
   // Each set bit in mask replaces the matching argument with its default value.
   public ChannelFlowSource(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask, DefaultConstructorMarker marker) {
      // Bit 1 is never tested, so the flow argument is always used as given; for example, mask 6
      // gives EmptyContext, capacity -3 and the caller's overflow policy.
      this(flow,
            (mask & 2) != 0 ? EmptyContext.INSTANCE : context,
            (mask & 4) != 0 ? -3 : capacity,
            (mask & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
   }

   @Override
   @NotNull
   protected ChannelFlow<T> copyWith(@NotNull CoroutineContext dispatcher, int capacity, @NotNull BufferOverflow pendingOverflow) {
      // The new instance shares the same upstream flow and changes only the context, capacity and
      // overflow policy.
      return new ChannelFlowSource<>(this.flow, dispatcher, capacity, pendingOverflow);
   }

   @Override
   @NotNull
   public Flow<T> getFlow() {
      return this.flow;
   }

   @Override
   @Nullable
   protected Object flowCollect(@NotNull ValueEmitter<? super T> collector, @NotNull Continuation<? super Unit> continuation) {
      Object result = this.flow.collect(collector, continuation);
      // The suspension marker must be passed up unchanged so the caller suspends; a collect that
      // finished is reported as Unit.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   public ChannelFlowSource(@NotNull Flow<? extends T> flow, @NotNull CoroutineContext context, int capacity, @NotNull BufferOverflow onBufferOverflow) {
      super(flow, context, capacity, onBufferOverflow);
   }
}
