/*
 * Enum singleton acting as the AccountStore2 and handing out one shared instance of each of five
 * stores. Each store lives in its own nested holder class, so it is created on the first call to
 * its getter. JVM class initialization makes that creation happen once, even across threads.
 */
package unnamed;

public enum SingletonRegistry implements AccountStore2 {
    INSTANCE;

    @Override
    public HistoryAccountRepository getHistoryAccountRepository() {
        // The pairing of getters to holders is set by the code, not by the holder names. For
        // example, getHistoryAccountRepository reads WriterSingletonHolder and getColorConfig
        // reads ServiceSingletonHolder.
        return SingletonRegistry.WriterSingletonHolder.instance;
    }

    @Override
    public ColorConfig getColorConfig() {
        return SingletonRegistry.ServiceSingletonHolder.instance;
    }

    @Override
    public EditableText getEditableText() {
        return SingletonRegistry.CodecSingletonHolder.instance;
    }

    @Override
    public UserStore getUserStore() {
        return SingletonRegistry.ReaderSingletonHolder.instance;
    }

    @Override
    public UserPreferences getUserPreferences() {
        return SingletonRegistry.ProviderSingletonHolder.instance;
    }

    private static class ServiceSingletonHolder {
        static ColorConfig instance = new EpassportVersionStore();
    }

    private static class ReaderSingletonHolder {
        static UserStore instance = new RelatedAccountCache();
    }

    private static class WriterSingletonHolder {
        static HistoryAccountRepository instance = new HistoryAccountStore();
    }

    private static class CodecSingletonHolder {
        static EditableText instance = new AccountHistoryStore();
    }

    private static class ProviderSingletonHolder {
        static UserPreferences instance = new AccountCipStore();
    }


}
