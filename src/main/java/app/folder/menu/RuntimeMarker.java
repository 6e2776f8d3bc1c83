package app.folder.menu;

import app.annotation.ScopeMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept at runtime so it can be read by reflection.
 */
@ScopeMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker {
}
