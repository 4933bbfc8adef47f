/*
 * Gathers unrelated helpers behind one final class that also acts as a flag supplier, listener
 * registry, payload transformer and instance factory. Static helpers add fragments to a
 * back-stacked transaction and forward fragment and activity events to GeneralHelper's tracker.
 * Others escape bytes into quoted-string bodies, decode ZigZag integers and persist three
 * credential values to private shared preferences. The interface methods are thin: one builds a
 * UserAgentBuilder from a container, one reads a value through FlagReader, one casts payloads to
 * byte arrays, and the listener and update hooks keep no state. The class has no instance fields,
 * so INSTANCE, SHARED and DEFAULT behave alike.
 */
package events;

import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import bytes.ByteSequence;
import checks.NullChecks;

import com.obderen.android.utils.GeneralHelper;

import components.DependencyContainer;
import components.InstanceFactory;
import components.ScopedDependencyContainer;

import fbsdk.LoggingBehavior;
import fbsdk.SdkCore;

import flags.FlagReader;
import flags.PrimarySupplier;
import flags.SecondarySupplier;

import java.util.Map;
import java.util.Set;

import logging.Logger;

import measurement.FlagSupplier;
import measurement.FlagValue;
import measurement.Flags;

import observer.Listener;
import observer.ListenerRegistry;

import text.Strings;

import tracking.EventType;

import transport.PayloadTransformer;

import useragent.UserAgentBuilder;

public final class SharedUtils implements FlagSupplier, ListenerRegistry, PayloadTransformer, InstanceFactory {
    public static boolean enabled;
    public static final SharedUtils INSTANCE = new SharedUtils();
    /**
     * Zero-length arrays have no elements to change, so callers can share them for empty results
     * instead of allocating new ones.
     */
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final long[] EMPTY_LONG_ARRAY = new long[0];
    public static final String[] EMPTY_STRING_ARRAY = new String[0];
    public static final byte[][] EMPTY_BYTE_ARRAYS = new byte[0][];
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
    public static final PrimarySupplier PRIMARY_SUPPLIER = new PrimarySupplier();
    public static final SecondarySupplier SECONDARY_SUPPLIER = new SecondarySupplier();
    public static final SharedUtils SHARED = new SharedUtils();
    public static final SharedUtils DEFAULT = new SharedUtils();

    public SharedUtils() {}

    /**
     * Queues an add of the fragment into the container view with no tag and records an unnamed
     * back-stack entry, so a back press pops it; the caller still owns the transaction and must
     * commit it before anything happens.
     */
    public static final void addFragment(FragmentTransaction transaction, int containerId, Fragment fragment) {
        NullChecks.checkNotNullParameter(fragment, "fragment");
        transaction.doAddOp(containerId, fragment, null, 1);
        transaction.addToBackStack(null);
    }

    /**
     * Both arguments are checked for null before tracking, so a missing fragment or type fails
     * fast and no event is sent.
     */
    public static final void trackFragmentEvent(Fragment fragment, EventType type, String s) {
        NullChecks.checkNotNullParameter(fragment, "<this>");
        NullChecks.checkNotNullParameter(type, "type");
        // Refresh actions are reported as swipes
        if (Strings.contains(s, "Refresh", false)) {
            GeneralHelper.INSTANCE.trackEvent(EventType.SWIPE, s);
        } else {
            GeneralHelper.INSTANCE.trackEvent(type, s);
        }
    }

