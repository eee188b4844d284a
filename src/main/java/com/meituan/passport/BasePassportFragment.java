package com.meituan.passport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.meituan.passport.pojo.CountryData;

import java.lang.ref.WeakReference;

/**
 * Base of the passport pages: inflates the page's layout and hands the page its two set-up steps,
 * reading its data when created and binding its views once they exist.
 */
public abstract class BasePassportFragment extends Fragment {

    /** The layout this page inflates. */
    protected abstract int getLayoutId();

    /** Reads the page's arguments and state before its views are made. */
    protected abstract void initData(Bundle savedInstanceState);

    /** Binds the views of the inflated layout. */
    protected abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
    }

    /**
     * The country chosen on the country-code page; a page that opened it takes the answer meant
     * for it (its {@link CountryData#getFrom()}).
     */
    protected void onCountryInfoReceived(CountryData countryData) {
    }

    /**
     * Hears the country-code page's "country_info" broadcast, whose "data" extra holds the chosen
     * country as JSON, and hands it to the page while the page lives.
     */
    public static class CountryInfoBroadcastReceiver extends BroadcastReceiver {

        private final WeakReference<BasePassportFragment> fragmentRef;

        public CountryInfoBroadcastReceiver(BasePassportFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BasePassportFragment fragment = fragmentRef.get();
            if (fragment == null || intent == null || intent.getExtras() == null
                    || intent.getExtras().get("data") == null) {
                return;
            }
            CountryData countryData;
            try {
                countryData = new Gson().fromJson(intent.getExtras().get("data").toString(), CountryData.class);
            } catch (Exception e) {
                return;
            }
            fragment.onCountryInfoReceived(countryData);
        }
    }
}
