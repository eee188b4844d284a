package com.sankuai.ngboss;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inspector.WindowInspector;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.ngboss.app.guide.SplashViewModel;
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity;
import com.sankuai.ngboss.ui.wheel.wheelview.WheelView;
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.WheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import unnamed.JumpEntry;
import unnamed.UserGuideFragment;

/**
 * Starts the app under Robolectric the way a user would, and shows what it shows. Not part of the test
 * run: the README's start command runs it with
 * <pre>mvn -q test -Dtest=StartApp [-Dstart.link=erpbosspro://...] [-Dstart.activity=a.b.SomeActivity] [-Dstart.consent=true|ask]
 *     [-Dstart.gallery=DIR] [-Dstart.permissions=deny]
 *     [-Dstart.steps="click:id_or_text;type:id=text;scroll:id_or_text;drag:id_or_text=id_or_text;wheel:id_or_text=value;hold:id_or_text=2;wait:2;store:HQ70001;link:erpbosspro://...;bridge:msi:API.method={...};back;relaunch"]</pre>
 * With neither link nor activity it starts the launcher Activity. After the start and after each step it
 * lets the main looper run, follows the Activities that were started, prints the screen (each view's class,
 * id name and text, the dialogs and the toasts) and saves a PNG of it as target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartApp.BindingContext.class, StartApp.PermissionRequests.class})
public class StartApp {
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The Activities that a later one covers (paused and stopped), to be resumed when they are on top again. */
    private final Set<ActivityController<? extends Activity>> covered = Collections.newSetFromMap(new IdentityHashMap<>());
    /** The texts of the pop-up windows seen, until they are printed once closed. */
    private final Map<View, String> popups = new IdentityHashMap<>();
    /** The Activities started and not opened yet, the first started first. */
    private final Deque<Intent> started = new ArrayDeque<>();
    private int shot;
    private int toastsSeen;
    private int starts;
    /** The download service's requests played so far (it numbers them from 0). */
    private int downloads;
    private final Set<Notification> notificationsSeen = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Map<String, Integer> logsSeen = new HashMap<>();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Frames come every 16 ms of the clock, as on a device, and only when the clock moves (a page that asks
        // for a new layout on every layout, such as the slide-up panel, would otherwise keep one idle() going).
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // A device's shared storage is mounted (pictures taken go there).
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        startBackEnd();
        if (System.getProperty("start.gallery") != null) {
            // A device with pictures, whose user has let the app read them.
            Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
            shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (Boolean.getBoolean("start.consent")) {
            // As SplashActivity does once the privacy terms are accepted: store the consent, run onCreate again.
            new com.sankuai.ngboss.app.guide.SplashViewModel().confirmUserProtocol();
            app.onCreate();
            System.out.println("== privacy terms accepted");
        }
        Intent intent = startIntent(app);
        if ("ask".equals(System.getProperty("start.consent"))) {
            System.out.println("== first launch: the launcher's privacy check (the signing check before it stays in force)");
            launcher(Intent.ACTION_MAIN.equals(intent.getAction()) ? null : intent);
        } else {
            launch(intent);
        }
        settle(3);
        show("start");
        String steps = System.getProperty("start.steps", "");
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            perform(step.trim());
            if (!step.trim().startsWith("wait:")) {
                // A wait has let its time pass already.
                settle(2);
            }
            show(step.trim());
        }
    }

    /**
     * The launcher's part behind its signing check (which stays in force), on a window of its own, as SplashActivity
     * goes on once the check has passed: it reads the stored consent through the app's SplashViewModel; without it
     * the privacy dialog shows. Accepting stores the consent and runs the Application's onCreate again, then the given
     * start opens, or with none the launcher goes on after its check; declining twice opens the full terms page for a
     * result (request 1), whose 同意 goes on as accepting does and whose exit closes the launcher.
     */
    private void launcher(Intent next) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class);
        launch(controller);
        Launcher host = controller.get();
        SplashViewModel model = ViewModelProviders.of(host).get(SplashViewModel.class);
        Runnable goOn = () -> {
            if (next != null) {
                launch(next);
            } else {
                afterCheck(host, model);
            }
        };
        Runnable accept = () -> {
            model.confirmUserProtocol();
            app.onCreate();
            System.out.println("== privacy terms accepted");
            goOn.run();
        };
        host.termsResult = agreed -> {
            if (agreed) {
                accept.run();
            } else {
                host.finishPage();
            }
        };
        model.protocolConfirmed.observe(host, confirmed -> {
            if (Boolean.TRUE.equals(confirmed)) {
                goOn.run();
                return;
            }
            System.out.println("== the launcher's privacy dialog");
            new unnamed.ProtocolDialog(host).showWithListener(agreed -> {
                if (agreed) {
                    accept.run();
                } else {
                    host.startActivityForResult(new Intent(host, com.sankuai.ngboss.app.safety.SafetyProtocolActivity.class), 1);
                }
            });
        });
        model.checkProtocol();
        // The stored consent is read in the background: the launcher's window waits for it, as the splash does.
        splashWait(() -> model.protocolConfirmed.getValue() != null);
    }

    /**
     * Lets the clock and real time run (up to ten seconds) until the launcher's background check has answered, as the
     * splash stays until it has, also on a busy machine.
     */
    private static void splashWait(java.util.function.BooleanSupplier answered) {
        for (long end = System.currentTimeMillis() + 10_000; !answered.getAsBoolean() && System.currentTimeMillis() < end; ) {
            frames(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The launcher's window: hands the terms page's answer (request 1) on, as SplashActivity takes it. */
    public static class Launcher extends BaseActivity {
        java.util.function.Consumer<Boolean> termsResult;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == 1 && termsResult != null) {
                termsResult.accept(resultCode == Activity.RESULT_OK);
            }
        }
    }

    /**
     * Goes on as the launcher does after its check, through the app's own SplashViewModel on the launcher's window:
     * on a first launch of the version its guide (UserGuideFragment, whose log-in button loads the account), else
     * the stored account; without one the log-in page, with one the main screen as opened from the splash.
     */
    private void afterCheck(BaseActivity host, SplashViewModel model) {
        System.out.println("== the launcher goes on after its check");
        model.newVersionFlag.observe(host, first -> {
            if (Boolean.TRUE.equals(first)) {
                host.startPage(UserGuideFragment.class, null);
            } else {
                model.loadUserAccount();
            }
        });
        model.bizAccount.observe(host, account -> {
            if (account == null || account.isEmpty()) {
                JumpEntry.gotoLoginActivity(host);
            } else {
                JumpEntry.gotoMainActivityWithUriAndFrom(host, account, null, "splash");
            }
        });
        model.checkLaunchState();
        // The launch state (first launch of the version, its 200 ms splash) and the stored account come in the
        // background: the launcher's window waits for them before the step ends.
        splashWait(() -> Boolean.TRUE.equals(model.newVersionFlag.getValue()) || model.bizAccount.getValue() != null);
    }

    /**
     * A second launch in the same run: every page closes, and the launcher starts again behind its check, through its
     * privacy check (the dialog shows while the terms are not accepted).
     */
    private void relaunch() {
        while (!stack.isEmpty()) {
            close(stack.remove(stack.size() - 1));
        }
        System.out.println("== the app is launched again");
        launcher(null);
    }

    private static Intent startIntent(Application app) {
        String link = System.getProperty("start.link", "");
        String activity = System.getProperty("start.activity", "");
        Intent intent;
        if (!link.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        } else if (!activity.isEmpty()) {
            intent = new Intent().setClassName(app, activity);
        } else {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        }
        return intent;
    }

    /**
     * Starts the back-end stand-in (stubs/com/sankuai/ngboss/stubserver) on loopback and points the app's
     * environment setting at it, when the build holds it.
     */
    private void startBackEnd() {
        try {
            Class<?> cls = Class.forName("com.sankuai.ngboss.stubserver.StubServer");
            Object server = cls.getMethod("start").invoke(null);
            cls.getMethod("useAsEnvironment").invoke(server);
            System.out.println("== back-end stand-in at " + System.getProperty("ngboss.stub.url"));
        } catch (ReflectiveOperationException | LinkageError e) {
            System.out.println("!! no back-end stand-in: " + e);
        }
    }

    /** Builds and resumes the Activity that the intent resolves to, as the system would. */
    private void launch(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                System.out.println("!! no Activity takes " + intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("!! " + component.getClassName() + " is not in this build (see excluded-sources.txt)");
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            // A new task replaces the old one: every page of it closes.
            while (!stack.isEmpty()) {
                close(stack.remove(stack.size() - 1));
            }
        } else if (deliverToRunning(cls, intent)) {
            return;
        }
        System.out.println("== starting " + cls.getName() + " " + (intent.getData() != null ? intent.getData() : ""));
        launch(Robolectric.buildActivity(cls, intent));
    }

    /** Starts the Activity on top of the others, which are paused and stopped under it as the system does. */
    private void launch(ActivityController<? extends Activity> controller) {
        if (!stack.isEmpty() && !top().isFinishing() && covered.add(stack.get(stack.size() - 1))) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(controller);
        try {
            controller.setup();
        } catch (RuntimeException e) {
            System.out.println("!! " + controller.get().getClass().getSimpleName() + " failed to start: " + e);
            e.printStackTrace(System.out);
        }
    }

    /** Closes the Activity as the system does (paused and stopped unless it is already, then destroyed). */
    private void close(ActivityController<? extends Activity> controller) {
        if (!covered.remove(controller)) {
            controller.pause().stop();
        }
        controller.destroy();
    }

    /**
     * A singleTask Activity that is already running gets the intent through onNewIntent (the ones above it close);
     * so does a singleTop one on top. Returns false when the intent starts a new Activity.
     */
    private boolean deliverToRunning(Class<? extends Activity> cls, Intent intent) {
        int mode;
        try {
            mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            boolean onTop = i == stack.size() - 1;
            if (stack.get(i).get().getClass() == cls
                    && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || (mode == ActivityInfo.LAUNCH_SINGLE_TOP && onTop))) {
                while (stack.size() > i + 1) {
                    close(stack.remove(stack.size() - 1));
                }
                System.out.println("== new intent to " + cls.getName() + " " + (intent.getData() != null ? intent.getData() : ""));
                stack.get(i).newIntent(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * Lets the main looper run for the given seconds, following started and finished Activities; the page that is
     * on top again is resumed, as the system does.
     */
    private void settle(int seconds) {
        settle(seconds, false);
    }

    /** As settle(seconds), with real time passing along with the clock when asked (background work goes on). */
    private void settle(int seconds, boolean realTime) {
        int full = Math.max(1, 4 * seconds);
        int left = full;
        for (int round = 0; round < 10; round++) {
            // In quarter seconds, so that a pop-up that shows only for a while is seen; a page that finishes is
            // closed at once and the one under it resumed, as the system does, and the time left passes after that.
            int quarter = 0;
            while (quarter++ < left && (quarter == 1 || !finishing())) {
                if (realTime) {
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                frames(250);
                runDownloads();
                for (View w : overlays()) {
                    if (dialogOf(w) == null && !popups.containsKey(w)) {
                        popups.put(w, String.join(" | ", AppSession.texts(w)));
                    }
                }
            }
            left = quarter <= left ? left - quarter + 1 : full;
            runServices();
            Intent next = nextStarted();
            if (next == null) {
                boolean closed = false;
                for (int i = stack.size() - 1; i >= 0; i--) {
                    if (stack.get(i).get().isFinishing()) {
                        handResultBack(i);
                        close(stack.remove(i));
                        closed = true;
                    }
                }
                if (!stack.isEmpty() && covered.remove(stack.get(stack.size() - 1))) {
                    stack.get(stack.size() - 1).restart().resume().topActivityResumed(true);
                }
                if (!closed) {
                    return;
                }
                // A result handed back may start a page (the terms page's 同意 the log-in page): its frames pass too.
                continue;
            }
            if (REQUEST_PERMISSIONS.equals(next.getAction())) {
                answerPermissions(next);
            } else {
                launch(next);
            }
        }
    }

    /**
     * Lets the clock move the given milliseconds a frame (16 ms) at a time, as on a device: each frame runs the main
     * looper's tasks that are due, each once, so a task that posts itself again with no delay (a wheel that settles)
     * runs again in the next frame, with the clock moved, instead of holding the clock still.
     */
    private static void frames(long millis) {
        for (long end = SystemClock.uptimeMillis() + millis; SystemClock.uptimeMillis() < end; ) {
            long frame = Math.min(16, end - SystemClock.uptimeMillis());
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(frame));
            // The tasks that this frame's tasks post go after this mark, into the next frame (only due ones run).
            boolean[] frameDone = new boolean[1];
            new android.os.Handler(Looper.getMainLooper()).post(() -> frameDone[0] = true);
            while (!frameDone[0] && !shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    /**
     * The first started of the Activities not opened yet: the system opens them in the order they were started, the
     * last on top (Robolectric hands the last started first). A link's main screen routes its home tab and then opens
     * the link, so the linked page stays over the singleTask main screen.
     */
    private Intent nextStarted() {
        List<Intent> fresh = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            fresh.add(0, i);
        }
        started.addAll(fresh);
        return started.poll();
    }

    /** Whether a page of the stack is finishing. */
    private boolean finishing() {
        for (ActivityController<? extends Activity> page : stack) {
            if (page.get().isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /** The system's permission request (Activity.requestPermissions) and its answer's extras. */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    /**
     * Plays the system's permission dialog for the page on top that asked: as the user allows (with
     * -Dstart.permissions=deny, as the user refuses), each permission that the manifest declares is granted (one it
     * does not declare is refused without a dialog, as the system does), and the answer goes back to the page
     * through its activity result, which hands it to onRequestPermissionsResult (the fragment's that asked).
     */
    private void answerPermissions(Intent request) {
        Application app = RuntimeEnvironment.getApplication();
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        names = names == null ? new String[0] : names;
        boolean allow = !"deny".equals(System.getProperty("start.permissions"));
        List<String> declared = new ArrayList<>();
        try {
            String[] requested = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            Collections.addAll(declared, requested == null ? new String[0] : requested);
        } catch (PackageManager.NameNotFoundException e) {
            // no manifest: nothing is declared
        }
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            boolean granted = allow && declared.contains(names[i]);
            if (granted) {
                shadowOf(app).grantPermissions(names[i]);
            } else {
                shadowOf(app).denyPermissions(names[i]);
            }
            results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            System.out.println("== permission " + names[i] + (granted ? ": allowed" : ": refused"));
        }
        if (stack.isEmpty()) {
            return;
        }
        // Each request is answered to its own requester (two requests at once, e.g. two fragments', each get one).
        Object[] requester = PermissionRequests.REQUESTERS.remove(request);
        shadowOf(top()).internalCallDispatchActivityResult((String) requester[0], (int) requester[1], Activity.RESULT_OK,
                new Intent(REQUEST_PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /**
     * Keeps each permission request's requester (its target and request code) as the system does; Robolectric keeps
     * one per kind of intent, so of two requests at once only the second would get an answer.
     */
    @Implements(android.app.Instrumentation.class)
    public static class PermissionRequests extends org.robolectric.shadows.ShadowInstrumentation {
        static final Map<Intent, Object[]> REQUESTERS = Collections.synchronizedMap(new IdentityHashMap<>());

        @Implementation
        @Override
        protected android.app.Instrumentation.ActivityResult execStartActivity(android.content.Context who,
                IBinder contextThread, IBinder token, String target, Intent intent, int requestCode, android.os.Bundle options) {
            if (REQUEST_PERMISSIONS.equals(intent.getAction())) {
                REQUESTERS.put(intent, new Object[] {target, requestCode});
            }
            return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
        }
    }

    /**
     * A finishing Activity that the one under it started for a result hands it its result code and data, as the
     * system does (onActivityResult, or the fragment's that asked).
     */
    private void handResultBack(int at) {
        if (at == 0) {
            return;
        }
        Activity done = stack.get(at).get();
        try {
            Object started = ReflectionHelpers.callInstanceMethod(
                    Shadow.extract(ReflectionHelpers.callInstanceMethod(RuntimeEnvironment.getActivityThread(), "getInstrumentation")),
                    "getTargetAndRequestCodeForIntent", ReflectionHelpers.ClassParameter.from(Intent.class, done.getIntent()));
            if ((int) ReflectionHelpers.getField(started, "requestCode") >= 0) {
                shadowOf(stack.get(at - 1).get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
                        shadowOf(done).getResultIntent());
            }
        } catch (RuntimeException e) {
            // not started by a page of this run
        }
    }

    /**
     * Runs the services the app started, as the system does (built and created once, each start handed to
     * onStartCommand), then prints the notifications newly posted and what the started services log.
     */
    private void runServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            String name = intent.getComponent() == null ? String.valueOf(intent) : intent.getComponent().getClassName();
            try {
                service(name, intent).withIntent(intent).startCommand(0, ++starts);
            } catch (ClassNotFoundException | RuntimeException e) {
                System.out.println("!! service " + name + ": " + e);
            }
        }
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (notificationsSeen.add(n)) {
                System.out.println("Notification (" + n.getChannelId() + "): " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
        for (String name : services.keySet()) {
            String tag = name.substring(name.lastIndexOf('.') + 1);
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
            for (int i = logsSeen.getOrDefault(tag, 0); i < logs.size(); i++) {
                System.out.println(tag + ": " + logs.get(i).msg);
            }
            logsSeen.put(tag, logs.size());
        }
    }

    /**
     * Plays the system's download service for each request newly enqueued, as WebBridgeTest does: fetches its address
     * into its destination, marks it successful (failed when the fetch fails) and broadcasts that it is complete.
     */
    private void runDownloads() {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowDownloadManager service = shadowOf(app.getSystemService(DownloadManager.class));
        for (; downloads < service.getRequestCount(); downloads++) {
            org.robolectric.shadows.ShadowDownloadManager.ShadowRequest request = shadowOf(service.getRequest(downloads));
            try (java.io.InputStream in = new java.net.URL(request.getUri().toString()).openStream()) {
                File target = new File(request.getDestination().getPath());
                target.getParentFile().mkdirs();
                java.nio.file.Files.copy(in, target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                System.out.println("== download " + request.getUri() + ": " + target + " (" + target.length() + " bytes)");
            } catch (java.io.IOException | RuntimeException e) {
                request.setStatus(DownloadManager.STATUS_FAILED);
                System.out.println("== download " + request.getUri() + " failed: " + e);
            }
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    /** The service of that class, built and created once, as the system does for its first start or bind. */
    private static ServiceController<? extends Service> service(String name, Intent intent) throws ClassNotFoundException {
        ServiceController<? extends Service> service = services.get(name);
        if (service == null) {
            service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            services.put(name, service);
            System.out.println("== service started: " + name);
        }
        return service;
    }

    /**
     * The device's media store for -Dstart.gallery=DIR: each picture of DIR is an image row (id, path, name, mime
     * type, size, width, height, dates, bucket) that queries select and sort as the system's store does. A folder that
     * is missing is made with two pictures, a QR code (ZXing) of https://example.com/scanned and a blank one. A
     * picture the app saves (MediaStore.Images.Media.insertImage) is a new row whose file, named by its display name,
     * is written into DIR through the row's address; once published (is_pending 0) its size and bounds are read.
     */
    public static class Gallery extends ContentProvider {
        private SQLiteDatabase db;
        private File dir;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
                    + " _size INTEGER, width INTEGER, height INTEGER, date_added INTEGER, date_modified INTEGER,"
                    + " bucket_id TEXT, bucket_display_name TEXT, is_pending INTEGER DEFAULT 0)");
            dir = new File(System.getProperty("start.gallery"));
            try {
                if (dir.mkdirs()) {
                    BitMatrix qr = new QRCodeWriter().encode("https://example.com/scanned", BarcodeFormat.QR_CODE, 300, 300);
                    BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
                    for (int x = 0; x < 300; x++) {
                        for (int y = 0; y < 300; y++) {
                            image.setRGB(x, y, qr.get(x, y) ? 0 : 0xFFFFFF);
                        }
                    }
                    ImageIO.write(image, "png", new File(dir, "qr.png"));
                    java.awt.Graphics pen = image.getGraphics();
                    pen.setColor(java.awt.Color.WHITE);
                    pen.fillRect(0, 0, 300, 300);
                    ImageIO.write(image, "png", new File(dir, "blank.png"));
                    // The QR code is the newer picture, so the picker (newest first) lists it first.
                    new File(dir, "qr.png").setLastModified(System.currentTimeMillis() + 1000);
                }
            } catch (Exception e) {
                System.out.println("!! the gallery's pictures could not be made: " + e);
            }
            File[] files = dir.listFiles();
            for (File file : files == null ? new File[0] : files) {
                ContentValues row = scan(file);
                if (row != null) {
                    row.put("_display_name", file.getName());
                    db.insert("images", null, row);
                }
            }
            System.out.println("== gallery " + dir + ": " + DatabaseUtils.queryNumEntries(db, "images") + " pictures");
            return true;
        }

        /** What the store reads from a picture file (path, mime type, size, bounds, dates, bucket), or null for no picture. */
        private ContentValues scan(File file) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, bounds);
            } catch (java.io.IOException e) {
                return null;
            }
            if (bounds.outMimeType == null) {
                return null;
            }
            ContentValues row = new ContentValues();
            row.put("_data", file.getAbsolutePath());
            row.put("mime_type", bounds.outMimeType);
            row.put("_size", file.length());
            row.put("width", bounds.outWidth);
            row.put("height", bounds.outHeight);
            row.put("date_added", file.lastModified() / 1000);
            row.put("date_modified", file.lastModified() / 1000);
            row.put("bucket_id", String.valueOf(dir.getAbsolutePath().toLowerCase().hashCode()));
            row.put("bucket_display_name", dir.getName());
            return row;
        }

        /** The selection, narrowed to the row that the address names (…/media/ID), as the system's store reads it. */
        private static String where(Uri uri, String selection) {
            return android.text.TextUtils.isDigitsOnly(uri.getLastPathSegment())
                    ? DatabaseUtils.concatenateWhere("_id = ?", selection) : selection;
        }

        private static String[] args(Uri uri, String[] args) {
            return android.text.TextUtils.isDigitsOnly(uri.getLastPathSegment())
                    ? DatabaseUtils.appendSelectionArgs(new String[]{uri.getLastPathSegment()}, args == null ? new String[0] : args) : args;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query("images", projection, where(uri, selection), args(uri, args), null, null, order);
        }

        @Override
        public String getType(Uri uri) {
            return "vnd.android.cursor.dir/image";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The store places a new picture in the gallery's folder under its display name, numbered if taken.
            String name = values.getAsString("_display_name");
            File file = new File(dir, name);
            for (int n = 1; file.exists(); n++) {
                file = new File(dir, n + "_" + name);
            }
            ContentValues row = new ContentValues(values);
            row.put("_data", file.getAbsolutePath());
            row.put("bucket_id", String.valueOf(dir.getAbsolutePath().toLowerCase().hashCode()));
            row.put("bucket_display_name", dir.getName());
            return ContentUris.withAppendedId(uri, db.insert("images", null, row));
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            try (Cursor row = query(uri, new String[]{"_data"}, null, null, null)) {
                if (!row.moveToFirst()) {
                    throw new java.io.FileNotFoundException(uri.toString());
                }
                return android.os.ParcelFileDescriptor.open(new File(row.getString(0)), android.os.ParcelFileDescriptor.parseMode(mode));
            }
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("images", where(uri, selection), args(uri, args));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            List<String[]> rows = new ArrayList<>();
            try (Cursor c = query(uri, new String[]{"_id", "_data"}, selection, args, null)) {
                while (c.moveToNext()) {
                    rows.add(new String[]{c.getString(0), c.getString(1)});
                }
            }
            int count = db.update("images", values, where(uri, selection), args(uri, args));
            if (Integer.valueOf(0).equals(values.getAsInteger("is_pending"))) {
                // A picture published is scanned: its file's size, bounds and dates.
                for (String[] row : rows) {
                    ContentValues scanned = scan(new File(row[1]));
                    if (scanned != null) {
                        db.update("images", scanned, "_id = ?", new String[]{row[0]});
                    }
                }
            }
            return count;
        }
    }

    /**
     * The system's part in binding a service: on the main thread, the service that the intent names is created (once,
     * shared with its starts) and its onBind binder handed to the connection, as a later main-looper call.
     */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class BindingContext extends ShadowContextImpl {
        @Implementation
        @Override
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // The system creates and binds services on the main thread.
                new android.os.Handler(Looper.getMainLooper()).post(() -> bindService(intent, connection, flags));
                return true;
            }
            Application app = RuntimeEnvironment.getApplication();
            ComponentName component = intent.getComponent();
            if (component == null) {
                ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
                component = info == null ? null : new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            }
            if (component != null && component.getPackageName().equals(app.getPackageName())) {
                try {
                    IBinder binder = service(component.getClassName(), intent).get().onBind(intent);
                    System.out.println("== service bound: " + component.getClassName());
                    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, binder);
                } catch (ClassNotFoundException | RuntimeException e) {
                    System.out.println("!! service " + component.getClassName() + ": " + e);
                }
            }
            return super.bindService(intent, connection, flags);
        }
    }

    /**
     * click:ID_OR_TEXT[#N], type:ID=TEXT, scroll:ID_OR_TEXT, drag:ID_OR_TEXT=ID_OR_TEXT, wheel:ID_OR_TEXT=VALUE,
     * wait:SECONDS, store:MERCHANT_NO, link:URI, bridge:FAMILY:NAME=JSON, back or relaunch.
     */
    private void perform(String step) {
        System.out.println("== step " + step);
        // ${stub} stands for the back-end stand-in's address, e.g. for a file that a web page hands the download centre.
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1)
                .replace("${stub}", System.getProperty("ngboss.stub.url", "")) : "";
        if (step.startsWith("click:")) {
            View v = find(arg);
            View modal = modalWindow();
            View behind = v == null && modal != null && dialogOf(modal) == null ? behind(arg) : null;
            if (behind != null) {
                // A focusable pop-up takes every tap: one outside it closes it and goes no further, as the system has it.
                int[] at = new int[2];
                int[] window = new int[2];
                behind.getLocationOnScreen(at);
                modal.getLocationOnScreen(window);
                long now = SystemClock.uptimeMillis();
                for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    modal.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] - window[0] + behind.getWidth() / 2f,
                            at[1] - window[1] + behind.getHeight() / 2f, 0));
                }
            } else if (v == null) {
                System.out.println("!! nothing to click: " + arg + underModal());
            } else if (!inWindow(v)) {
                System.out.println(outOfWindow(arg));
            } else {
                // A tap lands on the innermost clickable view: a label inside a clickable row clicks the row; a row
                // of a list (ListView, a collapsible list, a pop-up menu) is tapped through its list.
                while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
                    v = (View) v.getParent();
                }
                pressOutside(v.getRootView());
                if (!v.isEnabled()) {
                    System.out.println("!! " + arg + " is disabled: a tap does nothing");
                } else if (!v.isClickable() && v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                } else if (!(v.isFocusable() && v.isFocusableInTouchMode() && !v.isFocused() && v.requestFocus())) {
                    // A tap on a view that takes focus on touch (a text field) focuses it, and that first tap clicks
                    // no further, as a view's touch handling has it.
                    v.performClick();
                }
            }
        } else if (step.startsWith("type:")) {
            String[] kv = arg.split("=", 2);
            View v = find(kv[0]);
            v = v instanceof ViewGroup ? firstEditText((ViewGroup) v) : v;
            if (v instanceof EditText && !inWindow(v)) {
                System.out.println(outOfWindow(kv[0]));
            } else if (v instanceof EditText) {
                pressOutside(v.getRootView());
                ((EditText) v).setText(kv.length > 1 ? kv[1] : "");
            } else {
                System.out.println("!! no text field: " + kv[0] + underModal());
            }
        } else if (step.startsWith("wait:")) {
            // Real time passes too: background calls finish, and the app's guards against quick repeated taps
            // (which read the wall clock) see the pause.
            settle(Integer.parseInt(arg), true);
        } else if (step.startsWith("scroll:")) {
            scrollTo(arg);
        } else if ("relaunch".equals(step)) {
            relaunch();
        } else if (step.startsWith("store:")) {
            chooseStore(arg);
        } else if (step.startsWith("link:")) {
            // A link opened while the app runs, as a tap on a card or a push would.
            launch(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)));
        } else if (step.startsWith("bridge:")) {
            // A JS page's call of one bridge method: bridge:FAMILY:NAME=JSON (rn, knb, msi or mmp; see JsPage).
            String[] kv = arg.split("=", 2);
            try {
                if (stack.isEmpty()) {
                    System.out.println("!! no page to call from");
                    return;
                }
                new com.sankuai.ngboss.bridge.JsPage(top()).call(kv[0], kv.length > 1 ? kv[1] : "");
            } catch (Exception e) {
                System.out.println("!! bridge call failed: " + (e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e));
            }
        } else if (step.startsWith("drag:")) {
            String[] kv = arg.split("=", 2);
            View from = find(kv[0]);
            View to = kv.length > 1 ? find(kv[1]) : null;
            if (from == null || to == null) {
                System.out.println("!! nothing to drag: " + arg + underModal());
            } else if (!inWindow(from) || !inWindow(to)) {
                System.out.println(outOfWindow(inWindow(from) ? kv[1] : kv[0]));
            } else {
                // The finger goes from KEY's centre to KEY2's far edge, so that what it drags takes KEY2's place.
                Rect a = new Rect();
                Rect b = new Rect();
                from.getGlobalVisibleRect(a);
                to.getGlobalVisibleRect(b);
                drag(from.getRootView(), a.centerX(), a.centerY(), b.centerX(), b.centerY() > a.centerY() ? b.bottom - 1 : b.top);
            }
        } else if (step.startsWith("wheel:")) {
            String[] kv = arg.split("=", 2);
            turnWheel(kv[0], kv.length > 1 ? kv[1] : "");
        } else if (step.startsWith("hold:")) {
            String[] kv = arg.split("=", 2);
            hold(kv[0], kv.length > 1 ? Integer.parseInt(kv[1]) : 1);
        } else if ("back".equals(step) && !stack.isEmpty()) {
            View modal = modalWindow();
            if (modal != null) {
                // The back key goes to the window that has the focus: a cancelable dialog cancels, a pop-up closes.
                modal.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                modal.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
            } else {
                top().onBackPressed();
            }
        }
    }

    /**
     * Presses the view that the key names, holds it for the given seconds (the clock and real time pass; what the
     * page asks meanwhile, such as a permission, is answered) and lets it go, as a finger does: the touches go to its
     * window at the view's centre, so the page's own touch listeners run.
     */
    private void hold(String key, int seconds) {
        View v = find(key);
        if (v == null) {
            System.out.println("!! nothing to hold: " + key + underModal());
            return;
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(v.getRootView(), down, MotionEvent.ACTION_DOWN, x, y);
        settle(seconds, true);
        touch(v.getRootView(), down, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Turns the wheel (WheelView) that the key names until it shows the value, as a finger does: each round the finger
     * drags it from its centre, down towards earlier values or up towards later ones, by the values between (at most
     * half the wheel's height), lets go and lets it settle, until the value shows or a drag turns it no further.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void turnWheel(String key, String value) {
        View v = find(key);
        if (!(v instanceof WheelView) || ((WheelView) v).getViewAdapter() == null) {
            System.out.println("!! no wheel: " + key + underModal());
            return;
        }
        if (!inWindow(v)) {
            System.out.println(outOfWindow(key));
            return;
        }
        WheelView wheel = (WheelView) v;
        WheelAdapter values = wheel.getViewAdapter();
        int target = 0;
        while (target < values.getItemCount() && !value.equals(values.getItemText(values.getItem(target)))) {
            target++;
        }
        if (target == values.getItemCount()) {
            System.out.println("!! " + key + " has no value " + value + (target == 0 ? "" : ": it holds "
                    + values.getItemText(values.getItem(0)) + " … " + values.getItemText(values.getItem(target - 1))));
            return;
        }
        Rect r = new Rect();
        for (int before = -1; wheel.getCurrentItem() != target && wheel.getCurrentItem() != before; ) {
            before = wheel.getCurrentItem();
            int half = wheel.getVisibleItems() / 2;
            wheel.getGlobalVisibleRect(r);
            int by = Math.max(-half, Math.min(half, before - target)) * (wheel.getHeight() / wheel.getVisibleItems());
            drag(wheel.getRootView(), r.centerX(), r.centerY(), r.centerX(), r.centerY() + by);
            frames(500);
        }
        if (wheel.getCurrentItem() != target) {
            System.out.println("!! " + key + " does not turn to " + value + ": it shows "
                    + values.getItemText(values.getItem(wheel.getCurrentItem())));
        }
    }

    /** Says that a modal window shows over the page and takes the taps, when one does. */
    private String underModal() {
        View modal = modalWindow();
        return modal == null ? "" : " (" + (dialogOf(modal) != null ? dialogOf(modal).getClass().getSimpleName() : "a pop-up")
                + " shows over the page and takes the taps until it is closed)";
    }

    /**
     * Scrolls as a finger does until the view that the key names is laid out, then brings it fully into sight (if it
     * still shows outside the window, the scrolling goes on): each round a finger drags through the window over two
     * thirds of the first view inside it that can still scroll that way (outer ones first), or with none over the
     * nearest view around it that shows, so that nested scrolling (a collapsing header) and the page's own touch
     * handling follow. It drags down for a view laid out above where it would show (a collapsed header expands), else
     * up; a view that is not laid out (a list's row scrolled away) is looked for upward, then downward once nothing
     * scrolls up.
     */
    private void scrollTo(String key) {
        int way = 1;
        boolean turned = false;
        boolean brought = false;
        for (int round = 0; round < 60; round++) {
            // A frame first: what changed since is laid out.
            frames(100);
            View v = find(key);
            if (v != null) {
                v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
                if (inWindow(v)) {
                    return;
                }
                way = above(v) ? -1 : 1;
            }
            View scrollable = null;
            for (View root : roots()) {
                scrollable = scrollable != null ? scrollable : firstScrollable(root, way, true);
            }
            // The finger drags where it reaches the view: a list that shows only under other views (a bar) is none to drag.
            Rect r = new Rect();
            View covered = null;
            if (scrollable != null && !uncovered(scrollable, r)) {
                covered = scrollable;
                scrollable = null;
            }
            if (v == null && scrollable == null && !brought) {
                // A list that shows only under others, or not at all (laid out below a header that hides it), is brought
                // into sight once, as a view inside it is (the header collapses), so that its rows can be looked for.
                View list = covered;
                for (View root : roots()) {
                    list = list != null ? list : firstScrollable(root, way, false);
                }
                if (list != null) {
                    brought = true;
                    list.requestRectangleOnScreen(new Rect(0, 0, list.getWidth(), list.getHeight()), true);
                    continue;
                }
            }
            View under = scrollable != null ? scrollable : v != null ? shownAround(v) : null;
            if (under == null && !turned) {
                // Nothing scrolls further up: the finger drags the other way.
                turned = true;
                way = -way;
                continue;
            }
            if (under == null) {
                break;
            }
            int[] before = new int[2];
            int[] after = new int[2];
            if (v != null) {
                v.getLocationOnScreen(before);
            }
            // A sliver too short to drag (a row a few pixels under the title bar): the finger drags over the view around it.
            while (scrollable == null && !uncovered(under, r) && under.getParent() instanceof View) {
                under = (View) under.getParent();
            }
            float third = way * r.height() / 3f;
            drag(under.getRootView(), r.centerX(), r.centerY() + third, r.centerX(), r.centerY() - third);
            if (v != null) {
                v.getLocationOnScreen(after);
            }
            // Over the view around it (nothing scrolls that way), a drag that does not move it ends the scrolling.
            if (scrollable == null && java.util.Arrays.equals(before, after)) {
                System.out.println("!! " + key + " does not show inside the window, and nothing scrolls it in");
                return;
            }
        }
        System.out.println("!! nothing to scroll to: " + key);
    }

    /**
     * Sets r to the view's shown area narrowed to the longest stretch of its middle column where a touch reaches the
     * view, no other view lying over it; false (r the whole area) if there is none long enough for two thirds of it to make a
     * drag (twice the touch slop), as a sliver left above a bar is not.
     */
    private static boolean uncovered(View view, Rect r) {
        view.getGlobalVisibleRect(r);
        int top = -1;
        int bestTop = r.top;
        int best = 0;
        for (int y = r.top; y < r.bottom + 4; y += 4) {
            boolean open = y < r.bottom && reaches(view, r.centerX(), y);
            if (open && top < 0) {
                top = y;
            } else if (!open && top >= 0) {
                if (y - top > best) {
                    best = y - top;
                    bestTop = top;
                }
                top = -1;
            }
        }
        if (best < 3 * android.view.ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
            return false;
        }
        r.set(r.left, bestTop, r.right, bestTop + best);
        return true;
    }

    /** Whether the uppermost shown view at (x, y) of the window, which a touch there finds, is the view or inside it. */
    private static boolean reaches(View view, int x, int y) {
        Rect shown = new Rect();
        for (View at = view.getRootView(); at != view; ) {
            View top = null;
            // Children are drawn in order, those of greater elevation (Z) over the rest.
            for (int i = at instanceof ViewGroup ? ((ViewGroup) at).getChildCount() - 1 : -1; i >= 0; i--) {
                View child = ((ViewGroup) at).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && child.getGlobalVisibleRect(shown) && shown.contains(x, y)
                        && (top == null || child.getZ() > top.getZ())) {
                    top = child;
                }
            }
            if (top == null || !holds(top, view)) {
                return false;
            }
            at = top;
        }
        return true;
    }

    /** Whether the view is the group or lies inside it. */
    private static boolean holds(View group, View view) {
        for (Object at = view; at instanceof View; at = ((View) at).getParent()) {
            if (at == group) {
                return true;
            }
        }
        return false;
    }

    /** The nearest view around the view (or the view) that shows inside the window. */
    private static View shownAround(View v) {
        while (v.getParent() instanceof View && !inWindow(v)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Whether the view is laid out above the middle of the nearest view around it that shows inside the window (one
     * beside it, such as a row on a pager's next page, is not: no drag up or down brings it in).
     */
    private static boolean above(View v) {
        Rect shown = new Rect();
        shownAround(v).getGlobalVisibleRect(shown);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1] + v.getHeight() / 2 < shown.centerY() && at[0] < shown.right && at[0] + v.getWidth() > shown.left;
    }

    /**
     * Presses the window at (x, y), moves the finger to (x2, y2) a step each frame, stops and lets go, as a finger
     * does (having stopped, it does not fling).
     */
    private void drag(View window, float x, float y, float x2, float y2) {
        long down = SystemClock.uptimeMillis();
        touch(window, down, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 20; step++) {
            frames(16);
            touch(window, down, MotionEvent.ACTION_MOVE, x + (x2 - x) * step / 20, y + (y2 - y) * step / 20);
        }
        frames(200);
        touch(window, down, MotionEvent.ACTION_MOVE, x2, y2);
        touch(window, down, MotionEvent.ACTION_UP, x2, y2);
    }

    /** A touch that the system hands the window; a press first touches outside the pop-ups over it. */
    private void touch(View window, long down, int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            pressOutside(window);
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * A press on the window is, as the system tells them, a touch outside each pop-up over it that watches for those
     * (FLAG_WATCH_OUTSIDE_TOUCH): one that closes on outside touches closes, and the press goes on to the window.
     */
    private void pressOutside(View window) {
        for (View w : roots()) {
            if (w == window) {
                return;
            }
            if ((((android.view.WindowManager.LayoutParams) w.getLayoutParams()).flags
                    & android.view.WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0) {
                long now = SystemClock.uptimeMillis();
                w.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
            }
        }
    }

    /** The first view (that shows, if asked), outer ones first, that can still scroll down (way 1) or up (way -1). */
    private static View firstScrollable(View v, int way, boolean shown) {
        if (v.getVisibility() != View.VISIBLE || shown && !inWindow(v)) {
            return null;
        }
        if (v.canScrollVertically(way)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstScrollable(((ViewGroup) v).getChildAt(i), way, shown);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Plays the part of the React-Native store selector (its bundle is not in the tree; its container shows only
     * the page's name): chooses the store through LoginFlowManager as the selector does, then closes and answers
     * the page that opened it; a store that is refused leaves the selector open, showing the refusal.
     */
    private void chooseStore(String merchantNo) {
        boolean[] done = new boolean[1];
        String[] refusal = new String[1];
        new unnamed.LoginFlowManager().selectMerchant(
                new com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SelectMerchantVO(true, merchantNo, null, null),
                new unnamed.LoginFlowManager.SelectCallback() {
                    @Override public void onSelected(String msg, com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SelectMerchantVO vo) { }
                    @Override public void onFreezeMessage(String message) { report(message); }
                    @Override public void onMerchantLoaded(com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO merchant) { done[0] = true; }
                    @Override public void onAccountError(int status, String msg) { report(msg); }
                    @Override public void onNetworkError(int status, String msg) { report(msg); }
                    @Override public void onLoginMessage(String message) { report(message); }

                    private void report(String message) {
                        refusal[0] = message;
                        done[0] = true;
                    }
                }, true);
        // The flow may take a while (a log-in after an SMS code, a switch from inside the app): up to a minute.
        for (long end = System.currentTimeMillis() + 60_000; !done[0] && System.currentTimeMillis() < end; ) {
            frames(50);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (!done[0]) {
            System.out.println("!! store choice: the store flow did not finish");
            return;
        }
        if (refusal[0] != null) {
            // The selector shows the refusal and stays, so that another store can be chosen.
            System.out.println("!! store choice: " + refusal[0] + " (the selector shows it and stays open)");
            return;
        }
        // The selector closes and answers the page that opened it.
        int at = stack.size() - 1;
        while (at > 1 && !String.valueOf(stack.get(at).get().getIntent().getData()).contains("store-selector")) {
            at--;
        }
        if (at < 1) {
            return;
        }
        ActivityController<? extends Activity> selector = stack.remove(at);
        shadowOf(stack.get(at - 1).get()).receiveResult(selector.get().getIntent(), Activity.RESULT_OK,
                new Intent().putExtra("resultData", merchantNo));
        close(selector);
    }

    /**
     * The first text field inside a compound input view, or null.
     */
    private static View firstEditText(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            View found = c instanceof EditText ? c : c instanceof ViewGroup ? firstEditText((ViewGroup) c) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The view with that id name, or else with that text, in the dialogs first, then the top Activity. */
    private View find(String key) {
        // KEY#N names the N-th shown view that KEY names (e.g. an icon-only tab: tab_icon#3).
        int hash = key.lastIndexOf('#');
        if (hash > 0 && key.substring(hash + 1).matches("\\d+")) {
            List<View> all = new ArrayList<>();
            for (View root : roots()) {
                collect(root, key.substring(0, hash), all);
            }
            int n = Integer.parseInt(key.substring(hash + 1));
            return n >= 1 && n <= all.size() ? all.get(n - 1) : null;
        }
        // A finger reaches only what shows inside the window: the first such view, else the first laid out.
        View outside = null;
        for (View root : roots()) {
            List<View> all = new ArrayList<>();
            collect(root, key, all);
            for (View v : all) {
                if (inWindow(v)) {
                    return v;
                }
                outside = outside != null ? outside : v;
            }
        }
        return outside;
    }

    /** The first view that the key names in the top page's window that shows inside it, or null. */
    private View behind(String key) {
        List<View> all = new ArrayList<>();
        collect(top().getWindow().getDecorView(), key, all);
        all.removeIf(v -> !inWindow(v));
        return all.isEmpty() ? null : all.get(0);
    }

    /** Whether some of the view shows inside its window (not scrolled away, clipped or below the window's bottom). */
    private static boolean inWindow(View v) {
        return v.getGlobalVisibleRect(new Rect());
    }

    private static String outOfWindow(String key) {
        return "!! " + key + " does not show inside the window: a finger cannot reach it (scroll: brings it in where its page scrolls)";
    }

    /**
     * The windows a tap can reach, the uppermost first: the shown dialogs and pop-ups down to the first modal one, and
     * the top Activity's when none is modal (a modal window takes every tap, as the system gives it).
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<View> overlays = overlays();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            roots.add(overlays.get(i));
            if (modal(overlays.get(i))) {
                return roots;
            }
        }
        if (!stack.isEmpty()) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    /**
     * Whether the window takes every tap, also those outside it, as the system gives them: a focusable window that is
     * not marked FLAG_NOT_TOUCH_MODAL (a dialog, a focusable pop-up).
     */
    private static boolean modal(View window) {
        int flags = ((android.view.WindowManager.LayoutParams) window.getLayoutParams()).flags;
        return (flags & (android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
    }

    /** The uppermost modal window over the top Activity's, or null. */
    private View modalWindow() {
        List<View> roots = roots();
        View last = roots.isEmpty() ? null : roots.get(roots.size() - 1);
        return last != null && (stack.isEmpty() || last != top().getWindow().getDecorView()) ? last : null;
    }

    /**
     * The shown windows over the top Activity's (its dialogs, pop-up menus and windows, tips, and those over them),
     * in the order they opened.
     */
    private List<View> overlays() {
        List<View> overlays = new ArrayList<>();
        if (stack.isEmpty()) {
            return overlays;
        }
        Set<Object> tokens = new java.util.HashSet<>();
        tokens.add(top().getWindow().getAttributes().token);
        tokens.add(top().getWindow().getDecorView().getWindowToken());
        tokens.remove(null);
        for (View w : WindowInspector.getGlobalWindowViews()) {
            if (w.isShown() && w.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    && tokens.contains(((android.view.WindowManager.LayoutParams) w.getLayoutParams()).token)
                    && w != top().getWindow().getDecorView()) {
                overlays.add(w);
                tokens.add(w.getWindowToken());
            }
        }
        return overlays;
    }

    /** The shown dialog whose window the view is, or null. */
    private static Dialog dialogOf(View window) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && d.getWindow().peekDecorView() == window) {
                return d;
            }
        }
        return null;
    }

    /** Adds the shown views that the key names (id name, tag, class name or text), in screen order. */
    private void collect(View v, String key, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (key.equals(idName(v)) || key.equals(v.getTag()) || key.equals(v.getClass().getSimpleName())
                || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), key, found);
            }
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return "";
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(v.getId());
        }
    }

    /** Prints the screen and saves it as a PNG. */
    private void show(String title) throws Exception {
        shot++;
        System.out.println("==== screen " + shot + " (" + title + ")");
        if (stack.isEmpty()) {
            System.out.println("(no Activity)");
            return;
        }
        Activity activity = top();
        System.out.println("Activity " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        View decor = activity.getWindow().getDecorView();
        print(decor, "  ");
        List<View> dialogs = overlays();
        for (View w : dialogs) {
            Dialog d = dialogOf(w);
            System.out.println(d != null ? "Dialog " + d.getClass().getName() : "Pop-up");
            print(w, "  ");
            popups.replace(w, null);
        }
        for (java.util.Iterator<Map.Entry<View, String>> it = popups.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<View, String> popup = it.next();
            if (!dialogs.contains(popup.getKey())) {
                if (popup.getValue() != null) {
                    // A tip that showed and closed again between two screens.
                    System.out.println("Pop-up (closed): " + popup.getValue());
                }
                it.remove();
            }
        }
        List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        if (toasts.size() > toastsSeen) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            toastsSeen = toasts.size();
        }
        layOut(decor);
        for (View d : dialogs) {
            layOut(d);
        }
        int w = Math.max(decor.getWidth(), 1);
        int h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // a window stamps its drawing time on each frame; animations (a picture's fade-in) run by it
        for (View v : dialogs) {
            drawnNow(v);
        }
        drawnNow(decor);
        decor.draw(canvas);
        for (View d : dialogs) {
            if (dialogOf(d) != null && d.getLayoutParams() instanceof WindowManager.LayoutParams
                    && (((WindowManager.LayoutParams) d.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // the dim behind a dialog, as deep as its window asks (none for a pop-over at 0)
                canvas.drawColor(Color.argb(Math.round(255 * ((WindowManager.LayoutParams) d.getLayoutParams()).dimAmount), 0, 0, 0));
            }
            canvas.save();
            // where the window manager puts the window: its gravity and offsets (a bottom sheet at the bottom)
            android.graphics.Rect frame = new android.graphics.Rect();
            if (d.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) d.getLayoutParams();
                Gravity.apply(lp.gravity, d.getWidth(), d.getHeight(), new android.graphics.Rect(0, 0, w, h), lp.x, lp.y,
                        frame, View.LAYOUT_DIRECTION_LTR);
                if ((lp.flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) == 0) {
                    // the window manager moves a window into the screen unless it asks for no limits
                    Gravity.applyDisplay(lp.gravity, new android.graphics.Rect(0, 0, w, h), frame);
                }
            } else {
                Gravity.apply(Gravity.CENTER, d.getWidth(), d.getHeight(), new android.graphics.Rect(0, 0, w, h), frame);
            }
            canvas.translate(Math.max(0, frame.left), Math.max(0, frame.top));
            d.draw(canvas);
            canvas.restore();
        }
        File out = new File(System.getProperty("start.out", "target"), "screen-" + shot + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("saved " + out.getPath());
    }

    /** Stamps the window's drawing time as its frame does before it draws. */
    private static void drawnNow(View root) {
        Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
        if (attachInfo != null) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        }
    }

    /** Lays out a window that was never laid out (its Activity failed part way), at the screen's size. */
    private static void layOut(View root) {
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            return;
        }
        android.util.DisplayMetrics dm = root.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    private void print(View v, String indent) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        String id = idName(v);
        if (!id.isEmpty()) {
            line.append(" #").append(id);
        } else if (v.getTag() instanceof String) {
            line.append(" @").append(v.getTag());
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        } else if (v instanceof TextView && ((TextView) v).getHint() != null) {
            line.append(" hint \"").append(((TextView) v).getHint()).append('"');
        }
        if (v.getVisibility() == View.INVISIBLE) {
            line.append(" (invisible)");
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
