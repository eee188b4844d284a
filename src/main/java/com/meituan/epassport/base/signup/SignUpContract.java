/*
 * Ties the sign-up presenter to the loading-callback contract without adding members of its own.
 */
package com.meituan.epassport.base.signup;

import com.meituan.epassport.base.LoadingCallback;

public interface SignUpContract extends LoadingCallback {
}
