/*
 * Shell screen for the download center that shows DownloadCenterFragment through
 * BaseActivity.startPage. It passes along any extras from the launching intent, which may be null.
 */
package com.sankuai.ngboss.mainfeature.downloadcenter.view;

import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity;

import org.jetbrains.annotations.Nullable;

import unnamed.DownloadCenterFragment;

public final class DownloadCenterActivity extends BaseActivity {

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The handler in JSHandler starts this activity with a bare intent, so getExtras() is null
      // on that path.
      startPage(DownloadCenterFragment.class, this.getIntent().getExtras());
   }
}
