/*
 * Builds the screen for creating or editing a coupon payment method, which is either a money
 * voucher or a coupon for one dish. The launch arguments choose add or edit mode. In edit mode the
 * stored payment is loaded once, on the first resume, and the view model's payDetail LiveData
 * feeds it back through bindPayDetail. Submitting runs collectInput, which validates the form and
 * writes it into the shared payDetail object before the view model adds or saves it. The two dish
 * pickers write into the same payDetail and selectedDish state that collectInput later reads.
 */
package com.sankuai.ngboss.mainfeature.paymethod.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import unnamed.StringUtils2
import com.sankuai.ngboss.databinding.FragmentTicketPropertyBinding
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType
import com.sankuai.ngboss.mainfeature.dish.model.DefaultDishCombineQuery
import unnamed.DishParamsCallback
import unnamed.DishSelectFragment
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayDetailTO
import com.sankuai.ngboss.mainfeature.paymethod.model.GoodsCoupon
import com.sankuai.ngboss.mainfeature.paymethod.model.GoodsInfoTO
import com.sankuai.ngboss.mainfeature.paymethod.model.VoucherTO
import com.sankuai.ngboss.mainfeature.paymethod.viewmodel.PayMethodPropertyViewModel
import com.sankuai.ngboss.ui.utils.TextInputUtils

/**
 * Each view-model access goes through getViewModel(), which comes from createPayViewModel via
 * obtainViewModel, so every call uses the same fragment-scoped instance.
 */
class TicketPropertyFragment : BaseStateFragment<PayMethodPropertyViewModel>() {

    /**
     * Argument keys and constant codes; typeMoney and typeDish are the values stored in
     * paymentForm and compared against payment.paymentForm.
     */
    companion object {

        val ticketPropertyKey = "ticketProperty"
        val modeAdd = 1
        val modeEdit = 2
        val ticketIdKey = "ticketId"
        private val ticketIdsKey = "ticketIds"   // 结算方式的id集合，编辑时使用
        val typeMoney = 1
        val typeDish = 2
    }
    private lateinit var mBinding: FragmentTicketPropertyBinding

    /**
     * In edit mode this holds the id of the payment being edited, read from ticketIdKey; it is 0
     * when the argument is missing.
     */
    private var ticketId: Int = 0
    /**
     * Assigned in onInitBusinessView, which must run before onResume reads it for the edit-mode
     * query.
     */
    private lateinit var mPaymentsIds: List<Int>
    /**
     * The dish a dish coupon redeems, set either by the dish picker or from the loaded goodsInfo;
     * collectInput needs it for the typeDish form.
     */
    private var selectedDish: DishItemVO? = null
    private var hasLoaded = false
    private var callback: PayMethodPropertyFragment.SuccessListener? = null

    /**
     * Defaults to add mode and is replaced by the ticketPropertyKey argument; any value other than
     * modeAdd is treated as edit.
     */
    private var mode = modeAdd

    /**
     * The single object that the loader, both pickers and collectInput all read and write; it is
     * replaced whenever the view model publishes a non-null payDetail.
     */
    private var payDetail = PayDetailTO()

    override fun obtainViewModel(): PayMethodPropertyViewModel {
        return createPayViewModel()
    }

    //支付方式的类型
    private var paymentForm: Int = typeMoney

    fun getCallback(): PayMethodPropertyFragment.SuccessListener? {
        return callback
    }

    fun setCallback(callback: PayMethodPropertyFragment.SuccessListener?) {
        this.callback = callback

    }

    /**
     * Connects the mode arguments, LiveData observers, click handlers and input filters, then
     * returns the binding root.
     */
    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = FragmentTicketPropertyBinding.inflate(inflater, container, false)

        //根据启动方式，判断为新建或编辑模式
        this.mode = arguments?.getInt(ticketPropertyKey, modeAdd) ?: modeAdd
        //编辑模式获取ticketId
        this.ticketId = arguments?.getInt(ticketIdKey) ?: 0
        // With no arguments this gives add mode, ticketId 0 and an empty id list.
        this.mPaymentsIds = arguments?.getIntegerArrayList(ticketIdsKey) ?: ArrayList()
        updateTypeView(typeMoney)

