package unnamed;

/**
 * The app's settings for the statistics SDK, handed to Statistics.initStatistics by
 * TrackInitializer. The statistics back end in this build sends nothing and reads no setting
 * from it, so it holds none.
 */
public class StatisticsConfig {
}
