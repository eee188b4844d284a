package unnamed;

import com.meituan.android.mtplayer.video.callback.IPlayerStateCallback;
import com.meituan.android.mtplayer.video.error.PlayerError;

public abstract class PlayerStateAdapter implements IPlayerStateCallback {
	/**
	 * Hands a state change on as onPlayerStateChanged with no size.
	 */
	@Override
	public final void onStateChanged(int state) {
		onPlayerStateChanged(state, null);
	}

	/**
	 * Hands an error on as state -1, the error's what and extra in the size's width and height.
	 */
	@Override
	public final void onError(int type, PlayerError error) {
		Size2 size = new Size2();
		if (error != null) {
			size.width = error.what;
			size.height = error.extra;
		}
		onPlayerStateChanged(-1, size);
	}

	public abstract void onPlayerStateChanged(int state, Size2 size);

	/**
	 * Player info; subclasses that want it override this.
	 */
	public void onPlayerInfo(int infoId, int arg0, int arg1) {
	}
}
