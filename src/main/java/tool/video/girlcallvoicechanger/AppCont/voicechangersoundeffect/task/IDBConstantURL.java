/*
 * Integer codes whose names mark dialogs for lost connection, empty content, quitting and server
 * errors.
 */
package tool.video.girlcallvoicechanger.AppCont.voicechangersoundeffect.task;

public interface IDBConstantURL {
    int DIALOG_LOSE_CONNECTION = 1;
    int DIALOG_EMPTY = 2;
    int DIALOG_QUIT_APPLICATION = 8;
    int DIALOG_SEVER_ERROR = 19;
}
