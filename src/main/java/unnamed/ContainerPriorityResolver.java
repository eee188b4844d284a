/*
 * Works out a priority for a page and container pair by falling through several sources in turn. A
 * delegate wins if it returns a value in 0..10000. Next, for containers the sampling config
 * whitelists, come a per-page map and then a fallback value. Next, when dynamic sampling is on,
 * comes a level kept in a concurrent cache. Otherwise the result is 10. The cache holds a level
 * from 0 to 3 per key that indexes the weights table, and incrementCount raises it, so pairs
 * counted more often get lower values.
 */
package unnamed;

import com.meituan.msi.bean.ContainerInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.sankuai.android.jarvis.Priority;

public class ContainerPriorityResolver implements PriorityProvider
{
    private PriorityProvider delegate;

    ContainerInfo containerInfo;

    private final Map<String, Integer> priorityCache=new ConcurrentHashMap<>();

    /**
     * Level 0 maps to 10000 and level 3 to 10: a pair seen for the first time gets 10000, and
     * after three increments it gets 10.
     */
    private final int[] levelWeights={10000,1000,100,10};

    /**
     * -1 means unset; only values in 0..10000 are ever returned from it.
     */
    public int fallbackPriority=-1;

    public HashMap<String, Integer> pageLevelMap;

    public ContainerPriorityResolver(){}

    public ContainerPriorityResolver(PriorityProvider delegate, ContainerInfo info){
        this.delegate=delegate;
        this.containerInfo=info;
    }


    private boolean shouldUseContainer(ContainerInfo containerInfo){
        DynamicSampling.SamplingConfig cfg = DynamicSampling.getConfig();
        return cfg!=null && cfg.isEnableSamplingApi() && cfg.isInBizWhiteList(containerInfo);
    }
    private boolean isGlobalEnabled(){

        DynamicSampling.SamplingConfig cfg = DynamicSampling.getConfig();
        return cfg != null && cfg.isEnableDynamicSampling();
    }

    /**
     * Stores level 0 for an unseen key, so a first lookup returns 10000 and incrementCount later
     * finds an entry to raise. Any level outside the table gives 10.
     */
    private int lookupLevel(String key){
        if(this.priorityCache.get(key) == null){
            this.priorityCache.put(key,0);
        }
        Integer level = this.priorityCache.get(key);
        if(level!=null && level>=0 && level< levelWeights.length){
            return levelWeights[level];
        }
        return 10;
    }


    @Override
    public int getPriority(String pvId, String containerName) {

        int pValue = -1;
        if(delegate!=null){
            pValue = delegate.getPriority(pvId,containerName);
        }
        if(pValue>=0 && pValue<=10000){
            return pValue;
        }
        if(shouldUseContainer(containerInfo)){
            // The key is pvId followed by containerName, so "p1" and "home" look up "p1home".
            Integer val = (this.pageLevelMap!=null)? pageLevelMap.get(buildKey(pvId,containerName)):null;
            if(val !=null && val>=0 && val<=10000){
                return val;
            }
            if(this.fallbackPriority>=0 && this.fallbackPriority<=10000){
                return this.fallbackPriority;
            }
        }
        if(isGlobalEnabled()){
            return lookupLevel(buildKey(pvId,containerName));
        }
        return 10;
    }
    public static String buildKey(String pvId, String containerName){
        return pvId+containerName;
    }

    public void setFallback(int priority, HashMap<String, Integer> pageLevelMap){
        this.fallbackPriority = priority;
        this.pageLevelMap = pageLevelMap;
    }

    /**
     * Raises only a level already stored by lookupLevel, only while dynamic sampling is enabled,
     * and never past 3. The lock keeps two concurrent increments of one key from losing a step.
     */
    public void incrementCount(String pvId, String containerName){
        String key=buildKey(pvId,containerName);

        synchronized (this.priorityCache) {
        Integer cur=this.priorityCache.get(key);
        if(isGlobalEnabled()&&
        cur!=null && cur>=0&&
        cur <levelWeights.length-1){
            this.priorityCache.put(key,cur+1);
        }
        }

    }

}
