/*
 * Immutable pair of two nullable values with value equality and a Pair{first second} string form.
 */
package collect;

import androidx.core.util.ObjectsCompat;

import unnamed.UiHelpers;

public final class Pair2<F, S> {
    public final F first;
    public final S second;

    public Pair2(F first, S second){
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj){
        // instanceof is false for null, so comparing with null returns false; only the two values
        // are compared, not the generic types.
        if (!(obj instanceof Pair2)){
            return false;
        }
        else{
            Pair2 p = (Pair2)obj;
            return ObjectsCompat.equals(p.first, this.first) && ObjectsCompat.equals(p.second, this.second);
        }
    }

    @Override
    public final int hashCode(){
        // XOR of the two hashes is symmetric, so Pair2(a, b) and Pair2(b, a) hash alike, though
        // equals still tells them apart.
        return ((this.first == null)? 0 : this.first.hashCode()) ^ ((this.second == null)? 0 : this.second.hashCode());
    }

    @Override
    public final String toString(){
        return UiHelpers.newBuilderWith("Pair{").append(this.first).append(" ").append(this.second).append("}").toString();
    }

}
