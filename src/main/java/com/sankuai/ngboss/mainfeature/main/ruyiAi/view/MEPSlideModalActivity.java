/*
 * Shows content in a half-screen sliding modal built from a SlideModalLayout, a rounded panel and
 * a MepDynamicContainerFragment. onCreate parses a ModalInfo from the intent, then in order binds
 * the views, wires the slide and touch listeners, settles the layout, adds the content fragment
 * and applies the background alpha. Slide callbacks change the panel's corner radius and publish
 * the height ratio as a "SlideModalHeightChanged" event. A finger lift outside the panel finishes
 * the activity unless auto dismissal is off. Back presses and activity results are forwarded to
 * nested fragments, and applyModalInfo updates the settings while the modal is open.
 */
package com.sankuai.ngboss.mainfeature.main.ruyiAi.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.mrn.container.MRNBaseFragment;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity;
import com.sankuai.ngboss.mainfeature.main.ruyiAi.ModalInfo;
import com.sankuai.titans.protocol.utils.PublishCenter;

import java.util.List;

import unnamed.ActivityResultTracker;
import unnamed.ActivityTracker3;
import unnamed.DimenRes;
import unnamed.EmptyFragmentStub;
import unnamed.LayoutRes;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import com.sankuai.ngboss.baselibrary.ui.dialog.LoadingDialog;
import unnamed.MepDynamicContainerFragment;
import unnamed.ModalInfoUtils;
import unnamed.SlideModalContentProvider;
import unnamed.SlideModalHeightEvent;
import unnamed.StyleRes;
import unnamed.TitansWebFragment;
import unnamed.ContainerIds;

public class MEPSlideModalActivity extends BaseActivity {

  /**
   * Parsed in onCreate and then changed in place by the setters below, which read it without a
   * null check, so they must only run after onCreate.
   */
  private ModalInfo modalInfo;
  private SlideModalLayout slideModalLayout;
  private SlideModalRoundedCornerView roundedCornerView;
  private LoadingDialog loadingHelper;
  private MepDynamicContainerFragment contentFragment;

  /**
   * Compares the raw screen point with the panel's on-screen bounds, with edges counting as
   * inside: a panel at top 800 and 1000 tall treats y 500 as outside.
   */
  private boolean isTouchOutsideModal(MotionEvent event) {
    if (roundedCornerView == null) {
      return false;
    }

    float x = event.getRawX();
    float y = event.getRawY();
    int[] location = new int[2];
    roundedCornerView.getLocationOnScreen(location);
    int left = location[0];
    int top = location[1];
    int right = left + roundedCornerView.getWidth();
    int bottom = top + roundedCornerView.getHeight();
    return x < left || x > right || y < top || y > bottom;
  }

  private boolean onOutsideTouch(View view, MotionEvent event) {
    // Only a finger lift is judged; a lift outside the panel is consumed even when the modal stays
    // open, while all other events pass on.
    if (roundedCornerView != null && event.getAction() == MotionEvent.ACTION_UP) {
      if (isTouchOutsideModal(event)) {
        // Only an explicit false keeps the modal open; a null ModalInfo or a null flag closes it
        // just like true.
        if (modalInfo == null || !Boolean.FALSE.equals(modalInfo.autoDismiss)) {
          finish();
        }
        return true;
      }
    }
    return false;
  }

  // 递归遍历所有已添加的 Fragment 及其子 Fragment
  private void forEachFragment(FragmentManager fragmentManager, FragmentVisitor visitor) {
    if (fragmentManager == null) {
      return;
    }
    List<Fragment> fragments = fragmentManager.getFragments();
    if (ListUtils.isEmpty(fragments)) {
      return;
    }
    for (Fragment fragment : fragments) {
      if (fragment != null && fragment.isAdded()) {
        visitor.visit(fragment);
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        if (childFragmentManager != null && !ListUtils.isEmpty(childFragmentManager.getFragments())) {
          forEachFragment(childFragmentManager, visitor);
        }
      }
    }
  }

  private void initView() {
    // 嵌套滑动容器
    slideModalLayout = findViewById(ContainerIds.slide_modal_layout);
    // 圆角和背景色
    roundedCornerView = findViewById(ContainerIds.draggable_panel);
    // 内容区域
    View container = findViewById(ContainerIds.container);
    // 滑动
    slideModalLayout.setContainer(container);
    View dragHandleContainer = findViewById(ContainerIds.draggable_bar);
    slideModalLayout.setDragView(dragHandleContainer);
    // Reads modalInfo, so the settings have to be parsed before initView runs.
    slideModalLayout.show(modalInfo, this);
    loadingHelper = new LoadingDialog(this);
  }

