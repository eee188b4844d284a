package com.sankuai.ngboss.mainfeature.smart.viewModel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;

import unnamed.NestedParamList;
import unnamed.SmartTableDataProvider;
import unnamed.StringFormatter;

public class SmartTableViewModel extends BaseViewModel {

	private SmartTableDataProvider tableData = new SmartTableDataProvider();

	public NestedParamList queryTables(String tableName) {
		tableData = new SmartTableDataProvider(tableName);
		return NestedParamList.create(tableData.getTableTitle(), tableData.getTableRows(),
				new StringFormatter<String>() {
					@Override
					public String format(String value) {
						// This reads the tableData field at format time, so a later queryTables
						// call changes which header map this lookup uses.
						return (String) tableData.getTableHeaderMap().get(value);
					}
				});

	}

	/**
	 * Before any queryTables call, this returns the title of the default provider.
	 */
	public String getTitle(){
		return tableData.getTableTitle();
	}

}
