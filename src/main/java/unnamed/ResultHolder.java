package unnamed;

import android.text.TextUtils;

/**
 * Keeps the latest success and failure strings reported to it, with a non-empty failure taking
 * precedence.
 */
public class ResultHolder implements ResultCallback32<String> {
  private String success;
  private String failure;

  public String get() {
    if (!TextUtils.isEmpty(failure)) {
      return failure;
    } else {
      return success;
    }
  }

  public boolean hasValue() {
    // True when either string is non-empty.
    return !(TextUtils.isEmpty(success) && TextUtils.isEmpty(failure));
  }

  @Override
  public void onFail(String str) {
    failure = str;
  }

  @Override
  public void onSuccess(String str) {
    success = str;
  }
}
