/*
 * Declares a javax.inject scope annotation, documented and kept at runtime.
 */
package app.diff;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@javax.inject.Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Marker {}
