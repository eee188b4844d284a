/*
 * Collects notification settings and turns them into a Notification when build() is called. Some
 * setters write straight into the held Notification, namely icon, time, ticker, delete intent and
 * the flag bits. The others fill fields that NotificationBuildImpl reads when build() hands it
 * this builder. Title, text and ticker are cut to 5120 characters, and large icons are scaled down
 * on releases before O_MR1. Every setter returns this for chaining.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.support.v4.app.NotificationCompat$Action;
import android.widget.RemoteViews;

import java.util.ArrayList;

public class NotificationBuilder {

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public ArrayList<NotificationCompat$Action> actions = new ArrayList<>();

    ArrayList<NotificationCompat$Action> pendingActions = new ArrayList<>();
    /**
     * Starts as an empty list in the main constructor.
     */
    @Deprecated
    public ArrayList<String> people;
    CharSequence summaryText;
    /**
     * Receives icon, when, tickerText, deleteIntent and flags directly from the setters, instead
     * of through builder fields.
     */
    Notification notification;
    long timeoutAfter;
    String groupKey;
    CharSequence contentTitle;
    CharSequence contentText;
    Bitmap largeIcon;
    CharSequence contentInfo;
    int number;
    PendingIntent contentIntent;
    PendingIntent fullScreenIntent;
    RemoteViews customContentView;
    RemoteViews bigContentView;
    int priority;
    int defaults;
    boolean localOnly;
    String channelId;
    boolean showWhen;
    boolean chronometerEnabled;
    String sortKey;
    int progressMax;
    int progress;
    boolean progressIndeterminate;
    String category;
    Bundle extras;
    boolean groupSummary;
    int visibility;
    Notification publicNotification;
    String shortcutId;
    RemoteViews contentView;
    RemoteViews headsUpContentView;
    boolean remoteInputHistoryEnabled;
    CharSequence[] remoteInputHistory;
    boolean ongoingAlt;
    int color;
    int groupAlertBehavior;
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public Context context;

    /**
     * The string is the channel id; the deprecated constructor passes null for it.
     */
    public NotificationBuilder(@NonNull Context context, @NonNull String str) {
        this.showWhen = true;
        this.remoteInputHistoryEnabled = false;
        this.color = 0;
        this.visibility = 0;
        this.defaults = 0;
        this.groupAlertBehavior = 0;
        this.notification = new Notification();
        this.context = context;
        this.channelId = str;
        // Defaults the timestamp to construction time; setWhen can override it.
        this.notification.when = System.currentTimeMillis();
        // -1 is the value of Notification.STREAM_DEFAULT.
        this.notification.audioStreamType = -1;
        this.priority = 0;
        this.people = new ArrayList<>();
    }

    /**
     * Null input and text of 5120 characters or fewer are returned as they are. A 6000-character
     * text becomes its first 5120 characters.
     */
    protected static CharSequence truncateText(CharSequence charSequence) {
        if (charSequence == null 
                || charSequence.length() <= 5120) {
            return charSequence;
        }
        return charSequence.subSequence(0, 5120);
    }

    /**
     * Before O_MR1, shrinks a bitmap that exceeds the maximum width or height, using one factor so
     * the aspect ratio is kept. With a 100x100 limit, a 400x200 bitmap gives min(100/400, 100/200)
     * = 0.25 and becomes 100x50. Math.max(1, ...) prevents division by zero, and ceil rounds sizes
     * up. Newer releases get the bitmap unchanged.
     */
    private Bitmap scaleLargeIcon(Bitmap bitmap) {
        if (bitmap == null) {
            return bitmap;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            Resources resources = this.context.getResources();
            int dimensionPixelSize = resources
                    .getDimensionPixelSize(SupportDimens.compat_notification_large_icon_max_width);
            int dimensionPixelSize2 = resources
                    .getDimensionPixelSize(SupportDimens.compat_notification_large_icon_max_height);
            if (bitmap.getWidth() <= dimensionPixelSize && bitmap.getHeight() <= dimensionPixelSize2) {
                return bitmap;
            }
            double min = Math.min(((double) dimensionPixelSize) / ((double)Math.max(1, bitmap.getWidth())),
                    ((double) dimensionPixelSize2) / ((double)Math.max(1, bitmap.getHeight())));
            return Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(((double) bitmap.getWidth()) * min),
                    (int) Math.ceil(((double)bitmap.getHeight()) * min), true);
        }else {
            return bitmap;
        }
    }

    /**
     * Setting ORs the bit in. Clearing ANDs with i ^ -1, which equals ~i, so only that bit is
     * dropped. For example, clearing 16 leaves every other flag as it was.
     */
    private void setFlag(int i, boolean z) {
        if (z) {
            Notification notification2 = this.notification;
            notification2.flags = i | notification2.flags;
            return;
        }
        Notification notification3 = this.notification;
        notification3.flags &= i ^ -1;
    }

    public Notification build() {
        // Each call creates a fresh NotificationBuildImpl over the current state of this builder.
        return new NotificationBuildImpl(this).build();
    }

    public NotificationBuilder setProgress(int i, int i2, boolean z) {
        // i is the maximum, i2 the current progress and z the indeterminate switch.
        this.progressMax = i;
        this.progress = i2;
        this.progressIndeterminate = z;
        return this;
    }

    public Bundle getExtras() {
        // Creates the Bundle on first use and returns that same instance afterwards.
        if (this.extras == null) {
            this.extras = new Bundle();
        }
        return this.extras;
    }

    public NotificationBuilder setFullScreenIntent(PendingIntent pendingIntent, boolean z) {
        this.fullScreenIntent = pendingIntent;
        // 128 is Notification.FLAG_HIGH_PRIORITY.
        setFlag(128, z);
        return this;
    }

    @Deprecated
    public NotificationBuilder(Context context) {
        this(context, null);
    }

    public NotificationBuilder setAutoCancel(boolean z) {
        // 16 is Notification.FLAG_AUTO_CANCEL.
        setFlag(16, z);
        return this;
    }

    public NotificationBuilder setGroup(String str) {
        this.groupKey = str;
        return this;
    }

    public NotificationBuilder setColor(@ColorInt int i) {
        this.color = i;
        return this;
    }

    public NotificationBuilder setContentIntent(PendingIntent pendingIntent) {
        this.contentIntent = pendingIntent;
        return this;
    }

    public NotificationBuilder setContentText(CharSequence charSequence) {
        this.contentText = truncateText(charSequence);
        return this;
    }

    public NotificationBuilder setContentTitle(CharSequence charSequence) {
        this.contentTitle = truncateText(charSequence);
        return this;
    }

    public NotificationBuilder setDeleteIntent(PendingIntent pendingIntent) {
        this.notification.deleteIntent = pendingIntent;
        return this;
    }

    public NotificationBuilder setCategory(String str) {
        this.category = str;
        return this;
    }

    public NotificationBuilder setLocalOnly(boolean z) {
        this.localOnly = z;
        return this;
    }

    public NotificationBuilder setLargeIcon(Bitmap bitmap) {
        // The bitmap is scaled when it is set, so the stored one may be a new, smaller copy.
        this.largeIcon = scaleLargeIcon(bitmap);
        return this;
    }

    public NotificationBuilder setNumber(int i) {
        this.number = i;
        return this;
    }

    public NotificationBuilder setOngoing(boolean z) {
        // 2 is Notification.FLAG_ONGOING_EVENT.
        setFlag(2, z);
        return this;
    }

    public NotificationBuilder setPriority(int i) {
        this.priority = i;
        return this;
    }

    public NotificationBuilder setSmallIcon(int i) {
        this.notification.icon = i;
        return this;
    }

    public NotificationBuilder setTicker(CharSequence charSequence) {
        // The ticker is truncated like the title and text, but stored on the Notification itself.
        this.notification.tickerText = truncateText(charSequence);
        return this;
    }

    public NotificationBuilder setWhen(long j) {
        this.notification.when = j;
        return this;
    }
}
