/*
 * A fragment with no UI that runs one runtime permission request for a permission id and reports
 * the outcome through the requester. start keeps the listener and requester in fields and the ids
 * in arguments, then attaches the fragment under a shared tag. onCreate looks the permission up
 * and has the requester ask for it with request code 1001, while a handler flags a timeout after
 * 500 ms. The permission result, or onDestroy if no result came, reports a code plus timeoutState
 * through requestPermissionsFromActivity. The finished flag stops onDestroy from reporting a
 * second time.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.meituan.android.privacy.interfaces.PermissionGuard;

public class PermissionFragment extends Fragment {
  private PermissionGuard guard;
  private String permissionId;
  private String businessId;
  private AbstractPermission permission;
  private PermissionCallback permissionListener;
  private PermissionRequester requester;
  /**
   * 权限是否回调
   */
  private boolean finished = false;
  /**
   * 判断是否处于超时状态
   */
  private int timeoutState = 0;
  /**
   * timeoutState stays 0 until this handler fires 500 ms after the request, then becomes 1; it
   * goes out with every reported code.
   */
  private Handler timeoutHandler;

  @RequiresApi(api = Build.VERSION_CODES.M)
  public static void start(Activity activity, String businessId, String permissionId,
                           PermissionCallback permissionListener, PermissionRequester requester) {
    PermissionFragment fra = new PermissionFragment();
    Bundle bundle = new Bundle();
    bundle.putString("permission_id", permissionId);
    bundle.putString("business_id", businessId);
    bundle.putLong("activity_id", System.identityHashCode(activity));
    fra.setArguments(bundle);
    // Listener and requester live only in fields, not in the bundle, so an instance recreated by
    // the system has them null and isIncomplete keeps it idle.
    fra.permissionListener = permissionListener;
    fra.requester = requester;
    // A destroyed or finishing activity cannot host the fragment, so the else branch reports -17
    // with timeout state 0 at once.
    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
      //重复处理
      Fragment f = activity.getFragmentManager().findFragmentByTag("permissionFraTag");
      FragmentTransaction
          ft =
          activity.getFragmentManager().beginTransaction();
      // Removing an earlier fragment with the same tag in the same transaction keeps at most one
      // request attached.
      if (f != null) {
        ft.remove(f);
      }
      ft.add(fra, "permissionFraTag");
      ft.commitAllowingStateLoss();
    } else {
      //Activity不可用
      if (requester != null && permissionListener != null) {
        requester.requestPermissionsFromActivity(activity, businessId, permissionId, permissionListener,
            -17, 0);
      }
    }
  }

  @SuppressLint("HandlerLeak")
  @RequiresApi(api = Build.VERSION_CODES.M)
  private void requestPermission() {
    // When no permission is found for the id, the request ends at once with code -8.
    if (this.permission == null) {
      //没有真正的权限请求
      finishWithCode(-8);
      return;
    }
    // 500毫秒后标记为超时
    this.timeoutHandler = new Handler() {
      @Override
      public void handleMessage(@NonNull Message msg) {
        timeoutState = 1;
      }
    };
    this.timeoutHandler.sendEmptyMessageDelayed(0, 500);

    PermissionRequester requester = this.requester;
    requester.requestPermissionsFromFragment(this, this.permission.getPermissions(),
        1001);
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (isIncomplete()) {
      // 回调未设置时不处理
      return;
    }
    Bundle b = getArguments();
    if (b != null) {
      this.permissionId = b.getString("permission_id");
      this.businessId = b.getString("business_id");
    }
    this.guard = PermissionGuard.b.a;
    // If the arguments were missing, permissionId is still null when it is used for this lookup.
    this.permission = this.guard.getPermission(this.permissionId);
    this.requestPermission();
  }

  @Override
  public void onDestroy() {
    //判断权限状态是否已经回调
    if (!this.finished) {
      // This runs when the fragment is torn down before finishWithCode, for example when the
      // activity closes during the dialog; it reports -17 with the current timeoutState.
      if (this.permissionListener != null && this.requester != null) {
        this.requester.requestPermissionsFromActivity(this.getActivity(), this.businessId, this.permissionId,
            this.permissionListener, -17,
            this.timeoutState);
      }
    }

    //防止内存泄漏
    if (this.timeoutHandler != null) {
      this.timeoutHandler.removeCallbacksAndMessages(null);
      this.timeoutHandler = null;
    }

    super.onDestroy();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                         @NonNull final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (isIncomplete()) {
      return;
    }

    Activity activity = this.getActivity();
    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
      // Cancelling the pending message freezes timeoutState, so an answer within 500 ms is
      // reported with 0.
      if (this.timeoutHandler != null) {
        this.timeoutHandler.removeCallbacksAndMessages(null);
      }

      PermissionRequester requester = this.requester;
      requester.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

      // The requester sees the raw results first; then a true result from handleGrantResults
      // dispatches the grant for this id and reports 2, and anything else reports -10.
      if (this.permission.handleGrantResults(getActivity(), permissions, grantResults, this.guard)) {
        guard.dispatchGrant(this.permissionId, 2);
        finishWithCode(2);
      } else {
        finishWithCode(-10);
      }
    } else {
      finishWithCode(-17);
    }
  }

  private void finishWithCode(int code) {
    // Setting finished before the removal below keeps onDestroy from reporting again.
    this.finished = true;
    this.requester.requestPermissionsFromActivity(this.getActivity(), this.businessId, this.permissionId,
        this.permissionListener, code, this.timeoutState);
    this.removeFragment();
  }

  private void removeFragment() {
    Activity activity = this.getActivity();
    if (activity == null) {
      return;
    }
    FragmentManager fm = activity.getFragmentManager();
    // The lookup goes by tag rather than this instance, so it removes whichever fragment holds the
    // tag now.
    Fragment f = fm.findFragmentByTag("permissionFraTag");
    if (f != null) {
      fm.beginTransaction().remove(f).commitAllowingStateLoss();
    }
  }

  private boolean isIncomplete() {
    return this.permissionListener == null || this.requester == null;
  }
}
