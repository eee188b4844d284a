/*
 * Holds a fixed table of Chinese explanatory texts for report metrics, keyed by integer metric
 * codes, and exposes it through one shared instance. Several texts embed the metric's formula, for
 * instance table opening rate = consumed tables ÷ total tables ÷ days × 100%, or 5 stores open a
 * full week give 35 business days and one closed day makes it 34.
 */
package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * The private constructor together with INSTANCE means callers reach the table through
 * INSTANCE.getDescriptions().
 */
public final class MetricDescriptions {
    @NotNull
    public static final MetricDescriptions INSTANCE = new MetricDescriptions();
    /**
     * Built once at class load. Code 2000 is paired with null instead of a text, and the codes
     * skip values such as 2035 to 2045, so a lookup can yield null.
     */
    @NotNull
    private static final Map<Integer, String> descriptions = MapFactory.of(PairFactory.of(2000, null), PairFactory.of(2003, "已结账的有效订单量，剔除整单退、续单订单"), PairFactory.of(2004, "以单品+套餐明细统计实际销量（含赠送），已减去退菜部分"), PairFactory.of(2008, "堂食正餐默认取开台人数（续单开台不计算），堂食快餐默认记1，外卖订单默认不统计人数，以上规则均可以通过用餐人数设置调整，系统支持按客流量菜品（如米饭、油碟）统计人数"), PairFactory.of(2014, "开台率 = 消费桌数 ÷ 总桌台数 ÷ 天数 x 100%，正餐续单订单不会重复统计开台率"), PairFactory.of(2019, "时间范围内，门店正常营业的天数，比如5家门店一周正常的营业天数是35天，有1个门店某天未营业，则该门店营业天数-1，总营业天数也同样-1"), PairFactory.of(2020, "计算所选门店日均营业额，门店日均营业额=总营业额/营业天数，总营业额指所选门店的总营业额"), PairFactory.of(2021, "计算所选门店日均营业收入，门店日均营业额=总营业收入/营业天数，总营业收入指所选门店的总营业收入"), PairFactory.of(2022, "查询时间内生成的退货单笔数"), PairFactory.of(2023, "查询时间内生成的实退金额"), PairFactory.of(2024, "平均每单销售的商品数量，单均商品数=菜品销售数量/有效订单量"), PairFactory.of(2025, "原开台数，统计门店已消费(结账)的桌数，不包含使用中桌台"), PairFactory.of(2026, "统计查询范围内已下单但未结账的订单金额，未结账订单不参与同环比"), PairFactory.of(2027, "统计查询范围内已下单但未结账的订单笔数，未结账订单不参与同环比"), PairFactory.of(2028, "表示用餐人数与座位数之间的比率，上座率=用餐人数÷实际座位数量÷天数 x 100%"), PairFactory.of(2029, "实时营业额反映实时营业情况（只有在统计实时营业数据时才有意义），通过已结账订单营业额和未结账订单订单金额合并统计，实时营业额=营业额+未结账订单金额"), PairFactory.of(2030, "已结账订单和未结账订单之和"), PairFactory.of(2031, "实时营业收入反映实时营业情况，通过已结账订单营业收入和未结账订单收入合并统计，实时营业收入=营业收入+未结账订单金额-未结账订单优惠金额"), PairFactory.of(2032, "未结账订单中顾客已经支付的金额，没有结账之前，已支付金额可能≠最终订单收入；已支付金额不参与同环比"), PairFactory.of(2033, "未结账订单中还没有支付的金额，待支付金额=未结账订单金额-未结账订单优惠金额-已支付金额；待支付金额不参与同环比"), PairFactory.of(2034, "全部桌台的平均用餐的时长，平均用餐时长 = Σ（清台时间 - 开台时间）/ 桌台使用次数"), PairFactory.of(2046, "仅针对堂食桌台计算，非堂食桌台营业额和开台桌数都不参与计算，折前桌均=营业额/消费桌数"), PairFactory.of(2047, "仅针对堂食桌台计算，非堂食桌台营业额和开台桌数都不参与计算，折后桌均=营业收入/消费桌数"), PairFactory.of(2056, "是指门店当前还有多少使用中桌台（未清台），跟开台时间没有关系，仅看桌台状态"), PairFactory.of(2057, "是指门店在查询营业日期范围内累计开了多少台，这里的累计包含已清台和未清台的桌台，只要在这个时间范围内开台就统计"), PairFactory.of(2058, "有效订单的堂食原价金额合计（菜品总价+餐盒费+配送费），其中菜品总价取堂食菜售价，配送费不含专送配送费金额"), PairFactory.of(2059, "营业收入/营业额(去加价)*100%"));

    private MetricDescriptions() {
    }

    @NotNull
    public final Map<Integer, String> getDescriptions() {
        // Returns the same static map on every call, so all callers share one table; no copy is
        // made here.
        return descriptions;
    }
}
