package ws.solution.fixzy_serviceman;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import ws.solution.fixzy_serviceman.Screen.Drawer.DrawerActivity;
import ws.solution.fixzy_serviceman.Screen.Login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the backend stand-in on this machine. The server starts once per test run
 * (the app caches its Retrofit clients with the first base URLs) and goes back to its seed before
 * each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {

    protected static final String EMAIL = "ravi.tech@example.com";
    protected static final String PASSWORD = "Ravi@123";
    protected static final String OTHER_EMAIL = "suresh.tech@example.com";
    protected static final String OTHER_PASSWORD = "Suresh@123";

    protected static BackendServer server;

    @Before
    public void startBackend() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/api/");
            System.setProperty("token.base.url", "http://127.0.0.1:" + server.port() + "/");
        }
        server.reset();
        // The main screen's location request and its answers are HomeTest's; elsewhere it is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Runs the main looper until the condition holds, while the network answers arrive. The
     * looper clock moves on with the time waited, so delayed messages (Picasso's batches) run.
     */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The launcher activity, created from the manifest's launch intent as the host starts it.
     */
    protected static LoginActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity", intent);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Measures and lays the view out 1000 px wide and this high, so that a list binds its rows. */
    protected static <T extends View> T layout(T view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, height);
        return view;
    }

    protected static <T extends View> T layout(T view) {
        return layout(view, 4000);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits for the activity to start another one, checks its class and builds it from that intent.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        final Intent[] started = new Intent[1];
        idleUntil("an activity started from " + from.getClass().getSimpleName(),
                () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    protected static DrawerActivity signIn(String email, String password) {
        LoginActivity login = launch();
        type(login, R.id.edtEmail, email);
        type(login, R.id.edtPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        return next(login, DrawerActivity.class);
    }
}
