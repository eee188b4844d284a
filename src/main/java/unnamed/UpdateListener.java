package unnamed;

import com.meituan.android.uptodate.model.VersionInfo;

/**
 * Callbacks for the stages of an update (start, success, failure and cancel), each given the
 * UpdateFetcher and VersionInfo involved.
 */
public interface UpdateListener {
    void onUpdateStart(UpdateFetcher updateFetcher, VersionInfo versionInfo);

    void onUpdateSuccess(UpdateFetcher updateFetcher, VersionInfo versionInfo);

    void onUpdateFailure(UpdateFetcher updateFetcher, VersionInfo versionInfo);

    void onUpdateCancel(UpdateFetcher updateFetcher, VersionInfo versionInfo);
}
