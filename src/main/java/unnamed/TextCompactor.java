/*
 * Turns a message into a string of codewords. In encode, one of six mode encoders at a time
 * consumes characters from a shared EncoderContext and may request a switch to another index. The
 * result is then padded up to the height reported by the context's symbol info. chooseMode
 * estimates which of the six indices is cheapest by keeping a fractional cost per mode over the
 * upcoming characters; findMinimum and sumCounts reduce those costs. Mode numbers are positions in
 * the encoders array, so that array and chooseMode must keep the same order.
 */
package unnamed;

import java.util.Arrays;

public final class TextCompactor {
   /**
    * Counts the consecutive digits starting at startPos: for "ab123x" from 2 it returns 3, and it
    * returns 0 when startPos is at the end or the first character there is not a digit.
    */
   public static int countDigits(CharSequence sequence, int startPos) {
      int len = sequence.length();

      int idx;
      char ch;
      for(idx = startPos; idx < len; ++idx) {
         ch = sequence.charAt(idx);
         if (!isDigit(ch)) {
            break;
         }
      }

      return idx - startPos;
   }

   public static String encode(String msg, ForceMode forceEncoding, IntSize minSize, IntSize maxSize) {
      ModeEncoder[] encoders = new ModeEncoder[]{new AsciiEncoder(), new C40Encoder(), new TextEncoder(), new X12Encoder(), new EdifactEncoder(), new Base256Encoder()};
      // Starting at 0 makes the first encoder handle the message start; the value left after the
      // loop is the last mode used, which decides the extra codeword below.
      int encodingMode = 0;
      EncoderContext context = new EncoderContext(msg);
      context.setEncodingMode(forceEncoding);
      context.setSizeConstraints(minSize, maxSize);
      if (msg.startsWith("") && msg.endsWith("")) {
         context.writeChar('\u00ec');
         context.setSkipAtEnd(2);
         context.pos += 7;
      } else if (msg.startsWith("") && msg.endsWith("")) {
         context.writeChar('\u00ed');
         context.setSkipAtEnd(2);
         context.pos += 7;
      }

      // Each pass lets the current encoder consume some input; a non-negative requested index
      // becomes the encoder for the next pass and is cleared so it is not applied twice.
      while(context.hasMoreCharacters()) {
         encoders[encodingMode].encode(context);
         if (context.getNewEncoding() >= 0) {
            encodingMode = context.getNewEncoding();
            context.clearNewEncoding();
         }
      }

      int len = context.getCodewordCount();
      context.updateSymbolInfo();
      // getHeight() serves here as the codeword capacity that the output is filled up to.
      int capacity = context.getSymbolInfo().getHeight();
      // The extra codeword goes in only when room remains and the last mode is none of 0, 4 or 5.
      if (len < capacity && encodingMode != 0 && encodingMode != 5 && encodingMode != 4) {
         context.writeChar('\u00fe');
      }

      StringBuilder codewords = context.getCodewords();
      // The first free slot gets the base value unchanged; every later slot gets paddingChar of
      // that value at its 1-based position, until the length reaches capacity.
      if (codewords.length() < capacity) {
         codewords.append('\u0081');
      }

      while(codewords.length() < capacity) {
         codewords.append(paddingChar('\u0081', codewords.length() + 1));
      }

      return context.getCodewords().toString();
   }

   /**
    * Rounds each of the six fractional costs up into minimums and returns the smallest, starting
    * from the minimum passed in. mins gets a 1 at every index holding that smallest value and is
    * cleared whenever a lower value appears. For example, costs {2.5,3,3,4,4,4} round to
    * {3,3,3,4,4,4}, giving 3 with mins {1,1,1,0,0,0}.
    */
   private static int findMinimum(float[] intCharCounts, int[] minimums, int minimum, byte[] mins) {
      Arrays.fill(mins, (byte)0);

      for(int i = 0; i < 6; ++i) {
         minimums[i] = (int)Math.ceil((double)intCharCounts[i]);
         int count = minimums[i];
         if (minimum > count) {
            minimum = count;
            Arrays.fill(mins, (byte)0);
         }

         if (minimum == count) {
            ++mins[i];
         }
      }

      return minimum;
   }

