/*
 * Tests AppActivity's messaging service. A message with a title and body posts a notification with
 * that text, the launcher icon and a tap intent that opens AppActivity with the message data as
 * extras. A later message without data carries none of the earlier extras, and a data-only message
 * posts nothing.
 */
package com.zenlavex.marbelsayur;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseNotificationReceiverTest
{
    /**
     * setupService creates the service and runs its onCreate before the tests use it.
     */
    private final AppActivity.FirebaseNotificationReceiver receiver = Robolectric.setupService(AppActivity.FirebaseNotificationReceiver.class);
    private final NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

    @Test
    public void notificationOpensTheGameWithItsOwnData()
    {
        Map<String, String> data = new HashMap<>();
        data.put("level", "3");
        data.put("gift", "coins");
        receiver.onMessageReceived(new RemoteMessage("New level", "Come and play", data));

        // Index 0 is the only notification posted so far.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("New level", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come and play", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());
        // getSavedIntent gives the intent that the PendingIntent wraps.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("level"));
        assertEquals("coins", intent.getStringExtra("gift"));

        // Cancelling first makes index 0 the second message's notification.
        notifications.cancelAll();
        receiver.onMessageReceived(new RemoteMessage("Daily gift", "Waiting for you", new HashMap<>()));
        // The first message's level extra must not carry over to the next notification.
        assertFalse(shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent().hasExtra("level"));
    }

    @Test
    public void dataOnlyMessagePostsNothing()
    {
        Map<String, String> data = new HashMap<>();
        data.put("level", "3");
        // A null title and body make this a data-only message.
        receiver.onMessageReceived(new RemoteMessage(null, null, data));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
