/*
 * Fetches an app-list JSON document with Volley and turns its data array into AppList objects. The
 * result goes to the calling Context, which must implement AppListListener. SelectAllApps builds
 * the URL from two decrypted Globals values around the caller's path and caches the raw response
 * in preferences under a key chosen by isExit. It then sets two link fields in Globals and hands
 * the parsed list to OnAppListReceived. A request error, a missing key or an exception while
 * setting up reports null to the listener instead of a list.
 */
package tool.video.girlcallvoicechanger.SplashExit.parser;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import tool.video.girlcallvoicechanger.SplashExit.AESUtils;
import tool.video.girlcallvoicechanger.SplashExit.Global.Globals;
import tool.video.girlcallvoicechanger.SplashExit.modal.AppList;

public class AppListJSONParser
{
    /**
     * This is reassigned to the context, cast, on each callback, so a context that does not
     * implement AppListListener causes a ClassCastException there.
     */
    AppListListener objAppListListener;
    public interface AppListListener
    {
        /**
         * isExitSplash echoes the isExit flag given to SelectAllApps, so one listener can tell the
         * exit and splash replies apart.
         */
        void OnAppListReceived(ArrayList<AppList> appLists, boolean isExitSplash);
    }

    /**
     * Maps each element's application_name, application_link and icon_link to an AppList in array
     * order. A missing key or a non-object element stops the loop and returns null rather than a
     * partial list, while an empty array returns an empty list.
     */
    public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray jsonArray) {

        ArrayList<AppList> appLists = new ArrayList<>();

        try
        {
            for (int i = 0; i < jsonArray.length(); i++)
            {
                AppList appList = new AppList();
                appList.setAppName(jsonArray.getJSONObject(i).getString("application_name"));
                appList.setAppUrl(jsonArray.getJSONObject(i).getString("application_link"));
                appList.setAppImage(jsonArray.getJSONObject(i).getString("icon_link"));

                appLists.add(appList);
            }
        }
        catch (Exception e)
        {
            appLists = null;
        }

        return appLists;
    }

    public void SelectAllApps(final Context context, String url_app, final boolean isExit)
    {
        try
        {
            // A new queue is made per call, and whichever listener fires stops it once the single
            // request is done.
            final RequestQueue requestQueue = Volley.newRequestQueue(context);
            // The base, url_app and app id are joined with no separator added, so url_app must
            // carry its own slashes or query syntax.
            String url = AESUtils.decrypt(Globals.str_url)+url_app+AESUtils.decrypt(Globals.app_id);

            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, url,
                    new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Volley's default delivery runs this listener on the main thread, so the
                    // listener callback and preference writes happen there.
                    requestQueue.stop();
                    try {
                        Log.e("reponse v splash",response.toString());
                        if (response != null) {
                            if (isExit) {
                                // The raw response is saved under exit_json or splash_json before
                                // any field is read, so a reply missing later keys is still
                                // cached.
                                Globals.setPrefString(context,"exit_json",response.toString());
                            } else {
                                Globals.setPrefString(context,"splash_json",response.toString());
                            }
                            // getString throws JSONException when privacy_link or ac_link is
                            // absent, which jumps to the catch and reports null even though the
                            // JSON was saved.
                            Globals.privacyPolicy = response.getString("privacy_link");
                            Globals.accountLink = response.getString("ac_link");
                            JSONArray jsonArray = response.getJSONArray("data");

                            if (jsonArray != null)
                            {
                                objAppListListener  = (AppListListener)context;
                                // If any data element fails to parse,
                                // SetAppListPropertiesFromJSONArray returns null and the listener
                                // receives that null as the list.
                                objAppListListener.OnAppListReceived(SetAppListPropertiesFromJSONArray(jsonArray), isExit);
                            }
                        } else {
                            objAppListListener  = (AppListListener)context;
                            objAppListListener.OnAppListReceived(null, isExit);
                        }
                    } catch (Exception e) {
                        // This catches any failure while handling the response, including a
                        // missing key, and reports null to the listener.
                        e.printStackTrace();
                        objAppListListener  = (AppListListener)context;
                        objAppListListener.OnAppListReceived(null, isExit);
                    }
                }
            }, new Response.ErrorListener(){
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network, timeout or HTTP errors stop the queue and report null with the same
                    // isExit flag.
                    requestQueue.stop();
                    Log.e("Error","Error: " + error.getMessage());
                    objAppListListener  = (AppListListener)context;
                    objAppListListener.OnAppListReceived(null, isExit);
                }
            });

            requestQueue.add(objectRequest);
        }
        catch (Exception e)
        {
            // Failures while building the queue, URL or request, such as in decryption, report
            // null synchronously, before SelectAllApps returns.
            e.printStackTrace();
            objAppListListener  = (AppListListener)context;
            objAppListListener.OnAppListReceived(null, isExit);
        }

    }

}
