/*
 * Holds a spannable text and its layout settings (start, bold flag, four paddings, line limits,
 * gravity and size) in final fields, plus a public props map. The shorter constructors delegate to
 * the full one and fill omitted paddings, width and height with -1. create also attaches props
 * after construction.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.Spannable;

import com.facebook.react.bridge.ReadableMap;

public class SpannableTextLayout {
    private final Spannable text;
    private final int start;
    private final boolean bold;
    /**
     * The four paddings are -1 when built through the six-argument constructor or create.
     */
    private final float paddingLeft;
    private final float paddingTop;
    private final float paddingRight;
    private final float paddingBottom;
    private final int maxLines;
    private final int minLines;
    private final int gravity;
    /**
     * Width and height are -1 unless passed to the twelve-argument constructor.
     */
    private final int width;
    private final int height;

    /**
     * Public and mutable. Only create sets it, so it is null after direct construction.
     */
    @Nullable
    public ReadableMap props = null;

    /**
     * Takes explicit paddings but leaves width and height at -1.
     */
    public SpannableTextLayout(
        Spannable text,
        int start,
        boolean bold,
        float paddingLeft,
        float paddingTop,
        float paddingRight,
        float paddingBottom,
        int maxLines,
        int minLines,
        int gravity
    ) {
        this(text, start, bold, paddingLeft, paddingTop, paddingRight, paddingBottom, maxLines, minLines, gravity, -1, -1);
    }

    /**
     * Builds through the six-argument constructor, so paddings and size are -1, then stores props.
     * A null props leaves the field null.
     */
    public static SpannableTextLayout create(
        Spannable text,
        int start,
        boolean bold,
        int maxLines,
        int minLines,
        int gravity,
        ReadableMap props
    ) {
        SpannableTextLayout layout = new SpannableTextLayout(text, start, bold, maxLines, minLines, gravity);
        layout.props = props;
        return layout;
    }

    /**
     * Paddings, width and height are all set to -1.
     */
    public SpannableTextLayout(Spannable text, int start, boolean bold, int maxLines, int minLines, int gravity) {
        this(text, start, bold, -1, -1, -1, -1, maxLines, minLines, gravity, -1, -1);
    }

    /**
     * The only constructor that assigns the fields; every other path reaches it.
     */
    public SpannableTextLayout(
        Spannable text,
        int start,
        boolean bold,
        float paddingLeft,
        float paddingTop,
        float paddingRight,
        float paddingBottom,
        int maxLines,
        int minLines,
        int gravity,
        int width,
        int height
    ) {
        this.text = text;
        this.start = start;
        this.bold = bold;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.gravity = gravity;
        this.width = width;
        this.height = height;
    }

    public boolean isBold() {
        return bold;
    }

    public int getStart() {
        return start;
    }

    public int getGravity() {
        return gravity;
    }

    public float getPaddingBottom() {
        return paddingBottom;
    }

    public float getPaddingLeft() {
        return paddingLeft;
    }

    public float getPaddingRight() {
        return paddingRight;
    }

    public float getPaddingTop() {
        return paddingTop;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public Spannable getText() {
        return text;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public int getMinLines() {
        return minLines;
    }
}
