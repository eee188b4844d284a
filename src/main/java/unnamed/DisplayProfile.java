/*
 * Supplies fixed base values, a count of 10, and width 156 through index 8, 155 beyond.
 */
package unnamed;

final class DisplayProfile extends BaseDisplayProfile {
    DisplayProfile() {
        super(false, 1558, 620, 22, 22, 36, -1, 62);
    }

    @Override
    public int pickWidth(int i) {
        return i <= 8 ? 156 : 155;
    }

    @Override
    public int getCount() {
        return 10;
    }
}
