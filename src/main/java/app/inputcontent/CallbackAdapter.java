/*
 * Packs several unrelated UI callbacks into one class: each interface method switches on kind to
 * decide what target is cast to and which action runs. The actions are: opening a settings menu,
 * passing activity and permission results to stored callbacks, reordering an item inside one grid
 * section, copying a config dialog's preview model into the stored model (including its image
 * files) and then completing an Rx emitter, toggling the password inputs of the folder dialog,
 * handing content committed by an input method to a View, and an exact-class test. kind and target
 * must be created as a matching pair; any kind not listed in a method falls to its default branch,
 * and a mismatched target fails the cast there.
 */
package app.inputcontent;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;


import action.ActionListener;
import app.adapter.HorizontalSectionAdapter;
import app.adapter.MovableListAdapter;
import app.adapter.VerticalSectionAdapter;
import app.adjust.StateMachine;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;
import ca.pelrafen.atvlauncher.widget.SmoothCheckBoxView.SmoothCheckBoxView;
import ca.pelrafen.tvsupport.widget.RecyclerView.CompositeGridView;
import ca.pelrafen.tvsupport.widget.SectionalGridView;
import io.reactivex.CompletableEmitter;
import app.dialog.ApplicationConfigDialog;
import app.dialog.FolderConfigDialog;
import app.dialog.ShortcutConfigDialog;
import app.dialog.WidgetConfigFragment;
import app.dialogs.CreateFolderDialog;
import io.reactivex.functions.Predicate;
import folderdialog.MoveState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import io.reactivex.CompletableOnSubscribe;
import app.launcher.menu.MainMenuFragment;
import app.launcher.menu.SettingsMenuFragment;
import app.launcher.menu.ShortcutMenuFragment;
import launcher.model.AppTile;
import launcher.model.Folder;
import launcher.model.ShortcutEntity;
import launcher.model.Tile;
import launcher.model.WidgetEntity;
import app.invisible.PermissionRequestFragment;
import app.invisible.ActivityResultFragment;
import app.list.ReorderCallback;
import app.util.ResourceUtils;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.sidemenu.BaseColorFragment;
import app.tileconfig.BackgroundConfigFragment;
import app.tileconfig.BackgroundConfigFragment2;
import app.tileconfig.BaseConfigFragment;
import app.launcher2.BitmapFileSaver;
import app.launcher2.Logger2;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import app.dialog.views.TitleAndThreeInputViews;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import java.util.Map;

/**
 * The interfaces are not tied to particular kinds: the class implements all of them, and each
 * method assumes it is only called for kinds that make sense for it.
 */
public final class CallbackAdapter implements Callback, ActionListener, CompletableOnSubscribe, ActivityResultCallback, SmoothCheckBoxView.OnCheckedChangeListener, ReorderCallback.MoveListener, Predicate {

	/**
	 * Selects the branch: onClick uses 6, 11 or default; onActivityResult 7, 14 or default; onMove
	 * 9 or default; subscribe 2, 3, 4 or default.
	 */
	public final int kind;
	/**
	 * The object the selected branch works on; its runtime type depends on kind, and for test it
	 * is a Class.
	 */
	public final Object target;

