package com.galrotia.cashou.stubs.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galrotia.cashou.stubs.scale.SimulatedQnScale;
import com.galrotia.cashou.stubs.scale.SimulatedVScale;
import com.galrotia.cashou.stubs.server.KashouServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The start: the host's part of running the app, Robolectric being the app's host here. It starts
 * the server stand-in, the application and the launcher screen as Android does, grants what the
 * manifest asks for, turns Bluetooth on, and then plays the person (and the other apps) from
 * steps, one a line, printing after each what the screen on top shows. No test: main() runs it in
 * Robolectric's sandbox through JUnit. Steps:
 * <pre>
 * click ID|TEXT       type ID TEXT        back        wait [SECONDS]       shot FILE.png
 * swipe [left|right]  (the visible pager to its next or previous page)
 * swipe up|down       (the visible list on to its end; back to its top, where it pulls to refresh)
 * network off|on      (the device loses or finds its network: the server stand-in can't be reached)
 * sms ID MOBILE       (types the code of the latest SMS to MOBILE, as the person reads it)
 * start CLASS [KEY=VALUE ...]             scale tf|qn KG OHM [OHM500]     pick FILE
 * wechat ID NAME m|f
 * turn ID VALUE       (a wheel, a NumberPicker, to the item reading VALUE, as a person turns it)
 * hold ID|TEXT        (a long press)
 * </pre>
 * A step's item that lies outside a list's visible part is dragged into view first; a click and
 * `wait S` run the frames that end a scroll under way; what a share sends is printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KashouStart {
    private static final String STEPS = "kashou.steps";
    /** Threads whose work ends in an answer posted to the main looper (RxJava, OkHttp, Glide 3). */
    private static final String[] WORKERS = {"Rx", "OkHttp", "fifo-pool-thread"};

    /** Steps from the file given, standard input without one (or with "-"). */
    public static void main(String[] args) throws Exception {
        System.out.println("server stand-in at " + serve());
        System.setProperty(STEPS, args.length > 0 && !args[0].isEmpty() ? args[0] : "-");
        org.junit.runner.Result result = new JUnitCore().run(Request.method(KashouStart.class, "play"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Starts the server stand-in once for this JVM and points the app at it: called before any app
     * class loads, since KashouRetrofit reads kashou.baseUrl once.
     */
    public static synchronized String serve() throws java.io.IOException {
        if (System.getProperty("kashou.baseUrl") == null) {
            System.setProperty("kashou.baseUrl", KashouServer.start(0).getBaseUrl());
        }
        return System.getProperty("kashou.baseUrl");
    }

    /** A screen in the back stack, and who started it for which result. */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity activity;
        final Screen starter;
        final Intent request;
        final int requestCode;
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller, Screen starter, Intent request, int requestCode) {
            this.controller = controller;
            this.activity = controller.get();
            this.starter = starter;
            this.request = request;
            this.requestCode = requestCode;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Screen> stack = new ArrayList<>();
    /** Another app (gallery, camera, crop) asked for a result, and the screen that asked. */
    private IntentForResult outside;
    private Screen asker;
    private int toasts;
    private int shares;
    /** The pictures a gallery has handed out, by their id in the media store. */
    private final List<String> media = new ArrayList<>();
    /** The device's network, kept while it is off. */
    private NetworkInfo lostNetwork;

    @Test
    public void play() throws Exception {
        begin();
        String file = System.getProperty(STEPS, "-");
        InputStream steps = "-".equals(file) ? System.in : new FileInputStream(file);
        BufferedReader in = new BufferedReader(new InputStreamReader(steps, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            final String step = line.trim();
            if (!step.isEmpty() && !step.startsWith("#")) {
                System.out.println("> " + step);
                run(() -> step(step));
            }
        }
    }

    /**
     * As the device: grants what the manifest asks for, turns Bluetooth on, has its network and
     * opens the launcher.
     */
    public void begin() throws Exception {
        PackageManager pm = app.getPackageManager();
        String[] permissions = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (permissions != null) {
            shadowOf(app).grantPermissions(permissions);
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        System.clearProperty(KashouServer.OFFLINE_PROPERTY);
        // A new run is a new process: the FileProvider forgets the last run's folders.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Nor has Glide the last run's loads in flight: their answers went with its main looper, and
        // a new load of the same picture would wait for them.
        Object engine = ReflectionHelpers.getField(Glide.get(app), "engine");
        ((Map<?, ?>) ReflectionHelpers.getField(engine, "jobs")).clear();
        idle();
        Intent launcher = pm.getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) {
            System.out.println("(the manifest names no MAIN/LAUNCHER activity yet: give `start <Activity class>`)");
        } else {
            run(() -> launch(launcher, null, -1));
        }
    }

    /**
     * Runs steps as play() does, for the tests: a step that fails throws; answers the screen
     * on top afterwards.
     */
    public Activity does(String... steps) throws Exception {
        for (String step : steps) {
            System.out.println("> " + step);
            step(step);
            settle();
            show();
        }
        return top() == null ? null : top().activity;
    }

    private interface Step {
        void run() throws Exception;
    }

    /** Runs a step, follows the screens it started or finished, and shows the top one. */
    private void run(Step step) {
        try {
            step.run();
        } catch (Throwable e) {
            report(e);
        }
        // What the app started before a failure was still started.
        try {
            settle();
        } catch (Throwable e) {
            report(e);
        }
        show();
    }

    /** The app's own failures show where in the app; their whole trace goes to stderr. */
    private void report(Throwable e) {
        System.out.println("  ! " + e);
        for (StackTraceElement at : e.getStackTrace()) {
            if (at.getClassName().startsWith("com.galrotia.cashou.") && !at.getClassName().startsWith(getClass().getName())) {
                System.out.println("    at " + at);
                e.printStackTrace();
                return;
            }
        }
    }

    private void step(String step) throws Exception {
        String[] a = step.split("\\s+");
        String rest = a.length > 1 ? step.substring(a[0].length()).trim() : "";
        switch (a[0]) {
            case "click":
                tap(find(rest));
                frames();
                break;
            case "type":
                View field = find(a[1]);
                if (!(field instanceof EditText)) {
                    throw new IllegalArgumentException(a[1] + " is no text field");
                }
                ((EditText) field).setText(rest.substring(a[1].length()).trim());
                break;
            case "back":
                Dialog dialog = topDialog();
                if (outside != null) {
                    answer(Activity.RESULT_CANCELED, null);
                } else if (dialog != null) {
                    dialog.onBackPressed();
                } else if (top() != null) {
                    top().activity.onBackPressed();
                }
                break;
            case "sms":
                String code = System.getProperty("kashou.sms." + a[2]);
                if (code == null || !(find(a[1]) instanceof EditText)) {
                    throw new IllegalStateException("no SMS to " + a[2] + ", or " + a[1] + " is no text field");
                }
                ((EditText) find(a[1])).setText(code);
                break;
            case "swipe":
                if ("up".equals(rest) || "down".equals(rest)) {
                    scroll("up".equals(rest));
                    break;
                }
                ViewPager pager = null;
                for (View v : visibleViews(true)) {
                    pager = pager == null && v instanceof ViewPager ? (ViewPager) v : pager;
                }
                if (pager == null) {
                    throw new IllegalStateException("nothing to swipe");
                }
                pager.setCurrentItem(pager.getCurrentItem() + ("right".equals(rest) ? -1 : 1), false);
                break;
            case "hold":
                find(rest).performLongClick();
                break;
            case "network":
                network("on".equals(rest));
                break;
            case "wait":
                await(a.length > 1 ? Float.parseFloat(a[1]) : -1);
                break;
            case "shot":
                shot(new File(rest));
                break;
            case "start":
                String name = a[1].startsWith(".") ? app.getPackageName() + a[1] : a[1];
                Intent intent = new Intent().setClassName(app, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                for (int i = 2; i < a.length; i++) {
                    int eq = a[i].indexOf('=');
                    intent.putExtra(a[i].substring(0, eq), a[i].substring(eq + 1));
                }
                launch(intent, null, -1);
                break;
            case "scale":
                float kg = Float.parseFloat(a[2]);
                int ohm = Integer.parseInt(a[3]);
                if ("tf".equals(a[1])) {
                    new SimulatedVScale(kg, ohm).switchOn();
                } else if ("qn".equals(a[1])) {
                    new SimulatedQnScale(kg, ohm, a.length > 4 ? Integer.parseInt(a[4]) : ohm).switchOn();
                } else {
                    throw new IllegalArgumentException("scale tf|qn KG OHM");
                }
                break;
            case "pick":
                pick(new File(rest));
                break;
            case "wechat":
                if (a.length != 4 || !a[3].matches("[mf]")) {
                    throw new IllegalArgumentException("wechat ID NAME m|f");
                }
                System.setProperty("sharesdk.wechat.account", a[1] + "," + a[2] + "," + a[3] + ",");
                break;
            case "turn":
                NumberPicker wheel = (NumberPicker) find(a[1]);
                String[] items = wheel.getDisplayedValues();
                int to = items == null ? Integer.parseInt(a[2]) : Arrays.asList(items).indexOf(a[2]) + wheel.getMinValue();
                if (to < wheel.getMinValue() || to > wheel.getMaxValue()) {
                    throw new IllegalArgumentException(a[1] + " has no item " + a[2]);
                }
                // The wheel tells its listener only when a person turns it, not when set by code.
                Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
                turn.setAccessible(true);
                turn.invoke(wheel, to, true);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + a[0]);
        }
    }

    /**
     * The visible list scrolls screen by screen to its end, or back to its top; at the top, the
     * pull-to-refresh layout around it is pulled down.
     */
    private void scroll(boolean up) throws Exception {
        View list = null;
        for (View v : visibleViews(true)) {
            list = list == null && (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView) ? v : list;
        }
        if (list == null) {
            throw new IllegalStateException("no list to swipe");
        }
        int direction = up ? 1 : -1;
        if (!up && !list.canScrollVertically(-1)) {
            ViewParent p = list.getParent();
            while (p != null && !(p instanceof SwipeRefreshLayout)) {
                p = p.getParent();
            }
            if (p == null) {
                throw new IllegalStateException("the list is at its top and nothing pulls to refresh");
            }
            pull((SwipeRefreshLayout) p);
        }
        for (int i = 0; i < 100 && list.canScrollVertically(direction); i++) {
            drag(list, direction * list.getHeight());
        }
    }

    /** The list moves by that many pixels, as under a finger. */
    private static void drag(View list, int by) {
        if (list instanceof AbsListView) {
            ((AbsListView) list).scrollListBy(by);
        } else {
            list.scrollBy(0, by);
        }
        idle();
    }

    /**
     * As a person drags a list (in a dialog or on the screen) until an item with that id or text
     * shows: on towards its end, then back towards its top.
     */
    private View dragTo(String target) {
        for (View list : visibleViews(true)) {
            if (list instanceof AbsListView || list instanceof RecyclerView) {
                for (int direction : new int[]{1, -1}) {
                    for (int i = 0; i < 500 && list.canScrollVertically(direction); i++) {
                        drag(list, direction * Math.max(1, list.getHeight() / 2));
                        View found = match(target, visibleViews(true));
                        if (found != null) {
                            return found;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * The frames a device draws while its time runs on: 16 ms each, with what drawing does for a
     * scroll under way (a pager's after a tab tap; Robolectric draws none), until nothing moves.
     */
    private void frames() {
        String before = null;
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            StringBuilder now = new StringBuilder();
            for (View v : visibleViews(false)) {
                v.computeScroll();
                now.append(v.getScrollX()).append(',').append(v.getScrollY()).append(';');
            }
            if (now.toString().equals(before)) {
                return;
            }
            before = now.toString();
        }
    }

    /** A finger from the top down to the middle, well past the touch slop. */
    private void pull(SwipeRefreshLayout layout) throws Exception {
        float x = layout.getWidth() / 2f;
        float slop = 2 * ViewConfiguration.get(app).getScaledPagingTouchSlop();
        float[] ys = {10, 10 + slop, layout.getHeight() / 2f, layout.getHeight() / 2f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long downTime = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(downTime, downTime + 20 * i, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        // Robolectric draws no frames: the spinner's animation ends as the next frames would end it.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getAnimation() != null) {
                Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(child);
                child.clearAnimation();
            }
        }
    }

    /**
     * The device's network: the app hears it from ConnectivityManager, and without it the server
     * stand-in can't be reached (KashouServer.OFFLINE_PROPERTY).
     */
    private void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager.getActiveNetworkInfo() != null) {
            lostNetwork = manager.getActiveNetworkInfo();
        }
        shadowOf(manager).setActiveNetworkInfo(on ? lostNetwork : null);
        System.setProperty(KashouServer.OFFLINE_PROPERTY, String.valueOf(!on));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private Screen top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts what the app asked for and ends what it finished, until nothing changes. */
    private void settle() throws Exception {
        for (int round = 0; round < 100; round++) {
            idle();
            // Robolectric hands the latest first; the app started them in the other order.
            List<IntentForResult> started = new ArrayList<>();
            for (IntentForResult r; (r = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
                started.add(0, r);
            }
            shadowOf(app).clearNextStartedActivities();
            Screen starter = top();
            for (IntentForResult r : started) {
                launch(r.intent, starter, r.requestCode);
            }
            if (started.isEmpty()) {
                Screen done = null;
                for (Screen s : stack) {
                    if (s.activity.isFinishing()) {
                        done = s;
                    }
                }
                if (done == null) {
                    return;
                }
                end(done);
            }
        }
    }

    /** As the activity manager: a screen of the app goes on top; another app's is only reported. */
    private void launch(Intent intent, Screen starter, int requestCode) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        if (component == null || !app.getPackageName().equals(component.getPackageName())) {
            if (requestCode >= 0 && starter != null) {
                outside = new IntentForResult(intent, requestCode);
                asker = starter;
                cover(starter);
                System.out.println("  -> another app is asked for a result: " + intent + " (answer: pick FILE, or back)");
            } else {
                System.out.println("  -> the app opens another app: " + intent);
            }
            return;
        }
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Screen s : stack) {
                s.activity.finish();
            }
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            boolean above = false;
            for (Screen s : stack) {
                above |= s.activity.getClass() == type;
                if (above) {
                    s.activity.finish();
                }
            }
        }
        Screen below = top();
        if (below != null && !below.stopped) {
            below.controller.pause();
        }
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity(type, new Intent(intent).setComponent(component)).setup();
        } catch (RuntimeException e) {
            if (below != null && !below.stopped) {
                below.controller.resume();
            }
            throw e;
        }
        stack.add(new Screen(controller, starter, intent, requestCode));
        if (below != null && !below.stopped) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    private void cover(Screen s) {
        if (!s.stopped) {
            s.controller.pause().stop();
            s.stopped = true;
        }
    }

    /** A finished screen goes; the one below comes back with its result, as on a device. */
    private void end(Screen s) {
        boolean wasTop = s == top();
        stack.remove(s);
        if (s == asker) {
            asker = null;
            outside = null;
        }
        if (!s.stopped) {
            s.controller.pause();
        }
        Screen under = wasTop ? top() : null;
        if (under != null && under.stopped && under != asker) {
            under.controller.restart();
            under.stopped = false;
        }
        if (s.requestCode >= 0 && s.starter != null && stack.contains(s.starter)) {
            shadowOf(s.starter.activity).receiveResult(s.request, shadowOf(s.activity).getResultCode(),
                    shadowOf(s.activity).getResultIntent());
        }
        if (under != null && !under.stopped) {
            under.controller.resume();
        }
        if (!s.stopped) {
            s.controller.stop();
        }
        s.controller.destroy();
        idle();
    }

    /** The other app answers; the screen that asked comes back. */
    private void answer(int resultCode, Intent data) {
        Screen s = asker;
        IntentForResult request = outside;
        asker = null;
        outside = null;
        if (!stack.contains(s)) {
            return;
        }
        s.controller.restart();
        s.stopped = false;
        shadowOf(s.activity).receiveResult(request.intent, resultCode, data);
        s.controller.resume();
    }

    /**
     * The gallery, camera, video camera or crop app answers with the file: written to
     * EXTRA_OUTPUT when asked so; the data is the file's Uri (none from a camera with an output;
     * its media-store Uri for ACTION_PICK), with the picture as "data" where a crop asks for
     * "return-data" or a camera has no output. A recorded video is then one the device can read
     * (decodes).
     */
    private void pick(File file) throws Exception {
        if (outside == null) {
            throw new IllegalStateException("no other app is asked for a file now");
        }
        if (!file.isFile()) {
            throw new IllegalArgumentException("no file " + file);
        }
        Intent asked = outside.intent;
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                    : app.getContentResolver().openOutputStream(output)) {
                Files.copy(file.toPath(), out);
            }
        }
        if (MediaStore.ACTION_VIDEO_CAPTURE.equals(asked.getAction()) && output != null) {
            decodes(fileOf(output));
        }
        boolean camera = MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction());
        Intent data = null;
        if (!camera || output == null) {
            Uri picked = Intent.ACTION_PICK.equals(asked.getAction()) ? inMediaStore(file) : Uri.fromFile(file.getAbsoluteFile());
            data = new Intent().setData(output != null ? output : picked);
            if (camera || asked.getBooleanExtra("return-data", false)) {
                Bitmap picture = BitmapFactory.decodeFile(file.getPath());
                int w = asked.getIntExtra("outputX", 0);
                int h = asked.getIntExtra("outputY", 0);
                data.putExtra("data", picture != null && w > 0 && h > 0 ? Bitmap.createScaledBitmap(picture, w, h, true) : picture);
            }
        }
        answer(Activity.RESULT_OK, data);
    }

    /** A gallery names its picture in the media store, whose DATA column gives the file. */
    private Uri inMediaStore(File file) {
        if (media.isEmpty()) {
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
                @Override
                public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                    MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                    cursor.addRow(new Object[]{media.get((int) ContentUris.parseId(uri))});
                    return cursor;
                }

                @Override public boolean onCreate() { return true; }
                @Override public String getType(Uri uri) { return "image/*"; }
                @Override public Uri insert(Uri uri, ContentValues values) { return null; }
                @Override public int delete(Uri uri, String where, String[] args) { return 0; }
                @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
            });
        }
        media.add(file.getAbsolutePath());
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media.size() - 1);
    }

    /** The file behind a Uri the app handed out: a file Uri's path, or the file its FileProvider serves. */
    private File fileOf(Uri uri) throws Exception {
        if (!"content".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Method strategy = FileProvider.class.getDeclaredMethod("getPathStrategy", Context.class, String.class);
        strategy.setAccessible(true);
        Object paths = strategy.invoke(null, app, uri.getAuthority());
        Method file = paths.getClass().getDeclaredMethod("getFileForUri", Uri.class);
        file.setAccessible(true);
        return (File) file.invoke(paths, uri);
    }

    /**
     * As the device's media framework, which Robolectric lacks: the recorded video reads as 64x48
     * pixels and 2 s long, with a grey frame in its middle, where a thumbnail is taken from.
     */
    private static void decodes(File video) {
        String path = video.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ShadowMediaMetadataRetriever.addFrame(path, 1000000L, frame);
    }

    /**
     * Lets the device's time run with the host's until the workers (RxJava, OkHttp, Glide) have
     * been quiet for a moment, their answers ran on the main looper and the pictures on the screen
     * have come, at most 10 s; or, given seconds, lets that much of the device's time pass.
     */
    private void await(float seconds) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        if (seconds >= 0) {
            main.idleFor(Duration.ofMillis((long) (seconds * 1000)));
            frames();
            return;
        }
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 6) {
            if (System.currentTimeMillis() > end) {
                System.out.println("  (still busy after 10 s)");
                return;
            }
            Thread.sleep(50);
            main.idleFor(Duration.ofMillis(50));
            // What drawing the next frame would do for a scroll under way (a pager's after a tab
            // tap): Robolectric draws none.
            for (View v : visibleViews(false)) {
                v.computeScroll();
            }
            quiet = busy() || !main.isIdle() || loading() ? 0 : quiet + 1;
        }
    }

    /** A picture the app asked Glide for is still on its way (Glide keeps the request in the view's tag). */
    private boolean loading() {
        for (View v : visibleViews(false)) {
            Object request = v.getTag();
            if (v instanceof ImageView && request instanceof com.bumptech.glide.request.Request
                    && ((com.bumptech.glide.request.Request) request).isRunning()) {
                return true;
            }
        }
        return false;
    }

    private static boolean busy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            Thread.State state = t.getState();
            if (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED) {
                for (String worker : WORKERS) {
                    if (t.getName().startsWith(worker)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The top screen as a picture, with an open dialog over it. */
    private void shot(File file) throws Exception {
        if (top() == null) {
            throw new IllegalStateException("no screen to take");
        }
        View decor = top().activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = topDialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            int gravity = dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int free = decor.getHeight() - window.getHeight();
            canvas.drawColor(0x99000000);
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f,
                    gravity == Gravity.BOTTOM ? free : gravity == Gravity.TOP ? 0 : free / 2f);
            window.draw(canvas);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            Context owner = d.getOwnerActivity() != null ? d.getOwnerActivity() : d.getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (d.isShowing() && top() != null && (!(owner instanceof Activity) || owner == top().activity)) {
                return d;
            }
        }
        return null;
    }

    /**
     * The visible view with that id name, else the first whose text reads so: the dialog's first.
     * One below the fold of a scrolling screen is scrolled to first, and a list is dragged until
     * one shows, as a person does.
     */
    private View find(String target) {
        if (outside != null) {
            throw new IllegalStateException("another app is on top: pick FILE, or back");
        }
        View found = match(target, visibleViews(true));
        View below = found == null ? match(target, visibleViews(false)) : null;
        if (below != null) {
            below.requestRectangleOnScreen(new Rect(0, 0, below.getWidth(), below.getHeight()), true);
            found = match(target, visibleViews(true));
        }
        if (found == null) {
            found = dragTo(target);
        }
        if (found == null) {
            throw new IllegalArgumentException("nothing visible is named or reads \"" + target + "\"");
        }
        return found;
    }

    private static View match(String target, List<View> views) {
        for (View v : views) {
            if (target.equals(idName(v))) {
                return v;
            }
        }
        for (View v : views) {
            if (v instanceof TextView && target.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        return null;
    }

    /** The visible views of the open dialog, then of the top screen (or all shown ones). */
    private List<View> visibleViews(boolean onScreen) {
        List<View> views = new ArrayList<>();
        Dialog dialog = topDialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), views, onScreen);
        }
        if (top() != null) {
            collect(top().activity.getWindow().getDecorView(), views, onScreen);
        }
        return views;
    }

    private static void collect(View v, List<View> views, boolean onScreen) {
        if (onScreen ? visible(v) : v.isShown()) {
            views.add(v);
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    collect(((ViewGroup) v).getChildAt(i), views, onScreen);
                }
            }
        }
    }

    /** Shown and on the screen; a WebView has no size under Robolectric, so shown is enough. */
    private static boolean visible(View v) {
        return v.isShown() && (v.getGlobalVisibleRect(new Rect()) || v instanceof WebView);
    }

    /** A tap lands on the view, or on the nearest one around it that takes taps (a list's item). */
    @SuppressWarnings("rawtypes")
    private static void tap(View v) {
        for (View x = v; x != null; ) {
            if (x.hasOnClickListeners() || x instanceof CompoundButton || x.isClickable()) {
                x.performClick();
                return;
            }
            ViewParent parent = x.getParent();
            if (parent instanceof AdapterView) {
                AdapterView list = (AdapterView) parent;
                int position = list.getPositionForView(x);
                list.performItemClick(x, position, list.getItemIdAtPosition(position));
                return;
            }
            x = parent instanceof View ? (View) parent : null;
        }
        v.performClick();
    }

    /** The top screen: its visible views with ids and texts, an open dialog, a new toast. */
    private void show() {
        if (outside != null) {
            System.out.println("  [another app: " + outside.intent.getAction() + "]");
        } else if (top() == null) {
            System.out.println("  (no screen)");
        } else {
            Activity activity = top().activity;
            System.out.println("  [" + activity.getClass().getSimpleName() + "]");
            dump(activity.getWindow().getDecorView(), "    ");
            Dialog dialog = topDialog();
            if (dialog != null) {
                System.out.println("  [dialog " + dialog.getClass().getSimpleName() + "]");
                dump(dialog.getWindow().getDecorView(), "    ");
            }
        }
        if (ShadowToast.shownToastCount() != toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        // What the ShareSDK stand-in sent (it writes each share to the log).
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("ShareSDK");
        for (; shares < sent.size(); shares++) {
            System.out.println("  share: " + sent.get(shares).msg);
        }
    }

    private static void dump(View v, String indent) {
        if (!visible(v)) {
            return;
        }
        String line = describe(v);
        boolean list = v instanceof AdapterView || v instanceof RecyclerView || v instanceof ViewPager;
        if (line != null) {
            System.out.println(indent + line);
        }
        if (v instanceof ViewGroup && !(v instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), line != null && list ? indent + "  " : indent);
            }
        }
    }

    /**
     * "id: text" for texts (the hint when empty; a box for checkable ones), "id (Class)" for other
     * views with an id; containers only when they take taps or hold a list.
     */
    private static String describe(View v) {
        String id = idName(v);
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().length() > 0 || t.getHint() == null || t.getHint().length() == 0
                    ? quote(t.getText()) : "hint " + quote(t.getHint());
            if (v instanceof CompoundButton) {
                text = (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + text;
            }
            return id == null ? (t.getText().length() > 0 ? text : null) : id + ": " + text;
        }
        if (id == null || v.getId() != View.NO_ID && "android".equals(v.getResources().getResourcePackageName(v.getId()))) {
            return null;
        }
        String line = id + " (" + v.getClass().getSimpleName() + ")";
        if (v instanceof WebView) {
            ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) v).getLastLoadDataWithBaseURL();
            return line + " " + (page == null ? shadowOf((WebView) v).getLastLoadedUrl() : page.baseUrl + " "
                    + quote(page.data.replaceAll("(?s)<style.*?</style>|<[^>]+>", " ").replaceAll("\\s+", " ").trim()));
        }
        boolean list = v instanceof AdapterView || v instanceof RecyclerView || v instanceof ViewPager;
        return v instanceof ViewGroup && !list && !v.hasOnClickListeners() ? null : line;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String quote(CharSequence text) {
        String s = text.toString().replace('\n', ' ');
        return "\"" + (s.length() > 80 ? s.substring(0, 79) + "…" : s) + "\"";
    }
}
