package unnamed;

/**
 * Guarded telecom access, as PrivacyApiProvider2.getStorageProxy hands it out; TelecomHelper
 * implements it. No member of it is called in this tree.
 */
public interface CallHelper {
}
