/*
 * Holds the raw data for each home page section and turns it into the card objects the view shows.
 * Each field is set once through a constructor and never changes. The build and merge methods read
 * those fields, pick fallbacks, and return null when a section has nothing to show, so callers can
 * treat null as "hide this card". buildCardStates is the only method that rewrites a state: it
 * checks the head-office store count first, then pop-up service expiry, then the component's own
 * permission, error and element data through resolveCardState. copy, equals, hashCode and toString
 * treat all sixteen fields as the object's value.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.utils.RecommendCategoryItem;
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component;
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ExpireServiceTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ManagedPoiInfo;
import com.sankuai.ngboss.mainfeature.main.home.model.to.MarketingReachBannerInfoTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendListTO.RecommendTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ServiceListTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ShareBannerListTO.ShareBannerItemTO;
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.ComponentState.ComponentError;
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.ComponentState.ComponentLoading;
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.ComponentState.ComponentSuccess;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.RecommendGroups;
import unnamed.RecommendCategories;
import unnamed.ServiceException;
import unnamed.EmptyServices;
import kotlin.jvm.internal.Intrinsics;
import unnamed.HomeCardStates;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.CommonServiceComponents;
import unnamed.ErrorInfo;
import unnamed.NoPermission;
import unnamed.NoManagedPoi;

/**
 * 首页展示所需的数据对象, 由各组件数据转换为 view 所需的卡片数据
 **/
public final class HomeVO {
    /**
     * State of the business card as received; buildCardStates may replace a success state with an
     * error state in its result, but this field itself is never changed.
     */
    @Nullable
    private final ComponentState businessCard;
    /**
     * State of the supply card; only a success state is re-checked, through resolveCardState.
     */
    @Nullable
    private final ComponentState supplyCard;
    /**
     * Service list shared by two cards: its pop-up services can turn the business card into an
     * expiry error, and for head-office accounts its services are appended to the top message
     * card.
     */
    @Nullable
    private final ServiceListTO serviceList;
    @Nullable
    private final Component paymentComponent;
    @Nullable
    private final Component smartReconciliationComponent;
    @Nullable
    private final Component todoComponent;
    @Nullable
    private final Component topMessageComponent;
    /**
     * Report and menu components are bundled together by buildReportPair.
     */
    @Nullable
    private final Component reportComponent;
    @Nullable
    private final Component menuComponent;
    @Nullable
    private final Component managerComponent;
    /**
     * Banner card whose items come first in mergeBannerList, ahead of the marketing-reach items.
     */
    @Nullable
    private final ShareBannerListTO bannerCard;
    @Nullable
    private final List<RecommendTO> recommendList;
    @Nullable
    private final MarketingReachBannerInfoTO marketingReachBannerInfoTO;

    /**
     * Supply cards are exposed only through their getter; no build method here reads them.
     */
    @Nullable
    private final List<Component> supplyMrnCards;

    @Nullable
    private final Component importantMessageComponent;

    /**
     * Passed unchanged into HomeCardStates by buildCardStates.
     */
    @Nullable
    private final ComponentState aiInterpretationComponent;

    @Nullable
    public final ComponentState getBusinessCard() {
        return this.businessCard;
    }

    @Nullable
    public final ComponentState getSupplyCard() {
        return this.supplyCard;
    }

    @Nullable
    public final List<Component> getSupplyMrnCards() {
        return this.supplyMrnCards;
    }

    @Nullable
    public final Component getManagerComponent() {
        return this.managerComponent;
    }

    @Nullable
    public final Component getTopMessageComponent() {
        return this.topMessageComponent;
    }

