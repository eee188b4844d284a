/*
 * Lists network environment configurations and lets the user pick one as the current environment.
 * On create, queryList() builds an RxJava chain subscribed on Schedulers2.io() and observed on
 * Schedulers3.mainThread(). The chain collects the local configs, appends swimlane configs from an
 * async callback, and puts a copy of the current config at the front. It then delivers the list
 * into mEnvConfigs, the same list the adapter was built with. A search box filters that list by
 * matching text against each entry's JSON form. A phone flag from the intent picks a one-column or
 * four-column layout and a dialog or base-class loading indicator.
 */
package com.sankuai.ng.business.env.android;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ng.common.env.EnvCenter;
import com.sankuai.ng.common.env.ISwimlaneConfigCallback;
import com.sankuai.ng.common.env.bean.EnvConfig;
import com.sankuai.ng.common.mvp.BaseMvpActivity;
import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.waimai.router.annotation.RouterPage;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;
import unnamed.CollectionUtils5;
import io.reactivex.functions.Consumer;
import unnamed.Presenter2;
import unnamed.Schedulers2;
import unnamed.Schedulers3;
import org.reactivestreams.Publisher;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

@RouterPage(path = "/env/list")
public class EnvListActivity extends BaseMvpActivity implements EnvAdapter.OnItemClickListener {
    /**
     * Intent extra key for the phone flag that initView reads.
     */
    public static final String PHONE = "isPhone";
    private static final String TAG = "EnvListActivity";
    private RecyclerView mRecyclerView;
    private EnvAdapter mEnvAdapter;
    private EditText mEtSearch;
    private ImageView mIvClear;
    private TextView mTvEmpty;
    private ImageView mIvBack;
    private ProgressDialog mProgressDialog;
    private boolean isPhone = false;
    /**
     * Full fetched list; the adapter starts with this same instance, and search filters from it.
     */
    private ArrayList<EnvConfig> mEnvConfigs = new ArrayList<>();
    /**
     * Held so that onDestroy can dispose the query chain.
     */
    private Disposable mQueryDisposable;

    /**
     * The loading mode depends on isPhone as set by initView at the time this runs; in phone mode
     * dismissLoading later closes the dialog created here.
     */
    private void queryList() {
        showLoading("加载中");
        mQueryDisposable = Flowable.create(new FlowableOnSubscribe<List<EnvConfig>>() {
            @Override
            public void subscribe(FlowableEmitter<List<EnvConfig>> e) {
                // First stage: the local configs, emitted once.
                List<EnvConfig> envConfigs = EnvCenter.getInstance().getLocalNetworkEnvConfig();
                e.onNext(envConfigs);
            }
        }, BackpressureStrategy.BUFFER).flatMap(new Function<List<EnvConfig>, Publisher<List<EnvConfig>>>() {
            @Override
            public Publisher<List<EnvConfig>> apply(List<EnvConfig> envConfigs) {
                return Flowable.create(new FlowableOnSubscribe<List<EnvConfig>>() {
                    @Override
                    public void subscribe(final FlowableEmitter<List<EnvConfig>> emitter)
                            throws Exception {
                        // Swimlane configs arrive asynchronously through a callback and are
                        // appended to the list from the previous stage before it is passed on.
                        EnvCenter.getInstance()
                                .getSwimlaneNetworkEnvConfig(new ISwimlaneConfigCallback() {
                                    @Override
                                    public void onResult(List<EnvConfig> list) {
                                        envConfigs.addAll(list);
                                        emitter.onNext(envConfigs);
                                    }
                                });
                    }
                }, BackpressureStrategy.BUFFER);
            }
        }).flatMap(new Function<List<EnvConfig>, Publisher<List<EnvConfig>>>() {
            @Override
            public Publisher<List<EnvConfig>> apply(List<EnvConfig> envConfigs) {
                return Flowable.create(new FlowableOnSubscribe<List<EnvConfig>>() {
                    @Override
                    public void subscribe(FlowableEmitter<List<EnvConfig>> e) {
                        // A clone of the current config gets a marker in its feature: the marker
                        // alone when feature is empty, otherwise appended in parentheses;
                        // onItemClick ignores taps on any entry whose feature contains it.
                        EnvConfig envConfig = EnvCenter.getInstance().getCurrentEnvConfig()
                                                       .clone();
                        envConfig.feature = StringUtils.isEmpty(envConfig.feature) ? "当前环境"
                                : envConfig.feature + "(当前环境)";
                        // Inserted at index 0, so the current environment is the first card.
                        envConfigs.add(0, envConfig);
                        e.onNext(envConfigs);
                    }
                }, BackpressureStrategy.BUFFER);
            }
        }).subscribeOn(Schedulers2.io())
          .observeOn(Schedulers3.mainThread())
          .subscribe(new Consumer<List<EnvConfig>>() {
              @Override
              public void accept(List<EnvConfig> envConfigs) {
                  Log.i(TAG, "envList = " + envConfigs.toString());
                  dismissLoading();
                  // Cleared and refilled in place because the adapter and the search filter both
                  // read this same list object.
                  mEnvConfigs.clear();
                  mEnvConfigs.addAll(envConfigs);
                  showListOnUI(mEnvConfigs);
              }
          });
    }