   static void throwIllegalChar(char c) {
      // Left-pads the hex code to four digits, e.g. 'A' becomes "0041", then throws
      // IllegalArgumentException.
      String hex = Integer.toHexString(c);
      hex = "0000".substring(0, 4 - hex.length()) + hex;
      throw new IllegalArgumentException("" + c + "" + hex + "");
   }

   // Estimates, from the characters starting at startpos, which of the six modes encodes them most cheaply.
   static int chooseMode(CharSequence msg, int startpos, int currentMode) {
      // Past the end there is nothing to weigh, so the current mode is kept.
      if (startpos >= msg.length()) {
         return currentMode;
      } else {
         float[] charCounts;
         // From mode 0 each other mode starts at 1 (mode 5 at 1.25) as its switching cost; from
         // another mode, that mode starts at 0 and every other mode one higher.
         if (currentMode == 0) {
            charCounts = new float[]{(float)0, (float)1, (float)1, (float)1, (float)1, 1.25F};
         } else {
            charCounts = new float[]{(float)1, (float)2, (float)2, (float)2, (float)2, 2.25F};
            charCounts[currentMode] = (float)0;
         }

         int charsProcessed = 0;

         // Each pass adds one character's cost to all six modes; the loop exits only by a return,
         // either at the end of the input or from an early decision.
         while(true) {
            if (startpos + charsProcessed == msg.length()) {
               byte[] mins = new byte[6];
               int[] intCharCounts = new int[6];
               int min = findMinimum(charCounts, intCharCounts, Integer.MAX_VALUE, mins);
               int totalNumberOfInts = sumCounts(mins);
               // At the end, mode 0 wins any tie it takes part in; otherwise a sole minimum is
               // chosen in the order 5, 4, 2, 3, and mode 1 covers everything else, including ties
               // without mode 0.
               if (intCharCounts[0] == min) {
                  return 0;
               } else if (totalNumberOfInts == 1 && mins[5] > 0) {
                  return 5;
               } else if (totalNumberOfInts == 1 && mins[4] > 0) {
                  return 4;
               } else if (totalNumberOfInts == 1 && mins[2] > 0) {
                  return 2;
               } else {
                  return totalNumberOfInts == 1 && mins[3] > 0 ? 3 : 1;
               }
            }

            char c = msg.charAt(startpos + charsProcessed);
            ++charsProcessed;

            // A digit adds half, so two digits share one codeword; any other character first
            // rounds up, closing an odd digit, then adds 1, or 2 for 128 to 255. Example: "12a"
            // gives 0.5, 1.0, then ceil(1.0)+1 = 2.
            if (isDigit(c)) {
               charCounts[0] += 0.5F;
            } else if (isExtended(c)) {
               charCounts[0] = (float)Math.ceil((double)charCounts[0]);
               charCounts[0] += 2.0F;
            } else {
               charCounts[0] = (float)Math.ceil((double)charCounts[0]);
               charCounts[0] += 1.0F;
            }

            // Modes 1 to 3 charge two-thirds for a character in their own set and more otherwise;
            // mode 4 charges three-quarters for characters from space to '^'.
            if (isUpperAlnum(c)) {
               charCounts[1] += 0.6666667F;
            } else if (isExtended(c)) {
               charCounts[1] += 2.6666667F;
            } else {
               charCounts[1] += 1.3333334F;
            }

            if (isLowerAlnum(c)) {
               charCounts[2] += 0.6666667F;
            } else if (isExtended(c)) {
               charCounts[2] += 2.6666667F;
            } else {
               charCounts[2] += 1.3333334F;
            }

            if (isAlnum(c)) {
               charCounts[3] += 0.6666667F;
            } else if (isExtended(c)) {
               charCounts[3] += 4.3333335F;
            } else {
               charCounts[3] += 3.3333333F;
            }

            if (isPrintable(c)) {
               charCounts[4] += 0.75F;
            } else if (isExtended(c)) {
               charCounts[4] += 4.25F;
            } else {
               charCounts[4] += 3.25F;
            }

            if (isNeverSpecial(c)) {
               charCounts[5] += 4.0F;
            } else {
               charCounts[5] += 1.0F;
            }

            // From the fourth character on, the rounded costs may already settle the choice; if no
            // rule below returns, the next character is counted.
            if (charsProcessed >= 4) {
               int[] intCharCounts = new int[6];
               byte[] mins = new byte[6];
               findMinimum(charCounts, intCharCounts, Integer.MAX_VALUE, mins);
               int numberOfInts = sumCounts(mins);
               // Mode 0 is returned only when it is strictly below all five other modes.
               if (intCharCounts[0] < intCharCounts[5] && intCharCounts[0] < intCharCounts[1] && intCharCounts[0] < intCharCounts[2] && intCharCounts[0] < intCharCounts[3] && intCharCounts[0] < intCharCounts[4]) {
                  return 0;
               }

               // Mode 5 is taken when it undercuts mode 0, or when none of modes 1 to 4 shares the
               // minimum.
               if (intCharCounts[5] < intCharCounts[0] || mins[1] + mins[2] + mins[3] + mins[4] == 0) {
                  return 5;
               }

               if (numberOfInts == 1 && mins[4] > 0) {
                  return 4;
               }

               if (numberOfInts == 1 && mins[2] > 0) {
                  return 2;
               }

               if (numberOfInts == 1 && mins[3] > 0) {
                  return 3;
               }

               // Mode 1 needs a lead of more than one codeword over modes 0, 2, 4 and 5. When it
               // ties mode 3, later characters decide: a terminator character before any character
               // outside mode 3's set picks 3, anything else picks 1.
               if (intCharCounts[1] + 1 < intCharCounts[0] && intCharCounts[1] + 1 < intCharCounts[5] && intCharCounts[1] + 1 < intCharCounts[4] && intCharCounts[1] + 1 < intCharCounts[2]) {
                  if (intCharCounts[1] < intCharCounts[3]) {
                     return 1;
                  }

                  if (intCharCounts[1] == intCharCounts[3]) {
                     for(int pos = startpos + charsProcessed + 1; pos < msg.length(); ++pos) {
                        char next = msg.charAt(pos);
                        if (isTerminator(next)) {
                           return 3;
                        }

                        if (!isAlnum(next)) {
                           break;
                        }
                     }

                     return 1;
                  }
               }
            }
         }
      }
   }

