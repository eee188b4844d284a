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
    public final ImageView ngArrowIndicator;

    @NonNull
    public final LinearLayout ngLinearlayout;

    @NonNull
    public final ImageView ngQuestion;

    @NonNull
    public final Button ngSaveButton;

    @NonNull
    public final Space ngSpace;

    @NonNull
    public final NGSingleLineEditView mnemonicStartLine;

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
    public final NgTableImageDisplayLineView mainImageLine;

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
    public final NGSingleLineView tableTypeLine;

    protected TableSettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ngArrowIndicator, LinearLayout ngLinearlayout, ImageView ngQuestion, Button ngSaveButton, Space ngSpace, NGSingleLineEditView mnemonicStartLine, LinearLayout ngSubImgs, TextView ngSubImgsDesc, RecyclerView ngSubPics, TextView ngTableAreaSelect, TextView ngTableExcludeNumSelect, NgTableImageDisplayLineView mainImageLine, EditText ngTableNamePrefixInput, EditText ngTablePeopleNumInput, EditText ngTablePeopleNumInputMax, EditText ngTablePeopleNumInputMin, EditText ngTableSeqEndInput, EditText ngTableSeqStartInput, NGSingleLineView tableTypeLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngArrowIndicator = ngArrowIndicator;
        this.ngLinearlayout = ngLinearlayout;
        this.ngQuestion = ngQuestion;
        this.ngSaveButton = ngSaveButton;
        this.ngSpace = ngSpace;
        this.mnemonicStartLine = mnemonicStartLine;
        this.ngSubImgs = ngSubImgs;
        this.ngSubImgsDesc = ngSubImgsDesc;
        this.ngSubPics = ngSubPics;
        this.ngTableAreaSelect = ngTableAreaSelect;
        this.ngTableExcludeNumSelect = ngTableExcludeNumSelect;
        this.mainImageLine = mainImageLine;
        this.ngTableNamePrefixInput = ngTableNamePrefixInput;
        this.ngTablePeopleNumInput = ngTablePeopleNumInput;
        this.ngTablePeopleNumInputMax = ngTablePeopleNumInputMax;
        this.ngTablePeopleNumInputMin = ngTablePeopleNumInputMin;
        this.ngTableSeqEndInput = ngTableSeqEndInput;
        this.ngTableSeqStartInput = ngTableSeqStartInput;
        this.tableTypeLine = tableTypeLine;
    }
}
