package tool.video.girlcallvoicechanger.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import tool.video.girlcallvoicechanger.R;
import tool.video.girlcallvoicechanger.SplashExit.GCM.SendAppToken;
import tool.video.girlcallvoicechanger.SplashExit.Global.Globals;
import tool.video.girlcallvoicechanger.SplashExit.adapter.FirstApplistAdapter;

/**
 * The launcher screen: the promoted apps and a Start button to the second splash. Registers the
 * device with the push server until the server has accepted it.
 */
public class FirstSplashActivity extends BaseSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_first_splash);
        // false selects the splash list, saved under splash_json.
        setAppListAdapter(new FirstApplistAdapter(this, appLists), false);

        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FirstSplashActivity.this, SecondSplashActivity.class));
            }
        });

        // Once the flag is true, later starts send nothing; until then, every start tries again.
        if (!Globals.getPrefBoolean(this, "token")) {
            // The device's ANDROID_ID is the token that gets sent.
            new SendAppToken(this).execute(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        }
    }
}
