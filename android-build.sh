#!/bin/bash
# Build helper that Maven runs (see pom.xml): Maven puts no AAR on a class path and makes no R class.
#   main FRAMEWORK_RES: unpacks the compile AARs' classes into target/classes and runs aapt over the
#                       app's and the AARs' res/, writing R for every package and target/resources.ap_.
#   test:               unpacks the classes of the test-only AARs into target/test-classes.
set -euo pipefail
mode=$1
target=target
work=$target/aars/unpacked

unpack_classes() { # AAR, folder its classes go into
    local dir=$work/$(basename "$1" .aar)
    rm -rf "$dir" && mkdir -p "$dir" "$2"
    (cd "$dir" && jar xf "$OLDPWD/$1")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$2" && jar xf "$OLDPWD/$jar" && rm -rf META-INF)
    done
    return 0
}

if [ "$mode" = main ]; then
    res_args=(-S src/main/res)
    packages=()
    for aar in $target/aars/main/*.aar; do
        unpack_classes "$aar" $target/classes
        dir=$work/$(basename "$aar" .aar)
        [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    done
    mkdir -p $target/generated-sources/r
    extra=$(IFS=:; echo "${packages[*]}")
    aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml "${res_args[@]}" \
        -A src/main/assets -I "$2" --min-sdk-version 16 --target-sdk-version 23 \
        --extra-packages "$extra" -J $target/generated-sources/r -F $target/resources.ap_
else
    for aar in $target/aars/test/*.aar; do
        [ -f "$target/aars/main/$(basename "$aar")" ] || unpack_classes "$aar" $target/test-classes
    done
fi
