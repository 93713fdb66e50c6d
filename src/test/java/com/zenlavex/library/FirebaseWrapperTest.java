/*
 * Tests FirebaseWrapper as AppActivity starts it. Remote config reports updated, a known key
 * returns its stored default, an unknown key returns the caller's fallback, and the token is
 * non-empty and stable. The event test checks that logged events carry the parameters added before
 * them. Events are read back from Robolectric's ShadowLog under the "FA" tag.
 */
package com.zenlavex.library;

import static org.junit.Assert.*;

import com.zenlavex.marbelsayur.AppActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseWrapperTest
{
    @Before
    public void startGame() throws ReflectiveOperationException
    {
        // The private static status field persists between tests, so it is set to 0 by reflection
        // before each activity start. setInt works only because the field is an int.
        Field status = FirebaseWrapper.class.getDeclaredField("remoteConfigStatus");
        status.setAccessible(true);
        status.setInt(null, 0);
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void remoteConfigFallsBackToDefaultsAndTokenIsKept()
    {
        assertTrue(FirebaseWrapper.isRemoteConfigUpdated());
        // The expected 300 is the stored default rather than the 60 fallback, so this passes only
        // if the key's default was found.
        assertEquals(300, FirebaseWrapper.getConfigLong(FirebaseWrapper.CONFIG_INTERSTITIAL_ADS_FREQUENCY, 60));
        assertEquals("fallback", FirebaseWrapper.getConfigString("no_such_key", "fallback"));

        assertFalse(FirebaseWrapper.getToken().isEmpty());
        // Two calls must give the same token.
        assertEquals(FirebaseWrapper.getToken(), FirebaseWrapper.getToken());
    }

    /** Native code reaches the private log methods through JNI; reflection does the same here. */
    @Test
    public void eventsCarryTheirParameters() throws ReflectiveOperationException
    {
        // A parameter goes only with the next event: level_done gets score=7 and next gets an
        // empty bundle.
        FirebaseWrapper.addParameter("score", 7);
        log("logEvent", "level_done");
        log("logEvent", "next");
        log("logScreen", "menu");
        log("logAction", "tap", "play");
        log("logGame", "start", "level1");

        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA"))
            events.add(item.msg);
        // Comparing the whole list also checks the order of the events and that no other FA lines
        // were logged.
        assertEquals(List.of(
                "Logging event: level_done Bundle[{score=7}]",
                "Logging event: next Bundle[{}]",
                "Logging event: menu Bundle[{item_category=screen}]",
                "Logging event: tap Bundle[{item_name=play, item_category=action}]",
                "Logging event: start Bundle[{item_name=level1, item_category=game}]"), events);
    }

    /**
     * Invokes every declared method with the given name. The cast spreads the strings as separate
     * arguments, so each match must take exactly that many String parameters.
     */
    private static void log(String method, String... args) throws ReflectiveOperationException
    {
        for (Method log : FirebaseWrapper.class.getDeclaredMethods())
            if (log.getName().equals(method))
            {
                log.setAccessible(true);
                log.invoke(null, (Object[]) args);
            }
    }
}
