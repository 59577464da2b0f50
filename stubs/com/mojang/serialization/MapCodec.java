// Stand-in for Mojang's MapCodec, not the real one.
package com.mojang.serialization;

public class MapCodec<A> {
}
