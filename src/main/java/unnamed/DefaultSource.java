/*
 * Supplies the call factory that CallFactoryProvider2 returns for a fixed key, and a level that
 * stays 1.
 */
package unnamed;

public class DefaultSource extends AbstractRequestSource {
    private int level = 1;

    @Override
    public Call4.CallFactory getCallFactory() {
        return CallFactoryProvider2.get("oknv");
    }

    public int getLevel() {
        return this.level;
    }
}
