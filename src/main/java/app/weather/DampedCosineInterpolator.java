/*
 * Maps animation progress to a damped cosine, giving an overshooting bounce that settles at 1.
 */
package app.weather;

import android.view.animation.Interpolator;

public class DampedCosineInterpolator implements Interpolator {
    public double frequency = 10;
    public double decay = 1;

    public DampedCosineInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float f) {
        double d = -f / this.decay;
        // Computes 1 − e^(−f/decay)·cos(frequency·f); at f=0 this gives 0.
        return (float) (((Math.pow(Math.E, d) * -1.0d) * Math.cos(this.frequency * f)) + 1.0d);
    }
}
