/*
 * Holds four public strings with no logic, checks or defaults.
 */
package unnamed;

public class Credentials {
    public String partOne;
    public String partTwo;
    public String partThree;
    public String partFour;
}
