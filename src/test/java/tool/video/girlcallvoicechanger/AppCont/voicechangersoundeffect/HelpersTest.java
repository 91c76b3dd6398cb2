/*
 * Checks two helpers under Robolectric. A DBTask must call its listener's three stages in order,
 * with the middle stage off the main thread, and a task built with a null listener must still run
 * to FINISHED. DBLog must write at each of its five levels only while debug is on.
 */
package tool.video.girlcallvoicechanger.AppCont.voicechangersoundeffect;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tool.video.girlcallvoicechanger.AppCont.voicechangersoundeffect.task.DBTask;
import tool.video.girlcallvoicechanger.AppCont.voicechangersoundeffect.task.IDBTaskListener;
import tool.video.girlcallvoicechanger.AppCont.voicechangersoundeffect.utils.DBLog;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void dbTaskRunsTheStagesInOrderAndCompletesWithoutAListener() throws Exception {
        // A copy-on-write list, because stages are added from the task's background thread as well
        // as from the main thread.
        List<String> stages = new CopyOnWriteArrayList<>();
        DBTask task = new DBTask(new IDBTaskListener() {
            public void onPreExcute() {
                stages.add("before");
            }

            public void onDoInBackground() {
                stages.add(Looper.myLooper() == Looper.getMainLooper() ? "main" : "background");
            }

            public void onPostExcute() {
                stages.add("after");
            }
        });
        // get waits for the background work. The idle at the end then runs whatever the tasks
        // posted to the main looper, such as the after stage, before the stages are compared.
        task.execute().get(10, SECONDS);
        DBTask withoutListener = new DBTask(null);
        withoutListener.execute().get(10, SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("before", "background", "after"), stages);
        // FINISHED shows that the task without a listener went through every stage without
        // throwing.
        assertEquals(AsyncTask.Status.FINISHED, withoutListener.getStatus());
    }

    @Test
    public void dbLogWritesOnlyWhileDebugIsOn() {
        // This call comes before setDebug(true) and the one at the end comes after
        // setDebug(false), so both must write nothing: the expected list holds exactly the five
        // "on" entries.
        DBLog.info("DBLog", "off");
        DBLog.setDebug(true);
        DBLog.info("DBLog", "on");
        DBLog.error("DBLog", "on");
        DBLog.debug("DBLog", "on");
        DBLog.verbose("DBLog", "on");
        DBLog.warn("DBLog", "on");
        DBLog.setDebug(false);
        DBLog.error("DBLog", "off");
        List<String> logged = new ArrayList<>();
        // item.type is the numeric priority, so the expected strings are built from the Log
        // constants, for example Log.INFO, which is 4, gives "4 on".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DBLog")) {
            logged.add(item.type + " " + item.msg);
        }
        assertEquals(Arrays.asList(Log.INFO + " on", Log.ERROR + " on", Log.DEBUG + " on", Log.VERBOSE + " on",
                Log.WARN + " on"), logged);
    }
}
