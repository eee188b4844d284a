/*
 * Seven update strategies, with ordinals 0 (DISABLED) through 6 (FORCE).
 */
package unnamed;

public enum UpdateStrategy {
	DISABLED,
	NORMAL,
	HOURLY,
	DAILY,
	SERVICE,
	CRITICAL,
	FORCE;
}
