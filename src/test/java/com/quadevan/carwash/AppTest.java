package com.quadevan.carwash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.common.myapplibrary.httpclient.OkHttpManager;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the shop server is a MockWebServer that the JVM's proxy setting points at,
 * answering each path after /shareVip/ with the reply a test gives (a path without one gets 404).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static MockWebServer server;
    private static final Map<String, String> replies = new ConcurrentHashMap<>();
    private static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    requests.add(request);
                    String body = replies.get(path(request));
                    return body == null ? new MockResponse().setResponseCode(404)
                            : new MockResponse().setBody(body);
                }
            });
            server.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        replies.clear();
        requests.clear();
        // the double-tap guard keeps the last tap's time across tests while the clock starts again
        Field last = FastDoubleClick.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1);
    }

    /** The path after /shareVip/ of a request line such as "POST http://host/shareVip/x.app HTTP/1.1". */
    static String path(RecordedRequest request) {
        String target = request.getRequestLine().split(" ")[1];
        int at = target.indexOf("/shareVip/");
        return at < 0 ? target : target.substring(at + "/shareVip/".length()).replaceAll("\\?.*", "");
    }

    /** The server answers path with this JSON. */
    protected static void reply(String path, String json) {
        replies.put(path, json);
    }

    /** A success envelope around data (JSON). */
    protected static String ok(String data) {
        return "{\"resultState\":\"1\",\"msg\":\"成功\",\"data\":" + data + "}";
    }

    protected static String fail(String msg) {
        return "{\"resultState\":\"0\",\"msg\":\"" + msg + "\",\"data\":null}";
    }

    /** The last request to path, or null when none came. */
    private static RecordedRequest last(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (path(requests.get(i)).equals(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    /** The body of the last request to path as text (a multipart one with its part headers), or null. */
    protected static String body(String path) {
        RecordedRequest request = last(path);
        return request == null ? null : request.getBody().clone().readUtf8();
    }

    /** The value of field name in the last multipart request to path; "file" for a file part; else null. */
    protected static String part(String path, String name) {
        String body = body(path);
        if (body == null || body.contains("name=\"" + name + "\"; filename=")) {
            return body == null ? null : "file";
        }
        Matcher m = Pattern.compile("name=\"" + name + "\"\r\n(?:.+\r\n)*\r\n(.*)\r\n").matcher(body);
        return m.find() ? m.group(1) : null;
    }

    /** The form fields of the last request to path, or null when none came. */
    protected static Map<String, String> sent(String path) {
        String form = body(path);
        if (form == null) {
            return null;
        }
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            try {
                fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        fields.put("token", last(path).getHeader("token"));
        return fields;
    }

    /** Runs the main looper until the app's calls have come back (at most 5 s), then 1 s of its clock. */
    protected static void settle() {
        okhttp3.Dispatcher calls = OkHttpManager.getInstance(null).getClient().dispatcher();
        long end = System.currentTimeMillis() + 5000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            quiet = calls.runningCallsCount() == 0 ? quiet + 1 : 0;
        }
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** The stored login that the screens behind it read. */
    protected static void loggedIn() {
        SharedPreferencesUtils.setParam("user_token", "tok1");
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** Clicks a view after the app's double-tap guard has let time pass. */
    protected static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        activity.findViewById(id).performClick();
        settle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Answers the picture the picker asked the system for with a small PNG file of this name, returned. */
    protected static File pickPicture(Activity picker, String name) throws IOException {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        return png;
    }

    /** A finger dragging up over the list, as at its end to load more. */
    protected static void pullUp(View refresh) {
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() - 5;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 50, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y - 200, 0));
        settle();
    }

    /** Whether a toast with this text was shown. */
    protected static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    /** The screen the activity started last, or null. */
    protected static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "");
    }
}
