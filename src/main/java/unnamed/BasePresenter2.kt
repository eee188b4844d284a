package unnamed

/**
 * A presenter of a code step: sends the code to a phone and checks the code typed.
 */
abstract class BasePresenter2(override val view: LoadingView2) : BasePresenter(view) {

    abstract fun sendSmsCode(interCode: String, mobile: String, merchantNo: String)

    abstract fun verifySmsCode(interCode: String, mobile: String, smsCode: String, merchantNo: String)
}
