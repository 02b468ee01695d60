/*
 * Gives each thread its own formatter, because SimpleDateFormat keeps mutable state and one
 * instance cannot be shared across threads.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One ISO 8601 formatter per thread for ISO8601. Formatting gives the offset as "+hhmm"
 * ("2013-03-14T17:46:11+0000"), where ISO8601.fromDate inserts the colon; parsing takes the
 * "+hh:mm" form ("2013-03-14T17:46:11+00:00").
 */
public class DateFormatThreadLocal extends ThreadLocal<DateFormat> {

	@SuppressWarnings("serial")
	@Override
	protected DateFormat initialValue() {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US) {
			// DateFormat.parse(String) also goes through this overload, so every parse uses the
			// XXX pattern. That pattern takes an offset such as +02:00 or a Z.
			private final SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);

			@Override
			public Date parse(String source, ParsePosition pos) {
				return parser.parse(source, pos);
			}
		};
	}
}
