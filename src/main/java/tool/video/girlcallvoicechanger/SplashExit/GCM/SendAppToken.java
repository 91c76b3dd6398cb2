/*
 * Registers a device token in two stages: a form POST whose failure ends the task early, then a
 * read of the JSON reply whose failure is swallowed. The URL and app id are stored encrypted in
 * Globals and decrypted on each run. The outcome is recorded only as a shared preference, since
 * onPostExecute adds nothing.
 */
package tool.video.girlcallvoicechanger.SplashExit.GCM;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import tool.video.girlcallvoicechanger.SplashExit.AESUtils;
import tool.video.girlcallvoicechanger.SplashExit.Global.Globals;

/**
 * Posts the app id and the device token given in params[0] to the decrypted GCM URL. It stores a
 * "token" preference when the server reports success.
 */
public class SendAppToken extends AsyncTask<String, Void, Void> {
    Context context;

    JSONObject jsonObject;
    int statusCode;
    InputStream inputStream;

    public SendAppToken(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(String... params) {
        // params[0] must hold the token; calling execute with no arguments makes this index throw.
        Log.i("Token", params[0]);

        HttpClient client = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(AESUtils.decrypt(Globals.url_gcm));
        HttpResponse httpResponse;
        try {
            List<NameValuePair> list = new ArrayList<>();
            list.add(new BasicNameValuePair("app_id", AESUtils.decrypt(Globals.app_id)));
            list.add(new BasicNameValuePair("device_token", params[0]));
            httpPost.setEntity(new UrlEncodedFormEntity(list));

            httpResponse = client.execute(httpPost);
            statusCode = httpResponse.getStatusLine().getStatusCode();
        } catch (Exception e) {
            Log.e("Fail bg1", e.toString());
            // Returning here skips reading the reply, so a network or encoding failure leaves the
            // token preference unchanged.
            return null;
        }

        try {
            inputStream = httpResponse.getEntity().getContent();
            // Decodes the reply as ISO-8859-1 through an 8-character buffer, and joins all lines
            // into one string without line breaks before parsing it as JSON.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"),
                    8);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                System.out.println(sb);
            }
            jsonObject = new JSONObject(sb.toString());
            Log.e("token: ", " " + jsonObject);
            // The preference is set only when status is true. A false status, or a missing key
            // that makes getBoolean throw, leaves it as it was.
            if (jsonObject != null && jsonObject.getBoolean("status")) {
                Globals.setPrefBoolean(context, "token", true);
            }
        } catch (Exception e) {
            // An unreadable or malformed response is ignored
        } finally {
            try {
                // Closes the stream whether parsing succeeded or threw.
                if (inputStream != null) inputStream.close();
            } catch (Exception e) {
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }


}
