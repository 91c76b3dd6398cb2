/*
 * Drives SendAppToken against StandInServer, which points Globals at itself when created. A launch
 * with a set device id must register that id exactly once and set the "token" preference. A
 * refused request or a server that is down must leave both the preference and the server's
 * registrations empty.
 */
package tool.video.girlcallvoicechanger.SplashExit.GCM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

import stub.StandInServer;
import stub.StartApp;
import tool.video.girlcallvoicechanger.SplashExit.Global.Globals;

@RunWith(RobolectricTestRunner.class)
public class SendAppTokenTest {
    StandInServer server;
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
        // The registration runs to its end within the call that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theStartRegistersTheDeviceUntilTheServerHasAcceptedIt() throws Exception {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        StartApp.launch();
        assertTrue(Globals.getPrefBoolean(context, "token"));
        // The second launch finds "token" already true, so it sends nothing, and the server holds
        // the id only once.
        StartApp.launch();
        assertEquals(Arrays.asList("9774d56d682e549c"), server.devices.get(Globals.app_id));
    }

    @Test
    public void aRefusalOrAServerThatIsDownLeavesTheTokenUnset() {
        String appId = Globals.app_id;
        // StandInServer refuses an empty app_id with status false; the real id is restored before
        // the next call so that only the server being down can fail that call.
        Globals.app_id = "";
        new SendAppToken(context).execute("device");
        Globals.app_id = appId;
        // With the server stopped, the second request cannot connect at all.
        server.stop();
        new SendAppToken(context).execute("device");
        // This one check covers both calls: neither the refusal nor the failed connection set the
        // preference.
        assertFalse(Globals.getPrefBoolean(context, "token"));
        assertTrue(server.devices.isEmpty());
    }
}
