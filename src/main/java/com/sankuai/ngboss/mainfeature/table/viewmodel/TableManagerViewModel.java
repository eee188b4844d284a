package com.sankuai.ngboss.mainfeature.table.viewmodel;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import lombok.Generated;
import com.sankuai.ngboss.mainfeature.base.BusinessViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.bean.OdSwitchTo;
import com.sankuai.ngboss.mainfeature.main.model.to.BatchResourceVerifyResp;
import com.sankuai.ngboss.mainfeature.main.model.to.FunctionVerifyResultTO;
import com.sankuai.ngboss.mainfeature.setting.model.Businesses;
import com.sankuai.ngboss.mainfeature.setting.model.ConfigRequestBody;
import com.sankuai.ngboss.mainfeature.setting.model.ConfigResponse;
import com.sankuai.ngboss.mainfeature.setting.model.ConfigResponse.ConfigItem;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO.AreaTablesTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO.AreaTablesTO.TableAreaTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.CombineAreaTableTO.AreaTablesTO.TableTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import lombok.Getter;

import unnamed.BaseCallback2;
import unnamed.BusinessApiClient;
import unnamed.CollectionUtils6;
import unnamed.ListUtils7;
import unnamed.ResponseObserver;
import unnamed.SettingService;
import unnamed.TableApiClient;
import android.arch.lifecycle.MutableLiveData;

public class TableManagerViewModel extends BusinessViewModel {
   private BusinessApiClient verifyRepository = new BusinessApiClient();
   public MutableLiveData<Businesses> businesses = new MutableLiveData();
   public MutableLiveData<List<ConfigItem>> businessModes = new MutableLiveData();
   public MutableLiveData<Integer> tableCount = new MutableLiveData();
   public MutableLiveData<Boolean> funcSwitchOn = new MutableLiveData();
   public MutableLiveData<List<TableAreaTO>> areaList = new MutableLiveData();
   public MutableLiveData<List<Object>> tableList = new MutableLiveData();
   @Getter
   public final Map<Integer, Integer> itemIndexMap = new HashMap();
   @Getter
   public final Map<Integer, Integer> areaIndexMap = new HashMap();
   public final AtomicBoolean functionEnabled = new AtomicBoolean(false);
   private TableApiClient tableRepository = new TableApiClient();
   private SettingService configRepository = new SettingService();

   private void loadFuncSwitch() {
      MerchantTO merchantTO = RuntimeEnv.ins().getCurrentMerchant();
      if (merchantTO != null && merchantTO.getPoiId() != null) {
         this.configRepository.fetchOdSwitch(merchantTO.getPoiId(), new BaseCallback2<OdSwitchTo>() {
            @Override
            public void onSuccess2(OdSwitchTo odSwitchTo) {
               if (odSwitchTo == null) {
                  TableManagerViewModel.this.funcSwitchOn.setValue(false);
                  ELog.error("TableManagerViewModel", "onSuccess, data is null");
               } else {
                  TableManagerViewModel.this.funcSwitchOn.setValue(odSwitchTo.getFuncSwitchOn());
               }

            }

            @Override
            public void showError(int code, String msg) {
               ELog.error("TableManagerViewModel", "onFailure code = " + code + " , msg = " + msg);
               TableManagerViewModel.this.funcSwitchOn.setValue(false);
            }
         });
      } else {
         ELog.error("TableManagerViewModel", "merchantTO or poiId is null");
      }
   }

