/*
 * The static block builds six heuristics. LTR and RTL have no algorithm and return their constant;
 * FIRST_STRONG_LTR and FIRST_STRONG_RTL let the first strong character decide. ANY_STRONG_LTR uses
 * AnyStrongDirection looking for right-to-left text, and LOCALE has no algorithm and falls back to
 * the default locale. Each algorithm returns the state codes of directionalityToState.
 * BaseTextDirectionHeuristic.isRtl checks the range, then maps state 0 to true, 1 to false and 2
 * to the heuristic's default.
 */
package unnamed;

import java.util.Locale;

/**
 * Text direction heuristics: each answers through isRtl() whether a range of text is right-to-left,
 * using a fixed or locale-based default when the text decides nothing.
 */
public final class TextDirectionHeuristics2 {

   public static final TextDirectionHeuristic LTR;

   public static final TextDirectionHeuristic RTL;

   public static final TextDirectionHeuristic FIRST_STRONG_LTR;

   public static final TextDirectionHeuristic FIRST_STRONG_RTL;

   public static final TextDirectionHeuristic ANY_STRONG_LTR;

   public static final TextDirectionHeuristic LOCALE;

   // Maps a directionality to 0 (RTL), 1 (LTR) or 2 (unknown).
   static int directionalityToState(int directionality) {
      // Cases 0, 1 and 2 are Character.DIRECTIONALITY_LEFT_TO_RIGHT, RIGHT_TO_LEFT and
      // RIGHT_TO_LEFT_ARABIC; digits, spaces and punctuation fall to 2.
      switch(directionality) {
         case 0:
            return 1;
         case 1:
         case 2:
            return 0;
         default:
            return 2;
      }
   }

   // Same as directionalityToState, but also treats embedding and override marks as strong.
   static int directionalityOrFormatToState(int directionality) {
      switch(directionality) {
         case 0:
            return 1;
         case 1:
         case 2:
            return 0;
         // 14 and 15 are LEFT_TO_RIGHT_EMBEDDING and LEFT_TO_RIGHT_OVERRIDE; 16 and 17 are their
         // right-to-left counterparts.
         case 14:
         case 15:
            return 1;
         case 16:
         case 17:
            return 0;
         default:
            return 2;
      }
   }

   static {
      LTR = new ConstantTextDirectionHeuristic((DirectionAlgorithm)null, false);
      RTL = new ConstantTextDirectionHeuristic((DirectionAlgorithm)null, true);
      FirstStrongDirection firstStrong = FirstStrongDirection.INSTANCE;
      FIRST_STRONG_LTR = new ConstantTextDirectionHeuristic(firstStrong, false);
      FIRST_STRONG_RTL = new ConstantTextDirectionHeuristic(firstStrong, true);
      ANY_STRONG_LTR = new ConstantTextDirectionHeuristic(AnyStrongDirection.LOOK_FOR_RTL, false);
      LOCALE = LocaleTextDirectionHeuristic.INSTANCE;
   }

   private static class LocaleTextDirectionHeuristic extends BaseTextDirectionHeuristic {
      static final LocaleTextDirectionHeuristic INSTANCE;

      static {
         INSTANCE = new LocaleTextDirectionHeuristic();
      }

      LocaleTextDirectionHeuristic() {
         super((DirectionAlgorithm)null);
      }

      @Override
      protected boolean defaultIsRtl() {
         // Ignores the text; 1 is the right-to-left layout direction for the default locale.
         return LayoutDirectionUtils.getLayoutDirection(Locale.getDefault()) == 1;
      }
   }

   private static class AnyStrongDirection implements DirectionAlgorithm {
      static final AnyStrongDirection LOOK_FOR_RTL = new AnyStrongDirection(true);
      static final AnyStrongDirection LOOK_FOR_LTR = new AnyStrongDirection(false);
      private final boolean lookForRtl;

      private AnyStrongDirection(boolean lookForRtl) {
         this.lookForRtl = lookForRtl;
      }

      @Override
      public int checkRtl(CharSequence text, int start, int count) {
         // With lookForRtl, the first right-to-left character returns 0 at once, while
         // left-to-right ones only set foundStrong. So "abc" gives 1 and "ab" followed by a Hebrew
         // letter gives 0; without lookForRtl the roles swap. Text with no strong character, such
         // as "123", gives 2.
         int end = count + start;
         boolean foundStrong = false;

         for(int index = start; index < end; ++index) {
            int state = TextDirectionHeuristics2.directionalityToState(Character.getDirectionality(text.charAt(index)));
            if (state != 0) {
               if (state == 1) {
                  if (!this.lookForRtl) {
                     return 1;
                  }
               } else {
                  continue;
               }
            } else if (this.lookForRtl) {
               return 0;
            }

            foundStrong = true;
         }

         if (foundStrong) {
            return this.lookForRtl ? 1 : 0;
         } else {
            return 2;
         }
      }
   }

   private static class FirstStrongDirection implements DirectionAlgorithm {
      static final FirstStrongDirection INSTANCE = new FirstStrongDirection();

      @Override
      public int checkRtl(CharSequence text, int start, int count) {
         int end = count + start;
         int state = 2;

         // Stops at the first character whose state is not 2: for "12 ab" the digits and the space
         // stay at 2 and 'a' gives 1, so the result is left-to-right.
         for(int index = start; index < end && state == 2; ++index) {
            state = TextDirectionHeuristics2.directionalityOrFormatToState(Character.getDirectionality(text.charAt(index)));
         }

         return state;
      }
   }

   private static class ConstantTextDirectionHeuristic extends BaseTextDirectionHeuristic {
      private final boolean isRtl;

      ConstantTextDirectionHeuristic(DirectionAlgorithm algorithm, boolean isRtl) {
         super(algorithm);
         this.isRtl = isRtl;
      }

      @Override
      protected boolean defaultIsRtl() {
         return this.isRtl;
      }
   }

   private abstract static class BaseTextDirectionHeuristic implements TextDirectionHeuristic {
      private final DirectionAlgorithm algorithm;

      BaseTextDirectionHeuristic(DirectionAlgorithm algorithm) {
         this.algorithm = algorithm;
      }

      private boolean doCheck(CharSequence text, int start, int count) {
         int state = this.algorithm.checkRtl(text, start, count);
         if (state != 0) {
            // State 1 gives false; any other nonzero state defers to defaultIsRtl.
            return state != 1?this.defaultIsRtl():false;
         } else {
            return true;
         }
      }

      protected abstract boolean defaultIsRtl();

      @Override
      public boolean isRtl(CharSequence text, int start, int count) {
         // Requires non-null text, non-negative start and count, and start + count within the
         // length; the subtraction form cannot overflow. For example, length 5, start 3, count 3
         // fails, since 5 - 3 < 3.
         if (text == null || start < 0 || count < 0 || text.length() - count < start) {
            throw new IllegalArgumentException();
         } else {
            // With no algorithm the text is never read, as for LTR, RTL and LOCALE.
            return this.algorithm == null?this.defaultIsRtl():this.doCheck(text, start, count);
         }
      }
   }

   private interface DirectionAlgorithm {
      int checkRtl(CharSequence text, int start, int count);
   }
}
