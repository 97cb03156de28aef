// Stand-in for Forge's NonNullConsumer (Forge is not served here); not Forge's code.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullConsumer<T> {
    void accept(T value);
}
