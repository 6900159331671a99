// Stand-in for cn.jpush.a.a.ac (the builder of the JPush protobuf message ab), written from this app's calls.
package cn.jpush.a.a;

/**
 * Holds the message being built. a(ab) merges another message into it: every field that is
 * present there is taken over with its presence bit. The field messages have no fields of their
 * own, so taking the value is the same as merging it.
 */
public final class ac {
    final ab result = new ab(this, (byte) 0);

    private ac() {
    }

    public static ac access$6700() {
        return new ac();
    }

    public ac a(ab other) {
        if ((other.presenceBits & 1) == 1) {
            result.c = other.c;
        }
        if ((other.presenceBits & 2) == 2) {
            result.d_3 = other.d_3;
        }
        if ((other.presenceBits & 4) == 4) {
            result.e_3 = other.e_3;
        }
        if ((other.presenceBits & 8) == 8) {
            result.f_3 = other.f_3;
        }
        if ((other.presenceBits & 16) == 16) {
            result.g = other.g;
        }
        if ((other.presenceBits & 32) == 32) {
            result.h_2 = other.h_2;
        }
        if ((other.presenceBits & 64) == 64) {
            result.i = other.i;
        }
        if ((other.presenceBits & 128) == 128) {
            result.j_2 = other.j_2;
        }
        if ((other.presenceBits & 256) == 256) {
            result.k = other.k;
        }
        if ((other.presenceBits & 512) == 512) {
            result.l = other.l;
        }
        if ((other.presenceBits & 1024) == 1024) {
            result.m_2 = other.m_2;
        }
        if ((other.presenceBits & 2048) == 2048) {
            result.n = other.n;
        }
        if ((other.presenceBits & 4096) == 4096) {
            result.o_2 = other.o_2;
        }
        if ((other.presenceBits & 8192) == 8192) {
            result.p = other.p;
        }
        if ((other.presenceBits & 16384) == 16384) {
            result.q_2 = other.q_2;
        }
        if ((other.presenceBits & 32768) == 32768) {
            result.r = other.r;
        }
        if ((other.presenceBits & 65536) == 65536) {
            result.s_2 = other.s_2;
        }
        if ((other.presenceBits & 131072) == 131072) {
            result.t = other.t;
        }
        if ((other.presenceBits & 262144) == 262144) {
            result.u = other.u;
        }
        if ((other.presenceBits & 524288) == 524288) {
            result.v = other.v;
        }
        if ((other.presenceBits & 1048576) == 1048576) {
            result.w = other.w;
        }
        if ((other.presenceBits & 2097152) == 2097152) {
            result.x = other.x;
        }
        if ((other.presenceBits & 4194304) == 4194304) {
            result.y = other.y;
        }
        if ((other.presenceBits & 8388608) == 8388608) {
            result.z = other.z;
        }
        if ((other.presenceBits & 16777216) == 16777216) {
            result.A = other.A;
        }
        if ((other.presenceBits & 33554432) == 33554432) {
            result.B = other.B;
        }
        result.presenceBits |= other.presenceBits;
        return this;
    }
}
