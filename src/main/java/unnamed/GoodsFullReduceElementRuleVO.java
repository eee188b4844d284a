/*
 * Immutable value that holds one rule element: its index, a repeat flag, two counts and the rule
 * object it wraps. The constructor rejects a null rule through Intrinsics.checkNotNullParameter,
 * which throws, so getRule never returns null.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsFullReduceElementRuleTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class GoodsFullReduceElementRuleVO {
   private int index;
   private boolean repeatable;
   private int num;
   private int dishNum;
   @NotNull
   private GoodsFullReduceElementRuleTO rule;

   public GoodsFullReduceElementRuleVO(int index, boolean repeatable, int num, int dishNum, @NotNull GoodsFullReduceElementRuleTO goodsFullReduceElementRuleTO) {
      Intrinsics.checkNotNullParameter(goodsFullReduceElementRuleTO, "goodsFullReduceElementRuleTO");
      this.index = index;
      this.repeatable = repeatable;
      this.num = num;
      this.dishNum = dishNum;
      this.rule = goodsFullReduceElementRuleTO;
   }

   public final int getDishNum() {
      return this.dishNum;
   }

   @NotNull
   public final GoodsFullReduceElementRuleTO getRule() {
      return this.rule;
   }

   public final int getIndex() {
      return this.index;
   }

   public final int getNum() {
      return this.num;
   }

   public final boolean isRepeatable() {
      return this.repeatable;
   }

   @Override
   public boolean equals(@Nullable Object o) {
      // Equal only to another instance of this class with the same four primitive fields and an
      // equal rule. The primitives are compared first, so the rule's equals runs only when they
      // all match.
      if (this == o) {
         return true;
      } else if (!(o instanceof GoodsFullReduceElementRuleVO)) {
         return false;
      } else {
         GoodsFullReduceElementRuleVO other = (GoodsFullReduceElementRuleVO)o;
         if (this.index != other.index) {
            return false;
         } else if (this.repeatable != other.repeatable) {
            return false;
         } else if (this.num != other.num) {
            return false;
         } else if (this.dishNum != other.dishNum) {
            return false;
         } else {
            return Intrinsics.areEqual(this.rule, other.rule);
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the fields in the same order as equals with multiplier 31, so equal objects hash
      // alike; int overflow simply wraps. Index 1, repeatable false (hash 1237), num 2 and dishNum
      // 3 give ((1*31 + 1237)*31 + 2)*31 + 3 = 1218613, which is then multiplied by 31 and added
      // to the rule's hash.
      return (((this.index * 31 + Boolean.hashCode(this.repeatable)) * 31 + this.num) * 31 + this.dishNum) * 31 + this.rule.hashCode();
   }

   @Override
   @NotNull
   public String toString() {
      // Labels the rule as goodsFullReduceElementRuleTO, the constructor parameter name, not the
      // field name rule.
      return "GoodsFullReduceElementRuleVO(index=" + this.index + ", repeatable=" + this.repeatable + ", num=" + this.num + ", dishNum=" + this.dishNum + ", goodsFullReduceElementRuleTO=" + this.rule + ')';
   }
}
