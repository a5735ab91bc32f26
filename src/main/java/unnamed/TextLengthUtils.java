/*
 * Counts UTF-16 units, so a character outside the basic plane counts as two.
 */
package unnamed;

public class TextLengthUtils {
    /**
     * The number of characters that count against the bubble text limit.
     */
    public static long getLength(CharSequence text) {
        return text.length();
    }
}
