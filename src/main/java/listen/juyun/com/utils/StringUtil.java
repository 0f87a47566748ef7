/*
 * Gives a random integer within an inclusive range.
 */
package listen.juyun.com.utils;

import java.util.Random;

public class StringUtil {

    /**
     * min 到 max 之间的随机整数（包含两端）
     */
    public static int getRandomNumber(int min, int max) {
        // Example: min 3 and max 5 give nextInt(3) + 3, that is 3 to 5.
        return new Random().nextInt(max - min + 1) + min;
    }
}
