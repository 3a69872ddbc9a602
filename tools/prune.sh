#!/usr/bin/env bash
# prune.sh LISTFILE : repeatedly build, and add "exclude" lines to LISTFILE for files with compile errors, until it compiles
set -u
list=$1; root=$(git rev-parse --show-toplevel); cd "$root"
for i in $(seq 1 15); do
  mvn -B -q compile -o > /tmp/prune.log 2>&1 && { echo "compiles after $i rounds"; exit 0; }
  bad=$(grep -oE "selected-src/main/[^:]+\.(kt|java)" /tmp/prune.log | sed 's#selected-src/main/##' | sort -u)
  [ -z "$bad" ] && { echo "no file errors; see /tmp/prune.log"; tail -30 /tmp/prune.log; exit 1; }
  for f in $bad; do echo "exclude $f" >> "$list"; done
  echo "round $i: excluded $(echo "$bad" | wc -l)"
done
