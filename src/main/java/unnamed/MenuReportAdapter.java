/*
 * Feeds a RecyclerView with a report screen made of category sections, an optional survey banner
 * and a footer. Row positions are derived from the categories list and the surveys value. The last
 * row is always the footer; the survey row sits at position 1, or 0 with no categories, while
 * surveys is set; the rest are categories. getItemViewType returns 0, 1 or 2, and
 * onCreateViewHolder maps these back to category, survey and footer holders. The setters do not
 * notify the adapter, so callers must refresh it after changing categories or surveys.
 */
package unnamed;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.ng.tts.util.JsonHelper;
import com.sankuai.ngboss.mainfeature.common.model.SurveysRes;
import com.sankuai.ngboss.mainfeature.common.model.SurveysTO;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuCategoryTO;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem;
import com.sankuai.ngboss.mainfeature.main.report.view.ReportItemView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MenuReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private final BaseView hostView;
    /**
     * Fixed at 1, so the survey banner follows the first category.
     */
    private final int surveyPosition;

    @Nullable
    private SurveysRes surveys;

    @Nullable
    private List<? extends MenuCategoryTO> categories;

    @Nullable
    private MenuListener listener;
    private RecyclerView recyclerView;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public MenuReportAdapter(@NotNull BaseView hostView) {
        this.hostView = hostView;
        this.surveyPosition = 1;
    }

    @Override
    public int getItemCount() {
        int res = this.categories != null ? this.categories.size() : 0;
        // Rows are the categories plus a footer, plus one more when surveys is set; for example, 3
        // categories and a survey give 5 rows: category, survey, category, category, footer.
        return this.surveys == null ? res + 1 : res + 2;
    }

    @Override
    public int getItemViewType(int position) {

        if (position == getItemCount() - 1) {
            return 2;
        }
        // Position 1 (position 0 when there are no categories) is the survey row only while
        // surveys is set. Every other row except the footer is a category, type 0.
        int surveyRow = this.categories == null || this.categories.isEmpty() ? 0 : this.surveyPosition;
        if (surveyRow != position || this.surveys == null) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SurveyViewHolder) {
            ((SurveyViewHolder) holder).bind(this.hostView, this.surveys);
            return;
        }
        if (holder instanceof CategoryViewHolder) {
            int index = position;
            // With a survey at position 1, later rows shift back by one to index categories, while
            // position 0 needs no shift; for example, position 3 binds categories[2].
            if (this.surveys != null && position != 0) {
                index = position - 1;
            }
            if (this.categories != null) {
                MenuCategoryTO categoryTO = this.categories.get(index);
                if (categoryTO != null) {
                    ((CategoryViewHolder) holder).bindCategory(categoryTO);
                }
            }
        }
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int position) {
        // This parameter receives the view type from getItemViewType, not an adapter position: 0
        // is a category, 1 the survey, and anything else the footer.
        if (position == 0) {
            ReportItemBinding inflate = ReportItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CategoryViewHolder(inflate);
        }
        if (position == 1) {
            SurveyItemBinding inflate2 = SurveyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SurveyViewHolder(inflate2);
        }
        ReportFooterBinding inflate3 = ReportFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FooterViewHolder(inflate3);
    }

    @NotNull
    public final BaseView getHostView() {
        return this.hostView;
    }

    @Nullable
    public final SurveysRes getSurveys() {
        return this.surveys;
    }

    public final void setCategories(@Nullable List<? extends MenuCategoryTO> categories) {
        this.categories = categories;
    }

    public final void setSurveys(@Nullable SurveysRes surveys) {
        this.surveys = surveys;
    }

    public final void setListener(@Nullable MenuListener listener) {
        this.listener = listener;
    }

    public final class SurveyViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final SurveyItemBinding binding;

        public SurveyViewHolder(@NotNull SurveyItemBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
        }

        public final void bind(@NotNull final BaseView hostView, @Nullable final SurveysRes res) {
            // The start icon closes the survey; the end image shows the survey picture and opens
            // its page when tapped.
            this.binding.ivStart.setOnClickListener(view -> closeSurvey(res, MenuReportAdapter.this, view));
            // Loading through the host activity ties the Glide request to that activity's
            // lifecycle; a missing survey or content passes a null URL.
            Glide.with(hostView.getHostActivity()).load(res != null ? res.getContent() == null ? null : res.getContent().getImageUrl() : null).into(this.binding.ivEnd);
            this.binding.ivEnd.setOnClickListener(view -> openSurvey(hostView, res, view));
            this.binding.executePendingBindings();
        }

        // Remembers the closed survey under key "22" and hides the survey row.
        private static final void closeSurvey(SurveysRes res, MenuReportAdapter adapter, View view) {
            SharedPrefs sharedPrefs = SharedPrefs.getNamedInstance("spNameSurvey");
            // Reads the stored map of closed surveys from the "22" entry, decoded as Map<Long,
            // SurveysTO> through SurveyTypeToken; a null result starts a new insertion-ordered
            // map.
            Map map = (Map) JsonHelper.fromJson(sharedPrefs.getString("22"), new SurveyTypeToken().getType());
            if (map == null) {
                map = new LinkedHashMap<>();
            }
            if (res != null && res.getContent() != null) {
                // The close time is set on the survey object before it is stored, so the saved
                // entry records when it was closed.
                res.getContent().setCloseTime(System.currentTimeMillis());
            }
            // Without content, the entry is stored under id 0 with an empty SurveysTO, so repeated
            // such closes overwrite the same key.
            long surveyId = res != null && res.getContent() != null ? res.getContent().getSurveyId() : 0L;
            SurveysTO surveysTO = res != null && res.getContent() != null ? res.getContent() : new SurveysTO();
            map.put(Long.valueOf(surveyId), surveysTO);
            sharedPrefs.putString("22", JsonHelper.toJson(map));
            // Clearing surveys removes the survey row and lowers getItemCount by one;
            // notifyDataSetChanged is needed because the setter does not notify.
            adapter.setSurveys(null);
            adapter.notifyDataSetChanged();
        }

        private static final void openSurvey(BaseView hostView, SurveysRes surveysRes, View view) {
            Activity hostActivity = hostView.getHostActivity();
            // Passes a null URL when the survey or its content is missing.
            WebNavigator2.openPage(hostActivity, surveysRes == null ? null : surveysRes.getContent() != null ? surveysRes.getContent().getUrl() : null);
        }
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ReportItemBinding binding;

        public CategoryViewHolder(@NotNull ReportItemBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
        }

        public final void bindCategory(@NotNull MenuCategoryTO menuCategoryTO) {
            this.binding.reportTitle.setText(menuCategoryTO.categoryName);
            // Existing child views are removed first because a recycled holder still holds the
            // rows of the category it showed before.
            this.binding.rootView.removeAllViews();
            // Two items per row; lastRow is the index of the last row.
            int lastRow = (menuCategoryTO.subItemList.size() / 2) - 1;
            // An odd count adds a row for the leftover item: 5 items give 5/2 - 1 = 1, raised to
            // 2, so rows 0, 1 and 2 hold items 0-1, 2-3 and 4.
            if (menuCategoryTO.subItemList.size() % 2 == 1) {
                lastRow++;
            }
            // An empty sub-item list gives -1, so no rows are added.
            if (lastRow >= 0) {
                int row = 0;
                while (true) {
                    int nextRow = row + 1;
                    ArrayList arrayList = new ArrayList();
                    MenuItem menuItem = menuCategoryTO.subItemList.get(row * 2);
                    arrayList.add(menuItem);
                    // The second item is added only if it exists, so the last row of an odd list
                    // holds one item.
                    if (menuCategoryTO.subItemList.size() > (row * 2) + 1) {
                        MenuItem menuItem2 = menuCategoryTO.subItemList.get((row * 2) + 1);
                        arrayList.add(menuItem2);
                    }
                    int dimensionPixelSize = MenuReportAdapter.this.getHostView().getHostActivity().getResources().getDimensionPixelSize(DimenRes2.dp_20);
                    // Each row is followed by a spacer that is full width (-1 is MATCH_PARENT) and
                    // as tall as the dp_20 dimension.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, dimensionPixelSize);
                    Activity hostActivity = MenuReportAdapter.this.getHostView().getHostActivity();
                    View view = new View(hostActivity);
                    view.setLayoutParams(layoutParams);
                    LinearLayout linearLayout = this.binding.rootView;
                    ReportItemView reportItemView = new ReportItemView(MenuReportAdapter.this.getHostView(), null, arrayList, menuCategoryTO.categoryName);
                    linearLayout.addView(reportItemView);
                    this.binding.rootView.addView(view);
                    if (row == lastRow) {
                        break;
                    }
                    row = nextRow;
                }
            }
            this.binding.executePendingBindings();
        }
    }

    public final class FooterViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ReportFooterBinding binding;

        public FooterViewHolder(@NotNull ReportFooterBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
        }
    }
}
