package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * First page of the photo recognition flow in TakePhotoRecognizeFragment. Its button leads to
 * the category choice through the presenter; without a presenter the button does nothing.
 */
public class DishPhotoIntroductionFragment extends TitleBarFragment<BaseViewModel> {

    @Nullable
    private RecognizeDishCallback presenter;

    @NotNull
    @Override
    protected View onInitContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        DishPhotoIntroBinding binding = DishPhotoIntroBinding.inflate(inflater, container, false);
        binding.introText.setOnClickListener(this::onStartClick);
        setTitle(getString(R.string.ng_dish_photo_introduction_title));
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    private void onStartClick(View view) {
        if (presenter != null) {
            // false: back from the category page is left to the default handling.
            presenter.setLoading(false);
        }
    }

    @NotNull
    @Override
    protected BaseViewModel obtainViewModel() {
        // The page holds no data, so a plain view model is enough.
        return new BaseViewModel();
    }

    public void setPresenter(@Nullable RecognizeDishCallback presenter) {
        this.presenter = presenter;
    }
}
