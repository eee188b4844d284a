/*
 * Backs the store-switching screen. It fetches the merchant list, province and city data, and
 * merchant details through StoreRepository, and exposes the results as MutableLiveData fields.
 * Replies arrive in inner NgBossCallback classes. These turn MerchantPoi lists into flat rows of
 * header, child and DivideVo items with buildMerchantTree or buildMerchantTreeCompact, then mark
 * the current merchant. Choosing a merchant runs validateLogin, and if that check does not
 * succeed, switchMerchant fetches a confirmation message. Loading merchant details stores the
 * merchant in RuntimeEnv. The callbacks share retryCount, state, merchantPois and merchantCount,
 * and most failures go through handleError.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.model.CollectionUtils
import com.sankuai.ngboss.R2
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.monitor.LoginMonitor
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.runtime.merchant.MerchantOrgType
import com.sankuai.ngboss.baselibrary.runtime.merchant.MerchantTO
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.mainfeature.main.choosestore.model.StoreRepository
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.CityItemBinderVO
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.DivideVo
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.GeoInfoRequest
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.HqItemVo
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.HqPoiVo
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.LoginErrorCode
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.LoginValidateReq
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.LoginValidateResp
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.MerchantPoi
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.MerchantsResp
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.PoiItemList
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.PoiItemVo
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.ProvinceItemBinderVO
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.ResaleMessageResp
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.ResultCode
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SelectMerchantVO
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SessionAction
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.StoreItemVo
import com.sankuai.ngboss.mainfeature.main.model.to.MerchantSettingReq
import com.sankuai.ngboss.mainfeature.main.watermark.WatermarkManager

/**
 * 切换门店
 */
class ChooseStoreViewModel : StateViewModel() {

  private val tag: String = "ChooseStoreViewModel"

  /**
   * Failure limit shared by handleError and MerchantDetailCallback: once retryCount reaches 3,
   * errors ask the user to log in again instead of offering another retry.
   */
  private val maxRetry = 3

  /**
   * Threshold on merchantCount in StoreListCallback: up to 200 uses smallMerchants and the full
   * tree, and above that bigMerchants and the compact tree.
   */
  private val pageSize = 200

  val merchantLiveData = o<MerchantTO?>()

  val errorMessage = o<String?>()

  val toastMessage = o<String?>()

  /**
   * Flat rows for the list: header vos, child vos and DivideVo separators built by the tree
   * methods. handleError gives it null when resetState is set.
   */
  val storeList = o<List<Any>?>()

  /**
   * 门店列表
   */
  val storeListState = o<PoiItemList?>()

  /**
   * 加载中状态
   */
  val loadingState = o<Boolean>()

  /**
   * 位置省份列表
   */
  val provinceList = o<List<ProvinceItemBinderVO>?>()

  /**
   * 城市列表
   */
  private val cityList = o<List<CityItemBinderVO>?>()

  /**
   * 门店类型
   */
  val poiTypeFilter = o<List<Int>?>()

  /**
   * 门店空列表状态
   */
  val emptyState = o<Boolean>()

  /**
   * 登录状态验证结果
   */
  val loginValidateResult = o<Pair<Boolean, SelectMerchantVO?>>()

  /**
   * 切换门店登录验证结果
   */
  val resaleMessageResult = o<Pair<String, SelectMerchantVO?>>()

  private val repository: StoreRepository = StoreRepository()

  /**
   * Counts failures across all callbacks that call handleError or MerchantDetailCallback. Nothing
   * in this class resets it, so the limit lasts for the view model's lifetime.
   */
  var retryCount = 0

  /**
   * Last merchant list kept by StoreListCallback or MerchantSearchCallback. refreshStoreList
   * rebuilds the tree from it when not paging.
   */
  var merchantPois: List<MerchantPoi>? = null

  var initialized = false

  /**
   * 门店数量
   */
  var merchantCount = 0

  /**
   * 初始化地理信息查询门店信息
   */
  fun loadGeoInfo(geoIds: List<Long>? = null) {
    repository.queryProvincesByGeo(GeoInfoRequest(geoIds), ProvinceListCallback())
  }

