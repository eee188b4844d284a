/*
 * Data-binding adapters that turn a download's DownloadStatus, progress, size and selection flags
 * into view alpha, colour, icons, text, visibility, progress tint and enabled state. Every adapter
 * is static and keeps no state. Most of them show a cleared or hidden view for a null status, but
 * the name adapters fall back to full alpha and black text, and the tint adapter leaves the bar
 * unchanged. In bindControlIcon the icon and its touch listener are set or cleared together, so
 * the view never keeps a handler from an earlier status.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.databinding.BindingAdapter;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.ng.rms.download.DownloadStatus;

/**
 * DataBinding 自定义属性
 */
public final class DownloadBindings {

    @BindingAdapter("dcNameAlphaByStatus")
    public static void bindNameAlpha(TextView view, DownloadStatus status) {
        // A null status shows the name fully opaque. Deleted items are dimmed more than failed
        // ones (0.6 versus 0.8 alpha), and every other status stays at 1.
        if (status == null) {
            view.setAlpha(1f);
            return;
        }
        switch (status) {
            case DELETED:
                view.setAlpha(0.6f);
                break;
            case FAILED:
                view.setAlpha(0.8f);
                break;
            default:
                view.setAlpha(1f);
                break;
        }
    }

    @BindingAdapter("dcNameColorByStatus")
    public static void bindNameColor(TextView view, DownloadStatus status) {
        int colorRes;
        if (status == null) {
            // Failed and deleted names use the paused progress colour. Null and all other statuses
            // use the platform black, resolved through ColorCompat against the view's context.
            colorRes = android.R.color.black;
        } else {
            switch (status) {
                case FAILED:
                case DELETED:
                    colorRes = R.color.ng_download_progress_paused;
                    break;
                default:
                    colorRes = android.R.color.black;
                    break;
            }
        }
        view.setTextColor(ColorCompat.getColor(view.getContext(), colorRes));
    }

