// Stand-in for Just Dire Things' Config: the config values sysaria reads and the self-tests change at run time.
package com.direwolf20.justdirethings.setup;

public class Config {
    public static final Value<Boolean> GOO_CAN_DIE = new Value<>(true);
    public static final Value<Integer> FUEL_CANISTER_MAXIMUM_FUEL = new Value<>(1_000_000);
    public static final Value<Integer> FUEL_TIER4_FE_PER_MB = new Value<>(120);

    public static final class Value<T> {
        private T value;
        Value(T value) { this.value = value; }
        public T get() { return value; }
        public void set(T value) { this.value = value; }
    }
}
