package com.ralrebex.common.misc;

import java.math.BigDecimal;

public class MathUtils
{

    /**
     * Round a double value to the percentage as defined, such that 0.265 rounded to percentage 10 would be
     * 0.30.
     *
     * @param value
     *            Value
     * @param percent
     *            Percentage to round up or down to.
     * @return Rounded value
     */
    public static double floorToPercent(double value, int percent)
    {
        // The value is scaled to hundredths and truncated, and a remainder of exactly half rounds
        // down: 0.375 with percent 10 gives 37, remainder 7, result 0.4; 0.25 gives remainder 5,
        // result 0.2. A percent of 0 throws ArithmeticException.
        int intValue = BigDecimal.valueOf(value).movePointRight(2).intValue();
        int anzahl = intValue / percent;
        int restwert = intValue % percent;
        int intNeu;
        if (restwert > (percent / 2))
        {
            intNeu = (anzahl + 1) * percent;
        }
        else
        {
            intNeu = anzahl * percent;
        }

        return intNeu / 100.0;
    }

}
