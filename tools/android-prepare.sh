#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied into target/aars (their classes into
# target/classes, Robolectric's androidx.test AARs into target/test-libs), then links src/main/res with every
# AAR's res/ through Debian's aapt2, generating R for the app, for each AAR package and for each package whose R
# the code imports (not those with an R.java in the tree), and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-libs" "$T/generated-sources/r"
res_args=()
pkgs=()
for aar in "$T"/aars/*.aar; do
    n=$(basename "$aar" .aar)
    d="$T/aar-x/$n"
    unzip -qo "$aar" -d "$d"
    case "$n" in
        androidx.test.*) cp "$d/classes.jar" "$T/test-libs/${n%-[0-9]*}.jar"; continue ;;
    esac
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF'
    for j in "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF'
    done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res_args+=(-S "$d/res")
        pkgs+=("$pkg")
    fi
done
# Packages whose R the code imports or names in full, and the packages of files that use a bare R of their own
# package, less the app's own and those whose R.java is in the tree.
in_tree=$(find src/main/java -name R.java | sed 's|^src/main/java/||; s|/R.java$||; s|/|.|g')
kinds='(string|id|layout|drawable|color|dimen|style|styleable|attr|anim|mipmap|array|integer|bool|raw|xml|animator|font|plurals|menu)'
imported=$( {
    grep -rhoE '^import ([a-z][A-Za-z0-9_]*\.)+R(\.[a-z]+)?;?$' src/main/java | sed -E 's/^import //; s/\.R(\.[a-z]+)?;?$//'
    grep -rhoE "\\b([a-z][a-z0-9_]*\\.)+R\\.$kinds\\b" src/main/java | sed -E 's/\.R\..*//' | grep -v '^android'
    grep -rlE "(^|[^.A-Za-z0-9_])R\\.$kinds\\b" src/main/java | xargs grep -LE '^import ([a-z][A-Za-z0-9_]*\.)+R;?$' \
        | xargs grep -h '^package ' | sed -E 's/^package +//; s/;? *$//'
} | sort -u)
for p in $imported; do
    if [ "$p" != com.sankuai.ngboss ] && ! grep -qx "$p" <<<"$in_tree"; then
        pkgs+=("$p")
    fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.sankuai.ngboss | paste -sd: -)
# Pin the names that the code's numeric id tables hold to their numbers (target/generated-res/values/public.xml),
# then link with Debian's aapt2 (aapt 1 insists on attr as the first type; the tables hold attr as type 0x04).
# Each AAR's res/ is an overlay in turn, then src/main/res on top.
python3 tools/public_ids.py
F="$T/res-flat"
rm -rf "$F"
mkdir -p "$F"
aapt2 compile -o "$F" target/generated-res/values/public.xml
overlays=()
n=0
for d in "${res_args[@]}" src/main/res; do
    [ "$d" = -S ] && continue
    n=$((n + 1))
    aapt2 compile --dir "$d" -o "$F/res$n.zip"
    overlays+=(-R "$F/res$n.zip")
done
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    --java "$T/generated-sources/r" -o "$T/resources.ap_" --extra-packages "$extra" -A src/main/assets \
    "$F/values_public.arsc.flat" "${overlays[@]}"
