/*
 * Two static Room converters that invert each other; for example, 1000 becomes the Date one second
 * after the epoch and maps back to 1000.
 */
package converter;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Room type converter: a Date is stored as epoch milliseconds, and NULL stays null both ways.
 */
public class DateConverter {
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
