/*
 * Holds one shortcut description that its Builder fills in and that can be turned into three
 * forms: a ShortcutInfoSpec, a LegacyShortcut and a WidgetShortcut. The Builder's setters write
 * straight into a single instance and build returns that same instance, so setter calls made after
 * build still change the built object. Several setters share a field: setIntent and setPinIntent,
 * setFallbackIntent and setUpdateIntent, setIconResId writes flags, and setDesktopLabel fills both
 * action and widgetLabel, so the last call wins. The object also parcels itself, and the Parcel
 * constructor reads its fields in exactly the order writeToParcel writes them.
 */
package com.sankuai.common.utils.shortcut;

import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.RemoteViews;

public class ShortcutInfoCompat implements Parcelable {

    public static class Builder {
        private ShortcutInfoCompat shortcut;

        public Builder() {
            // A fresh instance starts with enabled false, flags 0 and rank Integer.MAX_VALUE.
            shortcut = new ShortcutInfoCompat();
        }

        public ShortcutInfoCompat build() {
            return shortcut;
        }

        public Builder setEnabled(boolean enabled) {
            shortcut.enabled = enabled;
            return this;
        }

        public Builder setIcon(Icon icon) {
            shortcut.icon = icon;
            return this;
        }

        public Builder setIntents(Intent[] intents) {
            shortcut.intents = intents;
            return this;
        }

        /**
         * Shares its field with setPinIntent; the value reaches buildLaunchInfo and getIntent.
         */
        public Builder setIntent(Intent intent) {
            shortcut.intent = intent;
            return this;
        }

        public Builder setLongLabel(String longLabel) {
            shortcut.longLabel = longLabel;
            return this;
        }

        /**
         * Shares its field with setUpdateIntent; it is read back only through getFallbackIntent,
         * not by the build methods.
         */
        public Builder setFallbackIntent(Intent fallbackIntent) {
            shortcut.fallbackIntent = fallbackIntent;
            return this;
        }

        public Builder setShortLabel(String shortLabel) {
            shortcut.shortLabel = shortLabel;
            return this;
        }

        public Builder setId(String id) {
            shortcut.id = id;
            return this;
        }

        /**
         * action becomes the LegacyShortcut name in buildLaunchInfo.
         */
        public Builder setAction(String action) {
            shortcut.action = action;
            return this;
        }

        public Builder setWidgetLabel(String widgetLabel) {
            shortcut.widgetLabel = widgetLabel;
            return this;
        }

        public Builder setWidgetProvider(Class<? extends AppWidgetProvider> widgetProvider) {
            shortcut.widgetProvider = widgetProvider;
            return this;
        }

        /** Whether the shortcut outlives its dynamic list; kept with the shortcut. */
        public Builder setLongLived(boolean longLived) {
            shortcut.longLived = longLived;
            return this;
        }

        /** The icon resource of the legacy launcher shortcut. */
        public Builder setIconResId(int iconResId) {
            // The icon resource id is stored in flags, which buildLaunchInfo passes on as
            // setIconResId.
            shortcut.flags = iconResId;
            return this;
        }

        public Builder setDisabledMessage(String disabledMessage) {
            shortcut.disabledMessage = disabledMessage;
            return this;
        }

        /** The intent of the pinned (launcher) shortcut. */
        public Builder setPinIntent(Intent pinIntent) {
            shortcut.intent = pinIntent;
            return this;
        }

        /** The intent used when an update of the shortcut finds no other. */
        public Builder setUpdateIntent(Intent updateIntent) {
            shortcut.fallbackIntent = updateIntent;
            return this;
        }

        /** The widget's receiver; a class that is no AppWidgetProvider leaves the widget without one. */
        @SuppressWarnings("unchecked")
        public Builder setWidgetReceiver(Class<?> receiver) {
            // Example: null, or a class that does not extend AppWidgetProvider, sets
            // widgetProvider to null and replaces any earlier provider; a subclass is stored as it
            // is.
            shortcut.widgetProvider = receiver != null && AppWidgetProvider.class.isAssignableFrom(receiver)
                    ? (Class<? extends AppWidgetProvider>) receiver : null;
            return this;
        }

        /** The name shown on the desktop, for the launcher shortcut and the widget. */
        public Builder setDesktopLabel(String label) {
            // The one label becomes both the LegacyShortcut name and the WidgetShortcut name.
            shortcut.action = label;
            shortcut.widgetLabel = label;
            return this;
        }

        public Builder setRemoteViews(RemoteViews views) {
            shortcut.remoteViews = views;
            return this;
        }
    }

