package unnamed;

/**
 * The platform a map is shown from: a native page, an MRN page, a mini-program or a Flutter page.
 * Reports carry it as techType 1 to 4.
 */
public enum MapPlatform {
    NATIVE,
    MRN,
    MMP,
    FLUTTER
}