        (getViewModel() as PayMethodPropertyViewModel).payDetail.observe(this, Observer {
            // Null emissions are ignored, so the form and payDetail keep their current contents.
            if (it != null) {
                payDetail = it
                bindPayDetail(payDetail)
            }
        })

        (getViewModel() as PayMethodPropertyViewModel).saveResult.observe(this, Observer {
            // Runs on every saveResult emission, including a null one, and does nothing if no
            // callback was set.
            getCallback()?.onSuccess()
        })

        // Nothing is sent when collectInput returns false; it has already shown a toast explaining
        // why.
        mBinding.ticketSubmit.setOnClickListener {
            if (collectInput()) {
                if (mode == modeAdd) {
                    (getViewModel() as PayMethodPropertyViewModel).addPayDetail(payDetail)
                    setTitle("新建结账方式")
                } else {
                    (getViewModel() as PayMethodPropertyViewModel).savePayMethodAndRefresh(currentPoiId(), ticketId, payDetail)
                    setTitle("编辑结账方式")
                }
            }
        }

        updateTitleByMode()
        // Both amount fields accept decimal numbers and share the same decimal filter.
        mBinding.ticketFaceValue.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        mBinding.ticketIncome.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        TextInputUtils.setDecimalFilter(mBinding.ticketFaceValue.editText, 6, 2)
        TextInputUtils.setDecimalFilter(mBinding.ticketIncome.editText, 6, 2)

        // The type buttons only react in add mode, so an edited payment keeps the type set by
        // bindPayDetail.
        if (mode == modeAdd) {
            mBinding.ngTicketDish.setOnClickListener {
                updateTypeView(typeDish)
            }

            mBinding.ngTicketMoney.setOnClickListener {
                updateTypeView(typeMoney)
            }
        }

        // Opens the dish-range chooser for money vouchers and keeps its result in
        // payDetail.payment.voucher.
        mBinding.ticketSelectedDishes.setOnClickListener {
            val fragment = startPage(TicketDishChooseFragment::class.java, null)
            // The payment and voucher are created before handing them over, so the chooser always
            // receives a non-null voucher.
            if (payDetail.payment == null) {
                payDetail.payment = PayDetailTO().Payment()
            }
            payDetail.payment?.paymentForm = paymentForm
            if (payDetail.payment?.voucher == null) {
                payDetail.payment?.voucher = VoucherTO(null, null, 0, ArrayList(), ArrayList(), HashMap())
            }
            fragment.voucher = payDetail.payment?.voucher
            // Rebuilds the range summary from the returned voucher: for example, blackOrWhite 2
            // with 3 SKU ids and 2 combo ids shows "部分可用 (5个)". Any other blackOrWhite value
            // leaves the text unchanged.
            fragment.onVoucherChanged = { voucher: VoucherTO? ->
                payDetail.payment?.voucher = voucher

                val skuCount: Int = payDetail.payment?.voucher?.skuIdList?.size ?: 0
                val comboCount: Int = payDetail.payment?.voucher?.comboIdList?.size ?: 0
                val totalCount: Int = skuCount + comboCount

                if ((payDetail.payment?.voucher?.blackOrWhite ?: 0) == 0) {//全部菜品可用
                        mBinding.ticketSelectedDishes.setText("全部菜品")
                } else if ((payDetail.payment?.voucher?.blackOrWhite ?: 0) == 1) {//有部分不可用
                        mBinding.ticketSelectedDishes.setText("部分不可用 (" + totalCount + "个)")
                } else if ((payDetail.payment?.voucher?.blackOrWhite ?: 0) == 2) {//有部分可用
                        mBinding.ticketSelectedDishes.setText("部分可用 (" + totalCount + "个)")
                }

            }
        }

