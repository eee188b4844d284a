/*
 * Hosts either an MRN page or an H5 page inside a full-screen dialog. The companion show() packs
 * the url and container type into the arguments. onViewCreated reads them back, builds the
 * matching child fragment and adds it to fragment_container. A missing url or type dismisses the
 * dialog.
 */
package com.sankuai.ngboss.mainfeature.main.home.view

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meituan.android.mrn.container.DelegateOwner
import com.sankuai.ngboss.R
import com.sankuai.ngboss.knb.KnbWebFragment
import org.jetbrains.anko.bundleOf

class FullScreenDialogFragment : DialogFragment() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs in onCreate, before the dialog is built, so that the full-screen theme applies to it.
    setStyle(STYLE_NORMAL, R.style.Theme_FullScreenDialog)
  }

  override fun onStart() {
    super.onStart()
    // Done in onStart because the dialog window exists by then; it stretches the window to the
    // whole screen.
    dialog?.window?.setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return LayoutInflater.from(context).inflate(R.layout.ng_dialog_mrn_full_screen, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (view.parent as? View)?.run {
      background = ColorDrawable(0xFFFFFF)
    }
    arguments?.getString("container_type")?.let { containerType ->
      arguments?.getString("url")?.let { url ->
        val fragment = when (containerType) {
          "MRN" -> {
            DelegateOwner().apply {
              arguments = bundleOf("mrn_arg" to Uri.parse(url))
            }
          }
          "H5" -> {
            KnbWebFragment().apply {
              arguments = this@FullScreenDialogFragment.arguments
            }
          }
          else -> return
        }
        childFragmentManager.beginTransaction()
          .add(R.id.fragment_container, fragment).commit()
      } ?: run {
        dismiss()
      }
    } ?: run {
      dismiss()
    }
  }

  companion object FullScreenDialogFragmentLauncher {
    fun show(fragmentManager: FragmentManager, containerType: String, url: String, tag: String) {
      val dialogFragment = FullScreenDialogFragment().apply {
        arguments = bundleOf(
          "url" to url,
          "container_type" to containerType
        )
      }
      dialogFragment.show(fragmentManager, tag)
    }
  }
}