    /** Escapes the bytes as a quoted-string body, using octal escapes for non-printable bytes. */
    public static String escapeBytes(ByteSequence bytes) {
        // Each byte produces at least one char, so the input size is a lower bound for the
        // capacity.
        StringBuilder builder = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            byte value = bytes.byteAt(i);
            // Quote, apostrophe and backslash are tested first because each is printable yet still
            // needs a backslash in front of it.
            if (value != 34) {
                if (value != 39) {
                    if (value != 92) {
                        switch (value) {
                            case 7:
                                {
                                    builder.append("\\a");
                                    break;
                                }
                            case 8:
                                {
                                    builder.append("\\b");
                                    break;
                                }
                            case 9:
                                {
                                    builder.append("\\t");
                                    break;
                                }
                            case 10:
                                {
                                    builder.append("\\n");
                                    break;
                                }
                            case 11:
                                {
                                    builder.append("\\v");
                                    break;
                                }
                            case 12:
                                {
                                    builder.append("\\f");
                                    break;
                                }
                            case 13:
                                {
                                    builder.append("\\r");
                                    break;
                                }
                            default:
                                {
                                    // Bytes are signed, so every value from 0x80 up is negative
                                    // and fails this range check. Those bytes fall through to the
                                    // octal escape along with control bytes 0 to 6, 14 to 31 and
                                    // 127.
                                    if (value >= 32 && value <= 126) {
                                        builder.append((char) value);
                                        break;
                                    }
                                    builder.append('\\');
                                    // Three octal digits cover eight bits, and the top digit is
                                    // masked with 3 because the byte is sign-extended when
                                    // promoted to int. For byte -128 (0x80) the digits are 2, 0,
                                    // 0, giving \200; byte 0 gives \000.
                                    builder.append((char) ((value >>> 6 & 3) + 48));
                                    builder.append((char) ((value >>> 3 & 7) + 48));
                                    builder.append((char) ((value & 7) + 48));
                                    break;
                                }
                        }
                    } else {
                        builder.append("\\\\");
                    }
                } else {
                    builder.append("\\'");
                }
            } else {
                builder.append("\\\"");
            }
        }
        return builder.toString();
    }

    public static final void saveCloudBridgeCredentials(Map map) {
        SdkCore sdk = SdkCore.INSTANCE;
        // Mode 0 is private mode, so only this app can read the stored credentials.
        SharedPreferences sharedPreferences = SdkCore.getApplicationContext()
                .getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", 0);
        if (sharedPreferences == null) {
            return;
        }
        Object datasetId = map.get("dataset_id");
        Object endpoint = map.get("endpoint");
        Object accessKey = map.get("access_key");
        // All three keys must be present. If any is missing nothing is written, so a partial set
        // never overwrites values saved earlier.
        if (datasetId != null && endpoint != null && accessKey != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("dataset_id", datasetId.toString());
            editor.putString("endpoint", endpoint.toString());
            editor.putString("access_key", accessKey.toString());
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, without reporting a failure to the caller.
            editor.apply();
            Logger.Companion logger = Logger.Companion;
            SdkCore.isLoggingBehaviorEnabled(LoggingBehavior.APP_EVENTS);
        }
    }

    @Override
    public Object create(DependencyContainer container) {
        // The cast means only a ScopedDependencyContainer is accepted, and any other container
        // throws ClassCastException. Every registered VersionEntry is handed to the builder as one
        // set.
        Set set = ((ScopedDependencyContainer) container).setOf(UserAgentBuilder.VersionEntry.class);
        return new UserAgentBuilder(set);
    }

    /**
     * The value comes from FlagReader's shared instance, not from any state of this object.
     */
    @Override
    public Object zza() {
        FlagValue<Long> flag = Flags.LONG_FLAG;
        return FlagReader.INSTANCE.zza().zzl();
    }

    public SharedUtils(boolean enabled, Configuration configuration) {}

    /**
     * Unlike the fragment variant, there is no Refresh rewrite here, so the given type is tracked
     * unchanged.
     */
    public static final void trackActivityEvent(FragmentActivity activity, EventType type, String s) {
        NullChecks.checkNotNullParameter(activity, "<this>");
        NullChecks.checkNotNullParameter(type, "type");
        GeneralHelper.INSTANCE.trackEvent(type, s);
    }

    public static void trackTap(Fragment fragment, String s) {
        // Routing through trackFragmentEvent means a label containing Refresh is still sent as
        // SWIPE rather than TAP.
        trackFragmentEvent(fragment, EventType.TAP, s);
    }

    /** Decodes a ZigZag-encoded 64-bit value. */
    public static long decodeZigZag64(long value) {
        // The unsigned shift drops the low tag bit without sign extension. Negating the tag bit
        // gives all ones or zero, which flips the remaining bits or leaves them: 3 decodes to -1 ^
        // 1 = -2, and 4 decodes to 2.
        return -(value & 1L) ^ value >>> 1;
    }

    /** Decodes a ZigZag-encoded 32-bit value. */
    public static int decodeZigZag32(int value) {
        // Uses the same scheme in 32 bits: 1 decodes to -1, and an input of -1 (all ones) decodes
        // to Integer.MIN_VALUE.
        return -(value & 1) ^ value >>> 1;
    }

    @Override
    public Object apply(Object o) {
        // Returns the same object typed as a byte array; null passes through and any other type
        // throws ClassCastException.
        return (byte[]) o;
    }

    @Override
    public void register(Listener listener) {
        // Only rejects null; the listener is not stored, so it receives no later callbacks.
        NullChecks.checkNotNullParameter(listener, "listener");
    }

    /**
     * The value is accepted and discarded.
     */
    @Override
    public void update(double value) {}
}
