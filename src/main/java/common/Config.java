package common;

/**
 * App-wide constants.
 */
public class Config {
    /**
     * okhttp's response cache for the face terminal's API.
     */
    public static final String PATH_CACHE = MyApplication.getContext().getCacheDir().getAbsolutePath() + "/NetCache";
}
