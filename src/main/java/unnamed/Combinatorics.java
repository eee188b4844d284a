/*
 * Turns an array of values into an index. At each position it counts, with binomial sums, the
 * sequences that share the earlier values but hold a smaller value there, less terms set by
 * lowerLimit and, when reverse is set, one more term.
 */
package unnamed;

public final class Combinatorics {
    public static int countSequences(int entries[], int lowerLimit, boolean reverse) {
        int total = 0;
        for (int entry : entries)
            total += entry;
        int count = 0, mask = 0;
        for (int i = 0; i < entries.length - 1; i++) {
            final int rem = 1 << i;
            mask |= rem;
            int j;
            // the bit for this position stays set only while the first value is tried
            for (j = 1; j < entries[i]; j++, mask &= ~rem) {
                int temp = total - j;
                int c = binomial(temp - 1, entries.length - i - 2);
                // mask is zero only when j is at least 2 and no earlier position held 1, since
                // such a position skips the inner loop and keeps its bit.
                if (reverse && mask == 0 && temp - entries.length + i + 1 >= entries.length - i - 1)
                    c -= binomial(temp - entries.length + i, entries.length - i - 2);
                if (entries.length - i - 1 > 1) {
                    int deduction = 0;
                    for (int i1 = temp - entries.length + i + 2; i1 > lowerLimit; i1--) {
                        deduction += binomial(temp - i1 - 1, entries.length - i - 3);
                    }
                    c -= deduction * (entries.length - i - 1);
                } else if (temp > lowerLimit) {
                    c--;
                }
                count += c;
            }
            // j now equals entries[i], or 1 if that is below 1, so this takes the current value
            // out of the remaining total.
            total -= j;
        }
        return count;
    }

    // C(N, K), dividing while multiplying to keep the intermediate values small
    private static int binomial(int N, int K) {
        // E.g. N=5, K=2: minK=2 and maxK=3, so ret goes 5, then 5*4/2=10. Each division is exact
        // because j consecutive factors are divisible by j!.
        int minK = N - K;
        int maxK = K;
        if (minK > maxK) {
            minK = K;
            maxK = N - K;
        }
        int ret = 1;
        int j = 1;
        for (; N > maxK; N--) {
            ret *= N;
            if (j <= minK) {
                ret /= j;
                j++;
            }
        }
        for (; j <= minK; j++) {
            ret /= j;
        }
        return ret;
    }
}
