package unnamed;

import android.support.annotation.Nullable;

import com.meituan.met.mercury.load.core.DDResource;

/**
 * Reports the outcome of a resource load, either a possibly null resource on success or an
 * exception on failure.
 */
public interface ResourceLoadCallback {

  void onSuccess(@Nullable DDResource resource);

  void onFail(Exception ex);

}
