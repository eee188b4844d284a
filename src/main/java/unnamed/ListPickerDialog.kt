package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.sankuai.ngboss.mainfeature.accountbook.model.bean.ClassifyItem

/**
 * A dialog that lists classify items (accounts, operators, sub categories) under a title, marks the
 * current one, and offers an optional "add" row. Tapping an item hands it to the select listener.
 */
class ListPickerDialog(context: Context) : Dialog(context) {

    private val titleView = TextView(context).apply {
        textSize = 16f
        setTextColor(Color.parseColor("#333333"))
        gravity = Gravity.CENTER
        setPadding(0, 32, 0, 32)
    }
    private val listLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val emptyView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#999999"))
        setPadding(0, 48, 0, 48)
        visibility = View.GONE
    }
    private val addView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#FF6633"))
        setPadding(0, 32, 0, 32)
        visibility = View.GONE
    }
    private var itemSelectListener: ((ClassifyItem?) -> Unit)? = null

    init {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(titleView)
            addView(emptyView)
            addView(ScrollView(context).apply { addView(listLayout) },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(addView)
        }
        setContentView(root)
    }

    /** Sets the title shown at the top. */
    fun setTitleText(title: String) {
        titleView.text = title
    }

    /** Shows the add row with the given text. */
    fun setAddText(text: String) {
        addView.text = text
        addView.visibility = View.VISIBLE
    }

    /** Hides the add row. */
    fun hideAddButton() {
        addView.visibility = View.GONE
    }

    /** Runs the action when the add row is tapped. */
    fun setOnAddClickListener(action: () -> Unit) {
        addView.setOnClickListener { action() }
    }

    /** Sets the text shown (title and hint on two lines) when the list is empty. */
    fun setEmptyText(title: String, hint: String) {
        emptyView.text = "$title\n$hint"
    }

    /** Receives the tapped item. */
    fun setItemSelectListener(listener: (ClassifyItem?) -> Unit) {
        itemSelectListener = listener
    }

    /** Lists the items; the one whose id equals the selected item's id is marked. */
    fun setData(items: List<ClassifyItem>, selected: ClassifyItem?) {
        listLayout.removeAllViews()
        emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        for (item in items) {
            val isSelected = selected != null && selected.getClassifyId() == item.getClassifyId()
            listLayout.addView(TextView(context).apply {
                text = item.getClassifyName()
                textSize = 15f
                setPadding(48, 32, 48, 32)
                setTextColor(Color.parseColor(if (isSelected) "#FF6633" else "#333333"))
                setOnClickListener { itemSelectListener?.invoke(item) }
            })
        }
    }
}
