// Stand-in for the B4A runtime's DateTime keyword (stubs/): the clock in milliseconds ("ticks").
package anywheresoftware.b4a.keywords;

public class DateTime {
    public static final long TicksPerSecond = 1000L;
    public static final long TicksPerMinute = 60 * TicksPerSecond;
    public static final long TicksPerHour = 60 * TicksPerMinute;
    public static final long TicksPerDay = 24 * TicksPerHour;

    /** The current time in milliseconds since 1970 (UTC). */
    public static long getNow() { return System.currentTimeMillis(); }
}
