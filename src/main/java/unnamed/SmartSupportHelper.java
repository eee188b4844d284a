/*
 * Debounces page-id codes for hiding the floating AI bubble. triggerBubbleDebounce pushes codes at
 * or above PageId.DEFAULT's code into a PublishSubject built on first use, and a code is delivered
 * on the Android main thread only after 500 ms pass with no newer code. The delivered code goes to
 * ScrollEventDispatcher.dispatch with two handlers, one posting an IndexedItem on EventBus2 and
 * one telling the current float view the page was dismissed; pipeline errors are logged with ELog.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import org.jetbrains.annotations.NotNull;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SmartSupportHelper {
   @NotNull
   public static final SmartSupportHelper INSTANCE = new SmartSupportHelper();
   @NotNull
   private static final Lazy<PublishSubject<Integer>> subject$delegate = LazyKt.lazy(() -> createSubject());

   private static final PublishSubject<Integer> createSubject() {
      PublishSubject<Integer> subject = PublishSubject.create();
      // debounce keeps only the latest code of a burst: code a at 0 ms and code b at 200 ms yield
      // only b, delivered at about 700 ms.
      Observable observable = subject.debounce(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
      Function1<Integer, Unit> onNext = typeCode -> dispatchDebounced(typeCode);
      Consumer<Object> onNextConsumer = value -> invokeCallback(onNext, value);
      Function1<Throwable, Unit> onError = error -> logError(error);
      // Subscribing before returning ensures no code pushed through getSubject is emitted without
      // an observer attached.
      observable.subscribe(onNextConsumer, value -> invokeErrorCallback(onError, value));
      return subject;
   }

   private static final Unit dispatchDebounced(Integer typeCode) {
      // dispatch receives the debounced code and both handlers; which handler runs is decided
      // inside ScrollEventDispatcher.
      ScrollEventDispatcher.INSTANCE.dispatch(typeCode, code -> postScrollEnd((int) code), code -> hideBubble((int) code));
      ELog.info("SmartSupportHelper", "防抖后分发滚动收起事件, typeCode = " + typeCode);
      return Unit.INSTANCE;
   }

   private static final Unit postScrollEnd(int typeCode) {
      EventBus2.getDefault().post(new IndexedItem(typeCode));
      return Unit.INSTANCE;
   }

   private static final Unit hideBubble(int typeCode) {
      FloatingAsrButton floatView = AiBubbleManager.INSTANCE.getFloatView();
      // With no float view, the dismissal is skipped silently.
      if (floatView != null) {
         floatView.onPageDismissed(typeCode);
      }
      return Unit.INSTANCE;
   }

   private static final Unit logError(Throwable error) {
      ELog.error("SmartSupportHelper", "防抖处理出错", error);
      return Unit.INSTANCE;
   }

   public final void triggerBubbleDebounce(int serviceType) {
      // Codes below PageId.DEFAULT's code are ignored and never reach the subject or restart the
      // 500 ms timer.
      if (serviceType >= FloatingAsrButton.PageId.DEFAULT.getCode()) {
         ELog.debug("SmartSupportHelper", "触发隐藏AI气泡防抖逻辑, serviceType = " + serviceType);
         this.getSubject().onNext(serviceType);
      }

   }

   private SmartSupportHelper() {
   }

   private final PublishSubject<Integer> getSubject() {
      return subject$delegate.getValue();
   }

   /**
    * Adapts a Kotlin Function1 to an Rx Consumer, discarding the Unit it returns.
    */
   private static final void invokeCallback(Function1 block, Object value) {
      block.invoke(value);
   }

   private static final void invokeErrorCallback(Function1 block, Object error) {
      block.invoke(error);
   }
}
