package unnamed;

import com.sankuai.ngboss.mainfeature.router.DefaultFragment;

/**
 * Page of the "/takeOutImport" route. The tree holds no code for the take-out menu import itself, so the route
 * shows the app's default page (title and the notice that the page is unavailable).
 */
public class TakeOutImportFragment extends DefaultFragment {
}
