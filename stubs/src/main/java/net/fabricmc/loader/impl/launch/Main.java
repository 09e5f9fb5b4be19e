// Stand-in for Fabric Loader's start (run with the agent): starts the stand-in game and runs the commands read from standard input.
package net.fabricmc.loader.impl.launch;

import net.fabricmc.loader.impl.game.StandInGame;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.TreeSet;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        // Fabric Loader needs no agent because its Knot class loader applies the mixins, while
        // here nothing applies them unless the agent started.
        if (!MixinAgent.isActive()) {
            System.err.println("Start the game with -javaagent:<stubs.jar>: the mixins are applied by the agent.");
            System.exit(1);
        }
        StandInGame game = StandInGame.start();
        MixinAgent.audit();
        System.out.println("Mixins applied: " + MixinAgent.applied().size() + " " + shortNames(MixinAgent.applied()));
        System.out.println("Mixins skipped: " + MixinAgent.skipped().size() + " " + shortNames(MixinAgent.skipped()));
        if (!MixinAgent.errors().isEmpty()) {
            MixinAgent.errors().forEach(e -> System.err.println("Mixin error: " + e));
            System.exit(1);
        }
        game.messages().forEach(System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            try {
                game.run(line).forEach(System.out::println);
            } catch (RuntimeException e) {
                System.out.println("[error] " + e);
                e.printStackTrace();
            }
        }
        game.stop();
    }

    private static List<String> shortNames(java.util.Set<String> names) {
        return new TreeSet<>(names).stream().map(n -> n.substring(n.lastIndexOf('.') + 1)).toList();
    }
}