  /**
   * 获取所有门店
   */
  fun loadMerchants() {
    // Non-null only when the current merchant is a POI under a known headquarters merchant number.
    // The reply goes to StoreListCallback.
    val poiId = resolveCurrentPoiId()
    repository.queryMerchantsByGeo(1, "", null, poiId, null, StoreListCallback())
  }

  /**
   * 验证登录状态
   */
  fun validateLogin(vo: SelectMerchantVO) {
    val loginToken = RuntimeEnv.get().loginToken
    // The LOGIN action pairs the stored token with the chosen merchant. LoginValidateCallback then
    // decides between accepting the merchant and calling switchMerchant.
    val req = LoginValidateReq(loginToken, vo.merchantNo, SessionAction.LOGIN.value)
    repository.validateLogin(req, LoginValidateCallback(vo))
  }

  /**
   * 切换门店查询二次确认信息
   */
  private fun switchMerchant(vo: SelectMerchantVO) {
    // Reached only from LoginValidateCallback when loginResult is not SUCCESS.
    // ResaleMessageCallback turns the reply into resaleMessageResult.
    repository.queryResaleMessage(
      vo.tenantId,
      vo.poiId,
      ResaleMessageCallback(vo)
    )
  }

  /**
   * 构建门店树
   */
  fun buildMerchantTree(list: List<MerchantPoi>?): MutableList<Any> {
    val result = mutableListOf<Any>()
    if (list != null) {
      val head = list.iterator()
      while (head.hasNext()) {
        val obj = head.next()
        // A non-headquarters row starts a flat group. It and every directly following row with the
        // same tenantId become PoiItemVo rows, and a DivideVo closes the group. Example: [A(t1),
        // B(t1), C(HQ)] gives A, B, a divider, then C's headquarters group.
        if (obj.orgType != MerchantOrgType.HEADQUARTERS.value) {
          addPoiItem(obj, result)
          val target = obj
          // A second iterator is walked up to obj so the rows after it can be read. Each row
          // consumed this way also advances head, so that row is not handled twice.
          val iterator = list.iterator()
          // Stops at the first element equal to obj; obj came from this same list, so a match
          // exists.
          while (target != iterator.next()) {
          }
          if (iterator.hasNext()) {
            var next = iterator.next()
            while (next.tenantId == obj.tenantId) {
              addPoiItem(next, result)
              if (head.hasNext()) {
                head.next()
              }
              next = if (iterator.hasNext()) iterator.next() else {
                break
              }
            }
          }
          result.add(
            DivideVo(
              0
            )
          )
          continue
        }
        // Headquarters rows expand into a header followed by their nested pois.
        addHeadquarterGroup(obj, result)
      }
    }
    // Selection flags are set only after all rows exist.
    return markCurrentMerchant(result)
  }

  /**
   * 构建简略的门店树
   */
  fun buildMerchantTreeCompact(list: List<MerchantPoi>?): MutableList<Any> {
    // Same grouping as buildMerchantTree, but headquarters rows become StoreItemVo and HqPoiVo
    // rows through addPoiGroup. StoreListCallback uses this tree when the count is above pageSize.
    val result = mutableListOf<Any>()
    if (list != null) {
      val sourceIterator = list.iterator()
      while (sourceIterator.hasNext()) {
        val obj = sourceIterator.next()
        if (obj.orgType != MerchantOrgType.HEADQUARTERS.value) {
          addPoiItem(obj, result)
          val target = obj
          val iterator = list.iterator()
          while (target != iterator.next()) {
          }
          if (iterator.hasNext()) {
            var next = iterator.next()
            while (next.tenantId == obj.tenantId) {
              addPoiItem(next, result)
              if (sourceIterator.hasNext()) {
                sourceIterator.next()
              }
              next = if (iterator.hasNext()) iterator.next() else {
                break
              }
            }
          }
          result.add(
            DivideVo(
              0
            )
          )
          continue
        }
        addPoiGroup(obj, result)
      }
    }
    return markCurrentMerchant(result)
  }

