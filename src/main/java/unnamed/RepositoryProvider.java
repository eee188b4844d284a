package unnamed;

import com.sankuai.ngboss.baselibrary.utils.PreferenceStore;

/**
 * Supplies a PreferenceStore to whatever component needs one.
 */
public interface RepositoryProvider {

    PreferenceStore getRepository();

}
