/*
 * Immutable-style message with 26 optional sub-message fields. Each field has one bit in
 * `presenceBits`, and that bit decides whether the field is counted in the size and written out.
 * `c()` works out the encoded size once and caches it. `a(output)` calls `c()` first, then hands
 * each present field to the output under its field number. Builders come from `ac`. A shared
 * default instance fills every field with the `a()` value of its type while leaving all bits
 * clear. Each field has two public accessors: a boolean one that tests its bit and a getter that
 * returns the field.
 */
package cn.jpush.a.a;

import java.io.IOException;

public final class ab extends com.google.protobuf.jpush.h {
    // one bit per optional field that has been set
    int presenceBits;
    /**
     * Shared instance built by the no-argument constructor. The static block below fills its
     * fields, but its `presenceBits` stays 0, so it reports no field as present and has a size of
     * 0.
     */
    private static final ab DEFAULT_INSTANCE = new ab();
    /**
     * -1 means not yet checked. `isInitialized` turns it into 1; any other value makes
     * `isInitialized` answer false.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed. `c()` replaces it with the real size on its first call and
     * returns that cached value from then on.
     */
    private int memoizedSerializedSize;
    /**
     * Fields in declaration order, `c` through `B`, own bits 1<<0 through 1<<25 of `presenceBits`.
     * For example, `c` is bit 1, `o_2` is bit 4096 (1<<12) and `B` is bit 33554432.
     */
    bl c;
    bn d_3;
    bi e_3;
    be f_3;
    d g;
    h h_2;
    j i;
    o j_2;
    s k;
    m l;
    q m_2;
    u_2 n;
    ba o_2;
    aq p;
    bc q_2;
    ay r;
    b s_2;
    f t;
    af u;
    bp v;
    am w;
    aw x;
    ak y;
    au z;
    ai A;
    as B;

    static {
        // Runs after `DEFAULT_INSTANCE` is constructed, because static initializers execute in
        // textual order. No getter on the default instance therefore returns a field that was
        // never assigned.
        DEFAULT_INSTANCE.c = bl.a();
        DEFAULT_INSTANCE.d_3 = bn.a();
        DEFAULT_INSTANCE.e_3 = bi.a();
        DEFAULT_INSTANCE.f_3 = be.a();
        DEFAULT_INSTANCE.g = d.a();
        DEFAULT_INSTANCE.h_2 = h.a();
        DEFAULT_INSTANCE.i = j.a();
        DEFAULT_INSTANCE.j_2 = o.a();
        DEFAULT_INSTANCE.k = s.a();
        DEFAULT_INSTANCE.l = m.a();
        DEFAULT_INSTANCE.m_2 = q.a();
        DEFAULT_INSTANCE.n = u_2.a();
        DEFAULT_INSTANCE.o_2 = ba.a();
        DEFAULT_INSTANCE.p = aq.a();
        DEFAULT_INSTANCE.q_2 = bc.a();
        DEFAULT_INSTANCE.r = ay.a();
        DEFAULT_INSTANCE.s_2 = b.a();
        DEFAULT_INSTANCE.t = f.a();
        DEFAULT_INSTANCE.u = af.a();
        DEFAULT_INSTANCE.v = bp.a();
        DEFAULT_INSTANCE.w = am.a();
        DEFAULT_INSTANCE.x = aw.a();
        DEFAULT_INSTANCE.y = ak.a();
        DEFAULT_INSTANCE.z = au.a();
        DEFAULT_INSTANCE.A = ai.a();
        DEFAULT_INSTANCE.B = as.a();
    }

