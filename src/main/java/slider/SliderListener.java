package slider;

/** Callback of a {@link SliderItem}: the new value after the seek bar moved. */
public interface SliderListener {
    void onValueChanged(int value);
}
