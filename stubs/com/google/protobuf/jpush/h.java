// Stand-in for com.google.protobuf.jpush.h (the JPush protobuf message base), written from this app's calls.
package com.google.protobuf.jpush;

import java.io.IOException;

/**
 * A message writes its fields through a writer with a(e) and gives their size in bytes with c().
 */
public abstract class h {

    protected h() {
    }

    /**
     * The byte only selects this overload, which builder-made messages use.
     */
    protected h(byte unused) {
    }

    public abstract void a(e output) throws IOException;

    public abstract int c();
}
