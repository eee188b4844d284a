/*
 * Hosts the login pager inside a fragment. onCreate reads a behavior mark and a prefill text from
 * the arguments. onViewCreated then combines them with settings read from EngineHolder2.instance
 * to show or hide the app logo, build a LoginPagerAdapter and decide whether tabs appear. The tab
 * strip is shown only for login types other than ACCOUNT and MOBILE, which are the types where the
 * adapter has two pages.
 */
package com.meituan.epassport.modules.login.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.epassport.R;
import com.meituan.epassport.theme.EPassportTheme;
import unnamed.EngineHolder2;

@Deprecated
public class BizLoginFragment extends Fragment {

    private ViewGroup logoContainer;
    private ViewGroup mainContainer;
    private ImageView appLogo;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private LoginPagerAdapter pagerAdapter;
    private boolean useChildFragmentManager = true;

    /**
     * Read from the "Behavior" argument. With 0 the logo shows when one is configured, and with 1
     * it is also hidden on every resume.
     */
    private int behaviorMark = 0;

    /**
     * Comes from the "button_text" argument and is handed to the adapter as the prefill account.
     */
    private String buttonText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_login_view, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            behaviorMark = getArguments().getInt("Behavior", 0);
            buttonText = getArguments().getString("button_text");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onViewCreated already hides the logo for any nonzero mark; this repeats the hiding for
        // mark 1 each time the fragment resumes.
        if (behaviorMark == 1) {
            logoContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyThemeBackground(view);
        logoContainer = view.findViewById(R.id.biz_container_logo);
        mainContainer = view.findViewById(R.id.biz_container_main);
        appLogo = view.findViewById(R.id.biz_iv_app_logo);

        // A logo resource id of 0 or below means no logo is configured, and any nonzero behavior
        // mark also hides the container.
        if (EngineHolder2.instance.getAppLogoRes() > 0 && behaviorMark == 0) {
            logoContainer.setVisibility(View.VISIBLE);
            appLogo.setBackgroundResource(EngineHolder2.instance.getAppLogoRes());
        } else {
            logoContainer.setVisibility(View.GONE);
        }
        pagerAdapter = new LoginPagerAdapter(getPagerFragmentManager(), getContext());
        // The behavior mark reaches the adapter only together with a non-empty prefill text;
        // otherwise the adapter keeps its default of 0.
        if (!TextUtils.isEmpty(buttonText)) {
            pagerAdapter.setPrefillAccount(buttonText);
            pagerAdapter.setBehavior(behaviorMark);
        }

        viewPager = view.findViewById(R.id.biz_login_viewpager);
        viewPager.setAdapter(pagerAdapter);


        tabLayout = view.findViewById(R.id.biz_login_tab);
        final EPassportTheme.LoginType loginType = EngineHolder2.instance.getLoginType();
        // Single-page types need no tabs. For two-page types, the indicator and the selected text
        // use the theme color and unselected text uses a fixed color.
        if (loginType == EPassportTheme.LoginType.ACCOUNT
                || loginType == EPassportTheme.LoginType.MOBILE) {

            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);

            tabLayout.setSelectedTabIndicatorColor(ContextCompat
                    .getColor(getContext(), EngineHolder2.instance.getThemeColorRes()));
            tabLayout.setTabTextColors(getResources().getColor(R.color.epassport_login_tab_normal)
                    , ContextCompat.getColor(getContext(), EngineHolder2.instance.getThemeColorRes()));

            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
    }

    private FragmentManager getPagerFragmentManager() {
        // With the flag left true, the pages are child fragments of this fragment, so they are
        // managed together with it.
        return useChildFragmentManager ? getChildFragmentManager() : getFragmentManager();
    }


    private void applyThemeBackground(View view) {
        int bgRes = EngineHolder2.instance.getBackgroundColorRes();
        // -1 means no background color is configured, so the layout keeps its own background.
        if (bgRes != -1) {
            view.setBackgroundColor(ContextCompat.getColor(getActivity(), bgRes));
        }
    }
}
