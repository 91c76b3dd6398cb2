package tool.video.girlcallvoicechanger.SplashExit.activities;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import java.util.ArrayList;

import tool.video.girlcallvoicechanger.R;
import tool.video.girlcallvoicechanger.SplashExit.Global.Globals;
import tool.video.girlcallvoicechanger.SplashExit.Receiver.NetworkChangeReceiver;
import tool.video.girlcallvoicechanger.SplashExit.modal.AppList;
import tool.video.girlcallvoicechanger.SplashExit.parser.AppListJSONParser;

/**
 * What the splash and exit screens share: the promoted-app list in the RecyclerView rvAppList,
 * fetched from the promotion server, or the list last saved when the server fails or the device is
 * offline, and fetched again when the network changes.
 */
public abstract class BaseSplashActivity extends Activity implements AppListJSONParser.AppListListener {
    // Joined between Globals.str_url and Globals.app_id by SelectAllApps.
    static final String URL_APP = "app_list.json?app_id=";

    // The screen's adapter holds this list by reference.
    ArrayList<AppList> appLists = new ArrayList<>();
    RecyclerView.Adapter adapter;
    /**
     * True on the exit screen: it picks the exit list and the exit_json save.
     */
    boolean isExit;
    NetworkChangeReceiver networkChangeReceiver;

    /**
     * Shows appLists through the screen's adapter, then requests the list and listens for network
     * changes while the screen lives.
     */
    void setAppListAdapter(RecyclerView.Adapter adapter, boolean isExit) {
        this.adapter = adapter;
        this.isExit = isExit;
        RecyclerView rvAppList = findViewById(R.id.rvAppList);
        rvAppList.setLayoutManager(new LinearLayoutManager(this));
        rvAppList.setAdapter(adapter);
        // onDestroy unregisters exactly this receiver, so this method must run once per screen; a
        // second call would leave the first receiver registered.
        networkChangeReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Fetches now as well, not only when a network change is broadcast.
        setNetworkdetail();
    }

    public void setNetworkdetail() {
        // getActiveNetworkInfo() gives null when no network is active, which counts as offline.
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            new AppListJSONParser().SelectAllApps(this, URL_APP, isExit);
        } else {
            // Offline takes the same path as a failed fetch: the saved list.
            OnAppListReceived(null, isExit);
        }
    }

    @Override
    public void OnAppListReceived(ArrayList<AppList> appLists, boolean isExitSplash) {
        // A null list means the fetch failed or there was no network.
        if (appLists == null) {
            appLists = savedAppList(isExitSplash);
        }
        // Filled in place, because the adapter holds this list; clearing first makes a later
        // answer replace the rows rather than add to them.
        this.appLists.clear();
        // With neither an answer nor a usable save, the screen shows no rows.
        if (appLists != null) {
            this.appLists.addAll(appLists);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The list of the answer last saved for this screen; null when nothing usable is saved.
     */
    ArrayList<AppList> savedAppList(boolean isExitSplash) {
        try {
            // Each screen has its own save. A missing key or text without a data array throws, and
            // the catch gives null.
            JSONObject saved = new JSONObject(Globals.getPrefString(this, isExitSplash ? "exit_json" : "splash_json"));
            return new AppListJSONParser().SetAppListPropertiesFromJSONArray(saved.getJSONArray("data"));
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver from setAppListAdapter; without this it would outlive the
        // screen.
        unregisterReceiver(networkChangeReceiver);
        super.onDestroy();
    }
}
