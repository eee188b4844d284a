/*
 * Names video player events and pairs each one with an event-name string, exposed by getName, and
 * a numeric code from 10 to 18.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum VideoEvent {
  ON_VIDEO_PREPARING("onVideoPreparing", 10),
  ON_VIDEO_PREPARED("onVideoPrepared", 11),
  ON_VIDEO_PROGRESS("onVideoProgress", 12),
  ON_VIDEO_COMPLETED("onVideoCompleted", 13),
  ON_VIDEO_ERROR("onVideoError", 14),
  ON_SNAPSHOT_CAPTURED("onSnapshotCaptured", 15),
  ON_SNAPSHOT_CAPTURED_FAILED("onSnapshotCaptureFailed", 16),
  ON_TCP_SPEED("onTcpSpeed", 17),
  ON_4G_PLAY("on4GPlay", 18);

	@NotNull
	private final String name;
	private final int code;

	@NotNull
	public final String getName() {
		return this.name;
	}

	/**
	 * Built once from values(), so it lists all nine constants in declaration order.
	 */
	private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

	private VideoEvent(String name, int code) {
		this.name = name;
		this.code = code;
	}
}