    /**
     * 将 Banner 卡片与营销触达 Banner 数据合并为一个对象
     */
    @Nullable
    public final ShareBannerListTO mergeBannerList() {
        // Items are collected into a fresh list, so neither source object is modified; the order
        // is banner-card items, then marketing items. For example, 2 banner items and 1 marketing
        // item give a list of 3 in that order.
        List<ShareBannerItemTO> itemList = new ArrayList<>();
        ShareBannerListTO shareBannerListTO = this.bannerCard;
        if (shareBannerListTO != null) {
            List<ShareBannerItemTO> list = shareBannerListTO.getBannerList();
            if (list != null) {
                itemList.addAll(list);
            }
        }

        MarketingReachBannerInfoTO marketingReachBannerInfoTO = this.marketingReachBannerInfoTO;
        if (marketingReachBannerInfoTO != null) {
            List<ShareBannerItemTO> marketingReachBannerList = marketingReachBannerInfoTO.toBannerList();
            if (marketingReachBannerList != null) {
                itemList.addAll(marketingReachBannerList);
            }
        }

        ShareBannerListTO result;
        // An empty merged list yields null rather than an empty wrapper. This covers both sources
        // missing, null lists and empty lists.
        if (itemList.isEmpty()) {
            result = null;
        } else {
            result = new ShareBannerListTO();
            result.setBannerList(itemList);
        }
        return result;
    }

    /**
     * Returns the report and menu components as a pair, or null only when neither has any element.
     * When at least one has elements, both components are passed on as they are, so one side may
     * still be null or empty; for example, a report with 3 elements and a null menu give the pair
     * (report, null).
     */
    @Nullable
    public final CommonServiceComponents buildReportPair() {
        Component component = this.reportComponent;
        Collection<Element> reportElements;
        if (component != null) {
            reportElements = component.getElements();
        } else {
            reportElements = null;
        }

        // The menu is checked only when the report has no elements; a non-empty report is enough
        // to build the pair.
        if (reportElements == null || reportElements.isEmpty()) {
            Component menu = this.menuComponent;
            Collection<Element> menuElements;
            if (menu != null) {
                menuElements = menu.getElements();
            } else {
                menuElements = null;
            }

            if (menuElements == null || menuElements.isEmpty()) {
                return null;
            }
        }

        return new CommonServiceComponents(this.reportComponent, this.menuComponent);
    }

