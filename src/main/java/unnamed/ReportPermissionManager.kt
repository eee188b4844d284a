package unnamed

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

/**
 * Whether the report entry may show for the current account. It holds no value until one is
 * known, so observers show nothing before then.
 */
object ReportPermissionManager {

    private val reportVisible = MutableLiveData<Boolean>()

    @JvmStatic
    fun getReportVisible(): LiveData<Boolean> = reportVisible
}
