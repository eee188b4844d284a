package com.meituan.android.mrn.base.service.babel;

/**
 * Extra data that a caller of mrn.babel.report hands along with its report; subclasses add their fields.
 */
public class MrnBabelReportParamExtra {
}
