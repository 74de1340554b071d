/*
 * Declares an instance method that takes an Android Context.
 */
package chandler.song.mykey.utils;

import android.content.Context;

public class InitialUtils {
    public void initial(Context context){

    }
}
