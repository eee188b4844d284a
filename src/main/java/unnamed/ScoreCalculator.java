/*
 * Strategy that computes a float score from an input and line data.
 */
package unnamed;

public interface ScoreCalculator {

    float calculateScore(ScoreInput scoreInput, LineDataProvider lineDataProvider);
}
