/*
 * Stand-in for the phone, under Robolectric: it starts the API stand-in server, points the app at
 * it (Constants.SERVER_URL_TEST), starts the band's picture server stand-in, launches the
 * manifest's launcher activity, and then plays Android's part as the app runs: it starts the
 * activities and services that the app asks for, hands results back, binds the band SDK's
 * BluetoothLeService, and delivers the adverts of stand-in Bluetooth devices to the scans that
 * match them. The README names this stand-in; the start command (PhoneSession) and the tests drive
 * the app through it.
 */
package com.teltator.stub.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rennotec.hardsdk.ProductList.BluetoothLeService;
import com.rennotec.hardsdk.ProductList.sdk.GlobalValue;
import com.teltator.organization.utils.Constants;
import com.teltator.stub.server.ApiServer;
import com.teltator.stub.server.PictureServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Phone {
    private static ApiServer server;

    private final Application app;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The request code that each activity on the stack was started for, or -1. */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    private final List<Service> services = new ArrayList<>();
    private Toast shownToast;
    private Bitmap frame;

    /** The server, started once for the process, with the data file's state; the picture server with it. */
    public static synchronized ApiServer server() throws IOException {
        if (server == null) {
            server = ApiServer.start(ApiServer.DATA_FILE);
            PictureServer.start(PictureServer.FOLDER);
        }
        return server;
    }

    /**
     * A phone whose app talks to the stand-in server, back at its data file's state, and may bind
     * the band SDK's service.
     */
    public Phone() throws IOException {
        server().reset();
        Constants.SERVER_URL_TEST = server().baseUrl();
        Constants.HEAD_PIC_URI = Constants.SERVER_URL_TEST + "ewap/downloadFile?fileName=";
        app = RuntimeEnvironment.getApplication();
        // A phone with Bluetooth LE, switched on.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Its gallery: the pictures in DCIM.
        PhoneGallery.folder();
        Robolectric.setupContentProvider(PhoneGallery.class, MediaStore.AUTHORITY);
        // The phone's user allows what the app asks for; a test may take a permission back.
        try {
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Intent bleIntent = new Intent(app, BluetoothLeService.class).putExtra(GlobalValue.FACTORY_NAME, GlobalValue.FACTORY_ODM);
        BluetoothLeService bleService = Robolectric.buildService(BluetoothLeService.class, bleIntent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class), bleService.onBind(bleIntent));
    }

    /** Starts the launcher activity of the manifest, as the phone's launcher would. */
    public Phone launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        start(new Intent(launcher).setClassName(app, info.activityInfo.name));
        settle();
        return this;
    }

    public Application app() {
        return app;
    }

    /** The activity on top. */
    public Activity activity() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T activity(Class<T> type) {
        Activity top = activity();
        if (!type.isInstance(top)) {
            throw new AssertionError("On screen: " + (top == null ? "nothing" : top.getClass().getSimpleName()) + ", not " + type.getSimpleName());
        }
        return (T) top;
    }

    @SuppressWarnings("unchecked")
    public <T extends Service> T service(Class<T> type) {
        for (Service s : services) {
            if (type.isInstance(s)) {
                return (T) s;
            }
        }
        return null;
    }

    private void start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            // CLEAR_TASK is honoured here on its own, while Android applies it only together with
            // FLAG_ACTIVITY_NEW_TASK. Neither FLAG_ACTIVITY_CLEAR_TOP nor singleTop is handled, so
            // such a start always pushes a new instance. Android would instead reuse the top
            // instance (singleTop) or close the ones above an existing instance (CLEAR_TOP).
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                // A new task: the activities there are closed first.
                for (boolean top = true; !stack.isEmpty(); top = false) {
                    close(stack.pop(), top);
                }
            } else if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                for (ActivityController<? extends Activity> existing : stack) {
                    if (type.isInstance(existing.get()) && !existing.get().isFinishing()) {
                        // The task's instance comes to the top, the activities above it closed.
                        for (boolean top = true; stack.peek() != existing; top = false) {
                            close(stack.pop(), top);
                        }
                        existing.newIntent(intent).restart().resume();
                        return;
                    }
                }
            }
            int requestCode = -1;
            if (!stack.isEmpty()) {
                ShadowActivity.IntentForResult forResult = shadowOf(activity()).getNextStartedActivityForResult();
                if (forResult != null && forResult.intent.filterEquals(intent)) {
                    requestCode = forResult.requestCode;
                }
                stack.peek().pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            requestCodes.put(controller.get(), requestCode);
            stack.push(controller.setup());
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Closes an activity taken off the stack; only the one that was on top is still running. */
    private void close(ActivityController<? extends Activity> controller, boolean top) {
        requestCodes.remove(controller.get());
        if (top) {
            controller.pause().stop();
        }
        controller.destroy();
    }

    /**
     * Lets the app run until it is quiet, a frame at a time: the main looper's due tasks, the server's requests, the
     * activities and services it starts, and the activities that finish.
     */
    public Phone settle() {
        long deadline = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 40 && System.currentTimeMillis() < deadline) {
            // A frame's worth of the phone's time, and the frame drawn, so that animations and
            // scrolls run on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (activity() != null) {
                drawFrame(activity().getWindow().getDecorView());
            }
            boolean busy = manage() | server.inFlight() > 0;
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return this;
    }

    private void drawFrame(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        if (frame == null || frame.getWidth() != view.getWidth() || frame.getHeight() != view.getHeight()) {
            frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        }
        view.draw(new Canvas(frame));
    }

    /** The phone's time and looper go on for the seconds given. */
    public Phone waitFor(double seconds) {
        long end = SystemClock.uptimeMillis() + (long) (seconds * 1000);
        while (SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(500, end - SystemClock.uptimeMillis())));
            settle();
        }
        return this;
    }

    /** One round of Android's work; true if anything changed. */
    private boolean manage() {
        boolean changed = false;
        ShadowApplication shadowApp = shadowOf(app);
        Intent service;
        while ((service = shadowApp.getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                // A repeat start of a service that is already running is dropped here, while
                // Android calls onStartCommand again with a new start id. The start id given here
                // counts services, not starts. Started services are never stopped or destroyed by
                // this phone.
                if (service(type) == null) {
                    services.add(Robolectric.buildService(type, service).create().startCommand(0, services.size() + 1).get());
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            changed = true;
        }
        Intent next;
        while ((next = shadowApp.getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                ActivityInfo info = next.resolveActivityInfo(app.getPackageManager(), 0);
                // An implicit intent that no activity resolves is dropped silently; on Android,
                // startActivity throws ActivityNotFoundException.
                if (info == null) {
                    continue;
                }
                next.setClassName(info.packageName, info.name);
            }
            start(next);
            changed = true;
        }
        for (ActivityController<? extends Activity> done : new ArrayList<>(stack)) {
            if (!done.get().isFinishing()) {
                continue;
            }
            boolean wasTop = done == stack.peek();
            stack.remove(done);
            ShadowActivity shadowDone = shadowOf(done.get());
            int requestCode = requestCodes.remove(done.get());
            if (wasTop) {
                done.pause().stop();
            }
            done.destroy();
            // The result goes to whichever activity is left on top, and only when the finishing
            // one was on top. Android always delivers it to the activity that started it for a
            // result.
            if (wasTop && !stack.isEmpty()) {
                if (requestCode != -1) {
                    shadowOf(activity()).callOnActivityResult(requestCode, shadowDone.getResultCode(), shadowDone.getResultIntent());
                }
                stack.peek().restart().resume();
            }
            changed = true;
        }
        return changed;
    }

    /** The dialog showing on top, if any. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The text of the last toast since the phone started. */
    public String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ShadowToast.getTextOfLatestToast();
    }

    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : activity().getWindow().getDecorView();
    }

    /** The view with this id name, or the shown view with this text, in the dialog or the screen. */
    public View find(String idOrText) {
        View found = find(root(), idOrText);
        if (found == null && dialog() != null) {
            found = find(activity().getWindow().getDecorView(), idOrText);
        }
        if (found == null) {
            throw new AssertionError("No view '" + idOrText + "' on " + activity().getClass().getSimpleName() + "\n" + screen());
        }
        return found;
    }

    /** An id name may end in #n for its n-th view on the screen, as the screen lists them. */
    private View find(View root, String idOrText) {
        int hash = idOrText.lastIndexOf('#');
        String name = hash > 0 ? idOrText.substring(0, hash) : idOrText;
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id != 0) {
            List<View> views = new ArrayList<>();
            collect(root, id, views);
            int n = hash > 0 ? Integer.parseInt(idOrText.substring(hash + 1)) : 1;
            if (views.size() >= n) {
                return views.get(n - 1);
            }
        }
        return findText(root, idOrText);
    }

    /**
     * Shown, and at least in part on the screen (a pager's other pages are not); a view that is not
     * laid out, as Robolectric leaves a WebView, counts where its parent does.
     */
    private static boolean onScreen(View view) {
        if (view.getWidth() == 0 && view.getHeight() == 0 && view.getParent() instanceof View) {
            return view.isShown() && onScreen((View) view.getParent());
        }
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static void collect(View view, int id, List<View> found) {
        if (!onScreen(view)) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    private static View findText(View view, String text) {
        if (!onScreen(view)) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public TextView text(String idOrText) {
        return (TextView) find(idOrText);
    }

    /** A tap on the view, or on the row or clickable view that holds it. */
    public Phone tap(String idOrText) {
        View view = find(idOrText);
        View target = view;
        while (target != null) {
            if (target.hasOnClickListeners() || target.isClickable() || target instanceof Checkable) {
                target.performClick();
                return settle();
            }
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return settle();
            }
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        view.performClick();
        return settle();
    }

    public Phone type(String id, String text) {
        ((EditText) find(id)).setText(text);
        return settle();
    }

    public Phone back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            activity().onBackPressed();
        }
        return settle();
    }

    /**
     * A stand-in Bluetooth device advertising these bytes: each running scan whose filters match
     * it finds it, as Android's scanner would.
     */
    public Phone ble(String name, String address, byte[] advert) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        // The signal strength is fixed at -60 dBm; Android reports the measured one.
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advert), -60, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(scanner.getActiveScans())) {
            boolean matches = scan.scanFilters() == null || scan.scanFilters().isEmpty();
            for (ScanFilter filter : scan.scanFilters() == null ? new ArrayList<ScanFilter>() : scan.scanFilters()) {
                matches |= filter.matches(result);
            }
            ScanCallback callback = scan.scanCallback();
            if (matches && callback != null) {
                // Every match goes to onScanResult as CALLBACK_TYPE_ALL_MATCHES, whatever the
                // scan's settings ask. Android follows the settings' callback type and report
                // delay, which can give batched results instead.
                callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
        return settle();
    }

    /** A picture of the screen, with its dialog, as a PNG file. */
    public void shot(String file) throws IOException {
        View view = root();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        if (dialog() != null) {
            activity().getWindow().getDecorView().draw(new Canvas(bitmap));
        }
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The screen as text: the activity, its dialog and toast, and each shown view. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity top = activity();
        out.append("activity: ").append(top == null ? "none" : top.getClass().getSimpleName()).append('\n');
        Toast latest = ShadowToast.getLatestToast();
        if (latest != null && latest != shownToast) {
            out.append("toast: ").append(toast()).append('\n');
            shownToast = latest;
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("dialog: ").append(dialog.getClass().getSimpleName()).append('\n');
            dump(dialog.getWindow().getDecorView(), 1, new HashMap<>(), out);
            out.append("screen under the dialog:\n");
        }
        if (top != null) {
            dump(top.getWindow().getDecorView(), 1, new HashMap<>(), out);
        }
        return out.toString();
    }

    /** Each shown view with an id or a text; an id that repeats gets #n, as tap takes it. */
    private void dump(View view, int depth, Map<String, Integer> seen, StringBuilder out) {
        if (!onScreen(view)) {
            return;
        }
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? app.getResources().getResourceEntryName(view.getId()) : null;
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (id != null || (text != null && !text.isEmpty())) {
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
            int n = id == null ? 0 : seen.merge(id, 1, Integer::sum);
            out.append(id == null ? "-" : n > 1 ? id + "#" + n : id).append(" ").append(view.getClass().getSimpleName());
            if (text != null) {
                out.append(" \"").append(text).append('"');
            }
            if (view instanceof Checkable) {
                out.append(((Checkable) view).isChecked() ? " [x]" : " [ ]");
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, seen, out);
            }
        }
    }
}
