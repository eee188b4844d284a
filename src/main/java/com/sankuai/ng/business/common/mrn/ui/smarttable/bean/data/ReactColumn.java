/*
 * Extends the form library's Column with React-side configs for the title and the cells, plus a
 * title draw format. While values are parsed, a ListColumnConfig cell element also collects, for
 * each parsed row, the text stored under the key it names.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.bean.data;

import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.BaseCellConfig;
import com.sankuai.ng.business.common.mrn.ui.smarttable.bean.ListColumnConfig;
import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.widget.form.data.column.Column;
import com.sankuai.ng.widget.form.data.format.title.ITitleDrawFormat;

import java.util.Map;

public class ReactColumn<T> extends Column<T> {
    /**
     * The click listeners read these: the title element is hit-tested for image or button taps,
     * and the cell element decides between a plain cell click and an operation click.
     */
    private BaseCellConfig titleElement;
    private BaseCellConfig cellElement;
    private ITitleDrawFormat titleFormat;

    public ReactColumn(String fieldName, String title) {
        super(fieldName, title);
    }

    @Override
    protected void parseValue(String[] fieldNames, int dataSize, Object list, int index, boolean reduceWithList) throws NoSuchFieldException, IllegalAccessException {
        // Base parsing runs first, so the column's normal values are filled before the extra text
        // is gathered.
        super.parseValue(fieldNames, dataSize, list, index, reduceWithList);
        if (getCellElement() instanceof ListColumnConfig) {
            ListColumnConfig listColumnConfig = (ListColumnConfig) getCellElement();
            // With no key configured there is nothing to collect, and the row adds no entry.
            if (StringUtils.isEmpty((CharSequence) listColumnConfig.getText())){
                return;
            }
            // Only map rows are read. Any other row type adds nothing, so the collected text can
            // end up with fewer entries than there are rows.
            if (list instanceof Map){
                String text = (String) ((Map<String, Object>) list).get(listColumnConfig.getText());
                // An empty value is stored as null, so every map row still adds one entry: with
                // key "remark", a row {remark: ""} adds null and {remark: "x"} adds "x".
                listColumnConfig.addText(StringUtils.isEmpty((CharSequence) text)?null:text);
            }
        }
    }

    public BaseCellConfig getTitleElement() {
        return titleElement;
    }

    public void setTitleElement(BaseCellConfig titleElement) {
        this.titleElement = titleElement;
    }

    public BaseCellConfig getCellElement() {
        return cellElement;
    }

    public void setCellElement(BaseCellConfig cellElement) {
        this.cellElement = cellElement;
    }

    public ITitleDrawFormat getTitleFormat() {
        return titleFormat;
    }

    public void setTitleFormat(ITitleDrawFormat titleFormat) {
        this.titleFormat = titleFormat;
    }
}
