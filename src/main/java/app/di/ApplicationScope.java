package app.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention keeps this annotation readable by reflection while the program runs.
 */
@f7.b_2
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ApplicationScope {
}
