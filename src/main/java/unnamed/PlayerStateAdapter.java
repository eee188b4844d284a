package unnamed;

import com.meituan.android.mtplayer.video.callback.IPlayerStateCallback;

public abstract class PlayerStateAdapter implements IPlayerStateCallback {
	/**
	 * This is final and does nothing, so subclasses only implement onPlayerStateChanged.
	 */
	@Override
	public final void onClarityChanged(int clarityLevel) {

	}

	public abstract void onPlayerStateChanged(int state, Size2 size);
}
