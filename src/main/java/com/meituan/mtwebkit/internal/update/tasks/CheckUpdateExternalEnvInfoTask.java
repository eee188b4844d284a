/*
 * Supplies a CodeHolder of -1 as the external environment info for update reports.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import unnamed.BaseTask;
import unnamed.CodeHolder;

public class CheckUpdateExternalEnvInfoTask extends BaseTask<CodeHolder> {

    @Override
    protected CodeHolder execute() {
        return new CodeHolder(-1);
    }
}
