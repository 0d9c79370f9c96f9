/*
 * Builds 101-entry velocity and distance tables through SplineTable when the class loads, then
 * offers a log decay helper and linear interpolation over the velocity table. With INFLEXION 0.35,
 * P1 is 0.5 × 0.35 = 0.175 and P2 is 1 − 0.65 = 0.35, and SplineTable uses both as curve control
 * points.
 */
package fling;

/**
 * Spline sample tables and fling coefficients for decay animations.
 */
public final class SplineCalculator {
    public static final SplineCalculator INSTANCE = new SplineCalculator();

    public static final float INFLEXION = 0.35f;
    private static final float START_TENSION = 0.5f;
    private static final float END_TENSION = 1.0f;
    static final float P1 = START_TENSION * INFLEXION;
    static final float P2 = 1.0f - END_TENSION * (1.0f - INFLEXION);
    private static final float NB_SAMPLES = 100;
    public static final float[] VELOCITY_TABLE;
    public static final float[] DISTANCE_TABLE;

    static {
        // Each table has one more slot than NB_SAMPLES because SplineTable writes index 100 as the
        // end value 1.
        VELOCITY_TABLE = new float[(int) SplineCalculator.NB_SAMPLES + 1];
        DISTANCE_TABLE = new float[(int) SplineCalculator.NB_SAMPLES + 1];
        SplineTable.initTables(VELOCITY_TABLE, DISTANCE_TABLE, (int) NB_SAMPLES);
    }

    /**
     * Returns ln(|velocity| × 0.35 / friction), so the sign of the velocity is dropped. For
     * example, velocity 1000 with friction 0.35 gives ln 1000 ≈ 6.91, and zero velocity gives
     * negative infinity.
     */
    public final double logDecay(final float velocity, final float frictionParam) {
        return Math.log((double) (Math.abs(velocity) * INFLEXION) / frictionParam);
    }

    public final FlingResult computeFling(float x) {
        float x_l;
        float d_i;
        int i;

        // Expects x in [0, 1], and truncation picks the sample at or below it, so x = 0.255 gives
        // i = 25.
        i = (int) (SplineCalculator.NB_SAMPLES * x);

        if (i < SplineCalculator.NB_SAMPLES) {
            x_l = i / SplineCalculator.NB_SAMPLES;
            float d_r = (i + 1) / SplineCalculator.NB_SAMPLES;
            // This is the slope between samples i and i+1. The spacing d_r − x_l is about 0.01, so
            // the table difference is scaled up by roughly 100.
            d_i = (SplineCalculator.VELOCITY_TABLE[i + 1] - SplineCalculator.VELOCITY_TABLE[i]) / (d_r - x_l);

            // The interpolated value goes into distanceCoefficient and the slope into
            // velocityCoefficient. For x = 0.255 that value is VELOCITY_TABLE[25] + 0.005 × slope.
            return new FlingResult(SplineCalculator.VELOCITY_TABLE[i] + (x - x_l) * d_i, d_i);
        }

        // At or past the last sample the result is full distance with zero slope.
        return new FlingResult(1.0f, 0f);
    }

    // Holds the distance traveled as a proportion of the final scroll
    // and the proportion of the working velocity compared to the reported velocity
    public static final class FlingResult {
        public final float getDistanceCoefficient()  {
            return distanceCoefficient;
        }

        public final float getVelocityCoefficient() {
            return velocityCoefficient;
        }

        public final float distanceCoefficient;
        public final float velocityCoefficient;

        public FlingResult(float distanceCoefficient, float velocityCoefficient) {
            this.distanceCoefficient = distanceCoefficient;
            this.velocityCoefficient = velocityCoefficient;
        }

        /**
         * Float.compare treats NaN as equal to itself and 0.0 as different from −0.0, which
         * matches the bit-based hashCode.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof FlingResult)) {
                return false;
            } else {
                SplineCalculator.FlingResult result = (SplineCalculator.FlingResult) other;
                if (Float.compare(this.distanceCoefficient, result.distanceCoefficient) != 0) {
                    return false;
                } else {
                    return Float.compare(this.velocityCoefficient, result.velocityCoefficient) == 0;
                }
            }
        }

        @Override
        public int hashCode() {
            int hash = Float.floatToIntBits(this.distanceCoefficient) * 31;
            return hash + Float.floatToIntBits(this.velocityCoefficient);
        }

        @Override
        public String toString() {
            return "FlingResult(distanceCoefficient=" + this.distanceCoefficient + ", velocityCoefficient=" + this.velocityCoefficient + ")";
        }
    }
}