        // Opens the dish picker for dish coupons, limited by MAX_SELECT_COUNT to a single choice.
        mBinding.ngTicketDishChosen.setOnClickListener {
            val arg = Bundle()
            arg.putInt("MAX_SELECT_COUNT", 1)
            val fragment = startPage(DishSelectFragment::class.java, arg)
            // The picker query asks for SKU goods with no filter and an empty id list; the
            // DishFilterQuery flags turn each goods category on with 1 or off with 0.
            fragment.setSelectConfig(object : DefaultDishCombineQuery() {
                override fun getGoodsType(): ProductType {
                    return ProductType.SKU
                }

                override fun buildRequest(): DishCombineRequestBean {
                    val query = DishFilterQuery()
                    query.showRegularGoods = 1
                    query.showBox = 0
                    query.showMultiSpecGoods = 1
                    query.showCanWeighGoods = 1
                    query.showMethodGoods = 1
                    query.showSideGoods = 0
                    query.showBoxGoods = 0
                    query.showPriceChangeGoods = 1
                    query.showOnlyComboOnlyGoods = 0
                    query.showComboGoods = 1
                    val requestBean = DishCombineRequestBean()
                    requestBean.setOrQuery(query)
                    return requestBean
                }

                override fun getFilterType(): FilterType {
                    return FilterType.NO_FILTER
                }

                override fun getIds(): MutableList<Long> {
                    return ArrayList()
                }
            })
            fragment.setOnDishSelectedListener(object : DishParamsCallback {
                override fun onDishSelected(dishes: MutableList<DishItemVO>?) {
                    // Only the first selected dish is kept, and the page is closed only when the
                    // selection is not empty.
                    if (!com.sankuai.model.CollectionUtils.isEmpty(dishes)) {
                        val dish: DishItemVO? = dishes?.get(0)
                        if (dish != null) {
                            selectedDish = dish
                            mBinding.ngTicketDishChosen.setText(selectedDish?.name + " " + NgPriceUtils.formatWithYenSymbol(selectedDish?.getPrice() ?: 0L))
                        }
                        finishPage()
                    }
                }
            })
        }

        val view = mBinding.root

