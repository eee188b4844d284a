/*
 * Lists report menu categories in a RecyclerView, optionally with a survey banner, and always ends
 * with a footer row. getItemCount, getItemViewType and onBindViewHolder share one position layout.
 * When a survey is present it sits at position 1, or at 0 when there are no categories, and the
 * category positions after it shift back by one. Each category row is expanded into pairs of menu
 * entries using ReportItemView. Closing the survey stores its close time in a separate preference
 * file, clears surveys and refreshes the list. categories and surveys are plain properties, so
 * whoever sets them must trigger the notify call.
 */
package com.sankuai.ngboss.mainfeature.main.report.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.fragment.PageHost
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore
import com.sankuai.ngboss.databinding.ReportCategoryItemBinding
import com.sankuai.ngboss.databinding.ReportFooterBinding
import com.sankuai.ngboss.databinding.ReportSurveyBinding
import com.sankuai.ngboss.mainfeature.common.model.SurveysRes
import com.sankuai.ngboss.mainfeature.common.model.SurveysTO
import com.sankuai.ngboss.mainfeature.knb.KnbNavigator
import com.sankuai.ngboss.mainfeature.main.model.to.MenuCategoryTO

class ReportCategoryAdapter(val hostView: PageHost) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var categories: List<MenuCategoryTO>? = null
    var surveys: SurveysRes? = null
    var listener: ReportMenuItemBinder.OnItemClickListener? = null

    /**
     * Fixed slot for the survey whenever at least one category exists.
     */
    private val surveyPosition = 1

    private var recyclerView: RecyclerView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SHOW_SURVEY_VIEW -> {
                val binding = ReportSurveyBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SurveyViewHolder(binding)
            }
            SHOW_CATEGORY_VIEW -> {
                val binding = ReportCategoryItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CategoryViewHolder(binding)
            }
            else -> {
                val binding = ReportFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FooterViewHolder(binding)
            }
        }
    }

    /**
     * Branches are tried in order, so the footer wins over 0 and 1. A survey with no categories
     * gives count 2: position 0 is the survey and position 1 the footer. A survey with three
     * categories gives count 5: category 0, survey, category 1, category 2, footer.
     */
    override fun getItemViewType(position: Int): Int =
        when (position) {
            itemCount - 1 -> SHOW_FOOT_VIEW
            // With no categories, row 0 holds the survey instead of a category.
            0 -> if (surveys != null && categories.isNullOrEmpty()) SHOW_SURVEY_VIEW else SHOW_CATEGORY_VIEW
            surveyPosition ->
                if (surveys != null) SHOW_SURVEY_VIEW else SHOW_CATEGORY_VIEW
            else -> SHOW_CATEGORY_VIEW
        }

    /**
     * One row per category plus the footer, plus one more row when a survey exists.
     */
    override fun getItemCount(): Int =
        (categories?.size ?: 0) + if (surveys == null) 1 else 2

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SurveyViewHolder) holder.bind(hostView, surveys)
        else if (holder is CategoryViewHolder) {
            // Maps a list position back to a category index by skipping the survey slot. Position
            // 0 stays 0 and later positions drop by one, so position 3 reads category 2.
            val adapterPosition = if (surveys == null) {
                position
            } else {
                when (position) {
                    0 -> 0
                    else -> position - 1
                }
            }
            categories?.get(adapterPosition)?.let { holder.bind(it) }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    inner class CategoryViewHolder(private val binding: ReportCategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MenuCategoryTO) {
            binding.categoryTitle.text = item.categoryName
            // Holders are recycled, so rows left from a previously bound category must be removed
            // before new ones are added.
            binding.itemContainer.removeAllViews()
            // Index of the last two-entry row, that is ceil(size / 2) - 1. Size 5 gives 2 - 1 + 1
            // = 2, producing rows (0,1), (2,3) and (4). Size 0 gives -1, so the loop runs zero
            // times.
            val lastIndex = item.subItemList.size / 2 - 1 + if (item.subItemList.size % 2 == 1) 1 else 0
            for (index in 0..lastIndex) {
                val subItems = mutableListOf(item.subItemList[2 * index])
                // An odd entry count leaves the last row with a single entry.
                if (item.subItemList.size > index * 2 + 1) {
                    subItems.add(item.subItemList[index * 2 + 1])
                }
                // A spacer follows every row, including the last one.
                val spacer = View(hostView.hostActivity).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        hostView.hostActivity.resources.getDimensionPixelSize(
                            R.dimen.dp_20
                        )
                    )
                }
                // categoryName becomes the module name sent with each click event.
                binding.itemContainer.addView(ReportItemView(hostView, null, subItems, item.categoryName))
                binding.itemContainer.addView(spacer)
            }
            binding.executePendingBindings()
        }
    }

    inner class FooterViewHolder(private val binding: ReportFooterBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class SurveyViewHolder(private val binding: ReportSurveyBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(hostView: PageHost, res: SurveysRes?) {
            // setOnClickListener replaces any earlier listener, so rebinding a recycled holder
            // does not stack handlers.
            binding.closeButton.setOnClickListener {
                onCloseClick(res)
            }
            Glide.with(hostView.hostActivity).load(res?.content?.imageUrl).into(binding.surveyImage)
            binding.surveyImage.setOnClickListener { openLink(hostView, res) }
            binding.executePendingBindings()
        }

        private fun openLink(hostView: PageHost, res: SurveysRes?) {
            KnbNavigator.openWebPage(hostView.hostActivity, res?.content?.url)
        }

        /**
         * Reads the stored map of closed surveys keyed by survey id, records this survey with the
         * current time as its closeTime, and writes the map back. A null parse result starts from
         * an empty map. A missing id is stored under key 0, and missing content is stored as an
         * empty SurveysTO.
         */
        private fun onCloseClick(res: SurveysRes?) {
            val pref = PreferenceStore.getInstance(SP_NAME_SURVEY)
            val json = pref.getString(SURVEYS_KEY)
            val type = object : TypeToken<Map<Long, SurveysTO>>() {}.type
            val surveys = JsonUtils2.fromJson<Map<Long, SurveysTO>>(json, type).orEmpty().toMutableMap()
            // Mutates the content object held by the adapter's surveys before it is put into the
            // map.
            res?.content?.closeTime = System.currentTimeMillis()
            surveys[res?.content?.surveyId ?: 0L] = res?.content ?: SurveysTO()
            pref.putString(SURVEYS_KEY, JsonUtils2.toJson(surveys))
            // Clearing surveys removes the survey row and reduces the count by one.
            // notifyDataSetChanged rebinds every row because the category positions shift.
            this@ReportCategoryAdapter.surveys = null;
            notifyDataSetChanged()
        }

    }

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any value
     * other than the first two inflates the footer.
     */
    companion object {
        const val SHOW_CATEGORY_VIEW = 0
        const val SHOW_SURVEY_VIEW = 1
        const val SHOW_FOOT_VIEW = 2

        private const val SP_NAME_SURVEY = "spNameSurvey"
        private const val SURVEYS_KEY = "22"
    }
}
