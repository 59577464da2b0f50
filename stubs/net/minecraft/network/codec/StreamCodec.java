// Stand-in for Minecraft's StreamCodec, not the real one.
package net.minecraft.network.codec;

import java.util.function.Function;

import com.mojang.datafixers.util.*;

public interface StreamCodec<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1, Function<T1, C> make) {
        return new StreamCodec<>() {
            public C decode(B buf) { return make.apply(c1.decode(buf)); }

            public void encode(B buf, C value) { c1.encode(buf, g1.apply(value)); }
        };
    }

    static <B, C, T1, T2, T3> StreamCodec<B, C> composite(StreamCodec<? super B, T1> c1, Function<C, T1> g1,
            StreamCodec<? super B, T2> c2, Function<C, T2> g2, StreamCodec<? super B, T3> c3, Function<C, T3> g3,
            Function3<T1, T2, T3, C> make) {
        return new StreamCodec<>() {
            public C decode(B buf) { return make.apply(c1.decode(buf), c2.decode(buf), c3.decode(buf)); }

            public void encode(B buf, C value) {
                c1.encode(buf, g1.apply(value));
                c2.encode(buf, g2.apply(value));
                c3.encode(buf, g3.apply(value));
            }
        };
    }
}
