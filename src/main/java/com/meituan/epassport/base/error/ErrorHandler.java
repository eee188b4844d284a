/*
 * Turns any Throwable into an EpassportException that carries a localized message read through
 * ResourceUtils. handle asks the category helpers in a fixed order: network, parse, null pointer,
 * then server. Each helper returns null when the throwable is not its kind, so the first non-null
 * answer wins. The one instance reads the SDK context at construction and uses it only for the
 * connectivity check, while getStackTrace is a separate static helper.
 */
package com.meituan.epassport.base.error;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.R;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ng.retrofit2.exception.HttpException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import unnamed.ServerException;

/**
 * Maps any Throwable to an EpassportException with a user-facing string. It is created lazily
 * through SingletonHolder.
 */
public class ErrorHandler {

    /**
     * Returned by getStackTrace for a null throwable instead of printing anything.
     */
    private static String emptyTrace = "";

    private Context context;

    {
        // Read once when the singleton is built, so later context changes are not seen. A null
        // context makes isNetworkAvailable report offline, which sends every throwable that misses
        // the earlier network checks to the network-unavailable message.
        context = EPassportSdkManager.getContext();
    }

    public static ErrorHandler getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        static ErrorHandler instance = new ErrorHandler();
    }

    /**
     * Prints the full trace, including any cause chain, into an in-memory StringWriter and returns
     * the text.
     */
    public static String getStackTrace(Throwable throwable) {
        if (throwable == null) {
            return emptyTrace;
        }

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        return stringWriter.toString();
    }

    /**
     * Matches only a top-level NullPointerException; one wrapped as the cause of another exception
     * is not unwrapped.
     */
    private EpassportException handleNullPointer(Throwable throwable) {
        if (throwable instanceof NullPointerException) {
            return new EpassportException(throwable, ResourceUtils.getString(R.string.epassport_operate_fail_exit_retry));
        }
        return null;
    }

    /**
     * Exact exception types are tested before connectivity is queried, so the live network check
     * runs only for throwables that match none of the transport types.
     */
    private EpassportException handleNetworkError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            return new EpassportException(throwable, ResourceUtils.getString(R.string.epassport_service_error_retry));
        } else if (throwable instanceof SSLException) {
            return new EpassportException(throwable, ResourceUtils.getString(R.string.epassport_error_net_check_datetime));
        } else if (throwable instanceof SocketException || throwable instanceof UnknownHostException) {
            return new EpassportException(throwable, ResourceUtils.getString(R.string.epassport_error_net_check_network));
        } else if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectTimeoutException) {
            return new EpassportException(throwable, ResourceUtils.getString(R.string.epassport_error_timeout_retry));
        } else if (!isNetworkAvailable(context)) {
            // Built with a null cause, so the original throwable is not carried into the result.
            return new EpassportException(null, ResourceUtils.getString(R.string.epassport_network_unavailable));
        }
        return null;
    }

    private EpassportException handleParseError(Throwable throwable) {
        // Gson, org.json and Android parse failures all share one data-parse message.
        if (throwable instanceof JsonParseException || throwable instanceof JSONException || throwable instanceof ParseException) {
            return new EpassportException(throwable, ResourceUtils.getString(R.string.epassport_error_data_parse));
        }
        return null;
    }

    private EpassportException handleLoginFailure(Throwable throwable) {
        return new EpassportException(throwable, ResourceUtils.getString(R.string.epassport_login_failure_exit_retry));
    }

    /**
     * Uses the server-supplied error message when there is one; a null message selects the
     * single-argument constructor, so no message is passed.
     */
    private EpassportException handleServiceError(Throwable throwable) {
        if (throwable instanceof ServerException) {
            ServerException exception2 = (ServerException) throwable;
            if (exception2.getErrorMessage() == null) {
                return new EpassportException(throwable);
            } else {
                return new EpassportException(throwable, exception2.getErrorMessage());
            }
        }
        return null;
    }

    /**
     * Order matters. The network handler runs first, so while offline, parse errors, NPEs and
     * ServerException all become "network unavailable". Whatever is left gets the login-failure
     * message, so the result is never null.
     */
    public EpassportException handle(Throwable throwable) {
        EpassportException result;
        // The assignment inside each condition both tests and keeps the helper's answer. Example:
        // a JSONException while online gets null from the network helper and is then matched by
        // the parse helper.
        if ((result = handleNetworkError(throwable)) != null) {
            return result;
        }
        if ((result = handleParseError(throwable)) != null) {
            return result;
        }
        if ((result = handleNullPointer(throwable)) != null) {
            return result;
        }
        if ((result = handleServiceError(throwable)) != null) {
            return result;
        }
        return handleLoginFailure(throwable);
    }

    /**
     * A null context, a missing ConnectivityManager or no active network all count as offline;
     * otherwise the answer is whether the active network reports connected.
     */
    private boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            } else {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                return networkInfo != null && networkInfo.isConnected();
            }

        }
    }
}