   public void loadTables() {
      MerchantTO merchantTO = RuntimeEnv.ins().getCurrentMerchant();
      if (merchantTO != null && merchantTO.isSinglePoi()) {
         this.loadBusinessModes();
      }

      this.verifyRepository.verifyResources(null, ListUtils7.singletonList(8762), null, new BaseCallback2<BatchResourceVerifyResp>() {
         @Override
         public void onSuccess2(BatchResourceVerifyResp data) {
            if (data == null) {
               TableManagerViewModel.this.functionEnabled.set(false);
            } else {
               List<FunctionVerifyResultTO> list = data.getFunctionVerifyResults();
               if (CollectionUtils6.isCollectionEmpty(list)) {
                  TableManagerViewModel.this.functionEnabled.set(false);
               } else {
                  int index = TableManagerViewModel.this.findFunctionIndex(list, 8762);
                  if (index == -1) {
                     TableManagerViewModel.this.functionEnabled.set(false);
                  } else {
                     FunctionVerifyResultTO functionVerifyResultTO = list.get(index);
                     boolean state;
                     if (functionVerifyResultTO != null && functionVerifyResultTO.getStatus() != null && functionVerifyResultTO.getStatus().getCode() == 0) {
                        state = true;
                     } else {
                        state = false;
                     }

                     TableManagerViewModel.this.functionEnabled.set(state);
                  }
               }
            }
         }

         @Override
         public void showError(int code, String msg) {
            TableManagerViewModel.this.functionEnabled.set(false);
         }
      });
      this.loadBusinesses();
      this.loadFuncSwitch();
      this.tableRepository.getCombineAreaTables(new ResponseObserver<CombineAreaTableTO>(this) {
         @Override
         public void showError(int code, String msg) {
            TableManagerViewModel.this.postMessage(msg);
            TableManagerViewModel.this.postStatusCode(2);
         }

         @Override
         public void onSuccess2(CombineAreaTableTO data) {
            if (data != null && data.getAreaTables() != null) {
               TableManagerViewModel.this.itemIndexMap.clear();
               TableManagerViewModel.this.areaIndexMap.clear();
               List<Object> tableDataList = new ArrayList();
               List<TableAreaTO> areaList = new ArrayList();
               int totalTables = 0;
               int itemIndex = 0;
               int areaIndex = 0;
               int arrayIndex = 0;

               // areas without a table area are skipped and do not take an area index
               for(Iterator<AreaTablesTO> areaIterator = data.getAreaTables().iterator(); areaIterator.hasNext(); ) {
                  AreaTablesTO areaTables = areaIterator.next();
                  if (areaTables.getTableArea() != null) {
                     TableManagerViewModel.this.itemIndexMap.put(itemIndex++, tableDataList.size());
                     tableDataList.add(areaTables);
                     areaList.add(areaTables.getTableArea());
                     TableManagerViewModel.this.areaIndexMap.put(arrayIndex++, areaIndex++);
                     if (!CollectionUtils6.isCollectionEmpty(areaTables.getTables())) {
                        totalTables += areaTables.getTables().size();
                        Iterator<TableTO> tableIterator = areaTables.getTables().iterator();

                        while(tableIterator.hasNext()) {
                           TableTO table = tableIterator.next();
                           table.setAreaId(areaTables.getTableArea().getAreaId());
                           table.setAreaName(areaTables.getTableArea().getName());
                           tableDataList.add(table);
                           TableManagerViewModel.this.areaIndexMap.put(arrayIndex++, areaIndex - 1);
                        }
                     }
                  }
               }

               TableManagerViewModel.this.tableCount.setValue(totalTables);
               TableManagerViewModel.this.areaList.setValue(areaList);
               TableManagerViewModel.this.tableList.setValue(tableDataList);
            } else {
               TableManagerViewModel.this.postStatusCode(2);
               ELog.error("TableManagerViewModel", "没有数据");
            }
         }
      });
   }

   private int findFunctionIndex(List<FunctionVerifyResultTO> dataList, int functionId) {
      if (CollectionUtils6.isCollectionEmpty(dataList)) {
         return -1;
      } else {
         for(int i = 0; i < dataList.size(); ++i) {
            FunctionVerifyResultTO functionVerifyResultTO = dataList.get(i);
            if (functionVerifyResultTO != null && functionVerifyResultTO.getFunctionId() != null && functionId == functionVerifyResultTO.getFunctionId()) {
               return i;
            }
         }

         return -1;
      }
   }

   public void loadBusinessModes() {
      ConfigRequestBody item = new ConfigRequestBody();
      item.setOrgId(RuntimeEnv.ins().getCurrentMerchant().getOrgId());
      item.setPoiId(RuntimeEnv.ins().getCurrentMerchant().getPoiId());
      item.setOrgType(RuntimeEnv.ins().getCurrentMerchant().getOrgType());
      item.setConfigKeys(Collections.singletonList("businessModes"));
      this.configRepository.fetchConfigs(item, new BaseCallback2<List<ConfigResponse>>() {
         @Override
         public void onSuccess2(List<ConfigResponse> data) {
            for(int i = 0; data != null && i < data.size(); ++i) {
               if ("businessModes".equals(data.get(i).getConfigKey())) {
                  TableManagerViewModel.this.businessModes.setValue(data.get(i).getConfigItemInfoList());
                  break;
               }
            }

         }

         @Override
         public void showError(int code, String msg) {
            ELog.error("TableManagerViewModel", msg);
         }
      });
   }

   public void loadBusinesses() {
      this.configRepository.fetchBusinesses(new BaseCallback2<Businesses>(null) {
         @Override
         public void showError(int code, String msg) {
            ELog.error("TableManagerViewModel", msg);
         }

         @Override
         public void onSuccess2(Businesses data) {
            TableManagerViewModel.this.businesses.setValue(data);
         }
      });
   }

   public boolean hasAreas() {
      return this.areaList.getValue() != null && this.areaList.getValue().size() > 0;
   }

   @Generated
   public TableManagerViewModel() {
   }
}
