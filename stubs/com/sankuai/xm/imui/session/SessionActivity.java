// Stand-in for the IM UI kit's session screen (the IM UI kit is not in this build): it shows the
// page that the provider of the session opened last makes (com.sankuai.xm.ui.IMKit opens it).
package com.sankuai.xm.imui.session;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Hosts the session page of the opened session; the page reads the session and its parameters
 * from {@link SessionHelper}.
 */
public class SessionActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            SessionProvider provider = SessionHelper.getInstance(this).getProvider();
            SessionFragment page = provider != null ? provider.createSessionFragment() : new ConfigurableSessionFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        }
    }
}
