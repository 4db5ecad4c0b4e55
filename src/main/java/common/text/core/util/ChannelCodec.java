/*
 * Joins strings by plain concatenation, so a null part becomes the text null.
 */
package common.text.core.util;

public class ChannelCodec {
    /**
     * Joins the channel after the key; for example "KEY", "@", "store" gives "KEY@store".
     */
    public static String encode(String key, String separator, String channel) {
        return key + separator + channel;
    }
}
