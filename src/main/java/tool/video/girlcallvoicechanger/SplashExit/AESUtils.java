package tool.video.girlcallvoicechanger.SplashExit;

/**
 * Stand-in: the app keeps its server addresses and app id encrypted, and neither the real values nor
 * their encryption are in this project. The settings in Globals are plain, so this returns its
 * argument unchanged.
 */
public class AESUtils {

    /**
     * Returns the argument itself, so null stays null.
     */
    public static String decrypt(String value) {
        return value;
    }
}