  fun refreshStoreList(
    search: String?,
    checkIdList: MutableList<Long>?,
    paged: Boolean,
    orgType: Int?,
    tenantId: Int?,
    poiTypeFilter: List<Int>?
  ) {
    // Paged mode asks the server to filter and clears checkIdList, because the new rows replace
    // the collapsed ones. Otherwise the tree is rebuilt locally from merchantPois and the checked
    // headquarters are collapsed.
    if (paged) {
      loadMerchantsPaged(search, orgType, tenantId, poiTypeFilter)
      checkIdList?.clear()
    } else {
      val result = buildMerchantTree(merchantPois)
      storeList.b(updateCheckedState(search, result, checkIdList))
    }
  }

  /**
   * The POI org type is handed to the callback, which writes it onto the returned MerchantTO.
   */
  fun loadPoiMerchantDetail() {
    repository.fetchMerchantDetail(
      MerchantDetailCallback(
        MerchantOrgType.POI.value,
        this
      )
    )
  }

  /**
   * 设置新的门店商家信息
   */
  fun saveMerchantSetting(tenantId: Long?, poiId: Long?) {
    // MerchantSettingReq needs both ids; if either is missing, the request is skipped silently.
    if (tenantId == null || poiId == null) {
      return
    }
    val merchantSettingReq =
      MerchantSettingReq(tenantId, poiId, RuntimeEnv.get().versionCode)
    repository.checkNewMerchant(merchantSettingReq, SetNewMerchantCallback())
  }

  /**
   * Same flow as loadPoiMerchantDetail, but with the headquarters org type written onto the
   * result.
   */
  fun loadHeadquartersDetail() {
    repository.fetchHqMerchantDetail(
      MerchantDetailCallback(
        MerchantOrgType.HEADQUARTERS.value,
        this
      )
    )
  }

  /**
   * Results go to storeListState, not storeList, with the keyword applied.
   */
  fun loadPoiMerchants(orgId: Int, cityId: Int?, poiName: String?, poiTypeFilter: List<Int>?) {
    repository.queryMerchantsByGeo(orgId, poiName, cityId, null, poiTypeFilter, PoiMerchantListCallback(poiName))
  }

  private fun loadMerchantsPaged(
    search: String?,
    orgId: Int?,
    poiId: Int?,
    poiTypeFilter: List<Int>?
  ) {
    // Here orgId carries the caller's orgType and poiId carries the caller's tenantId.
    // MerchantSearchCallback uses orgId to choose which reply list to show.
    repository.queryMerchantsByGeo(1, search, orgId, poiId, poiTypeFilter, MerchantSearchCallback(orgId, search))
  }

  /**
   * Changes the given rows in place and returns the same list. An empty or null keyword leaves
   * searchText untouched.
   */
  fun applyKeyword(keyword: String?, list: List<Any>): List<Any> {
    if (StringUtils.isEmpty(keyword)) {
      return list
    }
    for (item in list) {
      // HqItemVo gets the keyword as is, while the other types get an empty-string fallback; the
      // keyword is non-empty here either way.
      when (item) {
        is HqItemVo -> item.searchText = keyword
        is PoiItemVo -> item.searchText = keyword ?: ""
        is HqPoiVo -> item.searchText = keyword ?: ""
        is StoreItemVo -> item.searchText = keyword ?: ""
      }
    }
    return list
  }

  private fun updateCheckedState(
    keyword: String?,
    list: MutableList<Any>,
    checkIdList: MutableList<Long>?
  ): List<Any> {
    // An empty list returns a new empty list rather than the argument.
    if (CollectionUtils.isEmpty(list)) {
      return ArrayList<Any>()
    }
    if (CollectionUtils.isEmpty(checkIdList)) {
      return list
    }
    // For each checked id, the matching HqItemVo is collapsed and the PoiItemVo rows of the same
    // tenant that follow it are removed. Example: [Hq(id 5, t1), Poi(t1), Poi(t1), Divide] with id
    // 5 becomes [Hq, Divide].
    checkIdList?.forEach { id ->
      val currentIterator = list.iterator()
      // The iterator is kept on the same element as index i, so currentIterator.remove deletes
      // list[i].
      currentIterator.next()
      var i = 0
      while (i < list.size) {
        val currentObj = list[i]
        if (currentObj is HqItemVo && id == currentObj.id) {
          currentObj.isExpanded = false
          if (currentIterator.hasNext()) {
            currentIterator.next()
            i++
            var subObj = list[i]
            // After each remove, the next element has shifted into index i and is read through the
            // iterator. The loop stops at the first row that is not a same-tenant PoiItemVo, such
            // as the DivideVo.
            while (subObj is PoiItemVo && subObj.tenantId == currentObj.tenantId) {
              currentIterator.remove()
              if (currentIterator.hasNext()) {
                subObj = currentIterator.next()
              } else {
                break
              }
            }
          }
          // Only the first matching header is handled for each id.
          break
        }
        i++
        if (!currentIterator.hasNext()) {
          break
        }
        currentIterator.next()
      }
    }
    // Search text is applied after collapsing, so only the remaining rows carry it.
    applyKeyword(keyword, list)
    return list
  }

