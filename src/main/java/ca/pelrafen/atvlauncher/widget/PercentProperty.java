/*
 * Lets ObjectAnimator read and write a FitDoughnut's percent by calling its public getPercent and
 * setPercent.
 */
package ca.pelrafen.atvlauncher.widget;

import android.util.Property;

public final class PercentProperty extends Property<FitDoughnut, Float> {

  public PercentProperty() {
    super(Float.class, "Percent");
  }

  @Override
  public final Float get(FitDoughnut object) {
    return object.getPercent();
  }

  @Override
  public final void set(FitDoughnut object, Float value) {
    object.setPercent(value);
  }
}
