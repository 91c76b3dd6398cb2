/*
 * Forwards any broadcast to the hosting splash or exit activity by calling its setNetworkdetail.
 * The target is chosen from the Context given at construction, not the one passed to onReceive. An
 * instance built with the no-argument constructor has a null context and ignores every broadcast.
 */
package tool.video.girlcallvoicechanger.SplashExit.Receiver;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import tool.video.girlcallvoicechanger.SplashExit.activities.ExitActivity;
import tool.video.girlcallvoicechanger.SplashExit.activities.FirstSplashActivity;
import tool.video.girlcallvoicechanger.SplashExit.activities.SecondSplashActivity;

public class NetworkChangeReceiver extends WakefulBroadcastReceiver {
    Context context;
    public NetworkChangeReceiver(Context context) {
        this.context = context;
    }

    public NetworkChangeReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Checked in order; a context matching none of the three activities is ignored.
        if (this.context instanceof FirstSplashActivity) {
            ((FirstSplashActivity) this.context).setNetworkdetail();
        } else if (this.context instanceof SecondSplashActivity) {
            ((SecondSplashActivity) this.context).setNetworkdetail();
        } else if (this.context instanceof ExitActivity) {
            ((ExitActivity) this.context).setNetworkdetail();
        }


    }
}
