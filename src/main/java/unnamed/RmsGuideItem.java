/*
 * Describes one guide entry by a priority, a frequency-control setting, a container and an
 * optional custom key, and turns them into a string key. buildKey reads the target type from
 * frequencyControl and, for the POI kinds, the current account from BizAccountProvider. The same
 * item can therefore yield different keys, or an empty one, as the account changes. equals and
 * hashCode use only the four fields, never the account, so two items with equal fields compare and
 * hash alike even when their built keys differ.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * @property priorityID 优先级ID
 * @property frequencyControl 频次控制器
 * @property containerID 容器ID
 * @property customKey 自定义Key,不为空时优先使用customKey作为key,如果customKey为空则自动生成key
 */
public final class RmsGuideItem {

    @NotNull
    private final ReportPageType priorityID;
    @NotNull
    private final FrequencyControl frequencyControl;
    @NotNull
    private PageType2 containerID;
    @Nullable
    private final String customKey;

    /**
     * Rejects a null priorityID, frequencyControl or containerID at once through Intrinsics, so
     * later methods read them without checks. customKey is the only field allowed to be null.
     */
    public RmsGuideItem(@NotNull ReportPageType priorityID, @NotNull FrequencyControl frequencyControl, @NotNull PageType2 containerID, @Nullable String customKey) {
        Intrinsics.checkNotNullParameter(priorityID, "priorityID");
        Intrinsics.checkNotNullParameter(frequencyControl, "frequencyControl");
        Intrinsics.checkNotNullParameter(containerID, "containerID");
        this.priorityID = priorityID;
        this.frequencyControl = frequencyControl;
        this.containerID = containerID;
        this.customKey = customKey;
    }

    /**
     * Applies the default for customKey: when bit 8 of the mask is set, the passed string is
     * ignored and null is stored. For example, mask 8 with str "x" stores null, while mask 0 keeps
     * "x". The marker argument is never read.
     */
    public RmsGuideItem(ReportPageType reportPageType, FrequencyControl frequencyControl, PageType2 pageType2, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(reportPageType, frequencyControl, pageType2, (i & 8) != 0 ? null : str);
    }

    @NotNull
    public final PageType2 getContainerID() {
        return this.containerID;
    }

    @NotNull
    public final FrequencyControl getFrequencyControl() {
        return this.frequencyControl;
    }

    @NotNull
    public final ReportPageType getPriorityID() {
        return this.priorityID;
    }

    /**
     * Chooses the key layout by target type. DEVICE joins the containerID value and the priorityID
     * type with "_", or uses customKey alone when it is non-empty. POI prefixes the account bizId,
     * and POI_USER prefixes bizId and userId. With a container value "home" and a type of 3,
     * DEVICE gives "home_3", POI with bizId "12" gives "12_home_3", and POI_USER with userId 45
     * gives "12_45_home_3". Any other target type throws ShareException.
     */
    @NotNull
    public final String buildKey() {
        TargetType targetType = this.frequencyControl.getTargetType();
        String result = "";
        boolean z;
        switch (targetType) {
            case DEVICE:
                CharSequence charSequence = this.customKey;
                if (charSequence == null || charSequence.length() == 0) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    result = new StringBuilder()
                            .append(this.containerID.getValue())
                            .append("_")
                            .append(this.priorityID.getType())
                            .toString();
                } else {
                    result = this.customKey;
                    // This check cannot fail, because this branch is reached only when customKey
                    // is non-null and non-empty.
                    Intrinsics.checkNotNull(result);
                }
                break;
            case POI:
                String bizId = BizAccountProvider.INSTANCE.getAccount().getBizId();
                // 不允许
                if (bizId.length() == 0) {
                    break;
                }
                CharSequence charSequence3 = this.customKey;
                if (charSequence3 == null || charSequence3.length() == 0) {
                    z = true;
                } else {
                    z = false;
                }
                // A non-empty customKey replaces both the containerID and priorityID parts: bizId
                // "12" with customKey "k" gives "12_k".
                result = z ? new StringBuilder()
                        .append(bizId)
                        .append("_")
                        .append(this.containerID.getValue())
                        .append("_")
                        .append(this.priorityID.getType())
                        .toString() : new StringBuilder()
                        .append(bizId)
                        .append("_")
                        .append(this.customKey)
                        .toString();
                break;
            case POI_USER:
                BizAccountProvider bizAccountProvider = BizAccountProvider.INSTANCE;
                String bizId2 = bizAccountProvider.getAccount().getBizId();
                long userId = bizAccountProvider.getAccount().getUserId();
                //不允许
                if (bizId2.length() == 0) {
                    break;
                }
                //userId不能为0
                if (0 == userId) {
                    break;
                }
                z = true;
                String str = this.customKey;
                if (str != null) {
                    CharSequence charSequence4 = str;
                    if (!(charSequence4.length() == 0)) {
                        z = false;
                    }
                }
                if (z) {
                    result = new StringBuilder()
                            .append(bizId2)
                            .append("_")
                            .append(userId)
                            .append("_")
                            .append(this.containerID.getValue())
                            .append("_")
                            .append(this.priorityID.getType())
                            .toString();
                    break;
                }
                // Reached only with a non-empty customKey: bizId "12", userId 45 and customKey "k"
                // give "12_45_k".
                result = new StringBuilder()
                        .append(bizId2)
                        .append("_")
                        .append(userId)
                        .append("_")
                        .append(this.customKey)
                        .toString();
                break;
            default:
                throw new ShareException();
        }
        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof unnamed.RmsGuideItem)) {
            return false;
        }
        RmsGuideItem that = (unnamed.RmsGuideItem) other;
        // priorityID and containerID are compared by reference. frequencyControl and customKey go
        // through Intrinsics.areEqual, which treats two nulls as equal.
        if (this.priorityID != that.priorityID) {
            return false;
        }
        if (!Intrinsics.areEqual(this.frequencyControl, that.frequencyControl)) {
            return false;
        }
        if (this.containerID != that.containerID) {
            return false;
        }
        if (!Intrinsics.areEqual(this.customKey, that.customKey)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same four fields as equals with the usual multiplier of 31, and a null
        // customKey adds 0. Items that are equal therefore always hash alike.
        int result = this.priorityID.hashCode();
        result = 31 * result + this.frequencyControl.hashCode();
        result = 31 * result + this.containerID.hashCode();
        String str = this.customKey;
        result = 31 * result + (str != null ? str.hashCode() : 0);
        return result;
    }

    @Override
    @NotNull
    public String toString() {
        return "RmsGuideItem(priorityID=" + this.priorityID + ", frequencyControl=" + this.frequencyControl + ", containerID=" + this.containerID + ", customKey=" + this.customKey + ")";
    }
}
