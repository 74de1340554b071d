/*
 * Declares a public class with no fields or methods.
 */
package chandler.song.mykey.utils;

public class SercuityUtil {
}
