/*
 * Turns a named table from SmartDataProvider into MapTableData and reports that provider's title.
 */
package com.sankuai.ngboss.mainfeature.smart.viewModel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;

import com.sankuai.ng.widget.form.data.table.MapTableData;
import com.sankuai.ngboss.mainfeature.smart.model.SmartDataProvider;

public class SmartTableViewModel extends BaseViewModel {

	private SmartDataProvider tableData = new SmartDataProvider();

	public MapTableData queryTables(String tableName) {
		// Replaces the shared provider, so getTitle reflects the last query; the key formatter
		// below reads this field when it runs, not the provider of its own call.
		tableData = new SmartDataProvider(tableName);
		return MapTableData.create(tableData.getTableTitle(), tableData.getTableRows(),
				new MapTableData.KeyFormat() {
					@Override
					public String format(String value) {
						return (String) tableData.getTableHeaderMap().get(value);
					}
				});

	}

	public String getTitle(){
		return tableData.getTableTitle();
	}

}
