/*
 * Supplies a date formatter that uses the full month name, a two-digit day and a four-digit year
 * in the default locale.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatHolder extends ThreadLocal<DateFormat> {
	@Override
	public DateFormat get() {
		// A new formatter is created on every call, so nothing is kept per thread and no two
		// callers share an instance.
		return createDateFormat();
	}
	
	public DateFormat createDateFormat() {
		return new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
	}
}
