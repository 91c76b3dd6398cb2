package tool.video.girlcallvoicechanger.SplashExit.activities;

import android.os.Bundle;
import android.view.View;

import tool.video.girlcallvoicechanger.R;
import tool.video.girlcallvoicechanger.SplashExit.adapter.ExitApplistAdapter;

/**
 * The exit screen: the exit list of promoted apps and an Exit button that closes the app. Back
 * returns to the screen before.
 */
public class ExitActivity extends BaseSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_exit);
        // true selects the exit list and its exit_json save.
        setAppListAdapter(new ExitApplistAdapter(this, appLists), true);

        findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this screen and the ones below it in the task, so Back cannot return to
                // the splashes.
                finishAffinity();
            }
        });
    }
}
