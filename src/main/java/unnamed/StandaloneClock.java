/*
 * Keeps a position that advances with SystemClock.elapsedRealtime while started, counting from
 * baseUs and scaled by the current ScaleRatio. Each change of speed or position rebases the clock:
 * time elapsed so far is folded into baseUs and startTimeMs restarts. As a result, getTimestamp
 * only ever applies one ratio to one interval.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.exoplayer2.C;

/**
 * A basic implementation of a {@link ValueContainer}. The clock can be started, stopped and have its position
 * set.
 */
public final class  StandaloneClock implements ValueContainer{
        private ScaleRatio playbackParameters=ScaleRatio.IDENTITY;
        private  long baseUs;
        private  long startTimeMs;
        private boolean started;
        public void resetPosition(long positionUs){
                this.baseUs=positionUs;
                if(this.started){
                        // Restarting the interval keeps time elapsed before the reset from being
                        // counted again.
                        startTimeMs=SystemClock.elapsedRealtime();
                }
        }       
        
        public void start(){
                if(!started){
                        startTimeMs=SystemClock.elapsedRealtime();
                        started=true;
                }
        }

        
        public void stop(){
                if(started){
                    // Freezing the current timestamp into baseUs lets getTimestamp return it
                    // unchanged while stopped.
                    this.resetPosition(this.getTimestamp());
                 started=false;
                }
        }
    public void syncFrom(ValueContainer other){
                resetPosition(other.getTimestamp());
                playbackParameters=other.getValue();
     }

        @Override
        public ScaleRatio replaceValue( ScaleRatio playbackParamters) {
              if(started){
                      // Time elapsed so far is folded in under the old ratio, so the new ratio
                      // applies only from this point on.
                      resetPosition(this.getTimestamp());
              }
             this.playbackParameters=playbackParamters;
             return playbackParamters;
        }

        @Override
         public long getTimestamp() {
                long us=this.baseUs;
                if(started){
                        long timeSinceStartMs=SystemClock.elapsedRealtime()-startTimeMs;
                        us+=playbackParameters.speed==1f?C.a(timeSinceStartMs):playbackParameters.scale(timeSinceStartMs);
                }
                return us;
        }

        @Override
        public ScaleRatio getValue() {
           return playbackParameters;
        }
}
