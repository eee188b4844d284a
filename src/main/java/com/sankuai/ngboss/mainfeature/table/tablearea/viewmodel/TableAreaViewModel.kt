/*
 * Loads the table-area list and works out one yes/no permission from a price-category fetch plus,
 * for chain stores, two auth codes, publishing each outcome through its own MutableLiveData field.
 * fetchTableAreas and updateAuthCode hand callbacks to the repository, while loadAuthCodes pairs
 * two observables with zip and handles the combined flag on the main thread. The methods share no
 * state beyond the repository, so they can be called in any order; their results only meet in the
 * LiveData fields the UI reads.
 */
package com.sankuai.ngboss.mainfeature.table.tablearea.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.mainfeature.base.BusinessViewModel
import com.sankuai.ngboss.mainfeature.table.tablearea.model.AuthResultTO
import com.sankuai.ngboss.mainfeature.table.tablearea.model.PriceCategoryTO
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableArea
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreaRepository
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreas
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

class TableAreaViewModel : BusinessViewModel() {
    companion object {
        private const val TAG = "TableAreaViewModel"
    }

    private val repository = TableAreaRepository()

    val authCodeLiveData = MutableLiveData<Boolean>()

    val tableAreasLiveData = MutableLiveData<List<TableArea>>() // 餐区列表

    val saveResultLiveData = MutableLiveData<Boolean>()

    fun fetchTableAreas() {
        // On success this sets state 1 and calls b on tableAreasLiveData with data.areas; on error
        // it logs msg and sets state 2, leaving tableAreasLiveData untouched.
        repository.fetchTableAreas(object : NgBossCallback<TableAreas>(this) {
            override fun onSuccess(data: TableAreas) {
                setState(1)
                tableAreasLiveData.b(data.areas)
            }

            override fun onError(errorCode: Int, msg: String) {
                ELog.error(TAG, msg)
                setState(2)
            }
        })
    }

    fun updateAuthCode(authCode: Int, isGranted: Int) {
        // Sends authCode and isGranted through updateTableAreaRank; the response's result is
        // passed to authCodeLiveData.b, while a failure only shows msg as a toast, so
        // authCodeLiveData keeps its previous value.
        repository.updateTableAreaRank(authCode, isGranted, object : NgBossCallback<NetBooleanResponse>(this) {
            override fun onSuccess(data: NetBooleanResponse) {
                authCodeLiveData.b(data.result)
            }

            override fun onError(errorCode: Int, msg: String) {
                showToast(msg)
            }
        })
    }

    fun loadAuthCodes() {
        val merchant = RuntimeEnv.getInstance().currentMerchant
        // A missing current merchant counts as a non-chain store.
        val poiChain = merchant?.isChainPoi ?: false

        val priceCategory = repository.fetchPriceCategoryObservable()

        val authResult = if (poiChain) {
            repository.fetchAuthByCodes(listOf(1245, 1246))
        } else {
            // Emits a single empty AuthResultTO so zip still has a second value to pair with the
            // price category; its map is never read, because every lookup below is guarded by
            // poiChain.
            Observable.create<AuthResultTO> {
                it.onNext(AuthResultTO())
            }
        }

        // 连锁门店按权限码判断，非连锁门店默认有权限
        Observable.zip<PriceCategoryTO, AuthResultTO, Boolean>(priceCategory, authResult,
                BiFunction { t1, t2 ->
                    var multiPriceLimit = false
                    // multiPriceLimit can only be true when multiPriceStatus is 1; chain stores
                    // then also need code "1246" granted, and a missing map entry counts as
                    // denied.
                    if (t1.multiPriceStatus == 1) {
                        multiPriceLimit = true
                        if (poiChain) {
                            val item = t2.result?.authResultMap?.get("1246")
                            multiPriceLimit = item?.authResult ?: false
                        }
                    }

                    // lockTableAuth defaults to true and, for chain stores, follows code "1245".
                    // Example: a chain store with multiPriceStatus 1, "1246" false and "1245"
                    // absent gives false || false = false; a non-chain store always gets true
                    // here.
                    var lockTableAuth = true
                    if (poiChain) {
                        val item = t2.result?.authResultMap?.get("1245")
                        lockTableAuth = item?.authResult ?: false
                    }

                    // Either permission alone is enough for a true result.
                    return@BiFunction (multiPriceLimit || lockTableAuth)
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NgBossCallback<Boolean>(this@TableAreaViewModel) {
                    override fun onSuccess(data: Boolean?) {
                        ELog.debug(TAG, "method = 【fetchAuthCode】，data = $data")
                        // Runs on the main thread because of observeOn; the combined flag is
                        // passed to saveResultLiveData.b.
                        saveResultLiveData.b(data)
                    }

                    override fun onError(errorCode: Int, msg: String?) {
                        ELog.error(TAG, "method = 【fetchAuthCode】,errorCode = $errorCode, errorMsg = $msg")
                        // A failure in either source is reported as false, so errors read the same
                        // as a denied permission.
                        saveResultLiveData.b(false)
                    }
                })
    }
}
