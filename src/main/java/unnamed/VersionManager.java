package unnamed;

import com.sankuai.ng.rms.boss.home.kmp.operations.VersionDataConfigTO;
import com.sankuai.ng.rms.boss.home.kmp.operations.VersionDataTO;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A process-wide singleton, created on first access under synchronization. All lookups go through
 * BossBoostManager2's instance.
 */
public final class VersionManager {
	@NotNull
	public static final Companion Companion = new Companion(null);

	@NotNull
	private static final kotlin.Lazy<VersionManager> instanceLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, () -> createInstance());

	/**
	 * Returns true when the switch has no replacement url, so the caller may go on. Otherwise it
	 * opens that url and returns false. A missing config counts as no url.
	 */
	public final boolean checkAndNotify(@NotNull final BaseView context, @NotNull final StoreFeatureSwitch versionEnum) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(versionEnum, "versionEnum");
		final VersionDataTO data = this.getVersionData(versionEnum);
		boolean result;
		if (StringUtils2.isEmpty(data != null ? data.getUrl() : null)) {
			result = true;
		} else {
			ActivityRouter.openUrl(context, data != null ? data.getUrl() : null);
			result = false;
		}

		return result;
	}

	public final boolean isUrlMissing(@NotNull final StoreFeatureSwitch versionEnum) {
		Intrinsics.checkNotNullParameter(versionEnum, "versionEnum");
		final VersionDataTO data = this.getVersionData(versionEnum);
		return StringUtils2.isEmpty(data != null ? data.getUrl() : null);
	}

	/**
	 * Returns true when the store's version supports the feature, that is, when its version data
	 * holds no replacement url for the switch; the same as isUrlMissing.
	 */
	public final boolean hasValidUrl(@NotNull final StoreFeatureSwitch versionEnum) {
		return isUrlMissing(versionEnum);
	}

	@Nullable
	public final VersionDataConfigTO getVersionConfig() {
		return BossBoostManager2.Companion.getInstance().getCurrentVersionData();
	}

	@NotNull
	public final String getVersionTag() {
		return BossBoostManager2.Companion.getInstance().getFirstPosVersion();
	}

	@Nullable
	public final VersionDataTO getVersionData(@NotNull final StoreFeatureSwitch versionEnum) {
		Intrinsics.checkNotNullParameter(versionEnum, "versionEnum");
		// The replacement config is looked up by the switch's code, not by the enum itself.
		return BossBoostManager2.Companion.getInstance().findReplacementConfig(versionEnum.getCode());
	}

	/**
	 * The replacement config the current store has for the feature, or null when it has none:
	 * a config means the store's version is too low for the feature.
	 */
	@Nullable
	public final VersionDataTO findVersion(@NotNull final VersionEnum versionEnum) {
		Intrinsics.checkNotNullParameter(versionEnum, "versionEnum");
		return BossBoostManager2.Companion.getInstance().findReplacementConfig(versionEnum.getCode());
	}

	/**
	 * Opens the guide page (the replacement config's url) that the current store has for the
	 * feature; does nothing when it has none.
	 */
	public final void showVersionGuide(@NotNull final BaseView context, @NotNull final VersionEnum versionEnum) {
		final VersionDataTO data = this.findVersion(versionEnum);
		if (data != null && !StringUtils2.isEmpty(data.getUrl())) {
			ActivityRouter.openUrl(context, data.getUrl());
		}
	}

	/**
	 * True when the current store's version supports the feature, that is, when it has no
	 * replacement config for it.
	 */
	public final boolean isSupported(@NotNull final VersionEnum versionEnum) {
		return findVersion(versionEnum) == null;
	}

	private VersionManager() {
		// private constructor
	}

	private static final VersionManager createInstance() {
		return new VersionManager();
	}

	public static final kotlin.Lazy<VersionManager> getInstanceLazy() {
		return instanceLazy;
	}

	/**
	 * Same as getSharedInstance.
	 */
	@NotNull
	public static VersionManager getInstance() {
		return Companion.getInstance();
	}

	@NotNull
	public static final VersionManager getSharedInstance() {
		return Companion.getInstance();
	}

	public static final class Companion {
		@NotNull
		public final VersionManager getInstance() {
			return VersionManager.getInstanceLazy().getValue();
		}

		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
