package unnamed;

import com.sankuai.ngboss.mainfeature.dish.view.sellout.SelloutDishImportFragment;

/**
 * Page of the "/takeOutImport" route, also opened by the dish record page once the store's takeaway shop is bound:
 * the first step of importing the takeaway menu's dishes (SelloutDishImportFragment).
 */
public class TakeOutImportFragment extends SelloutDishImportFragment {
}
