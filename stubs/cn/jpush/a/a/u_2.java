// Stand-in for cn.jpush.a.a.u_2 (a JPush protobuf message that ab.java holds), written from this app's calls.
package cn.jpush.a.a;

/**
 * Only its default instance is used. It has no fields, so it writes nothing and its size is 0.
 */
public final class u_2 extends com.google.protobuf.jpush.h {
    private static final u_2 DEFAULT_INSTANCE = new u_2();

    private u_2() {
    }

    public static u_2 a() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public void a(com.google.protobuf.jpush.e output) {
    }

    @Override
    public int c() {
        return 0;
    }
}