   /**
    * With findMinimum's marks this gives the number of modes tied at the minimum.
    */
   private static int sumCounts(byte[] mins) {
      int sum = 0;

      for(int i = 0; i < 6; ++i) {
         sum += mins[i];
      }

      return sum;
   }

   static boolean isDigit(char ch) {
      return ch >= '0' && ch <= '9';
   }

   static boolean isExtended(char ch) {
      return ch >= 128 && ch <= 255;
   }

   private static boolean isUpperAlnum(char ch) {
      return ch == ' ' || ch >= '0' && ch <= '9' || ch >= 'A' && ch <= 'Z';
   }

   private static boolean isPrintable(char ch) {
      return ch >= ' ' && ch <= '^';
   }

   private static boolean isLowerAlnum(char ch) {
      return ch == ' ' || ch >= '0' && ch <= '9' || ch >= 'a' && ch <= 'z';
   }

   private static boolean isAlnum(char ch) {
      // Mode 3's set: the three terminator characters, space, digits and upper-case letters.
      return isTerminator(ch) || ch == ' ' || ch >= '0' && ch <= '9' || ch >= 'A' && ch <= 'Z';
   }

   private static boolean isNeverSpecial(char ch) {
      return false;
   }

   private static boolean isTerminator(char ch) {
      return ch == '\r' || ch == '*' || ch == '>';
   }

   // Pseudo-random padding value derived from the codeword position.
   private static char paddingChar(char baseChar, int codewordPos) {
      // Multiplication and modulo bind before the additions. Example with base 129 at position 3:
      // 3*149 = 447, 447 % 253 = 194, plus 1 gives 195, and 129 + 195 = 324, which is over 254, so
      // the result is 70.
      int tmp = baseChar + codewordPos * 149 % 253 + 1;
      return (char)(tmp <= 254 ? tmp : tmp - 254);
   }
}
