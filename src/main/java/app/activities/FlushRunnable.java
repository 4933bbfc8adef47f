package app.activities;

public final class FlushRunnable implements Runnable {
    
    /**
     * The shared constants use only 0 and 1. Any non-zero value runs the body.
     */
    public final int mode;

    public FlushRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        // mode 0 does nothing
        if (this.mode != 0) {
            fa.f_2 appEvents = fa.f_2.a;
            if (za.a_2.b(fa.f_2.class)) {
                return;
            }
            try {
                fa.f_2.d = null;
                // Nothing is called when the flush behaviour is EXPLICIT_ONLY. A throw is handed
                // to za.a_2.a together with the class.
                if (fa.i_2.c.b() != fa.h_2.b_2.EXPLICIT_ONLY) {
                    fa.f_2.d(fa.m_2.TIMER);
                }
            } catch (Throwable th) {
                za.a_2.a(th, fa.f_2.class);
            }
        }
    }

    public static final FlushRunnable NO_OP = new FlushRunnable(0);
    public static final FlushRunnable FLUSH = new FlushRunnable(1);
}
