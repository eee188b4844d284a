package com.sankuai.ng.rms.common.kmp.mediapicker.ui

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import com.sankuai.ng.rms.common.kmp.mediapicker.session.Session
import unnamed.StringRes2
import unnamed.bje
import unnamed.i3b
import unnamed.r13
import unnamed.xp1

open class BaseViewModel(
    val session: Session,
    application: Application
) : AndroidViewModel(application) {

    protected val scope = xp1.a(
        r13.c().B(
            bje.b()
        )
    )

    // JvmName 避免与 AndroidViewModel.getApplication() 的签名冲突
    val application: Application
        @JvmName("application")
        get() = getApplication()

    override fun onCleared() {
        super.onCleared()
        xp1.f(scope)
    }

    fun buildConfirmState(): i3b<Boolean, String> {
        // A configured submitButtonText replaces the localized default, and the count suffix is
        // appended to either one.
        val buttonText = session.config.submitButtonText ?: application.getString(StringRes2.confirm)
        val selectedCount = session.selectionState.current().size
        val maxCount = session.config.maxCount
        // 如果未选择，禁用按钮，显示"确定"
        if (selectedCount == 0) {
            return i3b(false, buttonText)
        } else {
            // 如果已选择，启用按钮，显示"确定"加已选数量
            val suffix =
                application.getString(StringRes2.confirm_suffix, selectedCount)
            // The suffix is joined with no separator; with 2 selected the text is buttonText
            // followed by the suffix formatted with 2.
            return i3b(true, "$buttonText$suffix")
        }
    }

}
