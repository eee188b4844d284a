package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.table.tables.view.NgTableImageDisplayLineView;

/**
 * Binding for ng_table_batch_set_img_fragment: the main picture row, the count of tables, the
 * sub picture list and the save button. NgQuestionBinding fills it.
 */
public abstract class BatchSetImgBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final LinearLayout ngLinearlayout;
    @NonNull
    public final Button ngNext;
    @NonNull
    public final ImageView ngQuestion;
    @NonNull
    public final LinearLayout ngSubImgs;
    @NonNull
    public final RecyclerView ngSubPics;
    @NonNull
    public final NgTableImageDisplayLineView mainImageView;
    @NonNull
    public final TextView selectCount;

    protected BatchSetImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout buttonContainer, LinearLayout ngLinearlayout, Button ngNext, ImageView ngQuestion,
            LinearLayout ngSubImgs, RecyclerView ngSubPics, NgTableImageDisplayLineView mainImageView,
            TextView selectCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContainer = buttonContainer;
        this.ngLinearlayout = ngLinearlayout;
        this.ngNext = ngNext;
        this.ngQuestion = ngQuestion;
        this.ngSubImgs = ngSubImgs;
        this.ngSubPics = ngSubPics;
        this.mainImageView = mainImageView;
        this.selectCount = selectCount;
    }

    /**
     * Inflates the layout with the default binding component.
     */
    @NonNull
    public static BatchSetImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return (BatchSetImgBinding) ViewDataBinding.inflateInternal(inflater,
                LayoutRes4.ng_table_batch_set_img_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
