// Stand-in for cn.jpush.a.a.as (a JPush protobuf message that ab.java holds), written from this app's calls.
package cn.jpush.a.a;

/**
 * Only its default instance is used. It has no fields, so it writes nothing and its size is 0.
 */
public final class as extends com.google.protobuf.jpush.h {
    private static final as DEFAULT_INSTANCE = new as();

    private as() {
    }

    public static as a() {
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