	public CallbackAdapter(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick() {
		switch (kind) {
			case 6: {
				BackgroundConfigFragment2 f = (BackgroundConfigFragment2) target;
				int code = BackgroundConfigFragment2.REQUEST_CODE;
				Checks.checkNotNullParameter(f, "this$0");
				// Builds the side menu page from the BackgroundConfigFragment class, not from the
				// fragment that received the click.
				BaseColorFragment.showSideMenuContent(BaseConfigFragment.newFragment(BackgroundConfigFragment.class));
				break;
			}
			case 11: {
				MainMenuFragment f = (MainMenuFragment) target;
				int index = MainMenuFragment.DEFAULT_INDEX;
				Checks.checkNotNullParameter(f, "this$0");
				StateMachine sm = f.stateMachine;
				// A null stateMachine means it was never assigned, and the call below throws an
				// uninitialized-property exception that names it.
				if (sm != null) {
					SettingsMenuFragment fragment = new SettingsMenuFragment();
					fragment.setArguments(new Bundle());
					StateMachine.push(sm, fragment).commit();
				} else {
					Checks.throwUninitializedPropertyAccessException("stateMachine");
					throw null;
				}
				break;
			}
			default: {
				ShortcutMenuFragment f = (ShortcutMenuFragment) target;
				int index = ShortcutMenuFragment.DEFAULT_VALUE;
				Checks.checkNotNullParameter(f, "this$0");
				// Reached through a getter here, with no null check of its own in this branch.
				StateMachine sm = f.getStateMachine();
				SettingsMenuFragment fragment = new SettingsMenuFragment();
				fragment.setArguments(new Bundle());
				StateMachine.push(sm, fragment).commit();
				break;
			}
		}
	}

	@Override
	public final void onActivityResult(Object result) {
		switch (kind) {
			case 7: {
				LauncherActivity activity = (LauncherActivity) target;
				ActivityResult r = (ActivityResult) result;
				int code = LauncherActivity.REQUEST_CODE;
				Checks.checkNotNullParameter(activity, "this$0");
				Checks.checkNotNullParameter(r, "result");
				// Only RESULT_OK results are logged and dispatched; cancelled or failed results
				// are dropped.
				if (r.getResultCode() == Activity.RESULT_OK) {
					Logger2.logDebug("startActivityForResult callback result: " + r);
					activity.pendingCallbacks.dispatch(r);
				}
				break;
			}
			case 14: {
				ActivityResultFragment picker = (ActivityResultFragment) target;
				ActivityResult r = (ActivityResult) result;
				int code = ActivityResultFragment.REQUEST_CODE;
				Checks.checkNotNullParameter(picker, "this$0");
				Checks.checkNotNullParameter(r, "result");
				Function2 callback = picker.callback;
				// When no callback has been set, the result is discarded.
				if (callback != null) {
					// Passes the result code and the returned Intent on as two separate arguments.
					callback.invoke(r.getResultCode(), r.getData());
				}
				break;
			}
			default: {
				PermissionRequestFragment picker = (PermissionRequestFragment) target;
				// The default branch gets a Map rather than an ActivityResult and hands it on
				// whole.
				Map res = (Map) result;
				int code = PermissionRequestFragment.REQUEST_CODE;
				Checks.checkNotNullParameter(picker, "this$0");
				Checks.checkNotNullParameter(res, "result");
				Function1 callback = picker.callback;
				if (callback != null) {
					callback.invoke(res);
				}
				break;
			}
		}
	}

	@Override
	public final void onMove(int fromPosition, int toPosition) {
		switch (kind) {
			case 9: {
				MoveState self = (MoveState) target;
				SectionalGridView grid = self.getFragment().getGridView();
				MovableListAdapter adapter = self.sectionAdapter;
				if (adapter != null) {
					// Converts the adapter-wide from position into a position inside this section;
					// -1 means it lies outside the section.
					int i = grid.getPositionInSection(adapter.key, fromPosition);
					SectionalGridView grid2 = self.getFragment().getGridView();
					MovableListAdapter adapter2 = self.sectionAdapter;
					if (adapter2 != null) {
						int j = grid2.getPositionInSection(adapter2.key, toPosition);
						// Both ends must fall inside the section, so a drag across a section
						// boundary changes nothing.
						if (i != -1 && j != -1) {
							CompositeGridView gridView = self.getFragment().getGridView();
							MovableListAdapter adapter3 = self.sectionAdapter;
							if (adapter3 != null) {
								MovableListAdapter section = gridView.findSectionAdapter(adapter3.key);
								// Only horizontal or vertical section adapters are reordered; any
								// other adapter type found under the key is left untouched.
								if (section != null && (section instanceof HorizontalSectionAdapter || section instanceof VerticalSectionAdapter)) {
									section.moveItem(i, j);
								}
							} else {
								Checks.throwUninitializedPropertyAccessException("sectionAdapter");
								throw null;
							}
						}
					} else {
						Checks.throwUninitializedPropertyAccessException("sectionAdapter");
						throw null;
					}
				} else {
					Checks.throwUninitializedPropertyAccessException("sectionAdapter");
					throw null;
				}
				break;
			}
			default: {
				// Repeats the case 9 logic for the MoveState type in app.adjust.
				app.adjust.MoveState self = (app.adjust.MoveState) target;
				SectionalGridView grid = self.getFragment().getGridView();
				MovableListAdapter adapter = self.sectionAdapter;
				if (adapter != null) {
					int i = grid.getPositionInSection(adapter.key, fromPosition);
					SectionalGridView grid2 = self.getFragment().getGridView();
					MovableListAdapter adapter2 = self.sectionAdapter;
					if (adapter2 != null) {
						int j = grid2.getPositionInSection(adapter2.key, toPosition);
						if (i != -1 && j != -1) {
							CompositeGridView gridView = self.getFragment().getGridView();
							MovableListAdapter adapter3 = self.sectionAdapter;
							if (adapter3 != null) {
								MovableListAdapter section = gridView.findSectionAdapter(adapter3.key);
								if (section != null && (section instanceof HorizontalSectionAdapter || section instanceof VerticalSectionAdapter)) {
									section.moveItem(i, j);
								}
							} else {
								Checks.throwUninitializedPropertyAccessException("sectionAdapter");
								throw null;
							}
						}
					} else {
						Checks.throwUninitializedPropertyAccessException("sectionAdapter");
						throw null;
					}
				} else {
					Checks.throwUninitializedPropertyAccessException("sectionAdapter");
					throw null;
				}
				break;
			}
		}
	}

	@Override
	public final void subscribe(CompletableEmitter completion) {
		switch (kind) {
			case 2: {
				ApplicationConfigDialog dialog = (ApplicationConfigDialog) target;
				int shift = ApplicationConfigDialog.DEFAULT_SHIFT;
				Checks.checkNotNullParameter(dialog, "this$0");
				// The preview holds the values edited in the dialog; they are copied into the
				// stored model field by field.
				AppTile c2 = (AppTile) dialog.getPreviewModel();
				AppTile c1 = (AppTile) dialog.getModel();
				final int g = c2.displayMode;
				ResourceUtils.checkParameter(g, "<set-?>");
				c1.displayMode = g;
				c1.showTitle = c2.showTitle;
				c1.iconScale = c2.iconScale;
				c1.showIcon = c2.showIcon;
				c1.borderRadius = c2.borderRadius;
				c1.showShadow = c2.showShadow;
				final String i1 = c2.icon;
				// A cleared preview icon deletes the model's old icon file; for example, model
				// icon a.png with preview icon null deletes a.png and sets the model icon to null.
				if (i1 == null) {
					final String i2 = c1.icon;
					if (i2 != null) {
						try {
							new File(i2).delete();
						} catch (Exception e) {
							// A failed delete is only printed, and the field is still cleared
							// below.
							e.printStackTrace();
						}
					}
					c1.icon = null;
				} else if (!Checks.areEqual(c1.icon, i1)) {
					// The context kept from onAttach: the dialog may be detached by now.
					final Context ctx = dialog.appContext;
					final String i2 = c1.icon;
					Checks.checkNotNull(c2.icon);
					// Given the old and new paths, the returned path becomes the model's icon;
					// equal paths skip this branch, so no file is touched.
					c1.icon = BitmapFileSaver.replaceBitmapFile(ctx, i2, i1);
				}
				final String b1 = c2.backgroundUrl;
				if (b1 == null) {
					final String b2 = c1.backgroundUrl;
					if (b2 != null) {
						try {
							new File(b2).delete();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					c1.backgroundUrl = null;
				} else if (!Checks.areEqual(c1.backgroundUrl, b1)) {
					final Context ctx = dialog.appContext;
					final String b2 = c1.backgroundUrl;
					Checks.checkNotNull(c2.backgroundUrl);
					c1.backgroundUrl = BitmapFileSaver.replaceBitmapFile(ctx, b2, b1);
				}
				// The row keeps the image as backgroundImage (column background-image).
				c1.backgroundImage = c1.backgroundUrl;
				final int bt = c2.backgroundType;
				ResourceUtils.checkParameter(bt, "<set-?>");
				c1.backgroundType = bt;
				c1.backgroundColor = c2.backgroundColor;
				c1.title = c2.title;
				c1.position = c2.position;
				// Signals completion only after every field is copied; an exception thrown
				// earlier, such as a failed null check, reaches subscribers as an error instead.
				completion.onComplete();
				break;
			}
			case 3: {
				FolderConfigDialog dialog = (FolderConfigDialog) target;
				int shift = FolderConfigDialog.DEFAULT_SHIFT;
				Checks.checkNotNullParameter(dialog, "this$0");
				Folder c2 = (Folder) dialog.getPreviewModel();
				Folder c1 = (Folder) dialog.getModel();
				final int g = c2.displayMode;
				ResourceUtils.checkParameter(g, "<set-?>");
				c1.displayMode = g;
				c1.showTitle = c2.showTitle;
				c1.iconScale = c2.iconScale;
				c1.showIcon = c2.showIcon;
				c1.borderRadius = c2.borderRadius;
				c1.showShadow = c2.showShadow;
				final String i1 = c2.icon;
				if (i1 == null) {
					final String i2 = c1.icon;
					if (i2 != null) {
						try {
							new File(i2).delete();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					c1.icon = null;
				} else if (!Checks.areEqual(c1.icon, i1)) {
					final Context ctx = dialog.appContext;
					// Unlike case 2, this case checks that the kept context is not null before any
					// file work.
					Checks.checkNotNull(ctx);
					final String i2 = c1.icon;
					Checks.checkNotNull(c2.icon);
					c1.icon = BitmapFileSaver.replaceBitmapFile(ctx, i2, i1);
				}
				final String b1 = c2.backgroundUrl;
				if (b1 == null) {
					final String b2 = c1.backgroundUrl;
					if (b2 != null) {
						try {
							new File(b2).delete();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					c1.backgroundUrl = null;
				} else if (!Checks.areEqual(c1.backgroundUrl, b1)) {
					final Context ctx = dialog.appContext;
					Checks.checkNotNull(ctx);
					final String b2 = c1.backgroundUrl;
					Checks.checkNotNull(c2.backgroundUrl);
					c1.backgroundUrl = BitmapFileSaver.replaceBitmapFile(ctx, b2, b1);
				}
				// The row keeps the image as backgroundImage (column background-image).
				c1.backgroundImage = c1.backgroundUrl;
				final int bt = c2.backgroundType;
				ResourceUtils.checkParameter(bt, "<set-?>");
				c1.backgroundType = bt;
				c1.backgroundColor = c2.backgroundColor;
				c1.title = c2.title;
				c1.position = c2.position;
				completion.onComplete();
				break;
			}
			case 4: {
				ShortcutConfigDialog dialog = (ShortcutConfigDialog) target;
				int shift = ShortcutConfigDialog.DEFAULT_SHIFT;
				Checks.checkNotNullParameter(dialog, "this$0");
				ShortcutEntity c2 = (ShortcutEntity) dialog.getPreviewModel();
				ShortcutEntity c1 = (ShortcutEntity) dialog.getModel();
				final int g = c2.displayMode;
				ResourceUtils.checkParameter(g, "<set-?>");
				c1.displayMode = g;
				c1.showTitle = c2.showTitle;
				c1.iconScale = c2.iconScale;
				c1.showIcon = c2.showIcon;
				c1.borderRadius = c2.borderRadius;
				c1.showShadow = c2.showShadow;
				final String i1 = c2.icon;
				if (i1 == null) {
					final String i2 = c1.icon;
					if (i2 != null) {
						try {
							new File(i2).delete();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					c1.icon = null;
				} else if (!Checks.areEqual(c1.icon, i1)) {
					final Context ctx = dialog.appContext;
					Checks.checkNotNull(ctx);
					final String i2 = c1.icon;
					Checks.checkNotNull(c2.icon);
					c1.icon = BitmapFileSaver.replaceBitmapFile(ctx, i2, i1);
				}
				final String b1 = c2.backgroundUrl;
				if (b1 == null) {
					final String b2 = c1.backgroundUrl;
					if (b2 != null) {
						try {
							new File(b2).delete();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					c1.backgroundUrl = null;
				} else if (!Checks.areEqual(c1.backgroundUrl, b1)) {
					final Context ctx = dialog.appContext;
					Checks.checkNotNull(ctx);
					final String b2 = c1.backgroundUrl;
					Checks.checkNotNull(c2.backgroundUrl);
					c1.backgroundUrl = BitmapFileSaver.replaceBitmapFile(ctx, b2, b1);
				}
				// The row keeps the image as backgroundImage (column background-image).
				c1.backgroundImage = c1.backgroundUrl;
				final int bt = c2.backgroundType;
				ResourceUtils.checkParameter(bt, "<set-?>");
				c1.backgroundType = bt;
				c1.backgroundColor = c2.backgroundColor;
				c1.title = c2.title;
				c1.position = c2.position;
				// The arrow flag is the only field copied for shortcuts that the app and folder
				// cases lack.
				c1.showShortcutArrowIcon = c2.showShortcutArrowIcon;
				completion.onComplete();
				break;
			}
			default: {
				WidgetConfigFragment dialog = (WidgetConfigFragment) target;
				int shift = WidgetConfigFragment.DEFAULT_OFFSET;
				Checks.checkNotNullParameter(dialog, "this$0");
				// Widgets copy only the background type, color and image, with no display, icon or
				// title fields.
				Tile c2 = (WidgetEntity) dialog.getPreviewModel();
				Tile c1 = (WidgetEntity) dialog.getModel();
				final int bt = c2.backgroundType;
				ResourceUtils.checkParameter(bt, "<set-?>");
				c1.backgroundType = bt;
				c1.backgroundColor = c2.backgroundColor;
				final String b1 = c2.backgroundUrl;
				if (b1 == null) {
					final String b2 = c1.backgroundUrl;
					if (b2 != null) {
						try {
							new File(b2).delete();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					c1.backgroundUrl = null;
				} else if (!Checks.areEqual(c1.backgroundUrl, b1)) {
					final Context ctx = dialog.appContext;
					final String b2 = c1.backgroundUrl;
					Checks.checkNotNull(c2.backgroundUrl);
					c1.backgroundUrl = BitmapFileSaver.replaceBitmapFile(ctx, b2, b1);
				}
				// The row keeps the image as backgroundImage (column background-image).
				c1.backgroundImage = c1.backgroundUrl;
				completion.onComplete();
				break;
			}
		}
	}

	@Override
	public final void onEnabledChanged(boolean enabled) {
		CreateFolderDialog dialog = (CreateFolderDialog) target;
		int initialValue = CreateFolderDialog.initialValue;
		Checks.checkNotNullParameter(dialog, "this$0");
		// Stores the new setting before updating the inputs, so the dialog's flag and the visible
		// fields stay in step.
		dialog.passwordProtected = enabled;
		TitleAndThreeInputViews binding = dialog.binding;
		binding.thirdInput.setVisibility(enabled ? View.VISIBLE : View.GONE);
		binding.secondInput.setVisibility(enabled ? View.VISIBLE : View.GONE);
		// The title view is hidden whether the option is on or off.
		binding.titleView.setVisibility(View.GONE);
	}

	public final boolean commitContentCompat(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
		View view = (View) target;
		// Permission is requested only on API 25 or later and only when the input method asked for
		// a read grant on the URI.
		if (Build.VERSION.SDK_INT >= 25 && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
			try {
				inputContentInfo.mImpl.requestPermission();
			} catch (Exception e) {
				Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
				// Returning false makes CommitContentConnection fall back to the wrapped
				// connection's own commitContent.
				return false;
			}
			Parcelable linkUri = (Parcelable) inputContentInfo.mImpl.getInputContentInfo();
			// Copies opts so the caller's bundle is not changed; a null opts starts an empty
			// bundle.
			opts = opts == null ? new Bundle() : new Bundle(opts);
			opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", linkUri);
		}
		InputContentInfoCompat.Impl impl = inputContentInfo.mImpl;
		// The clip carries the content description and a single item holding the content URI.
		ClipData clip = new ClipData(impl.getDescription(), new ClipData.Item(impl.getContentUri()));
		ContentInfoCompat.Builder builder;
		if (Build.VERSION.SDK_INT >= 31) {
			builder = new ContentInfoCompat.Builder(clip, 2 /*ContentInfoCompat.SOURCE_INPUT_METHOD*/);
		} else {
			builder = new ContentInfoCompat.Builder(clip, 2 /*ContentInfoCompat.SOURCE_INPUT_METHOD*/);
		}
		builder.setLinkUri(impl.getLinkUri());
		builder.setExtras(opts);
		// performReceiveContent returns the part the view did not consume, so true means the view
		// took all of it.
		return ViewCompat.performReceiveContent(view, builder.build()) == null;
	}

	@Override
	public final boolean test(Object res) {
		Class<?> class_ = (Class<?>) target;
		// Exact class match: an instance of a subclass of target gives false.
		return res.getClass().equals(class_);
	}

	/**
	 * The null and equality checks Kotlin code compiles to, under the short name this file uses:
	 * each hands on to kotlin.jvm.internal.Intrinsics.
	 */
	private static final class Checks {
		static void checkNotNullParameter(Object value, String name) {
			Intrinsics.checkNotNullParameter(value, name);
		}

		static void checkNotNull(Object value) {
			Intrinsics.checkNotNull(value);
		}

		static boolean areEqual(Object first, Object second) {
			return Intrinsics.areEqual(first, second);
		}

		static void throwUninitializedPropertyAccessException(String propertyName) {
			Intrinsics.throwUninitializedPropertyAccessException(propertyName);
		}
	}

}
