/*
 * Error panel with an image, a message, an optional title and a refresh button, inflated from the
 * layout that getLayoutId returns. Each setter caches the last value it applied and skips a repeat
 * of that value. Setters that show content first make the whole panel visible if it was GONE. The
 * refresh button's own click handler forwards to whatever listener setOnClickListener stored.
 */
package com.sankuai.ngboss.mainfeature.main.home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.LayoutRes;
import unnamed.StringUtil;
import com.sankuai.ngboss.R;

public class HomeBusinessErrView extends LinearLayout {

  private final ImageView errImg;
  private final TextView errTextView;
  private final TextView errTitleView;
  private final TextView refreshBtn;
  /**
   * -1 marks that no image has been set, so the first setImgSrc call with a real resource id is
   * applied.
   */
  private int imgResId = -1;
  private String errText = "";
  private String errTitle = "";

  /**
   * These flags hold the last visibility applied, so the show methods touch the view only when the
   * requested state differs.
   */
  private boolean refreshBtnShown = false;
  private boolean errTitleShown = false;
  private View.OnClickListener clickListener;

  public HomeBusinessErrView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    // getLayoutId runs before subclass fields are set, and any layout it returns must contain
    // ng_refresh_btn, because bindRefreshClick uses that button without a null check.
    View view = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    errImg = view.findViewById(R.id.ng_err_img);
    errTextView = view.findViewById(R.id.ng_err_text);
    errTitleView = view.findViewById(R.id.ng_err_title);
    refreshBtn = view.findViewById(R.id.ng_refresh_btn);
    bindRefreshClick();
  }

  private void ensureVisible() {
    if (getVisibility() == GONE) {
      setVisibility(VISIBLE);
    }
  }

  private void dispatchRefreshClick(View v) {
    if (clickListener != null) {
      clickListener.onClick(v);
    }
  }

  public synchronized void setErrText(String errText) {
    // Blank input keeps the previous message rather than hiding it; for example "  " trims to
    // empty and returns early.
    if (errTextView == null
        || StringUtil.isEmpty(errText)
        || StringUtil.isEmpty(errText.trim())
        || errText.equals(this.errText)) {
      return;
    }
    ensureVisible();
    errTextView.setVisibility(View.VISIBLE);
    this.errText = errText;
    errTextView.setText(errText);
  }

  public synchronized void setErrTitle(String errTitle) {
    if (errTitleView == null) {
      return;
    }
    // Unlike setErrText, blank input hides the title and clears the cache, so a later call with
    // the old title is applied again.
    if (StringUtil.isEmpty(errTitle) || StringUtil.isEmpty(errTitle.trim())) {
      errTitleView.setVisibility(View.GONE);
      this.errTitle = "";
      return;
    }
    if (errTitle.equals(this.errTitle)) {
      return;
    }
    ensureVisible();
    errTitleView.setVisibility(View.VISIBLE);
    this.errTitle = errTitle;
    errTitleView.setText(errTitle);
  }

  public void setErrTitleViewShow(boolean show) {
    if (errTitleView == null) {
      return;
    }
    if (errTitleShown != show) {
      errTitleShown = show;
      errTitleView.setVisibility(show ? View.VISIBLE : View.GONE);
      // Hiding also clears the cached title, so setErrTitle("A") after "A" was hidden shows it
      // again instead of being skipped.
      if (!show) {
        errTitle = "";
        errTitleView.setText("");
      }
    }
  }

  /** 设置显示一张图片和错误文案 */
  public void setImgAndErrText(int imgResId, String errText) {
    setImgSrc(imgResId);
    errTitleView.setVisibility(View.GONE);
    errTextView.setVisibility(View.VISIBLE);
    setErrText(errText);
  }

  /** 设置显示一张图片、错误文案和标题 */
  public void setImgAndErrTextAndErrTitle(int imgResId, String errText, String errTitle) {
    setImgSrc(imgResId);
    setErrText(errText);
    errTitleView.setVisibility(View.GONE);
    // Clearing the cache makes setErrTitle reapply the title even when it equals the previous one.
    this.errTitle = "";
    setErrTitle(errTitle);
  }

  /**
   * 设置图片
   */
  public synchronized void setImgSrc(int imgResId) {
    if (errImg == null || imgResId == this.imgResId) {
      return;
    }
    ensureVisible();
    this.imgResId = imgResId;
    errImg.setVisibility(View.VISIBLE);
    errImg.setImageResource(imgResId);
  }

  @Override
  public void setOnClickListener(View.OnClickListener listener) {
    if (refreshBtn == null) {
      return;
    }
    // Replaces the panel's own click handling: only the refresh button forwards clicks, and clicks
    // elsewhere on the panel never reach this listener.
    clickListener = listener;
    refreshBtnShown = listener != null;
    if (listener == null) {
      refreshBtn.setVisibility(GONE);
    } else {
      refreshBtn.setVisibility(VISIBLE);
      refreshBtn.setText("刷新");
    }
  }

  public void setRefreshBtnShow(boolean show) {
    if (refreshBtn == null) {
      return;
    }

    if (refreshBtnShown != show) {
      refreshBtnShown = show;

      // Showing the button sets no listener; if none is stored, a click does nothing because
      // dispatchRefreshClick skips null.
      refreshBtn.setVisibility(show ? VISIBLE : GONE);
    }
  }

  private void bindRefreshClick() {
    refreshBtn.setOnClickListener(v -> dispatchRefreshClick(v));
  }

  public int getLayoutId() {
    return LayoutRes.ng_home_err_view;
  }
}
