/*
 * Implements a keypad that edits a bound EditText as an amount expression whose operands are
 * joined by "+". onKeyClick dispatches key labels to helpers, which check each operand against
 * maxAmount and two decimal places before changing the text. calculateSum folds the expression
 * into one rounded value. The confirm button shows "=" while a "+" is pending and "确定" after
 * evaluation, and pressing "确定" hides the view if onResultChecker allows it. setVisibility
 * dereferences editText with !!, so setEditText must be called first.
 */
package com.sankuai.ngboss.ui.calculator

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.sankuai.ngboss.widgets.WidgetResources
import com.sankuai.ngboss.widgets.databinding.CalculatorViewBinding
import java.math.BigDecimal

/**
 * 自定义计算器 View
 * bind edittext
 */

class CalculatorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var editText: EditText? = null
    private var binding : CalculatorViewBinding
    /**
     * Limits each operand while typing and the text before a first "+"; sums produced by "+" or
     * "=" are not checked against it.
     */
    private val maxAmount = 9999999.99 // 最大金额
    /**
     * Consulted only when "确定" is pressed; returning false keeps the calculator open, and a null
     * checker lets it close.
     */
    var onResultChecker: ((String) -> Boolean)? = null
    /**
     * Called with "清零" or "+", the latter even when no plus ends up appended.
     */
    var onClickTextListener : ((text:String)->Unit)? = null

    init {
        binding = CalculatorViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.setCalculatorView(this)
    }
    fun setEditText(editText: EditText) {
        this.editText = editText
        editText.addTextChangedListener(object : TextWatcher{
            // Runs after every change, keypad edits included, so the cursor stays at the end where
            // appends happen.
            override fun afterTextChanged(s: Editable?) {
                // 设置focus到最后一位：待编辑位置
                this@CalculatorView.editText!!.setSelection(this@CalculatorView.editText!!.length())
                // 有输入时才启用
                binding.imageView.isEnabled = this@CalculatorView.editText!!.text.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }
    fun onKeyClick(text: String) {
        if(editText==null){
            return
        }
        when (text) {
            "清零" -> {
                editText?.text?.clear()
                onClickTextListener?.invoke("清零")
            }
            "+" -> {
                appendPlus()
            }
            "=" -> {
                // 计算
                onConfirm()
            }
            "删除" -> {
                if (editText!!.text.isNotEmpty()) {
                    editText!!.text.delete(editText!!.text.length-1, editText!!.text.length)
                }
            }
            "." -> {
                appendDecimalPoint()
            }
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" -> {
                appendInput(text)
            }
        }
    }

    /**
     * 输入
     */
    private fun appendInput(input : String){
        val str = "${editText!!.text}${input}" // 1. 拼接字符串
        val total = lastOperand(str) // 2.获取要判断的数据(最后操作的数字)
        // Example: with "12.3" and input "4", the operand "12.34" passes; a further "5" gives
        // three decimals and is rejected, as is any operand above maxAmount.
        if (parseDouble(total) > maxAmount) // 3.输入的总金额不能超总额
            return
        val list = total.split(".")
        if (list.size > 1 && list[1].length > 2)// 4.最后操作的值截取后长度<=2
            return
        editText!!.text.append(input)
    }
    /**
     * string转Double
     */
    private fun parseDouble(s:String):Double{
        val v = BigDecimal(s)
        return v.toDouble()
    }

    /**
     * 获取最后一个+号之后的数字,获取要操作的数字
     */
    private fun lastOperand(numArr: String):String{
        val list = numArr.split("+")
        return list[list.size-1]
    }

    /**
     * 输入小数
     */
    private fun appendDecimalPoint(){
        // An empty text or one ending in "+" starts the operand as "0.", so no operand begins with
        // a dot.
        if(editText!!.text==null||editText!!.text.length==0||editText!!.text.endsWith("+")){
            editText!!.text.append("0.")
            return
        }
        val lastStr = lastOperand(editText!!.text.toString())
        if(lastStr.contains(".")){
            return
        }
        editText!!.text.append(".")
    }

    /**
     * 输入+
     */
    private fun appendPlus(){
        onClickTextListener?.invoke("+")
        if (editText!!.text == null || editText!!.text.length == 0) {
            return
        }
        if(editText!!.text.endsWith(".")){
            //以小数点结尾不能操作
            return
        }
        // Example: "5+3" becomes "8+", so keypad input leaves at most one "+" in the text.
        if (editText!!.text.contains("+")) { //已经有+号：先计算，再加＋号
            val sum = calculateSum()
            editText!!.setText("$sum+")
        } else { //判断金额，加号
            val currentText = editText!!.text.toString()
            if (parseOrZero(currentText) < maxAmount) {
                editText!!.text.append("+")
            } else {
                return
            }
        }
        editText!!.setSelection(editText!!.length())
        // With a "+" present the button becomes "=", so the next confirm evaluates instead of
        // closing.
        updateButtonState("=")
    }
    /**
     * 按钮为"="时计算结果，否则校验通过后隐藏计算器
     */
    private fun onConfirm() {
        // 如果是=
        if (binding.textView.text == "=") {
            // Evaluating switches the button back to "确定", so a second press runs the checker and
            // closes.
            editText!!.setText(calculateSum())
            editText!!.setSelection(editText!!.length())
            updateButtonState("确定")
        } else {
            /**
             * 输入的金额超过总上限，或者其他逻辑判断校验：返回false则不允许关闭
             */
            if(onResultChecker?.invoke(editText!!.text.toString())==false){
                return
            }
            visibility = View.GONE
            editText!!.clearFocus()
        }
    }


    /**
     * 根据当前文本更新按钮状态
     */
    private fun updateButtonState(text: String) {
        binding.textView.text = text
        // Only "确定" gets the brand colour and smaller text; any other label gets the larger size
        // and a fixed light background.
        if (text == "确定") {
            binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(WidgetResources.DimenRes.ng_px41))
            binding.textView.setBackgroundColor(ContextCompat.getColor(context, WidgetResources.ColorRes.NGBrandColor))
        } else {
            binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(WidgetResources.DimenRes.ng_px66))
            binding.textView.setBackgroundColor(0xFFFFF7DB.toInt())
        }
    }

    private fun parseOrZero(str: String): Double {
        var v = BigDecimal.ZERO
        try {
            v = BigDecimal(str)
        } catch (e: Exception) {
            Log.e("calculatorView", e.toString())
        }
        // Unparsable input, such as the operand after a trailing "+", counts as 0 and is logged;
        // values round half-up to two decimals.
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * 计算
     */
    private fun calculateSum():String{
        val str = editText!!.text
        var sum = 0.0
        val  list = str.split("+")
        val   strList = ArrayList<Double>()
        for (it in list) {
            strList.add(parseOrZero(it))
        }
        for(it in strList){
            try {
                // BigDecimal(double) keeps the exact binary value, so rounding each step to two
                // places is what turns 0.1+0.2 into 0.3.
                val a: BigDecimal? = BigDecimal(sum)
                val b: BigDecimal? = BigDecimal(it)
                sum = a!!.add(b!!).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
            }catch (e : Exception){
                Log.e("CalculatorView","sum() ${e}")
                sum = 0.0
            }
        }
        return javascriptFloatPrecision(BigDecimal.valueOf(sum).toPlainString())
    }
    /**
     * 浮点数转精度，将包含小数点的数字后面的0去掉，小数点为最后一个字符则删除小数点
     */
    private fun javascriptFloatPrecision(str:String): String {
        if(str.isEmpty()){
            return ""
        }
        if(str.contains(".")){
            // Strips trailing zeros and then a bare dot: "10.50" becomes "10.5" and "3.0" becomes
            // "3"; text without a dot, like "100", is left alone.
            return str.replace("0+?$".toRegex(), "").replace("[.]$".toRegex(), "")
        }
        return str
    }

    fun setVisibility(visible : Boolean){
        if(visible){
            binding.imageView.isEnabled = editText!!.text.isNotEmpty()
            updateButtonState("确定")
        }
        else if(visibility == View.VISIBLE && !visible){
             // Hiding a visible calculator evaluates any pending expression, so the field is left
             // with a plain number.
             if(editText!!.text.isNotEmpty()){
                 editText!!.setText(calculateSum())
                 editText!!.setSelection(editText!!.length())
             }
            editText!!.clearFocus()
        }
        this.visibility =  if(visible) View.VISIBLE else View.GONE
    }

    companion object
}
