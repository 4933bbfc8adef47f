/*
 * Runtime value of the Protobuf annotation interface with a chosen tag number and always the
 * DEFAULT int encoding, as used by the encoders' tag chains. equals accepts any Protobuf with the
 * same tag and encoding, so it can match an annotation read by reflection.
 */
package app.encoding;

import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.lang.annotation.Annotation;
import java.util.Objects;

public final class ProtobufTag implements Protobuf {

    /**
     * Field number returned by tag(), and the constructor accepts any int without checking it.
     */
    public final int tag;

    public ProtobufTag(int tag) {
        this.tag = tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }


    @Override
    public int tag() {
        return tag;
    }

    @Override
    public IntEncoding intEncoding() {
        return IntEncoding.DEFAULT;
    }

    @Override
    public String toString() {
        return new StringBuilder("@com.google.firebase.encoders.proto.Protobuf").append("(tag=").append(tag)
                .append("intEncoding=").append(IntEncoding.DEFAULT).append(')').toString();
    }

    /**
     * Equality compares the tag and the int encoding, which is always DEFAULT here.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Protobuf)) {
            return false;
        }
        Protobuf other = (Protobuf) o;
        if (tag == other.tag()) {
            IntEncoding encoding = IntEncoding.DEFAULT;
            Objects.requireNonNull(other);
            if (encoding.equals(other.intEncoding())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Depends only on tag, since the encoding is fixed, so instances with equal tags always
        // hash alike.
        return (tag ^ 0xde0d66) + (IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
    }
}
