/*
 * Describes an nth-item promotion rule as getters and setters over threshold and value strings,
 * rule flags, a promotion type, and the SKU and combo id lists it covers. DefaultImpls supplies
 * static fallbacks that implementations can call for some of these methods.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface NthPromotionRule
{
	/**
	 * Fallbacks for five of the interface methods: each getter returns an empty string or 0, and
	 * setNthValueStr ignores its argument, so an implementation that only delegates here keeps no
	 * state.
	 */
	final class DefaultImpls
	{
		@NotNull
		public static String getRuleStr(@NotNull NthPromotionRule rule)
		{
			return "";
		}

		@NotNull
		public static String getNthDescription(@NotNull NthPromotionRule rule)
		{
			return "";
		}

		@NotNull
		public static String getNthValueStr(@NotNull NthPromotionRule rule)
		{
			return "";
		}

		public static int getRule(@NotNull NthPromotionRule rule)
		{
			return 0;
		}

		public static void setNthValueStr(@NotNull NthPromotionRule rule, @NotNull String promotionValue)
		{
		}
	}

	boolean getCalRule();

	@NotNull
	List<Long> getComboIds();

	boolean getDishRule();

	@NotNull
	String getDishRuleStr();

	@NotNull
	String getNthDescription();

	@NotNull
	String getNthThresholdStr();

	@NotNull
	String getNthValueStr();

	@NotNull
	String getPromotionType();

	int getRule();

	@NotNull
	String getRuleStr();

	@NotNull
	List<Long> getSkuIds();

	boolean sameGoods();

	void setCalRule(boolean calRule);

	void setDishRuleType(boolean type);

	void setNthThresholdStr(@NotNull String threshold);

	void setNthValueStr(@NotNull String promotionValue);
}
