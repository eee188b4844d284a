// Stand-in for the risk-control fingerprint SDK's configuration (see FingerprintManager): the host sets no option.
package unnamed;

public class FingerprintConfig {
}