    @BindingAdapter("dcControlIconByStatus")
    public static void bindControlIcon(final ImageView view, DownloadStatus status) {
        // With no status there is no control, so both the icon and its touch listener are removed.
        if (status == null) {
            view.setImageDrawable(null);
            view.setOnTouchListener(null);
            return;
        }

        int iconRes;
        switch (status) {
            case DOWNLOADING:
                iconRes = R.drawable.ng_ic_downloading;
                break;
            case PAUSED:
                iconRes = R.drawable.ng_ic_paused;
                break;
            case COMPLETED:
                iconRes = R.drawable.ng_ic_share;
                break;
            default:
                // Statuses other than downloading, paused and completed get no icon. Zero marks
                // that case and sends it to the clearing branch below.
                iconRes = 0;
                break;
        }

        if (iconRes != 0) {
            view.setImageResource(iconRes);
            // The listener only adds a pressed overlay: it sets a multiply colour filter on
            // ACTION_DOWN and clears it on ACTION_UP or ACTION_CANCEL. Returning false leaves the
            // event unconsumed, so the view's own click handling still runs.
            view.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setColorFilter(0x80808080, PorterDuff.Mode.MULTIPLY);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.clearColorFilter();
                        break;
                }
                return false;
            });
        } else {
            view.setImageDrawable(null);
            view.setOnTouchListener(null);
        }
    }

    @BindingAdapter({"dcControlVisibleEditMode", "dcControlVisibleStatus"})
    public static void bindControlVisible(ImageView view, boolean selectMode, DownloadStatus status) {
        if (status == null) {
            view.setVisibility(View.GONE);
            return;
        }

        // The control shows only outside select mode, and never for failed, deleted or either
        // watermark state. For example, selectMode false with PAUSED gives VISIBLE, while
        // selectMode true hides the control for any status.
        boolean controlVisible =
                !selectMode &&
                        status != DownloadStatus.FAILED &&
                        status != DownloadStatus.DELETED &&
                        status != DownloadStatus.WATERMARK_PENDING &&
                        status != DownloadStatus.WATERMARK_PROCESSING;

        // 特殊处理：等待状态用INVISIBLE占位，不影响布局
        if (controlVisible && status == DownloadStatus.WAITING) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(controlVisible ? View.VISIBLE : View.GONE);
        }
    }

    @BindingAdapter("dcErrorIcon")
    public static void bindErrorIcon(ImageView view, DownloadStatus status) {
        if (status == null) {
            view.setImageDrawable(null);
            return;
        }

        // Only FAILED and DELETED map to an icon; zero means none and clears the image.
        int iconRes = 0;

        if (status == DownloadStatus.FAILED) {
            iconRes = R.drawable.ng_ic_failed;
        } else if (status == DownloadStatus.DELETED) {
            iconRes = R.drawable.ng_ic_not_found;
        }

        if (iconRes != 0) {
            view.setImageResource(iconRes);
        } else {
            view.setImageDrawable(null);
        }
    }

    @BindingAdapter("dcErrorText")
    public static void bindErrorText(TextView view, DownloadStatus status) {
        if (status == null) {
            view.setText("");
            return;
        }

        // Only failed and deleted statuses get a retry hint; any other status clears the text.
        String text = "";

        if (status == DownloadStatus.FAILED) {
            text = "下载失败，可点击重新下载";
        } else if (status == DownloadStatus.DELETED) {
            text = "找不到本地文件，可点击重新下载";
        }
        view.setText(text);
    }

    /**
     * Because requireAll is false, the adapter also runs when only dcStatusText is set, and
     * progress is then null.
     */
    @BindingAdapter(value = {"dcStatusText", "dcStatusProgress"}, requireAll = false)
    public static void bindStatusText(TextView view, DownloadStatus status, Integer progress) {
        if (status == null) {
            view.setText("");
            return;
        }

        // A status not listed in the switch keeps the empty string. WAITING and WATERMARK_PENDING
        // share one label.
        String text = "";

        switch (status) {
            case FAILED:
                text = "下载失败";
                break;
            case DELETED:
                text = "已删除";
                break;
            case PAUSED:
                text = "已暂停";
                break;
            case DOWNLOADING:
                text = "下载中...";
                break;
            case WAITING:
            case WATERMARK_PENDING:
                text = "等待中";
                break;
            case WATERMARK_PROCESSING:
                text = "处理中";
                break;
            case COMPLETED:
                text = "下载完成";
                break;
        }
        view.setText(text);
    }

    @BindingAdapter("dcErrorVisible")
    public static void bindErrorVisible(View view, DownloadStatus status) {
        // A null status fails both comparisons, so the error area is hidden.
        boolean visible = status == DownloadStatus.FAILED || status == DownloadStatus.DELETED;
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // ==================== Progress ====================

    @BindingAdapter("dcProgressVisible")
    public static void bindProgressVisible(View view, DownloadStatus status) {
        if (status == null) {
            view.setVisibility(View.GONE);
            return;
        }

        // Progress shows for every in-flight state, including paused and both watermark stages. It
        // hides for completed, failed and deleted.
        boolean visible = status == DownloadStatus.DOWNLOADING
                || status == DownloadStatus.PAUSED
                || status == DownloadStatus.WAITING
                || status == DownloadStatus.WATERMARK_PENDING
                || status == DownloadStatus.WATERMARK_PROCESSING;
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("dcProgressPercent")
    public static void bindProgressPercent(ProgressBar progressBar, Integer progressPercent) {
        // A missing percentage resets the bar to 0 instead of keeping the previous value.
        int progress = progressPercent != null ? progressPercent : 0;
        progressBar.setProgress(progress);
    }

    @BindingAdapter("dcProgressTintByStatus")
    public static void bindProgressTint(ProgressBar progressBar, DownloadStatus status) {
        // A null status leaves the bar with whatever tint it already had.
        if (status == null) {
            return;
        }

        int colorRes;
        // Waiting, paused and both watermark states use the paused colour. Downloading, completed
        // and any other status use the normal colour.
        switch (status) {
            case PAUSED:
            case WAITING:
            case WATERMARK_PENDING:
            case WATERMARK_PROCESSING:
                colorRes = R.color.ng_download_progress_paused;
                break;
            case DOWNLOADING:
            case COMPLETED:
            default:
                colorRes = R.color.ng_download_progress_normal;
                break;
        }

        int color = ColorCompat.getColor(progressBar.getContext(), colorRes);
        progressBar.setProgressTintList(ColorStateList.valueOf(color));
    }

    // ==================== Size / Select ====================

    @BindingAdapter("dcFileSizeVisible")
    public static void bindFileSizeVisible(TextView view, Long sizeBytes) {
        // The size label is hidden when the size is null, zero or negative.
        boolean visible = sizeBytes != null && sizeBytes > 0;
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("dcSelectVisible")
    public static void bindSelectVisible(ImageView selectIcon, boolean selectMode) {
        selectIcon.setVisibility(selectMode ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("dcSelectIcon")
    public static void bindSelectIcon(ImageView selectIcon, boolean selected) {
        // The row icon and the select-all icon use the same selected and normal radio drawables.
        selectIcon.setImageResource(selected
                ? R.drawable.ng_ic_radio_selected
                : R.drawable.ng_ic_radio_normal);
    }

    @BindingAdapter("dcSelectAllIcon")
    public static void bindSelectAllIcon(ImageView selectAllIcon, boolean allSelected) {
        selectAllIcon.setImageResource(allSelected
                ? R.drawable.ng_ic_radio_selected
                : R.drawable.ng_ic_radio_normal);
    }

    @BindingAdapter("dcDeleteEnabled")
    public static void bindDeleteEnabled(View deleteButton, boolean hasSelection) {
        deleteButton.setEnabled(hasSelection);
    }
}
