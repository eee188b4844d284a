/*
 * Monitor config kept as one process-wide instance, whose union id is the stored "dpid"
 * preference.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class UnionIdMonitor extends com.dianping.monitor.impl.MonitorConfig {
	@SuppressLint("StaticFieldLeak")
	private static volatile UnionIdMonitor instance;
	private final SharedPreferences prefs;

	private UnionIdMonitor(Context context, int appID){
		super(context, appID);
		prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	/**
	 * Double-checked locking on the volatile field; the application context keeps an activity out
	 * of the static field, and the first appID wins, since later calls get that instance whatever
	 * appID they pass.
	 */
	public static UnionIdMonitor getInstance(Context context, int appID) {
		if (instance == null) {
			synchronized (UnionIdMonitor.class) {
				if (instance == null) {
					instance = new UnionIdMonitor(context.getApplicationContext(), appID);
				}
			}
		}
		return instance;
	}

	@Override
	protected String getUnionid() {
		// Read from the preferences file named after the package; an absent key yields "".
		String dpid = prefs.getString("dpid", null);
		return dpid == null ? "" : dpid;
	}

}