    /**
     * Works out the display state for the business and supply cards and wraps them in
     * HomeCardStates, together with the unchanged AI interpretation state. Error and loading
     * states of either card pass through as received; only success states are re-evaluated.
     * Returns null when both card fields are null, even if the AI state is set.
     */
    @Nullable
    public final HomeCardStates buildCardStates() {
        ComponentState businessCardState = this.businessCard;
        if (businessCardState != null) {
            // For the business card, a success state is refined in priority order: no managed
            // store for a head-office account, then a pending pop-up service, then
            // resolveCardState.
            if (businessCardState instanceof ComponentError) {
                businessCardState = businessCard;
            } else if (businessCardState instanceof ComponentLoading) {
                businessCardState = businessCard;
            } else {
                if (!(businessCardState instanceof ComponentSuccess)) {
                    // Any ComponentState subtype other than error, loading or success ends here
                    // with an exception instead of being shown.
                    throw new NoWhenBranchMatchedException();
                }

                // 总部账号下没有管理门店时, 经营卡片展示无门店状态
                boolean noManagedPoi = false;
                // The store check runs only for head-office accounts whose component carries
                // managed-store info; for other accounts, or when the info is missing,
                // noManagedPoi stays false.
                if (RuntimeEnv.Companion.a().isHQ() == true && ((ComponentSuccess)this.businessCard).getComponent().getManagedPoiInfo() != null) {
                    ManagedPoiInfo managedPoiInfo = ((ComponentSuccess)this.businessCard).getComponent().getManagedPoiInfo();
                    Integer managedPoiCountValue = managedPoiInfo != null ? managedPoiInfo.getManagedPoiCount() : null;
                    int managedPoiCount;
                    if (managedPoiCountValue != null) {
                        managedPoiCount = managedPoiCountValue;
                    } else {
                        managedPoiCount = 0;
                    }

                    // A missing count is read as 0, so a null count and a count of 0 or below both
                    // mark the card as having no managed store, while a count of 1 does not.
                    noManagedPoi = managedPoiCount <= 0;
                }

                if (noManagedPoi) {
                    businessCardState = new ComponentError(((ComponentSuccess)this.businessCard).getComponent(), NoManagedPoi.INSTANCE);
                } else {
                    ServiceListTO serviceListTO = this.serviceList;
                    Collection<ExpireServiceTO> popUpServices;
                    if (serviceListTO != null) {
                        popUpServices = serviceListTO.getPopUpServiceTOs();
                    } else {
                        popUpServices = null;
                    }

                    // A non-empty pop-up service list turns the card into a ServiceException
                    // error. This takes precedence over the permission, error-message and
                    // empty-element checks in resolveCardState.
                    if (popUpServices != null && !popUpServices.isEmpty()) {
                        serviceListTO = this.serviceList;
                        ExpireServiceTO expireService;
                        if (serviceListTO != null) {
                            List<ExpireServiceTO> popUpServiceList = serviceListTO.getPopUpServiceTOs();
                            if (popUpServiceList != null) {
                                // Only the first pop-up service supplies the expiry text and
                                // sub-text shown on the card.
                                expireService = (ExpireServiceTO) CollectionUtils.getOrNull(popUpServiceList, 0);
                            } else {
                                expireService = null;
                            }
                        } else {
                            expireService = null;
                        }

                        String expireText;
                        if (expireService != null) {
                            expireText = expireService.getExpireText(false);
                        } else {
                            expireText = null;
                        }

                        String expireSubText;
                        if (expireService != null) {
                            expireSubText = expireService.getExpireSubText();
                        } else {
                            expireSubText = null;
                        }

                        // The error keeps the original component alongside its reason, as do the
                        // other error states built in this method.
                        businessCardState = new ComponentError(((ComponentSuccess)this.businessCard).getComponent(), new ServiceException(expireText, expireSubText));
                    } else {
                        businessCardState = this.resolveCardState(((ComponentSuccess)this.businessCard).getComponent());
                    }
                }
            }
        } else {
            businessCardState = null;
        }

        ComponentState supplyCardState = this.supplyCard;
        if (supplyCardState != null) {
            if (supplyCardState instanceof ComponentError) {
                supplyCardState = this.supplyCard;
            } else if (supplyCardState instanceof ComponentLoading) {
                supplyCardState = this.supplyCard;
            } else {
                // Unlike the business card, the supply card gets no store or expiry checks: any
                // state that is neither error nor loading goes straight to resolveCardState.
                supplyCardState = this.resolveCardState(supplyCardState.getComponent());
            }
        } else {
            supplyCardState = null;
        }

        // One non-null card state is enough to build the wrapper, with the other card passed as
        // null.
        return businessCardState == null && supplyCardState == null ? null : new HomeCardStates(businessCardState, supplyCardState, this.aiInterpretationComponent);
    }

    /**
     * Copies the important message elements into a new list and wraps them. Returns null when the
     * component is null, its element list is null, or that list is empty.
     */
    @Nullable
    public final ImportantMessageVO buildImportantMessage() {
        List<Element> elements = new ArrayList<>();
        Component component = this.importantMessageComponent;
        if (component != null) {
            List<Element> componentElements = component.getElements();
            if (componentElements != null) {
                elements.addAll(componentElements);
            }
        }

        return elements.isEmpty() ? null : new ImportantMessageVO(elements);
    }

    /**
     * Splits the recommendations by the configured categories, keeping category order through a
     * LinkedHashMap, and returns null for a null or empty recommendation list. If no categories
     * are configured, all recommendations go under a single null key. Otherwise every category
     * gets an entry, possibly empty, holding the recommendations whose category id matches; items
     * with a null or unmatched id are dropped. For example, categories 1 and 2 with
     * recommendations of ids 1, 2, 1 and null give {1: [first, third], 2: [second]}, and the null
     * item appears nowhere.
     */
    @Nullable
    public final RecommendGroups groupRecommendsByCategory() {
        Collection<RecommendTO> recommends = this.recommendList;
        if (recommends == null || recommends.isEmpty()) {
            return null;
        }

        Map<RecommendCategoryItem, List<RecommendTO>> groups = new LinkedHashMap<>();
        List<RecommendCategoryItem> categories = RecommendCategories.Companion.getCategories();
        if (categories.isEmpty()) {
            // The field's own list object is stored under the null key, not a copy.
            groups.put(null, this.recommendList);
            return new RecommendGroups(groups);
        }

        for (RecommendCategoryItem cat : categories) {
            List<RecommendTO> filtered = new ArrayList<>();
            for (RecommendTO it : this.recommendList) {
                Integer recommendCategoryId = it.getCategoryId();
                int categoryId = cat.getCategoryId();
                // The boxed id is null-checked first, so a recommendation without a category never
                // matches and null is never unboxed.
                if (recommendCategoryId != null && recommendCategoryId.intValue() == categoryId) {
                    filtered.add(it);
                }
            }

            groups.put(cat, filtered);
        }

        return new RecommendGroups(groups);
    }