    /**
     * Shows the empty-state view when CollectionUtils5.isEmpty reports the list empty, including a
     * search with no matches.
     */
    private void showListOnUI(List<EnvConfig> list) {
        mEnvAdapter.setEnvConfigs(list);
        if (CollectionUtils5.isEmpty(list)) {
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismissLoading() {
        // Phone mode closes the ProgressDialog that showLoading stored.
        if (isPhone) {
            mProgressDialog.dismiss();
        } else {
            super.dismissLoading();
        }
    }

    @Override
    public void initView() {
        mRecyclerView = findViewById(R.id.list_env);
        mEtSearch = findViewById(R.id.list_search);
        mIvClear = findViewById(R.id.list_search_clear);
        mTvEmpty = findViewById(R.id.list_env_empty);
        mIvBack = findViewById(R.id.list_env_back);

        // Phone mode shows one vertical column; otherwise a four-column staggered grid.
        isPhone = getIntent().getBooleanExtra(PHONE, false);
        if (isPhone) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4,
                    StaggeredGridLayoutManager.VERTICAL));
        }
        mEnvAdapter = new EnvAdapter(mEnvConfigs, this, this);
        mRecyclerView.setAdapter(mEnvAdapter);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty query restores the full list.
                if (s.length() <= 0) {
                    showListOnUI(mEnvConfigs);
                } else {
                    ArrayList<EnvConfig> list = new ArrayList<>();
                    for (int i = 0; i < mEnvConfigs.size(); i++) {
                        EnvConfig envConfig = mEnvConfigs.get(i);
                        // Case-insensitive substring match against the whole JSON text, so a match
                        // in any serialized part counts: a query of Test finds an entry whose URL
                        // contains test.
                        if (GsonUtils.toJson(envConfig).toLowerCase()
                                     .contains(s.toString().toLowerCase())) {
                            list.add(envConfig);
                        }
                    }
                    showListOnUI(list);
                }
            }
        });
        mIvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty query, which restores the
                // full list.
                mEtSearch.setText(null);
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        queryList();
    }

    @Override
    public void onDestroy() {
        // Disposing before super stops results from reaching the UI consumer after the screen is
        // destroyed.
        if (mQueryDisposable != null) {
            mQueryDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_env_list;
    }

    @Override
    public boolean showTitlebar() {
        return false;
    }

    @Override
    public void onItemClick(final EnvConfig envConfig) {

        // The entry that queryList puts at the front carries this marker, so tapping the current
        // environment does nothing.
        if (envConfig.feature != null && envConfig.feature.contains("当前环境")) {
            return;
        }

        new android.support.v7.app.AlertDialog.Builder(EnvListActivity.this).setMessage(
                String.format("是否确认设置当前环境为%s?", envConfig.feature))
                                       .setCancelable(true)
                                       .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialogInterface,
                                                   int i) {
                                               // Confirming stores the choice in EnvCenter and
                                               // closes the list; cancelling only closes the
                                               // dialog.
                                               EnvCenter.getInstance().setCurrentEnv(envConfig);
                                               dialogInterface.dismiss();
                                               finish();
                                           }
                                       })
                                       .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialogInterface,
                                                   int i) {
                                               dialogInterface.dismiss();
                                           }
                                       })
                                       .create()
                                       .show();
    }

    @Override
    public void showLoading(String msg) {
        if (isPhone) {
            // In phone mode a ProgressDialog titled with msg is kept for dismissLoading to close.
            mProgressDialog = ProgressDialog.show(this, msg, "拉取环境列表比较慢，请耐心等待...");
        } else {
            super.showLoading(msg);
        }
    }

    @Override
    public Presenter2 createPresenter() {
        return null;
    }
}