  private fun addHeadquarterGroup(obj: MerchantPoi, result: MutableList<Any>?) {
    // The header id is orgId. isSelected starts true only when the current merchant's merchantNo
    // equals this row's merchantNo.
    val mainHeadquarter =
      HqItemVo(
        obj.orgId ?: 0,
        obj.orgName ?: "",
        obj.merchantNo ?: "",
        null,
        obj.tenantId ?: 0,
        StringUtils.isEqual(RuntimeEnv.get().currentMerchant?.merchantNo, obj.merchantNo),
        true,
        obj.orgType ?: MerchantOrgType.HEADQUARTERS.value,
        obj.poiId ?: 0,
        obj.orgCode ?: ""
      )
    result?.add(mainHeadquarter)

    // Each nested poi becomes a PoiItemVo child row after the header, and one DivideVo ends the
    // group.
    if (!CollectionUtils2.isEmpty(obj.pois)) {
      obj.pois?.forEach { item ->
        result?.add(
          PoiItemVo(
            item.poiId ?: 0,
            item.orgName ?: "",
            item.merchantNo ?: "",
            "",
            item.tenantId ?: 0,
            StringUtils.isEqual(RuntimeEnv.get().currentMerchant?.merchantNo, item.merchantNo),
            item.orgType ?: MerchantOrgType.POI.value,
            true,
            item.poiId ?: 0,
            item.orgCode ?: ""
          )
        )
      }
    }
    result?.add(
      DivideVo(
        0
      )
    )
  }

  private fun addPoiGroup(obj: MerchantPoi, result: MutableList<Any>?) {
    // Compact counterpart of addHeadquarterGroup: a StoreItemVo header with HqPoiVo children,
    // which take no separate poiId argument.
    val group = StoreItemVo(
      obj.orgId ?: 0,
      obj.orgName ?: "",
      obj.merchantNo ?: "",
      null,
      obj.tenantId ?: 0,
      StringUtils.isEqual(RuntimeEnv.get().currentMerchant?.merchantNo, obj.merchantNo),
      true,
      obj.orgType ?: MerchantOrgType.HEADQUARTERS.value,
      obj.poiId ?: 0,
      obj.orgCode ?: ""
    )
    result?.add(group)
    if (!CollectionUtils2.isEmpty(obj.pois)) {
      obj.pois?.forEach { item ->
        result?.add(
          HqPoiVo(
            item.poiId ?: 0,
            item.orgName ?: "",
            item.merchantNo ?: "",
            "",
            item.tenantId ?: 0,
            StringUtils.isEqual(RuntimeEnv.get().currentMerchant?.merchantNo, item.merchantNo),
            item.orgType ?: MerchantOrgType.POI.value,
            true,
            item.orgCode ?: ""
          )
        )
      }
    }
    result?.add(
      DivideVo(
        0
      )
    )
  }

  private fun addPoiItem(poi: MerchantPoi, result: MutableList<Any>?) {
    // Headquarters rows are identified by orgId and all others by poiId; a missing value becomes
    // 0.
    val id: Long = if (poi.isHQ) {
      (poi.orgId ?: 0).toLong()
    } else {
      (poi.poiId ?: 0).toLong()
    }
    val merchantItem =
      PoiItemVo(
        id,
        poi.orgName ?: "",
        poi.merchantNo ?: "",
        "",
        poi.tenantId ?: 0,
        StringUtils.isEqual(RuntimeEnv.get().currentMerchant?.merchantNo, poi.merchantNo),
        poi.orgType ?: MerchantOrgType.POI.value,
        false,
        poi.poiId ?: 0,
        poi.orgCode ?: ""
      )
    result?.add(merchantItem)
  }

