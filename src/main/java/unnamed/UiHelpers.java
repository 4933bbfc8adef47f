/*
 * Stateless static helpers for string building, hash steps, security-provider registration, ASN.1
 * tag text and int-code mappings. The codes map to colour resources, text-input type names, SDK
 * error messages and status names. Most mappings throw NullPointerException for an unlisted code,
 * while pendingOperationName and resultName return the text "null". featureStatusOf parses status
 * names back to codes.
 */
package unnamed;

import com.obderen.android.gl.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.bouncycastle.asn1.ASN1TaggedObject;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.jcajce.provider.config.ConfigurableProvider;

import app.encoding.n1;

public final class UiHelpers {
    public static final cb.c_2 helper = new cb.c_2();

    /**
     * Example: appendAndBuild(new StringBuffer("n="), 3, "!") gives "n=3!", and the buffer keeps
     * the appended text.
     */
    public static String appendAndBuild(StringBuffer buffer, int value, String text) {
        buffer.append(value);
        buffer.append(text);
        return buffer.toString();
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * Appends the tag number as decimal digits, so an object tagged [2] adds "2".
     */
    public static String appendTagNo(ASN1TaggedObject object, StringBuilder builder) {
        builder.append(object.getTagNo());
        return builder.toString();
    }

    public static String appendTagNo(org.spongycastle.asn1.ASN1TaggedObject object, StringBuilder builder) {
        builder.append(object.getTagNo());
        return builder.toString();
    }

    /**
     * Gives the same content as newBuilder; only the initial capacity differs.
     */
    public static StringBuilder builderOf(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderWith(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Same as hashStep for any value: (value.hashCode() + offset) * multiplier.
     */
    public static int hashCombine(Object value, int offset, int multiplier) {
        return (value.hashCode() + offset) * multiplier;
    }

    /**
     * Forwards unchanged to hashCombine.
     */
    public static int addHash(Object value, int offset, int multiplier) {
        return hashCombine(value, offset, multiplier);
    }

    /**
     * Forwards unchanged to hashCombine.
     */
    public static int combineHash(Object value, int offset, int multiplier) {
        return hashCombine(value, offset, multiplier);
    }

    /**
     * Registers the builder's full content, earlier text included, under key and identifier, then
     * returns a new empty builder; the builder passed in keeps its text.
     */
    public static StringBuilder addAlgorithmAndReset(StringBuilder builder, String text, ConfigurableProvider provider,
            String key, ASN1ObjectIdentifier identifier) {
        builder.append(text);
        provider.addAlgorithm(key, identifier, builder.toString());
        return new StringBuilder();
    }

    /**
     * intern returns a canonical instance, so repeated calls with the same identifier can share
     * one object.
     */
    public static ASN1ObjectIdentifier internedOid(String identifier) {
        return new ASN1ObjectIdentifier(identifier).intern();
    }

    /**
     * A null map throws NullPointerException from the HashMap copy; the returned object is built
     * from value alone.
     */
    public static n1 copyAndCreate(HashMap map, int value) {
        Collections.unmodifiableMap(new HashMap<>(map));
        return new n1(value);
    }

    public static void appendAll(StringBuffer buffer, String first, String second, String third, String fourth) {
        buffer.append(first);
        buffer.append(second);
        buffer.append(third);
        buffer.append(fourth);
    }

    public static void appendAndAddAlgorithm(StringBuilder builder, String text,
            org.bouncycastle.jcajce.provider.config.ConfigurableProvider provider, String key) {
        builder.append(text);
        provider.addAlgorithm(key, builder.toString());
    }

    /**
     * A null Boolean from source.d fails the Kotlin check with a message naming expression, rather
     * than a bare unboxing NullPointerException.
     */
    public static boolean requireBoolean(pv.b_2.a_2 source, int index, String expression) {
        Boolean value = source.d(index);
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return value;
    }

    public static final boolean isFourOrSix(int value) {
        return value == 6 || value == 4;
    }

    /**
     * Lists the codes 1 to 11 that textInputTypeName accepts, in order.
     */
    public static int[] textInputTypeValues() {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    }

    /**
     * Levels 1 to 7 pick badge colours from default up to grandmaster; any other level throws
     * NullPointerException.
     */
    public static int badgeColor(int level) {
        if (level == 1) {
            return R.color.simulator_color_default_badge;
        }
        if (level == 2) {
            return R.color.simulator_color_bronze_badge;
        }
        if (level == 3) {
            return R.color.simulator_color_silver_badge;
        }
        if (level == 4) {
            return R.color.simulator_color_gold_badge;
        }
        if (level == 5) {
            return R.color.simulator_color_diamond_badge;
        }
        if (level == 6) {
            return R.color.simulator_color_master_badge;
        }
        if (level != 7) {
            throw null;
        }
        return R.color.simulator_color_grandmaster_badge;
    }

    /**
     * Codes 1 to 11 each name an input type, ending with none at 11.
     */
    public static String textInputTypeName(int value) {
        if (value == 1) {
            return "TextInputType.text";
        }
        if (value == 2) {
            return "TextInputType.datetime";
        }
        if (value == 3) {
            return "TextInputType.name";
        }
        if (value == 4) {
            return "TextInputType.address";
        }
        if (value == 5) {
            return "TextInputType.number";
        }
        if (value == 6) {
            return "TextInputType.phone";
        }
        if (value == 7) {
            return "TextInputType.multiline";
        }
        if (value == 8) {
            return "TextInputType.emailAddress";
        }
        if (value == 9) {
            return "TextInputType.url";
        }
        if (value == 10) {
            return "TextInputType.visiblePassword";
        }
        if (value != 11) {
            throw null;
        }
        return "TextInputType.none";
    }

    /**
     * Codes 1 to 6 select a message text; any other code throws NullPointerException.
     */
    public static String sdkErrorMessage(int value) {
        if (value == 1) {
            return "Current Android version is not supported. SDK requires newer version of Android.";
        }
        if (value == 2) {
            return "Device does not have camera.";
        }
        if (value == 3) {
            return "Device is blacklisted.";
        }
        if (value == 4) {
            return "Entered license is invalid.";
        }
        if (value == 5) {
            return "Entered license does not allow using SDK outside of default provided activities.";
        }
        if (value != 6) {
            throw null;
        }
        return "Device CPU has incompatible architecture.";
    }

    /**
     * Same seven levels as badgeColor, returning the matching title colour.
     */
    public static int titleColor(int level) {
        if (level == 1) {
            return R.color.simulator_color_default_title;
        }
        if (level == 2) {
            return R.color.simulator_color_bronze_title;
        }
        if (level == 3) {
            return R.color.simulator_color_silver_title;
        }
        if (level == 4) {
            return R.color.simulator_color_gold_title;
        }
        if (level == 5) {
            return R.color.simulator_color_diamond_title;
        }
        if (level == 6) {
            return R.color.simulator_color_master_title;
        }
        if (level != 7) {
            throw null;
        }
        return R.color.simulator_color_grandmaster_title;
    }

    /**
     * Example: combine(31, 2, 5, 7, 3) = 62 + 5 + 7 - 3 = 71; int overflow wraps.
     */
    public static int combine(int factor, int multiplier, int first, int second, int subtrahend) {
        return factor * multiplier + first + second - subtrahend;
    }

    /**
     * String-only form of hashCombine: "a" has hashCode 97, so offset 0 and multiplier 31 give
     * 3007.
     */
    public static int hashStep(String text, int offset, int multiplier) {
        return (text.hashCode() + offset) * multiplier;
    }

    /**
     * Codes 1 to 3 name the statuses; featureStatusOf reverses this.
     */
    public static String featureStatusName(int value) {
        if (value == 1) {
            return "UNKNOWN";
        }
        if (value == 2) {
            return "PRESENT";
        }
        if (value != 3) {
            throw null;
        }
        return "NOT_PRESENT";
    }

    /**
     * Returns the text "null" instead of throwing for codes outside 1 to 3.
     */
    public static String pendingOperationName(int value) {
        if (value == 1) {
            return "NONE";
        }
        if (value == 2) {
            return "ADDING";
        }
        if (value == 3) {
            return "REMOVING";
        }
        return "null";
    }

    /**
     * Same as MiscHelpers.resultName, plus code 3.
     */
    public static String resultName(int value) {
        if (value == 1) {
            return "OK";
        }
        if (value == 2) {
            return "BAD_CONFIG";
        }
        if (value == 3) {
            return "AUTH_ERROR";
        }
        return "null";
    }

    /**
     * Maps UNKNOWN, PRESENT and NOT_PRESENT to 1 to 3 with exact, case-sensitive matching. A null
     * name throws NullPointerException, and any other name throws IllegalArgumentException.
     */
    public static int featureStatusOf(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("UNKNOWN")) {
            return 1;
        }
        if (name.equals("PRESENT")) {
            return 2;
        }
        if (!name.equals("NOT_PRESENT")) {
            throw new IllegalArgumentException("No enum constant com.fenrilia.t2pekyccore.utils.passport.jmrtd.FeatureStatus.Verdict."
                    .concat(name));
        }
        return 3;
    }
}
