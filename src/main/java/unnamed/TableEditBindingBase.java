/*
 * Abstract data-binding base for layout ng_table_fragment_edit_table. It exposes the layout's
 * views as public final fields, each set once by the constructor that a concrete subclass calls.
 * The static inflate methods build an instance through ViewDataBinding.inflateInternal, and the
 * shorter overload supplies DataBindingUtil's default component. No variables or setters are
 * declared here, so any data flow lives in subclasses.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.table.tables.view.NgTableImageDisplayLineView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public abstract class TableEditBindingBase  extends ViewDataBinding {

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final LinearLayout areaTitle;

    @NonNull
    public final ImageView imageHelpIcon;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final LinearLayout imageTitle;

    @NonNull
    public final TextView subImageTitle;

    @NonNull
    public final RecyclerView subImageList;

    @NonNull
    public final TextView areaValue;

    @NonNull
    public final NgTableImageDisplayLineView mainImageView;

    @NonNull
    public final EditText tableNoEdit;

    @NonNull
    public final EditText seatsEdit;

    @NonNull
    public final EditText maxSeatsEdit;

    @NonNull
    public final EditText minSeatsEdit;

    @NonNull
    public final EditText tableNameEdit;

    @NonNull
    public final NGSingleLineView tableTypeView;

    /**
     * Receives every view already looked up by the subclass, in a fixed order that must match the
     * parameter list; the fields are only assigned, never checked.
     */
    protected TableEditBindingBase(Object bindingComponent, View root, int localFieldCount
        , LinearLayout headerLayout, ImageView backIcon, LinearLayout areaTitle
        , ImageView imageHelpIcon, Button saveButton, LinearLayout imageTitle, TextView subImageTitle
        , RecyclerView subImageList, TextView areaValue, NgTableImageDisplayLineView mainImageView, EditText tableNoEdit
        , EditText seatsEdit, EditText maxSeatsEdit, EditText minSeatsEdit, EditText tableNameEdit
        , NGSingleLineView tableTypeView) {
        // localFieldCount is the number of observable fields the subclass tracks, and it goes
        // straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.backIcon = backIcon;
        this.areaTitle = areaTitle;
        this.imageHelpIcon = imageHelpIcon;
        this.saveButton = saveButton;
        this.imageTitle = imageTitle;
        this.subImageTitle = subImageTitle;
        this.subImageList = subImageList;
        this.areaValue = areaValue;
        this.mainImageView = mainImageView;
        this.tableNoEdit = tableNoEdit;
        this.seatsEdit = seatsEdit;
        this.maxSeatsEdit = maxSeatsEdit;
        this.minSeatsEdit = minSeatsEdit;
        this.tableNameEdit = tableNameEdit;
        this.tableTypeView = tableTypeView;
    }

    @NonNull
    public static TableEditBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component was set through DataBindingUtil.setDefaultComponent, which may
        // be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TableEditBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and returns the binding generated for it. The cast succeeds only
        // when that generated class extends this base.
        return (TableEditBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.ng_table_fragment_edit_table, root, attachToRoot, component);
    }

}
