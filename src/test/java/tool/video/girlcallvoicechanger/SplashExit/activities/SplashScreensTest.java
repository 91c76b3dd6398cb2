package tool.video.girlcallvoicechanger.SplashExit.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.StandInServer;
import stub.StartApp;
import tool.video.girlcallvoicechanger.R;

@RunWith(RobolectricTestRunner.class)
public class SplashScreensTest {
    static final List<String> SERVED = Arrays.asList("Sound Recorder", "Ringtone Maker", "Echo Effects", "Prank Caller");

    StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (View row : StartApp.rows(activity)) {
            names.add(((TextView) row.findViewById(R.id.txtName)).getText().toString());
        }
        return names;
    }

    @Test
    public void launcherShowsTheServedAppsAndStartOpensTheSecondSplash() throws Exception {
        Activity activity = StartApp.launch();
        StartApp.idleUntil(() -> !names(activity).isEmpty());
        assertEquals(SERVED, names(activity));

        activity.findViewById(R.id.btnStart).performClick();
        assertEquals(SecondSplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