  private fun resolveCurrentPoiId(): Int? {
    val currentMerchant = RuntimeEnv.get().currentMerchant
    val hqMerchantNo = RuntimeEnv.get().hqMerchantNo
    // An id is returned only for a POI login with a non-empty headquarters merchant number, taken
    // by parsing merchantNo as an Int. In every other case null is passed on.
    if (currentMerchant?.isPoi == true && !StringUtils.isEmpty(hqMerchantNo)) {
      return currentMerchant.merchantNo?.toInt()
    }
    return null
  }

  /**
   * 标记当前选择的门店列表中的门店
   */
  private fun markCurrentMerchant(list: MutableList<Any>?): MutableList<Any> {
    // Without a current merchant nothing is marked, and a null list becomes an empty ArrayList.
    if (RuntimeEnv.get().currentMerchant == null) {
      return list ?: ArrayList()
    }

    // HqItemVo, PoiItemVo and StoreItemVo rows are matched by id against the current merchant's
    // poiId. HqPoiVo rows are not marked here.
    val currentMerchantId = RuntimeEnv.get().currentMerchant?.poiId
    list?.forEach { item ->
      if (item is HqItemVo && item.id == currentMerchantId) {
        item.isSelected = true
      }
      if (item is PoiItemVo && item.id == currentMerchantId) {
        item.isSelected = true
      }
      if (item is StoreItemVo && item.id == currentMerchantId) {
        item.isSelected = true
      }
    }
    return list ?: ArrayList()
  }

  private fun handleError(code: Int, message: String?, resetState: Boolean) {
    // The retry limit is checked first, so after three counted failures even login errors show the
    // re-login message.
    if (retryCount >= maxRetry) {
      errorMessage.b("网络异常,请重新登录")
    } else if (code == LoginErrorCode.LOGIN_TOKEN_INVALID.code ||
      code == LoginErrorCode.LOGIN_MERCHANT_INVALID.code ||
      code == LoginErrorCode.LOGIN_UNAUTHORIZED.code ||
      code == LoginErrorCode.ACCOUNT_BANNED.code ||
      code == LoginErrorCode.ACCOUNT_NOT_EXISTS.code ||
      code == LoginErrorCode.NO_MERCHANTS_FOR_PLAT_LOGIN.code
    ) {
      // Login and account failures show the server message as an error and do not count toward the
      // retry limit.
      ELog.e(tag, message)
      errorMessage.b(message)
    } else if (code == LoginErrorCode.MERCHANT_FREEZE_ALL.code) {
      // A full merchant freeze is shown as a toast, without counting a retry.
      ELog.e(tag, message)
      toastMessage.b(message)
    } else {
      // Only this branch counts toward maxRetry. With resetState set, it also sets the error state
      // and gives storeList null.
      retryCount++
      if (resetState) {
        // 错误状态
        state = 2
      }
      showToast(if (StringUtils.isEmpty(message)) "网络异常,请重试" else message)
      if (resetState) {
        storeList.b(null)
      }
    }
  }

  /**
   * 初始化省份信息List回调
   */
  private inner class ProvinceListCallback : NgBossCallback<List<ProvinceItemBinderVO>>(this) {
    /**
     * A null reply is ignored and leaves state unchanged.
     */
    override fun onSuccess3(detailBeans: List<ProvinceItemBinderVO>?) {
      if (detailBeans == null) {
        return
      }
      // 正常状态
      state = 1
      if (CollectionUtils2.isEmpty(detailBeans)) {
        emptyState.b(true)
        return
      }
      emptyState.b(false)
      val result = mutableListOf<ProvinceItemBinderVO>()
      // Each province is copied with a new city list whose first entry is a 全部城市 option with id
      // -1.
      for (currentPro in detailBeans) {
        val citys = mutableListOf<CityItemBinderVO>()
        citys.addAll(currentPro.cityList)
        citys.add(0, CityItemBinderVO(-1, "全部城市", 0, false))
        val newProVO = ProvinceItemBinderVO(
          currentPro.provinceId,
          currentPro.provinceName,
          currentPro.poiCount,
          false,
          citys
        )
        result.add(newProVO)
      }
      // detailBeans is non-empty here, so index 0 exists; the first province starts selected.
      result[0].isSelected = true
      provinceList.b(result)
    }

    override fun onError3(code: Int, message: String?) {
      emptyState.b(true)
      showToast(message)
    }
  }

