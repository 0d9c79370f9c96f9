/*
 * Fills two lookup tables by bisecting cubic curves, one with control points 0, P1, P2, 1 and one
 * with 0, 0.5, 1.0, 1, for each evenly spaced target i / numValues. Each table maps a position on
 * one curve to the matching position on the other.
 */
package fling;

public abstract class SplineTable {

    /**
     * Both arrays need numValues + 1 slots, since computeTables writes index numValues.
     */
    public static final void initTables(float[] sampleVelocity, float[] sampleDistance, int numValues) {
        float[] x = sampleVelocity;
        float[] y = sampleDistance;
        computeTables(x, y, numValues);
    }

    // Fills both tables by bisecting the spline parameter for each evenly spaced sample.
    public static final void computeTables(float[] x, float[] y, int numValues) {
        // Lower bounds carry over between samples. Targets only grow, so each search starts from
        // the lower bound left by the previous sample, while the upper bound resets to 1.
        float startT = 0.0F;
        float startU = 0.0F;

        for (int i = 0; i < numValues; i++) {
            float xTarget = (float) i / numValues;

            float endT = 1.0F;
            float midT;
            float oneMinusT;
            float coefT;
            float cubeT;
            while (true) {
                midT = (endT - startT) / 2.0F + startT;
                oneMinusT = 1.0F - midT;
                coefT = midT * 3.0F * oneMinusT;
                cubeT = midT * midT * midT;
                float currentP = (oneMinusT * SplineCalculator.P1 + midT * SplineCalculator.P2) * coefT + cubeT;
                // The search stops once the curve is within 1e-5 of the target. For the first
                // sample, with target 0, endT keeps halving toward 0.
                if (Math.abs(currentP - xTarget) < 1e-05) {
                    break;
                }

                if (currentP > xTarget) {
                    endT = midT;
                    continue;
                }
                startT = midT;
            }

            x[i] = coefT * (oneMinusT * 0.5F + midT) + cubeT;

            float endU = 1.0F;
            float midU;
            float oneMinusU;
            float coefU;
            float cubeU;
            while (true) {
                midU = (endU - startU) / 2.0F + startU;
                oneMinusU = 1.0F - midU;
                coefU = midU * 3.0F * oneMinusU;
                cubeU = midU * midU * midU;
                float currentU = (oneMinusU * 0.5F + midU) * coefU + cubeU;
                if (Math.abs(currentU - xTarget) < 1e-05) {
                    break;
                }

                if (currentU > xTarget) {
                    endU = midU;
                    continue;
                }
                startU = midU;
            }

            y[i] = coefU * (oneMinusU * SplineCalculator.P1 + midU * SplineCalculator.P2) + cubeU;
        }

        // The loop stops before numValues, so both tables end at exactly 1.
        y[numValues] = 1.0F;
        x[numValues] = 1.0F;
    }

}
