package com.sankuai.ngboss.mainfeature.table.tables.model.response;

import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;

/**
 * The data of a table call that only reports whether it was done: {"result": true}.
 */
public class BooleanApiResponse extends NetBooleanResponse {
}
