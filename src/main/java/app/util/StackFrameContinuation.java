/*
 * Wraps completion under the x2.a_2 base: n and o both pass the value through x2.y.v, n then going
 * through o2.a_2.J and c3.a_2.h, o straight to resumeWith. getCallerFrame returns completion only
 * when it is also a d_2, otherwise null.
 */
package app.util;

import c2.c_2;
import c2.h_2;
import e2.d_2;

public class StackFrameContinuation extends x2.a_2 implements d_2 {
    public final c_2 completion;

    public StackFrameContinuation(h_2 coroutineContextSet, c_2 completion) {
        super(coroutineContextSet, true);

        this.completion = completion;
    }

    @Override
    public final boolean J() {
        return true;
    }

    @Override
    public final d_2 getCallerFrame() {
        return (completion instanceof d_2) ? (d_2)completion : null;
    }

    // Resumes the intercepted completion with the converted state.
    @Override
    public void n(Object suspendValue) {
        c3.a_2.h(o2.a_2.J(completion), x2.y.v(suspendValue));
    }

    // Resumes the completion directly with the converted state.
    @Override
    public void o(Object suspendValue) {
        completion.resumeWith(x2.y.v(suspendValue));
    }
}
