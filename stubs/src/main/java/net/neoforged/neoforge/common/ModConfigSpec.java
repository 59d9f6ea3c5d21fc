// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

public final class ModConfigSpec {
    private UnmodifiableConfig config;

    public void acceptConfig(UnmodifiableConfig config) { this.config = config; }

    public static final class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> path = new ArrayList<>();

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) { return new BooleanValue(spec, path(name), defaultValue); }
        public IntValue defineInRange(String name, int defaultValue, int min, int max) { return new IntValue(spec, path(name), defaultValue, min, max); }

        /**
         * newElement is ignored here.
         */
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                Supplier<T> newElement, Predicate<Object> elementValidator) {
            return new ConfigValue<>(spec, path(name), defaultValue, value -> value instanceof List<?> list && list.stream().allMatch(elementValidator));
        }

        public ModConfigSpec build() { return spec; }
        private List<String> path(String name) { return Stream.concat(path.stream(), Stream.of(name)).toList(); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final ModConfigSpec spec;
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> valid;

        ConfigValue(ModConfigSpec spec, List<String> path, T defaultValue, Predicate<Object> valid) {
            this.spec = spec;
            this.path = path;
            this.defaultValue = defaultValue;
            this.valid = valid;
        }

        @Override
        public T get() {
            // Before any config is accepted, this returns the default, where NeoForge throws an
            // IllegalStateException; an invalid or missing entry also yields the default on each
            // read instead of being corrected in the file.
            Object value = spec.config == null ? null : spec.config.get(path);
            return valid.test(value) ? (T) value : defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(ModConfigSpec spec, List<String> path, boolean defaultValue) {
            super(spec, path, defaultValue, value -> value instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(ModConfigSpec spec, List<String> path, int defaultValue, int min, int max) {
            super(spec, path, defaultValue, value -> value instanceof Integer number && number >= min && number <= max);
        }
    }
}