  /**
   * 切换门店页列表回调
   */
  private inner class StoreListCallback : NgBossCallback<MerchantsResp>(this) {
    override fun onSuccess3(merchantsResp: MerchantsResp?) {
      // Only a null reply or a merchantCount of exactly 0 counts as failure. A null merchantCount
      // passes this check and is then treated as 0.
      if (merchantsResp == null || if (merchantsResp.merchantCount != null) {
          if (merchantsResp.merchantCount != 0) {
            false
          } else {
            true
          }
        } else {
          false
        }
      ) {
        ELog.e(tag, "门店列表数据为空")
        onError3(-1, "网络异常,请重试")
        return
      }
      state = 1
      merchantCount = merchantsResp.merchantCount ?: 0
      // Switching stores is allowed unless there is exactly one merchant.
      RuntimeEnv.get().canSwitchStore = merchantCount != 1
      if ((merchantsResp.merchantCount ?: 0) <= pageSize) {
        merchantPois = merchantsResp.smallMerchants
        val merchantList = buildMerchantTree(merchantPois)
        storeList.b(merchantList)
        val signer = merchantsResp.smallMerchants?.firstOrNull()
        // With a single merchant, the first small merchant is validated at once, without waiting
        // for the user to choose.
        if (signer != null && merchantCount == 1) {
          val vo =
            SelectMerchantVO(
              signer.isHQ,
              signer.merchantNo ?: "",
              signer.poiId ?: 0,
              signer.tenantId ?: 0
            )
          validateLogin(vo)
        }
      } else {
        // Above pageSize, bigMerchants replaces merchantPois and the compact tree is built from
        // it.
        merchantPois = merchantsResp.bigMerchants
        val merchantList = buildMerchantTreeCompact(merchantPois)
        storeList.b(merchantList)
      }
    }

    override fun onError3(code: Int, message: String?) {
      handleError(code, message, true)
      LoginMonitor.reportAction(code, message, "拉取租户列表失败")
    }
  }

  inner class MerchantDetailCallback(
    private val orgType: Int,
    vm: BaseViewModel
  ) : NgBossCallback<MerchantTO>(vm) {
    /**
     * A null reply only shows a toast and hides the watermark; no merchant state changes.
     */
    override fun onSuccess3(merchantTO: MerchantTO?) {
      if (merchantTO == null) {
        showToast("网络异常，请重试")
        WatermarkManager.getInstanceLazy().hideWatermark("load 门店信息为空")
        return
      }

      // saveMerchantSetting runs before the merchant is stored. Then the orgType given to this
      // callback overrides the server's value before RuntimeEnv, preferences and merchantLiveData
      // receive the merchant.
      saveMerchantSetting(merchantTO.tenantId, merchantTO.poiId)
      merchantTO.orgType = orgType
      RuntimeEnv.get().currentMerchant = merchantTO
      PreferenceStore.get().putInt("sp_org_type", orgType)
      merchantLiveData.b(merchantTO)
      LoginMonitor.endSession()
      WatermarkManager.getInstanceLazy().loadWatermark(merchantTO)
    }

    override fun onError3(code: Int, message: String?) {
      LoginMonitor.reportAction(code, message, "拉取门店详情失败")
      // Uses the same retryCount and maxRetry as handleError, but every error here counts toward
      // the limit. merchantLiveData receives null to signal the failure.
      if (retryCount >= maxRetry) {
        errorMessage.b("网络异常,请重新登录")
      } else {
        retryCount++
        showToast("网络异常,请重试")
        merchantLiveData.b(null)
        WatermarkManager.getInstanceLazy().hideWatermark("load 门店信息失败: $message")
      }
    }
  }

