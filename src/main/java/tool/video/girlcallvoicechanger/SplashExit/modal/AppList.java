package tool.video.girlcallvoicechanger.SplashExit.modal;

/**
 * One promoted app as the promotion server lists it: its name, its link and its icon's URL.
 */
public class AppList {
    /**
     * No constructor sets these fields. Each stays null until its setter runs, and the setters
     * accept null.
     */
    String appName;
    String appUrl;
    String appImage;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppImage() {
        return appImage;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }
}
