#!/usr/bin/env bash
# Builds the mod and starts the stand-in game with it (see the README): commands are read from standard input.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q package -DskipTests >&2
CP="$(cat fabric/target/classpath.txt):fabric/target/classes:stubs/mods/jei:stubs/mods/emi:stubs/mods/jeed"
exec java -javaagent:stubs/target/stubs.jar -Dfabric.configDir=run/config -cp "$CP" net.fabricmc.loader.impl.launch.Main
