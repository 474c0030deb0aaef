#!/bin/sh
# The start: the backend stand-in on 127.0.0.1:8765, then the manifest's launcher activity under
# Robolectric, printing what its first screen shows; the server stops at the end.
cd "$(dirname "$0")" || exit 1
. stubs/server/up.sh
mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
