/*
 * Links a password-reset screen to a PasswordResetPresenter through an anonymous adapter. The
 * adapter forwards the helper's loading, error and finish events to the view. A reset request
 * comes in through onResult and is sent on as a reset by ticket, and onDestroy releases the
 * helper. Before errors reach the view they are reduced to an integer code and a non-null message.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResetPasswordPresenter2 implements SessionCallback {
   @NotNull
   private final PasswordResetPresenter helper;
   @NotNull
   private final ValueSupplier2 view;

   public ResetPasswordPresenter2(@NotNull ValueSupplier2 view) {
      super();
      this.view = view;
      this.helper = new PasswordResetPresenter(new PasswordResetView() {
         @Override
         public void showError(@NotNull Throwable throwable) {
            // A ServerException keeps its own code, and its message falls back to a fixed text
            // when null. Any other throwable gets code -1 with its message or Unknown error.
            Pair5 result;
            if (throwable instanceof ServerException) {
               ServerException serverException = (ServerException) throwable;
               Integer errorCode = serverException.getCode();
               String errorMessage = serverException.getErrorMessage();
               result = PairFactory.of(errorCode, errorMessage == null ? "Reset password failed" : errorMessage);
            } else {
               Integer errorCode = -1;
               String errorMessage = throwable.getMessage();
               result = PairFactory.of(errorCode, errorMessage == null ? "Unknown error" : errorMessage);
            }

            // The cast through Number is safe because both branches above put an Integer first.
            int code = ((Number) result.getFirst()).intValue();
            String message = (String) result.getSecond();
            ResetPasswordPresenter2.getView(ResetPasswordPresenter2.this).showError(code, message);
         }

         @Override
         @Nullable
         public FragmentActivity getHostActivity() {
            // The host activity is whatever value the view supplies; anything that is not a
            // FragmentActivity, including null, gives null.
            Object value = ResetPasswordPresenter2.getView(ResetPasswordPresenter2.this).getValue();
            return value instanceof FragmentActivity ? (FragmentActivity) value : null;
         }

         @Override
         public void dismissLoading() {
            ResetPasswordPresenter2.getView(ResetPasswordPresenter2.this).hideLoading();
         }

         @Override
         public void showLoading() {
            ResetPasswordPresenter2.getView(ResetPasswordPresenter2.this).showLoading();
         }

         @Override
         public void finishPage() {
            // When the helper finishes the page, the view is told that the reset succeeded.
            ResetPasswordPresenter2.getView(ResetPasswordPresenter2.this).onResetSuccess();
         }
      });
   }

   @Override
   public void onResult(@NotNull String ticket, @NotNull String password, @NotNull String phone) {
      // Starts the reset by ticket; loading, errors and completion come back through the adapter
      // built in the constructor.
      this.helper.resetPasswordByTicket(ticket, password);
   }

   @Override
   public void onDestroy() {
      this.helper.release();
   }

   /**
    * Static accessor that the anonymous adapter uses to reach the view.
    */
   @NotNull
   public static final ValueSupplier2 getView(ResetPasswordPresenter2 presenter) {
      return presenter.view;
   }
}
