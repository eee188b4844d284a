/*
 * Shows a swipeable full-screen gallery of image URLs, with a page counter in the title bar and a
 * confirm button that reports the current image. Callers pass the list through setImages, which
 * stores it in a LiveData. The observer registered in onInitContentView copies the list into the
 * pager adapter and jumps to the chosen start page. Each page is an ImageView created on demand
 * and loaded by Glide behind a spinning progress placeholder. Confirming hands the URL and index
 * to the registered ImageSelectListener and closes the page; without a listener the button does
 * nothing.
 */
package com.sankuai.ngboss.mainfeature.common.preview;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.CircularProgressDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseTitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.NgPreviewImageBinding;
import com.bumptech.glide.Glide;
import android.arch.lifecycle.MutableLiveData;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * @description 图片预览
 */
public class PreviewImageFragment extends BaseTitleBarFragment {
    private NgPreviewImageBinding binding;
    /**
     * Holds the list passed to setImages; as a LiveData observed with this fragment as owner, a
     * value set before the view exists is delivered once the observer becomes active.
     */
    MutableLiveData<List<String>> images = new MutableLiveData<>();

    private ImagePagerAdapter adapter;

    private ImageSelectListener listener;

    /**
     * Start page index; it stays at its previous value (0 on a fresh fragment) unless setImages
     * receives an index inside the list.
     */
    private int initialPosition;

    /**
     * Kept as a field so onImagesChanged can call it directly for the start page, as well as the
     * pager calling it on swipes.
     */
    private ViewPager.SimpleOnPageChangeListener pageChangeListener;

    @Nullable
    @Override
    protected View onInitContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = NgPreviewImageBinding.inflate(inflater, container, false);
        adapter = new ImagePagerAdapter();
        binding.pager.setAdapter(adapter);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        images.observe(this, this::onImagesChanged);
        // Writes the one-based counter into the title bar's right text; for example, position 1 in
        // a 3-image list gives "2/3".
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setRightText(position + 1 + "/" + adapter.getCount());
            }
        };
        binding.pager.addOnPageChangeListener(pageChangeListener);

        return binding.getRoot();
    }

    /**
     * 设置图片预览
     *
     * @param imageUrls       图片链接
     * @param initialPosition 初始图片 在 图片列表中的位置
     */
    public PreviewImageFragment setImages(List<String> imageUrls, int initialPosition) {
        // An out-of-range index is ignored: with 3 URLs, index 5 leaves initialPosition unchanged,
        // so the gallery opens at the earlier start page.
        if (initialPosition >= 0 && initialPosition < imageUrls.size()) {
            this.initialPosition = initialPosition;
        }
        this.images.setValue(imageUrls);
        return this;
    }

    @NonNull
    @Override
    protected BaseViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(BaseViewModel.class);
    }

    @Override
    public void onFragmentAdd() {
        setTitle("图片预览");
    }

    @Override
    public void onFragmentRemove() {
    }

    /**
     * Reads the pager's current index at tap time, so the reported URL matches the page on screen;
     * the page closes only after the listener has been told.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            int position = binding.pager.getCurrentItem();
            listener.onImageSelected(adapter.getImageUrl(position), position);
            finishPage();
        }
    }

    public void setImageSelectListener(ImageSelectListener listener) {
        this.listener = listener;
    }

    private void onImagesChanged(List<String> imageUrls) {
        // With an empty list, only a toast is shown and the adapter keeps whatever pages it
        // already had.
        if (CollectionUtils2.isEmpty(imageUrls)) {
            showToast("没有图片数据");
        } else {
            // A fresh copy is handed to the adapter, so later changes to the caller's list do not
            // alter the pages until a new value is set.
            adapter.imageUrls = new ArrayList<>();
            adapter.imageUrls.addAll(imageUrls);
            adapter.notifyDataSetChanged();
            // Called directly so the counter shows for the start page right away instead of
            // relying on the pager to report a selection.
            pageChangeListener.onPageSelected(initialPosition);
            binding.pager.setCurrentItem(initialPosition);
        }
    }

    public interface ImageSelectListener {
        void onImageSelected(String imageUrl, int position);
    }

    /**
     * Builds one ImageView page per URL; the view itself is the page key, so isViewFromObject
     * compares by identity and destroyItem removes that same view.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private List<String> imageUrls;

        /**
         * Bounds-checked so the confirm click falls back to an empty string instead of throwing
         * when the list is empty or the index is stale.
         */
        public String getImageUrl(int position) {
            if (position >= 0 && position < getCount()) {
                return imageUrls.get(position);
            } else {
                return "";
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));


            // 初始化 CircularProgressDrawable
            CircularProgressDrawable progressDrawable = new CircularProgressDrawable(container.getContext());
            // Styled spinner, started here and used as Glide's placeholder until the image
            // arrives.
            progressDrawable.setStrokeWidth(10f);
            progressDrawable.setStrokeCap(Paint.Cap.ROUND);
            progressDrawable.setCenterRadius(50f);
            progressDrawable.setColorSchemeColors(ResourceUtils.getColor(R.color.NGBrandColor));
            progressDrawable.start();

            Glide.with(container.getContext())
                    .load(imageUrls.get(position))
                    .placeholder(progressDrawable)
                    .into(imageView);

            return imageView;
        }

        @Override
        public int getCount() {
            // Before the first list arrives the adapter reports zero pages, so the pager shows
            // nothing.
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged throw away and rebuild every page, so a new
            // list fully replaces the old images.
            return POSITION_NONE;
        }

    }
}
