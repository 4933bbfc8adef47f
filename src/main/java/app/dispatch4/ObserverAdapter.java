/*
 * LiveData Observer that forwards each change to a target chosen by its fixed kind. Kinds 0 and 1
 * pass the target, a Kotlin function, along with the value to MainActivity's static callback
 * helpers; kinds 2 to 16 invoke that function with the value directly; any other kind treats the
 * target as a FragmentViewBindingDelegate and the value as a LifecycleOwner. The target's real
 * type must match its kind, or the cast throws ClassCastException when a value arrives.
 */
package app.dispatch4;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.obderen.android.MainActivity;
import com.obderen.android.utils.extensions.FragmentViewBindingDelegate;
import com.obderen.android.utils.extensions.FragmentViewBindingDelegate.ViewDestroyObserver;

public final class ObserverAdapter implements Observer<Object> {
    public final int kind;
    public final Object target;

    public ObserverAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            
                case  0: MainActivity.invokeObserverCallback((kotlin.jvm.functions.Function1) target, value);  break;
                case  1: MainActivity.invokeLiveDataCallback((kotlin.jvm.functions.Function1) target, value);  break;
                // Kinds 2 through 16 behave the same, each as its own case; a new kind of 17 or
                // above would fall to the default branch instead.
                case  2: ((kotlin.jvm.functions.Function1) target).invoke(value);  break;
                case  3: ((kotlin.jvm.functions.Function1) target).invoke(value);  break;
                case  4: ((kotlin.jvm.functions.Function1) target).invoke(value);  break;
                case  5: ((kotlin.jvm.functions.Function1) target).invoke(value);  break;
                case  6: ((kotlin.jvm.functions.Function1) target).invoke(value);  break;
                case  7: ((kotlin.jvm.functions.Function1) target).invoke(value);  break;
                case  8: ((kotlin.jvm.functions.Function1) target).invoke(value);  break;
                case  9: ((kotlin.jvm.functions.Function1) target).invoke(value);  break;
                case 10: ((kotlin.jvm.functions.Function1) target).invoke(value);  break;
                case 11: ((kotlin.jvm.functions.Function1) target).invoke(value);  break;
                case 12: ((kotlin.jvm.functions.Function1) target).invoke(value);  break;
                case 13: ((kotlin.jvm.functions.Function1) target).invoke(value);  break;
                case 14: ((kotlin.jvm.functions.Function1) target).invoke(value);  break;
                case 15: ((kotlin.jvm.functions.Function1) target).invoke(value);  break;
                case 16: ((kotlin.jvm.functions.Function1) target).invoke(value);  break;
            
            default: {
                FragmentViewBindingDelegate delegate = (FragmentViewBindingDelegate) target;
                LifecycleOwner owner = (LifecycleOwner) value;
                // Once the view lifecycle owner is available, watch its lifecycle
                if (owner != null) {
                    owner.getLifecycle().addObserver(new ViewDestroyObserver(delegate));
                }
                break;
            }
        }
    }
}
