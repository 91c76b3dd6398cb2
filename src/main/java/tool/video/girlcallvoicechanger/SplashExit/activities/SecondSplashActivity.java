/*
 * Builds the second splash on the shared base: setAppListAdapter shows the list and starts the
 * fetch, and the two buttons read their links from Globals when clicked, not at creation, so the
 * links from whatever server answer has arrived by then are used.
 */
package tool.video.girlcallvoicechanger.SplashExit.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import tool.video.girlcallvoicechanger.R;
import tool.video.girlcallvoicechanger.SplashExit.Global.Globals;
import tool.video.girlcallvoicechanger.SplashExit.adapter.SecondApplistAdapter;

/**
 * The second splash: the promoted apps, the privacy policy and the maker's other apps, as the
 * server's answer links them. Back leads to the exit screen.
 */
public class SecondSplashActivity extends BaseSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s_second_splash);
        // false makes the base treat this as a splash screen rather than the exit screen, so an
        // offline or failed fetch falls back to the list saved under "splash_json".
        setAppListAdapter(new SecondApplistAdapter(this, appLists), false);

        findViewById(R.id.btnPrivacyPolicy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(Globals.privacyPolicy);
            }
        });
        findViewById(R.id.btnMoreApps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(Globals.accountLink);
            }
        });
    }

    /**
     * Any link that no installed activity can open ends in a toast instead of a crash; the toast
     * names Google Play whatever the link is.
     */
    void openLink(String link) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Without a call to super this screen is not finished; the exit screen is opened on top of it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ExitActivity.class));
    }
}
