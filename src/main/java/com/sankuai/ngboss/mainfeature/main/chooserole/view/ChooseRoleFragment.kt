/*
 * Role picker that fills a container from the view model's roles LiveData, sends a tapped role to
 * switchRole, and finishes the page when switchResult emits. It remembers the role marked as in
 * use, so finishing flags a role change in RuntimeEnv only for a different choice. The canGoBack
 * argument feeds onBackPressed and is reset to true once a choice completes.
 */
package com.sankuai.ngboss.mainfeature.main.chooserole.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.databinding.ChooseRoleBinding
import com.sankuai.ngboss.databinding.RoleItemBinding
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity
import com.sankuai.ngboss.mainfeature.main.chooserole.model.bean.RoleTO
import com.sankuai.ngboss.mainfeature.main.chooserole.viewmodel.ChooseRoleFragmentViewmodel

/**
 * 角色选择页面
 */
class ChooseRoleFragment : BaseStateFragment() {

    /**
     * Taken from the arguments and defaulting to true; onBackPressed reports its negation.
     */
    private var canGoBack: Boolean = true
    private lateinit var binding: ChooseRoleBinding

    /**
     * pendingRoleId is the last tapped role and selectedRoleId the one marked as in use;
     * onRoleChosen compares them.
     */
    private var pendingRoleId: Int? = null
    private var selectedRoleId: Int? = null

    override fun obtainViewModel(): BaseViewModel {
        return provideViewModel()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        canGoBack = arguments?.getBoolean(EXTRA_CAN_GO_BACK, true) ?: true

        setBackViewVisibility(canGoBack)
        (viewModel as ChooseRoleFragmentViewmodel).roles.observe(this, Observer { renderRoles(inflater, it) })
        (viewModel as ChooseRoleFragmentViewmodel).switchResult.observe(this, Observer { onRoleChosen() })

        binding = ChooseRoleBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    private fun renderRoles(inflater: LayoutInflater, list: List<RoleTO>?) {
        // Old rows are cleared so that each emission rebuilds the list instead of appending to it;
        // a null list leaves the container empty.
        binding.roleContainer.removeAllViews()
        list?.forEach { itemTO ->
            val itemBinding = RoleItemBinding.inflate(inflater, binding.roleContainer, false)
            itemBinding.nameText.text = itemTO.name
            itemBinding.descriptionText.text = itemTO.description
            itemBinding.root.setOnClickListener { onRoleClicked(itemTO, it) }

            Glide.with(context)
                .load(itemTO.icon)
                .a(R.drawable.ng_role_bg)
                .into(itemBinding.iconView)

            // Only using == true marks a row, and null counts as not in use; if several rows are
            // marked, the last one sets selectedRoleId.
            if (itemTO.using == true) {
                itemBinding.checkedIcon.visibility = View.VISIBLE
                selectedRoleId = itemTO.layoutIdentityType
            }

            binding.roleContainer.addView(itemBinding.root)
        }
    }

    private fun onRoleClicked(itemTO: RoleTO, view: View) {
        // A null layoutIdentityType is recorded here as null but sent to the view model as 0.
        pendingRoleId = itemTO.layoutIdentityType
        (viewModel as ChooseRoleFragmentViewmodel).switchRole(itemTO.layoutIdentityType ?: 0)
    }

    private fun onRoleChosen() {
        canGoBack = true

        val lastRoleId = pendingRoleId
        // The flag is set only for a real change: tapping role 2 while role 1 is in use sets it,
        // while tapping role 1 again does not.
        if (lastRoleId != null && lastRoleId != selectedRoleId) {
            RuntimeEnv.getInstance().setHasRoleChanged(true)
        }
        postFinishPage()
    }

    /**
     * Roles are requested when the fragment is added, which feeds the roles observer registered in
     * onInitBusinessView.
     */
    override fun onFragmentAdd() {
        (viewModel as ChooseRoleFragmentViewmodel).fetchRoles()
    }

    override fun onResume() {
        super.onResume()
        // 选择角色页面不展示
        BaseServiceFloatActivity.Companion.setServiceFloatVisible(false)
    }

    /**
     * The view model is scoped to this fragment, so the same instance is returned across
     * configuration changes.
     */
    protected fun provideViewModel(): ChooseRoleFragmentViewmodel {
        return ViewModelProviders.of(this).get(ChooseRoleFragmentViewmodel::class.java)
    }

    companion object {
        private const val EXTRA_CAN_GO_BACK = "canGoBack"
    }

    override fun onBackPressed(): Boolean {
        return !canGoBack
    }

    val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
