/*
 * Presenter for requesting an SMS code. submit stores the mobile parameters, and onLoad starts a
 * RequestCodePresenter with them. Success and one error case are forwarded to the view through
 * runIfAttached. Other errors go to ErrorHandler2 while the fragment is still held. onDestroy
 * drops the fragment reference.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.request.BaseParams;
import com.meituan.passport.pojo.request.MobileParams;
import com.meituan.passport.pojo.response.SmsRequestCode;

public class SmsCodePresenter extends BaseViewPresenter<ApiCallback3> implements PassportView2
{
	private Fragment fragment;
	private MobileParams mobileParams;
	public SmsCodePresenter(Fragment fragment, ApiCallback3 view)
	{
		super(view);
		this.fragment = fragment;
	}

	private void showRequestError(final ApiException e)
	{
		// Returns early when no view is attached, so nothing is queued for a view that is gone;
		// onCodeReceived does the same.
		if (getView2() == null)
		{
			return;
		}
		runIfAttached(new Runnable()
		{
			@Override
			public void run()
			{
				getView2().onError(e);
			}
		});
	}

	private void onCodeReceived(final SmsRequestCode smsRequestCode)
	{
		if (getView2() == null)
		{
			return;
		}
		runIfAttached(new Runnable()
		{
			@Override
			public void run()
			{
				getView2().onSuccess(smsRequestCode);
			}
		});
	}

	@Override
	public void onLoad()
	{
		PassportLoginView px = new RequestCodePresenter();
		// Uses whatever submit last stored, which is null if submit was never called with
		// MobileParams.
		px.startRequest(mobileParams);
		px.showFragment(fragment);
		px.setTypedResultHandler(new Callback5<SmsRequestCode>()
		{
			@Override
			public void onSuccess(SmsRequestCode data)
			{
				onCodeReceived(data);
			}
		});
		px.setCallback(new ApiErrorHandler2()
		{
			@Override
			public boolean handleApiError(ApiException e, boolean b)
			{
				// Skips ErrorHandler2 after onDestroy has cleared fragment, or when no exception
				// is given.
				if (fragment != null && e != null)
				{
					ErrorHandler2.getInstance().handleError(fragment.getActivity(), 0, e.code);
				}
				// Returns true when b is set or the code is anything other than 101012; only that
				// code with b false is shown to the view, and the method then returns false.
				if (b || e.code != 101012)
				{
					return true;
				}
				else
				{
					showRequestError(e);
					return false;
				}
			}
		});
		px.clearState();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Cleared after the superclass teardown so later callbacks skip the fragment-based error
		// handling.
		this.fragment = null;
	}

	@Override
	public void submit(BaseParams params)
	{
		// Other parameter types are ignored, leaving any earlier MobileParams in place.
		if (params instanceof MobileParams)
		{
			this.mobileParams = (MobileParams) params;
		}
	}

	public MobileParams getMobileParams()
	{
		return mobileParams;
	}
}
