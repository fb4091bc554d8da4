#!/usr/bin/env bash
# Unpacks each AAR that Maven copied into target/aars, puts its classes into target/classes and
# links the app's resources with theirs through aapt, which writes R.java for com.fenvatec and
# for every library package, and target/resources.ap_ for Robolectric. Builds the native
# library stand-in (stubs/native) into target/native.
set -euo pipefail
target=$1 gen=$2
cd "$(dirname "$0")/.."
mkdir -p "$target/classes" "$gen"
res=() packages=()
for aar in "$target"/aars/*.aar; do
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    fi
    [ -f "$dir/classes.jar" ] && (cd "$target/classes" && jar xf "$dir/classes.jar")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
rm -rf "$target/classes/META-INF"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$target/resources.ap_"
mkdir -p "$target/native"
jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" stubs/native/zhiduoduo.c -o "$target/native/libzhiduoduo.so"
