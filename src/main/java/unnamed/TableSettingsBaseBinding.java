package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sankuai.ngboss.mainfeature.table.tables.view.NgTableImageDisplayLineView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

/**
 * Binding for ng_table_batch_add_table_fragment: the views and variables that TableSettingsBinding fills.
 */
public abstract class TableSettingsBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView mnemonicStartLine;

    @NonNull
    public final LinearLayout mainImageLine;

    @NonNull
    public final ImageView tableTypeLine;

    @NonNull
    public final Button ngSaveButton;

    @NonNull
    public final Space ngSpace;

    @NonNull
    public final NGSingleLineEditView view2;

    @NonNull
    public final LinearLayout ngSubImgs;

    @NonNull
    public final TextView ngSubImgsDesc;

    @NonNull
    public final RecyclerView ngSubPics;

    @NonNull
    public final TextView ngTableAreaSelect;

    @NonNull
    public final TextView ngTableExcludeNumSelect;

    @NonNull
    public final NgTableImageDisplayLineView view3;

    @NonNull
    public final EditText ngTableNamePrefixInput;

    @NonNull
    public final EditText ngTablePeopleNumInput;

    @NonNull
    public final EditText ngTablePeopleNumInputMax;

    @NonNull
    public final EditText ngTablePeopleNumInputMin;

    @NonNull
    public final EditText ngTableSeqEndInput;

    @NonNull
    public final EditText ngTableSeqStartInput;

    @NonNull
    public final NGSingleLineView view1;

    protected TableSettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView mnemonicStartLine, LinearLayout mainImageLine, ImageView tableTypeLine, Button ngSaveButton, Space ngSpace, NGSingleLineEditView view2, LinearLayout ngSubImgs, TextView ngSubImgsDesc, RecyclerView ngSubPics, TextView ngTableAreaSelect, TextView ngTableExcludeNumSelect, NgTableImageDisplayLineView view3, EditText ngTableNamePrefixInput, EditText ngTablePeopleNumInput, EditText ngTablePeopleNumInputMax, EditText ngTablePeopleNumInputMin, EditText ngTableSeqEndInput, EditText ngTableSeqStartInput, NGSingleLineView view1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mnemonicStartLine = mnemonicStartLine;
        this.mainImageLine = mainImageLine;
        this.tableTypeLine = tableTypeLine;
        this.ngSaveButton = ngSaveButton;
        this.ngSpace = ngSpace;
        this.view2 = view2;
        this.ngSubImgs = ngSubImgs;
        this.ngSubImgsDesc = ngSubImgsDesc;
        this.ngSubPics = ngSubPics;
        this.ngTableAreaSelect = ngTableAreaSelect;
        this.ngTableExcludeNumSelect = ngTableExcludeNumSelect;
        this.view3 = view3;
        this.ngTableNamePrefixInput = ngTableNamePrefixInput;
        this.ngTablePeopleNumInput = ngTablePeopleNumInput;
        this.ngTablePeopleNumInputMax = ngTablePeopleNumInputMax;
        this.ngTablePeopleNumInputMin = ngTablePeopleNumInputMin;
        this.ngTableSeqEndInput = ngTableSeqEndInput;
        this.ngTableSeqStartInput = ngTableSeqStartInput;
        this.view1 = view1;
    }
}
