// Stand-in for the document-scanning SDK's (Microblink BlinkID) Entity, which no registry serves.
// An entity wraps a native object (its handle) and a result bound to that object's result context.
// The SDK's obfuscated member names (a, d, e, g, i, f_5, a_2) and the names the project's entities
// use for the same members both stand here; each alias hands over to the SDK's own member.
package com.microblink.entities;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class Entity<R extends Entity.EntityResult> implements Parcelable {
    /** Native handle of this entity. */
    public final long a;
    public final long nativeHandle;
    public final long nativeContext;
    /** Result bound to this entity's native result context. */
    public R result;
    public R b;
    public R entityResult;

    protected Entity(long nativeHandle, R result) {
        this.a = nativeHandle;
        this.nativeHandle = nativeHandle;
        this.nativeContext = nativeHandle;
        this.result = result;
        this.b = result;
        this.entityResult = result;
    }

    protected Entity(long nativeHandle, R result, Parcel parcel) {
        this(nativeHandle, result);
        byte[] settings = parcel.createByteArray();
        if (settings != null) e(settings);
        result.j(parcel);
    }

    /** Result context of the native object with the given handle. */
    public static native long nativeGetNativeResultContext(long nativeHandle);

    // --- the SDK's own members ---
    /** Serializes the settings. */
    public byte[] i() { throw new UnsupportedOperationException("native entity"); }
    /** Deserializes the settings. */
    public void e(byte[] data) { throw new UnsupportedOperationException("native entity"); }
    /** Takes over the result of another entity of the same type. */
    public void g(Entity entity) { throw new UnsupportedOperationException("native entity"); }
    /** Copy of this entity with its own native object. */
    public Entity f_5() { throw new UnsupportedOperationException("native entity"); }
    /** Destroys the native object with the given handle. */
    public void d(long nativeHandle) { throw new UnsupportedOperationException("native entity"); }

    // --- the same members under the names the project's entities use ---
    public byte[] serialize() { return i(); }
    public byte[] serializeSettings() { return i(); }
    public void deserialize(byte[] data) { e(data); }
    public void deserializeSettings(byte[] data) { e(data); }
    public void consumeResultFrom(Entity entity) { g(entity); }
    public void consumeFrom(Entity entity) { g(entity); }
    public Entity copyEntity() { return f_5(); }
    public Entity cloneEntity() { return f_5(); }
    public Entity cloneAsEntity() { return f_5(); }
    public Entity createEntity() { return f_5(); }
    public Entity createCopy() { return f_5(); }
    public Entity copy() { return f_5(); }
    public void destruct(long nativeHandle) { d(nativeHandle); }
    public void destroyNative(long nativeHandle) { d(nativeHandle); }
    public void copyFrom(Entity entity) { g(entity); }
    public void consumeResult(Entity entity) { g(entity); }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(i());
        result.writeToParcel(dest, flags);
    }

    /** Obfuscated name of the SDK's entity result. */
    public abstract static class a_2 implements Parcelable {
        public final long a;
        public final long nativeHandle;
        public final long nativeContext;
        public final long nativeResultContext;

        protected a_2(long nativeHandle) {
            this.a = nativeHandle;
            this.nativeHandle = nativeHandle;
            this.nativeContext = nativeHandle;
            this.nativeResultContext = nativeHandle;
        }

        // --- the SDK's own members ---
        /** Serializes the result. */
        public byte[] e() { throw new UnsupportedOperationException("native result"); }
        /** Deserializes the result. */
        public void i(byte[] data) { throw new UnsupportedOperationException("native result"); }
        /** Copy of this result with its own native object. */
        public a_2 f_5() { throw new UnsupportedOperationException("native result"); }
        /** Destroys the native result with the given handle. */
        public void d(long nativeHandle) { throw new UnsupportedOperationException("native result"); }
        /** Reads the result from a parcel. */
        public void j(Parcel parcel) {
            byte[] data = parcel.createByteArray();
            if (data != null) i(data);
        }

        // --- the same members under the names the project's results use ---
        public byte[] serialize() { return e(); }
        public byte[] serializeResult() { return e(); }
        public void deserialize(byte[] data) { i(data); }
        public void deserializeResult(byte[] data) { i(data); }
        public void readFromParcel(Parcel parcel) { j(parcel); }
        public void deserialize(Parcel parcel) { j(parcel); }
        public void destruct(long nativeHandle) { d(nativeHandle); }
        public void destroyNativeResult(long nativeHandle) { d(nativeHandle); }
        public void destroyNative(long nativeHandle) { d(nativeHandle); }

        @Override
        public int describeContents() { return 0; }

        @Override
        public void writeToParcel(Parcel dest, int flags) { dest.writeByteArray(e()); }
    }

    public abstract static class EntityResult extends a_2 {
        protected EntityResult(long nativeHandle) { super(nativeHandle); }

        public EntityResult copyResult() { return (EntityResult) f_5(); }
        public EntityResult cloneResult() { return (EntityResult) f_5(); }
        public EntityResult cloneEntity() { return (EntityResult) f_5(); }
        public EntityResult copyEntity() { return (EntityResult) f_5(); }
        public EntityResult cloneAsEntityResult() { return (EntityResult) f_5(); }
        public EntityResult copy() { return (EntityResult) f_5(); }
        public EntityResult createCopy() { return (EntityResult) f_5(); }
        public EntityResult cloneAsResult() { return (EntityResult) f_5(); }
    }
}
