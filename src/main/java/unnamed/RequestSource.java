package unnamed;

/**
 * Where passport pages get their request handlers and their phone-number formatters from.
 */
public interface RequestSource {

    <N extends PassportLoginView> N createRequest(LoginRequestType type);

    InputFormatter getCodeInfo(int type);
}