    @Nullable
    public final TodoComponents buildTodoComponents() {
        Component component = this.paymentComponent;
        Collection<Element> elements;
        if (component != null) {
            elements = component.getElements();
        } else {
            elements = null;
        }

        if (elements == null || elements.isEmpty()) {
            component = this.smartReconciliationComponent;
            if (component != null) {
                elements = component.getElements();
            } else {
                elements = null;
            }

            if (elements == null || elements.isEmpty()) {
                component = this.todoComponent;
                if (component != null) {
                    elements = component.getElements();
                } else {
                    elements = null;
                }

                if (elements == null || elements.isEmpty()) {
                    return null;
                }
            }
        }

        return new TodoComponents(this.paymentComponent, this.smartReconciliationComponent, this.todoComponent);
    }

    /**
     * Builds the top message card from the top message elements followed, for head-office accounts
     * only, by one element per service in the service list. Returns null only when the combined
     * list is empty, so a head-office account with services still gets a card even without a top
     * message component.
     */
    @Nullable
    public final TopMessageCard buildTopMessageCard() {
        List<Element> elements = new ArrayList<>();
        Component component = this.topMessageComponent;
        if (component != null) {
            List<Element> componentElements = component.getElements();
            if (componentElements != null) {
                elements.addAll(componentElements);
            }
        }

        // 总部账号额外展示服务到期提醒
        if (RuntimeEnv.Companion.a().isHQ() == true) {
            ServiceListTO serviceListTO = this.serviceList;
            if (serviceListTO != null) {
                Iterable<ExpireServiceTO> serviceTOs = serviceListTO.getServiceTOs();
                if (serviceTOs != null) {
                    for (ExpireServiceTO it : serviceTOs) {
                        // Each service is converted by transformElement and appended after the
                        // component's own elements, keeping service order.
                        elements.add(it.transformElement());
                    }
                }
            }
        }

        return elements.isEmpty() ? null : new TopMessageCard(elements);
    }

    /**
     * Maps a component to a display state by fixed priority. A permission status code of 402 or
     * 14402 gives NoPermission. Otherwise a non-empty error message gives an ErrorInfo with code
     * -1 and that message. Otherwise at least one element gives success, and anything else,
     * including null elements, gives EmptyServices. The permission check wins even when the
     * component also has an error message and elements.
     */
    private final ComponentState resolveCardState(Component component) {
        Integer permissionStatusCode = component.getPermissionStatusCode();
        if (permissionStatusCode != null) {
            if (permissionStatusCode == 402) {
                return new ComponentError(component, NoPermission.INSTANCE);
            }
        }

        permissionStatusCode = component.getPermissionStatusCode();
        if (permissionStatusCode != null) {
            if (permissionStatusCode == 14402) {
                return new ComponentError(component, NoPermission.INSTANCE);
            }
        }

        CharSequence errorMessage = component.getErrorMessage();
        // An empty error string counts as no error and falls through to the element check.
        if (errorMessage != null && errorMessage.length() != 0) {
            return new ComponentError(component, new ErrorInfo(-1, component.getErrorMessage()));
        } else {
            Collection<Element> elements = component.getElements();
            if (elements != null) {
                if (!elements.isEmpty()) {
                    return new ComponentSuccess(component);
                }
            }

            return new ComponentError(component, EmptyServices.INSTANCE);
        }
    }

