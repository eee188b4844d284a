package unnamed;

import com.sankuai.ngboss.R;

/**
 * Style and styleable resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class StyleIds {
    public static final int EditLabelDialog = R.style.EditLabelDialog;
    public static final int[] MultipleDrawableEditText = R.styleable.MultipleDrawableEditText;
    public static final int MultipleDrawableEditText_ep_drawablePaddingBottom = R.styleable.MultipleDrawableEditText_ep_drawablePaddingBottom;
    public static final int MultipleDrawableEditText_ep_drawablePaddingLeft = R.styleable.MultipleDrawableEditText_ep_drawablePaddingLeft;
    public static final int MultipleDrawableEditText_ep_drawablePaddingRight = R.styleable.MultipleDrawableEditText_ep_drawablePaddingRight;
    public static final int MultipleDrawableEditText_ep_drawablePaddingTop = R.styleable.MultipleDrawableEditText_ep_drawablePaddingTop;
    public static final int MultipleDrawableEditText_ep_drawableSpaceBottom = R.styleable.MultipleDrawableEditText_ep_drawableSpaceBottom;
    public static final int MultipleDrawableEditText_ep_drawableSpaceLeft = R.styleable.MultipleDrawableEditText_ep_drawableSpaceLeft;
    public static final int MultipleDrawableEditText_ep_drawableSpaceRight = R.styleable.MultipleDrawableEditText_ep_drawableSpaceRight;
    public static final int MultipleDrawableEditText_ep_drawableSpaceTop = R.styleable.MultipleDrawableEditText_ep_drawableSpaceTop;
    public static final int MultipleDrawableEditText_ep_drawablesHeight = R.styleable.MultipleDrawableEditText_ep_drawablesHeight;
    public static final int MultipleDrawableEditText_ep_drawablesWidth = R.styleable.MultipleDrawableEditText_ep_drawablesWidth;
    public static final int ShareLoadingDialogFragment = R.style.ShareLoadingDialogFragment;
    public static final int WindowFadeStyleMtRa = R.style.WindowFadeStyleMtRa;
    public static final int YodaBase_CommonButton = R.style.YodaBase_CommonButton;
    public static final int msiShortCutDialog = R.style.msiShortCutDialog;
}
