/*
 * Lets the user pick a country dialling code and returns it to the caller. CountryCodeLoader loads
 * the list and calls back onCountryCodes with the entries and their index letters. Those fill the
 * RecyclerView and the LetterIndexView side bar. Touching a letter scrolls to the first entry with
 * that initial. Tapping an entry returns its code as the "country_code" extra with RESULT_OK and
 * finishes. The pull-to-refresh spinner is only a loading indicator, with its gesture turned off.
 */
package com.meituan.ssologin.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.ssologin.entity.CountryCode;
import com.meituan.ssologin.view.widget.LetterIndexView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ViewIds7;
import unnamed.CountryCodeAdapter;
import unnamed.ResLayouts;
import unnamed.CountryCodeLoader;
import unnamed.ColorResources4;
import unnamed.CountryIndexDecoration;
import com.meituan.ssologin.view.api.CountryCodeView;

public class CountryCodeActivity extends BaseActivity implements CountryCodeView {

    private SwipeRefreshLayout refreshLayout;
    private LetterIndexView letterIndexView;
    private TextView backButton;
    private TextView selectedLetterView;
    private RecyclerView recyclerView;

    private CountryCodeLoader presenter;

    private void initListeners() {
        letterIndexView.setOnLetterListener(new LetterIndexView.OnLetterListener() {

            // The selected letter is shown as a large overlay while the finger is on the index,
            // and onCancel hides it again.
            @Override
            public void onLetterSelected(String letter) {
                selectedLetterView.setText(letter);
                selectedLetterView.setVisibility(View.VISIBLE);
                scrollToLetter(letter);
            }

            @Override
            public void onCancel() {
                selectedLetterView.setVisibility(View.GONE);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Searches the adapter's list in order and scrolls to the first entry whose getPyFirst equals
     * the letter. For example, with B entries starting at index 12, position 12 is scrolled to the
     * top with no offset. If no entry matches, nothing scrolls. If the adapter is not set yet, the
     * exception is printed and nothing happens.
     */
    private void scrollToLetter(String letter) {
        try {
            CountryCodeAdapter adapter = (CountryCodeAdapter) recyclerView.getAdapter();
            List list = adapter.countryCodes;
            for (CountryCode code : (List<CountryCode>) list) {
                if (TextUtils.equals(code.getPyFirst(), letter)) {
                    int position = list.indexOf(code);
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    break;
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onCountryCodes(@NotNull List<? extends CountryCode> countryCodes, @NotNull List<String> letters) {
        letterIndexView.setIndexList(letters);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new CountryCodeAdapter(countryCodes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryCode countryCode = (CountryCode) v.getTag();
                Intent intent = new Intent();
                intent.putExtra("country_code", countryCode.getCode());
                setResult(RESULT_OK, intent);
                finish();
            }
        }));
        try {
            // The decoration is added only once, so calling this again does not stack headers. The
            // decoration keeps the first list it was given.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new CountryIndexDecoration(this, countryCodes));
            }
        } catch (Error e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showProgress() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void needDegraded() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResLayouts.activity_country_code);
        refreshLayout = (SwipeRefreshLayout) findViewById(ViewIds7.mRefreshLayout);
        letterIndexView = (LetterIndexView) findViewById(ViewIds7.mLetterView);
        recyclerView = (RecyclerView) findViewById(ViewIds7.mRecyclerView);
        backButton = (TextView) findViewById(ViewIds7.mBackBtn);
        selectedLetterView = (TextView) findViewById(ViewIds7.mSelectedLetter);

        // The presenter must exist before loadCountryCodes is called. The listeners are attached
        // after the load starts, and scrollToLetter tolerates a missing adapter.
        presenter = new CountryCodeLoader(this);
        refreshLayout.setColorSchemeResources(ColorResources4.dx_sso_colorAccent);
        refreshLayout.setEnabled(false);
        presenter.loadCountryCodes();
        initListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
