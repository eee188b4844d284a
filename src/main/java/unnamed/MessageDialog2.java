/*
 * Single-button dialog showing a title and a message, configured through a Builder. The builder is
 * kept by reference and read in onCreate, where the texts and the cancelable flag are applied and
 * the button is wired. Clicking the button dismisses the dialog when no DialogCallback is set.
 * Otherwise it calls that callback with the dialog and leaves any dismissal to the callback.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class MessageDialog2 extends BaseDialog2 {
   /**
    * Set by Builder.create before the dialog is shown; onCreate reads it without a null check, and
    * the private constructor leaves create as the only way to make a dialog.
    */
   private Builder builder;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(LayoutRes5.ng_base_title_mesage_dialog);
      TextView title = (TextView)this.findViewById(ViewIds9.ng_base_message_dialog_title);
      TextView message = (TextView)this.findViewById(ViewIds9.ng_base_message_dialog_message);
      TextView btn = (TextView)this.findViewById(ViewIds9.ng_base_message_dialog_btn);
      title.setText(this.builder.title);
      message.setText(this.builder.message);
      this.setCancelable(this.builder.cancelable);
      btn.setOnClickListener(new android.view.View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (MessageDialog2.this.builder.action == null) {
               MessageDialog2.this.dismiss();
            } else {
               MessageDialog2.this.builder.action.onDialog(MessageDialog2.this);
            }
         }
      });
   }

   private MessageDialog2(Context context) {
      super(context);
   }

   public static Builder builder() {
      return new Builder();
   }

   private void setBuilder(Builder builder) {
      this.builder = builder;
   }

   public static class Builder {
      private String title;
      private String message;
      /**
       * True unless changed, so by default the dialog can be cancelled with the back key or by
       * touching outside it.
       */
      private boolean cancelable = true;
      private DialogCallback action;

      private Builder() {
      }

      public Builder setMessage(String message) {
         this.message = message;
         return this;
      }

      public Builder setTitle(String title) {
         this.title = title;
         return this;
      }

      public MessageDialog2 create(Context context) {
         MessageDialog2 dialog = new MessageDialog2(context);
         // The builder itself is stored rather than a copy, so changing it after create but before
         // onCreate runs changes what the dialog shows.
         dialog.setBuilder(this);
         return dialog;
      }
   }
}
