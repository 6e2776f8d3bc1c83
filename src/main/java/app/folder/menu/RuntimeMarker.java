/*
 * A javax.inject scope annotation, retained at runtime so that injection frameworks can read it.
 */
package app.folder.menu;

import javax.inject.Scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker {
}
