// Stand-in for the game's null-tolerant helpers.
package net.minecraft;

import java.util.function.Function;

public final class Optionull {

    private Optionull() {
    }

    public static <T, R> R mapOrDefault(T value, Function<T, R> mapper, R fallback) {
        return value == null ? fallback : mapper.apply(value);
    }
}
