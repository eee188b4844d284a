package unnamed;

import com.meituan.metrics.traffic.TrafficRecord;

//流量统计信息
public class TrafficInfo {
    //数据流量统计记录对象
    public TrafficRecord record;
    //记录总量
    public int maxCount = Integer.MAX_VALUE;
    //记录名称
    public String name;
    //请求类型
    public String type;
    //请求url
    public String url;
    //请求域名
    public String host;
}
