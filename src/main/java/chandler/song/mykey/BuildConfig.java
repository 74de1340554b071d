package chandler.song.mykey;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
