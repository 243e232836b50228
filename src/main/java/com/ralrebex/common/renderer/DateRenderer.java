/*
 * Turns a Date into text, chosen by the settings' subject (date, date and time, or time) and mode
 * (international, localized, visual, or persistence), with each concrete format delegated to
 * DateUtils. Localized date and date-time output falls back to English when no language is set.
 * Time output without a language or format falls back to the international form. The visual
 * localized date path builds the date string and, when a display template is set, fills its DATE
 * and DATE_RELATIVE placeholders, the latter with a day-scoped phrase from DateRendererRelative.
 */
package com.ralrebex.common.renderer;

import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.data.RenderSettings.RMode;
import com.ralrebex.common.data.RenderSettings.RSubject;
import com.ralrebex.common.date.DateConstants.RelativeScope;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.DateUtils;

import java.util.Date;

import org.joda.time.DateTime;

/**
 * Renderer for date and time values
 */
public class DateRenderer implements IUtil {

    public static String renderDate(Date value, RenderSettings settings) {
        RMode mode = settings.getMode();
        RSubject subject = settings.getSubject();
        Ln ln = settings.getLn();

        // DEFAULT is handled like DATE. A date subject with a mode not listed here matches none of
        // the later subject checks and ends as null.
        if (subject == RSubject.DEFAULT || subject == RSubject.DATE) {
            if (mode == RMode.VALUE_INTERNATIONAL) {
                return DateUtils.renderDateInternational(value);
            }
            if (mode == RMode.VALUE_LOCALIZED) {
                if (ln != null) {
                    return DateUtils.renderDate(ln, value);
                }
                Log.warning("Render date: no language available, fallback to English", value);
                return DateUtils.renderDate(Ln.en, value);
            }
            if (mode == RMode.VISUAL_LOCALIZED) {
                return renderDateWithRelative(value, settings);
            }
            if (mode == RMode.PERSISTENCE) {
                return DateUtils.renderDateForPersistence(value);
            }
        }

        if (subject == RSubject.DATE_AND_TIME) {
            if (mode == RMode.VALUE_INTERNATIONAL) {
                return DateUtils.renderDateTimeInternational(value);
            }
            // For date and time, the visual mode renders the same as the plain localized mode,
            // without relative text.
            if (mode == RMode.VALUE_LOCALIZED || mode == RMode.VISUAL_LOCALIZED) {
                if (ln != null) {
                    return DateUtils.renderDatetime(ln, value);
                }
                Log.warning("Render date and time: no language available, fallback to English", value);
                return DateUtils.renderDatetime(Ln.en, value);
            }
            if (mode == RMode.PERSISTENCE) {
                return DateUtils.renderDateTimeForPersistence(value);
            }
        }

        if (subject == RSubject.TIME) {
            if (mode == RMode.PERSISTENCE) {
                return DateUtils.renderTimeForPersistence(value);
            }
            if (mode == RMode.VALUE_INTERNATIONAL) {
                return DateUtils.renderTimeInternational(value);
            }

            // Any mode other than persistence and international tries the explicit time format
            // first, then the language, then the international form.
            String timeformat = settings.getTimeFormat();
            if (timeformat != null) {
                return DateUtils.renderTimeWithFormat(value, timeformat);
            }

            if (ln != null) {
                return DateUtils.renderTime(ln, value);
            }

            return DateUtils.renderTimeInternational(value);
        }

        // Reached for unknown subjects and for unhandled mode combinations.
        return null;
    }

    private static String renderDateWithRelative(Date value, RenderSettings settings) {

        String dateString = null;

        Ln ln = settings.getLn();
        if (ln == null) {
            ln = Ln.en;
        }

        // An explicit date format takes precedence over the language's default date rendering.
        if (settings.getDateFormat() != null) {
            dateString = DateUtils.renderDateWithFormat(value, settings.getDateFormat());
        } else {
            dateString = DateUtils.renderDate(ln, value);
        }

        if (settings.getDateDisplayFormat() != null) {

            // The relative part is measured from the current time, so the same value renders
            // differently depending on when it is shown.
            DateTime now = DateTime.now();
            DateTime dateTime = new DateTime(value);
            // Only the date string above falls back to English; the relative phrase gets the
            // settings' language as is, which may be null.
            String relative = DateRendererRelative.renderDateRelative(now, dateTime, RelativeScope.DAYS, settings.getLn());

            String dateWithRelative = settings.getDateDisplayFormat();
            dateWithRelative = PlaceholderUtil.replacePlaceholder(dateWithRelative, "DATE", dateString);
            dateWithRelative = PlaceholderUtil.replacePlaceholder(dateWithRelative, "DATE_RELATIVE", relative);
            return dateWithRelative;

        } else {
            return dateString;
        }
    }

}
