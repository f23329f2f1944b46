#!/usr/bin/env bash
# Starts the mod in the stand-in game (a single-player world), after `mvn -B verify` has built it.
# Extra arguments go to the JVM first, e.g. -Dsysaria.selftest=true.
set -euo pipefail
cd "$(dirname "$0")"
JAVA_HOME=${JAVA_HOME:-$(ls -d /usr/lib/jvm/temurin-25-jdk-* | head -n 1)}
exec "$JAVA_HOME/bin/java" -javaagent:stubs/target/sysaria-stubs.jar -Dmixin.halt=true "$@" -cp mod/target/sysaria.jar launcher.Launcher
