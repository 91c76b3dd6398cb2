/*
 * Runs a listener's three callbacks around one background pass: setup before it, work off the main
 * thread, then completion after it. Each call is skipped when the listener is null.
 */
package tool.video.girlcallvoicechanger.AppCont.voicechangersoundeffect.task;

import android.os.AsyncTask;

public class DBTask extends AsyncTask<Void, Void, Void> {

    private IDBTaskListener mDownloadListener;

    public DBTask(IDBTaskListener listener) {
        this.mDownloadListener = listener;
    }

    @Override
    protected void onPreExecute() {
        if (mDownloadListener != null) {
            mDownloadListener.onPreExcute();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Runs on a worker thread, so the listener's work here must not touch views; the task's
        // result is always null.
        if (mDownloadListener != null) {
            mDownloadListener.onDoInBackground();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (mDownloadListener != null) {
            mDownloadListener.onPostExcute();
        }
    }
}