    public static final Parcelable.Creator<ShortcutInfoCompat> CREATOR
            = new Parcelable.Creator<ShortcutInfoCompat>() {
        public ShortcutInfoCompat createFromParcel(Parcel source) {
            return new ShortcutInfoCompat(source);
        }

        public ShortcutInfoCompat[] newArray(int size) {
            return new ShortcutInfoCompat[size];
        }
    };

    private String id;
    private String shortLabel;
    private String longLabel;
    private String disabledMessage;
    private Icon icon;
    private Intent[] intents;
    /**
     * The Builder shown has no rank setter, so buildShortcutInfo passes Integer.MAX_VALUE unless a
     * parcel supplied another value.
     */
    private int rank = Integer.MAX_VALUE;
    private String action;
    private Intent fallbackIntent;
    private Intent intent;
    private String widgetLabel;
    private Class<? extends AppWidgetProvider> widgetProvider;
    private RemoteViews remoteViews;
    /**
     * Besides isEnabled, this value becomes the duplicate setting of the LegacyShortcut.
     */
    private boolean enabled;
    private int flags;
    private boolean longLived;

    private ShortcutInfoCompat() {
    }

    /**
     * Each read must match the position and type of the matching write in writeToParcel;
     * reordering either side alone shifts every later field.
     */
    protected ShortcutInfoCompat(Parcel in) {
        id = in.readString();
        shortLabel = in.readString();
        longLabel = in.readString();
        disabledMessage = in.readString();
        // The icon is present only on N_MR1 and later; both sides apply the same check, so on a
        // given device the stream stays aligned.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            icon = in.readParcelable(Icon.class.getClassLoader());
        }
        intents = in.createTypedArray(Intent.CREATOR);
        rank = in.readInt();
        action = in.readString();
        // Written as byte 1 for true and 0 for false.
        enabled = in.readByte() != 0;
        intent = in.readParcelable(Intent.class.getClassLoader());
        flags = in.readInt();
        fallbackIntent = in.readParcelable(Intent.class.getClassLoader());
        widgetLabel = in.readString();
        try {
            // An empty string stands for no provider and leaves widgetProvider null; if
            // Class.forName throws, only this field becomes null and the rest of the parcel still
            // reads.
            String className = in.readString();
            if (!TextUtils.isEmpty(className)) {
                widgetProvider = (Class<? extends AppWidgetProvider>) Class.forName(className);
            }
        } catch (Exception e) {
            widgetProvider = null;
        }
        remoteViews = in.readParcelable(RemoteViews.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(shortLabel);
        dest.writeString(longLabel);
        dest.writeString(disabledMessage);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            dest.writeParcelable(icon, flags);
        }
        dest.writeTypedArray(intents, flags);
        dest.writeInt(rank);
        dest.writeString(action);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeParcelable(intent, flags);
        // this.flags is the icon resource id field; the bare flags is the parcel-flags parameter
        // passed on to the nested writes.
        dest.writeInt(this.flags);
        dest.writeParcelable(fallbackIntent, flags);
        dest.writeString(widgetLabel);
        // Writes an empty string rather than null, which the reader treats as no provider.
        dest.writeString(widgetProvider == null ? "" : widgetProvider.getName());
        dest.writeParcelable(remoteViews, flags);
    }

    String getId() {
        return id;
    }

    Intent getIntent(){
        return intent;
    }

    Intent getFallbackIntent() {
        return fallbackIntent;
    }

    /**
     * Takes only the id, labels, disabled message, icon, intents and rank; the legacy and widget
     * fields are not included.
     */
    ShortcutInfoSpec buildShortcutInfo() {
        return new ShortcutInfoSpec.Builder()
                .setId(id)
                .setShortLabel(shortLabel)
                .setLongLabel(longLabel)
                .setDisabledMessage(disabledMessage)
                .setIcon(icon)
                .setIntents(intents)
                .setRank(rank)
                .build();
    }

    String getAction() {
        return action;
    }

    /**
     * Builds the launcher form from action, intent, the icon id held in flags, and enabled as the
     * duplicate setting.
     */
    LegacyShortcut buildLaunchInfo() {
        return new LegacyShortcut.Builder()
                .setName(action)
                .setIntent(intent)
                .setIconResId(flags)
                .setDuplicate(enabled)
                .build();
    }

    WidgetShortcut buildWidgetInfo() {
        // Builds the widget form from widgetLabel, the provider class (possibly null) and the
        // RemoteViews.
        return new WidgetShortcut.Builder()
                .setName(widgetLabel)
                .setProvider(widgetProvider)
                .setRemoteViews(remoteViews)
                .build();
    }

    boolean isEnabled(){
        return enabled;
    }
}
