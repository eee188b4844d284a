/*
 * Hosts three tabs in a ViewPager: HornDevFragment for environment switching, and two
 * HornConfigListFragment pages built with false for cache files and true for debug-file editing.
 * Selecting the cache page (index 1) initialises HornConfigManager2 on the main thread, then a
 * single-thread executor sends a message to PageRefreshHandler, which re-runs onStart on the cache
 * fragment if the activity and fragment are still live. The handler holds only weak references, so
 * a pending message cannot keep the activity alive.
 */
package com.sankuai.meituan.dev.horn;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.meituan.android.common.horn.devtools.R;
import com.sankuai.android.jarvis.Jarvis;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import unnamed.HornConfigManager2;

public class HornConfigListActivity extends FragmentActivity {
    private List<String> titles;
    private List<Fragment> fragments;
    // 称之为TabLayout
    TabLayout tabLayout;
    // 称之为ViewPager，叫做页卡视图，用来显示翻页的效果。
    ViewPager viewPager;

    Fragment localFragment;

    Fragment cacheFragment;

    Fragment debugFragment;

    PageRefreshHandler refreshHandler;
    /**
     * Static, so every instance of this activity shares one worker thread and refresh requests run
     * in order.
     */
    private static final Executor executor = Jarvis.newSingleThreadExecutor("Devtools-Horn");


    /**
     * The worker only sends message 1; the handler was built on the main thread in onCreate, so
     * handleMessage runs there. If execute throws, the trace is printed and that refresh is
     * skipped.
     */
    private void refreshInBackground() {
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    refreshHandler.sendEmptyMessage(1);
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * A static nested class carries no hidden reference to the activity, and the weak references
     * let both the activity and the fragment be collected.
     */
    private static class PageRefreshHandler extends Handler {
        private WeakReference<Activity> activityRef;
        private WeakReference<Fragment> fragmentRef;
        PageRefreshHandler(Activity activity, Fragment fragment) {
            activityRef = new WeakReference<>(activity);
            fragmentRef = new WeakReference<>(fragment);
        }
        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            // Messages arriving after the activity is collected or finishing are dropped.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            final Fragment fragment = fragmentRef.get();
            // A fragment that is collected or not attached is skipped, since its views may not
            // exist.
            if(fragment == null || !fragment.isAdded()) {
                return;
            }
            // Calling onStart directly makes the fragment repeat its start-time loading without a
            // lifecycle change.
            fragment.onStart();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horn_config);

        // 初始化TabLayout
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("环境切换"));
        tabLayout.addTab(tabLayout.newTab().setText("缓存文件"));
        tabLayout.addTab(tabLayout.newTab().setText("Debug文件编辑"));

        localFragment = HornDevFragment.newInstance();

        cacheFragment = new HornConfigListFragment(false);

        debugFragment = new HornConfigListFragment(true);

        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // Only the cache fragment is refreshed through this handler.
        refreshHandler = new PageRefreshHandler(this, cacheFragment);

        // Fragments and titles are paired by index, so both lists must be kept in the same order.
        fragments.add(localFragment);
        fragments.add(cacheFragment);
        fragments.add(debugFragment);

        titles.add("环境切换");
        titles.add("缓存文件");
        titles.add("Debug文件编辑");

        // 初始化ViewPager
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // A limit of 5 exceeds the three pages, so every fragment stays attached and the cache
        // fragment passes the isAdded check whenever page 1 is selected.
        viewPager.setOffscreenPageLimit(5);

        // 初始化TabLayout，把它关联到ViewPager
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only index 1 triggers work; the first page shown at start is not reported here,
                // so the cache refresh waits until the user moves to that tab.
                if(position == 1) {
                    HornConfigManager2.init(HornConfigListActivity.this);
                    //从后台线程通知缓存页刷新
                    refreshInBackground();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        Log.i("DevHornConfigActivity", "onCreate");
    }

}
