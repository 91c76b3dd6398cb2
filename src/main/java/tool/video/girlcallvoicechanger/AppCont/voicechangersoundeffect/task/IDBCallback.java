/*
 * Single no-argument action callback that returns nothing.
 */
package tool.video.girlcallvoicechanger.AppCont.voicechangersoundeffect.task;

public interface IDBCallback {
    void onAction();
}
