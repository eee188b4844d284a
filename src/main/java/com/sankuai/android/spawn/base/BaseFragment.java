/*
 * Base fragment that fetches a shared exception handler in onCreate and passes exceptions to it
 * together with the host activity.
 */
package com.sankuai.android.spawn.base;

import android.os.Bundle;

import com.sankuai.android.spawn.roboguice.RoboFragment;

import unnamed.ExceptionHandler;
import unnamed.ExceptionHandlerProvider;

public class BaseFragment extends RoboFragment {

	protected boolean reloadPending = false;
	private ExceptionHandler exceptionHandler;

	/**
	 * 由loader或其他外部信号手动拦截的异常交由统一的异常处理过程处理
	 */
	protected void handleException(Exception exception) {
		// Before onCreate has run, or when the provider gives no handler, the exception is dropped
		// without any output.
		if (exceptionHandler != null) {
			exceptionHandler.handle(getActivity(), exception);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		exceptionHandler = ExceptionHandlerProvider.getHandler();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
