package unnamed;

/**
 * A passport request that reports the page it was sent from and the sign-in type of the flow.
 */
public interface PageTrackable {

    void setCurrentPage(String currentPage);

    void setLoginType(String loginType);
}
