#!/bin/sh
# Starts the app as its users would, with no device: builds if needed, starts the stand-in server
# (stubs/server) and the launcher under Robolectric (the runner src/test/java/.../AppStart.java),
# pages through the first-run guide, lets start-up run through to home, then saves the screen
# reached as target/start/home.png and prints its visible texts. Extra arguments go to Maven
# (e.g. -o to stay offline).
set -e
cd "$(dirname "$0")/.."
rm -f target/start/home.png target/start/home.txt
mvn -q -B "$@" test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
echo "Screen reached: target/start/home.png"
echo "Texts shown:"
cat target/start/home.txt
