/*
 * Single-method callback that is handed one VerifyResult2 value.
 */
package unnamed;

public interface ResultCallback4 {
   void onResult(VerifyResult2 data);
}
