/*
 * Error for a scan setting that duplicates an existing one, carrying code 1020.
 */
package unnamed;

public class DuplicateScanSettingException extends ErrorCodeException4 {

	public DuplicateScanSettingException() {
		super(1020, "have the same scanSetting already ");
	}
}
