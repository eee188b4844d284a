/*
 * Shows a title bar fragment whose content is one padded TextView. setContent stores the title and
 * text, and onInitContentView later builds the TextView, applies them and sets the bar title, so
 * setContent must come before the content view is created to take effect. The view is reached
 * through getTextView, which throws until onInitContentView has assigned it.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.utils.DensityUtils;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;
import android.arch.lifecycle.ViewModelProviders;

public final class TitleTextFragment extends TitleBarFragment<BaseViewModel> {
    /**
     * Empty defaults leave title and text blank if setContent is never called.
     */
    private String title = "";

    private String text = "";

    public final void setContent(@NotNull String title, @NotNull String text) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(text, "text");
        this.title = title;
        this.text = text;
    }

    @Override
    @NotNull
    protected View onInitContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        setTextView(new TextView(getContext()));
        // 15 dp left and right, 10 dp top, converted to pixels; no bottom padding.
        getTextView().setPadding(DensityUtils.dp2px(15f), DensityUtils.dp2px(10f), DensityUtils.dp2px(15f), 0);
        getTextView().setTextColor(ResourceUtils.getColor(ColorRes2.NGTitleColor));
        // The size is in raw pixels, so 32 does not scale with density or the user's font setting.
        getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, 32.0f);
        getTextView().setText(text);
        // Uses whatever title setContent last stored.
        setTitle(title);
        return getTextView();
    }

    public TextView textView;

    @Override
    @NotNull
    protected BaseViewModel obtainViewModel() {
        // Scoped to this fragment, so the same model is returned across configuration changes.
        BaseViewModel viewModel = ViewModelProviders.of(this).get(BaseViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (BaseViewModel) viewModel;
    }

    /**
     * The field is null until onInitContentView assigns it. Calling this earlier reaches Intrinsics.x.
     */
    @NotNull
    public final TextView getTextView() {
        TextView textView = this.textView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textView");
            return null;
        }
        return textView;
    }

    public final void setTextView(@NotNull TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.textView = textView;
    }
}
