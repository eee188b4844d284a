/*
 * Drives a view pager of home-screen cards, one page per Component. updateComponents replaces the
 * list and triggers a rebuild. instantiateItem then inflates a fresh card binding for the position
 * and picks a to-do, payment or single reconciliation binder by component id. To-do and
 * reconciliation cards show the component's first element, while the payment card gathers several
 * elements by their code. Action buttons report a click event with a type, code and URL, then
 * navigate through ActivityRouter using hostView.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.main.home.model.to.Component;
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element;
import com.sankuai.ngboss.mainfeature.main.home.model.to.typenum.ElementType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class ComponentPagerAdapter extends PagerAdapter {
    @NotNull
    private final BaseView hostView;
    @NotNull
    private final List<Component> components = new ArrayList<>();

    public ComponentPagerAdapter(@NotNull BaseView hostView) {
        this.hostView = hostView;
    }

    private final void bindPaymentCard(BaseDataBinding4 binding, Component data) {
        // Each slot keeps the last element seen with its code, so a later duplicate replaces an
        // earlier one; codes that match none of the five types are ignored.
        Element recentPayment = null, recentPaymentText = null, settletime = null, nextpayTime = null;
        // The payment detail sits in a holder because the click lambda below captures it, and Java
        // does not let a lambda capture a local that is reassigned inside the loop.
        final ValueHolder6<Element> paymentDetail = new ValueHolder6<>();
        Iterable<Element> elements = data.getElements();
        if (elements != null) {
            for (Element element : elements) {
                Integer code = element.getCode();
                if (Objects.equals(code, ElementType.RECENT_PAYMENT.getCode())) {
                    recentPayment = element;
                } else {
                    if (Objects.equals(code, ElementType.SETTLEMENT_TIME.getCode())) {
                        settletime = element;
                    } else {
                        if (Objects.equals(code, ElementType.RECENT_PAYMENT_TEXT.getCode())) {
                            recentPaymentText = element;
                        } else {
                            if (Objects.equals(code, ElementType.NEXT_PAYMENT_TIME.getCode())) {
                                nextpayTime = element;
                            } else {
                                if (Objects.equals(code, ElementType.PAYMENT_DETAILS.getCode())) {
                                    paymentDetail.value = element;
                                }
                            }
                        }
                    }
                }
            }
        }
        binding.tagView.setText("重要");
        // A recent-payment text element switches the card to text-only mode: its name (or the
        // default title) and its description are shown, and the amount and action are hidden.
        if (recentPaymentText != null) {
            binding.titleView.setText(recentPaymentText.getName() != null && recentPaymentText.getName().length() != 0 ? recentPaymentText.getName() : "打款对账");
            binding.amountView.setVisibility(View.GONE);
            binding.actionView.setVisibility(View.GONE);
            binding.descriptionView.setText(recentPaymentText.getDescription());
        } else {
            binding.titleView.setText(recentPayment != null && recentPayment.getName() != null && recentPayment.getName().length() != 0 ? recentPayment.getName() : "打款对账");
            // If the recent payment or its description is missing, the amount shows the currency
            // sign alone.
            binding.amountView.setText("￥" + (recentPayment != null && recentPayment.getDescription() != null ? recentPayment.getDescription() : ""));
            binding.amountView.setVisibility(View.VISIBLE);
            // The action button is shown only when the payment detail has a non-empty description,
            // which is also the value the click opens.
            if (paymentDetail.value == null || paymentDetail.value.getDescription() == null || paymentDetail.value.getDescription().length() == 0) {
                binding.actionView.setVisibility(View.GONE);
            } else {
                binding.actionView.setVisibility(View.VISIBLE);
                binding.actionView.setText(paymentDetail.value.getName() != null && paymentDetail.value.getName().length() != 0 ? paymentDetail.value.getName() : "去对账");
                binding.actionView.setOnClickListener(view -> {
                    Analytics3.reportClick("b_eco_appv3csyivquo_mc", "c_eco_guanjiaAppV3_home", PairMaps.mapOf(
                            PairFactory.of("type", "payment"),
                            PairFactory.of("ad_id", Objects.nonNull(paymentDetail.value) && Objects.nonNull(paymentDetail.value.getCode()) ? paymentDetail.value.getCode() : ""),
                            PairFactory.of("url", Objects.nonNull(paymentDetail.value) && Objects.nonNull(paymentDetail.value.getUrl()) ? paymentDetail.value.getUrl() : "")));
                    if (Objects.nonNull(paymentDetail.value) && Objects.nonNull(paymentDetail.value.getDescription()))
                        ActivityRouter.open(this.hostView, paymentDetail.value.getDescription());
                });
            }
            // The description is built from fixed connecting words with optional pieces between
            // them: settlement time, recent payment amount, next payment name and next payment
            // description. Missing pieces are skipped, but the connecting words are always
            // appended, so with only an amount present the text is the fixed words around that
            // amount.
            StringBuilder bills = new StringBuilder();
            if (!Objects.isNull(settletime) && !Objects.isNull(settletime.getDescription())) {
                bills.append(settletime.getDescription());
            }
            bills.append("打款");
            if (!Objects.isNull(recentPayment) && !Objects.isNull(recentPayment.getDescription())) {
                bills.append(recentPayment.getDescription());
            }
            bills.append("元，");
            if (!Objects.isNull(nextpayTime) && !Objects.isNull(nextpayTime.getName())) {
                bills.append(nextpayTime.getName());
            }
            bills.append("是");
            if (!Objects.isNull(nextpayTime) && !Objects.isNull(nextpayTime.getDescription())) {
                bills.append(nextpayTime.getDescription());
            }
            binding.descriptionView.setText(bills.toString());
        }
    }

    private final void bindSettleCard(BaseDataBinding4 binding, Element data) {

        binding.tagView.setText("重要");
        // A null or empty name falls back to the default title, as on the payment card; a null
        // settleAmt leaves the currency sign alone.
        binding.titleView.setText(data.getName() != null && data.getName().length() != 0 ? data.getName() : "打款对账");
        binding.amountView.setText("￥" + (data.getSettleAmt() != null ? data.getSettleAmt() : ""));
        binding.descriptionView.setText(data.getDescription());
        binding.actionView.setText("去对账");
        binding.actionView.setOnClickListener(view -> {
            Analytics3.reportClick("b_eco_appv3csyivquo_mc", "c_eco_guanjiaAppV3_home", PairMaps.mapOf(
                    PairFactory.of("type", "smart_reconciliation"),
                    PairFactory.of("ad_id", Objects.isNull(data.getCode()) ? "" : data.getCode()),
                    PairFactory.of("url", Objects.isNull(data.getUrl()) ? "" : data.getUrl())));
            // Unlike on the to-do card, the button is always shown here. When the URL is null, the
            // click is still reported but no navigation happens.
            if (Objects.nonNull(data.getUrl()))
                ActivityRouter.open(this.hostView, data.getUrl());
        });
    }

    private final void bindTodoCard(BaseDataBinding4 binding, Element data) {
        binding.tagView.setText("重要");
        binding.titleView.setText(data.getName());
        if (data.getSettleAmt() == null || data.getSettleAmt().length() == 0) {
            binding.amountView.setVisibility(View.GONE);
        } else {
            binding.amountView.setVisibility(View.VISIBLE);
            binding.amountView.setText(data.getSettleAmt());
        }
        binding.descriptionView.setText(data.getDescription());
        // The button appears only with both a label and a URL, so the listener is set only after
        // the URL has been checked as non-empty.
        if (data.getJumpBtnText() == null || data.getJumpBtnText().length() == 0
                || data.getUrl() == null || data.getUrl().length() == 0) {
            binding.actionView.setVisibility(View.GONE);
        } else {
            binding.actionView.setText(data.getJumpBtnText());
            binding.actionView.setVisibility(View.VISIBLE);
            binding.actionView.setOnClickListener(view -> {
                Analytics3.reportClick("b_eco_appv3csyivquo_mc", "c_eco_guanjiaAppV3_home", PairMaps.mapOf(
                        PairFactory.of("type", "todo"),
                        PairFactory.of("ad_id", Objects.isNull(data.getCode()) ? "" : data.getCode()),
                        PairFactory.of("url", Objects.isNull(data.getUrl()) ? "" : data.getUrl())));
                ActivityRouter.open(this.hostView, data.getUrl());
            });
        }
    }

    @Override
    @NotNull
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        // The binding is inflated without a parent and is only added to the container further
        // down.
        BaseDataBinding4 mBinding = BaseDataBinding4.inflate(LayoutInflater.from(this.hostView.getHostActivity()));
        final Component component = CollectionUtils5.getOrNull(components, position);
        // A missing component, or an id that matches none of the three kinds, still produces a
        // page that shows the unbound layout.
        if (component != null) {
            if (ReportPageType2.COMPANION.isTopTodo(component.getComponentId())) {
                List<Element> dataList1 = component.getElements();
                if (dataList1 != null) {
                    // To-do and reconciliation cards use only the first element; a null or empty
                    // list leaves the card unbound.
                    Element item = CollectionUtils5.getOrNull(dataList1, 0);
                    if (item != null)
                        bindTodoCard(mBinding, item);
                }
            } else if (ReportPageType2.COMPANION.isPayment(component.getComponentId())) {
                bindPaymentCard(mBinding, component);
            } else if (ReportPageType2.COMPANION.isSingleSmartReconciliation(component.getComponentId())) {
                List<Element> dataList = component.getElements();
                if (dataList != null) {
                    Element item = CollectionUtils5.getOrNull(dataList, 0);
                    if (item != null)
                        bindSettleCard(mBinding, item);
                }
            }
        }
        container.addView(mBinding.getRoot());
        View root = mBinding.getRoot();
        // The root view itself is the page key: isViewFromObject compares it by equality, and
        // destroyItem casts it back to View to remove it.
        return root;
    }

    public final void updateComponents(@NotNull List<Component> dateList) {
        // The incoming elements are copied into the adapter's own list, so the caller's list can
        // change afterward without affecting the pager.
        this.components.clear();
        this.components.addAll(dateList);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return components.size();
    }

    // Always report the item as changed so every page is rebuilt after a data update
    @Override
    public int getItemPosition(@NotNull Object object) {
        // -2 is the value of PagerAdapter.POSITION_NONE.
        return -2;
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object object) {
        return Objects.equals(view, object);
    }
}
