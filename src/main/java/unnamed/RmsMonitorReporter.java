/*
 * Listens for task events but forwards only status events to statistics. A non-empty message goes
 * out as a model click on the given channel, nested under a custom map that also holds a flag when
 * the reporter is in debug mode. Failure, cancel and batch-result events are only written to the
 * error log together with their arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import com.meituan.android.common.statistics.Statistics;
import com.sankuai.ngboss.baselibrary.log.ELog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public final class RmsMonitorReporter implements TaskEventListener {

    @NotNull
    private final String tag;

    public RmsMonitorReporter() {
         tag= "NgBossRmsMonitorReporter";
    }

    @Override
    public void onStatus(@Nullable String msg,
                         @Nullable String channel, @Nullable String channelName, @Nullable String val ) {

        // Empty messages are dropped after an info line logged under the literal tag "TAG", not
        // under this class's tag.
        if (StringUtils.isEmpty(msg)) {
            LogUtils4.info("TAG", "report analysis msg is null");
            return;
        }
        HashMap<String,Object> map = new HashMap<>();
        map.put("rms_monitor",msg);

        if(RmsReporter.getInstance().isDebug()){
            // online=false marks events sent while the reporter is in debug mode.
            map.put("online",false);
        }

        // The event id is the class name with this instance's hash code appended, so each reporter
        // instance writes under its own id.
        Statistics.getChannel(channel).writeModelClick(RmsMonitorReporter.class.getName()+this.hashCode(), channelName, wrapCustomParams(map), val);



    }

    @Nullable
    public final HashMap<String,Object> wrapCustomParams(@Nullable Map<String,? extends Object> extra) {
        // Always returns a new map of the form {custom: {...extra}}, or {custom: {}} when extra is
        // null. The entries are copied into the new map.
        HashMap<String,Object> result = new HashMap<>();
        HashMap<String,Object> customMap = new HashMap<>();
        if (extra != null) {
            customMap.putAll(extra);
        }

        result.put("custom",customMap);
        return result;
    }

    private static final CharSequence toCharSequence(String it) {
        return (CharSequence) it;
    }

    @Override
    public void onFailure(@Nullable String msg) {
        ELog.error(tag, "not implemented " + "reportToTrackLocalFile"+" : "+msg);
    }

    @Override
    public void onCancel(@Nullable String filePath) {
        ELog.error(tag, "not implemented " + "reportToFile"+" : "+filePath);
    }

    @Override
    public void onBatchResult(@Nullable List<String> jsonStrings,
                                    boolean gzipCompress, @Nullable String channel, @Nullable String channelName,
                                    @Nullable String val) {
        String jsonString;
        if (jsonStrings != null) {
             // A null list logs the word null in place of the joined text.
             jsonString = CollectionUtils5.joinToString(jsonStrings, null,null,null,0,null,
                     (Function1<String, CharSequence>) value -> toCharSequence(value),31,null);
        } else {
           jsonString = null;
        }

        ELog.error(tag, "not implemented reportAnalysis"+" jsonString: "+jsonString +" isGzip:"
                +gzipCompress+" channel:"+channel+" bid:"+channelName+" cid:"+val);
    }

}