    /**
     * Every argument may be null and is stored as given, without checks.
     */
    public HomeVO(@Nullable ComponentState businessCard, @Nullable ComponentState supplyCard, @Nullable ServiceListTO serviceList, @Nullable Component paymentComponent, @Nullable Component smartReconciliationComponent, @Nullable Component todoComponent, @Nullable Component topMessageComponent, @Nullable Component reportComponent, @Nullable Component menuComponent, @Nullable Component managerComponent, @Nullable ShareBannerListTO bannerCard, @Nullable List<RecommendTO> recommendList, @Nullable MarketingReachBannerInfoTO marketingReachBannerInfoTO, @Nullable List<Component> supplyMrnCards, @Nullable Component importantMessageComponent, @Nullable ComponentState aiInterpretationComponent) {
        this.businessCard = businessCard;
        this.supplyCard = supplyCard;
        this.serviceList = serviceList;
        this.paymentComponent = paymentComponent;
        this.smartReconciliationComponent = smartReconciliationComponent;
        this.todoComponent = todoComponent;
        this.topMessageComponent = topMessageComponent;
        this.reportComponent = reportComponent;
        this.menuComponent = menuComponent;
        this.managerComponent = managerComponent;
        this.bannerCard = bannerCard;
        this.recommendList = recommendList;
        this.marketingReachBannerInfoTO = marketingReachBannerInfoTO;
        this.supplyMrnCards = supplyMrnCards;
        this.importantMessageComponent = importantMessageComponent;
        this.aiInterpretationComponent = aiInterpretationComponent;
    }

