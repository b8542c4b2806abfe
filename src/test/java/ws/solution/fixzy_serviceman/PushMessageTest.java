/*
 * Feeds messages straight into MyFirebaseMessagingService's callbacks and then checks the
 * notifications and broadcasts that remain on the Robolectric host. A message with a body posts
 * one notification that opens DrawerActivity and sends one PUSH broadcast carrying the body. A
 * null body posts and sends nothing, and a new token ends up in a static field.
 */
package ws.solution.fixzy_serviceman;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ws.solution.fixzy_serviceman.Screen.Drawer.DrawerActivity;
import ws.solution.fixzy_serviceman.fcm.MyFirebaseMessagingService;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance for each test, so each test gets its own service created
     * through Robolectric's service controller.
     */
    private final MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /**
     * Keeps only the recorded broadcasts whose action is PUSH, the action the service sends.
     */
    private List<Intent> pushBroadcasts() {
        List<Intent> out = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("PUSH".equals(i.getAction())) {
                out.add(i);
            }
        }
        return out;
    }

    @Test
    public void messagePostsNotificationOpeningMainScreenAndBroadcastsBody() {
        service.onMessageReceived(new RemoteMessage("backend", "New job assigned: AC repair"));
        assertEquals(1, notifications().size());
        Notification shown = notifications().get(0);
        // The saved intent is the one the notification opens when tapped.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(DrawerActivity.class.getName(), open.getComponent().getClassName());
        // From Android 12 a PendingIntent without a mutability flag throws; from 8 a notification needs its channel.
        assertTrue(shadowOf(shown.contentIntent).isImmutable());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(shown.getChannelId()));
        assertEquals(1, pushBroadcasts().size());
        assertEquals("New job assigned: AC repair", pushBroadcasts().get(0).getStringExtra("Message"));
    }

    @Test
    public void dataOnlyMessageShowsNothing() {
        service.onMessageReceived(new RemoteMessage("backend", null));
        assertTrue(notifications().isEmpty());
        assertTrue(pushBroadcasts().isEmpty());
    }

    @Test
    public void newTokenIsKept() {
        service.onNewToken("token-42");
        // The token is held in a static field of ConstantUtils, so its value stays for the rest of
        // the test process.
        assertEquals("token-42", ConstantUtils.FCM_TOKEN);
    }
}
