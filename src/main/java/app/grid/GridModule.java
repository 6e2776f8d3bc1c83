package app.grid;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope annotation of the launcher grid's Toothpick scope (opened by LauncherGridFragment).
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface GridModule {
}
