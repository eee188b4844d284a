package unnamed

import com.sankuai.ng.kmp.common.logger.Logger

/**
 * Shared services of the KMP layer used by its repositories; [logger] is the KMP logger.
 */
internal object KMPL {
    val logger: Logger = Logger
}