    /**
     * Sets selected arguments to null by bit mask. Bit 1 covers businessCard, 2 covers supplyCard,
     * and so on, doubling in field order up to 32768 for aiInterpretationComponent. For example,
     * mask 5 (1 + 4) forces businessCard and serviceList to null and keeps the other given values.
     */
    public HomeVO(ComponentState businessCard, ComponentState supplyCard, ServiceListTO serviceList, Component paymentComponent, Component smartReconciliationComponent, Component todoComponent, Component topMessageComponent, Component reportComponent, Component menuComponent, Component managerComponent, ShareBannerListTO bannerCard, List recommendList, MarketingReachBannerInfoTO marketingReachBannerInfoTO, List supplyMrnCards, Component importantMessageComponent, ComponentState aiInterpretationComponent, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : businessCard, (mask & 2) != 0 ? null : supplyCard, (mask & 4) != 0 ? null : serviceList,
                (mask & 8) != 0 ? null : paymentComponent, (mask & 16) != 0 ? null : smartReconciliationComponent,
                (mask & 32) != 0 ? null : todoComponent, (mask & 64) != 0 ? null : topMessageComponent,
                (mask & 128) != 0 ? null : reportComponent, (mask & 256) != 0 ? null : menuComponent,
                (mask & 512) != 0 ? null : managerComponent, (mask & 1024) != 0 ? null : bannerCard,
                (mask & 2048) != 0 ? null : recommendList, (mask & 4096) != 0 ? null : marketingReachBannerInfoTO,
                (mask & 8192) != 0 ? null : supplyMrnCards, (mask & 16384) != 0 ? null : importantMessageComponent,
                (mask & 32768) != 0 ? null : aiInterpretationComponent);
    }

    /**
     * Passes mask 65535, which has all sixteen low bits set, so every field ends up null whatever
     * the other arguments are.
     */
    public HomeVO() {
        this((ComponentState)null, (ComponentState)null, (ServiceListTO)null, (Component)null, (Component)null, (Component)null, (Component)null, (Component)null, (Component)null, (Component)null, (ShareBannerListTO)null, (List)null, (MarketingReachBannerInfoTO)null, (List)null, (Component)null, (ComponentState)null, 65535, (DefaultConstructorMarker)null);
    }

    /**
     * Builds a new instance only from the arguments; the receiver's fields are not read, so every
     * field that should stay the same must be supplied by the caller or through copy$default.
     */
    @NotNull
    public final HomeVO copy(@Nullable ComponentState businessCard, @Nullable ComponentState supplyCard, @Nullable ServiceListTO serviceList, @Nullable Component paymentComponent, @Nullable Component smartReconciliationComponent, @Nullable Component todoComponent, @Nullable Component topMessageComponent, @Nullable Component reportComponent, @Nullable Component menuComponent, @Nullable Component managerComponent, @Nullable ShareBannerListTO bannerCard, @Nullable List<RecommendTO> recommendList, @Nullable MarketingReachBannerInfoTO marketingReachBannerInfoTO, @Nullable List<Component> supplyMrnCards, @Nullable Component importantMessageComponent, @Nullable ComponentState aiInterpretationComponent) {
        return new HomeVO(businessCard, supplyCard, serviceList, paymentComponent, smartReconciliationComponent, todoComponent, topMessageComponent, reportComponent, menuComponent, managerComponent, bannerCard, recommendList, marketingReachBannerInfoTO, supplyMrnCards, importantMessageComponent, aiInterpretationComponent);
    }

    /**
     * For each set mask bit, takes that field from homeVO instead of the argument, using the same
     * bit order as the masked constructor, then delegates to copy. For example, mask 65534 keeps
     * every field except businessCard, so only the business card is replaced by the given value.
     */
    public static HomeVO copy$default(HomeVO homeVO, ComponentState businessCard, ComponentState supplyCard, ServiceListTO serviceList, Component paymentComponent, Component smartReconciliationComponent, Component todoComponent, Component topMessageComponent, Component reportComponent, Component menuComponent, Component managerComponent, ShareBannerListTO bannerCard, List recommendList, MarketingReachBannerInfoTO marketingReachBannerInfoTO, List supplyMrnCards, Component importantMessageComponent, ComponentState aiInterpretationComponent, int mask, Object marker) {
        if ((mask & 1) != 0) {
            businessCard = homeVO.businessCard;
        }

        if ((mask & 2) != 0) {
            supplyCard = homeVO.supplyCard;
        }

        if ((mask & 4) != 0) {
            serviceList = homeVO.serviceList;
        }

        if ((mask & 8) != 0) {
            paymentComponent = homeVO.paymentComponent;
        }

        if ((mask & 16) != 0) {
            smartReconciliationComponent = homeVO.smartReconciliationComponent;
        }

        if ((mask & 32) != 0) {
            todoComponent = homeVO.todoComponent;
        }

        if ((mask & 64) != 0) {
            topMessageComponent = homeVO.topMessageComponent;
        }

        if ((mask & 128) != 0) {
            reportComponent = homeVO.reportComponent;
        }

        if ((mask & 256) != 0) {
            menuComponent = homeVO.menuComponent;
        }

        if ((mask & 512) != 0) {
            managerComponent = homeVO.managerComponent;
        }

        if ((mask & 1024) != 0) {
            bannerCard = homeVO.bannerCard;
        }

        if ((mask & 2048) != 0) {
            recommendList = homeVO.recommendList;
        }

        if ((mask & 4096) != 0) {
            marketingReachBannerInfoTO = homeVO.marketingReachBannerInfoTO;
        }

        if ((mask & 8192) != 0) {
            supplyMrnCards = homeVO.supplyMrnCards;
        }

        if ((mask & 16384) != 0) {
            importantMessageComponent = homeVO.importantMessageComponent;
        }

        if ((mask & 32768) != 0) {
            aiInterpretationComponent = homeVO.aiInterpretationComponent;
        }

        return homeVO.copy(businessCard, supplyCard, serviceList, paymentComponent, smartReconciliationComponent, todoComponent, topMessageComponent, reportComponent, menuComponent, managerComponent, bannerCard, recommendList, marketingReachBannerInfoTO, supplyMrnCards, importantMessageComponent, aiInterpretationComponent);
    }

    @Override
    @NotNull
    public String toString() {
        // Lists all sixteen fields in declaration order using each value's own string form, with
        // null printed as "null".
        return "HomeVO(businessCard=" + this.businessCard + ", supplyCard=" + this.supplyCard + ", serviceList=" + this.serviceList + ", paymentComponent=" + this.paymentComponent + ", smartReconciliationComponent=" + this.smartReconciliationComponent + ", todoComponent=" + this.todoComponent + ", topMessageComponent=" + this.topMessageComponent + ", reportComponent=" + this.reportComponent + ", menuComponent=" + this.menuComponent + ", managerComponent=" + this.managerComponent + ", bannerCard=" + this.bannerCard + ", recommendList=" + this.recommendList + ", marketingReachBannerInfoTO=" + this.marketingReachBannerInfoTO + ", supplyMrnCards=" + this.supplyMrnCards + ", importantMessageComponent=" + this.importantMessageComponent + ", aiInterpretationComponent=" + this.aiInterpretationComponent + ")";
    }

    @Override
    public int hashCode() {
        // Folds the sixteen field hashes in field order as result * 31 + hash, with null counting
        // as 0. For example, if only aiInterpretationComponent is non-null, with hash h, the
        // result is h because every earlier step stays 0.
        int result = this.businessCard == null ? 0 : this.businessCard.hashCode();
        result = result * 31 + (this.supplyCard == null ? 0 : this.supplyCard.hashCode());
        result = result * 31 + (this.serviceList == null ? 0 : this.serviceList.hashCode());
        result = result * 31 + (this.paymentComponent == null ? 0 : this.paymentComponent.hashCode());
        result = result * 31 + (this.smartReconciliationComponent == null ? 0 : this.smartReconciliationComponent.hashCode());
        result = result * 31 + (this.todoComponent == null ? 0 : this.todoComponent.hashCode());
        result = result * 31 + (this.topMessageComponent == null ? 0 : this.topMessageComponent.hashCode());
        result = result * 31 + (this.reportComponent == null ? 0 : this.reportComponent.hashCode());
        result = result * 31 + (this.menuComponent == null ? 0 : this.menuComponent.hashCode());
        result = result * 31 + (this.managerComponent == null ? 0 : this.managerComponent.hashCode());
        result = result * 31 + (this.bannerCard == null ? 0 : this.bannerCard.hashCode());
        result = result * 31 + (this.recommendList == null ? 0 : this.recommendList.hashCode());
        result = result * 31 + (this.marketingReachBannerInfoTO == null ? 0 : this.marketingReachBannerInfoTO.hashCode());
        result = result * 31 + (this.supplyMrnCards == null ? 0 : this.supplyMrnCards.hashCode());
        result = result * 31 + (this.importantMessageComponent == null ? 0 : this.importantMessageComponent.hashCode());
        ComponentState aiState = this.aiInterpretationComponent;
        int aiHash = aiState != null ? aiState.hashCode() : 0;
        return result * 31 + aiHash;
    }

    @Override
    public boolean equals(@Nullable Object other){
        if (this == other) {
            return true;
        } else if (!(other instanceof HomeVO)) {
            return false;
        } else {
            HomeVO that = (HomeVO)other;
            // Compares fields in declaration order with null-aware equality and returns false at
            // the first difference; these are the same fields hashCode uses.
            if (!Intrinsics.areEqual(this.businessCard, that.businessCard)) {
                return false;
            } else if (!Intrinsics.areEqual(this.supplyCard, that.supplyCard)) {
                return false;
            } else if (!Intrinsics.areEqual(this.serviceList, that.serviceList)) {
                return false;
            } else if (!Intrinsics.areEqual(this.paymentComponent, that.paymentComponent)) {
                return false;
            } else if (!Intrinsics.areEqual(this.smartReconciliationComponent, that.smartReconciliationComponent)) {
                return false;
            } else if (!Intrinsics.areEqual(this.todoComponent, that.todoComponent)) {
                return false;
            } else if (!Intrinsics.areEqual(this.topMessageComponent, that.topMessageComponent)) {
                return false;
            } else if (!Intrinsics.areEqual(this.reportComponent, that.reportComponent)) {
                return false;
            } else if (!Intrinsics.areEqual(this.menuComponent, that.menuComponent)) {
                return false;
            } else if (!Intrinsics.areEqual(this.managerComponent, that.managerComponent)) {
                return false;
            } else if (!Intrinsics.areEqual(this.bannerCard, that.bannerCard)) {
                return false;
            } else if (!Intrinsics.areEqual(this.recommendList, that.recommendList)) {
                return false;
            } else if (!Intrinsics.areEqual(this.marketingReachBannerInfoTO, that.marketingReachBannerInfoTO)) {
                return false;
            } else if (!Intrinsics.areEqual(this.supplyMrnCards, that.supplyMrnCards)) {
                return false;
            } else if (!Intrinsics.areEqual(this.importantMessageComponent, that.importantMessageComponent)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.aiInterpretationComponent, that.aiInterpretationComponent);
            }
        }
    }
}
