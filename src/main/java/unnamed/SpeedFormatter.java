/*
 * Turns a kbit/s count into text by dividing by 1024 until the value is below 1024 or the unit is
 * Gbps, then printing it with a fixed number of decimals and a dot as the decimal point.
 */
package unnamed;

import java.util.Locale;

/**
 * Speeds as the gateway reports them (kbit/s) in the largest unit that keeps the value at least 1.
 */
public final class SpeedFormatter {
    private static final String[] UNITS = {"Kbps", "Mbps", "Gbps"};

    private static final double STEP = 1024d;

    private SpeedFormatter() {
    }

    /**
     * @param speed kbit/s
     * @param decimals digits after the point
     * @param withUnit whether the unit follows the number (after a space)
     */
    public static String format(int speed, int decimals, boolean withUnit) {
        // Negative speeds print as 0. Example: 1536 with 1 decimal gives 1.5 Mbps; 1048576 gives
        // 1.0 Gbps.
        double value = Math.max(speed, 0);
        int unit = 0;
        while (value >= STEP && unit < UNITS.length - 1) {
            value /= STEP;
            unit++;
        }
        String number = String.format(Locale.ENGLISH, "%." + decimals + "f", value);
        return withUnit ? number + " " + UNITS[unit] : number;
    }
}