        return view
    }

    /**
     * The store the coupon belongs to: the current merchant's, 0 without one.
     */
    private fun currentPoiId(): Int = RuntimeEnv.ins().currentMerchant?.poiId?.toInt() ?: 0

    /**
     * Scoped to this fragment through ViewModelProviders, so the observers and the calls made in
     * onResume and in submit all share one instance.
     */
    protected fun createPayViewModel(): PayMethodPropertyViewModel {

        return ViewModelProviders.of(this).get(PayMethodPropertyViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()

        // Load only once. onResume runs again when returning from the dish pickers, and
        // reloading would overwrite the edits made so far with the stored payment.
        if (mode == modeEdit && !hasLoaded) {
            (getViewModel() as PayMethodPropertyViewModel).queryPayDetail(0, currentPoiId(), ticketId, mPaymentsIds, 0)
            hasLoaded = true
        }
    }


    /**
     * Copies a loaded payment into the form; switches show checked when their stored value is 1.
     * It also rebuilds selectedDish and sets the coupon type, which collectInput relies on.
     */
    fun bindPayDetail(payDetailTO: PayDetailTO) {
        mBinding.ticketName.setText(payDetailTO.payment?.name)
        mBinding.ticketFaceValue.setText(NgPriceUtils.formatFenAsYuan(payDetailTO.payment?.voucher?.faceValue ?: 0L))
        mBinding.ticketIncome.setText(NgPriceUtils.formatFenAsYuan(payDetailTO.payment?.voucher?.income ?: 0L))
        mBinding.ticketStatus.setChecked(payDetailTO.payment?.status == 1)

        // The same summary rule as the chooser callback: blackOrWhite 0 means all dishes, 1 means
        // some excluded and 2 means some included, and the count adds SKU and combo ids.
        val skuCount: Int = payDetailTO.payment?.voucher?.skuIdList?.size ?: 0
        val comboCount: Int = payDetailTO.payment?.voucher?.comboIdList?.size ?: 0
        val totalCount: Int = skuCount + comboCount

        if ((payDetailTO.payment?.voucher?.blackOrWhite ?: 0) == 0) {//全部菜品可用
            mBinding.ticketSelectedDishes.setText("全部菜品")
        } else if ((payDetailTO.payment?.voucher?.blackOrWhite ?: 0) == 1) {//有部分不可用
            mBinding.ticketSelectedDishes.setText("部分不可用 (" + totalCount + "个)")
        } else if ((payDetailTO.payment?.voucher?.blackOrWhite ?: 0) == 2) {//有部分可用
            mBinding.ticketSelectedDishes.setText("部分可用 (" + totalCount + "个)")
        }

        mBinding.ticketPosDisplay.setChecked(payDetailTO.payment?.posDisplay == 1)
        mBinding.ticketDcHelper.setChecked(payDetailTO.payment?.dcHelperDisplay == 1)
        mBinding.ticketVip.setChecked(payDetailTO.payment?.canRisePoints == 1)

        // goodsInfo is keyed by the string form of an id; the skuId key is tried first, then the
        // comboId key.
        var goodsInfoTO: GoodsInfoTO? = payDetailTO.payment?.goodsCoupon?.goodsInfo?.get(payDetailTO.payment?.goodsCoupon?.skuId.toString())

        if (goodsInfoTO == null) {
            goodsInfoTO = payDetailTO.payment?.goodsCoupon?.goodsInfo?.get(payDetailTO.payment?.goodsCoupon?.comboId.toString())
        }

        // skuId and spuId both take goodsId, and the price comes from goodsPrice, so the
        // chosen-dish label shows the stored dish.
        if ((payDetailTO.payment?.paymentForm == typeDish) && goodsInfoTO != null) {
            selectedDish = DishItemVO()
            selectedDish?.skuId = goodsInfoTO?.goodsId ?: 0
            selectedDish?.spuId = goodsInfoTO?.goodsId ?: 0
            selectedDish?.type = goodsInfoTO?.goodsType
            selectedDish?.price = goodsInfoTO?.goodsPrice ?: 0
            selectedDish?.name = goodsInfoTO?.goodsName
        }

        if (selectedDish != null) {
            mBinding.ngTicketDishChosen.setText("${selectedDish?.name} ${NgPriceUtils.formatWithYenSymbol(selectedDish?.getPrice() ?: 0L)}")
        }

        // Any paymentForm other than typeMoney, null included, switches to the dish view. In that
        // case the income field is overwritten with goodsCoupon.income instead of the voucher
        // income set above.
        if (payDetailTO.payment?.paymentForm == typeMoney) {
            updateTypeView(typeMoney)
        } else {
            updateTypeView(typeDish)
            mBinding.ticketIncome.setText(NgPriceUtils.formatFenAsYuan(payDetailTO.payment?.goodsCoupon?.income ?: 0L))
        }


    }

    /**
     * Returns false after showing a toast on the first failed check. Otherwise it writes the name,
     * amounts, type-specific object and switches into payDetail and returns true.
     */
    private fun collectInput(): Boolean {
        // The payment, voucher and goodsCoupon are created before validation so that the later
        // safe-call writes land on real objects.
        if (payDetail.payment == null) {
            payDetail.payment = PayDetailTO().Payment()
        }
        payDetail.payment?.paymentForm = paymentForm
        if (payDetail.payment?.voucher == null) {
            payDetail.payment?.voucher = VoucherTO(null, null, 0, null, null, null)
        }
        if (payDetail.payment?.goodsCoupon == null) {
            payDetail.payment?.goodsCoupon = GoodsCoupon(null, null, null, HashMap())
        }
        // An empty income field blocks submission for both coupon types.
        if (StringUtils2.isEmpty(mBinding.ticketIncome.text)) {
            showToast("请输入收入")
            return false
        }
        if (paymentForm == typeDish && selectedDish != null) {
            // For a dish coupon, income may not exceed the selected dish's price. With no dish
            // selected this check is skipped and the missing-dish check below applies.
            if (NgPriceUtils.parseToFen(mBinding.ticketIncome.text, 1) > (selectedDish?.getPrice() ?: 0L)) {
                showToast("收入不能大于面值")
                return false
            }
        }

        // The selectedDish-is-null case for dish coupons is caught here, after the price
        // comparison above was skipped.
        if (paymentForm == typeDish && selectedDish == null) {
            showToast("请选择兑换菜品")
            return false
        }
        // A money voucher whose range is not "all dishes" needs at least one SKU or combo id; for
        // example, blackOrWhite 1 with both lists empty is rejected.
        if (paymentForm == typeMoney && payDetail.payment?.voucher?.blackOrWhite != 0 && CollectionUtils.isEmpty(payDetail.payment?.voucher?.skuIdList) && CollectionUtils.isEmpty(payDetail.payment?.voucher?.comboIdList)) {
            showToast("请选择菜品范围")
            return false
        }
        if (payDetail.payment?.voucher?.blackOrWhite == null) {
            payDetail.payment?.voucher?.blackOrWhite = 0   // default value
        }

        payDetail.payment?.name = mBinding.ticketName.text
        payDetail.payment?.voucher?.faceValue = NgPriceUtils.parseToFen(mBinding.ticketFaceValue.text, 1)
        payDetail.payment?.voucher?.income = NgPriceUtils.parseToFen(mBinding.ticketIncome.text, 1)
        payDetail.payment?.paymentForm = paymentForm

        // Exactly one of voucher and goodsCoupon is kept: dish coupons drop the voucher, and money
        // vouchers drop the goodsCoupon.
        if (paymentForm == typeDish) {
            payDetail.payment?.voucher = null
            // A dish whose type is 20 is stored as comboId with skuId cleared; any other dish goes
            // into skuId with comboId cleared. In both cases the dish's skuId is the value used.
            if (selectedDish?.type == 20) {
                payDetail.payment?.goodsCoupon?.skuId = null
                payDetail.payment?.goodsCoupon?.comboId = selectedDish?.skuId
            } else {
                payDetail.payment?.goodsCoupon?.skuId = selectedDish?.skuId
                payDetail.payment?.goodsCoupon?.comboId = null
            }
            payDetail.payment?.goodsCoupon?.income = NgPriceUtils.parseToFen(mBinding.ticketIncome.text, 1)

        } else if (paymentForm == typeMoney) {
            // The amounts are written again after goodsCoupon is dropped, so the voucher keeps the
            // face value and income parsed from the fields.
            payDetail.payment?.goodsCoupon = null
            payDetail.payment?.voucher?.income = NgPriceUtils.parseToFen(mBinding.ticketIncome.text, 1)
            payDetail.payment?.voucher?.faceValue = NgPriceUtils.parseToFen(mBinding.ticketFaceValue.text, 1)
        }

        // 开关打开为1，关闭为2
        payDetail.payment?.posDisplay = if (mBinding.ticketPosDisplay.isChecked()) 1 else 2
        payDetail.payment?.dcHelperDisplay = if (mBinding.ticketDcHelper.isChecked()) 1 else 2
        payDetail.payment?.canRisePoints = if (mBinding.ticketVip.isChecked()) 1 else 2
        payDetail.payment?.status = if (mBinding.ticketStatus.isChecked()) 1 else 2

        return true
    }

    /**
     * Sets paymentForm, which collectInput and the range chooser read, and switches the visible
     * inputs: dish coupons hide the face value and range rows and show the dish row. Values other
     * than typeMoney and typeDish change nothing.
     */
    private fun updateTypeView(type: Int) {
        if (type == typeMoney) {
            mBinding.ngTicketMoney.setSelected(true)
            mBinding.ngTicketDish.setSelected(false)
            mBinding.ngTicketDishChosenContainer.setVisibility(View.GONE)
            mBinding.ticketSelectedDishesContainer.setVisibility(View.VISIBLE)
            mBinding.ticketFaceValueContainer.setVisibility(View.VISIBLE)
            mBinding.ticketTypeEdit.setText("代金券")
            mBinding.ticketIncomeDescription.setText("例如：面值100元，券收入为80元，券实际抵扣95元，券优惠金额为95-80 = 15元")
            paymentForm = typeMoney
        } else if (type == typeDish) {

            mBinding.ngTicketMoney.setSelected(false)
            mBinding.ngTicketDish.setSelected(true)
            mBinding.ngTicketDishChosenContainer.setVisibility(View.VISIBLE)
            mBinding.ticketSelectedDishesContainer.setVisibility(View.GONE)
            mBinding.ticketFaceValueContainer.setVisibility(View.GONE)
            mBinding.ticketTypeEdit.setText("菜品券")
            mBinding.ticketIncomeDescription.setText("例如：宫保鸡丁售卖价格20元，券收入设置为15元券优惠金额为20 - 15 = 5元")
            paymentForm = typeDish
        }
    }

    /**
     * Add mode shows the type buttons; edit mode shows only the type label, whose text
     * updateTypeView sets.
     */
    private fun updateTitleByMode() {
        if (mode == modeAdd) {
            mBinding.ticketTypeAdd.setVisibility(View.VISIBLE)
            mBinding.ticketTypeEdit.setVisibility(View.GONE)
            setTitle("新建结账方式")
        } else {
            mBinding.ticketTypeAdd.setVisibility(View.GONE)
            mBinding.ticketTypeEdit.setVisibility(View.VISIBLE)
            setTitle("编辑结账方式")
        }
    }
}
