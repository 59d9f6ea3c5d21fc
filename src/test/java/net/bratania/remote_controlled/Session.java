package net.bratania.remote_controlled;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import host.Host;

/** Types the player's commands into the host, which started the mod through its agent's loader. */
final class Session {
    /** All printed in this JVM: advancements are granted once. */
    static final StringBuilder LOG = new StringBuilder();

    /**
     * Every call first resets dimension, position, creative, sneak and xp to level 30, so tests do
     * not depend on each other's order.
     */
    static String run(String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            // Commands are split on commas, so no command can contain one.
            for (String line : ("tp 0 64 0 minecraft:overworld,creative off,sneak off,xp 30," + String.join(",", lines)).split(",")) {
                Host.start().run(line);
            }
        } finally {
            // System.out is restored even when a command throws.
            System.setOut(console);
        }
        LOG.append(printed);
        return printed.toString();
    }

    /** Binds a new remote to a block placed at x 64 z. */
    static String bind(String item, String block, int x, int z) throws Exception {
        String pos = x + " 64 " + z;
        return run("place " + pos + " minecraft:" + block, "give remote_controlled:" + item, "look " + pos, "sneak on", "use");
    }
}