  private inner class SetNewMerchantCallback : NgBossCallback<Boolean>(this) {
    override fun onSuccess3(b: Boolean?) {
      // A null flag leaves RuntimeEnv.newMerchant unchanged.
      if (b != null) {
        RuntimeEnv.get().newMerchant = b
      }
    }

    override fun onError3(code: Int, message: String?) {
      // With resetState true, a failure here can also set the error state and clear storeList.
      handleError(code, message, true)
    }
  }

  private inner class PoiMerchantListCallback(
    private val keyword: String?
  ) : NgBossCallback<MerchantsResp>(this@ChooseStoreViewModel) {
    override fun onSuccess3(resp: MerchantsResp?) {
      if (resp == null) return

      state = 1
      // An empty poiMerchants list sets the empty state and leaves storeListState unchanged.
      if (CollectionUtils2.isEmpty(resp.poiMerchants)) {
        // 空状态
        state = 3
        return
      }

      val merchantList =
        buildMerchantTree(resp.poiMerchants).also {
          // markCurrentMerchant runs again on the built tree; it only ever sets flags to true.
          markCurrentMerchant(it)
        }
      val applied = applyKeyword(keyword, merchantList)
      // smallMerchantsNum comes from the merchantCount that StoreListCallback stored.
      storeListState.b(
        PoiItemList(
          storeList = applied,
          smallMerchantsNum = merchantCount
        )
      )
    }

    override fun onError3(code: Int, message: String?) {
      state = 2
      LoginMonitor.reportAction(code, message, "拉取门店列表失败")
    }
  }

  private inner class MerchantSearchCallback(
    private val orgId: Int?,
    private val keyword: String?
  ) : NgBossCallback<MerchantsResp>(this@ChooseStoreViewModel, false) {
    override fun onSuccess3(merchantsResp: MerchantsResp?) {
      // Unlike StoreListCallback, this callback does not reject a merchantCount of 0.
      if (merchantsResp == null) {
        ELog.e(tag, "门店列表数据为空")
        onError3(-1, "网络异常,请重试")
        return
      }

      state = 1
      // A non-null orgId selects poiMerchants, otherwise smallMerchants. Either one replaces
      // merchantPois for later local refreshes.
      merchantPois = if (orgId != null) {
        merchantsResp.poiMerchants
      } else {
        merchantsResp.smallMerchants
      }
      val merchantList = buildMerchantTree(merchantPois)
      storeList.b(applyKeyword(keyword, merchantList))
    }

    override fun onError3(code: Int, message: String?) {
      handleError(code, message, true)
    }
  }

  private inner class LoginValidateCallback(
    private val vo: SelectMerchantVO
  ) : NgBossCallback<LoginValidateResp>(this@ChooseStoreViewModel) {
    override fun onSuccess3(data: LoginValidateResp) {
      // Any loginResult other than SUCCESS leads to the confirmation-message request instead of a
      // negative result.
      if (data.loginResult == ResultCode.SUCCESS.value) {
        loginValidateResult.b(Pair(true, vo))
      } else {
        switchMerchant(vo)
      }
    }

    override fun onError3(code: Int, message: String?) {
      // resetState false keeps the current list and state when validation fails.
      handleError(code, message, false)

      LoginMonitor.reportAction(
        code,
        message,
        "登录后门店选择名单验证接口失败"
      )
    }
  }

  private inner class ResaleMessageCallback(private val vo: SelectMerchantVO) :
    NgBossCallback<ResaleMessageResp>(this@ChooseStoreViewModel) {
    override fun onSuccess3(resp: ResaleMessageResp?) {
      if (resp != null) {
        // An empty mainBody falls back to the default restriction text resource.
        val message =
          if (StringUtils.isEmpty(resp.mainBody)) ResourceUtils.getString(R2.StringRes.ng_restriction_login_default) else (resp.mainBody ?: "")
        resaleMessageResult.b(Pair(message, vo))
      }
    }

    override fun onError3(code: Int, message: String?) {
      // A failure only shows the message; resaleMessageResult is not updated.
      showToast(message)
    }
  }
}
