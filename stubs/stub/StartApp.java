package stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import tool.video.girlcallvoicechanger.R;

/**
 * Stand-in for the Android device: Robolectric starts the app as Android does, at the launcher
 * activity of its manifest, against the stand-in server, and this prints what the screen shows.
 * Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        try {
            Activity activity = launch();
            idleUntil(() -> !rows(activity).isEmpty());
            System.out.println(activity.getClass().getSimpleName() + " shows:");
            for (View row : rows(activity)) {
                System.out.println("  " + ((TextView) row.findViewById(R.id.txtName)).getText()
                        + "  [" + ((TextView) row.findViewById(R.id.download)).getText() + "]");
            }
            System.out.println("  [" + ((TextView) activity.findViewById(R.id.btnStart)).getText() + "]");
        } finally {
            server.stop();
        }
    }

    /** Starts the activity that the manifest names as MAIN / LAUNCHER. */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The rows that the screen's list shows, laid out on a 480 x 1600 screen. */
    public static List<View> rows(Activity activity) {
        RecyclerView rvAppList = activity.findViewById(R.id.rvAppList);
        rvAppList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rvAppList.layout(0, 0, 480, 1600);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rvAppList.getChildCount(); i++) {
            rows.add(rvAppList.getChildAt(i));
        }
        return rows;
    }
}
