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

/**
 * Holds the views of ng_table_fragment_edit_table as final fields, each assigned once in the
 * constructor.
 */
public abstract class TableEditBindingBase  extends ViewDataBinding {

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final LinearLayout addLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView tableList;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final NgTableImageDisplayLineView imageLine;

    @NonNull
    public final EditText nameEdit;

    @NonNull
    public final EditText codeEdit;

    @NonNull
    public final EditText priceEdit;

    @NonNull
    public final EditText stockEdit;

    @NonNull
    public final EditText remarkEdit;

    @NonNull
    public final NGSingleLineView categoryLine;

    /**
     * localFieldCount goes to ViewDataBinding unchanged. The view arguments are stored in the same
     * order as the fields.
     */
    protected TableEditBindingBase(Object bindingComponent, View root, int localFieldCount
        , LinearLayout headerLayout, ImageView backIcon, LinearLayout footerLayout
        , ImageView closeIcon, Button saveButton, LinearLayout addLayout, TextView titleView
        , RecyclerView tableList, TextView hintView, NgTableImageDisplayLineView imageLine, EditText nameEdit
        , EditText codeEdit, EditText priceEdit, EditText stockEdit, EditText remarkEdit
        , NGSingleLineView categoryLine) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.backIcon = backIcon;
        this.footerLayout = footerLayout;
        this.closeIcon = closeIcon;
        this.saveButton = saveButton;
        this.addLayout = addLayout;
        this.titleView = titleView;
        this.tableList = tableList;
        this.hintView = hintView;
        this.imageLine = imageLine;
        this.nameEdit = nameEdit;
        this.codeEdit = codeEdit;
        this.priceEdit = priceEdit;
        this.stockEdit = stockEdit;
        this.remarkEdit = remarkEdit;
        this.categoryLine = categoryLine;
    }

    @NonNull
    public static TableEditBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, passing d.e() as the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TableEditBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while this layout produces a binding of this type. Otherwise it
        // throws ClassCastException.
        return (TableEditBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.ng_table_fragment_edit_table, root, attachToRoot, component);
    }

}