  private void dispatchBackPressed() {
    // The back key goes only to MRN and Titans web fragments found at any depth, without calling
    // the activity's own back handling.
    forEachFragment(
        getSupportFragmentManager(),
        fragment -> {
          if (fragment instanceof MRNBaseFragment) {
            ((MRNBaseFragment) fragment).onBackPressed();
          } else if (fragment instanceof TitansWebFragment) {
            ((TitansWebFragment) fragment).onBackPressed();
          }
        });
  }

  private void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
    // 遍历所有嵌套的 Fragment
    forEachFragment(
        getSupportFragmentManager(),
        fragment -> forwardActivityResult(fragment, requestCode, resultCode, data));
  }

  private boolean canForwardResult(Fragment fragment) {
    // Only these three fragment types receive forwarded results; other fragments are still walked
    // so that their children can match.
    return fragment instanceof MRNBaseFragment
        || fragment instanceof TitansWebFragment
        || fragment instanceof EmptyFragmentStub;
  }

  private void setupContentFragment() {
    // The fragment arguments are the modal settings as a bundle, merged with the query parameters
    // from the launching intent.
    Bundle arguments = ModalInfoUtils.mergeQueryParams(ModalInfoUtils.toBundle(modalInfo), getIntent());
    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    contentFragment =
        MepDynamicContainerFragment.newInstance(new SlideModalContentProvider(this));
    contentFragment.setArguments(arguments);
    ft.replace(ContainerIds.container, contentFragment);
    ft.commit();
  }

  private void setupListener() {
    setupTouchListener();
    slideModalLayout.setListener(
        new SlideModalLayout.SlideModalListener() {
          @Override
          public void onBelowMaxHeight(boolean expanded) {
            // Below full height the panel gets the ng_px40 corner radius while expanded and square
            // corners otherwise; layout and redraw are requested so that the new radius shows.
            if (expanded) {
              roundedCornerView.setCornerRadius(
                  getResources().getDimension(DimenRes.ng_px40));
            } else {
              roundedCornerView.setCornerRadius(0);
            }
            roundedCornerView.requestLayout();
            roundedCornerView.invalidate();
          }

          @Override
          public void onExpand() {
            roundedCornerView.setCornerRadius(0);
            roundedCornerView.requestLayout();
            roundedCornerView.invalidate();
            // Full expansion is reported as ratio 1.
            sendHeightChanged(1);
          }

          @Override
          public void onProgress(double progress) {
            sendHeightChanged(progress);
          }

          @Override
          public void onDismiss() {
            finish();
          }
        });
  }

  private void setupSlideLayout() {
    slideModalLayout.settle();
  }

  private void setupTouchListener() {
    slideModalLayout.setOnTouchListener((view, event) -> onOutsideTouch(view, event));
  }

  /**
   * Public entry for a new height ratio: null is ignored; otherwise the ratio is stored, the
   * layout is resized and the same value is reported as progress.
   */
  public void setModalHeight(Double height) {
    if (height == null) {
      return;
    }
    modalInfo.modalHeight = height;
    if (slideModalLayout != null) {
      slideModalLayout.setHeightByRatio(height);
      slideModalLayout.reportProgress(height);
    }
  }

  public void setShowDragHandle(Boolean showDragHandle) {
    if (showDragHandle == null) {
      return;
    }
    // An unchanged value is skipped, so the layout is not touched again.
    if (modalInfo.showDragHandle == showDragHandle) {
      return;
    }
    modalInfo.showDragHandle = showDragHandle;
    if (slideModalLayout != null) {
      slideModalLayout.setShowDragHandle(showDragHandle);
    }
  }

  private void applyAlpha(Double alpha) {
    if (alpha == null) {
      return;
    }
    // An unchanged value is skipped; otherwise it is clamped to 0..1, so 1.4 becomes 1 (alpha 255)
    // and 0.5 gives 127 after the cast.
    if (modalInfo.alpha.doubleValue() == alpha) {
      return;
    }
    double effectiveAlpha = alpha;
    if (effectiveAlpha < 0) {
      effectiveAlpha = 0;
    } else if (effectiveAlpha > 1) {
      effectiveAlpha = 1;
    }
    modalInfo.alpha = effectiveAlpha;
    // 设置半透明背景遮罩
    View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
    Drawable drawable = contentView.getBackground();
    // A plain colour background keeps its RGB and takes the new alpha; a gradient takes the alpha
    // as a whole; any other background is left unchanged.
    if (drawable instanceof ColorDrawable) {
      int color = ((ColorDrawable) drawable).getColor();
      int alphaInt = (int) (255 * modalInfo.alpha);
      int newColor = Color.argb(alphaInt, Color.red(color), Color.green(color), Color.blue(color));
      contentView.setBackgroundColor(newColor);
    } else if (drawable instanceof GradientDrawable) {
      drawable.setAlpha((int) (255 * modalInfo.alpha));
    }
  }

  private void applyAutoDismiss(Boolean autoDismiss) {
    if (autoDismiss == null) {
      return;
    }
    if (modalInfo.autoDismiss == autoDismiss) {
      return;
    }
    modalInfo.autoDismiss = autoDismiss;
    if (slideModalLayout != null) {
      slideModalLayout.setModalInfo(modalInfo);
    }
  }

  private void sendHeightChanged(double height) {
    // Clamps to 0..1 before formatting with the pattern #.##. The event carries the content
    // fragment's root view tag when the fragment exists, and any failure is logged rather than
    // thrown.
    if (height > 1) {
      height = 1;
    }
    try {
      if (height < 0) {
        height = 0;
      }
      SlideModalHeightEvent event =
          new SlideModalHeightEvent(ModalInfoUtils.formatNumber(height, "#.##"));
      if (contentFragment != null) {
        event.setRootTag(contentFragment.getRootViewTag2());
      }
      PublishCenter.getInstance().publish("SlideModalHeightChanged", event.toJson());
    } catch (Exception e) {
      ELog.error("MEPSlideModalActivity", "sendEvent err:SlideModalHeightChanged", e);
    }
  }

  public void applyModalInfo(ModalInfo modalInfo) {
    if (modalInfo == null) {
      return;
    }
    // Applies alpha, height, auto dismissal and drag handle in turn, each ignoring a null field,
    // then brings the slide layout to the front; a null argument changes nothing.
    applyAlpha(modalInfo.alpha);
    setModalHeight(modalInfo.modalHeight);
    applyAutoDismiss(modalInfo.autoDismiss);
    setShowDragHandle(modalInfo.showDragHandle);
    slideModalLayout.setViewFront();
  }

  /**
   * Stays empty until the content fragment has been created in onCreate.
   */
  public String getJSBundleName() {
    if (contentFragment != null) {
      return contentFragment.getJSBundleName();
    }
    return "";
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // The tracing calls bracket both the activity's own handling and the forwarding to nested
    // fragments.
    ActivityResultTracker.traceStartActivity();
    super.onActivityResult(requestCode, resultCode, data);
    dispatchActivityResult(requestCode, resultCode, data);
    ActivityResultTracker.traceEndActivity();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The transparent slide-modal theme is set before setContentView so the layout inflates with
    // it.
    setTheme(StyleRes.NgBoss_Transparent_SlideModal);
    setContentView(LayoutRes.ng_meps_slide_modal_layout);
    modalInfo = ModalInfoUtils.parseModalInfo(getIntent());
    initView();
    setupListener();
    setupSlideLayout();
    setupContentFragment();
    applyAlpha(modalInfo.alpha);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (slideModalLayout != null) {
      // release is called only when the layout was found, which guards against a destroy that
      // comes before initView.
      slideModalLayout.release();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    ActivityTracker3.setCurrentActivity(this);
  }

  public void showLoading(String s) {
    // loadingHelper is created in initView, so loading can only be shown after onCreate.
    loadingHelper.showWithMessage(s);
  }

  @Override
  public void dismissLoading() {
    loadingHelper.dismiss();
  }

  @Override
  public void onBackPressed() {
    dispatchBackPressed();
  }

  private void forwardActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
    if (canForwardResult(fragment)) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Callback for forEachFragment, called once for each added fragment at any depth.
   */
  private interface FragmentVisitor {
    void visit(Fragment fragment);
  }
}
