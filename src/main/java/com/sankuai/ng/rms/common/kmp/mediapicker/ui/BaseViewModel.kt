/*
 * Base for the picker view models. It holds the shared session and a main-thread coroutine scope
 * that is cancelled when the model is cleared. It also builds the confirm button's enabled flag
 * and label from the session's selection count.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker.ui

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import com.sankuai.ng.rms.common.kmp.mediapicker.session.MediaPickerSession as Session
import unnamed.StringRes2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

open class BaseViewModel(
    val session: Session,
    application: Application
) : AndroidViewModel(application) {

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others in this scope.
     */
    protected val scope = CoroutineScope(
        Dispatchers.Main.plus(
            SupervisorJob()
        )
    )

    // JvmName 避免与 AndroidViewModel.getApplication() 的签名冲突
    val application: Application
        @JvmName("application")
        get() = getApplication()

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }

    /**
     * Example: with two items selected, the result is (true, buttonText followed by confirm_suffix
     * formatted with 2).
     */
    fun buildConfirmState(): Pair<Boolean, String> {
        val buttonText = session.config.submitButtonText ?: application.getString(StringRes2.confirm)
        val selectedCount = session.selection.value.size
        val maxCount = session.config.maxCount
        // 如果未选择，禁用按钮，显示"确定"
        if (selectedCount == 0) {
            return Pair(false, buttonText)
        } else {
            // 如果已选择，启用按钮，显示"确定"加已选数量
            val suffix =
                application.getString(StringRes2.confirm_suffix, selectedCount)
            return Pair(true, "$buttonText$suffix")
        }
    }

}
