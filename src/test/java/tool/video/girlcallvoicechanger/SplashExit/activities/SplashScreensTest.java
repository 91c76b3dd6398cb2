/*
 * Exercises the three promotion screens against a fresh StandInServer per test. A test either
 * launches the screen the manifest names or builds one directly, then waits through the main
 * looper for the server's answer. It then reads the laid-out rows and checks the links and screens
 * each button starts. Further tests stop the server, alter its answers or take the network away,
 * to check which saved list a screen shows and that a network change brings a new fetch.
 */
package tool.video.girlcallvoicechanger.SplashExit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.StandInServer;
import stub.StartApp;
import tool.video.girlcallvoicechanger.R;
import tool.video.girlcallvoicechanger.SplashExit.Global.Globals;
import tool.video.girlcallvoicechanger.SplashExit.adapter.SecondApplistAdapter;

@RunWith(RobolectricTestRunner.class)
public class SplashScreensTest {
    /**
     * The names in the order the server lists them; the app at index 1 is the one whose link the
     * row-tap test expects.
     */
    static final List<String> SERVED = Arrays.asList("Sound Recorder", "Ringtone Maker", "Echo Effects", "Prank Caller");

    // An answer that lacks privacy_link and ac_link: saved, then shown through the fallback.
    static final String SAVED = "{\"data\":[{\"application_name\":\"Saved App\","
            + "\"application_link\":\"market://details?id=saved\",\"icon_link\":\"\"}]}";

    StandInServer server;
    Application context = RuntimeEnvironment.getApplication();
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Application.CONNECTIVITY_SERVICE);

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Only rows that StartApp.rows lays out on its fixed screen are counted, so the names come
     * from what is actually shown.
     */
    static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (View row : StartApp.rows(activity)) {
            names.add(((TextView) row.findViewById(R.id.txtName)).getText().toString());
        }
        return names;
    }

    /** Starts the screen and waits until the server has answered its request, or failed. */
    static <T extends Activity> T answered(Class<T> screen) throws Exception {
        // Clearing the log first makes the wait below react only to this screen's request, not to
        // a log line left by an earlier screen.
        ShadowLog.reset();
        T activity = Robolectric.buildActivity(screen).setup().get();
        StartApp.idleUntil(() -> !ShadowLog.getLogsForTag("reponse v splash").isEmpty()
                || !ShadowLog.getLogsForTag("Error").isEmpty());
        return activity;
    }

    static String nextLink(Activity activity) {
        // Each call takes the next intent from the queue of started activities, so two clicks in a
        // row are read by two calls, in order.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void launcherShowsTheServedAppsAndStartOpensTheSecondSplash() throws Exception {
        Activity activity = StartApp.launch();
        // The fetch is answered asynchronously, so the rows only appear after the main looper has
        // run for a while.
        StartApp.idleUntil(() -> !names(activity).isEmpty());
        assertEquals(SERVED, names(activity));

        activity.findViewById(R.id.btnStart).performClick();
        assertEquals(SecondSplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondSplashOpensTheServedLinksAndBackOpensTheExitScreen() throws Exception {
        Activity activity = answered(SecondSplashActivity.class);
        assertTrue(((RecyclerView) activity.findViewById(R.id.rvAppList)).getAdapter() instanceof SecondApplistAdapter);
        assertEquals(SERVED, names(activity));

        activity.findViewById(R.id.btnPrivacyPolicy).performClick();
        // The server rewrites ${base} in JSON files with its own URL, so the expected privacy link
        // is built on server.url.
        assertEquals(server.url + "privacy_policy.html", nextLink(activity));
        activity.findViewById(R.id.btnMoreApps).performClick();
        assertEquals("market://search?q=pub:Voice+Tools", nextLink(activity));
        activity.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitScreenShowsTheExitListAndExitClosesTheApp() throws Exception {
        Activity activity = answered(ExitActivity.class);
        assertEquals(SERVED, names(activity));
        // The exit screen's answer is saved under "exit_json" only; "splash_json" stays unset.
        assertTrue(Globals.getPrefString(context, "exit_json").contains("Prank Caller"));
        assertNull(Globals.getPrefString(context, "splash_json"));

        activity.findViewById(R.id.btnExit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRowTapOpensTheAppsLinkOrToastsWhenNothingOpensIt() throws Exception {
        // Row 1 of each of the three screens must open the same served link, whatever adapter the
        // screen uses.
        for (Class<? extends Activity> screen : Arrays.asList(FirstSplashActivity.class, SecondSplashActivity.class, ExitActivity.class)) {
            Activity activity = answered(screen);
            StartApp.rows(activity).get(1).performClick();
            assertEquals("market://details?id=com.example.ringtonemaker", nextLink(activity));
        }
        // From here intents must match an installed activity, so the market link has nowhere to go
        // and the tap must end in the toast instead.
        shadowOf(context).checkActivities(true);
        StartApp.rows(answered(FirstSplashActivity.class)).get(0).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedOrIncompleteAnswersShowTheListLastSaved() throws Exception {
        // With the server down and nothing saved, the screen shows no rows.
        server.stop();
        assertEquals(Arrays.asList(), names(answered(FirstSplashActivity.class)));
        // While the server is still down, the second splash shows the list saved under
        // "splash_json".
        Globals.setPrefString(context, "splash_json", SAVED);
        assertEquals(Arrays.asList("Saved App"), names(answered(SecondSplashActivity.class)));

        server = new StandInServer();
        // An answer that lacks both links still shows its own app, through the saved copy, as the
        // SAVED note says.
        server.answers.put("app_list.json", SAVED);
        assertEquals(Arrays.asList("Saved App"), names(answered(ExitActivity.class)));
        // An answer with no data array shows no rows, and neither does one whose only entry lacks
        // the link and icon fields.
        server.answers.put("app_list.json", "{\"privacy_link\":\"p\",\"ac_link\":\"a\"}");
        assertEquals(Arrays.asList(), names(answered(ExitActivity.class)));
        server.answers.put("app_list.json", "{\"privacy_link\":\"p\",\"ac_link\":\"a\",\"data\":[{\"application_name\":\"x\"}]}");
        assertEquals(Arrays.asList(), names(answered(ExitActivity.class)));
    }

    @Test
    public void offlineScreensShowTheSavedListAndFetchWhenTheNetworkChanges() throws Exception {
        // A null active network takes the offline branch straight to the saved list, and nothing
        // is saved for the splash yet.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        ActivityController<FirstSplashActivity> screen = Robolectric.buildActivity(FirstSplashActivity.class).setup();
        assertEquals(Arrays.asList(), names(screen.get()));
        Globals.setPrefString(context, "exit_json", SAVED);
        // The exit screen reads "exit_json" even while offline.
        assertEquals(Arrays.asList("Saved App"), names(Robolectric.buildActivity(ExitActivity.class).setup().get()));

        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast reaches the receiver that the first screen registered, and the wait below
        // expects that screen to fill with the served list.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        StartApp.idleUntil(() -> !names(screen.get()).isEmpty());
        assertEquals(SERVED, names(screen.get()));

        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        assertTrue(shadowOf(context).getReceiversForIntent(change).contains(screen.get().networkChangeReceiver));
        // Destroying the screen must unregister its receiver, so later network changes no longer
        // reach it.
        screen.destroy();
        assertFalse(shadowOf(context).getReceiversForIntent(change).contains(screen.get().networkChangeReceiver));
    }
}
