/*
 * Steps that DBTask calls in order: before, during and after its background work.
 */
package tool.video.girlcallvoicechanger.AppCont.voicechangersoundeffect.task;

public interface IDBTaskListener {
    void onPreExcute();

    void onDoInBackground();

    void onPostExcute();

}
