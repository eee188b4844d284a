/*
 * Collects picker settings through chained setters and then opens the image picker screen. Each
 * setter replaces the held config with a copy that differs in one field and returns the same
 * picker, so calls can come in any order before launch. Launch normalizes the config and registers
 * a session built from it. It passes the session's id to the picker activity as an intent extra.
 * The session is closed and unregistered whenever it emits a click event.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.sankuai.ng.rms.common.kmp.mediapicker.ui.ImagePickerActivity

/** 多媒体Picker */
public class MediaPicker {
  public companion object

  /**
   * Starts from the default config; setters never change it in place but swap in a modified copy.
   */
  private var config: MediaPickerConfig = MediaPickerConfig()

  public fun includeMimeTypes(includeMimeType: List<String>?): MediaPicker {
    this.config = this.config.copy(includeMimeType = includeMimeType)
    return this
  }

  public fun customAction(customAction: MediaSelectionHandler?): MediaPicker {
    this.config = this.config.copy(customAction = customAction)
    return this
  }

  public fun dataSourceFactory(dataSourceFactory: DataSourceFactory): MediaPicker {
    this.config = this.config.copy(dataSourceFactory = dataSourceFactory)
    return this
  }

  public fun imageLoader(imageLoader: ImageLoader): MediaPicker {
    this.config = this.config.copy(imageLoader = imageLoader)
    return this
  }

  public fun maxCount(maxCount: Int): MediaPicker {
    this.config = this.config.copy(maxCount = maxCount)
    return this
  }

  public fun maxDuration(maxDuration: Long?): MediaPicker {
    this.config = this.config.copy(maxDuration = maxDuration)
    return this
  }

  public fun resultHandler(resultHandler: MediaPickerResult.ResultHandler?): MediaPicker {
    this.config = this.config.copy(resultHandler = resultHandler)
    return this
  }

  public fun sceneToken(sceneToken: String): MediaPicker {
    this.config = this.config.copy(sceneToken = sceneToken)
    return this
  }

  public fun submitButtonText(submitButtonText: String?): MediaPicker {
    this.config = this.config.copy(submitButtonText = submitButtonText)
    return this
  }

  public fun showImage(showImage: Boolean): MediaPicker {
    this.config = this.config.copy(isShowImage = showImage)
    return this
  }

  public fun showVideo(showVideo: Boolean): MediaPicker {
    this.config = this.config.copy(isShowVideo = showVideo)
    return this
  }

  /**
   * 启动 Picker 页面
   *
   */
  public fun launch(activity: Activity) {
    // Normalization happens only here, so raw setter values are kept until launch, and the logged
    // config is the normalized one.
    val normalizedConfig = this.config.normalized()
    LogUtils4.info("MediaPicker", "config: $normalizedConfig")
    // The session is added to the registry before the activity starts, so it is already registered
    // when the intent carrying its id is sent.
    val session = Session(activity.application, normalizedConfig)
    SessionRegistry.addSession(session)
    session.clickEvents
        .subscribe { _ ->
          session.close()
          SessionRegistry.removeSession(session)
        }

    val intent = Intent(activity, ImagePickerActivity::class.java)
    intent.putExtra("SESSION_ID", session.sessionId)
    activity.startActivity(intent)
  }
}
