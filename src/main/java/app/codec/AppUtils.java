/*
 * Gathers app-wide static helpers plus one shared ModelStore instance. The helpers group style
 * attribute ids, test for content URIs with the media authority, copy a hint from an ancestor view
 * into EditorInfo, and show a GenericWarningDialog on a fragment's child fragment manager. Others
 * throw formatted errors from argument and index checks, remove elements from a set in bulk, and
 * format hex. save, the only instance method, writes a model as JSON into the app's files
 * directory, so ObderenApplication.appContext must be set before it runs.
 */
package app.codec;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import app.cache.Model;
import app.cache.ModelStore;
import com.google.common.collect.Multiset;
import com.google.common.base.Strings;
import app.trade.ui.ConfirmDialogType;
import app.trade.ui.GenericWarningDialog;

import com.obderen.android.gl.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import com.obderen.android.ObderenApplication;
import json.GsonProvider;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

/**
 * Utility functions.
 */
public final class AppUtils implements ModelStore {

    /**
     * Created once in the static initializer; save reads no instance fields, so every caller can
     * share this one object.
     */
    public static final AppUtils INSTANCE;

    static {
        final AppUtils appUtils = new AppUtils();
        INSTANCE = appUtils;
    }

    /**
     * final fixes only the references: elements of this and the following arrays can still be
     * overwritten by any caller, which changes them for every user.
     */
    public static final int[] aspectRatioAttrs = new int[]{R.attr.mb_aspectRatio};
    public static final int[] torchAttrs = new int[]{
            R.attr.mb_exitScanDrawable,
            R.attr.mb_instructionsTextAppearance,
            R.attr.mb_torchOffDrawable,
            R.attr.mb_torchOnDrawable
    };
    public static final int[] cardAttrs = new int[]{
            R.attr.mb_cardBackDrawable,
            R.attr.mb_cardFrontDrawable,
            R.attr.mb_exitScanDrawable,
            R.attr.mb_instructionsBackgroundDrawable,
            R.attr.mb_instructionsTextAppearance,
            R.attr.mb_progressDrawable,
            R.attr.mb_pulseColor,
            R.attr.mb_reticleDefaultDrawable,
            R.attr.mb_reticleErrorDrawable,
            R.attr.mb_reticleSuccessDrawable,
            R.attr.mb_successFlashColor,
            R.attr.mb_torchOffDrawable,
            R.attr.mb_torchOnDrawable
    };
    public static final int[] sideAttrs = new int[]{
            R.attr.mb_backSideInstructionsDrawable,
            R.attr.mb_backSideSplashDrawable,
            R.attr.mb_exitScanDrawable,
            R.attr.mb_frontSideInstructionsDrawable,
            R.attr.mb_frontSideSplashDrawable,
            R.attr.mb_torchOffDrawable,
            R.attr.mb_torchOnDrawable
    };
    public static final int[] scanButtonAttrs = new int[]{
            R.attr.mb_exitScanDrawable,
            R.attr.mb_torchOffDrawable,
            R.attr.mb_torchOnDrawable
    };
    public static final int[] colorAttrs = new int[]{
            R.attr.mb_flipCardColor,
            R.attr.mb_hookColor,
            R.attr.mb_overlayColor,
            R.attr.mb_scanLineColor,
            R.attr.mb_viewfinderAspectRatio
    };
    public static final int[] shapeAttrs = new int[]{
            R.attr.mb_borderColor,
            R.attr.mb_borderWidth,
            R.attr.mb_cornerRadius,
            R.attr.mb_innerColor,
            R.attr.mb_outerColor,
            R.attr.mb_shapeType
    };

    /**
     * Checks if the given Uri is a media Uri.
     */
    public static final boolean isMediaUri(final Uri uri) {
        if (uri != null
                && "content".equals(uri.getScheme())
                && "media".equals(uri.getAuthority())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets hintText only when target is non-null and no hint exists yet, then returns target
     * unchanged so the call can wrap a newly created connection; editorInfo is only read when
     * target is non-null.
     */
    public static final InputConnection applyHint(final InputConnection target, final EditorInfo editorInfo, final View view) {
        if (target != null && editorInfo.hintText == null) {
            // The walk ends where getParent gives null or a parent that is not a View, the top of
            // the view tree; the break makes the nearest WithHint ancestor win.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof WithHint) {
                    editorInfo.hintText = ((WithHint) parent).getHint();
                    break;
                }
            }
        }

        return target;
    }

    public static final void showDialog(final Fragment fragment, final ConfirmDialogType type, final Bundle body) {
        // Fails fast on a null fragment or body; type is not checked, so a null type is stored in
        // the arguments as is.
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(body, "body");
        final GenericWarningDialog dialog = new GenericWarningDialog();
        // The type and body go into the dialog's arguments under its delegated property names
        // (warning, body). The dialog is shown on the child fragment manager with no tag.
        final Bundle arguments = new Bundle();
        arguments.putSerializable("warning", type);
        arguments.putBundle("body", body);
        dialog.setArguments(arguments);
        dialog.show(fragment.getChildFragmentManager(), null);
    }

    /**
     * Returns the sum of the hash codes of the elements in the set, counting a null element as zero.
     */
    public static final int sumHashCodes(final Set set) {
        final Iterable iterable = set;
        // Adds with int wrap-around, as the Set.hashCode contract does, so a set that follows that
        // contract gets its own hashCode back; {"a", null} gives 97 + 0 = 97.
        int hashSum = 0;

        int obj;
        for (final Object element : iterable) {
            if (element != null) {
                obj = element.hashCode();
            } else {
                obj = 0;
            }

            hashSum += obj;
        }

        return hashSum;
    }

