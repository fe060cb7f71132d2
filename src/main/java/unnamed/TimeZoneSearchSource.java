/*
 * Emits a single list of time zones whose formatted label contains the query, ignoring case, and
 * then completes. Only IDs containing a slash are considered. Each label shows the zone's raw UTC
 * offset and its display name.
 */
package unnamed;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.Locale;
import java.util.TimeZone;

public final class TimeZoneSearchSource implements ObservableOnSubscribe<TimeZoneList> {
    public final String query;

    public TimeZoneSearchSource(String query) {
        this.query = query;
    }

    @Override
    public final void subscribe(ObservableEmitter<TimeZoneList> emitter) {
        TimeZoneList timeZoneList = new TimeZoneList();
        for (String zoneId : TimeZone.getAvailableIDs()) {
            // IDs without a slash, such as "UTC" or "GMT", are skipped.
            if (zoneId.matches(".*/.*")) {
                TimeZone timeZone = TimeZone.getTimeZone(zoneId);
                String displayName = timeZone.getDisplayName();
                // The raw offset ignores daylight saving. For example, -12600000 ms gives hours 3
                // (integer division), minutes 210 % 60 = 30 and sign "-", so the label is "(UTC
                // -3:30) ...".
                int hours = Math.abs(timeZone.getRawOffset()) / 3600000;
                int minutes = Math.abs(timeZone.getRawOffset() / 60000) % 60;
                String sign = timeZone.getRawOffset() >= 0 ? "+" : "-";
                Locale locale = Locale.getDefault();
                Object[] objArr = new Object[4];
                objArr[0] = sign;
                objArr[1] = Integer.valueOf(hours);
                objArr[2] = Integer.valueOf(minutes);
                objArr[3] = displayName;
                String format = String.format(locale, "(UTC %s%d:%02d) %s", objArr);
                // An empty query matches every label, because contains("") is always true.
                if (format.toUpperCase().contains(query.toUpperCase())) {
                    timeZoneList.items.add(new TimeZoneList.Item(zoneId, format));
                }
            }
        }
        emitter.onNext(timeZoneList);
        emitter.onComplete();
    }
}