    /**
     * Accepts a builder but reads nothing from it. It only resets both memo fields to -1, so
     * validity and size are worked out afresh for this message.
     */
    private ab(ac builder) {
        super((byte) 0);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Package-level entry point for the builder; the byte argument only tells this overload apart
     * from the private one and is ignored.
     */
    ab(ac builder, byte unused) {
        this(builder);
    }

    /**
     * Used only for `DEFAULT_INSTANCE`. It calls the superclass's no-argument constructor, not the
     * byte one used on the builder path.
     */
    private ab() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Returns the same shared object on every call; all its presence bits are clear.
     */
    public static ab getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Obtains a fresh builder from `ac.access$6700()` and passes the given message to that
     * builder's `a` before returning it.
     */
    public static ac toBuilder(ab protoMessage) {
        return ac.access$6700().a(protoMessage);
    }

    public static ac newBuilder() {
        return ac.access$6700();
    }

    /**
     * Tests bit 4096 (1<<12), which belongs to `o_2`, the thirteenth field, returned by `B()` and
     * written as field number 13.
     */
    public final boolean A() {
        return (this.presenceBits & 4096) == 4096;
    }

    /**
     * Returns the field whether or not its bit is set; check `A()` first to learn if it was
     * supplied.
     */
    public final ba B() {
        return this.o_2;
    }

    public final boolean C() {
        return (this.presenceBits & 8192) == 8192;
    }

    public final aq D() {
        return this.p;
    }

    public final boolean E() {
        return (this.presenceBits & 16384) == 16384;
    }

    public final bc F() {
        return this.q_2;
    }

    public final boolean G() {
        return (this.presenceBits & 32768) == 32768;
    }

    public final ay H() {
        return this.r;
    }

    public final boolean I() {
        return (this.presenceBits & 65536) == 65536;
    }

    public final b J() {
        return this.s_2;
    }

    public final boolean K() {
        return (this.presenceBits & 131072) == 131072;
    }

    public final f L() {
        return this.t;
    }

    public final boolean M() {
        return (this.presenceBits & 262144) == 262144;
    }

    public final af N() {
        return this.u;
    }

    public final boolean O() {
        return (this.presenceBits & 524288) == 524288;
    }

    public final bp P() {
        return this.v;
    }

    public final boolean Q() { return (this.presenceBits & 1048576) == 1048576; }

    public final am R() { return this.w; }

    public final boolean S() {
        return (this.presenceBits & 2097152) == 2097152;
    }

    public final aw T() { return this.x; }

    public final boolean U() {
        return (this.presenceBits & 4194304) == 4194304;
    }

    public final ak V() {
        return this.y;
    }

    public final boolean W() {
        return (this.presenceBits & 8388608) == 8388608;
    }

    public final au X() {
        return this.z;
    }

    public final boolean Y() {
        return (this.presenceBits & 16777216) == 16777216;
    }

    public final ai Z() {
        return this.A;
    }

    /**
     * Writes each field whose bit is set, calling `output.a` with the field number and the value.
     * Fields go in ascending field-number order; fields whose bit is clear are skipped entirely.
     */
    @Override
    public final void a(com.google.protobuf.jpush.e output) throws IOException {
        // Computes and caches the total size before any field is written; the returned value is
        // not used here.
        this.c();
        // Bit 1 (1<<0) pairs with field number 1. Up to bit 32768 the field number is always the
        // bit position plus one.
        if ((this.presenceBits & 1) == 1) {
            output.a(1, this.c);
        }

        if ((this.presenceBits & 2) == 2) {
            output.a(2, this.d_3);
        }

        if ((this.presenceBits & 4) == 4) {
            output.a(3, this.e_3);
        }

        if ((this.presenceBits & 8) == 8) {
            output.a(4, this.f_3);
        }

        if ((this.presenceBits & 16) == 16) {
            output.a(5, this.g);
        }

        if ((this.presenceBits & 32) == 32) {
            output.a(6, this.h_2);
        }

        if ((this.presenceBits & 64) == 64) {
            output.a(7, this.i);
        }

        if ((this.presenceBits & 128) == 128) {
            output.a(8, this.j_2);
        }

        if ((this.presenceBits & 256) == 256) {
            output.a(9, this.k);
        }

        if ((this.presenceBits & 512) == 512) {
            output.a(10, this.l);
        }

        if ((this.presenceBits & 1024) == 1024) {
            output.a(11, this.m_2);
        }

        if ((this.presenceBits & 2048) == 2048) {
            output.a(12, this.n);
        }

        if ((this.presenceBits & 4096) == 4096) {
            output.a(13, this.o_2);
        }

        if ((this.presenceBits & 8192) == 8192) {
            output.a(14, this.p);
        }

        if ((this.presenceBits & 16384) == 16384) {
            output.a(15, this.q_2);
        }

        if ((this.presenceBits & 32768) == 32768) {
            output.a(16, this.r);
        }

        // Bit 65536 (1<<16) is written as field number 18, not 17: from here on, field numbers are
        // no longer the bit position plus one.
        if ((this.presenceBits & 65536) == 65536) {
            output.a(18, this.s_2);
        }

        if ((this.presenceBits & 131072) == 131072) {
            output.a(19, this.t);
        }

        if ((this.presenceBits & 262144) == 262144) {
            output.a(20, this.u);
        }

        // Bit 524288 (1<<19) is written as field number 23, and the next bit as 31. Any change to
        // these numbers must match exactly in `c()`.
        if ((this.presenceBits & 524288 ) == 524288 ) {
            output.a(23, this.v);
        }

        if ((this.presenceBits & 1048576) == 1048576) {
            output.a(31, this.w);
        }

        if ((this.presenceBits & 2097152) == 2097152) {
            output.a(32, this.x);
        }

        if ((this.presenceBits & 4194304) == 4194304) {
            output.a(33, this.y);
        }

        if ((this.presenceBits & 8388608) == 8388608) {
            output.a(34, this.z);
        }

        if ((this.presenceBits & 16777216) == 16777216) {
            output.a(35, this.A);
        }

        if ((this.presenceBits & 33554432) == 33554432) {
            output.a(36, this.B);
        }
    }

    /**
     * Tests the highest bit in use, 33554432 (1<<25), which belongs to `B`, field number 36.
     */
    public final boolean aa() {
        return (this.presenceBits & 33554432) == 33554432;
    }

    /**
     * A method, not a constructor, because it declares a return type even though it has the
     * class's name. It returns `B` and pairs with `aa()`.
     */
    public final as ab() {
        return this.B;
    }

    /**
     * Returns true on first use and records 1. From then on it returns true while the memo holds
     * 1, and false for any value other than 1 or -1.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        boolean result = true;
        if (isInitialized != -1) {
            if (isInitialized != 1) {
                result = false;
            }
        } else {
            this.memoizedIsInitialized = 1;
        }

        return result;
    }

    public final boolean b() {
        return (this.presenceBits & 1) == 1;
    }

    /**
     * Adds up `com.google.protobuf.jpush.e.b(fieldNumber, value)` for each field whose bit is set,
     * using the same bit-to-number pairs as `a(output)`. The sum is cached, so later calls reflect
     * the fields as they were on the first call.
     */
    @Override
    public final int c() {
        int size = this.memoizedSerializedSize;
        // -1 marks the cache as empty. A message with no bits set computes 0 and stores that
        // instead.
        if (size == -1) {
            size = 0;
            if ((this.presenceBits & 1) == 1) {
                // The first present field starts the total rather than adding to it; every later
                // block adds its own share.
                size = com.google.protobuf.jpush.e.b(1, this.c) + 0;
            }

            if ((this.presenceBits & 2) == 2) {
                size += com.google.protobuf.jpush.e.b(2, this.d_3);
            }

            if ((this.presenceBits & 4) == 4) {
                size += com.google.protobuf.jpush.e.b(3, this.e_3);
            }

            if ((this.presenceBits & 8) == 8) {
                size += com.google.protobuf.jpush.e.b(4, this.f_3);
            }

            if ((this.presenceBits & 16) == 16) {
                size += com.google.protobuf.jpush.e.b(5, this.g);
            }

            if ((this.presenceBits & 32) == 32) {
                size += com.google.protobuf.jpush.e.b(6, this.h_2);
            }

            if ((this.presenceBits & 64) == 64) {
                size += com.google.protobuf.jpush.e.b(7, this.i);
            }

            if ((this.presenceBits & 128) == 128) {
                size += com.google.protobuf.jpush.e.b(8, this.j_2);
            }

            if ((this.presenceBits & 256) == 256) {
                size += com.google.protobuf.jpush.e.b(9, this.k);
            }

            if ((this.presenceBits & 512) == 512) {
                size += com.google.protobuf.jpush.e.b(10, this.l);
            }

            if ((this.presenceBits & 1024) == 1024) {
                size += com.google.protobuf.jpush.e.b(11, this.m_2);
            }

            if ((this.presenceBits & 2048) == 2048) {
                size += com.google.protobuf.jpush.e.b(12, this.n);
            }

            if ((this.presenceBits & 4096) == 4096) {
                size += com.google.protobuf.jpush.e.b(13, this.o_2);
            }

            if ((this.presenceBits & 8192) == 8192) {
                size += com.google.protobuf.jpush.e.b(14, this.p);
            }

            if ((this.presenceBits & 16384) == 16384) {
                size += com.google.protobuf.jpush.e.b(15, this.q_2);
            }

            if ((this.presenceBits & 32768) == 32768) {
                size += com.google.protobuf.jpush.e.b(16, this.r);
            }

            // As in `a(output)`, bit 65536 is sized as field number 18. If the two methods
            // disagree, the cached size no longer matches what gets written.
            if ((this.presenceBits & 65536) == 65536) {
                size += com.google.protobuf.jpush.e.b(18, this.s_2);
            }

            if ((this.presenceBits & 131072) == 131072) {
                size += com.google.protobuf.jpush.e.b(19, this.t);
            }

            if ((this.presenceBits & 262144) == 262144) {
                size += com.google.protobuf.jpush.e.b(20, this.u);
            }

            if ((this.presenceBits & 524288) == 524288) {
                size += com.google.protobuf.jpush.e.b(23, this.v);
            }

            if ((this.presenceBits & 1048576) == 1048576) {
                size += com.google.protobuf.jpush.e.b(31, this.w);
            }

            if ((this.presenceBits & 2097152) == 2097152) {
                size += com.google.protobuf.jpush.e.b(32, this.x);
            }

            if ((this.presenceBits & 4194304) == 4194304) {
                size += com.google.protobuf.jpush.e.b(33, this.y);
            }

            if ((this.presenceBits & 8388608) == 8388608) {
                size += com.google.protobuf.jpush.e.b(34, this.z);
            }

            if ((this.presenceBits & 16777216) == 16777216) {
                size += com.google.protobuf.jpush.e.b(35, this.A);
            }

            if ((this.presenceBits & 33554432) == 33554432) {
                size += com.google.protobuf.jpush.e.b(36, this.B);
            }

            // Stored once, so the whole bit-by-bit pass runs only on the first call for this
            // instance.
            this.memoizedSerializedSize = size;
        }

        return size;
    }

    /**
     * Returns `c`, the field behind bit 1, which `b()` tests; it is written as field number 1.
     */
    public final bl d() {
        return this.c;
    }

    /**
     * Tests bit 2 (1<<1), which belongs to `d_3`, returned by `f()` and written as field number 2.
     */
    public final boolean e() {
        return (this.presenceBits & 2) == 2;
    }

    public final bn f() {
        return this.d_3;
    }

    public final boolean g() {
        return (this.presenceBits & 4) == 4;
    }

    public final bi h() {
        return this.e_3;
    }

    public final boolean i() {
        return (this.presenceBits & 8) == 8;
    }

    public final be j() {
        return this.f_3;
    }

    public final boolean k() {
        return (this.presenceBits & 16) == 16;
    }

    public final d l() {
        return this.g;
    }

    public final boolean m() {
        return (this.presenceBits & 32) == 32;
    }

    public final h n() {
        return this.h_2;
    }

    public final boolean o() {
        return (this.presenceBits & 64) == 64;
    }

    public final j p() {
        return this.i;
    }

    public final boolean q() {
        return (this.presenceBits & 128) == 128;
    }

    public final o r() {
        return this.j_2;
    }

    public final boolean s() {
        return (this.presenceBits & 256) == 256;
    }

    public final s t() {
        return this.k;
    }

    public final boolean u() {
        return (this.presenceBits & 512) == 512;
    }

    public final m v() {
        return this.l;
    }

    public final boolean w() {
        return (this.presenceBits & 1024) == 1024;
    }

    public final q x() {
        return this.m_2;
    }

    /**
     * Tests bit 2048 (1<<11), which belongs to `n`, written as field number 12 and returned by
     * `z()`.
     */
    public final boolean y() {
        return (this.presenceBits & 2048) == 2048;
    }

    public final u_2 z() {
        return this.n;
    }

}