    /**
     * Accepts 0 <= start <= end <= size. The message reports start if it lies outside 0..size,
     * else end if it does, else their order: start 2, end 1, size 5 gives "end index (1) must not
     * be less than start index (2)". With size -1 and start 0 the message builder throws
     * IllegalArgumentException instead.
     */
    public static final void checkRangeBounds(final int startInclusive, final int endExclusive, final int size) {
        if (startInclusive < 0 || endExclusive < startInclusive || endExclusive > size) {
            throw new IndexOutOfBoundsException(startInclusive >= 0 && startInclusive <= size
                    ? endExclusive >= 0 && endExclusive <= size
                    ? Strings.lenientFormat("end index (%s) must not be less than start index (%s)", endExclusive, startInclusive)
                    : badPositionIndex(endExclusive, size, "end index")
                    : badPositionIndex(startInclusive, size, "start index"));
        }
    }

    /**
     * Accepts 0 <= index < size and returns index for inline use. Index 5 with size 5 gives "index
     * (5) must be less than size (5)", and size 0 rejects every index. A negative size with a
     * non-negative index throws IllegalArgumentException.
     */
    public static final int checkElementIndex(final int index, final int size) {
        if (index < 0 || index >= size) {
            String msg;
            if (index < 0) {
                msg = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
            } else if (size < 0) {
                throw new IllegalArgumentException("negative size: " + size);
            } else {
                msg = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
            }

            throw new IndexOutOfBoundsException(msg);
        } else {
            return index;
        }
    }

    /**
     * Expects an index already found outside 0..endIndex: (7, 5, "end index") gives "end index (7)
     * must not be greater than size (5)". A negative endIndex with a non-negative index throws
     * instead of returning a message.
     */
    public static final String badPositionIndex(final int index, final int endIndex, final String desc) {
        if (index < 0) {
            return Strings.lenientFormat("%s (%s) must not be negative", desc, index);
        } else if (endIndex < 0) {
            throw new IllegalArgumentException("negative size: " + endIndex);
        } else {
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, endIndex);
        }
    }

    /**
     * The message is converted only on failure, and String.valueOf turns a null message into
     * "null" rather than failing.
     */
    public static final void checkArgument(final boolean expression, final Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static final int checkNonNegative(final int i) {
        if (i >= 0) {
            return i;
        } else {
            throw new IllegalArgumentException();
        }
    }

    public static final int checkNonNegativeMsg(final int i, final String errorMessage) {
        if (i >= 0) {
            return i;
        } else {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static final Object requireNonNull(final Object reference, final Object errorMessage) {
        if (reference != null) {
            return reference;
        } else {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
    }

    public static final void checkState(final boolean expression, final String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Removes in place and returns true if set changed. A Multiset is reduced to its element set
     * so repeated entries are looked up once; a null elementsToRemove throws before anything is
     * removed.
     */
    public static final boolean removeAllFrom(final Set set, final Collection elementsToRemove) {
        Objects.requireNonNull(elementsToRemove);
        final Collection collection = elementsToRemove instanceof Multiset ? ((Multiset) elementsToRemove).elementSet() : elementsToRemove;
        // When the other collection is a larger set, walk this set and test membership instead.
        final boolean scanSet = collection instanceof Set && collection.size() > set.size();
        boolean changed = false;

        // Here membership follows the other collection's contains, and set's iterator must support
        // remove; 3 elements against a 1000-element set cost 3 lookups instead of 1000 removals.
        if (scanSet) {
            final Iterator iterator = set.iterator();

            while (iterator.hasNext()) {
                if (collection.contains(iterator.next())) {
                    iterator.remove();
                    changed = true;
                }
            }
        } else {
            final Iterable iterable = collection;
            final Iterator iterator = iterable.iterator();

            while (iterator.hasNext()) {
                // |= keeps changed true once any removal succeeds and, unlike ||, still runs every
                // remove.
                changed |= set.remove(iterator.next());
            }
        }

        return changed;
    }

    /**
     * Radix 16 gives signed lowercase digits, so 255 becomes 0xff and -255 becomes 0x-ff; '0' +
     * "x" concatenates because one operand is a String.
     */
    public static final String toHexString(final int value) {
        CharsKt.checkRadix(16);
        final String hexString = Integer.toString(value, 16);
        Intrinsics.checkNotNullExpressionValue(hexString, "java.lang.Integer.toStri\u2026(this, checkRadix(radix))");
        return '0' + "x" + hexString;
    }

    public static final void setViewModelStoreOwner(final View view, final ViewModelStoreOwner viewModelStoreOwner) {
        ViewTreeViewModelStoreOwner.set(view, viewModelStoreOwner);
    }

    public static final void showDefaultDialog(final Fragment fragment, final ConfirmDialogType warning) {
        showDialog(fragment, warning, new Bundle());
    }

    /**
     * The file is named by the model's fully qualified class name and is overwritten, so models of
     * one class share a file and the last save wins. Any exception, including one from a null
     * model, is only printed and never reaches the caller.
     */
    @Override
    public void save(Model model) {
        try {
            String modelStr = GsonProvider.gson.toJson(model);
            String name = model.getClass().getName();
            File fileToWrite = new File(ObderenApplication.appContext.getFilesDir(), name);
            Intrinsics.checkNotNullExpressionValue(modelStr, "modelStr");
            FilesKt.writeText(fileToWrite, modelStr, Charsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
