/* Stand-in for the game's text component: getString() gives the key with its arguments, untranslated. */
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.stream.Collectors;

public record Component(String key, Object... args) {
    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public String getString() {
        return args.length == 0 ? key : key + Arrays.stream(args)
            .map(arg -> arg instanceof Component c ? c.getString() : String.valueOf(arg))
            .collect(Collectors.joining(", ", "(", ")"));
    }
}
