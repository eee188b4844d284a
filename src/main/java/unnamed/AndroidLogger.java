package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.dianping.networklog.Logan;

import java.util.Iterator;
import java.util.List;

public final class AndroidLogger implements EventDispatcher3 {
    @Override
    public void dispatchEvent(int level, String tag, List<? extends Object> args) {
        fj6.checkParameterNotNull(tag, "tag");
        fj6.checkParameterNotNull(args, "args");
        // An empty tag falls back to "App_Logger" for the mapped levels below. The default branch
        // still passes the caller's own tag.
        String tag1 = TextUtils.isEmpty(tag) ? "App_Logger" : tag;
        StringBuilder log = new StringBuilder();
        Iterator<? extends Object> iterator = args.iterator();

        while(iterator.hasNext()) {
            Object arg = iterator.next();
            // A Throwable argument is written as its full stack trace on a new line. Other
            // arguments are joined with no separator, so callers supply their own spacing.
            if (arg instanceof Throwable) {
                log.append("\n" + ThrowablesKt.stackTraceToString((Throwable)arg));
            } else {
                log.append(String.valueOf(arg));
            }
        }

        switch(level) {
        case 0:
            Log.v(tag1, log.toString());
            break;
        case 10:
            Log.d(tag1, log.toString());
            break;
        // Levels 20 and 50 both log at info. Levels 20 through 50 also go to Logan, always with
        // level 3, as "tag,message" followed by a tab.
        case 20:
        case 50:
            Log.i(tag1, log.toString());
            Logan.w(tag1 + "," + log + "\t", 3);
            break;
        case 30:
            Log.w(tag1, log.toString());
            Logan.w(tag1 + "," + log + "\t", 3);
            break;
        case 40:
            Log.e(tag1, log.toString());
            Logan.w(tag1 + "," + log + "\t", 3);
            break;
        default:
            Log.d(tag, log.toString());
        }

    }

    AndroidLogger() {
    }
}
