package common;

/**
 * App-wide constants.
 */
public class Config {
    /**
     * The RS485 adapter check's frames, one per step (57 steps), as comma-separated "0x.." bytes. The
     * real check frames are not in the first commit: each placeholder frame carries only its step
     * number, so the timed check runs and every step sends a frame of its own.
     */
    public static final String[] CHECK_DATA = new String[57];

    static {
        for (int i = 0; i < CHECK_DATA.length; i++) {
            CHECK_DATA[i] = String.format("0x%02X,0x00", i + 1);
        }
    }

    /**
     * okhttp's response cache for the face terminal's API.
     */
    public static final String PATH_CACHE = MyApplication.getContext().getCacheDir().getAbsolutePath() + "/NetCache";
}
