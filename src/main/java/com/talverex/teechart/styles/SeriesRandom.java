/*
 * Keeps public numeric fields for callers to set and read, and one random generator shared by all
 * instances.
 */
package com.talverex.teechart.styles;

import com.talverex.teechart.DateTime;

import java.util.Random;

public class SeriesRandom
{
    /**
     * Seeded with the millisecond part of the current time when the class loads.
     */
    static private Random tmpRandom = new Random(DateTime.getNow().getMillisecond());

    public double tmpX;

    public double StepX;

    public double tmpY;

    public double MinY;

    public double DifY;
    
    /**
     * Returns a value in [0, 1) from the shared generator, so every instance draws from one
     * sequence.
     */
    public double Random()
    {
        return tmpRandom.nextDouble();
    }
    
}
