/*
 * Exposes a FitDoughnut's origin angle to ObjectAnimator, going through the static helpers because
 * the instance getter and setter are private.
 */
package ca.pelrafen.atvlauncher.widget;

import android.util.Property;

public final class OriginAngleProperty extends Property<FitDoughnut, Float> {

  public OriginAngleProperty() {
    super(Float.class, "OriginAngle");
  }

  @Override
  public final Float get(FitDoughnut object) {
    return FitDoughnut.getOriginAngleOf(object);
  }

  @Override
  public final void set(FitDoughnut object, Float value) {
    FitDoughnut.setOriginAngleOf(object, value);
  }
}
