/*
 * Parses a start value, an end value and a step size from strings, then counts how many evenly
 * spaced values fit from the start up to the end. getAllSteps produces those values.
 */
package com.ralrebex.common.helper;

import com.ralrebex.common.misc.DoubleUtil;

import java.util.ArrayList;
import java.util.List;

public class FromToSteps
{

    private double fromValue;

    private double toValue;

    private double stepSize;

    private int numberOfSteps;

    public FromToSteps(String fromValueStr, String toValueStr, String stepSizeStr)
    {
        this.fromValue = DoubleUtil.parseDouble(fromValueStr, 1.0d);
        this.toValue = DoubleUtil.parseDouble(toValueStr, 1.0d);
        this.stepSize = DoubleUtil.parseDouble(stepSizeStr, 1.0d);

        double diff = toValue - fromValue;
        // The cast truncates toward zero, so a step that does not divide the range evenly stops
        // short of the end. For example, from 0 to 1 by 0.3 gives 3, plus one below, so four
        // values: 0, 0.3, 0.6 and about 0.9.
        this.numberOfSteps = (int) (diff / stepSize);
        numberOfSteps++; // including "to" and "from" steps
    }

    public List<Double> getAllSteps()
    {
        List<Double> result = new ArrayList<Double>();
        double currentValue = fromValue;
        for (int i = 0; i < numberOfSteps; i++)
        {
            result.add(currentValue);
            // Each value is the previous one plus the step, so the list starts at the from value
            // and has exactly numberOfSteps entries.
            currentValue += stepSize;
        }
        return result;
    }

    public double getFromValue()
    {
        return fromValue;
    }

    public double getStepSize()
    {
        return stepSize;
    }

    public int getNumberOfSteps()
    {
        return numberOfSteps;
    }
}
