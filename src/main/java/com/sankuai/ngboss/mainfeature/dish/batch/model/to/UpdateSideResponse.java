/*
 * Carries the result of a batch side-dish update. It splits the dishes into the ids the operation
 * succeeded on and a list of failure groups. Each FailSpuInfoTO pairs one failure code with the
 * SpuListTO entries, holding id and name, of the dishes that failed for that reason, so a caller
 * can show dish names grouped by reason. All three types are plain holders, filled through their
 * constructors or setters.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class UpdateSideResponse {

    /**
     * 操作成功的菜品列表
     */
    public List<Long> operableSpuIdList;


    /**
     * 操作失败的菜品原因列表
     */
    public List<FailSpuInfoTO> failSpuInfo;

    /**
     * Both lists are stored as the given references with no copy, so later changes to the caller's
     * lists show through this object.
     */
    public UpdateSideResponse(List<Long> operableSpuIdList, List<FailSpuInfoTO> failSpuInfo){
        this.operableSpuIdList = operableSpuIdList;
        this.failSpuInfo = failSpuInfo;
    }

    public List<FailSpuInfoTO> getFailSpuInfo() {
        return failSpuInfo;
    }

    public List<Long> getOperableSpuIdList() {
        return operableSpuIdList;
    }

    public void setFailSpuInfo(List<FailSpuInfoTO> failSpuInfo) {
        this.failSpuInfo = failSpuInfo;
    }

    public void setOperableSpuIdList(List<Long> operableSpuIdList) {
        this.operableSpuIdList = operableSpuIdList;
    }

    /**
     * This is an inner, non-static class, so an instance can only be created through an enclosing
     * UpdateSideResponse instance; the same holds for SpuListTO.
     */
    @Keep
    public class FailSpuInfoTO {
        /**
         * 失败场景code
         */
        public String failCode;
        /**
         * 菜品列表
         */
        public List<SpuListTO> spuList;

        public FailSpuInfoTO(String failCode, List<SpuListTO> spuList) {
            this.failCode = failCode;
            this.spuList = spuList;
        }

        public String getFailCode() {
            return failCode;
        }

        public List<SpuListTO> getSpuList() {
            return spuList;
        }

        public void setFailCode(String failCode) {
            this.failCode = failCode;
        }

        public void setSpuList(List<SpuListTO> spuList) {
            this.spuList = spuList;
        }
    }

    @Keep
    public class SpuListTO {
        /**
         * 菜品id
         */
        public long spuId;
        /**
         * 菜品名称
         */
        public String spuName;

        public SpuListTO(int spuId, String spuName) {
            this.spuId = spuId;
            this.spuName = spuName;
        }

        public long getSpuId() {
            return spuId;
        }

        public String getSpuName() {
            return spuName;
        }

        public void setSpuId(long spuId) {
            this.spuId = spuId;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }
    }
}
