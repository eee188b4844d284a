/*
 * A lifecycle gate in front of a FloatingButtonController. Companion.attach builds the controller
 * from a presenter view and registers two callback references, so the view's text-displayed and
 * bubble-shown events come back into this object. showBubble configures the page code and
 * carousel, marks the bubble started and runs onInit. Every other method forwards to a single
 * controller call, but only while started and not stopped; before showBubble or after stop, those
 * calls are dropped. stop is one-way: it destroys the presenter and controller, and later calls,
 * including showBubble, do nothing.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BubbleController {
   @NotNull
   private final FloatingButtonController controller;
   @NotNull
   private final FloatingButtonPresenter presenter;
   /**
    * isActive needs started true and stopped false. stop sets both flags, so nothing can activate
    * the controller again.
    */
   private boolean started;
   private boolean stopped;
   @NotNull
   public static final BubbleController.Companion Companion = new BubbleController.Companion((DefaultConstructorMarker)null);

   private BubbleController(FloatingButtonController controller, FloatingButtonPresenter presenter) {
      this.controller = controller;
      this.presenter = presenter;
   }

   private final boolean isActive() {
      return this.started && !this.stopped;
   }

   public final void showBubble(int pageCode, boolean isCarouselEnabled) {
      // Not guarded by started, so calling showBubble again reapplies the settings and calls
      // onInit once more.
      if (!this.stopped) {
         this.controller.setPageCode(pageCode);
         this.controller.setCarouselEnabled(isCarouselEnabled);
         this.started = true;
         this.controller.onInit();
      }

   }

   public final void pause() {
      if (this.isActive()) {
         this.controller.recordPageExit();
         this.controller.stopCarouselAndCollapse();
      }

   }

   public final void resume() {
      if (this.isActive()) {
         this.controller.onReturnToPage();
      }

   }

   public final void showText(@NotNull String text, int pageCode) {
      ParameterChecks.checkNotNull(text, "text");
      if (this.isActive()) {
         this.controller.onAsrResult(text, pageCode);
      }

   }

   public final void onTextShown(long textId) {
      if (this.isActive()) {
         this.controller.onQuestionClosed(textId);
      }

   }

   public final void onBubbleShown(long textId) {
      if (this.isActive()) {
         this.controller.onQuestionClick(textId);
      }

   }

   public final void hideText() {
      if (this.isActive()) {
         this.controller.onCollapseClick();
      }

   }

   public final void hideBubble() {
      if (this.isActive()) {
         this.controller.onHalfHiddenClick();
      }

   }

   public final void clearText() {
      if (this.isActive()) {
         this.controller.onLongPress();
      }

   }

   public final void hideAll() {
      if (this.isActive()) {
         this.controller.onLongPressUp();
      }

   }

   public final void showAll() {
      if (this.isActive()) {
         this.controller.recordPageEnter();
      }

   }

   /**
    * While inactive this returns false without consulting the controller.
    */
   public final boolean onTextDisplayed(int duration, long position) {
      return this.isActive() ? this.controller.onTextDisplayed(duration, position) : false;
   }

   /**
    * The movement methods forward as follows: moveStart calls onTouchCancel, moveEnd calls
    * onTouchDown and moveTo calls onTouchUp.
    */
   public final void moveStart(double x, double y) {
      if (this.isActive()) {
         this.controller.onTouchCancel(x, y);
      }

   }

   public final void moveEnd(double x, double y) {
      if (this.isActive()) {
         this.controller.onTouchDown(x, y);
      }

   }

   public final void moveTo(double x, double y) {
      if (this.isActive()) {
         this.controller.onTouchUp(x, y);
      }

   }

   public final void reset() {
      if (this.isActive()) {
         this.controller.onResume();
      }

   }

   public final void finish() {
      if (this.isActive()) {
         this.controller.refreshAssistantData();
      }

   }

   public final void release() {
      if (this.isActive()) {
         this.controller.stopCarouselAndCollapse();
      }

   }

   public final void stop() {
      // Runs only once. If stop comes before showBubble, it still destroys the presenter and
      // controller and blocks any later start. The presenter is destroyed before the controller.
      if (!this.stopped) {
         this.started = false;
         this.stopped = true;
         this.presenter.destroy();
         this.controller.onDestroy();
      }

   }

   /**
    * Delegates to the private constructor so Companion.attach can create instances; the marker
    * argument is ignored.
    */
   public BubbleController(FloatingButtonController controller, FloatingButtonPresenter presenter, DefaultConstructorMarker marker) {
      this(controller, presenter);
   }

   public static final class Companion {
      @NotNull
      public final BubbleController attach(@NotNull FloatingButtonPresenter view) {
         ParameterChecks.checkNotNull(view, "view");
         BubbleController controller = new BubbleController(new FloatingButtonController(view), view, (DefaultConstructorMarker)null);
         // The references point back at the new controller, so the view's callbacks pass through
         // the same isActive check as direct calls.
         view.setListeners(new TextDisplayedRef(controller), new BubbleShownRef(controller));
         return controller;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
