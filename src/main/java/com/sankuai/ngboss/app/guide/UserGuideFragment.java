/*
 * Shows a full-screen ViewPager of five guide pages, each with a background loaded by Glide and an
 * icon. Only the last page shows the button. Its click calls finishGuide on the SplashViewModel,
 * which is shared with the host activity.
 */
package com.sankuai.ngboss.app.guide;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.Glide;

public final class UserGuideFragment extends BaseFragment<SplashViewModel> {

    @Override
    public void onFragmentAdd() {
    }

    @Override
    public void onFragmentRemove() {
    }

    @NotNull
    @Override
    protected View onInitView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {

        // The pager is built in code rather than inflated, and fills its parent in both
        // directions.
        android.support.v4.view.ViewPager onCreateView = new ViewPager(requireContext());
        onCreateView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        onCreateView.setAdapter(new GuidePagerAdapter());
        return  onCreateView;
    }

    @NotNull
    @Override
    protected SplashViewModel obtainViewModel() {
        // The ViewModel is scoped to the activity, so other fragments of the same activity get the
        // same SplashViewModel instance.
        ViewModel viewModel = ViewModelProviders.of(requireActivity()).get(SplashViewModel.class);
        return (SplashViewModel) viewModel;
    }

    private final class GuidePagerAdapter extends PagerAdapter {
        @NotNull
        private final Integer[] imageResIds = new Integer[]{R.drawable.bg_guide_01, R.drawable.bg_guide_02, R.drawable.bg_guide_03, R.drawable.bg_guide_04, R.drawable.bg_guide_05};
        @NotNull
        private final Integer[] iconResIds = new Integer[]{R.drawable.img_guide_icon01, R.drawable.img_guide_icon02, R.drawable.img_guide_icon03, R.drawable.img_guide_icon04, R.drawable.img_guide_icon05};

        @NotNull
        @Override
        public Object instantiateItem(@NotNull ViewGroup container, int position) {
            LayoutInflater from = LayoutInflater.from(container.getContext());
            View itemView = from.inflate(R.layout.ngboss_item_new_user_guide, container, false);
            // Glide is tied to this fragment, so the load follows the fragment's lifecycle.
            Glide.with(UserGuideFragment.this).load(imageResIds[position]).centerCrop().dontAnimate().into((ImageView) itemView.findViewById(R.id.ivPic));
            ImageView icon = itemView.findViewById(R.id.ivIcon);
            icon.setImageResource(iconResIds[position]);
            Button btnGiveUp = itemView.findViewById(R.id.btnNext);
            // Index 4 is the last of the five pages, so the button appears only there. Changing
            // the page count requires changing this index.
            btnGiveUp.setVisibility(position == 4 ? View.VISIBLE : View.GONE);
            btnGiveUp.setOnClickListener(view -> onNextClick());

            // The page is added to the container and returned as its key, and isViewFromObject
            // matches views against that key.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
            View itemToDestroy = (View) object;
            // Removes the page view that instantiateItem added for this position.
            container.removeView(itemToDestroy);
        }

        @Override
        public int getCount() {
            return imageResIds.length;
        }

        @Override
        public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
            return view.equals(object);
        }

        private void onNextClick() {
            viewModelOf(UserGuideFragment.this).finishGuide();
        }
    }

    private static SplashViewModel viewModelOf(UserGuideFragment fragment) {
        return fragment.getViewModel();
    }
}
