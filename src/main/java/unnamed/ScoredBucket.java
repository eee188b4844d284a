/*
 * Gathers location samples for one candidate place, rates them with a time-decayed score and
 * merges them into one estimated GeoPoint. addSample splits points into primary samples (level 0)
 * and secondary samples (level above 0). updateScore must run before selectBest, because
 * selectBest copies the current score into the point it returns. compareTo orders buckets by that
 * score, highest first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ScoredBucket implements Comparable<ScoredBucket> {
	private ArrayList<GeoPoint> primarySamples = new ArrayList<>();
	private ArrayList<GeoPoint> secondarySamples = new ArrayList<>();
	public double score;
	public ScoredBucket() {
		primarySamples = new ArrayList<>();
		score = 0;
	}
	
	/**
	 * Halves the weight for every 60 days between the timestamp, in seconds, and now, so 60 days
	 * gives 0.5 and 120 days gives 0.25. A zero or future timestamp gives 0.1.
	 */
	private double decayWeight(long oldTime) {
		if (oldTime == 0) {
			return 0.1;
		}
		double yearCount = (new Date().getTime() / 1000.0 - (double) oldTime) / (3600 * 24 * 60);
		if (yearCount < 0) {
			return 0.1;
		}
		double weight = 1 / (Math.pow(2, yearCount));
		return weight;
	}
	
	public void addSample(GeoPoint point) {
		// Points with a negative level are dropped.
		if (point.getLevel() == 0) {
			primarySamples.add(point);
		} else if (point.getLevel() > 0) {
			secondarySamples.add(point);
		}
	}
	
	/**
	 * Each group contributes its summed weights times a factor taken from its newest timestamp.
	 * For example, one primary of weight 1 from 60 days ago and no secondaries give primaryScore
	 * 0.5, secScore 0 and score 1*0.5 + 0 + 0.1*0.6 = 0.56.
	 */
	public void updateScore() {
		double secondaryTimeWeight = 0;
		double primaryTimeWeight = 0;
		long secondaryTime = 0;
		long primaryTime = 0;
		for (GeoPoint primarySample: primarySamples) {
			if (primaryTime < primarySample.getTimestamp()) {
				primaryTime = primarySample.getTimestamp();
			}
			primaryTimeWeight += primarySample.getWeight();
		}
		for (GeoPoint secondarySample: secondarySamples) {
			if (secondaryTime < secondarySample.getTimestamp()) {
				secondaryTime = secondarySample.getTimestamp();
			}
			secondaryTimeWeight += secondarySample.getWeight();
		}
		double secondaryScore = ageWeight(secondaryTime) * secondaryTimeWeight;
		double primaryScore = decayWeight(primaryTime) * primaryTimeWeight;
		double secScore = secondaryScore * 3;
		score = Math.sqrt(primarySamples.size()) * primaryScore + secScore + (secScore + 0.1) * (primaryScore + 0.1);
	}
	
	/**
	 * Primary samples decide the result whenever any exist, and secondary samples are used only
	 * without them. When both groups are empty, null is returned.
	 */
	public GeoPoint selectBest() {
		double totalWeight = 0;
		double latitude = 0, longitude = 0;
		int maxRadius = 0;
		int level = 0;
		if (!secondarySamples.isEmpty()) {
			level = 3;
		}
		Map<String, String> descLog = new HashMap<>();
		
		if (!primarySamples.isEmpty()) {
			ArrayList<Integer> radiusList = new ArrayList<>();
			for (GeoPoint primarySample: primarySamples) {
				radiusList.add(primarySample.getRadius());
				double weight = primaryWeight(primarySample.getType());
				longitude += primarySample.getLongitude() * weight;
				latitude += primarySample.getLatitude() * weight;
				totalWeight += weight;
				descLog.put(primarySample.getLabel(), primarySample.getLatitude() + "," + primarySample.getLongitude());
			}
			// Takes the median radius, choosing the upper middle for an even count (index 2 of
			// four), then clamps it to 30–300.
			Collections.sort(radiusList);
			if (radiusList.size() == 1) {
				maxRadius = radiusList.get(0);
			} else {
				maxRadius = radiusList.get(radiusList.size() / 2);
			}
		}
		
		if (totalWeight > 0) {
			if (maxRadius > 300) {
				maxRadius = 300;
			} else if (maxRadius < 30) {
				maxRadius = 30;
			}
			return new GeoPoint(latitude / totalWeight, longitude / totalWeight, maxRadius, score, 0, 0, level);
		}
		
		// The first secondary of level 1 or 5, in insertion order, is returned as it stands.
		// Otherwise all secondaries are averaged and the largest radius is kept, capped at 5000.
		for (GeoPoint secondarySample : secondarySamples) {
			if (secondarySample.getLevel() == 1) {
				return new GeoPoint(secondarySample.getLatitude(), secondarySample.getLongitude(), secondarySample.getRadius(), score, 0, 0,
						secondarySample.getLevel());
			} else if (secondarySample.getLevel() == 5) {
				return new GeoPoint(secondarySample.getLatitude(), secondarySample.getLongitude(), secondarySample.getRadius(), score, 0, 0,
						secondarySample.getLevel());
			}
			if (maxRadius < secondarySample.getRadius()) {
				maxRadius = secondarySample.getRadius();
			}
			double weight = secondaryWeight(secondarySample.getType());
			totalWeight += weight;
			latitude += secondarySample.getLatitude() * weight;
			longitude += secondarySample.getLongitude() * weight;
		}
		
		if (totalWeight > 0) {
			if (maxRadius > 5000) {
				maxRadius = 5000;
			}
			return new GeoPoint(latitude / totalWeight, longitude / totalWeight, maxRadius, score, 0, 0, 2);
		}
		return null;
	}
	
	/**
	 * Falls linearly from 1 by the age in 300-day units and is clamped to 0.1–0.98, so 150 days
	 * old gives 0.5. A zero timestamp gives 0.1.
	 */
	private double ageWeight(long oldTime) {
		double ageWight = 0.1;
		if (oldTime == 0) {
			return ageWight;
		}
		double monthCount = ((double) oldTime - new Date().getTime() / 1000.0) / (3600 * 24 * 300) + 1;
		if (monthCount > 0.98) {
			ageWight = 0.98;
		} else if (monthCount <= 0.1) {
			ageWight = 0.1;
		} else {
			ageWight = monthCount;
		}
		return ageWight;
	}
	
	/**
	 * Types 1 to 70 and -69 to -1 weigh 1.5, and all others, including 0, weigh 1.
	 */
	private double secondaryWeight(int type) {
		return (type > 0 && type <= 70) || (type < 0 && type > -70) ? 1.5 : 1;
	}
	
	private double primaryWeight(int type) {
		return (type > 0 && type <= 70) || (type < 0 && type > -70) ? 1.5 : 1;
	}
	
	@Override
	public int compareTo(ScoredBucket other) {
		// Orders by score descending, and equal or NaN scores compare as 0.
		return (other.score - score > 0) ? 1 : ((score - other.score > 0) ? -1 : 0);
	}
}
