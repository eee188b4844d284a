package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.sankuai.ngboss.R;

/**
 * The popup that asks a merchant to upgrade (migrate) to the new version of the system, shown by the
 * home pages when MigrateUpgradePopupTO says so. It uses the ng_upgrade_dialog layout: an image, the
 * upgrade button text and a close icon, the latter shown only when the popup may be closed.
 */
public class MigrateUpgradeDialog extends Dialog {

    @NonNull
    private final UpgradeDialogBinding2 binding;

    private MigrateUpgradeDialog(@NonNull Context context, @NonNull Builder builder) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = UpgradeDialogBinding2.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // A popup that may not be closed has no close icon and ignores back and outside touches.
        setCancelable(builder.closable);
        setCanceledOnTouchOutside(builder.closable);
        binding.closeImage.setVisibility(builder.closable ? View.VISIBLE : View.GONE);
        binding.closeImage.setOnClickListener(v -> dismiss());
        binding.messageText.setText(R.string.ng_migrate_upgrade_button);
        final DialogCallback listener = builder.upgradeClickListener;
        binding.messageText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDialog(this);
            }
        });
    }

    @NonNull
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean closable;
        @Nullable
        private DialogCallback upgradeClickListener;

        /**
         * Whether the popup may be closed without upgrading.
         */
        @NonNull
        public Builder setClosable(boolean closable) {
            this.closable = closable;
            return this;
        }

        /**
         * Told when the upgrade button is tapped, with the dialog, which it has to dismiss itself.
         */
        @NonNull
        public Builder setOnUpgradeClickListener(@Nullable DialogCallback listener) {
            this.upgradeClickListener = listener;
            return this;
        }

        @NonNull
        public MigrateUpgradeDialog build(Context context) {
            return new MigrateUpgradeDialog(context, this);
        }
    }
}
