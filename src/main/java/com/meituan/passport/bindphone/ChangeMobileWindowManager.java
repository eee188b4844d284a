/*
 * Holds a singleton field and the integer choices for keeping or changing the phone number.
 */
package com.meituan.passport.bindphone;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChangeMobileWindowManager {

	private static volatile ChangeMobileWindowManager instance;


	//选择是否更换手机号的状态
	@Retention(RetentionPolicy.SOURCE)
	public @interface Choise {
		int  STILL_USE = 3;
		int UPDATE_MOBILE = 4;
	}



}
