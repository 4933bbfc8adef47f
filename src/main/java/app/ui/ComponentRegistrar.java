/*
 * ComponentRegistrar is a component factory whose create delegates to the heart-beat controller's
 * own registered factory, with a shared INSTANCE. Static helpers cover three groups.
 * String-builder helpers register name/value pairs with security providers and hand back a fresh
 * builder for the next call. Small helpers write to a Parcel, a map or a Cursor lookup. Mappers
 * turn 1-based int codes or enum ordinals into names or numbers.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters;

import app.mapping.MappedType;
import app.mapping.MappedValue;

public final class ComponentRegistrar implements ComponentFactory<Object>{

    public static final ComponentRegistrar INSTANCE = new ComponentRegistrar();

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer container){
        // DefaultHeartBeatController's own factory (its constructor is private): context, persistence key, consumers, user agent.
        return DefaultHeartBeatController.component().getFactory().create(container);
    }

    /**
     * Returns a new builder holding just c, for a caller to keep appending to.
     */
    public static StringBuilder charBuilder(char c){
        StringBuilder sb = new StringBuilder();
        sb.append(c);
        return sb;
    }

    /**
     * i is only the builder's initial capacity, not content: concatenate(16, "a", 1, "b", 2)
     * returns "a1b2". A negative i throws NegativeArraySizeException.
     */
    public static String concatenate(int i, String str, int i2, String str2, int i3){
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(i2);
        sb.append(str2);
        sb.append(i3);
        return sb.toString();
    }

    /**
     * Appends str to the caller's builder, registers its whole content as the value for name str2,
     * and returns a new builder seeded with str3 for the next registration.
     */
    public static final StringBuilder addAlgorithmWithPrefix(StringBuilder sb, String str, ConfigurableProvider configurableProvider, String str2, String str3){
        sb.append(str);
        configurableProvider.addAlgorithm(str2, sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append(str3);
        return sb2;
    }

    /**
     * Registers str as str2 and str3 as str4, in that order, and returns an empty builder for the
     * caller's next value.
     */
    public static final StringBuilder addTwoAlgorithms(ConfigurableProvider configurableProvider, String str, String str2, String str3, String str4){
        configurableProvider.addAlgorithm(str, str2);
        configurableProvider.addAlgorithm(str3, str4);
        return new StringBuilder();
    }

    /**
     * Same as addTwoAlgorithms, but for the spongycastle provider interface.
     */
    public static final StringBuilder addTwoSpongyAlgorithms(org.spongycastle.jcajce.provider.config.ConfigurableProvider configurableProvider, String str, String str2, String str3, String str4){
        configurableProvider.addAlgorithm(str, str2);
        configurableProvider.addAlgorithm(str3, str4);
        return new StringBuilder();
    }

    /**
     * The builder is mutated in place: str then str2 are appended before its content is registered
     * under str3.
     */
    public static final void addAlgorithmFromBuilder(StringBuilder sb, String str, String str2, org.spongycastle.jcajce.provider.config.ConfigurableProvider configurableProvider, String str3){
        sb.append(str);
        sb.append(str2);
        configurableProvider.addAlgorithm(str3, sb.toString());
    }

    /**
     * Writes i, then the flag as 1 or 0; a null Boolean throws NullPointerException on unboxing.
     */
    public static final void writeBooleanParcel(Parcel parcel, int i, Boolean bool){
        parcel.writeInt(i);
        parcel.writeInt(bool.booleanValue() ? 1 : 0);
    }

    public static final void putUnmodifiableMappings(MappedValue value, HashMap map, MappedValue mappedValue, HashMap map2){
        // Throws NullPointerException when value is null, before map is touched.
        Objects.requireNonNull(value);
        // Keyed by the MappedType class, so a later call replaces the earlier mapping.
        map.put(MappedType.class, mappedValue);
        Collections.unmodifiableMap(new HashMap(map2));
    }

    /**
     * Builds parameters from i, i2 and the identifier and stores them under num, replacing any
     * existing entry.
     */
    public static final void putXmssParameters(int i, int i2, ASN1ObjectIdentifier aSN1ObjectIdentifier, HashMap map, Integer num){
        map.put(num, new XMSSMTParameters(i, i2, aSN1ObjectIdentifier));
    }

    /**
     * Stores str to num, then looks up str2; Cursor.getColumnIndex returns -1 if that column does
     * not exist.
     */
    public static final Integer putColumnIndex(HashMap hashMap, String str, Integer num, Cursor cursor, String str2){
        hashMap.put(str, num);
        return Integer.valueOf(cursor.getColumnIndex(str2));
    }

    /**
     * Null adapter or layout manager are written as "null" by string concatenation; the builder
     * keeps the appended text.
     */
    public static final String appendViewValue(RecyclerView recyclerView, StringBuilder sb){
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    /**
     * Integer division truncates toward zero: (10 - 2) / 3 + 1 gives 8 / 3 + 1 = 3. An i3 of 0
     * throws ArithmeticException.
     */
    public static int computeIndex(int i, int i2, int i3, int i4){
        return (i - i2) / i3 + i4;
    }

    /**
     * Ordinals 0 to 6 map to the ordinal plus 5, e.g. 3 gives 8; ordinal 1 and any ordinal above 6
     * fall to the default 6.
     */
    public static int mapOrdinalToCode(Enum<?> value){
        int ordinal = value.ordinal();
        if(ordinal == 0){
            return 5;
        }
        switch(ordinal){
            case 2:
                return 7;
            case 3:
                return 8;
            case 4:
                return 9;
            case 5:
                return 10;
            case 6:
                return 11;
            default:
                return 6;
        }
    }

    /**
     * Only 1 and 2 are valid; any other value executes throw null, which throws
     * NullPointerException.
     */
    public static String themeName(int value){
        if(value == 1){
            return "light";
        }
        if(value != 2){
            throw null;
        }
        return "dark";
    }

    /**
     * Codes 1 to 3 name a scope; any other value throws NullPointerException through throw null.
     */
    public static String scopeName(int value){
        if(value == 1){
            return "Singleton";
        }
        if(value == 2){
            return "Factory";
        }
        if(value != 3){
            throw null;
        }
        return "Scoped";
    }

    /**
     * Codes outside 1 and 2 return the text "null", not a null reference.
     */
    public static String workRequestName(int value){
        return value != 1 ? value != 2 ? "null" : "DROP_WORK_REQUEST" : "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
    }

    /**
     * Codes 1 to 6 name stages in order, e.g. 4 gives "SOURCE"; anything else returns the text
     * "null".
     */
    public static String cacheStageName(int value){
        return value != 1 ? value != 2 ? value != 3 ? value != 4 ? value != 5 ? value != 6 ? "null" : "FINISHED" : "ENCODE" : "SOURCE" : "DATA_CACHE" : "RESOURCE_CACHE" : "INITIALIZE";
    }

    /**
     * Codes 1 to 8 each map to one name, e.g. 6 gives "TOP"; anything else returns the text
     * "null".
     */
    public static String layoutAnchorName(int value){
        if(value == 1){
            return "UNKNOWN";
        }
        if(value == 2){
            return "HORIZONTAL_DIMENSION";
        }
        if(value == 3){
            return "VERTICAL_DIMENSION";
        }
        if(value == 4){
            return "LEFT";
        }
        if(value == 5){
            return "RIGHT";
        }
        if(value == 6){
            return "TOP";
        }
        if(value == 7){
            return "BOTTOM";
        }
        return value == 8 ? "BASELINE" : "null";
    }
}
