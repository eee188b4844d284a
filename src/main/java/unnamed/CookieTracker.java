/*
 * Keeps an int counter for each index in a SparseIntArray, where a lookup result of -1 means the
 * index is absent. register must come before getCookie or increment, which throw on an unknown
 * index.
 */
package unnamed;

import android.util.SparseIntArray;

/**
 * Track cookies for an index.
 *
 */
public class CookieTracker {
    private final SparseIntArray cookies;
    public CookieTracker(){
        cookies = new SparseIntArray();  
    }
    public short getCookie(long nativeAudioTrackIndex) {
        int cookie= cookies.get((int) nativeAudioTrackIndex, -1);
        if (cookie== -1) {
            throw new RuntimeException("Tried to get non-existent cookie");
        }
        return (short) cookie;
    }
    public void increment(long nativeAudioTrackIndex){
        int count = this.cookies.get((int)nativeAudioTrackIndex,-1);
        if(count==-1){
            throw new RuntimeException("Tried to increment non-existent cookie");
        } else {
            this.cookies.put((int)nativeAudioTrackIndex,count+1);
        }
    }
    public void register(long nativeAudioTrackIndex) {
        // Registering an index that already exists resets its counter to 0.
        cookies.put((int)nativeAudioTrackIndex, 0);
    }
    public boolean contains(long nativeAudioTrackIndex){
        return this.cookies.get((int)nativeAudioTrackIndex,-1)!=-1;
    }
    public void remove(long nativeAudioTrackIndex){
        // After removal the index must be registered again before it can be read or incremented.
        cookies.delete((int)nativeAudioTrackIndex);
    }
}
