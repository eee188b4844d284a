package unnamed

/**
 * An error of the take-and-upload step that carries its own error code and message; UploadHelper
 * reports it to the bridge caller as Error(errorCode, errorMsg).
 */
class TakeUploadSDKException(val errorCode: Int, val errorMsg: String) : Exception(errorMsg)
