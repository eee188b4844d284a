package unnamed

import android.graphics.Color
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.RoleType

/**
 * Role codes of the home page's store header. tagColor is the text colour of the role tag
 * (RoleType.getTagByRole) beside the store title. The colours are this build's choice: the tree
 * states none.
 */
object HomeTypeCodes {

    @JvmStatic
    fun tagColor(role: Int): Int {
        return when (role) {
            RoleType.BOSS.value -> Color.parseColor("#FF6A00")
            RoleType.MANAGER.value -> Color.parseColor("#1E7BFF")
            RoleType.WAREHOUSE_MANAGER.value -> Color.parseColor("#14A35C")
            else -> Color.parseColor("#666666")
        }
    }
}
