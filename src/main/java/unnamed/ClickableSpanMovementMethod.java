/*
 * Lets a TextView's ClickableSpans be reached by keys and by touch. Arrow keys move the selection
 * to the previous or next span among the lines now scrolled into view. Enter or D-pad center
 * clicks the one span the selection covers. A touch down selects the span under it and a touch up
 * clicks it. Every key path goes through performAction and falls back to ScrollingMovementMethod
 * when that returns false. A shared marker span, focusSpan, is set when focus arrives backwards
 * and makes an empty selection count as a caret at the end of the text. The companion hands out
 * one lazily created instance.
 */
package unnamed;

import android.text.Layout;
import android.text.NoCopySpan;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 支持通过方向键在可见的 ClickableSpan 之间切换选中，并通过确认键触发点击的 MovementMethod
 */
public final class ClickableSpanMovementMethod extends ScrollingMovementMethod {
    /**
     * Holds the lazy accessor for the shared instance; the public companion field is the only
     * instance created here.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * The marker is ignored; the static companion field calls this with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates the instance on the first call, or whenever setInstance has set it to null, and
         * otherwise returns the stored one.
         */
        public final @Nullable MovementMethod getMovementMethod() {
            if (ClickableSpanMovementMethod.getInstance() == null) {
                ClickableSpanMovementMethod.setInstance(new ClickableSpanMovementMethod());
            }
            return ClickableSpanMovementMethod.getInstance();
        }
    }

    /**
     * One marker object serves all buffers. As a NoCopySpan it is not carried into copies of the
     * text, and only its presence is ever tested.
     */
    private static final Object focusSpan = new NoCopySpan.Concrete();

    /**
     * Null until getMovementMethod or setInstance stores an instance.
     */
    private static @Nullable ClickableSpanMovementMethod instance;
    @NotNull
    public static final Companion companion = new Companion(null);

    public ClickableSpanMovementMethod() {
    }

    @Override
    protected boolean left(@NotNull TextView widget, @NotNull Spannable buffer) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // The || short-circuits, so normal left scrolling runs only when no earlier visible span
        // was found. up below takes the same previous-span step, and right and down take the
        // next-span step.
        return this.performAction(this.actionPrevious, widget, buffer) || super.left(widget, buffer);
    }

    @Override
    protected boolean right(@NotNull TextView widget, @NotNull Spannable buffer) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        return this.performAction(this.actionNext, widget, buffer) || super.right(widget, buffer);
    }

    @Override
    protected boolean up(@NotNull TextView widget, @NotNull Spannable buffer) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        return this.performAction(this.actionPrevious, widget, buffer) || super.up(widget, buffer);
    }

    @Override
    protected boolean down(@NotNull TextView widget, @NotNull Spannable buffer) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        return this.performAction(this.actionNext, widget, buffer) || super.down(widget, buffer);
    }

    @Override
    protected boolean handleMovementKey(@NotNull TextView widget, @NotNull Spannable buffer, int keyCode, int movementMetaState, @NotNull KeyEvent event) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        Intrinsics.checkNotNullParameter(event, "event");
        // A click happens only when all of these hold: key code 23 or 66 (KEYCODE_DPAD_CENTER or
        // KEYCODE_ENTER), no modifiers, ACTION_DOWN (0), repeat count 0, and performAction
        // actually clicked a span. performAction is tested last, so it never runs for repeats, up
        // events or other keys. Every other case goes to the superclass.
        return keyCode != 23 && keyCode != 66 || !KeyEvent.metaStateHasNoModifiers(movementMetaState) || event.getAction() != 0 || event.getRepeatCount() != 0 || !this.performAction(this.actionClick, widget, buffer) ? super.handleMovementKey(widget, buffer, keyCode, movementMetaState, event) : true;
    }

    @Override
    public void initialize(@Nullable TextView widget, @NotNull Spannable text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Dropping both the selection and the marker makes newly set text start with no span
        // chosen.
        Selection.removeSelection(text);
        text.removeSpan(focusSpan);
    }

    @Override
    public void onTakeFocus(@Nullable TextView widget, @NotNull Spannable text, int direction) {
        Intrinsics.checkNotNullParameter(text, "text");
        Selection.removeSelection(text);
        // Bit 1 is View.FOCUS_BACKWARD, which is also set in FOCUS_LEFT (17) and FOCUS_UP (33).
        // Backward focus leaves the marker as a zero-width span at 0, flag 34 being
        // SPAN_POINT_POINT.
        if ((direction & 1) != 0) {
            text.setSpan(focusSpan, 0, 0, 34);
        } else {
            text.removeSpan(focusSpan);
        }

    }

    @Override
    public boolean onTouchEvent(@NotNull TextView widget, @NotNull Spannable buffer, @NotNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        Intrinsics.checkNotNullParameter(event, "event");
        int action = event.getAction();
        // Only ACTION_DOWN (0) and ACTION_UP (1) are examined; moves and cancels go straight to
        // the superclass.
        if (action == 0 || action == 1) {
            int x = (int)event.getX();
            int y = (int)event.getY();
            // View coordinates become layout coordinates by removing padding and adding scroll. A
            // touch at y=120 with top padding 20 and scrollY 300 lands at layout y 400.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // Only the first span found at the touched offset is used.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                if (action == 0) {
                    // Down only highlights the span's range. The click waits for the up event,
                    // which clicks whatever span lies under it.
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
                } else if (action == 1) {
                    links[0].onClick(widget);
                }
            } else {
                // A touch away from any span clears the highlight.
                Selection.removeSelection(buffer);
            }
        }

        // Called in every case, so drag scrolling keeps working and the returned value comes from
        // the superclass.
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * Codes passed to performAction; they are only compared for equality.
     */
    private final int actionClick = 1;
    private final int actionPrevious = 2;
    private final int actionNext = 3;

    // 在当前可见区域内点击选中的 span，或把选区移到上一个/下一个 span
    private final boolean performAction(int action, TextView widget, Spannable buffer) {
        // The visible window in layout pixels runs from scrollY to scrollY plus height minus
        // vertical padding. For example, scrollY 200, height 500 and padding 40 give 200 to 660.
        // The window is then widened to whole lines, so partly visible lines count.
        Layout layout = widget.getLayout();
        int padding = widget.getTotalPaddingTop() + widget.getTotalPaddingBottom();
        int areaTop = widget.getScrollY();
        int areaBot = areaTop + widget.getHeight() - padding;
        int lineTop = layout.getLineForVertical(areaTop);
        int lineBot = layout.getLineForVertical(areaBot);
        int firstChar = layout.getLineStart(lineTop);
        int lastChar = layout.getLineEnd(lineBot);
        ClickableSpan[] links = buffer.getSpans(firstChar, lastChar, ClickableSpan.class);
        // Taking min and max makes the selection direction irrelevant; with no selection both
        // values are -1.
        int selStart = Selection.getSelectionStart(buffer);
        int selEnd = Selection.getSelectionEnd(buffer);
        int selMin = Math.min(selStart, selEnd);
        int selMax = Math.max(selStart, selEnd);
        // With no selection but the backward-focus marker present, the selection is treated as an
        // empty caret at the end of the text.
        if (selMin < 0 && buffer.getSpanStart(focusSpan) >= 0) {
            selMax = selMin = buffer.length();
        }

        // A selection wholly below or above the visible lines becomes an empty sentinel (MAX_VALUE
        // or -1). The next step then starts from the visible spans rather than from the off-screen
        // selection.
        if (selMin > lastChar) {
            selMax = selMin = Integer.MAX_VALUE;
        }

        if (selMax < firstChar) {
            selMax = selMin = -1;
        }

        if (action == this.actionClick) {
            // An empty selection has nothing to click, and a selection covering zero or several
            // spans is refused too. Returning false lets the key fall through to the superclass.
            if (selMin == selMax) {
                return false;
            }

            ClickableSpan[] selectedLinks = buffer.getSpans(selMin, selMax, ClickableSpan.class);
            if (selectedLinks.length != 1) {
                return false;
            }

            selectedLinks[0].onClick(widget);
            return true;
        } else if (action == this.actionPrevious) {
            int bestStart = -1;
            int bestEnd = -1;

            for (int i = 0; i < links.length; ++i) {
                int spanEnd = buffer.getSpanEnd(links[i]);
                // With a selection, only spans ending strictly before its end qualify, and the
                // largest end wins. With an empty selection every visible span qualifies, so the
                // last one is picked. Example: selection 10 to 15 with spans ending at 5, 9 and 15
                // picks the span ending at 9.
                if ((spanEnd < selMax || selMin == selMax) && spanEnd > bestEnd) {
                    bestStart = buffer.getSpanStart(links[i]);
                    bestEnd = spanEnd;
                }
            }

            if (bestStart >= 0) {
                // The anchor goes at the span end and the cursor at its start. performAction reads
                // the range with min and max, so the order does not matter here.
                Selection.setSelection(buffer, bestEnd, bestStart);
                return true;
            }
        } else if (action == this.actionNext) {
            int bestEnd = Integer.MAX_VALUE;
            int bestStart = Integer.MAX_VALUE;

            for (int i = 0; i < links.length; ++i) {
                int spanStart = buffer.getSpanStart(links[i]);
                // Mirrors the previous step: spans starting strictly after the selection start
                // qualify, and the smallest start wins. An empty selection picks the first visible
                // span. Example: selection 6 to 9 with spans starting at 0, 6 and 10 picks the one
                // at 10.
                if ((spanStart > selMin || selMin == selMax) && spanStart < bestStart) {
                    bestEnd = buffer.getSpanEnd(links[i]);
                    bestStart = spanStart;
                }
            }

            // If MAX_VALUE is still there, no candidate was found, and false lets the caller
            // scroll instead.
            if (bestEnd < Integer.MAX_VALUE) {
                Selection.setSelection(buffer, bestStart, bestEnd);
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean canSelectArbitrarily() {
        return true;
    }

    public static final @Nullable ClickableSpanMovementMethod getInstance() {
        return instance;
    }

    public static final void setInstance(@Nullable ClickableSpanMovementMethod instance) {
        ClickableSpanMovementMethod.instance = instance;
    }

}
