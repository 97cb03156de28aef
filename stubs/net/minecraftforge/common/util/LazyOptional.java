// Stand-in for Forge's LazyOptional (Forge is not served here); not Forge's code.
package net.minecraftforge.common.util;

import java.util.Optional;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private NonNullSupplier<T> supplier;

    private LazyOptional(NonNullSupplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    public boolean isPresent() {
        return supplier != null;
    }

    public void ifPresent(NonNullConsumer<? super T> consumer) {
        if (supplier != null) {
            consumer.accept(supplier.get());
        }
    }

    public Optional<T> resolve() {
        // Calls the supplier on every use; Forge's LazyOptional resolves it once and keeps the
        // value.
        return supplier == null ? Optional.empty() : Optional.of(supplier.get());
    }

    public void invalidate() {
        if (this != EMPTY) {
            supplier = null;
        }
    }
}
