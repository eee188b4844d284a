/*
 * Supplies the React Native package contents: three native modules and eight view managers. Each
 * call to either method builds new instances. The camera, face detector and signature capture
 * modules take the ReactApplicationContext. Among the view managers, only the signature capture
 * manager takes it.
 */
package unnamed

import android.view.View
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.BaseViewManager
import com.facebook.react.uimanager.LayoutShadowNode
import com.reactnativecommunity.viewpager.ReactViewPagerManager
import com.sankuai.ng.business.common.mrn.ui.autosizetext.ReactAutoSizeTextManager
import com.sankuai.ng.business.common.mrn.ui.camera.CameraModule
import com.sankuai.ng.business.common.mrn.ui.camera.CameraViewManager
import com.sankuai.ng.business.common.mrn.ui.datetimeview.ReactDateTimeViewManager
import com.sankuai.ng.business.common.mrn.ui.facedetector.FaceDetectorModule
import com.sankuai.ng.business.common.mrn.ui.ngedittext.ReactNgEditTextManager
import com.sankuai.ng.business.common.mrn.ui.signature.RSSignatureCaptureContextModule
import com.sankuai.ng.business.common.mrn.ui.signature.RSSignatureCaptureViewManager
import com.sankuai.ng.business.common.mrn.ui.smarttable.SmartTableViewManager
import com.sankuai.ng.business.common.mrn.ui.springscrollview.SpringScrollViewManager

object MrnPackage : ReactPackageProvider {

    /**
     * Each module is constructed with the context the caller passes in, and the list order is
     * fixed.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return listOf(
            RSSignatureCaptureContextModule(reactContext),
            CameraModule(reactContext),
            FaceDetectorModule(reactContext)
        )
    }

    /**
     * The declared return type requires every manager here to use LayoutShadowNode as its shadow
     * node.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<BaseViewManager<out View, LayoutShadowNode>> {
        return listOf(
            ReactViewPagerManager(),
            ReactAutoSizeTextManager(),
            ReactNgEditTextManager(),
            SmartTableViewManager(),
            SpringScrollViewManager(),
            ReactDateTimeViewManager(),
            RSSignatureCaptureViewManager(reactContext),
            CameraViewManager()
        )
    }
}
