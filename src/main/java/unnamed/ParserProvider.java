/*
 * Each call returns useChannel's result on a new ChannelClickRecorder.
 */
package unnamed;

public class ParserProvider implements ReporterFactory {

    @Override
    public AnalyticsReporter2 parse(String channel) {
        return new ChannelClickRecorder().useChannel(channel);
    }
}
