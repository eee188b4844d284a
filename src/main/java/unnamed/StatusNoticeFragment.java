/*
 * Fragment that shows a notice state with an optional title, a text and a button label, all taken
 * from its arguments. Factory.create, which newInstance also calls, stores the three strings in a
 * Bundle. onInitBusinessView later reads them back, shows or hides the title bar, keeps the text
 * and the label in fields, and calls showStatus(4). The base-class overrides getNoticeText and
 * getNoticeButtonText return those fields, turning null into an empty string.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

public final class StatusNoticeFragment extends BaseStateFragment<StateViewModel> {
    @NotNull
    public static final Factory FACTORY = new Factory(null);
    @Nullable
    private String content;
    @Nullable
    private String buttonText;
    /**
     * Held until the view is created. Only a listener set before onInitBusinessView runs is passed
     * on to the notice button.
     */
    @Nullable
    private View.OnClickListener noticeButtonListener;

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Bundle arguments1 = getArguments();
        if (arguments1 != null) {
            // Bundle.getString with a default returns an empty string for a missing or null title,
            // so a null title hides the title bar instead of showing an empty one.
            CharSequence charSequence = arguments1.getString("title", "");
            if (charSequence != null) {
                if (!(charSequence.length() == 0)) {
                    setTitleBarVisibility(true);
                    setTitle((String) charSequence);
                } else {
                    setTitleBarVisibility(false);
                }
            }
        }

        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            String string = arguments2.getString("content", "");
            if (string != null) {
                content = string;
            }
        }

        Bundle arguments3 = getArguments();
        if (arguments3 != null) {
            String string = arguments3.getString("buttonText", "");
            if (string != null) {
                buttonText = string;
            }
        }
        // Forwards the listener given through setButtonClickListener. If none was set, the notice
        // button gets no listener here.
        View.OnClickListener listener = noticeButtonListener;
        if (listener != null) {
            setNoticeButtonListener(listener);
        }

        showStatus(4);
        // Returns a blank View of the host activity as the business area.
        return new View(requireActivity());
    }

    @JvmStatic
    @NotNull
    public static final StatusNoticeFragment newInstance(@Nullable String title, @Nullable String content, @Nullable String buttonText) {
        return FACTORY.create(title, content, buttonText);
    }

    @Override
    @NotNull
    protected String getNoticeButtonText() {
        String text = buttonText;
        return text == null ? "" : text;
    }

    @Override
    @NotNull
    protected String getNoticeText() {
        String text = content;
        return text == null ? "" : text;
    }

    @Override
    @NotNull
    protected StateViewModel obtainViewModel() {
        // The StateViewModel is scoped to this fragment, so it survives configuration changes for
        // as long as this fragment does.
        ViewModel viewModel = ViewModelProviders.of(this).get(StateViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (StateViewModel) viewModel;
    }

    public static final class Factory {
        @JvmStatic
        @NotNull
        public final StatusNoticeFragment create(@Nullable String title, @Nullable String content, @Nullable String buttonText) {
            StatusNoticeFragment statusNoticeFragment = new StatusNoticeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("content", content);
            bundle.putString("buttonText", buttonText);
            statusNoticeFragment.setArguments(bundle);
            return statusNoticeFragment;
        }

        private Factory() {
        }

        /**
         * Public constructor that takes a marker and is used to build FACTORY with null. It only
         * delegates to the private constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final void setButtonClickListener(@Nullable View.OnClickListener noticeButtonListener) {
        this.noticeButtonListener = noticeButtonListener;
    }
}
