/*
 * Single-line input with a live character counter, a clear control and a confirm button, inflated
 * into this LinearLayout. The init block runs initView, which inflates the layout and sets
 * mCountTextLayout, then bindListeners, which finds every child through
 * mCountTextLayout.getCachedView. An override of initView must set mCountTextLayout, or
 * bindListeners throws on the unset lateinit. Each text change refreshes the counter, the clear
 * control and the confirm button, and the confirm button hands the current text to
 * mOnClickCallbacks.
 */
package com.sankuai.ngboss.ui.counttext

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.sankuai.ngboss.ui.utils.TextInputUtils
import com.sankuai.ngboss.widgets.R
import com.sankuai.ngboss.widgets.databinding.CountTextSingleLineLayoutBinding

open class CountTextSingleLineLayout @JvmOverloads constructor(
        context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attributes, defStyleAttr) {
    /**
     * Every child lookup goes through this reference, and both initView versions point it at this.
     */
    lateinit var mCountTextLayout: CountTextSingleLineLayout

    // declared before init: the init block already looks views up through it
    private val viewCache by lazy { mutableMapOf<Int, View>() }

    init {
        initView()
        bindListeners()
    }

    open fun initView() {
        CountTextSingleLineLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        mCountTextLayout = this
        // The layout must hold an EditText with id edt, or the cast below throws; the subclass's
        // initView skips this step.
        val etv = getCachedView(R.id.edt)
        TextInputUtils.setEmojiFilter(etv as EditText)
    }

    private fun bindListeners() {
        (mCountTextLayout.getCachedView(R.id.edt) as EditText).addTextChangedListener(object : TextWatcher {
            // Reads the EditText directly rather than s. Typing "abc" shows count 3, shows
            // ll_clear and enables tv_ok, while clearing to empty shows 0, hides ll_clear and
            // disables tv_ok.
            override fun afterTextChanged(s: Editable?) {
                val text: CharSequence? = (mCountTextLayout.getCachedView(R.id.edt) as EditText).text
                if (text == null || text.isEmpty()) {
                    (mCountTextLayout.getCachedView(R.id.tv_count) as TextView).text = "0"
                    (mCountTextLayout.getCachedView(R.id.ll_clear) as LinearLayout).visibility = View.GONE
                    (mCountTextLayout.getCachedView(R.id.tv_ok) as TextView).isEnabled = false
                } else {
                    (mCountTextLayout.getCachedView(R.id.tv_count) as TextView).text =
                            (mCountTextLayout.getCachedView(R.id.edt) as EditText).text.length.toString()
                    (mCountTextLayout.getCachedView(R.id.ll_clear) as LinearLayout).visibility = View.VISIBLE
                    (mCountTextLayout.getCachedView(R.id.tv_ok) as TextView).isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        (mCountTextLayout.getCachedView(R.id.ll_clear) as LinearLayout).setOnClickListener {
            (mCountTextLayout.getCachedView(R.id.edt) as EditText).text.clear()
        }

        (mCountTextLayout.getCachedView(R.id.tv_ok) as TextView).setOnClickListener {
            // Passes the text as a String; with no callback set, the click does nothing.
            mOnClickCallbacks?.invoke((mCountTextLayout.getCachedView(R.id.edt) as EditText).text.toString())
        }
    }

    private var maxLength = 6

    /**
     * setMaxLength(20) stores 20, shows "/20" next to the counter and applies the limit to edt.
     */
    fun setMaxLength(maxLength: Int) {
        this.maxLength = maxLength
        (mCountTextLayout.getCachedView(R.id.tv_max_length) as TextView).text = "/$maxLength"
        TextInputUtils.setMaxLength(mCountTextLayout.getCachedView(R.id.edt) as EditText, maxLength)
    }

    fun setHintText(hintText: String) {
        (mCountTextLayout.getCachedView(R.id.edt) as EditText).hint = hintText
    }

    /**
     * Setting text fires the watcher above, so the counter and buttons update as well.
     */
    fun setText(text: String) {
        (mCountTextLayout.getCachedView(R.id.edt) as EditText).setText(text)
    }

    fun setOkText(okText: String) {
        (mCountTextLayout.getCachedView(R.id.tv_ok) as TextView).text = okText
    }

    fun getEditText(): EditText {
        return mCountTextLayout.getCachedView(R.id.edt) as EditText
    }

    /**
     * Returns the cached view, or finds it and caches it. A missing id returns null and is not
     * cached, and the callers' casts then throw.
     */
    open fun getCachedView(resId: Int): View? {
        return viewCache[resId]
            ?: findViewById<View>(resId)?.also { viewCache[resId] = it }
    }

    var mOnClickCallbacks: ((String) -> Unit)? = null
}
