package com.sankuai.android.share.constant;

/**
 * Constants of the share module.
 */
public final class ShareConstants {

    private ShareConstants() {
    }

    /**
     * Why a share failed, with the code and message reported for it. The codes and messages are
     * this build's choice: the tree states none.
     */
    public enum ShareError {
        Data(1, "share data is missing or invalid"),
        Uninstalled(2, "the target app is not installed"),
        FailedApplyPermission(3, "the permission was not granted"),
        FailedApplyPrvicyAPI(4, "the privacy API could not be used"),
        ErrorFailedSavePoster(5, "the poster could not be saved"),
        ErrorFailedSystem(6, "the system share failed");

        public final int code;
        public final String message;

        ShareError(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
