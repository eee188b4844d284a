/*
 * Estimates one location from parsed samples by treating samples that conflict with each other as
 * edges of a graph of at most 512 nodes. addPoint parses a sample and records its conflict edges
 * to earlier samples in adjacency. buildCliques groups the graph into cliques and appends them to
 * cliques. estimateLocation scores one bucket per clique, sorts the buckets and turns the best
 * sample of the first bucket into a Location. In adjacency, 0 means no edge, 1 an edge not yet
 * grouped, and -1 an edge already placed in a clique.
 */
package unnamed;

import android.location.Location;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.utils.LocationUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

public class WifiLocationEstimator {

    private final int maxNodes;
    private ArrayList<GeoPoint> points;
    public short[][] adjacency;
    /**
     * 最大团
     */
    public ArrayList<ArrayList<Integer>> cliques;
    /**
     * 候选节点
     */
    public ArrayList<GeoPoint> candidates;


    public WifiLocationEstimator() {
        this.maxNodes = 512;
        points = new ArrayList<GeoPoint>();
        adjacency = new short[maxNodes][maxNodes];
        cliques = new ArrayList<ArrayList<Integer>>();
        candidates = new ArrayList<GeoPoint>();
    }


    /**
     * 计算包含边 from-to 的最大团，访问过的边标记为 -1
     */
    private void collectClique(int from, int to) {
        ArrayList<Integer> clique = new ArrayList<Integer>();
        clique.add(from);
        clique.add(to);
        adjacency[from][to] = -1;
        adjacency[to][from] = -1;

        // Candidates must link to both from and to through an edge of either sign, so edges
        // already grouped into other cliques still count. Each chosen candidate marks its edges to
        // the whole clique as -1, and candidates not linked to it are dropped, so the clique grows
        // greedily in index order.
        ArrayList<Integer> larger = new ArrayList<Integer>();
        for (int i = 0; i < points.size(); i++) {
            if (adjacency[from][i] != 0 && adjacency[to][i] != 0) {
                larger.add(i);
            }
        }
        while (!larger.isEmpty()) {
            int i = larger.get(0);
            larger.remove(0);
            for (Integer j : clique) {
                adjacency[i][j] = -1;
                adjacency[j][i] = -1;
            }
            clique.add(i);

            for (int j = 0; j < larger.size(); ) {
                Integer k = larger.get(j);
                if (adjacency[i][k] == 0) {
                    larger.remove(j);
                } else {
                    j++;
                }
            }
        }
        cliques.add(clique);
    }

    /**
     * 添加点
     */
    public void addPoint(int source, String sources, int confidence) {
        // Empty input adds nothing. The string must hold at least four '|'-separated numbers:
        // fewer fields throw ArrayIndexOutOfBoundsException, and non-numeric ones throw
        // NumberFormatException. Field 2 is truncated to int, and field 3 is scaled by 0.6 for
        // source 2.
        if (TextUtils.isEmpty(sources)) {
            return;
        }
        int old = points.size();
        String[] elements = sources.split("\\|");
        double speed = Double.valueOf(elements[3]);
        if (source == 2) {
            speed *= 0.6;
        }
        double alt = Double.valueOf(elements[2]);
        GeoPoint p = new GeoPoint(Double.valueOf(elements[0]), Double.valueOf(elements[1]), (int) alt, speed, System.currentTimeMillis(), confidence, source);
        // Once 512 points are stored, further samples are dropped, and the edge loop below then
        // has no new index to link.
        if (points.size() < maxNodes) {
            points.add(p);
        }

        // Only pairs of one earlier point and the new point are tested, so each pair is checked
        // once, when its later point arrives; edges are set in both directions.
        for (int i = 0; i < old; i++) {
            for (int j = old; j < points.size(); j++) {
                if (points.get(i).isConflicting(points.get(j))) {
                    adjacency[i][j] = 1;
                    adjacency[j][i] = 1;
                }
            }
        }
    }

    /**
     * 估算位置
     */
    public Location estimateLocation() throws Exception {
        /**
         * 构建最大团
         */
        buildCliques();
        ArrayList<GeoPoint> bestPoints = new ArrayList<GeoPoint>();
        /**
         * 候选桶
         */
        ArrayList<ScoredBucket> newBuckets = new ArrayList<ScoredBucket>();
        /**
         * 迭代每一个最大团
         */
        for (ArrayList<Integer> clique : getCliques()) {
            /**
             * 打分桶
             */
            ScoredBucket bucket = new ScoredBucket();
            for (Integer i : clique) {
                bucket.addSample(points.get(i));
            }
            bucket.updateScore();
            newBuckets.add(bucket);
        }
        // Only possible with no points, because each point ends up in at least one clique.
        if (newBuckets.isEmpty()) {
            return null;
        }
        // ScoredBucket's own ordering decides which bucket comes first; up to 100 best samples are
        // collected, but only the first is used below.
        Collections.sort(newBuckets);
        for (int i = 0; i < newBuckets.size(); i++) {
            if (bestPoints.size() < 100) {
                bestPoints.add(newBuckets.get(i).selectBest());
            } else {
                break;
            }
        }
        if (bestPoints.isEmpty())
            return null;
        // Both coordinates are rounded half-up to six decimals, for example 31.2345678 becomes
        // 31.234568. The accuracy is the chosen sample's radius rounded to the nearest whole
        // number.
        BigDecimal bigLatitude = new BigDecimal(bestPoints.get(0).getLatitude()).setScale(6, BigDecimal.ROUND_HALF_UP);
        BigDecimal bigLongitude = new BigDecimal(bestPoints.get(0).getLongitude()).setScale(6, BigDecimal.ROUND_HALF_UP);
        Location sources = new Location("gears");
        sources.setLatitude(bigLatitude.doubleValue());
        sources.setLongitude(bigLongitude.doubleValue());
        sources.setAccuracy(Math.round(bestPoints.get(0).getRadius()));

        if (!LocationUtils.isValidLocation(sources)) {
            return null;
        }

        return sources;
    }

    /**
     * Each positive edge starts a clique through collectClique, which turns it to -1, so its
     * reverse entry is skipped later. Example: points 0, 1 and 2 all conflict and 3 conflicts only
     * with 0; edge 0-1 yields clique [0,1,2], edge 0-3 then yields [0,3], and point 0 is in both.
     */
    public void buildCliques() throws Exception {
        for (int i = 0; i < points.size(); i++)
            for (int j = 0; j < points.size(); j++)
                if (adjacency[i][j] > 0) {
                    collectClique(i, j);
                }
        // Throws if a positive edge remains, and adds a single-point clique for each row that is
        // all zeros, that is, a point with no conflicts, so that point is still scored.
        for (int i = 0; i < points.size(); i++) {
            boolean f = true;
            for (int j = 0; j < points.size(); j++) {
                if (adjacency[i][j] > 0) {
                    throw new Exception("Non-Visited Edge");
                }
                if (adjacency[i][j] < 0) {
                    f = false;
                    break;
                }
            }
            if (f) {
                ArrayList<Integer> clique = new ArrayList<Integer>();
                clique.add(i);
                cliques.add(clique);
            }
        }

    }

    public ArrayList<ArrayList<Integer>> getCliques() {
        return cliques;
    }
}
