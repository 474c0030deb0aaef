# Sourced from the repository root by start.sh and .ci/run: starts the backend stand-in in the
# background, stops it when the caller exits, and waits until it answers.
java stubs/server/BackendServer.java 8765 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
trap 'exit 130' INT TERM
tries=0
until curl -s -o /dev/null http://127.0.0.1:8765/; do
  tries=$((tries + 1))
  if [ $tries -gt 120 ]; then echo "The backend stand-in did not answer" >&2; exit 1; fi
  sleep 0.5
done
