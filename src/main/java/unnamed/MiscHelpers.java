/*
 * Stateless static helpers: string-building shortcuts, hash steps, wrappers that register
 * algorithms on security providers, ASN.1 octet extraction and int-to-name mappings for small
 * codes. A parser turns QR error-correction level names back into codes. Most mappings throw
 * NullPointerException for an unlisted code, while varianceName and resultName return the text
 * "null". The class also acts as a Volley response listener that prints each JSON response.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.ServiceConfigurationError;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.json.JSONObject;
import org.spongycastle.jcajce.provider.config.ConfigurableProvider;

public final class MiscHelpers implements com.android.volley.Response.Listener {
    /**
     * Shared instance, usable wherever the Volley listener is needed; the class holds no fields.
     */
    public static final MiscHelpers INSTANCE = new MiscHelpers();

    /**
     * Example: concat("id=", 7, ";") gives "id=7;".
     */
    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(String prefix, long value) {
        return prefix + value;
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Example: appendChar(new StringBuilder("A(x="), 5, ')') returns "A(x=5)".
     */
    public static String appendChar(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /**
     * Example: a value whose hashCode is 10, with offset 3 and multiplier 31, gives (10 + 3) * 31
     * = 403; int overflow wraps silently, and a null value throws NullPointerException.
     */
    public static int hashCombine(Object value, int offset, int multiplier) {
        return (value.hashCode() + offset) * multiplier;
    }

    /**
     * Forwards unchanged to hashCombine.
     */
    public static int accumulateHash(Object value, int offset, int multiplier) {
        return hashCombine(value, offset, multiplier);
    }

    /**
     * Mutates the caller's builder, so the text and separator stay in it after the returned
     * snapshot.
     */
    public static String appendAndBuild(StringBuilder builder, String text, char separator) {
        builder.append(text);
        builder.append(separator);
        return builder.toString();
    }

    /**
     * Registers the algorithm as a side effect; the returned string is built from first and second
     * alone.
     */
    public static String addAlgorithmAndConcat(ConfigurableProvider provider, String key, String value, String first,
            String second) {
        provider.addAlgorithm(key, value);
        return first + second;
    }

    /**
     * Only the first count arguments are used: Arrays.copyOf pads with nulls when count exceeds
     * args.length, and a negative count throws NegativeArraySizeException. expression only labels
     * the Kotlin null-check message.
     */
    public static String format(Object[] args, int count, String format, String expression) {
        String result = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(result, expression);
        return result;
    }

    /**
     * Registers prefix + suffix under key, then starts a new builder holding start; the two steps
     * do not depend on each other.
     */
    public static StringBuilder addAlgorithmAndStart(String prefix, String suffix,
            org.bouncycastle.jcajce.provider.config.ConfigurableProvider provider, String key, String start) {
        provider.addAlgorithm(key, prefix + suffix);
        return new StringBuilder().append(start);
    }

    /**
     * Logs the stack trace and returns a new empty list, so the caller gets an empty result
     * instead of the exception.
     */
    public static ArrayList printAndEmptyList(Exception e) {
        e.printStackTrace();
        return new ArrayList<>();
    }

    /**
     * Builds a Kotlin reflection reference to a property of owner; the final 0 is the flags
     * argument.
     */
    public static kotlin.reflect.KProperty1 propertyReference(Class owner, String name, String signature) {
        return kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(owner, name, signature, 0));
    }

    public static void appendAll(StringBuilder builder, String first, char separator, String second) {
        builder.append(first);
        builder.append(separator);
        builder.append(second);
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * The provider receives the builder's whole content, including anything it held before first
     * and second.
     */
    public static void appendAndAddAlgorithm(StringBuilder builder, String first, String second,
            org.bouncycastle.jcajce.provider.config.ConfigurableProvider provider, String key) {
        builder.append(first);
        builder.append(second);
        provider.addAlgorithm(key, builder.toString());
    }

    /**
     * Returns a clone of the octets, so the caller may change it freely; the element at index must
     * be an octet string, and index must lie within the sequence.
     */
    public static byte[] octetsAt(ASN1Sequence sequence, int index) {
        return org.bouncycastle.util.Arrays.clone(ASN1OctetString.getInstance(sequence.getObjectAt(index)).getOctets());
    }

    /**
     * Same as the overload above, for the SpongyCastle ASN.1 types.
     */
    public static byte[] octetsAt(org.spongycastle.asn1.ASN1Sequence sequence, int index) {
        return org.spongycastle.util.Arrays.clone(org.spongycastle.asn1.ASN1OctetString.getInstance(sequence.getObjectAt(index))
                .getOctets());
    }

    /**
     * Also right for negatives: -4 & 1 is 0 and -3 & 1 is 1.
     */
    public static boolean isEven(int value) {
        return (value & 1) == 0;
    }

    /**
     * Permutes codes 1 to 4 into 1, 0, 3 and 2, so 2 becomes 0; any other code throws
     * NullPointerException through throw null.
     */
    public static int remap(int value) {
        if (value == 1) {
            return 1;
        }
        if (value == 2) {
            return 0;
        }
        if (value == 3) {
            return 3;
        }
        if (value != 4) {
            throw null;
        }
        return 2;
    }

    /**
     * Codes 1 to 4 map to capitalization names; any other code throws NullPointerException.
     */
    public static String textCapitalizationName(int value) {
        if (value == 1) {
            return "TextCapitalization.characters";
        }
        if (value == 2) {
            return "TextCapitalization.words";
        }
        if (value == 3) {
            return "TextCapitalization.sentences";
        }
        if (value != 4) {
            throw null;
        }
        return "TextCapitalization.none";
    }

    /**
     * Identity on 1 to 4, so it acts as a range check that throws NullPointerException outside
     * that range.
     */
    public static int checkCode(int value) {
        if (value == 1) {
            return 1;
        }
        if (value == 2) {
            return 2;
        }
        if (value == 3) {
            return 3;
        }
        if (value != 4) {
            throw null;
        }
        return 4;
    }

    /**
     * Codes 1 to 6 each select a suffix; for example, 5 gives "_fs".
     */
    public static String suffixFor(int value) {
        if (value == 1) {
            return "_as";
        }
        if (value == 2) {
            return "_astui";
        }
        if (value == 3) {
            return "_astfd";
        }
        if (value == 4) {
            return "_asti";
        }
        if (value == 5) {
            return "_fs";
        }
        if (value != 6) {
            throw null;
        }
        return "_bs";
    }

    /**
     * Shifts codes 1 to 3 down to 0 to 2 as a long.
     */
    public static long codeAsLong(int value) {
        if (value == 1) {
            return 0L;
        }
        if (value == 2) {
            return 1L;
        }
        if (value != 3) {
            throw null;
        }
        return 2L;
    }

    public static int sum(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }

    /**
     * Supplies the coroutine main-dispatcher factories as a fixed one-element iterator holding the
     * Android factory. A failure while building it is rethrown as ServiceConfigurationError, the
     * error a service loader reports.
     */
    public static Iterator mainDispatcherFactories() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static String appLifecycleStateName(int value) {
        if (value == 1) {
            return "DETACHED";
        }
        if (value == 2) {
            return "RESUMED";
        }
        if (value == 3) {
            return "INACTIVE";
        }
        if (value == 4) {
            return "HIDDEN";
        }
        if (value != 5) {
            throw null;
        }
        return "PAUSED";
    }

    /**
     * Unlike the throwing mappings, an unknown code gives the four-letter text "null", not a null
     * reference.
     */
    public static String varianceName(int value) {
        if (value == 1) {
            return "INVARIANT";
        }
        if (value == 2) {
            return "IN";
        }
        if (value == 3) {
            return "OUT";
        }
        return "null";
    }

    /**
     * Covers only codes 1 and 2; UiHelpers.resultName also maps 3.
     */
    public static String resultName(int value) {
        if (value == 1) {
            return "OK";
        }
        if (value == 2) {
            return "BAD_CONFIG";
        }
        return "null";
    }

    /**
     * Maps L, M, Q and H to 1 to 4 with case-sensitive matching, so "l" throws
     * IllegalArgumentException; a null name throws NullPointerException with "Name is null".
     */
    public static int errorCorrectionLevel(String name) {
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("L")) {
            return 1;
        }
        if (name.equals("M")) {
            return 2;
        }
        if (name.equals("Q")) {
            return 3;
        }
        if (!name.equals("H")) {
            throw new IllegalArgumentException("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel."
                    .concat(name));
        }
        return 4;
    }

    /**
     * Prints each response to standard output; a response that is not a JSONObject throws
     * ClassCastException.
     */
    @Override
    public void onResponse(Object obj) {
        JSONObject object = (JSONObject) obj;
        System.out.println(object);
    }
}
