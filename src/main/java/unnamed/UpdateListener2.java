package unnamed;

import com.meituan.android.uptodate.model.VersionInfo;

/**
 * Receives a checked VersionInfo with a flag, or an update failure.
 */
public interface UpdateListener2 {

    void onVersionChecked(VersionInfo versionInfo, boolean flag);

    public void onUpdateFailed(UpdateError UpdateError);
}
