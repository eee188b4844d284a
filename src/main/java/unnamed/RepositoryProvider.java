package unnamed;

public interface RepositoryProvider {

    /**
     * Supplies the PreferenceStore used as the repository.
     */
    PreferenceStore getRepository();

}
