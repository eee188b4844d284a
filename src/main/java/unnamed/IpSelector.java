/*
 * Ranks server addresses for connection attempts. MessageKey records become Payload entries with a
 * rank, lists are sorted with the highest rank first, and failures lower an entry's rank until it
 * counts as exhausted. Primary addresses get ranks counting down from maxRank. Backups start at 0
 * and may fall to -3. getIps builds the combined list and stores it in IpCache; getCachedIps reads
 * it back and rejects it once the top rank is no longer positive. maxRank is shared state:
 * createEntriesWithRanks or the cache page sets it, and updateRank uses it as a cap.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IpSelector {
    /**
     * Highest rank a primary entry may regain. It is saved with the cache and restored from the
     * page total.
     */
    private int maxRank;
    private final IpCache ipCache;

    public IpSelector(IpCache ipCache) {
        this.ipCache = ipCache;
    }

    /**
     * Moves a rank one step up, but raises very low values to a floor first. A backup at -5
     * becomes -3, and a backup at -2 becomes -1. A primary at -2 becomes 0, and a primary at 2
     * becomes 3.
     */
    private int adjustedRank(Payload payload) {
        if (payload.isBackup()) {
            return payload.getRank() >= -3 ? payload.getRank() + 1 : -3;
        } else if (payload.getRank() < 0) {
            return 0;
        } else {
            return payload.getRank() + 1;
        }
    }

    public List<Payload> createEntries(List<MessageKey> list) {
        ArrayList arrayList = new ArrayList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            MessageKey messageKey = list.get(i);
            Payload entry = Payload.create(messageKey.host, messageKey.port, messageKey.protocol, messageKey.weight);
            entry.setRank(0);
            entry.setBackup(true);
            if (entry.isValid()) {
                arrayList.add(entry);
            }
        }
        return arrayList;
    }

    public List<Payload> createEntriesWithRanks(List<MessageKey> list) {
        ArrayList arrayList = new ArrayList();
        int size = list.size();
        // Ranks count down from min and stop at 3. With 3 addresses, min is 5 and the ranks are 5,
        // 4, 3. With 10 addresses, the ranks are 8, 7, 6, 5, 4, 3 and then 3 for every later
        // entry. With 1 address the rank is 3.
        int min = Math.min(8, size - 1 + 3);
        this.maxRank = min;
        for (int i = 0; i < size; i++) {
            MessageKey messageKey = list.get(i);
            Payload entry = Payload.create(messageKey.host, messageKey.port, messageKey.protocol, messageKey.weight);
            if (3 >= min) {
                entry.setRank(3);
            } else {
                entry.setRank(min);
                min--;
            }
            if (entry.isValid()) {
                arrayList.add(entry);
            }
        }
        return arrayList;
    }

    public void decreaseRank(Payload payload, boolean z) {
        if (payload == null) {
            return;
        }
        // Unless z forces it, a second decrease within 10 seconds of the last one is ignored.
        // Repeated failures in that window therefore cost only one rank step.
        if (!z && payload.getRankUpdateTime() > 0 && System.currentTimeMillis() - payload.getRankUpdateTime() < 10000) {
            ImLog.logDebug("IPSelector::decreaseRank:: lvs rank failed");
            return;
        }
        payload.setRankUpdateTime(System.currentTimeMillis());
        payload.setRank(payload.getRank() - 1);
    }

    public List<Payload> getCachedIps() {
        IpCache cache = this.ipCache;
        ItemPage page = cache != null ? cache.getCachedPage() : null;
        if (page == null) {
            return null;
        }
        this.maxRank = page.getTotal();
        if (!isNullOrEmpty(page.getItems())) {
            sortByRank(page.getItems());
            // After the descending sort, index 0 holds the highest rank. If even that rank is 0 or
            // less, the method returns null, just as when there is no cache.
            if (((Payload) page.getItems().get(0)).getRank() <= 0) {
                return null;
            }
        }
        // An empty item list is returned as is, not as null.
        return page.getItems();
    }

    public List<Payload> getIps(List<MessageKey> list, List<MessageKey> list2) {
        ArrayList arrayList = new ArrayList();
        boolean z = false;
        if (!isNullOrEmpty(list)) {
            arrayList.addAll(createEntriesWithRanks(list));
            z = true;
        }
        if (!isNullOrEmpty(list2)) {
            List<Payload> createEntries = createEntries(list2);
            if (!isNullOrEmpty(createEntries)) {
                arrayList.addAll(createEntries);
            }
        }
        if (isNullOrEmpty(arrayList)) {
            ImLog.logDebug("LvsProcessor::getIp:: lvs addresses is empty or null");
            return null;
        }
        sortByRank(arrayList);
        // The list is cached only when primary addresses were given. Backups alone are not saved.
        // maxRank here is the value createEntriesWithRanks just set.
        if (z && this.ipCache != null) {
            this.ipCache.save(true, this.maxRank, arrayList);
        }
        return arrayList;
    }

    public void updateRank(Payload payload) {
        if (payload == null) {
            return;
        }
        // Primaries are capped at maxRank and backups at 0. With maxRank 5, a primary at 5 stays
        // at 5, and a backup at -2 rises to -1.
        payload.setRank(Math.min(adjustedRank(payload), payload.isBackup() ? 0 : this.maxRank));
    }

    /**
     * These thresholds match the floors in adjustedRank: -3 for backups and 0 for primaries.
     */
    public boolean isExhausted(Payload payload) {
        if (payload.isBackup()) {
            return payload.getRank() <= -3;
        }
        return payload.getRank() <= 0;
    }

    /**
     * Converts cached entries back into MessageKey records. Ranks are dropped.
     */
    public List<MessageKey> toRecords() {
        List<Payload> entries;
        IpCache cache = this.ipCache;
        if (cache != null) {
            entries = cache.getCachedEntries();
        } else {
            entries = null;
        }
        if (CollectionUtils4.isNullOrEmpty(entries)) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (Payload payload : entries) {
            MessageKey messageKey = new MessageKey();
            messageKey.host = payload.getHost();
            messageKey.port = payload.getPort();
            messageKey.protocol = payload.getProtocol();
            messageKey.weight = payload.getWeight();
            arrayList.add(messageKey);
        }
        return arrayList;
    }

    public void saveIps(List<MessageKey> list, String str) {
        if (!CollectionUtils4.isNullOrEmpty(list) && !StringUtils10.isEmpty(str) && this.ipCache != null) {
            ArrayList arrayList = new ArrayList();
            for (MessageKey messageKey : list) {
                Payload entry = Payload.create(messageKey.host, messageKey.port, messageKey.protocol, messageKey.weight);
                if (entry.isValid()) {
                    arrayList.add(entry);
                }
            }
            this.ipCache.update(arrayList, str);
            // The global record store is written only when str equals the store's key for this
            // cache type.
            if (StringUtils10.isEqual(str, AppEnvironment.getInstance().getIpStore().getKey(this.ipCache.getType()))) {
                AppEnvironment.getInstance().getIpStore().saveRecords(list);
            }
        }
    }

    /**
     * Saves the caller's list with the first flag false, where getIps passes true, and keeps the
     * current maxRank.
     */
    public void updateCache(List<Payload> list) {
        IpCache cache = this.ipCache;
        if (cache != null) {
            cache.save(false, this.maxRank, list);
        }
    }

    private <T> boolean isNullOrEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }

    public void sortByRank(List<Payload> list) {
        Collections.sort(list, new RankComparator());
    }

    /**
     * Orders entries by rank, highest first. Collections.sort is stable, so entries with equal
     * ranks keep their input order.
     */
    public static class RankComparator implements Comparator<Payload> {
        @Override // java.util.Comparator
        public int compare(Payload payload, Payload payload2) {
            if (payload.getRank() < payload2.getRank()) {
                return 1;
            }
            if (payload.getRank() == payload2.getRank()) {
                return 0;
            }
            if (payload.getRank() > payload2.getRank()) {
                return -1;
            }
            return 0;
        }
    }
}
